/*
 * Push-setting screen with four check boxes, one per notification category. Each box's label
 * follows its state: checked shows "开启" and unchecked shows "已关闭". The title bar's back action
 * closes the screen with a slide animation. Nothing here stores or sends the checked states, so
 * they exist only while the screen is shown.
 */
package com.prinerel.goldserve;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.prinerel.mgr.BaseActivity;
import com.prinerel.view.TitleView;

/**
 * 推送设置
 */
public class PushSettingActivity extends BaseActivity {

    private CheckBox mCbPushReceiveNoty;
    private CheckBox mCbPushContract;
    private CheckBox mCbPushRed;
    private CheckBox mCbPushFinancialManagement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_setting);

        initView();
    }

    private void initView() {
        TitleView titleV = (TitleView) findViewById(R.id.titleview);
        titleV.setTitleName(getResources().getString(R.string.tv_push_settings));
        titleV.setBack(new TitleView.ITitleView() {
            @Override
            public void onCallback() {
                finish();
                // Must follow finish so this transition replaces the default one: the leaving
                // screen slides out to the right and the previous one slides in from the left.
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        }, R.drawable.xbmp_title_back);
        titleV.setTitleViewRight0(new TitleView.ITitleView() {
            @Override
            public void onCallback() {

            }
        },"退出");

        mCbPushReceiveNoty = (CheckBox) findViewById(R.id.cbpush_receive_new_notifications);
        mCbPushContract = (CheckBox) findViewById(R.id.cbpush_contract);
        mCbPushRed = (CheckBox) findViewById(R.id.cbpush_red);
        mCbPushFinancialManagement = (CheckBox) findViewById(R.id.cbpush_financial_management);

        // The label changes only when the state changes, so until the first toggle each box shows
        // the text and state the layout defines.
        mCbPushReceiveNoty.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    mCbPushReceiveNoty.setText("开启");
                }else{
                    mCbPushReceiveNoty.setText("已关闭");
                }
            }
        });

        // Same label rule for the contract category; each listener reads and writes only its own
        // box, so toggling one never relabels another.
        mCbPushContract.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    mCbPushContract.setText("开启");
                }else{
                    mCbPushContract.setText("已关闭");
                }
            }
        });

        mCbPushRed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    mCbPushRed.setText("开启");
                }else{
                    mCbPushRed.setText("已关闭");
                }
            }
        });

        // Same label rule for the last of the four categories.
        mCbPushFinancialManagement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    mCbPushFinancialManagement.setText("开启");
                }else{
                    mCbPushFinancialManagement.setText("已关闭");
                }
            }
        });
    }
}
