/*
 * Shows ReadMessageModle items in a list view, one item_read_message row per item with its title,
 * time and content. The list enters through setList, which both the constructor and refresh call.
 * setList keeps the caller's list, or a new empty list when given null. refresh then calls
 * notifyDataSetChanged so visible rows are rebuilt. getView stores the three TextViews in a holder
 * tagged on each row, so recycled rows reuse them without another lookup.
 */
package com.prinerel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinerel.goldserve.R;
import com.prinerel.model.ReadMessageModle;

import java.util.ArrayList;
import java.util.List;

public class ReadMessageAdapter extends BaseAdapter {
    private Context context;
    /**
     * Private and set only by setList, never left null by it; getList returns this same object, so
     * changes made through it need refresh to show.
     */
    private List<ReadMessageModle> mReadMessageList;

    public ReadMessageAdapter(Context context, List<ReadMessageModle> mReadMessageList) {
        this.context = context;
        this.setList(mReadMessageList);
    }

    public List<ReadMessageModle> getList() {
        return mReadMessageList;
    }

    public void refresh(List<ReadMessageModle> mReadMessageList) {
        setList(mReadMessageList);
        notifyDataSetChanged();
    }

    public void setList(List<ReadMessageModle> mReadMessageList) {
        if (mReadMessageList == null) {
            this.mReadMessageList = new ArrayList<>();
        } else {
            this.mReadMessageList = mReadMessageList;
        }
    }

    @Override
    public int getCount() {
        return mReadMessageList==null?0:mReadMessageList.size();
    }

    @Override
    public Object getItem(int position) {
        return mReadMessageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position and shifts when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        viewHolder mViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_read_message, null);
            mViewHolder = new viewHolder();
            mViewHolder.mTxtTitle = (TextView) convertView.findViewById(R.id.tv_title);
            mViewHolder.mTxtTime = (TextView) convertView.findViewById(R.id.tv_time);
            mViewHolder.mTxtContent = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(mViewHolder);
        } else {
            // Recycled rows come from this adapter's single layout and carry this holder in their
            // tag, which is what makes the cast hold.
            mViewHolder = (viewHolder) convertView.getTag();
        }
        // Title, time and content are all set on every bind, so a reused row drops the previous
        // message's text completely.
        mViewHolder.mTxtTitle.setText(mReadMessageList.get(position).getTitle());
        mViewHolder.mTxtTime.setText(mReadMessageList.get(position).getTime());
        mViewHolder.mTxtContent.setText(mReadMessageList.get(position).getContent());
        return convertView;

    }

    class viewHolder {
        TextView mTxtTitle;
        TextView mTxtTime;
        TextView mTxtContent;

    }
}
