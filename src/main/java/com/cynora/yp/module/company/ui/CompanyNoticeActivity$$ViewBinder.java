/*
 * Binds CompanyNoticeActivity's refresh layout, list, title and arrow views by resource id, and
 * makes the title call onCenterTitleClick through a debounced listener; unbind nulls the four
 * fields again.
 */
package com.cynora.yp.module.company.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class CompanyNoticeActivity$$ViewBinder<T extends CompanyNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_container, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // The centre title is both kept as mTvTitle and made clickable, and that click is what opens
    // the filter menu.
    view = finder.findRequiredView(source, R.id.tv_center_title, "field 'mTvTitle' and method 'onCenterTitleClick'");
    target.mTvTitle = finder.castView(view, R.id.tv_center_title, "field 'mTvTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCenterTitleClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'");
    target.mIvArrow = finder.castView(view, R.id.iv_arrow, "field 'mIvArrow'");
  }

  /**
   * Only the fields are cleared here; the click listener stays on the title view itself.
   */
  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.mTvTitle = null;
    target.mIvArrow = null;
  }
}
