/*
 * Shows the home recommendation screen from a ReAppStart: a banner carousel with indicator dots, a
 * scrolling announcement list and a card for the first product. The carousel moves itself every
 * sleepTime ms through a Handler. onCreateView first wires the page listener, then initDate fills
 * the banner lists, adapter, dots, auto-scroll loop, announcements and product card, and
 * initTitleView adds the help button. The Handler and the pager's touch listener share isRun and
 * isDown so scrolling pauses while a finger is on the pager. The buy button opens an investment
 * screen chosen by product type, or requests ReAppStart again when the type is empty.
 */
package com.prinerel.frag;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinerel.adapter.ViewPagerAdapter;
import com.prinerel.adapter.ViewPagerBanner;
import com.prinerel.goldserve.AnnouncementActivity;
import com.prinerel.goldserve.InvestDetailsActivity;
import com.prinerel.goldserve.NewHelpActivity;
import com.prinerel.goldserve.NewInvestActivity;
import com.prinerel.goldserve.R;
import com.prinerel.inteface.OnAdapterClickListener;
import com.prinerel.mgr.BaseFragment;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.Banners;
import com.prinerel.model.LoginModel;
import com.prinerel.model.ReAppStart;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.utils.Utils;
import com.prinerel.view.MyViewPager;
import com.prinerel.view.ScrollTopView;
import com.prinerel.view.TitleView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Built with the ReAppStart constructor. The fragment manager re-creates it with the no-argument
 * constructor, which takes the copy cached in MyApplication.
 */
@SuppressLint("ValidFragment")
public class NewRecommendFragment extends BaseFragment implements View.OnClickListener {

	private Button nowBuy;

	private TextView green_hands_title;

	private TextView yield_re;

	private TextView deadline_re;

	private TextView hfnnText;

	/**
	 * Banners from the server; when this is empty, the pager, the dots and the page listener all
	 * use mlist instead.
	 */
	private ArrayList<ReAppStart.Tmodel.Banner> list = new ArrayList<ReAppStart.Tmodel.Banner>();

	/**
	 * Built-in drawable banners, used only when the server sent none.
	 */
	private ArrayList<Banners> mlist = new ArrayList<Banners>();

	// 底部点
	private LinearLayout  dot_layout;

	private Handler mHandler;
	private View rootView;

	/**
	 * The pager's touch listener sets isRun and isDown and the Handler reads them; a new
	 * auto-scroll message is queued only while isRun is true and isDown is false.
	 */
	public boolean isRun = true;

	public boolean isDown = false;

	// 轮播滚动
	private MyViewPager viewPager;
	private ScrollTopView textView;
	private int currentPage;
	/**
	 * Sent as appType in the netRecommend request.
	 */
	private static final String TYPE = "a";
	private LinearLayout ll_linera;
	private LinearLayout sq_tj;
	private ReAppStart appStart;
	/**
	 * Delay in milliseconds between automatic page moves.
	 */
	private int sleepTime = 3000;

	/**
	 * Used when the fragment manager re-creates this fragment (rotation, process restore). With
	 * nothing cached the view stays empty until RecommendFragment's onResume puts a fragment with
	 * freshly loaded data in its place.
	 */
	public NewRecommendFragment() {
		this(MyApplication.getInstance().getAppStart());
	}

	public NewRecommendFragment(ReAppStart appStart) {
		this.appStart = appStart;
	}

	/**
	 * Pads the announcement list before handing it to the scroller: one record becomes four, two
	 * become four and three become six, while four or more pass unchanged. Tapping a record opens
	 * AnnouncementActivity with its text under "str". Nothing is set when getRecords() returns
	 * null.
	 */
	private void initText() {
		ArrayList<String> asList = appStart.getTmodel().getRecords();
		if (asList != null) {
			if (asList.size() == 1) {
				// ArrayList.addAll copies the current entries before appending, so adding the list
				// to itself doubles it; two calls take one record to 1 → 2 → 4.
				asList.addAll(asList);
				asList.addAll(asList);
			} else if (asList.size() == 2) {
				asList.addAll(asList);
			} else if (asList.size() == 3) {
				asList.addAll(asList);
			}

			textView.setData(asList);
			textView.setClickListener(new OnAdapterClickListener<String>() {
				Intent intent;

				@Override
				public void onAdapterClick(View v, String t) {

					intent = new Intent(getActivity(),
							AnnouncementActivity.class);
					intent.putExtra("str", t);
					startActivity(intent);
				}
			});

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_recommend, null);
		viewPager = (MyViewPager) rootView.findViewById(R.id.viewPager);
		dot_layout = (LinearLayout) rootView.findViewById(R.id.dot_layout);
		textView = (ScrollTopView) rootView.findViewById(R.id.re_textView);

		nowBuy = (Button) rootView.findViewById(R.id.now_buy);
		green_hands_title = (TextView) rootView
				.findViewById(R.id.green_hands_title);
		yield_re = (TextView) rootView.findViewById(R.id.yield_re);
		deadline_re = (TextView) rootView.findViewById(R.id.deadline_re);
		ll_linera = (LinearLayout) rootView.findViewById(R.id.ll_view);

		sq_tj = (LinearLayout) rootView.findViewById(R.id.sq_tj);

		// initListener runs before initDate so the page listener already exists when initDate
		// calls setCurrentItem, which keeps the dots in step.
		initListener();
		// Without a ReAppStart (the no-argument constructor with nothing cached), the banners,
		// text and product card stay empty and only the title bar is set.
		if (appStart != null) {
			initDate();
		}
		initTitleView();
		return rootView;
	}

	@Override
	public void onDestroyView() {
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
			mHandler = null;
		}
		// Stops the announcement scroller's own automatic movement along with the banner loop
		// above.
		textView.cancelAuto();
		super.onDestroyView();
	}


	/**
	 * Requests ReAppStart again with appType and the logged-in user's mobile, or an empty mobile
	 * when nobody is logged in. On success the result replaces the appStart field, which the next
	 * buy click reads.
	 */
	public void  netRecommend(){

		// 判断登录
		LoginModel loginInfo = MyApplication.getInstance().getLoginInfo();

		JSONObject json = Utils.getJson();
		if (loginInfo == null) {
			try {
				json.put("mobile", "");
				json.put("appType", TYPE);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		} else {
			try {
				json.put("appType", TYPE);
				json.put("mobile", loginInfo.getMobile());
			} catch (JSONException e1) {
				e1.printStackTrace();
			}

		}
		NetAsyncTask netAsyncTask = new NetAsyncTask(getActivity(),
				ReAppStart.class, new NetAsyncTask.AsyncThreadInter() {
					@Override
					public void onPreExecute() {

					}

					@Override
					public void onExecuteOK(Object result) {
						appStart = (ReAppStart) result;
					}

					@Override
					public void onExecuteFail(String exceptionString) {

					}

				}, json.toString(), false);
		netAsyncTask.execute(new String[]{"ReAppStart"});
	}

	/**
	 * The right title button opens NewHelpActivity.
	 */
	private void initTitleView() {
		TitleView mTitleView = (TitleView) rootView.findViewById(R.id.titleview);
		mTitleView.setTitleName("示例理财");
		mTitleView.setTitleViewRight0(new TitleView.ITitleView() {
			@Override
			public void onCallback() {
				startActivity(new Intent(getActivity(), NewHelpActivity.class));
			}
		}, R.drawable.title_question);
	}

	/**
	 * Expects a non-null appStart, which onCreateView checks. Both banner lists are cleared first,
	 * so every call starts from the current server banners alone.
	 */
	private void initDate() {
		list.clear();
		mlist.clear();
		list.addAll(appStart.getTmodel().getBannerS());
		// 先加载3张图片
		mlist.add(new Banners(R.drawable.fhjf));
		mlist.add(new Banners(R.drawable.jxt));
		mlist.add(new Banners(R.drawable.fhjfsx));
		// With no server banners the three built-in drawables get a fourth, giving four pages and
		// four dots; otherwise there is one dot per server banner.
		if (list.size() == 0) {
			mlist.add(new Banners(R.drawable.xsfl));
			initDots(mlist.size());
			updateIntroAndDot(mlist.size());
			viewPager.setAdapter(new ViewPagerBanner(getActivity(), mlist));
			// Starts at a multiple of the page count so the modulo in updateIntroAndDot gives dot
			// 0; for example, 4 pages → item 400, and 400 % 4 = 0.
			viewPager.setCurrentItem(mlist.size() * 100);
		} else {
			initDots(list.size());
			updateIntroAndDot(list.size());
			viewPager.setAdapter(new ViewPagerAdapter(getActivity(), list));
			viewPager.setCurrentItem(list.size() * 100);
		}
		if (mHandler == null) {
			// Message 0 moves one page and queues the next move; message 1 only queues it. The loop
			// is stopped in onDestroyView, so a recreated view does not start a second loop.
			mHandler = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);

					switch (msg.what) {
						case 0:
							viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
							if (isRun && !isDown) {
								sendEmptyMessageDelayed(0, sleepTime);
							}
							break;

						case 1:
							if (isRun && !isDown) {
								sendEmptyMessageDelayed(0, sleepTime);
							}
							break;
						default:
							break;
					}
				}
			};
			// The first automatic move comes sleepTime (3000 ms) after the view is built.
			mHandler.sendEmptyMessageDelayed(0, sleepTime);
		}
		initText();
		// 判断非新手标
		if (appStart.getTmodel().getProducts()==null) {
			ll_linera.setVisibility(View.INVISIBLE);
			sq_tj.setVisibility(View.VISIBLE);
		}else if (appStart.getTmodel().getProducts().size() <= 0) {
			ll_linera.setVisibility(View.INVISIBLE);
			sq_tj.setVisibility(View.VISIBLE);
		} else {
			green_hands_title.setText(appStart.getTmodel().getProducts()
					.get(0).getTitle());// 标的title
			deadline_re.setText(appStart.getTmodel().getProducts().get(0)
					.getProductDeadline()+"天");// 投资期限
			String srate = appStart.getTmodel().getProducts().get(0)
					.getProductRate();
			Float.parseFloat(srate);
			yield_re.setText(srate + "%");// 年化收益率
			nowBuy.setOnClickListener(this);

			// Touching the pager pauses the carousel. Down and move clear every queued message. Up
			// or cancel queues message 1 after 500 ms, and that message queues the next move, so
			// the first automatic move after a release comes about 3.5 s later. Returning false
			// lets the pager still handle the swipe.
			viewPager.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					int what = event.getAction();
					if (what == MotionEvent.ACTION_DOWN) {

						isRun = false;
						isDown = true;
						mHandler.removeCallbacksAndMessages(null);
					} else if (what == MotionEvent.ACTION_MOVE) {
						isDown = true;
						isRun = false;
						mHandler.removeCallbacksAndMessages(null);
					} else if (what == MotionEvent.ACTION_UP || what == MotionEvent.ACTION_CANCEL) {

						isRun = true;
						isDown = false;
						mHandler.removeCallbacksAndMessages(null);
						mHandler.sendEmptyMessageDelayed(1, 500);

					}
					return false;
				}
			});
		}

	}

	// dots
	private void initDots(int size) {

		// Adds size dots, each 8 dp square, with a 7 dp gap before every dot except the first;
		// updateIntroAndDot marks the current one by enabling it.
		for (int i = 0; i < size; i++) {
			View dot = new View(getActivity());

			int width = Utils.dp2px(getActivity(), 8);
			int magdp = Utils.dp2px(getActivity(), 7);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					width, width);
			if (i != 0) {
				params.leftMargin = magdp;
			}
			dot.setLayoutParams(params);
			dot.setBackgroundResource(R.drawable.selector_dot);

			// 添加上
			dot_layout.addView(dot);

		}
	}

	private void initListener() {
		// onPageSelected recomputes the active dot from the same list that initDate gave the
		// adapter.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// 更新点

				if (list.size() == 0) {
					updateIntroAndDot(mlist.size());
				} else {

					updateIntroAndDot(list.size());
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	/**
	 * Maps the pager position to a dot by taking it modulo the page count (for example, item 402
	 * with 4 pages → dot 2), then enables that dot and disables the rest. A size of 0 would divide
	 * by zero, so currentPage is set to 1 instead.
	 */
	private void updateIntroAndDot(int size) {
		if (size == 0) {
			currentPage = 1;
		} else {

			currentPage = viewPager.getCurrentItem() % size;
		}
		for (int i = 0; i < dot_layout.getChildCount(); i++) {
			dot_layout.getChildAt(i).setEnabled(i == currentPage);
		}
	}

	/**
	 * Acts on the first product only. An empty proType requests ReAppStart again; "-1" opens
	 * NewInvestActivity with "id" and "title"; any other type opens InvestDetailsActivity with
	 * "Title", "FinancialId" and "type", so the extra keys differ by target.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.now_buy:
				Intent intent = null;
				ArrayList<ReAppStart.Tmodel.Product> products = appStart.getTmodel()
						.getProducts();
				if (TextUtils.isEmpty(products.get(0).getProType()))
				{
					netRecommend();
				}else if (products.get(0).getProType().equals("-1")) {
					intent = new Intent();
					intent.putExtra("id", products.get(0).getFinancialId());
					intent.putExtra("title", products.get(0).getTitle());
					intent.setClass(getActivity(), NewInvestActivity.class);
					startActivity(intent);
				} else {
					intent = new Intent();
					intent.putExtra("Title", products.get(0).getTitle());
					intent.putExtra("FinancialId", products.get(0)
							.getFinancialId());
					intent.putExtra("type", products.get(0).getProType());
					intent.setClass(getActivity(), InvestDetailsActivity.class);
					startActivity(intent);
				}
				break;
		}
	}
}
