/*
 * Shows the redemption figures for one item and pays the chosen amount. initData reads the "id"
 * and "name" extras, sets the title and requests "ShInit" with the logged-in mobile and the id as
 * zcid. The reply is kept in shInit and fills the principal, interest, penalty, balance and
 * minimum-payment fields. The checkbox splits the available balance (kyye) against the minimum
 * payment (zgxzf). The buy button posts mobile, id and the amount shown in gold_zf_money as
 * "Redemption". The returned string is passed to the payment plugin activity, and the screen
 * closes on success or failure.
 */
package com.prinerel.goldserve;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.prinerel.mgr.BaseActivity;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.BaseData;
import com.prinerel.model.LoginModel;
import com.prinerel.model.ShInit;
import com.prinerel.model.YLJSONData;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.net.YLNetAsyncTask;
import com.prinerel.utils.Utils;
import com.prinerel.view.TitleView;
import com.brinetec.android.plugin.BrinetecPluginLoadingActivity;

import java.math.BigDecimal;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类名：GoldBondActivity
 * 用途：赎回债券
 * 功能：赎回债券
 */

public class GoldBondActivity extends BaseActivity
{
    private Button gold_buy;

    private TextView redeemed_principal,redeemed_lx,ljfx;
    private TextView gold_zf_money,gold_yue_money,gold_zxzf;
    private CheckBox gold_check_box;
    /**
     * Set in netShInit. netGoldPay reads its mobile, and the buy listener is only registered after
     * netShInit has been called.
     */
    private LoginModel loginInfo;
    /**
     * Passed to the payment activity as its "Broadcast" extra.
     */
    private  static final String BROADCAST_PAY_END = "com.merchant.demo.broadcast";
    private ShInit shInit;
    private String id,name;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold_bond);
        // initView has to run first, because initData registers listeners on these views and the
        // ShInit reply writes into them.
        initView();
        initData();
    }

    private void initData()
    {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        id = bundle.getString("id");
        name = bundle.getString("name");
        initTitleView();
        netShInit();
        gold_check_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Until the ShInit reply arrives, toggling the box does nothing.
                if(shInit == null)
                {
                    return;
                }
                if(isChecked)
                {
                    //选中
                    BigDecimal zgxzf = new BigDecimal(shInit.getZgxzf().trim());
                    BigDecimal kyye = new BigDecimal(shInit.getKyye().trim());
                    // Checked: pay the smaller of zgxzf and kyye. Example: zgxzf 100 and kyye 30
                    // give pay 30, still due 70, balance 0; zgxzf 20 and kyye 50 give pay 20, due
                    // 0, balance 30. BigDecimal keeps the arithmetic exact, and a non-numeric
                    // value throws NumberFormatException.
                    if(zgxzf.compareTo(kyye)>=0)
                    {
                        gold_zf_money.setText(shInit.getKyye());
                        gold_zxzf.setText(zgxzf.subtract(kyye).toPlainString());
                        gold_yue_money.setText("0");
                    }else
                    {
                        gold_zf_money.setText(zgxzf.toPlainString());
                        gold_zxzf.setText("0");
                        gold_yue_money.setText(kyye.subtract(zgxzf).toPlainString());
                    }
                }else
                {
                    //未选中
                    gold_zf_money.setText("0");
                    // Unchecked: goes back to paying 0, with the full balance and the full minimum
                    // shown.
                    gold_yue_money.setText(shInit.getKyye());
                    gold_zxzf.setText(shInit.getZgxzf());
                }
            }
        });

        gold_buy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                netGoldPay();
            }
        });
    }
    //提供精确加法计算的add方法
    public float add(float value1,float value2){
        // Float.toString yields the shortest decimal form, so 0.1f enters as "0.1" rather than its
        // binary expansion. The exact sum is then turned back into a float.
        BigDecimal b1 = new BigDecimal(Float.toString(value1));
        BigDecimal b2 = new BigDecimal(Float.toString(value2));
        return b1.add(b2).floatValue();
    }
    /**
     * 支付
     */
    private void netGoldPay()
    {
        JSONObject json = Utils.getJson();
        try
        {
            json.put("mobile", loginInfo.getMobile());
            json.put("id",id);
            // The amount sent is the current text of gold_zf_money, which is "0" unless the
            // checkbox split set it.
            json.put("money",gold_zf_money.getText());
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        YLNetAsyncTask asyncTask = new YLNetAsyncTask(this, YLJSONData.class, new YLNetAsyncTask.AsyncThreadInter(){
            @Override
            public void onPreExecute(){
            }
            @Override
            public void onExecuteOK(Object result) {
                // This task hands back the payment request as a String, which is passed on under
                // "upPay.Req".
                String data = (String) result;
                Intent intent = new Intent(GoldBondActivity.this, BrinetecPluginLoadingActivity.class);
                intent.putExtra("upPay.Req", data);
                intent.putExtra("Broadcast", BROADCAST_PAY_END);
                intent.putExtra("Environment","01");
                startActivity(intent);
                GoldBondActivity.this.finish();
            }

            @Override
            public void onExecuteFail(String warnInfo, BaseData mBaseData) {
                // On failure the screen just closes, with no message.
                GoldBondActivity.this.finish();
            }
        },json.toString());
        asyncTask.execute("Redemption");
    }
    /**
     * 请求赎回初始化数据
     */
    private void netShInit()
    {
        JSONObject json = Utils.getJson();
        loginInfo = MyApplication.getInstance().getLoginInfo();
        try
        {
            json.put("mobile",loginInfo.getMobile());
            json.put("zcid", id);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        NetAsyncTask asyncTask = new NetAsyncTask(this, ShInit.class, new NetAsyncTask.AsyncThreadInter() {

            @Override
            public void onPreExecute() {
            }

            @Override
            public void onExecuteOK(Object result) {
                shInit = (ShInit) result;
                redeemed_principal.setText(shInit.getYshbj());
                redeemed_lx.setText(shInit.getYzflx());
                ljfx.setText(shInit.getLjfx());
                gold_zf_money.setText("0");
                // The balance passes through Number, so "1,234.50" shows as "1234.50". The
                // unchecked branch later shows the raw kyye.
                gold_yue_money.setText(Number(shInit.getKyye()));
                gold_zxzf.setText(shInit.getZgxzf());
            }

            @Override
            public void onExecuteFail(String warnInfo) {

            }
        }, json.toString());
        asyncTask.execute("ShInit");
    }

    private String Number(String string) {
        // The character class contains neither the ASCII '.' nor '-', so decimal points and minus
        // signs survive, while commas and the listed ASCII and full-width punctuation are removed.
        String reg = "[`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";

        Pattern pattern = Pattern.compile(reg);
        return pattern.matcher(string).replaceAll("").trim();
    }

    private void initView()
    {
        redeemed_principal = (TextView)findViewById(R.id.redeemed_principal);//已赎回本金
        redeemed_lx = (TextView)findViewById(R.id.redeemed_lx);//应赎回利息
        ljfx = (TextView)findViewById(R.id.ljfx);//累计罚息
        gold_zf_money = (TextView)findViewById(R.id.gold_zf_money);
        gold_yue_money = (TextView)findViewById(R.id.gold_yue_money);//可用余额
        gold_zxzf = (TextView)findViewById(R.id.gold_zxzf);//最小付款金额
        gold_check_box = (CheckBox)findViewById(R.id.gold_check_box);//本地资金不足  使用银行卡、余额补全付款金额
        gold_buy = (Button)findViewById(R.id.gold_buy);
    }
    /**
     * 初始化标题栏
     */
    private void initTitleView() {
        TitleView mTitleView  = (TitleView) findViewById(R.id.titleview);
        mTitleView.setTitleName(name);
        mTitleView.setBack(new TitleView.ITitleView(){
            @Override
            public void onCallback() {
                finish();
            }
        },R.drawable.xbmp_title_back);
    }
}
