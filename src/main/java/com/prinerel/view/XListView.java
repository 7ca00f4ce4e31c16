/*
 * Adds a pull-down header and a pull-up or tap footer to a ListView, driven from onTouchEvent.
 * While the first row is visible, finger travel damped by 1.8 grows the header's content height; a
 * release beyond the header height starts a refresh and calls onRefresh. While the last row is
 * visible, upward travel adds bottom padding to the footer; a release beyond the load threshold,
 * or a tap on the footer, starts loading and calls onLoadMore. The flags mPullRefreshing,
 * mPullLoading and mNoMore choose the hint texts, and the caller ends each operation with
 * stopRefresh, stopLoadMore or stopLoadNoMore.
 */
package com.prinerel.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的ListView。
 * 头部 (列表位置0) 下拉超过 headerHeight 松手后调用 onRefresh, stopRefresh 收起;
 * 底部在 setAdapter 时加入, 上拉超过 PULL_LOAD_MORE_DELTA 松手或点击底部调用 onLoadMore,
 * stopLoadMore 恢复 "查看更多", stopLoadNoMore 显示 "没有更多数据了" (仍可再次上拉)。
 * 头部和底部的视图都在代码中创建。
 */
public class XListView extends ListView {

	/** 上拉超过此距离 (dp) 松手后加载更多 */
	private static final int PULL_LOAD_MORE_DELTA = 50;
	/** 下拉距离的阻尼 */
	private static final float OFFSET_RADIO = 1.8f;

	public static final String HINT_PULL = "下拉刷新";
	public static final String HINT_READY = "松开刷新数据";
	public static final String HINT_REFRESHING = "正在刷新...";
	public static final String HINT_LOAD_MORE = "查看更多";
	public static final String HINT_LOAD_READY = "松开载入更多";
	public static final String HINT_LOADING = "正在加载...";
	public static final String HINT_NO_MORE = "没有更多数据了";

	/**
	 * Raw screen y of the previous touch event; -1 means no gesture is being tracked.
	 */
	private float mLastY = -1;
	private IXListViewListener mListViewListener;

	// 头部
	private LinearLayout mHeaderView;
	/**
	 * Its layout height is the header's visible height, which starts at 0 so the header begins
	 * hidden.
	 */
	private LinearLayout mHeaderContent;
	private ProgressBar mHeaderProgress;
	private TextView mHeaderHint;
	private TextView mHeaderTime;
	/**
	 * Visible height in pixels past which a release starts a refresh; set to 60dp.
	 */
	private int mHeaderHeight;
	private boolean mEnablePullRefresh = true;
	private boolean mPullRefreshing = false;

	// 底部
	private LinearLayout mFooterView;
	private LinearLayout mFooterContent;
	private ProgressBar mFooterProgress;
	private TextView mFooterHint;
	private boolean mEnablePullLoad;
	private boolean mPullLoading;
	private boolean mNoMore;
	private boolean mIsFooterReady = false;
	/**
	 * Extra bottom padding in pixels added while pulling up on the footer; never negative.
	 */
	private int mFooterPull;
	/**
	 * Pull-up threshold in pixels, converted from PULL_LOAD_MORE_DELTA.
	 */
	private int mLoadMoreDelta;

	public XListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWithContext(context);
	}

	private int dp(int value) {
		// Rounds to the nearest pixel; e.g. 50dp at density 1.5 gives 75.5, which truncates to 75.
		return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
	}

	private TextView newText(Context context, float sp) {
		TextView text = new TextView(context);
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
		text.setTextColor(Color.GRAY);
		text.setGravity(Gravity.CENTER);
		return text;
	}

	private void initWithContext(Context context) {
		mHeaderHeight = dp(60);
		mLoadMoreDelta = dp(PULL_LOAD_MORE_DELTA);

		// 头部: 外层容器 + 高度可变的内容
		mHeaderView = new LinearLayout(context);
		mHeaderView.setOrientation(LinearLayout.VERTICAL);
		mHeaderContent = new LinearLayout(context);
		mHeaderContent.setOrientation(LinearLayout.HORIZONTAL);
		mHeaderContent.setGravity(Gravity.CENTER);
		mHeaderProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		mHeaderProgress.setVisibility(View.GONE);
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(LinearLayout.VERTICAL);
		texts.setGravity(Gravity.CENTER);
		texts.setPadding(dp(8), 0, 0, 0);
		mHeaderHint = newText(context, 14);
		mHeaderHint.setText(HINT_PULL);
		mHeaderTime = newText(context, 12);
		mHeaderTime.setVisibility(View.GONE);
		texts.addView(mHeaderHint);
		texts.addView(mHeaderTime);
		mHeaderContent.addView(mHeaderProgress);
		mHeaderContent.addView(texts);
		// A starting height of 0 keeps the header collapsed until it is pulled.
		mHeaderView.addView(mHeaderContent, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0));
		mHeaderView.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		// Added as a non-selectable header, so it takes list position 0.
		addHeaderView(mHeaderView, null, false);

		// 底部: 点击或上拉加载更多
		mFooterView = new LinearLayout(context);
		mFooterView.setOrientation(LinearLayout.VERTICAL);
		mFooterContent = new LinearLayout(context);
		mFooterContent.setOrientation(LinearLayout.HORIZONTAL);
		mFooterContent.setGravity(Gravity.CENTER);
		mFooterContent.setPadding(0, dp(12), 0, dp(12));
		mFooterProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		mFooterProgress.setVisibility(View.GONE);
		mFooterHint = newText(context, 14);
		mFooterHint.setText(HINT_LOAD_MORE);
		mFooterHint.setPadding(dp(8), 0, 0, 0);
		mFooterContent.addView(mFooterProgress);
		mFooterContent.addView(mFooterHint);
		mFooterView.addView(mFooterContent, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		mFooterView.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		// Only the inner content takes taps; startLoadMore ignores them while loading is disabled,
		// already running or a refresh is in progress.
		mFooterContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		// 默认不能加载更多, 由 setPullLoadEnable(true) 打开
		mFooterContent.setVisibility(View.GONE);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer is added once, after the header, so it stays the last list position.
		if (!mIsFooterReady) {
			mIsFooterReady = true;
			addFooterView(mFooterView, null, false);
		}
		super.setAdapter(adapter);
	}

	/** 是否可以下拉刷新 */
	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		// INVISIBLE hides the spinner and hints but keeps the content in the layout.
		mHeaderContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
		if (!enable) {
			setHeaderVisibleHeight(0);
		}
	}

	/** 是否可以上拉加载更多 */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (!enable) {
			mFooterContent.setVisibility(View.GONE);
			// Also drops any leftover pull padding.
			setFooterPull(0);
		} else {
			// Enabling clears a pending load flag so the footer shows the idle hint.
			mPullLoading = false;
			mFooterContent.setVisibility(View.VISIBLE);
			setFooterState();
		}
	}

	/** 停止刷新, 收起头部; 列表重新开始, 底部恢复 "查看更多" */
	public void stopRefresh() {
		if (mPullRefreshing) {
			mPullRefreshing = false;
		}
		mHeaderProgress.setVisibility(View.GONE);
		mHeaderHint.setText(HINT_PULL);
		setHeaderVisibleHeight(0);
		// A refresh starts the list over, so an earlier no-more-data footer goes back to the
		// load-more hint.
		mNoMore = false;
		setFooterState();
	}

	/** 停止加载更多, 底部恢复 "查看更多" */
	public void stopLoadMore() {
		mPullLoading = false;
		mNoMore = false;
		setFooterState();
	}

	/** 停止加载更多, 底部显示没有更多数据 */
	public void stopLoadNoMore() {
		mPullLoading = false;
		mNoMore = true;
		setFooterState();
	}

	/** 设置头部显示的最近刷新时间 */
	public void setRefreshTime(String time) {
		mHeaderTime.setText(time);
		mHeaderTime.setVisibility(View.VISIBLE);
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	public boolean isRefreshing() {
		return mPullRefreshing;
	}

	public boolean isLoadingMore() {
		return mPullLoading;
	}

	/** 底部是否显示 "没有更多" */
	public boolean isNoMore() {
		return mNoMore;
	}

	/** 头部当前可见的高度 */
	public int getHeaderVisibleHeight() {
		return mHeaderContent.getLayoutParams().height;
	}

	/** 底部提示文字 (查看更多 / 正在加载 / 没有更多数据了) */
	public CharSequence getFooterHint() {
		return mFooterHint.getText();
	}

	private void setHeaderVisibleHeight(int height) {
		if (height < 0) {
			height = 0;
		}
		// The layout params are reassigned only when the height changes, because setLayoutParams
		// requests a new layout.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderContent.getLayoutParams();
		if (lp.height != height) {
			lp.height = height;
			mHeaderContent.setLayoutParams(lp);
		}
	}

	private void updateHeaderHeight(float delta) {
		// Negative sums clamp to 0, so pushing back up cannot shrink the header below hidden.
		setHeaderVisibleHeight((int) delta + getHeaderVisibleHeight());
		if (mEnablePullRefresh && !mPullRefreshing) {
			// The hint switches to the release text once the visible height exceeds mHeaderHeight.
			// E.g. at density 2 the threshold is 120px, and 220px of finger travel gives 122px,
			// which shows the release hint.
			mHeaderHint.setText(getHeaderVisibleHeight() > mHeaderHeight ? HINT_READY : HINT_PULL);
		}
		setSelection(0); // 保持在顶部
	}

	private void setFooterPull(int pull) {
		mFooterPull = pull < 0 ? 0 : pull;
		// Bottom padding on the outer footer enlarges it, and that is how the pull is shown.
		mFooterView.setPadding(0, 0, 0, mFooterPull);
	}

	private void updateFooterHeight(float delta) {
		setFooterPull(mFooterPull + (int) delta);
		if (mEnablePullLoad && !mPullLoading) {
			// Past the threshold the hint invites a release; below it, setFooterState restores the
			// idle hint.
			if (mFooterPull > mLoadMoreDelta) {
				mFooterHint.setText(HINT_LOAD_READY);
			} else {
				setFooterState();
			}
		}
	}

	private void setFooterState() {
		mFooterProgress.setVisibility(mPullLoading ? View.VISIBLE : View.GONE);
		// Loading takes precedence over no-more, and no-more over the default load-more hint.
		mFooterHint.setText(mPullLoading ? HINT_LOADING : (mNoMore ? HINT_NO_MORE : HINT_LOAD_MORE));
	}

	private void startRefresh() {
		mPullRefreshing = true;
		mHeaderProgress.setVisibility(View.VISIBLE);
		mHeaderHint.setText(HINT_REFRESHING);
		// Holds the header open at exactly its threshold height while the refresh runs.
		setHeaderVisibleHeight(mHeaderHeight);
		if (mListViewListener != null) {
			mListViewListener.onRefresh();
		}
	}

	/** 开始加载更多 (正在刷新或正在加载时不重复) */
	protected void startLoadMore() {
		// Returns early while loading is disabled, while a load is already running, or during a
		// refresh.
		if (!mEnablePullLoad || mPullLoading || mPullRefreshing) {
			return;
		}
		mPullLoading = true;
		setFooterState();
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	private boolean isAtTop() {
		return getFirstVisiblePosition() == 0;
	}

	private boolean isAtBottom() {
		// An empty list is never at the bottom; once the footer is added it occupies position
		// getCount() - 1.
		return getCount() > 0 && getLastVisiblePosition() == getCount() - 1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// If the first event seen for a gesture is not ACTION_DOWN, its y becomes the baseline, so
		// the first delta is 0.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// The delta is positive when the finger moves down.
			final float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// The header branch is tested first, so the footer is pulled only when the header is
			// not being moved.
			if (mEnablePullRefresh && !mPullRefreshing && isAtTop()
					&& (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
				// 第一项可见, 头部已显示或正在下拉
				updateHeaderHeight(deltaY / OFFSET_RADIO);
			} else if (mEnablePullLoad && !mPullLoading && isAtBottom()
					&& (mFooterPull > 0 || deltaY < 0)) {
				// 最后一项可见, 正在上拉
				updateFooterHeight(-deltaY / OFFSET_RADIO);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mLastY = -1;
			// A release past the threshold starts a refresh; otherwise a header that is not
			// refreshing collapses to 0.
			if (!mPullRefreshing && mEnablePullRefresh && getHeaderVisibleHeight() > mHeaderHeight) {
				startRefresh();
			} else if (!mPullRefreshing) {
				setHeaderVisibleHeight(0);
			}
			// The footer padding is reset on every release; only a pull beyond the threshold
			// starts a load.
			if (mFooterPull > mLoadMoreDelta) {
				setFooterPull(0);
				startLoadMore();
			} else {
				setFooterPull(0);
				if (!mPullLoading && mEnablePullLoad) {
					setFooterState();
				}
			}
			break;
		default:
			break;
		}
		// The base ListView still receives every event, so normal scrolling and clicks keep
		// working.
		return super.onTouchEvent(ev);
	}

	/**
	 * 下拉刷新、加载更多的回调
	 */
	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}
}
