/*
 * Lets the user choose one of the passed bank cards and pay an amount through the payment SDK, for
 * a recharge (from 1), a purchase (from 2) or a reinvestment (from 4). newInstance packs the card
 * list, amount, mode and PayData into arguments. onCreate reads them back, and onCreateView fills
 * the list and wires the add and next buttons. The next button checks the card's single-payment
 * limit and calls one of the three NetGetMethod requests. Each successful response reaches fypay,
 * which writes the order fields into AppConfig and starts RequestOrder. isrequestabl blocks
 * repeated submissions until a request fails or fypay returns.
 */
package com.prinerel.frag;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fuiou.pay.activity.RequestOrder;
import com.fuiou.pay.util.AppConfig;
import com.prinerel.adapter.BankCardInfoAdapter;
import com.prinerel.goldserve.NewAddBankCardActivity;
import com.prinerel.goldserve.R;
import com.prinerel.mgr.BaseFragment;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.BankCardData;
import com.prinerel.model.FYJSONData;
import com.prinerel.model.FYJSONTmodel;
import com.prinerel.model.PayData;
import com.prinerel.net.NetGetMethod;
import com.prinerel.view.NoScrollListView;

import java.io.Serializable;
import java.util.ArrayList;

public class BindCardFYFragment extends BaseFragment {

    public static final String ARGUMENT = "argument";
    private View view;
    private NoScrollListView mLV;
    private BankCardInfoAdapter mAdapter;
    private Serializable mArgument;
    private ArrayList<BankCardData> mBankList;
    private ArrayList<BankCardData> mArrList;
    private LinearLayout mlladd;
    private int mFrom;
    private LinearLayout mllnext;
    /**
     * Index of the selected card in mArrList, or -1 while nothing is selected; the next button
     * refuses to proceed while it is negative.
     */
    private int mPosition = -1;
    private TextView mtvmoney;
    private String money;
    private PayData paydata;
    private RequestOrder requestOrder;
    /**
     * Cleared when a request is sent and set again in executeFail or after fypay, so double taps
     * can't start two payments.
     */
    private boolean isrequestabl = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frag_bindbankcard_fy_item, null);
        mLV = (NoScrollListView) view.findViewById(R.id.lv);
        mlladd = (LinearLayout) view.findViewById(R.id.lladd);
        mllnext = (LinearLayout) view.findViewById(R.id.llnext);
        mtvmoney = (TextView) view.findViewById(R.id.tvmoney);
        mtvmoney.setText(money + "元");
        mBankList = new ArrayList<BankCardData>();
        mAdapter = new BankCardInfoAdapter(getActivity(), mBankList);
        if (mBankList.size() > 0) {
            ((View) mAdapter.getItem(0)).setSelected(true);
            mPosition = 0;
        }
        mLV.setAdapter(mAdapter);
        mLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                for (int i = 0; i < parent.getChildCount(); i++) {
                    parent.getChildAt(i).setSelected(false);
                }
                view.setSelected(true);
                mPosition = position;
            }
        });
        // mArrList is assigned in onCreate from the arguments, so it must not be null here. When
        // three cards are present, the add entry is hidden.
        if (mArrList.size() > 0) {
            if (mArrList.size() == 3) {
                mlladd.setVisibility(View.GONE);
            }
            // mBankList gets every element of mArrList in the same order, so a list position
            // indexes both lists alike.
            mBankList.addAll(mArrList);
            mAdapter.refresh(mBankList);
        } else {
            mlladd.setVisibility(View.VISIBLE);
        }
        mlladd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The host activity is finished after launching the add-card screen, so this
                // payment flow is not resumed on return.
                Intent intent = new Intent(getActivity(), NewAddBankCardActivity.class);
                intent.putExtra("from", 1);
                startActivity(intent);
                getActivity().finish();
            }
        });
        mllnext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mPosition >= 0) {
                    // Both sides are parsed as decimals. For example, money "500" against a limit
                    // of "1000" passes, while "1500" shows the limit toast.
                    if (Double.valueOf(money) <= Double.valueOf(mArrList.get(mPosition).getSinglelimit())) {
                        if(isrequestabl){
                            // The from value chooses the request, and paydata is only read for
                            // modes 2 and 4, matching what onCreate loads.
                            switch (mFrom) {
                                case 1:// 充值
                                    get7_4(money, mArrList.get(mPosition).getBankno());
                                    break;
                                case 2:// 购买
                                    get7_5(paydata.getType(), paydata.getId(), paydata.getBuyShare(), paydata.getMoney(), paydata.getRedenvelope(), paydata.getFinancialcurrency(), paydata.getFinancialbalance(), mArrList.get(mPosition).getBankno());
                                    break;
                                case 4:// 复投
                                    get7_6(paydata.getType(), paydata.getId(), paydata.getBuyShare(), paydata.getMoney(), paydata.getRedenvelope(), paydata.getFinancialcurrency(), paydata.getFinancialbalance(), mArrList.get(mPosition).getBankno());
                            }
                            isrequestabl = false;
                        }
                    } else {
                        MyApplication.getInstance().showToastShort("超过该卡单笔限额，先充值或更换银行卡！");

                    }
                } else {
                    MyApplication.getInstance().showToastShort("选择可用银行卡");
                }
            }
        });
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            mArgument = args.getSerializable(ARGUMENT);
            money = args.getString("money");
            mArrList = (ArrayList<BankCardData>) mArgument;
            mFrom = args.getInt("from");
            // PayData is only read back for purchase (2) and reinvestment (4); in recharge mode it
            // stays null.
            switch (mFrom) {
                case 2:
                    paydata = (PayData) args.getSerializable("paydata");
                    break;
                case 4:
                    paydata = (PayData) args.getSerializable("paydata");
                    break;
            }
        }
    }

    /**
     * Every value is stored under the keys that onCreate reads back.
     */
    public static BindCardFYFragment newInstance(Serializable banklist,
                                                 String amount, int mFrom, PayData paydata) {

        Bundle arguments = new Bundle();
        arguments.putSerializable(ARGUMENT, banklist);
        arguments.putSerializable("paydata", paydata);
        arguments.putString("money", amount);
        arguments.putInt("from", mFrom);

        BindCardFYFragment contentFragment = new BindCardFYFragment();
        contentFragment.setArguments(arguments);

        return contentFragment;
    }

    private void get7_5(String type, String id, String buyshare, String yemoney, String redenvelope, String financialcurrency, String financialbalance, String cardno) {
        // On success the response's model goes straight to fypay; on failure only the submit guard
        // is reset.
        NetGetMethod.getInstence().PayTrustPledge(getActivity(), type, id, buyshare, yemoney, redenvelope, financialcurrency, financialbalance, "0006", cardno, new NetGetMethod.IGetNetData() {

            @Override
            public void executeOK(Object obj) {
                FYJSONData data = (FYJSONData) obj;
                FYJSONTmodel tmodel = data.getTmodel();
                fypay(tmodel);
            }

            @Override
            public void executeFail(String errorinfo) {
                isrequestabl = true;
            }
        });
    }

    private void get7_6(String type, String id, String buyshare, String yemoney, String redenvelope, String financialcurrency, String financialbalance, String cardno) {
        // Handled like get7_5 but with the reinvestment call, and the buy share is not passed on.
        NetGetMethod.getInstence().AgainTrustPledge(getActivity(), type, id, yemoney, redenvelope, financialcurrency, financialbalance, "0006", cardno, new NetGetMethod.IGetNetData() {

            @Override
            public void executeOK(Object obj) {
                FYJSONData data = (FYJSONData) obj;
                FYJSONTmodel tmodel = data.getTmodel();
                fypay(tmodel);
            }

            @Override
            public void executeFail(String errorinfo) {
                isrequestabl = true;
            }
        });
    }

    private void get7_4(String amount, String cardno) {
        // A recharge sends only the amount and the chosen card number alongside the fixed channel
        // code.
        NetGetMethod.getInstence().Recharge(getActivity(), amount, "0006", cardno, new NetGetMethod.IGetNetData() {

            @Override
            public void executeOK(Object obj) {
                FYJSONData data = (FYJSONData) obj;
                FYJSONTmodel tmodel = data.getTmodel();

                fypay(tmodel);
            }

            @Override
            public void executeFail(String errorinfo) {
                isrequestabl = true;
            }
        });
    }

    /**
     * Every order field is stored in AppConfig before Request is called; the payment SDK needs
     * them in place when the order is started.
     */
    private void fypay(FYJSONTmodel tmodel) {
        requestOrder = new RequestOrder(getActivity());
        AppConfig.setData(getActivity(), "mchnt_cd", tmodel.getMchntcd());
        // The amount is parsed as an integer and written back as a string, so for example "0100"
        // is stored as "100". A non-integer value throws NumberFormatException.
        int amt = Integer.valueOf(tmodel.getAmt());
        AppConfig.setData(getActivity(), "mchnt_amt", String.valueOf(amt));
        AppConfig.setData(getActivity(), "mchnt_url", tmodel.getBackurl());
        AppConfig.setData(getActivity(), "mchnt_bank_number", tmodel.getBankcard());
        AppConfig.setData(getActivity(), "mchnt_order_id", tmodel.getMchntorderid());
        AppConfig.setData(getActivity(), "mchnt_user_idcard_type", tmodel.getIdtype());
        AppConfig.setData(getActivity(), "mchnt_user_id", tmodel.getUserid());
        AppConfig.setData(getActivity(), "mchnt_user_idnu", tmodel.getIdno());
        AppConfig.setData(getActivity(), "mchnt_user_name", tmodel.getName());
        AppConfig.setData(getActivity(), "mchnt_sing_key", tmodel.getSign());
        AppConfig.setData(getActivity(), "mchnt_sdk_signtp", tmodel.getSigntp());
        AppConfig.setData(getActivity(), "mchnt_sdk_type", tmodel.getType());
        AppConfig.setData(getActivity(), "mchnt_SDK_version", tmodel.getVersion());
        requestOrder.Request();
        // The guard is reset once Request returns, so the user can submit again after leaving the
        // payment screen.
        isrequestabl = true;
    }
}
