/*
 * Shows pledge financing in two modes on one pull-to-refresh list. Status 0 lists items being
 * raised (request type "1") and status 1 lists items awaiting redemption (type "2"). Each mode has
 * its own list, adapter, header panel and loader, and both loaders post to "AccountZyrz" with the
 * mobile number, pageSize and pageIndex. A list dialog switches status, swaps the adapter and
 * header panel, and reloads page 0. The list listener and onResume pick the loader to call from
 * status, and onStopLoad steps pageIndex back when a load-more page is empty.
 */
package com.prinerel.frag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinerel.adapter.MineFinPledgeAdapter;
import com.prinerel.adapter.MineFinRedeemAdapter;
import com.prinerel.dialog.ListDialog;
import com.prinerel.goldserve.R;
import com.prinerel.mgr.BaseFragment;
import com.prinerel.model.MineFinPledgeData;
import com.prinerel.model.MineFinPledgeItem;
import com.prinerel.model.MineFinRedeemData;
import com.prinerel.model.MineFinRedeemItem;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.utils.Utils;
import com.prinerel.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的新金 - 质押融资
 */

public class MineFinPledgeFragment extends BaseFragment {
    private XListView mXLV;
    /**
     * Header money views. The first belongs to the raising panel; the other four belong to the
     * redemption panel and stay null until initRedeemView binds them.
     */
    private TextView tvMoneymjzje;
    private TextView tvmoneyzyrz;
    private TextView tvmoneydjje;
    private TextView tvmoneyqfx;
    private TextView tvmoneyzjhkrq;

    private ArrayList<MineFinPledgeItem> mPledgeList;
    private MineFinPledgeAdapter mPledgeAdapter;

    /**
     * Separate data set for the redemption mode, so switching modes does not mix its rows with the
     * pledge rows.
     */
    private ArrayList<MineFinRedeemItem> mRedeemList;
    private MineFinRedeemAdapter mRedeemAdapter;

    /**
     * Paging state shared by both modes; every mode switch and every refresh resets pageIndex to
     * 0.
     */
    private int pageSize = 5;
    private int pageIndex = 0;
    /**
     * Current mode: 0 for raising, 1 for awaiting redemption. Any other value makes the status
     * switches in this class do nothing.
     */
    private int status = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View inflate = inflater.inflate(R.layout.frag_mine_finpledge, null);

        initView(inflate);
        initDialog(inflate);
        initXLV(inflate);
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming reloads the first page of whichever mode is active, so paging restarts after
        // navigation.
        pageIndex = 0;
        switch (status) {
            case 0:
                setPledgeData(true);
                break;
            case 1:
                setRedeemData(true);
                break;
        }
    }

    private void initDialog(final View inflate) {
        // The shared filter bar uses its first cell as a status selector. The second cell and its
        // divider are hidden because this screen has no second filter.
        inflate.findViewById(R.id.intyper).findViewById(R.id.rltradetype).setVisibility(View.INVISIBLE);
        inflate.findViewById(R.id.intyper).findViewById(R.id.vline).setVisibility(View.GONE);
        inflate.findViewById(R.id.intyper).findViewById(R.id.rltime).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String[] types = {"募集中", "待赎回"};
                // The order of types must match the switch below: position 0 maps to status 0 and
                // position 1 to status 1.
                ListDialog dialog = new ListDialog(getActivity(), "状态", types);
                dialog.setonClick(new ListDialog.ICallBack() {
                    @Override
                    public void onCallBack(int position) {
                        ((TextView) inflate.findViewById(R.id.intyper).findViewById(R.id.rltime).findViewById(R.id.tvtime)).setText(types[position]);

                        switch (position) {
                            case 0:
                                // Choosing the mode already shown only relabels the bar and makes
                                // no request.
                                if (status != 0) {
                                    mXLV.setAdapter(mPledgeAdapter);
                                    status = 0;
                                    pageIndex = 0;
                                    initPledgeView(inflate);
                                    setPledgeData(true);
                                }
                                break;
                            case 1:
                                if (status != 1) {
                                    mXLV.setAdapter(mRedeemAdapter);
                                    status = 1;
                                    pageIndex = 0;
                                    // initRedeemView must run before setRedeemData, because it
                                    // binds the four money views that the redemption callback
                                    // writes to; they are null before the first switch to this
                                    // mode.
                                    initRedeemView(inflate);
                                    setRedeemData(true);
                                }
                                break;
                        }
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Loads one page of items awaiting redemption, selected on the shared endpoint by type "2". On
     * success it fills the four redemption totals, then clears or extends mRedeemList.
     */
    private void setRedeemData(final boolean isRefresh) {

        JSONObject json = Utils.getJson();
        try {
            json.put("mobile", Utils.getUserMobile(getActivity()));
            json.put("type", "2");
            json.put("pageSize", pageSize);
            json.put("pageIndex", pageIndex);
        } catch (JSONException e) {
            // A failed put is only printed; the request is still sent.
            e.printStackTrace();
        }

        NetAsyncTask netAsyncTask = new NetAsyncTask(getActivity(), MineFinRedeemData.class,
                new NetAsyncTask.AsyncThreadInter() {

                    @Override
                    public void onPreExecute() {

                    }

                    @Override
                    public void onExecuteOK(Object object) {

                        MineFinRedeemData resp = (MineFinRedeemData) object;

                        List<MineFinRedeemItem> list = resp.getTmodel().getWaitingredemption();

                        tvmoneydjje.setText(resp.getTmodel().getFreezetotal());
                        tvmoneyqfx.setText(resp.getTmodel().getPenaltyinterest());
                        tvmoneyzjhkrq.setText(resp.getTmodel().getRepaymentdate());
                        tvmoneyzyrz.setText(resp.getTmodel().getRedemptiontotal());

                        if (isRefresh) {
                            // Also resets pageIndex, in case a load-more advanced it while this
                            // refresh was pending.
                            pageIndex = 0;
                            mRedeemList.clear();

                        }

                        mRedeemList.addAll(list);
                        mRedeemAdapter.refresh(mRedeemList);

                        // The page's own size decides whether a load-more ends as finished or as
                        // no-more.
                        onStopLoad(isRefresh, list.size());
                    }

                    @Override
                    public void onExecuteFail(String errInfo) {
                        // A failure counts as an empty page, so onStopLoad also steps back a page
                        // that a failed load-more had advanced.
                        onStopLoad(isRefresh, 0);
                    }
                }, json.toString(), false);
        netAsyncTask.execute("AccountZyrz");

    }

    /**
     * Loads one page of items being raised, using type "1". Only the raising total is shown from
     * this response; the rows go into mPledgeList.
     */
    private void setPledgeData(final boolean isRefresh) {
        JSONObject json = Utils.getJson();
        try {
            json.put("mobile", Utils.getUserMobile(getActivity()));
            json.put("type", "1");
            json.put("pageSize", pageSize);
            json.put("pageIndex", pageIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetAsyncTask netAsyncTask = new NetAsyncTask(getActivity(), MineFinPledgeData.class,
                new NetAsyncTask.AsyncThreadInter() {

                    @Override
                    public void onPreExecute() {

                    }

                    @Override
                    public void onExecuteOK(Object object) {

                        MineFinPledgeData resp = (MineFinPledgeData) object;
                        List<MineFinPledgeItem> list = resp.getTmodel().getCollectconcentration();
                        String collecttotal = resp.getTmodel().getCollecttotal();
                        tvMoneymjzje.setText(collecttotal);

                        if (isRefresh) {
                            mPledgeList.clear();
                            // Resets pageIndex for the same reason as in the redemption loader.
                            pageIndex = 0;
                        }
                        mPledgeList.addAll(list);
                        mPledgeAdapter.refresh(mPledgeList);
                        onStopLoad(isRefresh, list.size());
                    }

                    @Override
                    public void onExecuteFail(String errInfo) {
                        onStopLoad(isRefresh, 0);
                    }
                }, json.toString(), false);
        netAsyncTask.execute("AccountZyrz");

    }

    /**
     * Ends the current gesture. For a load-more that returned zero items, it undoes the advance
     * made in onLoadMore: pageIndex 2 goes back to 1, so the next pull asks for page 2 again. The
     * > 0 guard keeps the index from going negative.
     */
    private void onStopLoad(boolean isRefresh, int listSize) {
        if (mXLV != null) {
            if (isRefresh) {
                mXLV.stopRefresh();
            } else {
                if (0 == listSize) {
                    if (pageIndex > 0) {
                        pageIndex = pageIndex - 1;
                    }
                    mXLV.stopLoadNoMore();
                } else {
                    mXLV.stopLoadMore();
                }
            }
        }
    }

    private void initXLV(View inflate) {
        mXLV = (XListView) inflate.findViewById(R.id.xlv);
        mPledgeList = new ArrayList<>();
        mPledgeAdapter = new MineFinPledgeAdapter(getActivity(), mPledgeList);

        // 待赎回
        mRedeemList = new ArrayList<>();
        mRedeemAdapter = new MineFinRedeemAdapter(getActivity(), mRedeemList);

        // Load-more is enabled here, unlike in the other two fragments, because both modes are
        // paged.
        mXLV.setPullLoadEnable(true);
        mXLV.setPullRefreshEnable(true);
        // The pledge adapter is attached first, matching the initial status 0 and the panel set up
        // in initView.
        mXLV.setAdapter(mPledgeAdapter);
        mXLV.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Reset before the loader is called so the request asks for page 0.
                pageIndex = 0;
                switch (status) {
                    case 0:
                        setPledgeData(true);
                        break;
                    case 1:
                        setRedeemData(true);
                        break;

                }
            }

            @Override
            public void onLoadMore() {
                // Advanced before the request; onStopLoad reverts it if the page comes back empty
                // or the request fails.
                pageIndex = pageIndex + 1;
                switch (status) {
                    case 0:
                        setPledgeData(false);
                        break;
                    case 1:
                        setRedeemData(false);
                        break;
                }
            }
        });
    }

    private void initView(View inflate) {

        // Starts in raising mode: shows its panel and labels the status cell to match status 0.
        initPledgeView(inflate);
        TextView tvState = (TextView) inflate.findViewById(R.id.intyper).findViewById(R.id.rltime).findViewById(R.id.tvtime);
        tvState.setText("募集中");
    }

    /**
     * Shows the redemption panel, hides the raising one, and binds the four labels and money views
     * again on each call.
     */
    private void initRedeemView(View inflate) {
        inflate.findViewById(R.id.llmjzinfo).setVisibility(View.GONE);
        inflate.findViewById(R.id.lldshinfo).setVisibility(View.VISIBLE);

        View inzyrzzje = inflate.findViewById(R.id.inzyrzzje);
        View indjje = inflate.findViewById(R.id.indjje);
        View inyqfx = inflate.findViewById(R.id.inyqfx);
        View inzjhkrq = inflate.findViewById(R.id.inzjhkrq);

        TextView tvNameZyrzzje = (TextView) inzyrzzje.findViewById(R.id.tvname);
        TextView tvNameDjje = (TextView) indjje.findViewById(R.id.tvname);
        TextView tvNameYqfx = (TextView) inyqfx.findViewById(R.id.tvname);
        TextView tvNameZjhkrq = (TextView) inzjhkrq.findViewById(R.id.tvname);
        tvNameZyrzzje.setText("质押融资总金额（元）");
        tvNameDjje.setText("冻结金额（元）");
        tvNameYqfx.setText("逾期罚息（元）");
        tvNameZjhkrq.setText("最近还款日期");

        tvmoneyzyrz = (TextView) inzyrzzje.findViewById(R.id.tvmoney);
        tvmoneydjje = (TextView) indjje.findViewById(R.id.tvmoney);
        tvmoneyqfx = (TextView) inyqfx.findViewById(R.id.tvmoney);
        tvmoneyzjhkrq = (TextView) inzjhkrq.findViewById(R.id.tvmoney);
    }

    /**
     * The reverse of initRedeemView: shows the raising panel, hides the redemption one and binds
     * the single money view used by the pledge callback.
     */
    private void initPledgeView(View inflate) {
        inflate.findViewById(R.id.llmjzinfo).setVisibility(View.VISIBLE);
        inflate.findViewById(R.id.lldshinfo).setVisibility(View.GONE);

        View inmjzinfo = inflate.findViewById(R.id.inmjzinfo);

        TextView tvNameMjzje = (TextView) inmjzinfo.findViewById(R.id.tvname);
        tvNameMjzje.setText("募集中金额（元）");

        tvMoneymjzje = (TextView) inmjzinfo.findViewById(R.id.tvmoney);
    }
}
