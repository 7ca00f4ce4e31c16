/*
 * Lists transactions for one of three query types (earnings "1", transfer in "2", transfer out
 * "3") in pages of 15, with pull-to-refresh and load-more. mList is shared with NbbDetailAdapter:
 * every callback mutates it and then calls notifyDataSetChanged. Choosing a tab calls
 * netNbbDetail, which reloads page 0 and records the type in the type field. The refresh and
 * load-more callbacks call requestDataFromServer, which reads that field together with page. The
 * order onCreate needs is initView, which creates the list and adapter, before initDate, which
 * uses them and sends the first request.
 */
package com.prinerel.goldserve;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.prinerel.adapter.NbbDetailAdapter;
import com.prinerel.mgr.BaseActivity;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.LoginModel;
import com.prinerel.model.NbbGetList;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.utils.Utils;
import com.prinerel.view.RefreshListView;
import com.prinerel.view.TitleView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class NbbDetailActivity extends BaseActivity {

	private RadioGroup radioGroup;
	private RadioButton nbb_radiobtn1, nbb_radiobtn2, nbb_radiobtn3;
	private View nbb_details_radiobtn1line, nbb_details_radiobtn2line, nbb_details_radiobtn3line;

	private RefreshListView list_detail;
	private TextView tv_jl; // 提示信息

	/**
	 * Backing list handed to the adapter in initView; it is always mutated in place, never
	 * reassigned.
	 */
	private ArrayList<NbbGetList.Nbbdata> mList;
	private NbbDetailAdapter nbbDetailAdapter;

	
	private static final String  TYPE_SY = "1" ; //收益
	private static final String TYPE_ZR = "2"; //转入
	private static final String TYPE_ZC = "3"; //转出
	
	/**
	 * Query type read by requestDataFromServer; tab changes update it, so refresh and load-more
	 * stay on the selected tab.
	 */
	private String type = TYPE_SY;
	
	private LoginModel loginInfo;
	
	/**
	 * Zero-based index of the last page requested; it goes up on load-more, goes back down when
	 * that fails, and returns to 0 on a tab change or refresh.
	 */
	private int page = 0; //记录列表的页码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nbb_detail);

		initTitleView();
		initView();
		initDate();
	}

	private void initTitleView() {
		TitleView mTitleView = (TitleView) findViewById(R.id.titleview);
		mTitleView.setTitleName("明细");
		mTitleView.setBack(new TitleView.ITitleView() {

			@Override
			public void onCallback() {
				NbbDetailActivity.this.finish();
			}
		}, R.drawable.xbmp_title_back);
	}

	private void initDate() {
		
		//1、获取LoginInfo
		loginInfo = MyApplication.getInstance().getLoginInfo();
		//2、初始化网络数据
		netNbbDetail(TYPE_SY); // 获取网络数据 并更新view
		/* 设置adapter的type */
		nbbDetailAdapter.setType(TYPE_SY); // 收益
		// Only the first tab's underline stays visible at start, matching the earnings request
		// sent above.
		nbb_details_radiobtn2line.setAlpha(0.0f);
		nbb_details_radiobtn3line.setAlpha(0.0f);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkID) {
				// Each case shows its own underline, hides the other two, reloads page 0 for its
				// type and stores the type for later paging.
				switch (checkID) {
				case R.id.nbb_radiobtn1:
					nbb_details_radiobtn1line.setAlpha(100.0f);
					nbb_details_radiobtn2line.setAlpha(0.0f);
					nbb_details_radiobtn3line.setAlpha(0.0f);
					
					// 获取网络数据 并更新view
					netNbbDetail(TYPE_SY);
					/* 设置adapter的type */
					nbbDetailAdapter.setType(TYPE_SY);
					type = TYPE_SY;
					break;
				case R.id.nbb_radiobtn2:
					nbb_details_radiobtn2line.setAlpha(100.0f);
					nbb_details_radiobtn1line.setAlpha(0.0f);
					nbb_details_radiobtn3line.setAlpha(0.0f);
					
					// 获取网络数据 并更新view
					netNbbDetail(TYPE_ZR);
					/* 设置adapter的type */
					nbbDetailAdapter.setType(TYPE_ZR);
					type = TYPE_ZR;
					break;
				case R.id.nbb_radiobtn3:
					nbb_details_radiobtn3line.setAlpha(100.0f);
					nbb_details_radiobtn2line.setAlpha(0.0f);
					nbb_details_radiobtn1line.setAlpha(0.0f);
					
					// 获取网络数据 并更新view
					netNbbDetail(TYPE_ZC);
					/* 设置adapter的type */
					nbbDetailAdapter.setType(TYPE_ZC);
					type = TYPE_ZC;
					break;

				}

			}
		});
	}


	/**
	 * 获取网络数据并更新view
	 * 
	 * @param type 查询数据的类型
	 */
	private void netNbbDetail(String type) {
		// 重新从第1页开始，加载更多时从这里继续
		page = 0;
		JSONObject json = Utils.getJson();
		try {
			json.put("mobile", loginInfo.getMobile());
			json.put("queryType", type);
			json.put("PageIndex", 0); // 页码，如果0表示第1页
			json.put("PageSize", 15); // 每页最大条数
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		new NetAsyncTask(this, NbbGetList.class, new NetAsyncTask.AsyncThreadInter() {

			@Override
			public void onPreExecute() {
			}

			@Override
			public void onExecuteOK(Object bean) {
				// Replaces rather than appends, so switching tabs never mixes rows of different
				// types.
				NbbGetList getList = (NbbGetList) bean;
				mList.clear();
				mList.addAll(getList.getTmodel());
				if (mList.size() == 0) {
					tv_jl.setVisibility(View.VISIBLE);
				} else {
					tv_jl.setVisibility(View.GONE);
				}
				nbbDetailAdapter.notifyDataSetChanged();
			}

			@Override
			public void onExecuteFail(String errorInfo) {
				
				// After the clear the list is always empty, so a failed load always shows the
				// empty hint.
				mList.clear();
				if (mList.size() == 0) {
					tv_jl.setVisibility(View.VISIBLE);
				} else {
					tv_jl.setVisibility(View.GONE);
				}
				nbbDetailAdapter.notifyDataSetChanged();
			}

		}, json.toString()).execute("GetList");
	}
	

	private void initView() {
		radioGroup = (RadioGroup) findViewById(R.id.nbb_radiogroup);
		nbb_radiobtn1 = (RadioButton) findViewById(R.id.nbb_radiobtn1);
		nbb_radiobtn2 = (RadioButton) findViewById(R.id.nbb_radiobtn2);
		nbb_radiobtn3 = (RadioButton) findViewById(R.id.nbb_radiobtn3);
		nbb_details_radiobtn1line = findViewById(R.id.nbb_details_radiobtn1line);
		nbb_details_radiobtn2line = findViewById(R.id.nbb_details_radiobtn2line);
		nbb_details_radiobtn3line = findViewById(R.id.nbb_details_radiobtn3line);

		list_detail = (RefreshListView) findViewById(R.id.list_detail);

		tv_jl = (TextView) findViewById(R.id.tv_jl);

		mList = new ArrayList<NbbGetList.Nbbdata>();
		nbbDetailAdapter = new NbbDetailAdapter(this, mList);
		list_detail.setAdapter(nbbDetailAdapter);
		
		/*设置下拉刷新、上拉加载  回调*/
		list_detail.setOnRefreshListener(new RefreshListView.OnRefreshListener() {

			@Override
			public void onPullRefresh() {
				//下拉刷新 请求数据 如果成功 清除 mList的所有数据 插入新数据 
				//清空页码page=0
				requestDataFromServer(false);
			}

			@Override
			public void onLoadingMore() {
				//网络请求更多的数据 成功 mList.add(Object)
				requestDataFromServer(true);
			}
		});

	}
	
	
	/**
	 *  根据页码请求更多数据
	 *  @param isLoadingMore 是否是加载更多 true 加载更多
	 */
	private void requestDataFromServer(final boolean isLoadingMore) {
		
		JSONObject json = Utils.getJson();
		
		// Load-more asks for the next page, while a refresh goes back to 0; for example, after two
		// load-mores page is 2 and the request sends PageIndex 2.
		page = isLoadingMore?page+1:0;
		try {
			json.put("mobile", loginInfo.getMobile());
			json.put("queryType", type);
			json.put("PageIndex",page); // 页码，如果0表示第1页
			json.put("PageSize", 15); // 每页最大条数
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		new NetAsyncTask(this, NbbGetList.class, new NetAsyncTask.AsyncThreadInter() {

			@Override
			public void onPreExecute() {
			}

			@Override
			public void onExecuteOK(Object bean) {
				NbbGetList getList = (NbbGetList) bean;

				
				if(isLoadingMore){
					// An empty page shows a toast, but the spinner is still cleared and nothing is
					// appended.
					if(getList.getTmodel().size()==0){
						Toast.makeText(NbbDetailActivity.this, "没有更多的数据了", Toast.LENGTH_SHORT).show();
					}
					mList.addAll(getList.getTmodel());
					nbbDetailAdapter.notifyDataSetChanged();
					list_detail.completeRefresh(); //加载更多完毕
				}else{
					// A refresh replaces the list with page 0 and shows or hides the empty hint to
					// match.
					page = 0; //记录列表的页码
					mList.clear();
					mList.addAll(getList.getTmodel());
					tv_jl.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
					nbbDetailAdapter.notifyDataSetChanged();
					list_detail.completeRefresh(); //刷新完毕
				}
			}

			@Override
			public void onExecuteFail(String errorInfo) {
				
				if(isLoadingMore){
					// Undoes the increment from a failed load-more, so the next attempt asks for
					// the same page again instead of skipping it.
					page--;
				}
				nbbDetailAdapter.notifyDataSetChanged();
				// Clears the refresh or loading indicator even on failure, so the list never stays
				// stuck in its loading state.
				list_detail.completeRefresh(); //刷新完毕
			}

		},json.toString(), false).execute("GetList");
		
		
	}
}
