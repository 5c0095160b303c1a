/*
 * Connects the work-intention editing screen's views to its fields and click handlers, and clears
 * those fields again in unbind. bind looks up each required view by id, casts it into the matching
 * field and attaches a DebouncingOnClickListener that forwards taps to one handler method. Both
 * the menu text view and the save button call onSave, but only the menu view is kept in a field.
 */
package com.cynora.yp.module.personal.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class EditIntentionActivity$$ViewBinder<T extends com.cynora.yp.module.personal.ui.EditIntentionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the source has no view with the id, so the
    // layout must contain every id bound here.
    view = finder.findRequiredView(source, R.id.tv_meun, "field 'mTvMenu' and method 'onSave'");
    target.mTvMenu = finder.castView(view, R.id.tv_meun, "field 'mTvMenu'");
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all such listeners,
    // so a second tap that arrives before the main thread re-enables it is dropped, even when it
    // lands on a different view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSave();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'onDelete'");
    target.mBtnDelete = finder.castView(view, R.id.btn_delete, "field 'mBtnDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDelete();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_presentCity, "field 'mLayoutPresentCity' and method 'onPresentCity'");
    target.mLayoutPresentCity = finder.castView(view, R.id.layout_presentCity, "field 'mLayoutPresentCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPresentCity();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_industry, "field 'mLayoutIndustry' and method 'editIndustry'");
    target.mLayoutIndustry = finder.castView(view, R.id.layout_industry, "field 'mLayoutIndustry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.editIndustry();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_wentjob, "field 'mLayoutWentjob' and method 'onWentjob'");
    target.mLayoutWentjob = finder.castView(view, R.id.layout_wentjob, "field 'mLayoutWentjob'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onWentjob();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_salary, "field 'mLayoutSalary' and method 'editSalary'");
    target.mLayoutSalary = finder.castView(view, R.id.layout_salary, "field 'mLayoutSalary'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.editSalary();
      }
    });
    // The save button only gets a click handler and no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.btn_save, "method 'onSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSave();
      }
    });
  }

  /**
   * unbind nulls the six bound fields so the activity no longer points at its views, but the click
   * listeners stay attached to those views.
   */
  @Override public void unbind(T target) {
    target.mTvMenu = null;
    target.mBtnDelete = null;
    target.mLayoutPresentCity = null;
    target.mLayoutIndustry = null;
    target.mLayoutWentjob = null;
    target.mLayoutSalary = null;
  }
}
