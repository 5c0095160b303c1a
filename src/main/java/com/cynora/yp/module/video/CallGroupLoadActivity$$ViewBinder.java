/*
 * Wires the call-screen views into CallGroupLoadActivity's fields and routes taps on the two video
 * buttons to its videoOn and videoOff methods. Unbind clears the same four fields so the activity
 * stops holding those views.
 */
package com.cynora.yp.module.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class CallGroupLoadActivity$$ViewBinder<T extends CallGroupLoadActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails at bind time if the id is missing from the layout, naming the field
   * in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.iv_videoon, "field 'mIvVideoON' and method 'videoOn'");
    target.mIvVideoON = finder.castView(view, R.id.iv_videoon, "field 'mIvVideoON'");
    // The ButterKnife debouncing wrapper filters rapid repeated taps before calling videoOn.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.videoOn();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_videooff, "field 'mIvVideoOFF' and method 'videoOff'");
    target.mIvVideoOFF = finder.castView(view, R.id.iv_videooff, "field 'mIvVideoOFF'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.videoOff();
      }
    });
  }

  /**
   * Only the four view fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mTvName = null;
    target.mIvAvatar = null;
    target.mIvVideoON = null;
    target.mIvVideoOFF = null;
  }
}
