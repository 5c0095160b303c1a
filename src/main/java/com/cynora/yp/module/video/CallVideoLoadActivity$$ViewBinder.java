/*
 * Binds the video call screen's views and click handlers to a CallVideoLoadActivity. bind looks up
 * each required view from source, stores the name, avatar and accept views in the target's fields,
 * and attaches debouncing listeners that forward taps to videoOn and videoOff. unbind clears the
 * three stored fields.
 */
package com.cynora.yp.module.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class CallVideoLoadActivity$$ViewBinder<T extends com.cynora.yp.module.video.CallVideoLoadActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    // A single lookup of the accept view serves both the stored field and its click listener.
    view = finder.findRequiredView(source, R.id.iv_videoon, "field 'mIvVideoON' and method 'videoOn'");
    target.mIvVideoON = finder.castView(view, R.id.iv_videoon, "field 'mIvVideoON'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.videoOn();
        }
      });
    // The decline view only gets a listener and is never stored, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.iv_videooff, "method 'videoOff'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.videoOff();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mTvName = null;
    target.mIvAvatar = null;
    target.mIvVideoON = null;
  }
}
