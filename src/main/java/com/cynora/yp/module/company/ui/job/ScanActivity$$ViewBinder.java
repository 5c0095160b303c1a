/*
 * Connects ScanActivity's four hint TextViews to their layout ids and routes clicks on the
 * tv_scanning view to scanning(), using ButterKnife's Finder. bind must run before the activity
 * touches those fields, and unbind clears only the fields.
 */
package com.cynora.yp.module.company.ui.job;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class ScanActivity$$ViewBinder<T extends ScanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // inflated layout, so a layout without these views stops binding here.
    view = finder.findRequiredView(source, R.id.tv_title_hint, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title_hint, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_hint1, "field 'mTvHint1'");
    target.mTvHint1 = finder.castView(view, R.id.tv_hint1, "field 'mTvHint1'");
    view = finder.findRequiredView(source, R.id.tv_hint2, "field 'mTvHint2'");
    target.mTvHint2 = finder.castView(view, R.id.tv_hint2, "field 'mTvHint2'");
    view = finder.findRequiredView(source, R.id.tv_hint3, "field 'mTvHint3'");
    target.mTvHint3 = finder.castView(view, R.id.tv_hint3, "field 'mTvHint3'");
    view = finder.findRequiredView(source, R.id.tv_scanning, "method 'scanning'");
    // The debouncing listener drops a second tap arriving in the same frame, so a double tap
    // launches one scan.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.scanning();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvHint1 = null;
    target.mTvHint2 = null;
    target.mTvHint3 = null;
  }
}
