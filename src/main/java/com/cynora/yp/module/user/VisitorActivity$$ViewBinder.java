/*
 * Wires VisitorActivity's layout views into its fields and click handlers: bind looks up each view
 * by id in the given source, stores the cast view in the target's field where one exists, and
 * attaches a listener that forwards taps to a target method. Three views get both a field and a
 * handler, three only a field, and three only a handler. unbind resets just the six fields that
 * bind filled.
 */
package com.cynora.yp.module.user;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class VisitorActivity$$ViewBinder<T extends VisitorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that includes the description string if the id is
    // absent, so every id here must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_reward, "field 'mTvReward' and method 'onReward'");
    target.mTvReward = finder.castView(view, R.id.tv_reward, "field 'mTvReward'");
    // The debouncing listener drops a tap that comes too soon after the last handled one, so the
    // target method runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onReward();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_recommend, "field 'mTvRecomend' and method 'onRecommend'");
    target.mTvRecomend = finder.castView(view, R.id.tv_recommend, "field 'mTvRecomend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onRecommend();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cityname, "field 'mTvCityname' and method 'onCityname'");
    target.mTvCityname = finder.castView(view, R.id.tv_cityname, "field 'mTvCityname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCityname();
      }
    });
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.view_line1, "field 'mViewLine1'");
    // Divider views are stored as plain View, so no cast is needed.
    target.mViewLine1 = view;
    view = finder.findRequiredView(source, R.id.view_line2, "field 'mViewLine2'");
    target.mViewLine2 = view;
    // Handler-only views keep no field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_regist, "method 'onRegist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onRegist();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login, "method 'onLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_search, "method 'onSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onSearch();
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mTvReward = null;
    target.mTvRecomend = null;
    target.mTvCityname = null;
    target.mViewPager = null;
    target.mViewLine1 = null;
    target.mViewLine2 = null;
  }
}
