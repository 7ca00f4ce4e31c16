/*
 * Wraps an AlertDialog that opens full screen when constructed and pages through three fixed
 * promotion images in a ViewPager backed by ViewPagerG. A page listener ties a start button's
 * visibility to the selected page.
 */
package com.prinerel.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.prinerel.adapter.ViewPagerG;
import com.prinerel.goldserve.R;
import com.prinerel.model.Banners;

import java.util.ArrayList;

public class MbPromotionDialog {
	private AlertDialog dialog;
	private ViewPager mViewPager;
	private Button btnStart;
	private ArrayList<Banners> mlist = new ArrayList<Banners>();

	public MbPromotionDialog(Context context) {
		dialog = new AlertDialog.Builder(context).create();
		// Layout and content are applied to the dialog's window after show(), and the size is set
		// to fill the screen in both directions.
		dialog.show();
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		window.setLayout(params.width, params.height);
		window.setContentView(R.layout.dialog_mb_promotions);
		mViewPager = (ViewPager) window.findViewById(R.id.viewpage);
		mlist.add(new Banners(R.drawable.onemb));
		mlist.add(new Banners(R.drawable.twomb));
		mlist.add(new Banners(R.drawable.threemb));
		// The adapter gets the same mlist that the listener later uses to find the last page, so
		// one list sets both.
		ViewPagerG paherG = new ViewPagerG(context, mlist);
		mViewPager.setAdapter(paherG);
		mViewPager.setOnPageChangeListener(new GuidePageListener());
	}

	class GuidePageListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			// With no button assigned the listener does nothing. Otherwise, with three banners the
			// button shows only at position 2.
			if (btnStart == null) {
				return;
			}
			// 当滑动到最后一页时 显示开始体验的按钮
			if (position == mlist.size() - 1) {
				btnStart.setVisibility(View.VISIBLE);
			} else {
				btnStart.setVisibility(View.INVISIBLE);
			}
		}

	}
}
