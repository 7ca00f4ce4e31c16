/*
 * Shows a four-page intro pager whose start button appears only on the last page. Tapping the
 * button saves "is_user_guide_showed" as true and opens MainActivity. On creation the screen also
 * shows a two-button notification prompt: declining stops push through JPushInterface.stopPush,
 * and accepting only dismisses it.
 */
package com.prinerel.goldserve;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import cn.jpush.android.api.JPushInterface;

import com.prinerel.adapter.ViewPagerG;
import com.prinerel.dialog.DoubleBtnDialog;
import com.prinerel.mgr.BaseActivity;
import com.prinerel.model.Banners;
import com.prinerel.utils.PrefUtils;

import java.util.ArrayList;

/**
 * 用户引导界面界面
 */
public class GuideActivity extends BaseActivity
{
    private ViewPager vpGuide;
    private Button btnStart;
    private ArrayList<Banners> mlist = new ArrayList<Banners>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // 取消标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_guide);
        vpGuide = (ViewPager) findViewById(R.id.vp_guide);
        btnStart = (Button) findViewById(R.id.btn_start);

        //进入主页面
        btnStart.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The flag is saved before MainActivity starts and this screen finishes.
                PrefUtils.setBoolean(GuideActivity.this, "is_user_guide_showed",
                        true);
                startActivity(new Intent(GuideActivity.this, MainActivity.class));

                finish();
            }
        });

        // 数据源
        mlist.add(new Banners(R.drawable.gone));
        mlist.add(new Banners(R.drawable.gtwo));
        mlist.add(new Banners(R.drawable.gthree));
        mlist.add(new Banners(R.drawable.gfour));
        // Pages appear in list order. onPageSelected compares against mlist.size() - 1, so the
        // button follows whichever page is last.
        ViewPagerG adapter = new ViewPagerG(this, mlist);
        vpGuide.setAdapter(adapter);
        // The listener only fires on page changes, so on the first page the button keeps its
        // visibility from the layout.
        vpGuide.setOnPageChangeListener(new GuidePageListener());
        setDialog();
    }

    /**
     * The prompt is shown every time this screen is created. Only the negative button changes
     * anything.
     */
    private void setDialog(){

            final DoubleBtnDialog btnDialog = new DoubleBtnDialog(this);
            String title = "“示例应用”想给您发送推送通知";
            String content = "“通知”可能包含提醒、声音和图标标记。这些可以在“设置”中配置。";
            btnDialog.setText(title, content);
            btnDialog.setPositiveButton("好", new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    btnDialog.dismiss();
                }
            });
            btnDialog.setNegativeButton("不允许", new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    //调用JPushInterface.stopPush(context)停止推送服务
                    JPushInterface.stopPush(getApplicationContext());
                    btnDialog.dismiss();
                }
            });
            btnDialog.show();


    }
    class GuidePageListener implements ViewPager.OnPageChangeListener
    {

        @Override
        public void onPageScrollStateChanged(int state)
        {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {
        }

        /**
         * With four pages, position 3 shows the button and every other position hides it.
         * INVISIBLE keeps its layout space.
         */
        @Override
        public void onPageSelected(int position)
        {
            // 如果是最后一个页面，则显示开始体验按钮
            if (position == mlist.size() - 1)
            {
                btnStart.setVisibility(View.VISIBLE);
            }
            else
            {
                btnStart.setVisibility(View.INVISIBLE);
            }
        }

    }
}
