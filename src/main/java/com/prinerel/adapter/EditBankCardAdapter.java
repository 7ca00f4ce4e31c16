/*
 * Lists bank cards for editing. Each row shows the bank name, a masked card number and a channel
 * label, and shows a delete button in edit mode. setIsEdited sets the mode and the isdelete value
 * that rows must match. Delete taps are reported through the EditBankCarCalback the constructor
 * takes from the Context. setList swaps null for an empty list, and refresh also redraws.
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
import com.prinerel.model.ManageBankCardData;

import java.util.ArrayList;
import java.util.List;

/**
 * show bankcard that can be edited
 */
public class EditBankCardAdapter extends BaseAdapter {

	private Context context;
	private List<ManageBankCardData> mManageBankCardList;
	/**
	 * Set by casting the Context, so the Context must implement EditBankCarCalback or the
	 * constructor throws ClassCastException. A null Context gives a null callback, and taps then
	 * do nothing.
	 */
	EditBankCarCalback callback;
	private String isDelete;
	/**
	 * Starts false; setIsEdited must not pass null, since the test in getView unboxes it.
	 */
	private Boolean isEdited = false;

	/**
	 * Only stores the two values; rows change on the next redraw, so follow this call with
	 * notifyDataSetChanged or refresh.
	 */
	public void setIsEdited(Boolean isEdited, String isDelete) {
		this.isEdited = isEdited;
		this.isDelete = isDelete;
	}

	public EditBankCardAdapter(Context context,
			List<ManageBankCardData> mEditBankCardList) {
		this.context = context;
		callback = (EditBankCarCalback) context;
		setList(mEditBankCardList);
	}

	public List<ManageBankCardData> getList() {
		return this.mManageBankCardList;
	}

	public void refresh(List<ManageBankCardData> stocklist) {
		setList(stocklist);
		notifyDataSetChanged();
	}

	public void setList(List<ManageBankCardData> list) {
		if (list == null) {
			this.mManageBankCardList = new ArrayList<ManageBankCardData>();
		} else {
			this.mManageBankCardList = list;
		}

	}

	@Override
	public int getCount() {
		return mManageBankCardList == null ? 0 : mManageBankCardList.size();
	}

	@Override
	public Object getItem(int position) {
		return mManageBankCardList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		viewHolder mViewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_edit_bankcard, null);
			mViewHolder = new viewHolder();
			mViewHolder.mLinearEdit = (LinearLayout) convertView
					.findViewById(R.id.linear_edit);
			mViewHolder.mTvEditBankName = (TextView) convertView
					.findViewById(R.id.tv_edit_bankname);
			mViewHolder.mTvEditBankChannel = (TextView) convertView
					.findViewById(R.id.tv_edit_bankchannel);
			mViewHolder.mTvEditBankNo = (TextView) convertView
					.findViewById(R.id.tv_edit_bankno);
			mViewHolder.mEditDelete = (TextView) convertView
					.findViewById(R.id.edit_delete);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (viewHolder) convertView.getTag();
		}

		mViewHolder.mTvEditBankName.setText(mManageBankCardList.get(position)
				.getBankname());
		// A new listener is set on each getView call so that a recycled row reports its current
		// position. The list is read when the tap happens, so the card at that index at tap time
		// is the one passed on. The adapter itself removes nothing from its list.
		mViewHolder.mEditDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (callback != null) {
					callback.deleteCallback(
							mManageBankCardList.get(position).getBankid(),
							mManageBankCardList.get(position)
									.getRechargesourceid(), position);
				}
			}
		});
		String lastusebank = mManageBankCardList.get(position).getBankno();
		// Same masking as the card list: the first and last 4 characters are kept and the middle
		// is starred. Numbers of 8 characters or fewer are shown in full.
		if (lastusebank.length() > 8) {
			StringBuilder accountno = new StringBuilder();
			accountno.append(lastusebank.substring(0, 4));
			for (int i = 0; i < lastusebank.length() - 8; i++) {
				accountno.append("*");
			}
			accountno.append(lastusebank.substring(lastusebank.length() - 4,
					lastusebank.length()));
			mViewHolder.mTvEditBankNo.setText(accountno.toString());
		} else {
			mViewHolder.mTvEditBankNo.setText(lastusebank);
		}

		// isIsylfu true shows 富友 and false shows 易联.
		if (mManageBankCardList.get(position).isIsylfu()) {
			mViewHolder.mTvEditBankChannel.setText("富友");
		} else {
			mViewHolder.mTvEditBankChannel.setText("易联");
		}

		// The delete button and dashed frame appear only in edit mode, and only for cards whose
		// getIsdelete equals the stored isDelete. With setIsEdited(true, "1"), a card whose
		// isdelete is "1" shows the button, while one with "0" keeps the grey frame. Both branches
		// set visibility and background because rows are recycled.
		if (isEdited
				&& mManageBankCardList.get(position).getIsdelete()
						.equals(isDelete)) {
			mViewHolder.mEditDelete.setVisibility(View.VISIBLE);
			mViewHolder.mLinearEdit.setBackgroundDrawable(context
					.getResources().getDrawable(
							R.drawable.dashedline));
		} else {
			mViewHolder.mEditDelete.setVisibility(View.GONE);
			mViewHolder.mLinearEdit.setBackgroundDrawable(context
					.getResources().getDrawable(
							R.drawable.edit_framegrey_grey));
		}

		return convertView;
	}

	class viewHolder {
		LinearLayout mLinearEdit;
		TextView mTvEditBankName;
		TextView mTvEditBankChannel;
		TextView mTvEditBankNo;
		TextView mEditDelete;
	}

	/**
	 * Implemented by the hosting Context. deleteCallback receives the tapped card's bank id, its
	 * recharge source id and its row position.
	 */
	public interface EditBankCarCalback {
		/**
		 * delete callback
		 * @param BankId
		 * @param RechargeSourceId
		 * @param position
		 */
		public void deleteCallback(String BankId, String RechargeSourceId,
				int position);
	}
}
