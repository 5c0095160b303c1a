/*
 * Looks up the ListView with id lv_content in the bound source, casts it and stores it in the
 * fragment's mLvContent; unbind clears that reference again.
 */
package com.cynora.yp.module.company.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cynora.yp.R;

public class RankListFragment$$ViewBinder<T extends RankListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_content, "field 'mLvContent'");
    target.mLvContent = finder.castView(view, R.id.lv_content, "field 'mLvContent'");
  }

  @Override public void unbind(T target) {
    target.mLvContent = null;
  }
}
