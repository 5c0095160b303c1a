/*
 * Generated binder that finds the search icon and centre title, stores them in the activity's
 * fields, and attaches click listeners calling onSearch and selectJob. Unbind clears both fields
 * but leaves the click listeners on the views.
 */
package com.cynora.yp.module.company.talents;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class ResumesLibraryActivity$$ViewBinder<T extends ResumesLibraryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_righticon, "field 'mIvRighticon' and method 'onSearch'");
    target.mIvRighticon = finder.castView(view, R.id.iv_righticon, "field 'mIvRighticon'");
    // DebouncingOnClickListener ignores further clicks that arrive before the one it is handling
    // has finished, so a double tap opens one search screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSearch();
      }
    });
    // The same local view is reused for the second lookup; the first listener is already attached.
    view = finder.findRequiredView(source, R.id.tv_center_title, "field 'mTvTitle' and method 'selectJob'");
    target.mTvTitle = finder.castView(view, R.id.tv_center_title, "field 'mTvTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectJob();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mIvRighticon = null;
    target.mTvTitle = null;
  }
}
