/*
 * Connects JobSelectActivity to its views. bind stores the content layout and the list view in
 * fields and makes the view_listtop strip call onClickTop. unbind clears both fields.
 */
package com.cynora.yp.module.personal.ui.job;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class JobSelectActivity$$ViewBinder<T extends JobSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_content, "field 'mRlytContent'");
    target.mRlytContent = finder.castView(view, R.id.layout_content, "field 'mRlytContent'");
    view = finder.findRequiredView(source, R.id.list_select, "field 'mLvSelect'");
    target.mLvSelect = finder.castView(view, R.id.list_select, "field 'mLvSelect'");
    // view_listtop is looked up only for its click handler; no field keeps it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.view_listtop, "method 'onClickTop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickTop();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRlytContent = null;
    target.mLvSelect = null;
  }
}
