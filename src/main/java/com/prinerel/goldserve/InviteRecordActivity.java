/*
 * Shows the current user's invite records as a paged list, with the accumulated red-packet and
 * cash-back totals above it, fetched from the "MyInvitePersons" service. getInviteRecord is first
 * called from initView as a refresh, and afterwards by the list's pull-to-refresh and load-more
 * listeners set up in initdata. Each call picks a page number, posts mobile, PageIndex and
 * PageSize, and on success updates both totals. It then replaces or extends mInviteRecordList, the
 * same list object handed to the adapter. onStopLoad then ends the list's loading state and shows
 * the empty hint only while that list has no rows.
 */
package com.prinerel.goldserve;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.prinerel.adapter.InviteFriendsAdapter;
import com.prinerel.mgr.BaseActivity;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.InviteRecordData;
import com.prinerel.model.InviteRecordMolde;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.utils.Utils;
import com.prinerel.view.TitleView;
import com.prinerel.view.XListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteRecordActivity extends BaseActivity {

	/**
	 * 邀请好友列表
	 */
	private XListView mInviteFriendsLv;
	private InviteFriendsAdapter mInviteFriendsAdapter;
	/**
	 * 已邀请的好友记录
	 */
	private List<InviteRecordData> mInviteRecordList = new ArrayList<InviteRecordData>();
	/**
	 * 邀请好友的数量为0的提示
	 */
	private TextView mTvInviteNorecord;
	/**
	 * Zero-based page counter shared by refresh and load-more: with pageSize 10, page 0 holds
	 * records 1 to 10 and page 2 holds records 21 to 30.
	 */
	private int pageIndex = 0;
	private int pageSize = 10;

	private TextView tvhblj;
	private TextView tvfxlj;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inviterecord);
		initTitleView();
		initView();
		initdata();
	}

	/**
	 * 标题设置
	 */
	private void initTitleView() {
		TitleView titleV = (TitleView) this.findViewById(R.id.titleview);
		titleV.setTitleName(getResources().getString(R.string.tv_invite_record));
		titleV.setBack(new TitleView.ITitleView() {

			@Override
			public void onCallback() {
				finish();
				overridePendingTransition(android.R.anim.slide_in_left,
						android.R.anim.slide_out_right);
			}
		}, R.drawable.xbmp_title_back);
	}

	private void initView() {
		// 红包累计和返现累加
		View viewHblj = findViewById(R.id.invite_record_hblj);
		View viewFxlj = findViewById(R.id.invite_record_fxlj);
		((TextView) viewHblj.findViewById(R.id.tvname)).setText("红包累计（元）");
		((TextView) viewFxlj.findViewById(R.id.tvname)).setText("返现累计（元）");
		tvhblj = (TextView) viewHblj.findViewById(R.id.tvmoney);
		tvfxlj = (TextView) viewFxlj.findViewById(R.id.tvmoney);

		mInviteFriendsLv = (XListView) findViewById(R.id.invitefriendslv);
		mInviteFriendsLv.setDivider(null);
		mTvInviteNorecord = (TextView) findViewById(R.id.tv_invite_norecord);
		getInviteRecord(true);
	}

	private void initdata() {
		mInviteFriendsAdapter = new InviteFriendsAdapter(this,
				mInviteRecordList);
		mInviteFriendsLv.setPullLoadEnable(true);
		mInviteFriendsLv.setPullRefreshEnable(true);
		mInviteFriendsLv.setAdapter(mInviteFriendsAdapter);
		mInviteFriendsLv.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				getInviteRecord(true);
			}

			@Override
			public void onLoadMore() {
				getInviteRecord(false);
			}
		});
	}

	/**
	 * 获取邀请记录
	 */
	private void getInviteRecord(final boolean isRefresh) {
		JSONObject json = Utils.getJson();
		// A refresh always restarts at page 0, while a load-more moves to the next page, for
		// example from 2 to 3, before the request is built.
		if (isRefresh) {
			pageIndex = 0;
		} else {
			pageIndex++;
		}
		try {
			json.put("mobile", Utils.getUserMobile(this));
			json.put("PageIndex", pageIndex);
			json.put("PageSize", pageSize);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new NetAsyncTask(this, InviteRecordMolde.class,
				new NetAsyncTask.AsyncThreadInter() {

					@Override
					public void onPreExecute() {

					}

					@Override
					public void onExecuteOK(Object obj) {
						InviteRecordMolde data = (InviteRecordMolde) obj;

						// 红包累计
						BigDecimal mTvhblj = new BigDecimal(
								data.getTmodel().getHbNum()).setScale(2,
								BigDecimal.ROUND_HALF_UP);
						// Each total is shown with exactly two decimals, rounded half up, so a
						// value of 3.1 is displayed as "3.10".
						tvhblj.setText(mTvhblj + "");
						// 获取返现累计
						BigDecimal mTvFxlj = new BigDecimal(
								data.getTmodel().getFxNum()).setScale(2,
								BigDecimal.ROUND_HALF_UP);
						tvfxlj.setText(mTvFxlj + "");
						List<InviteRecordData> mList = data.getTmodel()
								.getInviteList();
						// A refresh throws away earlier pages and keeps only this one, while a
						// load-more appends the page after the rows already shown.
						if (isRefresh) {
							mInviteRecordList.clear();
							mInviteRecordList.addAll(mList);
							mInviteFriendsAdapter.refresh(mInviteRecordList);
						} else {
							mInviteRecordList.addAll(mList);
							mInviteFriendsAdapter.refresh(mInviteRecordList);
						}
						// The size of the page just received, not the whole list, tells onStopLoad
						// whether a load-more found anything.
						onStopLoad(isRefresh, mList.size());
						if (mList.size() == 0) {
							MyApplication.getInstance().showToastShort(
									"没有更多数据啦！");
						}
					}

					@Override
					public void onExecuteFail(String info) {
						// Undoes the increment made before the failed load-more, so the next
						// attempt asks for the same page again.
						if (!isRefresh) {
							pageIndex--;
						}
						onStopLoad(isRefresh, 0);
					}

				}, json.toString(), false).execute(new String[] { "MyInvitePersons" });

	}

	/**
	 * Ends the refresh or load-more animation; a load-more that brought zero rows ends with the
	 * no-more footer instead. It then toggles the empty hint from the size of the whole list.
	 */
	private void onStopLoad(boolean isRefresh, int size) {
		if (mInviteFriendsLv != null) {
			if (isRefresh) {
				mInviteFriendsLv.stopRefresh();
			} else {
				if (size == 0) {
					mInviteFriendsLv.stopLoadNoMore();
				} else {
					mInviteFriendsLv.stopLoadMore();
				}
			}
		}
		if (mInviteRecordList.size() == 0) {
			mTvInviteNorecord.setVisibility(View.VISIBLE);
		} else {
			mTvInviteNorecord.setVisibility(View.GONE);
			mInviteFriendsLv.setVisibility(View.VISIBLE);
		}
	}
}
