/*
 * Connects the message fragment to its layout. Each required view is looked up by id in the
 * source, cast to the field's type and stored on the target, and the box label and the top area
 * get debounced click listeners that call onBox and onClickTop. The description strings name the
 * field or method in ButterKnife's error when an id is absent from the layout.
 */
package com.cynora.yp.module.personal.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;
import com.cynora.yp.module.widget.CircleImageView;

public class PersonalMessageFragment$$ViewBinder<T extends com.cynora.yp.module.personal.ui.PersonalMessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_notinum, "field 'mTvNotinum'");
    target.mTvNotinum = (TextView) finder.castView(view, R.id.tv_notinum, "field 'mTvNotinum'");
    view = finder.findRequiredView(source, R.id.view_hint, "field 'mViewHint'");
    target.mViewHint = view;
    view = finder.findRequiredView(source, R.id.profile_image1, "field 'mIvImage1'");
    target.mIvImage1 = (CircleImageView) finder.castView(view, R.id.profile_image1, "field 'mIvImage1'");
    view = finder.findRequiredView(source, R.id.profile_image2, "field 'mIvImage2'");
    target.mIvImage2 = (CircleImageView) finder.castView(view, R.id.profile_image2, "field 'mIvImage2'");
    view = finder.findRequiredView(source, R.id.profile_image3, "field 'mIvImage3'");
    target.mIvImage3 = (CircleImageView) finder.castView(view, R.id.profile_image3, "field 'mIvImage3'");
    // This view backs both a field and a click handler, so the lookup description names both.
    view = finder.findRequiredView(source, R.id.tv_box, "field 'mTvBoxName' and method 'onBox'");
    target.mTvBoxName = (TextView) finder.castView(view, R.id.tv_box, "field 'mTvBoxName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBox();
      }
    });
    // The top area has no field and is looked up only to attach the handler.
    view = finder.findRequiredView(source, R.id.layout_top, "method 'onClickTop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickTop();
      }
    });
  }

  /**
   * Only the six fields are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mTvNotinum = null;
    target.mViewHint = null;
    target.mIvImage1 = null;
    target.mIvImage2 = null;
    target.mIvImage3 = null;
    target.mTvBoxName = null;
  }
}
