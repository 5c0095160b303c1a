/*
 * Looks up each view of the company header layout by id in source and stores it in the matching
 * field of HomeSiteHeadView. If any view is missing, binding fails with the quoted description.
 * Three of these views also get debouncing click listeners: the video hint calls videoHint, and
 * both the banner background and the banner edit icon call onEditBanner. unbind nulls every field
 * that bind set and leaves the click listeners attached.
 */
package com.cynora.yp.module.company.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;
import com.cynora.yp.module.widget.FlowLayout;
import com.cynora.yp.module.widget.ViViewPager;

public class HomeSiteHeadView$$ViewBinder<T extends com.cynora.yp.module.company.ui.HomeSiteHeadView> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView casts to each field's declared type, so mTvHeadview receives an ImageView even
    // though its name suggests text.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.iv_headimage, "field 'mTvHeadview'");
    target.mTvHeadview = finder.castView(view, R.id.iv_headimage, "field 'mTvHeadview'");
    view = finder.findRequiredView(source, R.id.tv_information, "field 'mTvInformation'");
    target.mTvInformation = finder.castView(view, R.id.tv_information, "field 'mTvInformation'");
    view = finder.findRequiredView(source, R.id.tv_introduction, "field 'mTvIntroduction'");
    target.mTvIntroduction = finder.castView(view, R.id.tv_introduction, "field 'mTvIntroduction'");
    view = finder.findRequiredView(source, R.id.tv_addressname, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_addressname, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.tv_homeweb, "field 'mTvWebsite'");
    target.mTvWebsite = finder.castView(view, R.id.tv_homeweb, "field 'mTvWebsite'");
    view = finder.findRequiredView(source, R.id.tv_companyname, "field 'mTvCompanyname'");
    target.mTvCompanyname = finder.castView(view, R.id.tv_companyname, "field 'mTvCompanyname'");
    view = finder.findRequiredView(source, R.id.tv_scale, "field 'mTvScale'");
    target.mTvScale = finder.castView(view, R.id.tv_scale, "field 'mTvScale'");
    view = finder.findRequiredView(source, R.id.iv_authentication, "field 'ivAuthentication'");
    target.ivAuthentication = finder.castView(view, R.id.iv_authentication, "field 'ivAuthentication'");
    // These casts target the app's own FlowLayout and ViViewPager classes, so the layout must use
    // exactly those classes at these ids.
    view = finder.findRequiredView(source, R.id.flowlayout_tag, "field 'mFlowLayout'");
    target.mFlowLayout = finder.castView(view, R.id.flowlayout_tag, "field 'mFlowLayout'");
    view = finder.findRequiredView(source, R.id.layout_bg, "field 'mLayoutBg'");
    target.mLayoutBg = finder.castView(view, R.id.layout_bg, "field 'mLayoutBg'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.tv_pageindex, "field 'mTvPageIndex'");
    target.mTvPageIndex = finder.castView(view, R.id.tv_pageindex, "field 'mTvPageIndex'");
    // One lookup serves both the field and the click handler, so the description text names both.
    view = finder.findRequiredView(source, R.id.tv_videohint, "field 'mTvVideoHint' and method 'videoHint'");
    target.mTvVideoHint = finder.castView(view, R.id.tv_videohint, "field 'mTvVideoHint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.videoHint();
      }
    });
    // The banner background and the edit icon (next) share onEditBanner.
    // HomeSiteHeadView.initViewPager shows exactly one of the two, so whichever is visible opens
    // the banner editor.
    view = finder.findRequiredView(source, R.id.iv_bannerbg, "field 'mIvBannerBg' and method 'onEditBanner'");
    target.mIvBannerBg = finder.castView(view, R.id.iv_bannerbg, "field 'mIvBannerBg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditBanner();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_edit_banner, "field 'mIvEditBanner' and method 'onEditBanner'");
    target.mIvEditBanner = finder.castView(view, R.id.iv_edit_banner, "field 'mIvEditBanner'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditBanner();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared here; listeners set in bind stay on their views.
    target.mTvName = null;
    target.mTvHeadview = null;
    target.mTvInformation = null;
    target.mTvIntroduction = null;
    target.mTvAddress = null;
    target.mTvWebsite = null;
    target.mTvCompanyname = null;
    target.mTvScale = null;
    target.ivAuthentication = null;
    target.mFlowLayout = null;
    target.mLayoutBg = null;
    target.mViewpager = null;
    target.mTvPageIndex = null;
    target.mTvVideoHint = null;
    target.mIvBannerBg = null;
    target.mIvEditBanner = null;
  }
}
