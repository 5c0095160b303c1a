/*
 * Wires the bank withdrawal screen to its layout: bind finds each view by id, casts it into the
 * matching field of the target activity, and sends confirm-button clicks to onConfirm; unbind
 * clears those same fields.
 */
package com.cynora.yp.module.company.ui.account;

import android.view.View;

import com.cynora.yp.R;

public class BankWithddrawActivity$$ViewBinder<T extends com.cynora.yp.module.company.ui.account.BankWithddrawActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in the error raised when the layout has no view with
    // this id.
    view = finder.findRequiredView(source, R.id.et_bankname, "field 'mEtBankName'");
    target.mEtBankName = finder.castView(view, R.id.et_bankname, "field 'mEtBankName'");
    view = finder.findRequiredView(source, R.id.et_cardnumber, "field 'mEtCardNumber'");
    target.mEtCardNumber = finder.castView(view, R.id.et_cardnumber, "field 'mEtCardNumber'");
    view = finder.findRequiredView(source, R.id.et_accountname, "field 'mEtAccountName'");
    target.mEtAccountName = finder.castView(view, R.id.et_accountname, "field 'mEtAccountName'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'mEtMoney'");
    target.mEtMoney = finder.castView(view, R.id.et_money, "field 'mEtMoney'");
    view = finder.findRequiredView(source, R.id.btn_comfirm, "field 'mBtnComfirm' and method 'onConfirm'");
    target.mBtnComfirm = finder.castView(view, R.id.btn_comfirm, "field 'mBtnComfirm'");
    // The debouncing listener drops clicks that follow one another too quickly, which keeps fast
    // repeat taps from calling onConfirm twice.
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
   * Only the field references on the target are nulled; the click listener set in bind stays on
   * the button.
   */
  @Override public void unbind(T target) {
    target.mEtBankName = null;
    target.mEtCardNumber = null;
    target.mEtAccountName = null;
    target.mEtMoney = null;
    target.mBtnComfirm = null;
  }
}
