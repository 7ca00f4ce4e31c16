/*
 * Shows the user's balance-product summary and a seven-point earnings line chart, and opens the
 * detail, transfer-in, transfer-out and balance screens. onCreate runs initView, which finds the
 * views, creates the two chart lists and draws placeholder date labels, and then initDate, which
 * reads the login info and wires the click handlers. onStart then calls netNiuBaoBaoIndex every
 * time the screen starts. That method requests "NiuBaoBaoIndex" for the logged-in mobile number,
 * fills the text fields and refills the chart lists. It also stores the whole response in
 * MyApplication.
 */
package com.prinerel.goldserve;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinerel.mgr.BaseActivity;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.LoginModel;
import com.prinerel.model.NiuBaoBao;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.utils.Utils;
import com.prinerel.view.LineChartView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on initDate having set loginInfo before onStart sends a request.
 */
public class NbbActivity extends BaseActivity {

	private LinearLayout llback, llright1, nbb_detail;
	private RelativeLayout nbb_xs;
	private TextView tvback;
	private LineChartView mLine;
	private NiuBaoBao baoBao;
	private TextView nbb_zrsy, nbb_ljsy, nbb_nhl, nbb_zj, nbb_wfsy, nbb_zc, nbb_zr;
	private NiuBaoBao.NiuBaoBaoIndex tmodel;
	private LoginModel loginInfo;
	private View nn_b;

	/**
	 * Y values for the chart; the same instance is handed to mLine.setData in initView and later
	 * cleared and refilled in place rather than replaced.
	 */
	ArrayList<Double> yList;
	/**
	 * X-axis date labels, kept in the same order as yList and, like it, refilled in place.
	 */
	private ArrayList<String> xRawDatas;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nbb);
		
		initView();
		initDate();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, not only the first, so the figures and chart are refetched each
		// time the user comes back to this screen.
		netNiuBaoBaoIndex(); // 获取网络数据
	}

	private void initDate() {
		
		// Must run before onStart, because netNiuBaoBaoIndex reads the mobile number from this
		// value.
		loginInfo = MyApplication.getInstance().getLoginInfo();

		nbb_detail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(NbbActivity.this, NbbDetailActivity.class);
				startActivity(mIntent);
			}
		});

		// nbb_xs and llright1 both open BalanceFinancialActivity.
		nbb_xs.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent mIntent_all = new Intent(NbbActivity.this, BalanceFinancialActivity.class);
				startActivity(mIntent_all);
			}
		});
		
		//转入操作
		nbb_zr.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(NbbActivity.this, TransferNxbaoActivity.class);
				startActivity(mIntent);
			}
		});
		
		//转出操作
		nbb_zc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(NbbActivity.this, TurnOutActivity.class);
				startActivity(mIntent);
			}
		});


		llback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NbbActivity.this.finish();
			}
		});

		llright1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(NbbActivity.this, BalanceFinancialActivity.class);
				startActivity(mIntent);
			}
		});
	}

	/**
	 * Sends the mobile number to "NiuBaoBaoIndex"; a JSON error is only printed and the request
	 * still goes out. The failure callback does nothing, so the views keep their previous
	 * contents.
	 */
	private void netNiuBaoBaoIndex() {
		JSONObject json = Utils.getJson();
		try {
			json.put("mobile", loginInfo.getMobile());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		new NetAsyncTask(this, NiuBaoBao.class, new NetAsyncTask.AsyncThreadInter() {

			@Override
			public void onPreExecute() {
			}

			@Override
			public void onExecuteOK(Object bean) {
				baoBao = (NiuBaoBao) bean;
				tmodel = baoBao.getTmodel();
				nbb_zrsy.setText(tmodel.getZrsy());
				nbb_ljsy.setText(tmodel.getLjsy());
				nbb_nhl.setText(tmodel.getTodayyield() + "%");
				nbb_zj.setText(tmodel.getZjc());
				
				DecimalFormat format = new DecimalFormat("0.00");
				format.setRoundingMode(RoundingMode.DOWN);
				// Parses todayyield as a decimal, multiplies it by 100 and divides by 365,
				// truncating to two decimals; for example "3.65" gives 365 / 365 = "1.00", and "1"
				// gives 100 / 365 = 0.2739… → "0.27".
				String formatStr = format.format(new BigDecimal(tmodel.getTodayyield().trim()).multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(365), 2, RoundingMode.DOWN));
				nbb_wfsy.setText(formatStr);

				// Keeps the response in the application object so other screens can read it.
				MyApplication.getInstance().setNbb(baoBao);
				
				/* 绘制折线图 */
				yList.clear();
				// Both lists are cleared so that refreshes on later starts do not append to old
				// points.
				xRawDatas.clear();
				ArrayList<NiuBaoBao.NiuBaoBaoIndex.Zhext> sy = baoBao.getTmodel().getSyzx();
				ArrayList<String> xRawDatas_temp = new ArrayList<String>();
				if(null !=sy){
				for (NiuBaoBao.NiuBaoBaoIndex.Zhext zhext : sy) {
					// Keeps characters 5 to 9 of each key as the axis label; a key shorter than 10
					// characters throws here.
					String xStr = zhext.getKey().substring(5, 10);
					xRawDatas_temp.add(xStr);
				}
				// Labels and amounts are both added in reverse of the server's order, so the two
				// lists stay index-aligned.
				for (int i = xRawDatas_temp.size() - 1; i >= 0; i--) {
					xRawDatas.add(xRawDatas_temp.get(i));
				}
				for (int i = sy.size() - 1; i >= 0; i--) {
					yList.add(sy.get(i).getAmount());
				}
				/*获得Y轴的最大值*/
				double flo = 0;
				for (int i = 0; i < yList.size(); i++) {
					if (yList.get(i) > flo) {
						flo = yList.get(i);
					}
				}
				// Locale.ROOT forces a dot as the decimal separator, so Float.parseFloat can read
				// the formatted text in any device locale.
				DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
				// The axis scale is set only when the peak exceeds 0.1; otherwise the chart keeps
				// its previous max and average. For a peak of 7, the max is 7 + 7/7 = 8.00 and the
				// average step is 1.00.
				if(flo>0.1){
					mLine.setMaxValue(Float.parseFloat(df.format(flo / 7 + flo)));
					mLine.setAverageValue(Float.parseFloat(df.format(flo / 7)));
				}
				
				}else{
					//如果没有数据 默认显示7个-0
					yList.add(0.0);
					yList.add(0.0);
					yList.add(0.0);
					yList.add(0.0);
					yList.add(0.0);
					yList.add(0.0);
					yList.add(0.0);
					Calendar calendar = Calendar.getInstance();
					calendar.add(Calendar.DAY_OF_MONTH, -7);
					// Calendar.MONTH is zero-based, hence the +1. The labels run from seven days
					// ago to yesterday, one per zero value.
					xRawDatas.add(calendar.get(Calendar.MONTH)+1+"-"+calendar.get(Calendar.DAY_OF_MONTH));
					for (int i = 0; i <=5; i++) {
						 
					     calendar.add(Calendar.DAY_OF_MONTH, 1);
					     xRawDatas.add(calendar.get(Calendar.MONTH)+1+"-"+calendar.get(Calendar.DAY_OF_MONTH));
					}
					
					
				}

				//开启小细节显示

				boolean flag = tmodel.isOnoff(); //false 显示
				// When onoff is false the extra row and the nn_b view are shown; both branches set
				// the same bottom margin and redraw the chart.
				if (!flag) {
					mLine.setMarginb(40);
					nbb_xs.setVisibility(View.VISIBLE);
					nn_b.setVisibility(View.VISIBLE);
					mLine.invalidate();
				} else {
					mLine.setMarginb(40);
					nbb_xs.setVisibility(View.GONE);
					nn_b.setVisibility(View.GONE);
					mLine.invalidate();
				}

			}

			@Override
			public void onExecuteFail(String errorInfo) {
			}

		}, json.toString()).execute("NiuBaoBaoIndex");

	}

	private void initView() {
		nbb_xs = (RelativeLayout) findViewById(R.id.nbb_xs);

		nbb_detail = (LinearLayout) findViewById(R.id.nbb_detail);

		// 昨日收益，累计收益，持仓，年华利率，每日万份收益，转入，转出
		nbb_zrsy = (TextView) findViewById(R.id.nbb_zrsy);
		nbb_ljsy = (TextView) findViewById(R.id.nbb_ljsy);
		nbb_zj = (TextView) findViewById(R.id.nbb_zj);
		nbb_nhl = (TextView) findViewById(R.id.nbb_nhl);
		nbb_wfsy = (TextView) findViewById(R.id.nbb_wfsy);
		nbb_zr = (TextView) findViewById(R.id.nbb_zr);
		nbb_zc = (TextView) findViewById(R.id.nbb_zc);

		llback = (LinearLayout) findViewById(R.id.llback);
		llright1 = (LinearLayout) findViewById(R.id.llright1);

		mLine = (LineChartView) findViewById(R.id.line_graphic);
		nn_b = findViewById(R.id.nn_b);

		yList = new ArrayList<Double>();
		xRawDatas = new ArrayList<String>();

		// The chart receives the list instances themselves, which are filled with labels just
		// below and refilled after each response.
		mLine.setData(yList, xRawDatas, 0.14f, 0.02f);

		Calendar calendar = Calendar.getInstance();
		// The placeholder labels start eight days back, so the seven labels end two days ago. This
		// differs from the no-data branch in onExecuteOK.
		calendar.add(Calendar.DAY_OF_MONTH, -8);
		xRawDatas.add(calendar.get(Calendar.MONTH)+1+"-"+calendar.get(Calendar.DAY_OF_MONTH));
		for (int i = 0; i <=5; i++) {
			 
		     calendar.add(Calendar.DAY_OF_MONTH, 1);
		     xRawDatas.add(calendar.get(Calendar.MONTH)+1+"-"+calendar.get(Calendar.DAY_OF_MONTH));
		}
		
		mLine.setMarginb(40);
		mLine.invalidate();
	}


}
