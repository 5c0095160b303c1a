/*
 * Wires the authentication screen's layout to its fields: bind looks up the card image, add text,
 * hint text and save button, and sends clicks on both the add text and the save button to onAdd;
 * unbind nulls the four fields.
 */
package com.cynora.yp.module.company.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class CompanyAuthenticationActivity$$ViewBinder<T extends CompanyAuthenticationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_card, "field 'mIvCard'");
    target.mIvCard = finder.castView(view, R.id.iv_card, "field 'mIvCard'");
    // findRequiredView fails when the id is absent, so the layout must contain all four ids; the
    // debouncing listener drops taps that follow too quickly.
    view = finder.findRequiredView(source, R.id.tv_add, "field 'mIvAdd' and method 'onAdd'");
    target.mIvAdd = finder.castView(view, R.id.tv_add, "field 'mIvAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAdd();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'mIvhint'");
    target.mIvhint = finder.castView(view, R.id.tv_hint, "field 'mIvhint'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onAdd'");
    target.mBtnSave = finder.castView(view, R.id.btn_save, "field 'mBtnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAdd();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mIvCard = null;
    target.mIvAdd = null;
    target.mIvhint = null;
    target.mBtnSave = null;
  }
}
