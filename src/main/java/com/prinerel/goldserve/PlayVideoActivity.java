/*
 * Shows one pull-to-refresh list with three tab labels above it, each backed by its own list of
 * six fixed sample rows. onCreate binds the views first and then fills the three lists, showing
 * the first tab's rows. Tapping a label recolours the labels, shows only that tab's indicator
 * image, puts a new adapter for that tab on the list and swaps in a refresh listener. The refresh
 * listener rebuilds the same six rows and hands them to whichever adapter that tab last created.
 */
package com.prinerel.goldserve;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinerel.adapter.PlayVideoFourteenAdapter;
import com.prinerel.adapter.PlayVideoThirteenAdapter;
import com.prinerel.adapter.PlayVideoTwelveAdapter;
import com.prinerel.mgr.BaseActivity;
import com.prinerel.model.PlayVideoFourteenModle;
import com.prinerel.model.PlayVideoThirteenModle;
import com.prinerel.model.PlayVideoTwelveModle;
import com.prinerel.view.TitleView;
import com.prinerel.view.TitleView.ITitleView;
import com.prinerel.view.XListView;
import com.prinerel.view.XListView.IXListViewListener;

import java.util.ArrayList;
import java.util.List;

public class PlayVideoActivity extends BaseActivity implements OnClickListener {

	/**
	 * Tab labels; the selected one is coloured red_de2c2c and the other two grey_ccc.
	 */
	private TextView mTvPlayTime12, mTvPlayTime13, mTvPlayTime14;
	/**
	 * Indicator images under the tab labels; at most one is VISIBLE after any tap.
	 */
	private ImageView mImgPlayTime12, mImgPlayTime13, mImgPlayTime14;
	private XListView mPlayVideolv;
	private PlayVideoTwelveAdapter mPlayVideoTwelveAdapter;
	private PlayVideoThirteenAdapter mPlayVideoThirteenAdapter;
	private PlayVideoFourteenAdapter mPlayVideoFourteenAdapter;
	/**
	 * Filled once in initData and never reassigned, so every adapter made on a tab tap starts from
	 * these six rows.
	 */
	private List<PlayVideoTwelveModle> mPlayVideoTwelveList = new ArrayList<PlayVideoTwelveModle>();
	private List<PlayVideoThirteenModle> mPlayVideoThirteenList = new ArrayList<PlayVideoThirteenModle>();
	private List<PlayVideoFourteenModle> mPlayVideoFourteenList = new ArrayList<PlayVideoFourteenModle>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play_video);
		// initView must run first because initData calls methods on mPlayVideolv, which is null
		// until initView finds it.
		initView();
		initData();
	}

	private void initView() {
		TitleView titleV = (TitleView) findViewById(R.id.titleview);
		titleV.setTitleName(getResources().getString(R.string.tv_play_video));
		// The back button closes the screen, then sets a slide-left-in and slide-right-out
		// transition for that close.
		titleV.setBack(new ITitleView() {

			@Override
			public void onCallback() {
				PlayVideoActivity.this.finish();
				PlayVideoActivity.this.overridePendingTransition(android.R.anim.slide_in_left,
						android.R.anim.slide_out_right);
			}
		}, R.drawable.xbmp_title_back);
		mTvPlayTime12 = (TextView) findViewById(R.id.tv_play_time_12);
		mTvPlayTime13 = (TextView) findViewById(R.id.tv_play_time_13);
		mTvPlayTime14 = (TextView) findViewById(R.id.tv_play_time_14);
		mImgPlayTime12 = (ImageView) findViewById(R.id.img_play_time_12);
		mImgPlayTime13 = (ImageView) findViewById(R.id.img_play_time_13);
		mImgPlayTime14 = (ImageView) findViewById(R.id.img_play_time_14);
		mPlayVideolv = (XListView) findViewById(R.id.playvideolv);
		// Passing null removes the line drawn between rows.
		mPlayVideolv.setDivider(null);
		// All three labels share this activity's onClick, which tells them apart by view id.
		mTvPlayTime12.setOnClickListener(this);
		mTvPlayTime13.setOnClickListener(this);
		mTvPlayTime14.setOnClickListener(this);

	}

	private void initData() {
		// Each tab gets exactly six identical rows built from constant strings.
		for (int i = 0; i < 6; i++) {
			PlayVideoTwelveModle mPlayVideoTwelveModle = new PlayVideoTwelveModle();
			mPlayVideoTwelveModle.setTitle("时间：07：00-08：12");
			mPlayVideoTwelveModle.setContent("震荡不改牛市  回调时买点");
			mPlayVideoTwelveModle.setAuthor("小明");
			mPlayVideoTwelveList.add(mPlayVideoTwelveModle);
		}
		for (int i = 0; i < 6; i++) {
			PlayVideoThirteenModle mPlayVideoThirteenModle = new PlayVideoThirteenModle();
			mPlayVideoThirteenModle.setTitle("时间：06：13-09：25");
			mPlayVideoThirteenModle.setContent("股票暴跌");
			mPlayVideoThirteenModle.setAuthor("小新");
			mPlayVideoThirteenList.add(mPlayVideoThirteenModle);
		}
		for (int i = 0; i < 6; i++) {
			PlayVideoFourteenModle mPlayVideoFourteenModle = new PlayVideoFourteenModle();
			mPlayVideoFourteenModle.setTitle("时间：02：00-10：03");
			mPlayVideoFourteenModle.setContent("股市震动过大");
			mPlayVideoFourteenModle.setAuthor("小强");
			mPlayVideoFourteenList.add(mPlayVideoFourteenModle);
		}
		// The first tab's rows are shown at start-up, but the label colours and indicator images
		// are left as the layout sets them until the first tap.
		mPlayVideoTwelveAdapter = new PlayVideoTwelveAdapter(PlayVideoActivity.this, mPlayVideoTwelveList);
		mPlayVideolv.setAdapter(mPlayVideoTwelveAdapter);
		// Load-more is turned off only here; onClick never changes it, so onLoadMore stays empty
		// and unused for every tab.
		mPlayVideolv.setPullLoadEnable(false);
		mPlayVideolv.setXListViewListener(new IXListViewListener() {

			@Override
			public void onRefresh() {
				// This local list shadows the field of the same name, so a refresh never changes
				// mPlayVideoTwelveList.
				List<PlayVideoTwelveModle> mPlayVideoTwelveList = new ArrayList<PlayVideoTwelveModle>();
				for (int i = 0; i < 6; i++) {
					PlayVideoTwelveModle mPlayVideoTwelveModle = new PlayVideoTwelveModle();
					mPlayVideoTwelveModle.setTitle("时间：07：00-08：12");
					mPlayVideoTwelveModle.setContent("震荡不改牛市  回调时买点");
					mPlayVideoTwelveModle.setAuthor("小明");
					mPlayVideoTwelveList.add(mPlayVideoTwelveModle);
				}
				// Reads the adapter field when the pull fires, so it reaches whatever adapter the
				// field holds at that moment.
				mPlayVideoTwelveAdapter.refresh(mPlayVideoTwelveList);

			}

			@Override
			public void onLoadMore() {
			}
		});
		mPlayVideolv.setPullRefreshEnable(true);
	}

	@Override
	public void onClick(View v) {
		// Every case runs the same steps for its own tab: recolour, show one indicator, new
		// adapter, new refresh listener, refresh on.
		switch (v.getId()) {
		case R.id.tv_play_time_12:
			mTvPlayTime12.setTextColor(getResources().getColor(R.color.red_de2c2c));
			mTvPlayTime13.setTextColor(getResources().getColor(R.color.grey_ccc));
			mTvPlayTime14.setTextColor(getResources().getColor(R.color.grey_ccc));
			mImgPlayTime12.setVisibility(View.VISIBLE);
			mImgPlayTime13.setVisibility(View.INVISIBLE);
			mImgPlayTime14.setVisibility(View.INVISIBLE);
			// A fresh adapter is built from the field list, so rows passed to an earlier adapter's
			// refresh are not shown again after re-selecting this tab.
			mPlayVideoTwelveAdapter = new PlayVideoTwelveAdapter(PlayVideoActivity.this, mPlayVideoTwelveList);
			mPlayVideolv.setAdapter(mPlayVideoTwelveAdapter);
			// The listener must be replaced on each tab switch; without it, pulling to refresh on
			// another tab would keep refreshing that tab's adapter instead of the one on screen.
			mPlayVideolv.setXListViewListener(new IXListViewListener() {

				@Override
				public void onRefresh() {
					List<PlayVideoTwelveModle> mPlayVideoTwelveList = new ArrayList<PlayVideoTwelveModle>();
					for (int i = 0; i < 6; i++) {
						PlayVideoTwelveModle mPlayVideoTwelveModle = new PlayVideoTwelveModle();
						mPlayVideoTwelveModle.setTitle("时间：07：00-08：12");
						mPlayVideoTwelveModle.setContent("震荡不改牛市  回调时买点");
						mPlayVideoTwelveModle.setAuthor("小明");
						mPlayVideoTwelveList.add(mPlayVideoTwelveModle);
					}
					mPlayVideoTwelveAdapter.refresh(mPlayVideoTwelveList);

				}

				@Override
				public void onLoadMore() {
				}
			});
			mPlayVideolv.setPullRefreshEnable(true);
			break;
		case R.id.tv_play_time_13:
			mTvPlayTime12.setTextColor(getResources().getColor(R.color.grey_ccc));
			mTvPlayTime13.setTextColor(getResources().getColor(R.color.red_de2c2c));
			mTvPlayTime14.setTextColor(getResources().getColor(R.color.grey_ccc));
			mImgPlayTime12.setVisibility(View.INVISIBLE);
			mImgPlayTime13.setVisibility(View.VISIBLE);
			mImgPlayTime14.setVisibility(View.INVISIBLE);
			// Same pattern for the second tab, backed by mPlayVideoThirteenList.
			mPlayVideoThirteenAdapter = new PlayVideoThirteenAdapter(PlayVideoActivity.this, mPlayVideoThirteenList);
			mPlayVideolv.setAdapter(mPlayVideoThirteenAdapter);
			mPlayVideolv.setXListViewListener(new IXListViewListener() {

				@Override
				public void onRefresh() {
					// Shadows the field, so the refreshed rows reach only the adapter, never
					// mPlayVideoThirteenList.
					List<PlayVideoThirteenModle> mPlayVideoThirteenList = new ArrayList<PlayVideoThirteenModle>();
					for (int i = 0; i < 6; i++) {
						PlayVideoThirteenModle mPlayVideoThirteenModle = new PlayVideoThirteenModle();
						mPlayVideoThirteenModle.setTitle("时间：06：13-09：25");
						mPlayVideoThirteenModle.setContent("股票暴跌");
						mPlayVideoThirteenModle.setAuthor("小新");
						mPlayVideoThirteenList.add(mPlayVideoThirteenModle);
					}
					mPlayVideoThirteenAdapter.refresh(mPlayVideoThirteenList);

				}

				@Override
				public void onLoadMore() {
				}
			});
			mPlayVideolv.setPullRefreshEnable(true);
			break;
		case R.id.tv_play_time_14:
			mTvPlayTime12.setTextColor(getResources().getColor(R.color.grey_ccc));
			mTvPlayTime13.setTextColor(getResources().getColor(R.color.grey_ccc));
			mTvPlayTime14.setTextColor(getResources().getColor(R.color.red_de2c2c));
			mImgPlayTime12.setVisibility(View.INVISIBLE);
			mImgPlayTime13.setVisibility(View.INVISIBLE);
			mImgPlayTime14.setVisibility(View.VISIBLE);
			// Same pattern for the third tab, backed by mPlayVideoFourteenList.
			mPlayVideoFourteenAdapter = new PlayVideoFourteenAdapter(PlayVideoActivity.this, mPlayVideoFourteenList);
			mPlayVideolv.setAdapter(mPlayVideoFourteenAdapter);
			mPlayVideolv.setXListViewListener(new IXListViewListener() {

				@Override
				public void onRefresh() {
					List<PlayVideoFourteenModle> mPlayVideoFourteenList = new ArrayList<PlayVideoFourteenModle>();
					for (int i = 0; i < 6; i++) {
						PlayVideoFourteenModle mPlayVideoFourteenModle = new PlayVideoFourteenModle();
						mPlayVideoFourteenModle.setTitle("时间：02：00-10：03");
						mPlayVideoFourteenModle.setContent("股市震动过大");
						mPlayVideoFourteenModle.setAuthor("小强");
						mPlayVideoFourteenList.add(mPlayVideoFourteenModle);
					}
					// Uses the adapter field set in this case just above, so the refresh targets
					// the third tab's adapter.
					mPlayVideoFourteenAdapter.refresh(mPlayVideoFourteenList);

				}

				@Override
				public void onLoadMore() {
				}
			});
			mPlayVideolv.setPullRefreshEnable(true);
			break;
		}
	}
}
