/*
 * Feeds a list view with MyHbItem rows in one of three display modes chosen by the tag given at
 * construction. Mode 0 shows a signed credited amount in red, mode 1 a signed debited amount in
 * green, and mode 2 an obtained amount with a remaining amount. setList keeps the list non-null,
 * and refresh swaps the list and notifies the list view. getView inflates item_myhb only when no
 * recycled row is given, caching the child views in a viewHolder stored as the row's tag.
 */
package com.prinerel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinerel.goldserve.R;
import com.prinerel.model.MyHbItem;

import java.util.ArrayList;
import java.util.List;

public class MyHbAdapter extends BaseAdapter {
	private Context context;
	private List<MyHbItem> mHbList;
	/**
	 * Display mode read by getView: 0, 1 or 2 pick the labels, colors and rows shown, and any
	 * other value reaches the default branch, which binds nothing. The two-argument constructor
	 * leaves it at 0.
	 */
	private int tag;
	public MyHbAdapter(Context context, List<MyHbItem> mHbList) {
		this.context = context;
		setList(mHbList);
	}
	public MyHbAdapter(Context context, List<MyHbItem> mHbList,int tag) {
		this.context = context;
		setList(mHbList);
		this.tag=tag;
	}
	public List<MyHbItem> getList() {
		return mHbList;
	}
	/**
	 * Replaces the list, then calls notifyDataSetChanged so the attached list view asks for the
	 * count and rows again.
	 */
	public void refresh(List<MyHbItem> mHbList) {
		setList(mHbList);
		this.notifyDataSetChanged();
	}
	/**
	 * Keeps the caller's list reference as given, so later changes to it show after the next
	 * notifyDataSetChanged. Null becomes a new empty list, so getItem and getView never read a
	 * null list.
	 */
	public void setList(List<MyHbItem> mHbList) {
		if (mHbList == null) {
			this.mHbList = new ArrayList<MyHbItem>();
		} else {
			this.mHbList = mHbList;
		}
	}
	@Override
	public int getCount() {
		return mHbList == null ? 0 : mHbList.size();
	}

	@Override
	public Object getItem(int position) {
		return mHbList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it names a different item once the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		viewHolder mViewHolder;
		// No recycled row is available, so inflate item_myhb and look up every child once. The
		// holder set as the view's tag lets a reused row skip findViewById.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_myhb, null);
			mViewHolder = new viewHolder();

			mViewHolder.mTxtHbmoneyTxt = (TextView) convertView
					.findViewById(R.id.tv_myhb_moneytv);
			mViewHolder.mTxtTradetimeTxt = (TextView) convertView
					.findViewById(R.id.tv_myhb_tradetimetv);
			mViewHolder.mTxtExpiretimeTxt = (TextView) convertView
					.findViewById(R.id.tv_myhb_expiretimetv);
			

			mViewHolder.mRelativeSurplus = (RelativeLayout) convertView
					.findViewById(R.id.relative_surplus);
			mViewHolder.mTxtTitle = (TextView) convertView
					.findViewById(R.id.tv_myhb_title);
			mViewHolder.mTxtHbmoney = (TextView) convertView
					.findViewById(R.id.tv_myhb_money);
			mViewHolder.mTxtSurplusMoney = (TextView) convertView
					.findViewById(R.id.tv_myhb_surplusmoney);
			mViewHolder.mTxtTradetime = (TextView) convertView
					.findViewById(R.id.tv_myhb_tradetime);
			mViewHolder.mRelativeExpire = (RelativeLayout) convertView
					.findViewById(R.id.relative_expire);
			mViewHolder.mTxtExpiretime = (TextView) convertView
					.findViewById(R.id.tv_myhb_expiretime);
			
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (viewHolder) convertView.getTag();
		}
		// Each branch writes only the views it names. A view a branch leaves alone keeps whatever
		// the layout, or the last row bound to this recycled view, put there.
		switch (tag) {
		//获得红包
		case 0:
			mViewHolder.mRelativeExpire.setVisibility(View.VISIBLE);
			
			mViewHolder.mTxtHbmoneyTxt.setText("红包：");
			mViewHolder.mTxtTradetimeTxt.setText("交易时间：");
			mViewHolder.mTxtTitle.setText(mHbList.get(position).getTitle());
			// Example: amount 5 gives "+5元" in red. getAddTime fills the trade time and
			// getObtainTime the expire row, which this branch makes visible.
			mViewHolder.mTxtHbmoney.setText("+"+mHbList.get(position).getAmount()+"元");
			mViewHolder.mTxtHbmoney.setTextColor(context.getResources().getColor(R.color.red_e12d2d));
			mViewHolder.mTxtTradetime.setText(mHbList.get(position).getAddTime());
			mViewHolder.mTxtExpiretime.setText(mHbList.get(position).getObtainTime());
			break;
			//使用红包
		case 1:
		
			mViewHolder.mTxtHbmoneyTxt.setText("红包：");
			mViewHolder.mTxtTradetimeTxt.setText("交易时间：");
			mViewHolder.mTxtTitle.setText(mHbList.get(position).getTitle());
			mViewHolder.mTxtHbmoney.setText("-"+mHbList.get(position).getAmount()+"元");
			mViewHolder.mTxtHbmoney.setTextColor(context.getResources().getColor(R.color.green_2CB200));
			mViewHolder.mTxtTradetime.setText(mHbList.get(position).getAddTime());
			break;
		case 2:			
			
			mViewHolder.mTxtTitle.setVisibility(View.GONE);
			mViewHolder.mRelativeSurplus.setVisibility(View.VISIBLE);
			mViewHolder.mRelativeExpire.setVisibility(View.VISIBLE);
			
			mViewHolder.mTxtHbmoneyTxt.setText("获取数量：");
			mViewHolder.mTxtTradetimeTxt.setText("获得时间：");
			// Mode 2 hides the title and shows both the surplus and expire rows. For example, get
			// amount 10 and surplus 4 give "10元" and "4元", with the surplus in red.
			mViewHolder.mTxtHbmoney.setText(mHbList.get(position).getGetAmount()+"元");
			mViewHolder.mTxtSurplusMoney.setText(mHbList.get(position).getSurplusAmount()+"元");
			mViewHolder.mTxtSurplusMoney.setTextColor(context.getResources().getColor(R.color.red_e12d2d));
			mViewHolder.mTxtTradetime.setText(mHbList.get(position).getGetDate());
			mViewHolder.mTxtExpiretime.setText(mHbList.get(position).getObtainTime());
			break;

		default:
			
			break;
		}

		return convertView;
	}
	/**
	 * Holds the child views found once per inflated row, so getView can rebind a recycled row from
	 * its tag without searching the layout again.
	 */
	class viewHolder {
		TextView mTxtHbmoneyTxt;
		TextView mTxtTradetimeTxt;
		TextView mTxtExpiretimeTxt;

		RelativeLayout mRelativeSurplus;
		TextView mTxtTitle;
		TextView mTxtHbmoney;
		TextView mTxtSurplusMoney;
		TextView mTxtTradetime;
		RelativeLayout mRelativeExpire;
		TextView mTxtExpiretime;
	}
}
