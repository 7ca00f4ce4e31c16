/*
 * Shows a titled dialog that lists ManageBankCardData entries through a DialogBankCardAdapter.
 * When a row is tapped, its id, cast to int, goes to a callback set with setonClick, and then the
 * dialog closes. The views are built in init, which each constructor runs once the fields are set.
 */
package com.prinerel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.prinerel.adapter.DialogBankCardAdapter;
import com.prinerel.goldserve.R;
import com.prinerel.model.ManageBankCardData;

import java.util.List;

public class ListViewDialog extends Dialog {
	
    private Context mContext;
    private List<ManageBankCardData> mManageBankCardList;
    private String[] mStrs;
    private String mTitle;
    private ICallBack iback;
    
    public ListViewDialog(Context context, String title, List<ManageBankCardData> list){
        super(context, R.style.MyDialogStyleTop);
        this.mContext = context;
        this.mManageBankCardList = list;
        this.mTitle = title;
        init();
    }

	/**
	 * The theme argument is not used. This form sets no list or title, so the adapter is given a
	 * null list and the title is null.
	 */
	public ListViewDialog(Context context, int theme) {
		super(context, R.style.TextDialog);
		this.mContext = context;
		init();
	}
	
	private void init(){
        View v = LayoutInflater.from(mContext).inflate(R.layout.t_listdialog_car, null);
        
        TextView mTVTitle = (TextView) v.findViewById(R.id.tvtitle);
        ListView mLV = (ListView) v.findViewById(R.id.lv);
        
        DialogBankCardAdapter mEditBankCardAdapter = new DialogBankCardAdapter(mContext, mManageBankCardList);
        mLV.setAdapter(mEditBankCardAdapter);
        
        mTVTitle.setText(mTitle);
        
        mLV.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The index is whatever row id DialogBankCardAdapter reports for the tapped row.
				// setonClick must be called before any row is tapped.
				iback.onCallBack((int) arg3);
				ListViewDialog.this.dismiss();
			}
        	
        });
        this.setCanceledOnTouchOutside(true);
        this.setContentView(v);
	}
    
    public void setonClick(ICallBack iBack)
    {
        iback = iBack;
    }

    public interface ICallBack {
        void onCallBack(int index);
    }
	
}
