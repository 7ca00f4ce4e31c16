/*
 * Shows a four-tab beginner help screen. A tab click recolours its header and indicator image,
 * stores the tab index in tag, then calls initData to switch the content area. Tabs 0, 2 and 3
 * hide the list, show the web view and fetch one article through getNewHelpDetails, which picks
 * its request id from tag. Tab 1 shows the list, binds a new account adapter and fills it from an
 * "ReArticleList" request. Item taps open a detail screen chosen by the same tag.
 */
package com.prinerel.goldserve;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prinerel.adapter.NewHelpAccountAdapter;
import com.prinerel.adapter.NewHelpFinancialAdapter;
import com.prinerel.adapter.NewHelpProductAdapter;
import com.prinerel.adapter.NewHelpSecurityAdapter;
import com.prinerel.mgr.BaseActivity;
import com.prinerel.model.NewHelpProductData;
import com.prinerel.model.NewHelpProductModle;
import com.prinerel.model.ProductDetailsData;
import com.prinerel.model.ProductDetailsModle;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.net.NetAsyncTask.AsyncThreadInter;
import com.prinerel.utils.Utils;
import com.prinerel.view.TitleView;
import com.prinerel.view.TitleView.ITitleView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新手帮助
 * 
 */
public class NewHelpActivity extends BaseActivity implements OnClickListener, OnItemClickListener
{
	/**
	 * Tab header labels plus the article text view; the active header is coloured red_de2c2c and
	 * the others grey_ccc.
	 */
	private TextView mHelpProductionProblems, mHelpAccountProblems, mHelpSafetyProblems, mHelpFinancialClass, mTvProductContent;
	/**
	 * Indicator images under the headers; after a tab click one is VISIBLE and the rest INVISIBLE,
	 * so the hidden ones still keep their space in the row.
	 */
	private ImageView mImgProductionProblems, mImgAccountProblems, mImgSafetyProblems, mImgFinancialClass;
	/**
	 * Shows the article for tabs 0, 2 and 3 by loading the link URL from the getNewHelpDetails
	 * reply.
	 */
	private WebView mWBProductContent;
	//tag为0 表示产品问题，为1表示账户问题，为2表示安全问题，为3表示理财课堂
	private int tag;
	/**
	 * Backing lists, one per tab, each filled from an "ReArticleList" reply with its own type
	 * value; the fetch callbacks change them in place and pass them to the matching adapter's
	 * refresh.
	 */
	private List<NewHelpProductData> mNewHelpProductList = new ArrayList<NewHelpProductData>();
	private List<NewHelpProductData> mNewHelpAccountList = new ArrayList<NewHelpProductData>();
	private List<NewHelpProductData> mNewHelpSecurityList = new ArrayList<NewHelpProductData>();
	private List<NewHelpProductData> mNewHelpFinancialList = new ArrayList<NewHelpProductData>();
	/**
	 * Made visible only by initData case 1; taps on its rows go to onItemClick.
	 */
	private ListView mNewHelptLv;
	/**
	 * Adapters read back in onItemClick; initData case 1 builds a new account adapter over
	 * mNewHelpAccountList each time tab 1 is selected.
	 */
	private NewHelpProductAdapter mNewHelpProductAdapter;
	private NewHelpAccountAdapter mNewHelpAccountAdapter;
	private NewHelpSecurityAdapter mNewHelpSecurityAdapter;
	private NewHelpFinancialAdapter mNewHelpFinancialAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_help);
		// Runs after setContentView because initView looks up every view in activity_new_help and
		// ends by loading tab 0.
		initView();
	}

	/**
	 * init初始化组件
	 */
	private void initView()
	{
		TitleView mTitleView = (TitleView) findViewById(R.id.titleview);
		mTitleView.setTitleName(getResources().getString(R.string.tv_instruction_newbies));
		// Back closes the screen; overridePendingTransition is called right after finish so the
		// slide animation applies to this exit.
		mTitleView.setBack(new ITitleView()
		{
			@Override
			public void onCallback()
			{
				finish();
				overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			}
		}, R.drawable.xbmp_title_back);

		//四块切换导航；
		mHelpProductionProblems = (TextView) findViewById(R.id.help_production_problems);
		mHelpAccountProblems = (TextView) findViewById(R.id.help_account_problem);
		mHelpSafetyProblems = (TextView) findViewById(R.id.help_safety_problem);
		mHelpFinancialClass = (TextView) findViewById(R.id.help_financial_class);
		mImgProductionProblems = (ImageView) findViewById(R.id.imghelp_production_problems);
		mImgAccountProblems = (ImageView) findViewById(R.id.imghelp_account_problem);
		mImgSafetyProblems = (ImageView) findViewById(R.id.imghelp_safety_problem);
		mImgFinancialClass = (ImageView) findViewById(R.id.imghelp_financial_class);
		//列表
		mNewHelptLv = (ListView) findViewById(R.id.newhelptlv);
		mNewHelptLv.setDivider(null);
		mNewHelptLv.setOnItemClickListener(this);
		//设置监听
		mHelpProductionProblems.setOnClickListener(this);
		mHelpAccountProblems.setOnClickListener(this);
		mHelpSafetyProblems.setOnClickListener(this);
		mHelpFinancialClass.setOnClickListener(this);
		//加载产品布局
		mTvProductContent = (TextView) findViewById(R.id.tv_product_content);
		// Lets the article text view scroll its own content when it is taller than the view.
		mTvProductContent.setMovementMethod(ScrollingMovementMethod.getInstance());
		mWBProductContent = (WebView) findViewById(R.id.wb_product_content);
		//默认展示 产品问题界面
		initData(0);
	}

	/**
	 * Switches the content area for a tab index: 0, 2 and 3 show the web view and request one
	 * article, 1 shows the list and requests the account list, and any other value changes
	 * nothing.
	 */
	private void initData(int stage)
	{
		switch (stage)
		{
			case 0:
				mNewHelptLv.setVisibility(View.GONE);
				mWBProductContent.setVisibility(View.VISIBLE);
				getNewHelpDetails();
				break;
			case 1:
				mNewHelptLv.setVisibility(View.VISIBLE);
				mWBProductContent.setVisibility(View.GONE);
				// The adapter is created before the request so the success callback has a target
				// to refresh; it wraps the same mNewHelpAccountList that the callback clears and
				// refills.
				mNewHelpAccountAdapter = new NewHelpAccountAdapter(this, mNewHelpAccountList);
				mNewHelptLv.setAdapter(mNewHelpAccountAdapter);
				getAccountList();
				break;
			case 2:
				mNewHelptLv.setVisibility(View.GONE);
				mWBProductContent.setVisibility(View.VISIBLE);
				getNewHelpDetails();
				break;
			case 3:
				mNewHelptLv.setVisibility(View.GONE);
				mWBProductContent.setVisibility(View.VISIBLE);
				getNewHelpDetails();
				break;
			default:
				break;
		}
	}

	@Override
	public void onClick(View v)
	{
		// Each case sets tag first, then the header styling, then initData with the same index, so
		// tag already matches when getNewHelpDetails reads it and when the async callbacks compare
		// against it.
		switch (v.getId())
		{
			//产品问题
			case R.id.help_production_problems:
				tag = 0;
				mHelpProductionProblems.setTextColor(getResources().getColor(R.color.red_de2c2c));
				mHelpAccountProblems.setTextColor(getResources().getColor(R.color.grey_ccc));
				mHelpSafetyProblems.setTextColor(getResources().getColor(R.color.grey_ccc));
				mHelpFinancialClass.setTextColor(getResources().getColor(R.color.grey_ccc));
				mImgProductionProblems.setVisibility(View.VISIBLE);
				mImgAccountProblems.setVisibility(View.INVISIBLE);
				mImgSafetyProblems.setVisibility(View.INVISIBLE);
				mImgFinancialClass.setVisibility(View.INVISIBLE);
				initData(0);
				break;
			//账户问题
			case R.id.help_account_problem:
				tag = 1;
				mHelpProductionProblems.setTextColor(getResources().getColor(R.color.grey_ccc));
				mHelpAccountProblems.setTextColor(getResources().getColor(R.color.red_de2c2c));
				mHelpSafetyProblems.setTextColor(getResources().getColor(R.color.grey_ccc));
				mHelpFinancialClass.setTextColor(getResources().getColor(R.color.grey_ccc));
				mImgProductionProblems.setVisibility(View.INVISIBLE);
				mImgAccountProblems.setVisibility(View.VISIBLE);
				mImgSafetyProblems.setVisibility(View.INVISIBLE);
				mImgFinancialClass.setVisibility(View.INVISIBLE);
				initData(1);
				break;
			//安全问题
			case R.id.help_safety_problem:
				tag = 2;
				mHelpProductionProblems.setTextColor(getResources().getColor(R.color.grey_ccc));
				mHelpAccountProblems.setTextColor(getResources().getColor(R.color.grey_ccc));
				mHelpSafetyProblems.setTextColor(getResources().getColor(R.color.red_de2c2c));
				mHelpFinancialClass.setTextColor(getResources().getColor(R.color.grey_ccc));
				mImgProductionProblems.setVisibility(View.INVISIBLE);
				mImgAccountProblems.setVisibility(View.INVISIBLE);
				mImgSafetyProblems.setVisibility(View.VISIBLE);
				mImgFinancialClass.setVisibility(View.INVISIBLE);
				initData(2);
				break;
			//理财课堂
			case R.id.help_financial_class:
				tag = 3;
				mHelpProductionProblems.setTextColor(getResources().getColor(R.color.grey_ccc));
				mHelpAccountProblems.setTextColor(getResources().getColor(R.color.grey_ccc));
				mHelpSafetyProblems.setTextColor(getResources().getColor(R.color.grey_ccc));
				mHelpFinancialClass.setTextColor(getResources().getColor(R.color.red_de2c2c));
				mImgProductionProblems.setVisibility(View.INVISIBLE);
				mImgAccountProblems.setVisibility(View.INVISIBLE);
				mImgSafetyProblems.setVisibility(View.INVISIBLE);
				mImgFinancialClass.setVisibility(View.VISIBLE);
				initData(3);
				break;
			default:
				break;
		}
	}

	/**
	 * Opens a detail activity for the tapped row; tag chooses the activity, the extra key and the
	 * adapter list, position indexes that list, and the id is sent as a String. For example, with
	 * tag 1 and position 0, the first item of mNewHelpAccountAdapter.mNewHelpAccountList supplies
	 * "idAccount".
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		if (tag == 0)
		{
			Intent intent = new Intent(this, ProductDetailsActivity.class);
			intent.putExtra("idProduct", String.valueOf(mNewHelpProductAdapter.mNewHelpProductList.get(position).getId()));
			startActivity(intent);
		}
		else if (tag == 1)
		{
			Intent intent = new Intent(this, AccountDetailsActivity.class);
			intent.putExtra("idAccount", String.valueOf(mNewHelpAccountAdapter.mNewHelpAccountList.get(position).getId()));
			startActivity(intent);
		}
		else if (tag == 2)
		{
			Intent intent = new Intent(this, SecurityDetailsActivity.class);
			intent.putExtra("idSecurity", String.valueOf(mNewHelpSecurityAdapter.mNewHelpSecurityList.get(position).getId()));
			startActivity(intent);
		}
		else if (tag == 3)
		{
			Intent intent = new Intent(this, FinancialDetailsActivity.class);
			intent.putExtra("idFinancial", String.valueOf(mNewHelpFinancialAdapter.mNewHelpFinancialList.get(position).getId()));
			startActivity(intent);
		}
	}

	/**
	 *  获取产品问题列表数据
	 */
	private void getProductList()
	{
		// Body comes from Utils.getJson plus type "2"; a JSONException from put is only printed,
		// and the request is still sent.
		JSONObject json = Utils.getJson();
		try
		{
			json.put("type", "2");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		new NetAsyncTask(this, NewHelpProductModle.class, new AsyncThreadInter()
		{
			@Override
			public void onPreExecute()
			{
			}

			@Override
			public void onExecuteOK(Object result)
			{
				NewHelpProductModle data = (NewHelpProductModle) result;
				List<NewHelpProductData> tmodel = data.getTmodel();
				// Success clears the list before adding the reply items, so it holds only the
				// latest result; refresh then redraws from it.
				mNewHelpProductList.clear();
				mNewHelpProductList.addAll(tmodel);
				mNewHelpProductAdapter.refresh(mNewHelpProductList);
			}

			@Override
			public void onExecuteFail(String errorInfo)
			{
				// Failure appends one blank NewHelpProductData without clearing, so earlier rows
				// stay and each failure adds another empty row.
				NewHelpProductData productItem = new NewHelpProductData();
				mNewHelpProductList.add(productItem);
				mNewHelpProductAdapter.refresh(mNewHelpProductList);
			}
		}, json.toString()).execute(new String[]{ "ReArticleList" });
	}

	/**
	 *  获取账户问题列表数据
	 */
	private void getAccountList()
	{
		JSONObject json = Utils.getJson();
		try
		{
			// Type "3" selects the account articles; the request and callbacks follow the same
			// shape as the product list.
			json.put("type", "3");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		new NetAsyncTask(this, NewHelpProductModle.class, new AsyncThreadInter()
		{
			@Override
			public void onPreExecute()
			{
			}

			@Override
			public void onExecuteOK(Object result)
			{
				NewHelpProductModle data = (NewHelpProductModle) result;
				List<NewHelpProductData> tmodel = data.getTmodel();
				mNewHelpAccountList.clear();
				mNewHelpAccountList.addAll(tmodel);
				mNewHelpAccountAdapter.refresh(mNewHelpAccountList);
			}

			@Override
			public void onExecuteFail(String errorInfo)
			{
				NewHelpProductData productItem = new NewHelpProductData();
				// Failure clears first here, so the account list then shows exactly one blank row.
				mNewHelpAccountList.clear();
				mNewHelpAccountList.add(productItem);
				mNewHelpAccountAdapter.refresh(mNewHelpAccountList);
			}
		}, json.toString()).execute(new String[]{ "ReArticleList" });
	}

	/**
	 *  获取安全问题列表数据
	 */
	private void getSecurityList()
	{
		JSONObject json = Utils.getJson();
		try
		{
			// Type "4" selects the security articles; on failure a blank row is appended without
			// clearing.
			json.put("type", "4");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		new NetAsyncTask(this, NewHelpProductModle.class, new AsyncThreadInter()
		{
			@Override
			public void onPreExecute()
			{
			}

			@Override
			public void onExecuteOK(Object result)
			{
				NewHelpProductModle data = (NewHelpProductModle) result;
				List<NewHelpProductData> tmodel = data.getTmodel();
				mNewHelpSecurityList.clear();
				mNewHelpSecurityList.addAll(tmodel);
				mNewHelpSecurityAdapter.refresh(mNewHelpSecurityList);
			}

			@Override
			public void onExecuteFail(String errorInfo)
			{
				NewHelpProductData productItem = new NewHelpProductData();
				mNewHelpSecurityList.add(productItem);
				mNewHelpSecurityAdapter.refresh(mNewHelpSecurityList);
			}
		}, json.toString()).execute(new String[]{ "ReArticleList" });
	}

	/**
	 *  获取理财课堂列表数据
	 */
	private void getNewList()
	{
		JSONObject json = Utils.getJson();
		try
		{
			// Type "1" selects the financial class articles; on failure a blank row is appended
			// without clearing.
			json.put("type", "1");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		new NetAsyncTask(this, NewHelpProductModle.class, new AsyncThreadInter()
		{
			@Override
			public void onPreExecute()
			{
			}

			@Override
			public void onExecuteOK(Object result)
			{
				NewHelpProductModle data = (NewHelpProductModle) result;
				List<NewHelpProductData> tmodel = data.getTmodel();
				mNewHelpFinancialList.clear();
				mNewHelpFinancialList.addAll(tmodel);
				mNewHelpFinancialAdapter.refresh(mNewHelpFinancialList);
			}

			@Override
			public void onExecuteFail(String errorInfo)
			{
				NewHelpProductData productItem = new NewHelpProductData();
				mNewHelpFinancialList.add(productItem);
				mNewHelpFinancialAdapter.refresh(mNewHelpFinancialList);
			}
		}, json.toString()).execute(new String[]{ "ReArticleList" });
	}

	/**
	 *  根据当前tag加载对应的文章内容
	 */
	private void getNewHelpDetails()
	{
		JSONObject json = Utils.getJson();
		try
		{
			// Picks the article id from tag: 0 gives "21", 2 gives "41" and 3 gives "11"; any
			// other tag, including 1, sends the body without an id.
			switch (tag)
			{
				case 0:
					json.put("id", "21");
					break;
				case 2:
					json.put("id", "41");
					break;
				case 3:
					json.put("id", "11");
					break;
				default:
					break;
			}
		}

		catch (JSONException e)
		{
			e.printStackTrace();
		}
		// Captures the tab this request was made for. If the user taps tab 2 and then tab 3 before
		// the first reply, that reply arrives with requestTag 2 while tag is 3 and is dropped, so
		// only the tab 3 article loads.
		final int requestTag = tag;
		new NetAsyncTask(this, ProductDetailsModle.class, new AsyncThreadInter()
		{
			@Override
			public void onPreExecute()
			{
			}

			@Override
			public void onExecuteOK(Object result)
			{
				if (requestTag != tag)
				{
					return;
				}
				ProductDetailsModle mProductDetailsModle = (ProductDetailsModle) result;
				ProductDetailsData mProductDetailsData = mProductDetailsModle.getTmodel();
				// The text view is hidden once a link arrives, and the article is shown by loading
				// its URL into the web view. On failure the web view is cleared.
				mTvProductContent.setVisibility(View.GONE);
				mWBProductContent.loadUrl(mProductDetailsData.getLinkUrl());
			}

			@Override
			public void onExecuteFail(String errorInfo)
			{
				// Blanks the web view only if the failed request is still for the current tab, so
				// a late failure cannot wipe a newer tab's article.
				if (requestTag == tag)
				{
					mWBProductContent.loadUrl("about:blank");
				}
			}
		}, json.toString()).execute(new String[]{ "ReArticleContent" });
	}
}
