/*
 * Binds the picture viewer's pager and page-index label from the inflated layout to the activity's
 * fields, and clears both on unbind. findRequiredView fails when either id is absent, and castView
 * converts each view to its field's type.
 */
package com.cynora.yp.module.common;

import android.view.View;

import butterknife.ButterKnife;

import com.cynora.yp.R;

public class ShowPictureActivity$$ViewBinder<T extends com.cynora.yp.module.common.ShowPictureActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.tv_pageindex, "field 'mTvPageIndex'");
    target.mTvPageIndex = finder.castView(view, R.id.tv_pageindex, "field 'mTvPageIndex'");
  }

  /**
   * Only fields are released here because bind sets no listeners.
   */
  @Override public void unbind(T target) {
    target.mViewpager = null;
    target.mTvPageIndex = null;
  }
}
