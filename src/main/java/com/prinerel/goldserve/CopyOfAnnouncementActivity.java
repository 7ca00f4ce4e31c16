/*
 * Lists notices fetched from the server and opens one when tapped. onCreate reads an optional
 * title from the "str" extra, builds an empty list and adapter, then issues a single ReNoticeList
 * request. When it returns, the list contents are replaced, and the row whose title matches is
 * highlighted through the adapter and scrolled to. mPosition is shared by the click handler and
 * the response handler, so the adapter receives whichever index was set last.
 */
package com.prinerel.goldserve;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.prinerel.adapter.AnnouncementAdpter;
import com.prinerel.mgr.BaseActivity;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.Announcement;
import com.prinerel.model.LoginModel;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.utils.Utils;
import com.prinerel.view.TitleView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公告列表界面
 * 
 */
public class CopyOfAnnouncementActivity extends BaseActivity {
	// 公告列表
	private ListView mListView;
	/**
	 * This is the adapter's backing list; it is cleared and refilled in place so the adapter keeps
	 * the same reference.
	 */
	private ArrayList<Announcement.AnnList> mAnnList;
	private AnnouncementAdpter adpter;
	private LoginModel loginInfo;
	/**
	 * Index of the row to highlight; it starts at 0, so with no matching title the first row is
	 * marked.
	 */
	private int mPosition;
	private String title;
	// 是否阅读,最新公告
	private ArrayList<Integer> iread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_announcement_copy);
		initTitleView();
		mListView = (ListView) findViewById(R.id.announcement_list);
		loginInfo = MyApplication.getInstance().getLoginInfo();
		
		Intent intent=getIntent();
		// getExtras() must be non-null, so the starting intent has to carry at least one extra; if
		// "str" itself is absent, title is null.
		title=intent.getExtras().getString("str");
		iread = new ArrayList<Integer>();
		initDate();

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	// 初始化最新公告数据列表
	private void initDate() {
		mAnnList = new ArrayList<Announcement.AnnList>();
		adpter = new AnnouncementAdpter(this, mAnnList);
		mListView.setAdapter(adpter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@SuppressLint("UseValueOf")
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				mPosition = position;
				// Only the notice id is passed to the detail screen, and mPosition records the
				// tap.
				intent.putExtra("id", mAnnList.get(position).getNoticeId());
				intent.setClass(CopyOfAnnouncementActivity.this, AnnouncementDetailsActivity.class);
				startActivity(intent);
			}
		});
		netReNoticeList();
	}
	
	/**
	 * *********************网络请求**********************
	 */
	// 读取最新公告数据
	private void netReNoticeList() {

		JSONObject json = Utils.getJson();
		// Users without login info still get the list; the mobile is added only when login info
		// exists.
		if (loginInfo != null) {
			try {
				json.put("mobile", loginInfo.getMobile());
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
				new NetAsyncTask(this, Announcement.class,
						new NetAsyncTask.AsyncThreadInter() {

							@Override
							public void onPreExecute() {

							}

							@Override
							public void onExecuteOK(Object result) {
								Announcement announcement = (Announcement) result;
								mAnnList.clear();
								mAnnList.addAll(announcement.getTmodel());
								if (!TextUtils.isEmpty(title)) {
									// The loop does not break, so if several notices share the
									// title the last one wins. Clearing title afterwards means the
									// match is tried only for the first response.
									for (int i = 0; i < mAnnList.size(); i++) {
										if (title.equals(mAnnList.get(i).getTitle())) {
											mPosition = i;
										}
									}
									title = "";
								}
								// The adapter gets the highlight index before notifyDataSetChanged
								// so redrawn rows use it, and setSelection moves the list to that
								// row.
								adpter.setmPosition(mPosition);
								mListView.setSelection(mPosition);
								adpter.notifyDataSetChanged();
							}

							@Override
							public void onExecuteFail(String errorInfo) {

							}
						}, json.toString()).execute(new String[] { "ReNoticeList" });
	}

	/**
	 * 按键监听--跳转主界面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key code 121 returns to MainActivity and closes this screen; the event is still passed
		// to the superclass afterwards.
		if (keyCode == 121) {
            Intent intent = new Intent(this,MainActivity.class);
            startActivity(intent);
            finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	// 初始化顶部
	private void initTitleView() {
		TitleView mTitleView = (TitleView) findViewById(R.id.titleview);
		mTitleView.setTitleName("公告列表");
		mTitleView.setBack(new TitleView.ITitleView() {

			@Override
			public void onCallback() {
				// Back opens MainActivity explicitly rather than just finishing, matching the key
				// handler.
				startActivity(new Intent(CopyOfAnnouncementActivity.this, MainActivity.class));
				finish();
			}
		}, R.drawable.xbmp_title_back);
		
		mTitleView.setTitleViewRight0(new TitleView.ITitleView() {

			@Override
			public void onCallback() {
				// The help icon opens NewHelpActivity on top without closing the list.
				startActivity(new Intent(CopyOfAnnouncementActivity.this, NewHelpActivity.class));
			}
		}, R.drawable.title_question);
	}

}
