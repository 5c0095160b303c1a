/*
 * Connects PersonAccountActivity's fields and click handlers to its layout. bind resolves every id
 * with findRequiredView, so a missing view makes binding fail rather than leaving a null field,
 * casts each view into its field and, for clickable views, installs a DebouncingOnClickListener
 * that forwards to the activity's handler method. Views that are both fields and click targets
 * reuse one lookup for both steps. unbind nulls the eleven view fields but leaves the listeners on
 * the views.
 */
package com.cynora.yp.module.personal.ui.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class PersonAccountActivity$$ViewBinder<T extends PersonAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_container, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.tabLayout2, "field 'mTabLayout2'");
    target.mTabLayout2 = finder.castView(view, R.id.tabLayout2, "field 'mTabLayout2'");
    view = finder.findRequiredView(source, R.id.tv_line, "field 'mTvLine'");
    target.mTvLine = finder.castView(view, R.id.tv_line, "field 'mTvLine'");
    view = finder.findRequiredView(source, R.id.tv_center_title, "field 'mTvCenterTitle'");
    target.mTvCenterTitle = finder.castView(view, R.id.tv_center_title, "field 'mTvCenterTitle'");
    // The description names both the field and the method, so a lookup failure for this id reports
    // both uses.
    view = finder.findRequiredView(source, R.id.tv_meun, "field 'mTvMeun' and method 'onMeun'");
    target.mTvMeun = finder.castView(view, R.id.tv_meun, "field 'mTvMeun'");
    // The debouncing listener suppresses rapid repeated taps, so a burst of clicks on the menu
    // does not open several detail screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMeun();
      }
    });
    // The avatar is cast to CircleImageView here, so a layout view of another type fails at bind
    // time instead of on first use.
    view = finder.findRequiredView(source, R.id.profile_image, "field 'mIvAvatar' and method 'clickAvatar'");
    target.mIvAvatar = finder.castView(view, R.id.profile_image, "field 'mIvAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickAvatar();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_score, "field 'mTvScore' and method 'clickScore'");
    target.mTvScore = finder.castView(view, R.id.tv_score, "field 'mTvScore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickScore();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney' and method 'clickMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickMoney();
      }
    });
    // mSvContent must be an ObservableScrollView, because the activity registers its scroll
    // listener through that type.
    view = finder.findRequiredView(source, R.id.sv_content, "field 'mSvContent'");
    target.mSvContent = finder.castView(view, R.id.sv_content, "field 'mSvContent'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    // layout_topup and layout_tixian are only click targets, so they get no field and unbind skips
    // them.
    view = finder.findRequiredView(source, R.id.layout_topup, "method 'onTopup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTopup();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_tixian, "method 'onTixian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTixian();
      }
    });
  }

  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.mTabLayout = null;
    target.mTabLayout2 = null;
    target.mTvLine = null;
    target.mTvCenterTitle = null;
    target.mTvMeun = null;
    target.mIvAvatar = null;
    target.mTvScore = null;
    target.mTvMoney = null;
    target.mSvContent = null;
    target.mViewPager = null;
  }
}
