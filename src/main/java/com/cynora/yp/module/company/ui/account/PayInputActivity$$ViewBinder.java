/*
 * Wires the payment-account input panel to its layout: bind fills the target's back icon, title,
 * name and account inputs and confirm button, and attaches click handlers that call onBack and
 * onConfirm; unbind clears the five fields.
 */
package com.cynora.yp.module.company.ui.account;

import android.view.View;

import com.cynora.yp.R;

public class PayInputActivity$$ViewBinder<T extends com.cynora.yp.module.company.ui.account.PayInputActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back icon is both a field and a click target, so its description names the field and the
    // method onBack.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBack();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.et_account, "field 'mEtAccount'");
    target.mEtAccount = finder.castView(view, R.id.et_account, "field 'mEtAccount'");
    // The layout id is but_comfirm while the field is mBtnConfirm; the description carries both
    // names for the error raised if the view is absent.
    view = finder.findRequiredView(source, R.id.but_comfirm, "field 'mBtnConfirm' and method 'onConfirm'");
    target.mBtnConfirm = finder.castView(view, R.id.but_comfirm, "field 'mBtnConfirm'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onConfirm();
        }
      });
  }

  /**
   * Listeners stay attached; only the references held by the target are dropped.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mEtName = null;
    target.mEtAccount = null;
    target.mBtnConfirm = null;
  }
}
