/*
 * ButterKnife binder for ConstantDataListActivity: bind looks up the required list view and stores
 * it in the listView field, and unbind clears that field.
 */
package com.cynora.yp.module.common;

import android.view.View;

import butterknife.ButterKnife;

import com.cynora.yp.R;

public class ConstantDataListActivity$$ViewBinder<T extends com.cynora.yp.module.common.ConstantDataListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the layout lacks R.id.listView.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
