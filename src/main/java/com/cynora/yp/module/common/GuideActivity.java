/*
 * Onboarding screen that pages through four guide images with a row of indicator dots. On the last
 * page a start button leads to the visitor home or to login. onCreate builds one page view and one
 * dot per drawable, attaches them to the pager, and records that the guide has been shown. Page
 * changes move the highlighted dot and swap the dots for the start button on the last page. The
 * adapter uses the prebuilt page views themselves as page keys.
 */
package com.cynora.yp.module.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynora.common.PreferencesUtils;
import com.cynora.yp.R;
import com.cynora.yp.module.base.BaseFullActivity;
import com.cynora.yp.module.user.LoginActivity;
import com.cynora.yp.module.user.VisitorActivity;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.util.ActivityCollector;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseFullActivity {

    @Bind(R.id.viewpager)
    ViewPager mVPContent;
    @Bind(R.id.llyt_point)
    LinearLayout mLlytPoint;
    @Bind(R.id.tv_start)
    TextView mTvPoint;

    /**
     * One guide page and one indicator dot per drawable; the array length sets both counts.
     */
    private int[] resLargeId = {R.drawable.guide_pic1,R.drawable.guide_pic2,R.drawable.guide_pic3,R.drawable.guide_pic4};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ActivityCollector.addActivity(this, getClass());
        // Binding must come before initData, which adds dots to mLlytPoint.
        ButterKnife.bind(this);
        initData();
        initViews();
        // The "is_first_in" flag is cleared as soon as the guide is created, before the user
        // reaches the start button.
        PreferencesUtils.putBoolean(this, "is_first_in", false);
    }

    /**
     * Sized from resLargeId, which is initialized earlier in declaration order, so it holds one
     * slot per page.
     */
    private ImageView[] indicator_imgs = new ImageView[resLargeId.length];// 底部小点图片
    private ArrayList<View> views = new ArrayList<>();

    /**
     * 初始化数据
     */
    private void initData() {
        for (int i = 0; i < resLargeId.length; i++) {
            View view = getLayoutInflater().inflate(R.layout.item_guide,null);
            ImageView largeImageView = (ImageView) view.findViewById(R.id.iv_guidepic);
            largeImageView.setBackgroundResource(resLargeId[i]);
            views.add(view);

            //底部小点
            ImageView imgView = new ImageView(this);
            // Size and margins are raw pixels, not dp, so the dots shrink visually on denser
            // screens.
            LinearLayout.LayoutParams params_linear = new LinearLayout.LayoutParams(10, 10);
            params_linear.setMargins(7, 10, 7, 10);
            imgView.setLayoutParams(params_linear);
            indicator_imgs[i] = imgView;
            // The first dot starts highlighted to match the pager's initial page.
            if (i == 0) {
                indicator_imgs[i].setBackgroundResource(R.drawable.circle_solid_appcolor);
            } else {
                indicator_imgs[i].setBackgroundResource(R.drawable.circle_solid_whitebg);
            }
            mLlytPoint.addView(indicator_imgs[i]);
        }
    }

    private void initViews() {
        mVPContent.setAdapter(new ViPagerAdapter(views));
        mVPContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                changePointBj(position);
                // On the last page (index 3 with four images) the start button replaces the dots;
                // other pages show the dots again.
                if (position == views.size() - 1) {
                    mTvPoint.setVisibility(View.VISIBLE);
                    mLlytPoint.setVisibility(View.GONE);
                } else {
                    mTvPoint.setVisibility(View.GONE);
                    mLlytPoint.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @OnClick(R.id.tv_start)
    void onStartLogin() {
        Intent intent = new Intent(this, VisitorActivity.class);
        // The visitor home is chosen only when the first-constant data exists and its flag equals
        // 1; otherwise, including when it is null, the login page opens.
        if (YPApplication.getInstance().getFristConstant() != null && YPApplication.getInstance().getFristConstant().getIsOpenFistIndexPage() == 1) {
            //进入游客用户的主页
            intent.setClass(this, VisitorActivity.class);
        } else {
            //进入登录页
            intent.setClass(this, LoginActivity.class);
        }
        startActivity(intent);
        // The guide finishes so that back does not return to it.
        finish();
    }

    private void changePointBj(int position) {
        // Highlights the child at position and resets the rest; dots were added in page order, so
        // child index matches page index.
        for (int i = 0; i < mLlytPoint.getChildCount(); i++) {
            ImageView imageView = (ImageView) mLlytPoint.getChildAt(i);
            if (imageView != null) {
                if (i == position) {
                    imageView.setBackgroundResource(R.drawable.circle_solid_appcolor);
                } else {
                    imageView.setBackgroundResource(R.drawable.circle_solid_whitebg);
                }
            }
        }
    }

    class ViPagerAdapter extends PagerAdapter {

        public ViPagerAdapter(List<View> ListViews) {
            this.ListViews = ListViews;// 构造方法，参数是页卡
        }

        private List<View> ListViews;

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; it stays in the list and instantiateItem re-adds it later.
            container.removeView(ListViews.get(position));
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page view itself is returned as the key, which isViewFromObject then matches by
            // identity.
            container.addView(ListViews.get(position));
            return ListViews.get(position);
        }

        @Override
        public int getCount() {
            return ListViews.size();// 返回页卡的数量
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getItemPosition(Object object) {
            // The default reports POSITION_UNCHANGED, so pages are not rebuilt on
            // notifyDataSetChanged.
            return super.getItemPosition(object);
        }
    }
}
