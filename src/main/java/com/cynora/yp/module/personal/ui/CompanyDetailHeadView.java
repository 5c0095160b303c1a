/*
 * Builds a company detail header by inflating headview_companydetail, binding its fields and, when
 * a CompanyInfo is given, filling every section. The banner pager pairs with a "current/total"
 * page counter, and the employer pager pairs with a row of dot indicators that follow the selected
 * page. The introduction gets a show-all toggle whose visibility a global layout listener derives
 * from the rendered line count. The tag flow layout is shown only while the introduction is
 * expanded. showAllCompany flips between the collapsed and expanded states and keeps
 * isShowAllCompany in step.
 */
package com.cynora.yp.module.personal.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynora.yp.R;
import com.cynora.yp.bean.CompanyInfo;
import com.cynora.yp.bean.Empolyer;
import com.cynora.yp.bean.Tag;
import com.cynora.yp.module.personal.adapter.CompanyBannerAdapter;
import com.cynora.yp.module.personal.adapter.EmployerPagerAdapter;
import com.cynora.yp.module.widget.FlowLayout;
import com.cynora.yp.module.widget.ViViewPager;
import com.cynora.yp.network.app.AppConstants;
import com.cynora.yp.util.AppStringUtil;
import com.cynora.yp.util.AppUtil;
import com.cynora.yp.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class CompanyDetailHeadView extends LinearLayout {
    private View mHomeView;

    @Bind(R.id.viewpager)
    ViViewPager mViewpager;

    @Bind(R.id.viewpager_employer)
    ViViewPager mViewpagerEmp;
    @Bind(R.id.tv_companyname)
    TextView mTvCompanyName;
    @Bind(R.id.tv_info)
    TextView mTvInfo;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.tv_introduction)
    TextView mTvIntroduction;
    @Bind(R.id.tv_pageindex)
    TextView mTvPageIndex;
    @Bind(R.id.flowlayout_tag)
    FlowLayout mFlowLayout;
    @Bind(R.id.llyt_point)
    LinearLayout mLayoutPoint;
    @Bind(R.id.layout_bg)
    RelativeLayout mLayoutBg;
    @Bind(R.id.tv_showall_company)
    TextView mTvShowAllCompany;
    @Bind(R.id.view_company_line)
    View mViewLineCompany;

    private CompanyBannerAdapter bannerAdapter;
    private EmployerPagerAdapter employerPagerAdapter;

    /**
     * Holds the dot views built by initPoint, one per employer.
     */
    private ImageView[] indicator_imgs;

    /**
     * Counts layout passes in which the introduction had six or more lines; only the first such
     * pass hides the tags.
     */
    private int reIndex;
    /**
     * True while the introduction is expanded; showAllCompany reads it and then flips it.
     */
    private boolean isShowAllCompany = false;

    private int page = 1;

    /**
     * With no company data, only the layout is inflated and bound, and no section is filled.
     */
    public CompanyDetailHeadView(Context context) {
        super(context);
        initview(null);
    }

    public CompanyDetailHeadView(Context context, CompanyInfo companyInfo) {
        super(context);
        initview(companyInfo);
    }

    private void initview(CompanyInfo companyInfo) {
        mHomeView = LayoutInflater.from(getContext()).inflate(R.layout.headview_companydetail, this);
        butterknife.ButterKnife.bind(this, mHomeView);

        if (companyInfo != null) {
            // The banner area's height is the device width times 100/246 in integer math; for
            // example, a 1080-pixel width gives 108000 / 246 = 439.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.getWidth(getContext()) * 100 / 246);
            mLayoutBg.setLayoutParams(layoutParams);

            initViewPager(companyInfo.getListBannelUrl());
            initEmployerPager(companyInfo.getListEmp());

            mTvCompanyName.setText(companyInfo.getCompanyName());
            List<String> infoStrs = new ArrayList<>();
            // The industry ids string is parsed as a single integer with Integer.parseInt to key
            // the root industry lookup.
            if (!TextUtils.isEmpty(companyInfo.getIndustryIds())) {
                infoStrs.add(AppConstants.getIndustryTypeRoot().get(
                        Integer.parseInt(companyInfo.getIndustryIds())));
            }
            infoStrs.add(AppConstants.getCompanySizeType().get(
                    companyInfo.getSizeTypeId()));
            infoStrs.add(companyInfo.getJobCount() + "个在招职位");
            mTvInfo.setText(AppStringUtil.setInformation(infoStrs));
            mTvAddress.setText(companyInfo.getAddress());

            if (!TextUtils.isEmpty(companyInfo.getIntroduction())) {
                mTvIntroduction.setText(Html.fromHtml(companyInfo.getIntroduction()));
            } else {
                mTvIntroduction.setText("暂无公司介绍");
            }
            // The line count is known only after layout, so it is checked in a global layout
            // listener that fires on every layout pass and is never removed. At six or more lines,
            // the toggle and divider appear. The tags are hidden only on the first such pass, so a
            // later relayout after expanding does not hide them again. Below six lines, the toggle
            // and divider stay hidden.
            ViewTreeObserver vto = mTvIntroduction.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (mTvIntroduction.getLineCount() >= 6) {
                        mTvShowAllCompany.setVisibility(View.VISIBLE);
                        mViewLineCompany.setVisibility(View.VISIBLE);
                        if (reIndex == 0) {
                            mFlowLayout.setVisibility(View.GONE);
                        }
                        reIndex++;
                    } else {
                        mTvShowAllCompany.setVisibility(View.GONE);
                        mViewLineCompany.setVisibility(View.GONE);
                    }
                }
            });

            initFlowLayout(companyInfo.getTags());
        }
    }

    @OnClick(R.id.tv_showall_company)
    void showAllCompany() {
        if (isShowAllCompany) {
            mTvIntroduction.setMaxLines(6);
            mTvIntroduction.requestLayout();
            mTvShowAllCompany.setText("展开全部");
            mFlowLayout.setVisibility(View.GONE);
            isShowAllCompany = false;
        } else {
            mTvIntroduction.setMaxLines(Integer.MAX_VALUE);
            mTvIntroduction.requestLayout();
            mTvShowAllCompany.setText("收起");
            mFlowLayout.setVisibility(View.VISIBLE);
            isShowAllCompany = true;
        }
    }

    /**
     * 初始化标签栏
     */
    private void initFlowLayout(final List<Tag> mList) {
        // A null or empty list returns early and leaves any existing tag views in place.
        if (mList == null || mList.size() == 0) {
            return;
        }
        // Only tags with a non-negative id from the resetLight result get a view; tags with
        // negative ids are skipped.
        List<Tag> list = AppUtil.resetLight(mList);
        mFlowLayout.removeAllViews();
        mFlowLayout.setHorizontalSpacing(16.0f);
        mFlowLayout.setVerticalSpacing(16.0f);
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        // One shared wrap-content MarginLayoutParams instance is passed to every added tag view.
        MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < list.size(); i++) {
            final Tag tag = list.get(i);
            if (tag.getId() >= 0) {
                final View view = mInflater.inflate(R.layout.item_textviewshow_tag,
                        mFlowLayout, false);
                TextView tvTag = (TextView) view.findViewById(R.id.tag);
                tvTag.setText(tag.getText());
                mFlowLayout.addView(view, lp);
            }
        }
    }

    private void initViewPager(String banners) {
        // With no banner string, both the pager and the page counter are hidden.
        if (TextUtils.isEmpty(banners)) {
            mViewpager.setVisibility(View.GONE);
            mTvPageIndex.setVisibility(View.GONE);
        } else {
            // Banner URLs are comma-separated and empty pieces are dropped; for example,
            // "a.jpg,,b.jpg" yields two URLs and the counter "1/2". A string of only commas leaves
            // the list empty and shows "1/0".
            String[] bannerUrl = banners.split(",");
            List<String> urlStr = new ArrayList<>();
            for (int i = 0; i < bannerUrl.length; i++) {
                if (!TextUtils.isEmpty(bannerUrl[i])) {
                    urlStr.add(bannerUrl[i]);
                }
            }
            mTvPageIndex.setText("1/" + urlStr.size());
            bannerAdapter = new CompanyBannerAdapter(getContext(), urlStr);
            mViewpager.setAdapter(bannerAdapter);
            mViewpager.setOnPageChangeListener(new ViewPageChangeListener(urlStr.size()));
        }
    }

    private void initEmployerPager(List<Empolyer> empolyers) {
        // The dots are built before the adapter is set, one per employer, so the first page starts
        // with the first dot highlighted. A null or empty list hides the employer pager.
        if (empolyers != null && empolyers.size() != 0) {
            initPoint(empolyers.size());
            employerPagerAdapter = new EmployerPagerAdapter(getContext(),
                    empolyers);
            mViewpagerEmp.setAdapter(employerPagerAdapter);
            mViewpagerEmp
                    .setOnPageChangeListener(new EmployerPageChangeListener());
        } else {
            mViewpagerEmp.setVisibility(View.GONE);
        }
    }

    private class ViewPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * The banner count is captured when the listener is created; a later change to the
         * adapter's data would not update it.
         */
        private int size;

        public ViewPageChangeListener(int size) {
            this.size = size;
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            // Shows the 1-based position over the total; for example, position 2 of 5 becomes
            // "3/5".
            mTvPageIndex.setText((position + 1) + "/" + size);
        }
    }

    /**
     * 员工页切换时更新圆点
     *
     */
    private class EmployerPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            changePointBj(position);
        }
    }

    /**
     * Highlights the dot at the selected position and greys all the others, skipping null
     * children. A position beyond the dot count leaves every dot grey.
     */
    private void changePointBj(int position) {
        for (int i = 0; i < mLayoutPoint.getChildCount(); i++) {
            ImageView imageView = (ImageView) mLayoutPoint.getChildAt(i);
            if (imageView != null) {
                if (i == position) {
                    imageView
                            .setBackgroundResource(R.drawable.circle_solid_appcolor);
                } else {
                    imageView.setBackgroundResource(R.drawable.circle_solid_gray);
                }
            }
        }
    }

    /**
     * 初始化圆点
     *
     */
    private void initPoint(int size) {
        // Old dots are removed first so that a repeated call does not stack rows. Each dot is 16
        // by 16 pixels with 8-pixel side and 16-pixel top and bottom margins, and the first dot
        // starts highlighted to match page 0.
        mLayoutPoint.removeAllViews();
        indicator_imgs = new ImageView[size];
        for (int i = 0; i < size; i++) {
            ImageView imgView = new ImageView(getContext());
            LinearLayout.LayoutParams params_linear = new LinearLayout.LayoutParams(16, 16);
            params_linear.setMargins(8, 16, 8, 16);
            imgView.setLayoutParams(params_linear);
            indicator_imgs[i] = imgView;
            if (i == 0) {
                indicator_imgs[i]
                        .setBackgroundResource(R.drawable.circle_solid_appcolor);
            } else {
                indicator_imgs[i]
                        .setBackgroundResource(R.drawable.circle_solid_gray);
            }
            mLayoutPoint.addView(indicator_imgs[i]);
        }
    }
}
