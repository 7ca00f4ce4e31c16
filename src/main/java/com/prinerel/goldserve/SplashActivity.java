/*
 * Shows a splash screen whose root layout fades from 40% to full opacity over three seconds, then
 * picks the next screen. While the fade runs, two NetAsyncTask requests are started: one fetches
 * advertisement data, saves its images and stores their URLs in preferences; the other hands
 * app-start data to the application singleton. The advertisement callbacks set isNet and isShow,
 * and NextPage reads them when the fade ends. If that response has not arrived by then, isNet is
 * still false and the advertisement is skipped.
 */
package com.prinerel.goldserve;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prinerel.mgr.BaseActivity;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.LoadAdvertisement;
import com.prinerel.model.ReAppStart;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.utils.PrefUtils;
import com.prinerel.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity {
	private static final String TYPE = "ads";
	private static final String TYPET = "adst";
	private Boolean isJump = false;
	private Boolean isAnim = false;
	/**
	 * Becomes true only when the advertisement response carries a non-empty jump image URL, so a
	 * true value also means advertisement is set.
	 */
	private Boolean isNet = false;
	/**
	 * "1" means the advertisement should be shown; it starts as "0" so the ad is skipped unless
	 * the response says otherwise.
	 */
	private String isShow="0";
	private LoadAdvertisement advertisement;
	private ReAppStart appStart;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        rlRoot = (RelativeLayout) findViewById(R.id.rl_root);
		iv = (ImageView) findViewById(R.id.image);
		netLoadAdvertisement();
		NetFragment();
		mContext = this;
		
		MobclickAgent.setDebugMode( true );
	/**
	 * false：页面时长由自定义的Fragment来统计
	 */
	MobclickAgent.openActivityDurationTrack(false);
	/**
	 * 数据加密的开关接口
	 */
	MobclickAgent.enableEncrypt(true);
	/**
	 * 指定场景类型：E_UM_NORMAL
	 */
	MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }
    @Override
    protected void onStart() {
    	super.onStart();
    	// Runs on every start, so each time the activity becomes visible again the fade, and the
    	// routing at its end, run again.
    	doAnimation();
    }

	private void doAnimation() {
		AnimationSet aset = new AnimationSet( false);

		// 透明动画
		AlphaAnimation alpha = new AlphaAnimation(0.4f,1);
		alpha.setDuration(3000);
		// Keeps the layout at full opacity after the animation instead of snapping back to 0.4.
		alpha.setFillAfter(true);
		aset.addAnimation(alpha);

		aset.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Routing waits for the 3000 ms fade to end, which gives the advertisement request
				// that long to answer.
				NextPage();
			}
		});
		rlRoot.startAnimation(aset);
	}
	
	private void NextPage(){
		mShare=getSharedPreferences("gesturecode", Context.MODE_PRIVATE);
		String strCode = mShare.getString("code", "");
		boolean ivGuide = PrefUtils.getBoolean(this, "is_user_guide_showed", false);
		//判断是否是首次登陆,用于确定是否进入新手引导
		if (!ivGuide) {
				// A first launch, when the guide flag is false, always goes to the guide, whatever
				// the advertisement state.
				startActivity(new Intent(SplashActivity.this, GuideActivity.class));
				SplashActivity.this.finish();
		}else {
			
			//先判断是否加载成功了，再判断是否该广告是否显示，再判断文件广告是否下载好了
			if (isNet) {
				
				// Looks up the local copy of the jump image by its URL. The image was saved with
				// Utils.saveFile in onExecuteOK.
				File file=Utils.getFile(SplashActivity.this, advertisement.getTmodel()
						.getJumpImg().getImgUrl());
				//先判断是否显示，再判断图片是否已下载
				if ("1".equals(isShow) && file.exists() && isNet) {
					// The ad splash opens only when the server asked to show it and the image file
					// is already on disk.
					startActivity(new Intent(SplashActivity.this, AdSplashActivity.class));
					SplashActivity.this.finish();
				}else {
					//不显示或图片文件不存在，直接进入下一个页面
					jumpNextPage();
				}
				
			}else {
				//广告页面加载失败了，直接进入下一个
				jumpNextPage();
			}
		
		}
	}
	
	//根据密码进入下一个页面
	private void jumpNextPage() {
		mShare=getSharedPreferences("gesturecode", Context.MODE_PRIVATE);
		String strCode = mShare.getString("code", "");
		boolean ivGuide = PrefUtils.getBoolean(SplashActivity.this, "is_user_guide_showed", 
				false);
		// A non-empty "code" stored in the "gesturecode" preferences means a gesture lock is set,
		// so the user must verify it before reaching the main screen.
		if (!TextUtils.isEmpty(strCode)) {
			
			startActivity(new Intent(SplashActivity.this, GestureVerifyActivity.class));
		}else {
			startActivity(new Intent(SplashActivity.this, MainActivity.class));
		}
		// Finishing the splash keeps the back button from returning to it.
		SplashActivity.this.finish();
		
	}
    
    private ImageView iv;
	private SharedPreferences mShare;
	RelativeLayout rlRoot;
	private Context mContext;

	
	/**
	 * 网络加载广告
	 */
	private void netLoadAdvertisement() {
		// 手机型号及系统版本
    	String mobileMode = "Product Model: " + Build.MODEL + ","
    							+ Build.VERSION.SDK + ","
    							+ Build.VERSION.RELEASE;
    	
    	// The body sent is Utils.getJson plus the device description, for example "Product Model:
    	// <model>,<sdk>,<release>", and the app type "a".
    	JSONObject json = Utils.getJson();
    	try {
			json.put("ModelType", mobileMode);
			json.put("appType", "a");
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	new NetAsyncTask(SplashActivity.this, LoadAdvertisement.class, new NetAsyncTask.AsyncThreadInter() {
			
			@Override
			public void onPreExecute() {
				
			}
			
			@Override
			public void onExecuteOK(Object result) {
				advertisement = (LoadAdvertisement) result;
				/**
				 *  ImgUrl ：跳转页面的图片路径
				 *  AdImg ： 点击该广告跳转的页面信息
				 *  IsShow ：1 显示广告 ；0 不显示广告
				 */
				String imgUrl = advertisement.getTmodel().getJumpImg().getImgUrl();
				String adUrl = advertisement.getTmodel().getAdImg().getImgUrl();
				String imgHref = advertisement.getTmodel().getAdImg().getImgHref();
				String title = advertisement.getTmodel().getAdImg().getTitle();
				String parameter = advertisement.getTmodel().getAdImg().getParameter();
				
				// isShow is read from the jump image even when its URL is empty, but routing
				// ignores it then because isNet stays false.
				isShow = advertisement.getTmodel().getJumpImg().getIsShow();
				if (!TextUtils.isEmpty(imgUrl)) {
					
					// The jump image is saved under type "ads" and the ad image under "adst". The
					// URLs also go into preferences for the next launch.
					Utils.saveFile(SplashActivity.this, imgUrl, TYPE);
					//存入本地，用于下次进入直接使用
					PrefUtils.setString(SplashActivity.this, "URLJUMP", imgUrl);
					
					if (!TextUtils.isEmpty(adUrl)) {
						//广告页面也不为空
						Utils.saveFile(SplashActivity.this, adUrl, TYPET);
						// This branch stores "url;href;parameter". The branch below stores only
						// "url;href".
						PrefUtils.setString(SplashActivity.this, "URLAD", adUrl+";"+imgHref+";"+parameter);
						PrefUtils.setString(SplashActivity.this, "title", title);
					}
					isNet = true;
				}else {
					//如果跳转页面为空，广告页面不为空，也需要存入本地
					if (!TextUtils.isEmpty(adUrl)) {
						//广告页面也不为空
						Utils.saveFile(SplashActivity.this, adUrl, TYPET);
						PrefUtils.setString(SplashActivity.this, "URLAD", adUrl+";"+imgHref);
						PrefUtils.setString(SplashActivity.this, "title", title);
					}
					//没有跳出页面，直接进入下一个页面
					isNet = false; 
				}
			}
			
			@Override
			public void onExecuteFail(String reason) {
				// A failed request resets both flags, so NextPage goes straight to the gesture or
				// main screen.
				isNet = false;
				isShow = "0";
			}
		}, json.toString(), false).execute(LoadAdvertisement.class.getSimpleName());
	}
	
	
	//应用启动 
	public void NetFragment() {
			JSONObject json = Utils.getJson();
			try {
				json.put("appType", "a");
				json.put("mobile", "");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			new NetAsyncTask(this, ReAppStart.class,
					new NetAsyncTask.AsyncThreadInter() {
				@Override
				public void onPreExecute() {}

				@Override
				public void onExecuteOK(Object result) {
					appStart = (ReAppStart) result;
					// The result is kept on the application singleton for other screens to read. A
					// failure leaves the previous value unchanged.
					MyApplication.getInstance().setAppStart(appStart);
				}

				@Override
				public void onExecuteFail(String reason) {}
			}, json.toString(), false).execute(ReAppStart.class.getSimpleName());
		}
	
}
