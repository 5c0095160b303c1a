/*
 * Attaches PaywayActivity's views to its fields and its click handlers to views, then clears those
 * fields again on unbind. bind looks up each id in source through the finder, casts the view to
 * the field's type and stores it on target; for ids that carry a handler it also sets a debouncing
 * listener that calls the matching target method. unbind nulls the same thirteen fields that bind
 * assigned. bind has to run before the activity reads any of these fields.
 */
package com.cynora.yp.module.company.ui.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class PaywayActivity$$ViewBinder<T extends com.cynora.yp.module.company.ui.account.PaywayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; the quoted description names the field or method being
    // bound, so a missing id fails with a message that says which binding could not be made.
    View view;
    view = finder.findRequiredView(source, R.id.tv_moneytitle, "field 'mTvMoneyTitle'");
    // castView converts the found view to the declared field type, using the same description if
    // the cast does not fit.
    target.mTvMoneyTitle = finder.castView(view, R.id.tv_moneytitle, "field 'mTvMoneyTitle'");
    view = finder.findRequiredView(source, R.id.iv_wechat, "field 'mIvWeChat'");
    target.mIvWeChat = finder.castView(view, R.id.iv_wechat, "field 'mIvWeChat'");
    view = finder.findRequiredView(source, R.id.iv_alipay, "field 'mIvAlipay'");
    target.mIvAlipay = finder.castView(view, R.id.iv_alipay, "field 'mIvAlipay'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'mEtMoney'");
    target.mEtMoney = finder.castView(view, R.id.et_money, "field 'mEtMoney'");
    // For btn_comfirm one view both fills mBtnComfirm and receives the click listener, which is
    // why its description names the field and clickComfirm together.
    view = finder.findRequiredView(source, R.id.btn_comfirm, "field 'mBtnComfirm' and method 'clickComfirm'");
    target.mBtnComfirm = finder.castView(view, R.id.btn_comfirm, "field 'mBtnComfirm'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // confirm reaches clickComfirm once rather than creating two orders.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickComfirm();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_order, "field 'mLayoutOrder'");
    target.mLayoutOrder = finder.castView(view, R.id.layout_order, "field 'mLayoutOrder'");
    view = finder.findRequiredView(source, R.id.tv_order_name, "field 'mTvOrderrName'");
    target.mTvOrderrName = finder.castView(view, R.id.tv_order_name, "field 'mTvOrderrName'");
    view = finder.findRequiredView(source, R.id.tv_order_price, "field 'mTvOrderPrice'");
    target.mTvOrderPrice = finder.castView(view, R.id.tv_order_price, "field 'mTvOrderPrice'");
    // layout_order2, iv_coupon and tv_coupon follow the same pattern: the field is assigned and
    // the view's clicks are routed to userRestMoney, userCoupon and onCoupon.
    view = finder.findRequiredView(source, R.id.layout_order2, "field 'mLayoutOrder2' and method 'userRestMoney'");
    target.mLayoutOrder2 = finder.castView(view, R.id.layout_order2, "field 'mLayoutOrder2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userRestMoney();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_restmoney, "field 'mIvRestMoney'");
    target.mIvRestMoney = finder.castView(view, R.id.iv_restmoney, "field 'mIvRestMoney'");
    view = finder.findRequiredView(source, R.id.tv_restmoney, "field 'mTvRestMoney'");
    target.mTvRestMoney = finder.castView(view, R.id.tv_restmoney, "field 'mTvRestMoney'");
    view = finder.findRequiredView(source, R.id.iv_coupon, "field 'mIvCoupon' and method 'userCoupon'");
    target.mIvCoupon = finder.castView(view, R.id.iv_coupon, "field 'mIvCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userCoupon();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_coupon, "field 'mTvCoupon' and method 'onCoupon'");
    target.mTvCoupon = finder.castView(view, R.id.tv_coupon, "field 'mTvCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCoupon();
      }
    });
    // layout_wechat, layout_alipay and layout_bank get a listener but no field, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.layout_wechat, "method 'clickWeChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWeChat();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_alipay, "method 'clickAlipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAlipay();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_bank, "method 'clickBank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBank();
      }
    });
  }

  /**
   * Sets to null exactly the thirteen fields assigned in bind; the click listeners stay attached
   * to their views.
   */
  @Override
  public void unbind(T target) {
    target.mTvMoneyTitle = null;
    target.mIvWeChat = null;
    target.mIvAlipay = null;
    target.mEtMoney = null;
    target.mBtnComfirm = null;
    target.mLayoutOrder = null;
    target.mTvOrderrName = null;
    target.mTvOrderPrice = null;
    target.mLayoutOrder2 = null;
    target.mIvRestMoney = null;
    target.mTvRestMoney = null;
    target.mIvCoupon = null;
    target.mTvCoupon = null;
  }
}
