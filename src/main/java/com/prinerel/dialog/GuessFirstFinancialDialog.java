/*
 * Shows a top-styled dialog that advertises a first-deposit bonus from a GetBalanceModel. The
 * title shows the bonus multiple, a worked example for a 5000 deposit shows the bonus and the
 * total, and another line shows the cap. The confirm button hands the model's financial value to
 * the caller's IGuessClick and then closes the dialog.
 */
package com.prinerel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.prinerel.goldserve.R;
import com.prinerel.model.GetBalanceModel;

public class GuessFirstFinancialDialog extends Dialog
{
    private Context mContext;
    private GetBalanceModel mData;
    private IGuessClick iClick;

    /**
     * The views are built in onCreate, so data is read only once the dialog is shown, and iclick
     * must be non-null before the button is tapped.
     */
    public GuessFirstFinancialDialog(Context context, GetBalanceModel data, IGuessClick iclick)
    {
        super(context, R.style.MyDialogStyleTop);
        this.mContext = context;
        this.mData = data;
        this.iClick = iclick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView()
    {
        setContentView(R.layout.dialog_first_financial);
        ((TextView)findViewById(R.id.ftextbs)).setText("首次充值竞猜\n送" + mData.getMultiple() + "倍体验金");
        TextView tvmoney = (TextView)findViewById(R.id.ftextgz);
        // Falls back to 10 when the multiple text can't be parsed as a float.
        float multiple = 10;//默认10倍
        try
        {
            multiple = Float.parseFloat(mData.getMultiple());
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
        }
        // A zero multiple leaves the layout's own text. Otherwise, multiple 2.5 gives a bonus of
        // (int)12500 and a total of (int)(12500 + 5000) = 17500.
        if(multiple != 0)
        {
            tvmoney.setText("如充值本金5000元\n则赠送体验金" + (int)(5000 * multiple) + "元，实际投资金额" + (int)(5000 * multiple + 5000)
                    + "元");
        }
        TextView fzdz = (TextView)findViewById(R.id.ftextzd);
        fzdz.setText("（" + mData.getMaxamount() + "元封顶）");
        findViewById(R.id.fbtn).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                iClick.onClickConfirm(mData.getFinancial());
                cancel();
            }
        });
    }

    public interface IGuessClick
    {
        void onClickConfirm(String guessid);
    }

}
