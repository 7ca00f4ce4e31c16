/*
 * Shows one equally wide text tab per ViewPager page inside a horizontal scroller and keeps the
 * highlighted tab in step with the pager. setViewPager binds a pager that already has an adapter,
 * registers this view as its page-change listener and rebuilds the tabs through
 * notifyDataSetChanged. An outside listener set with setOnPageChangeListener has each page event
 * forwarded to it. Tab clicks, setCurrentItem and onPageSelected all end in setSelectedTab, which
 * recolors the tabs and scrolls the chosen one toward the middle.
 */
package com.prinerel.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标签页指示器: 每页一个标签, 文字取自 PagerAdapter.getPageTitle; 点击标签切换页面,
 * 当前页的标签为选中状态 (红字)。适配器实现 IconPagerAdapter 时标签带图标。
 */
public class TabPageIndicator extends HorizontalScrollView implements PageIndicator {

	private static final int COLOR_SELECTED = 0xFFDD3919;
	private static final int COLOR_NORMAL = 0xFF666666;

	/**
	 * Holds the tabs in page order; each tab's tag is its page index.
	 */
	private final LinearLayout mTabLayout;
	private ViewPager mViewPager;
	private ViewPager.OnPageChangeListener mListener;

	private final View.OnClickListener mTabClickListener = new View.OnClickListener() {
		public void onClick(View view) {
			int newSelected = (Integer) view.getTag();
			mViewPager.setCurrentItem(newSelected);
			// Selecting the current page fires no page event, so the tab is updated here too.
			setSelectedTab(newSelected);
		}
	};

	public TabPageIndicator(Context context) {
		this(context, null);
	}

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		// fillViewport stretches the tab row to the scroller's width, so the weighted tabs split
		// the full width when they fit.
		setFillViewport(true);
		mTabLayout = new LinearLayout(context);
		mTabLayout.setOrientation(LinearLayout.HORIZONTAL);
		addView(mTabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** 标签数 */
	public int getTabCount() {
		return mTabLayout.getChildCount();
	}

	/** 第 index 个标签 */
	public TextView getTabView(int index) {
		return (TextView) mTabLayout.getChildAt(index);
	}

	private void addTab(int index, CharSequence text, int iconResId) {
		TextView tab = new TextView(getContext());
		tab.setTag(index);
		tab.setFocusable(true);
		tab.setGravity(Gravity.CENTER);
		tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		// 10dp padding, e.g. 20px at density 2.
		int pad = (int) (10 * getResources().getDisplayMetrics().density);
		tab.setPadding(pad, pad, pad, pad);
		tab.setText(text);
		// A resource id of 0 means no icon; otherwise the icon sits to the left of the text.
		if (iconResId != 0) {
			tab.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
		}
		tab.setOnClickListener(mTabClickListener);
		// Equal weights share the width between the tabs.
		mTabLayout.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
	}

	private void setSelectedTab(int item) {
		int tabCount = mTabLayout.getChildCount();
		for (int i = 0; i < tabCount; i++) {
			TextView child = (TextView) mTabLayout.getChildAt(i);
			boolean isSelected = (i == item);
			child.setSelected(isSelected);
			child.setTextColor(isSelected ? COLOR_SELECTED : COLOR_NORMAL);
			if (isSelected) {
				final View tabView = child;
				post(new Runnable() {
					public void run() {
						// Posted so the tab's left and width are read after layout. The scroll
						// puts the tab's center at the view's center, e.g. tab left 300, tab width
						// 100 and view width 400 scroll to 150.
						smoothScrollTo(tabView.getLeft() - (getWidth() - tabView.getWidth()) / 2, 0);
					}
				});
			}
		}
	}

	@Override
	public void setViewPager(ViewPager view) {
		// Binding the same pager again returns early and leaves the tabs as they are.
		if (mViewPager == view) {
			return;
		}
		final PagerAdapter adapter = view.getAdapter();
		if (adapter == null) {
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}
		mViewPager = view;
		// This indicator receives the page events and forwards them to its own listener.
		view.setOnPageChangeListener(this);
		notifyDataSetChanged();
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	@Override
	public void notifyDataSetChanged() {
		// Tabs are rebuilt from scratch, so their count follows adapter.getCount(), and a null
		// title becomes an empty tab.
		mTabLayout.removeAllViews();
		PagerAdapter adapter = mViewPager.getAdapter();
		IconPagerAdapter iconAdapter = null;
		if (adapter instanceof IconPagerAdapter) {
			iconAdapter = (IconPagerAdapter) adapter;
		}
		final int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			CharSequence title = adapter.getPageTitle(i);
			addTab(i, title == null ? "" : title, iconAdapter != null ? iconAdapter.getIconResId(i) : 0);
		}
		// Reapplies the pager's current page so the selection survives the rebuild.
		setCurrentItem(mViewPager.getCurrentItem());
		requestLayout();
	}

	@Override
	public void setCurrentItem(int item) {
		// setViewPager must have been called first.
		if (mViewPager == null) {
			throw new IllegalStateException("ViewPager has not been bound.");
		}
		mViewPager.setCurrentItem(item);
		setSelectedTab(item);
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mListener = listener;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		if (mListener != null) {
			mListener.onPageScrollStateChanged(arg0);
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		if (mListener != null) {
			mListener.onPageScrolled(arg0, arg1, arg2);
		}
	}

	@Override
	public void onPageSelected(int arg0) {
		setSelectedTab(arg0);
		if (mListener != null) {
			mListener.onPageSelected(arg0);
		}
	}
}
