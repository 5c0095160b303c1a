/*
 * Connects SendResumeActivity to its inflated layout. bind looks up each required view by id,
 * stores eleven of them in the activity's fields, and attaches click listeners that forward to
 * nine activity methods; unbind clears those fields again. Lookups and casts go through the
 * supplied Finder, so the same code works for whatever source object the caller passes in. bind
 * must run before the activity touches any of these fields. The activity's fields and handler
 * methods must stay non-private, because this class reaches them directly.
 */
package com.cynora.yp.module.company.ui.reward;

import android.view.View;

import butterknife.ButterKnife;

import com.cynora.yp.R;

public class SendResumeActivity$$ViewBinder<T extends com.cynora.yp.module.company.ui.reward.SendResumeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step looks up one view by id in source, casts it to the field's type and assigns it,
   * reusing the single view variable. A missing id makes findRequiredView fail, and the quoted
   * text names the field or method in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_container, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.layout_selectway, "field 'mLlytSelectway'");
    target.mLlytSelectway = finder.castView(view, R.id.layout_selectway, "field 'mLlytSelectway'");
    // This view is both stored and clickable, so its description string names both the field and
    // the handler method for the error message.
    view = finder.findRequiredView(source, R.id.iv_show_selectway, "field 'mIvShowselectway' and method 'showSelectWay'");
    target.mIvShowselectway = finder.castView(view, R.id.iv_show_selectway, "field 'mIvShowselectway'");
    // The debouncing listener ignores further clicks until its re-enable task runs on the main
    // thread, so a fast double tap runs showSelectWay once. The anonymous class captures the final
    // target.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.showSelectWay();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_resume_status, "field 'mTvResumeStatic'");
    target.mTvResumeStatic = finder.castView(view, R.id.tv_resume_status, "field 'mTvResumeStatic'");
    view = finder.findRequiredView(source, R.id.tv_work_exp, "field 'mTvWorkExp'");
    target.mTvWorkExp = finder.castView(view, R.id.tv_work_exp, "field 'mTvWorkExp'");
    view = finder.findRequiredView(source, R.id.tv_send_time, "field 'mTvSendTime'");
    target.mTvSendTime = finder.castView(view, R.id.tv_send_time, "field 'mTvSendTime'");
    view = finder.findRequiredView(source, R.id.tv_salary, "field 'mTvSalary'");
    target.mTvSalary = finder.castView(view, R.id.tv_salary, "field 'mTvSalary'");
    view = finder.findRequiredView(source, R.id.tv_edu, "field 'mTvEdu'");
    target.mTvEdu = finder.castView(view, R.id.tv_edu, "field 'mTvEdu'");
    // Tapping the age text calls age(), which opens the age picker; the same view is also kept in
    // mTvAge so onActivityResult can show the chosen value.
    view = finder.findRequiredView(source, R.id.tv_age, "field 'mTvAge' and method 'age'");
    target.mTvAge = finder.castView(view, R.id.tv_age, "field 'mTvAge'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.age();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_choose, "field 'mLayoutChoose'");
    target.mLayoutChoose = finder.castView(view, R.id.layout_choose, "field 'mLayoutChoose'");
    // Views bound only to a method are looked up but not stored in any field, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_upload, "method 'upload'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.upload();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_resume_status, "method 'resumeStatus'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.resumeStatus();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_work_exp, "method 'workExp'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.workExp();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_send_time, "method 'sendTime'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.sendTime();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_salary, "method 'salary'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.salary();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_edu, "method 'edu'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.edu();
        }
      });
    // Like the other method-only bindings, tv_recommend has no field; its click calls onRecommend,
    // which submits the rows selected in the list.
    view = finder.findRequiredView(source, R.id.tv_recommend, "method 'onRecommend'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onRecommend();
        }
      });
  }

  /**
   * Sets each of the eleven fields assigned in bind back to null so the target stops referencing
   * those views; the click listeners attached in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.mLlytSelectway = null;
    target.mIvShowselectway = null;
    target.mTvResumeStatic = null;
    target.mTvWorkExp = null;
    target.mTvSendTime = null;
    target.mTvSalary = null;
    target.mTvEdu = null;
    target.mTvAge = null;
    target.mLayoutChoose = null;
  }
}
