/*
 * Connects ShowCardActivity to its views. bind finds the four required views by id and casts them
 * into the activity's fields, and it makes both iv_pic and layout_card call the activity's click
 * method. unbind clears all four fields.
 */
package com.cynora.yp.module.personal.ui.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class ShowCardActivity$$ViewBinder<T extends ShowCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'mIvPic' and method 'click'");
    target.mIvPic = finder.castView(view, R.id.iv_pic, "field 'mIvPic'");
    // DebouncingOnClickListener forwards the tap to doClick, so tapping the picture reaches
    // target.click, which closes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_card, "field 'mLayoutCard' and method 'click'");
    target.mLayoutCard = finder.castView(view, R.id.layout_card, "field 'mLayoutCard'");
    // The card container gets the same handler, so tapping it also ends the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_card, "field 'mIvCard'");
    target.mIvCard = finder.castView(view, R.id.iv_card, "field 'mIvCard'");
    // The view with id tv_remarks is stored in the field mIvRemarks, which the activity fills with
    // text.
    view = finder.findRequiredView(source, R.id.tv_remarks, "field 'mIvRemarks'");
    target.mIvRemarks = finder.castView(view, R.id.tv_remarks, "field 'mIvRemarks'");
  }

  @Override public void unbind(T target) {
    target.mIvPic = null;
    target.mLayoutCard = null;
    target.mIvCard = null;
    target.mIvRemarks = null;
  }
}
