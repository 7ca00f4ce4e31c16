/*
 * Shows one article's title and HTML body, chosen by the id that the launching Intent carries
 * under "idProduct". onCreate finds the views first, then initData reads the id and
 * getProductDetail posts a JSON body with the user's mobile and that id as the "ReArticleContent"
 * request through NetAsyncTask. On success the callback writes the title and the rendered HTML
 * into the two TextViews set up earlier, so the view setup must come before the request.
 */
package com.prinerel.goldserve;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;
import android.widget.Toast;

import com.prinerel.mgr.BaseActivity;
import com.prinerel.model.ProductDetailsData;
import com.prinerel.model.ProductDetailsModle;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.util.parser.JsonUtil;
import com.prinerel.utils.FiDataApi;
import com.prinerel.utils.Utils;
import com.prinerel.view.TitleView;

import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailsActivity extends BaseActivity {

    private TextView mTvProductTitle;
    private TextView mTvProductContent;
    private Intent intent;
    private String strProduct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);

        // initView must run first, because the network callback writes into mTvProductTitle and
        // mTvProductContent and would hit null fields if the request were started earlier.
        initView();
        initData();
    }

    private void initView() {
        TitleView titleV = (TitleView) findViewById(R.id.titleview);
        titleV.setTitleName(getResources().getString(R.string.tv_instruction_newbies));
        titleV.setBack(new TitleView.ITitleView() {
            @Override
            public void onCallback() {
                finish();
                // Called right after finish so the closing screen slides out to the right while
                // the previous one slides in from the left, instead of the default exit animation.
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        }, R.drawable.xbmp_title_back);

        mTvProductTitle = (TextView) findViewById(R.id.tv_product_title);
        mTvProductContent = (TextView) findViewById(R.id.tv_product_content);
        // Lets the content TextView scroll its own text when the article is taller than the view.
        mTvProductContent.setMovementMethod(ScrollingMovementMethod.getInstance());

    }

    private void initData() {
        intent = this.getIntent();
        // getStringExtra gives null when the extra is absent; org.json's put with a null value
        // then drops the "id" key instead of storing it.
        strProduct = intent.getStringExtra("idProduct");
        getProductDetail();
    }

    private void getProductDetail() {
        JSONObject json = Utils.getJson();

        try {
            json.put("mobile", Utils.getUserMobile(this));
            json.put("id", strProduct);
        } catch (JSONException e) {
            // put only throws for a null key or a non-finite number, which cannot happen with
            // these string values, so this branch only satisfies the checked exception.
            e.printStackTrace();
        }

        new NetAsyncTask(this,
                ProductDetailsModle.class,
                new NetAsyncTask.AsyncThreadInter() {

                    @Override
                    public void onPreExecute() {
                    }

                    @Override
                    public void onExecuteOK(Object result) {
                        // The cast assumes the task hands back an instance of ProductDetailsModle,
                        // the class given to its constructor.
                        ProductDetailsModle mProductDetailsModle = (ProductDetailsModle) result;
                        ProductDetailsData mProductDetailsData = mProductDetailsModle.getTmodel();
                        mTvProductTitle.setText(mProductDetailsData.getTitle());
                        // Html.fromHtml turns the markup into styled spans, so tags in the content
                        // show as formatting rather than as raw text.
                        mTvProductContent.setText(Html.fromHtml(mProductDetailsData.getContent()));
                    }

                    @Override
                    public void onExecuteFail(String result) {

                    }
                }, json.toString()).execute(new String[]{"ReArticleContent"});
    }
    class ProductDetailAsyncTask extends AsyncTask<String, Void,String> {

        @Override
        protected String doInBackground(String... params) {
            String strGN = null;
            try {
                strGN = FiDataApi.getNewListDetail(params[0]);
            } catch (TimeoutException e) {
                Toast.makeText(ProductDetailsActivity.this,"请求超时", Toast.LENGTH_SHORT).show();
            }
            return strGN;
        }

        @Override
        protected void onPostExecute(String strDataBean) {
            super.onPostExecute(strDataBean);
            // A null string, which is what doInBackground returns after a timeout, leaves the
            // views untouched; parse errors are printed and likewise change nothing on screen.
            if(strDataBean != null){
                try {
                    ProductDetailsModle mProductDetailsModle = JsonUtil.getObjectFromString(strDataBean,ProductDetailsModle.class);
                    ProductDetailsData mProductDetailsData = mProductDetailsModle.getTmodel();
                    mTvProductTitle.setText(mProductDetailsData.getTitle());
                    System.out.println("________________"+mProductDetailsData.getContent());
                    mTvProductContent.setText(Html.fromHtml(mProductDetailsData.getContent()));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
