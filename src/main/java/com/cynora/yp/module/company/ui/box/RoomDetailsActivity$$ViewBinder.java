/*
 * Finds the room-detail screen's views by resource ID, stores eleven of them in the activity's
 * fields and attaches click listeners that call onCall, onChangeDate and onAppoint. Unbind nulls
 * the stored fields.
 */
package com.cynora.yp.module.company.ui.box;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;
import com.cynora.yp.module.widget.CircleImageView;
import com.cynora.yp.module.widget.FlowLayout;

public class RoomDetailsActivity$$ViewBinder<T extends RoomDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines fetches a required view, then casts it to the field's declared type.
    // castView fails with the field description when the view at that ID has a different type.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvHeadView'");
    target.mIvHeadView = (CircleImageView) finder.castView(view, R.id.iv_avatar, "field 'mIvHeadView'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = (TextView) finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = (TextView) finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = (TextView) finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.tv_introduction, "field 'mTvIntroduction'");
    target.mTvIntroduction = (TextView) finder.castView(view, R.id.tv_introduction, "field 'mTvIntroduction'");
    // tv_call is the one view that is both stored in a field and wired to a handler. setData
    // changes its text and visibility.
    view = finder.findRequiredView(source, R.id.tv_call, "field 'mTvCall' and method 'onCall'");
    target.mTvCall = (TextView) finder.castView(view, R.id.tv_call, "field 'mTvCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCall();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.tv_week, "field 'mTvWeek'");
    target.mTvWeek = (TextView) finder.castView(view, R.id.tv_week, "field 'mTvWeek'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_totalprice, "field 'mTvTotalPrice'");
    target.mTvTotalPrice = (TextView) finder.castView(view, R.id.tv_totalprice, "field 'mTvTotalPrice'");
    // The FlowLayout stored here is the container that initFlowLayout empties and refills with one
    // tag view per time slot.
    view = finder.findRequiredView(source, R.id.flowlayout_tag, "field 'mFlowLayout'");
    target.mFlowLayout = (FlowLayout) finder.castView(view, R.id.flowlayout_tag, "field 'mFlowLayout'");
    // layout_date and tv_appoint are click targets only; no field keeps them.
    view = finder.findRequiredView(source, R.id.layout_date, "method 'onChangeDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onChangeDate();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_appoint, "method 'onAppoint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAppoint();
      }
    });
  }

  /**
   * Only the eleven stored fields are nulled; the listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mIvHeadView = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.mTvIntroduction = null;
    target.mTvCall = null;
    target.mTvDate = null;
    target.mTvWeek = null;
    target.mTvPrice = null;
    target.mTvTotalPrice = null;
    target.mFlowLayout = null;
  }
}
