/*
 * Connects the views of a CompanyDetailHeadView's inflated header layout to its fields, and sends
 * taps on the show-all text to its showAllCompany toggle. bind looks up each id through the
 * ButterKnife finder, casts it to the field's type and assigns it, in the same order as the
 * annotated fields. The quoted label only names the field or method in the error raised for a
 * missing or mistyped view. unbind nulls all twelve fields but leaves the click listener on its
 * view. bind has to run after headview_companydetail is inflated into the source.
 */
package com.cynora.yp.module.personal.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;
import com.cynora.yp.module.widget.FlowLayout;
import com.cynora.yp.module.widget.ViViewPager;

public class CompanyDetailHeadView$$ViewBinder<T extends CompanyDetailHeadView> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id stops the bind at that field, so every later field keeps its previous value.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.viewpager_employer, "field 'mViewpagerEmp'");
    target.mViewpagerEmp = finder.castView(view, R.id.viewpager_employer, "field 'mViewpagerEmp'");
    view = finder.findRequiredView(source, R.id.tv_companyname, "field 'mTvCompanyName'");
    target.mTvCompanyName = finder.castView(view, R.id.tv_companyname, "field 'mTvCompanyName'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'mTvInfo'");
    target.mTvInfo = finder.castView(view, R.id.tv_info, "field 'mTvInfo'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.tv_introduction, "field 'mTvIntroduction'");
    target.mTvIntroduction = finder.castView(view, R.id.tv_introduction, "field 'mTvIntroduction'");
    view = finder.findRequiredView(source, R.id.tv_pageindex, "field 'mTvPageIndex'");
    target.mTvPageIndex = finder.castView(view, R.id.tv_pageindex, "field 'mTvPageIndex'");
    view = finder.findRequiredView(source, R.id.flowlayout_tag, "field 'mFlowLayout'");
    target.mFlowLayout = finder.castView(view, R.id.flowlayout_tag, "field 'mFlowLayout'");
    view = finder.findRequiredView(source, R.id.llyt_point, "field 'mLayoutPoint'");
    target.mLayoutPoint = finder.castView(view, R.id.llyt_point, "field 'mLayoutPoint'");
    view = finder.findRequiredView(source, R.id.layout_bg, "field 'mLayoutBg'");
    target.mLayoutBg = finder.castView(view, R.id.layout_bg, "field 'mLayoutBg'");
    // The label names both the field and the method because this one view is stored on the target
    // and also receives the click listener.
    view = finder.findRequiredView(source, R.id.tv_showall_company, "field 'mTvShowAllCompany' and method 'showAllCompany'");
    target.mTvShowAllCompany = finder.castView(view, R.id.tv_showall_company, "field 'mTvShowAllCompany'");
    // The debouncing listener drops further taps until its posted re-enable runs, so one quick
    // double tap toggles the introduction once rather than twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.showAllCompany();
        }
      });
    // The divider field is a plain View, so it is assigned directly without castView.
    view = finder.findRequiredView(source, R.id.view_company_line, "field 'mViewLineCompany'");
    target.mViewLineCompany = view;
  }

  /**
   * Only the references are dropped; listeners set by bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mViewpager = null;
    target.mViewpagerEmp = null;
    target.mTvCompanyName = null;
    target.mTvInfo = null;
    target.mTvAddress = null;
    target.mTvIntroduction = null;
    target.mTvPageIndex = null;
    target.mFlowLayout = null;
    target.mLayoutPoint = null;
    target.mLayoutBg = null;
    target.mTvShowAllCompany = null;
    target.mViewLineCompany = null;
  }
}
