/*
 * Shows a product screen that loads summary figures from the network and routes taps to other
 * activities. onCreateView inflates the layout, binds the views and click listeners, and starts
 * netData(). When the request succeeds, two text fields, a rate and the Id field are filled in.
 * onStart adds the frag_nbb listener, which picks the login screen or NbbActivity from the login
 * info read at that start. The frag_xszx_ll tap needs Id; until a request has succeeded, it
 * requests again instead of navigating.
 */
package com.prinerel.frag;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinerel.goldserve.InvestLCActivity;
import com.prinerel.goldserve.InvestZRActivity;
import com.prinerel.goldserve.LoginActivity;
import com.prinerel.goldserve.NbbActivity;
import com.prinerel.goldserve.NewInvestDetailsActivity;
import com.prinerel.goldserve.NiuXiongBaoActivity;
import com.prinerel.goldserve.R;
import com.prinerel.mgr.BaseFragment;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.LoginModel;
import com.prinerel.model.NiuBaoIndex;
import com.prinerel.model.NiuBaoIndex.NiuBao;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.net.NetAsyncTask.AsyncThreadInter;
import com.prinerel.utils.Utils;
import com.prinerel.view.TitleView;

import org.json.JSONObject;

public class InvestFragment extends BaseFragment{

	private View v;
	private LinearLayout frag_nbb,frag_nxb_ll,frag_xszx_ll,frag_lczq_ll,frag_zrzq_ll;
	private TextView zr_te,lc_te,nbb_lv,nb_bfh;
	private LoginModel loginInfo;
	/**
	 * Holds the id from the last successful response. It stays null until then, and it decides
	 * whether the frag_xszx_ll tap navigates or requests again.
	 */
	private String Id;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		 v = inflater.inflate(R.layout.fragment_investment, null);
		 initTitleView();
		 // Views must be bound before initDate() and netData() run, because both use these fields.
		 initView();
		 initDate();
		 netData();
		return v;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// This is read again on every start, so the frag_nbb choice follows the login state at the
		// most recent onStart.
		loginInfo = MyApplication.getInstance().getLoginInfo();
		frag_nbb.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(loginInfo==null){
					startActivity(new Intent(getActivity(), LoginActivity.class));
				}else{
					startActivity(new Intent(getActivity(), NbbActivity.class));
				}				
			}
		});
	}
	/**
	 * 请求数据
	 */
	public void netData() {
		JSONObject json=Utils.getJson();
		// The response is parsed into NiuBaoIndex and passed to onExecuteOK as an Object.
		NetAsyncTask listTask = new NetAsyncTask(getActivity(),NiuBaoIndex.class, new AsyncThreadInter() {
			@Override
			public void onPreExecute() {

			}

			@Override
			public void onExecuteOK(Object obj) {
				NiuBaoIndex baoIndex=(NiuBaoIndex) obj;
				NiuBao tmodel=baoIndex.getTmodel();
				zr_te.setText(tmodel.getZrzs());
				lc_te.setText(tmodel.getLcZs());
				String yield=tmodel.getYield();
				// This is the fallback when yield won't parse. For example, "8.50" shows as "8.5",
				// but "abc" shows as "3.0".
				float f=3f;
				try {
					 f=Float.parseFloat(yield);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				// nb_bfh is made visible only once a value has arrived.
				nb_bfh.setVisibility(View.VISIBLE);
				nbb_lv.setText(f+"");
				// Once this is set, the frag_xszx_ll tap opens the details screen instead of
				// requesting again.
				Id=tmodel.getNewId();
			}

			@Override
			public void onExecuteFail(String errorInfo) {

			}

		}, json.toString());
		listTask.execute("NiuBaoIndex");
	}
	
	//点击

	private void initDate() {
		frag_nxb_ll.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), NiuXiongBaoActivity.class));
			}
		});
		
		frag_lczq_ll.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), InvestLCActivity.class));
			}
		});
		
		frag_zrzq_ll.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), InvestZRActivity.class));
			}
		});
		
		frag_xszx_ll.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// isEmpty is true for both null and "", meaning no successful response yet. In
				// that case the data is fetched again instead of opening a screen without an id.
				if(TextUtils.isEmpty(Id)){
					netData();
				}else{
					Intent intent=new Intent();
					intent.setClass(getActivity(), NewInvestDetailsActivity.class);
			        // The details screen receives the id under the "FinancialId" key.
			        intent.putExtra("FinancialId", Id);
			        startActivity(intent);
				}
			}
		});
	}

	private void initView() {
		 frag_nbb=(LinearLayout) v.findViewById(R.id.frag_nbb);
		 frag_nxb_ll=(LinearLayout) v.findViewById(R.id.frag_nxb_ll);
		 frag_xszx_ll=(LinearLayout) v.findViewById(R.id.frag_xszx_ll);
		 frag_lczq_ll=(LinearLayout) v.findViewById(R.id.frag_lczq_ll);
		 frag_zrzq_ll=(LinearLayout) v.findViewById(R.id.frag_zrzq_ll);
		 zr_te=(TextView) v.findViewById(R.id.zr_te);
		 lc_te=(TextView) v.findViewById(R.id.lc_te);
		 nbb_lv=(TextView) v.findViewById(R.id.nbb_lv);
		 nb_bfh=(TextView) v.findViewById(R.id.nb_bfh);
	}

	private void initTitleView() {
		TitleView titleView = (TitleView) v.findViewById(R.id.titleview);
		titleView.setTitleName("理财产品");
	}
}
