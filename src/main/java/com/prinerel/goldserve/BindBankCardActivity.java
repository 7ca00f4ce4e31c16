/*
 * Collects bank card details and binds the card along a path chosen by the integer extra read in
 * onCreate. Stored login details prefill the phone, name and ID fields in masked form and lock
 * them. Type 1 posts BindWithDrawCard, and on success getRefreshUserInfo saves the new login data
 * and closes the screen. Types 0 and 2 go through bindForRecharge to the BindBankCard request,
 * whose string response launches the Brinetec plugin activity. When handlerReceiver later gets the
 * action string that was passed to the plugin, it runs the same refresh.
 */
package com.prinerel.goldserve;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.prinerel.AbInterface.AbYLActivity;
import com.prinerel.constants.Constant;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.BaseData;
import com.prinerel.model.LoginData;
import com.prinerel.model.LoginModel;
import com.prinerel.model.StringModel;
import com.prinerel.model.YLJSONData;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.net.YLNetAsyncTask;
import com.prinerel.utils.SingleToast;
import com.prinerel.utils.Tools;
import com.prinerel.utils.Utils;
import com.prinerel.view.TitleView;
import com.brinetec.android.plugin.BrinetecPluginLoadingActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bank card binding form. The "BIND_BANKCARD" extra picks the flow: 0 and 2 bind for recharge
 * through the Brinetec plugin, and 1 binds for withdrawal.
 */
public class BindBankCardActivity extends AbYLActivity {

    private TextView mTvCheckBank;
    /**
     * Flow type from the BIND_BANKCARD extra, 0 when the extra is absent. The button handler reads
     * it again on every click.
     */
    private int mFromType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bindbankcard);
        mFromType =getIntent().getIntExtra("BIND_BANKCARD", 0);
        initTitleView();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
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
                Intent intent = new Intent(BindBankCardActivity.this,BankListActivity.class);
                intent.putExtra(Constant.CHECKBANKLIST, String.valueOf(3));
                startActivity(intent);
            }
        });
    	
    	 final EditText etbankcard = (EditText) findViewById(R.id.etbankcard);
         final EditText etphone = (EditText) findViewById(R.id.etphone);
         final EditText etname= (EditText) findViewById(R.id.etname);
         final EditText etidcard = (EditText) findViewById(R.id.etidcard);
         
         // Only type 1 hides the name and ID fields. A value other than 0, 1 or 2 keeps the
         // layout's own visibility, and the button handler then does nothing for it.
         switch (mFromType) {
         case 0:
        	 etname.setVisibility(View.VISIBLE);
        	 etidcard.setVisibility(View.VISIBLE);
			break;
		case 1:
			etname.setVisibility(View.GONE);
       	 	etidcard.setVisibility(View.GONE);
			break;
		case 2:
			etname.setVisibility(View.VISIBLE);
        	etidcard.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
         
         // Each non-empty stored value is shown masked and its field is disabled. Disabled fields
         // skip the phone check, and bindForRecharge replaces them with the unmasked stored value.
         LoginModel localModel = MyApplication.getInstance().getLoginInfo();
         if (localModel != null) {
 			if (!TextUtils.isEmpty(localModel.getMobile())) {
 					String mobile = localModel.getMobile();
 					// Keeps the first 3 characters and everything from index 8 on, so the mobile
 					// needs at least 8 characters. For example, 12345678901 becomes 123*****901.
 					StringBuilder mobileStr = new StringBuilder(mobile.substring(0, 3)).append("*****").append(mobile.substring(8, mobile.length()));
 					etphone.setText(mobileStr.toString());
 					etphone.setFocusable(false);
                    etphone.setEnabled(false);
 				}
 				
 				if (!TextUtils.isEmpty(localModel.getRealName())) {
					String idName= localModel.getRealName();
					StringBuilder idNameStr=null;
					// A 4-character name keeps its first and last characters (ABCD becomes A***D),
					// and a 3-character name does the same (ABC becomes A*C). Any other length
					// keeps only the first character plus one star, so AB becomes A* and ABCDE
					// becomes A*.
					if(localModel.getRealName().length()  == 4){
						idNameStr=new StringBuilder(idName.substring(0, 1)).append("***").append(idName.substring(3, idName.length()));
						etname.setText(idNameStr.toString());
					}else if ( localModel.getRealName().length()  == 3) {
						idNameStr=new StringBuilder(idName.substring(0, 1)).append("*").append(idName.substring(2, idName.length()));
						etname.setText(idNameStr.toString());
					 }else{
						idNameStr=new StringBuilder(idName.substring(0, 1)).append("*");
						etname.setText(idNameStr.toString());
					}
					etname.setFocusable(false);
					etname.setEnabled(false);
 				}
 				
 				if (!TextUtils.isEmpty(localModel.getIdentityNo())) {
					String idCd= localModel.getIdentityNo();
					StringBuilder idCdStr =null;
					// An 18-character ID keeps its first 6 and last 4 characters around 8 stars,
					// and a 15-character ID keeps its first 6 and last 4 around 5 stars. Other
					// lengths leave the text unset but still lock the field.
					if(localModel.getIdentityNo().length()  == 18){
						 idCdStr = new StringBuilder(idCd.substring(0,6)).append("********").append(idCd.substring(14, idCd.length()));
						etidcard.setText(idCdStr.toString());
					}else if(localModel.getIdentityNo().length()  == 15){
						 idCdStr = new StringBuilder(idCd.substring(0,6)).append("*****").append(idCd.substring(11, idCd.length()));
						etidcard.setText(idCdStr.toString());
					}
					etidcard.setFocusable(false);
					etidcard.setEnabled(false);
				}
         }
                 
         Button btnext = (Button) findViewById(R.id.btnext);
         btnext.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 String strbankcard = etbankcard.getEditableText().toString();
                 String strphone = etphone.getEditableText().toString();
                 String strname = etname.getEditableText().toString();
                 String stridcard = etidcard.getEditableText().toString();

                 if(TextUtils.isEmpty(strbankcard)){
                	 SingleToast.showToastShort(BindBankCardActivity.this, "请填写银行卡号");
                 }else if(etphone.isEnabled() && (TextUtils.isEmpty(strphone) || !Tools.isPhoneNumber(strphone))){
                    SingleToast.showToastShort(BindBankCardActivity.this, "请填写正确手机号");
                 }else {
                	 // The name and ID checks in types 0 and 2 only need non-empty text. The
                	 // request sends the typed values, or the stored login values for locked
                	 // fields.
                	 switch (mFromType) {
					case 0:
						if(TextUtils.isEmpty(strname)){
							SingleToast.showToastShort(BindBankCardActivity.this, "请填写名字");
						}else if(TextUtils.isEmpty(stridcard)){
							 SingleToast.showToastShort(BindBankCardActivity.this, "请填写身份号");
						}else{
							//充值绑定银行卡
							bindForRecharge(strbankcard, etphone, etname, etidcard);
						}
						break;
					case 1:
						//提现绑定银行卡
						getWithDrawBindBankCard(strbankcard,strphone);
						break;
					case 2:
						if(TextUtils.isEmpty(strname)){
							SingleToast.showToastShort(BindBankCardActivity.this, "请填写名字");
						} else if (TextUtils.isEmpty(stridcard)) {
							SingleToast.showToastShort(BindBankCardActivity.this, "请填写身份号");
						} else {
							//充值绑定银行卡
							bindForRecharge(strbankcard, etphone, etname, etidcard);
						}
						break;
					default:
						break;
					}
                 }
             }
         });
    }

    //type 1=提现 绑定银行卡
    private void getWithDrawBindBankCard(String strbankcard, String strphone) {
        // The card is posted with an empty bankName. Only a success reply leads on to
        // getRefreshUserInfo, and a failure leaves the screen open with no message from this code.
        JSONObject json = Utils.getJson();
        try {
            json.put("mobile", Utils.getUserMobile(this));
            json.put("cardno", strbankcard);
            json.put("bankName","");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new NetAsyncTask(BindBankCardActivity.this, StringModel.class, new NetAsyncTask.AsyncThreadInter() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void onExecuteOK(Object o) {
                getRefreshUserInfo();
            }

            @Override
            public void onExecuteFail(String errorInfo) {

            }
        }, json.toString()).execute(new String[]{"BindWithDrawCard"});

    }

    private void getRefreshUserInfo() {
        // Reloads the user record for the current mobile. It is called after a withdrawal binding
        // succeeds and again from handlerReceiver after the plugin flow.
        JSONObject json = Utils.getJson();
        try {
            json.put("mobile", Utils.getUserMobile(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new NetAsyncTask(BindBankCardActivity.this, LoginData.class, new NetAsyncTask.AsyncThreadInter() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void onExecuteOK(Object o) {
                LoginData data = (LoginData) o;
                // Replacing the application's login info lets later screens see the new card
                // state. An isbk of "1" shows the bound toast, and any successful reply closes the
                // screen, whether or not the toast shows.
                MyApplication.getInstance().setLoginInfo(data.getTmodel());
                if("1".equals(MyApplication.getInstance().getLoginInfo().getIsbk())){
                    SingleToast.showToastShort(BindBankCardActivity.this, "已绑卡");
                }
                finish();
            }

            @Override
            public void onExecuteFail(String errorInfo) {

            }
        }, json.toString()).execute(new String[]{"RefreshUserInfo"});
    }

    private void getRechageBindBankCard(String strbankcard, String strphone, String strname, String stridcard) {
        // Posts the four values as given. bindForRecharge supplies the stored values for locked
        // fields, so the masked text shown on screen is never what gets sent.
        JSONObject json = Utils.getJson();
        try {
            json.put("mobile", strphone);
            json.put("name", strname);
            json.put("cardno", strbankcard);
            json.put("idcardno", stridcard);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new YLNetAsyncTask(BindBankCardActivity.this, YLJSONData.class, new YLNetAsyncTask.AsyncThreadInter() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void onExecuteOK(Object o) {
                String data = (String) o;
                // Hands the server response to the Brinetec plugin. The "Broadcast" action must
                // match the string checked in handlerReceiver, or the refresh after payment never
                // runs.
                Intent intent = new Intent(BindBankCardActivity.this, BrinetecPluginLoadingActivity.class);
                intent.putExtra("upPay.Req", data);
                intent.putExtra("Broadcast", "com.merchant.demo.broadcast");
                intent.putExtra("Environment", "01");
                startActivity(intent);
            }

            @Override
            public void onExecuteFail(String errorInfo,BaseData data) {

            }
        }, json.toString()).execute(new String[]{"BindBankCard"});
    }
    
    private void getRechageBindBankCard(String strbankcard) {
        // Fills the request only when the stored mobile, name and ID are all non-empty; otherwise
        // the JSON from Utils.getJson goes out without them. The success path launches the plugin
        // exactly as the four-argument version does.
        JSONObject json = Utils.getJson();
        try {
    		LoginModel localModel = MyApplication.getInstance().getLoginInfo();
    		if(!TextUtils.isEmpty(localModel.getMobile())&&!TextUtils.isEmpty(localModel.getRealName())&&!TextUtils.isEmpty(localModel.getIdentityNo())){
	            json.put("mobile", localModel.getMobile());
	            json.put("name", localModel.getRealName());
	            json.put("cardno", strbankcard);
	            json.put("idcardno", localModel.getIdentityNo());
    		}
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new YLNetAsyncTask(BindBankCardActivity.this, YLJSONData.class, new YLNetAsyncTask.AsyncThreadInter() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void onExecuteOK(Object o) {
                String data = (String) o;
                Intent intent = new Intent(BindBankCardActivity.this, BrinetecPluginLoadingActivity.class);
                intent.putExtra("upPay.Req", data);
                intent.putExtra("Broadcast", "com.merchant.demo.broadcast");
                intent.putExtra("Environment", "01");
                startActivity(intent);
            }

            @Override
            public void onExecuteFail(String errorInfo,BaseData data) {

            }
        }, json.toString()).execute(new String[]{"BindBankCard"});
    }

    private void bindForRecharge(String strbankcard, EditText etphone, EditText etname, EditText etidcard) {
        // For each field, uses the typed text when the field is enabled, or the stored login value
        // when initView locked it. The ternary reads localModel only in the locked case, which
        // initView reached only with a non-null model.
        LoginModel localModel = MyApplication.getInstance().getLoginInfo();
        getRechageBindBankCard(strbankcard,
                etphone.isEnabled() ? etphone.getEditableText().toString() : localModel.getMobile(),
                etname.isEnabled() ? etname.getEditableText().toString() : localModel.getRealName(),
                etidcard.isEnabled() ? etidcard.getEditableText().toString() : localModel.getIdentityNo());
    }

    @Override
    public void handlerReceiver(String action) {
        // Matches the Broadcast extra given to the plugin in getRechageBindBankCard; other actions
        // are ignored.
        if ("com.merchant.demo.broadcast".equals(action)) {
            getRefreshUserInfo();
        }

    }
}
