/*
 * Draws a circular progress indicator from XML attributes: a background ring, an optional centered
 * percentage label and a progress arc that starts at the top. The sweep is progress/max of 360
 * degrees. setProgress clamps the value and schedules a redraw from any thread, and getText
 * supplies the label. One Paint and one RectF are reused, with the paint's style, color and width
 * reset before each shape.
 */
package com.prinerel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.prinerel.goldserve.R;

/**
 * 圆环进度条: 底色圆环上按 progress/max 画出进度弧, 中间显示百分比文字
 * (setTextPecent 的值加 "%", 未设置时按进度计算)。属性来自 R.styleable.RoundProgressBar。
 */
public class RoundProgressBar extends View {

	/** style 属性: 空心圆弧 */
	public static final int STROKE = 0;
	/** style 属性: 实心扇形 */
	public static final int FILL = 1;

	/** 画笔 (子类 RoundProgressBarCirle 也用它) */
	protected Paint paint;
	/** 圆心的x坐标, 在 onDraw 中计算 */
	protected int centre;
	/** 圆环的颜色 */
	protected int roundColor;
	/** 进度的颜色 */
	protected int roundProgressColor;
	/** 中间文字的颜色 */
	protected int textColor;
	/** 中间文字的字号 */
	protected float textSize;
	/** 圆环的宽度 */
	protected float roundWidth;
	/** 最大进度 */
	protected int max;
	/** 当前进度 */
	protected int progress;
	/** 是否显示中间的文字 */
	protected boolean textIsDisplayable;
	/** STROKE 或 FILL */
	protected int style;
	/** 中间显示的百分数 (不含 "%") */
	protected String textPecent;

	/**
	 * Reused arc bounds, so onDraw allocates nothing per frame.
	 */
	private final RectF oval = new RectF();

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint = new Paint();
		// Default text size and ring width are in dp and are turned into pixels with the screen
		// density; e.g. density 2 gives 24px text and a 6px ring.
		float density = context.getResources().getDisplayMetrics().density;
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
		roundColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundColor, 0xFFE5E5E5);
		roundProgressColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundProgressColor,
				0xFFDD3919);
		textColor = mTypedArray.getColor(R.styleable.RoundProgressBar_textColor, 0xFFDD3919);
		textSize = mTypedArray.getDimension(R.styleable.RoundProgressBar_textSize, 12 * density);
		roundWidth = mTypedArray.getDimension(R.styleable.RoundProgressBar_roundWidth, 3 * density);
		max = mTypedArray.getInteger(R.styleable.RoundProgressBar_max, 100);
		textIsDisplayable = mTypedArray.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable,
				true);
		style = mTypedArray.getInt(R.styleable.RoundProgressBar_style, STROKE);
		mTypedArray.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		centre = getWidth() / 2; /* 获取圆心的x坐标 */
		// The radius pulls in by half the stroke so the ring's outer edge meets the view's sides.
		// The same centre value is used for y, so the drawing occupies the top width-by-width
		// square.
		int radius = (int) (centre - roundWidth / 2); /* 圆环的半径 */
		// A view too narrow for the stroke draws nothing.
		if (radius <= 0) {
			return;
		}

		/* 画最外层的大圆环 */
		paint.setColor(roundColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(roundWidth);
		paint.setAntiAlias(true);
		canvas.drawCircle(centre, centre, radius, paint);

		/* 画进度百分比 */
		if (textIsDisplayable && style == STROKE) {
			// Only STROKE style gets a label; in FILL style the sector drawn afterwards would
			// paint over it.
			paint.setStrokeWidth(0);
			paint.setColor(textColor);
			paint.setTextSize(textSize);
			paint.setStyle(Paint.Style.FILL);
			paint.setTypeface(android.graphics.Typeface.DEFAULT);
			String text = getText();
			float textWidth = paint.measureText(text);
			// Putting the baseline at centre plus half the text size, less 2px, roughly centers
			// the digits vertically.
			canvas.drawText(text, centre - textWidth / 2, centre + textSize / 2 - 2, paint);
		}

		/* 画圆弧, 即进度 */
		paint.setStrokeWidth(roundWidth);
		paint.setColor(roundProgressColor);
		oval.set(centre - radius, centre - radius, centre + radius, centre + radius);
		// Sweep in degrees, e.g. progress 45 of max 100 gives 162. A max of zero or less gives no
		// arc instead of a division by zero.
		float sweep = max <= 0 ? 0 : 360f * progress / max;
		if (style == FILL) {
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			// Zero progress draws no sector; useCenter true joins the arc to the center as a pie
			// slice.
			if (progress != 0) {
				canvas.drawArc(oval, -90, sweep, true, paint);
			}
		} else {
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawArc(oval, -90, sweep, false, paint);
		}
	}

	/** 中间显示的文字, 例如 "45%" */
	public String getText() {
		if (textPecent != null) {
			return textPecent + "%";
		}
		// The percentage is truncated: progress 2 of max 3 shows 66%.
		int percent = max <= 0 ? 0 : (int) (100f * progress / max);
		return percent + "%";
	}

	public synchronized int getProgress() {
		return progress;
	}

	/**
	 * 设置进度, 限制在 0..max 之间; 可在非UI线程调用
	 */
	public synchronized void setProgress(int progress) {
		// Clamped to 0..max; e.g. 150 with max 100 is stored as 100.
		if (progress < 0) {
			progress = 0;
		}
		if (progress > max) {
			progress = max;
		}
		this.progress = progress;
		// postInvalidate, unlike invalidate, may be called off the UI thread.
		postInvalidate();
	}

	/** 设置中间显示的百分数 (不含 "%") */
	public void setTextPecent(String textPecent) {
		this.textPecent = textPecent;
		postInvalidate();
	}
}
