/*
 * Lists invite records, one row per InviteRecordData, showing its type value, registration phone,
 * registration time and remark in four TextViews. Callers hand in a list through the constructor
 * or refresh. setList turns null into an empty list, and refresh follows it with
 * notifyDataSetChanged so the rows are rebuilt. getView keeps the four TextViews in a holder
 * stored in the row's tag, so recycled rows skip findViewById.
 */
package com.prinerel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinerel.goldserve.R;
import com.prinerel.model.InviteRecordData;

import java.util.ArrayList;
import java.util.List;

public class InviteFriendsAdapter extends BaseAdapter {

	/**
	 * Stored by reference, so the list the caller passed is the one indexed by getItem and
	 * getView.
	 */
	private List<InviteRecordData> mInviteRecordList;
	private Context context;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 * @param mInviteRecordList
	 *            数据源
	 */
	public InviteFriendsAdapter(Context context, List<InviteRecordData> mInviteRecordList) {
		this.context = context;
		setList(mInviteRecordList);
	}

	/**
	 * 获取数据
	 * 
	 * @return 数据源
	 */
	public List<InviteRecordData> getList() {
		return mInviteRecordList;
	}

	/**
	 * 刷新数据
	 * 
	 * @param mInviteRecordList
	 *            数据源
	 */
	public void refresh(List<InviteRecordData> mInviteRecordList) {
		setList(mInviteRecordList);
		notifyDataSetChanged();
	}

	/**
	 * 设置数据
	 * 
	 * @param mInviteRecordList
	 *            数据源
	 */
	public void setList(List<InviteRecordData> mInviteRecordList) {
		if (mInviteRecordList == null) {
			this.mInviteRecordList = new ArrayList<InviteRecordData>();
		} else {
			this.mInviteRecordList = mInviteRecordList;
		}
	}

	@Override
	public int getCount() {
		// The null check is a fallback: after setList the field is never null, and an empty list
		// yields 0 rows.
		return mInviteRecordList == null ? 0 : mInviteRecordList.size();
	}

	@Override
	public Object getItem(int position) {

		return mInviteRecordList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the row position, so ids change when the list is reordered or replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		viewHolder mViewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_invite_friends, null);
			mViewHolder = new viewHolder();
			mViewHolder.mTvCzlx = (TextView) convertView.findViewById(R.id.tv_invite_czlx);
			mViewHolder.mTvZchm = (TextView) convertView.findViewById(R.id.tv_invite_zchm);
			mViewHolder.mTvCzsj = (TextView) convertView.findViewById(R.id.tv_invite_czsj);
			mViewHolder.mTvCzms = (TextView) convertView.findViewById(R.id.tv_invite_czms);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (viewHolder) convertView.getTag();
		}
		// All four texts are rewritten for every position, so a recycled row never keeps an
		// earlier record's text.
		mViewHolder.mTvCzlx.setText(mInviteRecordList.get(position).getTypeValue());
		mViewHolder.mTvZchm.setText(mInviteRecordList.get(position).getRegisterPhone());
		mViewHolder.mTvCzsj.setText(mInviteRecordList.get(position).getRegisterTime());
		mViewHolder.mTvCzms.setText(mInviteRecordList.get(position).getReMark());
		return convertView;
	}

	class viewHolder {
		TextView mTvCzlx;
		TextView mTvZchm;
		TextView mTvCzsj;
		TextView mTvCzms;
	}
}
