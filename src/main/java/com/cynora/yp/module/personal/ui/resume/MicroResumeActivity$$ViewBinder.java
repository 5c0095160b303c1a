/*
 * Connects MicroResumeActivity to its layout. bind stores the share icon and the attachment label
 * in the activity's fields, and it sends clicks on the icon, the edit area and the attachment area
 * to onShape, onEdit and onFjjl. unbind clears only the two stored fields.
 */
package com.cynora.yp.module.personal.ui.resume;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class MicroResumeActivity$$ViewBinder<T extends MicroResumeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_righticon, "field 'mIvRightIcon' and method 'onShape'");
    target.mIvRightIcon = finder.castView(view, R.id.iv_righticon, "field 'mIvRightIcon'");
    // The debouncing listener drops a click that follows another too quickly, so a double tap does
    // not share twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onShape();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fjjl, "field 'mTvFjjl'");
    target.mTvFjjl = finder.castView(view, R.id.tv_fjjl, "field 'mTvFjjl'");
    // The edit and attachment areas are looked up only to attach listeners. No field keeps them,
    // so unbind has nothing to clear for them; their listeners stay on the views.
    view = finder.findRequiredView(source, R.id.layout_edit, "method 'onEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onEdit();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_fjjl, "method 'onFjjl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onFjjl();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mIvRightIcon = null;
    target.mTvFjjl = null;
  }
}
