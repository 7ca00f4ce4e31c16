/*
 * Backs a list view with an ArrayList and the holder pattern. When no row can be recycled, getView
 * asks the subclass's getHolder for a new RootHolder; otherwise it reuses the holder kept in the
 * recycled view's tag. It then hands that holder the item at the position.
 */
package com.prinerel.adapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * 公用大数据量的adapter
 * 
 * 
 */
public abstract class RootAdapter<T> extends BaseAdapter {

    private Context mCtx;
    
    public Context getContext() {
        return mCtx;
    }

    public void setContext(Context ctx) {
        this.mCtx = ctx;
    }

    public RootAdapter(Context ctx, ArrayList<T> list) {
        mCtx = ctx;
        setList(list);
    }

    private ArrayList<T> list;

    public ArrayList<T> getList() {
        return list;
    }

    public void refresh(ArrayList<T> list) {
        setList(list);
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list object itself, so later edits to it appear after
     * notifyDataSetChanged. A null list becomes an empty one, so getCount returns 0 instead of
     * failing.
     */
    public void setList(ArrayList<T> list) {
        if (list == null) {
            this.list = new ArrayList<T>();
        } else {
            this.list = list;
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RootHolder<T> holder;
        if (convertView == null) {
            holder = getHolder();
        } else {
            // This cast works because RootHolder's constructor tags its own view with itself.
            holder = (RootHolder<T>) convertView.getTag();
        }
        T data = list.get(position);
        holder.setData(data);
        return holder.getConvertView();
    }

    protected abstract RootHolder<T> getHolder();
}
