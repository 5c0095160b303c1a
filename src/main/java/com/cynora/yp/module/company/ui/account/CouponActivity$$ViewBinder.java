/*
 * Binds CouponActivity's six view fields by resource id and wires the confirm and use buttons to
 * onConfirm and onUserCoupon; unbind nulls those six fields again. Every lookup is required, so
 * the activity's layout must contain all six ids when bind runs.
 */
package com.cynora.yp.module.company.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class CouponActivity$$ViewBinder<T extends CouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.et_code, "field 'mEtCode'");
    // btn_confirm and btn_use each serve as both a field and a click source, so one lookup feeds
    // the cast and the listener, which is set before view is reassigned.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onConfirm'");
    target.mBtnConfirm = finder.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'");
    // Quick repeat taps are dropped, so one tap burst sends a single onConfirm request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_use, "field 'mBtnUse' and method 'onUserCoupon'");
    target.mBtnUse = finder.castView(view, R.id.btn_use, "field 'mBtnUse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserCoupon();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.tv_downloadnum, "field 'mTvDownloadnum'");
    target.mTvDownloadnum = finder.castView(view, R.id.tv_downloadnum, "field 'mTvDownloadnum'");
    // castView casts to the field's declared type, LinearLayout here, and fails with the
    // description if the view has another type.
    view = finder.findRequiredView(source, R.id.layout_coupon, "field 'mLayoutCoupon'");
    target.mLayoutCoupon = finder.castView(view, R.id.layout_coupon, "field 'mLayoutCoupon'");
  }

  @Override
  public void unbind(T target) {
    target.mEtCode = null;
    target.mBtnConfirm = null;
    target.mBtnUse = null;
    target.mTvMoney = null;
    target.mTvDownloadnum = null;
    target.mLayoutCoupon = null;
  }
}
