package com.prinerel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinerel.goldserve.R;
import com.prinerel.model.MsgItemData;
import com.prinerel.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows each message's title, add time and content in one row.
 */
public class UnreadMessageAdapter extends BaseAdapter {
	private Context context;
	private List<MsgItemData> mUnreadMessageList;

	public UnreadMessageAdapter(Context context, List<MsgItemData> entityList) {
		this.context = context;
		setList(entityList);
	}

	public List<MsgItemData> getList() {
		return mUnreadMessageList;
	}

	public void refresh(List<MsgItemData> list) {
		setList(list);
		notifyDataSetChanged();
	}

	public void setList(List<MsgItemData> list) {
		if (list == null) {
			list = new ArrayList<MsgItemData>();
		} else {
			mUnreadMessageList = list;
		}
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return mUnreadMessageList == null ? 0 : mUnreadMessageList.size();
	}

	@Override
	public Object getItem(int i) {
		return mUnreadMessageList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		viewHolder mViewHolder = null;
		// Each row is inflated once and reused; the tag keeps the holder with its three text
		// views.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.item_unread_message, null);
			mViewHolder = new viewHolder();
			mViewHolder.mTxtUnTitle = (TextView) view
					.findViewById(R.id.tv_untitle);
			mViewHolder.mTxtUnTime = (TextView) view
					.findViewById(R.id.tv_untime);
			mViewHolder.mTxtUnContent = (TextView) view
					.findViewById(R.id.tv_uncontent);
			view.setTag(mViewHolder);
		} else {
			mViewHolder = (viewHolder) view.getTag();
		}
		mViewHolder.mTxtUnTitle.setText(mUnreadMessageList.get(i).getTitle());
		mViewHolder.mTxtUnTime
				.setText(mUnreadMessageList.get(i).getAddtime());
		// The content goes through Utils.unescape before display, while the title and time are
		// shown as stored. All three fields are set on every bind, so a recycled row never shows
		// the previous message.
		String address = Utils.unescape(mUnreadMessageList.get(i).getContext());
		mViewHolder.mTxtUnContent.setText(address);
		return view;
	}

	class viewHolder {
		TextView mTxtUnTitle;
		TextView mTxtUnTime;
		TextView mTxtUnContent;
	}
}
