/*
 * Supplies an Android list view with one item_new_help row per NewHelpProductData, showing the
 * item's title with alternating row colours. setList, used by the constructor and by refresh,
 * keeps the caller's list or an empty one when given null. refresh then tells the view the data
 * changed so rows are rebuilt. getView reuses recycled rows through a holder stored as the row's
 * tag, so the title TextView is looked up only when a row is first inflated.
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

public class NewHelpProductAdapter extends BaseAdapter {
    private Context context;
    /**
     * Public and held as the caller's own list object, so outside changes to it need refresh or
     * notifyDataSetChanged before the view reflects them.
     */
    public List<NewHelpProductData> mNewHelpProductList;

    public NewHelpProductAdapter(Context context, List<NewHelpProductData> mNewHelpProductList) {
        this.context = context;
        this.setList(mNewHelpProductList);
    }

    public List<NewHelpProductData> getList() {
        return mNewHelpProductList;
    }

    public void refresh(List<NewHelpProductData> mNewHelpProductList) {
        setList(mNewHelpProductList);
        notifyDataSetChanged();
    }

    public void setList(List<NewHelpProductData> mNewHelpProductList) {
        if (mNewHelpProductList == null) {
            this.mNewHelpProductList = new ArrayList<>();
        } else {
            this.mNewHelpProductList = mNewHelpProductList;
        }
    }

    @Override
    public int getCount() {
        return mNewHelpProductList==null?0:mNewHelpProductList.size();
    }

    @Override
    public Object getItem(int position) {
        return mNewHelpProductList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so the same item gets a new id whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        viewHolder mViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_new_help, null);
            mViewHolder = new viewHolder();
            mViewHolder.mTvNewHelpProduct = (TextView) convertView.findViewById(R.id.tv_new_help);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (viewHolder) convertView.getTag();
        }
        mViewHolder.mTvNewHelpProduct.setText(mNewHelpProductList.get(position).getTitle());
        // The parity of the position picks the colour: position 3 is odd and gets white_fafafa,
        // position 4 gets grey_f1f1f1. Both branches set a colour so a reused row never keeps its
        // old stripe.
        if (position % 2 != 0) {
            mViewHolder.mTvNewHelpProduct.setBackgroundColor(context.getResources().getColor(R.color.white_fafafa));
        } else {
            mViewHolder.mTvNewHelpProduct.setBackgroundColor(context.getResources().getColor(R.color.grey_f1f1f1));
        }
        return convertView;

    }

    class viewHolder {
        TextView mTvNewHelpProduct;
    }
}
