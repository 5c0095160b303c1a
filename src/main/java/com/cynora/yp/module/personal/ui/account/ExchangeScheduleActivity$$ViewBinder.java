/*
 * Wires the four text views and the confirm button of an ExchangeScheduleActivity to its layout:
 * bind looks up each required view in source by id, casts it into the matching field, and attaches
 * a debouncing click listener that calls confirm, while unbind clears the same four fields
 * afterwards.
 */
package com.cynora.yp.module.personal.ui.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class ExchangeScheduleActivity$$ViewBinder<T extends ExchangeScheduleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_orderno, "field 'mTvOrderno'");
    target.mTvOrderno = finder.castView(view, R.id.tv_orderno, "field 'mTvOrderno'");
    view = finder.findRequiredView(source, R.id.tv_way, "field 'mTvWay'");
    target.mTvWay = finder.castView(view, R.id.tv_way, "field 'mTvWay'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    // The button is looked up only to attach its listener, so no field receives it and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvOrderno = null;
    target.mTvWay = null;
    target.mTvTime = null;
    target.mTvMoney = null;
  }
}
