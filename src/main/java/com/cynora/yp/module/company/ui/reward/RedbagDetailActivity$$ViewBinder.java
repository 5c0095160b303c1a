/*
 * Connects RedbagDetailActivity's six views to its fields by id: title bar, round avatar, name,
 * remark, amount and hint. unbind nulls all six. No click listeners are attached. Each lookup
 * fails with the field's description if its id is missing, so the layout passed as source must
 * contain all six views.
 */
package com.cynora.yp.module.company.ui.reward;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynora.yp.R;
import com.cynora.yp.module.widget.CircleImageView;

public class RedbagDetailActivity$$ViewBinder<T extends RedbagDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mCiAvatar'");
    target.mCiAvatar = finder.castView(view, R.id.iv_avatar, "field 'mCiAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark'");
    target.mTvRemark = finder.castView(view, R.id.tv_remark, "field 'mTvRemark'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'mTvHint'");
    target.mTvHint = finder.castView(view, R.id.tv_hint, "field 'mTvHint'");
  }

  @Override public void unbind(T target) {
    target.mLayoutTitle = null;
    target.mCiAvatar = null;
    target.mTvName = null;
    target.mTvRemark = null;
    target.mTvMoney = null;
    target.mTvHint = null;
  }
}
