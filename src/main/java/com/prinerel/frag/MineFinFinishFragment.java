/*
 * Shows the user's finished entries in a pull-to-refresh list under two running totals, filtered
 * by a start and end date the user can pick. onCreateView binds the header cells, wires the two
 * date pickers and the list, then fires the first request. getData builds a JSON body from the
 * mobile number, the date range and a page index, and posts it through NetAsyncTask under
 * "AccountYwj". Its callback fills the totals, replaces or extends mFinFinishList, and passes the
 * outcome to onStopLoad, which ends the list's refresh or load animation. pageIndex, starttime and
 * endtime are fields shared by the pickers, the list listener and getData.
 */
package com.prinerel.frag;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.prinerel.adapter.MineFinFinishAdapter;
import com.prinerel.goldserve.R;
import com.prinerel.mgr.BaseFragment;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.MineFinFinishData;
import com.prinerel.model.MineFinFinishItem;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.utils.Utils;
import com.prinerel.view.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的新金 - 已完成
 */

@SuppressLint("InflateParams")
public class MineFinFinishFragment extends BaseFragment {
    private XListView mXLV;

    private TextView tvfxbj;
    private TextView tvsy;

    private TextView mTVTime;
    private TextView mTVTradeType;

    private ArrayList<MineFinFinishItem> mFinFinishList;
    private MineFinFinishAdapter mFinFinishAdapter;

    /**
     * Today's date when the view is created, used only as the initial selection of both date
     * pickers; month holds Calendar's zero-based value.
     */
    private int year;
    private int month;
    private int day;


    /**
     * Zero-based page to request. Refresh resets it to 0, load-more advances it, and it is stepped
     * back when a load-more page comes back empty.
     */
    private int pageIndex = 0;
    /**
     * Query range strings. They stay empty until picked or until getData fills in defaults, and
     * then persist for every later request.
     */
    private String starttime;
    private String endtime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.frag_mine_finfinish, null);
        initView(inflate);
        initTime(inflate);
        initListView(inflate);
        // getData runs last because its callback writes to the header views and the list created
        // by the three init calls above.
        getData(true);
        return inflate;
    }

    private void initView(View inflate) {
        // Both header blocks use the same tvname/tvmoney ids, so each cell is looked up inside its
        // own container.
        View info1 = inflate.findViewById(R.id.inprice0);
        View info2 = inflate.findViewById(R.id.inprice1);

        ((TextView) info1.findViewById(R.id.tvname)).setText("累计发行本金（元）");
        ((TextView) info2.findViewById(R.id.tvname)).setText("累计收益（元）");

        tvfxbj = (TextView) info1.findViewById(R.id.tvmoney);
        tvsy = (TextView) info2.findViewById(R.id.tvmoney);
    }

    private void initTime(View inflate) {
        View time = inflate.findViewById(R.id.intyper);

         mTVTime = (TextView) time.findViewById(R.id.tvtime);
         mTVTradeType = (TextView) time.findViewById(R.id.tvtradetype);

        mTVTime.setText("开始时间");
        mTVTradeType.setText("结束时间");

        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal=Calendar.getInstance();
        year=cal.get(Calendar.YEAR);
        month=cal.get(Calendar.MONTH);
        day=cal.get(Calendar.DAY_OF_MONTH);

        // Picking a start date only stores it and makes no request; the new range applies on the
        // next refresh.
        inflate.findViewById(R.id.intyper).findViewById(R.id.rltime).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The picker always opens on the creation-day fields, because the listener's
                // year/month/day parameters shadow those fields instead of updating them.
                new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker arg0, int year, int month, int day) {
                            // The picker month is zero-based, hence the +1. Values are not
                            // zero-padded, so month index 2 and day 5 end in "-3-5", unlike the
                            // padded yyyy-MM-dd defaults built in getData.
                            mTVTime.setText(year + "-" + (month + 1) + "-" + day);
                        starttime = year + "-" + (month + 1) + "-" + day;
                    }
                }, year, month, day).show();
            }
        });

        // Same flow as the start picker, but it writes endtime and the second label.
        inflate.findViewById(R.id.intyper).findViewById(R.id.rltradetype).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker arg0, int year, int month,int day) {
                        mTVTradeType.setText(year + "-" + (month + 1) + "-" + day);
                        endtime = year + "-" + (month + 1) + "-" + day;
                    }
                }, year, month, day).show();
            }
        });
    }

    private void initListView(View inflate) {
        mXLV = (XListView) inflate.findViewById(R.id.xlv);

        mFinFinishList = new ArrayList<>();
        mFinFinishAdapter = new MineFinFinishAdapter(getActivity(),mFinFinishList);

        mXLV.setAdapter(mFinFinishAdapter);

        // Pulling to load more is disabled while refresh is enabled; onLoadMore still advances
        // pageIndex if it is ever called.
        mXLV.setPullLoadEnable(false);
        mXLV.setPullRefreshEnable(true);
        mXLV.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 0, so that the callback's clear() matches the first
                // page of results.
                pageIndex = 0;
                getData(true);
            }

            @Override
            public void onLoadMore() {
                // Advanced before the request; the callback undoes this if the returned page is
                // empty.
                pageIndex = pageIndex + 1;
                getData(false);
            }
        });
        mXLV.setPullRefreshEnable(true);
    }

    private void getData(final boolean isRefresh) {

        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal=Calendar.getInstance();

        // Defaults are filled in only once. After the first call both fields hold strings, so
        // later refreshes reuse that first end date rather than the current day.
        if (TextUtils.isEmpty(endtime)) {
            endtime = sdf.format(cal.getTime());
        }
        if (TextUtils.isEmpty(starttime)) {
            // 默认查询最近两年
            cal.add(Calendar.YEAR, -2);
            // cal is moved back two years only after endtime has been formatted, so these two
            // blocks must stay in this order. If endtime was picked, starttime is still two years
            // before today.
            starttime = sdf.format(cal.getTime());
        }

        // A JSONException from put is only printed; the request is still sent with whatever keys
        // were added.
        JSONObject json = Utils.getJson();
        try {
            json.put("mobile", Utils.getUserMobile(getActivity()));
            json.put("startTime", starttime);
            json.put("endTime", endtime);
            // Fixed page size of 5 items per request.
            json.put("pageSize", 5);
            json.put("pageIndex",pageIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new NetAsyncTask(getActivity(), MineFinFinishData.class, new NetAsyncTask.AsyncThreadInter() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void onExecuteOK(Object object) {
                MineFinFinishData data = (MineFinFinishData) object;
                List<MineFinFinishItem> list = data.getTmodel().getList();
                // The totals are overwritten from every response, including load-more pages.
                tvfxbj.setText(data.getTmodel().getTotal());
                tvsy.setText(data.getTmodel().getTotalincome());

                if (isRefresh) {
                    // A refresh discards the rows shown so far and reattaches the adapter before
                    // the new page is appended.
                    mFinFinishList.clear();
                    mXLV.setAdapter(mFinFinishAdapter);
                } else {
                    if (list.size() == 0) {
                        // An empty load-more page moves pageIndex back, e.g. from 3 to 2, so the
                        // next load-more asks for page 3 again.
                        pageIndex = pageIndex - 1;
                    }
                }


                mFinFinishList.addAll(list);
                mFinFinishAdapter.refresh(mFinFinishList);
                // The toast appears for any empty page, including an empty first page on refresh.
                if (list.size() == 0) {
                    MyApplication.getInstance().showToastShort("没有数据了亲");
                }
                onStopLoad(isRefresh, list.size());
            }

            @Override
            public void onExecuteFail(String errInfo) {
                // A failure is passed on as an empty page, so a load-more ends in the no-more
                // state; pageIndex is not stepped back here.
                onStopLoad(isRefresh, 0);
            }
        }, json.toString(), false).execute("AccountYwj");
    }

    /**
     * Ends the list's pending gesture. A refresh stops the refresh header. A load-more shows
     * no-more when the page had zero items and a normal finish otherwise. Nothing happens if mXLV
     * is not set.
     */
    private void onStopLoad(boolean isRefresh, int listSize) {
        if (mXLV != null) {
            if (isRefresh) {
                mXLV.stopRefresh();
            } else {
                if (0 == listSize) {
                    mXLV.stopLoadNoMore();
                } else {
                    mXLV.stopLoadMore();
                }
            }
        }
    }
}
