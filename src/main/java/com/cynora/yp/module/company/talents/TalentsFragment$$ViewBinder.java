/*
 * Connects TalentsFragment to its filter-bar layout. bind looks up three label views and three
 * clickable rows in the source view. It stores the labels in the fragment's fields and routes each
 * row's taps to the matching select method. The lookups are required, so a layout missing any of
 * the six ids fails inside bind rather than later. unbind clears only the three label fields; the
 * click listeners stay on the views.
 */
package com.cynora.yp.module.company.talents;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class TalentsFragment$$ViewBinder<T extends TalentsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_salary, "field 'mTvSalary'");
    target.mTvSalary = finder.castView(view, R.id.tv_salary, "field 'mTvSalary'");
    view = finder.findRequiredView(source, R.id.tv_exp, "field 'mTvExp'");
    target.mTvExp = finder.castView(view, R.id.tv_exp, "field 'mTvExp'");
    view = finder.findRequiredView(source, R.id.tv_edu, "field 'mTvEdu'");
    target.mTvEdu = finder.castView(view, R.id.tv_edu, "field 'mTvEdu'");
    view = finder.findRequiredView(source, R.id.layout_salary, "method 'onSelectSalary'");
    // DebouncingOnClickListener ignores a tap that arrives right after one it has just handled, so
    // a quick double tap opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSelectSalary();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_exp, "method 'onSelectExp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSelectExp();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_edu, "method 'onSelectEdu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSelectEdu();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvSalary = null;
    target.mTvExp = null;
    target.mTvEdu = null;
  }
}
