/*
 * Binds the login screen's views into the activity's fields and hooks its start button to onBegin.
 * bind looks up each required view by id in the source, casts it to the field's type, and stores
 * it on the target. It also attaches a debouncing click listener to the button. unbind later
 * clears those field references.
 */
package com.cynora.yp.module.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class BindLoginActivity$$ViewBinder<T extends com.cynora.yp.module.user.BindLoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup throws if the id is absent or the view has another type; the quoted string only
   * names the field or method in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_logo, "field 'mIvLogo'");
    target.mIvLogo = (ImageView) finder.castView(view, R.id.iv_logo, "field 'mIvLogo'");
    view = (View) finder.findRequiredView(source, R.id.et_vipname, "field 'mEtVipname'");
    target.mEtVipname = (EditText) finder.castView(view, R.id.et_vipname, "field 'mEtVipname'");
    view = (View) finder.findRequiredView(source, R.id.et_username, "field 'mEtUsername'");
    target.mEtUsername = (EditText) finder.castView(view, R.id.et_username, "field 'mEtUsername'");
    view = (View) finder.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd'");
    target.mEtPwd = (EditText) finder.castView(view, R.id.et_pwd, "field 'mEtPwd'");
    view = (View) finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
    target.mEtCode = (EditText) finder.castView(view, R.id.et_code, "field 'mEtCode'");
    view = (View) finder.findRequiredView(source, R.id.iv_code, "field 'mIvCode'");
    target.mIvCode = (ImageView) finder.castView(view, R.id.iv_code, "field 'mIvCode'");
    view = (View) finder.findRequiredView(source, R.id.layout_code, "field 'mRlytCode'");
    target.mRlytCode = (RelativeLayout) finder.castView(view, R.id.layout_code, "field 'mRlytCode'");
    view = (View) finder.findRequiredView(source, R.id.btn_begin, "method 'onBegin'");
    // The debouncing listener drops extra clicks that arrive in the same burst, so one quick
    // double tap starts a single onBegin call instead of two bind requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBegin();
      }
    });
  }

  /**
   * Only the seven view fields are cleared; the click listener set on the begin button stays
   * attached to that view.
   */
  @Override public void unbind(T target) {
    target.mIvLogo = null;
    target.mEtVipname = null;
    target.mEtUsername = null;
    target.mEtPwd = null;
    target.mEtCode = null;
    target.mIvCode = null;
    target.mRlytCode = null;
  }
}
