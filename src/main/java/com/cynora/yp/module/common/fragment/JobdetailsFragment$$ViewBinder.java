/*
 * Connects a JobdetailsFragment to the views of its inflated layout, and detaches it again. bind
 * looks up each required view by resource id in the source, casts it to the field's type and
 * stores it on the target. For seven of those views it also attaches a click listener that calls
 * the matching target method. unbind clears the same fields, so bind must run before the fragment
 * touches any of them, and after unbind they stay null until the next bind.
 */
package com.cynora.yp.module.common.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class JobdetailsFragment$$ViewBinder<T extends JobdetailsFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * The finder hides where views are looked up, so the same bind works on a View, Activity or
   * Dialog source; the fragment passes its inflated root. If a view is missing, findRequiredView
   * throws, and if a view has the wrong type, castView throws. Each error quotes the description
   * string, which names the field and any bound click method. A layout that drops or retypes one
   * of these ids therefore fails here, at bind time, rather than later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each id is found, assigned and, where needed, given
    // its listener before the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.tv_seenum, "field 'mTvSeenum'");
    target.mTvSeenum = finder.castView(view, R.id.tv_seenum, "field 'mTvSeenum'");
    view = finder.findRequiredView(source, R.id.tv_postnum, "field 'mTvPostnum'");
    target.mTvPostnum = finder.castView(view, R.id.tv_postnum, "field 'mTvPostnum'");
    view = finder.findRequiredView(source, R.id.tv_shapenum, "field 'mTvShapenum'");
    target.mTvShapenum = finder.castView(view, R.id.tv_shapenum, "field 'mTvShapenum'");
    view = finder.findRequiredView(source, R.id.tv_jobname, "field 'mTvjobname'");
    target.mTvjobname = finder.castView(view, R.id.tv_jobname, "field 'mTvjobname'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'mTvInfo'");
    target.mTvInfo = finder.castView(view, R.id.tv_info, "field 'mTvInfo'");
    view = finder.findRequiredView(source, R.id.tv_companyname_head, "field 'mTvCompanyName'");
    target.mTvCompanyName = finder.castView(view, R.id.tv_companyname_head, "field 'mTvCompanyName'");
    view = finder.findRequiredView(source, R.id.iv_headimage, "field 'mTvHeadview' and method 'showPic'");
    target.mTvHeadview = finder.castView(view, R.id.iv_headimage, "field 'mTvHeadview'");
    // The listener captures the final target, so a tap calls the fragment method directly. The
    // debouncing base class disables clicks until a posted re-enable runs on the main thread, and
    // that flag is shared by every debounced view. A fast double tap therefore opens the picture
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showPic();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_introduction, "field 'mTvIntroduction'");
    target.mTvIntroduction = finder.castView(view, R.id.tv_introduction, "field 'mTvIntroduction'");
    view = finder.findRequiredView(source, R.id.flowlayout_tag, "field 'mFlowLayout'");
    target.mFlowLayout = finder.castView(view, R.id.flowlayout_tag, "field 'mFlowLayout'");
    view = finder.findRequiredView(source, R.id.tv_jobdescription, "field 'mTvJobdescription'");
    target.mTvJobdescription = finder.castView(view, R.id.tv_jobdescription, "field 'mTvJobdescription'");
    view = finder.findRequiredView(source, R.id.tv_homeweb, "field 'mTvWebsite' and method 'onWeb'");
    target.mTvWebsite = finder.castView(view, R.id.tv_homeweb, "field 'mTvWebsite'");
    // Website taps go to onWeb, which ignores them when no company or no site address is set.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onWeb();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_companyname, "field 'mTvCompanyname'");
    target.mTvCompanyname = finder.castView(view, R.id.tv_companyname, "field 'mTvCompanyname'");
    view = finder.findRequiredView(source, R.id.tv_addressname, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_addressname, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.tv_scale, "field 'mTvPersonnum'");
    target.mTvPersonnum = finder.castView(view, R.id.tv_scale, "field 'mTvPersonnum'");
    view = finder.findRequiredView(source, R.id.tv_SalaryType, "field 'mTvSalaryType'");
    target.mTvSalaryType = finder.castView(view, R.id.tv_SalaryType, "field 'mTvSalaryType'");
    view = finder.findRequiredView(source, R.id.tv_City, "field 'mTvCity'");
    target.mTvCity = finder.castView(view, R.id.tv_City, "field 'mTvCity'");
    view = finder.findRequiredView(source, R.id.tv_WorkExperienceType, "field 'mTvWorkExperienceType'");
    target.mTvWorkExperienceType = finder.castView(view, R.id.tv_WorkExperienceType, "field 'mTvWorkExperienceType'");
    view = finder.findRequiredView(source, R.id.tv_EducationType, "field 'mTvEducationType'");
    target.mTvEducationType = finder.castView(view, R.id.tv_EducationType, "field 'mTvEducationType'");
    view = finder.findRequiredView(source, R.id.tv_industry, "field 'mTvIndustry'");
    target.mTvIndustry = finder.castView(view, R.id.tv_industry, "field 'mTvIndustry'");
    view = finder.findRequiredView(source, R.id.tv_showall, "field 'mTvShowAll' and method 'showAll'");
    target.mTvShowAll = finder.castView(view, R.id.tv_showall, "field 'mTvShowAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showAll();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_jobsize, "field 'mTvJobsize' and method 'onJobSize'");
    target.mTvJobsize = finder.castView(view, R.id.tv_jobsize, "field 'mTvJobsize'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onJobSize();
      }
    });
    // A plain View field needs no cast, so the found view is stored as it is; the video and
    // company divider lines below are handled the same way.
    view = finder.findRequiredView(source, R.id.view_showall_line, "field 'mViewLine'");
    target.mViewLine = view;
    view = finder.findRequiredView(source, R.id.tv_video, "field 'mTvVideo' and method 'onVideo'");
    target.mTvVideo = finder.castView(view, R.id.tv_video, "field 'mTvVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onVideo();
      }
    });
    view = finder.findRequiredView(source, R.id.view_video_line, "field 'mViewLineVideo'");
    target.mViewLineVideo = view;
    view = finder.findRequiredView(source, R.id.tv_showall_company, "field 'mTvShowAllCompany' and method 'showAllCompany'");
    target.mTvShowAllCompany = finder.castView(view, R.id.tv_showall_company, "field 'mTvShowAllCompany'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showAllCompany();
      }
    });
    view = finder.findRequiredView(source, R.id.view_company_line, "field 'mViewLineCompany'");
    target.mViewLineCompany = view;
    view = finder.findRequiredView(source, R.id.layout_numinfo, "field 'mNuminfo'");
    target.mNuminfo = finder.castView(view, R.id.layout_numinfo, "field 'mNuminfo'");
    view = finder.findRequiredView(source, R.id.iv_authentication, "field 'ivAuthentication'");
    target.ivAuthentication = finder.castView(view, R.id.iv_authentication, "field 'ivAuthentication'");
    view = finder.findRequiredView(source, R.id.iv_close_static, "field 'ivCloseStatic'");
    target.ivCloseStatic = finder.castView(view, R.id.iv_close_static, "field 'ivCloseStatic'");
    view = finder.findRequiredView(source, R.id.tv_jobtype, "field 'mTvJobType'");
    target.mTvJobType = finder.castView(view, R.id.tv_jobtype, "field 'mTvJobType'");
    view = finder.findRequiredView(source, R.id.layout_reward, "field 'mLayoutReward'");
    target.mLayoutReward = finder.castView(view, R.id.layout_reward, "field 'mLayoutReward'");
    view = finder.findRequiredView(source, R.id.tv_reward, "field 'mTvReward'");
    target.mTvReward = finder.castView(view, R.id.tv_reward, "field 'mTvReward'");
    view = finder.findRequiredView(source, R.id.layout_meet, "field 'mLayoutMeet'");
    target.mLayoutMeet = finder.castView(view, R.id.layout_meet, "field 'mLayoutMeet'");
    view = finder.findRequiredView(source, R.id.tv_duration, "field 'mTvDuration'");
    target.mTvDuration = finder.castView(view, R.id.tv_duration, "field 'mTvDuration'");
    view = finder.findRequiredView(source, R.id.tv_queue, "field 'mTvQueue'");
    target.mTvQueue = finder.castView(view, R.id.tv_queue, "field 'mTvQueue'");
    view = finder.findRequiredView(source, R.id.tv_meettitle, "field 'mTvMeetTitle'");
    target.mTvMeetTitle = finder.castView(view, R.id.tv_meettitle, "field 'mTvMeetTitle'");
    // This listener stays attached even after the fragment marks the sign-up view as not
    // clickable; that flag, not removal of the listener, is what stops further taps.
    view = finder.findRequiredView(source, R.id.tv_checkin, "field 'mTvCheckin' and method 'onCheckin'");
    target.mTvCheckin = finder.castView(view, R.id.tv_checkin, "field 'mTvCheckin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCheckin();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_meetpic, "field 'mIvMeetpic'");
    target.mIvMeetpic = finder.castView(view, R.id.iv_meetpic, "field 'mIvMeetpic'");
  }

  /**
   * Nulls every field that bind set, in any order, so the fragment no longer holds the views. The
   * click listeners remain on the views themselves and still reference the target through the
   * captured variable.
   */
  @Override public void unbind(T target) {
    target.mTvSeenum = null;
    target.mTvPostnum = null;
    target.mTvShapenum = null;
    target.mTvjobname = null;
    target.mTvInfo = null;
    target.mTvCompanyName = null;
    target.mTvHeadview = null;
    target.mTvIntroduction = null;
    target.mFlowLayout = null;
    target.mTvJobdescription = null;
    target.mTvWebsite = null;
    target.mTvCompanyname = null;
    target.mTvAddress = null;
    target.mTvPersonnum = null;
    target.mTvSalaryType = null;
    target.mTvCity = null;
    target.mTvWorkExperienceType = null;
    target.mTvEducationType = null;
    target.mTvIndustry = null;
    target.mTvShowAll = null;
    target.mTvJobsize = null;
    target.mViewLine = null;
    target.mTvVideo = null;
    target.mViewLineVideo = null;
    target.mTvShowAllCompany = null;
    target.mViewLineCompany = null;
    target.mNuminfo = null;
    target.ivAuthentication = null;
    target.ivCloseStatic = null;
    target.mTvJobType = null;
    target.mLayoutReward = null;
    target.mTvReward = null;
    target.mLayoutMeet = null;
    target.mTvDuration = null;
    target.mTvQueue = null;
    target.mTvMeetTitle = null;
    target.mTvCheckin = null;
    target.mIvMeetpic = null;
  }
}
