/*
 * Binds ChangeJobActivity's content layout and list fields and wires the R.id.view_listtop view to
 * onClickTop through a debouncing click listener. unbind clears only the two fields, so the
 * listener stays on the view.
 */
package com.cynora.yp.module.company.ui.job;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class ChangeJobActivity$$ViewBinder<T extends com.cynora.yp.module.company.ui.job.ChangeJobActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_content, "field 'mRlytContent'");
    target.mRlytContent = finder.castView(view, R.id.layout_content, "field 'mRlytContent'");
    view = finder.findRequiredView(source, R.id.list_select, "field 'mLvSelect'");
    target.mLvSelect = finder.castView(view, R.id.list_select, "field 'mLvSelect'");
    // This view is looked up only to attach the listener, so no field holds it.
    view = finder.findRequiredView(source, R.id.view_listtop, "method 'onClickTop'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickTop();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mRlytContent = null;
    target.mLvSelect = null;
  }
}
