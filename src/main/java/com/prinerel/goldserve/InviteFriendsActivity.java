/*
 * Shows the signed-in user's invitation statistics and lets them share an invite link through
 * social apps, SMS, email or a QR screen. onCreate binds the views and configures the description
 * WebView, then starts one asynchronous request. Its success callback fills the banner, four
 * counters and the WebView; if the request fails, nothing on screen changes. Tapping the invite
 * button builds a share dialog whose item listener picks a platform by the item's label, fills
 * that platform's share parameters and starts the share. Each platform's result callback only
 * posts a numbered message to the activity's Handler, which turns codes 1 to 9 into toasts on the
 * main thread.
 */
package com.prinerel.goldserve;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.baidu.mobstat.StatService;
import com.prinerel.dialog.ShareDialog;
import com.prinerel.mgr.BaseActivity;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.InviteFriendsMolde;
import com.prinerel.model.InviteMolde;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.utils.Utils;
import com.loopj.android.image.SmartImageView;
import com.umeng.analytics.MobclickAgentJSInterface;

import java.math.BigDecimal;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for all four tappable views and dispatches on the view id in
 * onClick.
 */
public class InviteFriendsActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout llback;
	private LinearLayout llright1;
	private SmartImageView mImgBanner;
	private Button mButInvite;
	private RelativeLayout mRelativeLjjl;
	private TextView mTvInviteRed;
	private TextView mTvInviteManageMoney;
	private TextView mTvInviteRigisterNumber;
	private TextView mTvInviteTradeNumber;
	private WebView mWebDescript;
	private String mStrBanner;// 邀请好友页面banner地址
	private String mStrInviteDescript;// 邀请好友说明的H5链接
	private String mStrInviteNum;// 邀请人数
	private String mOrderNum;// 邀请交易人数
	private String strInvite;

	/**
	 * Recreated on every invite tap; the item listener reads this field to dismiss whichever
	 * dialog was built last.
	 */
	private ShareDialog shareDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView, since findViewById searches the inflated
		// hierarchy and would otherwise return null.
		setContentView(R.layout.activity_invite_friends);

		// Views are bound first because the request started by initdata delivers its result into
		// these fields; with the order swapped, the callback could write to unbound views.
		initView();
		initdata();
	}

	private void initView() {
		// 绑定各个控件
		llback = (LinearLayout) findViewById(R.id.llback);
		llright1 = (LinearLayout) findViewById(R.id.llright1);
		mImgBanner = (SmartImageView) findViewById(R.id.invitefriends_banner);
		mButInvite = (Button) findViewById(R.id.but_invite);
		mRelativeLjjl = (RelativeLayout) findViewById(R.id.relative_ljjl);
		mTvInviteRed = (TextView) findViewById(R.id.tvinvite_red);
		mTvInviteManageMoney = (TextView) findViewById(R.id.tvinvite_managemoney);
		mTvInviteRigisterNumber = (TextView) findViewById(R.id.tvinvite_rigisternumber);
		mTvInviteTradeNumber = (TextView) findViewById(R.id.tvinvite_tradenumber);
		mWebDescript = (WebView) findViewById(R.id.web_invite);

		// 设置支持JavaScript
		WebSettings webSettings = mWebDescript.getSettings();
		// JavaScript is turned on so the description page's scripts and the two analytics bridges
		// attached below can run.
		webSettings.setJavaScriptEnabled(true);		
		webSettings.setDisplayZoomControls(true);
		webSettings.setSupportZoom(true);
		// With false, the page is laid out at the WebView's own width instead of a wide virtual
		// viewport.
		webSettings.setUseWideViewPort(false);
		// Any cached copy is used, even a stale one, and the network is consulted only when
		// nothing is cached, so a changed description page may not appear until the cache is
		// cleared.
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		// Both analytics libraries hook into this WebView so events raised by the page's scripts
		// are recorded; they are attached here, before the description URL is loaded in the
		// request callback.
		new MobclickAgentJSInterface(this, mWebDescript, new WebChromeClient());
		StatService.bindJSInterface(this, mWebDescript);

		// 绑定点击事件
		llback.setOnClickListener(this);
		llright1.setOnClickListener(this);
		mRelativeLjjl.setOnClickListener(this);
		mButInvite.setOnClickListener(this);
	}

	/**
	 * Loading is a single request, started once from onCreate.
	 */
	private void initdata() {
		getInviteFriends();
	}

	// 邀请好友
	private void getInviteFriends() {
		// Utils.getJson supplies the base request object; only the user's mobile and a fixed
		// appType of "a" are added here.
		JSONObject json = Utils.getJson();
		try {
			json.put("mobile", Utils.getUserMobile(this));
			json.put("appType", "a");
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
		// The task's result arrives in onExecuteOK and is cast to InviteFriendsMolde, the class
		// passed here; the JSON string and the "MyInvite" argument are handed to the task.
		new NetAsyncTask(this, InviteFriendsMolde.class,
				new NetAsyncTask.AsyncThreadInter() {

					@Override
					public void onPreExecute() {
					}

					@Override
					public void onExecuteOK(Object object) {
						// All screen updates happen in this callback; the counts become strings by
						// appending "", so a numeric 3 becomes "3".
						InviteFriendsMolde mInviteFriendsMolde = (InviteFriendsMolde) object;
						InviteMolde mInviteMolde = mInviteFriendsMolde
								.getTmodel();
						mStrBanner = mInviteMolde.getBannerUrl();
						Log.e("12321", String.valueOf(mStrBanner));
						mStrInviteDescript = mInviteMolde.getInviteDescript();
						mStrInviteNum = mInviteMolde.getInviteNum() + "";
						mOrderNum = mInviteMolde.getOrderNum() + "";
						strInvite = mInviteMolde.getInviteUrl();

						// A null or empty banner URL falls back to the bundled drawable, which is
						// set as the background rather than the image; otherwise the remote image
						// is loaded.
						if (TextUtils.isEmpty(mStrBanner)) {
							mImgBanner
									.setBackgroundResource(R.drawable.invite_banner_0527);
						} else {
							mImgBanner.setImageUrl(mStrBanner);
						}
						// Each counter renders its value in the highlight colour #dd3919, followed
						// by an unstyled unit: 人 for people counts and 元 for amounts. For example,
						// 3 shows as a red "3" followed by 人.
						mTvInviteRigisterNumber.setText(Html
								.fromHtml("<font color=#dd3919>"
										+ mStrInviteNum + "</font>人"));						
						// The red-packet total is rounded to two decimals with half-up rounding,
						// so 0.125 shows as 0.13 and 7.5 as 7.50.
						BigDecimal  mHb=new BigDecimal(mInviteMolde.getHbNum()).setScale(2, BigDecimal.ROUND_HALF_UP);
						mTvInviteRed.setText(Html
								.fromHtml("<font color=#dd3919>"+mHb
										+ "</font>元"));
						// Unlike the red-packet amount, this value is shown exactly as returned,
						// without rounding.
						mTvInviteManageMoney.setText(Html
								.fromHtml("<font color=#dd3919>"
										+ mInviteMolde.getLcjNum() + "</font>元"));
						mTvInviteTradeNumber.setText(Html
								.fromHtml("<font color=#dd3919>"
										+ mOrderNum + "</font>人"));
						// The description page is loaded only after a successful response, so it
						// stays blank when the request fails.
						mWebDescript.loadUrl(mStrInviteDescript);
					}

					@Override
					public void onExecuteFail(String info) {
					}
				}, json.toString()).execute(new String[] { "MyInvite" });
	}

	@Override
	public void onClick(View v) {
		// The header item and the rewards row open the same invite-record screen, while the invite
		// button opens the share chooser.
		switch (v.getId()) {
		case R.id.llback:
			finish();
			break;
		case R.id.llright1:
			Intent intent = new Intent(InviteFriendsActivity.this,
					InviteRecordActivity.class);
			startActivity(intent);
			break;
		case R.id.relative_ljjl:
			Intent intent1 = new Intent(InviteFriendsActivity.this,
					InviteRecordActivity.class);
			startActivity(intent1);
			break;
		case R.id.but_invite:
			getShowShare();
			break;

		default:
			break;
		}
	}

	/**
	 * Initialises the sharing library on every tap and wires a new dialog's item clicks to the
	 * share flows.
	 */
	private void getShowShare() {
		ShareSDK.initSDK(this);
		shareDialog = new ShareDialog(this);
		shareDialog
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@SuppressWarnings("unchecked")
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// Each adapter item is a map whose "ItemText" entry holds the visible
						// label, and that label, compared against fixed strings, picks the
						// platform. An item whose label matches none of them just closes the
						// dialog.
						HashMap<String, Object> map = (HashMap<String, Object>) arg0
								.getItemAtPosition(arg2);

						if (map.get("ItemText").equals("新浪微博")) {
							// Weibo, SMS and email put the share URL inside the text itself,
							// because these branches set no separate link field.
							Platform.ShareParams sp = new Platform.ShareParams();
							sp.setTitle(getResources().getString(
									R.string.share_title));
							sp.setImageUrl("http://203.0.113.10:11829/img/1024.png");
							sp.setText(getResources().getString(
									R.string.share_content)
									+ "\n"
									+ MyApplication.getInstance()
											.getLoginInfo().getShareUrl());
							Platform sinaWeibo = ShareSDK
									.getPlatform(SinaWeibo.NAME);
							sinaWeibo
									.setPlatformActionListener(new PlatformActionListener() {

										@Override
										public void onError(Platform platform,
												int action, Throwable error) {
											// Every platform's error callback sends code 9 with
											// the exception message as obj, which the Handler
											// appends to the failure toast.
											error.printStackTrace();
											Message msg = new Message();
											msg.what = 9;
											msg.obj = error.getMessage();
											handler.sendMessage(msg);
										}

										@Override
										public void onComplete(
												Platform platform, int action,
												HashMap<String, Object> arg2) {
											// Each platform reports success with its own code;
											// Weibo's is 1.
											if (platform.getName().equals(
													SinaWeibo.NAME)) {
												handler.sendEmptyMessage(1);
											}
										}

										// Left empty, so unlike the other platforms, a cancelled
										// Weibo share posts no message and shows no toast.
										@Override
										public void onCancel(Platform platform,
												int action) {
										}
									});
							sinaWeibo.share(sp);
						} else if (map.get("ItemText").equals("微信好友")) {
							Platform.ShareParams sp = new Platform.ShareParams();
							// WeChat shares are sent as a webpage whose link is the share URL
							// passed to setUrl below.
							sp.setShareType(Platform.SHARE_WEBPAGE);
							sp.setTitle(getResources().getString(
									R.string.share_title));
							sp.setTitleUrl(MyApplication.getInstance()
									.getLoginInfo().getShareUrl());

							sp.setImageUrl("http://203.0.113.10:11829/img/1024.png");
							sp.setUrl(MyApplication.getInstance()
									.getLoginInfo().getShareUrl());
							sp.setText(getResources().getString(
									R.string.share_content));
							Platform wechat = ShareSDK
									.getPlatform(Wechat.NAME);
							wechat.setPlatformActionListener(new PlatformActionListener() {

								@Override
								public void onError(Platform platform,
										int action, Throwable error) {
									error.printStackTrace();
									Message msg = new Message();
									msg.what = 9;
									msg.obj = error.getMessage();
									handler.sendMessage(msg);
								}

								@Override
								public void onComplete(Platform platform,
										int action, HashMap<String, Object> arg2) {
									if (platform.getName().equals(Wechat.NAME)) {
										handler.sendEmptyMessage(2);
									}
								}

								@Override
								public void onCancel(Platform platform,
										int action) {
									// Code 8 is sent by every cancel callback except Weibo's and
									// produces one generic cancel toast.
									handler.sendEmptyMessage(8);
								}
							});
							wechat.share(sp);

						} else if (map.get("ItemText").equals("微信朋友圈")) {
							Platform.ShareParams sp = new Platform.ShareParams();
							// Uses the same parameters as the WeChat friend branch and differs
							// only in the target platform and the success code 3.
							sp.setShareType(Platform.SHARE_WEBPAGE);
							sp.setTitle(getResources().getString(
									R.string.share_title));
							sp.setImageUrl("http://203.0.113.10:11829/img/1024.png");
							sp.setTitleUrl(MyApplication.getInstance()
									.getLoginInfo().getShareUrl());
							sp.setUrl(MyApplication.getInstance()
									.getLoginInfo().getShareUrl());
							sp.setText(getResources().getString(
									R.string.share_content));
							Platform wechatMoments = ShareSDK
									.getPlatform(WechatMoments.NAME);
							wechatMoments
									.setPlatformActionListener(new PlatformActionListener() {

										@Override
										public void onError(Platform platform,
												int action, Throwable error) {
											error.printStackTrace();
											Message msg = new Message();
											msg.what = 9;
											msg.obj = error.getMessage();
											handler.sendMessage(msg);
										}

										@Override
										public void onComplete(
												Platform platform, int action,
												HashMap<String, Object> arg2) {
											if (platform.getName().equals(
													WechatMoments.NAME)) {
												handler.sendEmptyMessage(3);
											}
										}

										@Override
										public void onCancel(Platform platform,
												int action) {
											handler.sendEmptyMessage(8);
										}
									});
							wechatMoments.share(sp);
						} else if (map.get("ItemText").equals("QQ好友")) {
							Platform.ShareParams sp = new Platform.ShareParams();
							sp.setImageUrl("http://203.0.113.10:11829/img/1024.png");
							sp.setTitle(getResources().getString(
									R.string.share_title));
							sp.setText(getResources().getString(
									R.string.share_content));
							// QQ and QZone carry the link in titleUrl and siteUrl rather than in
							// the text.
							sp.setTitleUrl(MyApplication.getInstance()
									.getLoginInfo().getShareUrl());
							sp.setSiteUrl(MyApplication.getInstance()
									.getLoginInfo().getShareUrl());
							Platform qq = ShareSDK.getPlatform(QQ.NAME);
							qq.setPlatformActionListener(new PlatformActionListener() {

								@Override
								public void onError(Platform platform,
										int action, Throwable error) {
									error.printStackTrace();
									Message msg = new Message();
									msg.what = 9;
									msg.obj = error.getMessage();
									handler.sendMessage(msg);
								}

								@Override
								public void onComplete(Platform platform,
										int action, HashMap<String, Object> data) {
									if (platform.getName().equals(QQ.NAME)) {
										handler.sendEmptyMessage(4);
									}
								}

								@Override
								public void onCancel(Platform platform,
										int action) {
									handler.sendEmptyMessage(8);
								}
							});
							qq.share(sp);
						} else if (map.get("ItemText").equals("QQ空间")) {
							Platform.ShareParams sp = new Platform.ShareParams();
							sp.setImageUrl("http://203.0.113.10:11829/img/1024.png");
							sp.setTitle(getResources().getString(
									R.string.share_title));
							sp.setText(getResources().getString(
									R.string.share_content));
							sp.setTitleUrl(MyApplication.getInstance()
									.getLoginInfo().getShareUrl());
							sp.setSiteUrl(MyApplication.getInstance()
									.getLoginInfo().getShareUrl());
							Platform qzone = ShareSDK.getPlatform(QZone.NAME);

							qzone.setPlatformActionListener(new PlatformActionListener() {

								@Override
								public void onError(Platform platform,
										int action, Throwable error) {
									error.printStackTrace();
									Message msg = new Message();
									msg.what = 9;
									msg.obj = error.getMessage();
									handler.sendMessage(msg);
								}

								@Override
								public void onComplete(Platform platform,
										int action, HashMap<String, Object> data) {
									if (platform.getName().equals(QZone.NAME)) {
										handler.sendEmptyMessage(5);
									}
								}

								@Override
								public void onCancel(Platform platform,
										int action) {
									handler.sendEmptyMessage(8);
								}
							});
							qzone.share(sp);
						} else if (map.get("ItemText").equals("手机短信")) {
							Platform.ShareParams sp = new Platform.ShareParams();
							sp.setTitle(getResources().getString(
									R.string.share_title));
							sp.setText(getResources().getString(
									R.string.share_content)
									+ "\n"
									+ MyApplication.getInstance()
											.getLoginInfo().getShareUrl());
							sp.setImageUrl("http://203.0.113.10:11829/img/1024.png");
							// This second setTitle replaces the resource title set above, so SMS
							// shares carry the literal title.
							sp.setTitle("悦享理财");
							Platform shortMessage = ShareSDK
									.getPlatform(ShortMessage.NAME);
							shortMessage
									.setPlatformActionListener(new PlatformActionListener() {

										@Override
										public void onError(Platform platform,
												int action, Throwable error) {
											error.printStackTrace();
											Message msg = new Message();
											msg.what = 9;
											msg.obj = error.getMessage();
											handler.sendMessage(msg);

										}

										@Override
										public void onComplete(
												Platform platform, int action,
												HashMap<String, Object> data) {
											if (platform
													.getName()
													.equals(ShortMessage.NAME)) {
												handler.sendEmptyMessage(6);
											}
										}

										@Override
										public void onCancel(Platform platform,
												int action) {
											handler.sendEmptyMessage(8);
										}
									});
							shortMessage.share(sp);
						} else if (map.get("ItemText").equals("邮件")) {
							Platform.ShareParams sp = new Platform.ShareParams();
							// This literal title is overwritten by the resource title two lines
							// down, so email shares use share_title.
							sp.setTitle("悦享理财");
							sp.setImageUrl("http://203.0.113.10:11829/img/1024.png");
							sp.setTitle(getResources().getString(
									R.string.share_title));
							sp.setText(getResources().getString(
									R.string.share_content)
									+ "\n"
									+ MyApplication.getInstance()
											.getLoginInfo().getShareUrl());
							Platform mEmail = ShareSDK
									.getPlatform(Email.NAME);
							mEmail.setPlatformActionListener(new PlatformActionListener() {

								@Override
								public void onError(Platform platform, int action,
										Throwable error) {
									error.printStackTrace();
									Message msg = new Message();
									msg.what = 9;
									msg.obj = error.getMessage();
									handler.sendMessage(msg);
								}

								@Override
								public void onComplete(Platform platform, int action,
										HashMap<String, Object> data) {
									if (platform.getName().equals(Email.NAME)) {
										handler.sendEmptyMessage(7);
									}
								}

								@Override
								public void onCancel(Platform platform, int action) {
									handler.sendEmptyMessage(8);
								}
							});
							mEmail.share(sp);

						} else if (map.get("ItemText").equals("二维码")) {
							startActivity(new Intent(
									InviteFriendsActivity.this,
									EwmActivity.class));
						}
						// Reached for every item, matched or not, so the dialog closes as soon as
						// any choice is made.
						shareDialog.dismiss();
					}

				});
	}

	/**
	 * Created with the no-argument constructor during field initialisation, so it is bound to the
	 * main thread that constructs the activity. Its toasts therefore run there, whatever thread
	 * the share callbacks use.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Codes 1 to 7 are per-platform success toasts in the order Weibo, WeChat friend,
			// Moments, QQ, QZone, SMS and email; 8 is cancel, 9 is failure, and any other code is
			// ignored.
			switch (msg.what) {
			case 1: {
				Toast.makeText(InviteFriendsActivity.this, "微博分享成功",
						Toast.LENGTH_LONG).show();
			}
				break;
			case 2: {
				Toast.makeText(InviteFriendsActivity.this, "微信好友分享成功",
						Toast.LENGTH_LONG).show();
			}
				break;
			case 3: {
				Toast.makeText(InviteFriendsActivity.this, "微信朋友圈分享成功",
						Toast.LENGTH_LONG).show();
			}
				break;
			case 4: {
				Toast.makeText(InviteFriendsActivity.this, "QQ好友分享成功",
						Toast.LENGTH_LONG).show();
			}
				break;
			case 5: {
				Toast.makeText(InviteFriendsActivity.this, "QQ空间分享成功",
						Toast.LENGTH_LONG).show();
			}
				break;
			case 6: {
				Toast.makeText(InviteFriendsActivity.this, "发送短信分享成功",
						Toast.LENGTH_LONG).show();
			}
				break;
			case 7: {
				Toast.makeText(InviteFriendsActivity.this, "发送邮件分享成功",
						Toast.LENGTH_LONG).show();
			}
				break;
			case 8: {
				Toast.makeText(InviteFriendsActivity.this, "取消分享",
						Toast.LENGTH_LONG).show();
			}
				break;
			case 9: {
				// msg.obj holds the error message string, so when the exception had no message the
				// toast ends in "null".
				Toast.makeText(InviteFriendsActivity.this,
						"分享失败" + msg.obj, Toast.LENGTH_LONG).show();
			}
				break;
			default:
				break;
			}
		};
	};
}
