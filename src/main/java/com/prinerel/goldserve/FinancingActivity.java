/*
 * Registers an asset for financing. It loads the list of asset types from "ResZichanLx" into a
 * spinner, then validates the form and posts the entries to "AddZichan". The spinner's selected
 * position is kept in TypeFinancing and used as an index into mItems, so the adapter and mItems
 * must stay in the same order. The submit button gets its click listener only after the type list
 * loads. That means btnFinancing runs only after mItems has been replaced by the loaded list. The
 * title bar's right action and the success dialog both lead to MineFinancingActivity.
 */
package com.prinerel.goldserve;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.prinerel.dialog.DoubleBtnDialog;
import com.prinerel.mgr.BaseActivity;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.AddZichan;
import com.prinerel.model.LoginModel;
import com.prinerel.model.ResZichanLx;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.utils.Utils;
import com.prinerel.view.TitleView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FinancingActivity extends BaseActivity {

	private TextView financing_name;
	private EditText fina_name;
	private EditText benefit_name;
	private EditText phone_financing;
	private EditText fina_money;
	private EditText fina_rate;
	private Button financing_start;
	private LoginModel loginInfo;

	private Spinner financing_spinner;
	/**
	 * Asset types in the same order as the spinner entries. It starts empty and is replaced
	 * wholesale by the loaded list.
	 */
	private ArrayList<ResZichanLx.ZichanLx> mItems;

	/**
	 * Spinner position of the chosen type. It is 0 until the user picks one, which matches the
	 * spinner's initial selection.
	 */
	private int TypeFinancing = 0;
	private ImageView list_spinner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_financing);
		initView();
		initData();
		// Read after initData has started the request. It is used only in btnFinancing, which
		// becomes reachable once the type list has loaded.
		loginInfo = MyApplication.getInstance().getLoginInfo();
	}

	private void initView() {
		initTitleView();

		financing_name = (TextView) findViewById(R.id.financing_name);// 融资描述
		fina_name = (EditText) findViewById(R.id.fina_name);// 标的名称
		benefit_name = (EditText) findViewById(R.id.benefit_name);// 受益人姓名
		phone_financing = (EditText) findViewById(R.id.phone_financing);// 手机
		fina_money = (EditText) findViewById(R.id.fina_money);// 融资金额
		fina_rate = (EditText) findViewById(R.id.fina_rate);// 预期年化收益
		financing_start = (Button) findViewById(R.id.financing_start);// 募集
		financing_spinner = (Spinner) findViewById(R.id.financing_spinner);
		list_spinner = (ImageView) findViewById(R.id.list_spinner);// 占位符
	}

	private void initData() {
		mItems = new ArrayList<ResZichanLx.ZichanLx>();
		NetResZichanLx();
		financing_spinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// Stores the position, not the type id, and btnFinancing maps it through
						// mItems. For example, picking the third entry stores 2 and sends
						// mItems.get(2).getId().
						TypeFinancing = arg2;
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
	}

	/**
	 * 通过接口获取 资产类型列表
	 */
	private void NetResZichanLx() {
		// The type list is requested with an empty string as the body, so no fields are sent.
		NetAsyncTask mNetAsyncTask = new NetAsyncTask(this, ResZichanLx.class,
				new NetAsyncTask.AsyncThreadInter() {
					private ResZichanLx lx;

					@Override
					public void onPreExecute() {

					}

					@Override
					public void onExecuteOK(Object o) {
						lx = (ResZichanLx) o;
						mItems = lx.getTmodel();

						ArrayList<String> spinner = new ArrayList<String>();

						// Names are added in list order, so spinner position i always corresponds
						// to mItems.get(i).
						for (int i = 0; i < mItems.size(); i++) {
							spinner.add(mItems.get(i).getName());
						}

						ArrayAdapter<String> _Adapter = new ArrayAdapter<String>(
								FinancingActivity.this,
								android.R.layout.simple_spinner_item, spinner);
						financing_spinner.setPrompt("您选择的资产类型是:");
						_Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						financing_spinner.setAdapter(_Adapter);

						// 如果 分类列表数据更新成功
						financing_start.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								btnFinancing();
							}
						});

					}

					@Override
					public void onExecuteFail(String errorInfo) {
					}
				}, "");
		mNetAsyncTask.execute("ResZichanLx");

	}

	/**
	 * 立即发行
	 */
	public void btnFinancing() {

		String name = fina_name.getText().toString();
		String benefit = benefit_name.getText().toString();
		String phone = phone_financing.getText().toString();
		String money = fina_money.getText().toString();
		String rate = fina_rate.getText().toString();
		// Checks run in this order: rate, name, beneficiary, phone, money. Each tap reports only
		// the first empty field. For example, with rate filled but name and money empty, only the
		// name message appears and nothing is sent. Only emptiness is checked, so text such as
		// "abc" for money is sent as is.
		if (TextUtils.isEmpty(rate)) {
			Toast.makeText(this, "利率不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(name)) {
			Toast.makeText(this, "名字不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(benefit)) {
			Toast.makeText(this, "受益人不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(this, "联系方式不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(money)) {
			Toast.makeText(this, "金额不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		JSONObject json = Utils.getJson();
		try {
			json.put("mobile", loginInfo.getMobile());
			json.put("encryptstring", "");
			// Translates the spinner position into the asset type id that is sent as "zclx".
			json.put("zclx", mItems.get(TypeFinancing).getId());
			json.put("zcmc", name);
			json.put("shyrname", benefit);
			json.put("lxfs", phone);
			json.put("chyjine", money);
			json.put("nhshylv", rate);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		NetAsyncTask mNetAsyncTask = new NetAsyncTask(this, AddZichan.class,
				new NetAsyncTask.AsyncThreadInter() {
					@Override
					public void onPreExecute() {
					}

					@Override
					public void onExecuteOK(Object o) {
						AddZichan addZichan = (AddZichan) o;
						// Any state other than "1" shows the server's own message and leaves the
						// form filled so it can be corrected.
						if (!addZichan.getState().equals("1")) {
							Toast.makeText(FinancingActivity.this,
									addZichan.getMessage(), Toast.LENGTH_SHORT).show();

						} else {

							DoubleBtnDialog btnDialog = new DoubleBtnDialog(FinancingActivity.this);
							// On success the dialog offers two choices: open the asset list, or
							// clear the form and register another asset.
							btnDialog.setText("资产登记成功！", "您可至“我的资产” 查看登记资产，并进行后续操作。");
							btnDialog.setPositiveButton("去看看", new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									btnDialog.dismiss();
									// Finishes before starting MineFinancingActivity, so going
									// back from the list does not return to this form.
									FinancingActivity.this.finish();
									Intent intent = new Intent();
									intent.setClass(FinancingActivity.this,
											MineFinancingActivity.class);
									startActivity(intent);
								}
							});
							btnDialog.setNegativeButton("继续登记", new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									// Clears only the text fields. The spinner keeps its selection
									// and TypeFinancing stays unchanged.
									fina_name.setText("");
									benefit_name.setText("");
									phone_financing.setText("");
									fina_money.setText("");
									fina_rate.setText("");

									btnDialog.dismiss();
								}
							});
						}
					}

					@Override
					public void onExecuteFail(String errorInfo) {
					}
				}, json.toString());
		mNetAsyncTask.execute("AddZichan");

	}

	/**
	 * 初始化 Titleview
	 */
	private void initTitleView() {
		TitleView mTitleView = (TitleView) findViewById(R.id.fina_titleview);
		mTitleView.setTitleName("我要发行");
		mTitleView.setBack(new TitleView.ITitleView() {
			@Override
			public void onCallback() {
				FinancingActivity.this.finish();
			}
		}, R.drawable.xbmp_title_back);
		mTitleView.setTitleViewRight0(new TitleView.ITitleView() {
			@Override
			public void onCallback() {
				// Same destination as the dialog's positive button. This screen is finished, so
				// back from the list skips it.
				startActivity(new Intent(FinancingActivity.this,
						MineFinancingActivity.class));
				FinancingActivity.this.finish();
			}
		}, "登记记录");
	}
}
