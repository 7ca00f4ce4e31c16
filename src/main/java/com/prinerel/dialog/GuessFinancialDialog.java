/*
 * Dialog that shows the amount from GetBalanceModel.getFinancial; confirming passes that same
 * string to IGuessClick and then cancels the dialog.
 */
package com.prinerel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.prinerel.goldserve.R;
import com.prinerel.model.GetBalanceModel;

/**
 * 领取体验金弹框
 */
public class GuessFinancialDialog extends Dialog {

	private Context mContext;
	private GetBalanceModel mData;
	private IGuessClick iClick;
	
    public GuessFinancialDialog(Context context, GetBalanceModel data, IGuessClick ig) {
        super(context, R.style.MyDialogStyleTop);
		this.mContext = context;
		this.mData = data;
        this.iClick = ig;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
    	
    	setContentView(R.layout.dialog_guess_financial);
    	((TextView)findViewById(R.id.tvmoney)).setText("领"+mData.getFinancial()+"元体验金\n涨跌收益全归您");
    	
    	findViewById(R.id.btconfirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The callback runs before cancel, so the listener gets the amount while the
				// dialog is still showing.
				iClick.onClickConfirm(mData.getFinancial());
				GuessFinancialDialog.this.cancel();
			}
		});
    	
    }
	
	/**
	 * Receives the offered amount exactly as the model supplied it.
	 */
	public interface IGuessClick{
        void onClickConfirm(String financial);
    }

}
