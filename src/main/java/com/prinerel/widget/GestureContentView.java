/*
 * Wraps one GestureDrawline, built from the constructor arguments, in a container that measures
 * itself as a square where it can and lays the child over its whole area. setParentView adds it
 * with match_parent width and wrap_content height, which the measure rules turn into a square as
 * wide as the parent when enough height is offered.
 */
package com.prinerel.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 手势密码的容器: 包含一个铺满的 GestureDrawline。高度与宽度相同 (正方形),
 * 可用空间不足时取较小的一边。
 */
public class GestureContentView extends ViewGroup {

	private final GestureDrawline gestureDrawline;

	/**
	 * @param isVerify 是否为校验模式 (true 时与 passWord 比较)
	 * @param passWord 校验模式下的手势密码 (点编号 1..9 组成的字符串), 可为 null
	 * @param callBack 手势输入的回调
	 */
	public GestureContentView(Context context, boolean isVerify, String passWord,
			GestureDrawline.GestureCallBack callBack) {
		super(context);
		gestureDrawline = new GestureDrawline(context, isVerify, passWord, callBack);
		addView(gestureDrawline);
	}

	public GestureDrawline getGestureDrawline() {
		return gestureDrawline;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		// With no limit on either side the size falls back to a 300dp square, e.g. 600px at
		// density 2.
		if (widthMode == MeasureSpec.UNSPECIFIED && heightMode == MeasureSpec.UNSPECIFIED) {
			width = (int) (300 * getResources().getDisplayMetrics().density);
			height = width;
		} else if (widthMode == MeasureSpec.UNSPECIFIED) {
			// An unbounded width copies the height, so the view stays square.
			width = height;
		} else if (heightMode != MeasureSpec.EXACTLY) {
			// wrap_content height: a square, at most the offered height.
			height = heightMode == MeasureSpec.AT_MOST ? Math.min(width, height) : width;
		}
		// At this point, e.g., a 1080px width with an AT_MOST height of 900 gives 1080x900, while
		// an UNSPECIFIED height would give 1080x1080.
		setMeasuredDimension(width, height);
		// The child is measured at exactly this view's size.
		gestureDrawline.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		gestureDrawline.layout(0, 0, r - l, b - t);
	}

	/**
	 * 把手势视图加入到 parent 中 (宽度铺满, 高度为正方形)
	 */
	public void setParentView(ViewGroup parent) {
		parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * 清除连线, delayTime 毫秒后 (0 为立即)
	 */
	public void clearDrawlineState(long delayTime) {
		gestureDrawline.clearDrawlineState(delayTime);
	}
}
