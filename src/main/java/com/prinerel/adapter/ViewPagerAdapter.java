/*
 * Drives a banner carousel in which each page is a SmartImageView showing one banner's image.
 * Tapping a page routes to a screen, a broadcast or a web page, chosen by the banner's isInside
 * and parameter values. getCount reports Integer.MAX_VALUE for any non-empty list so the pager can
 * keep scrolling, and instantiateItem folds the page position back onto the list with a modulo.
 * Pages are added to the container as they are built and removed in destroyItem. isViewFromObject
 * works because instantiateItem returns the page view itself as its key.
 */
package com.prinerel.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.prinerel.goldserve.InvestLCActivity;
import com.prinerel.goldserve.InviteFriendsActivity;
import com.prinerel.goldserve.LoginActivity;
import com.prinerel.goldserve.NbbActivity;
import com.prinerel.goldserve.NiuXiongBaoActivity;
import com.prinerel.goldserve.R;
import com.prinerel.goldserve.WebViewActivity;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.ReAppStart;
import com.loopj.android.image.SmartImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {

	private Context mCtx;
	private ArrayList<ReAppStart.Tmodel.Banner> mlist;
	private String loginActivityClassName = "com.prinerel.goldserve.LoginActivity";

	/**
	 * 设置
	 *
	 * @param list
	 */
	public void setList(ArrayList<ReAppStart.Tmodel.Banner> list) {
		// Null becomes an empty list, so getCount returns 0 and the pager never calls
		// instantiateItem, whose modulo needs a non-zero size.
		if (list == null) {
			mlist = new ArrayList<ReAppStart.Tmodel.Banner>();
		} else {
			mlist = list;
		}
	}

	public ViewPagerAdapter(Context ctx, ArrayList<ReAppStart.Tmodel.Banner> list) {
		super();
		mCtx = ctx;
		setList(list);
	}

	@Override
	public int getCount() {
		// An empty list gives no pages; otherwise the count is effectively unbounded and positions
		// are mapped back in instantiateItem.
		return mlist == null || mlist.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = View.inflate(mCtx, R.layout.adapter_viewpager, null);
		SmartImageView image = (SmartImageView) view.findViewById(R.id.image);
		// With 3 banners, position 7 gives 7 % 3 = 1, the second banner. Pages therefore repeat
		// the list in order.
		final ReAppStart.Tmodel.Banner banner = mlist.get(position % mlist.size());
		String imgUrl = banner.getImgUrl();
		// With no URL, the fhjf drawable is set as background and nothing is loaded.
		if (TextUtils.isEmpty(imgUrl)) {
			image.setBackgroundResource(R.drawable.fhjf);
		} else {
			try {
				imgUrl = URLEncoder.encode(imgUrl, "utf-8").replaceAll("\\+",
						"%20");
				imgUrl = imgUrl.replaceAll("%3A", ":").replaceAll("%2F", "/");
				imgUrl = imgUrl.replaceAll("%3F", "?").replaceAll("%3D", "=")
						.replaceAll("%26", "&").replaceAll("%25", "%");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			image.setImageUrl(imgUrl);
		}
		image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// isInside "1" with a non-empty parameter picks an in-app target by the
				// parameter's value. Values outside "1" to "7" do nothing.
				if (!TextUtils.isEmpty(banner.getIsInside())
						&& banner.getIsInside().equals("1")
						&& !TextUtils.isEmpty(banner.getParameter())) {
					Intent intent = new Intent();
					// Parameters "1", "2" and "3" each send the same broadcast action with fragid
					// myFrag, and the id extra is the parameter itself.
					if (banner.getParameter().equals("1")) {
						intent.setAction("cn.abel.action.broadcast");
						intent.putExtra("fragid", "myFrag");
						if (banner.getParameter() != null) {
							intent.putExtra("id", banner.getParameter());
						} else {
							intent.putExtra("id", "1");
						}
						mCtx.sendBroadcast(intent);
					}

					if (banner.getParameter().equals("2")) {
						intent.setAction("cn.abel.action.broadcast");
						intent.putExtra("fragid", "myFrag");
						if (banner.getParameter() != null) {
							intent.putExtra("id", banner.getParameter());
						} else {
							intent.putExtra("id", "2");
						}
						mCtx.sendBroadcast(intent);

					}

					if (banner.getParameter().equals("3")) {
						intent.setAction("cn.abel.action.broadcast");
						intent.putExtra("fragid", "myFrag");
						if (banner.getParameter() != null) {
							intent.putExtra("id", banner.getParameter());
						} else {
							intent.putExtra("id", "3");
						}
						mCtx.sendBroadcast(intent);

					}

					if (banner.getParameter().equals("4")) {

						// Targets "4" and "5" need a logged-in user. With no login info from
						// MyApplication, the tap opens LoginActivity instead.
						if (MyApplication.getInstance().getLoginInfo() == null) {
							intent.setClass(mCtx, LoginActivity.class);
							mCtx.startActivity(intent);
						} else {
							intent.setClass(mCtx, InviteFriendsActivity.class);
							mCtx.startActivity(intent);
						}

					}
					if (banner.getParameter().equals("5")) {
						if (MyApplication.getInstance().getLoginInfo() == null) {
							intent.setClass(mCtx, LoginActivity.class);
							mCtx.startActivity(intent);
						} else {
							intent.setClass(mCtx, NbbActivity.class);
							mCtx.startActivity(intent);

						}

					}
					// Targets "6" and "7" open their screens with no login check.
					if (banner.getParameter().equals("6")) {
						intent.setClass(mCtx, NiuXiongBaoActivity.class);
						mCtx.startActivity(intent);
					}

					if (banner.getParameter().equals("7")) {
						intent.setClass(mCtx, InvestLCActivity.class);
						mCtx.startActivity(intent);
					}

				} else if (!TextUtils.isEmpty(banner.getIsInside())
						&& banner.getIsInside().equals("0")
						&& !TextUtils.isEmpty(banner.getParameter())
						&& !TextUtils.isEmpty(banner.getImgUrl())) {
					Intent webIntent = new Intent();
					webIntent.setClass(mCtx, WebViewActivity.class);
					webIntent.putExtra("url", banner.getImgHref());
					webIntent.putExtra("title", banner.getTitle());
					webIntent.putExtra("parameter", banner.getParameter());
					mCtx.startActivity(webIntent);
				}
			}
		});

		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the same view that instantiateItem added, which works because that view was
		// returned as the page key.
		container.removeView((View) object);
	}
}
