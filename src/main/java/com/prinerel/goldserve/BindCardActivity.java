/*
 * Presents the enabled payment channels for a recharge or purchase as swipeable tabs, and handles
 * the payment SDK's result when the user comes back. onCreate reads the caller's extras into from,
 * money, mGetRechargeInfo and paydata. It builds one BaseFragment per enabled channel in priority
 * order and hands that list to FragmentAdapter, which keeps the same list object. Each onStart
 * reads the result stored under AppConfig keys, picks a toast and a follow-up screen by from, and
 * clears the keys. When the bank-card manager returns result code 1, refreshCardInfo refetches the
 * channel data and restarts this activity with it.
 */
package com.prinerel.goldserve;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import com.baidu.mobstat.StatService;
import com.fuiou.pay.FyPay;
import com.fuiou.pay.util.AppConfig;
import com.prinerel.frag.BindCardFYFragment;
import com.prinerel.frag.BindCardYLFragment;
import com.prinerel.mgr.BaseFragment;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.BankCardData;
import com.prinerel.model.FYRepData;
import com.prinerel.model.GetRechargeInfoInfo;
import com.prinerel.model.PayData;
import com.prinerel.net.NetGetMethod;
import com.prinerel.view.TabPageIndicator;
import com.prinerel.view.TitleView;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class BindCardActivity extends FragmentActivity {

	/**
	 * Tab pages in display order; the same list object is handed to FragmentAdapter, so its
	 * contents are what the pager shows.
	 */
	private ArrayList<BaseFragment> mAListFragment;
	private FYRepData currentPerson;
	private TabPageIndicator mTabIndicator;
	private ViewPager mViewPager;
	private FragmentAdapter mAdapter;
	private GetRechargeInfoInfo mGetRechargeInfo;// 获取用户绑定的卡数据
	/**
	 * Set to -1 when the extra is absent; the value 4 is handled exactly like 2 everywhere below.
	 */
	private int from; // 哪里过来的 1：充值 2：购买
	private String money;// 要转多少钱
	/**
	 * Filled only when from is 2 or 4; passed unchanged to each channel fragment and into the
	 * restart intent.
	 */
	private PayData paydata;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bindcard);
		mTabIndicator = (TabPageIndicator) this.findViewById(R.id.indicator);
		mViewPager = (ViewPager) this.findViewById(R.id.view_pager);
		// getData must run first because initBindFragment reads the mGetRechargeInfo, money, from
		// and paydata values it fills.
		getData();
		initBindFragment();
		initTitleView();
		mAdapter = new FragmentAdapter(mAListFragment, getSupportFragmentManager());
		mViewPager.setAdapter(mAdapter);
		// The indicator takes its pages and titles from the pager, so the adapter is set before
		// this call.
		mTabIndicator.setViewPager(mViewPager);
		FyPay.init(this);
	}

	

	
	
	protected void onPause() {
		super.onPause();
		// Forwards the pause to both analytics agents; onResume forwards the matching resume.
		MobclickAgent.onPause(this);
		StatService.onPause(this);

	};

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		StatService.onResume(this);

	}

	/**
	 * 从支付回来时调这个方法
	 */
	@Override
	protected void onStart() {

		Log.e("zls", "应答码：" + AppConfig.getData(this, "rsp_code"));
		Log.e("zls", "描述：" + AppConfig.getData(this, "rsp_desc"));
		// The payment SDK's reply is read back from AppConfig; an empty value means no result is
		// pending and the whole branch is skipped.
		String sdkData = AppConfig.getData(this, "sdk_data");
		// 获取sdk_data中RESPONSECODE和RESPONSEMSG
		// 若RESPONSECODE=‘0000’提交成功，否则提交失败，展示RESPONSEMSG的信息
		if (!TextUtils.isEmpty(sdkData)) {

			// Takes the text between the opening and closing tag, e.g.
			// "<RESPONSE><RESPONSECODE>0000</RESPONSECODE>..." yields "0000"; the message is cut
			// out the same way.
			String responseCode = sdkData.substring(
					sdkData.indexOf("<RESPONSECODE>")
							+ "<RESPONSECODE>".length(),
					sdkData.indexOf("</RESPONSECODE>"));
			String responsemsg = sdkData.substring(sdkData.indexOf("<RESPONSEMSG>")
					+ "<RESPONSEMSG>".length(), sdkData.indexOf("</RESPONSEMSG>"));

			if ("0000".equals(responseCode)) {
				// from 1 returns to MainActivity; 2 and 4 send the broadcast and open
				// MineInvestActivity; any other value shows no toast but the activity still
				// finishes.
				switch (from) {

				case 1:

					MyApplication.getInstance().showToastShort("充值成功");
					startActivity(new Intent(BindCardActivity.this,
							MainActivity.class));

					break;

				case 2:
				case 4:
					MyApplication.getInstance().showToastShort("购买成功");
					Intent intent = new Intent();
					intent.setAction("com.merchant.demo.broadcast");
					sendBroadcast(intent);
					startActivity(new Intent(BindCardActivity.this,
							MineInvestActivity.class));
					break;

				}

				finish();

			} else {
				switch (from) {

				case 1:

					MyApplication.getInstance().showToastShort("充值失败");
					startActivity(new Intent(BindCardActivity.this,
							MainActivity.class));

					break;

				case 2:
				case 4:
					MyApplication.getInstance().showToastShort("购买失败");
					Intent intent = new Intent();
					intent.setAction("com.merchant.demo.broadcast");
					sendBroadcast(intent);
					startActivity(new Intent(BindCardActivity.this,
							MineInvestActivity.class));
					break;

				}

				finish();
				// On failure the SDK's own message is toasted after the generic failure toast.
				MyApplication.getInstance().showToastShort(responsemsg);

			}

		}

		Log.e("zls",
				"发送成功请求的返回数据："
						+ AppConfig.getData(BindCardActivity.this, "sdk_data"));

		// Clearing the keys keeps the same result from being handled again the next time onStart
		// runs.
		reset();
		super.onStart();
	}


	/**
	 * 解析 RESPONSE XML数据
	 * 
	 * @param in
	 * @return
	 */

	private FYRepData parseXML(String in) {

		ByteArrayInputStream is = null;

		if (null != in && !in.trim().equals("")) {
			try {

				is = new ByteArrayInputStream(in.getBytes());

			} catch (Exception e) {

				return currentPerson;
			}
		}

		// Walks pull-parser events until END_DOCUMENT: a RESPONSE start tag puts a new FYRepData
		// in currentPerson, and later RESPONSECODE or RESPONSEMSG tags fill it through nextText.
		XmlPullParser parser = Xml.newPullParser();

		try {
			// 初始化
			parser.setInput(is, "UTF-8");

			int eventType = parser.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String name = parser.getName();
					if (name.equalsIgnoreCase("RESPONSE")) {

						currentPerson = new FYRepData();
					} else {
						// Code and message tags that come before any RESPONSE tag are ignored
						// because there is no object to fill yet.
						if (currentPerson != null) {
							if (name.equalsIgnoreCase("RESPONSECODE")) {
								currentPerson.setResponsecode(parser.nextText());
							} else if (name.equalsIgnoreCase("RESPONSEMSG")) {
								currentPerson.setResponsemsg(parser.nextText());
							}
						}
					}
					break;
				case XmlPullParser.END_TAG:
					if (parser.getName().equalsIgnoreCase("RESPONSE")) {
					}
					break;
				}

				eventType = parser.next();

			}

			is.close();
			return currentPerson;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			return currentPerson;
		} catch (IOException e) {

			e.printStackTrace();
			return currentPerson;
		}

	}

	private void reset() {
		// Empty strings are what onStart's isEmpty check treats as no result.
		AppConfig.setData(this, "rsp_code", "");
		AppConfig.setData(this, "rsp_desc", "");
		AppConfig.setData(this, "sdk_data", "");

	}

	/**
	 * 获取传递过来的数据
	 */
	private void getData() {

		Intent intent = getIntent();
		// A missing extra gives -1, which matches no case and leaves mGetRechargeInfo, money and
		// paydata null.
		from = intent.getIntExtra("from", -1);
		Bundle bundle = intent.getExtras();

		switch (from) {
		case 1:
			mGetRechargeInfo = (GetRechargeInfoInfo) bundle
					.getSerializable("GetRechargeInfoInfo");
			money = intent.getStringExtra("money");
			break;
		case 2:
		case 4:
			mGetRechargeInfo = (GetRechargeInfoInfo) bundle
					.getSerializable("GetRechargeInfoInfo");
			paydata = (PayData) bundle.getSerializable("payData");
			money = intent.getStringExtra("money");
			break;

		}

	}

	private void initTitleView() {
		TitleView mTitleView = (TitleView) this.findViewById(R.id.titleview);
		mTitleView.setTitleName("支付");
		mTitleView.setBack(new TitleView.ITitleView() {

			@Override
			public void onCallback() {
				finish();
			}
		}, R.drawable.xbmp_title_back);

		mTitleView.setTitleViewRight0(new TitleView.ITitleView() {

			@Override
			public void onCallback() {

				Intent intentBankCard = new Intent(BindCardActivity.this, ManageBankCardActivity.class);
				// Request code 1; onActivityResult switches on the result code, not on this one.
				startActivityForResult(intentBankCard, 1);

			}
		}, "银行卡管理");

	}

	/**
	 * 按优先级添加已开启的易联、富友支付页
	 */
	private void initBindFragment() {
		// Clearing the existing list keeps the same object that the adapter may already hold.
		if (mAListFragment == null) {
			mAListFragment = new ArrayList<BaseFragment>();
		} else {
			mAListFragment.clear();
		}

		String isenabledyl = mGetRechargeInfo.getTmodel().getRechargesourceyl()
				.getIsenabled();// 易联是否开启
		String isenabledfy = mGetRechargeInfo.getTmodel().getRechargesourcefy()
				.getIsenabled();// 富友是否开启

		String priorityyl = mGetRechargeInfo.getTmodel().getRechargesourceyl()
				.getPriority();
		String priorityfy = mGetRechargeInfo.getTmodel().getRechargesourcefy()
				.getPriority();

		// Priorities are compared as integers and the lower one goes first, with YL first on a
		// tie; e.g. YL "2" and FY "1" add the FY tab first. A non-numeric priority throws
		// NumberFormatException.
		int intpriorityyl = Integer.valueOf(priorityyl);
		int intpriorityfy = Integer.valueOf(priorityfy);

		// Each add method skips a disabled channel, so the pager ends up with zero, one or two
		// pages.
		if (intpriorityyl <= intpriorityfy) {

			addYLFragment(isenabledyl);
			addFYFragment(isenabledfy);
		} else {
			addFYFragment(isenabledfy);
			addYLFragment(isenabledyl);

		}

	}

	//添加富友支付方式
	private void addFYFragment(String isenabledfy) {
		// Only the exact string "1" enables the channel; the literal-first equals also makes a
		// null flag count as disabled.
		if ("1".equals(isenabledfy)) {
			List<BankCardData> banklistfy = mGetRechargeInfo.getTmodel()
					.getRechargesourcefy().getBanklist();
			// The bank list is copied into a fresh ArrayList before it is given to the fragment
			// with money, from and paydata.
			ArrayList<BankCardData> arr = new ArrayList<BankCardData>();
			arr.clear();
			arr.addAll(banklistfy);
			BindCardFYFragment bindCardFYFragment = BindCardFYFragment
					.newInstance(arr, money, from, paydata);
			bindCardFYFragment.setTitle("富友支付");
			mAListFragment.add(bindCardFYFragment);
		}

	}

	//添加易联支付方式
	private void addYLFragment(String isenabledyl) {
		// Same rule as the FY channel: only "1" enables it, and its bank list is copied before
		// use.
		if ("1".equals(isenabledyl)) {
			List<BankCardData> banklistyl = mGetRechargeInfo.getTmodel()
					.getRechargesourceyl().getBanklist();
			ArrayList<BankCardData> arr = new ArrayList<BankCardData>();
			arr.clear();
			arr.addAll(banklistyl);
			BindCardYLFragment bindCardYLFragment = BindCardYLFragment
					.newInstance(arr, money, from, paydata);
			bindCardYLFragment.setTitle("易联支付");
			mAListFragment.add(bindCardYLFragment);

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Switches on the result code; only 1 triggers a refetch for the current money.
		switch (resultCode) {

		case 1:
			refreshCardInfo(money);
			break;

		}

	}

	/**
	 * On success this activity restarts itself with fresh channel data, its own from and paydata.
	 * Failure does nothing.
	 */
	private void refreshCardInfo(final String money) {
		NetGetMethod.getInstence().GetRechargeInfo(this, money,
				new NetGetMethod.IGetNetData() {
					// 获取充值渠道信息成功
					@Override
					public void executeOK(Object obj) {

						mGetRechargeInfo = (GetRechargeInfoInfo) obj;

						// The adapter is built only once in onCreate, so the fresh channel data
						// reaches the tabs by starting a new copy of this activity and finishing
						// this one.
						Intent intent = new Intent(BindCardActivity.this,
								BindCardActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("money", money);
						bundle.putSerializable("GetRechargeInfoInfo",
								mGetRechargeInfo);
						bundle.putSerializable("payData", paydata);
						intent.putExtras(bundle);
						// from goes as a separate int extra because getData reads it with
						// getIntExtra.
						intent.putExtra("from", from);
						startActivity(intent);
						finish();

					
					}

					// 获取充值渠道信息失败
					@Override
					public void executeFail(String errorInfo) {

					}
				});

	}

	/**
	 * Serves pages straight from the list it was given; a position indexes that list, and each
	 * title comes from the fragment's getTitle.
	 */
	class FragmentAdapter extends FragmentPagerAdapter {

		private List<BaseFragment> mFragments;
		private FragmentManager fm;

		public FragmentAdapter(ArrayList<BaseFragment> fragments,
				FragmentManager fm) {
			super(fm);
			this.fm = fm;
			mFragments = fragments;
		}

		/**
		 * Removes the current fragments from the manager and runs that removal at once with
		 * executePendingTransactions, then switches to the new list and notifies the pager.
		 */
		public void setFragments(ArrayList<BaseFragment> fragments) {
			if (mFragments != null) {
				FragmentTransaction ft = fm.beginTransaction();
				for (BaseFragment f : mFragments) {
					ft.remove(f);
				}
				ft.commit();
				fm.executePendingTransactions();
			}
			mFragments = fragments;
			notifyDataSetChanged();
		}

		@Override
		public Fragment getItem(int position) {
			return mFragments.get(position);
		}

		@Override
		public int getCount() {
			return mFragments.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return mFragments.get(position).getTitle();
		}

	}

}
