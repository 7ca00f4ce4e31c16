/*
 * Shows the signed-in user's transferable holdings. On create it sets up the title bar and views,
 * reads the login info, and sends the user's mobile number in a "GetUserFlowAssets" request. A
 * successful reply fills the amount label and rebuilds the list adapter. A failed reply changes
 * nothing.
 */
package com.prinerel.goldserve;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prinerel.adapter.IWantTransferListAdapter;
import com.prinerel.dialog.DoubleBtnDialog;
import com.prinerel.mgr.BaseActivity;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.GetUserFlowAssets;
import com.prinerel.model.LoginModel;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.utils.Utils;
import com.prinerel.view.TitleView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我要转让
 */
public class IWantTransferActivity extends BaseActivity{
	private ListView mListView;
	/**
	 * Set in onCreate to the most recently created instance and never cleared here, so other
	 * classes can reach the live screen through it.
	 */
	public static IWantTransferActivity instance = null;
    /**
     * Backs the list adapter; each successful reply clears and refills it, so repeated requests do
     * not pile up duplicate rows.
     */
    private ArrayList<GetUserFlowAssets.UserFlowAssets> transferList = new ArrayList<GetUserFlowAssets.UserFlowAssets>();
	private TextView tranfer_invest_m;
	private LoginModel loginInfo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transfer_invest);
		instance = this;
		// initView must run before initDate because the request reads loginInfo, and its callback
		// writes to tranfer_invest_m and mListView.
		initView();
		initDate();
	}

	private void initView() {
		initTitleView();
		loginInfo = MyApplication.getInstance().getLoginInfo();
		mListView = (ListView) findViewById(R.id.transfer_listView);
		tranfer_invest_m = (TextView) findViewById(R.id.tranfer_invest_m);
	}

	private void initTitleView() {
		TitleView mTitleView = (TitleView) findViewById(R.id.titleview);
		mTitleView.setTitleName("我要转让");
		// The back arrow only closes this screen.
		mTitleView.setBack(new TitleView.ITitleView() {

			@Override
			public void onCallback() {
				finish();
			}
		}, R.drawable.xbmp_title_back);
	}

	private void initDate() {
		NetIWantTransfer();
	}

	public void NetIWantTransfer() {

		JSONObject json = Utils.getJson();
		// A JSONException is only printed, and the request is still sent, possibly without the
		// mobile field.
		try {
			json.put("mobile", loginInfo.getMobile());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		NetAsyncTask mNetAsyncTask = new NetAsyncTask(this, GetUserFlowAssets.class, new NetAsyncTask.AsyncThreadInter() {

			@Override
			public void onPreExecute() {

			}

			@Override
			public void onExecuteOK(Object object) {
				final GetUserFlowAssets mGetUserFlowAssets = (GetUserFlowAssets) object;
				// The amount from getKzrze is shown with the yuan suffix appended.
				tranfer_invest_m.setText(String.valueOf(mGetUserFlowAssets.getKzrze())+"元");
				// An empty list shows the dialog; the code below still runs and shows an
				// empty list.
				if (mGetUserFlowAssets.getList().size() == 0){
				    final DoubleBtnDialog btnDialog=new DoubleBtnDialog(IWantTransferActivity.this);
                    btnDialog.setText("暂无转让产品", "如何获取转让产品？");
                    btnDialog.setGone();
                    btnDialog.setNegativeButton("去投资", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            btnDialog.dismiss();
                            finish();
                        }
                    });
                }
				transferList.clear();
				transferList.addAll(mGetUserFlowAssets.getList());
				// A fresh adapter is built on every reply over the same shared list.
				mListView.setAdapter(new IWantTransferListAdapter(IWantTransferActivity.this, transferList));
			}

			// Failures are ignored, so the label and list keep whatever they showed before.
			@Override
			public void onExecuteFail(String error) {

			}
		}, json.toString());
		// The JSON body goes to the constructor, and this name selects the request.
		mNetAsyncTask.execute("GetUserFlowAssets");
	}
}
