/*
 * Connects GetMoneyActivity's layout to its fields and click handlers. bind looks up each view by
 * id in source, casts it into the matching field on target, and attaches debounced listeners that
 * call the activity's click methods. unbind clears those fields again. bind has to run before any
 * handler reads the fields, and ButterKnife.bind in the activity's onCreate triggers it.
 */
package com.cynora.yp.module.company.ui.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class GetMoneyActivity$$ViewBinder<T extends com.cynora.yp.module.company.ui.account.GetMoneyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a missing id makes binding fail at once. The quoted
   * text names the field or method that needed the view and appears in that failure's message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This view is both a field and a click target, so one lookup feeds both the cast and the
    // listener.
    view = finder.findRequiredView(source, R.id.iv_alipay, "field 'mIvAlipay' and method 'clickAlipay'");
    target.mIvAlipay = finder.castView(view, R.id.iv_alipay, "field 'mIvAlipay'");
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap calls clickAlipay only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickAlipay();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_wechat, "field 'mIvWeChat' and method 'clickWeChat'");
    target.mIvWeChat = finder.castView(view, R.id.iv_wechat, "field 'mIvWeChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickWeChat();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bank, "field 'mIvBank' and method 'clickBank'");
    target.mIvBank = finder.castView(view, R.id.iv_bank, "field 'mIvBank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBank();
      }
    });
    // These views are only stored here. Their text is read later by clickComfirm.
    view = finder.findRequiredView(source, R.id.et_money, "field 'mEtMoney'");
    target.mEtMoney = finder.castView(view, R.id.et_money, "field 'mEtMoney'");
    view = finder.findRequiredView(source, R.id.et_realname, "field 'mEtRealName'");
    target.mEtRealName = finder.castView(view, R.id.et_realname, "field 'mEtRealName'");
    view = finder.findRequiredView(source, R.id.et_accountname, "field 'mEtAccountName'");
    target.mEtAccountName = finder.castView(view, R.id.et_accountname, "field 'mEtAccountName'");
    view = finder.findRequiredView(source, R.id.et_bankname, "field 'mEtBankName'");
    target.mEtBankName = finder.castView(view, R.id.et_bankname, "field 'mEtBankName'");
    view = finder.findRequiredView(source, R.id.layout_bankname, "field 'mLayoutBankName'");
    target.mLayoutBankName = finder.castView(view, R.id.layout_bankname, "field 'mLayoutBankName'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'mTvHint'");
    target.mTvHint = finder.castView(view, R.id.tv_hint, "field 'mTvHint'");
    // The confirm button has a listener but no field on the target, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.btn_comfirm, "method 'clickComfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickComfirm();
      }
    });
  }

  /**
   * Nulls every field that bind set, so the target stops holding the views. The listeners stay
   * attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mIvAlipay = null;
    target.mIvWeChat = null;
    target.mIvBank = null;
    target.mEtMoney = null;
    target.mEtRealName = null;
    target.mEtAccountName = null;
    target.mEtBankName = null;
    target.mLayoutBankName = null;
    target.mTvHint = null;
  }
}
