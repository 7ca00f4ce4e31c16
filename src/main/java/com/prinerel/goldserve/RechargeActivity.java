/*
 * Recharge screen: the user taps one of twelve preset amount tiles or types an amount, then the
 * next button posts the mobile and amount as the "Recharge" request through YLNetAsyncTask. The
 * reply string is passed to BrinetecPluginLoadingActivity along with a broadcast action name, and
 * when handlerReceiver later gets that same action the screen finishes. On start, refreshLoginInfo
 * fetches "RefreshUserInfo" and replaces the login info held by MyApplication. Recharge requests
 * are only sent while that login info is non-null, because they read the mobile from it.
 */
package com.prinerel.goldserve;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.prinerel.AbInterface.AbYLActivity;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.BaseData;
import com.prinerel.model.LoginData;
import com.prinerel.model.LoginModel;
import com.prinerel.model.YLJSONData;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.net.YLNetAsyncTask;
import com.prinerel.utils.Utils;
import com.prinerel.view.TitleView;
import com.brinetec.android.plugin.BrinetecPluginLoadingActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值页面
 */
public class RechargeActivity extends AbYLActivity {

    /**
     * Holds the twelve amount tiles in the order setMoneyView adds them; index i pairs with
     * mStrMoney[i], so the add order and the array order must stay aligned.
     */
    private ArrayList<LinearLayout> mLLArr = new ArrayList<>();
    /**
     * Amounts by tile index, for example tile ll12 is the seventh added (index 6) and fills the
     * field with "10000".
     */
    private String[] mStrMoney = {"100","500","1000","2000","3000","5000","10000","20000","30000","50000","100000","200000"};
    private EditText mETMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_recharge);

        initTitleView();
        // initView has to run before any click because setMoneyView is what assigns mETMoney,
        // which getRecharge reads.
        initView();
        initData();
    }

    private void initData() {
        refreshLoginInfo(this);
    }

    private void initView() {
        setMoneyView();
        findViewById(R.id.btnext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored with no login info, since getRecharge calls getMobile on it and
                // would throw on null.
                if(MyApplication.getInstance().getLoginInfo() !=null){
                    getRecharge();
                }
            }
        });
    }

    private void initTitleView() {
        TitleView mTitleView = (TitleView) findViewById(R.id.titleview);
        mTitleView.setTitleName("充值");
        mTitleView.setBack(new TitleView.ITitleView() {
            @Override
            public void onCallback() {
                RechargeActivity.this.finish();
            }
        }, R.drawable.xbmp_title_back);
    }

    private void getRecharge() {
        JSONObject json = Utils.getJson();
        try {
            json.put("mobile", MyApplication.getInstance().getLoginInfo().getMobile());
            // The amount is sent as the field's text, such as "500" after tapping the second tile
            // or whatever the user typed.
            json.put("amount",mETMoney.getEditableText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new YLNetAsyncTask(this,
                YLJSONData.class,
                new YLNetAsyncTask.AsyncThreadInter() {

                    @Override
                    public void onPreExecute() {
                    }

                    @Override
                    public void onExecuteOK(Object result) {
                        // The server reply arrives as a String and goes to the Brinetec plugin
                        // unchanged as "upPay.Req".
                        String data = (String) result;

                        Intent intent = new Intent(RechargeActivity.this, BrinetecPluginLoadingActivity.class);
                        intent.putExtra("upPay.Req", data);
                        // 支付结束后由 handlerReceiver 接收此广播
                        intent.putExtra("Broadcast", "com.merchant.demo.broadcast");
                        intent.putExtra("Environment", "01");
                        startActivity(intent);
                    }

                    @Override
                    public void onExecuteFail(String result, BaseData data) {

                    }
                }, json.toString()).execute(new String[]{"Recharge"});
    }

    private void setMoneyView() {
        LinearLayout ll00 = (LinearLayout) findViewById(R.id.ll00);
        LinearLayout ll01 = (LinearLayout) findViewById(R.id.ll01);
        LinearLayout ll02 = (LinearLayout) findViewById(R.id.ll02);
        LinearLayout ll03 = (LinearLayout) findViewById(R.id.ll03);
        LinearLayout ll10 = (LinearLayout) findViewById(R.id.ll10);
        LinearLayout ll11 = (LinearLayout) findViewById(R.id.ll11);
        LinearLayout ll12 = (LinearLayout) findViewById(R.id.ll12);
        LinearLayout ll13 = (LinearLayout) findViewById(R.id.ll13);
        LinearLayout ll20 = (LinearLayout) findViewById(R.id.ll20);
        LinearLayout ll21 = (LinearLayout) findViewById(R.id.ll21);
        LinearLayout ll22 = (LinearLayout) findViewById(R.id.ll22);
        LinearLayout ll23 = (LinearLayout) findViewById(R.id.ll23);

        mLLArr.add(ll00);
        mLLArr.add(ll01);
        mLLArr.add(ll02);
        mLLArr.add(ll03);
        mLLArr.add(ll10);
        mLLArr.add(ll11);
        mLLArr.add(ll12);
        mLLArr.add(ll13);
        mLLArr.add(ll20);
        mLLArr.add(ll21);
        mLLArr.add(ll22);
        mLLArr.add(ll23);

        mETMoney = (EditText) findViewById(R.id.etmoney);
        for (int i = 0; i < mLLArr.size(); i++) {
            // A final copy of the index is needed because the anonymous listener can only capture
            // an effectively final local, and each listener must keep its own tile's index.
            final int j =i;
            mLLArr.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every tile is reset to grey before the tapped one turns red, so only one
                    // tile is highlighted at a time; the field is then filled with that tile's
                    // amount.
                    for (int k = 0; k < mLLArr.size(); k++) {
                        mLLArr.get(k).setBackgroundResource(R.drawable.frame_grey);
                    }
                    mLLArr.get(j).setBackgroundResource(R.drawable.frame_red_inred);
                    mETMoney.setText(mStrMoney[j]);
                }
            });
        }
    }

    @Override
    public void handlerReceiver(String action) {
        // Must match the "Broadcast" value put on the Intent in getRecharge; any other action
        // leaves the screen open.
        if ("com.merchant.demo.broadcast".equals(action)) {
            finish();
        }
    }

    /**
     * Does nothing when there is no application instance or no logged-in user. On success the
     * server's LoginModel replaces the stored login info, so later reads of getMobile use the
     * refreshed data; on failure the old info stays.
     */
    public void refreshLoginInfo(final Context mCtx){
        if(MyApplication.getInstance()!=null && MyApplication.getInstance().getLoginInfo()!=null){
            JSONObject json = Utils.getJson();
            try {
                json.put("mobile", MyApplication.getInstance().getLoginInfo().getMobile());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            new NetAsyncTask(mCtx,
                    LoginData.class,
                    new NetAsyncTask.AsyncThreadInter() {

                        @Override
                        public void onPreExecute() {
                        }

                        @Override
                        public void onExecuteOK(Object result) {
                            LoginData data = (LoginData) result;
                            LoginModel tmodel = data.getTmodel();

                            MyApplication.getInstance().setLoginInfo(tmodel);
                        }

                        @Override
                        public void onExecuteFail(String result) {
                        }
                    }, json.toString()).execute(new String[]{"RefreshUserInfo"});
        }
    }
}
