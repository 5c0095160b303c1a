/*
 * Wires a TalentsHomeFragment's views from a source by id. bind looks up each required view,
 * stores it in the matching fragment field and attaches a debouncing click listener that calls the
 * fragment method for that view. unbind nulls the four view fields. The fields hold views only
 * between bind and unbind.
 */
package com.cynora.yp.module.company.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class TalentsHomeFragment$$ViewBinder<T extends TalentsHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent; the text names the field and method for that
    // failure's message.
    view = (View) finder.findRequiredView(source, R.id.tv_cityname, "field 'mTvCityname' and method 'getCityList'");
    target.mTvCityname = (TextView) finder.castView(view, R.id.tv_cityname, "field 'mTvCityname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCityList();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_jobname, "field 'mTvJobname' and method 'selectJob'");
    target.mTvJobname = (TextView) finder.castView(view, R.id.tv_jobname, "field 'mTvJobname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectJob();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_publishjob, "field 'mTvPublishjob' and method 'onPublishjob'");
    target.mTvPublishjob = (LinearLayout) finder.castView(view, R.id.tv_publishjob, "field 'mTvPublishjob'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPublishjob();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = (LinearLayout) finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    // The search icon gets only a click handler and no field, so unbind has nothing to clear for
    // it.
    view = (View) finder.findRequiredView(source, R.id.iv_search, "method 'onSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to the views.
    target.mTvCityname = null;
    target.mTvJobname = null;
    target.mTvPublishjob = null;
    target.mLayoutTitle = null;
  }
}
