/*
 * Adds timed page turning to ViewPager through one delayed message on a main-thread Handler. Each
 * message turns one page and schedules the next, so at most one turn is pending. Touch, detach and
 * attach pause and resume that chain. A replacement Scroller stretches the animation of automatic
 * turns only. Nothing turns until startAutoScroll is called.
 */
package com.prinerel.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * 自动轮播的ViewPager: startAutoScroll 后每隔 interval 毫秒翻到下一页; 到最后一页时,
 * cycle 为 true 则回到第一页 (borderAnimation 决定是否带动画), 否则停止。
 * 手指按下时暂停, 抬起后继续。
 */
public class AutoScrollViewPager extends ViewPager {

	public static final int DEFAULT_INTERVAL = 1500;
	private static final int SCROLL_WHAT = 0;

	private long interval = DEFAULT_INTERVAL;
	private boolean isCycle = true;
	private boolean isBorderAnimation = true;
	private boolean isAutoScroll = false;
	/**
	 * Set only when a touch paused a running scroll, so lifting the finger never restarts
	 * scrolling that was stopped deliberately.
	 */
	private boolean isStopByTouch = false;
	private double autoScrollFactor = 1.0;
	private DurationScroller scroller;

	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == SCROLL_WHAT && isAutoScroll) {
				// The factor slows only the automatic page turn, not the user's swipes.
				setScrollDurationFactor(autoScrollFactor);
				scrollOnce();
				setScrollDurationFactor(1.0);
				// scrollOnce may have stopped scrolling at the last page when cycling is off, so
				// the flag is checked again. Example: interval 1500 and a 600 ms animation at
				// factor 2 put the next turn 1500 + 1200 = 2700 ms later.
				if (isAutoScroll) {
					// The next turn waits for this (possibly slowed) animation as well.
					sendScrollMessage(interval + (scroller == null ? 0 : scroller.getDuration()));
				}
			}
		}
	};

	public AutoScrollViewPager(Context context) {
		super(context);
		setViewPagerScroller();
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setViewPagerScroller();
	}

	/** 开始自动滚动, 第一次翻页在 interval 毫秒之后 */
	public void startAutoScroll() {
		isAutoScroll = true;
		sendScrollMessage(interval);
	}

	/** 停止自动滚动 */
	public void stopAutoScroll() {
		isAutoScroll = false;
		handler.removeMessages(SCROLL_WHAT);
	}

	public boolean isAutoScroll() {
		return isAutoScroll;
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	public void setCycle(boolean isCycle) {
		this.isCycle = isCycle;
	}

	public void setBorderAnimation(boolean isBorderAnimation) {
		this.isBorderAnimation = isBorderAnimation;
	}

	/** 自动翻页时滚动动画时长的倍数 */
	public void setAutoScrollDurationFactor(double scrollFactor) {
		this.autoScrollFactor = scrollFactor;
	}

	private void sendScrollMessage(long delayTimeInMills) {
		// Removing first keeps a single pending turn even when startAutoScroll is called
		// repeatedly.
		handler.removeMessages(SCROLL_WHAT);
		handler.sendEmptyMessageDelayed(SCROLL_WHAT, delayTimeInMills);
	}

	/** 翻到下一页 */
	public void scrollOnce() {
		PagerAdapter adapter = getAdapter();
		int count = adapter == null ? 0 : adapter.getCount();
		// With zero or one page nothing turns, but the handler still reschedules, so scrolling
		// stays running.
		if (count <= 1) {
			return;
		}
		int next = getCurrentItem() + 1;
		// Past the last page, cycling jumps back to page 0, animated only if border animation is
		// on; otherwise the chain stops.
		if (next >= count) {
			if (isCycle) {
				setCurrentItem(0, isBorderAnimation);
			} else {
				stopAutoScroll();
			}
		} else {
			setCurrentItem(next, true);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getAction() & MotionEvent.ACTION_MASK;
		// Down pauses scrolling and up or cancel restarts it, so the page never turns under a
		// finger.
		if (action == MotionEvent.ACTION_DOWN && isAutoScroll) {
			isStopByTouch = true;
			stopAutoScroll();
		} else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
				&& isStopByTouch) {
			isStopByTouch = false;
			startAutoScroll();
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onDetachedFromWindow() {
		// No pending message may keep the view (and its activity) alive.
		handler.removeMessages(SCROLL_WHAT);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// isAutoScroll survives detaching, so a view re-attached while scrolling resumes after a
		// full interval.
		if (isAutoScroll) {
			sendScrollMessage(interval);
		}
	}

	private void setScrollDurationFactor(double factor) {
		if (scroller != null) {
			scroller.factor = factor;
		}
	}

	/** ViewPager 的 mScroller 换成可调时长的 Scroller; 取不到该字段时保持原样 */
	private void setViewPagerScroller() {
		try {
			// mScroller and sInterpolator are private ViewPager fields; if either lookup fails,
			// scroller stays null and duration factors are ignored.
			Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
			scrollerField.setAccessible(true);
			Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
			interpolatorField.setAccessible(true);
			scroller = new DurationScroller(getContext(),
					(Interpolator) interpolatorField.get(null));
			scrollerField.set(this, scroller);
		} catch (Exception e) {
			scroller = null;
		}
	}

	private static class DurationScroller extends Scroller {
		double factor = 1.0;

		DurationScroller(Context context, Interpolator interpolator) {
			super(context, interpolator);
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy, int duration) {
			// The factor applies to every scroll, user swipes included, which is why the handler
			// resets it to 1.0 right after an automatic turn.
			super.startScroll(startX, startY, dx, dy, (int) (duration * factor));
		}
	}
}
