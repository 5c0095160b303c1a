/*
 * Builds the header shown above the company's job list from the CompanyInfo held by the
 * application. It shows contact, address, website, name, size, a combined information line,
 * introduction, authentication badge, logo, tag chips, a banner pager and a video prompt. The
 * constructor inflates the layout into this view, binds the fields, and fills them once through
 * setData. The activity calls setData again on later resumes so that changes made elsewhere
 * appear. When no CompanyInfo is available, setData leaves every view unchanged. Clicking a banner
 * view opens EditBannerActivity and clicking the video prompt opens SmallVideoActivity.
 */
package com.cynora.yp.module.company.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynora.yp.R;
import com.cynora.yp.bean.CompanyInfo;
import com.cynora.yp.bean.Tag;
import com.cynora.yp.module.personal.adapter.CompanyBannerAdapter;
import com.cynora.yp.module.widget.FlowLayout;
import com.cynora.yp.module.widget.ViViewPager;
import com.cynora.yp.network.app.AppConstants;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.util.AppStringUtil;
import com.cynora.yp.util.AppUtil;
import com.cynora.yp.util.DeviceUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HomeSiteHeadView extends LinearLayout {

    private View mHomeView;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.iv_headimage)
    ImageView mTvHeadview;
    @Bind(R.id.tv_information)
    TextView mTvInformation;
    @Bind(R.id.tv_introduction)
    TextView mTvIntroduction;
    @Bind(R.id.tv_addressname)
    TextView mTvAddress;
    @Bind(R.id.tv_homeweb)
    TextView mTvWebsite;
    @Bind(R.id.tv_companyname)
    TextView mTvCompanyname;
    @Bind(R.id.tv_scale)
    TextView mTvScale;
    @Bind(R.id.iv_authentication)
    ImageView ivAuthentication;
    @Bind(R.id.flowlayout_tag)
    FlowLayout mFlowLayout;
    @Bind(R.id.layout_bg)
    RelativeLayout mLayoutBg;
    @Bind(R.id.viewpager)
    ViViewPager mViewpager;
    @Bind(R.id.tv_pageindex)
    TextView mTvPageIndex;
    @Bind(R.id.tv_videohint)
    TextView mTvVideoHint;
    @Bind(R.id.iv_bannerbg)
    ImageView mIvBannerBg;
    @Bind(R.id.iv_edit_banner)
    ImageView mIvEditBanner;
    private CompanyBannerAdapter bannerAdapter;

    /**
     * Only a Context constructor exists, so this view is created in code, as the activity does,
     * and not inflated from XML.
     */
    public HomeSiteHeadView(Context context) {
        super(context);
        initView();
    }

    /**
     * 根据Id获取对象
     */
    private void initView() {
        // Passing this as the root attaches the inflated layout as a child of this LinearLayout.
        mHomeView = LayoutInflater.from(getContext()).inflate(R.layout.headview_homesite, this);
        ButterKnife.bind(this, mHomeView);
        // setData writes to the bound fields, so it has to run after ButterKnife.bind.
        setData();
    }

    public void setData() {
        // The shared CompanyInfo is read on every call, so each refresh shows whatever the
        // application holds at that moment.
        CompanyInfo model = YPApplication.getInstance().getCompanyInfo();
        if (model != null) {
            initViewPager(model.getListBannelUrl());
            mTvName.setText(model.getContact());
            mTvAddress.setText(model.getAddress());
            mTvWebsite.setText(model.getWebSite());
            mTvCompanyname.setText(model.getCompanyName());
            mTvScale.setText((CharSequence) AppConstants.getCompanySizeType().get(model.getSizeTypeId()));
            List<String> strs = new ArrayList<>();
            // The information line is built in order from the contact position, the company name
            // and, when it can be parsed, the industry name. AppStringUtil.setInformation then
            // joins them.
            strs.add(model.getContactPosition());
            strs.add(model.getCompanyName());
            // getIndustryIds must hold a single integer. Any other text adds no industry label.
            try {
                strs.add(AppConstants.getIndustryTypeRoot().get(Integer.parseInt(model.getIndustryIds())));
            } catch (NumberFormatException e) {
                // no single industry id to show
            }
            mTvInformation.setText(AppStringUtil.setInformation(strs));
            // An empty introduction leaves the previous text in place; otherwise the text is
            // rendered as HTML.
            if (!TextUtils.isEmpty(model.getIntroduction())){
                mTvIntroduction.setText(Html.fromHtml(model.getIntroduction()));
            }
          
            // Only the value 1 shows the "on" icon and makes the badge visible. The else branch
            // changes only the icon, not the visibility.
            if (model.getIsAuthenticated() != null && model.getIsAuthenticated() == 1) {
                ivAuthentication.setVisibility(View.VISIBLE);
                ivAuthentication.setImageDrawable(getResources().getDrawable(R.drawable.ic_authentication_on));
            } else {
                ivAuthentication.setImageDrawable(getResources().getDrawable(R.drawable.ic_authentication_off));
            }
            String profilePicture = model.getLogo();
            // An empty logo URL leaves whatever image the view already shows.
            if (!TextUtils.isEmpty(profilePicture)) {
                ImageLoader.getInstance().displayImage(profilePicture, mTvHeadview);
            }
            initFlowLayout(model.getTags());
            initVideoHint(model.getVideoUrl());
        }
    }

    @OnClick({R.id.iv_bannerbg, R.id.iv_edit_banner})
    void onEditBanner() {
        getContext().startActivity(new Intent(getContext(), EditBannerActivity.class));
    }

    @OnClick(R.id.tv_videohint)
    void videoHint() {
        Intent intent = new Intent();
        intent.setClass(getContext(), SmallVideoActivity.class);
        getContext().startActivity(intent);
    }

    private void initViewPager(String banners) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DeviceUtil.getWidth(getContext()) * 100 / 246);
        mLayoutBg.setLayoutParams(layoutParams);

        // Without banner URLs, only the static banner background is shown. It stays clickable to
        // open the banner editor.
        if (TextUtils.isEmpty(banners)) {
            mViewpager.setVisibility(GONE);
            mTvPageIndex.setVisibility(GONE);
            mIvEditBanner.setVisibility(GONE);
            mIvBannerBg.setVisibility(VISIBLE);
        } else {
            mViewpager.setVisibility(VISIBLE);
            mTvPageIndex.setVisibility(VISIBLE);
            mIvEditBanner.setVisibility(VISIBLE);
            mIvBannerBg.setVisibility(GONE);

            // The banner text is a comma-separated list of URLs, and empty pieces are dropped. For
            // example, "a,,b" gives [a, b] and the index reads "1/2".
            String[] bannerUrl = banners.split(",");
            List<String> urlStr = new ArrayList<>();
            for (int i = 0; i < bannerUrl.length; i++) {
                if (!TextUtils.isEmpty(bannerUrl[i]))
                    urlStr.add(bannerUrl[i]);
            }
            mTvPageIndex.setText("1/" + urlStr.size());
            // Each call builds a new adapter and page listener, replacing the ones from the
            // previous fill.
            bannerAdapter = new CompanyBannerAdapter(getContext(), urlStr);
            mViewpager.setAdapter(bannerAdapter);
            mViewpager.setOnPageChangeListener(new ViewPageChangeListener(urlStr.size()));
        }

    }

    /**
     * 流式布局
     */
    private void initFlowLayout(List<Tag> mList) {
        // A null or empty tag list clears any earlier tag views and returns early.
        mFlowLayout.removeAllViews();
        if (mList == null || mList.size() == 0)
            return;
        mList = AppUtil.resetLight(mList);
        mFlowLayout.setHorizontalSpacing(16);
        mFlowLayout.setVerticalSpacing(16);
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        // One LayoutParams instance is reused for every tag chip added below.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < mList.size(); i++) {
            Tag tag = mList.get(i);
            // Tags with a negative id are skipped and get no chip.
            if (tag.getId() >= 0) {
                // Inflating against mFlowLayout without attaching gives the chip its layout
                // context. The chip is added explicitly below.
                View view = mInflater.inflate(R.layout.item_textviewshow_tag, mFlowLayout, false);
                TextView tvTag = (TextView) view.findViewById(R.id.tag);

                tvTag.setText(tag.getText());

                mFlowLayout.addView(view, lp);
            }
        }
    }

    /**
     * Keeps the banner count fixed at creation. With size 3, selecting position 2 shows "3/3".
     */
    private class ViewPageChangeListener implements ViewPager.OnPageChangeListener {
        private int size;

        public ViewPageChangeListener(int size) {
            this.size = size;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            mTvPageIndex.setText((position + 1) + "/" + size);
        }

    }

    /**
     * A null or empty URL shows a prompt to upload a company video; otherwise a prompt to view it.
     */
    private void initVideoHint(String videoUrl) {
        if (TextUtils.isEmpty(videoUrl))
            mTvVideoHint.setText("上传公司视频介绍");
        else
            mTvVideoHint.setText("查看公司视频介绍");
    }
}
