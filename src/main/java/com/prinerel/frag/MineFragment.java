/*
 * Builds the account ("我的") page: a masked phone number, five money figures loaded from
 * "AccountIndex", and entries that open other screens. Figures are fetched only through
 * refreshTitleData, which onResume calls when MainActivity.mCurrentIndex is 3. It sends the
 * request only when a login with a mobile exists; with no login it sets the figures to "0". One
 * onClick handles all buttons and rows and acts only when a user mobile is stored. Recharge and
 * withdraw first go through certification and bank-card checks on the LoginModel. The last account
 * response is kept in data for the withdraw check, and txButton stops withdraw from starting a
 * second bank-list request while one is pending.
 */
package com.prinerel.frag;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.prinerel.goldserve.AccountManagerActivity;
import com.prinerel.goldserve.AllMessageActivity;
import com.prinerel.goldserve.CapitalflowActivity;
import com.prinerel.goldserve.CertificationActivity;
import com.prinerel.goldserve.InviteFriendsActivity;
import com.prinerel.goldserve.LoginActivity;
import com.prinerel.goldserve.MainActivity;
import com.prinerel.goldserve.MineFinancingActivity;
import com.prinerel.goldserve.MineInvestActivity;
import com.prinerel.goldserve.MoreActivity;
import com.prinerel.goldserve.MyHbActivity;
import com.prinerel.goldserve.NbbActivity;
import com.prinerel.goldserve.NewAddBankCardActivity;
import com.prinerel.goldserve.R;
import com.prinerel.goldserve.RechargeBankCardActivity;
import com.prinerel.goldserve.SettingsActivity;
import com.prinerel.goldserve.WithdrawMoneyActivity;
import com.prinerel.mgr.BaseFragment;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.EditBankCardModle;
import com.prinerel.model.LoginModel;
import com.prinerel.model.MyAccountData;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.utils.SingleToast;
import com.prinerel.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的
 * 
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {
	private ImageView mIvmsg;

	private TextView mTVPhone;
	private TextView tvzsy;// 总收益
	private TextView tvkyye;// 可用余额
	private TextView tvlcj;// 理财金
	private TextView tvhb;// 红包
	private TextView tvallmoney;// 总资产

	private TextView mTvljsy;// 牛宝宝立即转入
	private TextView mTvHb;
	/**
	 * Set to false when the bank-list request starts and set back to true in both of its
	 * callbacks.
	 */
	private Boolean txButton = true;// 用来解决快速点击问题，避免多次跳转
	/**
	 * Last "AccountIndex" response; it stays null until the first successful request, and the
	 * withdraw branch checks for that.
	 */
	private MyAccountData data;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_mine_main, null);
		// initView must run first: it binds the money views and mTvHb, which initTitleRight and
		// initData write to.
		initView(view);

		mTVPhone = (TextView) view.findViewById(R.id.tvphone);
		mIvmsg = (ImageView) view.findViewById(R.id.ivmsg);

		// Opens the message list only when a user mobile is stored.
		view.findViewById(R.id.ivmsg).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!TextUtils.isEmpty(Utils
								.getUserMobile(getActivity()))) {
							Intent i = new Intent(getActivity(),
									AllMessageActivity.class);
							startActivity(i);
						}
					}
				});

		// This is the same view as the listener above. setOnClickListener keeps only the last
		// listener, so this login check is what runs on a tap: with no login model it opens
		// LoginActivity instead.
		mIvmsg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LoginModel model = MyApplication.getInstance().getLoginInfo();
				if (model == null) {
					Intent i = new Intent(getActivity(), LoginActivity.class);
					startActivity(i);
				} else {
					Intent i = new Intent(getActivity(), AllMessageActivity.class);
					startActivity(i);

				}
			}
		});
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Reads MainActivity's static index. When another page is current, the figures keep their
		// old values until this page is shown again.
		if (MainActivity.mCurrentIndex == 3) {
			// 当前显示的是索引为3的页面时刷新
			refreshTitleData();
		}
	}

	/**
	 * 刷新标题栏数据
	 */
	public void refreshTitleData() {
		initTitleRight();
		// The header is always updated; the account request also needs the application instance, a
		// login model and a non-null mobile.
		if (MyApplication.getInstance() != null
				&& MyApplication.getInstance().getLoginInfo() != null) {
			if (MyApplication.getInstance().getLoginInfo().getMobile() != null) {
				initData();
			}
		}
	}

	/**
	 * 初始化右标题栏数据
	 */
	private void initTitleRight() {
		// With no login, the phone and every figure are cleared, so a logged-out user does not see
		// the previous account's numbers.
		if (MyApplication.getInstance().getLoginInfo() != null) {
			String phone = MyApplication.getInstance().getLoginInfo()
					.getMobile();
			// Only numbers longer than 7 characters are masked. For example, "12345678901" becomes
			// "（123****8901）", keeping the first 3 and last 4 characters; shorter values are shown
			// unchanged.
			if (!TextUtils.isEmpty(phone) && phone.length() > 7) {
				phone = "（" + phone.substring(0, 3) + "****"
						+ phone.substring(phone.length() - 4) + "）";
			}
			mTVPhone.setText(phone);
		} else {
			mTVPhone.setText("");
			tvzsy.setText("0");
			tvkyye.setText("0");
			tvlcj.setText("0");
			tvhb.setText("0");
			tvallmoney.setText("0");
			mTvHb.setText("");
		}
	}

	/**
	 * Sends only the stored mobile and fills the five figures from the reply; on failure the views
	 * keep whatever they showed before.
	 */
	private void initData() {
		JSONObject json = Utils.getJson();
		try {
			json.put("mobile", Utils.getUserMobile(getActivity()));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new NetAsyncTask(getActivity(), MyAccountData.class,
				new NetAsyncTask.AsyncThreadInter() {

					@Override
					public void onPreExecute() {
					}

					@Override
					public void onExecuteOK(Object obj) {
						data = (MyAccountData) obj;
						tvzsy.setText(data.getTmodel().getZsy());
						tvkyye.setText(data.getTmodel().getKtx());
						tvlcj.setText(data.getTmodel().getLcj());
						tvhb.setText(data.getTmodel().getHb());
						tvallmoney.setText(data.getTmodel().getZzc());
						// The red-envelope amount is shown twice: as a plain figure and in red in
						// the "红包" row.
						mTvHb.setText(Html.fromHtml("<font color=#f02014>"
								+ data.getTmodel().getHb() + "</font>元"));
					}

					@Override
					public void onExecuteFail(String error) {
					}
				}, json.toString()).execute("AccountIndex");
	}

	/**
	 * 初始化视图
	 * 
	 * @param view
	 */
	private void initView(View view) {
		// 把金额label和数据设置进去
		tvallmoney = (TextView) view.findViewById(R.id.tvallmoney);
		// The four blocks share a layout with tvname and tvmoney ids, so each id is looked up
		// inside its own block. 00, 01, 10 and 11 hold 总收益, 可用余额, 理财金 and 红包.
		View inprice00 = view.findViewById(R.id.inprice00);
		View inprice01 = view.findViewById(R.id.inprice01);
		View inprice10 = view.findViewById(R.id.inprice10);
		View inprice11 = view.findViewById(R.id.inprice11);
		((TextView) inprice00.findViewById(R.id.tvname)).setText("总收益（元）");
		((TextView) inprice01.findViewById(R.id.tvname)).setText("可用余额（元）");
		((TextView) inprice10.findViewById(R.id.tvname)).setText("理财金（元）");
		((TextView) inprice11.findViewById(R.id.tvname)).setText("红包（元）");
		tvzsy = (TextView) inprice00.findViewById(R.id.tvmoney);
		tvkyye = (TextView) inprice01.findViewById(R.id.tvmoney);
		tvlcj = (TextView) inprice10.findViewById(R.id.tvmoney);
		tvhb = (TextView) inprice11.findViewById(R.id.tvmoney);

		// 充值提现按钮
		view.findViewById(R.id.btrechage).setOnClickListener(this);
		view.findViewById(R.id.btwithdraw).setOnClickListener(this);
		// list栏
		view.findViewById(R.id.inlisthb).setOnClickListener(this);
		view.findViewById(R.id.inlistnbb).setOnClickListener(this);
		view.findViewById(R.id.inlistinvest).setOnClickListener(this);
		view.findViewById(R.id.inlistfinancing).setOnClickListener(this);
		view.findViewById(R.id.inlistwater).setOnClickListener(this);
		view.findViewById(R.id.inlistmanager).setOnClickListener(this);
		view.findViewById(R.id.inlistfriends).setOnClickListener(this);
		view.findViewById(R.id.inlistmore).setOnClickListener(this);

		view.findViewById(R.id.settings).setOnClickListener(this);// 设置

		((TextView) view.findViewById(R.id.inlisthb).findViewById(R.id.tvname))
				.setText("红包");
		((TextView) view.findViewById(R.id.inlistnbb)
				.findViewById(R.id.tvname)).setText("牛宝宝");
		((TextView) view.findViewById(R.id.inlistinvest).findViewById(
				R.id.tvname)).setText("我的投资");
		((TextView) view.findViewById(R.id.inlistfinancing).findViewById(
				R.id.tvname)).setText("我的融资");
		((TextView) view.findViewById(R.id.inlistwater).findViewById(
				R.id.tvname)).setText("交易明细");
		((TextView) view.findViewById(R.id.inlistmanager).findViewById(
				R.id.tvname)).setText("账户管理");
		((TextView) view.findViewById(R.id.inlistfriends).findViewById(
				R.id.tvname)).setText("好友邀请");
		((TextView) view.findViewById(R.id.inlistmore).findViewById(
				R.id.tvname)).setText("更多");
		((TextView) view.findViewById(R.id.settings).findViewById(R.id.tvname))
				.setText("设置");
		// tv11 is the extra text on the right of a row; for "红包" it receives the amount in
		// initData.
		mTvHb = (TextView) view.findViewById(R.id.inlisthb).findViewById(
				R.id.tv11);
		mTvljsy = (TextView) view.findViewById(R.id.inlistnbb).findViewById(
				R.id.tv11);
		mTvljsy.setText(Html
				.fromHtml("<font color=#f02014>" + "立即转入" + "</font>"));
	}

	/**
	 * 提现银行卡列表刷新
	 */
	private void getEditBankCardList() {
		// Asks "GetBankList" for the user's cards. On success it passes the whole response as
		// "BANKDETAIL" to WithdrawMoneyActivity. Both callbacks set txButton back to true so a
		// later tap can try again.
		JSONObject json = Utils.getJson();
		try {
			json.put("mobile", Utils.getUserMobile(getActivity()));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new NetAsyncTask(getActivity(), EditBankCardModle.class,
				new NetAsyncTask.AsyncThreadInter() {
					@Override
					public void onPreExecute() {
					}

					@Override
					public void onExecuteOK(Object obj) {
						txButton = true;
						EditBankCardModle data = (EditBankCardModle) obj;
						Bundle bundle = new Bundle();
						bundle.putSerializable("BANKDETAIL", data);
						Intent i = new Intent(getActivity(),
								WithdrawMoneyActivity.class);
						i.putExtras(bundle);
						startActivity(i);
					}

					@Override
					public void onExecuteFail(String error) {
						txButton = true;
					}
				}, json.toString()).execute("GetBankList");
	}

	@Override
	public void onClick(View v) {
		// Every click is ignored when no mobile is stored. The login model is fetched separately
		// and can still be null; recharge then opens LoginActivity, while withdraw does nothing.
		if (!TextUtils.isEmpty(Utils.getUserMobile(getActivity()))) {
			LoginModel model = ((MyApplication) getActivity().getApplication())
					.getLoginInfo();
			switch (v.getId()) {
			case R.id.btrechage:// 充值
				if (model != null) {
					// 判断是否实名认证
					if ("0".equals(model.getIsauthentication())) {
						Intent intent1 = new Intent(getActivity(),
								CertificationActivity.class);
						startActivity(intent1);
					} else if ("2".equals(model.getIsauthentication())) {
						Toast.makeText(getActivity(), "实名认证中，请等待", Toast.LENGTH_SHORT).show();
					} else {
						if ("0".equals(model.getIsbk())) {// 如果未绑定银行卡
							Intent i = new Intent(getActivity(),
									NewAddBankCardActivity.class);
							startActivity(i);
						} else {
							Intent i = new Intent(getActivity(),
									RechargeBankCardActivity.class);
							startActivity(i);
						}
					}
				} else {
					Intent i = new Intent(getActivity(), LoginActivity.class);
					startActivity(i);
				}
				break;
			case R.id.btwithdraw:// 提现
				if (model != null) {
					// Withdraw decides on certification by an empty real name, not by
					// Isauthentication as recharge does.
					if (TextUtils.isEmpty(model.getRealName())) {
						// 去认证
						Intent i = new Intent(getActivity(),
								CertificationActivity.class);
						startActivity(i);
					} else {
						if ("0".equals(model.getIsbk())) {
							// 去绑卡
							if (data == null) {
								initData();
								break;
							}
							// A missing or non-numeric balance throws inside the try and leaves
							// 0.0, so it counts as nothing to withdraw. For example, "0.00" shows
							// the recharge toast, and "12.5" opens add-card.
							double ktx = 0.0;
							try {
								ktx = Double.valueOf(data.getTmodel().getKtx());
							} catch (Exception e) {
							}
							if (ktx > 0) {
								Intent i = new Intent(getActivity(),
										NewAddBankCardActivity.class);
								startActivity(i);
							} else {
								SingleToast.showToastShort(getActivity(),
										"可提现金额为0，请先充值");
							}
						} else {
							// The flag is cleared before the request, so quick repeated taps start
							// only one bank-list request and open only one withdraw screen.
							if (txButton) {
								txButton = false;
								getEditBankCardList();
							}
						}
					}
				}
				break;
			case R.id.inlisthb:
				Intent iHb = new Intent(getActivity(), MyHbActivity.class);
				startActivity(iHb);
				break;
			case R.id.inlistnbb:
				Intent iNbb = new Intent(getActivity(), NbbActivity.class);
				startActivity(iNbb);
				break;
			case R.id.inlistinvest:
				Intent iInvest = new Intent(getActivity(),
						MineInvestActivity.class);
				startActivity(iInvest);
				break;
			case R.id.inlistfinancing:
				Intent iFinancing = new Intent(getActivity(),
						MineFinancingActivity.class);
				startActivity(iFinancing);
				break;
			case R.id.inlistwater:
				Intent iWater = new Intent(getActivity(),
						CapitalflowActivity.class);
				startActivity(iWater);
				break;
			case R.id.inlistmanager:
				Intent iManager = new Intent(getActivity(),
						AccountManagerActivity.class);
				// Launched through the activity with request code 0, so the result goes to the
				// activity, not to this fragment; settings works the same way.
				getActivity().startActivityForResult(iManager, 0);
				break;
			case R.id.inlistfriends:
				Intent iFriends = new Intent(getActivity(),
						InviteFriendsActivity.class);
				startActivity(iFriends);
				break;
			case R.id.settings:
				Intent now = new Intent(getActivity(), SettingsActivity.class);
				getActivity().startActivityForResult(now, 0);
				break;
			case R.id.inlistmore:
				Intent i = new Intent(getActivity(), MoreActivity.class);
				startActivity(i);
				break;

			}
		}

	}
}
