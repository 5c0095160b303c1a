/*
 * Binds the interview editing activity's views and click handlers. bind looks up each required
 * view by id in the source, casts it into the matching field of the target, and for clickable
 * views attaches a debouncing listener that forwards to the target's no-argument handler. unbind
 * clears the same 20 fields that bind assigns. bind must run before the target reads any of these
 * fields or receives any of these clicks.
 */
package com.cynora.yp.module.company.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

/**
 * T is bounded by the activity type so this class can write the activity's package-private fields
 * directly. That only works because both classes sit in the same package.
 */
public class EditInterViewActivity$$ViewBinder<T extends com.cynora.yp.module.company.ui.EditInterViewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the id is missing from the layout. The description string, such as
   * "field 'mTvWay'", only names the failing binding in that error, so a layout without one of
   * these ids fails at bind time rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The single local is reused for every lookup, so each listener must be attached right after
    // its own lookup and before the next reassignment.
    View view;
    view = finder.findRequiredView(source, R.id.tv_way, "field 'mTvWay'");
    // castView converts the found view to the field's declared type. A layout widget of the wrong
    // class fails here with the description in the message.
    target.mTvWay = finder.castView(view, R.id.tv_way, "field 'mTvWay'");
    view = finder.findRequiredView(source, R.id.tv_job, "field 'mTvJob'");
    target.mTvJob = finder.castView(view, R.id.tv_job, "field 'mTvJob'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_person, "field 'mTvPerson'");
    target.mTvPerson = finder.castView(view, R.id.tv_person, "field 'mTvPerson'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.iv_phone, "field 'mIvPhone' and method 'onCallPhone'");
    target.mIvPhone = finder.castView(view, R.id.iv_phone, "field 'mIvPhone'");
    // The debouncing listener drops clicks that arrive before it re-enables itself on the main
    // thread. A quick double tap on the phone icon therefore calls onCallPhone once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The click argument is ignored; the captured final target receives the call.
          target.onCallPhone();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark'");
    target.mTvRemark = finder.castView(view, R.id.tv_remark, "field 'mTvRemark'");
    view = finder.findRequiredView(source, R.id.tv_meun, "field 'mTvMeun' and method 'onMeunClick'");
    target.mTvMeun = finder.castView(view, R.id.tv_meun, "field 'mTvMeun'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onMeunClick();
        }
      });
    // The function bar gets a field but no listener, because it is only shown or hidden by the
    // activity.
    view = finder.findRequiredView(source, R.id.layout_function, "field 'mLayoutFunction'");
    target.mLayoutFunction = finder.castView(view, R.id.layout_function, "field 'mLayoutFunction'");
    // The id is tv_begin, yet the field is a Button. The cast succeeds only if the layout declares
    // a Button (or a subclass) under that id.
    view = finder.findRequiredView(source, R.id.tv_begin, "field 'mBtnBegin' and method 'onBegin'");
    target.mBtnBegin = finder.castView(view, R.id.tv_begin, "field 'mBtnBegin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBegin();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'mBtnSave' and method 'onSave'");
    target.mBtnSave = finder.castView(view, R.id.tv_save, "field 'mBtnSave'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSave();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_call, "field 'mBtnCall' and method 'onCall'");
    target.mBtnCall = finder.castView(view, R.id.tv_call, "field 'mBtnCall'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onCall();
        }
      });
    // Each layout_* row is a clickable container. The activity enables and disables these rows to
    // switch between viewing and editing, and a disabled row does not deliver its click here.
    view = finder.findRequiredView(source, R.id.layout_way, "field 'mLayoutWay' and method 'editWay'");
    target.mLayoutWay = finder.castView(view, R.id.layout_way, "field 'mLayoutWay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.editWay();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_job, "field 'mLayoutJob' and method 'editJob'");
    target.mLayoutJob = finder.castView(view, R.id.layout_job, "field 'mLayoutJob'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.editJob();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_time, "field 'mLayoutTime' and method 'editTime'");
    target.mLayoutTime = finder.castView(view, R.id.layout_time, "field 'mLayoutTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.editTime();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_person, "field 'mLayoutPerson' and method 'editPerson'");
    target.mLayoutPerson = finder.castView(view, R.id.layout_person, "field 'mLayoutPerson'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.editPerson();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_phone, "field 'mLayoutPhone' and method 'editPhone'");
    target.mLayoutPhone = finder.castView(view, R.id.layout_phone, "field 'mLayoutPhone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.editPhone();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_address, "field 'mLayoutAddress' and method 'editAddress'");
    target.mLayoutAddress = finder.castView(view, R.id.layout_address, "field 'mLayoutAddress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.editAddress();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_remark, "field 'mLayoutRemark' and method 'editRemark'");
    target.mLayoutRemark = finder.castView(view, R.id.layout_remark, "field 'mLayoutRemark'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.editRemark();
        }
      });
  }

  /**
   * Only the fields are cleared. The listeners set in bind stay on the views, and after this call
   * any access to these fields through the target sees null.
   */
  @Override public void unbind(T target) {
    target.mTvWay = null;
    target.mTvJob = null;
    target.mTvTime = null;
    target.mTvPerson = null;
    target.mTvPhone = null;
    target.mIvPhone = null;
    target.mTvAddress = null;
    target.mTvRemark = null;
    target.mTvMeun = null;
    target.mLayoutFunction = null;
    target.mBtnBegin = null;
    target.mBtnSave = null;
    target.mBtnCall = null;
    target.mLayoutWay = null;
    target.mLayoutJob = null;
    target.mLayoutTime = null;
    target.mLayoutPerson = null;
    target.mLayoutPhone = null;
    target.mLayoutAddress = null;
    target.mLayoutRemark = null;
  }
}
