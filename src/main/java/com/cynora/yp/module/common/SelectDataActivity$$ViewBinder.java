/*
 * Connects SelectDataActivity's layout: bind stores the content layout and list views on the
 * target and makes a tap on view_listtop call onClickTop through a debounced listener; unbind
 * clears the two view fields.
 */
package com.cynora.yp.module.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class SelectDataActivity$$ViewBinder<T extends com.cynora.yp.module.common.SelectDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_content, "field 'mRlytContent'");
    target.mRlytContent = finder.castView(view, R.id.layout_content, "field 'mRlytContent'");
    view = finder.findRequiredView(source, R.id.list_select, "field 'mLvSelect'");
    target.mLvSelect = finder.castView(view, R.id.list_select, "field 'mLvSelect'");
    // view_listtop gets only a click handler and no field, so unbind leaves it alone.
    view = finder.findRequiredView(source, R.id.view_listtop, "method 'onClickTop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickTop();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRlytContent = null;
    target.mLvSelect = null;
  }
}
