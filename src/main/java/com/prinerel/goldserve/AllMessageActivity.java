/*
 * Shows a paged list of system messages, filtered by two radio tabs and by a category picked from
 * a drop-down popup. On create, GetNewsLx loads the categories, puts an "all" entry first, and
 * then calls getNetReProductList to load page 0. Pull-to-refresh and load-more go through
 * requestDataFromServer, which keeps its place in pageindex. Both request builders read the same
 * shared state: mLine2's alpha picks the tab and postion picks the category. Rows tapped under the
 * first tab are collected, and leaving the screen by the back key or the back button first reports
 * their sysids to SetSysNewsIsRead and then finishes.
 */
package com.prinerel.goldserve;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.prinerel.adapter.MessageAdapter;
import com.prinerel.adapter.UnreadMessageAdapter;
import com.prinerel.mgr.BaseActivity;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.GetNewsLx;
import com.prinerel.model.MsgItemData;
import com.prinerel.model.MsgListData;
import com.prinerel.model.NewsLx;
import com.prinerel.model.SetSysNewsIsRead;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.utils.Utils;
import com.prinerel.view.RefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AllMessageActivity extends BaseActivity {
	private RadioGroup radioGroup;
	private LinearLayout llback;
	private RadioButton radioBtn1;
	private RadioButton radioBtn2;
	private View mLine1;
	private View mLine2;
	// 分组一级菜单
	View showPupWindow = null;
	PopupWindow mPopupWindow = null;
	ListView groupListView = null;
	MessageAdapter groupAdapter = null;
	protected static final String GetNewsLx = null;
	String[] GroupNameArray;
	public static int screen_width = 0;// 宽度
	public static int screen_height = 0;// 高度
	/**
	 * Index into tmodel of the chosen category, set from the popup and read whenever a list
	 * request is built.
	 */
	private int postion = 0;
	TranslateAnimation animation;
	private RefreshListView refreshListView;
	private LinearLayout title_xl;
	/**
	 * 一级菜单集合
	 */
	private ArrayList<NewsLx> tmodel = new ArrayList<NewsLx>();
	/**
	 * 二级菜单数据集合
	 */
	private List<MsgItemData> mUnreadMessageList = new ArrayList<MsgItemData>();
	private UnreadMessageAdapter mUnreadMessageAdapter;
	/**
	 * Rows tapped while the first tab is checked, reported as read when the screen is left.
	 */
	private List<MsgItemData> mUnreadMessageList1 = new ArrayList<MsgItemData>();
	/**
	 * Page last requested: reset to 0 by a full reload, raised by load-more and lowered again when
	 * that load fails.
	 */
	private int pageindex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_messages);
		GetNewsLx();
		initView();
		initData();

	}

	private void initView() {

		title_xl = (LinearLayout) findViewById(R.id.title_xl);
		refreshListView = (RefreshListView) findViewById(R.id.list_message);
		llback = (LinearLayout) findViewById(R.id.llback);
		radioGroup = (RadioGroup) findViewById(R.id.invest_details_radiogroup);
		radioBtn1 = (RadioButton) findViewById(R.id.invest_details_radiobtn1);
		radioBtn2 = (RadioButton) findViewById(R.id.invest_details_radiobtn2);
		mLine1 = findViewById(R.id.details_radiobtn1line);
		mLine2 = findViewById(R.id.details_radiobtn2line);
		// 获取屏幕高宽
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screen_width = dm.widthPixels;
		screen_height = dm.heightPixels;
		Log.e("LLH", new StringBuilder(String.valueOf(screen_height)).toString());
		int[] location = new int[2];
		title_xl.getLocationOnScreen(location);
		// Slides the popup content from one screen height above down to just above title_xl's top
		// edge, over 100 ms.
		animation = new TranslateAnimation(0.0f, 0.0f, -AllMessageActivity.screen_height, location[1] -4);
		animation.setDuration(100);

	}

	private void initData() {
		// The request builders treat mLine2 alpha 0 as the first tab being active, so this starts
		// the screen on that tab.
		mLine2.setAlpha(0.0f);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// Every tab switch swaps which underline is visible and then reloads page 0 with
				// the new newstype.
				switch (checkedId) {
				case R.id.invest_details_radiobtn1:
					mLine1.setAlpha(100.0f);
					mLine2.setAlpha(0.0f);
					getNetReProductList();
					break;
				case R.id.invest_details_radiobtn2:
					mLine2.setAlpha(100.0f);
					mLine1.setAlpha(0.0f);
					getNetReProductList();
					break;

				default:
					break;
				}
			}
		});

		title_xl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// While no categories have loaded, a tap fetches them again instead of opening an
				// empty popup; a successful fetch also reloads the list.
				if (tmodel.size() == 0) {
					GetNewsLx();
				} else {
					showPupupWindow();
				}
				

			}
		});
		llback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getDataServer();

			}
		});
		mUnreadMessageAdapter = new UnreadMessageAdapter(this,
				mUnreadMessageList);
		refreshListView.setAdapter(mUnreadMessageAdapter);
		refreshListView.setOnRefreshListener(new RefreshListView.OnRefreshListener() {

			@Override
			public void onPullRefresh() {
				requestDataFromServer(false);
			}

			@Override
			public void onLoadingMore() {
				requestDataFromServer(true);
			}
		});
		refreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The list index is position - 1, so row position 1 maps to
				// mUnreadMessageList.get(0).
				if (radioBtn1.isChecked()) {
					if (mUnreadMessageList1.size() == 0) {
						mUnreadMessageList1.add(mUnreadMessageList
								.get(position - 1));
					} else {
						// 仅记录尚未记录的消息
						if (!mUnreadMessageList1.contains(mUnreadMessageList
								.get(position - 1))) {
							mUnreadMessageList1.add(mUnreadMessageList
									.get(position - 1));
						}
					}
				}

			}
		});

	}

	private void showPupupWindow() {
		// The popup, its list and its adapter are built only on the first call and reused
		// afterwards, while the listeners are set again on every call.
		if (mPopupWindow == null) {
			showPupWindow = LayoutInflater.from(this).inflate(
					R.layout.ppwd_all_messages, null);
			initPopuWindow(showPupWindow);
			groupListView = (ListView) showPupWindow
					.findViewById(R.id.grop_list);
			groupAdapter = new MessageAdapter(this, tmodel);
			groupListView.setAdapter(groupAdapter);

		}

		groupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				postion = position;
				groupAdapter.setSelectedPosition(position);
				mPopupWindow.dismiss();

			}
		});

		// Any dismissal reloads the list for the current postion, whether it came from picking a
		// row or from closing the popup without a choice.
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				getNetReProductList();
			}
		});
		showPupWindow.setAnimation(animation);
		showPupWindow.startAnimation(animation);
		
		mPopupWindow.showAsDropDown(title_xl, -5, 10);

	}

	public void initPopuWindow(View view) {
		// The popup is sized from the screen size read in initView, so initView must run before
		// the popup is shown.
		mPopupWindow = new PopupWindow(view, AllMessageActivity.screen_width,
				AllMessageActivity.screen_height);
		Log.e("LLH1", new StringBuilder(String.valueOf(screen_height)).toString());
		mPopupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.mypop_bg));
		mPopupWindow.update();
		mPopupWindow.setTouchable(true);
		mPopupWindow.setFocusable(true);
		view.setFocusableInTouchMode(true);
	}

	/***
	 * 二级菜单数据
	 * 
	 * */
	private void getNetReProductList() {

		JSONObject json = Utils.getJson();
		try {
			MyApplication myApplication = MyApplication
					.getInstance();
			myApplication.getLoginInfo().getMobile();
			json.put("mobile", Utils.getUserMobile(this));
			// Resetting pageindex here makes the next load-more ask for page 1.
			pageindex = 0;
			json.put("pageindex", "0");
			json.put("pagesize", "10");

			// Alpha 0 on mLine2 means the first tab, which sends newstype "2"; the second tab
			// sends "1".
			if (mLine2.getAlpha() == 0.0f) {
				json.put("newstype", "2");
			} else {
				json.put("newstype", "1");
			}
			if (tmodel.size() > 0) {
				json.put("typeid", tmodel.get(postion).getTypeid());
			} else {
				// An empty typeid is the same value the "全部" entry carries.
				json.put("typeid", "");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		new NetAsyncTask(this, MsgListData.class, new NetAsyncTask.AsyncThreadInter() {

			@Override
			public void onPreExecute() {

			}

			@Override
			public void onExecuteOK(Object result) {
				MsgListData data = (MsgListData) result;
				// A full reload replaces the list content rather than appending to it.
				mUnreadMessageList.clear();
				mUnreadMessageList.addAll(data.getTmodel().getList());
				mUnreadMessageAdapter.notifyDataSetChanged();
				refreshListView.completeRefresh();
			}

			@Override
			public void onExecuteFail(String errorInfo) {
				mUnreadMessageAdapter.notifyDataSetChanged();
				refreshListView.completeRefresh();
			}
		}, json.toString()).execute(new String[] { "ResSysNews" });
	}

	/**
	 * 一级菜单
	 * 
	 * */

	private void GetNewsLx() {
		new NetAsyncTask(this, GetNewsLx.class, new NetAsyncTask.AsyncThreadInter() {

			@Override
			public void onPreExecute() {

			}

			@Override
			public void onExecuteOK(Object result) {
				// Clearing first keeps repeated loads from stacking duplicate categories.
				tmodel.clear();
				GetNewsLx glx = (GetNewsLx) result;
				ArrayList<NewsLx> tmod = glx.getTmodel();
				NewsLx lx = new NewsLx("", "全部");
				tmodel.add(lx);
				tmodel.addAll(tmod);
				// Loading the category list always triggers a list reload, so the first page waits
				// until the categories have arrived.
				getNetReProductList();
			}

			// On failure tmodel stays empty, so the next tap on title_xl retries the load.
			@Override
			public void onExecuteFail(String errorInfo) {
				// 获取数据失败
			}
		}, "").execute(new String[] { "GetNewsLx" });
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through getDataServer, so read rows are reported before the screen closes. The
		// method returns true for every key code and never calls super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			getDataServer();
		}
		return true;
	}

	/***
	 * 判断是否需要请求服务器更新数据
	 * 
	 * */

	private void getDataServer() {
		// Builds a comma-separated id string, for example sysids a, b and c give "a,b,c".
		String strid = "";
		if (mUnreadMessageList1.size() != 0) {
			for (int i = 0; i < mUnreadMessageList1.size(); i++) {
				if (i == 0) {
					strid = mUnreadMessageList1.get(i).getSysid();
				} else {
					strid = strid + "," + mUnreadMessageList1.get(i).getSysid();
				}

			}

			JSONObject json = Utils.getJson();
			try {
				json.put("mobile", Utils.getUserMobile(this));
				json.put("sysid", strid);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			new NetAsyncTask(this, SetSysNewsIsRead.class, new NetAsyncTask.AsyncThreadInter() {

				@Override
				public void onPreExecute() {

				}

				@Override
				public void onExecuteOK(Object result) {
					// The screen closes whether or not the read report succeeds.
					finish();

				}

				@Override
				public void onExecuteFail(String errorInfo) {
					finish();
				}
			}, json.toString()).execute(new String[] { "SetSysNewsIsRead" });
		} else {
			// With nothing tapped there is nothing to report, so the screen closes at once.
			finish();
		}

	}

	/***
	 * 二级菜单数据
	 * 
	 * */
	private void requestDataFromServer(boolean isLoadingMore) {

		JSONObject json = Utils.getJson();
		try {
			MyApplication myApplication = MyApplication
					.getInstance();
			myApplication.getLoginInfo().getMobile();
			json.put("mobile", Utils.getUserMobile(this));
			// Example: a refresh sends page 0, and two load-mores then send 1 and 2.
			if (isLoadingMore) {
				pageindex++;
				
			} else {
				pageindex = 0;
			}
			json.put("pageindex", pageindex);

			json.put("pagesize", "10");

			if (mLine2.getAlpha() == 0.0f) {
				json.put("newstype", "2");
			} else {
				json.put("newstype", "1");
			}
			if (tmodel.size() > 0) {
				json.put("typeid", tmodel.get(postion).getTypeid());
			} else {
				// Unlike getNetReProductList, the fallback typeid here is "1" when no categories
				// have loaded.
				json.put("typeid", "1");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		new NetAsyncTask(this, MsgListData.class, new NetAsyncTask.AsyncThreadInter() {

			@Override
			public void onPreExecute() {
				

			}

			@Override
			public void onExecuteOK(Object result) {
				MsgListData data = (MsgListData) result;
				// A load-more appends the new page after the existing rows, while a refresh
				// replaces all rows.
				if (isLoadingMore) {
					mUnreadMessageList.addAll(data.getTmodel().getList());

				} else {
					mUnreadMessageList.clear();
					mUnreadMessageList.addAll(data.getTmodel().getList());
				}
				mUnreadMessageAdapter.notifyDataSetChanged();
				refreshListView.completeRefresh();
			}

			@Override
			public void onExecuteFail(String errorInfo) {
				// A failed page is requested again on the next load more.
				if (isLoadingMore) {
					pageindex--;
				}
				mUnreadMessageAdapter.notifyDataSetChanged();
				refreshListView.completeRefresh();
			}
		}, json.toString()).execute(new String[] { "ResSysNews" });
	}

}
