/*
 * Banner header filled by its caller. setData takes the banner list, builds the indicator dots and
 * a BannerItemAdapter, and ties page changes to the dots. While attached, a java.util.Timer posts
 * message 2 every 8 seconds to handler, which advances the pager to the page after the current
 * one. Attaching creates the timer but schedules only once an adapter exists; detaching cancels it
 * and drops pending moves.
 */
package com.cynora.yp.module.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynora.yp.R;
import com.cynora.yp.bean.Banner;
import com.cynora.yp.module.common.adapter.BannerItemAdapter;
import com.cynora.yp.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HeaderBannerView extends LinearLayout implements View.OnClickListener {

    private ViewPager mViewPager;
    private TextView mTvTitle;
    private RelativeLayout mLayoutBg;
    private LinearLayout mLayoutPoint;
    private BannerItemAdapter adapter;
    private List<Banner> banners = new ArrayList<>();
    /**
     * Next page index, written on the timer thread and read by handler.
     */
    private int vp_index;
    private Timer timer;
    private ImageView[] indicator_imgs;//指示点数组
    final Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    mViewPager.setCurrentItem(vp_index, true);
                    break;

            }
        }

    };

    public HeaderBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HeaderBannerView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.headview_banner, this);
        mViewPager = (ViewPager) view.findViewById(R.id.viewpager);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mLayoutPoint = (LinearLayout) view.findViewById(R.id.llyt_point);
        mLayoutBg = (RelativeLayout) view.findViewById(R.id.layout_bg);
        // The height is screen width × 100 / 246 in whole pixels, e.g. 720 px wide gives 292 px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, DeviceUtil.getWidth(getContext()) * 100 / 246);
        mLayoutBg.setLayoutParams(layoutParams);
    }

    private void initPoint(int size) {
        //往线性布局里面填充小点
        mLayoutPoint.removeAllViews();
        //依据自定义图片标注所需小标，进行遍历处理
        indicator_imgs = new ImageView[size];
        for (int i = 0; i < indicator_imgs.length; i++) {
            //初始化imgview并设置参数
            ImageView imgView = new ImageView(getContext());
            // Dot size and margins are raw pixels: 16 px squares with 8 px on each side and 16 px
            // above and below.
            LinearLayout.LayoutParams params_linear = new LinearLayout.LayoutParams(16, 16);
            //设置小点之间的间隔
            params_linear.setMargins(8, 16, 8, 16);
            imgView.setLayoutParams(params_linear);

            indicator_imgs[i] = imgView;

            // Dot 0 starts highlighted to match the pager's first page.
            if (i == 0) {
                indicator_imgs[i].setBackgroundResource(R.drawable.circle_solid_appcolor);
            } else {
                indicator_imgs[i].setBackgroundResource(R.drawable.circle_solid_whitebg);
            }
            mLayoutPoint.addView(indicator_imgs[i]);
        }
    }

    public void setData(List<Banner> tempBanner) {
        // The caller's list is kept by reference and shared with the adapter, so it must not be
        // null, and later changes to it affect both.
        banners = tempBanner;
        initPoint(banners.size());
        adapter = new BannerItemAdapter(getContext(), banners);
        mViewPager.setAdapter(adapter);
        mViewPager.setOnPageChangeListener(new ViewPageChangeListener());
        // While attached, each call adds another repeating task to the timer. The first advance
        // comes after 8 s, then every 8 s.
        if (timer != null) {
            scheduleAutoScroll();
        }
    }

    private void scheduleAutoScroll() {
        timer.schedule(new TimerTask() {
            @Override
            public void run() { // 切换下一页
                Message message = new Message();
                message.what = 2;
                // Runs on the timer thread: it reads the current page, stores current + 1 and
                // leaves the actual move to handler.
                vp_index = mViewPager.getCurrentItem();
                vp_index++;

                handler.sendMessage(message);
            }
        }, 8000, 8000);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a newly created timer gets a task here; with no adapter yet, setData adds the task
        // once data arrives.
        if (timer == null) {
            timer = new Timer();
            if (adapter != null) {
                scheduleAutoScroll();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the timer so no further ticks occur, then removes message 2 so a move already
        // posted is dropped.
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        handler.removeMessages(2);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 修改指示器图片
     */
    private void changePointBj(int pos) {
        for (int i = 0; i < mLayoutPoint.getChildCount(); i++) {
            ImageView imageView = (ImageView) mLayoutPoint.getChildAt(i);
            if (imageView != null) {
                if (i == pos) {
                    imageView.setBackgroundResource(R.drawable.circle_solid_appcolor);
                } else {
                    imageView.setBackgroundResource(R.drawable.circle_solid_whitebg);
                }
            }

        }
    }

    private class ViewPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            // Folds the page position into the dot range: with 4 banners, position 6 highlights
            // dot 2.
            changePointBj(position % banners.size());
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }
}
