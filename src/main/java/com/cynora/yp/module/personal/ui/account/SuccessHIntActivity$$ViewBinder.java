/*
 * Connects SuccessHIntActivity to its layout by storing the required tv_money view in mTvMoney.
 */
package com.cynora.yp.module.personal.ui.account;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynora.yp.R;

public class SuccessHIntActivity$$ViewBinder<T extends SuccessHIntActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
  }

  /**
   * Clears the bound field so the view is no longer held.
   */
  @Override public void unbind(T target) {
    target.mTvMoney = null;
  }
}
