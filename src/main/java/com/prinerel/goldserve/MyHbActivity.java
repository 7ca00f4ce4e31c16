/*
 * Shows the user's Hb items: two money totals and a list filtered by one of three tabs (received,
 * used, expired). Each tab click restyles the tabs, sets tag, sends an HbInformation request and
 * puts a new MyHbAdapter over the shared mHbList. The response fills both totals, stores the rule
 * page address, and copies the sublist matching tag into mHbList before refreshing the current
 * adapter. The rule button passes the stored address to MyHbRuleActivity.
 */
package com.prinerel.goldserve;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.prinerel.adapter.MyHbAdapter;
import com.prinerel.mgr.BaseActivity;
import com.prinerel.model.MyHbItem;
import com.prinerel.model.MyHbModle;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyHbActivity extends BaseActivity implements View.OnClickListener{

	private LinearLayout mLlback;
	private LinearLayout mLlright1;
	/**
	 * Money fields inside the two summary blocks, filled from each response as two-decimal
	 * strings.
	 */
	private TextView tvdsy,tvljsy;
	private TextView mTvYlq,mTvYgq,mTvYsy;//已领取，已使用，已过期
	private ImageView mImgYlq,mImgYgq,mImgYsy;
	private MyHbAdapter mMyHbAdapter;
	private ListView mMyhbLv;
	/**
	 * The response callback reads this field when the response arrives rather than capturing it
	 * when the request is sent, so the sublist copied in follows the tab selected at that moment.
	 */
	private int tag;//0-代表已领取 1-代表已使用 2-代表已过期
	/**
	 * Stays null until a response carries a non-empty rule page, and is passed unchanged as the
	 * "rule" extra.
	 */
	private String mStrRule;
	/**
	 * One list shared by every adapter created here; responses clear and refill it in place rather
	 * than replacing it.
	 */
	private List<MyHbItem> mHbList = new ArrayList<MyHbItem>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myhb);
		initView();
		initData();
	}

	private void initView() {
		mLlback = (LinearLayout) findViewById(R.id.llback);
		mLlright1 = (LinearLayout) findViewById(R.id.llright1);
		
		// Both summary blocks reuse the same inner ids (tvname, tvmoney), so each lookup must go
		// through its own block view rather than the activity.
		View viewDsy = findViewById(R.id.myhb_dsy);
		View viewLjsy = findViewById(R.id.myhb_ljsy);
		TextView tvnameDsy = (TextView) viewDsy.findViewById(R.id.tvname);
		TextView tvnameljsy = (TextView) viewLjsy.findViewById(R.id.tvname);
		tvnameDsy.setText("待使用（元）");
		tvnameljsy.setText("累计使用（元）");
		tvdsy = (TextView) viewDsy.findViewById(R.id.tvmoney);
		tvljsy = (TextView) viewLjsy.findViewById(R.id.tvmoney);
		
		mTvYlq = (TextView) findViewById(R.id.tv_myhb_ylq);
		mTvYsy = (TextView) findViewById(R.id.tv_myhb_ysy);
		mTvYgq = (TextView) findViewById(R.id.tv_myhb_ygq);
		mImgYlq = (ImageView) findViewById(R.id.img_myhb_ylq);
		mImgYsy = (ImageView) findViewById(R.id.img_myhb_ysy);
		mImgYgq = (ImageView) findViewById(R.id.img_myhb_ygq);
		mMyhbLv = (ListView) findViewById(R.id.myhblv);
		mMyhbLv.setDivider(null);//将listview默认分割线设为空
		
		mLlback.setOnClickListener(this);
		mLlright1.setOnClickListener(this);
		mTvYlq.setOnClickListener(this);
		mTvYsy.setOnClickListener(this);
		mTvYgq.setOnClickListener(this);
	}

	private void initData() {
		/***
		 * 已领取
		 */
		getMyHbList();
		
		// Built right after the request is started; the callback refreshes whatever adapter
		// mMyHbAdapter holds when it runs.
		mMyHbAdapter = new MyHbAdapter(this, mHbList,0);
		mMyhbLv.setAdapter(mMyHbAdapter);
		
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llback:
			finish();
			break;
		case R.id.llright1:
			Intent intent = new Intent(this,MyHbRuleActivity.class);
			intent.putExtra("rule", mStrRule);
			startActivity(intent);
			break;
		case R.id.tv_myhb_ylq:
			mTvYlq.setTextColor(getResources().getColor(R.color.red_de2c2c));
			mTvYsy.setTextColor(getResources().getColor(R.color.grey_ccc));
			mTvYgq.setTextColor(getResources().getColor(R.color.grey_ccc));
			mImgYlq.setVisibility(View.VISIBLE);
			mImgYsy.setVisibility(View.INVISIBLE);
			mImgYgq.setVisibility(View.INVISIBLE);
			// Set before the request is sent because the callback picks the sublist from tag.
			tag = 0;
			getMyHbList();
			
			// The new adapter wraps the same mHbList, which still holds the previous tab's items
			// until the response replaces them.
			mMyHbAdapter = new MyHbAdapter(this, mHbList,0);
			mMyhbLv.setAdapter(mMyHbAdapter);
			break;
		case R.id.tv_myhb_ysy:
			mTvYlq.setTextColor(getResources().getColor(R.color.grey_ccc));
			mTvYsy.setTextColor(getResources().getColor(R.color.red_de2c2c));
			mTvYgq.setTextColor(getResources().getColor(R.color.grey_ccc));
			mImgYlq.setVisibility(View.INVISIBLE);
			mImgYsy.setVisibility(View.VISIBLE);
			mImgYgq.setVisibility(View.INVISIBLE);
			tag = 1;
			getMyHbList();
			
			mMyHbAdapter = new MyHbAdapter(this, mHbList,1);
			mMyhbLv.setAdapter(mMyHbAdapter);
			break;
		case R.id.tv_myhb_ygq:
			mTvYlq.setTextColor(getResources().getColor(R.color.grey_ccc));
			mTvYsy.setTextColor(getResources().getColor(R.color.grey_ccc));
			mTvYgq.setTextColor(getResources().getColor(R.color.red_de2c2c));
			mImgYlq.setVisibility(View.INVISIBLE);
			mImgYsy.setVisibility(View.INVISIBLE);
			mImgYgq.setVisibility(View.VISIBLE);
			tag = 2;
			getMyHbList();
			
			mMyHbAdapter = new MyHbAdapter(this, mHbList,2);
			mMyhbLv.setAdapter(mMyHbAdapter);
			break;

		default:
			break;
		}
	}
	
	/**
	 * 获取我的红包列表
	 */
	private void getMyHbList(){
		JSONObject json = Utils.getJson();
		try {
			// If put throws, the exception is only printed and the request still goes out without
			// the mobile field.
			json.put("mobile", Utils.getUserMobile(this));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new NetAsyncTask(this, MyHbModle.class, new NetAsyncTask.AsyncThreadInter() {
			
			@Override
			public void onPreExecute() {
				
			}
			
			@Override
			public void onExecuteOK(Object result) {
				MyHbModle modle = (MyHbModle) result;
				
				// The BigDecimal is built from the double's shortest decimal string and then rounded
				// half up to 2 places. For example, 2.5 gives 2.50 and 12.345 gives 12.35.
				BigDecimal mTvDsy = BigDecimal.valueOf(modle.getTmodel().getWaitUse().doubleValue()).setScale(2, BigDecimal.ROUND_HALF_UP);
				tvdsy.setText(""+mTvDsy);
				BigDecimal mTvLjsy = BigDecimal.valueOf(modle.getTmodel().getAlreadyUse().doubleValue()).setScale(2, BigDecimal.ROUND_HALF_UP);
				tvljsy.setText(""+mTvLjsy);
				// Only a non-empty value replaces the stored address, so an empty one keeps the
				// previous address.
				if(!TextUtils.isEmpty(modle.getTmodel().getRulePage())){//活动规则页面
					mStrRule = modle.getTmodel().getRulePage();
				}
				
				List<MyHbItem> mList = modle.getTmodel().getGetList();//已领取
				List<MyHbItem> mListUse = modle.getTmodel().getUseList();//已使用
				List<MyHbItem> mListExpire = modle.getTmodel().getExpiredList();//已过期
				
				// A tag outside 0 to 2 leaves mHbList untouched, but the refresh below still runs.
				switch (tag) {
				case 0:
					mHbList.clear();
					mHbList.addAll(mList);
					break;
				case 1:
					mHbList.clear();
					mHbList.addAll(mListUse);
					break;
					
				case 2:
					mHbList.clear();
					mHbList.addAll(mListExpire);
					break;

				default:
					break;
				}
				
				mMyHbAdapter.refresh(mHbList);
			}
			
			@Override
			public void onExecuteFail(String error) {
				
			}
		},json.toString()).execute("HbInformation");
	}

}
