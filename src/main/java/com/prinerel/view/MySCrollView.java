/*
 * A ScrollView with pull-to-refresh. Its child is a container whose first child is a header, and
 * layout hides the header by shifting the container up by the header's height. Touches are
 * inspected before normal scrolling: dragging past a pullable edge moves the container by 30% of
 * the finger distance. Releasing after moving at least the header height shows the header and
 * calls onPullRefresh. Drags are then ignored until completeRefresh restores the hidden position.
 */
package com.prinerel.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class MySCrollView extends ScrollView {
	private ViewGroup contentView;
	private View isPull;
	private final static float MOVE_FACTIR = 0.3F;
	// 下拉刷新监听器
	private OnRefreshListener listener;
	// 默认不能下拉
	private boolean canPullDown = false;
	// 默认不能上拉
	private boolean canPullUp = false;
	// 默认不开始
	private boolean startPull = false;
	// 默认不移动
	private boolean isMoved = false;
	private int height;
	private Rect originalRect = new Rect();
	private float startY;
	private final static int ANIM_TIME = 300;
	// 下拉刷新
	private final int PULL_REFRESH = 0;
	// 松开刷新
	private final int RELEASE_REFRESH = 1;
	// 正在刷新
	private final int REFRESHING = 2;
	// 当前刷新状态
	private int currentState = PULL_REFRESH;

	public MySCrollView(Context context) {
		super(context);
	}

	public MySCrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MySCrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		if (getChildCount() > 0) {
			contentView = (ViewGroup) getChildAt(0);
			// The header's height is both the upward shift of the content and the pull offset
			// needed to refresh.
			isPull = contentView.getChildAt(0);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		height = isPull.getHeight();

		// Replaces the position super.onLayout gave on every layout pass, keeping the header above
		// the visible area.
		originalRect.set(contentView.getLeft(), contentView.getTop() - height,
				contentView.getRight(), contentView.getBottom() - height);

		contentView.layout(originalRect.left, originalRect.top,
				originalRect.right, originalRect.bottom);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		boolean flag = false;
		if (contentView == null) {
			flag = super.dispatchTouchEvent(ev);
		} else {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				canPullDown = isCanPullDown();
				canPullUp = isCanPullUp();
				startY = ev.getY();
				break;

			case MotionEvent.ACTION_UP:

				if (isMoved) {
					// 正在刷新，回到刷新高度
					if (startPull) {
						if (null != listener) {
							// Blocks further drags until completeRefresh resets the state.
							currentState = REFRESHING;

							TranslateAnimation anim = new TranslateAnimation(0,
									0, contentView.getTop(), originalRect.top
											+ height);
							anim.setDuration(ANIM_TIME);
							contentView.startAnimation(anim);

							// The animation is only visual, so the layout is moved to the
							// header-shown position too.
							contentView.layout(originalRect.left,
									originalRect.top + height,
									originalRect.right, originalRect.bottom + height);
							listener.onPullRefresh();
						} else {
							completeRefresh();
						}
					} else {
						completeRefresh();
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (currentState != REFRESHING) {
					if (canPullDown || canPullUp) {
						float nowY = ev.getY();
						int deltaY = (int) (nowY - startY);

						// Moves only when the drag points past an edge that allows it, or in any
						// direction when both edges allow it.
						boolean doResetPos = (canPullDown && deltaY > 0)
								|| (canPullUp && deltaY < 0)
								|| (canPullUp && canPullDown);

						if (doResetPos) {
							// E.g. a 300px drag gives a 90px offset. A 100px header needs a 334px
							// drag, since 333 * 0.3 truncates to 99.
							int offset = (int) (deltaY * MOVE_FACTIR);
							contentView.layout(originalRect.left, originalRect.top
									+ offset, originalRect.right,
									originalRect.bottom + offset);
							isMoved = true;

							// 当前位移超过可刷新高度
							if (offset >= height) {
								startPull = true;
							}

							// This break only leaves the switch; the event still reaches
							// super.dispatchTouchEvent.
							break;
						}
					} else {
						// Until an edge becomes pullable the start point follows the finger, so
						// the pull is measured from where the edge was reached.
						startY = ev.getY();
						// 重新判断是否可以拉动
						canPullDown = isCanPullDown();
						canPullUp = isCanPullUp();
					}
				}
				break;
			default:
				break;
			}
			flag = super.dispatchTouchEvent(ev);
		}
		return flag;

	}

	/*****
	 * 完成刷新，恢复位置
	 */
	public void completeRefresh() {
		TranslateAnimation anim = new TranslateAnimation(0, 0,
				contentView.getTop() + height, originalRect.top + height);
		anim.setDuration(ANIM_TIME);
		contentView.startAnimation(anim);

		contentView.layout(originalRect.left, originalRect.top,
				originalRect.right, originalRect.bottom);
		setPadding(0, 0, 0, -height);

		canPullDown = false;
		canPullUp = false;
		isMoved = false;
		startPull = false;
		currentState = PULL_REFRESH;
	}

	/********
	 * 设置监听器
	 * 
	 * @param listener
	 *            要设置的监听器
	 */
	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	/****
	 * 是否可以下拉
	 * 
	 * @return true可以下拉 反之亦然
	 */
	private boolean isCanPullDown() {
		// The first test reduces to getScrollY() == 0, the top. The second holds when the content
		// below the header ends above the visible bottom.
		return ((getScrollY() + height) == height ? true
				: ((contentView.getHeight() - height) < getHeight()
						+ getScrollY() ? true : false));
	}

	/*****
	 * 是否可以继续上拉
	 * 
	 * @return true可以上拉 反之亦然
	 */
	private boolean isCanPullUp() {
		// True when the content below the header ends at or above the visible bottom, i.e.
		// scrolled to the end.
		return ((contentView.getHeight() - height) <= (getHeight() + getScrollY())
				? true : false);
	}

	/*****
	 * 刷新监听器
	 */
	public interface OnRefreshListener {
		/****
		 * 监听到下拉刷新回调
		 */
		public void onPullRefresh();
	}
}
