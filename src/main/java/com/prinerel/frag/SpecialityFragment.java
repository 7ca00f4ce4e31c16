/*
 * Shows the home tab: a list of investment products under a header that holds an auto-scrolling
 * banner pager with page dots and a scrolling announcement strip. The ReAppStart passed in
 * supplies the banners, product list and announcement records; when it is null only the title bar
 * is set up. Once per created view, onCreateView runs initListener, initDate and initText. A
 * Handler advances the pager every sleepTime ms, touching the pager pauses it, and onDestroyView
 * stops both the Handler and the announcement scrolling.
 */
package com.prinerel.frag;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.prinerel.adapter.SpecialityListAdapter;
import com.prinerel.adapter.ViewPagerAdapter;
import com.prinerel.adapter.ViewPagerBanner;
import com.prinerel.goldserve.AnnouncementActivity;
import com.prinerel.goldserve.InvestDetailsActivity;
import com.prinerel.goldserve.NewHelpActivity;
import com.prinerel.goldserve.NewInvestDetailsActivity;
import com.prinerel.goldserve.R;
import com.prinerel.inteface.OnAdapterClickListener;
import com.prinerel.mgr.BaseFragment;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.Banners;
import com.prinerel.model.ReAppStart;
import com.prinerel.utils.Utils;
import com.prinerel.view.MyViewPager;
import com.prinerel.view.ScrollTopView;
import com.prinerel.view.TitleView;

import java.util.ArrayList;

/**
 * The lint suppression covers the constructor that takes data; the framework re-creates the
 * fragment through the no-argument constructor.
 */
@SuppressLint("ValidFragment")
public class SpecialityFragment extends BaseFragment {
	private View v;
	private ListView mList;
	private View inflate;
	private MyViewPager viewPager;
	private SpecialityListAdapter listAdapter;
	private LinearLayout dot_layout;
	private ScrollTopView textView;// 公告
	/**
	 * Local drawable banners, shown only when the server sends no banners.
	 */
	private ArrayList<Banners> mlist = new ArrayList<Banners>();// 实例化广告条
	/**
	 * Server banners; whether this is empty decides the pager adapter and the dot count everywhere
	 * below.
	 */
	private ArrayList<ReAppStart.Tmodel.Banner> list = new ArrayList<ReAppStart.Tmodel.Banner>();
	/**
	 * The fragment's own product list; a list row maps to index row minus one because of the
	 * header.
	 */
	private ArrayList<ReAppStart.Tmodel.Product> bondList; // 债权列表
	private ReAppStart appStart;
	
	/**
	 * 滑动页码
	 */
	private int currentPage;
	
	/**
	 * 控制是否播放有效
	 */
	public boolean isRun = true;
	/**
	 * 控制是否按下无效
	 */
	public boolean isDown = false;
	
	/**
	 * 间隔休眠时间
	 */
	private int sleepTime = 3000;
	
	/**
	 * 设置滑动事件及播放
	 */
	private Handler mHandler;
	
	/**
	 *  构造函数
	 * @param appStart 实例数据
	 */
	public SpecialityFragment(ReAppStart appStart) {
		this.appStart = appStart;
		// Always non-null, so the list adapter gets an empty list rather than null when there is
		// no data.
		bondList = new ArrayList<ReAppStart.Tmodel.Product>();
		if (appStart != null) {
			bondList.addAll(appStart.getTmodel().getProducts());
		}
	}

	/**
	 * Used when the fragment manager re-creates this fragment (rotation, process restore); takes
	 * the copy cached in MyApplication. With nothing cached the view stays empty until
	 * RecommendFragment's onResume puts a fragment with freshly loaded data in its place.
	 */
	public SpecialityFragment() {
		this(MyApplication.getInstance().getAppStart());
	}
	
	/**
	 * 设置公告数据
	 */
	private void initText() {
		// Short lists are repeated until they reach at least four entries: 1 record becomes 2 then
		// 4, 2 becomes 4, 3 becomes 6, and 4 or more are left as they are.
		ArrayList<String> records=appStart.getTmodel().getRecords();
		if (records.size()==1) {
			records.addAll(records);
			records.addAll(records);
		}else if (records.size()==2) {
			records.addAll(records);
		}else if (records.size()==3) {
			records.addAll(records);
		}

		textView.setData(records);
		// Tapping an announcement opens AnnouncementActivity with the tapped text under the "str"
		// extra.
		textView.setClickListener(new OnAdapterClickListener<String>() {
			private Intent intent;
			@Override
			public void onAdapterClick(View v, String t) {
				intent=new Intent(getActivity(), AnnouncementActivity.class);
				intent.putExtra("str", t);
				startActivity(intent);
			}
		});
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.fragment_speciality, null);
		inflate = View.inflate(getActivity(), R.layout.list_view_header, null);
		mList = (ListView) v.findViewById(R.id.list_speciality);
		viewPager = (MyViewPager) inflate.findViewById(R.id.viewPager);
		dot_layout = (LinearLayout) inflate.findViewById(R.id.dot_layout);
		textView = (ScrollTopView) inflate.findViewById(R.id.re_textView);
		// The header is added here, before initDate sets the list adapter, which older ListView
		// versions require.
		mList.addHeaderView(inflate);
		
		initTitleView();
		// Without data the listeners, pager, product list and auto-scroll are skipped.
		if (appStart == null) {
			return v;
		}
		initListener();
		initDate();
		initText();
		return v;
	}

	/**
	 * 初始化标题
	 */
	private void initTitleView() {
		TitleView mTitleView = (TitleView) v.findViewById(R.id.titleview);
		mTitleView.setTitleName("示例平台");
		mTitleView.setTitleViewRight0(new TitleView.ITitleView() {
			@Override
			public void onCallback() {
				startActivity(new Intent(getActivity(), NewHelpActivity.class));
			}
		}, R.drawable.title_question);
	}

	/**
	 * 初始化数据
	 */
	private void initDate() {
		// Cleared first so the list holds only the current banners when the view is built again on
		// the same fragment instance.
		list.clear();
		list.addAll(appStart.getTmodel().getBannerS());
		// 本地默认广告图
		mlist.add(new Banners(R.drawable.fhjf));
		mlist.add(new Banners(R.drawable.jxt));
		mlist.add(new Banners(R.drawable.fhjfsx));
		
		// With no server banners the pager shows the local images plus one extra, which makes at
		// least four pages.
		if(list.size() == 0) {
			mlist.add(new Banners(R.drawable.xsfl));
			initDots(mlist.size());
			updateIntroAndDot(mlist.size());
			viewPager.setAdapter(new ViewPagerBanner(getActivity(), mlist));
			// Starting at size * 100 (4 pages gives item 400) keeps the pager far from index 0,
			// and 400 % 4 = 0 still selects the first dot.
			viewPager.setCurrentItem(mlist.size() * 100);// 起始位置设为较大值以便循环滚动
		} else {
			// 根据图片的数目动态创建点
			initDots(list.size());
			updateIntroAndDot(list.size());
			viewPager.setAdapter(new ViewPagerAdapter(getActivity(), list));
			viewPager.setCurrentItem(list.size() * 100);// 起始位置设为较大值以便循环滚动
		}

		listAdapter = new SpecialityListAdapter(getActivity(), bondList);
		mList.setAdapter(listAdapter);
		com.prinerel.utils.Utils.setListViewHeightBasedOnChildren2(mList);

		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 点击头布局时不处理
				if (position < 1) {
					return;
				}
				ReAppStart.Tmodel.Product product = bondList.get(position - 1);// 减去头布局
				// 传递投资详情界面显示
				Intent intent = new Intent();
				intent.putExtra("Title", product.getTitle());
				intent.putExtra("FinancialId", product.getFinancialId());
				intent.putExtra("type", product.getProType());
				System.out.println();
				// proType "-1" opens NewInvestDetailsActivity; every other type opens
				// InvestDetailsActivity. Title, FinancialId and type are passed as extras either
				// way.
				if(product.getProType().equals("-1")){
					intent.setClass(getActivity(), NewInvestDetailsActivity.class);//入门标
				}else {
					intent.setClass(getActivity(), InvestDetailsActivity.class);
				}
				
				getActivity().startActivity(intent);
			}
		});
		// 联动方法
		if (list.size() == 0) {
			updateIntroAndDot(mlist.size());
		} else {
			updateIntroAndDot(list.size());
		}
		
		// The handler is created once per view and stopped in onDestroyView, so a second pass
		// cannot start a second auto-scroll chain.
		if(mHandler == null) {
			// Created in onCreateView, so it runs on the main thread and may change the pager
			// directly.
			mHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					switch (msg.what) {
					case 0:
						// Message 0 moves one page forward and schedules the next move only while
						// autoplay is on and no finger is down.
						viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
						if (isRun && !isDown) {
							// 接着发
							sendEmptyMessageDelayed(0, sleepTime);
						};
						break;
					// Message 1 moves nothing; it only restarts the 0-message chain after
					// sleepTime, then falls through to default.
					case 1:
						if (isRun && !isDown) {
							sendEmptyMessageDelayed(0, sleepTime);
						}
	
					default:
						break;
					}
				}
			};
			// The first page move comes 3000 ms after the view is built.
			mHandler.sendEmptyMessageDelayed(0, sleepTime);
		}
		
		viewPager.setOnTouchListener(new View.OnTouchListener() {
			// 当手指触摸点击着viewpagerde 时候停止翻页
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				// On down or move, autoplay is switched off and every pending message is removed,
				// so no page change happens under the finger.
				if (action == MotionEvent.ACTION_DOWN) {
					isRun = false;
					isDown = true;
					// 移除所有消息
					mHandler.removeCallbacksAndMessages(null);
				} else if (action == MotionEvent.ACTION_MOVE) {
					isDown = true;
					isRun = false;
					mHandler.removeCallbacksAndMessages(null);
				} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
					isRun = true;
					isDown = false;
					mHandler.removeCallbacksAndMessages(null);
					// 继续播放
					mHandler.sendEmptyMessageDelayed(1, 500);
				}
				// Returning false leaves the event to the ViewPager, so swiping by hand still
				// works.
				return false;
			}
		});
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onDestroyView() {
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
			// Set to null so that the next initDate builds a new handler and starts a single new
			// chain.
			mHandler = null;
		}
		// Stops the announcement strip's own scrolling along with the banner.
		textView.cancelAuto();
		super.onDestroyView();
	}

	/**
	 * 根据图片的数目动态创建点
	 */
	private void initDots(int size) {
		// Each dot is 8 dp square, and every dot after the first gets a 7 dp left margin; 3 pages
		// give 8+7+8+7+8 = 38 dp of dots.
		for (int i = 0; i < size; i++) {
			View dots = new View(getActivity());
			int dp2px = Utils.dp2px(getActivity(), 8);// 真实像素
			int dp2px2 = Utils.dp2px(getActivity(), 7);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp2px, dp2px);
			if (i != 0) {
				params.leftMargin = dp2px2;
			}
			dots.setLayoutParams(params);
			dots.setBackgroundResource(R.drawable.selector_dot);// 设置圆点背景
			// 点入布局
			dot_layout.addView(dots);
		}
	}

	/**
	 * viewpapger控制监听
	 */
	private void initListener() {
		// Every page change moves the selected dot, whether it comes from a swipe or from the
		// handler.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				if (list.size() == 0) {
					updateIntroAndDot(mlist.size());
				} else {
					// 更新红点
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
	 * 联动方式更新点
	 */
	private void updateIntroAndDot(int size) {
		// Guards the modulo below against a zero size; the calls above always pass at least one
		// page.
		if(size == 0) {
			currentPage = 1;
		} else {
			// Folds the large pager index back into the page count, for example item 403 with 4
			// pages gives dot 3.
			currentPage = viewPager.getCurrentItem() % (size);// 关键联动.
		}
		for (int i = 0; i < dot_layout.getChildCount(); i++) {
			// Only the dot at currentPage is enabled, and all the others are disabled.
			dot_layout.getChildAt(i).setEnabled(currentPage == i);
		}
	}
}
