/*
 * Wires PersonalHomeFragment's layout to its fields and click handlers. bind looks up each view by
 * resource id in the given source, stores seven of them in the fragment's package-visible fields,
 * and attaches debouncing click listeners that call the fragment's handler methods. unbind nulls
 * those seven fields again. bind must run before the fragment touches any bound field, and the
 * inflated layout must contain every id looked up here.
 */
package com.cynora.yp.module.personal.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class PersonalHomeFragment$$ViewBinder<T extends PersonalHomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so an id missing from the source layout fails here with the quoted
   * description instead of leaving a null field. The single view variable is reused: when one id
   * has both a field and a handler, the listener goes on the view that was just cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_salary, "field 'mTvSalary'");
    target.mTvSalary = finder.castView(view, R.id.tv_salary, "field 'mTvSalary'");
    view = finder.findRequiredView(source, R.id.tv_exp, "field 'mTvExp'");
    target.mTvExp = finder.castView(view, R.id.tv_exp, "field 'mTvExp'");
    view = finder.findRequiredView(source, R.id.tv_edu, "field 'mTvEdu'");
    target.mTvEdu = finder.castView(view, R.id.tv_edu, "field 'mTvEdu'");
    view = finder.findRequiredView(source, R.id.tv_cityname, "field 'mTvCityname' and method 'onCityname'");
    target.mTvCityname = finder.castView(view, R.id.tv_cityname, "field 'mTvCityname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onCityname();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_hopeworkname, "field 'mTvHopeWorkname' and method 'onHopeWorkName'");
    target.mTvHopeWorkname = finder.castView(view, R.id.tv_hopeworkname, "field 'mTvHopeWorkname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onHopeWorkName();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.iv_arrow_pop, "field 'mIvArrow'");
    target.mIvArrow = finder.castView(view, R.id.iv_arrow_pop, "field 'mIvArrow'");
    // These four ids are looked up only to attach click listeners, and no field keeps a reference
    // to them.
    view = finder.findRequiredView(source, R.id.iv_search, "method 'onSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_salary, "method 'onSelectSalary'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onSelectSalary();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_exp, "method 'onSelectExp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onSelectExp();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_edu, "method 'onSelectEdu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onSelectEdu();
      }
    });
  }

  /**
   * Clears only the field references; the listeners attached in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mTvSalary = null;
    target.mTvExp = null;
    target.mTvEdu = null;
    target.mTvCityname = null;
    target.mTvHopeWorkname = null;
    target.mLayoutTitle = null;
    target.mIvArrow = null;
  }
}
