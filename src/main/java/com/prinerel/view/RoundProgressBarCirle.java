/*
 * A RoundProgressBar that first draws a plain circle in the progress colour, sized from its own
 * styled attribute, and then lets the parent class draw over it.
 */
package com.prinerel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.prinerel.goldserve.R;

public class RoundProgressBarCirle extends RoundProgressBar {
	private float cirleWidth;
	public float getCirleWidth() {
		return cirleWidth;
	}

	public void setCirleWidth(float cirleWidth) {
		this.cirleWidth = cirleWidth;
	}
	public RoundProgressBarCirle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Index 0 of RoundProgressBar_Cirle is treated as the circle's diameter; 79 px is used
		// when it is absent.
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs,R.styleable.RoundProgressBar_Cirle);
		/* 第一个属性为圆的宽度 */
		cirleWidth = mTypedArray
				.getDimension(
						0,
						79);
		mTypedArray.recycle();
	}
	public RoundProgressBarCirle(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public RoundProgressBarCirle(Context context) {
		this(context, null);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// Half the width serves as both x and y, so the circle is centred only in a square view.
		centre = super.getWidth() / 2; /* 获取圆心的x坐标 */
		paint.setAntiAlias(true); /* 消除锯齿 */
		paint.setColor(roundProgressColor); /* 设置圆环的颜色 */
		
		
		
		/**
		 * 画圆圈进度
		 */
		int radius2 = (int) (cirleWidth / 2); /* 圆环的半径 */
		// The diameter is halved with int truncation, e.g. 79 gives a radius of 39.
		canvas.drawCircle(centre, centre, radius2, paint); /* 画出圆环 */
		super.onDraw(canvas);
	}
}
