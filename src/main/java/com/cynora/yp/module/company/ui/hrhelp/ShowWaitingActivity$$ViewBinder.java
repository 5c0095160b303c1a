/*
 * Binds ShowWaitingActivity's three view fields for ButterKnife: bind looks up each id in source,
 * casts the view to the field's type and stores it, and unbind clears the same three fields.
 */
package com.cynora.yp.module.company.ui.hrhelp;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.cynora.yp.R;
import com.skyfishjy.library.RippleBackground;

public class ShowWaitingActivity$$ViewBinder<T extends com.cynora.yp.module.company.ui.hrhelp.ShowWaitingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when R.id.content is missing, so a layout
    // without the ripple view stops binding at this first step.
    view = finder.findRequiredView(source, R.id.content, "field 'rippleBackground'");
    target.rippleBackground = finder.castView(view, R.id.content, "field 'rippleBackground'");
    view = finder.findRequiredView(source, R.id.centerImage, "field 'mIvCenterImage'");
    target.mIvCenterImage = finder.castView(view, R.id.centerImage, "field 'mIvCenterImage'");
    view = finder.findRequiredView(source, R.id.layout_content, "field 'mLayoutContent'");
    target.mLayoutContent = finder.castView(view, R.id.layout_content, "field 'mLayoutContent'");
  }

  @Override public void unbind(T target) {
    target.rippleBackground = null;
    target.mIvCenterImage = null;
    target.mLayoutContent = null;
  }
}
