/*
 * Binds CompanyHomeFragment's views to its fields and attaches its click handlers, finding each
 * view by id inside the given source view and storing the cast view on the target. bind must run
 * after the fragment's layout is inflated, because every id has to be found in it; unbind then
 * clears the stored field references.
 */
package com.cynora.yp.module.company.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class CompanyHomeFragment$$ViewBinder<T extends CompanyHomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a missing id stops binding with an error rather than
   * leaving a null field. The description string names the field and method involved, so that
   * error says which binding failed.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_cityname, "field 'mTvCityname' and method 'getCityList'");
    target.mTvCityname = finder.castView(view, R.id.tv_cityname, "field 'mTvCityname'");
    // DebouncingOnClickListener ignores taps that come too quickly after one it has just handled,
    // so a double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getCityList();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_show_selectway, "field 'mIvShowselectway' and method 'showSelectWay'");
    target.mIvShowselectway = finder.castView(view, R.id.iv_show_selectway, "field 'mIvShowselectway'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showSelectWay();
      }
    });
    // This view and the ones that follow, up to the resume hint, are bound as fields only and get
    // no listener here.
    view = finder.findRequiredView(source, R.id.layout_selectway, "field 'mLlytSelectway'");
    target.mLlytSelectway = finder.castView(view, R.id.layout_selectway, "field 'mLlytSelectway'");
    view = finder.findRequiredView(source, R.id.tv_salary, "field 'mTvSalary'");
    target.mTvSalary = finder.castView(view, R.id.tv_salary, "field 'mTvSalary'");
    view = finder.findRequiredView(source, R.id.tv_exp, "field 'mTvExp'");
    target.mTvExp = finder.castView(view, R.id.tv_exp, "field 'mTvExp'");
    view = finder.findRequiredView(source, R.id.tv_edu, "field 'mTvEdu'");
    target.mTvEdu = finder.castView(view, R.id.tv_edu, "field 'mTvEdu'");
    view = finder.findRequiredView(source, R.id.tv_jobname, "field 'mTvJobname' and method 'selectJob'");
    target.mTvJobname = finder.castView(view, R.id.tv_jobname, "field 'mTvJobname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectJob();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_publishjob, "field 'mTvPublishjob' and method 'onPublishjob'");
    target.mTvPublishjob = finder.castView(view, R.id.tv_publishjob, "field 'mTvPublishjob'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPublishjob();
      }
    });
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.tv_resume_hint, "field 'mTvResumeHint'");
    target.mTvResumeHint = finder.castView(view, R.id.tv_resume_hint, "field 'mTvResumeHint'");
    // These four views have only a method binding. They are not stored on the target and just get
    // a listener, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_search, "method 'onSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_salary, "method 'onSelectSalary'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSelectSalary();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_exp, "method 'onSelectExp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSelectExp();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_edu, "method 'onSelectEdu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSelectEdu();
      }
    });
  }

  /**
   * Nulls the twelve fields that bind assigned, so the target no longer holds these views. The
   * click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mTvCityname = null;
    target.mIvShowselectway = null;
    target.mLlytSelectway = null;
    target.mTvSalary = null;
    target.mTvExp = null;
    target.mTvEdu = null;
    target.mTvJobname = null;
    target.mTvPublishjob = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mLayoutTitle = null;
    target.mTvResumeHint = null;
  }
}
