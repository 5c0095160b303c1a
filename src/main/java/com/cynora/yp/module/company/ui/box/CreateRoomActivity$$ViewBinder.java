/*
 * Connects CreateRoomActivity's six view fields and seven click handlers to its layout. bind finds
 * each id in source and casts the avatar image and the five form rows into their fields. It routes
 * debounced clicks on the name, address, phone, introduction, price, avatar and save views to the
 * matching target methods. unbind nulls the six fields, while the listeners stay attached to the
 * views.
 */
package com.cynora.yp.module.company.ui.box;

import android.view.View;

import com.cynora.yp.R;

public class CreateRoomActivity$$ViewBinder<T extends com.cynora.yp.module.company.ui.box.CreateRoomActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // profile_image gets a field but no listener; avatar taps go to layout_avatar instead.
    view = finder.findRequiredView(source, R.id.profile_image, "field 'profileImage'");
    target.profileImage = finder.castView(view, R.id.profile_image, "field 'profileImage'");
    // Each form row is both stored and clickable, so the same view object receives the cast field
    // and the listener set just after.
    view = finder.findRequiredView(source, R.id.layout_name, "field 'mLayoutName' and method 'onName'");
    target.mLayoutName = finder.castView(view, R.id.layout_name, "field 'mLayoutName'");
    // DebouncingOnClickListener drops a click that arrives right after a previous one, so a quick
    // double tap runs the handler once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onName();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_address, "field 'mLayoutAddress' and method 'onAddress'");
    target.mLayoutAddress = finder.castView(view, R.id.layout_address, "field 'mLayoutAddress'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onAddress();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_phone, "field 'mLayoutPhone' and method 'onPhone'");
    target.mLayoutPhone = finder.castView(view, R.id.layout_phone, "field 'mLayoutPhone'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onPhone();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_introduction, "field 'mLayoutIntro' and method 'onIntroduction'");
    target.mLayoutIntro = finder.castView(view, R.id.layout_introduction, "field 'mLayoutIntro'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onIntroduction();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_price, "field 'mLayoutPrice' and method 'onPrice'");
    target.mLayoutPrice = finder.castView(view, R.id.layout_price, "field 'mLayoutPrice'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onPrice();
        }
      });
    // layout_avatar and tv_save are only listened to and never stored, which is why unbind skips
    // them.
    view = finder.findRequiredView(source, R.id.layout_avatar, "method 'onAvatar'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onAvatar();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_save, "method 'onSave'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSave();
        }
      });
  }

  /**
   * Only the fields are cleared; the listeners set during bind still reference target.
   */
  @Override public void unbind(T target) {
    target.profileImage = null;
    target.mLayoutName = null;
    target.mLayoutAddress = null;
    target.mLayoutPhone = null;
    target.mLayoutIntro = null;
    target.mLayoutPrice = null;
  }
}
