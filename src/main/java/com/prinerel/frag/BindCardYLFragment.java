/*
 * Lets the user confirm a payment amount against a bank card and starts a payment through the
 * Brinetec plugin. newInstance packs the card list, amount, caller code and PayData into
 * arguments, and onCreate unpacks them before onCreateView builds the list, which shows only the
 * first card. The next button checks the amount against that card's single limit. It then calls
 * get7_4 for a recharge (from 1) or get7_5 for a direct payment (from 2 or 4); both send JSON
 * through YLNetAsyncTask and launch BrinetecPluginLoadingActivity with the returned request
 * string. A broadcast receiver, registered in onCreateView and removed in onDestroy, waits for the
 * pay-end broadcast and navigates according to the Recharge flag.
 */
package com.prinerel.frag;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinerel.adapter.BankCardInfoAdapter;
import com.prinerel.goldserve.MainActivity;
import com.prinerel.goldserve.MineInvestActivity;
import com.prinerel.goldserve.NewAddBankCardActivity;
import com.prinerel.goldserve.R;
import com.prinerel.mgr.BaseFragment;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.BankCardData;
import com.prinerel.model.BaseData;
import com.prinerel.model.LoginModel;
import com.prinerel.model.PayData;
import com.prinerel.model.YLJSONData;
import com.prinerel.net.YLNetAsyncTask;
import com.prinerel.utils.Utils;
import com.prinerel.view.NoScrollListView;
import com.brinetec.android.plugin.BrinetecPluginLoadingActivity;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一笔项目支付详情页面
 * 
 */
public class BindCardYLFragment extends BaseFragment{

	private View view;

	private NoScrollListView mLV;
	private BankCardInfoAdapter mAdapter;
	/**
	 * mArrList holds every card passed in; mBankList is the adapter's list and receives only the
	 * first of them.
	 */
	private ArrayList<BankCardData> mArrList,mBankList;
	private LinearLayout mlladd,mllnext;
	private Serializable mArgument;
	private TextView mtvmoney;
	/**
	 * -1 means no card is chosen, and the next button refuses to proceed until it is set. mFrom is
	 * the caller code: 1 recharges, while 2 and 4 pay through different server ports.
	 */
	private int mPosition = -1,mFrom;		//bank list adapter Position
	
	public static final String ARGUMENT = "argument";
	private LoginModel loginInfo;
	private String money;
	private PayData paydata;
	private boolean Recharge = false;		//是否是充值。false === 投资
	/**
	 * Blocks a second request while one is in flight; it is cleared on a tap that sends a request
	 * and set again by either network callback.
	 */
	private boolean isrequestable = true;;

	/**
	 * The values go into the argument bundle so they survive fragment re-creation, and onCreate
	 * reads them back; pay may be null when from is 1, since only codes 2 and 4 read it.
	 */
	public static BindCardYLFragment newInstance(Serializable banklist,String money,int from,PayData pay) {
		Bundle bundle = new Bundle();
		bundle.putSerializable(ARGUMENT, banklist);
		bundle.putString("money", money);
		bundle.putSerializable("paydata", pay);
		bundle.putInt("from", from);
		BindCardYLFragment contentFragment = new BindCardYLFragment();
		contentFragment.setArguments(bundle);
		return contentFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.frag_bindbankcard_fy_item, null);
		mLV = (NoScrollListView) view.findViewById(R.id.lv);
		mlladd = (LinearLayout) view.findViewById(R.id.lladd);
		mllnext = (LinearLayout) view.findViewById(R.id.llnext);
		mtvmoney = (TextView) view.findViewById(R.id.tvmoney);
		mtvmoney.setText(money + "元");
		
		// Unregistering first keeps a rebuilt view from leaving an earlier receiver registered. A
		// fresh receiver is then created and registered; init must come before register because
		// unregister sets the field to null.
		unRegisterBrinetecPayBroadcastReceiver();
		initBrinetecPayBroadcastReceiver();
		registerBrinetecPayBroadcastReceiver();
		
		loginInfo = MyApplication.getInstance().getLoginInfo();
		
		mBankList = new ArrayList<BankCardData>();
		mAdapter = new BankCardInfoAdapter(getActivity(), mBankList);
		mLV.setAdapter(mAdapter);
		if(mBankList.size()>0){
			((View)mAdapter.getItem(0)).setSelected(true);
			mPosition = 0;
		}
		mLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				view.setSelected(true);
				mPosition = position;
			}
		});

		// Only the first card is shown, so list position 0 maps to mArrList.get(0) in the
		// next-button handler; with no cards the add-card entry is shown instead.
		if (mArrList.size() > 0) {
			mlladd.setVisibility(View.GONE);
			mBankList.add(mArrList.get(0));
			mAdapter.refresh(mBankList);
		} else {
			mlladd.setVisibility(View.VISIBLE);
		}
		
		mlladd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the add-card screen with from 0 and finishes the host activity, so
				// returning from that screen does not land back on this card list.
				Intent intent = new Intent(getActivity(), NewAddBankCardActivity.class);
				intent.putExtra("from", 0);
				startActivity(intent);
				getActivity().finish();
			}
		});
		
		mllnext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(mPosition >= 0){
					// Both strings are parsed as doubles. For example, money "500" against a limit
					// "1000" passes, while "1500" shows the over-limit toast; a non-numeric string
					// throws NumberFormatException.
					if(Double.valueOf(money)<= Double.valueOf(mArrList.get(mPosition).getSinglelimit())){
						if(isrequestable){
							// Codes 2 and 4 send the same PayData fields and differ only in the
							// port string, which also decides whether buyshare is sent.
							switch(mFrom){
							case 1: 
								get7_4(money,mArrList.get(mPosition).getBankno());
								break;
							case 2: 
								get7_5(paydata.getType(),paydata.getId(), paydata.getBuyShare(),paydata.getMoney(),
										paydata.getRedenvelope(),paydata.getFinancialcurrency(),
										paydata.getFinancialbalance(),mArrList.get(mPosition).getBankno(),"PayTrustPledge");
								break;
							case 4: 
								get7_5(paydata.getType(),paydata.getId(), paydata.getBuyShare(),paydata.getMoney(),
										paydata.getRedenvelope(),paydata.getFinancialcurrency(),
										paydata.getFinancialbalance(),mArrList.get(mPosition).getBankno(),"AgainTrustPledge");
								break;
							}
							// Cleared after the switch so that repeated taps send nothing until
							// YLNetAsyncTask reports success or failure.
							isrequestable = false;
						}
					}else{
						MyApplication.getInstance().showToastShort("超过该卡单笔限额，先充值或更换银行卡！");	
					}
				}else{
					MyApplication.getInstance().showToastShort("选择可用银行卡");
				}
			}
		});
		
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			mArgument = bundle.getSerializable(ARGUMENT);
			money = bundle.getString("money");
			// The argument is cast back to the ArrayList put in by newInstance; paydata is read
			// only for codes 2 and 4.
			mArrList = (ArrayList<BankCardData>) mArgument;
			mFrom = bundle.getInt("from");
			switch(mFrom){
			case 2: 
				paydata = (PayData) bundle.getSerializable("paydata");
				break;
			case 4:
				paydata = (PayData) bundle.getSerializable("paydata");
				break;
			}
		}
	}
	
	/** 易联充值接口 */
	private void get7_4(String cash,String bankno){
		// Starts from the login JSON from Utils and adds the amount, recharge type and card
		// number. A JSONException is only printed, and the request is still sent with whatever was
		// put.
		JSONObject json = Utils.getLoginJson();
		// Marks this flow as a recharge so the pay-end receiver opens MainActivity instead of
		// MineInvestActivity; get7_5 never sets it, so it stays false for direct payments.
		Recharge = true;
		try {
			json.put("amount", cash);
			json.put("rechargetype", "0003");
			json.put("cardno", bankno);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new YLNetAsyncTask(getActivity(), YLJSONData.class, new YLNetAsyncTask.AsyncThreadInter() {

			@Override
			public void onPreExecute() {

			}

			@Override
			public void onExecuteOK(Object jsonObject) {
				// The success result is the payment request string, handed to the plugin as the
				// upPay.Req extra. It goes together with the broadcast action the plugin is given,
				// which matches BROADCAST_PAY_END.
				String upPayReq = (String) jsonObject;
				Intent intent = new Intent(getActivity(), BrinetecPluginLoadingActivity.class);
				intent.putExtra("upPay.Req", upPayReq);
				intent.putExtra("Broadcast", "com.merchant.demo.broadcast");
				intent.putExtra("Environment", "01");
				startActivity(intent);
				isrequestable = true;
			}

			@Override
			public void onExecuteFail(String msg, BaseData baseData) {
				isrequestable = true;
			}
		}, json.toString()).execute("Recharge");
	}
	
	/** 易联直接支付 */
	private void get7_5(String type,String id, String buyshare,String cash,
			String redenvelope,String financialcurrency,
			String financialbalance,String bankno,String port){
		
		JSONObject jsonObject = Utils.getLoginJson();
		try {
			jsonObject.put("type", type);
			jsonObject.put("id", id);
			// buyshare is added only for PayTrustPledge; AgainTrustPledge requests go without it.
			if(port.equals("PayTrustPledge")) jsonObject.put("buyshare", buyshare);
			jsonObject.put("money", cash);
			jsonObject.put("redenvelope", redenvelope);
			jsonObject.put("financialcurrency", financialcurrency);
			jsonObject.put("financialbalance", financialbalance);
			jsonObject.put("rechargetype", "0003");
			jsonObject.put("cardno", bankno);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		new YLNetAsyncTask(getActivity(), YLJSONData.class, new YLNetAsyncTask.AsyncThreadInter() {

			@Override
			public void onPreExecute() {

			}

			@Override
			public void onExecuteOK(Object jsonObject) {
				
				String upPayReq = (String) jsonObject;
				Intent intent = new Intent(getActivity(), BrinetecPluginLoadingActivity.class);
				intent.putExtra("upPay.Req", upPayReq);
				intent.putExtra("Broadcast", "com.merchant.demo.broadcast");
				intent.putExtra("Environment", "01");
				startActivity(intent);
				isrequestable = true;
			}

			@Override
			public void onExecuteFail(String msg, BaseData baseData) {
				isrequestable = true;
			}
		}, jsonObject.toString()).execute(port);
	}
	
	//------------------------------------------易联支付广播接收器--------------------------------------------------------

	public static final String BROADCAST_PAY_END = "com.merchant.demo.broadcast";
	/**
	 * 易联支付 广播接收器实例
	 */
	private BroadcastReceiver brinetecPayBroadcastReceiver = null;

	/**
	 * 初始化 易联支付 广播接收器实例
	 */
	private void initBrinetecPayBroadcastReceiver() {
		brinetecPayBroadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				final String action = intent.getAction();
				if (BROADCAST_PAY_END.equals(action)) {// 易联支付返回
					// A recharge starts MainActivity and leaves this activity open; a payment
					// clears the stack above MineInvestActivity and finishes the host activity.
					if(Recharge){
						startActivity(new Intent(getActivity(),MainActivity.class));
					}else{
						Intent gointent = new Intent(getActivity(), MineInvestActivity.class);
						gointent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(gointent);
						getActivity().finish();
					}
				}
			}
		};
	}

	/** 注册 广播接收器实例 */
	private void registerBrinetecPayBroadcastReceiver() {
		IntentFilter localIntentFilter = new IntentFilter();
		localIntentFilter.addAction(BROADCAST_PAY_END);
		// The filter also adds the default category; the action string is the one given to the
		// plugin in the Broadcast extra.
		localIntentFilter.addCategory(Intent.CATEGORY_DEFAULT);
		// On API 33 and later the receiver is registered with RECEIVER_NOT_EXPORTED, which keeps
		// it from receiving broadcasts sent by other apps.
		if (Build.VERSION.SDK_INT >= 33) {
			getActivity().registerReceiver(brinetecPayBroadcastReceiver, localIntentFilter,
					Context.RECEIVER_NOT_EXPORTED);
		} else {
			getActivity().registerReceiver(brinetecPayBroadcastReceiver, localIntentFilter);
		}
	}

	/** 反注册 广播接收器实例 */
	private void unRegisterBrinetecPayBroadcastReceiver() {
		// The null check makes this call a no-op when nothing is registered, as on the first
		// onCreateView; clearing the field lets a later call skip it.
		if (brinetecPayBroadcastReceiver != null) {
			getActivity().unregisterReceiver(brinetecPayBroadcastReceiver);
			brinetecPayBroadcastReceiver = null;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes the receiver registered in onCreateView when the fragment is destroyed.
		unRegisterBrinetecPayBroadcastReceiver();
	}
}
