/*
 * Shows RePush items in a list, one list_push row per item with the item's title. The
 * constructor's branches leave mAnnList holding the given list, or a new empty list when null is
 * passed. No method here replaces the list afterwards. getView creates a holder only for freshly
 * inflated rows and reads it back from the tag on recycled ones.
 */
package com.prinerel.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinerel.goldserve.R;
import com.prinerel.model.RePush;

import java.util.ArrayList;

public class RePushAdapter extends BaseAdapter {
    Context mContext;

    ArrayList<RePush> mAnnList;
    int mPosition = 0;
    ArrayList<Integer> mId;

    public RePushAdapter(Context context, ArrayList<RePush> annlist) {
        if(annlist==null){
            annlist =new ArrayList<>();
        }else{
            mAnnList = annlist;
        }
        // This final assignment covers both branches: a null argument was swapped for an empty
        // list just above, so the field always gets a list.
        mAnnList = annlist;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mAnnList==null?0:mAnnList.size();
    }

    @Override
    public Object getItem(int position) {
        return mAnnList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertV, ViewGroup parent) {
        View view ;
        ViewHolder holder;
        // A recycled row already carries its holder as a tag, so only new rows pay for inflating
        // and findViewById.
        if (convertV!=null){
            holder = (ViewHolder) convertV.getTag();
            view = convertV;
        }else {
            holder = new ViewHolder();
            view =LayoutInflater.from(mContext).inflate(R.layout.list_push,null);
            holder.mText = (TextView) view.findViewById(R.id.anntext);
            view.setTag(holder);
        }
        // Each title is written to the error log under the tag "title" before it is shown, so
        // scrolling logs titles again every time rows are rebound.
        String title = mAnnList.get(position).getTitle();
        Log.e("title",title);
        holder.mText.setText(title);
        return view;
    }

    static class ViewHolder {
        TextView mText;
    }
}
