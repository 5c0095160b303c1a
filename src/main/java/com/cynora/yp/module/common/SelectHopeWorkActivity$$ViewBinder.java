/*
 * Binds the lv_content list view from the given source into the activity's mLVContent field in
 * bind, and sets that field back to null in unbind.
 */
package com.cynora.yp.module.common;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cynora.yp.R;

public class SelectHopeWorkActivity$$ViewBinder<T extends com.cynora.yp.module.common.SelectHopeWorkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when lv_content is absent, so the layout must define that id.
    view = finder.findRequiredView(source, R.id.lv_content, "field 'mLVContent'");
    target.mLVContent = finder.castView(view, R.id.lv_content, "field 'mLVContent'");
  }

  @Override public void unbind(T target) {
    target.mLVContent = null;
  }
}
