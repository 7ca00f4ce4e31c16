/*
 * Lists banks fetched from the server. A NetAsyncTask request named GetLimitList, carrying the
 * user's mobile number, is parsed as BankList, and the intent extra under Constant.CHECKBANKLIST
 * picks which of its two bank lists fill mBankList. The adapter is built over mBankList while the
 * request is in flight and is refreshed from the callback once the list has been rebuilt. onCreate
 * calls initView before initData because initData sets the adapter on the ListView that initView
 * finds.
 */
package com.prinerel.goldserve;

import android.os.Bundle;
import android.widget.ListView;

import com.prinerel.adapter.BankListAdapter;
import com.prinerel.constants.Constant;
import com.prinerel.mgr.BaseActivity;
import com.prinerel.model.BankList;
import com.prinerel.model.BankListYLFY;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.utils.Utils;
import com.prinerel.view.TitleView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BankListActivity extends BaseActivity {

    private ListView mBankLv;

    /**
     * The adapter is handed this same list object, and the callback clears and refills it rather
     * than replacing it.
     */
    private ArrayList<BankListYLFY> mBankList = new ArrayList<BankListYLFY>();

    private BankListAdapter mAdapter;

    private BankList banklist;

    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_list);
        initTitle();
        initView();
        initData();
    }

    private void initData() {
        netDataBankList();
        // The callback launched just above reads mAdapter, which is only assigned here, after the
        // task has been started.
        mAdapter = new BankListAdapter(BankListActivity.this, mBankList);
        mAdapter.notifyDataSetChanged();
        mBankLv.setAdapter(mAdapter);
    }

    private void netDataBankList() {
        JSONObject json = Utils.getJson();
        try {
            json.put("mobile", Utils.getUserMobile(BankListActivity.this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetAsyncTask task = new NetAsyncTask(BankListActivity.this, BankList.class,
                new NetAsyncTask.AsyncThreadInter() {

                    @Override
                    public void onPreExecute() {
                    }

                    @Override
                    public void onExecuteOK(Object result) {
                        banklist = (BankList) result;
                        String mStrBankList = getIntent().getStringExtra(
                                Constant.CHECKBANKLIST);
                        // The extra must be a decimal integer string. For example, "3" adds the
                        // getBanklistyl() entries followed by the getBanklistfy() entries, while
                        // "2" or any value other than 0, 1 and 3 leaves the list empty after
                        // clear().
                        type = Integer.valueOf(mStrBankList);
                        mBankList.clear();
                        switch (type) {
                        case 0:
                            mBankList.addAll(banklist.getTmodel()
                                    .getBanklistyl());
                            break;
                        case 1:
                            mBankList.addAll(banklist.getTmodel()
                                    .getBanklistfy());
                            break;
                        case 3:
                            mBankList.addAll(banklist.getTmodel()
                                    .getBanklistyl());
                            mBankList.addAll(banklist.getTmodel()
                                    .getBanklistfy());
                            break;
                        default:
                            break;
                        }
                        mAdapter.refresh(mBankList);
                    }

                    @Override
                    public void onExecuteFail(String error) {
                    }
                }, json.toString());
        task.execute(new String[] { "GetLimitList" });
    }

    private void initTitle() {
        TitleView titleV = (TitleView) findViewById(R.id.titleview);
        titleV.setTitleName(getResources().getString(R.string.tv_bank_list));

        titleV.setBack(new TitleView.ITitleView() {

            @Override
            public void onCallback() {
                finish();
                overridePendingTransition(android.R.anim.slide_in_left,
                        android.R.anim.slide_out_right);
            }
        }, R.drawable.xbmp_title_back);
    }

    private void initView() {
        mBankLv = (ListView) findViewById(R.id.banklv);
        mBankLv.setDivider(null);
    }
}
