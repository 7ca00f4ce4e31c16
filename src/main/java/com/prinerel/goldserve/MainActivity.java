/*
 * Hosts the app's four-tab home screen, where a bottom bar of text and icon pairs decides which of
 * four fragments is visible in the llfrag container. Taps, a broadcast receiver and results from
 * the login flow all call btStatuas first, which recolours the tabs and records indexes. They then
 * call switchContent, which hides the current fragment and adds or shows the target. mContent
 * tracks the visible fragment and is shared by both methods. The fourth tab needs login info;
 * without it the user is sent to gesture verification or login. On a fresh start the screen also
 * asks the server for the latest version and may show an update dialog.
 */
package com.prinerel.goldserve;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinerel.dialog.ExitDialog;
import com.prinerel.dialog.UpdateDialog;
import com.prinerel.frag.ClassRoomFragment;
import com.prinerel.frag.InvestFragment;
import com.prinerel.frag.MineFragment;
import com.prinerel.frag.RecommendFragment;
import com.prinerel.mgr.BaseFragment;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.VersionData;
import com.prinerel.model.VersionModel;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.utils.PhoneUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends FragmentActivity implements View.OnClickListener {
	/**
	 * Index of the tab last passed to btStatuas, static so other classes can read it; it is set
	 * even when btStatuas returns early.
	 */
	public static int mCurrentIndex;
	/**
	 * The fragment currently visible in llfrag; while it is null, btStatuas only sets the index
	 * and switchContent does nothing.
	 */
	private Fragment mContent;
	/**
	 * Fragment that was visible before the last switch to a tab other than the fourth;
	 * onActivityResult falls back to it when the user is still not logged in.
	 */
	private Fragment mCurrentContent;
	private FragmentManager fragmentManager;
	private RecommendFragment mRecommendFragment;
	private InvestFragment mInvestFragment;
	private ClassRoomFragment mClassRoomFragment;
	private MineFragment mMineFragment;
	/**
	 * The four tab fragments in tab order 0 to 3, so a tab index doubles as an array index.
	 */
	private BaseFragment[] mBaseFragments;
	private ExitDialog dialog;

	private TextView[] tvLefts;
	private ImageView[] ivLefts;
	/**
	 * Static handle to the live activity, set in onCreate and cleared in onDestroy.
	 */
	public static MainActivity instance = null;
	
	/**
	 * One row per tab in tab order; column 0 is the unselected icon and column 1 the selected one,
	 * as btStatuas reads them.
	 */
	private int[][] ivId = { 
		{ R.drawable.main_recommend0, R.drawable.main_recommend1 }, 
		{ R.drawable.main_invest0, R.drawable.main_invest1 }, 
		{ R.drawable.main_classroom0, R.drawable.main_classroom1 }, 
		{ R.drawable.main_mine0, R.drawable.main_mine1 } 
	};	
		
	private SharedPreferences mShare;
	/**
	 * Index recorded by btStatuas together with mCurrentContent on every switch whose index is not
	 * 3.
	 */
	private int mCurrentLockIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		instance=this;
		// A fresh start adds the fragment named by the launch intent and checks the version. A
		// restore instead replaces whatever the fragment manager put back in llfrag with the newly
		// created recommend fragment.
		if (savedInstanceState == null) {
			initView();
			initClick();
			initFragment();
			initFragmentContent();
			initData();
		} else {
			initView();
			initClick();
			initFragment();
			fragmentManager = getSupportFragmentManager();
			FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
			// mContent is still null on this new instance, so this call only sets mCurrentIndex to
			// 0 and leaves the tab colours as the layout defines them.
			btStatuas(mRecommendFragment,0);
			beginTransaction.replace(R.id.llfrag, mRecommendFragment);
			// mBaseFragments[0] is the same recommend fragment just placed, so later switches hide
			// the right fragment.
			mContent = mBaseFragments[0];
			beginTransaction.commitAllowingStateLoss();
		}

		// MyBroadcastReciver handles both actions; it stays registered for the activity's whole
		// life and is unregistered in onDestroy.
		IntentFilter intentFilter = new IntentFilter();  
        intentFilter.addAction("cn.abel.action.broadcast");  
        intentFilter.addAction("cn.abel.action.mbroadcast");
        broadcastReciver = new MyBroadcastReciver();
        registerReceiver(broadcastReciver, intentFilter);  		

	}

	@Override
	protected void onDestroy() {
		// The static handle is cleared only if it still points at this activity, so a newer
		// instance keeps its reference when an older one is destroyed.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
		unregisterReceiver(broadcastReciver);  
	}
	
	 /**
	  * Lets other components switch tabs: the first action selects the tab named by the "id" extra
	  * through mSelect, and the second always returns to the recommend tab.
	  */
	 private class MyBroadcastReciver extends BroadcastReceiver {  

	        @Override  
	        public void onReceive(Context context, Intent intent) {  
	            String action = intent.getAction();  
	            Log.e("TAG",action);
	  
	            if( action.equals("cn.abel.action.broadcast") ) {
	            	
	            	intent.getStringExtra("fragid");
	            	String getId = intent.getStringExtra("id");
	            	// The "id" extra must be present, because mSelect calls equals on it; a
	            	// missing extra throws a NullPointerException.
	            	mSelect(getId);
	            }
	            else if( action.equals("cn.abel.action.mbroadcast") ) {  
	            	  btStatuas(mRecommendFragment, 0);
	                  switchContent(mRecommendFragment);
	            } 
	        }  
	    } 
	 private MyBroadcastReciver broadcastReciver;  
	 /**
	  * Mirrors onClick for a tab given as a string from "0" to "3"; any other string changes
	  * nothing. Tabs 0 and 1 also reload their data. Tab 3 refreshes its title data when the user
	  * is logged in, and otherwise routes to gesture verification or login exactly as a tap would.
	  */
	 private void mSelect(String id){
			if (id.equals("0")) {
				btStatuas(mRecommendFragment, 0);
				switchContent(mRecommendFragment);
				// A fragment added by switchContent is attached only once the transaction runs, so
				// on its first display getActivity can still be null and the refresh is skipped.
				if (mRecommendFragment.getActivity() != null) {
					mRecommendFragment.NetFragment();
				}

			}
			if (id.equals("1")) {
				btStatuas(mInvestFragment, 1);
				switchContent(mInvestFragment);
				if (mInvestFragment.getActivity() != null) {
					mInvestFragment.netData();
				}
			}
			if (id.equals("2")) {
				btStatuas(mClassRoomFragment, 2);
				switchContent(mClassRoomFragment);
			}
			if (id.equals("3")) {
				if (MyApplication.getInstance().getLoginInfo() != null)// 登录
				{
					btStatuas(mMineFragment, 3);
					switchContent(mMineFragment);
					if (mMineFragment.getActivity() != null) {
						mMineFragment.refreshTitleData();
					}
				} else {// 未登录
					// A non-empty stored gesture code leads to gesture verification instead of the
					// full login screen.
					mShare = getSharedPreferences("gesturecode", 0);
					String strCode = mShare.getString("code", "");

					if (!TextUtils.isEmpty(strCode)) {
						startActivity(new Intent(MainActivity.this,
								GestureVerifyActivity.class));
					} else {
						Intent intent = new Intent(MainActivity.this,
								LoginActivity.class);
						intent.putExtra("fromact", 1);
						// onActivityResult branches only on the result code, never on this request
						// code 0.
						startActivityForResult(intent, 0);
					}
				}
			}
	 }
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("index", 0);

	}
	/**
	 * Sends the installed version name as {"version": ...} to the UpdateVersion call. On success
	 * it shows UpdateDialog whenever the server's appversion is non-null and differs from
	 * PhoneUtil.getVersionName, in either direction. Failures are ignored, and this runs only on a
	 * fresh start.
	 */
	private void initData() {
		JSONObject jo = new JSONObject();
		try {
			jo.put("version",getAppVersionName(this));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		NetAsyncTask versionOob = new NetAsyncTask(this, VersionData.class,
				new NetAsyncTask.AsyncThreadInter() {
					@Override
					public void onPreExecute() {
					}
					@Override
					public void onExecuteOK(Object data) {
						
						VersionData baseBean = (VersionData) data;
						if(baseBean!=null) {
							VersionModel versionInfo = baseBean.getTmodel();
							if(versionInfo!=null && versionInfo.getAppversion()!=null
									&& !versionInfo.getAppversion().equals(PhoneUtil.getVersionName(MainActivity.this))){
								new UpdateDialog(MainActivity.this,baseBean).show();
							}
						}
					}
					@Override
					public void onExecuteFail(String errorInfo) {
					}
				}, jo.toString());
		versionOob.execute(new String[] { "UpdateVersion" });
	}
	// 获得APP版本名称
		public String getAppVersionName(Context context) {
			String versionName = "0";
			try {
				PackageManager pm = context.getPackageManager();
				PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
				versionName = pi.versionName;
			} catch (Exception e) {
			}
			return versionName;
		}
	/**
	 * Creates new instances on every call; on a restore these are not the fragments the system
	 * recreated.
	 */
	private void initFragment() {
		mRecommendFragment = new RecommendFragment();
		mInvestFragment = new InvestFragment();
		mClassRoomFragment = new ClassRoomFragment();
		mMineFragment = new MineFragment();
		mBaseFragments = new BaseFragment[] { mRecommendFragment, mInvestFragment, mClassRoomFragment, mMineFragment };
	}

	/**
	 * Shows the tab named by the launch intent's "typefragment" extra (default 0), which must be 0
	 * to 3 to index mBaseFragments. mContent is preset so btStatuas does not return early on null.
	 * With 0 the target equals mContent, so btStatuas leaves the colours alone; with 2 it
	 * highlights the classroom tab and that fragment is added.
	 */
	private void initFragmentContent() {
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
		int mainType = getIntent().getIntExtra("typefragment", 0);
		mContent = mRecommendFragment;
		btStatuas(mBaseFragments[mainType],mainType);
		beginTransaction.add(R.id.llfrag, mBaseFragments[mainType]);
		mContent = mBaseFragments[mainType];
		beginTransaction.commitAllowingStateLoss();
	}

	/**
	 * Must run before switchContent: it compares to with mContent, which switchContent then
	 * updates, so called afterwards it would always return early. For indexes 0 to 2 it stores the
	 * new index in mCurrentLockIndex and the fragment being left in mCurrentContent. It then
	 * paints the chosen tab #dd3919 with its selected icon and the others #666666 with their
	 * normal icons.
	 */
	public void btStatuas(Fragment to, int index){
		mCurrentIndex = index;
		if(mContent == null|| mContent == to){
			return;
		}
		if(index != 3)
		{
			mCurrentLockIndex = index;
			mCurrentContent = mContent;
		}
		for(int i=0; i < tvLefts.length; i++)
		{
			if (i == index)
			{
				tvLefts[i].setTextColor(Color.parseColor("#dd3919"));
				ivLefts[i].setBackgroundResource(ivId[i][1]);
			}else{
				tvLefts[i].setTextColor(Color.parseColor("#666666"));
				ivLefts[i].setBackgroundResource(ivId[i][0]);
			}
		}
	
	}
	/**
	 * Does nothing if mContent is null or already the target. Otherwise it hides the current
	 * fragment and fades in the target, adding it on first use and only showing it later, so
	 * hidden fragments keep their views. The commit that tolerates state loss lets this run from a
	 * broadcast or an activity result without throwing after state has been saved.
	 */
	public void switchContent(Fragment to) {
		if (mContent == null) {
			return;
		}
		if (mContent != to) {
			
			FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
			beginTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
            if (!to.isAdded()) { // 先判断是否被add过
               beginTransaction.hide(mContent).add(R.id.llfrag, to).commitAllowingStateLoss(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
            	beginTransaction.hide(mContent).show(to).commitAllowingStateLoss(); // 隐藏当前的fragment，显示下一个
            }			
			mContent = to;
		}
	}

	/**
	 * The order of both arrays must match the tab indexes 0 to 3 used by btStatuas and ivId.
	 */
	private void initView() {
		tvLefts = new TextView[] { (TextView) findViewById(R.id.tvrecommend),
								   (TextView) findViewById(R.id.tvinvest),
								   (TextView) findViewById(R.id.tvclassroom), 
								   (TextView) findViewById(R.id.tvmine) };
		
		ivLefts = new ImageView[] { (ImageView) findViewById(R.id.ivrecommend),
									(ImageView) findViewById(R.id.ivinvest),
									(ImageView) findViewById(R.id.ivclassroom), 
									(ImageView) findViewById(R.id.ivmine) };
	}

	private void initClick() {
		findViewById(R.id.llrecommend).setOnClickListener(this);
		findViewById(R.id.llinvest).setOnClickListener(this);
		findViewById(R.id.llclassroom).setOnClickListener(this);
		findViewById(R.id.llmine).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llrecommend:
			
			btStatuas(mRecommendFragment,0);
			switchContent(mRecommendFragment);
			if (mRecommendFragment.getActivity() != null) {
				mRecommendFragment.NetFragment();
			}				
			break;
		case R.id.llinvest:
			
			btStatuas(mInvestFragment,1);
			switchContent(mInvestFragment);
			if (mInvestFragment.getActivity() != null) {
				mInvestFragment.netData();
			}				
			break;
		case R.id.llclassroom:
			
			btStatuas(mClassRoomFragment,2);
			switchContent(mClassRoomFragment);	
			break;
		case R.id.llmine:
			// The mine tab needs login info; without it the tab does not switch and the user goes
			// to gesture verification or login instead.
			if (MyApplication.getInstance().getLoginInfo() != null)//登录
			{
				btStatuas(mMineFragment,3);
				switchContent(mMineFragment);
				if (mMineFragment.getActivity() != null) {
					mMineFragment.refreshTitleData();
				}				
			} else {//未登录
				mShare = getSharedPreferences("gesturecode", 0);
				String strCode = mShare.getString("code", "");
				
				if(!TextUtils.isEmpty(strCode)){
					startActivity(new Intent(MainActivity.this,
							GestureVerifyActivity.class));
				}
				else{
					Intent intent = new Intent(MainActivity.this,
							LoginActivity.class);
					intent.putExtra("fromact", 1);
					startActivityForResult(intent, 0);
				}				
			}			
			break;
		default:
			break;
		}
	}

	/**
	 * With result code 1, a logged-in user lands on the mine tab, and otherwise the screen returns
	 * to mCurrentContent with mCurrentLockIndex highlighted. With 2, a logged-out user is sent
	 * back to the recommend tab. Any other code changes nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case 1://返回mine
			if (MyApplication.getInstance().getLoginInfo() != null)//登录
			{
				btStatuas(mMineFragment,3);
				switchContent(mMineFragment);	
			} else {

				btStatuas(mCurrentContent,mCurrentLockIndex);
				switchContent(mCurrentContent);
			}	
			break;
		case 2://返回推荐
			if (MyApplication.getInstance().getLoginInfo() == null)//未登录
			{
				btStatuas(mRecommendFragment,0);
				switchContent(mRecommendFragment);	
			} 
			break;
		default:
			break;
		}
	}

	/**
	 * Builds the exit dialog on first use and reuses it afterwards, and the isShowing check stops
	 * a repeat back press from showing it twice. Confirming finishes the activity and kills the
	 * whole process.
	 */
	public void createExitDialog() {
		if (dialog == null) {
			// 创建退出对话框
			dialog = new ExitDialog(this, R.style.dialog);
			dialog.setTitle("退出");
			dialog.setContent("您确定要退出吗？");
			// 设置提示对话框确定按钮
			dialog.setPositiveButton("退出",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							MainActivity.this.finish();
							android.os.Process.killProcess(android.os.Process.myPid());
						}
					});
			// 设置提示对话框取消按钮
			dialog.setNegativeButton("取消", null);
		}
		// 显示提示对话框
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 4 is KeyEvent.KEYCODE_BACK; the event is still passed on to the superclass afterwards.
		if (keyCode == 4) {
			createExitDialog();
		}
		return super.onKeyDown(keyCode, event);
	}

}
