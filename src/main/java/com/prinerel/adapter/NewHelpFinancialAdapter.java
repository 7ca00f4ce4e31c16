/*
 * Feeds NewHelpProductData items to an Android list view, one row per item showing its title on a
 * striped background. The constructor and refresh both store the list through setList, which swaps
 * a null list for an empty one. refresh also calls notifyDataSetChanged so the attached view asks
 * for rows again. getView inflates item_new_help only when no recycled row is offered; otherwise
 * it reuses the holder kept in the row's tag, so the TextView lookup runs once per inflated row.
 */
package com.prinerel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinerel.goldserve.R;
import com.prinerel.model.NewHelpProductData;

import java.util.ArrayList;
import java.util.List;

public class NewHelpFinancialAdapter extends BaseAdapter {
    private Context context;
    /**
     * Public and stored by reference, not copied, so edits made to it or through getList show only
     * after refresh or another notifyDataSetChanged.
     */
    public List<NewHelpProductData> mNewHelpFinancialList;

    public NewHelpFinancialAdapter(Context context, List<NewHelpProductData> mNewHelpFinancialList) {
        this.context = context;
        this.setList(mNewHelpFinancialList);
    }

    public List<NewHelpProductData> getList() {
        return mNewHelpFinancialList;
    }

    public void refresh(List<NewHelpProductData> mNewHelpFinancialList) {
        setList(mNewHelpFinancialList);
        notifyDataSetChanged();
    }

    public void setList(List<NewHelpProductData> mNewHelpFinancialList) {
        if (mNewHelpFinancialList == null) {
            this.mNewHelpFinancialList = new ArrayList<>();
        } else {
            this.mNewHelpFinancialList = mNewHelpFinancialList;
        }
    }

    @Override
    public int getCount() {
        return mNewHelpFinancialList==null?0:mNewHelpFinancialList.size();
    }

    @Override
    public Object getItem(int position) {
        return mNewHelpFinancialList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        viewHolder mViewHolder;
        // A recycled row can be cast back to this holder because the adapter has a single row type
        // and every row it inflates gets one in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_new_help, null);
            mViewHolder = new viewHolder();
            mViewHolder.mTvNewHelpFinancial = (TextView) convertView.findViewById(R.id.tv_new_help);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (viewHolder) convertView.getTag();
        }
        mViewHolder.mTvNewHelpFinancial.setText(mNewHelpFinancialList.get(position).getTitle());
        // Odd positions get white_fafafa and even ones grey_f1f1f1, so rows 0, 1, 2 come out grey,
        // white, grey. The colour is set on every call because a recycled row keeps the colour of
        // whatever position it showed last.
        if (position % 2 != 0) {
            mViewHolder.mTvNewHelpFinancial.setBackgroundColor(context.getResources().getColor(R.color.white_fafafa));
        } else {
            mViewHolder.mTvNewHelpFinancial.setBackgroundColor(context.getResources().getColor(R.color.grey_f1f1f1));
        }
        return convertView;

    }

    class viewHolder {
        TextView mTvNewHelpFinancial;
    }
}
