/*
 * Shows the signed-in user's investments in one paged, pull-to-refresh list that switches between
 * three data sets: running investments (all, or only transferred debts) and finished investments.
 * Two flags choose the data set, and each data set has its own adapter and backing list, created
 * once in initXLV. Every fetch posts a JSON request through NetAsyncTask and, on success, appends
 * the returned rows to that backing list, fills the summary amounts and advances a page counter.
 * The tab, radio and date-filter handlers only reset state and start the matching fetch. The first
 * load happens in onStart, which runs after onCreate has set a default date range.
 */
package com.prinerel.goldserve;

import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.prinerel.adapter.MineInvestFinishAdapter;
import com.prinerel.adapter.MineInvestRunningAllAdapter;
import com.prinerel.adapter.MineInvestRunningTransferAdapter;
import com.prinerel.dialog.ListDialog;
import com.prinerel.dialog.ListDialog.ICallBack;
import com.prinerel.mgr.BaseActivity;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.MineInvestFinishData;
import com.prinerel.model.MineInvestFinishItem;
import com.prinerel.model.MineInvestFinishModel;
import com.prinerel.model.MineInvestRunningAllData;
import com.prinerel.model.MineInvestRunningAllModel;
import com.prinerel.model.MineInvestRunningAllModelList;
import com.prinerel.model.MineInvestRunningAllModelListItem;
import com.prinerel.model.MineInvestRunningTransferData;
import com.prinerel.model.MineInvestRunningTransferItem;
import com.prinerel.model.MineInvestRunningTransferTmodel;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.net.NetAsyncTask.AsyncThreadInter;
import com.prinerel.utils.Utils;
import com.prinerel.view.XListView;
import com.prinerel.view.XListView.IXListViewListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的投资（MineInvestActivity）
 */
public class MineInvestActivity extends BaseActivity{
	/**
	 * Top tab selector. 0 shows the running views (radio group plus preset time filter); 1 shows
	 * finished projects with start and end date pickers.
	 */
	private int mProgressStatus = 0; // 项目状态  0投资中 1已完结
	/**
	 * Only meaningful while mProgressStatus is 0. It picks between the all-investments request and
	 * the transfer request, and the matching adapter.
	 */
	private int mTypeStatus = 0; // 项目状态 下 状态  0所有投资 1债权转让
	private XListView mXLV;
	
    private MineInvestRunningAllAdapter mMineInvestRunningAllAdapter; // 所有投资列表
    
    private MineInvestFinishAdapter mMineInvestFinishAdapter; // 完结项目
    
    private MineInvestRunningTransferAdapter mMineInvestRunningTransferAdapter; // 债权转让项目
    
    /**
     * Next page to request for the running lists. The all and transfer fetches share this counter,
     * so every switch between them resets it to 0 first.
     */
    private int pageRunningIndex = 0; // 页码
    
    /**
     * Next page to request for the finished list. It is reset to 0 whenever that list is cleared
     * and grows by one for each non-empty page received.
     */
    private int pageFinishIndex = 0;
    
    /**
     * year, month and day seed both DatePickerDialogs. month is zero-based, as Calendar.MONTH
     * returns it.
     */
    private int year;
    
    private int month;
    
    private int day;
    
    private RadioGroup group;  
    
    /**
     * Current date filter, read by every refresh and load-more. Preset values use yyyy-MM-dd;
     * picker values are built by hand without zero padding. An empty string makes the fetch
     * methods fall back to the last two years.
     */
    private   String endtime,starttime ;
    
    /**
     * Value from the latest all-investments response, handed to the all-investments adapter after
     * each refresh.
     */
    private String  RedTax;
    
    /**
     * The three lists are the adapters' backing data. Clearing one and then calling refresh on its
     * adapter is how a view is emptied before page 0 is fetched again.
     */
    private ArrayList<MineInvestRunningAllModelListItem> mRunningAllList =  new ArrayList<MineInvestRunningAllModelListItem>();
    
    ArrayList<MineInvestFinishItem> mFinishList =  new ArrayList<MineInvestFinishItem>();
    
    ArrayList<MineInvestRunningTransferItem> mRunningTransferList =  new ArrayList<MineInvestRunningTransferItem>();
    
	/**
	 * Builds the tab, radio and filter handlers, then the list. It only sets the default range of
	 * the last two years and loads nothing, because onStart always follows and performs the first
	 * fetch.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_mine_invest);
		initTitle();
		initRadioGroup();
		((TextView)findViewById(R.id.indsbj).findViewById(R.id.tvname)).setText("待收本金（元）");
		((TextView)findViewById(R.id.indssy).findViewById(R.id.tvname)).setText("待收收益（元）");
		// The left filter cell acts differently per tab. On the running tab it offers presets that
		// reload at once. On the finished tab it opens a date picker that only stores the start
		// date, which takes effect on the next pull-refresh or load-more.
		findViewById(R.id.intyper).findViewById(R.id.rltime).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mProgressStatus == 0){ 
					
					// The label array here must stay in the same order as the one in onCallBack
					// and as the switch cases, because position indexes all three.
					final ListDialog listDialog = new ListDialog(MineInvestActivity.this,
							"选择交易时间", new String[] { "今天", "7天", "1个月", "3个月",
									"全部" });
					listDialog.setonClick(new ICallBack() {

								@Override
								public void onCallBack(int position) {
									((TextView)findViewById(R.id.intyper).findViewById(R.id.tvtime))
								.setText(new String[] { "今天", "7天","1个月", "3个月", "全部" }[position]);	
									
									 // The year, month and day fields are also updated here, so
									 // later date pickers open on today.
									 SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
									 Calendar c = Calendar.getInstance();
									 year= c.get(Calendar.YEAR); // 获取年
									 month= c.get(Calendar.MONTH); // 获取月份
									 day = c.get(Calendar.DATE); // 获取日
									
									// Each case sets endtime to today and moves the calendar back
									// to get starttime. For example, choosing 7 days from the 10th
									// gives a range from the 3rd to the 10th. Case 0 sets YEAR to
									// its own value, so starttime equals endtime and the range
									// covers today only.
									switch (position) {
									case 0:
										endtime= formatter.format(c.getTime());
										int mCurrentDate = c.get(Calendar.YEAR);
										c.set(Calendar.YEAR, mCurrentDate);
										starttime = formatter.format(c.getTime());
										break;
									case 1:
										endtime= formatter.format(c.getTime());
										c.add(Calendar.DATE, -7);
										starttime = formatter.format(c.getTime());
										break;
									case 2:
										endtime= formatter.format(c.getTime());
										c.add(Calendar.MONTH, -1);
										starttime = formatter.format(c.getTime());
										break;
									case 3:
										endtime= formatter.format(c.getTime());
										c.add(Calendar.MONTH, -3);
										starttime = formatter.format(c.getTime());
										break;
									// The "all" choice is two years back, the same span the fetch
									// methods use when a date is empty.
									case 4:
										endtime= formatter.format(c.getTime());
										int mCurrentDate1 = c.get(Calendar.YEAR);
										c.set(Calendar.YEAR, mCurrentDate1-2);
										starttime = formatter.format(c.getTime());
										break;
									}

									// A new range starts from page 0 with an empty list. Without
									// clearing, the new rows would be appended after rows from the
									// old range.
									mRunningAllList.clear();
									pageRunningIndex = 0;
									setRunningAllData(starttime,endtime,String.valueOf(pageRunningIndex));
								}
							});
					
					listDialog.show();
				}else{
					// Finished tab only. The picked date is written as year-(month+1)-day, because
					// DatePicker months start at 0.
					DatePickerDialog dpd = new DatePickerDialog(MineInvestActivity.this, 
							 new OnDateSetListener() {
								@Override
								public void onDateSet(DatePicker arg0, int year,
										int month, int day) {
									((TextView)findViewById(R.id.intyper).findViewById(R.id.tvtime)).setText(year+"-"+(month+1)+"-"+day);
									starttime=year+"-"+(month+1)+"-"+day;
									
								}
							}, year, month, day);

							    dpd.show();
				}
	
			}
		});
		// The right cell holds the end-date picker. initInfoMoneyView makes it visible only on the
		// finished tab, so it is only reachable there.
		findViewById(R.id.intyper).findViewById(R.id.rltradetype).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				DatePickerDialog dpd = new DatePickerDialog(MineInvestActivity.this, 
						 new OnDateSetListener() {
							@Override
							public void onDateSet(DatePicker arg0, int year,
									int month, int day) {
								((TextView)findViewById(R.id.intyper).findViewById(R.id.tvtradetype)).setText(year+"-"+(month+1)+"-"+day);
								endtime=year+"-"+(month+1)+"-"+day;
								
							}
						}, year, month, day);

						    dpd.show();
	
			}
		});
		// Starting state matches the running tab: the divider and the end-date cell are hidden.
		findViewById(R.id.vline).setVisibility(View.GONE);
		findViewById(R.id.intyper).findViewById(R.id.rltradetype).setVisibility(View.INVISIBLE);
		initXLV();

		 // Default range: endtime is today and starttime is the same calendar day two years
		 // earlier. It is formatted as yyyy-MM-dd, like the presets.
		 SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		 Calendar c = Calendar.getInstance();
		 year= c.get(Calendar.YEAR); // 获取年
		 month= c.get(Calendar.MONTH); // 获取月份
		 day = c.get(Calendar.DATE); // 获取日
		 endtime= formatter.format(c.getTime());
		 
		 int mCurrentDate = c.get(Calendar.YEAR);
		 c.set(Calendar.YEAR, mCurrentDate-2);
		 starttime = formatter.format(c.getTime());
	}

	
	/**
	 * Runs on first show and again whenever the activity returns to the foreground. It discards
	 * the shown rows and reloads page 0 of whichever data set the flags select, keeping the
	 * current date filter.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		
		    if(mProgressStatus == 0){ // 投资中
		    	if(mTypeStatus == 0){ // 所有
		    		pageRunningIndex = 0;
		    		mRunningAllList.clear();
		    		// Refreshing with the emptied list clears the stale rows at once, before the
		    		// network reply arrives.
		    		mMineInvestRunningAllAdapter.refresh(mRunningAllList);
		    		setRunningAllData(starttime,endtime,String.valueOf(pageRunningIndex));
		    	}else{ // 债权转让 
		    		pageRunningIndex = 0;
		    		mRunningTransferList.clear();
		    		mMineInvestRunningTransferAdapter.refresh(mRunningTransferList);
		    		setRunningTransferData(String.valueOf(pageRunningIndex));
		    	}
		    }else{ // 完结
				pageFinishIndex = 0;
				mFinishList.clear();
				mMineInvestFinishAdapter.refresh(mFinishList);
				setFinishData(starttime,endtime,String.valueOf(pageFinishIndex));
		    }
	}

	/**
	 * 债权转让 投资数据
	 */
	private void setRunningTransferData(String pageindex) {
		
		// Requests transferred-debt investments. No date range is sent, which is why the radio
		// handler hides the filter row for this view.
		JSONObject json = Utils.getJson();
		try {
			json.put("mobile", Utils.getUserMobile(this));
			json.put("pageindex", pageindex);
			// Five rows per page. pageindex is sent as a string and pagesize as a number.
			json.put("pagesize", 5);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		NetAsyncTask mNetAsyncTask = new NetAsyncTask(this, MineInvestRunningTransferData.class,
				new AsyncThreadInter() {

					@Override
					public void onPreExecute() {
					}

					@Override
					public void onExecuteOK(Object data) {

						// On success the summary amounts are replaced and the rows are appended.
						// The page counter only moves past a page that held rows, so an empty
						// reply makes the next load-more ask for the same page again.
						MineInvestRunningTransferData mMineInvestRunningTransferData = (MineInvestRunningTransferData) data;

						MineInvestRunningTransferTmodel tmodel = mMineInvestRunningTransferData.getTmodel();
						
						((TextView)findViewById(R.id.indsbj).findViewById(R.id.tvmoney)).setText(tmodel.getCollectprincipal());
						((TextView)findViewById(R.id.indssy).findViewById(R.id.tvmoney)).setText(tmodel.getCollectinterest());
						
						List<MineInvestRunningTransferItem> list = tmodel.getList();

						mRunningTransferList.addAll(list);
						mMineInvestRunningTransferAdapter.refresh(mRunningTransferList);

						onStopLoad();
						
						if(list.size() != 0){
							pageRunningIndex++;
						}else{
							MyApplication.getInstance().showToastShort("没有数据了亲");
						}
					}

					@Override
					public void onExecuteFail(String error) {
						onStopLoad();
					}
				}, json.toString());

		// The server method name is passed to execute. Its result is parsed into the class given
		// to the constructor above.
		mNetAsyncTask.execute("GetOverransfer");
	}

	/**
	 * 完结项目
	 */
	private void setFinishData(String starttime,String endtime,String pageindex) {
		
		   // The parameters shadow the fields, so these defaults apply to this request only.
		   // starttime and endtime stay empty, and each later call falls back again.
		   SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			 Calendar c = Calendar.getInstance();
				if(TextUtils.isEmpty(endtime)){
				endtime = formatter.format(c.getTime());
			}
			if(TextUtils.isEmpty(starttime)){
				int mCurrentDate = c.get(Calendar.YEAR);
				c.set(Calendar.YEAR, mCurrentDate-2);
				starttime = formatter.format(c.getTime());
			}
		JSONObject json = Utils.getJson();
		try {
			json.put("mobile", Utils.getUserMobile(this));
			// type "0" asks GetMyInvestment for finished projects; setRunningAllData sends "1" for
			// running ones.
			json.put("type", "0");
			json.put("endtime", endtime);
			json.put("begintime", starttime);
			json.put("pageindex", pageindex);
			json.put("pagesize", 5);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		NetAsyncTask mNetAsyncTask = new NetAsyncTask(this,
				MineInvestFinishData.class, new AsyncThreadInter() {

					@Override
					public void onPreExecute() {
					}

					@Override
					public void onExecuteOK(Object data) {
						
							// For finished projects the two amount fields show totals, under the
							// cumulative labels set in initInfoMoneyView.
							MineInvestFinishData mMineInvestFinishData = (MineInvestFinishData) data;

							MineInvestFinishModel tmodel = mMineInvestFinishData.getTmodel();
							
							((TextView)findViewById(R.id.indsbj).findViewById(R.id.tvmoney)).setText(tmodel.getCollectprincipal());
							((TextView)findViewById(R.id.indssy).findViewById(R.id.tvmoney)).setText(tmodel.getCollectinterest());
							
							List<MineInvestFinishItem> list = tmodel.getList();

							mFinishList.addAll(list);
							mMineInvestFinishAdapter.refresh(mFinishList);
							
							onStopLoad();
							
							if(list.size() != 0){
								pageFinishIndex++;
							}else{
								MyApplication.getInstance().showToastShort("没有数据了亲");
							}


					}

					@Override
					public void onExecuteFail(String error) {
						
						onStopLoad();
					}
				}, json.toString());

		mNetAsyncTask.execute("GetMyInvestment");
	}

	/**
	 * 全部投资项目
	 */
	private void setRunningAllData(String starttime, String endtime, String pageindex) {
   
	   // Same empty-date fallback as setFinishData. With both dates empty, the request covers
	   // today back to the same day two years earlier.
	   SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		 Calendar c = Calendar.getInstance();
		if(TextUtils.isEmpty(endtime)){
			endtime = formatter.format(c.getTime());
		}
		if(TextUtils.isEmpty(starttime)){
			int mCurrentDate = c.get(Calendar.YEAR);
			c.set(Calendar.YEAR, mCurrentDate-2);
			starttime = formatter.format(c.getTime());
		}
		 
		JSONObject json = Utils.getJson();
		try {
			json.put("mobile", Utils.getUserMobile(this));
			json.put("type", "1");
			json.put("endtime", endtime);
			json.put("begintime", starttime);
			json.put("pageindex", pageindex);
			json.put("pagesize", 5);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		NetAsyncTask mNetAsyncTask = new NetAsyncTask(this,
				MineInvestRunningAllData.class, new AsyncThreadInter() {

					@Override
					public void onPreExecute() {
					}

					@Override
					public void onExecuteOK(Object data) {
						
							MineInvestRunningAllData mMineInvestRunningAllData = (MineInvestRunningAllData) data;

							// Besides the rows, this reply fills the counts shown on both radio
							// buttons, so the transfer count is visible before that view is
							// opened.
							MineInvestRunningAllModel tmodel = mMineInvestRunningAllData.getTmodel();
							
							((TextView)findViewById(R.id.rb0)).setText("全部（"+tmodel.getTotal()+"）");
							((TextView)findViewById(R.id.rb1)).setText("已转让（"+tmodel.getTranfercount()+"）");
							
							// Amounts and rows for this view come from the nested alllist object,
							// not directly from tmodel as in the other two responses.
							MineInvestRunningAllModelList alllist = tmodel.getAlllist();
							
							((TextView)findViewById(R.id.indsbj).findViewById(R.id.tvmoney)).setText(alllist.getCollectprincipal());
							((TextView)findViewById(R.id.indssy).findViewById(R.id.tvmoney)).setText(alllist.getCollectinterest());
							
							List<MineInvestRunningAllModelListItem> list = alllist.getList();

							mRunningAllList.addAll(list);
							RedTax = tmodel.getRedTax();
							mMineInvestRunningAllAdapter.refresh(mRunningAllList);
							// RedTax is set after refresh, so the adapter gets the latest value
							// even when the page adds no rows.
							mMineInvestRunningAllAdapter.setRedTax(RedTax);
							onStopLoad();
							
							if(list.size() != 0){
								pageRunningIndex++;
							}else{
								MyApplication.getInstance().showToastShort("没有数据了亲");
							}

					}

					@Override
					public void onExecuteFail(String error) {
						
						onStopLoad();
					}
				}, json.toString());
		// Only this fetch turns off the task's dialog flag. The other two leave it as NetAsyncTask
		// sets it.
		mNetAsyncTask.isShowDialog = false;
		mNetAsyncTask.execute("GetMyInvestment");

	}
  
	
	/**
	 * 列表控件
	 */
	private void initXLV() {
		
		mXLV = (XListView) findViewById(R.id.xlv);
		
		mMineInvestRunningAllAdapter = new MineInvestRunningAllAdapter(this,mRunningAllList);

		mMineInvestRunningTransferAdapter = new MineInvestRunningTransferAdapter(this,mRunningTransferList);
		
		mMineInvestFinishAdapter = new MineInvestFinishAdapter(this,mFinishList);
		
		mXLV.setAdapter(mMineInvestRunningAllAdapter);

		mXLV.setPullLoadEnable(true);
		mXLV.setPullRefreshEnable(true);
		// Pull-to-refresh clears the current data set and restarts at page 0. Load-more sends the
		// current counter, which the success callbacks advance.
		mXLV.setXListViewListener(new IXListViewListener() {

			@Override
			public void onRefresh() {
				if(mProgressStatus == 0){ // 投资中
					if(mTypeStatus == 0){ // 所有
						mRunningAllList.clear();
						pageRunningIndex = 0;
						setRunningAllData(starttime,endtime,String.valueOf(pageRunningIndex));
					}else{ // 债权转让 
						mRunningTransferList.clear();
						pageRunningIndex = 0;
						setRunningTransferData(String.valueOf(pageRunningIndex));

					}
				}else{ // 完结
					mFinishList.clear();
					pageFinishIndex = 0;
					setFinishData(starttime,endtime,String.valueOf(pageFinishIndex));
				}
			}

			@Override
			public void onLoadMore() {
				if(mProgressStatus == 0){ // 投资中
					if(mTypeStatus == 0){ // 所有
						setRunningAllData(starttime,endtime,String.valueOf(pageRunningIndex));
					}else{ // 债权转让 
						setRunningTransferData(String.valueOf(pageRunningIndex));
					}
				}else{ // 完结
					// The finished list sends the picked dates; an empty date falls back to the
					// last two years.
					setFinishData(starttime,endtime,String.valueOf(pageFinishIndex));
				}

			}
		});
		
		mXLV.setPullRefreshEnable(true);
	}
	
	/**初始化控件**/
	private void initTitle(){
		// Wires the back and help buttons and the two top tabs. Each tab handler does nothing when
		// its tab is already active, which avoids a duplicate reload.
		TextView mTVRunning = (TextView)findViewById(R.id.tvrunning);
		final TextView mTVFinish = (TextView)findViewById(R.id.tvfinish);
		ImageView ivBack=(ImageView)findViewById(R.id.ivback);
		ivBack.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		findViewById(R.id.ivmore).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The help screen needs a login; without one, the login screen opens instead.
				if (MyApplication.getInstance().getLoginInfo() == null) { // 未登录
					startActivity(new Intent(MineInvestActivity.this, LoginActivity.class));
					return;
				}else{
					startActivity(new Intent(MineInvestActivity.this, NewHelpActivity.class));
				}
			}
		});
		mTVRunning.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mProgressStatus != 0){
					// Both running lists are cleared because initInfoMoneyView reloads whichever
					// one mTypeStatus selects, starting at page 0.
					mRunningAllList.clear();
					mRunningTransferList.clear();
					mTVFinish.setBackgroundResource(R.drawable.title_tab_right);
					v.setBackgroundColor(getResources().getColor(R.color.white_00ffffff));
					mTVFinish.setTextColor(getResources().getColor(R.color.white_ffffff));
					((TextView) v).setTextColor(getResources().getColor(R.color.red_dd3818));
					
					// The flag must be set before initInfoMoneyView, because the list handlers and
					// onStart read it to choose the data set.
					mProgressStatus = 0;
					findViewById(R.id.llgroup).setVisibility(View.VISIBLE);
					findViewById(R.id.viewgroup).setVisibility(View.VISIBLE);
					initInfoMoneyView(findViewById(R.id.indsbj),findViewById(R.id.indssy),mProgressStatus);
				}
			}
		});
		
		mTVFinish.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mProgressStatus != 1){
					mFinishList.clear();
					mTVRunning.setBackgroundResource(R.drawable.title_tab_left);
					v.setBackgroundColor(getResources().getColor(R.color.white_00ffffff));
					((TextView) v).setTextColor(getResources().getColor(R.color.red_dd3818));
					mTVRunning.setTextColor(getResources().getColor(R.color.white_ffffff));
					
					// Hiding llgroup and viewgroup removes the all/transfer choice, which finished
					// projects don't use.
					mProgressStatus = 1;
					findViewById(R.id.llgroup).setVisibility(View.GONE);
					findViewById(R.id.viewgroup).setVisibility(View.GONE);
					initInfoMoneyView(findViewById(R.id.indsbj),findViewById(R.id.indssy),mProgressStatus);
				}
			}
		});
	}

	/**
	 * @param mProgress 0 投资中 1完结
	 */
	private void initInfoMoneyView(View view0, View view1,  int mProgress) {
		switch (mProgress) {
		case 0:
			((TextView)view0.findViewById(R.id.tvname)).setText("待收本金（元）");
			((TextView)view1.findViewById(R.id.tvname)).setText("待收收益（元）");
			// Only the page counter is reset here; the caller has already cleared the list being
			// reloaded.
			pageRunningIndex = 0;
			findViewById(R.id.vline).setVisibility(View.GONE);
			findViewById(R.id.intyper).findViewById(R.id.rltradetype).setVisibility(View.INVISIBLE);
			starttime = "";
			endtime = "";
			((TextView)findViewById(R.id.intyper).findViewById(R.id.tvtime)).setText("交易类型");
			// Keeps the running sub-view that was last chosen, so returning to this tab shows
			// transfers if that radio button was checked.
			switch (mTypeStatus) {
			case 0:
				mXLV.setAdapter(mMineInvestRunningAllAdapter);
				setRunningAllData(starttime,endtime,String.valueOf(pageRunningIndex));
				break;
			case 1:
				mXLV.setAdapter(mMineInvestRunningTransferAdapter);
				setRunningTransferData(String.valueOf(pageRunningIndex));
				break;
			}
			break;
		case 1:
			((TextView)view0.findViewById(R.id.tvname)).setText("累计投资本金（元）");
			((TextView)view1.findViewById(R.id.tvname)).setText("累计赚取收益（元）");
			pageFinishIndex = 0;
			findViewById(R.id.vline).setVisibility(View.VISIBLE);
			findViewById(R.id.intyper).findViewById(R.id.rltradetype).setVisibility(View.VISIBLE);
			starttime = "";
			endtime = "";
			((TextView)findViewById(R.id.intyper).findViewById(R.id.tvtime)).setText("开始时间");
			((TextView)findViewById(R.id.intyper).findViewById(R.id.tvtradetype)).setText("结束时间");
			
			mXLV.setAdapter(mMineInvestFinishAdapter);
			// Empty strings pass straight to the two-year default in setFinishData; the fields
			// were also emptied just above.
			setFinishData("","",String.valueOf(pageFinishIndex));
			break;

		default:
			break;
		}
	}
	
	
	/**
	 * 添加标签控件设置点击事件
	 */
	private void initRadioGroup(){

		group = (RadioGroup)findViewById(R.id.rg_group);  
		 
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {  
		    
		    public void onCheckedChanged(RadioGroup arg0, int arg1) {  
		
		    	int radioButtonId = arg0.getCheckedRadioButtonId();   
		        
		        switch(radioButtonId)    
		        {    
		          case R.id.rb0:    
		        	if(mTypeStatus != 0){
		        		// The all view shows the time filter row again, because its request sends
		        		// a date range.
		        		findViewById(R.id.intyper).setVisibility(View.VISIBLE);
		        		pageRunningIndex = 0;
			        	mRunningAllList.clear();
		        		mXLV.setAdapter(mMineInvestRunningAllAdapter);
		        		setRunningAllData(starttime,endtime,String.valueOf(pageRunningIndex));
		        		// The flag is updated after the fetch is started. The fetch itself takes
		        		// its dates and page number as arguments, not from this flag.
		        		mTypeStatus = 0;
		        	}
		            break;    
		          case R.id.rb1:    
		        	if(mTypeStatus != 1){
		        		mXLV.setAdapter(mMineInvestRunningTransferAdapter);
				        // Hidden because the transfer request ignores dates.
				        findViewById(R.id.intyper).setVisibility(View.GONE);
				        pageRunningIndex = 0;
				    	mRunningTransferList.clear();
		        		setRunningTransferData(String.valueOf(pageRunningIndex));
				        mTypeStatus = 1;
		        	}
		            break;  
		        }  
		    }});  
	}
	
	/**
	 * 设置加载或者刷新完成
	 */
	public void onStopLoad() {
		// Guards against calls made before initXLV has assigned the list view.
		if (mXLV != null) {
			mXLV.stopLoadMore();
			mXLV.stopLoadNoMore();
			mXLV.stopRefresh();
		}
	}

	
}
