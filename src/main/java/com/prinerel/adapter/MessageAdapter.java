/*
 * Shows one row per NewsLx type name and marks the selected row with red text and a red underline;
 * all other rows get black_444 text and a white line. setSelectedPosition only stores the index
 * that getView reads. A caller must also trigger notifyDataSetChanged, or otherwise redraw, before
 * the highlight moves.
 */
package com.prinerel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinerel.goldserve.R;
import com.prinerel.model.NewsLx;

import java.util.ArrayList;

public class MessageAdapter extends BaseAdapter {

    /** 选中的条目的位置 */
    int mPosition = 0;

    // 组项显示的内容
    String[] mGroupNameArr;

    /**
     * Kept by reference with no null substitute, so getCount and getItem call it directly and need
     * a non-null list.
     */
    private ArrayList<NewsLx> tmodel;

    Context mContext;

    /**
     * 构造方法
     *
     * @param context
     * 上下文
     */
    public MessageAdapter(Context context, ArrayList<NewsLx> taskmodel) {
        this.mContext = context;
        this.tmodel = taskmodel;
    }

    @Override
    public int getCount() {
        return tmodel.size();
    }

    @Override
    public Object getItem(int position) {
        return tmodel.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.message_item_layout, null);
            viewHolder.groupName = (TextView) convertView
                    .findViewById(R.id.group_textView);
            viewHolder.line=convertView.findViewById(R.id.line_message);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.groupName.setText(tmodel.get(position).getTypename());
        // Both colours are set in each branch so a recycled row loses the selected look. With
        // mPosition at its initial 0, the first row starts highlighted.
        if (mPosition == position) {
            viewHolder.groupName.setTextColor(mContext.getResources().getColor(R.color.red_dd3919));
            viewHolder.line.setBackgroundColor(mContext.getResources().getColor(R.color.red_dd3919));
        }else{
            viewHolder.groupName.setTextColor(mContext.getResources().getColor(R.color.black_444));
            viewHolder.line.setBackgroundColor(mContext.getResources().getColor(R.color.white_ffffff));
        }
        return convertView;
    }

    /** 设置选中的条目 */
    public void setSelectedPosition(int position) {
        // There is no bounds check: a position beyond the list simply highlights no row.
        mPosition = position;
    }

    static class ViewHolder {

        TextView  groupName;
        View line;
    }
}
