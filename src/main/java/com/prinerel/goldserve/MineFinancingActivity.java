/*
 * Hosts four financing-list fragments in a pager that changes pages only through a radio group.
 * onCreate sets up the title bar, then the radio listener, then the fragment list and the
 * FragmentStatePagerAdapter that serves those fragments by index. The radio listener reads mVPager
 * when it fires, by which time onCreate has assigned it. The right title button opens login or
 * help depending on whether login info is stored.
 */
package com.prinerel.goldserve;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.prinerel.frag.MineFinFinishFragment;
import com.prinerel.frag.MineFinHoldFragment;
import com.prinerel.frag.MineFinPledgeFragment;
import com.prinerel.frag.MineFinTransferFragment;
import com.prinerel.mgr.BaseFragment;
import com.prinerel.mgr.MyApplication;
import com.prinerel.view.NoScrollViewPager;
import com.prinerel.view.TitleView;

import java.util.ArrayList;

public class MineFinancingActivity extends FragmentActivity implements
		View.OnClickListener {
	/**
	 * Fixed order of hold, pledge, transfer and finish; each index matches a radio button, rb0 to
	 * rb3.
	 */
	private ArrayList<BaseFragment> mFragList;
	private NoScrollViewPager mVPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_mine_financing);
		final TitleView titleview = (TitleView) findViewById(R.id.titleview);
		titleview.setTitleName("我的融资");
		titleview.setBack(new TitleView.ITitleView() {

			@Override
			public void onCallback() {
				MineFinancingActivity.this.finish();
			}
		}, R.drawable.xbmp_title_back);
		titleview.setTitleViewRight0(new TitleView.ITitleView() {

			@Override
			public void onCallback() {
				if (MyApplication.getInstance().getLoginInfo() == null) {
					MineFinancingActivity.this.startActivity(new Intent(
							MineFinancingActivity.this, LoginActivity.class));
				} else {
					MineFinancingActivity.this.startActivity(new Intent(
							MineFinancingActivity.this, NewHelpActivity.class));
				}
			}
		}, R.drawable.title_menu_more);
		final RadioGroup mRGroup = (RadioGroup) findViewById(R.id.rg_group);
		mRGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each radio id maps to its page index; passing false switches pages without the
				// scroll animation. Unknown ids leave the page unchanged.
				switch (checkedId) {
				case R.id.rb0:
					mVPager.setCurrentItem(0, false);
					break;
				case R.id.rb1:
					mVPager.setCurrentItem(1, false);
					break;
				case R.id.rb2:
					mVPager.setCurrentItem(2, false);
					break;
				case R.id.rb3:
					mVPager.setCurrentItem(3, false);
					break;
				default:
					break;
				}
			}
		});

		// The fragments are built once here and getItem returns these same instances.
		mFragList = new ArrayList<BaseFragment>();
		mFragList.add(new MineFinHoldFragment());
		mFragList.add(new MineFinPledgeFragment());
		mFragList.add(new MineFinTransferFragment());
		mFragList.add(new MineFinFinishFragment());
		mVPager = (NoScrollViewPager) findViewById(R.id.viewpager);
		// Keeps one page on each side of the current one alive.
		mVPager.setOffscreenPageLimit(1);// 预加载几个viewpager
		FragmentManager mgr = getSupportFragmentManager();
		mVPager.setAdapter(new FragmentStatePagerAdapter(mgr) {

			@Override
			public int getCount() {
				return mFragList.size();
			}

			@Override
			public Fragment getItem(int position) {
				return mFragList.get(position);
			}
		});

		// Every page-change callback is empty; the radio group alone drives page changes.
		mVPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	@Override
	public void onClick(View v) {

	}
}
