/*
 * Finds the activity's swipe refresh container and list view by id and stores them in its fields.
 * It also routes clicks on the edit layout to editCompanyInfo through a debouncing listener. bind
 * has to run before the activity touches those fields. unbind clears only the two fields and
 * leaves the click listener on the view.
 */
package com.cynora.yp.module.company.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class HomePageActivity$$ViewBinder<T extends com.cynora.yp.module.company.ui.HomePageActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that error. castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_container, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // The edit layout is looked up only to attach the listener, so no field keeps it.
    view = finder.findRequiredView(source, R.id.edit_layout, "method 'editCompanyInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editCompanyInfo();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
