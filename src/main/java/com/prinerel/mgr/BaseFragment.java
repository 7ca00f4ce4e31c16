/*
 * Fragment base that reports page start on resume and page end on pause to two analytics SDKs
 * under the fixed name "BaseFragment". It also carries a plain title property with no default.
 */
package com.prinerel.mgr;

import android.support.v4.app.Fragment;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;

public class BaseFragment extends Fragment {

	private final String mPageName ="BaseFragment";
	private String title;


	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// umeng 统计 
		MobclickAgent.onPageEnd(mPageName);
		// 百度统计
		StatService.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// umeng 统计 
		MobclickAgent.onPageStart(mPageName);
		// 百度统计
		StatService.onResume(this);
	}
}
