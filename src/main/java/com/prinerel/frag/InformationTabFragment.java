/*
 * Shows the information tab, whose only control is a button that routes the user by login and
 * real-name authentication state. With no login it opens LoginActivity. With authentication state
 * "0" it shows a dialog offering CertificationActivity, with "2" it shows a notice that a
 * background thread dismisses after 5000 ms, and any other state opens FinancingActivity. initView
 * must run before initData because initData attaches the listener to the button found there.
 */
package com.prinerel.frag;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.prinerel.dialog.DoubleBtnDialog;
import com.prinerel.dialog.LucencyTextDialog;
import com.prinerel.goldserve.CertificationActivity;
import com.prinerel.goldserve.FinancingActivity;
import com.prinerel.goldserve.LoginActivity;
import com.prinerel.goldserve.R;
import com.prinerel.mgr.BaseFragment;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.LoginModel;

/**
 * 资讯页面
 * 
 */
public class InformationTabFragment extends BaseFragment {

	private Button register_button;

	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_tab_information,
				null);
		initView();
		initData();
		return view;

	}

	private void initData() {


		register_button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				LoginModel loginInfo = MyApplication.getInstance().getLoginInfo();
				// Both checks test the same unchanged reference, so exactly one of them runs per
				// click.
				if(loginInfo==null){
					Intent intent = new Intent();
					intent.setClass(getActivity(), LoginActivity.class);
					startActivity(intent);
				}
				if(loginInfo != null){
					if("0".equals(loginInfo.getIsauthentication())){
						final DoubleBtnDialog btnDialog = new DoubleBtnDialog(getActivity());
						// The positive button dismisses the dialog and opens
						// CertificationActivity; the negative button only dismisses it.
						btnDialog.setText("开始投资前须实名认证", "实名认证确保用户身份，保证平台交易安全性。");
						btnDialog.setPositiveButton("立即认证", new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								btnDialog.dismiss();
								Intent intent = new Intent();
								intent.setClass(getActivity(), CertificationActivity.class);
								startActivity(intent);
								
							}
						});
						
						btnDialog.setNegativeButton("取消", new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								btnDialog.dismiss();							
							}
						});
						
					}else if("2".equals(loginInfo.getIsauthentication())){
						final LucencyTextDialog lucency = new LucencyTextDialog(getActivity());
						lucency.setText("实名认证中，请等待...");
						// The thread sleeps 5000 ms and then dismisses the notice; an interruption
						// only prints the stack trace and leaves the notice shown.
						Thread t = new Thread(new Runnable() {
							
							@Override
							public void run() {
								try {
									Thread.sleep(5000);
									lucency.dismiss(true);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								
							}
						});
						t.start();
					}else {
						startActivity(new Intent(getActivity(),FinancingActivity.class));	
					}
				}
			}
		});

	}

	private void initView() {
		register_button = (Button) view.findViewById(R.id.register_button);
	}

}
