/*
 * Connects BoxListActivity's annotated fields and click handlers to the views in its layout. bind
 * looks up each required id in source and casts it into the target's field. It also attaches
 * debounced click listeners that forward to onRight, onCall and onCallOther. unbind later clears
 * only the three view fields.
 */
package com.cynora.yp.module.company.ui.box;

import android.view.View;

import com.cynora.yp.R;

public class BoxListActivity$$ViewBinder<T extends com.cynora.yp.module.company.ui.box.BoxListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing, so every id here
    // must exist in the layout the target inflated.
    view = finder.findRequiredView(source, R.id.lv_box, "field 'mLvContent'");
    target.mLvContent = finder.castView(view, R.id.lv_box, "field 'mLvContent'");
    view = finder.findRequiredView(source, R.id.iv_righticon, "field 'mIvRight' and method 'onRight'");
    target.mIvRight = finder.castView(view, R.id.iv_righticon, "field 'mIvRight'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onRight();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_call, "field 'mIvCall' and method 'onCall'");
    target.mIvCall = finder.castView(view, R.id.iv_call, "field 'mIvCall'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onCall();
        }
      });
    // layout_callother only gets a click listener and no field holds it, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.layout_callother, "method 'onCallOther'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onCallOther();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mLvContent = null;
    target.mIvRight = null;
    target.mIvCall = null;
  }
}
