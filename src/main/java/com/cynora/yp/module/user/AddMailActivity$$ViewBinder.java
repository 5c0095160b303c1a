/*
 * Connects an AddMailActivity's views to its fields and click handlers. bind looks up each
 * required view by id from the source and casts it into the matching field, then attaches
 * debounced listeners that call onAdd and onDelete. unbind clears the four fields afterwards.
 */
package com.cynora.yp.module.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class AddMailActivity$$ViewBinder<T extends AddMailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_account, "field 'mEtAccount'");
    target.mEtAccount = finder.castView(view, R.id.et_account, "field 'mEtAccount'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd'");
    target.mEtPwd = finder.castView(view, R.id.et_pwd, "field 'mEtPwd'");
    // The one button view found here fills mBtnAdd and also gets the listener, so the description
    // names both the field and the method in the error raised if the id is missing.
    view = finder.findRequiredView(source, R.id.btn_add, "field 'mBtnAdd' and method 'onAdd'");
    target.mBtnAdd = finder.castView(view, R.id.btn_add, "field 'mBtnAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAdd(
        );
      }
    });
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'onDelete'");
    target.mBtnDelete = finder.castView(view, R.id.btn_delete, "field 'mBtnDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDelete(
        );
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mEtAccount = null;
    target.mEtPwd = null;
    target.mBtnAdd = null;
    target.mBtnDelete = null;
  }
}
