/*
 * Binds MaillistActivity's list view and menu text view into its fields and makes the menu view
 * call onMeun on click, with rapid repeat clicks ignored. unbind clears both fields but leaves the
 * click listener on the view.
 */
package com.cynora.yp.module.user;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class MaillistActivity$$ViewBinder<T extends com.cynora.yp.module.user.MaillistActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_content, "field 'mLvContent'");
    target.mLvContent = (ListView) finder.castView(view, R.id.lv_content, "field 'mLvContent'");
    // One lookup serves both the field and the click handler, so the description names both for
    // the error message raised when the id is missing.
    view = finder.findRequiredView(source, R.id.tv_meun, "field 'mTvMeun' and method 'onMeun'");
    target.mTvMeun = (TextView) finder.castView(view, R.id.tv_meun, "field 'mTvMeun'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onMeun();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mLvContent = null;
    target.mTvMeun = null;
  }
}
