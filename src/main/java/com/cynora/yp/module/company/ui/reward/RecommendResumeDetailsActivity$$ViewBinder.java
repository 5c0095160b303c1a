/*
 * Connects RecommendResumeDetailsActivity's layout views to its fields and click handlers, and
 * later clears the fields. bind looks up each id through the finder and casts the view to its
 * field's type. It also attaches click listeners that forward to the activity's onMore,
 * onLeftClick and onInterview. unbind nulls only the fields and leaves the listeners on the views.
 * bind must run before the activity reads any of these fields.
 */
package com.cynora.yp.module.company.ui.reward;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class RecommendResumeDetailsActivity$$ViewBinder<T extends RecommendResumeDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is not found, so every id
    // listed here must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.tv_left, "field 'mTvLeft'");
    target.mTvLeft = finder.castView(view, R.id.tv_left, "field 'mTvLeft'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvr'");
    target.mIvr = finder.castView(view, R.id.iv_right, "field 'mIvr'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvl'");
    target.mIvl = finder.castView(view, R.id.iv_left, "field 'mIvl'");
    // One lookup serves two purposes: this view fills mIvRight and also gets the onMore click
    // listener.
    view = finder.findRequiredView(source, R.id.iv_righticon, "field 'mIvRight' and method 'onMore'");
    target.mIvRight = finder.castView(view, R.id.iv_righticon, "field 'mIvRight'");
    // ButterKnife's DebouncingOnClickListener debounces clicks, so a quick burst of taps runs the
    // handler once rather than once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMore();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_bottom, "field 'mLayoutBottom'");
    target.mLayoutBottom = finder.castView(view, R.id.layout_bottom, "field 'mLayoutBottom'");
    // layout_left and layout_right are bound only for their clicks, so unbind has no fields to
    // clear for them.
    view = finder.findRequiredView(source, R.id.layout_left, "method 'onLeftClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLeftClick();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_right, "method 'onInterview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInterview();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvLeft = null;
    target.mTvRight = null;
    target.mIvr = null;
    target.mIvl = null;
    target.mIvRight = null;
    target.mLayoutBottom = null;
  }
}
