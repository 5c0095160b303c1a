/*
 * Binds the resume-details fragment's fields to views in its inflated layout and wires three click
 * handlers, then clears those fields on unbind. ButterKnife calls bind with the fragment and its
 * root view. Each view is looked up by id through the Finder and cast to the field's declared
 * type, and a missing view or wrong type fails at bind time with the quoted field description in
 * the message. The bind and unbind lists cover the same twenty-six fields, so a view added to one
 * must also be added to the other.
 */
package com.cynora.yp.module.common.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class ResumeDetailsFragment$$ViewBinder<T extends com.cynora.yp.module.common.fragment.ResumeDetailsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view passed to ButterKnife.bind, and every lookup is required, so the
   * layout must contain each id below. The single view variable is reused because each view is
   * only needed long enough to assign it and, for three of them, attach a listener.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, so a missing profile image
    // reports that both bindings failed.
    view = finder.findRequiredView(source, R.id.profile_image, "field 'profileImage' and method 'showPic'");
    target.profileImage = finder.castView(view, R.id.profile_image, "field 'profileImage'");
    // The debouncing listener drops clicks that follow the first one too quickly, so a fast double
    // tap opens the picture screen once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showPic();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_sex, "field 'mIvSex'");
    target.mIvSex = finder.castView(view, R.id.iv_sex, "field 'mIvSex'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_seenum, "field 'mTvSeenum'");
    target.mTvSeenum = finder.castView(view, R.id.tv_seenum, "field 'mTvSeenum'");
    view = finder.findRequiredView(source, R.id.tv_postnum, "field 'mTvPostnum'");
    target.mTvPostnum = finder.castView(view, R.id.tv_postnum, "field 'mTvPostnum'");
    view = finder.findRequiredView(source, R.id.tv_shapenum, "field 'mTvShapenum'");
    target.mTvShapenum = finder.castView(view, R.id.tv_shapenum, "field 'mTvShapenum'");
    view = finder.findRequiredView(source, R.id.tv_noworkexperience, "field 'tvNoworkexperience'");
    target.tvNoworkexperience = finder.castView(view, R.id.tv_noworkexperience, "field 'tvNoworkexperience'");
    view = finder.findRequiredView(source, R.id.tv_noprojectexperience, "field 'tvNoprojectexperience'");
    target.tvNoprojectexperience = finder.castView(view, R.id.tv_noprojectexperience, "field 'tvNoprojectexperience'");
    view = finder.findRequiredView(source, R.id.tv_noeduexperience, "field 'tvNoeduexperience'");
    target.tvNoeduexperience = finder.castView(view, R.id.tv_noeduexperience, "field 'tvNoeduexperience'");
    view = finder.findRequiredView(source, R.id.tv_current_workstate, "field 'tvCurrentWorkState'");
    target.tvCurrentWorkState = finder.castView(view, R.id.tv_current_workstate, "field 'tvCurrentWorkState'");
    view = finder.findRequiredView(source, R.id.tv_HopeWorkCity, "field 'tvHopeWorkCity'");
    target.tvHopeWorkCity = finder.castView(view, R.id.tv_HopeWorkCity, "field 'tvHopeWorkCity'");
    view = finder.findRequiredView(source, R.id.tv_work_time, "field 'tvWorkTime'");
    target.tvWorkTime = finder.castView(view, R.id.tv_work_time, "field 'tvWorkTime'");
    view = finder.findRequiredView(source, R.id.tv_educational_level, "field 'tvEducationalLevel'");
    target.tvEducationalLevel = finder.castView(view, R.id.tv_educational_level, "field 'tvEducationalLevel'");
    view = finder.findRequiredView(source, R.id.tv_hope_work_position, "field 'tvHopeWorkPosition'");
    target.tvHopeWorkPosition = finder.castView(view, R.id.tv_hope_work_position, "field 'tvHopeWorkPosition'");
    view = finder.findRequiredView(source, R.id.tv_hope_salary, "field 'tvHopeSalary'");
    target.tvHopeSalary = finder.castView(view, R.id.tv_hope_salary, "field 'tvHopeSalary'");
    view = finder.findRequiredView(source, R.id.tv_hope_industry, "field 'tvHopeIndustry'");
    target.tvHopeIndustry = finder.castView(view, R.id.tv_hope_industry, "field 'tvHopeIndustry'");
    view = finder.findRequiredView(source, R.id.tv_introduction, "field 'tvIntroduction'");
    target.tvIntroduction = finder.castView(view, R.id.tv_introduction, "field 'tvIntroduction'");
    // Same pattern as the profile image: the field is assigned before the listener, and a click
    // calls onCall, which reads this view's own text.
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'onCall'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCall();
      }
    });
    // The listener is attached whatever the view's visibility; the fragment sets it GONE when
    // there is no video URL, and a GONE view takes no clicks.
    view = finder.findRequiredView(source, R.id.tv_video_resume, "field 'mTvVideoResume' and method 'showVideo'");
    target.mTvVideoResume = finder.castView(view, R.id.tv_video_resume, "field 'mTvVideoResume'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showVideo();
      }
    });
    view = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    // No castView here because the field's type is View itself, so the found view is assigned as
    // is.
    target.mViewLine = view;
    view = finder.findRequiredView(source, R.id.layout_numinfo, "field 'mLlytNuminfo'");
    target.mLlytNuminfo = finder.castView(view, R.id.layout_numinfo, "field 'mLlytNuminfo'");
    view = finder.findRequiredView(source, R.id.flowlayout_tag, "field 'mFlowLayout'");
    target.mFlowLayout = finder.castView(view, R.id.flowlayout_tag, "field 'mFlowLayout'");
    view = finder.findRequiredView(source, R.id.lvWorkExperience, "field 'lvWorkExperience'");
    target.lvWorkExperience = finder.castView(view, R.id.lvWorkExperience, "field 'lvWorkExperience'");
    view = finder.findRequiredView(source, R.id.lvProjectExperience, "field 'lvProjectExperience'");
    target.lvProjectExperience = finder.castView(view, R.id.lvProjectExperience, "field 'lvProjectExperience'");
    view = finder.findRequiredView(source, R.id.lvEducationExperience, "field 'lvEducationExperience'");
    target.lvEducationExperience = finder.castView(view, R.id.lvEducationExperience, "field 'lvEducationExperience'");
    view = finder.findRequiredView(source, R.id.layout_projuct, "field 'mLayoutProject'");
    target.mLayoutProject = finder.castView(view, R.id.layout_projuct, "field 'mLayoutProject'");
  }

  /**
   * Sets every field assigned in bind back to null so the fragment no longer refers to the old
   * views; the click listeners set in bind are left on the views themselves.
   */
  @Override public void unbind(T target) {
    target.profileImage = null;
    target.mIvSex = null;
    target.tvName = null;
    target.mTvSeenum = null;
    target.mTvPostnum = null;
    target.mTvShapenum = null;
    target.tvNoworkexperience = null;
    target.tvNoprojectexperience = null;
    target.tvNoeduexperience = null;
    target.tvCurrentWorkState = null;
    target.tvHopeWorkCity = null;
    target.tvWorkTime = null;
    target.tvEducationalLevel = null;
    target.tvHopeWorkPosition = null;
    target.tvHopeSalary = null;
    target.tvHopeIndustry = null;
    target.tvIntroduction = null;
    target.mTvPhone = null;
    target.mTvVideoResume = null;
    target.mViewLine = null;
    target.mLlytNuminfo = null;
    target.mFlowLayout = null;
    target.lvWorkExperience = null;
    target.lvProjectExperience = null;
    target.lvEducationExperience = null;
    target.mLayoutProject = null;
  }
}
