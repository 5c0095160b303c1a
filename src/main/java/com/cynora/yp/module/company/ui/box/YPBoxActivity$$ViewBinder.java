/*
 * Looks up the title text, the right-hand icon, the tab strip and the pager in the inflated layout
 * and stores each one in the matching field of the activity. It also attaches debounced click
 * handlers that send title taps to changeCity and icon taps to onRight. bind must run before the
 * activity touches those fields, and unbind clears them afterwards.
 */
package com.cynora.yp.module.company.ui.box;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class YPBoxActivity$$ViewBinder<T extends YPBoxActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, so a
    // renamed id breaks here rather than later.
    view = finder.findRequiredView(source, R.id.tv_center_title, "field 'mTvCenterTitle' and method 'changeCity'");
    target.mTvCenterTitle = finder.castView(view, R.id.tv_center_title, "field 'mTvCenterTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeCity();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_righticon, "field 'mIvRight' and method 'onRight'");
    target.mIvRight = finder.castView(view, R.id.iv_righticon, "field 'mIvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRight();
      }
    });
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    target.mTvCenterTitle = null;
    target.mIvRight = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
