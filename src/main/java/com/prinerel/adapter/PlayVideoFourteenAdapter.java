/*
 * Supplies rows for a list of PlayVideoFourteenModle items. Each row is built from
 * item_play_video_fourteen and filled with the item's title, content and author. setList, used by
 * both the constructor and refresh, stores the given list by reference, or an empty list when
 * given null. refresh then notifies the list view so it asks for rows again. getView keeps the
 * row's views in a holder stored as the view tag, so findViewById runs only when a row is first
 * inflated and reused rows skip the lookups.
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
import com.prinerel.model.PlayVideoFourteenModle;

import java.util.ArrayList;
import java.util.List;

public class PlayVideoFourteenAdapter extends BaseAdapter {
    private Context context;
    /**
     * Private, so only setList assigns it, and setList replaces null with an empty list;
     * getCount's null check therefore sees a list in every path shown here.
     */
    private List<PlayVideoFourteenModle> mPlayVideoFourteenList;

    public PlayVideoFourteenAdapter(Context context, List<PlayVideoFourteenModle> mPlayVideoFourteenList) {
        this.context = context;
        this.setList(mPlayVideoFourteenList);
    }

    public List<PlayVideoFourteenModle> getList() {
        return mPlayVideoFourteenList;
    }

    public void refresh(List<PlayVideoFourteenModle> mPlayVideoFourteenList) {
        setList(mPlayVideoFourteenList);
        notifyDataSetChanged();
    }

    public void setList(List<PlayVideoFourteenModle> mPlayVideoFourteenList) {
        if (mPlayVideoFourteenList == null) {
            this.mPlayVideoFourteenList = new ArrayList<>();
        } else {
            this.mPlayVideoFourteenList = mPlayVideoFourteenList;
        }
    }

    @Override
    public int getCount() {
        return mPlayVideoFourteenList==null?0:mPlayVideoFourteenList.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws if the position is outside 0 to size minus one; the list view only asks for
        // positions below getCount.
        return mPlayVideoFourteenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        viewHolder mViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_play_video_fourteen, null);
            mViewHolder = new viewHolder();
            mViewHolder.mImgfourteenPlay = (ImageView) convertView.findViewById(R.id.imgfourteen_play);
            mViewHolder.mTvfourteenPlayTime = (TextView) convertView.findViewById(R.id.tvfourteen_play_time);
            mViewHolder.mTvfourteenPlayContent = (TextView) convertView.findViewById(R.id.tvfourteen_play_content);
            mViewHolder.mTvfourteenPlayAuthor = (TextView) convertView.findViewById(R.id.tvfourteen_play_author);
            convertView.setTag(mViewHolder);
        } else {
            // The cast works because this adapter has one row type and each row it inflates is
            // tagged with this holder.
            mViewHolder = (viewHolder) convertView.getTag();
        }
        // The item's title goes into the view with id tvfourteen_play_time. All three texts are
        // rewritten on every call, so a recycled row shows nothing of the item it held before.
        mViewHolder.mTvfourteenPlayTime.setText(mPlayVideoFourteenList.get(position).getTitle());
        mViewHolder.mTvfourteenPlayContent.setText(mPlayVideoFourteenList.get(position).getContent());
        mViewHolder.mTvfourteenPlayAuthor.setText(mPlayVideoFourteenList.get(position).getAuthor());
        return convertView;

    }

    class viewHolder {
        ImageView mImgfourteenPlay;
        TextView  mTvfourteenPlayTime;
        TextView  mTvfourteenPlayContent;
        TextView  mTvfourteenPlayAuthor;
    }
}
