package com.prinerel.adapter.base;

import android.content.Context;
import android.view.View;

/**
 * 数据适配类,holder模式的一个具体的实现
 * 
 * 
 */
public abstract class RootHolder<T> {

    public abstract View initView(Context ctx);

    public abstract void refreshData(T data);

    /** The convert view. */
    protected View convertView;

    /**
     * Gets the convert view.
     * 
     * @return the convert view
     */
    public View getConvertView() {
        return convertView;
    }

    /**
     * Sets the convert view.
     * 
     * @param convertView
     *            the new convert view
     */
    public void setConvertView(View convertView) {
        this.convertView = convertView;
    }

    /** The data. */
    protected T data;

    /**
     * Gets the data.
     * 
     * @return the data
     */
    protected T getData() {
        return data;
    }

    /**
     * Sets the data.
     * 
     * @param data
     *            the new data
     */
    protected void setData(T data) {
        // The data is stored before refreshData, so getData inside refreshData returns the new
        // item.
        this.data = data;
        refreshData(data);
    }

    public Context mCtx;

    /**
     * initView runs from this constructor, before subclass field initializers, so it must not rely
     * on subclass fields.
     */
    public RootHolder(Context ctx) {
        mCtx = ctx;
        convertView = initView(mCtx);
        // The tag lets RootAdapter find this holder again when the row is recycled.
        convertView.setTag(this);
    }
}
