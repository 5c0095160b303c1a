/*
 * Binds JobControlActivity's title, menu, action buttons and control bar to their layout views,
 * and routes each button's clicks to the matching activity method. bind() fills the activity's
 * fields from the given source view. unbind() clears those same six fields again. Each click goes
 * through a DebouncingOnClickListener, so a rapid second tap on any bound button is dropped rather
 * than calling the handler twice.
 */
package com.cynora.yp.module.company.job.control;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class JobControlActivity$$ViewBinder<T extends com.cynora.yp.module.company.job.control.JobControlActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView fails with the given description if an id is missing from the layout, so each
   * of these ids must exist in the activity's layout. The same found view is both stored in the
   * field and given the click listener.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_meun, "field 'mTvMeun' and method 'publishJob'");
    target.mTvMeun = finder.castView(view, R.id.tv_meun, "field 'mTvMeun'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.publishJob();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_center_title, "field 'mTvTitle' and method 'changeJob'");
    target.mTvTitle = finder.castView(view, R.id.tv_center_title, "field 'mTvTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.changeJob();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_refresh, "field 'mTvRefresh' and method 'onRefreshJob'");
    target.mTvRefresh = finder.castView(view, R.id.tv_refresh, "field 'mTvRefresh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onRefreshJob();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_stop, "field 'mTvStop' and method 'onStopJob'");
    target.mTvStop = finder.castView(view, R.id.tv_stop, "field 'mTvStop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onStopJob();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onDeleteJob'");
    target.mTvDelete = finder.castView(view, R.id.tv_delete, "field 'mTvDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onDeleteJob();
      }
    });
    // The control bar is only stored; it gets no click handler, because its three buttons are
    // wired individually above.
    view = finder.findRequiredView(source, R.id.layout_control, "field 'mLayoutControl'");
    target.mLayoutControl = finder.castView(view, R.id.layout_control, "field 'mLayoutControl'");
  }

  /**
   * Nulls exactly the fields set in bind so the activity no longer holds views after unbinding;
   * click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mTvMeun = null;
    target.mTvTitle = null;
    target.mTvRefresh = null;
    target.mTvStop = null;
    target.mTvDelete = null;
    target.mLayoutControl = null;
  }
}
