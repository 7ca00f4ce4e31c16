/*
 * Presents a beginner trial task. On creation it fetches the task from "NiuBaoDetail" into tmodel,
 * shows its deadline and minimum amount, and builds a notice whose inline link closes the screen.
 * The buy button runs ButtonYZ, which sends users who are not logged in to the login screen,
 * handles authentication states "0" and "2" with dialogs, and otherwise calls netBuyBefor.
 * netBuyBefor needs both tmodel from the task fetch and loginInfo from ButtonYZ; it runs a
 * pre-purchase check that can lead to the purchase screen. The title's right icon opens
 * NewHelpActivity.
 */
package com.prinerel.goldserve;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.prinerel.dialog.DoubleBtnDialog;
import com.prinerel.dialog.LucencyTextDialog;
import com.prinerel.dialog.SingBtnDialog;
import com.prinerel.mgr.BaseActivity;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.LoginModel;
import com.prinerel.model.NewTYrw;
import com.prinerel.model.ReProductBeforeBuy;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.net.NetAsyncTask.AsyncThreadInter;
import com.prinerel.utils.Utils;
import com.prinerel.view.TitleView;
import com.prinerel.view.TitleView.ITitleView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新手体验任务页面
 *
 */
public class NewbieActivity extends BaseActivity
{
	private TextView tv_dj, new_date_time, new_tzje_r;
	private Button now_new_buy;
	/**
	 * Task detail from the "NiuBaoDetail" reply; it stays null until that reply arrives, and
	 * netBuyBefor does nothing while it is null.
	 */
	private NewTYrw.NewSRW tmodel;
	/**
	 * Set by ButtonYZ from MyApplication on each buy tap; netBuyBefor reads the mobile number from
	 * it.
	 */
	private LoginModel loginInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_ty);
		// Order matters: initData writes to the views that initView looks up.
		initTitleView();
		initView();
		initData();
	}

	/**
	 * 初始化数据
	 * 
	 */
	private void initData()
	{
		// Starts the task fetch; the rest of initData builds the notice without waiting for the
		// reply.
		netXstyrw();
		tv_dj.setClickable(true);
		tv_dj.setText("4、体验任务无利息，无收益，如想获得较高的理财收益，可使用红包进入");
		String str = "投资列表";
		SpannableString spStr = new SpannableString(str);
		// The span covers the whole link word, and tapping it finishes this activity;
		// updateDrawState colours it red_dd3919 and underlines it.
		spStr.setSpan(new ClickableSpan()
		{
			@Override
			public void updateDrawState(TextPaint ds)
			{
				super.updateDrawState(ds);
				ds.setColor(getResources().getColor(R.color.red_dd3919));
				ds.setUnderlineText(true);
			}

			@Override
			public void onClick(View widget)
			{
				finish();
			}
		}, 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv_dj.append(spStr);
		tv_dj.append("选择适合您的投资项目。");
		// LinkMovementMethod is what lets the ClickableSpan receive taps.
		tv_dj.setMovementMethod(LinkMovementMethod.getInstance());

		//点击直接购买
		now_new_buy.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				ButtonYZ();
			}
		});
	}

	public void netBuyBefor()
	{
		// Returns quietly when the task has not loaded yet, such as a tap made before the
		// "NiuBaoDetail" reply.
		if (tmodel == null)
		{
			return;
		}
		// 需要传递的是 mobile、ProductId 和 BuyShare
		String mobile = loginInfo.getMobile();
		String proId = tmodel.getProId();
		JSONObject json = Utils.getJson();
		try
		{
			json.put("mobile", mobile);
			json.put("ProductId", proId);
			// The check asks about one share, while the purchase screen is later given buyshare
			// "100".
			json.put("BuyShare", "1");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		new NetAsyncTask(this, ReProductBeforeBuy.class, new AsyncThreadInter()
		{
			@Override
			public void onPreExecute()
			{
			}

			@Override
			public void onExecuteOK(Object result)
			{
				ReProductBeforeBuy beforeBuy = (ReProductBeforeBuy) result;
				// State 为 1 时可以购买
				// 否则 Message 为 2 时需要实名认证，其他情况提示 Message
				if (beforeBuy.getState().equals("1"))
				{
					// 进入购买页面 并传递一系列信息
					Intent intent = new Intent();
					// State "1" passes the task's type and id along with fixed title, share and
					// time extras, then finishes so Back does not return here.
					intent.setClass(NewbieActivity.this, PurchaseDetailsActivity.class);
					intent.putExtra("type", tmodel.getProType());
					intent.putExtra("title", "新手体验任务");
					intent.putExtra("buyshare", "100");
					intent.putExtra("id", tmodel.getProId());
					intent.putExtra("time", "次日");
					startActivity(intent);
					NewbieActivity.this.finish();
				}
				else
				{
					if (beforeBuy.getMessage().equals("2"))
					{
						// Message "2" means real-name authentication is needed; the dialog's
						// button opens AuthenticationActivity and closes this screen.
						final SingBtnDialog singDialog = new SingBtnDialog(NewbieActivity.this);
						singDialog.setPositiveButton(new OnClickListener()
						{

							@Override
							public void onClick(View v)
							{
								startActivity(new Intent(NewbieActivity.this, AuthenticationActivity.class));
								NewbieActivity.this.finish();
							}
						});
					}
					else
					{
						Toast.makeText(NewbieActivity.this, beforeBuy.getMessage(), Toast.LENGTH_SHORT).show();
					}
				}
			}

			@Override
			public void onExecuteFail(String errorInfo)
			{
			}
		}, json.toString()).execute(new String[]{ "ReProductBeforeBuy" });

	}

	/**
	 * 新手体验任务
	 */
	private void netXstyrw()
	{
		new NetAsyncTask(NewbieActivity.this, NewTYrw.class, new AsyncThreadInter()
		{
			private NewTYrw newTYrw;

			@Override
			public void onPreExecute()
			{
			}

			@Override
			public void onExecuteOK(Object result)
			{
				newTYrw = (NewTYrw) result;
				// Stores the task for netBuyBefor and fills in the deadline and minimum-amount
				// views.
				tmodel = newTYrw.getTmodel();
				new_date_time.setText(tmodel.getDeadLine());
				new_tzje_r.setText(tmodel.getMinAmout());
			}

			@Override
			public void onExecuteFail(String errorInfo)
			{
			}
		}, "").execute(new String[]{ "NiuBaoDetail" });
	}

	// 判断是否登陆、认证
	private void ButtonYZ()
	{
		//获取登陆后的用户信息，进行判断
		loginInfo = MyApplication.getInstance().getLoginInfo();
		//如果用户信息为空，则没有登陆，进入登陆界面
		if (loginInfo == null)
		{
			startActivity(new Intent(this, LoginActivity.class));
		}
		else
		{
			//用户信息不为空，判断该用户是否实名认证
			if (loginInfo != null)
			{
				//判断该用户是否实名认证
				if ("0".equals(loginInfo.getIsauthentication()))
				{
					// Authentication "0" gets a dialog that offers CertificationActivity or
					// cancel; both buttons dismiss it.
					final DoubleBtnDialog btnDialog = new DoubleBtnDialog(this);
					btnDialog.setText("开始投资前须实名认证", "实名认证确保用户身份，保证平台交易安全性。");
					btnDialog.setPositiveButton("立即认证", new OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							btnDialog.dismiss();
							//立即认证：调用认证界面
							Intent intent = new Intent();
							intent.setClass(NewbieActivity.this, CertificationActivity.class);
							startActivity(intent);
						}
					});
					btnDialog.setNegativeButton("取消", new OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							btnDialog.dismiss();
						}
					});
				}
				else if ("2".equals(loginInfo.getIsauthentication()))
				{
					// Authentication "2" gets an in-progress message that a background thread
					// dismisses after 5000 ms.
					final LucencyTextDialog lucency = new LucencyTextDialog(this);
					lucency.setText("实名认证中，请等待...");
					Thread t = new Thread(new Runnable()
					{
						@Override
						public void run()
						{
							try
							{
								Thread.sleep(5000);
								lucency.dismiss(true);
							}
							catch (InterruptedException e)
							{
								e.printStackTrace();
							}
						}
					});
					t.start();
				}
				else
				{
					// Any other authentication value goes on to the pre-purchase check.
					netBuyBefor();
				}
			}
		}
	}

	/**
	 * 初始化控件
	 * 
	 */
	private void initView()
	{
		tv_dj = (TextView) findViewById(R.id.tv_dj);
		now_new_buy = (Button) findViewById(R.id.now_new_buy);
		new_date_time = (TextView) findViewById(R.id.new_date_time);
		new_tzje_r = (TextView) findViewById(R.id.new_tzje_r);
	}

	/**
	 * 初始化TitleView
	 */
	private void initTitleView()
	{
		TitleView mTitleView = (TitleView) findViewById(R.id.titleview);
		mTitleView.setTitleName("新手体验任务");
		mTitleView.setBack(new ITitleView()
		{
			@Override
			public void onCallback()
			{
				finish();
			}
		}, R.drawable.xbmp_title_back);
		// The right title icon opens the help screen.
		mTitleView.setTitleViewRight0(new ITitleView()
		{
			@Override
			public void onCallback()
			{
				startActivity(new Intent(NewbieActivity.this, NewHelpActivity.class));
			}
		}, R.drawable.title_question);
	}
}
