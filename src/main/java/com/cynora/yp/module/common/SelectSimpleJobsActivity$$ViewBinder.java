/*
 * Binds the listView view from the source into the activity's listView field in bind, and sets
 * that field to null in unbind.
 */
package com.cynora.yp.module.common;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cynora.yp.R;

public class SelectSimpleJobsActivity$$ViewBinder<T extends com.cynora.yp.module.common.SelectSimpleJobsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
