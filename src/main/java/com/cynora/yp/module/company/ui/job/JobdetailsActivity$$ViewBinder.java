/*
 * Binds JobdetailsActivity's share icon field and attaches debouncing click listeners from three
 * views to onShare, onEditJob and onStopOrStartJob. unbind clears only mIvRight, so the listeners
 * stay attached to their views.
 */
package com.cynora.yp.module.company.ui.job;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class JobdetailsActivity$$ViewBinder<T extends com.cynora.yp.module.company.ui.job.JobdetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and its click handler, so the same view becomes mIvRight
    // and triggers onShare.
    view = finder.findRequiredView(source, R.id.iv_righticon, "field 'mIvRight' and method 'onShare'");
    target.mIvRight = finder.castView(view, R.id.iv_righticon, "field 'mIvRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onShare();
        }
      });
    // The edit and status views are looked up only to receive listeners and are kept in no field.
    view = finder.findRequiredView(source, R.id.layout_edit, "method 'onEditJob'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onEditJob();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_stoporstart, "method 'onStopOrStartJob'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onStopOrStartJob();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mIvRight = null;
  }
}
