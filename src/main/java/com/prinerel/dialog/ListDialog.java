/*
 * Builds a titled list dialog from either a List or a String array and wraps each string in a
 * one-key map for a SimpleAdapter. The tapped row's index goes to a callback set with setonClick,
 * and then the dialog closes itself. All views are built in init, which each constructor calls
 * after storing its inputs, so the fields must be set first.
 */
package com.prinerel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.prinerel.goldserve.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListDialog extends Dialog
{

    private Context mContext;
    private List mList;
    private String[] mStrs;
    private String mTitle;
    private ICallBack iback;

    public ListDialog(Context context, String title, List list)
    {
        super(context, R.style.MyDialogStyleTop);
        this.mContext = context;
        this.mList = list;
        this.mTitle = title;
        init();
    }

    public ListDialog(Context context, String title, String[] strs)
    {
        super(context, R.style.MyDialogStyleTop);
        this.mContext = context;
        this.mStrs = strs;
        this.mTitle = title;
        init();
    }

    /**
     * The theme argument is not used, and the dialog takes the TextDialog style. With no title or
     * items, it shows an empty list under a null title.
     */
    public ListDialog(Context context, int theme)
    {
        super(context, R.style.TextDialog);
        this.mContext = context;
        init();
    }

    private void init()
    {
        View v = LayoutInflater.from(mContext).inflate(R.layout.t_listdialog, null);

        TextView mTVTitle = (TextView) v.findViewById(R.id.tvtitle);
        ListView mLV = (ListView) v.findViewById(R.id.lv);

        // Each row map holds its text under the key "Text", which the adapter binds into the
        // tvname view of the item layout.
        String[] from = { "Text" };
        int[] to = { R.id.tvname };
        List<Map<String,?>> list = new ArrayList<Map<String,?>>();

        mTVTitle.setText(mTitle);

        // The List wins when it is non-empty. Its items are shown only if the first one is a
        // String, so a list of other objects gives an empty dialog and does not fall back to
        // mStrs.
        if (mList != null && mList.size() > 0)
        {
            if (mList.get(0) instanceof String)
            {
                for (int i = 0; i < mList.size(); i++)
                {
                    Map<String,String> m = new HashMap<String,String>();
                    m.put("Text", (String) mList.get(i));
                    list.add(m);
                }
            }
        }
        else if (mStrs != null && mStrs.length > 0)
        {
            for (int i = 0; i < mStrs.length; i++)
            {
                Map<String,String> m = new HashMap<String,String>();
                m.put("Text", mStrs[i]);
                list.add(m);
            }
        }

        SimpleAdapter adapter = new SimpleAdapter(mContext, list, R.layout.t_listdialog_item, from, to);

        mLV.setAdapter(adapter);
        mLV.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
            {
                // For a SimpleAdapter the row id equals the position, so the callback gets the
                // index into the given list or array. setonClick must have been called before any
                // row is tapped.
                iback.onCallBack((int) arg3);
                ListDialog.this.dismiss();
            }
        });
        this.setCanceledOnTouchOutside(true);
        this.setContentView(v);
    }

    public void setonClick(ICallBack iBack)
    {
        iback = iBack;
    }

    public interface ICallBack
    {
        void onCallBack(int index);
    }
}
