/*
 * Adapts a list of PlayVideoTwelveModle items to a list view. Each row comes from
 * item_play_video_twelve and shows the item's title, content and author. setList is the single
 * place the list is stored: the constructor and refresh both call it, and it turns null into an
 * empty list. refresh adds notifyDataSetChanged so rows are rebound. getView keeps the row's views
 * in a holder tagged on the row, letting recycled rows skip findViewById.
 */
package com.prinerel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinerel.goldserve.R;
import com.prinerel.model.PlayVideoTwelveModle;

import java.util.ArrayList;
import java.util.List;

public class PlayVideoTwelveAdapter extends BaseAdapter {
    private Context context;
    /**
     * Private and assigned only through setList, which keeps the caller's list object or an empty
     * list when given null.
     */
    private List<PlayVideoTwelveModle> mPlayVideoTwelveList;

    public PlayVideoTwelveAdapter(Context context, List<PlayVideoTwelveModle> mPlayVideoTwelveList) {
        this.context = context;
        this.setList(mPlayVideoTwelveList);
    }

    public List<PlayVideoTwelveModle> getList() {
        return mPlayVideoTwelveList;
    }

    public void refresh(List<PlayVideoTwelveModle> mPlayVideoTwelveList) {
        setList(mPlayVideoTwelveList);
        notifyDataSetChanged();
    }

    public void setList(List<PlayVideoTwelveModle> mPlayVideoTwelveList) {
        if (mPlayVideoTwelveList == null) {
            this.mPlayVideoTwelveList = new ArrayList<>();
        } else {
            this.mPlayVideoTwelveList = mPlayVideoTwelveList;
        }
    }

    @Override
    public int getCount() {
        return mPlayVideoTwelveList==null?0:mPlayVideoTwelveList.size();
    }

    @Override
    public Object getItem(int position) {
        return mPlayVideoTwelveList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it changes whenever an item before it is added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        viewHolder mViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_play_video_twelve, null);
            mViewHolder = new viewHolder();
            mViewHolder.mImgtwelvePlay = (ImageView) convertView.findViewById(R.id.imgtwelve_play);
            mViewHolder.mTvtwelvePlayTime = (TextView) convertView.findViewById(R.id.tvtwelve_play_time);
            mViewHolder.mTvtwelvePlayContent = (TextView) convertView.findViewById(R.id.tvtwelve_play_content);
            mViewHolder.mTvtwelvePlayAuthor = (TextView) convertView.findViewById(R.id.tvtwelve_play_author);
            convertView.setTag(mViewHolder);
        } else {
            // The tag of a recycled row is always this holder, because only this adapter's own
            // rows are recycled into it.
            mViewHolder = (viewHolder) convertView.getTag();
        }
        // The item's title lands in the view with id tvtwelve_play_time. All three fields are
        // reset on each call, which keeps recycled rows from showing the previous item's text.
        mViewHolder.mTvtwelvePlayTime.setText(mPlayVideoTwelveList.get(position).getTitle());
        mViewHolder.mTvtwelvePlayContent.setText(mPlayVideoTwelveList.get(position).getContent());
        mViewHolder.mTvtwelvePlayAuthor.setText(mPlayVideoTwelveList.get(position).getAuthor());
        return convertView;

    }

    class viewHolder {
        ImageView mImgtwelvePlay;
        TextView  mTvtwelvePlayTime;
        TextView  mTvtwelvePlayContent;
        TextView  mTvtwelvePlayAuthor;
    }
}
