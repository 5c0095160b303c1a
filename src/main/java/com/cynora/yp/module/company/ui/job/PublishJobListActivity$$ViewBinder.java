/*
 * Connects the job-management screen's views to its fields and click handlers. bind looks up each
 * required view in the source by id, stores three of them in the activity's fields and routes
 * their clicks to the activity's methods; unbind clears those fields.
 */
package com.cynora.yp.module.company.ui.job;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class PublishJobListActivity$$ViewBinder<T extends PublishJobListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, using the description string that names the
    // field and method, so a layout lacking any of these ids stops binding.
    view = finder.findRequiredView(source, R.id.tv_meun, "field 'mTvMeun' and method 'addJobForOther'");
    target.mTvMeun = finder.castView(view, R.id.tv_meun, "field 'mTvMeun'");
    // DebouncingOnClickListener drops rapid repeated clicks, so each tap reaches addJobForOther
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addJobForOther();
      }
    });
    view = finder.findRequiredView(source, R.id.goto_pc_job, "field 'mTvOnpc' and method 'publishToPC'");
    target.mTvOnpc = finder.castView(view, R.id.goto_pc_job, "field 'mTvOnpc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.publishToPC();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_jobname_title, "field 'mTvJobname' and method 'changeJob'");
    target.mTvJobname = finder.castView(view, R.id.tv_jobname_title, "field 'mTvJobname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeJob();
      }
    });
    // This view is only wired to addJob and kept in no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.layout_publish, "method 'addJob'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addJob();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mTvMeun = null;
    target.mTvOnpc = null;
    target.mTvJobname = null;
  }
}
