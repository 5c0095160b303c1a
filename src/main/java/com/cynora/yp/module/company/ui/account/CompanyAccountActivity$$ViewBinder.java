/*
 * Connects CompanyAccountActivity's annotated fields and click handlers to views found through the
 * Finder. bind looks up each view by resource id, stores seven of them in the activity's TextView
 * fields, and attaches click listeners that call the activity's handler methods. unbind clears
 * only those seven fields. Every lookup is required, so bind must run after the activity's layout
 * is set, and the activity can then rely on the fields being non-null.
 */
package com.cynora.yp.module.company.ui.account;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class CompanyAccountActivity$$ViewBinder<T extends CompanyAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached before the next
    // findRequiredView reassigns it.
    View view;
    // findRequiredView fails with an error quoting the description string when the id is absent
    // from the layout, so a missing id stops binding at that point; the string exists only for
    // that message.
    view = finder.findRequiredView(source, R.id.tv_center_title, "field 'mTvCenterTitle'");
    target.mTvCenterTitle = finder.castView(view, R.id.tv_center_title, "field 'mTvCenterTitle'");
    // tv_meun is both kept as a field and given a click handler, so this one lookup feeds both the
    // cast and the listener below.
    view = finder.findRequiredView(source, R.id.tv_meun, "field 'mTvMeun' and method 'onMeun'");
    target.mTvMeun = finder.castView(view, R.id.tv_meun, "field 'mTvMeun'");
    // DebouncingOnClickListener drops rapid repeat taps, so a burst of taps calls onMeun once;
    // target is final so this inner class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMeun();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_rmb, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_rmb, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.tv_scorenum, "field 'mTvScore'");
    target.mTvScore = finder.castView(view, R.id.tv_scorenum, "field 'mTvScore'");
    view = finder.findRequiredView(source, R.id.tv_downloadnum, "field 'mTvDownload'");
    target.mTvDownload = finder.castView(view, R.id.tv_downloadnum, "field 'mTvDownload'");
    view = finder.findRequiredView(source, R.id.tv_msgnum, "field 'mTvMsgnum'");
    target.mTvMsgnum = finder.castView(view, R.id.tv_msgnum, "field 'mTvMsgnum'");
    view = finder.findRequiredView(source, R.id.tv_deposit, "field 'mTvDeposit'");
    target.mTvDeposit = finder.castView(view, R.id.tv_deposit, "field 'mTvDeposit'");
    // From here on the views are only click sources with no field holding them, which is why
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.layout_topup, "method 'onTopup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopup();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_tixian, "method 'onTixian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTixian();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tast, "method 'onTast'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTast();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_exchange, "method 'onExchange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExchange();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_taocan, "method 'onTaocan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTaocan();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_discount, "method 'onDiscount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDiscount();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_invoice, "method 'onInvoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInvoice();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share_resume, "method 'onShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare();
      }
    });
  }

  /**
   * Nulls only the seven field references; the click listeners attached in bind are left on the
   * views.
   */
  @Override
  public void unbind(T target) {
    target.mTvCenterTitle = null;
    target.mTvMeun = null;
    target.mTvMoney = null;
    target.mTvScore = null;
    target.mTvDownload = null;
    target.mTvMsgnum = null;
    target.mTvDeposit = null;
  }
}
