/*
 * Connects DateSelectionActivity's fields and click handlers to its inflated layout through
 * ButterKnife. bind looks up each view by id, casts it into the target's field and attaches click
 * listeners that call back into the activity, and unbind clears the fields again. bind must run
 * after the layout is set, because every lookup here is required.
 */
package com.cynora.yp.module.personal.ui.resume;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class DateSelectionActivity$$ViewBinder<T extends com.cynora.yp.module.personal.ui.resume.DateSelectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so binding stops
    // here when the layout has no tv_meun. The debouncing listener collapses rapid repeated taps
    // into a single onSave call.
    view = finder.findRequiredView(source, R.id.tv_meun, "field 'tvSave' and method 'onSave'");
    target.tvSave = finder.castView(view, R.id.tv_meun, "field 'tvSave'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSave();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_s_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_s_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_e_time, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tv_e_time, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.layout_end, "field 'layoutEnd' and method 'onETime'");
    target.layoutEnd = finder.castView(view, R.id.layout_end, "field 'layoutEnd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onETime();
        }
      });
    // The start-time row only gets a click handler, and no field keeps a reference to it.
    view = finder.findRequiredView(source, R.id.layout_s_time, "method 'onSTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSTime();
        }
      });
  }

  /**
   * Nulling releases the activity's view references, but the views keep their click listeners, so
   * a later click would still reach the target.
   */
  @Override public void unbind(T target) {
    target.tvSave = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.layoutEnd = null;
  }
}
