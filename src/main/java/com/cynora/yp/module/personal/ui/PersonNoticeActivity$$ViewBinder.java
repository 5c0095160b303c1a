/*
 * Binds a PersonNoticeActivity's four view fields by looking each id up in the given source and
 * casting it to the field's type. It also routes clicks on the centre title to onCenterTitleClick.
 * unbind clears the same four fields.
 */
package com.cynora.yp.module.personal.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class PersonNoticeActivity$$ViewBinder<T extends PersonNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.swipe_container, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_container, "field 'swipeRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // The description names both the field and the click method, so an error for a missing view
    // reports both uses of this id.
    view = (View) finder.findRequiredView(source, R.id.tv_center_title, "field 'mTvTitle' and method 'onCenterTitleClick'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_center_title, "field 'mTvTitle'");
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so one tap
    // opens at most one popup menu.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCenterTitleClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'");
    target.mIvArrow = (ImageView) finder.castView(view, R.id.iv_arrow, "field 'mIvArrow'");
  }

  /**
   * Only the field references are cleared; the click listener set in bind stays on the title view.
   */
  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.mTvTitle = null;
    target.mIvArrow = null;
  }
}
