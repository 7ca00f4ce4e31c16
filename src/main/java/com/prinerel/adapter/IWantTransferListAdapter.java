/*
 * Shows the user's flow assets as list rows and, depending on each asset's getIszr() code, offers
 * buttons that open a transfer screen or a pledge screen. getHolder supplies a ViewHolder whose
 * initView inflates the row and binds its views. refreshView then fills those views from one
 * UserFlowAssets and wires the button listeners. Every navigation click puts the asset's id,
 * zctype, Kltfe, Syrq and Jxsj into the Intent, starts the target activity and finishes the
 * hosting IWantTransferActivity.
 */
package com.prinerel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinerel.adapter.base.BaseHolder;
import com.prinerel.adapter.base.MyBaseAdapter;
import com.prinerel.goldserve.IWantTransferActivity;
import com.prinerel.goldserve.PledgeActivity;
import com.prinerel.goldserve.R;
import com.prinerel.goldserve.TransferDetailsActivity;
import com.prinerel.model.GetUserFlowAssets;
import com.prinerel.utils.Utils;

import java.util.List;

public class IWantTransferListAdapter extends MyBaseAdapter<GetUserFlowAssets.UserFlowAssets> {

    public IWantTransferListAdapter(Context context, List<GetUserFlowAssets.UserFlowAssets> datas) {
        super(context, datas);
    }

    @Override
    protected BaseHolder<GetUserFlowAssets.UserFlowAssets> getHolder() {
        // Each call creates a new holder bound to the adapter's context. That context is later
        // cast to IWantTransferActivity on click, so the adapter must be built with that activity
        // or the cast throws ClassCastException.
        return new ViewHolder(context);
    }

    class ViewHolder extends BaseHolder<GetUserFlowAssets.UserFlowAssets>{
        TextView invest_asgm_id;
        TextView invest_assignment_name;
        TextView transfer_Settlemen;
        TextView transfer_money;
        TextView transfer_rate;
        TextView transfer_date_due;
        TextView transfer_RemainingTime;
        RelativeLayout transfer_button;
        RelativeLayout transfer_i_button;
        TextView transfer_value_date;
        TextView Capital;
        LinearLayout ll_invest;
        public ViewHolder(Context context) {
            super(context);
        }

        @Override
        protected View initView() {
            // Every field that refreshView touches is assigned here, so refreshView depends on
            // initView having run first on the same holder.
            View view = View.inflate(context,R.layout.transfer_invest_item,null);
            ll_invest= (LinearLayout) view.findViewById(R.id.ll_invest);
            invest_assignment_name = (TextView) view.findViewById(R.id.invest_assignment_name);
            transfer_Settlemen = (TextView) view.findViewById(R.id.transfer_Settlemen);
            Capital = (TextView) view.findViewById(R.id.Capital);
            transfer_money = (TextView) view.findViewById(R.id.transfer_money);
            transfer_rate = (TextView) view.findViewById(R.id.transfer_rate);
            transfer_value_date = (TextView) view.findViewById(R.id.transfer_value_date);
            transfer_date_due = (TextView) view.findViewById(R.id.transfer_date_due);
            transfer_RemainingTime= (TextView) view.findViewById(R.id.transfer_RemainingTime);
            transfer_button = (RelativeLayout) view.findViewById(R.id.transfer_button);
            transfer_i_button = (RelativeLayout) view.findViewById(R.id.transfer_i_button);
            return view;
        }

        @Override
        protected void refreshView(final GetUserFlowAssets.UserFlowAssets data) {
            final String type = data.getIszr();
            // A reused holder may still have both buttons hidden from an earlier row with code
            // "0", so they are made visible again before the per-type branch decides.
            if (transfer_button.getVisibility()==View.GONE){
                transfer_button.setVisibility(View.VISIBLE);
            }
            if (transfer_i_button.getVisibility()==View.GONE){
                transfer_i_button.setVisibility(View.VISIBLE);
            }

            invest_assignment_name.setText(data.getName());
            // Amounts get a 元 suffix, the rate gets %, and the remaining period gets 天. For
            // example, a getRate() of "6.5" shows as "6.5%".
            Capital.setText(data.getZfe() + "元");
            transfer_money.setText(data.getKltfe() + "元");
            transfer_rate.setText(data.getRate() + "%");
            transfer_value_date.setText(data.getQxsj());
            transfer_date_due.setText(data.getJxsj());
            transfer_RemainingTime.setText(data.getSyrq()+"天");
            transfer_Settlemen.setText(data.getDqjs()+"元");
            // type is compared with equals called on it, so getIszr() must not return null. Code
            // "0" hides both buttons and sets no listeners. A code other than "0", "1" or "2"
            // leaves both buttons visible with whatever listeners they already had.
            if (type.equals("0")){
                transfer_button.setVisibility(View.GONE);
                transfer_i_button.setVisibility(View.GONE);
            }else if(type.equals("1")){
                // For "1" only transfer_button stays. Its click opens TransferDetailsActivity only
                // when Utils.getUserIsBank returns true; otherwise the tap does nothing.
                transfer_i_button.setVisibility(View.GONE);
                transfer_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean flag=Utils.getUserIsBank(context);
                        if (flag){
                            Intent intent = new Intent();
                            intent.putExtra("id", data.getId());
                            intent.putExtra("zctype", data.getZctype());
                            intent.putExtra("Kltfe", data.getKltfe());
                            intent.putExtra("Syrq", data.getSyrq());
                            intent.putExtra("dqsj", data.getJxsj());
                            // from is set to 4 only on the TransferDetailsActivity intents; the
                            // PledgeActivity intent carries no from extra.
                            intent.putExtra("from", 4);
                            intent.setClass(context, TransferDetailsActivity.class);
                            context.startActivity(intent);
                            ((IWantTransferActivity)context).finish();
                        }

                    }
                });
            }else if (type.equals("2")){
                // For "2" both buttons stay visible. transfer_button goes to
                // TransferDetailsActivity without checking getUserIsBank, while transfer_i_button
                // goes to PledgeActivity and does check it.
                transfer_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("id", data.getId());
                        intent.putExtra("zctype", data.getZctype());
                        intent.putExtra("Kltfe", data.getKltfe());
                        intent.putExtra("Syrq", data.getSyrq());
                        intent.putExtra("dqsj", data.getJxsj());
                        intent.putExtra("from", 4);
                        intent.setClass(context, TransferDetailsActivity.class);
                        context.startActivity(intent);
                        ((IWantTransferActivity)context).finish();
                    }
                });

                transfer_i_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean flag=Utils.getUserIsBank(context);
                        if (flag){
                            Intent intent = new Intent();
                            intent.putExtra("id", data.getId());
                            intent.putExtra("zctype", data.getZctype());
                            intent.putExtra("Kltfe", data.getKltfe());
                            intent.putExtra("Syrq", data.getSyrq());
                            intent.putExtra("dqsj", data.getJxsj());
                            intent.setClass(context, PledgeActivity.class);
                            context.startActivity(intent);
                            ((IWantTransferActivity)context).finish();
                        }
                    }
                });
            }


        }
    }
}
