/*
 * Binds the views and click handlers that CompanyMessageFragment declares: bind looks up each
 * required view by resource id in source, casts it to the field's type and stores it on the
 * target, then attaches debounced click listeners that call onBox and onClickTop. unbind clears
 * the same six view fields, so the fragment keeps no views after its layout is gone.
 */
package com.cynora.yp.module.company.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class CompanyMessageFragment$$ViewBinder<T extends CompanyMessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_notinum, "field 'mTvNotinum'");
    target.mTvNotinum = finder.castView(view, R.id.tv_notinum, "field 'mTvNotinum'");
    view = finder.findRequiredView(source, R.id.view_hint, "field 'mViewHint'");
    target.mViewHint = view;
    view = finder.findRequiredView(source, R.id.profile_image1, "field 'mIvImage1'");
    target.mIvImage1 = finder.castView(view, R.id.profile_image1, "field 'mIvImage1'");
    view = finder.findRequiredView(source, R.id.profile_image2, "field 'mIvImage2'");
    target.mIvImage2 = finder.castView(view, R.id.profile_image2, "field 'mIvImage2'");
    view = finder.findRequiredView(source, R.id.profile_image3, "field 'mIvImage3'");
    target.mIvImage3 = finder.castView(view, R.id.profile_image3, "field 'mIvImage3'");
    // The tv_box view is both stored as mTvBoxName and made clickable, so one lookup serves the
    // field and the onBox handler.
    view = finder.findRequiredView(source, R.id.tv_box, "field 'mTvBoxName' and method 'onBox'");
    target.mTvBoxName = finder.castView(view, R.id.tv_box, "field 'mTvBoxName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBox();
      }
    });
    // layout_top only gets a listener and no field keeps it, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.layout_top, "method 'onClickTop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickTop();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvNotinum = null;
    target.mViewHint = null;
    target.mIvImage1 = null;
    target.mIvImage2 = null;
    target.mIvImage3 = null;
    target.mTvBoxName = null;
  }
}
