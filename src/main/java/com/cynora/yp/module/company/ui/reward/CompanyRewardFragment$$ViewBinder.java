/*
 * Wires CompanyRewardFragment's @Bind fields and @OnClick methods to its inflated layout, and
 * clears them again. bind looks up each required view by id in source and casts it into the
 * matching target field. It also hooks the city label and the search icon to onCityname and
 * onSearch through debouncing listeners. unbind nulls the same four fields, so the fragment holds
 * no views after teardown.
 */
package com.cynora.yp.module.company.ui.reward;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class CompanyRewardFragment$$ViewBinder<T extends CompanyRewardFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout, so
    // a renamed id shows up at bind time rather than as a later null field.
    view = finder.findRequiredView(source, R.id.tv_cityname, "field 'mTvCityname' and method 'onCityname'");
    target.mTvCityname = finder.castView(view, R.id.tv_cityname, "field 'mTvCityname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCityname();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onSearch'");
    target.mIvSearch = finder.castView(view, R.id.iv_search, "field 'mIvSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mTvCityname = null;
    target.mIvSearch = null;
    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
