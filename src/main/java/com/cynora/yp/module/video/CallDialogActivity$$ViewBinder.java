/*
 * Binds CallDialogActivity's two text buttons and content area to its fields, and routes taps on
 * the buttons to onLeftClick and onRightClick. unbind drops the three field references.
 */
package com.cynora.yp.module.video;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class CallDialogActivity$$ViewBinder<T extends com.cynora.yp.module.video.CallDialogActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is missing from the layout. The same
    // view receives the field and a debouncing listener, so back-to-back taps within one debounce
    // window reach onLeftClick only once.
    view = finder.findRequiredView(source, R.id.tv_left, "field 'mTvLeft' and method 'onLeftClick'");
    target.mTvLeft = finder.castView(view, R.id.tv_left, "field 'mTvLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLeftClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onRightClick'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRightClick();
      }
    });
    view = finder.findRequiredView(source, R.id.content_layout, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, R.id.content_layout, "field 'layoutContent'");
  }

  @Override public void unbind(T target) {
    target.mTvLeft = null;
    target.mTvRight = null;
    target.layoutContent = null;
  }
}
