/*
 * Binds tv_meun, lv_content and flowlayout_tag from the source into the activity's three fields,
 * and routes taps on tv_meun to onMeun. unbind sets all three fields back to null.
 */
package com.cynora.yp.module.common;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;
import com.cynora.yp.module.widget.FlowLayout;

public class SelectHopeWorkDetailsActivity$$ViewBinder<T extends com.cynora.yp.module.common.SelectHopeWorkDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_meun, "field 'mTvMeun' and method 'onMeun'");
    target.mTvMeun = finder.castView(view, R.id.tv_meun, "field 'mTvMeun'");
    // The debouncing listener keeps rapid repeated taps from running onMeun more than once at a
    // time.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onMeun();
        }
      });
    view = finder.findRequiredView(source, R.id.lv_content, "field 'mLVContent'");
    target.mLVContent = finder.castView(view, R.id.lv_content, "field 'mLVContent'");
    view = finder.findRequiredView(source, R.id.flowlayout_tag, "field 'mFlowLayout'");
    target.mFlowLayout = finder.castView(view, R.id.flowlayout_tag, "field 'mFlowLayout'");
  }

  @Override public void unbind(T target) {
    target.mTvMeun = null;
    target.mLVContent = null;
    target.mFlowLayout = null;
  }
}
