/*
 * Shows the user two lists, notices and pushed messages, each filled by its own network request
 * that sends the login mobile when one exists, and lets the user switch between them with two tab
 * labels. onCreate chooses the starting tab from the "str" extra, then initDate binds adapters to
 * empty lists and starts both requests. Each callback refills its list in place and notifies its
 * adapter. The notice callback may also select the row whose title equals that extra. Tapping a
 * notice opens AnnouncementDetailsActivity, and the back key and the title-bar back both return to
 * MainActivity.
 */
package com.prinerel.goldserve;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prinerel.adapter.AnnouncementAdpter;
import com.prinerel.adapter.RePushAdapter;
import com.prinerel.mgr.BaseActivity;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.Announcement;
import com.prinerel.model.LoginModel;
import com.prinerel.model.RePush;
import com.prinerel.model.RePushList;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.utils.Utils;
import com.prinerel.view.TitleView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AnnouncementActivity extends BaseActivity implements View.OnClickListener {
	private ListView mListView;
	private RePushAdapter pushadpter;
	private LoginModel loginInfo;
	private AnnouncementAdpter adpter;
	private ArrayList<Announcement.AnnList> mAnnList;
	private ArrayList<RePush> mRePush;
	/**
	 * Index of the notice row to mark and scroll to; starts at 0, is set by a tap or by a title
	 * match, and is read only in the notice callback.
	 */
	private int mPosition;
	private TextView tuisong, announcement;
	/**
	 * Indicator images under the two tab labels; only the one under the active tab is visible.
	 */
	private ImageView tuisong_production, announcement_account;
	private ArrayList<Integer> iread;
	/**
	 * Title from the "str" extra; the first notice response matches it against the rows and then
	 * clears it.
	 */
	private String title;
	/**
	 * Empty-state text; it is only shown on the push tab when there are no push items.
	 */
	private TextView text_list;
	private ListView announcement_tuisong_list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_announcement);
		initTitleView();
		mListView = (ListView) findViewById(R.id.announcement_list);
		announcement_tuisong_list = (ListView) findViewById(R.id.announcement_tuisong_list);

		loginInfo = MyApplication.getInstance().getLoginInfo();
		tuisong = (TextView) findViewById(R.id.tuisong);
		announcement = (TextView) findViewById(R.id.announcement);
		tuisong_production = (ImageView) findViewById(R.id.tuisong_production);
		announcement_account = (ImageView) findViewById(R.id.announcement_account);
		text_list = (TextView) findViewById(R.id.text_list);

		tuisong.setOnClickListener(this);
		announcement.setOnClickListener(this);

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// A non-empty "str" extra opens the notice tab: its label turns red, the other turns grey,
		// and the indicator and list visibility follow. Otherwise the push tab starts active, and
		// the push callback decides text_list.
		if (!TextUtils.isEmpty(bundle.getString("str"))) {
			title = bundle.getString("str");
			iread = new ArrayList<Integer>();
			tuisong.setTextColor(getResources().getColor(R.color.grey_ccc));
			announcement.setTextColor(getResources().getColor(
					R.color.red_de2c2c));
			tuisong_production.setVisibility(View.INVISIBLE);
			announcement_account.setVisibility(View.VISIBLE);
			text_list.setVisibility(View.GONE);
			mListView.setVisibility(View.VISIBLE);
			announcement_tuisong_list.setVisibility(View.GONE);
		} else {
			tuisong.setTextColor(getResources().getColor(R.color.red_de2c2c));
			announcement
					.setTextColor(getResources().getColor(R.color.grey_ccc));
			tuisong_production.setVisibility(View.VISIBLE);
			announcement_account.setVisibility(View.INVISIBLE);
			mListView.setVisibility(View.GONE);
			announcement_tuisong_list.setVisibility(View.VISIBLE);
		}
		// Runs after the tab state is set, so the push callback's visibility check sees the chosen
		// tab.
		initDate();

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * The adapters hold the same list objects that the callbacks later clear and refill, so
	 * notifyDataSetChanged is enough to refresh; assigning new lists here would detach them.
	 */
	private void initDate() {
		mAnnList = new ArrayList<Announcement.AnnList>();
		mRePush = new ArrayList<RePush>();
		adpter = new AnnouncementAdpter(this, mAnnList);
		mListView.setAdapter(adpter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressLint("UseValueOf")
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				mPosition = position;
				// AnnouncementDetailsActivity reads this "id" extra as the article id it requests.
				intent.putExtra("id", mAnnList.get(position).getNoticeId());
				intent.setClass(AnnouncementActivity.this,
						AnnouncementDetailsActivity.class);
				startActivity(intent);
			}
		});
		pushadpter = new RePushAdapter(this, mRePush);
		announcement_tuisong_list.setAdapter(pushadpter);
		netReNoticeList();
		netTsList();
	}

	private void netTsList() {
		// Utils.getJson supplies the base request object. The mobile is added only when logged in;
		// on a JSONException the request is still sent without it.
		JSONObject json = Utils.getJson();
		if (loginInfo != null) {
			try {
				json.put("mobile", loginInfo.getMobile());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		NetAsyncTask task = new NetAsyncTask(this, RePushList.class,
				new NetAsyncTask.AsyncThreadInter() {

					@Override
					public void onPreExecute() {

					}

					@Override
					public void onExecuteOK(Object obj) {
						RePushList mRePushList = (RePushList) obj;
						mRePush.clear();
						mRePush.addAll(mRePushList.getTmodel());
						// The empty-state text is shown only if the push tab is visible when the
						// response arrives; otherwise the tuisong branch of onClick re-checks
						// mRePush when that tab is opened.
						if (mRePush.size() <= 0
								&& announcement_tuisong_list.getVisibility() == View.VISIBLE) {
							text_list.setVisibility(View.VISIBLE);
						} else {
							text_list.setVisibility(View.GONE);
						}
						pushadpter.notifyDataSetChanged();
					}

					@Override
					public void onExecuteFail(String strMsg) {

					}
				}, json.toString());
		// The string names the service call, and the reply is parsed as RePushList.
		task.execute("RePushList");
	}

	private void netReNoticeList() {
		JSONObject json = Utils.getJson();
		if (loginInfo != null) {
			try {
				json.put("mobile", loginInfo.getMobile());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		NetAsyncTask task = new NetAsyncTask(this, Announcement.class,
				new NetAsyncTask.AsyncThreadInter() {

					@Override
					public void onPreExecute() {

					}

					@Override
					public void onExecuteOK(Object obj) {
						Announcement announcement = (Announcement) obj;
						mAnnList.clear();
						mAnnList.addAll(announcement.getTmodel());
						// The loop keeps the last matching index. For example, with titles [A, B,
						// A] and title A, mPosition becomes 2. With no match, mPosition keeps its
						// prior value (0 at first).
						if (!TextUtils.isEmpty(title)) {
							for (int i = 0; i < mAnnList.size(); i++) {
								if (title.equals(mAnnList.get(i).getTitle())) {
									mPosition = i;
								}
							}
							title = "";
						}
						// The adapter is told which row to mark, and the list scrolls so that row
						// is at the top.
						adpter.setmPosition(mPosition);
						mListView.setSelection(mPosition);
						adpter.notifyDataSetChanged();
					}

					@Override
					public void onExecuteFail(String strMsg) {

					}
				}, json.toString());
		task.execute("ReNoticeList");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// Back opens MainActivity and finishes this screen instead of the default pop, returning
		// false. Other keys go to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent mainIntent = new Intent(this, MainActivity.class);
			startActivity(mainIntent);
			finish();
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	/**
	 * The title-bar back repeats the back-key behaviour; the right icon opens NewHelpActivity on
	 * top without finishing.
	 */
	private void initTitleView() {
		TitleView mTitleView = (TitleView) findViewById(R.id.titleview);
		mTitleView.setTitleName("通知");
		mTitleView.setBack(new TitleView.ITitleView() {
			@Override
			public void onCallback() {
				Intent mainIntent = new Intent(AnnouncementActivity.this,
						MainActivity.class);
				startActivity(mainIntent);
				AnnouncementActivity.this.finish();
			}
		}, R.drawable.xbmp_title_back);
		mTitleView.setTitleViewRight0(new TitleView.ITitleView() {
			@Override
			public void onCallback() {
				Intent in = new Intent(AnnouncementActivity.this,
						NewHelpActivity.class);
				startActivity(in);
			}
		}, R.drawable.title_question);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tuisong:
			tuisong.setTextColor(getResources().getColor(R.color.red_de2c2c));
			announcement
					.setTextColor(getResources().getColor(R.color.grey_ccc));
			tuisong_production.setVisibility(View.VISIBLE);
			announcement_account.setVisibility(View.INVISIBLE);
			mListView.setVisibility(View.GONE);
			announcement_tuisong_list.setVisibility(View.VISIBLE);
			// The empty-state text is re-evaluated from the current push data, since the response
			// may have arrived while the other tab was shown.
			if (mRePush.size() <= 0) {
				text_list.setVisibility(View.VISIBLE);
			} else {
				text_list.setVisibility(View.GONE);
			}
			break;
		case R.id.announcement:
			tuisong.setTextColor(getResources().getColor(R.color.grey_ccc));
			announcement.setTextColor(getResources().getColor(
					R.color.red_de2c2c));
			// The notice tab never shows the empty-state text, even when mAnnList is empty.
			text_list.setVisibility(View.GONE);
			tuisong_production.setVisibility(View.INVISIBLE);
			announcement_account.setVisibility(View.VISIBLE);
			mListView.setVisibility(View.VISIBLE);
			announcement_tuisong_list.setVisibility(View.GONE);

			break;

		default:
			break;
		}
	}
}
