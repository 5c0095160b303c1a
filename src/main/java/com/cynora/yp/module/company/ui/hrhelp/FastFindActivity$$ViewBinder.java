/*
 * Binds the nine annotated view fields of FastFindActivity to views found by id in the source, and
 * attaches click listeners that forward taps to five of the activity's handler methods.
 * FastFindActivity.onCreate triggers bind through ButterKnife.bind(this) once the content view is
 * set, so every field is filled before the activity uses it. unbind clears only the fields; the
 * listeners stay attached to their views.
 */
package com.cynora.yp.module.company.ui.hrhelp;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.common.view.ListViewForScrollView;
import com.cynora.yp.R;

/**
 * Bounded by FastFindActivity so a subclass can be bound too; it writes the package-private fields
 * directly, so it must stay in the activity's package.
 */
public class FastFindActivity$$ViewBinder<T extends FastFindActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, each pair of lines overwriting it.
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // a renamed id shows up as an error at bind time and not as a later null field.
    view = finder.findRequiredView(source, R.id.layout_content, "field 'mRlytContent'");
    target.mRlytContent = finder.castView(view, R.id.layout_content, "field 'mRlytContent'");
    view = finder.findRequiredView(source, R.id.layout_load, "field 'mLayoutload'");
    target.mLayoutload = finder.castView(view, R.id.layout_load, "field 'mLayoutload'");
    view = finder.findRequiredView(source, R.id.layout_nodata, "field 'mLayoutNodata'");
    target.mLayoutNodata = finder.castView(view, R.id.layout_nodata, "field 'mLayoutNodata'");
    view = finder.findRequiredView(source, R.id.layout_havedata, "field 'mLayoutHavedata'");
    target.mLayoutHavedata = finder.castView(view, R.id.layout_havedata, "field 'mLayoutHavedata'");
    view = finder.findRequiredView(source, R.id.list_job, "field 'mLvJob'");
    target.mLvJob = finder.castView(view, R.id.list_job, "field 'mLvJob'");
    // tv_confirm supplies both a field and a click handler, so its description names both.
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onConfirm'");
    target.mTvConfirm = finder.castView(view, R.id.tv_confirm, "field 'mTvConfirm'");
    // The debouncing listener drops a repeat click that arrives before the first one is handled,
    // so one tap cannot start ShowWaitingActivity twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onConfirm();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'onAdd'");
    target.mTvAdd = finder.castView(view, R.id.tv_add, "field 'mTvAdd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onAdd();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_minus, "field 'mTvMinus' and method 'onMinus'");
    target.mTvMinus = finder.castView(view, R.id.tv_minus, "field 'mTvMinus'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onMinus();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
    target.mTvNum = finder.castView(view, R.id.tv_num, "field 'mTvNum'");
    // view_listtop and tv_publishjob bind only a click handler and no field, which is why unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.view_listtop, "method 'onClickTop'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClickTop();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_publishjob, "method 'onPublish'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onPublish();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the binder's references into the view tree; the click listeners
    // set in bind are not removed here.
    target.mRlytContent = null;
    target.mLayoutload = null;
    target.mLayoutNodata = null;
    target.mLayoutHavedata = null;
    target.mLvJob = null;
    target.mTvConfirm = null;
    target.mTvAdd = null;
    target.mTvMinus = null;
    target.mTvNum = null;
  }
}
