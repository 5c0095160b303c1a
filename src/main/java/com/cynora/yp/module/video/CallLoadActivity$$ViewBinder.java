/*
 * Binds CallLoadActivity's caller name and avatar views, and wires the decline and accept image
 * buttons to videoOff and videoOn. unbind clears only the two fields, as the buttons have none.
 */
package com.cynora.yp.module.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class CallLoadActivity$$ViewBinder<T extends com.cynora.yp.module.video.CallLoadActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    // These two views are looked up only to attach listeners, so the description names just the
    // method and no field receives them.
    view = finder.findRequiredView(source, R.id.iv_videooff, "method 'videoOff'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.videoOff();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_videoon, "method 'videoOn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.videoOn();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvName = null;
    target.mIvAvatar = null;
  }
}
