/*
 * Connects MeetFragment's annotated fields and click handlers to views found in the source, in
 * ButterKnife's generated form. bind must run before the fragment touches mTvCityname, mPullView
 * or mLayoutTitle, and unbind clears those fields again.
 */
package com.cynora.yp.module.personal.meet;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;
import com.cynora.yp.module.widget.pullrecycler.PullRecycler;

public class MeetFragment$$ViewBinder<T extends com.cynora.yp.module.personal.meet.MeetFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The city label is both stored in a field and given a click listener; ButterKnife's
    // debouncing listener ignores a click that comes right after another.
    view = finder.findRequiredView(source, R.id.tv_cityname, "field 'mTvCityname' and method 'onCityname'");
    target.mTvCityname = finder.castView(view, R.id.tv_cityname, "field 'mTvCityname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCityname();
      }
    });
    view = finder.findRequiredView(source, R.id.pullRecycler, "field 'mPullView'");
    target.mPullView = finder.castView(view, R.id.pullRecycler, "field 'mPullView'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    // The search icon is only used for its click handler, so no field is assigned.
    view = finder.findRequiredView(source, R.id.iv_search, "method 'onSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views.
    target.mTvCityname = null;
    target.mPullView = null;
    target.mLayoutTitle = null;
  }
}
