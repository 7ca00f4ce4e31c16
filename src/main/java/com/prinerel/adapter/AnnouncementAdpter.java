/*
 * Feeds an announcement list in which each row shows an item's title, tinted by its read flag. One
 * row, chosen by setmPosition, gets a grey background and every other row is white. getView
 * inflates a row only when the ListView has no recycled view to pass in, and otherwise reuses the
 * ViewHolder stored in that view's tag.
 */
package com.prinerel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinerel.goldserve.R;
import com.prinerel.model.Announcement;

import java.util.ArrayList;

public class AnnouncementAdpter extends BaseAdapter{
	Context mContext;
	ArrayList<Integer> mId;
	/**
	 * Starts at 0, so the first row is highlighted until setmPosition picks another.
	 */
	int mPosition = 0;
	ArrayList<Announcement.AnnList> mAnnList;
	/**
	 * A null list is swapped for an empty one before it is assigned, so mAnnList is never null
	 * after construction and getCount returns 0 for it.
	 */
	public AnnouncementAdpter(Context context,ArrayList<Announcement.AnnList> list){
		if(list==null){
			list = new ArrayList<Announcement.AnnList>();
		}else{
			mAnnList = list;
		}
		mAnnList = list;
		mContext= context;
	}
	
	@Override
	public int getCount() {
		return mAnnList==null ? 0 : mAnnList.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if(convertView==null){
			viewHolder = new ViewHolder();
			convertView  = LayoutInflater.from(mContext).inflate(R.layout.list_announcement, null);
			viewHolder.mText = (TextView) convertView.findViewById(R.id.anntext);
			viewHolder.mLinear = (LinearLayout) convertView.findViewById(R.id.ann_ll);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.mText.setText(mAnnList.get(position).getTitle());
		// Only the exact string "0" selects the darker color and any other value gets the light
		// one; getIsRead must not return null, since equals is called on it.
		if(mAnnList.get(position).getIsRead().equals("0")){
			//未读
			viewHolder.mText.setTextColor(mContext.getResources().getColor(R.color.black_444));
			
			
		}else{
			//已读
			viewHolder.mText.setTextColor(mContext.getResources().getColor(R.color.black_bbb));
		}
		// Both branches set a color because a recycled row keeps the background of the item it
		// showed before. setmPosition does not call notifyDataSetChanged, so the highlight moves
		// only when rows are next redrawn.
		if(mPosition == position){
			convertView.setBackgroundColor(mContext.getResources().getColor(R.color.grey_f1f1f1));
		}else{
			convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white_ffffff));
		}
		
		return convertView;
	}
	
	
	static class ViewHolder {
		LinearLayout mLinear;
		TextView mText;
	}

	public void setmPosition(int mPosition) {
		this.mPosition = mPosition;
	}
	public void setmId(ArrayList<Integer> list) {
		mId = list;
	}
	
}
