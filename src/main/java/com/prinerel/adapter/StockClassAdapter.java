/*
 * Feeds a list widget one row per StockInfoData, showing its title in a single TextView over
 * alternating background colours. The list is supplied at construction or through refresh, which
 * swaps it in via setList and then asks the widget to redraw. getView reuses recycled rows through
 * a holder kept in the view tag, so the layout is inflated only when no row is handed back.
 */
package com.prinerel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinerel.goldserve.R;
import com.prinerel.model.StockInfoData;

import java.util.ArrayList;
import java.util.List;

public class StockClassAdapter extends BaseAdapter{
    private Context context;
    private List<StockInfoData> mStockClassList;

    public StockClassAdapter(Context context, List<StockInfoData> entityList){
        this.context = context;
        setList(entityList);
    }

    public List<StockInfoData> getList(){
        return mStockClassList;
    }

    public void refresh(List<StockInfoData> list){
        setList(list);
        notifyDataSetChanged();
    }

    /**
     * A null list is replaced by a new empty one, so the field is non-null after every call and
     * getItem and getView never see null. A non-null list is stored by reference, so changes made
     * to it elsewhere appear only after refresh or another notifyDataSetChanged.
     */
    public void setList(List<StockInfoData> list){
        if (list == null){
            list = new ArrayList<StockInfoData>();
        }
        mStockClassList = list;
    }

    @Override
    public int getCount() {
        return mStockClassList == null ? 0:mStockClassList.size();
    }

    @Override
    public Object getItem(int i) {
        return mStockClassList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        viewHolder mViewHolder = null;
        if (view == null){
            view = LayoutInflater.from(context).inflate(R.layout.item_trust_class,null);
            mViewHolder = new viewHolder();
            mViewHolder.mTvStockClass = (TextView) view.findViewById(R.id.tv_trust_class);
            view.setTag(mViewHolder);
        }else{
            // The cast holds only because every view this adapter hands out gets its viewHolder
            // tag in the branch above.
            mViewHolder = (viewHolder) view.getTag();
        }
        mViewHolder.mTvStockClass.setText(mStockClassList.get(i).getTitle());
        // Odd positions get white_fafafa and even ones grey_f1f1f1, so rows 0, 1, 2 show grey,
        // white, grey. Both branches set a colour, so a recycled row never keeps its old
        // background.
        if (i % 2 != 0){
            mViewHolder.mTvStockClass.setBackgroundColor(context.getResources().getColor(R.color.white_fafafa));
        }else{
            mViewHolder.mTvStockClass.setBackgroundColor(context.getResources().getColor(R.color.grey_f1f1f1));
        }
        return view;
    }

    class viewHolder{
        TextView mTvStockClass;
    }
}
