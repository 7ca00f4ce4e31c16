/*
 * Builds the classroom tab: a title bar with a help button, five category rows, a free-video link,
 * an auto-scrolling banner pager with a page indicator, and a list of video columns. initView
 * creates both adapters while mBannerList and mColumnList are still null. initData then starts
 * VideoListAsynTask, which fetches the video list off the UI thread, parses it into VideosBean and
 * hands the banner and column lists to the adapters. Category rows open TrustClassActivity or
 * StockInformationActivity with an index in Constant.FRAGMENTTAG, and a list row click plays the
 * first video of that column.
 */
package com.prinerel.frag;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinerel.adapter.BannerAdapter;
import com.prinerel.adapter.ClassRoomAdapter;
import com.prinerel.constants.Constant;
import com.prinerel.goldserve.NewHelpActivity;
import com.prinerel.goldserve.PlayVideoActivity;
import com.prinerel.goldserve.PlayVideoWebActivity;
import com.prinerel.goldserve.R;
import com.prinerel.goldserve.StockInformationActivity;
import com.prinerel.goldserve.TrustClassActivity;
import com.prinerel.mgr.BaseFragment;
import com.prinerel.model.ColumnVideoBean;
import com.prinerel.model.VideoBean;
import com.prinerel.model.VideosBean;
import com.prinerel.util.parser.JsonUtil;
import com.prinerel.utils.FiDataApi;
import com.prinerel.utils.Utils;
import com.prinerel.view.AutoScrollViewPager;
import com.prinerel.view.CirclePageIndicator;
import com.prinerel.view.TitleView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeoutException;

/**
 * 财知课堂
 * 
 */
public class ClassRoomFragment extends BaseFragment implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private View view;

	private TextView mTxtFreeVideo;
	/* banner的viewPage */
	private AutoScrollViewPager mViewPager;
	/* viewPage中的指示图标 */
	private CirclePageIndicator mIndicator;
	private RelativeLayout mRelativeFinancialManagement;// 理财基础
	private RelativeLayout mRelativeIndustry;// 行业分析
	private RelativeLayout mRelativeclassDailyPaper;// 每日证券纸质报纸
	private RelativeLayout mRelativeclassHotRead;// 每日证券阅读网络版
	private RelativeLayout mRelativeclassStockClass;// 股票课程

	private ListView mLv;
	private ClassRoomAdapter mClassRoomAdapter;
	/**
	 * Filled only when VideoListAsynTask parses a result; onItemClick indexes it directly by list
	 * position.
	 */
	public ArrayList<ColumnVideoBean> mColumnList;
	private BannerAdapter mBannerAdapter;
	private ArrayList<VideoBean> mBannerList;
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_class_room, null);
		// initView must run first because the task started by initData later updates the adapters
		// that initView creates.
		initView();
		initData();
		return view;

	}

	private void initView() {
		
		TitleView titleV = (TitleView) view.findViewById(R.id.titleview);
		titleV.setTitleName(getResources().getString(R.string.tv_financial_class));
		// The right title button opens the help screen.
		titleV.setTitleViewRight0(new TitleView.ITitleView() {
			
			@Override
			public void onCallback() {
				startActivity(new Intent(getActivity(),NewHelpActivity.class));
				
			}
		}, R.drawable.title_question);
		
		mTxtFreeVideo = (TextView) view.findViewById(R.id.txt_free_video);
		mRelativeFinancialManagement = (RelativeLayout) view
				.findViewById(R.id.relative_financial_management);
		mRelativeIndustry = (RelativeLayout) view
				.findViewById(R.id.relative_industry);
		mRelativeclassDailyPaper = (RelativeLayout) view
				.findViewById(R.id.relative_class_daily_paper);
		mRelativeclassHotRead = (RelativeLayout) view
				.findViewById(R.id.relative_class_hot_read);
		mRelativeclassStockClass = (RelativeLayout) view
				.findViewById(R.id.relative_class_stock_class);
		mTxtFreeVideo.setOnClickListener(this);
		mRelativeFinancialManagement.setOnClickListener(this);
		mRelativeIndustry.setOnClickListener(this);
		mRelativeclassDailyPaper.setOnClickListener(this);
		mRelativeclassHotRead.setOnClickListener(this);
		mRelativeclassStockClass.setOnClickListener(this);
		
		mLv = (ListView) view.findViewById(R.id.classlv);
		Utils.setListViewHeightBasedOnChildren(mLv);
		mLv.setOnItemClickListener(this);
		// Both adapters are built before any data has arrived; onPostExecute later replaces their
		// contents.
		mBannerAdapter = new BannerAdapter(getActivity(),mBannerList);
		mBannerAdapter.createImageView();
		mClassRoomAdapter = new ClassRoomAdapter(getActivity(), mColumnList);
		mLv.setAdapter(mClassRoomAdapter);
		
		mViewPager = (AutoScrollViewPager) view.findViewById(R.id.classvp);
		mViewPager.setAdapter(mBannerAdapter);
		mIndicator = (CirclePageIndicator) view.findViewById(R.id.indicator);
		// The indicator is bound only after the pager has its adapter.
		mIndicator.setViewPager(mViewPager);
		
		// AutoScrollViewPager设置滚动切换
		mViewPager.setInterval(2000);
		mViewPager.setCycle(true);
		mViewPager.setAutoScrollDurationFactor(25.0);
		mViewPager.setBorderAnimation(false);
		// Scrolling starts with whatever pages the banner adapter holds before the network data is
		// loaded.
		mViewPager.startAutoScroll();
	}

	public void initData() {
		new VideoListAsynTask().execute();
	}

	class VideoListAsynTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			// Stays null on any caught exception. NullPointerException and TimeoutException are
			// dropped silently, only IOException is printed, and onPostExecute ignores a null
			// result.
			String resultStr = null;
			try {
				resultStr = FiDataApi.getVideoList();
			} catch (NullPointerException e) {
			} catch (TimeoutException e) {
			} catch (IOException e) {
				e.printStackTrace();
			}
			return resultStr;
		}

		@Override
		protected void onPostExecute(String resultStr) {
			if (resultStr != null) {
				VideosBean bean;
				try {
					bean = JsonUtil.getObjectFromString(resultStr,
							VideosBean.class);
					// The fields are replaced first and then pushed to the adapters. The banner
					// adapter rebuilds its image views before notifyDataSetChanged, and the column
					// adapter is refreshed with the new list.
					mBannerList = bean.getBannerList();
					mColumnList = bean.getColumnList();
					mBannerAdapter.setmList(mBannerList);
					mBannerAdapter.createImageView() ;
					mBannerAdapter.notifyDataSetChanged();
					mClassRoomAdapter.refreshAdapter(mColumnList);

				} catch (Exception e) {
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each row passes its index as a string: 0 and 1 open TrustClassActivity, while 2, 3 and 4
		// open StockInformationActivity.
		case R.id.relative_financial_management:
			Intent intentFinancialManagement = new Intent(getActivity(),
					TrustClassActivity.class);
			intentFinancialManagement.putExtra(Constant.FRAGMENTTAG,
					String.valueOf(0));
			startActivity(intentFinancialManagement);
			break;
		case R.id.relative_industry:
			Intent intenIndustryAnalysis = new Intent(getActivity(),
					TrustClassActivity.class);
			intenIndustryAnalysis.putExtra(Constant.FRAGMENTTAG,
					String.valueOf(1));
			startActivity(intenIndustryAnalysis);
			break;
		case R.id.relative_class_daily_paper:
			Intent intentClassDailyPaper = new Intent(getActivity(),
					StockInformationActivity.class);
			intentClassDailyPaper.putExtra(Constant.FRAGMENTTAG,
					String.valueOf(2));
			startActivity(intentClassDailyPaper);
			break;
		case R.id.relative_class_hot_read:
			Intent intentClassHotRead = new Intent(getActivity(),
					StockInformationActivity.class);
			intentClassHotRead.putExtra(Constant.FRAGMENTTAG,
					String.valueOf(3));
			startActivity(intentClassHotRead);
			break;

		case R.id.relative_class_stock_class:
			Intent intentClassStockClass = new Intent(getActivity(),
					StockInformationActivity.class);
			intentClassStockClass.putExtra(Constant.FRAGMENTTAG,
					String.valueOf(4));
			startActivity(intentClassStockClass);

			break;
		// There is no break here, so control falls into default, which only breaks.
		case R.id.txt_free_video:
			Intent intent = new Intent(getActivity(), PlayVideoActivity.class);
			startActivity(intent);
		default:
			break;
		}
	}

	//列表的具体视频条目点击事件
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row position indexes mColumnList, and the played link comes from that column's first
		// video.
		Intent intent = new Intent(getActivity(), PlayVideoWebActivity.class);
		intent.putExtra("video", mColumnList.get(position).getVideoList()
				.get(0).getLinkurl());
		startActivity(intent);
	}
}
