/*
 * Wires a ChatSettingActivity to its layout. bind finds the required views by id, stores the check
 * image, the report text and the header grid on the target, and attaches debouncing listeners that
 * forward to onCheck, onReport and onDelete. tv_delete gets a listener but no field. unbind clears
 * the three stored fields.
 */
package com.cynora.yp.module.im;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class ChatSettingActivity$$ViewBinder<T extends ChatSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw with this description rather than leave the field
    // null.
    view = finder.findRequiredView(source, R.id.iv_check, "field 'mIvCheck' and method 'onCheck'");
    target.mIvCheck = finder.castView(view, R.id.iv_check, "field 'mIvCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCheck();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_report, "field 'mTvReport' and method 'onReport'");
    target.mTvReport = finder.castView(view, R.id.tv_report, "field 'mTvReport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onReport();
      }
    });
    view = finder.findRequiredView(source, R.id.gv_headlist, "field 'mGvHeadlist'");
    target.mGvHeadlist = finder.castView(view, R.id.gv_headlist, "field 'mGvHeadlist'");
    view = finder.findRequiredView(source, R.id.tv_delete, "method 'onDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDelete();
      }
    });
  }

  /**
   * Listeners stay on the views; only the target's references are nulled.
   */
  @Override public void unbind(T target) {
    target.mIvCheck = null;
    target.mTvReport = null;
    target.mGvHeadlist = null;
  }
}
