/*
 * Connects the SettingActivity layout to its activity. bind finds the role-switch row, stores it
 * in mLayoutSwitch, and gives it and seven other rows and buttons click listeners that each call
 * one handler method on the activity. Every lookup is required, so a layout without any of these
 * ids fails while bind runs, and the quoted description names the field or method involved. unbind
 * clears only mLayoutSwitch, the one stored field.
 */
package com.cynora.yp.module.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;
import com.cynora.yp.module.widget.LineControllerView;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the stored field and the click handler, so the description string
    // names both.
    view = finder.findRequiredView(source, R.id.layout_switch_role, "field 'mLayoutSwitch' and method 'onSwitchRole'");
    target.mLayoutSwitch = (LineControllerView) finder.castView(view, R.id.layout_switch_role, "field 'mLayoutSwitch'");
    // DebouncingOnClickListener ignores a second click that arrives before the main thread turns
    // clicks back on, so one double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSwitchRole();
      }
    });
    // Views that are bound only for a click are not kept in a field, so the local view variable is
    // reused for each lookup.
    view = finder.findRequiredView(source, R.id.tv_remind, "method 'onRemind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRemind();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_modify_mobile, "method 'onModifyMobile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onModifyMobile();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_modify_password, "method 'onModifyPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onModifyPassword();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_check_update, "method 'onCheckUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCheckUpdate();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_feedback, "method 'onFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFeedback();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_about, "method 'onAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAbout();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_logout, "method 'onLogout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLogout();
      }
    });
  }

  /**
   * Only the stored field is nulled; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mLayoutSwitch = null;
  }
}
