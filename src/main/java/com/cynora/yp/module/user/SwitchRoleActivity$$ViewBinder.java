/*
 * Connects SwitchRoleActivity's layout to its activity. The two role images are stored in fields
 * and pass clicks to onFindjob and onFindperson. The two labels are stored only so the activity
 * can recolour them. Every lookup is required, so a missing id fails while bind runs, and unbind
 * nulls all four fields.
 */
package com.cynora.yp.module.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class SwitchRoleActivity$$ViewBinder<T extends SwitchRoleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_findjob, "field 'mIvFindJob' and method 'onFindjob'");
    target.mIvFindJob = (ImageView) finder.castView(view, R.id.iv_findjob, "field 'mIvFindJob'");
    // The debouncing listener ignores a repeat click until the main thread turns clicks back on,
    // so one double tap starts one switch flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFindjob();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_findperson, "field 'mIvFindPerson' and method 'onFindperson'");
    target.mIvFindPerson = (ImageView) finder.castView(view, R.id.iv_findperson, "field 'mIvFindPerson'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFindperson();
      }
    });
    // The labels get no listener; only the images respond to taps.
    view = finder.findRequiredView(source, R.id.tv_person, "field 'mTvPerson'");
    target.mTvPerson = (TextView) finder.castView(view, R.id.tv_person, "field 'mTvPerson'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'mTvCompany'");
    target.mTvCompany = (TextView) finder.castView(view, R.id.tv_company, "field 'mTvCompany'");
  }

  @Override public void unbind(T target) {
    target.mIvFindJob = null;
    target.mIvFindPerson = null;
    target.mTvPerson = null;
    target.mTvCompany = null;
  }
}
