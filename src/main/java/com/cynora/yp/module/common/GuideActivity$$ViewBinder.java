/*
 * ButterKnife binder for GuideActivity: bind looks up the pager, the dot container and the start
 * text view, and routes taps on the start view to onStartLogin; unbind clears the three fields.
 */
package com.cynora.yp.module.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class GuideActivity$$ViewBinder<T extends com.cynora.yp.module.common.GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the layout lacks the view.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mVPContent'");
    target.mVPContent = finder.castView(view, R.id.viewpager, "field 'mVPContent'");
    view = finder.findRequiredView(source, R.id.llyt_point, "field 'mLlytPoint'");
    target.mLlytPoint = finder.castView(view, R.id.llyt_point, "field 'mLlytPoint'");
    view = finder.findRequiredView(source, R.id.tv_start, "field 'mTvPoint' and method 'onStartLogin'");
    target.mTvPoint = finder.castView(view, R.id.tv_start, "field 'mTvPoint'");
    // DebouncingOnClickListener drops a second tap that arrives before the first has been handled,
    // which keeps onStartLogin from running twice on a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onStartLogin();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mVPContent = null;
    target.mLlytPoint = null;
    target.mTvPoint = null;
  }
}
