/*
 * Connects WorkExperienceActivity's views to its fields and click handlers. bind looks up each
 * required view in source by id and casts it into the matching target field. For six of those
 * views it also attaches a debouncing click listener that calls a method on target. unbind only
 * clears the seven fields again.
 */
package com.cynora.yp.module.personal.ui.resume;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class WorkExperienceActivity$$ViewBinder<T extends com.cynora.yp.module.personal.ui.resume.WorkExperienceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup, because each view is stored in its field
    // before the next lookup overwrites it.
    View view;
    // findRequiredView fails instead of returning null when the id is absent from source, and the
    // quoted description names what was being bound in that failure.
    view = finder.findRequiredView(source, R.id.et_duty, "field 'etDuty'");
    target.etDuty = finder.castView(view, R.id.et_duty, "field 'etDuty'");
    // The menu view and btn_save both end up calling onSaveClick, so either one triggers the same
    // save path.
    view = finder.findRequiredView(source, R.id.tv_meun, "field 'mTvMenu' and method 'onSaveClick'");
    target.mTvMenu = finder.castView(view, R.id.tv_meun, "field 'mTvMenu'");
    // The debouncing listener drops taps that arrive before the previous click has been handled,
    // which keeps a double tap from running onSaveClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onDelete'");
    target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_save, "field 'mTvSave' and method 'onSaveClick'");
    target.mTvSave = finder.castView(view, R.id.btn_save, "field 'mTvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    // The three LineControllerView rows are clickable as a whole, and each row opens its own
    // picker screen through the target.
    view = finder.findRequiredView(source, R.id.layout_company, "field 'mLayoutCompany' and method 'onCompany'");
    target.mLayoutCompany = finder.castView(view, R.id.layout_company, "field 'mLayoutCompany'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompany();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_job_name, "field 'mLayoutJobName' and method 'onJobName'");
    target.mLayoutJobName = finder.castView(view, R.id.layout_job_name, "field 'mLayoutJobName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJobName();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_time_select, "field 'mLayoutTime' and method 'onTimeSelect'");
    target.mLayoutTime = finder.castView(view, R.id.layout_time_select, "field 'mLayoutTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeSelect();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views themselves.
   */
  @Override
  public void unbind(T target) {
    target.etDuty = null;
    target.mTvMenu = null;
    target.btnDelete = null;
    target.mTvSave = null;
    target.mLayoutCompany = null;
    target.mLayoutJobName = null;
    target.mLayoutTime = null;
  }
}
