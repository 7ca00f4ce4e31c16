package com.prinerel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

/**
 * 下拉刷新、滑到底部自动加载更多的ListView。是 XListView 的另一套接口:
 * 头部在列表位置0 (调用方的条目位置要减1), 底部在最后;
 * 下拉松手调用 onPullRefresh, 滑动停在最后一项 (或上拉、点击底部) 调用 onLoadingMore,
 * 两者都以 completeRefresh 结束。
 */
public class RefreshListView extends XListView {

	public RefreshListView(Context context) {
		super(context);
		init();
	}

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public RefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setPullLoadEnable(true);
		setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Only a scroll by the user ends here, never the first layout.
				if (scrollState == SCROLL_STATE_IDLE
						&& getLastVisiblePosition() == getCount() - 1) {
					startLoadMore();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
	}

	public void setOnRefreshListener(final OnRefreshListener listener) {
		setXListViewListener(listener == null ? null : new IXListViewListener() {
			@Override
			public void onRefresh() {
				listener.onPullRefresh();
			}

			@Override
			public void onLoadMore() {
				listener.onLoadingMore();
			}
		});
	}

	/** 刷新或加载更多完成: 收起头部, 底部恢复 */
	public void completeRefresh() {
		stopRefresh();
		stopLoadMore();
	}

	/**
	 * 刷新监听器
	 */
	public interface OnRefreshListener {
		/** 下拉刷新 */
		void onPullRefresh();

		/** 加载更多 */
		void onLoadingMore();
	}
}
