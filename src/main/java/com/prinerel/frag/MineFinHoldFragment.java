/*
 * Shows the user's current holdings with two header totals in a pull-to-refresh list. Each
 * onResume sends a request keyed only by the user's mobile number to "AccountCyz" through
 * NetAsyncTask. The callback writes both totals, replaces mMineFinHoldList with the response's
 * list and refreshes the adapter. There is no paging: the list is loaded whole, and onStopLoad
 * ends whatever list animation is running.
 */
package com.prinerel.frag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinerel.adapter.MineFinHoldAdapter;
import com.prinerel.goldserve.R;
import com.prinerel.mgr.BaseFragment;
import com.prinerel.model.MineFinHoldCyzcData;
import com.prinerel.model.MineFinHoldData;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.utils.Utils;
import com.prinerel.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的新金 - 持有中
 */

public class MineFinHoldFragment extends BaseFragment {
    private XListView mXLV;
    private TextView tvMoneyFxbj;
    private TextView tvMoneyDssy;

    /**
     * Backing list owned by this fragment and handed to the adapter; it is cleared and refilled on
     * each refresh.
     */
    private ArrayList<MineFinHoldCyzcData> mMineFinHoldList;
    private MineFinHoldAdapter mMineFinHoldAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_mine_finhold, null);
        initView(view);
        initXLV(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches every time the fragment becomes visible. This is also the first load, because
        // onCreateView makes no request.
        getData(true);
    }

    private void getData(final boolean isRefresh) {
        JSONObject json = Utils.getJson();
        try {
            json.put("mobile", Utils.getUserMobile(getActivity()));

        } catch (JSONException e) {
            // A failed put is only printed; the request still goes out with whatever keys were
            // added.
            e.printStackTrace();
        }

       NetAsyncTask netAsyncTask=  new NetAsyncTask(getActivity(), MineFinHoldData.class,
                new NetAsyncTask.AsyncThreadInter() {
                    @Override
                    public void onPreExecute() {

                    }

                    @Override
                    public void onExecuteOK(Object object) {
                        MineFinHoldData data = (MineFinHoldData) object;

                        List<MineFinHoldCyzcData> list = data.getCyzclist();

                        // Both totals are taken from the top level of the response, while the rows
                        // come from its cyzc list.
                        tvMoneyDssy.setText(data.getDssy());
                        tvMoneyFxbj.setText(data.getFxbj());

                        // Every caller passes true, so each response replaces the rows instead of
                        // appending to them.
                        if (isRefresh) {
                            mMineFinHoldList.clear();
                        }
                        mMineFinHoldList.addAll(list);
                        mMineFinHoldAdapter.refresh(mMineFinHoldList);

                        onStopLoad();
                    }

                    @Override
                    public void onExecuteFail(String errInfo) {
                        onStopLoad();
                    }
                }, json.toString());
        // The dialog flag is cleared on the field before execute, instead of being passed to the
        // constructor as the other two fragments do.
        netAsyncTask.isShowDialog = false;
        netAsyncTask.execute("AccountCyz");
    }

    /**
     * Stops both animations, because this fragment does not track whether a refresh or a load was
     * in progress.
     */
    private void onStopLoad() {
        if (mXLV != null) {
            mXLV.stopRefresh();
            mXLV.stopLoadMore();
        }
    }

    private void initXLV(View view) {
        mXLV = (XListView) view.findViewById(R.id.xlv);
        mMineFinHoldList = new ArrayList<>();
        mMineFinHoldAdapter = new MineFinHoldAdapter(getActivity(),mMineFinHoldList);


        mXLV.setAdapter(mMineFinHoldAdapter);
        // Load-more is disabled and onLoadMore is empty, matching the unpaged request.
        mXLV.setPullLoadEnable(false);
        mXLV.setPullRefreshEnable(true);
        mXLV.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                getData(true);
            }

            @Override
            public void onLoadMore() {
            }
        });
        mXLV.setPullRefreshEnable(true);

    }

    /**
     * Both summary cells use the same tvname/tvmoney ids, so each lookup is scoped to its
     * container; only the money views are kept for the callback.
     */
    private void initView(View view) {
        View infxbj = view.findViewById(R.id.infxbj);
        TextView tvNameFxbj = (TextView) infxbj.findViewById(R.id.tvname);
        tvMoneyFxbj = (TextView) infxbj.findViewById(R.id.tvmoney);
        tvNameFxbj.setText("发行本金（元）");

        View indssy = view.findViewById(R.id.indssy);
        TextView tvNameDssy = (TextView) indssy.findViewById(R.id.tvname);
        tvMoneyDssy = (TextView) indssy.findViewById(R.id.tvmoney);
        tvNameDssy.setText("待收收益（元）");
    }
}
