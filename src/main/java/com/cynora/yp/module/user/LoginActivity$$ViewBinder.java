/*
 * Wires the login screen's views to a LoginActivity. bind looks up the phone and password
 * EditTexts by id and casts them into the target's fields. It then attaches click listeners that
 * call the target's handlers for the background, sync-login, forgot-password, show-password,
 * register and login views. unbind clears only the two field references; the listeners stay on
 * their views.
 */
package com.cynora.yp.module.user;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class LoginActivity$$ViewBinder<T extends com.cynora.yp.module.user.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every id listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'mEditPhone'");
    target.mEditPhone = (EditText) finder.castView(view, R.id.et_mobile, "field 'mEditPhone'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEditPwd'");
    target.mEditPwd = (EditText) finder.castView(view, R.id.et_password, "field 'mEditPwd'");
    view = finder.findRequiredView(source, R.id.layout_content_bg, "method 'onClickBG'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap reaches the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickBG();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_loginsync, "method 'onBtnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onBtnLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forgetpwd, "method 'onForgetPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onForgetPwd();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_showpwd, "method 'showPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showPwd();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "method 'onRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onRegister();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "method 'onLoginClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onLoginClick();
      }
    });
  }

  /**
   * Only the field bindings are nulled; the listeners set in bind still hold target for as long as
   * the views live.
   */
  @Override public void unbind(T target) {
    target.mEditPhone = null;
    target.mEditPwd = null;
  }
}
