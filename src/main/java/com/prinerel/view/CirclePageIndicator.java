/*
 * Draws one dot per page of a bound ViewPager and fills the dot of the current page. setViewPager
 * registers this view as the pager's page listener. The view tracks the selected page from those
 * callbacks and forwards each one to an optional listener. The page count is read from the adapter
 * on every measure and draw.
 */
package com.prinerel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆点页面指示器: 每页一个圆点, 当前页的圆点实心。页数每次绘制时从适配器读取,
 * 所以适配器 notifyDataSetChanged 后只需重绘。
 */
public class CirclePageIndicator extends View implements PageIndicator {

	private final Paint paintPageFill = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Dot radius in pixels, 3 dp; centres sit 3 radii apart, leaving one radius between dots.
	 */
	private float radius;
	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener listener;
	private int currentPage;
	/**
	 * Page count used by the last onMeasure, compared in onDraw to detect a changed adapter.
	 */
	private int measuredCount;

	public CirclePageIndicator(Context context) {
		this(context, null);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		float density = getResources().getDisplayMetrics().density;
		radius = 3 * density;
		paintPageFill.setStyle(Paint.Style.FILL);
		paintPageFill.setColor(0x88FFFFFF);
		paintFill.setStyle(Paint.Style.FILL);
		paintFill.setColor(Color.WHITE);
	}

	private int getCount() {
		if (viewPager == null || viewPager.getAdapter() == null) {
			return 0;
		}
		return viewPager.getAdapter().getCount();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getCount();
		if (count != measuredCount) {
			// The adapter changed since the last measure (a wrap_content width must grow).
			requestLayout();
		}
		if (count == 0 || getWidth() == 0) {
			return;
		}
		float gap = radius * 3;
		// Example: 3 pages at radius 6 px span 36 + 12 = 48 px, centred, with centres 18 px apart
		// starting one radius in.
		float totalWidth = count * 2 * radius + (count - 1) * radius;
		float left = (getWidth() - totalWidth) / 2f + radius;
		float cy = getHeight() / 2f;
		for (int i = 0; i < count; i++) {
			// The modulo keeps a stale currentPage pointing at a drawn dot; for example, 5 after
			// the adapter shrinks to 3 fills the third dot.
			canvas.drawCircle(left + i * gap, cy, radius,
					i == currentPage % count ? paintFill : paintPageFill);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = getCount();
		measuredCount = count;
		// Each page reserves 3 radii, plus one pixel overall for rounding: 3 pages at 6 px need 55
		// px plus padding, enough for the 48 px of dots.
		int width = (int) (getPaddingLeft() + getPaddingRight() + count * 3 * radius + 1);
		int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	public int getCurrentPage() {
		return currentPage;
	}

	@Override
	public void setViewPager(ViewPager view) {
		if (viewPager == view) {
			return;
		}
		// Binding a pager without an adapter fails at once, since the page count comes from the
		// adapter.
		if (view.getAdapter() == null) {
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}
		viewPager = view;
		// This indicator receives the page events and forwards them to its own listener.
		viewPager.setOnPageChangeListener(this);
		// Starts from the pager's current page, so the right dot is filled before any page event
		// arrives.
		currentPage = viewPager.getCurrentItem();
		requestLayout();
		invalidate();
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	@Override
	public void setCurrentItem(int item) {
		if (viewPager == null) {
			throw new IllegalStateException("ViewPager has not been bound.");
		}
		viewPager.setCurrentItem(item);
		// currentPage is updated here as well, not only through onPageSelected.
		currentPage = item;
		invalidate();
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void notifyDataSetChanged() {
		requestLayout();
		invalidate();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// The dot moves on the next draw; the external listener is told afterwards.
		currentPage = position;
		invalidate();
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}
}
