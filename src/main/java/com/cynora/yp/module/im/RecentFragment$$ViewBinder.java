/*
 * Binds RecentFragment's swipe container and list view onto its two fields through ButterKnife's
 * finder. Each lookup is required, so a layout missing either id fails at bind time.
 */
package com.cynora.yp.module.im;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cynora.yp.R;

public class RecentFragment$$ViewBinder<T extends com.cynora.yp.module.im.RecentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_container, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.lv_content, "field 'mLvContent'");
    target.mLvContent = finder.castView(view, R.id.lv_content, "field 'mLvContent'");
  }

  /**
   * Clears both view references so the fragment holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.mLvContent = null;
  }
}
