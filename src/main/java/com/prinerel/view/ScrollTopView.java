/*
 * A vertical one-line ticker. setData fills up to four 20 dp rows; with more than three items it
 * shrinks the view to one row and starts a 5 s cycle. Each Handler message reposts itself,
 * restarts a Scroller animation from 0 to 20 dp, and rotates the list so the rows shift up by one
 * item. computeScroll applies the animation each frame, cancelAuto stops the cycle, and a tap on a
 * row passes that row's text to the registered listener.
 */
package com.prinerel.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.prinerel.goldserve.R;
import com.prinerel.inteface.OnAdapterClickListener;
import com.prinerel.utils.Utils;

import java.util.List;

public class ScrollTopView extends LinearLayout
{
	private Scroller mScroller;

	/**
	 * Used as both the message period and the scroll duration, so each animation ends just as the
	 * next one starts.
	 */
	private final int DURING_TIME = 5000;
	private List<String> articleList;
	private OnAdapterClickListener<String> click;

	Handler mHandler = new Handler()
	{

		@Override
		public void handleMessage(Message msg)
		{
			// Clearing first leaves at most one pending message.
			ScrollTopView.this.mHandler.removeMessages(0);

			mHandler.sendEmptyMessageDelayed(0, DURING_TIME);

			ScrollTopView.this.smoothScrollBy(0,Utils.dp2px(getContext(), 20));

			// Rotating the list while the scroll restarts at y=0 puts the old row-1 text at the
			// top, matching what showed at 20 dp. E.g. [A,B,C,D,E] becomes [B,C,D,E,A], and the
			// rows read B,C,D,E.
			resetView();
		}

	};

	private void resetView()
	{
		// 由于是动态添加的view，所以需要在动画开始之前填充数据，这样显得复杂一些。也可以集成已有的view，那么填充数据就变得简单。
		String article = articleList.get(0);

		// Needs at least four items; messages are only started by setData after it sees more than
		// three.
		articleList.remove(0);
		articleList.add(article);
		int size = 4;
		for (int i = 0; i < size; i++)
		{
			addContentView(i);

		}

	}

	public void cancelAuto()
	{
		mHandler.removeMessages(0);
	}

	public ScrollTopView(Context context)
	{
		super(context);
		init();

	}

	public ScrollTopView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();

	}

	public void setData(List<String> articleList)
	{
		this.articleList = articleList;
		cancelAuto();
		// A null list still cancels the cycle but leaves the old rows in place.
		if (articleList != null)
		{
			removeAllViews();

			int size;

			if (articleList.size() > 3)
			{
				size = 4;

			} else
			{
				size = articleList.size();
			}

			for (int i = 0; i < size; i++)
			{
				addContentView(i);
			}

			if (articleList.size() > 3)
			{
				{

					// Exactly one 20 dp row stays visible; with three or fewer items the height is
					// left alone and nothing scrolls.
					getLayoutParams().height = Utils.dp2px(getContext(),
							20);
					cancelAuto();
					mHandler.sendEmptyMessageDelayed(0, DURING_TIME);
					this.smoothScrollBy(0, Utils.dp2px(getContext(), 20));
				}
			}

		}
	}

	private void addContentView(int position)
	{
		ViewHolder mHolder = null;
		// Rows are reused by index, so later calls only rebind the text and the click handler.
		if (position >= getChildCount())
		{
			mHolder = new ViewHolder();

			View v = View.inflate(getContext(), R.layout.myhead, null);
			mHolder.nameTv = (TextView) v.findViewById(R.id.tv);
			v.setTag(mHolder);

			addView(v, -1, Utils.dp2px(getContext(), 20));

		} else
		{

			mHolder = (ViewHolder) getChildAt(position).getTag();

		}

		final String article = articleList.get(position);
		mHolder.nameTv.setText(article);
		mHolder.nameTv.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				if (click != null)
				{
					click.onAdapterClick(null, article);
				}
			}
		});

	}

	private void init()
	{
		mScroller = new Scroller(getContext());

	}

	/**
	 * 往下滚动一定
	 * 
	 * @param dy
	 *            Y轴上滚动的大小
	 */
	public void smoothScrollBy(int dx, int dy)
	{
		// Starts from y=0 rather than the current offset, so each step animates from 0 to dy.
		mScroller.startScroll(mScroller.getFinalX(), 0, dx, dy, DURING_TIME);
		invalidate();
	}

	@Override
	public void computeScroll()
	{

		if (mScroller.computeScrollOffset())
		{
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();

		}
		super.computeScroll();
	}

	public void setClickListener(OnAdapterClickListener<String> click)
	{
		this.click = click;

	}

	private class ViewHolder
	{
		private TextView nameTv;

	}
}
