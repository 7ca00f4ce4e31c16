/*
 * Shows a top-styled dialog holding a single bitmap. Tapping the image runs the caller's
 * IGuessClick and closes the dialog, while tapping the exit view just closes it.
 */
package com.prinerel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prinerel.goldserve.R;
import com.prinerel.model.GetBalanceModel;

public class PromotionDialog extends Dialog
{
    private Context mContext;
    private GetBalanceModel mData;
    private IGuessClick iClick;
    private Bitmap bm;
    private RelativeLayout imageRl;
    private ImageView imageaad;
    private Button lijiyaoq;

    /**
     * The views are built in onCreate, so the bitmap appears only once the caller shows the
     * dialog. iclick must be non-null before the image is tapped.
     */
    public PromotionDialog(Context context, Bitmap bm, IGuessClick iclick)
    {
        super(context, R.style.MyDialogStyleTop);
        this.mContext = context;
        this.bm = bm;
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
        setContentView(R.layout.dialog_promotions);
        imageRl = (RelativeLayout)findViewById(R.id.imageRl);
        imageaad = (ImageView)findViewById(R.id.imageaad);
        imageaad.setImageBitmap(bm);
        findViewById(R.id.exti).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(true);
            }
        });
        // The callback runs before the dialog closes.
        imageaad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iClick.onClickConfirm();
                dismiss(true);
            }
        });
    }

    /**
     * Both click handlers close through this method, because the no-argument dismiss() below is
     * overridden to do nothing.
     */
    public void dismiss(Boolean DIS) { // 要用这个去取消dialog
        if(DIS)
            super.dismiss();
    }
    // 不能使用这个了
    @Override
    public void dismiss() {
    }
    public interface IGuessClick
    {
        void onClickConfirm();
    }

}
