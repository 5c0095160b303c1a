/*
 * Generated binder that finds the required pull-to-refresh list by id, casts it into the
 * activity's recycler field, and sets that field back to null on unbind.
 */
package com.cynora.yp.module.company.recommend;

import android.view.View;

import butterknife.ButterKnife;

import com.cynora.yp.R;
import com.cynora.yp.module.widget.pullrecycler.PullRecycler;

public class MyRecommendActivity$$ViewBinder<T extends MyRecommendActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the layout has no view with this id, ButterKnife throws and uses the quoted text to name
    // the missing field.
    view = finder.findRequiredView(source, R.id.pullRecycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.pullRecycler, "field 'recycler'");
  }

  @Override public void unbind(T target) {
    target.recycler = null;
  }
}
