/*
 * Binds the call screen's layout views to CallActivity's fields and wires its click handlers, for
 * ButterKnife to call once the content view is set. bind looks up every view by id, stores ten of
 * them in the activity's fields and attaches debounced listeners that forward clicks to the
 * activity's handler methods. unbind clears only those stored fields.
 */
package com.cynora.yp.module.video;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class CallActivity$$ViewBinder<T extends CallActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The camera, mic and speaker icons are both stored in a field and given a click handler, so
    // one lookup serves both.
    view = finder.findRequiredView(source, R.id.iv_camera, "field 'mIvCamera' and method 'onCamera'");
    target.mIvCamera = finder.castView(view, R.id.iv_camera, "field 'mIvCamera'");
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a double
    // tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCamera();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_mic, "field 'mIvMic' and method 'onMic'");
    target.mIvMic = finder.castView(view, R.id.iv_mic, "field 'mIvMic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMic();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_speaker, "field 'mIvSpeaker' and method 'onSpeaker'");
    target.mIvSpeaker = finder.castView(view, R.id.iv_speaker, "field 'mIvSpeaker'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSpeaker();
      }
    });
    // From here to the title text, views are only stored and get no listener.
    view = finder.findRequiredView(source, R.id.ll_beauty_setting, "field 'llBeauty'");
    target.llBeauty = finder.castView(view, R.id.ll_beauty_setting, "field 'llBeauty'");
    view = finder.findRequiredView(source, R.id.rl_control, "field 'rlControl'");
    target.rlControl = finder.castView(view, R.id.rl_control, "field 'rlControl'");
    view = finder.findRequiredView(source, R.id.av_root_view, "field 'avRootView'");
    target.avRootView = finder.castView(view, R.id.av_root_view, "field 'avRootView'");
    view = finder.findRequiredView(source, R.id.sb_beauty_progress, "field 'sbBeauty'");
    target.sbBeauty = finder.castView(view, R.id.sb_beauty_progress, "field 'sbBeauty'");
    view = finder.findRequiredView(source, R.id.layout_control, "field 'mLayoutControl'");
    target.mLayoutControl = finder.castView(view, R.id.layout_control, "field 'mLayoutControl'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_call_title, "field 'mTvHintTitle'");
    target.mTvHintTitle = finder.castView(view, R.id.tv_call_title, "field 'mTvHintTitle'");
    // From here on, views only get a click handler and are not kept in a field, which is why
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_invite, "method 'onInvite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInvite();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_beauty, "method 'onBeauty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBeauty();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_beauty_setting_finish, "method 'onSetBeauty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetBeauty();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_switch_camera, "method 'onSwithCamera'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwithCamera();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_end, "method 'onEnd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnd();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mIvCamera = null;
    target.mIvMic = null;
    target.mIvSpeaker = null;
    target.llBeauty = null;
    target.rlControl = null;
    target.avRootView = null;
    target.sbBeauty = null;
    target.mLayoutControl = null;
    target.mTvTime = null;
    target.mTvHintTitle = null;
  }
}
