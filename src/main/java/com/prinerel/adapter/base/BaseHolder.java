package com.prinerel.adapter.base;

import android.content.Context;
import android.view.View;

/**
 * RootHolder 的另一套方法名: 子类实现无参的 initView() 和 refreshView(T)。
 * context is stored before initView() runs (from the RootHolder constructor), so initView can use
 * it; the root view carries this holder as its tag.
 */
public abstract class BaseHolder<T> extends RootHolder<T> {

	protected Context context;

	public BaseHolder(Context context) {
		super(context);
	}

	@Override
	public final View initView(Context ctx) {
		// No initializer on the field, so this value survives the end of the super constructor.
		context = ctx;
		return initView();
	}

	@Override
	public final void refreshData(T data) {
		refreshView(data);
	}

	@Override
	public void setData(T data) {
		super.setData(data);
	}

	public View getRootView() {
		return getConvertView();
	}

	protected abstract View initView();

	protected abstract void refreshView(T data);
}
