/*
 * Shows a pull-to-refresh list of series-2 products, one page at a time. The user can sort it by
 * deadline, rate or progress, and filter it by the yield and investment-time bands chosen in a
 * popup. Every query is a JSON request built from shared state: the checked sort button, that
 * button's direction field, the filter flags and indexes, and the page counter. NetAsyncTask posts
 * the request under "ReProductList", and its callbacks refill the shared list behind the adapter.
 * initData, called from the first load's callbacks in onStart, creates that adapter and wires the
 * list listeners. A Handler keeps the popup's two lists in step with the chosen group and child.
 */
package com.prinerel.goldserve;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.Toast;

import com.prinerel.adapter.ChildAdapter;
import com.prinerel.adapter.GroupAdapter;
import com.prinerel.adapter.InvestListAdpter;
import com.prinerel.mgr.BaseActivity;
import com.prinerel.model.ReProductList;
import com.prinerel.model.ReProductList.ReProduct;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.net.NetAsyncTask.AsyncThreadInter;
import com.prinerel.utils.Utils;
import com.prinerel.view.RefreshListView;
import com.prinerel.view.RefreshListView.OnRefreshListener;
import com.prinerel.view.TitleView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <br>
 * 功能说明: 转让专区列表
 */
@SuppressWarnings("deprecation")
public class InvestZRActivity extends BaseActivity implements OnClickListener {
	/**
	 * Handles a tap on the group list. The position becomes leibie, which is 0 for the yield group
	 * and 1 for the time group, matching GroupNameArray. The child highlight is restored from the
	 * index saved for that group, and message 20 makes the handler load that group's child labels.
	 */
	class MyItemClick implements OnItemClickListener {
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
			groupAdapter.setSelectedPosition(position);
			leibie = position;
			if (childAdapter == null) {
				childAdapter = new ChildAdapter(InvestZRActivity.this);
				childListView.setAdapter(childAdapter);
			}
			// Only groups 0 and 1 have a saved child index; yieid and invid keep each group's
			// choice while the user switches between groups.
			if (leibie == 0) {
				childAdapter.setSelectedChildPosition(yieid);
			}
			if (leibie == 1) {
				childAdapter.setSelectedChildPosition(invid);
			}

			// The child rows are swapped through the handler, which indexes childNameArray with
			// arg1, so arg1 must be 0 or 1.
			Message msg = new Message();
			msg.what = 20;
			msg.arg1 = position;
			handler.sendMessage(msg);
		}

	}
	/**
	 * Screen size in pixels, set in onCreate; it sizes the popup to the full screen and sets where
	 * its drop-in animation starts.
	 */
	public static int screen_width = 0;
	public static int screen_height = 0;
	private InvestListAdpter adapter;
	/**
	 * Backing list of the adapter. Callbacks clear and refill it in place so the adapter keeps the
	 * same object; only the first load replaces it, and that happens before the adapter is built.
	 */
	private ArrayList<ReProduct> list = new ArrayList<ReProduct>();
	private RadioButton inverst_rate;
	private RadioButton inverst_date;
	private RadioButton inverst_residue;
	private RadioGroup rg_group;
	private RadioButton inverst_screen;
	/**
	 * Each direction field holds the direction to send on the next tap of its button, not the one
	 * last sent; Idesc inverts it to get the direction in effect.
	 */
	private String inverst_rate_below = "desc";// 升降序
	private String inverst_date_below = "desc";// 升降序
	private String inverst_residue_below = "desc";// 升降序
	private RefreshListView refreshListView;
	/**
	 * Index of the last page loaded; load-more increments it, while a sort or refresh resets it to
	 * 0.
	 */
	private int page = 0;
	View showPupWindow = null;
	/**
	 * Group labels; entry i pairs with row i of childNameArray, and i is the value leibie holds.
	 */
	String GroupNameArray[] = { "年化收益", "投资时间" };
	// 子列表标题
	String childNameArray[][] = {
			{ "不限", "6%以内", "6%-10%", "10%-15%", "15%以上" },
			{ "不限", "一个月以内", "1-3个月", "3-6个月", "6-12个月", "12个月以上" } };
	TranslateAnimation animation;
	ListView groupListView = null;
	ListView childListView = null;
	GroupAdapter groupAdapter = null; // 组列表适配器
	ChildAdapter childAdapter = null; // 子列表适配器
	PopupWindow mPopupWindow = null;
	/**
	 * When false, the next onStart skips the first load; onStart sets it back to true right after
	 * checking it.
	 */
	private Boolean isLoder = true;
	private View dismissView;
	private Button mPopSure;
	private Button mPopClear;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zrzq);
		initTitleView();
		// The metrics must be read before initView, which builds the popup animation from
		// screen_height.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screen_width = dm.widthPixels;
		screen_height = dm.heightPixels;
		initView();
	}

	private void initView() {
		refreshListView = (RefreshListView) findViewById(R.id.list);
		inverst_rate = (RadioButton) findViewById(R.id.inverst_rate);
		inverst_date = (RadioButton) findViewById(R.id.inverst_date);
		inverst_residue = (RadioButton) findViewById(R.id.inverst_residue);
		rg_group = (RadioGroup) findViewById(R.id.rg_group);
		inverst_screen = (RadioButton) findViewById(R.id.inverst_screen);
		inverst_date.setOnClickListener(this);
		inverst_rate.setOnClickListener(this);
		inverst_residue.setOnClickListener(this);
		inverst_screen.setOnClickListener(this);

		// The animation moves the popup content from one screen height above down to the filter
		// button's vertical screen position, less 4 pixels, over 100 ms.
		int[] location = new int[2];
		inverst_screen.getLocationOnScreen(location);
		animation = new TranslateAnimation(0.0f, 0.0f, -screen_height,
				location[1] - 4);
		animation.setDuration(100);
		// Switching the checked sort button resets all three directions to "desc", so a newly
		// chosen button first sends "desc". A CompoundButton changes its checked state before its
		// click listener runs, so this reset happens before onClick reads the field.
		rg_group.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			public void onCheckedChanged(RadioGroup group, int checkedId) {
				inverst_rate_below = "desc";
				inverst_date_below = "desc";
				inverst_residue_below = "desc";
			}
		});
	}

	private void initTitleView() {
		TitleView mTitleView = (TitleView) findViewById(R.id.titleview);
		mTitleView.setTitleName("转让专区");
		mTitleView.setBack(new TitleView.ITitleView() {

			@Override
			public void onCallback() {
				InvestZRActivity.this.finish();
			}
		}, R.drawable.xbmp_title_back);
	}

	/**
	 * Builds the adapter over the current list and wires pull-to-refresh, load-more and row taps.
	 * It is called from the first load's callbacks, or from a sort result if no adapter exists
	 * yet.
	 */
	private void initData() {
		adapter = new InvestListAdpter(InvestZRActivity.this, list);
		refreshListView.setAdapter(adapter);
		refreshListView.setOnRefreshListener(new OnRefreshListener() {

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
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 and positions past the data rows are not product rows, so data row i
				// maps to list index i - 1. For example, with 5 products, positions 1 to 5 map to
				// indexes 0 to 4, and positions 0 and 6 are ignored.
				if(position==0 || position>= list.size()+1){
					return;
				}
				ReProduct proproduct = list.get(position - 1);
				String flag = proproduct.getFinancialState();
				String rate = proproduct.getProgressValue();
				String type = proproduct.getProType();
				// Only a product whose financial state is "2" and whose progress is not "100"
				// opens the detail screen; other taps do nothing.
				if ("2".equals(flag) && !"100".equals(rate)) {
					Intent intent = new Intent();
					intent.setClass(InvestZRActivity.this,InvestDetailsActivity.class);
					intent.putExtra("Title", proproduct.getTitle());
					intent.putExtra("FinancialId",proproduct.getFinancialId());
					intent.putExtra("type", type);
					isLoder = false;
					startActivityForResult(intent, 1);
				}
			}
		});
	}

	@Override
	public void onStart() {
		super.onStart();
		// Checking the date button fires the group listener, which resets every direction to
		// "desc", so the checked button matches the deadline-descending first request.
		if (isLoder) {
			inverst_date.setChecked(true);
			getNetReProductListStart();
		}
		isLoder = true;
	}

	/**
	 * Each sort button sends the direction stored in its field and then flips it, so repeated taps
	 * alternate. For example, a field of "desc" sends "desc", shows right_bg_selector and stores
	 * "esc"; the next tap sends "esc", shows right_bg_top_selector and stores "desc". page is
	 * reset because the sorted result replaces the list from page 0.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.inverst_date:
				page = 0;
				if (inverst_date.isChecked()) {
					if (inverst_date_below.equals("esc")) {
						Resources res = getResources();
						Drawable myImage = res
								.getDrawable(R.drawable.right_bg_top_selector);
						inverst_date.setCompoundDrawablesWithIntrinsicBounds(null,
								null, myImage, null);
						getNetReProduct("deadline", inverst_date_below);
						inverst_date_below = "desc";
					} else {
						if (inverst_date_below.equals("desc")) {
							Resources res = getResources();
							Drawable myImage = res
									.getDrawable(R.drawable.right_bg_selector);
							inverst_date.setCompoundDrawablesWithIntrinsicBounds(null,
									null, myImage, null);
							getNetReProduct("deadline", inverst_date_below);
							inverst_date_below = "esc";
						}
					}

				}
				break;
			case R.id.inverst_rate:
				page = 0;
				if (inverst_rate.isChecked()) {
					if (inverst_rate_below.equals("esc")) {
						Resources res = getResources();
						Drawable myImage = res
								.getDrawable(R.drawable.right_bg_top_selector);
						inverst_rate.setCompoundDrawablesWithIntrinsicBounds(null,
								null, myImage, null);
						getNetReProduct("field", inverst_rate_below);
						inverst_rate_below = "desc";
					} else {
						if (inverst_rate_below.equals("desc")) {
							Resources res = getResources();
							Drawable myImage = res
									.getDrawable(R.drawable.right_bg_selector);
							inverst_rate.setCompoundDrawablesWithIntrinsicBounds(null,
									null, myImage, null);
							getNetReProduct("field", inverst_rate_below);
							inverst_rate_below = "esc";
						}
					}
				}
				break;
			case R.id.inverst_residue:
				page = 0;
				if (inverst_residue.isChecked()) {
					if (inverst_residue_below.equals("esc")) {
						Resources res = getResources();
						Drawable myImage = res
								.getDrawable(R.drawable.right_bg_top_selector);
						inverst_residue.setCompoundDrawablesWithIntrinsicBounds(null,
								null, myImage, null);
						getNetReProduct("progress", inverst_residue_below);
						inverst_residue_below = "desc";
					} else {
						if (inverst_residue_below.equals("desc")) {
							Resources res = getResources();
							Drawable myImage = res
									.getDrawable(R.drawable.right_bg_selector);
							inverst_residue.setCompoundDrawablesWithIntrinsicBounds(null,
									null, myImage, null);
							getNetReProduct("progress", inverst_residue_below);
							inverst_residue_below = "esc";
						}
					}

				}
				break;
			case R.id.inverst_screen:
				showPupupWindow();
				break;
		}
	}

	public void initPopuWindow(View view) {
		// The popup covers the whole screen and is made focusable and touchable so its lists and
		// buttons receive input.
		mPopupWindow = new PopupWindow(view, screen_width,
				screen_height);
		mPopupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.mypop_bg));
		mPopupWindow.update();
		mPopupWindow.setTouchable(true);
		mPopupWindow.setFocusable(true);
		view.setFocusableInTouchMode(true);
	}

	private void showPupupWindow() {
		// The popup and its two lists are built once, on first use, and the child list starts on
		// the yield labels. The listeners below are set again on every call, replacing the earlier
		// ones.
		if (mPopupWindow == null) {
			showPupWindow = LayoutInflater.from(this).inflate(
					R.layout.bottom_layout, null);
			initPopuWindow(showPupWindow);
			dismissView = showPupWindow.findViewById(R.id.dismiss_pop);
			groupListView = (ListView) showPupWindow
					.findViewById(R.id.listView1);
			childListView = (ListView) showPupWindow
					.findViewById(R.id.listView2);
			mPopSure = (Button) showPupWindow.findViewById(R.id.sure_pop);
			mPopClear = (Button) showPupWindow.findViewById(R.id.pop_clear);
			groupAdapter = new GroupAdapter(this, GroupNameArray);
			childAdapter = new ChildAdapter(this);
			groupListView.setAdapter(groupAdapter);
			childListView.setAdapter(childAdapter);
			childAdapter.setChildData(childNameArray[0]);
		}


		// Sure only closes the popup; the dismiss listener then runs the filtered request.
		mPopSure.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
		// Clear resets both saved child indexes to 0, the first label of each row. Yield and
		// InvestTime keep any value already set, so later requests send those filters as 0.
		mPopClear.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				yieid=0;
				invid=0;
				childAdapter.setSelectedChildPosition(0);
				Message msg = new Message();
				msg.what = 10;
				msg.arg1 = leibie;
				handler.sendMessage(msg);
				mPopupWindow.dismiss();
			}
		});


		dismissView.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});

		groupListView.setOnItemClickListener(new MyItemClick());
		// A child tap sets the flag for the current group, so that group's index is sent from now
		// on, and records the index. For example, tapping the third yield label gives Yield "1"
		// and yieid 2. Message 10 then redraws both lists.
		childListView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// 组位置0为年化收益，1为投资时间
				if (leibie == 0) {
					Yield = "1";
					yieid = position;
				}
				if (leibie == 1) {
					InvestTime = "1";
					invid = position;
				}
				childAdapter.setSelectedChildPosition(position);
				Message msg = new Message();
				msg.what = 10;
				msg.arg1 = position;
				handler.sendMessage(msg);
			}
		});
		// Closing the popup with Sure, Clear or the dismiss area reruns the query with the current
		// filters and sort, then unchecks the filter button.
		mPopupWindow.setOnDismissListener(new OnDismissListener() {
			public void onDismiss() {
				getNetReProductList();
				inverst_screen.setChecked(false);
			}
		});
		showPupWindow.setAnimation(animation);
		showPupWindow.startAnimation(animation);
		mPopupWindow.showAsDropDown(inverst_screen, -5, 10);
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 10:
					childAdapter.notifyDataSetChanged();
					groupAdapter.notifyDataSetChanged();
					break;

				case 20:
					childAdapter.setChildData(childNameArray[msg.arg1]);
					childAdapter.notifyDataSetChanged();
					groupAdapter.notifyDataSetChanged();
					break;
			}
		}
	};
	/**
	 * Group shown in the popup: 0 for yield, 1 for investment time.
	 */
	private int leibie = 0;
	/**
	 * Both start null, so each filter is left out of requests until a child of its group is
	 * chosen; after that it is "1" and the index is sent.
	 */
	private String Yield, InvestTime;
	/**
	 * Chosen child index for each group, sent as the filter value; 0 is the first label.
	 */
	private int yieid = 0;
	private int invid = 0;
	private  int serid = 2;//转让专区为2

	/**
	 * 首次加载转让专区列表
	 */
	private void getNetReProductListStart() {
		Resources res = getResources();
		// The first load always asks for page 0 of 5 items ordered by deadline descending, plus
		// any filter already chosen.
		JSONObject json = Utils.getJson();
		try {
			json.put("Pageindex", "0");
			json.put("PageSize", "5");
			json.put("Series", serid);// 转让专区
			if (!TextUtils.isEmpty(Yield)) {
				json.put("Yield", yieid);
			}
			if (!TextUtils.isEmpty(InvestTime)) {
				json.put("InvestTime", invid);
			}
			json.put("Order", "deadline");// 字段
			json.put("EscType", "desc");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		new NetAsyncTask(this, ReProductList.class,
				new AsyncThreadInter() {

					@Override
					public void onPreExecute() {
					}

					@Override
					public void onExecuteOK(Object result) {
						ReProductList reProductList = (ReProductList) result;
						// The field is pointed at the response's list before initData builds the
						// adapter on it, so the adapter and later callbacks share that object.
						list.clear();
						list = reProductList.getTmodel();
						initData();
						Resources res = getResources();
						Drawable myImage = res
								.getDrawable(R.drawable.right_bg_selector);
						inverst_date.setCompoundDrawablesWithIntrinsicBounds(null,
								null, myImage, null);
						// Storing "esc" makes the next date tap send "esc", and makes Idesc return
						// "desc" for refresh and load-more, matching this request.
						inverst_date_below = "esc";
					}

					@Override
					public void onExecuteFail(String errorInfo) {
						// The adapter is built even on failure, so refresh, sort and filter
						// callbacks still have a list and adapter to update.
						initData();
					}
				}, json.toString()).execute("ReProductList");
	}

	/**
	 * 投资筛选
	 */
	private void getNetReProductList() {
		// Filter query for page 0 with the current filters and the checked button's order. Idesc
		// turns the stored next direction into the one in effect; for example, a stored "esc"
		// sends "desc".
		JSONObject json = Utils.getJson();
		try {
			json.put("Pageindex", "0");
			json.put("PageSize", "5");
			json.put("Series", serid);// 转让专区
			if (!TextUtils.isEmpty(Yield)) {
				json.put("Yield", yieid);
			}
			if (!TextUtils.isEmpty(InvestTime)) {
				json.put("InvestTime", invid);
			}
			if (inverst_date.isChecked()) {
				json.put("Order", "deadline");
				json.put("EscType", Idesc(inverst_date_below));
			}
			if (inverst_rate.isChecked()) {
				json.put("Order", "field");
				json.put("EscType", Idesc(inverst_rate_below));
			}
			if (inverst_residue.isChecked()) {
				json.put("Order", "progress");
				json.put("EscType", Idesc(inverst_residue_below));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new NetAsyncTask(this, ReProductList.class,
				new AsyncThreadInter() {

					@Override
					public void onPreExecute() {
					}

					@Override
					public void onExecuteOK(Object result) {
						ReProductList reProductList = (ReProductList) result;
						list.clear();
						// When the response message is the no-data text, the list stays empty
						// instead of taking the response's product list.
						if(!reProductList.getMessage().equals("暂无数据")){
							list.addAll(reProductList.getTmodel());
						}
						adapter.notifyDataSetChanged();
						refreshListView.completeRefresh();
					}

					@Override
					public void onExecuteFail(String errorInfo) {
						// On failure the list is emptied and the refresh state is ended.
						list.clear();
						adapter.notifyDataSetChanged();
						refreshListView.completeRefresh();
					}
				}, json.toString()).execute("ReProductList");
	}

	/**
	 * 排序
	 */
	private void getNetReProduct(String Order, String EscType) {
		// Order in the request comes from whichever sort button is checked, and EscType from the
		// argument, which onClick passes before flipping its field.
		page = 0;
		JSONObject json = Utils.getJson();
		try {
			json.put("Pageindex", "0");
			json.put("PageSize", "5");
			json.put("Series", serid);// 转让专区
			if (!TextUtils.isEmpty(Yield)) {
				json.put("Yield", yieid);
			}
			if (!TextUtils.isEmpty(InvestTime)) {
				json.put("InvestTime", invid);
			}
			if (inverst_date.isChecked()) {
				json.put("Order", "deadline");
				json.put("EscType", EscType);
			}
			if (inverst_rate.isChecked()) {
				json.put("Order", "field");
				json.put("EscType", EscType);
			}
			if (inverst_residue.isChecked()) {
				json.put("Order", "progress");
				json.put("EscType", EscType);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new NetAsyncTask(this, ReProductList.class,
				new AsyncThreadInter() {

					@Override
					public void onPreExecute() {
					}

					@Override
					public void onExecuteOK(Object result) {
						ReProductList reProductList = (ReProductList) result;
						// A sort can finish before the first load has built the adapter, so
						// initData is called first in that case.
						if (adapter == null) {
							initData();
						}
						list.clear();
						list.addAll(reProductList.getTmodel());
						adapter.notifyDataSetChanged();
						refreshListView.completeRefresh();
					}

					@Override
					public void onExecuteFail(String errorInfo) {

					}
				}, json.toString()).execute("ReProductList");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1) {
			// Opening the detail screen (request code 1) makes the next onStart skip the
			// reload. This keeps the current sort, filter and loaded pages. The result re-arms it.
			isLoder = true;
		}
	}

	/**
	 * Returns "desc" for "desc" and "esc" for any other value.
	 */
	private String Idesc1(String desc) {
		String str = "";
		if (desc.equals("desc")) {
			str = "desc";
		} else {
			str = "esc";
		}
		return str;
	}

	/**
	 * Inverts a stored next direction into the direction in effect: "desc" gives "esc", and
	 * anything else gives "desc".
	 */
	private String Idesc(String desc) {
		String str = "";
		if (desc.equals("desc")) {
			str = "esc";
		} else {
			str = "desc";
		}
		return str;
	}

	/**
	 * 数据加载
	 *
	 * @param isLoadingMore
	 */
	private void requestDataFromServer(boolean isLoadingMore) {
		// Load-more asks for the next page and appends it; pull-to-refresh asks for page 0 and
		// replaces the list. Both send the current filters and the checked button's direction
		// through Idesc.
		JSONObject json = Utils.getJson();
		if (isLoadingMore) {
			// page is advanced before the request and stepped back in onExecuteFail, so a failed
			// load-more retries the same page. For example, page 2 becomes 3, the request fails,
			// and page returns to 2.
			page++;
			try {
				json.put("PageSize", 5);
				json.put("PageIndex", page + "");
				json.put("Series", serid);// 转让专区
				if (!TextUtils.isEmpty(Yield)) {
					json.put("Yield", yieid);
				}
				if (!TextUtils.isEmpty(InvestTime)) {
					json.put("InvestTime", invid);
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			if (inverst_date.isChecked()) {

				try {
					json.put("Order", "deadline");
					json.put("EscType", Idesc(inverst_date_below));
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
			if (inverst_rate.isChecked()) {
				try {
					json.put("Order", "field");
					json.put("EscType", Idesc(inverst_rate_below));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if (inverst_residue.isChecked()) {
				try {
					json.put("Order", "progress");
					json.put("EscType", Idesc(inverst_residue_below));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			try {
				json.put("PageSize", 5);
				json.put("PageIndex", 0);
				json.put("Series", serid);// 转让专区
				if (!TextUtils.isEmpty(Yield)) {
					json.put("Yield", yieid);
				}
				if (!TextUtils.isEmpty(InvestTime)) {
					json.put("InvestTime", invid);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (inverst_date.isChecked()) {
				try {
					json.put("Order", "deadline");
					json.put("EscType", Idesc(inverst_date_below));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if (inverst_rate.isChecked()) {
				try {
					json.put("Order", "field");
					json.put("EscType", Idesc(inverst_rate_below));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if (inverst_residue.isChecked()) {
				try {
					json.put("Order", "progress");
					json.put("EscType", Idesc(inverst_residue_below));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		new NetAsyncTask(this, ReProductList.class,
				new AsyncThreadInter() {

					@Override
					public void onPreExecute() {
					}

					@Override
					public void onExecuteOK(Object result) {
						ReProductList reProductList = (ReProductList) result;
						ArrayList<ReProduct> tlist = reProductList.getTmodel();
						// An empty page shows a toast and still ends the loading state, with page
						// left advanced.
						if (isLoadingMore) {
							if (tlist.size() == 0) {
								Toast.makeText(InvestZRActivity.this, "没有更多的数据了", Toast.LENGTH_SHORT)
										.show();
							}
							list.addAll(tlist);
							adapter.notifyDataSetChanged();
							refreshListView.completeRefresh();

						} else {
							// A refresh restarts paging from 0, so the next load-more asks for
							// page 1.
							page = 0;
							list.clear();
							list.addAll(tlist);
							adapter.notifyDataSetChanged();
							refreshListView.completeRefresh();
						}
					}

					@Override
					public void onExecuteFail(String errorInfo) {
						if (isLoadingMore) {
							page--;
						}
						adapter.notifyDataSetChanged();
						refreshListView.completeRefresh();
					}
				}, json.toString(), false).execute("ReProductList");

	}
	
}
