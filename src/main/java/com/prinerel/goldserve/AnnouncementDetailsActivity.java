/*
 * Displays one notice chosen by the "id" extra. getNetAnnouncement requests its detail and renders
 * the title and an HTML body, with imgGetter downloading each embedded image while that HTML is
 * parsed. When a user is logged in, netRegistRead also reports the notice as read and ignores the
 * reply. Both requests are started back to back from initDate, and neither waits for the other.
 */
package com.prinerel.goldserve;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.prinerel.mgr.BaseActivity;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.BaseData;
import com.prinerel.model.LoginModel;
import com.prinerel.model.ReNoticeDetail;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.utils.Utils;
import com.prinerel.view.AutoSplitTextView;
import com.prinerel.view.TitleView;

import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnnouncementDetailsActivity extends BaseActivity {

	private AutoSplitTextView mContent;

	private TextView mTitle;
	private LoginModel loginInfo;
	private Intent intent;
	private String strAnn;
	private ArrayList<String> mIdList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_announcement_details);
		mTitle = (TextView) findViewById(R.id.ann_title);
		mContent = (AutoSplitTextView) findViewById(R.id.ann_content);
		initTitleView();
		loginInfo = MyApplication.getInstance().getLoginInfo();
		initDate();
	}

	private void initDate() {
		intent = getIntent();
		// The id comes from the list screen's tap and is used both as articleId and as the
		// read-list entry.
		strAnn = intent.getStringExtra("id");
		mIdList = new ArrayList<String>();
		getNetAnnouncement();
		// Marking read is skipped without login, since the request is keyed by the user's mobile.
		if (loginInfo != null) {
			netRegistRead();
		}
	}

	private void netRegistRead() {
		String mobile = loginInfo.getMobile();
		JSONObject json = Utils.getJson();
		JSONArray ja = new JSONArray();
		// The service takes an array of ids; this screen always sends exactly one.
		ja.put(strAnn);
		try {
			json.put("NoticleIdList", ja);
			json.put("mobile", mobile);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		NetAsyncTask task = new NetAsyncTask(this, BaseData.class,
				new NetAsyncTask.AsyncThreadInter() {

					@Override
					public void onPreExecute() {

					}

					@Override
					public void onExecuteOK(Object obj) {

					}

					@Override
					public void onExecuteFail(String strMsg) {

					}
				}, json.toString(), false);
		task.execute("SetNoticleRead");
	}

	private void getNetAnnouncement() {
		JSONObject json = Utils.getJson();
		try {
			if (loginInfo != null) {
				json.put("mobile", loginInfo.getMobile());
			}
			// articleId is put even when strAnn is null; org.json's put removes the key for a null
			// value.
			json.put("articleId", strAnn);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		NetAsyncTask task = new NetAsyncTask(this, ReNoticeDetail.class,
				new NetAsyncTask.AsyncThreadInter() {
					@Override
					public void onPreExecute() {

					}

					@Override
					public void onExecuteOK(Object obj) {
						ReNoticeDetail mReNoticeDetail = (ReNoticeDetail) obj;
						mTitle.setText(mReNoticeDetail.getTmodel().getTitle());
						mContent.setMovementMethod(ScrollingMovementMethod
								.getInstance());
						mContent.setMovementMethod(LinkMovementMethod
								.getInstance());
						// imgGetter fetches each img tag's image while the HTML is parsed, so the
						// parse runs off the UI thread and the text is set back on it.
						final String content = mReNoticeDetail.getTmodel().getContent();
						new Thread(new Runnable() {
							@Override
							public void run() {
								// Html.fromHtml calls imgGetter synchronously for each img tag, so
								// every download happens on this worker thread.
								final Spanned text = Html.fromHtml(content, imgGetter, null);
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										mContent.setText(text);
									}
								});
							}
						}).start();

					}

					@Override
					public void onExecuteFail(String strMsg) {
					}
				}, json.toString());
		task.execute("ReNoticeDetail");
	}

	/**
	 * Called once per img source. It opens the URL and decodes the stream with a blocking read,
	 * returning null on any exception or when decoding yields no drawable.
	 */
	Html.ImageGetter imgGetter = new Html.ImageGetter() {
		@Override
		public Drawable getDrawable(String source) {
			URL url;
			Drawable drawable = null;
			try {
				url = new URL(source);
				drawable = Drawable.createFromStream(url.openStream(), "");
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			if (drawable == null) {
				return null;
			}
			// Bounds are set to the image's intrinsic pixel size, because a drawable's default
			// bounds are empty and it would take no space in the text.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
			return drawable;
		}
	};

	private void initTitleView() {
		TitleView mTitleView = (TitleView) findViewById(R.id.titleview);
		mTitleView.setTitleName("公告详情");
		mTitleView.setBack(new TitleView.ITitleView() {
			@Override
			public void onCallback() {
				AnnouncementDetailsActivity.this.finish();
			}
		}, R.drawable.xbmp_title_back);
		mTitleView.setTitleViewRight0(new TitleView.ITitleView() {
			@Override
			public void onCallback() {
				Intent in = new Intent(AnnouncementDetailsActivity.this,
						NewHelpActivity.class);
				startActivity(in);
			}
		}, R.drawable.title_question);
	}
}
