/*
 * Lists the user's withdrawal records. onCreate first sets up the title bar, then binds an adapter
 * to an empty list, then sends a request carrying the user's mobile number. On success the
 * response's records replace the list contents and the adapter is refreshed. The list and adapter
 * must exist before the request starts, because the success callback writes into them.
 */
package com.prinerel.goldserve;

import android.os.Bundle;
import android.widget.ListView;

import com.prinerel.adapter.WithdrawRecordsAdapter;
import com.prinerel.mgr.BaseActivity;
import com.prinerel.model.WithDrawRecordData;
import com.prinerel.model.WithDrawRecordDetailData;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.utils.Utils;
import com.prinerel.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawRecordsActivity extends BaseActivity{
		
	private WithdrawRecordsAdapter mAdapter;
	private ArrayList<WithDrawRecordDetailData> mList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_withdrawrecords);
		
		initTitleView();
		initView();
		initData();
	}

	private void initTitleView() {
		TitleView mTitleView = (TitleView) findViewById(R.id.titleview);
		mTitleView.setTitleName("提现记录");
		mTitleView.setBack(new TitleView.ITitleView() {
			
			@Override
			public void onCallback() {
				finish();
			}
		}, R.drawable.xbmp_title_back);
	}

	private void initView() {
		mList = new ArrayList<WithDrawRecordDetailData>();
		mAdapter = new WithdrawRecordsAdapter(this, mList);
		
		ListView mLV = (ListView) findViewById(R.id.lv);
		mLV.setAdapter(mAdapter);
	}

	private void initData() {
		JSONObject json = Utils.getJson();
		try {
			// If adding the mobile number fails, the exception is only printed and the request
			// below still goes out without it.
			json.put("mobile", Utils.getUserMobile(this));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		NetAsyncTask mAsyncTask = new NetAsyncTask(this, WithDrawRecordData.class, new NetAsyncTask.AsyncThreadInter() {
			
			@Override
			public void onPreExecute() {
				
			}
			
			@Override
			public void onExecuteOK(Object result) {
				WithDrawRecordData data = (WithDrawRecordData) result;
				List<WithDrawRecordDetailData> tmodel = data.getTmodel();
				// Clearing before adding means a repeated call replaces rows instead of
				// duplicating them; addAll needs tmodel to be non-null.
				mList.clear();
				mList.addAll(tmodel);
				mAdapter.refresh(mList);
			}
			
			@Override
			public void onExecuteFail(String errorInfo) {
				
			}
		}, json.toString());
		
		
		mAsyncTask.execute("GetWithDrawRecord");
	}
	
	
}
