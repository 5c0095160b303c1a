package com.cynora.yp.module.sync;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class LoginQCNewActivity$$ViewBinder<T extends LoginQCNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_vipname, "field 'mEtVipname'");
    target.mEtVipname = finder.castView(view, R.id.et_vipname, "field 'mEtVipname'");
    view = finder.findRequiredView(source, R.id.et_username, "field 'mEtUsername'");
    target.mEtUsername = finder.castView(view, R.id.et_username, "field 'mEtUsername'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd'");
    target.mEtPwd = finder.castView(view, R.id.et_pwd, "field 'mEtPwd'");
    view = finder.findRequiredView(source, R.id.id_alljob, "method 'getAlljob'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getAlljob();
      }
    });
    view = finder.findRequiredView(source, R.id.id_allresume, "method 'allResume'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.allResume();
      }
    });
    view = finder.findRequiredView(source, R.id.id_newresume, "method 'newResume'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.newResume();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_begin, "method 'onBegin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBegin();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mEtVipname = null;
    target.mEtUsername = null;
    target.mEtPwd = null;
  }
}
