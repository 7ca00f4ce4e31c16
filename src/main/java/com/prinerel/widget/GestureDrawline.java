/*
 * Draws a 3x3 pattern pad and records the points a finger passes through as an ordered index list.
 * onSizeChanged computes the point centers. onTouchEvent resets the path on ACTION_DOWN and adds
 * each newly hit point on move and up; on ACTION_UP, onFinish hands the code from getPathCode to
 * the callback. The states array sets the colors onDraw uses, and clearDrawlineState either clears
 * at once or marks the path wrong, locks input and clears later through a main-thread Handler.
 */
package com.prinerel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.prinerel.constants.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码的绘制层: 3x3 的点阵和手指经过的连线。
 * <p>
 * 点的编号按行从左上到右下为 1..9, 手势密码是按经过顺序排列的编号字符串, 例如 "1235789"。
 * 点阵是视图中居中的正方形 (边长 min(宽, 高)), 每格边长为其 1/3, 点在格子中心;
 * 手指进入点的 HIT_RATIO 倍格长范围即选中该点 (每个点只选一次, 不自动补中间点)。
 * 抬起手指时: 校验模式下与密码比较, 调用 checkedSuccess 或 checkedFail;
 * 设置模式下调用 onGestureCodeInput。连线保留到 clearDrawlineState 为止。
 */
public class GestureDrawline extends View {

	/** 选中半径占格子边长的比例 */
	private static final float HIT_RATIO = 0.35f;
	/**
	 * Dot radius as a fraction of the cell side.
	 */
	private static final float DOT_RATIO = 0.25f;
	private static final int COLOR_NORMAL = 0xFFCCCCCC;
	private static final int COLOR_SELECTED = 0xFF3C8CDC;
	private static final int COLOR_WRONG = 0xFFE02020;

	private final boolean isVerify;
	private final String passWord;
	private final GestureCallBack callBack;

	/**
	 * Point centers in view pixels, indexed 0..8 in row order.
	 */
	private final float[] centerX = new float[9];
	private final float[] centerY = new float[9];
	private final int[] states = new int[9];
	/**
	 * Indices of the selected points in the order they were touched; no index appears twice.
	 */
	private final List<Integer> path = new ArrayList<Integer>();
	private float cell;
	/**
	 * False until the view has a nonzero size and the centers are computed.
	 */
	private boolean hasPoints = false;
	private boolean moving = false;
	private float moveX, moveY;
	/** clearDrawlineState(delay) 等待期间不接受输入 */
	private boolean locked = false;

	private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Uses the main looper, so the delayed clear runs on the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable clearRunnable = new Runnable() {
		@Override
		public void run() {
			locked = false;
			clearPath();
		}
	};

	public GestureDrawline(Context context, boolean isVerify, String passWord,
			GestureCallBack callBack) {
		super(context);
		this.isVerify = isVerify;
		this.passWord = passWord;
		this.callBack = callBack;
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeCap(Paint.Cap.ROUND);
		linePaint.setStrokeJoin(Paint.Join.ROUND);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		computePoints(w, h);
	}

	private void computePoints(int w, int h) {
		if (w <= 0 || h <= 0) {
			hasPoints = false;
			return;
		}
		// E.g. a 900x1200 view gives side 900, cell 300 and a top offset of 150, so point 0 sits
		// at (150, 300) and point 8 at (750, 900).
		float side = Math.min(w, h);
		cell = side / 3f;
		float left = (w - side) / 2f;
		float top = (h - side) / 2f;
		for (int i = 0; i < 9; i++) {
			centerX[i] = left + cell * (i % 3 + 0.5f);
			centerY[i] = top + cell * (i / 3 + 0.5f);
		}
		// The line width scales with the cell but never drops below 2px.
		linePaint.setStrokeWidth(Math.max(2f, cell / 20f));
		hasPoints = true;
	}

	/** 第 index 个点 (0..8, 编号 index+1) 的中心 {x, y}; 视图尚无尺寸时为 null */
	public float[] getPointCenter(int index) {
		if (!hasPoints) {
			// The centers are computed on demand if no size has come through onSizeChanged yet.
			computePoints(getWidth(), getHeight());
		}
		return hasPoints ? new float[] { centerX[index], centerY[index] } : null;
	}

	/** 当前已连接的手势密码 */
	public String getPathCode() {
		StringBuilder sb = new StringBuilder();
		for (Integer index : path) {
			// Indices are stored 0-based and written 1-based, e.g. path [0, 4, 8] gives "159".
			sb.append(index + 1);
		}
		return sb.toString();
	}

	/** 第 index 个点的状态 (Constant.POINT_STATE_*) */
	public int getPointState(int index) {
		return states[index];
	}

	private int hitPoint(float x, float y) {
		// The hit radius is 0.35 of a cell, so with a 300px cell a touch within 105px of a center
		// selects it. Centers are a full cell apart, so hit circles never overlap and the first
		// match is the only one.
		float r = cell * HIT_RATIO;
		for (int i = 0; i < 9; i++) {
			float dx = x - centerX[i];
			float dy = y - centerY[i];
			if (dx * dx + dy * dy <= r * r) {
				return i;
			}
		}
		return -1;
	}

	private void selectAt(float x, float y) {
		int index = hitPoint(x, y);
		// An already selected point is ignored, so passing back over it does not repeat it in the
		// code.
		if (index >= 0 && !path.contains(index)) {
			path.add(index);
			states[index] = Constant.POINT_STATE_SELECTED;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that arrive before the view has a size are declined.
		if (!hasPoints) {
			computePoints(getWidth(), getHeight());
			if (!hasPoints) {
				return false;
			}
		}
		if (locked) {
			// The previous pattern is still shown; ignore input until it is cleared.
			return true;
		}
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// A new gesture cancels any pending delayed clear and starts from an empty path.
			handler.removeCallbacks(clearRunnable);
			resetPoints();
			moving = true;
			selectAt(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			selectAt(x, y);
			break;
		case MotionEvent.ACTION_UP:
			// The lift position can still add a final point before the code is checked.
			selectAt(x, y);
			moving = false;
			onFinish();
			break;
		// Cancel only stops the trailing line; it neither reports the path nor clears it.
		case MotionEvent.ACTION_CANCEL:
			moving = false;
			break;
		default:
			break;
		}
		// The last finger position is kept for the trailing line drawn from the last point.
		moveX = x;
		moveY = y;
		invalidate();
		return true;
	}

	private void onFinish() {
		// An empty path, e.g. a tap between points, reports nothing.
		if (path.isEmpty() || callBack == null) {
			return;
		}
		String code = getPathCode();
		if (isVerify) {
			// Plain string compare; a null passWord never matches, so checkedFail is called.
			if (code.equals(passWord)) {
				callBack.checkedSuccess();
			} else {
				// The points turn wrong before checkedFail runs and stay shown until
				// clearDrawlineState.
				setPathState(Constant.POINT_STATE_WRONG);
				callBack.checkedFail();
			}
		} else {
			callBack.onGestureCodeInput(code);
		}
	}

	private void setPathState(int state) {
		for (Integer index : path) {
			states[index] = state;
		}
	}

	private void resetPoints() {
		path.clear();
		for (int i = 0; i < 9; i++) {
			states[i] = Constant.POINT_STATE_NORMAL;
		}
	}

	private void clearPath() {
		resetPoints();
		invalidate();
	}

	/**
	 * 清除连线。delayTime 大于0时连线以错误状态保留 delayTime 毫秒 (期间不接受输入), 然后清除。
	 */
	public void clearDrawlineState(long delayTime) {
		// Removing first makes a later call replace a pending clear instead of adding a second
		// one.
		handler.removeCallbacks(clearRunnable);
		if (delayTime > 0) {
			locked = true;
			setPathState(Constant.POINT_STATE_WRONG);
			invalidate();
			handler.postDelayed(clearRunnable, delayTime);
		} else {
			locked = false;
			clearPath();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Dropping the pending clear on detach also unlocks input, because the runnable that would
		// unlock it no longer runs.
		handler.removeCallbacks(clearRunnable);
		locked = false;
		super.onDetachedFromWindow();
	}

	private int colorOf(int state) {
		if (state == Constant.POINT_STATE_WRONG) {
			return COLOR_WRONG;
		}
		return state == Constant.POINT_STATE_SELECTED ? COLOR_SELECTED : COLOR_NORMAL;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!hasPoints) {
			return;
		}
		// 连线
		if (!path.isEmpty()) {
			// The whole line takes the color of the first path point's state.
			linePaint.setColor(colorOf(states[path.get(0)]));
			for (int i = 1; i < path.size(); i++) {
				int a = path.get(i - 1);
				int b = path.get(i);
				canvas.drawLine(centerX[a], centerY[a], centerX[b], centerY[b], linePaint);
			}
			if (moving) {
				int last = path.get(path.size() - 1);
				canvas.drawLine(centerX[last], centerY[last], moveX, moveY, linePaint);
			}
		}
		// 点
		float radius = cell * DOT_RATIO;
		for (int i = 0; i < 9; i++) {
			int color = colorOf(states[i]);
			pointPaint.setColor(color);
			pointPaint.setStyle(Paint.Style.STROKE);
			// The ring width scales with the cell, with a minimum of 2px.
			pointPaint.setStrokeWidth(Math.max(2f, cell / 40f));
			canvas.drawCircle(centerX[i], centerY[i], radius, pointPaint);
			// Selected or wrong points also get a filled inner dot one third of the ring's radius.
			if (states[i] != Constant.POINT_STATE_NORMAL) {
				pointPaint.setStyle(Paint.Style.FILL);
				canvas.drawCircle(centerX[i], centerY[i], radius / 3f, pointPaint);
			}
		}
	}

	/**
	 * 手势输入的回调
	 */
	public interface GestureCallBack {
		/** 设置模式: 手指抬起, inputCode 为连接的点编号 (1..9) */
		void onGestureCodeInput(String inputCode);

		/** 校验模式: 与密码一致 */
		void checkedSuccess();

		/** 校验模式: 与密码不一致 */
		void checkedFail();
	}
}
