/*
 * Looks up the viewpager and tv_pageindex views in the source, casts them into the mViewpager and
 * mTvPageIndex fields, and nulls both fields in unbind.
 */
package com.cynora.yp.module.common;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynora.yp.R;

public class ShowDocActivity$$ViewBinder<T extends com.cynora.yp.module.common.ShowDocActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both ids are required, so the layout must define them.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.tv_pageindex, "field 'mTvPageIndex'");
    target.mTvPageIndex = finder.castView(view, R.id.tv_pageindex, "field 'mTvPageIndex'");
  }

  @Override public void unbind(T target) {
    target.mViewpager = null;
    target.mTvPageIndex = null;
  }
}
