/*
 * Shows two paged article lists in one XListView, switched by two tabs. Tag 0 is the "投资指导"
 * category and tag 1 is "行业要闻", and each tag has its own list and adapter. The starting tab comes
 * from the Constant.FRAGMENTTAG intent extra. Picking a tab or pulling to refresh fetches page 1
 * with a task that replaces the list. Load-more increments pageIndex and appends the results, and
 * it winds the index back if the page fails. Tapping a row opens the details screen that matches
 * the tag, passing the item's id.
 */
package com.prinerel.goldserve;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinerel.adapter.TrustClassFinancialAdapter;
import com.prinerel.adapter.TrustClassIndustryAdapter;
import com.prinerel.constants.Constant;
import com.prinerel.mgr.BaseActivity;
import com.prinerel.model.TrustClassData;
import com.prinerel.model.TrustClassModle;
import com.prinerel.util.parser.JsonUtil;
import com.prinerel.utils.FiDataApi;
import com.prinerel.utils.TimeUtil;
import com.prinerel.view.TitleView;
import com.prinerel.view.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

public class TrustClassActivity extends BaseActivity implements XListView.IXListViewListener, AdapterView.OnItemClickListener, View.OnClickListener{
	
	private TextView mTrustFinMan, mTrustIndustry;
	private ImageView mTrustImgGinancial, mTrustImgIndustry;
	private XListView mTrustLv;
	private TrustClassFinancialAdapter mTrustClassFinancialAdapter;
	private TrustClassIndustryAdapter mTrustClassIndustryAdapter;
	/**
	 * Each tab keeps its own backing list, and tab switches reuse it, so the earlier contents show
	 * until the new page-1 response replaces them.
	 */
	private List<TrustClassData> mTrustClassFinancialList = new ArrayList<TrustClassData>();
	private List<TrustClassData> mTrustClassIndustryList = new ArrayList<TrustClassData>();
	/**
	 * Page number last requested, starting from 1; the load-more tasks read and adjust it.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;
	/**
	 * Active tab; it selects which list, adapter, task and details screen are used.
	 */
	private int tag;
	private Intent intent;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trust_class);
        initView();
        initData();
	}

	private void initView() {
		TitleView titleV = (TitleView) findViewById(R.id.titleview);
		titleV.setTitleName(getResources().getString(R.string.tv_trust_school));
		titleV.setBack(new TitleView.ITitleView() {
			@Override
			public void onCallback() {
				finish();
				overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			}
		}, R.drawable.xbmp_title_back);
		
		mTrustFinMan = (TextView) findViewById(R.id.trust_financial_management);
		mTrustIndustry = (TextView) findViewById(R.id.trust_industry);
		mTrustImgGinancial = (ImageView) findViewById(R.id.trustimg_financial);
		mTrustImgIndustry = (ImageView) findViewById(R.id.trustimg_industry);
		mTrustLv = (XListView) findViewById(R.id.trustlv);
		mTrustLv.setDivider(null);
		mTrustLv.setOnItemClickListener(this);
		mTrustFinMan.setOnClickListener(this);
		mTrustIndustry.setOnClickListener(this);
		
	}

	private void initData() {
		mTrustLv.setPullRefreshEnable(true);
		mTrustLv.setXListViewListener(this);
		mTrustLv.setPullLoadEnable(true);
		intent = getIntent();
		String tmp = intent.getStringExtra(Constant.FRAGMENTTAG);
		// The extra must be a decimal integer string; a value other than 0 or 1 leaves both tabs
		// unselected and loads nothing.
		tag = Integer.valueOf(tmp);
		
		switch (tag) {
		case 0:
			getGuideData();
			break;
		case 1:
			getNewsData();
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.trust_financial_management:
			getGuideData();
			break;
		case R.id.trust_industry:
			getNewsData();
			break;

		default:
			break;
		}
	}
	
	private void initAsynTask(int tag){
		switch (tag) {
		case 0:
			// Switching tabs restarts paging at page 1.
			pageIndex = 1;
			new GuideListAsynTask().execute("投资指导",String.valueOf(pageIndex),String.valueOf(pageSize));
			// The adapter is built after execute, but onPostExecute runs later on the UI thread,
			// so the adapter is already set when the task calls refresh on it.
			mTrustClassFinancialAdapter = new TrustClassFinancialAdapter(this, mTrustClassFinancialList);
			mTrustLv.setAdapter(mTrustClassFinancialAdapter);
			break;
		case 1:
			pageIndex = 1;
			new NewsListAsynTask().execute("行业要闻",String.valueOf(pageIndex),String.valueOf(pageSize));
			mTrustClassIndustryAdapter = new TrustClassIndustryAdapter(this, mTrustClassIndustryList);
			mTrustLv.setAdapter(mTrustClassIndustryAdapter);
			break;
		

		default:
			break;
		}
	}
	
	private void getGuideData(){
		tag = 0;
		mTrustFinMan.setTextColor(getResources().getColor(R.color.red_de2c2c));
		mTrustIndustry.setTextColor(getResources().getColor(R.color.grey_ccc));
		mTrustImgGinancial.setVisibility(View.VISIBLE);
		mTrustImgIndustry.setVisibility(View.INVISIBLE);
		initAsynTask(0);
	}

	private void getNewsData(){
		tag = 1;
		mTrustFinMan.setTextColor(getResources().getColor(R.color.grey_ccc));
		mTrustIndustry.setTextColor(getResources().getColor(R.color.red_de2c2c));
		mTrustImgGinancial.setVisibility(View.INVISIBLE);
		mTrustImgIndustry.setVisibility(View.VISIBLE);
		initAsynTask(1);
		
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position - 1 skips the list header
		Intent intent = null;
		// The tag decides both the target screen and the list the position indexes into.
		if(tag == 0){
			intent = new Intent(TrustClassActivity.this, TrustFinancialDetailsActivity.class);
			intent.putExtra("idFinancial", String.valueOf(mTrustClassFinancialList.get(position-1).getId()));
		}else if(tag == 1){
			intent = new Intent(TrustClassActivity.this, TrustIndustryDetailsActivity.class);
			intent.putExtra("idIndustry", String.valueOf(mTrustClassIndustryList.get(position-1).getId()));
		}
		startActivity(intent);
	}
	
	@Override
	public void onRefresh() {
		switch (tag) {
		case 0:
			// Refresh always asks for page "1", and the task's onPostExecute resets pageIndex to
			// 1, so the next load-more asks for page 2.
			new GuideListAsynTask().execute("投资指导","1",String.valueOf(pageSize));
			break;
		case 1:
			new NewsListAsynTask().execute("行业要闻","1",String.valueOf(pageSize));
			break;
		
		default:
			break;
		}
	}

	@Override
	public void onLoadMore() {
		// Incremented before the request; for example, 2 becomes 3, and if page 3 fails the
		// more-task returns it to 2 so the next scroll retries the same page.
		pageIndex++;
		switch (tag) {
		case 0:
			new GuideListMoreAsynTask().execute("投资指导",String.valueOf(pageIndex),String.valueOf(pageSize));
			break;
		case 1:
			new NewsListMoreAsynTask().execute("行业要闻",String.valueOf(pageIndex),String.valueOf(pageSize));
			break;
		
		default:
			break;
		}
	}
	
	/**
	 * Stops both the pull-refresh and load-more indicators and stamps the refresh time; every task
	 * calls it when its result arrives.
	 */
	private void onLoad() {  
        mTrustLv.stopRefresh();  
        mTrustLv.stopLoadMore();  
        mTrustLv.setRefreshTime(TimeUtil.getTime());  
    }
	
	class GuideListAsynTask extends AsyncTask<String, Void, String> {
		
		@Override
		protected String doInBackground(String... params) {
			// Timeouts and null pointers from the call are dropped silently and other exceptions
			// are printed; in each of these cases null is returned.
			String str = null;
			
			try{
				str = FiDataApi.getList(params[0], params[1],params[2]);
			}catch(NullPointerException e){
			
			}catch(TimeoutException e){
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			return str;
		}

		@Override
		protected void onPostExecute(String result) {
			// Called before the null check, so the refresh indicator stops even when the request
			// failed.
			onLoad();
			if(result != null){
				try {
					TrustClassModle beanFinancial = JsonUtil.getObjectFromString(result, TrustClassModle.class);
					// Clearing before adding makes the page-1 response replace the whole list
					// instead of extending it.
					mTrustClassFinancialList.clear();
					mTrustClassFinancialList.addAll(beanFinancial.getData());
					pageIndex = 1;
					mTrustClassFinancialAdapter.refresh(mTrustClassFinancialList);
				} catch (Exception e) {
				}
			}
		}
	}
	
	/**
	 * Appends the next page of the financial list rather than replacing it.
	 */
	class GuideListMoreAsynTask extends AsyncTask<String, Void, String> {
		
		@Override
		protected String doInBackground(String... params) {
			String str = null;
			
			try{
				str = FiDataApi.getList(params[0], params[1],params[2]);
			}catch(NullPointerException e){
			
			}catch(TimeoutException e){
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			return str;
		}

		@Override
		protected void onPostExecute(String result) {
			if(result != null){
				try {
					onLoad();
					TrustClassModle beanFinancial = JsonUtil.getObjectFromString(result, TrustClassModle.class);
					mTrustClassFinancialList.addAll(beanFinancial.getData());
					mTrustClassFinancialAdapter.refresh(mTrustClassFinancialList);
				} catch (Exception e) {
					// A response that cannot be parsed also undoes the increment from onLoadMore.
					pageIndex--;
				}
			}else{
				onLoad();
				pageIndex--;
			}
		}
	}
	
	/**
	 * Same flow as GuideListAsynTask, but it fills the industry list and adapter.
	 */
	class NewsListAsynTask extends AsyncTask<String, Void, String> {
		
		@Override
		protected String doInBackground(String... params) {
			String str = null;
			
			try{
				str = FiDataApi.getList(params[0], params[1],params[2]);
			}catch(NullPointerException e){
			
			}catch(TimeoutException e){
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			return str;
		}

		@Override
		protected void onPostExecute(String result) {
			onLoad();
			if(result != null){
				try {
					TrustClassModle beanIndustry = JsonUtil.getObjectFromString(result, TrustClassModle.class);
					mTrustClassIndustryList.clear();
					mTrustClassIndustryList.addAll(beanIndustry.getData());
					pageIndex = 1;
					mTrustClassIndustryAdapter.refresh(mTrustClassIndustryList);
				} catch (Exception e) {
				}
			}
		}
	}
	
	/**
	 * Same flow as GuideListMoreAsynTask, but it appends to the industry list.
	 */
	class NewsListMoreAsynTask extends AsyncTask<String, Void, String> {
		
		@Override
		protected String doInBackground(String... params) {
			String str = null;
			
			try{
				str = FiDataApi.getList(params[0], params[1],params[2]);
			}catch(NullPointerException e){
			
			}catch(TimeoutException e){
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			return str;
		}

		@Override
		protected void onPostExecute(String result) {
			if(result != null){
				try {
					onLoad();
					TrustClassModle beanIndustry = JsonUtil.getObjectFromString(result, TrustClassModle.class);
					mTrustClassIndustryList.addAll(beanIndustry.getData());
					mTrustClassIndustryAdapter.refresh(mTrustClassIndustryList);
				} catch (Exception e) {
					pageIndex--;
				}
			}else{
				onLoad();
				pageIndex--;
			}
		}
	}

}
