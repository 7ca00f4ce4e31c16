package com.prinerel.adapter.base;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 公用的holder模式adapter: 是 RootAdapter 的一层薄壳, 多了受保护的 context 字段,
 * 接受 List 并返回 BaseHolder。
 * An ArrayList (what every caller passes) is kept by reference, so the caller can change it and
 * call notifyDataSetChanged; any other List is copied once.
 */
public abstract class MyBaseAdapter<T> extends RootAdapter<T> {

	protected Context context;

	public MyBaseAdapter(Context context, List<T> datas) {
		super(context, (datas == null || datas instanceof ArrayList) ? (ArrayList<T>) datas
				: new ArrayList<T>(datas));
		this.context = context;
	}

	@Override
	protected abstract BaseHolder<T> getHolder();
}
