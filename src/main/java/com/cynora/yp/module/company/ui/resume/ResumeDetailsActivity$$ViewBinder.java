/*
 * Binds the resume activity's views and click handlers by resource id. bind looks up each required
 * view in the source, casts it into the matching field of the target, and gives three of those
 * views a debounced click listener that calls the target's handler. unbind clears the same seven
 * fields. findRequiredView throws when an id is missing from the layout, and the quoted field or
 * method name goes into that error's text.
 */
package com.cynora.yp.module.company.ui.resume;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class ResumeDetailsActivity$$ViewBinder<T extends ResumeDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_left, "field 'mTvLeft'");
    target.mTvLeft = finder.castView(view, R.id.tv_left, "field 'mTvLeft'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvr'");
    target.mIvr = finder.castView(view, R.id.iv_right, "field 'mIvr'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvl'");
    target.mIvl = finder.castView(view, R.id.iv_left, "field 'mIvl'");
    // The iv_righticon view is both stored in mIvRight and given the onMore listener, so its
    // description names both uses.
    view = finder.findRequiredView(source, R.id.iv_righticon, "field 'mIvRight' and method 'onMore'");
    target.mIvRight = finder.castView(view, R.id.iv_righticon, "field 'mIvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMore();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_bottom, "field 'mLayoutBottom'");
    target.mLayoutBottom = finder.castView(view, R.id.layout_bottom, "field 'mLayoutBottom'");
    view = finder.findRequiredView(source, R.id.layout_left, "field 'mLayoutLeft' and method 'onLeftClick'");
    target.mLayoutLeft = finder.castView(view, R.id.layout_left, "field 'mLayoutLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLeftClick();
      }
    });
    // layout_right only gets a click listener and is never stored in a field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.layout_right, "method 'onInterview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInterview();
      }
    });
  }

  /**
   * Only the field references are cleared here; the listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.mTvLeft = null;
    target.mTvRight = null;
    target.mIvr = null;
    target.mIvl = null;
    target.mIvRight = null;
    target.mLayoutBottom = null;
    target.mLayoutLeft = null;
  }
}
