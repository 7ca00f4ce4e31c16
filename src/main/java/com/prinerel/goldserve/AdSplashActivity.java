/*
 * Shows a cached advertisement image for four seconds before sending the user to the guide, the
 * gesture check or the main screen. It also asks Utils to save the image named first in the stored
 * ad URL list. onCreate reads two stored URLs; with no jump URL, or no image file saved for it,
 * the screen is skipped immediately. The skip button and a delayed handler message both call
 * jumpNextPage, and the isJUMP flag lets only the first of them navigate.
 */
package com.prinerel.goldserve;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinerel.mgr.BaseActivity;
import com.prinerel.model.LoadAdvertisement;
import com.prinerel.utils.PrefUtils;
import com.prinerel.utils.Utils;

import java.io.File;

public class AdSplashActivity extends BaseActivity {

	private static final String TYPE = "ads";

	private String urlJump,urlAD;
	
	RelativeLayout rlRoot;
	private ImageView iv;
	private TextView jump_over;
	private LoadAdvertisement advertisement;
	private SharedPreferences mShare;
	private Boolean isJUMP = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splashad);
		rlRoot = (RelativeLayout) findViewById(R.id.rl_rootad);

		iv = (ImageView) findViewById(R.id.imagead);
		jump_over = (TextView) findViewById(R.id.jump_overad);
		urlJump = PrefUtils.getString(this, "URLJUMP", "");
		urlAD = PrefUtils.getString(this, "URLAD", "");
		if (!TextUtils.isEmpty(urlAD)) {
		// Only the part before the first ';' is saved, e.g. "a.jpg;b.jpg" saves a.jpg.
		String urlimage = urlAD.split(";")[0];
			Utils.saveFile(this, urlimage, TYPE);
		}
		if (TextUtils.isEmpty(urlJump)) {
			jumpNextPage();
		} else {
			initData();
		}
	}

	/* 初始化数据 */
	private void initData() {
		jump_over.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!isJUMP) {
					isJUMP=true;
					jumpNextPage();
				}
			}
		});

		File file = Utils.getFile(this, urlJump);
		if (file.exists()) {
			Bitmap bm = BitmapFactory.decodeFile(file.getAbsolutePath());
			iv.setImageBitmap(bm);
			if (!isJUMP) {
				// Message 3 fires after 4000 ms and navigates unless the skip button already did.
				handler.sendEmptyMessageDelayed(3, 4000);
			}
		} else {
			jumpNextPage();
		}
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 3:
					if (!isJUMP) {
						isJUMP = true;
						jumpNextPage();
					}
					break;

				default:
					break;
			}
		};
	};

	/* 跳转下一个页面 */
	private void jumpNextPage() {
		// Order of checks: an unseen user guide wins, then a saved gesture code requires
		// verification, otherwise the main screen opens; finish removes the splash from the back
		// stack.
		mShare = getSharedPreferences("gesturecode", Context.MODE_PRIVATE);
		String strCode = mShare.getString("code", "");

		boolean userGuide = PrefUtils.getBoolean(this, "is_user_guide_showed", false);
		if (!userGuide) {
			startActivity(new Intent(this, GuideActivity.class));
		} else if (!TextUtils.isEmpty(strCode)) {
			startActivity(new Intent(this, GestureVerifyActivity.class));

		} else {
			startActivity(new Intent(this, MainActivity.class));
		}
		finish();
	}

	@Override
	protected void onDestroy() {
		// Drops a pending timer message so it cannot start another screen after this one is gone.
		handler.removeMessages(3);
		super.onDestroy();
	}

}
