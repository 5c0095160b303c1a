/*
 * Header banner that fetches advertisement banners for a city, pages through them in a ViewPager
 * with indicator dots, and advances every 8 seconds while attached. initView inflates the layout
 * and starts getData. Its response callback refills banners; onFinish may prepend the company
 * banner, then either hides the banner area or calls setData to build the dots and the adapter. A
 * java.util.Timer created in onAttachedToWindow posts message 2 to handler, which moves the pager.
 * onDetachedFromWindow cancels the timer and drops pending moves.
 */
package com.cynora.yp.module.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynora.yp.R;
import com.cynora.yp.bean.Banner;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.common.adapter.BannerItemAdapter;
import com.cynora.yp.module.controller.CommonController;
import com.cynora.yp.network.api.HttpUtil;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.util.AppUtil;
import com.cynora.yp.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HeadBannerView extends LinearLayout implements View.OnClickListener {

    private ViewPager mViewPager;
    private TextView mTvTitle;
    private RelativeLayout mLayoutBg;
    private LinearLayout mLayoutPoint;
    private BannerItemAdapter adapter;
    private List<Banner> banners = new ArrayList<>();
    /**
     * Target page, computed on the timer thread and read by handler when message 2 arrives.
     */
    private int vp_index;
    private Timer timer;
    private ImageView[] indicator_imgs;//指示点数组
    /**
     * Built without a Looper, so it runs on the looper of the thread that constructs the view.
     */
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
    private String cityName;

    public HeadBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HeadBannerView(Context context) {
        super(context);
        initView();
    }

    public HeadBannerView(Context context, String cityName) {
        super(context);
        this.cityName = cityName;
        // An empty city, or the literal string "null", skips initView entirely, so no layout is
        // inflated and no request is made.
        if (!TextUtils.isEmpty(cityName) && !cityName.equals("null")) {
            initView();
        }
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.headview_banner, this);
        mViewPager = (ViewPager) view.findViewById(R.id.viewpager);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mLayoutPoint = (LinearLayout) view.findViewById(R.id.llyt_point);
        mLayoutBg = (RelativeLayout) view.findViewById(R.id.layout_bg);
        // -1 is MATCH_PARENT; the height is width × 100 / 246 in whole pixels, e.g. 1080 px wide
        // gives 439 px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, DeviceUtil.getWidth(getContext()) * 100 / 246);
        mLayoutBg.setLayoutParams(layoutParams);
        getData(cityName);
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

            // The first dot starts highlighted to match the pager's first page.
            if (i == 0) {
                indicator_imgs[i].setBackgroundResource(R.drawable.circle_solid_appcolor);
            } else {
                indicator_imgs[i].setBackgroundResource(R.drawable.circle_solid_whitebg);
            }
            mLayoutPoint.addView(indicator_imgs[i]);
        }
    }

    /**
     * While attached, each call adds another repeating task to the timer. The first advance comes
     * after 8 s, then every 8 s.
     */
    public void setData() {
        initPoint(banners.size());
        adapter = new BannerItemAdapter(getContext(), banners);
        mViewPager.setAdapter(adapter);
        mViewPager.setOnPageChangeListener(new ViewPageChangeListener());
        // When not attached, onAttachedToWindow schedules the task instead, once an adapter
        // exists.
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

    public void getData(String cityName) {
        // A null city becomes an empty string before the request.
        if (TextUtils.isEmpty(cityName)) {
            cityName = "";
        }
        CommonController commonController = new CommonController(getContext());
        commonController.GetAdvertisement(cityName, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                // Cleared before success is checked, so a failed response leaves the list empty.
                banners.clear();
                if (result.isSuccess()) {
                    Gson gson = new Gson();
                    List<Banner> tempBanner = gson.fromJson(result.getData(), new TypeToken<List<Banner>>() {
                    }.getType());
                    if (tempBanner != null && tempBanner.size() > 0) {
                        banners.addAll(tempBanner);
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Added after onResponse has filled the list, at index 0, so it becomes the first
                // page.
                if (AppUtil.isPersonal()) {
                    banners.add(0, initCompanyBanner());
                }
                if (banners != null && banners.size() > 0) {
                    mLayoutBg.setVisibility(View.VISIBLE);
                    setData();
                } else {
                    mLayoutBg.setVisibility(View.GONE);
                }
            }

        });
    }

    private Banner initCompanyBanner() {
        Banner banner = new Banner();
        banner.setImgUrl(HttpUtil.COMPANY_BANNER);
        return banner;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (timer == null) {
            timer = new Timer();
            if (adapter != null) {
                scheduleAutoScroll();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling the timer stops further ticks, and removing message 2 drops a move already
        // posted, so the pager stays put after detach.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        handler.removeMessages(2);
        super.onDetachedFromWindow();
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
            // The modulo folds any page position into the dot range: with 3 banners, position 7
            // highlights dot 1.
            changePointBj(position % banners.size());
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }
}
