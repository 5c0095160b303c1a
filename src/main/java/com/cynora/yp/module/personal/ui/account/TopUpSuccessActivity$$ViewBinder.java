/*
 * Binds the tv_money view into TopUpSuccessActivity.mTvMoney when bind runs and nulls that field
 * on unbind. findRequiredView fails if the layout lacks the view.
 */
package com.cynora.yp.module.personal.ui.account;

import android.view.View;

import com.cynora.yp.R;

public class TopUpSuccessActivity$$ViewBinder<T extends com.cynora.yp.module.personal.ui.account.TopUpSuccessActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
  }

  @Override public void unbind(T target) {
    target.mTvMoney = null;
  }
}
