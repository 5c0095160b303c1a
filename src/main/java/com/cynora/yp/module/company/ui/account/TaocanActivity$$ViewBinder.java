/*
 * Wires TaocanActivity's list and top-up views from the inflated layout and routes clicks on the
 * top-up view to topUp(); unbind clears both view fields.
 */
package com.cynora.yp.module.company.ui.account;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class TaocanActivity$$ViewBinder<T extends TaocanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_content, "field 'mLvContent'");
    target.mLvContent = finder.castView(view, R.id.list_content, "field 'mLvContent'");
    view = finder.findRequiredView(source, R.id.tv_topup, "field 'mTvTopup' and method 'topUp'");
    target.mTvTopup = finder.castView(view, R.id.tv_topup, "field 'mTvTopup'");
    // Debounced so that repeated taps dispatched together trigger topUp() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topUp();
      }
    });
  }

  /**
   * Nulls the view references so the activity no longer holds them after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.mLvContent = null;
    target.mTvTopup = null;
  }
}
