/*
 * Connects ScoreTaskFragment to its layout and releases the reference again when unbound.
 */
package com.cynora.yp.module.personal.ui.account;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cynora.yp.R;

public class ScoreTaskFragment$$ViewBinder<T extends ScoreTaskFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view with id list_content must be present in source; it is cast to a ListView and stored
    // in mListview.
    view = finder.findRequiredView(source, R.id.list_content, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.list_content, "field 'mListview'");
  }

  @Override public void unbind(T target) {
    target.mListview = null;
  }
}
