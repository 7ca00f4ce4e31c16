/*
 * Bank-card recharge screen: the user enters an amount and taps the next button. onClick accepts
 * the amount only if it parses to a number above zero, otherwise it shows the "请输入金额" toast. An
 * accepted amount goes to NetGetMethod.GetRechargeInfo, and on success BindCardActivity opens with
 * the amount, the returned info and a "from" flag of 1.
 */
package com.prinerel.goldserve;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.prinerel.mgr.BaseActivity;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.GetRechargeInfoInfo;
import com.prinerel.net.NetGetMethod;
import com.prinerel.view.TitleView;

/**
 * 充值页面
 */
public class RechargeBankCardActivity extends BaseActivity implements View.OnClickListener{

    private static final String EditText = null;
    private EditText mEtMoney;
    private Button mBtNextRecharge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge__bankcard);

        initTitleView();
        initView();
    }

    private void initTitleView() {
        TitleView mTitleView = (TitleView) findViewById(R.id.titleview);
        mTitleView.setTitleName("充值");
        mTitleView.setBack(new TitleView.ITitleView() {
            @Override
            public void onCallback() {
                RechargeBankCardActivity.this.finish();
            }
        }, R.drawable.xbmp_title_back);
    }

    private void initView() {
        mBtNextRecharge = (Button) findViewById(R.id.btnext_recharge);
        mBtNextRecharge.setOnClickListener(this);
        mEtMoney = (EditText) findViewById(R.id.edit_input_cardno);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnext_recharge:
                String money = mEtMoney.getEditableText().toString();
                // Examples: "12.5" passes and starts the request; "", "0", "-3" and "abc" (parsed
                // as 0.0) all fall through to the toast.
                if(!TextUtils.isEmpty(money) && parseMoney(money) > 0.0){
                    get7_1(money);
                    // The break inside the if skips the toast, so it is only reached when the
                    // amount is rejected.
                    break;
                }
                MyApplication.getInstance().showToastShort("请输入金额");
                break;
        }
    }

    /**
     * Double.valueOf trims surrounding spaces and accepts forms such as "1e3" (1000.0); malformed
     * text returns 0.0 so onClick treats it as missing, and "NaN" parses to NaN, which also fails
     * the > 0.0 test.
     */
    private static double parseMoney(String money) {
        try {
            return Double.valueOf(money);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    private void get7_1(final String money){
        NetGetMethod.getInstence().GetRechargeInfo(this, money, new NetGetMethod.IGetNetData() {
            @Override
            public void executeOK(Object obj) {
                GetRechargeInfoInfo info = (GetRechargeInfoInfo) obj;
                Intent intent  = new Intent(RechargeBankCardActivity.this,BindCardActivity.class);
                Bundle bundle = new Bundle();
                // The amount is forwarded as the text the user typed, not as the parsed double.
                bundle.putString("money", money);
                // putSerializable only takes a Serializable, so GetRechargeInfoInfo has to stay
                // Serializable for this to compile.
                bundle.putSerializable("GetRechargeInfoInfo",info);
                intent.putExtras(bundle);
                intent.putExtra("from",1);//从银行卡充值页面
                startActivity(intent);
            }

            @Override
            public void executeFail(String errorInfo) {

            }
        });
    }
}
