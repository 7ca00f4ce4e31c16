/*
 * Shows one XListView of articles for three sections, daily morning paper, must-read hot topics
 * and stock class, each with its own data list and adapter. The starting section comes from the
 * FRAGMENTTAG intent extra and later sections from tab clicks; either way a get...Data method
 * restyles the tabs, sets tag, and initAsynTask resets paging, starts a page-one fetch and
 * installs that section's adapter. Pull-to-refresh and load-more read tag to start a task that
 * either replaces or appends list contents. Each task fetches with FiDataApi.getList off the main
 * thread and parses with JsonUtil in onPostExecute, while tag and pageIndex are shared by all of
 * these paths.
 */
package com.prinerel.goldserve;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinerel.adapter.DailyPaperAdapter;
import com.prinerel.adapter.HotReadAdapter;
import com.prinerel.adapter.StockClassAdapter;
import com.prinerel.constants.Constant;
import com.prinerel.mgr.BaseActivity;
import com.prinerel.model.HotReadData;
import com.prinerel.model.HotReadModle;
import com.prinerel.model.StockInfoData;
import com.prinerel.model.StockInfoModle;
import com.prinerel.util.parser.JsonUtil;
import com.prinerel.utils.FiDataApi;
import com.prinerel.utils.TimeUtil;
import com.prinerel.view.TitleView;
import com.prinerel.view.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

/**
 * Activity：股票资讯界面（每日晨报、必读热点、股票课堂、名词解析）
 */
public class StockInformationActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		XListView.IXListViewListener {
	/**
	 * Tab labels; the selected tab's text is set to red_de2c2c and the others to grey_ccc.
	 */
	private TextView mTvstockDailyPaper;// 每日晨报(左,上)
	private TextView mTvstockHotRead;// 必读热点(右,上)
	private TextView mTvstockStockClass;// 股票课堂(左, 下)
	private TextView mTvstockFinancialService;// 名词解析(右，下)
	/**
	 * Underline images under the tabs; after any get...Data call only the selected tab's image is
	 * VISIBLE.
	 */
	private ImageView mImgstockDailyPaper;// 每日晨报(红线)
	private ImageView mImgstockHotRead;// 必读热点(红线)
	private ImageView mImgstockStockClass;// 股票课堂(红线)
	private ImageView mImgstockFinancialService;// 名词解析(红线)
	private XListView mStockInformationtLv;// 新闻列表

	/**
	 * These lists are handed to the adapters and are cleared or extended in place by the tasks, so
	 * the adapters and onItemClick work on the same objects.
	 */
	private List<StockInfoData> mDailyPaperList = new ArrayList<>();// 每日晨报数据源
	private List<HotReadData> mHotReadList = new ArrayList<>();// 必读热点数据源
	private List<StockInfoData> mStockClassList = new ArrayList<>();// 股票课堂数据源

	/**
	 * Recreated on every tab switch in initAsynTask; the tasks call refresh on whichever instance
	 * is current at that moment.
	 */
	private DailyPaperAdapter mDailyPaperAdapter;// 每日晨报适配器
	private HotReadAdapter mHotReadAdapter;// 必读热点适配器
	private StockClassAdapter mStockClassAdapter;// 股票课堂适配器
	/**
	 * Launch intent, kept so initData can read the starting section after initView has run.
	 */
	private Intent intent;
	/**
	 * Current section: 2 daily paper, 3 hot read, 4 stock class. It chooses the list, the adapter,
	 * the task type and the detail screen in every later callback.
	 */
	private int tag;
	/**
	 * The 1-based number of the last page loaded for the current section.
	 */
	private int pageIndex = 1;
	/**
	 * Items requested per page, sent as the third getList argument by every task.
	 */
	private int pageSize = 10;

	/**
	 * initView must run before initData, because initData uses the list view and the saved intent
	 * that initView sets up.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stock_information);
		initView();
		initData();
	}

	private void initView() {
		TitleView titleV = (TitleView) findViewById(R.id.titleview);
		titleV.setTitleName(getResources().getString(
				R.string.tv_stock_information));
		// Back finishes the activity and plays a slide-in-left, slide-out-right transition.
		titleV.setBack(new TitleView.ITitleView() {

			@Override
			public void onCallback() {
				finish();
				StockInformationActivity.this
						.overridePendingTransition(android.R.anim.slide_in_left,
								android.R.anim.slide_out_right);
			}
		}, R.drawable.xbmp_title_back);

		mTvstockDailyPaper = (TextView) findViewById(R.id.tvstock_daily_paper);
		mTvstockHotRead = (TextView) findViewById(R.id.tvstock_hot_read);
		mTvstockStockClass = (TextView) findViewById(R.id.tvstock_stock_class);
		mTvstockFinancialService = (TextView) findViewById(R.id.tvstock_financial_service);

		mImgstockDailyPaper = (ImageView) findViewById(R.id.imgstock_daily_paper);
		mImgstockHotRead = (ImageView) findViewById(R.id.imgstock_hot_read);
		mImgstockStockClass = (ImageView) findViewById(R.id.imgstock_stock_class);
		mImgstockFinancialService = (ImageView) findViewById(R.id.imgstock_financial_service);

		mStockInformationtLv = (XListView) findViewById(R.id.stockinformationlv);

		mStockInformationtLv.setDivider(null);
		mStockInformationtLv.setOnItemClickListener(this);

		mTvstockDailyPaper.setOnClickListener(this);
		mTvstockHotRead.setOnClickListener(this);
		mTvstockStockClass.setOnClickListener(this);
		mTvstockFinancialService.setOnClickListener(this);

		intent = getIntent();
	}

	/**
	 * Enables both pull gestures and routes them to this activity before the first fetch starts.
	 */
	private void initData() {
		// 刷新加载
		mStockInformationtLv.setPullRefreshEnable(true);
		mStockInformationtLv.setXListViewListener(this);
		mStockInformationtLv.setPullLoadEnable(true);

		// 从Intent中获取Tag的值
		tag = Integer.valueOf(intent.getStringExtra(Constant.FRAGMENTTAG));

		// 获得值的不同显示不同界面
		switch (tag) {

		case 2: // 每日晨报界面

			this.getDailyData();// 调用这个方法

			break;
		case 3: // 必读热点界面

			this.getHotData();// 调用这个方法

			break;
		case 4: // 股票课堂界面

			this.getStockData();// 调用这个方法

			break;

		// Any other tag value leaves all tabs in their layout state and the list without an
		// adapter, so nothing is loaded.
		default:
			break;
		}

	}

	/**
	 * Only three tabs have a case; the financial service label has a listener but falls to
	 * default, so tapping it changes nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvstock_daily_paper:

			this.getDailyData();

			break;
		case R.id.tvstock_hot_read:

			this.getHotData();

			break;
		case R.id.tvstock_stock_class:

			this.getStockData();

			break;
		default:
			break;
		}
	}

	/**
	 * 初始化异步任务
	 */
	private void initAsynTask(int state) {
		// Starts the page-one fetch for a section and binds its adapter. The task is executed
		// before the adapter is set, which works because onPostExecute runs on the main thread
		// only after this method returns, by which time the adapter field holds the new instance.
		switch (state) {

		case 2: // 每日晨报

			// Restarts paging so a later load-more asks for page 2.
			pageIndex = 1;
			new DailyListAsynTask().execute("每日晨报",
					String.valueOf(pageIndex), String.valueOf(pageSize));

			// 创建适配器对象 每日晨报
			mDailyPaperAdapter = new DailyPaperAdapter(this, mDailyPaperList);
			// 设置适配器 每日晨报
			mStockInformationtLv.setAdapter(mDailyPaperAdapter);

			break;
		case 3: // 必读热点

			pageIndex = 1;
			new HotListAsynTask()
					.execute("必读热点", String.valueOf(pageIndex),
							String.valueOf(pageSize));

			// 创建适配器对象 必读热点
			mHotReadAdapter = new HotReadAdapter(this, mHotReadList);
			// 设置适配器 必读热点
			mStockInformationtLv.setAdapter(mHotReadAdapter);

			break;

		case 4: // 股票课堂

			pageIndex = 1;
			new StockListAsynTask().execute("股票课堂",
					String.valueOf(pageIndex), String.valueOf(pageSize));

			// 创建适配器对象 股票课堂
			mStockClassAdapter = new StockClassAdapter(this, mStockClassList);
			// 设置适配器 股票课堂
			mStockInformationtLv.setAdapter(mStockClassAdapter);

			break;

		default:
			break;
		}
	}

	/**
	 * 每日晨报数据获取
	 */
	private void getDailyData() {

		// Set before the fetch so refresh, load-more and item clicks during the load already
		// target this section.
		tag = 2;

		// 字体颜色变换
		mTvstockDailyPaper.setTextColor(getResources().getColor(
				R.color.red_de2c2c));
		mTvstockHotRead
				.setTextColor(getResources().getColor(R.color.grey_ccc));
		mTvstockStockClass.setTextColor(getResources()
				.getColor(R.color.grey_ccc));
		mTvstockFinancialService.setTextColor(getResources().getColor(
				R.color.grey_ccc));

		// 横线颜色变换
		mImgstockDailyPaper.setVisibility(View.VISIBLE); // 此条目对应的横线显示
		mImgstockHotRead.setVisibility(View.INVISIBLE);// 其他条目对应的横线不显示
		mImgstockStockClass.setVisibility(View.INVISIBLE);
		mImgstockFinancialService.setVisibility(View.INVISIBLE);

		// 显示加载新数据
		this.initAsynTask(2);
	}

	/**
	 * 必读热点数据获取
	 */
	private void getHotData() {

		tag = 3;

		// 字体颜色变换
		mTvstockDailyPaper.setTextColor(getResources()
				.getColor(R.color.grey_ccc)); // 其他条目对应的字体改变颜色为灰色
		mTvstockHotRead.setTextColor(getResources().getColor(
				R.color.red_de2c2c));// 此条目对应的字体改变颜色为红色
		mTvstockStockClass.setTextColor(getResources()
				.getColor(R.color.grey_ccc));
		mTvstockFinancialService.setTextColor(getResources().getColor(
				R.color.grey_ccc));

		// 横线颜色变换
		mImgstockDailyPaper.setVisibility(View.INVISIBLE);// 其他条目对应的横线不显示
		mImgstockHotRead.setVisibility(View.VISIBLE);// 此条目对应的横线显示
		mImgstockStockClass.setVisibility(View.INVISIBLE);
		mImgstockFinancialService.setVisibility(View.INVISIBLE);

		// 显示加载新数据
		this.initAsynTask(3);
	}

	/**
	 * 股票课堂数据获取
	 */
	private void getStockData() {

		tag = 4;

		// 字体颜色变换
		mTvstockDailyPaper.setTextColor(getResources()
				.getColor(R.color.grey_ccc));
		mTvstockHotRead
				.setTextColor(getResources().getColor(R.color.grey_ccc));
		mTvstockStockClass.setTextColor(getResources().getColor(
				R.color.red_de2c2c));
		mTvstockFinancialService.setTextColor(getResources().getColor(
				R.color.grey_ccc));

		// 横线颜色变换
		mImgstockDailyPaper.setVisibility(View.INVISIBLE);
		mImgstockHotRead.setVisibility(View.INVISIBLE);
		mImgstockStockClass.setVisibility(View.VISIBLE);
		mImgstockFinancialService.setVisibility(View.INVISIBLE);

		// 显示加载新数据
		this.initAsynTask(4);
	}

	/**
	 * 条目点击事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Opens the detail screen for the tapped row, passing its id as a string extra whose key
		// and target activity depend on the section.
		if (tag == 2) { // 每日晨报在这边设置跳转和传值
			Intent intent = new Intent(StockInformationActivity.this,
					DailyDetailsActivity.class);
			// position is shifted down by one before indexing, so the row at position 1 reads
			// element 0 of the list.
			intent.putExtra("idDaily".toString(), mDailyPaperList.get(
					position - 1).getId()
					+ "");
			Log.e("id:", "" + mDailyPaperList.get(position - 1).getId());
			startActivity(intent);
		} else if (tag == 3) { // 必读热点在这里设置跳转和传值
			Intent intent = new Intent(StockInformationActivity.this,
					HotDetailsActivity.class);
			intent.putExtra("idHot".toString(),
					mHotReadList.get(position - 1).getId() + "");
			Log.e("id:", "" + mHotReadList.get(position - 1).getId());
			startActivity(intent);
		} else if (tag == 4) { // 股票课堂在这里设置跳转和传值
			Intent intent = new Intent(StockInformationActivity.this,
					StockDetailsActivity.class);
			intent.putExtra("idStock".toString(),
					mStockClassList.get(position - 1).getId() + "");
			Log.e("id:", "" + mStockClassList.get(position - 1).getId());
			startActivity(intent);
		}
	}

	@Override
	public void onRefresh() {
		// 刷新时请求第一页，成功后列表会被第一页数据替换并回到第一页
		// Refresh uses the same tasks as a tab switch. They replace the list contents with page 1
		// and keep the adapter already set.
		switch (tag) {
		// Page "1" is passed literally; pageIndex stays as it is until the task succeeds and sets
		// it to 1 itself.
		case 2:

			new DailyListAsynTask().execute("每日晨报",
					"1", String.valueOf(pageSize));

			break;

		case 3:

			new HotListAsynTask().execute("必读热点", "1",
					String.valueOf(pageSize));

			break;
		case 4:

			new StockListAsynTask().execute("股票课堂",
					"1", String.valueOf(pageSize));

			break;

		default:
			break;
		}

	}

	@Override
	public void onLoadMore() {
		// Advanced before the request; the More tasks step it back if the page fails. For
		// pageIndex 1 a failed load-more goes to 2 and back to 1, and the next try asks for page 2
		// again.
		pageIndex++;
		switch (tag) {
		case 2:

			new DailyListMoreAsynTask().execute("每日晨报",
					String.valueOf(pageIndex), String.valueOf(pageSize));

			break;
		case 3:

			new HotListMoreAsynTask().execute("必读热点",
					String.valueOf(pageIndex), String.valueOf(pageSize));

			break;
		case 4:

			new StockListMoreAsynTask().execute("股票课堂",
					String.valueOf(pageIndex), String.valueOf(pageSize));

			break;

		default:
			break;
		}

	}

	/**
	 * Ends both pull animations, whichever one started the request, and stamps the refresh time
	 * shown by the list.
	 */
	private void onLoad() {
		mStockInformationtLv.stopRefresh();
		mStockInformationtLv.stopLoadMore();
		mStockInformationtLv.setRefreshTime(TimeUtil.getTime());
	}

	// 获取每日晨报功能
	class DailyListAsynTask extends AsyncTask<String, Void, String> {

		/**
		 * params are section name, page number and page size. Any exception yields null, which
		 * onPostExecute treats as a failed load.
		 */
		@Override
		protected String doInBackground(String... params) {
			String info = null;
			try {
				info = FiDataApi.getList(params[0], params[1], params[2]);
			} catch (NullPointerException | TimeoutException e) {

			} catch (Exception e) {
				e.printStackTrace();
			}
			return info;
		}

		@Override
		protected void onPostExecute(String result) {
			// Called first so the pull animation stops even when the result is null or fails to
			// parse.
			onLoad();
			if (result != null) {
				try {
					StockInfoModle bean = JsonUtil.getObjectFromString(result,
							StockInfoModle.class);
					// Cleared only after parsing succeeds, so a failed refresh keeps the rows
					// already shown.
					mDailyPaperList.clear();
					mDailyPaperList.addAll(bean.getData());
					// Resets paging after a refresh, so the next load-more requests page 2.
					pageIndex = 1;

					mDailyPaperAdapter.refresh(mDailyPaperList);
				} catch (Exception e) {

				}

			}

		}
	}

	/**
	 * Appends the next page of daily paper items; unlike the refresh task it never clears the
	 * list.
	 */
	class DailyListMoreAsynTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			String info = null;
			try {
				info = FiDataApi.getList(params[0], params[1], params[2]);
			} catch (NullPointerException | TimeoutException e) {

			} catch (Exception e) {
				e.printStackTrace();
			}
			return info;
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				try {
					// Called inside the try as its first step, so the animation stops before any
					// parse failure; the else branch covers a null result.
					onLoad();
					StockInfoModle bean = JsonUtil.getObjectFromString(result,
							StockInfoModle.class);
					mDailyPaperList.addAll(bean.getData());

					mDailyPaperAdapter.refresh(mDailyPaperList);
				} catch (Exception e) {
					// A parse failure undoes the increment made in onLoadMore, keeping pageIndex
					// on the last page that actually loaded.
					pageIndex--;
				}

			} else {
				onLoad();
				pageIndex--;
			}

		}
	}

	// 获取必读热点功能
	class HotListAsynTask extends AsyncTask<String, Void, String> {

		/**
		 * Same flow as DailyListAsynTask, but the result is parsed as HotReadModle and replaces
		 * mHotReadList.
		 */
		@Override
		protected String doInBackground(String... params) {
			String info = null;
			try {
				info = FiDataApi.getList(params[0], params[1], params[2]);
			} catch (NullPointerException | TimeoutException e) {

			} catch (Exception e) {
				e.printStackTrace();
			}
			return info;
		}

		@Override
		protected void onPostExecute(String result) {
			onLoad();
			if (result != null) {
				try {
					HotReadModle bean = JsonUtil.getObjectFromString(result,
							HotReadModle.class);
					mHotReadList.clear();
					mHotReadList.addAll(bean.getData());
					pageIndex = 1;

					mHotReadAdapter.refresh(mHotReadList);
				} catch (Exception e) {

				}

			}

		}
	}

	/**
	 * Appending counterpart for hot topics; it rolls pageIndex back on a null or unparsable result
	 * in the same way as the daily paper version.
	 */
	class HotListMoreAsynTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			String info = null;
			try {
				info = FiDataApi.getList(params[0], params[1], params[2]);
			} catch (NullPointerException | TimeoutException e) {

			} catch (Exception e) {
				e.printStackTrace();
			}
			return info;
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				try {
					onLoad();
					HotReadModle bean = JsonUtil.getObjectFromString(result,
							HotReadModle.class);
					mHotReadList.addAll(bean.getData());

					mHotReadAdapter.refresh(mHotReadList);
				} catch (Exception e) {
					pageIndex--;
				}

			} else {
				onLoad();
				pageIndex--;
			}

		}
	}

	// 获取股票课堂功能
	class StockListAsynTask extends AsyncTask<String, Void, String> {

		/**
		 * Same flow as DailyListAsynTask, parsing StockInfoModle into mStockClassList and
		 * resetting pageIndex to 1 on success.
		 */
		@Override
		protected String doInBackground(String... params) {
			String info = null;
			try {
				info = FiDataApi.getList(params[0], params[1], params[2]);
			} catch (NullPointerException | TimeoutException e) {

			} catch (Exception e) {
				e.printStackTrace();
			}
			return info;
		}

		@Override
		protected void onPostExecute(String result) {
			onLoad();
			if (result != null) {
				try {
					StockInfoModle bean = JsonUtil.getObjectFromString(result,
							StockInfoModle.class);
					mStockClassList.clear();
					mStockClassList.addAll(bean.getData());
					pageIndex = 1;

					mStockClassAdapter.refresh(mStockClassList);
				} catch (Exception e) {

				}

			}

		}
	}

	/**
	 * Appending counterpart for the stock class list, with the same pageIndex rollback when a page
	 * fails.
	 */
	class StockListMoreAsynTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			String info = null;
			try {
				info = FiDataApi.getList(params[0], params[1], params[2]);
			} catch (NullPointerException | TimeoutException e) {

			} catch (Exception e) {
				e.printStackTrace();
			}
			return info;
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				try {
					onLoad();
					StockInfoModle bean = JsonUtil.getObjectFromString(result,
							StockInfoModle.class);
					mStockClassList.addAll(bean.getData());

					mStockClassAdapter.refresh(mStockClassList);
				} catch (Exception e) {
					pageIndex--;
				}

			} else {
				onLoad();
				pageIndex--;
			}

		}
	}

}
