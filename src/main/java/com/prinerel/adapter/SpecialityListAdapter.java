/*
 * Adapts Product items for a list view by handing MyBaseAdapter a fresh ViewHolder for each row.
 * Each holder inflates list_speciality_item in initView and binds a Product in refreshView. The
 * holder's fields are filled by initView, so refreshView can only run on a holder whose initView
 * has already run.
 */
package com.prinerel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.prinerel.adapter.base.BaseHolder;
import com.prinerel.adapter.base.MyBaseAdapter;
import com.prinerel.goldserve.R;
import com.prinerel.model.ReAppStart.Tmodel.Product;
import com.prinerel.view.RoundProgressBar;

import java.util.List;

public class SpecialityListAdapter extends MyBaseAdapter<Product> {

    public SpecialityListAdapter(Context context, List<Product> datas) {
        super(context, datas);
    }

    @Override
    protected BaseHolder<Product> getHolder() {
        // The context used here is the field inherited from MyBaseAdapter, given to the holder so
        // it can inflate its layout.
        return new ViewHolder(context);
    }
    class ViewHolder extends BaseHolder<Product>{
        TextView bondName;
        TextView bondDate;
        TextView bondRate;
        RoundProgressBar bondProgressbar;
        TextView new_name,buy_now;
        public ViewHolder(Context context) {
            super(context);
        }

        @Override
        protected void refreshView(Product data) {
            bondName.setText(data.getTitle());
            bondDate.setText(data.getProductDeadline());
            bondRate.setText(data.getProductRate());
            // The progress text must be a plain integer: "45" sets progress 45 and percent text
            // "45", while "45.5" or null makes Integer.parseInt throw.
            bondProgressbar.setProgress(Integer.parseInt(data.getProgressNum()));
            bondProgressbar.setTextPecent(data.getProgressNum());
            // Only a product type of exactly "-1" shows new_name. Any other value hides it with
            // GONE, which also clears the label from a reused row. A null type throws here.
            if(data.getProType().equals("-1")){
                new_name.setVisibility(View.VISIBLE);
            }else{
                new_name.setVisibility(View.GONE);
            }
        }

        @Override
        protected View initView() {
            View view = View.inflate(context, R.layout.list_speciality_item,null);
            bondName = (TextView) view.findViewById(R.id.number_name);
            bondDate = (TextView) view.findViewById(R.id.number_date);
            bondRate = (TextView) view.findViewById(R.id.number_rate);
            bondProgressbar  = (RoundProgressBar) view.findViewById(R.id.roundprogressbar1);
            new_name = (TextView) view.findViewById(R.id.new_name);
            buy_now = (TextView) view.findViewById(R.id.buy_now);
            return view;
        }
    }
}
