/*
 * Binds SendInterViewActivity's views. bind looks up each view by id in the source and casts it
 * into the matching field on the target. For the clickable rows and buttons it also attaches a
 * listener that calls the target's handler method. unbind clears the same nine fields. The binder
 * assigns the fields directly from another class, so they must stay non-private and in this
 * package. bind must run before any handler or field is used.
 */
package com.cynora.yp.module.company.ui.reward;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class SendInterViewActivity$$ViewBinder<T extends com.cynora.yp.module.company.ui.reward.SendInterViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the layout, and this text names the field
    // and method in that error. The same view object then serves as both the field value and the
    // click source.
    view = finder.findRequiredView(source, R.id.layout_showdetail, "field 'mLayoutShowDetail' and method 'showDetail'");
    target.mLayoutShowDetail = finder.castView(view, R.id.layout_showdetail, "field 'mLayoutShowDetail'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap runs showDetail once. Each clickable row below follows the same
    // pattern.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showDetail();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_person, "field 'mLayoutPerson' and method 'editPerson'");
    target.mLayoutPerson = finder.castView(view, R.id.layout_person, "field 'mLayoutPerson'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.editPerson();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_phone, "field 'mLayoutPhone' and method 'editPhone'");
    target.mLayoutPhone = finder.castView(view, R.id.layout_phone, "field 'mLayoutPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.editPhone();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_time, "field 'mLayoutTime' and method 'editTime'");
    target.mLayoutTime = finder.castView(view, R.id.layout_time, "field 'mLayoutTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.editTime();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_address, "field 'mLayoutAddress' and method 'editAddress'");
    target.mLayoutAddress = finder.castView(view, R.id.layout_address, "field 'mLayoutAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.editAddress();
      }
    });
    // The remark box here, and the warning text at the end, are bound as fields only and get no
    // click listener.
    view = finder.findRequiredView(source, R.id.et_remark, "field 'mEtRemark'");
    target.mEtRemark = finder.castView(view, R.id.et_remark, "field 'mEtRemark'");
    view = finder.findRequiredView(source, R.id.btn_interview, "field 'mBtnInterview' and method 'interView'");
    target.mBtnInterview = finder.castView(view, R.id.btn_interview, "field 'mBtnInterview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.interView();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_refuse, "field 'mBtnRefuse' and method 'onRefuse'");
    target.mBtnRefuse = finder.castView(view, R.id.btn_refuse, "field 'mBtnRefuse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRefuse();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_warn, "field 'mTvWarn'");
    target.mTvWarn = finder.castView(view, R.id.tv_warn, "field 'mTvWarn'");
  }

  /**
   * Clears the nine fields set in bind. The listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mLayoutShowDetail = null;
    target.mLayoutPerson = null;
    target.mLayoutPhone = null;
    target.mLayoutTime = null;
    target.mLayoutAddress = null;
    target.mEtRemark = null;
    target.mBtnInterview = null;
    target.mBtnRefuse = null;
    target.mTvWarn = null;
  }
}
