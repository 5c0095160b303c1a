/*
 * Looks up the required list_content view in the fragment's inflated layout, casts it into
 * mListview during bind, and clears that field again in unbind.
 */
package com.cynora.yp.module.personal.ui.account;

import android.view.View;

import butterknife.ButterKnife;

import com.cynora.yp.R;

public class ScoreExchangeFragment$$ViewBinder<T extends ScoreExchangeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_content, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.list_content, "field 'mListview'");
  }

  @Override public void unbind(T target) {
    target.mListview = null;
  }
}
