/*
 * Connects AppointDetailsActivity's eight view fields to their layout views and attaches debounced
 * click listeners: the phone view calls onCall, the call view calls onVideoCall, and the
 * tv_appoint view, which has no field, calls onAppoint. unbind nulls every bound field but leaves
 * the listeners on the views.
 */
package com.cynora.yp.module.company.ui.box;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.common.view.ListViewForScrollView;
import com.cynora.yp.R;
import com.cynora.yp.module.widget.CircleImageView;

public class AppointDetailsActivity$$ViewBinder<T extends AppointDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails if the id is missing from the layout, and castView checks the
    // view against the field type; the description string names the field in such errors.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvHeadView'");
    target.mIvHeadView = finder.castView(view, R.id.iv_avatar, "field 'mIvHeadView'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    // The phone view is both stored and given a click handler, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'onCall'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCall();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.tv_introduction, "field 'mTvIntroduction'");
    target.mTvIntroduction = finder.castView(view, R.id.tv_introduction, "field 'mTvIntroduction'");
    view = finder.findRequiredView(source, R.id.tv_call, "field 'mTvCall' and method 'onVideoCall'");
    target.mTvCall = finder.castView(view, R.id.tv_call, "field 'mTvCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoCall();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_totalprice, "field 'mTvTotalPrice'");
    target.mTvTotalPrice = finder.castView(view, R.id.tv_totalprice, "field 'mTvTotalPrice'");
    view = finder.findRequiredView(source, R.id.list_appoint, "field 'mListAppoint'");
    target.mListAppoint = finder.castView(view, R.id.list_appoint, "field 'mListAppoint'");
    // Only a listener is attached here; the view is not kept because the activity declares no
    // field for it.
    view = finder.findRequiredView(source, R.id.tv_appoint, "method 'onAppoint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppoint();
      }
    });
  }

  /**
   * Clears the same eight fields set in bind, releasing the view references.
   */
  @Override
  public void unbind(T target) {
    target.mIvHeadView = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.mTvIntroduction = null;
    target.mTvCall = null;
    target.mTvTotalPrice = null;
    target.mListAppoint = null;
  }
}
