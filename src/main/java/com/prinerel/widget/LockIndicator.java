/*
 * Draws a small 3x3 preview of a gesture code: setPath turns the code's digits into a nine-entry
 * selection array and invalidates, and onDraw paints each selected dot as a filled circle and each
 * other dot as a grey ring.
 */
package com.prinerel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 手势密码的小预览: 3x3 的小圆点, setPath 给出的点 (编号 1..9, 与 GestureDrawline 相同)
 * 画成实心。
 */
public class LockIndicator extends View {

	private static final int COLOR_NORMAL = 0xFFCCCCCC;
	private static final int COLOR_SELECTED = 0xFF3C8CDC;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final boolean[] selected = new boolean[9];
	private String path = "";
	private final int preferredSize;

	public LockIndicator(Context context) {
		this(context, null);
	}

	public LockIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 42 dp in pixels, truncated: 84 px at density 2.0.
		preferredSize = (int) (42 * context.getResources().getDisplayMetrics().density);
	}

	/**
	 * 高亮 code 中的点, 例如 "1235"; null 或 "" 清除
	 */
	public void setPath(String code) {
		path = code == null ? "" : code;
		for (int i = 0; i < 9; i++) {
			selected[i] = false;
		}
		for (int i = 0; i < path.length(); i++) {
			// '1' gives 0 and '9' gives 8; any other character, such as '0', falls outside 0..8
			// and is ignored.
			int index = path.charAt(i) - '1';
			if (index >= 0 && index < 9) {
				selected[index] = true;
			}
		}
		invalidate();
	}

	public String getPath() {
		return path;
	}

	/** 第 index 个点 (0..8) 是否高亮 */
	public boolean isPointSelected(int index) {
		return selected[index];
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(resolveSize(preferredSize, widthMeasureSpec),
				resolveSize(preferredSize, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float side = Math.min(getWidth(), getHeight());
		if (side <= 0) {
			return;
		}
		float cell = side / 3f;
		// The dots fill the largest centred square: a 120x90 view gives side 90, cell 30, left 15
		// and top 0, so the centre dot sits at (60, 45).
		float left = (getWidth() - side) / 2f;
		float top = (getHeight() - side) / 2f;
		float radius = cell * 0.3f;
		// Never thinner than 1 px.
		paint.setStrokeWidth(Math.max(1f, cell / 15f));
		for (int i = 0; i < 9; i++) {
			float cx = left + cell * (i % 3 + 0.5f);
			float cy = top + cell * (i / 3 + 0.5f);
			paint.setColor(selected[i] ? COLOR_SELECTED : COLOR_NORMAL);
			paint.setStyle(selected[i] ? Paint.Style.FILL : Paint.Style.STROKE);
			canvas.drawCircle(cx, cy, radius, paint);
		}
	}
}
