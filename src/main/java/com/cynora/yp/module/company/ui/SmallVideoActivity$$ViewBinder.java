/*
 * Connects the small video screen's seven view fields to their views in the layout and attaches
 * click handlers to three of them. The cover image plays the video, the replay button records a
 * new one and the menu text deletes it. Each lookup uses findRequiredView, so an id missing from
 * the layout fails binding with the quoted field description. unbind clears all seven fields.
 */
package com.cynora.yp.module.company.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class SmallVideoActivity$$ViewBinder<T extends SmallVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_front_photo, "field 'mIvFrontphoto' and method 'playVideo'");
    target.mIvFrontphoto = finder.castView(view, R.id.iv_front_photo, "field 'mIvFrontphoto'");
    // A debouncing listener, so a quick double tap calls playVideo only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.playVideo();
      }
    });
    // The three layouts and the title get no click handlers; SmallVideoActivity only toggles their
    // visibility and text.
    view = finder.findRequiredView(source, R.id.layout_introduction, "field 'mLayoutIntroduction'");
    target.mLayoutIntroduction = finder.castView(view, R.id.layout_introduction, "field 'mLayoutIntroduction'");
    view = finder.findRequiredView(source, R.id.layout_introduction_company, "field 'mLayoutIntroductionCompany'");
    target.mLayoutIntroductionCompany = finder.castView(view, R.id.layout_introduction_company, "field 'mLayoutIntroductionCompany'");
    view = finder.findRequiredView(source, R.id.layout_video, "field 'mLayoutVideo'");
    target.mLayoutVideo = finder.castView(view, R.id.layout_video, "field 'mLayoutVideo'");
    // The replay button follows the same pattern: cast, then a debounced listener calling
    // takeVideo.
    view = finder.findRequiredView(source, R.id.btn_replay_video, "field 'mBtnVideo' and method 'takeVideo'");
    target.mBtnVideo = finder.castView(view, R.id.btn_replay_video, "field 'mBtnVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.takeVideo();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_svideo_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_svideo_title, "field 'mTvTitle'");
    // tv_meun is stored as mTvDelete, and its click runs deleteVideo, which asks for confirmation
    // before deleting.
    view = finder.findRequiredView(source, R.id.tv_meun, "field 'mTvDelete' and method 'deleteVideo'");
    target.mTvDelete = finder.castView(view, R.id.tv_meun, "field 'mTvDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.deleteVideo();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mIvFrontphoto = null;
    target.mLayoutIntroduction = null;
    target.mLayoutIntroductionCompany = null;
    target.mLayoutVideo = null;
    target.mBtnVideo = null;
    target.mTvTitle = null;
    target.mTvDelete = null;
  }
}
