/*
 * Shows a paged list of the user's transfers in one of two states, "转让中" (type 1) or "已转让" (type
 * 2), picked from a dialog, together with the total amount for that state. The status field
 * decides which list, which adapter and which request method the pull-to-refresh and load-more
 * callbacks use. Changing status clears that list, swaps the adapter on the single XListView and
 * reloads from offset 0. pageIndex is a shared item offset: it is reset on refresh, moved forward
 * by pageSize before each load-more, and moved back in the response callbacks when nothing new
 * arrives.
 */
package com.prinerel.frag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.prinerel.adapter.MineFinTransferedAdapter;
import com.prinerel.adapter.MineFinTransferingAdapter;
import com.prinerel.dialog.ListDialog;
import com.prinerel.goldserve.R;
import com.prinerel.mgr.BaseFragment;
import com.prinerel.model.MineFinTransferedData;
import com.prinerel.model.MineFinTransferedItem;
import com.prinerel.model.MineFinTransferingData;
import com.prinerel.model.MineFinTransferingItem;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.utils.Utils;
import com.prinerel.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的理财，转让
 * 
 */
public class MineFinTransferFragment extends BaseFragment {
	/**
	 * Items asked for per request, and also the step by which pageIndex moves forward and back.
	 */
	private int pageSize = 5;
	/**
	 * Sent as "pageIndex" but used as an item offset: it goes 0, 5, 10 and so on, not 0, 1, 2.
	 */
	private int pageIndex = 0;
	private TextView tvmoney;
	private XListView mXLV;
	private ArrayList<MineFinTransferingItem> mTransferingList;
	private MineFinTransferingAdapter mTransferingAdapter;
	private ArrayList<MineFinTransferedItem> mTransferdList;
	private MineFinTransferedAdapter mTransferedAdapter;
	private int status = 0;// 0：转让中；1：已转让

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_mine_fintransfer, null);
		initView(view);
		initDialog(view);
		initXLV(view);
		pageIndex = 0;
		// Loads the first "转让中" page to match the starting status 0 and the adapter set in
		// initXLV. initXLV must run before this, because the callback fills the lists it creates.
		setTransferingData(true);
		return view;
	}

	/**
	 * 初始化视图
	 * 
	 * @param view
	 */
	private void initView(View view) {
		View inzrzje = view.findViewById(R.id.inzrzjeinfo);

		((TextView) inzrzje.findViewById(R.id.tvname)).setText("转让中金额");
		tvmoney = (TextView) inzrzje.findViewById(R.id.tvmoney);
		View intyper = view.findViewById(R.id.intyper);
		View rltime = intyper.findViewById(R.id.rltime);

		((TextView) rltime.findViewById(R.id.tvtime)).setText("转让中");
	}

	/**
	 * A refresh always ends with stopRefresh, whatever its size. A load-more with size 0 ends with
	 * stopLoadNoMore; failures also pass 0, so a failed load-more ends the same way as an empty
	 * page.
	 */
	private void onStopLoad(boolean isRefresh, int size) {
		if (mXLV != null) {
			if (isRefresh) {
				mXLV.stopRefresh();
			} else {
				if (size == 0) {
					mXLV.stopLoadNoMore();
				} else {
					mXLV.stopLoadMore();
				}
			}
		}
	}

	private void initXLV(View view) {
		mXLV = (XListView) view.findViewById(R.id.xlv);

		// Both lists and both adapters are built once and kept for the life of the view; a status
		// change only swaps which adapter the list view shows.
		mTransferingList = new ArrayList<MineFinTransferingItem>();
		mTransferingAdapter = new MineFinTransferingAdapter(getActivity(),
				mTransferingList);

		mTransferdList = new ArrayList<MineFinTransferedItem>();
		mTransferedAdapter = new MineFinTransferedAdapter(getActivity(),
				mTransferdList);
		mXLV.setPullLoadEnable(true);
		mXLV.setPullRefreshEnable(true);
		mXLV.setAdapter(mTransferingAdapter);
		mXLV.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				// 从0开始布局，不需要加pagesize
				pageIndex = 0;
				switch (status) {
				case 0:
					// 转让中
					setTransferingData(true);
					break;

				case 1:
					// 已转让
					setTransferdData(true);
					break;
				default:
					break;
				}

			}

			@Override
			public void onLoadMore() {
				// The offset moves forward before the request. If the page comes back empty or the
				// request fails, the callback steps it back.
				pageIndex += pageSize;
				switch (status) {
				case 0:
					// 转让中
					setTransferingData(false);
					break;

				case 1:
					// 已转让
					setTransferdData(false);
					break;
				default:
					break;
				}
			}
		});
	}

	/**
	 * 初始化dialog
	 * 
	 * @param view
	 */
	private void initDialog(final View view) {
		final View intyper = view.findViewById(R.id.intyper);
		intyper.findViewById(R.id.rltradetype).setVisibility(View.INVISIBLE);
		intyper.findViewById(R.id.vline).setVisibility(View.GONE);
		final View rltime = intyper.findViewById(R.id.rltime);
		// 点击选择转让状态
		rltime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ListDialog dialog = new ListDialog(getActivity(), "状态",
						new String[] { "转让中", "已转让" });
				dialog.setonClick(new ListDialog.ICallBack() {

					@Override
					public void onCallBack(int flag) {
						// Indexed by flag, so flag must be 0 or 1, in the same order as the
						// dialog's items.
						String[] labels = { "转让中", "已转让" };
						((TextView) rltime.findViewById(R.id.tvtime))
								.setText(labels[flag]);
						// Picking the status already shown only resets the label; the list is
						// cleared and reloaded only when the status really changes.
						switch (flag) {
						case 0:// 转让中
							if (status != 0) {
								status = 0;
								((TextView) view.findViewById(R.id.inzrzjeinfo)
										.findViewById(R.id.tvname)).setText("转让中金额");
								pageIndex = 0;// 从0页开始布局
								// The list is cleared before the adapter is swapped, so old rows
								// of this status are not shown while the first page loads.
								mTransferingList.clear();
								mXLV.setAdapter(mTransferingAdapter);
								setTransferingData(true);
							}

							break;
						case 1:// 已转让
							if (status != 1) {
								status = 1;
								((TextView) view.findViewById(R.id.inzrzjeinfo)
										.findViewById(R.id.tvname)).setText("已转让金额");
								pageIndex = 0;
								mTransferdList.clear();
								mXLV.setAdapter(mTransferedAdapter);
								setTransferdData(true);
							}

							break;

						default:
							break;
						}
					}
				});
				dialog.show();
			}
		});
	}

	/**
	 * 已转让
	 */
	private void setTransferdData(final boolean isRefresh) {
		// Same "AccountZrrz" request as the transferring list; only "type" and the parsed model
		// class differ.
		JSONObject json = Utils.getJson();
		try {
			json.put("mobile", Utils.getUserMobile(getActivity()));
			json.put("type", "2");// 数据类型（1：转让中；2：已转让）
			json.put("pageSize", pageSize);
			json.put("pageIndex", pageIndex);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new NetAsyncTask(getActivity(), MineFinTransferedData.class,
				new NetAsyncTask.AsyncThreadInter() {

					@Override
					public void onPreExecute() {

					}

					@Override
					public void onExecuteOK(Object obj) {
						MineFinTransferedData data = (MineFinTransferedData) obj;
						List<MineFinTransferedItem> list = data.getTmodel()
								.getTransferalready();
						String money = data.getTmodel()
								.getTransferalreadytotal();
						// The total label is rewritten on every response, including load-more
						// pages.
						tvmoney.setText(money + "元");
						if (isRefresh) {
							mTransferdList.clear();
						} else {
							// The offset was moved forward before the request, so an empty page
							// undoes the move. For example, a load-more at offset 10 that comes
							// back empty sets it back to 5, and the next load-more asks for 10
							// again.
							if (list.size() == 0) {
								pageIndex -= pageSize;
							}
						}
						mTransferdList.addAll(list);
						mTransferedAdapter.refresh(mTransferdList);

						// The toast also shows when a refresh returns nothing.
						if (list.size() == 0) {
							Toast.makeText(getActivity(), "没有数据了亲", Toast.LENGTH_SHORT).show();
						}

						onStopLoad(isRefresh, list.size());
					}

					@Override
					public void onExecuteFail(String error) {
						// A failed refresh leaves pageIndex at 0; only a failed load-more needs
						// its step undone.
						if (!isRefresh) {
							pageIndex -= pageSize;
						}
						onStopLoad(isRefresh, 0);
					}
				}, json.toString(), false).execute("AccountZrrz");

	}

	/**
	 * 转让中
	 */
	private void setTransferingData(final boolean isRefresh) {
		// Same flow as setTransferdData, using type "1" and the transferring list, adapter and
		// total.
		JSONObject json = Utils.getJson();
		try {
			json.put("mobile", Utils.getUserMobile(getActivity()));
			json.put("type", "1");// 数据类型（1：转让中；2：已转让）
			json.put("pageSize", pageSize);
			json.put("pageIndex", pageIndex);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new NetAsyncTask(getActivity(), MineFinTransferingData.class,
				new NetAsyncTask.AsyncThreadInter() {

					@Override
					public void onPreExecute() {

					}

					@Override
					public void onExecuteOK(Object obj) {
						MineFinTransferingData data = (MineFinTransferingData) obj;
						List<MineFinTransferingItem> list = data.getTmodel()
								.getTransferin();
						tvmoney.setText(data.getTmodel().getTransferintotal()
								+ "元");

						if (isRefresh) {
							mTransferingList.clear();
						} else {
							if (list.size() == 0) {
								pageIndex -= pageSize;
							}
						}
						mTransferingList.addAll(list);
						mTransferingAdapter.refresh(mTransferingList);

						if (list.size() == 0) {
							Toast.makeText(getActivity(), "没有数据了亲", Toast.LENGTH_SHORT).show();
						}
						onStopLoad(isRefresh, list.size());
					}

					@Override
					public void onExecuteFail(String error) {
						if (!isRefresh) {
							pageIndex -= pageSize;
						}
						onStopLoad(isRefresh, 0);
					}
				}, json.toString(), false).execute("AccountZrrz");
	}

}
