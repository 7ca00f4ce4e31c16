/*
 * Builds a bottom-anchored dialog entirely in code: a title, a two-column GridView fed by a
 * SimpleAdapter over one map per platform, and a cancel text that dismisses it. The constructor
 * ends by displaying the dialog. A listener can only be attached through setOnItemClickListener
 * after construction, because mGridView is created inside the constructor.
 */
package com.prinerel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 分享对话框: 底部弹出的分享平台网格, 创建即显示。每一项是 HashMap, 键 "ItemImage"
 * (图标资源id) 和 "ItemText" (平台名称), 点击时由 setOnItemClickListener 的监听器
 * 通过 getItemAtPosition 取出。
 */
public class ShareDialog extends Dialog {

	/**
	 * Paired by index with ITEM_IMAGES: the constructor loops over ITEM_TEXTS and reads
	 * ITEM_IMAGES[i], so both arrays must keep the same length.
	 */
	public static final String[] ITEM_TEXTS = { "新浪微博", "微信好友", "微信朋友圈", "QQ好友",
			"QQ空间", "手机短信", "邮件", "二维码" };
	private static final int[] ITEM_IMAGES = { android.R.drawable.ic_menu_share,
			android.R.drawable.sym_action_chat, android.R.drawable.ic_menu_gallery,
			android.R.drawable.sym_action_chat, android.R.drawable.star_big_on,
			android.R.drawable.sym_action_email, android.R.drawable.ic_dialog_email,
			android.R.drawable.ic_menu_camera };

	private GridView mGridView;

	public ShareDialog(Context context) {
		super(context);
		// Must run before setContentView, because window features cannot be requested once content
		// is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		float density = context.getResources().getDisplayMetrics().density;
		// 10 dp in pixels, reused for padding and grid spacing; at density 3.0 this is 30.
		int pad = (int) (10 * density);

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		root.setPadding(pad, pad, pad, pad);

		TextView title = new TextView(context);
		title.setText("分享到");
		title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		title.setTextColor(0xFF444444);
		title.setGravity(Gravity.CENTER);
		title.setPadding(0, 0, 0, pad);
		root.addView(title);

		ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < ITEM_TEXTS.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("ItemImage", ITEM_IMAGES[i]);
			map.put("ItemText", ITEM_TEXTS[i]);
			items.add(map);
		}
		// SimpleAdapter binds keys to views by position in the two arrays, so "ItemImage" goes to
		// the icon and "ItemText" goes to text1. An Integer bound to an ImageView is loaded as a
		// resource id.
		SimpleAdapter adapter = new SimpleAdapter(context, items,
				android.R.layout.activity_list_item, new String[] { "ItemImage", "ItemText" },
				new int[] { android.R.id.icon, android.R.id.text1 });
		mGridView = new GridView(context);
		mGridView.setNumColumns(2);
		mGridView.setVerticalSpacing(pad);
		mGridView.setAdapter(adapter);
		root.addView(mGridView, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		TextView cancel = new TextView(context);
		cancel.setText("取消");
		cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		cancel.setTextColor(0xFF444444);
		cancel.setGravity(Gravity.CENTER);
		cancel.setPadding(0, pad, 0, 0);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		root.addView(cancel);

		setContentView(root);
		setCanceledOnTouchOutside(true);
		Window window = getWindow();
		// A transparent window background so only the white root shows, without the default dialog
		// frame.
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setGravity(Gravity.BOTTOM);
		// Applied after setContentView, so the dialog spans the full width at the bottom while its
		// height wraps the content.
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The caller never calls show(), so the dialog shows itself.
		show();
	}

	public GridView getGridView() {
		return mGridView;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		mGridView.setOnItemClickListener(listener);
	}
}
