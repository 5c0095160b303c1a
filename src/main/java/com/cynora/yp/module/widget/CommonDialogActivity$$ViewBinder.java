/*
 * Wires up the annotated views of CommonDialogActivity. bind looks up each required id in source,
 * casts it and stores it into the target's package-private fields, then attaches click handlers
 * for the two buttons. unbind clears those fields. The quoted descriptions appear only in the
 * error raised when a required view is missing.
 */
package com.cynora.yp.module.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class CommonDialogActivity$$ViewBinder<T extends CommonDialogActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'mTvLeft' and method 'onLeftClick'");
    target.mTvLeft = finder.castView(view, R.id.tv_left, "field 'mTvLeft'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a double tap reaches onLeftClick once.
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
    view = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mViewLine = view;
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mTvContent = null;
    target.mTvLeft = null;
    target.mTvRight = null;
    target.mViewLine = null;
  }
}
