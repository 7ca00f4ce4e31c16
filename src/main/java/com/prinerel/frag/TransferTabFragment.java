/*
 * Shows a tab with one button that sends the user toward the transfer screen, checking login and
 * then real-name status first. A missing login opens LoginActivity. Status "0" builds a dialog
 * that offers CertificationActivity, status "2" shows a notice for five seconds, and any other
 * status opens IWantTransferActivity.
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
import com.prinerel.goldserve.IWantTransferActivity;
import com.prinerel.goldserve.LoginActivity;
import com.prinerel.goldserve.R;
import com.prinerel.mgr.BaseFragment;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.LoginModel;

public class TransferTabFragment extends BaseFragment {

	private View v;
	private Button mButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.fragment_tab_trasfer, null);
		initView();
		initData();
		return v;
	}

	private void initData() {
		mButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Login state is read on each click, so a login that finishes later is seen on the
				// next tap.
				LoginModel loginInfo = MyApplication.getInstance().getLoginInfo();
				if (loginInfo == null) { // 登陆判断
					startActivity(new Intent(getActivity(), LoginActivity.class));
				}
				// Without a login, only the login screen opens and none of the checks below run.
				if (loginInfo != null) {
					if ("0".equals(loginInfo.getIsauthentication())) {// 认证判断
						// Both buttons dismiss the dialog; only the positive one goes on to
						// certification.
						final DoubleBtnDialog btnDialog = new DoubleBtnDialog(getActivity());
						btnDialog.setText("开始投资前须实名认证", "实名认证确保用户身份，保证平台交易安全性。");
						btnDialog.setPositiveButton("立即认证", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								btnDialog.dismiss();
								// 到达实名认证页面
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
					} else if ("2".equals(loginInfo.getIsauthentication())) {// 认证判断
						// 验证中提示
						final LucencyTextDialog lucency = new LucencyTextDialog(getActivity());
						lucency.setText("实名认证中，请等待...");
						// The notice is dismissed from a background thread after 5000 ms, so the
						// click handler returns straight away.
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
					} else {
						// Reached for every status other than "0" and "2", including null.
						startActivity(new Intent(getActivity(), IWantTransferActivity.class));// 我要转让界面
					}
				}
			}
		});
	}

	private void initView() {
		mButton = (Button) v.findViewById(R.id.trasfe_button);
	}
}
