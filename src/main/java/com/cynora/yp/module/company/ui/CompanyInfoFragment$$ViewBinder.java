/*
 * Connects the company info fragment's fields and click handlers to the views of an inflated
 * layout, using ButterKnife's ViewBinder contract. bind looks up each view by its resource id in
 * source, casts it to the type of the target field where one exists, and wraps each click handler
 * in a DebouncingOnClickListener that forwards to the matching method on target. Some views are
 * bound only to a field, some only to a click handler, and some to both. unbind clears each field
 * that bind set, so the fragment no longer holds views after its view is torn down.
 */
package com.cynora.yp.module.company.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

/**
 * The type bound T lets the binder write package-visible fields and call package-visible handler
 * methods on the fragment or any subclass of it.
 */
public class CompanyInfoFragment$$ViewBinder<T extends com.cynora.yp.module.company.ui.CompanyInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks each view up in source through finder, so the same code serves whatever root object the
   * caller passes. Every lookup is a required one, so a layout that lacks any listed id fails here
   * rather than leaving a null field behind.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener below is attached to whatever view
    // it holds at that moment. Keeping each find, cast and setOnClickListener group together, in
    // that order, is what ties a handler to the right view.
    View view;
    // The quoted description is only used to build the error message when the id is missing or the
    // cast fails, so it names the field and any handler bound to that view.
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_container, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onAuthentication'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The debouncing wrapper suppresses rapid repeat clicks before they reach the fragment, so a
    // double tap does not, for example, start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAuthentication();
      }
    });
    // The id spelling here must match the layout resource exactly as written, since it is resolved
    // through R.
    view = finder.findRequiredView(source, R.id.tv_taeamtalkid, "field 'mTvTeamtalkID'");
    target.mTvTeamtalkID = finder.castView(view, R.id.tv_taeamtalkid, "field 'mTvTeamtalkID'");
    view = finder.findRequiredView(source, R.id.iv_authentication, "field 'ivAuthentication'");
    target.ivAuthentication = finder.castView(view, R.id.iv_authentication, "field 'ivAuthentication'");
    view = finder.findRequiredView(source, R.id.profile_image, "field 'profileImg' and method 'onEdit'");
    target.profileImg = finder.castView(view, R.id.profile_image, "field 'profileImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEdit();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_information, "field 'mTvInformation'");
    target.mTvInformation = finder.castView(view, R.id.tv_information, "field 'mTvInformation'");
    // The sync entry is looked up under a layout-style id but cast to the TextView type of
    // mTvSyncData, so the view behind that id must be a TextView or the cast step throws.
    view = finder.findRequiredView(source, R.id.layout_sync_data, "field 'mTvSyncData' and method 'changeLoad'");
    target.mTvSyncData = finder.castView(view, R.id.layout_sync_data, "field 'mTvSyncData'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeLoad();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_resume_num, "field 'mTvResumeNum'");
    target.mTvResumeNum = finder.castView(view, R.id.tv_resume_num, "field 'mTvResumeNum'");
    view = finder.findRequiredView(source, R.id.tv_job_num, "field 'mTvJobNum'");
    target.mTvJobNum = finder.castView(view, R.id.tv_job_num, "field 'mTvJobNum'");
    view = finder.findRequiredView(source, R.id.tv_booking_num, "field 'mTvBookingNum'");
    target.mTvBookingNum = finder.castView(view, R.id.tv_booking_num, "field 'mTvBookingNum'");
    // The divider field is declared as a plain View, so the found view is assigned directly with
    // no cast.
    view = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mViewLine = view;
    view = finder.findRequiredView(source, R.id.layout_account, "field 'mLayoutAcount'");
    target.mLayoutAcount = finder.castView(view, R.id.layout_account, "field 'mLayoutAcount'");
    view = finder.findRequiredView(source, R.id.tv_data, "field 'mTvData' and method 'onData'");
    target.mTvData = finder.castView(view, R.id.tv_data, "field 'mTvData'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onData();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_micro_video, "field 'mLayoutMicVideo' and method 'onMicVideo'");
    target.mLayoutMicVideo = finder.castView(view, R.id.layout_micro_video, "field 'mLayoutMicVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMicVideo();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_video, "field 'mLayoutVideo' and method 'onVideo'");
    target.mLayoutVideo = finder.castView(view, R.id.layout_video, "field 'mLayoutVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVideo();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_chat, "field 'mLayoutChat' and method 'onChat'");
    target.mLayoutChat = finder.castView(view, R.id.layout_chat, "field 'mLayoutChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChat();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_collect, "field 'mLayoutCollect' and method 'onCollect'");
    target.mLayoutCollect = finder.castView(view, R.id.layout_collect, "field 'mLayoutCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCollect();
      }
    });
    // Both the field and the click handler share this one lookup, so the handler still fires even
    // while the fragment has hidden this view.
    view = finder.findRequiredView(source, R.id.tv_xietong, "field 'mLayoutXietong' and method 'onXietong'");
    target.mLayoutXietong = finder.castView(view, R.id.tv_xietong, "field 'mLayoutXietong'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onXietong();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_hrhelp, "field 'mIvIsHrhelp' and method 'hrHelpStatic'");
    target.mIvIsHrhelp = finder.castView(view, R.id.iv_hrhelp, "field 'mIvIsHrhelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hrHelpStatic();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_help, "field 'mLayoutHelp' and method 'onHelp'");
    target.mLayoutHelp = finder.castView(view, R.id.layout_help, "field 'mLayoutHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHelp();
      }
    });
    // From here on, the views get click handlers only and have no field on the fragment, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_share, "method 'onShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShare();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_setting, "method 'onSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSetting();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_qrcode, "method 'onQRCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onQRCode();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_see, "method 'onSee'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSee();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_resume, "method 'onClickResume'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickResume();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_booking, "method 'onBooking'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBooking();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_company_home, "method 'onClickCompanyhome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCompanyhome();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_joblist, "method 'onJoblist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onJoblist();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_use, "method 'onSystemnotify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSystemnotify();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_account, "method 'onAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAccount();
      }
    });
  }

  /**
   * Nulls exactly the fields assigned in bind and none of the listener-only views. Click listeners
   * stay attached to the views themselves, which are discarded together with the layout.
   */
  @Override
  public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.tvTitle = null;
    target.mTvTeamtalkID = null;
    target.ivAuthentication = null;
    target.profileImg = null;
    target.mTvInformation = null;
    target.mTvSyncData = null;
    target.mTvResumeNum = null;
    target.mTvJobNum = null;
    target.mTvBookingNum = null;
    target.mViewLine = null;
    target.mLayoutAcount = null;
    target.mTvData = null;
    target.mLayoutMicVideo = null;
    target.mLayoutVideo = null;
    target.mLayoutChat = null;
    target.mLayoutCollect = null;
    target.mLayoutXietong = null;
    target.mIvIsHrhelp = null;
    target.mLayoutHelp = null;
  }
}
