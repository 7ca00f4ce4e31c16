/*
 * Draws a line chart from the y values and x labels given to setData. onDraw paints one vertical
 * line per label with white bands on alternate columns, then eight horizontal grid lines, a dot
 * per point, a straight or smoothed line through the points, and value labels. drawYLine runs
 * first because it records each column's x in xList, which getPoints pairs with each y value by
 * index. So setData must come before the first draw, and there must be at least as many labels as
 * values. Point y values are stored times 100 and divided back when drawn.
 */
package com.prinerel.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.prinerel.goldserve.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * @ClassName: LineChartView
 * @Description: 折线图
 */
public class LineChartView extends View {
	/**
	 * Dot diameter in dp; the radius is dip2px(5) / 2, e.g. 10 / 2 = 5px at density 2.
	 */
	private static final int CIRCLE_DX = 5;
	private ArrayList<String> xRawDatas;
	private ArrayList<Double> yRawData;

	private float maxValue;// y上最大的值；
	private float averageValue;// y轴上Y轴等分线之间的差值

	private Resources res;

	private Point[] mPoints;
	private float spacingHeight;
	private DisplayMetrics dm;
	private int blwidh;// y轴左右边距
	private int bheight = 0;// y轴的距离
	private Context mContext;
	private Paint mPaint;
	private boolean isMeasure = true;
	private int marginTop = 30;
	private int marginBottom = 20;
	private ArrayList<Integer> xList = new ArrayList<Integer>();
	private Linestyle mStyle = Linestyle.Line;

	private int canvasHeight;
	private int canvasWidth;

	private enum Linestyle {
		Line, nLine, SLine
	};

	public LineChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		initView();
	}

	public LineChartView(Context context) {
		this(context, null);
	}

	private void initView() {
		res = mContext.getResources();
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		canvasHeight = getHeight();
		canvasWidth = getWidth();
		if (bheight == 0)
			bheight = canvasHeight - marginBottom;
		// Left and right plot margin of 15dp, e.g. 30px at density 2.
		blwidh = dip2px(15) ;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Recomputed on every draw, with marginBottom converted from dp, so it follows size
		// changes and the margin setters.
		bheight = canvasHeight - dip2px(marginBottom);
		mPaint.setColor(res.getColor(R.color.grey_ececec));
		drawYLine(canvas);
		drawXLine(canvas);
		mPoints = getPoints();
		mPaint.setStrokeWidth(dip2px(1));
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(res.getColor(R.color.yellow_fea600));
		
		for (int i = 0; i < mPoints.length; i++) {
			
			
			// Dividing by 100 undoes the scaling applied in getPoints.
			canvas.drawCircle(mPoints[i].x , mPoints[i].y / 100, dip2px(CIRCLE_DX) / 2, mPaint);
		}
		// Any style other than SLine, nLine included, gets straight segments.
		if (mStyle == Linestyle.SLine) {
			drawSLine(canvas);
		} else {
			drawLine(canvas);
		}

		drawXText(canvas);

	}

	/*****
	 * 设置Y轴显示内容
	 * 
	 * @param canvas
	 */
	private void drawXText(Canvas canvas) {
		
		// Labels show averageValue * i for i from 0 to 7 with two decimals, e.g. 12.5 * 3 gives
		// "37.50". Each sits 10px right of the left margin and about 10px above its grid line.
		DecimalFormat decimal=new DecimalFormat("0.00");
		
		for (int i = 0; i <= 7; i++) {
			drawText(      
					String.valueOf(decimal.format(
							averageValue * i)),
					blwidh + 10,
					(int) (bheight - (bheight / 8 * 7 / maxValue) * averageValue
							* i + marginTop - 10), canvas);
		}
	}

	/****
	 * 画Y轴的线
	 * 
	 * @param canvas
	 */
	private void drawXLine(Canvas canvas) {
		for (int i = 0; i <= 7; i++) {
			canvas.drawLine(blwidh,
					marginTop + (bheight - (bheight / 8 * 7 / maxValue) * averageValue * i),
					canvasWidth - blwidh ,
					marginTop + (bheight - (bheight / 8 * 7 / maxValue) * averageValue * i),
					mPaint);
		}

	}

	/****
	 * 画X轴的线
	 * 
	 * @param canvas
	 */
	private void drawYLine(Canvas canvas) {
		xList.clear();
		for (int i = 0; i < xRawDatas.size(); i++) {
			// Column step is (canvasWidth - 2 * blwidh) / 6 in integer pixels; e.g. width 720 and
			// blwidh 30 give 110, so x = 30, 140, 250 and so on.
			xList.add(blwidh+(canvasWidth - blwidh * 2) / 6 * i);
			canvas.drawLine(blwidh+(canvasWidth - blwidh * 2) / 6 * i, marginTop,
					blwidh+(canvasWidth - blwidh * 2) / 6 * i, bheight+marginTop, mPaint);
			
			Paint nPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			nPaint.setColor(res.getColor(R.color.white_fffefb));
			nPaint.setStrokeWidth((canvasWidth - blwidh * 2) / 6 );
			nPaint.setStyle(Paint.Style.STROKE);
			// Odd columns get a white band one step wide, drawn as a stroke centred half a step
			// right of the line, so it fills the column up to the next line.
			if (i%2 == 1) {
				canvas.drawLine(blwidh+(canvasWidth - blwidh * 2) / 6/2 +(canvasWidth - blwidh * 2) / 6
						* i, marginTop, blwidh+(canvasWidth - blwidh * 2)
						/ 6/2 + (canvasWidth - blwidh * 2) / 6 * i, bheight+marginTop,
						nPaint);
			}
			
			
			// The last label omits the blwidh / 2 offset the others get, so it starts further
			// left.
			if(i==xRawDatas.size()-1){
				drawText(xRawDatas.get(i),
						
						(canvasWidth - blwidh * 2) / 6
								* i, bheight + dip2px(26), canvas);
			}else{
				drawText(xRawDatas.get(i),
						blwidh/2+ (canvasWidth - blwidh * 2) / 6
								* i, bheight + dip2px(26), canvas);
			}
			
			// Drawing the grey line again after the band keeps the band from covering it.
			canvas.drawLine(blwidh+(canvasWidth - blwidh * 2) / 6 * i, marginTop,
					blwidh+(canvasWidth - blwidh * 2) / 6 * i, bheight+marginTop, mPaint);
		}
	}

	/****
	 * 画平滑曲线
	 * 
	 * @param canvas
	 */
	private void drawSLine(Canvas canvas) {
		Point startp = new Point();
		Point endp = new Point();
		Paint nPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		nPaint.setColor(res.getColor(R.color.yellow_fea600));
		nPaint.setStrokeWidth(dip2px(4));
		nPaint.setStyle(Paint.Style.STROKE);
		for (int i = 0; i < mPoints.length - 1; i++) {
			startp = mPoints[i];
			endp = mPoints[i + 1];
			// Both control points share the horizontal midpoint, one at the start height and one
			// at the end height, so each segment leaves and enters its points horizontally.
			int wt = (startp.x + endp.x) / 2;
			Point p3 = new Point();
			Point p4 = new Point();
			p3.y = startp.y;
			p3.x = wt;
			p4.y = endp.y;
			p4.x = wt;

			Path path = new Path();
			path.moveTo(startp.x, startp.y);
			path.cubicTo(p3.x, p3.y, p4.x, p4.y, endp.x, endp.y);
			canvas.drawPath(path, nPaint);

		}
	}

	/****
	 * 画滚动的线
	 * 
	 * @param canvas
	 */
	private void drawScrollLine(Canvas canvas) {
		Point startp = new Point();
		Point endp = new Point();
		Paint nPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		nPaint.setColor(res.getColor(R.color.yellow_fea600));
		nPaint.setStrokeWidth(dip2px(4));
		nPaint.setStyle(Paint.Style.STROKE);
		for (int i = 0; i < mPoints.length - 1; i++) {
			startp = mPoints[i];
			endp = mPoints[i + 1];
			Path path = new Path();
			path.moveTo(startp.x, startp.y);
			path.lineTo(endp.x, endp.y);
			canvas.drawPath(path, nPaint);
		}
	}

	/*****
	 * 画折线
	 * 
	 * @param canvas
	 */
	private void drawLine(Canvas canvas) {
		Point startp = new Point();
		Point endp = new Point();

		Paint nPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		nPaint.setColor(res.getColor(R.color.yellow_fea600));
		nPaint.setStrokeWidth(dip2px(4));
		nPaint.setStyle(Paint.Style.STROKE);

		for (int i = 0; i < mPoints.length - 1; i++) {
			startp = mPoints[i];
			endp = mPoints[i + 1];
			System.out.println("startp.x" + startp.x + "(startp.y)/100"
					+ startp.y / 100 + "endp.x" + endp.x + "(endp.y)/100"
					+ endp.y / 100);
			canvas.drawLine(startp.x, startp.y / 100, endp.x, endp.y / 100,
					nPaint);// y坐标在getPoints中放大了100倍
		}
	}

	/*****
	 * 要显示到坐标系上的字
	 * 
	 * @param text
	 *            要显示的是什么字
	 * @param x
	 *            横坐标
	 * @param y
	 *            纵坐标
	 * @param canvas
	 */
	private void drawText(String text, int x, int y,
			Canvas canvas) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setTextSize(sp2px(12));
		p.setColor(res.getColor(R.color.grey_666));
		p.setTextAlign(Paint.Align.LEFT);
		canvas.drawText(text, x, y, p);
	}

	/****
	 * 获得图标上的点
	 * 
	 * @return
	 */
	private Point[] getPoints() {
		Point[] points = new Point[yRawData.size()];
		for (int i = 0; i < yRawData.size(); i++) {
			// E.g. bheight 400, marginTop 30, maxValue 100, value 50: 400 / 8 * 7 = 350, 350 * 50
			// / 100 = 175, and 400 - 175 + 30 = 255, stored as 25500. The cast truncates before
			// the * 100.
			int ph = (int) (bheight - bheight / 8 * 7 * yRawData.get(i) / maxValue + marginTop) * 100;
			points[i] = new Point(xList.get(i), ph);
		}
		return points;

	}

	public void setData(ArrayList<Double> yRawData,
			ArrayList<String> xRawData, float maxValue, float averageValue) {
		this.maxValue = maxValue;
		this.averageValue = averageValue;
		// The lists are kept by reference, so later changes to them appear on the next draw.
		// onDraw replaces mPoints.
		mPoints = new Point[yRawData.size()];
		xRawDatas = xRawData;
		this.yRawData = yRawData;
		spacingHeight = (int) maxValue / averageValue;
	}

	/****
	 * 获取折线图表中的最大值
	 * 
	 * @return the maxValue
	 */
	public float getMaxValue() {
		return maxValue;
	}

	/***
	 * 设置折线图表中的最大值
	 * 
	 * @param maxValue
	 *            the maxValue to set
	 */
	public void setMaxValue(float maxValue) {
		this.maxValue = maxValue;
	}

	/*****
	 * 获取折线图表中的平均值
	 * 
	 * @return the averageValue
	 */
	public float getAverageValue() {
		return averageValue;
	}

	/*****
	 * 设置折线图表中线与线之间的差值
	 * 
	 * @param averageValue
	 *            the averageValue to set
	 */
	public void setAverageValue(float averageValue) {
		this.averageValue = averageValue;
	}

	/**
	 * Integer forms of the max and step setters. None of these setters requests a redraw.
	 */
	public void setTotalvalue(int maxValue) {
		this.maxValue = maxValue;
	}

	public void setPjvalue(int averageValue) {
		this.averageValue = averageValue;
	}

	public void setMargint(int marginTop) {
		this.marginTop = marginTop;
	}

	public void setMarginb(int marginBottom) {
		this.marginBottom = marginBottom;
	}

	public void setMstyle(Linestyle mStyle) {
		this.mStyle = mStyle;
	}

	public void setBheight(int bheight) {
		this.bheight = bheight;
	}

	public int sp2px(float spValue) {
		final float fontScale = mContext.getResources().getDisplayMetrics().scaledDensity;
		// 12sp at scaledDensity 3.0 gives 36.5, truncated to 36.
		return (int) (spValue * fontScale + 0.5f);
	}

	private int dip2px(float dpValue) {
		// Adding 0.5 before truncating rounds to nearest, e.g. 15dp at density 1.5 gives 22.5 +
		// 0.5, so 23.
		return (int) (dm.density * dpValue + 0.5f);
	}
}
