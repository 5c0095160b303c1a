/*
 * Binds the company chooser's title, list and add button into the activity's fields. Debounced
 * clicks on the title go to onBack and clicks on the add button go to add. The list gets no
 * handler here, because the activity sets its item listeners itself.
 */
package com.cynora.yp.module.company.ui.help;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class ChooseCompanyActivity$$ViewBinder<T extends ChooseCompanyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle' and method 'onBack'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBack();
      }
    });
    view = finder.findRequiredView(source, R.id.list_content, "field 'mLvContent'");
    target.mLvContent = finder.castView(view, R.id.list_content, "field 'mLvContent'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'add'");
    target.mTvAdd = finder.castView(view, R.id.tv_add, "field 'mTvAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.add();
      }
    });
  }

  /**
   * Clears only the three bound fields; the click listeners stay on the views and still hold the
   * target.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLvContent = null;
    target.mTvAdd = null;
  }
}
