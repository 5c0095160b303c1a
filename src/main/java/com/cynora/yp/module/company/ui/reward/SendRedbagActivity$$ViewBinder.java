/*
 * Binds SendRedbagActivity's five views into its fields, and findRequiredView fails with the named
 * field if an id is missing from the layout. The send button calls sendRedBag through a debouncing
 * listener that drops repeated taps. unbind nulls the same five fields.
 */
package com.cynora.yp.module.company.ui.reward;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class SendRedbagActivity$$ViewBinder<T extends com.cynora.yp.module.company.ui.reward.SendRedbagActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    // The id tv_money is bound to the EditText field mEtMoney, so the cast targets EditText even
    // though the id says tv.
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mEtMoney'");
    target.mEtMoney = finder.castView(view, R.id.tv_money, "field 'mEtMoney'");
    view = finder.findRequiredView(source, R.id.tv_money2, "field 'mTvMoney2'");
    target.mTvMoney2 = finder.castView(view, R.id.tv_money2, "field 'mTvMoney2'");
    view = finder.findRequiredView(source, R.id.et_hint, "field 'mEtHint'");
    target.mEtHint = finder.castView(view, R.id.et_hint, "field 'mEtHint'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'sendRedBag'");
    target.mBtnSend = finder.castView(view, R.id.btn_send, "field 'mBtnSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendRedBag();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mLayoutTitle = null;
    target.mEtMoney = null;
    target.mTvMoney2 = null;
    target.mEtHint = null;
    target.mBtnSend = null;
  }
}
