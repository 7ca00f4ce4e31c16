/*
 * Lets a user type a bank card number, looks it up remotely to learn which of two recharge routes
 * (the yl and fy records) accept it, and then binds the card through one route. The "from" intent
 * extra either fixes the route (0 for yl, 1 for fy) or, at -1, lets the user pick with two
 * mutually exclusive checkboxes. Typing triggers get7_19, whose success sets isrequest and
 * isSinglePay, and the next button acts only once isrequest is true. A yl bind fetches a string
 * and opens the plugin activity, whose broadcast reaches handlerReceiver, while a fy bind
 * completes with a single request. Both paths end in getRefreshUserInfo, which stores the
 * refreshed login model and closes the screen.
 */
package com.prinerel.goldserve;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinerel.AbInterface.AbYLActivity;
import com.prinerel.constants.Constant;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.BaseData;
import com.prinerel.model.GetCardInfoData;
import com.prinerel.model.GetCardInfoInfo;
import com.prinerel.model.LoginData;
import com.prinerel.model.LoginModel;
import com.prinerel.model.YLJSONData;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.net.NetGetMethod;
import com.prinerel.net.YLNetAsyncTask;
import com.prinerel.utils.Utils;
import com.prinerel.view.TitleView;
import com.brinetec.android.plugin.BrinetecPluginLoadingActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增银行账户页面
 */
public class NewAddBankCardActivity extends AbYLActivity implements View.OnClickListener {

    private EditText mEditInputCardno;
    private TextView mTvBankCardName;
    private Button mButNextNewAdd;
    private LinearLayout mYLLlCheckSupportBank, mFYLlCheckSupportBank, mLLallzf,
            mLLzfyl, mLLzffy;
    private CheckBox mCheckboxyl, mCheckboxfy;
    private TextView mtvyl_singlelimit, mtvfy_singlelimit, mtv_bankcard_name;
    /**
     * Value of the "from" extra: -1 when absent (user chooses the route), 0 locks the yl route and
     * 1 locks the fy route. Any other value changes no rows, and the next button then never binds.
     */
    private int mFrom;
    /**
     * Set to true only by a successful card lookup, and cleared when a lookup fails or the number
     * drops below 9 characters. The next button does nothing while it is false.
     */
    private boolean isrequest;
    /**
     * For mFrom 0 or 1, whether the looked-up card may be bound through the fixed route. It is
     * reset to false at the start of every lookup result.
     */
    private boolean isSinglePay = false;
    /**
     * Route picked when mFrom is -1: 0 for yl, 1 for fy. It starts at 0 and unchecking a box never
     * changes it, so with neither box checked the yl bind runs.
     */
    private int mChoose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newadd_bankcard);
        // A missing extra yields -1, which selects the user-choice mode.
        mFrom = getIntent().getIntExtra("from", -1);
        initTitleView();
        initView();
    }

    /**
     * 初始化标题栏
     */
    private void initTitleView() {
        TitleView mTitleView = (TitleView) findViewById(R.id.titleview);
        mTitleView.setTitleName("新增绑卡");
        mTitleView.setBack(new TitleView.ITitleView() {
            @Override
            public void onCallback() {
                finish();
            }
        }, R.drawable.xbmp_title_back);
    }

    /**
     * 初始化界面
     */
    private void initView() {
        mTvBankCardName = (TextView) findViewById(R.id.tv_bankcard_name);
        mEditInputCardno = (EditText) findViewById(R.id.edit_input_cardno);
        mYLLlCheckSupportBank = (LinearLayout) findViewById(R.id.ylll_check_support_bank);
        mFYLlCheckSupportBank = (LinearLayout) findViewById(R.id.fyll_check_support_bank);
        mLLallzf = (LinearLayout) findViewById(R.id.llzf);
        mLLzfyl = (LinearLayout) findViewById(R.id.ll_ylzf);
        mLLzffy = (LinearLayout) findViewById(R.id.ll_fyzf);
        mtvyl_singlelimit = (TextView) findViewById(R.id.tvyl_singlelimit);
        mtvfy_singlelimit = (TextView) findViewById(R.id.tvfy_singlelimit);
        mtv_bankcard_name = (TextView) findViewById(R.id.tv_bankcard_name);
        mLLallzf.setVisibility(View.VISIBLE);
        mCheckboxyl = (CheckBox) findViewById(R.id.checkbox_yl);
        mCheckboxfy = (CheckBox) findViewById(R.id.checkbox_fy);
        // When mFrom fixes the route, only that row is shown, and its checkbox is checked and
        // disabled so it cannot be cleared. The listeners are attached afterwards, so this does
        // not update mChoose, which is read only when mFrom is -1.
        if (mFrom != -1) {
            if (mFrom == 0) {
                mLLzfyl.setVisibility(View.VISIBLE);
                mLLzffy.setVisibility(View.GONE);
                mCheckboxyl.setChecked(true);
                mCheckboxyl.setEnabled(false);
            } else if (mFrom == 1) {
                mLLzfyl.setVisibility(View.GONE);
                mLLzffy.setVisibility(View.VISIBLE);
                mCheckboxfy.setChecked(true);
                mCheckboxfy.setEnabled(false);
            }
        }
        // Checking either box unchecks the other, keeping at most one selected. The nested uncheck
        // fires the other listener with isChecked false, which does nothing.
        mCheckboxyl.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mCheckboxfy.setChecked(false);
                    mChoose = 0;
                }
            }
        });
        mCheckboxfy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mCheckboxyl.setChecked(false);
                    mChoose = 1;
                }
            }
        });
        mButNextNewAdd = (Button) findViewById(R.id.btnext_newadd);
        mYLLlCheckSupportBank.setOnClickListener(this);
        mFYLlCheckSupportBank.setOnClickListener(this);
        mButNextNewAdd.setOnClickListener(this);
        mEditInputCardno.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Because && binds tighter than ||, a length of 10 starts a lookup every time,
                // while lengths 16 to 19 start one only while isrequest is false. For example,
                // typing 19 digits looks up at 16, and once that lookup succeeds, digits 17 to 19
                // do not repeat it.
                int length = mEditInputCardno.getText().length();
                if (length == 10 || (length >= 16 && length <= 19) && !isrequest) {
                    get7_19(mEditInputCardno.getText().toString());
                }
                // Falling below 9 characters clears the earlier result, so the next qualifying
                // length looks the card up again. Lengths 9 and 11 to 15 neither look up nor
                // reset.
                if (length < 9) {
                    isrequest = false;
                    mtv_bankcard_name.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ylll_check_support_bank://选择易联支持的银行列表
                //启动支持银行列表界面
                Intent intent = new Intent(NewAddBankCardActivity.this, BankListActivity.class);
                intent.putExtra(Constant.CHECKBANKLIST, String.valueOf(0));
                startActivity(intent);
                break;
            // Same bank list screen as the row above, but with "1" as the CHECKBANKLIST extra
            // instead of "0".
            case R.id.fyll_check_support_bank:
                Intent intent1 = new Intent(NewAddBankCardActivity.this, BankListActivity.class);
                intent1.putExtra(Constant.CHECKBANKLIST, String.valueOf(1));
                startActivity(intent1);
                break;
            case R.id.btnext_newadd:
                // Binding requires a successful lookup. With mFrom -1 the checkbox choice picks
                // the route. With 0 or 1 the fixed route runs only if the lookup set isSinglePay.
                if (isrequest) {
                    switch (mFrom) {
                        case -1:
                            switch (mChoose) {
                                case 0:
                                    getBandBankCardYL(mEditInputCardno.getText().toString());
                                    break;
                                case 1:
                                    getBandBankCardFY();
                                    break;
                            }
                            break;
                        case 0:
                            if (isSinglePay) {
                                getBandBankCardYL(mEditInputCardno.getText().toString());
                            }
                            break;
                        case 1:
                            if (isSinglePay) {
                                getBandBankCardFY();
                            }
                            break;
                    }
                }
                break;
        }
    }

    /**
     * 易联绑定银行卡
     */
    private void getBandBankCardYL(String strbankcard) {
        // All three profile fields must be non-empty for any user data to be added. Otherwise the
        // request carries only what Utils.getJson returns, without the card number.
        JSONObject objYL = Utils.getJson();
        try {
            LoginModel mLoginData = MyApplication.getInstance().getLoginInfo();
            if (!TextUtils.isEmpty(mLoginData.getMobile()) && !TextUtils.isEmpty(mLoginData.getRealName()) &&
                    !TextUtils.isEmpty(mLoginData.getIdentityNo())) {
                objYL.put("mobile", mLoginData.getMobile());
                objYL.put("name", mLoginData.getRealName());
                objYL.put("cardno", strbankcard);
                objYL.put("idcardno", mLoginData.getIdentityNo());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //获取data
        YLNetAsyncTask.AsyncThreadInter mNetInterface = new YLNetAsyncTask.AsyncThreadInter() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void onExecuteOK(Object o) {
                // The response string is passed unchanged as "upPay.Req". The "Broadcast" extra is
                // the same action string that handlerReceiver later matches.
                String mMerchsignstr = (String) o;
                // 启动聚合支付Plugin页面
                Intent intent = new Intent(NewAddBankCardActivity.this, BrinetecPluginLoadingActivity.class);
                intent.putExtra("upPay.Req", mMerchsignstr);
                intent.putExtra("Broadcast", "com.merchant.demo.broadcast");
                intent.putExtra("Environment", "01");
                startActivity(intent);
            }

            // Failure is ignored: no message is shown and the screen stays open.
            @Override
            public void onExecuteFail(String errorInfo, BaseData mErrordata) {

            }
        };

        new YLNetAsyncTask(NewAddBankCardActivity.this, YLJSONData.class, mNetInterface, objYL.toString()).execute("BindBankCard");
    }

    @Override
    public void handlerReceiver(String action) {
        // Only the action string given to the plugin as "Broadcast" counts as a successful bind.
        // The refresh that follows closes the screen if it succeeds.
        if ("com.merchant.demo.broadcast".equals(action)) {
            MyApplication.getInstance().showToastLong("绑卡成功");
            getRefreshUserInfo();
        }
    }

    /**
     * 根据输入的卡号查询开通的卡信息
     *
     * @param cardno 卡号
     */
    private void get7_19(String cardno) {
        NetGetMethod.getInstence().GetCardInfo(NewAddBankCardActivity.this, cardno, new NetGetMethod.IGetNetData() {
            @Override
            public void executeOK(Object obj) {
                // Both route records are read on every result. The displayed bank name always
                // comes from the yl record, including in the fy refusal message.
                GetCardInfoInfo mData = (GetCardInfoInfo) obj;
                GetCardInfoData rechargesourceyl = mData.getTmodel().getRechargesourceyl();
                GetCardInfoData rechargesourcefy = mData.getTmodel().getRechargesourcefy();
                isSinglePay = false;
                mtv_bankcard_name.setText(rechargesourceyl.getBankname());
                // A route's single and daily limits are shown only when its isenabled value is
                // "1". Nothing here hides a label that is already visible.
                if (rechargesourceyl.getIsenabled().equals("1")) {
                    mtvyl_singlelimit.setVisibility(View.VISIBLE);
                    mtvyl_singlelimit.setText("单笔" + rechargesourceyl.getSinglelimit() + "，日限额" + rechargesourceyl.getDailylimit());
                }
                if ("1".equals(rechargesourcefy.getIsenabled())) {//富友是否开通
                    mtvfy_singlelimit.setVisibility(View.VISIBLE);
                    mtvfy_singlelimit.setText("单笔" + rechargesourcefy.getSinglelimit() + "，日限额"
                            + rechargesourcefy.getDailylimit());
                }
                // With mFrom -1, the route area is shown and each row's visibility follows whether
                // its route is enabled. With 0 or 1, only isSinglePay and, on refusal, the name
                // text change.
                if (mFrom == -1) {//仅仅绑卡是给用户一次选择的机会
                    mLLallzf.setVisibility(View.VISIBLE);
                    if ("1".equals(rechargesourceyl.getIsenabled())) {
                        mLLzfyl.setVisibility(View.VISIBLE);
                    } else {
                        mLLzfyl.setVisibility(View.GONE);
                    }
                    if ("1".equals(rechargesourcefy.getIsenabled())) {//富友
                        mLLzffy.setVisibility(View.VISIBLE);
                    } else {
                        mLLzffy.setVisibility(View.GONE);
                    }
                } else if (mFrom == 0) {
                    if ("1".equals(rechargesourceyl.getIsenabled())) {
                        isSinglePay = true;
                    } else {
                        mtv_bankcard_name.setText("易联不支持该张" + rechargesourceyl.getBankname());
                    }
                } else if (mFrom == 1) {
                    if ("1".equals(rechargesourcefy.getIsenabled())) {
                        isSinglePay = true;
                    } else if ("1".equals(rechargesourceyl.getIsenabled())) {//富友不支持易联支持
                        isSinglePay = true;
                    } else {
                        mtv_bankcard_name.setText("富友不支持该张" + rechargesourceyl.getBankname());
                    }
                } else {
                    isSinglePay = false;
                }
                // Set even when isSinglePay stayed false. In that case the next button passes its
                // isrequest check, but the fixed-route cases do nothing.
                isrequest = true;
            }

            @Override
            public void executeFail(String errorInfo) {
                // A failed lookup hides the whole channel area and shows the error text in the
                // bank name field. isrequest is cleared.
                isSinglePay = false;
                isrequest = false;
                mLLallzf.setVisibility(View.GONE);
                mtv_bankcard_name.setText(errorInfo);
            }
        }, false);
    }

    /**
     * Sends the current text of the card field, which may differ from the number that was last
     * looked up. Success refreshes user info, and failure is ignored.
     */
    private void getBandBankCardFY() {
        //富友绑定银行卡
        NetGetMethod.getInstence().BandBankCardFY(this, mEditInputCardno.getText().toString(), new
                NetGetMethod.IGetNetData() {
                    @Override
                    public void executeOK(Object obj) {
                        getRefreshUserInfo();
                    }

                    @Override
                    public void executeFail(String errorInfo) {

                    }
                });
    }

    /**
     * 根据手机号刷新用户信息
     */
    private void getRefreshUserInfo() {
        // The request carries only the mobile number from Utils.getUserMobile, added to the base
        // JSON from Utils.getJson.
        JSONObject objUser = Utils.getJson();
        try {
            objUser.put("mobile", Utils.getUserMobile(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetAsyncTask.AsyncThreadInter mNetInterface = new NetAsyncTask.AsyncThreadInter() {

            @Override
            public void onPreExecute() {

            }

            @Override
            public void onExecuteOK(Object o) {
                // On success, the reply's tmodel replaces the login model held by MyApplication
                // before the screen closes. On failure nothing happens, and the activity stays
                // open.
                LoginData mRData = (LoginData) o;
                MyApplication.getInstance().setLoginInfo(mRData.getTmodel());
                finish();
            }

            @Override
            public void onExecuteFail(String errorInfo) {
            }
        };
        new NetAsyncTask(NewAddBankCardActivity.this, LoginData.class, mNetInterface, objUser.toString()).execute("RefreshUserInfo");
    }
}
