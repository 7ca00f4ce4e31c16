/*
 * A title bar that inflates R.layout.titleview into itself and offers a back slot and two
 * right-hand slots. Each setter looks up its slot and makes it visible. It then sets either a
 * background resource or text on the slot's inner view and wires a tap on the whole slot to the
 * given ITitleView callback. The getTitleViewRight variants do the same and also return the slot.
 * llRight0 and llRight1 are found in initView and found again in every right-slot setter.
 */
package com.prinerel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinerel.goldserve.R;

public class TitleView extends FrameLayout
{
	private Context mContext;
	/**
	 * Public so callers can change the right slots directly; each right-slot setter reassigns them
	 * to the same found view.
	 */
	public LinearLayout llRight0;
	public LinearLayout llRight1;
	private View inflate;
	
	public View getInflate() {
		return inflate;
	}


	public void setInflate(View inflate) {
		this.inflate = inflate;
	}
	private static final View LinearLayout = null;

	public TitleView(Context context)
	{
		super(context);
		
		initView(context);
	}
	public TitleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public TitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	

	
	private void initView(Context context)
	{
		mContext = context;
		// With attachToRoot true, inflate returns this view itself, so later findViewById calls on
		// it search the whole title bar.
		inflate = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.titleview, this, true);
		llRight0=(LinearLayout) inflate.findViewById(R.id.llright0);
		llRight1=(LinearLayout) inflate.findViewById(R.id.llright1);
	
	}

	public void setTitleName(String str)
	{
		((TextView) inflate.findViewById(R.id.tvtitle))
				.setText(str);

	}

	/**
	 * The single callback type for every slot; the caller decides what a tap does.
	 */
	public interface ITitleView
	{
		void onCallback();
	}


	/**
	 * id is a resource applied as the background of tvback, while the click listener sits on the
	 * llback container, so a tap anywhere in it fires.
	 */
	public void setBack(final ITitleView iView, int id)
	{
		LinearLayout llTvback = (LinearLayout) inflate.findViewById(R.id.llback);
		llTvback.setVisibility(VISIBLE);
		inflate.findViewById(R.id.tvback).setBackgroundResource(id);
		// setOnClickListener replaces any earlier listener, so the latest call decides the action.
		llTvback.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				iView.onCallback();
			}
		});
	}
	public void setTitleViewRight0(final ITitleView iView, int id)
	{
		
		llRight0 = (LinearLayout) inflate.findViewById(R.id.llright0);
		llRight0.setVisibility(VISIBLE);
		inflate.findViewById(R.id.tvright0).setBackgroundResource(id);
		llRight0.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				iView.onCallback();
			}
		});
	}
	public void setTitleViewRight1(final ITitleView iView, int id)
	{
	
		llRight1 = (LinearLayout) inflate.findViewById(R.id.llright1);
		llRight1.setVisibility(VISIBLE);
		inflate.findViewById(R.id.tvright1).setBackgroundResource(id);
		llRight1.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				iView.onCallback();
			}
		});
		
	}
	
	
	
	
	
	/**
	 * The text overload leaves any background set by the id overload in place, and the id overload
	 * leaves the text.
	 */
	public void setTitleViewRight0(final ITitleView iView, String strText)
	{
	
		llRight0 = (LinearLayout) inflate.findViewById(R.id.llright0);
		llRight0.setVisibility(VISIBLE);
		((TextView) inflate.findViewById(R.id.tvright0)).setText(strText);
		llRight0.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				iView.onCallback();
			}
		});
		
	}


	public void setTitleViewRight1(final ITitleView iView, String strText)
	{
	
		llRight1 = (LinearLayout) inflate.findViewById(R.id.llright1);
		llRight1.setVisibility(VISIBLE);
		((TextView) inflate.findViewById(R.id.tvright1)).setText(strText);
		llRight1.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				iView.onCallback();
			}
		});
		
	}
	/**
	 * Works like setTitleViewRight1 with text, but returns the slot so the caller can adjust it
	 * further.
	 */
	public LinearLayout getTitleViewRight1(final ITitleView iView, String strText)
	{
	
		llRight1 = (LinearLayout) inflate.findViewById(R.id.llright1);
		llRight1.setVisibility(VISIBLE);
		((TextView) inflate.findViewById(R.id.tvright1)).setText(strText);
		llRight1.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				iView.onCallback();
			}
		});
		return llRight1;
		
	}
	
	/**
	 * strText here is a resource id applied as tvright0's background, as in the int setter.
	 */
	public LinearLayout getTitleViewRight0(final ITitleView iView, int strText)
	{
	
		llRight0 = (LinearLayout) inflate.findViewById(R.id.llright0);
		llRight0.setVisibility(VISIBLE);
		inflate.findViewById(R.id.tvright0).setBackgroundResource(strText);

llRight0.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				iView.onCallback();
			}
		});
		return llRight0;
		
	}


}
