/*
 * Shows the user's bound card as a read-only form. The last used card number, mobile, name and ID
 * from the stored login info are masked and locked, and the next button is hidden. The bank list
 * label opens BankListActivity with the same extra value as the binding screen.
 */
package com.prinerel.goldserve;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.prinerel.constants.Constant;
import com.prinerel.mgr.BaseActivity;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.LoginModel;
import com.prinerel.view.TitleView;

public class BindBankCardOkActivity extends BaseActivity {

    private TextView mTvCheckBank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bindbankcard_ok);
        initTitleView();
        initView();
    }

    private void initTitleView() {
        TitleView mTitleView = (TitleView) findViewById(R.id.titleview);
        mTitleView.setTitleName("绑定银行卡");
        mTitleView.setBack(new TitleView.ITitleView() {

            @Override
            public void onCallback() {
                finish();

            }
        }, R.drawable.xbmp_title_back);
    }

    private void initView() {
        mTvCheckBank = (TextView) findViewById(R.id.tv_check_bank);
        mTvCheckBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BindBankCardOkActivity.this,BankListActivity.class);
                intent.putExtra(Constant.CHECKBANKLIST, String.valueOf(3));
                startActivity(intent);
            }
        });

        final EditText etbankcard = (EditText) findViewById(R.id.etbankcard);
        final EditText etphone = (EditText) findViewById(R.id.etphone);
        final EditText etname = (EditText) findViewById(R.id.etname);
        final EditText etidcard = (EditText) findViewById(R.id.etidcard);
        LoginModel localModel = MyApplication.getInstance().getLoginInfo();
        if (localModel != null) {
            // The mobile, name and ID fields are filled only inside this block, so when no last
            // used card is stored, all four fields stay empty and editable.
            if (!TextUtils.isEmpty(localModel.getLastusebank())) {
                String cardNo = localModel.getLastusebank();
                // Keeps the first and last 4 characters and puts one star for each character in
                // between. For example, a 16-digit card shows 4 digits, 8 stars, then 4 digits. A
                // number of 8 characters or fewer is left blank and editable.
                if(cardNo.length() > 8) {
                    StringBuilder cardNoStrings = new StringBuilder();
                    cardNoStrings.append(cardNo.substring(0, 4));
                    for(int i = 0; i < cardNo.length() - 8; i++) {
                        cardNoStrings.append("*");
                    }
                    cardNoStrings.append(cardNo.substring(cardNo.length() - 4 , cardNo.length()));
                    etbankcard.setText(cardNoStrings.toString());
                    etbankcard.setFocusable(false);
                    etbankcard.setEnabled(false);
                }

                if (!TextUtils.isEmpty(localModel.getMobile())) {
                    String mobile = localModel.getMobile();
                    // Needs at least 8 characters; 12345678901 shows as 123*****901.
                    StringBuilder mobileStr = new StringBuilder(mobile.substring(0, 3)).append("*****").append(mobile.substring(8, mobile.length()));
                    etphone.setText(mobileStr.toString());
                    etphone.setFocusable(false);
                    etphone.setEnabled(false);
                }

                if (!TextUtils.isEmpty(localModel.getRealName())) {
                    String idName = localModel.getRealName();
                    StringBuilder idNameStr = null;
                    // 4 characters show as first, three stars, last; 3 characters as first, star,
                    // last; any other length as the first character and one star.
                    if (localModel.getRealName().length() == 4) {
                        idNameStr = new StringBuilder(idName.substring(0, 1)).append("***").append(idName.substring(3, idName.length()));
                        etname.setText(idNameStr.toString());
                    } else if (localModel.getRealName().length() == 3) {
                        idNameStr = new StringBuilder(idName.substring(0, 1)).append("*").append(idName.substring(2, idName.length()));
                        etname.setText(idNameStr.toString());
                    } else {
                        idNameStr = new StringBuilder(idName.substring(0, 1)).append("*");
                        etname.setText(idNameStr.toString());
                    }
                    etname.setFocusable(false);
                    etname.setEnabled(false);
                }

                if (!TextUtils.isEmpty(localModel.getIdentityNo())) {
                    String idCd = localModel.getIdentityNo();
                    StringBuilder idCdStr = null;
                    // IDs of 18 and 15 characters keep their first 6 and last 4; other lengths set
                    // no text but still lock the field.
                    if (localModel.getIdentityNo().length() == 18) {
                        idCdStr = new StringBuilder(idCd.substring(0, 6)).append("********").append(idCd.substring(14, idCd.length()));
                        etidcard.setText(idCdStr.toString());
                    } else if (localModel.getIdentityNo().length() == 15) {
                        idCdStr = new StringBuilder(idCd.substring(0, 6)).append("*****").append(idCd.substring(11, idCd.length()));
                        etidcard.setText(idCdStr.toString());
                    }
                    etidcard.setFocusable(false);
                    etidcard.setEnabled(false);
                }
            }

            Button btnext = (Button) findViewById(R.id.btnext);
            // INVISIBLE keeps the button's space in the layout. The button is hidden only when
            // login info exists; without it the button stays visible, and no click handler is set
            // here.
            btnext.setVisibility(View.INVISIBLE);
        }
    }

}
