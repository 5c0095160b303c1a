/*
 * Connects a ChangePasswordActivity's three password inputs and its submit button to the inflated
 * views when Butter Knife binds it, and releases those inputs on unbind. bind looks up each view
 * by resource id in the source, casts it, and stores it in the target's package-visible field.
 * Because the lookups are required, a layout without one of these ids throws instead of leaving a
 * field null.
 */
package com.cynora.yp.module.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

// Generated code from Butter Knife. Do not modify!
public class ChangePasswordActivity$$ViewBinder<T extends com.cynora.yp.module.user.ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.input_old_password, "field 'etOldPassword'");
    target.etOldPassword = finder.castView(view, R.id.input_old_password, "field 'etOldPassword'");
    view = finder.findRequiredView(source, R.id.input_new_password, "field 'etNewPassword'");
    target.etNewPassword = finder.castView(view, R.id.input_new_password, "field 'etNewPassword'");
    view = finder.findRequiredView(source, R.id.input_confirm_password, "field 'etConfirmPassword'");
    target.etConfirmPassword = finder.castView(view, R.id.input_confirm_password, "field 'etConfirmPassword'");
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onSubmit'");
    // The debouncing listener drops clicks that arrive in quick succession, so one fast double tap
    // does not call onSubmit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onSubmit();
      }
    });
  }

  /**
   * Only the three fields are nulled; the click listener stays on the submit button.
   */
  @Override public void unbind(T target) {
    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etConfirmPassword = null;
  }
}
