/*
 * Shows a paged list of investment products fetched through NetAsyncTask from "ReProductList",
 * with sort buttons, a filter popup, pull-to-refresh and load-more. Each sort button keeps a
 * next-direction string. Each request builds a JSON body from the filter flags, the chosen filter
 * positions and, except for the start load, whichever sort button is checked. onStart loads the
 * first page by deadline and builds the adapter. Sort taps, popup dismissal and list gestures then
 * refill or extend the one list the adapter shows. The lazily built popup updates its two adapters
 * through a Handler, and tapping a product opens the details screen.
 */
package com.prinerel.frag;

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
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.prinerel.adapter.ChildAdapter;
import com.prinerel.adapter.GroupAdapter;
import com.prinerel.adapter.InvestListAdpter;
import com.prinerel.goldserve.InvestDetailsActivity;
import com.prinerel.goldserve.R;
import com.prinerel.mgr.BaseFragment;
import com.prinerel.model.ReProductList;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.utils.Utils;
import com.prinerel.view.RefreshListView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 理财版
 */
public class InvestTabFragment extends BaseFragment implements View.OnClickListener {



	/**
	 * Its refresh and item listeners are attached only in initData, after the adapter exists.
	 */
	private RefreshListView refreshListView;
	private InvestListAdpter adapter;
	/**
	 * Backing list for the adapter; the start request swaps this reference and rebuilds the
	 * adapter, so the other callbacks change it in place.
	 */
	private ArrayList<ReProductList.ReProduct> list = new ArrayList<ReProductList.ReProduct>();
	private RadioButton inverst_date;// 投资日期
	private RadioButton inverst_rate;// 利益率
	private RadioButton inverst_screen;// 筛选
	private RadioButton inverst_residue;// 剩余
	private RadioGroup rg_group;
	/**
	 * Series, Yield and InvestTime stay null until a child row of that group is tapped, then hold
	 * "1"; they only decide whether serid, yieid and invid are sent.
	 */
	private String Series;
	private String Yield;
	private String InvestTime;

	private View view;
	/**
	 * Filled in onCreateView; used to size the filter popup and to start its drop-in animation one
	 * screen height up.
	 */
	public static int screen_width = 0;// 屏幕宽
	public static int screen_height = 0;// 屏幕高
	/**
	 * Each holds the direction the next tap on that sort button will send, "desc" or "esc"; the
	 * direction in effect is the opposite, recovered with Idesc.
	 */
	private String inverst_rate_below = "desc";
	private String inverst_date_below = "desc";// 投资日期
	private String inverst_residue_below = "desc";// 剩余
	/**
	 * Zero-based index of the last page loaded; load-more asks for page + 1.
	 */
	private int page = 0;
	//=========筛选
	View  showPupWindow =null;
	/**
	 * Index of a group here is leibie and picks the row of childNameArray shown beside it.
	 */
	String[] GroupNameArray = { "系列", "年化收益", "投资时间" };
	/**
	 * Row i lists the choices for group i; the tapped position, not the text, is sent, so the
	 * first choice of each row is sent as 0.
	 */
	String[][] childNameArray = {
			{ "不限","理财专区", "转让专区" },
			{ "不限","6%以内", "6%-10%", "10%-15%", "15%以上" },
			{ "不限", "一个月以内", "1-3个月", "3-6个月", "6-12个月", "12个月以上" }, };

	ListView groupListView = null;
	ListView childListView = null;
	GroupAdapter groupAdapter = null;
	ChildAdapter childAdapter = null;
	PopupWindow mPopupWindow=null;
	private Button mPopSure,mPopClear;
	private View dismissView;
	private Boolean isLoder=true;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_tab_invest, null);
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		screen_width = dm.widthPixels;
		screen_height = dm.heightPixels;
		initView();
		return view;
	}

	/**
	 * 初始换视图
	 */
	private void initView() {
		refreshListView = (RefreshListView) view.findViewById(R.id.list);
		inverst_rate = (RadioButton) view.findViewById(R.id.inverst_rate);
		inverst_date = (RadioButton) view.findViewById(R.id.inverst_date);
		inverst_residue = (RadioButton) view.findViewById(R.id.inverst_residue);
		rg_group = (RadioGroup) view.findViewById(R.id.rg_group);
		inverst_screen = (RadioButton) view.findViewById(R.id.inverst_screen);
		inverst_date.setOnClickListener(this);
		inverst_rate.setOnClickListener(this);
		inverst_residue.setOnClickListener(this);
		inverst_screen.setOnClickListener(this);

		int[] location = new int[2];
		// The drop-in animation ends 4 pixels above the filter button's reported screen position
		// and runs for 100 ms.
		inverst_screen.getLocationOnScreen(location);
		animation = new TranslateAnimation(0.0f, 0.0f, -screen_height,location[1] - 4);
        animation.setDuration(100);

		// Because a CompoundButton toggles before its click listener runs, tapping a different
		// sort button resets all directions here first, so onClick then sends "desc".
		rg_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				 inverst_rate_below = "desc";
			     inverst_date_below = "desc";
			     inverst_residue_below = "desc";
			}
		});
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		adapter = new InvestListAdpter(getActivity(), list);
		refreshListView.setAdapter(adapter);
		refreshListView.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
			@Override
			public void onPullRefresh() { // 下拉加载..
				requestDataFromServer(false);
			}

			@Override
			public void onLoadingMore() { // 上拉加载
				requestDataFromServer(true);
			}
		});
		refreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Row 0 is not treated as a product and rows are shifted by one, so row 1 opens
				// list[0]; rows past list.size() are ignored.
				if (position != 0 && position < list.size() + 1) {
					ReProductList.ReProduct reProduct = list.get(position - 1);
					Intent intent = new Intent();
					intent.setClass(getActivity(), InvestDetailsActivity.class);
					intent.putExtra("Title", reProduct.getTitle());
					intent.putExtra("FinancialId", reProduct.getFinancialId());
					intent.putExtra("type", reProduct.getProType());
					isLoder=false;
					// Request code 1 is the one onActivityResult checks.
					startActivityForResult(intent, 1);

				}
			}
		});
	}


	@Override
	public void onStart() {
		super.onStart();
		// isLoder is false only when returning from the details screen (request code 1), since it
		// is cleared when the details open. That return keeps the current sort and filters
		// instead of resetting to date and reloading. The flag is re-armed for the next start.
		if (isLoder) {
			// If this changes the checked button, the group listener resets the directions to
			// "desc"; the start request always asks for deadline "desc" and then stores "esc" to
			// match.
			inverst_date.setChecked(true);
			getNetReProductListStart();
		}
	 isLoder=true;
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.inverst_date:// 日期
			page = 0;
			// Toggle example: inverst_date_below starts as "desc", so the first tap shows
			// right_bg_selector, requests deadline "desc" and stores "esc"; the next tap shows
			// right_bg_top_selector, requests "esc" and stores "desc".
			if (inverst_date.isChecked()) {
				if (inverst_date_below.equals("esc")) {
					Resources res = getResources();
					Drawable myImage = res
							.getDrawable(R.drawable.right_bg_top_selector);
					inverst_date.setCompoundDrawablesWithIntrinsicBounds(null,
							null, myImage, null);
					// If this request fails, getNetReProduct writes the sent direction back, so
					// the next tap sends the same direction again.
					getNetReProduct("deadline", inverst_date_below);
					inverst_date_below = "desc";
				} else if (inverst_date_below.equals("desc")) {
					Resources res = getResources();
					Drawable myImage = res
							.getDrawable(R.drawable.right_bg_selector);
					inverst_date.setCompoundDrawablesWithIntrinsicBounds(null,
							null, myImage, null);
					getNetReProduct("deadline", inverst_date_below);
					inverst_date_below = "esc";
				}
			}
			break;
		case R.id.inverst_rate: // 收益率
			page = 0;
			// Same toggle as the date button, sorting by "field".
			if (inverst_rate.isChecked()) {
				if (inverst_rate_below.equals("esc")) {
					Resources res = getResources();
					Drawable myImage = res
							.getDrawable(R.drawable.right_bg_top_selector);
					inverst_rate.setCompoundDrawablesWithIntrinsicBounds(null,
							null, myImage, null);
					getNetReProduct("field", inverst_rate_below);
					inverst_rate_below = "desc";
				} else if (inverst_rate_below.equals("desc")) {
					Resources res = getResources();
					Drawable myImage = res
							.getDrawable(R.drawable.right_bg_selector);
					inverst_rate.setCompoundDrawablesWithIntrinsicBounds(null,
							null, myImage, null);
					getNetReProduct("field", inverst_rate_below);
					inverst_rate_below = "esc";
				}
			}

			break;
		case R.id.inverst_residue: // 剩余多少
			page = 0;
			// Same toggle as the date button, sorting by "progress".
			if (inverst_residue.isChecked()) {
				if (inverst_residue_below.equals("esc")) {
					Resources res = getResources();
					Drawable myImage = res
							.getDrawable(R.drawable.right_bg_top_selector);
					inverst_residue.setCompoundDrawablesWithIntrinsicBounds(
							null, null, myImage, null);
					getNetReProduct("progress", inverst_residue_below);
					inverst_residue_below = "desc";
				} else if (inverst_residue_below.equals("desc")) {
					Resources res = getResources();
					Drawable myImage = res
							.getDrawable(R.drawable.right_bg_selector);
					inverst_residue.setCompoundDrawablesWithIntrinsicBounds(
							null, null, myImage, null);
					getNetReProduct("progress", inverst_residue_below);
					inverst_residue_below = "esc";
				}
			}

			break;
		case R.id.inverst_screen: // 筛选
			showPupupWindow();
			break;
		default:
			break;
		}
	}

	public void initPopuWindow(View view) {
		// Sized to the whole screen recorded in onCreateView and made focusable so it takes key
		// and touch input while shown.
		mPopupWindow = new PopupWindow(view, screen_width, screen_height);
        mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.mypop_bg)); 
        mPopupWindow.update(); 
        mPopupWindow.setTouchable(true); 
        mPopupWindow.setFocusable(true); 
        view.setFocusableInTouchMode(true); 
	}

	  /**
	    *  Translate 动画
	    */
	   TranslateAnimation animation ;
	private void showPupupWindow() {
		// The popup view, list views and adapters are built on the first open only; later opens
		// reuse them, keeping earlier highlights.
		if (mPopupWindow == null) {
			showPupWindow = LayoutInflater.from(getActivity())
					.inflate(R.layout.bottom_layout, null);
			initPopuWindow(showPupWindow);
             dismissView=showPupWindow.findViewById(R.id.dismiss_pop);
			groupListView = (ListView) showPupWindow.findViewById(R.id.listView1);
			childListView = (ListView) showPupWindow.findViewById(R.id.listView2);
			mPopSure=(Button) showPupWindow.findViewById(R.id.sure_pop);
			mPopClear=(Button) showPupWindow.findViewById(R.id.pop_clear);
			groupAdapter = new GroupAdapter(getActivity(),GroupNameArray);
			childAdapter = new ChildAdapter(getActivity());
			groupListView.setAdapter(groupAdapter);
			childListView.setAdapter(childAdapter);
			// 第一次进来的时候默认刷新第一组子list
			childAdapter.setChildData(childNameArray[0]);
		}
		
		 
		//按钮监听
		 mPopSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			
				// Any dismissal runs onDismiss, which reloads the list.
				mPopupWindow.dismiss();
			}
		});
		 mPopClear.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					 // Clearing sets all three positions to 0, the first choice of each group; the
					 // flag strings keep their values, so groups picked before are still sent, now
					 // as 0.
					 serid = 0;
					 yieid = 0;
					 invid = 0;
			            childAdapter.setSelectedChildPosition(0);
			            Message msg = new Message();
			            msg.what = 10;
			            // Message 10 only refreshes both adapters; arg1 is not read for it.
			            msg.arg1 = leibie;
			            handler.sendMessage(msg);
					mPopupWindow.dismiss();
				}
			});
		 dismissView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
		groupListView.setOnItemClickListener(new MyItemClick());
		childListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// Stores the tapped position for the open group and sets that group's flag so it
				// is sent; nothing is requested until the popup closes.
				if (leibie == 0) {// 系列
					Series = "1";
					serid = position;
				}
				if (leibie == 1) {// 收益
					Yield = "1";
					yieid = position;
				}
				if (leibie == 2) {// 时间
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
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				
				// Reloads with the current filters and sort whichever way the popup was closed.
				getNetReProductList();
				inverst_screen.setChecked(false);
			}
			
		});
		showPupWindow.setAnimation(animation);
		showPupWindow.startAnimation(animation);
		// Drops the full-screen popup below the filter button, offset 5 pixels left and 10 down.
		mPopupWindow.showAsDropDown(inverst_screen, -5, 10);
	}
    /**
     * Start load: first page of five with any saved filters, always by deadline "desc", ignoring
     * which sort button is checked.
     */
    private void getNetReProductListStart(){
    	getResources();
		JSONObject json = Utils.getJson();
		try {   
			        json.put("Pageindex", "0");
			        json.put("PageSize", "5"); 
			        if (!TextUtils.isEmpty(Series)) {
						json.put("Series", serid);
					}
					if (!TextUtils.isEmpty(Yield)) {
						json.put("Yield", yieid);
					}
					if (!TextUtils.isEmpty(InvestTime)) {
						json.put("InvestTime", invid);
					}
			        json.put("Order", "deadline");
            	    json.put("EscType", "desc");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new NetAsyncTask(getActivity(), ReProductList.class,
				new NetAsyncTask.AsyncThreadInter() {
					@Override
					public void onPreExecute() {
					}

					@Override
					public void onExecuteOK(Object o) {
						ReProductList reProductList = (ReProductList) o;
						// The old list is emptied before the reference is swapped to the server's
						// list; initData then builds a new adapter and re-registers the list
						// listeners on each successful start.
						list.clear();
						list = reProductList.getTmodel();
						initData();
						Resources res = getResources();
						Drawable myImage = res
								.getDrawable(R.drawable.right_bg_selector);
						inverst_date.setCompoundDrawablesWithIntrinsicBounds(
								null, null, myImage, null);
					    // "esc" is the next direction for the date button, matching the "desc"
					    // just loaded.
					    inverst_date_below = "esc";
					}

					@Override
					public void onExecuteFail(String errorInfo) {
						// On failure the adapter is still built over the current list so the list
						// listeners exist.
						initData();
					}
				}, json.toString()).execute("ReProductList");
    }
	/**
	 * Reload after the popup closes: first page with current filters; Idesc turns the checked
	 * button's stored next direction into the one on display, e.g. stored "esc" sends "desc".
	 */
	private void getNetReProductList() {
		JSONObject json = Utils.getJson();
		try {
			json.put("Pageindex", "0");
			json.put("PageSize", "5");
			if (!TextUtils.isEmpty(Series)) {
				json.put("Series", serid);
			}
			if (!TextUtils.isEmpty(Yield)) {
				json.put("Yield", yieid);
			}
			if (!TextUtils.isEmpty(InvestTime)) {
				json.put("InvestTime", invid);
			}
			// With no sort button checked no Order is sent; later checks here overwrite Order and
			// EscType.
			if (inverst_date.isChecked()) {
				json.put("Order", "deadline");
				json.put("EscType",Idesc(inverst_date_below));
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
		new NetAsyncTask(getActivity(), ReProductList.class,new NetAsyncTask.AsyncThreadInter() {
					@Override
					public void onPreExecute() {
					}
                    @Override
					public void onExecuteOK(Object o) {
						ReProductList reProductList = (ReProductList) o;
						// The adapter is missing if the start request has not finished yet;
						// initData creates it before the list is used.
						if(adapter==null){
							initData();
						}
						list.clear();
						// When the message is the no-data text, tmodel is not read and the list
						// stays empty.
						if (!reProductList.getMessage().equals("暂无数据")) {
							list.addAll(reProductList.getTmodel());
						}
						adapter.notifyDataSetChanged();
						refreshListView.completeRefresh();
					}
					@Override
					public void onExecuteFail(String errorInfo) {
						if(adapter==null){
							initData();
						}
						list.clear();
						adapter.notifyDataSetChanged();
						refreshListView.completeRefresh();
					}
				}, json.toString()).execute("ReProductList");
	}

	/**
	 * Request for a sort tap: first page with current filters and the passed direction; Order in
	 * the body comes from the checked button, while the Order argument is only read on failure.
	 */
	private void getNetReProduct(final String Order, final String EscType) {
		page = 0;
		JSONObject json = Utils.getJson();
		try {
			json.put("Pageindex", "0");
			json.put("PageSize", "5");
			if (!TextUtils.isEmpty(Series)) {
				json.put("Series", serid);
			}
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
		new NetAsyncTask(getActivity(), ReProductList.class,
				new NetAsyncTask.AsyncThreadInter() {
					@Override
					public void onPreExecute() {
					}

					@Override
					public void onExecuteOK(Object o) {
						ReProductList reProductList = (ReProductList) o;
						if(adapter==null){
							initData();
						}
						list.clear();
						list.addAll(reProductList.getTmodel());
						adapter.notifyDataSetChanged();
						refreshListView.completeRefresh();
					}

					@Override
					public void onExecuteFail(String errorInfo) {
						// Sets the tapped button's stored direction back to the one sent, so the
						// next tap retries it.
						if (Order.equals("deadline")) {
							inverst_date_below = EscType;
						} else if (Order.equals("field")) {
							inverst_rate_below = EscType;
						} else if (Order.equals("progress")) {
							inverst_residue_below = EscType;
						}
					}
				}, json.toString()).execute("ReProductList");
	}

	//===============================================================================================
	// PopupWindow start
	
	class MyItemClick implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			groupAdapter.setSelectedPosition(position);
			// leibie decides which of serid, yieid or invid a later child tap writes.
			leibie = position;
			if (childAdapter == null) {
				childAdapter = new ChildAdapter(getActivity());
				childListView.setAdapter(childAdapter);
			}
			// Restores the highlight saved for this group, 0 if none was picked.
			if (leibie == 0) {// 系列
				childAdapter.setSelectedChildPosition(serid);
			}
			if (leibie == 1) {// 收益
				childAdapter.setSelectedChildPosition(yieid);
			}
			if (leibie == 2) {// 时间
				childAdapter.setSelectedChildPosition(invid);
			}
			// Message 20 swaps the child list to this group's choices; position stays 0 to 2
			// because the group list has three names.
			Message msg = new Message();
			msg.what = 20;
			msg.arg1 = position;
			handler.sendMessage(msg);
		}
	}

	/**
	 * Group shown in the popup: 0 series, 1 yield, 2 time.
	 */
	private int leibie = 0;
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		// Case 20 loads the names of group arg1 before refreshing; case 10 only refreshes.
		@Override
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
			default:
			}
		}
	};
	/**
	 * Chosen child positions for series, yield and time; each is sent only when its flag string is
	 * set.
	 */
	private int serid=0;
	private int yieid=0;
	private int invid=0;
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is the details launch; this keeps isLoder true so later starts reload.
		if(requestCode==1){
			
			isLoder=true;
		}
	}
	/**
	 * 切换升序、降序
	 */
	private String Idesc1(String desc){
		// Keeps "desc" and maps any other value to "esc".
		return desc.equals("desc")? "desc" : "esc";
	}
	private String Idesc(String desc){
		// Gives the opposite of the stored next direction, the one in effect: "desc" gives "esc",
		// anything else "desc".
		return desc.equals("desc")? "esc" : "desc";
	}
	// PopupWindow end
	// ==========================end 筛选=======================
	
	// ==========================网络请求数据=======================
	/**
	 * 下拉刷新和上拉加载
	 */
	private void requestDataFromServer(final boolean isLoadingMore) {
		JSONObject json = Utils.getJson();
		if (isLoadingMore) { // 加载更多
			// Advanced before sending; from 0 the request asks for "1", and a failed request steps
			// back to 0.
			page++;
			try {
				json.put("PageSize", 5);
				json.put("PageIndex", page + "");
				if (!TextUtils.isEmpty(Series)) {
					json.put("Series", serid);
				}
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
		else{
			
			try {
				json.put("PageSize", 5);
				json.put("PageIndex", 0);
				if (!TextUtils.isEmpty(Series)) {
					json.put("Series", serid);
				}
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
		new NetAsyncTask(getActivity(), ReProductList.class,new NetAsyncTask.AsyncThreadInter() {
			@Override
			public void onPreExecute() {
			}

			@Override
			public void onExecuteOK(Object o) {
				ReProductList reProductList = (ReProductList) o;
				ArrayList<ReProductList.ReProduct> tmodel = reProductList.getTmodel();
				if (isLoadingMore) { 
					// An empty page only shows a toast; nothing is appended.
					if (tmodel.size() == 0) {
						Toast.makeText(getActivity(), "没有更多的数据了",Toast.LENGTH_SHORT).show();
					}
					list.addAll(tmodel);
					adapter.notifyDataSetChanged();
					refreshListView.completeRefresh();
				}
				else {
					// A refresh returns paging to the first page.
					page=0;
					list.clear();
					list.addAll(tmodel);
					adapter.notifyDataSetChanged();
					refreshListView.completeRefresh();
				}
			}

			@Override
			public void onExecuteFail(String errorInfo) {
				if (isLoadingMore) {
					// Undoes the increment so the same page is asked for next time.
					page--;
				}
				adapter.notifyDataSetChanged();
				refreshListView.completeRefresh();
			}
		},json.toString(),false).execute("ReProductList");
	}
	
	
}
