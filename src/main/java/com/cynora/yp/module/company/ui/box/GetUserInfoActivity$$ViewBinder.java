/*
 * Binds the dialog layout to GetUserInfoActivity: it looks up the name text, avatar and loading
 * layout by id and assigns them to the activity's fields. It also wires the cancel and call views
 * to onLeftClick and onRightClick through DebouncingOnClickListener, which drops a click that
 * arrives right after another. unbind clears the three view fields but leaves the click listeners
 * on their views.
 */
package com.cynora.yp.module.company.ui.box;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class GetUserInfoActivity$$ViewBinder<T extends GetUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, so each bound
    // view must exist in dialog_getuserinfo.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.layout_load, "field 'mLayoutLoad'");
    target.mLayoutLoad = finder.castView(view, R.id.layout_load, "field 'mLayoutLoad'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onLeftClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_call, "method 'onRightClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the listeners set in bind keep their reference to
    // target.
    target.mTvName = null;
    target.mIvAvatar = null;
    target.mLayoutLoad = null;
  }
}
