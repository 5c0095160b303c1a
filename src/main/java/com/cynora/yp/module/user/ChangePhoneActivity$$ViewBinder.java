/*
 * Connects a ChangePhoneActivity's seven views to the inflated layout and sets up its three click
 * handlers. The code button calls getCode, the OK button calls onConfirm, and the image view calls
 * imgCode to refresh the picture. Each lookup is required, so a missing id throws during bind.
 * unbind nulls all seven fields but leaves the listeners attached to their views.
 */
package com.cynora.yp.module.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

// Generated code from Butter Knife. Do not modify!
public class ChangePhoneActivity$$ViewBinder<T extends com.cynora.yp.module.user.ChangePhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEditPhone'");
    target.mEditPhone = finder.castView(view, R.id.et_phone, "field 'mEditPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'mEditCode'");
    target.mEditCode = finder.castView(view, R.id.et_code, "field 'mEditCode'");
    // A single lookup serves both the field and the click handler, and the view is cast only for
    // the field. The debouncing listener drops clicks that arrive in quick succession.
    view = finder.findRequiredView(source, R.id.btn_getcode, "field 'mBtnCode' and method 'getCode'");
    target.mBtnCode = finder.castView(view, R.id.btn_getcode, "field 'mBtnCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.getCode();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onConfirm'");
    target.mBtnOk = finder.castView(view, R.id.btn_ok, "field 'mBtnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onConfirm();
      }
    });
    view = finder.findRequiredView(source, R.id.et_imgcode, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.et_imgcode, "field 'mEtCode'");
    // The picture code image is clickable as well as stored, so that tapping it asks for a new
    // picture.
    view = finder.findRequiredView(source, R.id.iv_code, "field 'mIvCode' and method 'imgCode'");
    target.mIvCode = finder.castView(view, R.id.iv_code, "field 'mIvCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.imgCode();
      }
    });
    // The layout that holds the picture code is only stored, not clicked; the activity shows or
    // hides it, and getCode checks whether it is visible.
    view = finder.findRequiredView(source, R.id.layout_code, "field 'mLayoutCode'");
    target.mLayoutCode = finder.castView(view, R.id.layout_code, "field 'mLayoutCode'");
  }

  @Override public void unbind(T target) {
    target.mEditPhone = null;
    target.mEditCode = null;
    target.mBtnCode = null;
    target.mBtnOk = null;
    target.mEtCode = null;
    target.mIvCode = null;
    target.mLayoutCode = null;
  }
}
