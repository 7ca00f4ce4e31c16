/*
 * Binds NewHelpProductData items to an Android list view, inflating one item_new_help row per item
 * and showing its title. setList is shared by the constructor and refresh and turns a null list
 * into an empty one, so the adapter starts with zero rows rather than no list. refresh pairs
 * setList with notifyDataSetChanged to redraw. getView caches the row's TextView in a holder
 * attached as the view tag, and recycled rows take the holder back from that tag instead of
 * searching the layout again.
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

public class NewHelpSecurityAdapter extends BaseAdapter {
    private Context context;
    /**
     * Public and the same object the caller passed, not a copy; changes made through it or through
     * getList need a refresh call to appear.
     */
    public List<NewHelpProductData> mNewHelpSecurityList;

    public NewHelpSecurityAdapter(Context context, List<NewHelpProductData> mNewHelpSecurityList) {
        this.context = context;
        this.setList(mNewHelpSecurityList);
    }

    public List<NewHelpProductData> getList() {
        return mNewHelpSecurityList;
    }

    public void refresh(List<NewHelpProductData> mNewHelpSecurityList) {
        setList(mNewHelpSecurityList);
        notifyDataSetChanged();
    }

    public void setList(List<NewHelpProductData> mNewHelpSecurityList) {
        if (mNewHelpSecurityList == null) {
            this.mNewHelpSecurityList = new ArrayList<>();
        } else {
            this.mNewHelpSecurityList = mNewHelpSecurityList;
        }
    }

    @Override
    public int getCount() {
        return mNewHelpSecurityList==null?0:mNewHelpSecurityList.size();
    }

    @Override
    public Object getItem(int position) {
        return mNewHelpSecurityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        viewHolder mViewHolder;
        if (convertView == null) {
            // No parent is passed to inflate, so the row is not attached here; the list view adds
            // the returned row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_new_help, null);
            mViewHolder = new viewHolder();
            mViewHolder.mTvNewHelpSecurity = (TextView) convertView.findViewById(R.id.tv_new_help);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (viewHolder) convertView.getTag();
        }
        mViewHolder.mTvNewHelpSecurity.setText(mNewHelpSecurityList.get(position).getTitle());
        // Rows alternate by position: even positions such as 0 and 2 get grey_f1f1f1, odd ones
        // such as 1 and 3 get white_fafafa. The colour is reapplied on each bind since recycled
        // rows carry their previous colour.
        if (position % 2 != 0) {
            mViewHolder.mTvNewHelpSecurity.setBackgroundColor(context.getResources().getColor(R.color.white_fafafa));
        } else {
            mViewHolder.mTvNewHelpSecurity.setBackgroundColor(context.getResources().getColor(R.color.grey_f1f1f1));
        }
        return convertView;

    }

    class viewHolder {
        TextView mTvNewHelpSecurity;
    }
}
