/*
 * Wires the views of a ChatHeadView's inflated layout into that view's fields, and sends taps on
 * the content background to its onBgClick handler. bind finds each view by resource id through the
 * ButterKnife finder, casts it to the field's declared type and assigns it. The quoted label only
 * names the field or method in the error raised when a required view is missing or has the wrong
 * type. unbind clears the same nine fields, and bind must run only after the layout has been
 * inflated into the source.
 */
package com.cynora.yp.module.personal.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class ChatHeadView$$ViewBinder<T extends ChatHeadView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails at once on a missing id, so a layout without any one of these ids
   * leaves the later fields unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_JobName, "field 'mTvJobname'");
    target.mTvJobname = finder.castView(view, R.id.tv_JobName, "field 'mTvJobname'");
    view = finder.findRequiredView(source, R.id.tv_sendtime, "field 'mTvSendtime'");
    target.mTvSendtime = finder.castView(view, R.id.tv_sendtime, "field 'mTvSendtime'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'mTvCity'");
    target.mTvCity = finder.castView(view, R.id.tv_city, "field 'mTvCity'");
    view = finder.findRequiredView(source, R.id.tv_WorkExperience, "field 'mTvWorkExperience'");
    target.mTvWorkExperience = finder.castView(view, R.id.tv_WorkExperience, "field 'mTvWorkExperience'");
    view = finder.findRequiredView(source, R.id.tv_EducationType, "field 'mTvEducationType'");
    target.mTvEducationType = finder.castView(view, R.id.tv_EducationType, "field 'mTvEducationType'");
    view = finder.findRequiredView(source, R.id.tv_salary, "field 'mTvSalary'");
    target.mTvSalary = finder.castView(view, R.id.tv_salary, "field 'mTvSalary'");
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'mIvLogo'");
    target.mIvLogo = finder.castView(view, R.id.iv_logo, "field 'mIvLogo'");
    view = finder.findRequiredView(source, R.id.tv_infos, "field 'mTvInfos'");
    target.mTvInfos = finder.castView(view, R.id.tv_infos, "field 'mTvInfos'");
    view = finder.findRequiredView(source, R.id.tv_companyname, "field 'mTvCompanyname'");
    target.mTvCompanyname = finder.castView(view, R.id.tv_companyname, "field 'mTvCompanyname'");
    // The background view is looked up only to attach the listener and is not stored on the
    // target.
    view = finder.findRequiredView(source, R.id.layout_content_bg, "method 'onBgClick'");
    // DebouncingOnClickListener ignores further clicks until its re-enable, posted to the main
    // thread, has run, so a quick double tap reaches onBgClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onBgClick();
        }
      });
  }

  /**
   * Only the fields are cleared; the click listener stays attached to the background view.
   */
  @Override public void unbind(T target) {
    target.mTvJobname = null;
    target.mTvSendtime = null;
    target.mTvCity = null;
    target.mTvWorkExperience = null;
    target.mTvEducationType = null;
    target.mTvSalary = null;
    target.mIvLogo = null;
    target.mTvInfos = null;
    target.mTvCompanyname = null;
  }
}
