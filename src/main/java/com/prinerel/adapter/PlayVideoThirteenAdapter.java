/*
 * Turns a list of PlayVideoThirteenModle items into list rows built from item_play_video_thirteen,
 * each showing the item's title, content and author text. The constructor and refresh both route
 * the list through setList, which stores the caller's list or, when given null, a new empty list.
 * refresh follows this with notifyDataSetChanged so the attached view rebinds its rows. getView
 * uses the holder pattern: a freshly inflated row gets a holder with its views in the tag, and a
 * recycled row reads that holder back instead of searching its layout.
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
import com.prinerel.model.PlayVideoThirteenModle;

import java.util.ArrayList;
import java.util.List;

public class PlayVideoThirteenAdapter extends BaseAdapter {
    private Context context;
    /**
     * Private and set only by setList, which substitutes an empty list for null; the stored list
     * is the caller's object, not a copy.
     */
    private List<PlayVideoThirteenModle> mPlayVideoThirteenList;

    public PlayVideoThirteenAdapter(Context context, List<PlayVideoThirteenModle> mPlayVideoThirteenList) {
        this.context = context;
        this.setList(mPlayVideoThirteenList);
    }

    public List<PlayVideoThirteenModle> getList() {
        return mPlayVideoThirteenList;
    }

    public void refresh(List<PlayVideoThirteenModle> mPlayVideoThirteenList) {
        setList(mPlayVideoThirteenList);
        notifyDataSetChanged();
    }

    public void setList(List<PlayVideoThirteenModle> mPlayVideoThirteenList) {
        if (mPlayVideoThirteenList == null) {
            this.mPlayVideoThirteenList = new ArrayList<>();
        } else {
            this.mPlayVideoThirteenList = mPlayVideoThirteenList;
        }
    }

    @Override
    public int getCount() {
        return mPlayVideoThirteenList==null?0:mPlayVideoThirteenList.size();
    }

    @Override
    public Object getItem(int position) {
        return mPlayVideoThirteenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        viewHolder mViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_play_video_thirteen, null);
            mViewHolder = new viewHolder();
            mViewHolder.mImgthirteenPlay = (ImageView) convertView.findViewById(R.id.imgthirteen_play);
            mViewHolder.mTvthirteenPlayTime = (TextView) convertView.findViewById(R.id.tvthirteen_play_time);
            mViewHolder.mTvthirteenPlayContent = (TextView) convertView.findViewById(R.id.tvthirteen_play_content);
            mViewHolder.mTvthirteenPlayAuthor = (TextView) convertView.findViewById(R.id.tvthirteen_play_author);
            convertView.setTag(mViewHolder);
        } else {
            // Any recycled row passed in was inflated by this adapter and tagged with this holder,
            // so the cast holds.
            mViewHolder = (viewHolder) convertView.getTag();
        }
        // The title is written into the view with id tvthirteen_play_time, then content and
        // author. Every text is set on each bind so reused rows lose their old values.
        mViewHolder.mTvthirteenPlayTime.setText(mPlayVideoThirteenList.get(position).getTitle());
        mViewHolder.mTvthirteenPlayContent.setText(mPlayVideoThirteenList.get(position).getContent());
        mViewHolder.mTvthirteenPlayAuthor.setText(mPlayVideoThirteenList.get(position).getAuthor());
        return convertView;

    }

    class viewHolder {
        ImageView mImgthirteenPlay;
        TextView  mTvthirteenPlayTime;
        TextView  mTvthirteenPlayContent;
        TextView  mTvthirteenPlayAuthor;
    }
}
