/*
 * Renders investment products as rows with a badge, name, rate, term, remaining amount and either
 * a progress ring or a static image. refreshView sorts each ReProduct into one of two looks.
 * Financial state "2" with progress other than "100" gets the red styling and the
 * RoundProgressBar; everything else gets the grey styling and the pr_sq image. The badge text,
 * name, rate and term are chosen the same way in both looks.
 */
package com.prinerel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.prinerel.adapter.base.BaseHolder;
import com.prinerel.adapter.base.MyBaseAdapter;
import com.prinerel.goldserve.R;
import com.prinerel.model.ReProductList;
import com.prinerel.view.RoundProgressBar;

import java.util.List;

public class InvestListAdpter extends MyBaseAdapter<ReProductList.ReProduct> {

    private RadioButton inverst_rate;

    public InvestListAdpter(Context context, List<ReProductList.ReProduct> datas) {
        super(context, datas);
    }

    @Override
    protected BaseHolder<ReProductList.ReProduct> getHolder() {
        return new ViewHolder(context);
    }

    class ViewHolder extends BaseHolder<ReProductList.ReProduct> {
        TextView inverst_type;
        TextView number_name;
        TextView number_rate,list_sqb, number_date;
        TextView list_sykt,number_r;
        RoundProgressBar roundprogressbar;
        ImageView pr_sq;

        public ViewHolder(Context context) {
            super(context);
        }

        @Override
        protected void refreshView(ReProductList.ReProduct data) {
            // Calling equals on the constant keeps a null state or progress from throwing. With
            // state "2" and progress "40" the red branch runs, while progress "100" or any other
            // state falls to the grey branch.
            if ("2".equals(data.getFinancialState())  && !"100".equals(data.getProgressValue())){
                // Badge priority: a recommended product shows 热 whatever its type. Otherwise
                // proType "1" shows 押 and any other proType shows 转. equals is called on
                // getProType(), so it must not be null for a non-recommended product.
                if (data.getIsRecomond() == true){
                    inverst_type.setBackgroundResource(R.drawable.azy );
                    inverst_type.setText("热");
                }else{

                    if (data.getProType().equals("1")){
                        inverst_type.setBackgroundResource(R.drawable.azr );
                        inverst_type.setText("押");
                    }else{
                        inverst_type.setBackgroundResource(R.drawable.azr );
                        inverst_type.setText("转");
                    }
                }
                list_sqb.setBackgroundResource(R.drawable.ab);
                number_rate.setTextColor(context.getResources().getColor(R.color.red_dd3919));
                number_r.setTextColor(context.getResources().getColor(R.color.red_dd3919));
                // Both visibilities are set in each branch so a recycled row never shows the ring
                // and the image together.
                roundprogressbar.setVisibility(View.VISIBLE);
                pr_sq.setVisibility(View.GONE);
                // Integer.parseInt throws NumberFormatException unless getProgressValue() is a
                // plain integer string such as "40".
                roundprogressbar.setProgress(Integer.parseInt(data.getProgressValue()));
                roundprogressbar.setTextPecent(data.getProgressValue());
                // A remaining amount other than "0" has "00" appended before 元, so "5" displays as
                // "500元" while "0" displays as "0元". Only this branch turns the non-zero amount
                // red; the grey branch uses grey_999 for both cases.
                if(!"0".equals(data.getSurpseAmount())){
                    list_sykt.setText(data.getSurpseAmount()+"00"+"元");
                    list_sykt.setTextColor(context.getResources().getColor(R.color.red_dd3919));
                }else {
                    list_sykt.setText(data.getSurpseAmount()+"元");
                    list_sykt.setTextColor(context.getResources().getColor(R.color.grey_999));
                }
            }else{
                if (data.getIsRecomond() == true){
                    inverst_type.setBackgroundResource(R.drawable.asq  );
                    inverst_type.setText("热");
                }else{

                    if (data.getProType().equals("1")){
                        inverst_type.setBackgroundResource(R.drawable.asq  );
                        inverst_type.setText("押");
                    }else{
                        inverst_type.setBackgroundResource(R.drawable.asq);
                        inverst_type.setText("转");
                    }
                }
                list_sqb.setBackgroundResource(R.drawable.asq  );
                pr_sq.setVisibility(View.VISIBLE);
                roundprogressbar.setVisibility(View.GONE);
                number_rate.setTextColor(context.getResources().getColor(R.color.gray_666));
                number_r.setTextColor(context.getResources().getColor(R.color.gray_666));
                if(!"0".equals(data.getSurpseAmount())){
                    list_sykt.setText(data.getSurpseAmount()+"00"+"元");
                    list_sykt.setTextColor(context.getResources().getColor(R.color.grey_999));
                }else{
                    list_sykt.setText(data.getSurpseAmount()+"元");
                    list_sykt.setTextColor(context.getResources().getColor(R.color.grey_999));
                }

            }




            // These three fields are shared by both looks, so they are filled after the branch.
            number_name.setText(data.getTitle());
            number_rate.setText(data.getProductRate());
            number_date.setText(data.getProductDeadline() + "天");

        }

        @Override
        protected View initView() {
            // Every field that refreshView touches is assigned here, so refreshView depends on
            // initView having run first on the same holder.
            View view = View.inflate(context, R.layout.list_inverst_item, null);
            inverst_type = (TextView) view.findViewById(R.id.inverst_type);
            number_name = (TextView) view.findViewById(R.id.number_name);
            number_rate = (TextView) view.findViewById(R.id.number_rate);
            number_date = (TextView) view.findViewById(R.id.number_date);
            list_sykt = (TextView) view.findViewById(R.id.list_sykt);
            list_sqb = (TextView) view.findViewById(R.id.list_sqb);
            roundprogressbar = (RoundProgressBar) view.findViewById(R.id.roundprogressbar);
            pr_sq = (ImageView) view.findViewById(R.id.pr_sq);
            number_r = (TextView) view.findViewById(R.id.number_r);
            return view;
        }
    }
}
