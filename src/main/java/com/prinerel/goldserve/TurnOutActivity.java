/*
 * Moves an amount out of an available balance. The balance string mStrZjc is read once at startup
 * from the application's cached Nbb model and shown in a label, and the label is recomputed as
 * balance minus input on every edit. A checkbox, also toggled by tapping its surrounding row,
 * fills the field with the whole balance or clears it. The button posts the mobile number and the
 * entered amount under operation "ZcOperation" and closes the screen when a response arrives. The
 * watcher, checkbox listener and label share mEdTurnOut and mTvTurnoutAccountBalance, so every
 * setText on the field re-enters the watcher.
 */
package com.prinerel.goldserve;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinerel.mgr.BaseActivity;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.FeedBackModle;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.utils.Utils;
import com.prinerel.view.TitleView;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class TurnOutActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener,View.OnClickListener {

    private LinearLayout mLinearTurnOutCheck;
    private CheckBox mTurnOutCheck;
    private EditText mEdTurnOut;
    private TextView mTvTurnoutAccountBalance;
    private Button mButTurnOut;
    private String mStrZjc;
    private String mStrInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_turn_out);
        initTitleView();
        initView();
    }

    private void initTitleView() {
        TitleView titleV  = (TitleView) findViewById(R.id.titleview);
        titleV.setTitleName(getResources().getString(R.string.tv_turn_out));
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
        mEdTurnOut = (EditText) findViewById(R.id.ed_turn_out);
        // Limits the keyboard to digits and a decimal point, so that the watcher can usually parse
        // the text with BigDecimal.
        mEdTurnOut.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mLinearTurnOutCheck = (LinearLayout) findViewById(R.id.linear_turnoutcheck);
        mTurnOutCheck = (CheckBox) findViewById(R.id.turn_out_check);
        mTvTurnoutAccountBalance = (TextView) findViewById(R.id.tv_turnout_accountbalance);
        mButTurnOut = (Button) findViewById(R.id.but_turn_out);
        mButTurnOut.setOnClickListener(this);
        mTurnOutCheck.setOnCheckedChangeListener(this);
        // Must be a decimal string, because it is parsed with BigDecimal on each edit and copied
        // verbatim into the field when the checkbox is ticked.
        mStrZjc = MyApplication.getInstance().getNbb().getTmodel().getZjc();
        mTvTurnoutAccountBalance.setText(mStrZjc+"元");
        // The leading "0" lets input such as ".5" parse as "0.5"; "12" becomes "012", which
        // BigDecimal reads as 12.
        mStrInput = "0" + mEdTurnOut.getText().toString();
        mLinearTurnOutCheck.setOnClickListener(this);
        mEdTurnOut.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field takes the else branch and restores the full balance label.
                if (!TextUtils.isEmpty(mEdTurnOut.getText().toString())) {
                    mStrInput = "0" + mEdTurnOut.getText().toString();
                    // Half-up rounding to two places: typing "1.005" gives "01.005", which becomes
                    // 1.01.
                    BigDecimal bigGInput = new BigDecimal(mStrInput).setScale(2, BigDecimal.ROUND_HALF_UP);
                    BigDecimal bigGZjc = new BigDecimal(mStrZjc).setScale(2, BigDecimal.ROUND_HALF_UP);
                    Log.e("bigG:", bigGInput.doubleValue() + "");
                    Log.e("bigG:", bigGZjc.doubleValue() + "");
                    Log.e("减:", bigGZjc.subtract(bigGInput) + "");
                    // Example with balance "100.00": input "30.5" leaves the label at "69.50元",
                    // while "120" clears the field and shows the toast. A zero balance rejects
                    // every non-empty input, including "0".
                    if (bigGInput.doubleValue() > bigGZjc.doubleValue() || bigGZjc.doubleValue() == 0) {
                        // Clearing re-fires onTextChanged with empty text, which goes to the else
                        // branch and puts back the full balance label.
                        mEdTurnOut.setText("");
                        MyApplication.getInstance().showToastLong("可转余额不足！");
                    } else {
                        // Example: a balance of 100.00 with input "30" gives 70.00, so the label
                        // reads "70.00元".
                        mTvTurnoutAccountBalance.setText(bigGZjc.subtract(bigGInput) + "元");
                    }
                } else {
                    mTvTurnoutAccountBalance.setText(mStrZjc + "元");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // This matches only the exact label text set by the checked branch below. When it
            // matches while the field is empty, the field is cleared instead of refilled.
            if (mTvTurnoutAccountBalance.getText().toString().equals("0.00元")
                    && TextUtils.isEmpty(mEdTurnOut.getText().toString())) {
                mEdTurnOut.setText("");
            } else {
                // Setting the full balance re-enters the watcher, which computes balance minus
                // balance and writes "0.00元"; the next line sets the same text explicitly.
                mEdTurnOut.setText(mStrZjc);
                mTvTurnoutAccountBalance.setText("0.00元");
            }
        } else {
            // Unticking clears the field; the watcher then shows the full balance again.
            mEdTurnOut.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_turnoutcheck:
                // Toggling the box here fires onCheckedChanged, so tapping the row and tapping the
                // box behave the same.
                if (mTurnOutCheck.isChecked()) {
                    mTurnOutCheck.setChecked(false);
                } else {
                    mTurnOutCheck.setChecked(true);
                }
                break;
            case R.id.but_turn_out:
                // Only emptiness is checked here; the upper bound was already enforced by the
                // watcher while typing.
                if (TextUtils.isEmpty(mEdTurnOut.getText().toString())) {
                    MyApplication.getInstance().showToastShort("请输入转出金额！");
                } else {
                    getTurnOut();
                }
                break;
        }
    }

    protected void getTurnOut() {
        JSONObject json = Utils.getJson();
        try {
            json.put("mobile", Utils.getUserMobile(this));
            Log.e("==========", mEdTurnOut.getText().toString());
            // Sends the raw field text, not the two-place rounded value the watcher computed.
            json.put("Num", mEdTurnOut.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new NetAsyncTask(this, FeedBackModle.class, new NetAsyncTask.AsyncThreadInter() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void onExecuteOK(Object o) {
                FeedBackModle mFeedBackModle = (FeedBackModle) o;
                mFeedBackModle.getTmodel();
                // A state of exactly "1" counts as success; any other value, including null, shows
                // the failure toast, and both paths then finish the screen.
                if ("1".equals(mFeedBackModle.getState())) {
                    MyApplication.getInstance().showToastShort("转出成功！");
                } else {
                    MyApplication.getInstance().showToastShort("转出失败！");
                }
                finish();
            }

            // On failure the screen stays open and no message is shown.
            @Override
            public void onExecuteFail(String errorInfo) {

            }
        }, json.toString()).execute("ZcOperation");
    }
}
