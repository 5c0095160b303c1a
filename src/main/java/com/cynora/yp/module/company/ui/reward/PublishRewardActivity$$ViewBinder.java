/*
 * Wires PublishRewardActivity's @Bind fields and @OnClick methods to its content view, and clears
 * them in unbind. bind resolves each required view by id and casts the four bound ones into their
 * fields. It then attaches debouncing click listeners that call onEmploy, onCickCount, onCickTime
 * and onConfirm. The confirm button is looked up only to attach its listener, so it has no field,
 * and unbind nulls just the four fields set here.
 */
package com.cynora.yp.module.company.ui.reward;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;
import com.cynora.yp.module.widget.LineControllerView;

public class PublishRewardActivity$$ViewBinder<T extends PublishRewardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_money_employ, "field 'mTvDownEmploy' and method 'onEmploy'");
    target.mTvDownEmploy = finder.castView(view, R.id.tv_money_employ, "field 'mTvDownEmploy'");
    // DebouncingOnClickListener ignores further clicks until its reset runs on the next
    // main-thread pass, so a quick double tap opens the selection screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmploy();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_yajin, "field 'mTvYaJin'");
    target.mTvYaJin = finder.castView(view, R.id.tv_yajin, "field 'mTvYaJin'");
    view = finder.findRequiredView(source, R.id.layout_count, "field 'layoutCount' and method 'onCickCount'");
    target.layoutCount = finder.castView(view, R.id.layout_count, "field 'layoutCount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCickCount();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_time, "field 'layoutTime' and method 'onCickTime'");
    target.layoutTime = finder.castView(view, R.id.layout_time, "field 'layoutTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCickTime();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_comfirm, "method 'onConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvDownEmploy = null;
    target.mTvYaJin = null;
    target.layoutCount = null;
    target.layoutTime = null;
  }
}
