/*
 * Lists the user's bound bank cards and lets the user remove or add them. The GetBankList call
 * returns two lists; entries of the first are flagged through setIsylfu(true), and both are
 * merged, first list then second, into mManageBankCardList, which backs the adapter. A footer for
 * adding a card is hidden once there are four or more cards. The edit toggle puts the adapter into
 * delete mode, and the adapter reports each delete through deleteCallback, which calls
 * CancleBankCard and on success removes the entry locally and reloads the user info. Leaving
 * through back or the back and confirm buttons sets result 1.
 */
package com.prinerel.goldserve;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.prinerel.adapter.EditBankCardAdapter;
import com.prinerel.constants.Constant;
import com.prinerel.mgr.BaseActivity;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.EditBankCardModle;
import com.prinerel.model.LoginData;
import com.prinerel.model.ManageBankCardData;
import com.prinerel.model.RemoveBankCardModle;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ManageBankCardActivity extends BaseActivity implements View.OnClickListener,EditBankCardAdapter.EditBankCarCalback{
	private ListView mEditBankCardLv;//bankcard列表
	private Button mBtConfirmEdit;//确定
	private LinearLayout mLlbackEditcard;//编辑卡~退出
	private LinearLayout mLlrightEditcard;//编辑卡~编辑，完成
	private LinearLayout mLinearAddBankCard;//添加银行卡
	private TextView mTvrightEditcard,mTvCheckBank;
	/**
	 * Delete-mode value passed to the adapter: null until the first toggle, then "1" in edit mode
	 * and "0" otherwise.
	 */
	private String isDelete;
	private View convertFooterView;
	private Boolean isEdited = false;
	/**
	 * Becomes true after the first successful list load; until then mFyList and mYlList are null
	 * and taps on the add footer do nothing.
	 */
	private Boolean isNet = false;
	/**
	 * The two card lists as returned by the server. mManageBankCardList holds the same element
	 * objects, so each removal must be applied both to it and to the matching list here.
	 */
	private List<ManageBankCardData> mFyList,mYlList;
	private List<ManageBankCardData> mManageBankCardList = new ArrayList<ManageBankCardData>();
	private EditBankCardAdapter mEditBankCardAdapter;
	/**
	 * initData runs here and again from onResume, so the first start sends two list requests.
	 */
	protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_bank_card);
        initView();
        initData();
        
    }
	
	private void initView() {
		
		mLlbackEditcard = (LinearLayout)findViewById(R.id.llback_editcard);
		mLlrightEditcard = (LinearLayout)findViewById(R.id.llright_editcard);
		mTvrightEditcard = (TextView)findViewById(R.id.tvright_editcard);
		mTvCheckBank = (TextView)findViewById(R.id.tv_edit_checkbank);
		mBtConfirmEdit = (Button)findViewById(R.id.btconfirm_edit);
		mLlbackEditcard.setOnClickListener(this);
		mLlrightEditcard.setOnClickListener(this);
		mTvCheckBank.setOnClickListener(this);
		mBtConfirmEdit.setOnClickListener(this);
		mEditBankCardLv = (ListView)findViewById(R.id.editbankcardlv);
		mEditBankCardLv.setDivider(null);
		convertFooterView = LayoutInflater.from(ManageBankCardActivity.this).inflate(R.layout.manage_footer_add, null);
		// The add-card footer sits inside the list, so it scrolls with the cards; its visibility
		// is set after each load or removal.
		mEditBankCardLv.addFooterView(convertFooterView);
		mLinearAddBankCard=(LinearLayout) convertFooterView.findViewById(R.id.lladd);
		mLinearAddBankCard.setOnClickListener(this);
	
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every resume, including the first, sets a new adapter and reloads the list.
		initData();
	}
	@Override
	public void onBackPressed() {
		setResult(1);
		super.onBackPressed();
		finish();
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.llback_editcard:
		case R.id.btconfirm_edit:
			setResult(1);
			finish();
			break;
		case R.id.llright_editcard:
			// Toggles between edit mode, labelled 保存, and normal mode, labelled 编辑, and pushes the
			// new mode to the current adapter without reloading the list.
			if(isEdited){
            	mTvrightEditcard.setText("编辑");
            	isEdited = false;
            	isDelete = "0";
            }
            else{
            	mTvrightEditcard.setText("保存");
            	isEdited = true;
            	isDelete = "1";
            }
			dataChange();
			break;
		case R.id.tv_edit_checkbank://查看银行列表

			startActivity(new Intent(this, BankListActivity.class).putExtra(Constant.CHECKBANKLIST, "3"));
			break;
		case R.id.lladd://添加银行卡
			// The "from" extra depends on the two list sizes. With no second-list card and three
			// or more first-list cards it is 0. With one second-list card and at most three
			// first-list cards it is 1. With no second-list card and fewer than three first-list
			// cards it is -1, so two and zero give -1. Other combinations, such as two second-list
			// cards, send no extra.
			if(isNet){
				Intent intent = new Intent(ManageBankCardActivity.this, NewAddBankCardActivity.class);
				if(mYlList.size() == 0 && mFyList.size() >= 3){
					intent.putExtra("from", 0);
				}
				else if(mYlList.size() == 1 && mFyList.size() <= 3){
					intent.putExtra("from", 1);
				}
				else if(mYlList.size() == 0 && mFyList.size() < 3){
					intent.putExtra("from", -1);
				}
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Starts the list request, then binds a new adapter to the shared list and hands it the
	 * current edit mode. The success callback reads mEditBankCardAdapter only when it runs, so it
	 * refreshes whichever adapter is current by then.
	 */
	private void initData() {

		getEditBankCardList();	
		mEditBankCardAdapter = new EditBankCardAdapter(this, mManageBankCardList);
		mEditBankCardAdapter.setIsEdited(isEdited, isDelete);
		mEditBankCardLv.setAdapter(mEditBankCardAdapter);
		mEditBankCardAdapter.notifyDataSetChanged();
	}
	
	private void dataChange(){
		
		mEditBankCardAdapter.setIsEdited(isEdited, isDelete);
		mEditBankCardAdapter.notifyDataSetChanged();
		
	}
	//获取银行卡列表
	private void getEditBankCardList() {

		JSONObject jo = Utils.getJson();
		try {
			jo.put("mobile", Utils.getUserMobile(this));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		NetAsyncTask goldFollowOob = new NetAsyncTask(this,
				EditBankCardModle.class, new NetAsyncTask.AsyncThreadInter() {

					@Override
					public void onExecuteOK(Object data) {
						// Assumes a non-null model with both lists present. Delete positions index
						// the merged order, first list then second.
						EditBankCardModle baseBean = (EditBankCardModle) data;
						mFyList = baseBean.getTmodel().getBanklistfy();
						mYlList = baseBean.getTmodel().getBanklistyl();
						mManageBankCardList.clear();
						for(ManageBankCardData mManageBankCardData:mFyList){
							mManageBankCardData.setIsylfu(true);
						}

						mManageBankCardList.addAll(mFyList);						
						mManageBankCardList.addAll(mYlList);	
						// Four cards is the point at which the add footer is hidden; for example,
						// three first-list cards plus one second-list card hide it.
						if(mManageBankCardList.size() >= 4){
							mLinearAddBankCard.setVisibility(View.GONE);
						}
						else{
							mLinearAddBankCard.setVisibility(View.VISIBLE);
						}							
						mEditBankCardAdapter.refresh(mManageBankCardList);
						isNet = true;
					}

					@Override
					public void onExecuteFail(String errorInfo) {
					}

					@Override
					public void onPreExecute() {

					}
				}, jo.toString(),false);
		goldFollowOob.execute(new String[]{"GetBankList"});
	}
	
	
	//取消绑定的银行卡
	public void getRemoveBankCard(String mStrBankId,String mStrRechargeSourceId,final int position) {

		JSONObject jo = Utils.getJson();
		try {
			jo.put("mobile", Utils.getUserMobile(this));
			jo.put("bankid", mStrBankId);
			jo.put("rechargesourceid", mStrRechargeSourceId);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		NetAsyncTask goldFollowOob = new NetAsyncTask(this,
				RemoveBankCardModle.class, new NetAsyncTask.AsyncThreadInter() {

					@Override
					public void onExecuteOK(Object data) {
						RemoveBankCardModle baseBean = (RemoveBankCardModle) data;
						if (baseBean.getState().equals("1")) {							
							if (mManageBankCardList.size() > 0) {
								mManageBankCardList.remove(position);
								if (position < mFyList.size()) {
									mFyList.remove(position);
								} else {
									mYlList.remove(position - mFyList.size());
								}
							}
							mEditBankCardAdapter.notifyDataSetChanged();
							if(mManageBankCardList.size() >= 4){
								mLinearAddBankCard.setVisibility(View.GONE);
							}
							else{
								mLinearAddBankCard.setVisibility(View.VISIBLE);
							}								
							// Reloads the user info after a removal so the login info held by
							// MyApplication reflects the change.
							getRefreshUserInfo();
							MyApplication.getInstance().showToastLong(
									"删除成功！");

						} else if (baseBean.getState().equals("0")) {
							MyApplication.getInstance().showToastLong(
									"删除失败！");
						}
					}

					@Override
					public void onExecuteFail(String errorInfo) {
					}

					@Override
					public void onPreExecute() {

					}
				}, jo.toString(),false);
		goldFollowOob.execute(new String[]{"CancleBankCard"});
	}

	/**
	 * Called by the adapter when the user deletes a card; position is the card's index in
	 * mManageBankCardList.
	 */
	@Override
	public void deleteCallback(String bankid, String rechargesourceid,
			int position) {
		
		getRemoveBankCard(bankid,rechargesourceid,position);
		
	}
	//刷新当前用户信息
		private void getRefreshUserInfo() {

			JSONObject jo2 = Utils.getJson();
			try {
				jo2.put("mobile", Utils.getUserMobile(this));
			} catch (JSONException e) {
				e.printStackTrace();
			}

			new NetAsyncTask(this, LoginData.class,
					new NetAsyncTask.AsyncThreadInter() {

						@Override
						public void onExecuteOK(Object data) {

							LoginData userinfo = (LoginData) data;
							MyApplication.getInstance().setLoginInfo(
									userinfo.getTmodel());
							

						}

						@Override
						public void onExecuteFail(String errorInfo) {
						}

						@Override
						public void onPreExecute() {

						}
					}, jo2.toString(),false).execute(new String[]{"RefreshUserInfo"});
		}


}
