/*
 * Connects the job search screen to its layout: it looks up the three filter labels and the
 * keyword box and stores them on the target. It also attaches debounced click listeners: back
 * calls cancel, search calls search, and each filter row opens its picker through onSelectSalary,
 * onSelectExp or onSelectEdu. A missing id makes ButterKnife fail with the quoted field or method
 * name.
 */
package com.cynora.yp.module.personal.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class SearchJobListActivity$$ViewBinder<T extends com.cynora.yp.module.personal.ui.SearchJobListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_salary, "field 'mTvSalary'");
    target.mTvSalary = (TextView) finder.castView(view, R.id.tv_salary, "field 'mTvSalary'");
    view = finder.findRequiredView(source, R.id.tv_exp, "field 'mTvExp'");
    target.mTvExp = (TextView) finder.castView(view, R.id.tv_exp, "field 'mTvExp'");
    view = finder.findRequiredView(source, R.id.tv_edu, "field 'mTvEdu'");
    target.mTvEdu = (TextView) finder.castView(view, R.id.tv_edu, "field 'mTvEdu'");
    view = finder.findRequiredView(source, R.id.keywords, "field 'mEditKeywords'");
    target.mEditKeywords = (EditText) finder.castView(view, R.id.keywords, "field 'mEditKeywords'");
    // The back and search buttons have no fields; they are looked up only to attach their
    // handlers.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancel();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search, "method 'search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.search();
      }
    });
    // The filter rows are clickable containers separate from the label fields bound above.
    view = finder.findRequiredView(source, R.id.layout_salary, "method 'onSelectSalary'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSelectSalary();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_exp, "method 'onSelectExp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSelectExp();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_edu, "method 'onSelectEdu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSelectEdu();
      }
    });
  }

  /**
   * Clears only the four view fields; listeners remain on the views.
   */
  @Override public void unbind(T target) {
    target.mTvSalary = null;
    target.mTvExp = null;
    target.mTvEdu = null;
    target.mEditKeywords = null;
  }
}
