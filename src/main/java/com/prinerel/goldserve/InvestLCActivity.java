/*
 * Shows a paged, sortable list of products and reloads it from the "ReProductList" endpoint
 * whenever the sort, the filter or the page changes. onStart runs the first load, which builds the
 * adapter around the returned list; later requests clear and refill that same list object and then
 * notify the adapter. Three sort buttons and a filter popup build the request fields. The shared
 * fields are the sort direction strings, the selected filter indices with their flag strings, and
 * the page counter. Pull-to-refresh, load-more and taps on rows then lead into further requests or
 * into the detail screen.
 */
package com.prinerel.goldserve;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.prinerel.adapter.ChildAdapter;
import com.prinerel.adapter.GroupAdapter;
import com.prinerel.adapter.InvestListAdpter;
import com.prinerel.mgr.BaseActivity;
import com.prinerel.model.ReProductList;
import com.prinerel.model.ReProductList.ReProduct;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.utils.Utils;
import com.prinerel.view.RefreshListView;
import com.prinerel.view.TitleView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class InvestLCActivity extends BaseActivity implements View.OnClickListener{

    private RefreshListView refreshListView;
    private InvestListAdpter adapter;
    private RadioButton inverst_rate,inverst_date,inverst_residue,inverst_screen;
    private RadioGroup rg_group;
    /**
     * Backing list for the adapter. After the first load this object is the one the adapter holds,
     * so later requests mutate it in place rather than reassigning it.
     */
    private ArrayList<ReProduct> list = new ArrayList<ReProduct>();
    /**
     * Each direction string holds the value the next click on its sort button will send ("desc" or
     * "esc"). A click flips it right after sending, so Idesc recovers the value that is actually
     * in effect.
     */
    private String inverst_rate_below="desc";
    private String inverst_date_below="desc";
    private String inverst_residue_below="desc";
    /**
     * Zero-based page index for load-more. A sort click or a successful pull-refresh resets it to
     * 0.
     */
    private int page=0;

    /**
     * Filled from the display metrics in onCreate, before initView reads them. They size the popup
     * and set the start offset of the drop animation.
     */
    public static int screen_width = 0;
    public static int screen_height = 0;
    View showPupWindow = null;
    /**
     * Group labels for the filter popup. Row i of childNameArray holds the child options for group
     * i, so both arrays must keep the same count of rows (two).
     */
    String[] GroupNameArray = {"年化收益", "投资时间"};
    String[][] childNameArray =
            {{"不限", "6%以内", "6%-10%", "10%-15%", "15%以上"},
                    {"不限", "一个月以内", "1-3个月", "3-6个月", "6-12个月", "12个月以上"}};
    ListView groupListView = null;
    ListView childListView = null;
    GroupAdapter groupAdapter = null;
    ChildAdapter childAdapter = null;
    PopupWindow mPopupWindow = null;
    private Button mPopSure, mPopClear;
    private View dismissView;
    /**
     * When false, the next onStart skips its reload. It is cleared just before the detail screen
     * opens, so coming back keeps the current list and scroll state.
     */
    private Boolean isLoder=true;
    /**
     * Refreshes the popup lists through the message queue. For what 10 it only redraws both
     * adapters; for what 20 it first swaps the child rows to childNameArray[arg1], so arg1 must be
     * 0 or 1.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10:
                    childAdapter.notifyDataSetChanged();
                    groupAdapter.notifyDataSetChanged();
                    break;
                case 20:
                    childAdapter.setChildData(childNameArray[msg.arg1]);
                    childAdapter.notifyDataSetChanged();
                    groupAdapter.notifyDataSetChanged();
                    break;
            }

        }
    };

    /**
     * These two strings are filter flags, not values. They stay null until a child row in that
     * group is tapped, after which every request includes the matching index, yieid or invid.
     */
    private String Yield;
    private String InvestTime;
    /**
     * Index of the group currently shown in the popup, 0 for yield and 1 for invest time. It
     * decides which index a child tap writes.
     */
    private int leibie=0;
    /**
     * Selected child positions for the yield and invest-time groups. Position 0 is the first label
     * of each row, and the clear button resets both to it.
     */
    private int yieid=0;
    private int invid=0;
    /**
     * Sent as "Series" in every request and never changed here.
     */
    private int serid=1;
    /**
     * Built once in initView and attached to the popup content each time the popup is shown.
     */
    TranslateAnimation animation;
    /**
     * Records the screen size before initView, because the animation built there uses
     * screen_height as its start offset.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zrzq);
        initTitleView();
        //获取当前屏幕的大小
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        screen_width = width;
        screen_height = height;
        initView();
    }

    private void initTitleView() {
        TitleView mTitleView = (TitleView) findViewById(R.id.titleview);
        mTitleView.setTitleName("理财专区");
        mTitleView.setBack(new TitleView.ITitleView() {
            @Override
            public void onCallback() {
                finish();
            }
        }, R.drawable.xbmp_title_back);
    }

    /**
     * Binds the sort and filter buttons to this activity's onClick. Network loading is not started
     * here; onStart does that.
     */
    private void initView(){
        refreshListView=(RefreshListView)findViewById(R.id.list);
        inverst_rate= (RadioButton) findViewById(R.id.inverst_rate);
        inverst_date= (RadioButton) findViewById(R.id.inverst_date);
        inverst_residue= (RadioButton) findViewById(R.id.inverst_residue);
        rg_group = (RadioGroup) findViewById(R.id.rg_group);
        inverst_screen = (RadioButton) findViewById(R.id.inverst_screen);
        /** 点击事件 */
        inverst_date.setOnClickListener(this);
        inverst_rate.setOnClickListener(this);
        inverst_residue.setOnClickListener(this);
        inverst_screen.setOnClickListener(this);
        int[] location = new int[2];
        inverst_screen.getLocationOnScreen(location);

        // The animation slides from one screen height above down to 4 pixels above the filter
        // button's on-screen Y. The Y comes from getLocationOnScreen at the moment initView runs.
        animation = new TranslateAnimation(0, 0, -screen_height, location[1] -4);
        animation.setDuration(100);
        // Any change of the checked button resets all three directions to "desc". A RadioButton
        // changes its checked state before its click listener runs, so a newly chosen sort always
        // starts by sending "desc".
        rg_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                inverst_rate_below = "desc";
                inverst_date_below = "desc";
                inverst_residue_below = "desc";
            }
        });
    }
    /**
     * Wraps the current list in a new adapter and installs the refresh and row-click listeners. It
     * must run after list points at the loaded data, because the adapter keeps that object.
     */
    private void initData(){
        adapter=new InvestListAdpter(InvestLCActivity.this, list);
        refreshListView.setAdapter(adapter);
        // Pull-to-refresh reloads page 0 and load-more asks for the next page. Both go through
        // requestDataFromServer with the current sort and filter.
        refreshListView.setOnRefreshListener(new RefreshListView.OnRefreshListener() {

            @Override
            public void onPullRefresh() {
                requestDataFromServer(false);
            }

            @Override
            public void onLoadingMore() {
                requestDataFromServer(true);
            }
        });
        refreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // List positions are one ahead of list indices. With five products, positions 1 to
                // 5 map to indices 0 to 4, while position 0 and anything past list.size() are
                // ignored.
                if(arg2==0||arg2>=list.size()+1){
                    return ;
                }
                ReProduct reProduct = list.get(arg2-1);

                // Only products whose financial state is "2" and whose progress is not "100" open
                // the detail screen. Taps on any other row do nothing.
                if(!"2".equals(reProduct.getFinancialState())){
                    return ;
                }
                if("100".equals(reProduct.getProgressValue())){
                    return ;
                }
                Intent intent = new Intent();
                intent.setClass(InvestLCActivity.this, InvestDetailsActivity.class);
                intent.putExtra("Title", reProduct.getTitle());
                intent.putExtra("FinancialId", reProduct.getFinancialId());
                intent.putExtra("type", reProduct.getProType());
                // Cleared before the launch so the onStart that follows the return does not
                // reload. Request code 1 is what onActivityResult checks.
                isLoder=false;
                InvestLCActivity.this.startActivityForResult(intent,1);
            }
        });
    }
    /**
     * When isLoder is set, this checks the date sort and runs the first load. The flag is set
     * again afterwards, so at most one onStart is skipped per detail visit.
     */
    @Override
    public void onStart() {
        super.onStart();
        if(isLoder){
            inverst_date.setChecked(true);
            getNetReProductListStart();
        }
        isLoder=true;
    }
    /**
     * Each sort button resets paging and sends its current direction, then flips the stored
     * direction and swaps the arrow drawable. For example, a date field at "desc" sends "desc" and
     * shows right_bg_selector, then becomes "esc"; the next click sends "esc" and shows
     * right_bg_top_selector.
     */
    @Override
    public void onClick(View v){

        switch(v.getId())
        {

            case R.id.inverst_date:
                page=0;
                if(inverst_date.isChecked())
                {
                    // Nothing is sent unless the button is checked after the click. A value other
                    // than "esc" or "desc" matches neither branch and also sends nothing.
                    if(inverst_date_below.equals("esc")){
                        Resources res = getResources();
                        Drawable myImage = res.getDrawable(R.drawable.right_bg_top_selector);
                        inverst_date.setCompoundDrawablesWithIntrinsicBounds( null, null, myImage, null);
                        getNetReProduct("deadline", inverst_date_below);
                        inverst_date_below="desc";
                    }else if(inverst_date_below.equals("desc")){
                        Resources res = getResources();
                        Drawable myImage = res.getDrawable(R.drawable.right_bg_selector);
                        inverst_date.setCompoundDrawablesWithIntrinsicBounds( null, null, myImage, null);
                        getNetReProduct("deadline", inverst_date_below);
                        inverst_date_below="esc";
                    }
                }
                break;
            // Same toggle as the date case, using the rate direction string and the "field" order
            // key.
            case R.id.inverst_rate:
                page=0;
                if(inverst_rate.isChecked())
                {
                    if(inverst_rate_below.equals("esc")){
                        Resources res = getResources();
                        Drawable myImage = res.getDrawable(R.drawable.right_bg_top_selector);
                        inverst_rate.setCompoundDrawablesWithIntrinsicBounds( null, null, myImage, null);
                        getNetReProduct("field", inverst_rate_below);
                        inverst_rate_below="desc";
                    }else if(inverst_rate_below.equals("desc")){
                        Resources res = getResources();
                        Drawable myImage = res.getDrawable(R.drawable.right_bg_selector);
                        inverst_rate.setCompoundDrawablesWithIntrinsicBounds( null, null, myImage, null);
                        getNetReProduct("field", inverst_rate_below);
                        inverst_rate_below="esc";
                    }
                }
                break;
            // Same toggle again, using the residue direction string and the "progress" order key.
            case R.id.inverst_residue:
                page=0;
                if(inverst_residue.isChecked())
                {
                    if(inverst_residue_below.equals("esc")){
                        Resources res = getResources();
                        Drawable myImage = res.getDrawable(R.drawable.right_bg_top_selector);
                        inverst_residue.setCompoundDrawablesWithIntrinsicBounds( null, null, myImage, null);
                        getNetReProduct("progress", inverst_residue_below);
                        inverst_residue_below="desc";
                    }else if(inverst_residue_below.equals("desc")){
                        Resources res = getResources();
                        Drawable myImage = res.getDrawable(R.drawable.right_bg_selector);
                        inverst_residue.setCompoundDrawablesWithIntrinsicBounds( null, null, myImage, null);
                        getNetReProduct("progress", inverst_residue_below);
                        inverst_residue_below="esc";
                    }
                }
                break;
            case R.id.inverst_screen:
                showPupupWindow();
                break;
            default: break;
        }

    }
    //设置Popuwindow属性
    public void initPopuWindow(View view) {
        // The popup covers the whole screen and takes focus, so key and touch events go to it
        // while it is shown.
        mPopupWindow = new PopupWindow(view, screen_width, screen_height);

        mPopupWindow.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.mypop_bg));
        // 刷新状态
        mPopupWindow.update();
        // 设置popWindow可触摸
        mPopupWindow.setTouchable(true);
        // 设置popWindow获取焦点
        mPopupWindow.setFocusable(true);

        view.setFocusableInTouchMode(true);
    }

    /**
     * Inflates the popup and its two lists only on the first call and reuses them afterwards. The
     * listeners are set again on every show, which replaces the earlier ones.
     */
    private void showPupupWindow() {


        if (mPopupWindow == null) {
            showPupWindow = LayoutInflater.from(this).inflate(R.layout.bottom_layout, null);
            initPopuWindow(showPupWindow);
            dismissView = showPupWindow.findViewById(R.id.dismiss_pop);
            groupListView = (ListView) showPupWindow.findViewById(R.id.listView1);
            childListView = (ListView) showPupWindow.findViewById(R.id.listView2);
            mPopSure= (Button) showPupWindow.findViewById(R.id.sure_pop);
            mPopClear= (Button) showPupWindow.findViewById(R.id.pop_clear);
            groupAdapter = new GroupAdapter(this, GroupNameArray);
            childAdapter = new ChildAdapter(this);
            groupListView.setAdapter(groupAdapter);
            childListView.setAdapter(childAdapter);
            // The popup opens on group 0, so the child list starts with the yield options.
            childAdapter.setChildData(childNameArray[0]);

        }

        // Each of these buttons only dismisses the popup. The reload happens in the dismiss
        // listener, so every way of closing the popup refreshes the list.
        mPopSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        mPopClear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Resets both filter indices to the first option but leaves the Yield and
                // InvestTime flags as they are. Later requests therefore still send the two keys,
                // now with value 0.
                yieid=0;
                invid=0;
                // Highlights the first child row. Message what 10 only redraws, so the arg1 set
                // below is not read by the handler.
                childAdapter.setSelectedChildPosition(0);
                Message msg=new Message();
                msg.what=10;
                msg.arg1=leibie;
                handler.sendMessage(msg);
                mPopupWindow.dismiss();
            }
        });
        dismissView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });



        // A group tap switches the child rows, and a child tap stores its position into the index
        // for the current group.
        groupListView.setOnItemClickListener(new MyItemClick());
        childListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Sets the flag for the active group so that later requests include its index. The
                // flag then stays set, including after a clear.
                if(leibie==0){
                    Yield="1";
                    yieid=position;
                }
                if(leibie==1){
                    InvestTime="1";
                    invid=position;
                }
                // Highlights the tapped row before the redraw is posted to the handler.
                childAdapter.setSelectedChildPosition(position);
                Message msg=new Message();
                msg.what=10;
                msg.arg1=position;
                handler.sendMessage(msg);
            }
        });
        // Reloads with the current filter and sort, then unchecks the filter button. The request
        // JSON is built before setChecked(false) runs, so it reflects the checked state of the
        // moment of dismissal.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                getNetReProductList();
                inverst_screen.setChecked(false);
            }
        });

        showPupWindow.setAnimation(animation);
        showPupWindow.startAnimation(animation);
        mPopupWindow.showAsDropDown(inverst_screen,-5,10);


    }
    /**
     * First load, always sorted by deadline "desc". On success it sets the date direction to
     * "esc", matching what the date button's first click does.
     */
    private void getNetReProductListStart(){
        Resources r = getResources();
        JSONObject json=Utils.getJson();
        try {
            json.put("Pageindex", "0");
            json.put("PageSize", "5");
            json.put("Series", serid);
            // Filter keys are added only for groups whose flag string is non-empty. A group that
            // was never touched sends no key at all.
            if(!TextUtils.isEmpty(Yield)){
                json.put("Yield", yieid);

            }
            if(!TextUtils.isEmpty(InvestTime)){
                json.put("InvestTime", invid);
            }
            json.put("Order", "deadline");
            json.put("EscType", "desc");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new NetAsyncTask(InvestLCActivity.this, ReProductList.class, new NetAsyncTask.AsyncThreadInter() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void onExecuteOK(Object o) {
                ReProductList reProductList = (ReProductList)o;
                list.clear();
                // Points list at the returned model list before initData, so the new adapter and
                // all later in-place updates use the loaded data. On failure initData still runs
                // with the old list, so the adapter and listeners always exist after this call.
                list=reProductList.getTmodel();
                initData();
                Resources r = getResources();
                Drawable myImage = r.getDrawable(R.drawable.right_bg_selector);
                inverst_date.setCompoundDrawablesWithIntrinsicBounds( null, null, myImage, null);
                inverst_date_below="esc";
            }

            @Override
            public void onExecuteFail(String errorInfo) {
                initData();
            }

        }, json.toString()).execute("ReProductList");
    }
    /**
     * Reload used when the popup closes. It replaces the list contents with page 0 under the
     * current filter and sort.
     */
    private void getNetReProductList(){
        JSONObject json=Utils.getJson();
        try {
            json.put("Pageindex", "0");
            json.put("PageSize", "5");
            json.put("Series", serid);
            if(!TextUtils.isEmpty(Yield)){
                json.put("Yield", yieid);

            }
            if(!TextUtils.isEmpty(InvestTime)){
                json.put("InvestTime", invid);
            }
            // Order and EscType come from whichever sort button is checked; if none is checked,
            // both keys are omitted. Idesc inverts the stored direction to get the one last sent,
            // so after a date click that sent "desc" (stored "esc"), this sends "desc" again.
            if(inverst_date.isChecked())
            {
                json.put("Order", "deadline");
                json.put("EscType", Idesc(inverst_date_below));
            }
            if(inverst_rate.isChecked())
            {
                json.put("Order", "field");
                json.put("EscType", Idesc(inverst_rate_below));
            }
            if(inverst_residue.isChecked()){
                json.put("Order", "progress");
                json.put("EscType", Idesc(inverst_residue_below));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new NetAsyncTask(InvestLCActivity.this, ReProductList.class, new NetAsyncTask.AsyncThreadInter() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void onExecuteOK(Object o) {
                ReProductList reProductList = (ReProductList)o;
                list.clear();
                // If the response message is "暂无数据" the list stays empty instead of adding the
                // model list.
                if(!reProductList.getMessage().equals("暂无数据")){
                    list.addAll(reProductList.getTmodel());
                }
                adapter.notifyDataSetChanged();
                refreshListView.completeRefresh();
            }

            @Override
            public void onExecuteFail(String errorInfo) {
                // On failure the list is emptied and the refresh indicator stopped, so stale rows
                // are not left on screen.
                list.clear();
                adapter.notifyDataSetChanged();
                refreshListView.completeRefresh();
            }

        }, json.toString()).execute("ReProductList");
    }
    /**
     * The direction comes from the EscType argument. The order key is taken from the checked sort
     * button, in the same way as the other requests.
     */
    private void getNetReProduct(String Order,String EscType){
        page=0;
        JSONObject json=Utils.getJson();
        try {
            json.put("Pageindex", "0");
            json.put("PageSize", "5");
            json.put("Series", serid);
            if(!TextUtils.isEmpty(Yield)){
                json.put("Yield", yieid);

            }
            if(!TextUtils.isEmpty(InvestTime)){
                json.put("InvestTime", invid);
            }
            if(inverst_date.isChecked())
            {
                json.put("Order", "deadline");
                json.put("EscType", EscType);
            }
            if(inverst_rate.isChecked())
            {
                json.put("Order", "field");
                json.put("EscType", EscType);
            }
            if(inverst_residue.isChecked()){
                json.put("Order", "progress");
                json.put("EscType", EscType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new NetAsyncTask(InvestLCActivity.this, ReProductList.class, new NetAsyncTask.AsyncThreadInter() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void onExecuteOK(Object o) {
                ReProductList reProductList = (ReProductList)o;
                // A sort click can come back before the first load has built the adapter. In that
                // case initData creates it here, around the current list, before that list is
                // refilled.
                if(adapter==null){
                    initData();
                }
                list.clear();
                list.addAll(reProductList.getTmodel());
                adapter.notifyDataSetChanged();
                refreshListView.completeRefresh();
            }
            // On failure the list and the refresh indicator are left as they are.
            @Override
            public void onExecuteFail(String errorInfo) {

            }

        }, json.toString()).execute("ReProductList");
    }
    //一级分类点击，切换子分类列表
    class MyItemClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {

            // Marks the tapped group and restores that group's saved child selection. Message what
            // 20 then loads the group's child labels, so position must index childNameArray.
            groupAdapter.setSelectedPosition(position);
            leibie=position;
            if (childAdapter == null) {
                childAdapter = new ChildAdapter(InvestLCActivity.this);
                childListView.setAdapter(childAdapter);
            }
            if(leibie==0){
                childAdapter.setSelectedChildPosition(yieid);
            }
            if(leibie==1){
                childAdapter.setSelectedChildPosition(invid);
            }
            Message msg = new Message();
            msg.what = 20;
            msg.arg1 = position;
            handler.sendMessage(msg);
        }

    }
    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data){
        // Opening the detail screen (request 1) makes the next onStart skip reloading; the result
        // re-arms it.
        if(requestCode==1){
            isLoder=true;
        }

    }
    //判断页面正序倒序状态
    private String Idesc1(String desc){
        // Returns "desc" for "desc" and "esc" for any other value, so a direction passes through
        // unchanged.
        String will_desc="desc";
        if(desc.equals("desc")){
            will_desc="desc";
        }else{
            will_desc="esc";
        }
        return will_desc;
    }
    //判断页面正序倒序状态
    private String Idesc(String desc){
        // Inverts a stored direction, "desc" to "esc" and anything else to "desc". Because the
        // sort click flips the stored value after sending, this yields the direction currently
        // applied on the server side.
        String will_desc="desc";
        if(desc.equals("desc")){
            will_desc="esc";
        }else{
            will_desc="desc";
        }
        return will_desc;
    }
    /**
     * Builds the page request for pull-refresh (page 0) or load-more (the next page), using the
     * same filter and sort rules as the other requests.
     */
    private void requestDataFromServer(boolean isLoadingMore){
        JSONObject json=Utils.getJson();
        if(isLoadingMore){
            // The page is incremented before the request is sent, and it is rolled back if the
            // request fails.
            page++;
            try {
                json.put("PageSize", 5);
                // For example, with page at 0 a load-more sends "1". If the request fails, page
                // goes back to 0.
                json.put("PageIndex", page+"");
                json.put("Series", serid);
                if(!TextUtils.isEmpty(Yield)){
                    json.put("Yield", yieid);

                }
                if(!TextUtils.isEmpty(InvestTime)){
                    json.put("InvestTime", invid);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            if(inverst_date.isChecked())
            {
                try {
                    json.put("Order", "deadline");
                    json.put("EscType",Idesc( inverst_date_below));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if(inverst_rate.isChecked())
            {
                try {
                    json.put("Order", "field");
                    json.put("EscType", Idesc(inverst_rate_below));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if(inverst_residue.isChecked()){
                try {
                    json.put("Order", "progress");
                    json.put("EscType", Idesc(inverst_residue_below));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }else{
            try {
                json.put("PageSize", 5);
                // The refresh request sends page 0 but leaves page unchanged until success resets
                // it.
                json.put("PageIndex", 0);
                json.put("Series", serid);
                if(!TextUtils.isEmpty(Yield)){
                    json.put("Yield", yieid);
                }
                if(!TextUtils.isEmpty(InvestTime)){
                    json.put("InvestTime", invid);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(inverst_date.isChecked())
            {
                try {
                    json.put("Order", "deadline");
                    json.put("EscType", Idesc(inverst_date_below));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if(inverst_rate.isChecked())
            {
                try {
                    json.put("Order", "field");
                    json.put("EscType", Idesc(inverst_rate_below));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if(inverst_residue.isChecked()){
                try {
                    json.put("Order", "progress");
                    json.put("EscType", Idesc(inverst_residue_below));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        new NetAsyncTask(this, ReProductList.class, new NetAsyncTask.AsyncThreadInter() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void onExecuteOK(Object o) {
                ReProductList reProductList = (ReProductList)o;
                ArrayList<ReProduct> tmodel = reProductList.getTmodel();
                if(isLoadingMore){
                    // An empty page on load-more shows the toast but keeps the incremented page,
                    // so the next load-more asks for the page after it.
                    if(tmodel.size()==0){
                        Toast.makeText(InvestLCActivity.this, "没有更多的数据了", Toast.LENGTH_SHORT).show();
                    }
                    list.addAll(tmodel);
                    adapter.notifyDataSetChanged();
                    refreshListView.completeRefresh();
                }else{
                    // A successful refresh resets paging and replaces the contents. Load-more
                    // instead appends to what is already shown.
                    page=0;
                    list.clear();
                    list.addAll(tmodel);
                    adapter.notifyDataSetChanged();
                    refreshListView.completeRefresh();
                }
            }

            @Override
            public void onExecuteFail(String errorInfo) {
                // Only load-more rolls back its page increment. Both cases redraw and stop the
                // refresh indicator, so the list does not keep spinning.
                if(isLoadingMore){
                    page--;
                }
                adapter.notifyDataSetChanged();
                refreshListView.completeRefresh();
            }
        },json.toString(),false).execute("ReProductList");
    }
}
