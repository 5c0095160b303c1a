/*
 * Wires PersonBindLoginActivity to its layout. bind looks up each required view by id and casts it
 * into its field. It attaches debouncing click listeners that call onCode for the code image and
 * onBegin for the start button. unbind nulls the six view fields.
 */
package com.cynora.yp.module.user;

import android.view.View;

import com.cynora.yp.R;

public class PersonBindLoginActivity$$ViewBinder<T extends com.cynora.yp.module.user.PersonBindLoginActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'mIvLogo'");
    target.mIvLogo = finder.castView(view, R.id.iv_logo, "field 'mIvLogo'");
    view = finder.findRequiredView(source, R.id.et_username, "field 'mEtUsername'");
    target.mEtUsername = finder.castView(view, R.id.et_username, "field 'mEtUsername'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd'");
    target.mEtPwd = finder.castView(view, R.id.et_pwd, "field 'mEtPwd'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.et_code, "field 'mEtCode'");
    // One view serves as both the mIvCode field and the onCode click target, so the listener goes
    // on the view just found.
    view = finder.findRequiredView(source, R.id.iv_code, "field 'mIvCode' and method 'onCode'");
    target.mIvCode = finder.castView(view, R.id.iv_code, "field 'mIvCode'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onCode();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_code, "field 'mRlytCode'");
    target.mRlytCode = finder.castView(view, R.id.layout_code, "field 'mRlytCode'");
    // btn_begin has no field and is looked up only to attach the onBegin listener, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_begin, "method 'onBegin'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBegin();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mIvLogo = null;
    target.mEtUsername = null;
    target.mEtPwd = null;
    target.mEtCode = null;
    target.mIvCode = null;
    target.mRlytCode = null;
  }
}
