/*
 * Connects a MeetHomeFragment to its inflated layout: bind finds each required view by ID under
 * source and casts it into the matching field. It also puts debouncing click listeners on the
 * title, interview, jump, repeat-call and end views, each calling the fragment's handler method.
 * unbind nulls the nine fields that bind filled and leaves the listeners in place, so it belongs
 * after bind, once the views are no longer used.
 */
package com.cynora.yp.module.company.meet.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;
import com.cynora.yp.module.widget.CircleImageView;

public class MeetHomeFragment$$ViewBinder<T extends com.cynora.yp.module.company.meet.home.MeetHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the ID is absent under source; the description names the field and
    // method that need this view, so the failure says which binding broke.
    view = (View) finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle' and method 'onTitle'");
    target.mLayoutTitle = (RelativeLayout) finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    // The debouncing listener drops clicks that arrive before the previous click's handling has
    // finished, so a quick double tap calls onTitle once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onTitle();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    target.mIvAvatar = (CircleImageView) finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    view = (View) finder.findRequiredView(source, R.id.tv_keeptime, "field 'mTvKeepTime'");
    target.mTvKeepTime = (TextView) finder.castView(view, R.id.tv_keeptime, "field 'mTvKeepTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = (TextView) finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = (View) finder.findRequiredView(source, R.id.tv_hopework, "field 'mTvHopeWork'");
    target.mTvHopeWork = (TextView) finder.castView(view, R.id.tv_hopework, "field 'mTvHopeWork'");
    view = (View) finder.findRequiredView(source, R.id.tv_information, "field 'mTvInformation'");
    target.mTvInformation = (TextView) finder.castView(view, R.id.tv_information, "field 'mTvInformation'");
    view = (View) finder.findRequiredView(source, R.id.tv_interview, "field 'mTvInterview' and method 'onInterview'");
    target.mTvInterview = (TextView) finder.castView(view, R.id.tv_interview, "field 'mTvInterview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onInterview();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_jump, "field 'mTvJump' and method 'onJump'");
    target.mTvJump = (TextView) finder.castView(view, R.id.tv_jump, "field 'mTvJump'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onJump();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_repeatcall, "field 'mTvRepeatCall' and method 'onRepeatCall'");
    target.mTvRepeatCall = (TextView) finder.castView(view, R.id.tv_repeatcall, "field 'mTvRepeatCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onRepeatCall();
      }
    });
    // The end view gets only a click handler and no field, which is why unbind has nothing to
    // clear for it.
    view = (View) finder.findRequiredView(source, R.id.tv_end, "method 'onEnd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onEnd();
      }
    });
  }

  /**
   * Clears every stored view reference so the fragment does not keep views after its layout is
   * torn down; the views' own listeners still point at target.
   */
  @Override public void unbind(T target) {
    target.mLayoutTitle = null;
    target.mIvAvatar = null;
    target.mTvKeepTime = null;
    target.mTvName = null;
    target.mTvHopeWork = null;
    target.mTvInformation = null;
    target.mTvInterview = null;
    target.mTvJump = null;
    target.mTvRepeatCall = null;
  }
}
