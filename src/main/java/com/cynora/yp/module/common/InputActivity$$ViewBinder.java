/*
 * Connects an InputActivity's views to its fields and click handlers through ButterKnife's Finder.
 * bind looks up each required view by resource id, casts it into the matching field on the target,
 * and attaches debouncing click listeners that call onSave and onBack. unbind sets the four view
 * fields back to null. InputActivity calls ButterKnife.bind right after setContentView, so the ids
 * exist when bind runs.
 */
package com.cynora.yp.module.common;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class InputActivity$$ViewBinder<T extends com.cynora.yp.module.common.InputActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The tv_meun view is used twice, stored as tvSave and given the save listener, so the
    // description string names both uses for the error raised if the view is absent.
    view = finder.findRequiredView(source, R.id.tv_meun, "field \'tvSave\' and method \'onSave\'");
    target.tvSave = (TextView) finder.castView(view, R.id.tv_meun, "field \'tvSave\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onSave();
      }
    });
    view = finder.findRequiredView(source, R.id.input_content, "field \'etContent\'");
    target.etContent = (EditText) finder.castView(view, R.id.input_content, "field \'etContent\'");
    view = finder.findRequiredView(source, R.id.tv_num, "field \'tvMaxLength\'");
    target.tvMaxLength = (TextView) finder.castView(view, R.id.tv_num, "field \'tvMaxLength\'");
    view = finder.findRequiredView(source, R.id.tv_hint_title, "field \'mTvTitle\'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_hint_title, "field \'mTvTitle\'");
    // tv_title is looked up only to attach its click listener; no field holds it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_title, "method \'onBack\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onBack();
      }
    });
  }

  /**
   * Only the field references are cleared here; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvSave = null;
    target.etContent = null;
    target.tvMaxLength = null;
    target.mTvTitle = null;
  }
}
