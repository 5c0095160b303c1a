/*
 * Connects EditUserInfoActivity's layout to its fields and click handlers. bind looks up each view
 * by id, stores it in the matching activity field and, for clickable rows, installs a listener
 * that calls the activity's handler. unbind clears those fields again. bind can only succeed once
 * the layout holding every one of these ids is in place, since each lookup is required.
 */
package com.cynora.yp.module.personal.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;
import com.cynora.yp.module.widget.CircleImageView;
import com.cynora.yp.module.widget.LineControllerView;

public class EditUserInfoActivity$$ViewBinder<T extends EditUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an exception if the id is absent from source, and the
   * description string names the field or method that needed it. A layout missing any of these ids
   * therefore cannot be bound at all.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle' and method 'onBack'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // DebouncingOnClickListener drops taps that arrive before its posted re-enable runs, so a
    // quick double tap on this or any other bound view reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // profileImage only displays the picture; taps on the avatar go through layout_avatar further
    // down.
    view = finder.findRequiredView(source, R.id.profile_image, "field 'profileImage'");
    target.profileImage = finder.castView(view, R.id.profile_image, "field 'profileImage'");
    view = finder.findRequiredView(source, R.id.tv_meun, "field 'mTvMeun' and method 'onMeunClick'");
    target.mTvMeun = finder.castView(view, R.id.tv_meun, "field 'mTvMeun'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMeunClick();
      }
    });
    // mBtnSave and mTvMeun lead to the same save path in the activity, which shows only one of
    // them at a time.
    view = finder.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onSave'");
    target.mBtnSave = finder.castView(view, R.id.btn_save, "field 'mBtnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_name, "field 'mLayoutName' and method 'onEditName'");
    target.mLayoutName = finder.castView(view, R.id.layout_name, "field 'mLayoutName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditName();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_email, "field 'mLayoutEmail' and method 'onEditEmail'");
    target.mLayoutEmail = finder.castView(view, R.id.layout_email, "field 'mLayoutEmail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditEmail();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_gender, "field 'mLayoutGender' and method 'onEditGender'");
    target.mLayoutGender = finder.castView(view, R.id.layout_gender, "field 'mLayoutGender'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditGender();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_birthday, "field 'mLayoutBirthday' and method 'onBirthday'");
    target.mLayoutBirthday = finder.castView(view, R.id.layout_birthday, "field 'mLayoutBirthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBirthday();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_education, "field 'mLayoutEducation' and method 'onEducationType'");
    target.mLayoutEducation = finder.castView(view, R.id.layout_education, "field 'mLayoutEducation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEducationType();
      }
    });
    // The work-year row is stored in mLayoutWorker, whose name differs from its id
    // layout_workyear.
    view = finder.findRequiredView(source, R.id.layout_workyear, "field 'mLayoutWorker' and method 'onStartWorkYear'");
    target.mLayoutWorker = finder.castView(view, R.id.layout_workyear, "field 'mLayoutWorker'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartWorkYear();
      }
    });
    // layout_avatar gets only a click handler and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.layout_avatar, "method 'onSaveAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveAvatar();
      }
    });
  }

  /**
   * Clears every field that bind set, so the activity stops referencing its views; the click
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.profileImage = null;
    target.mTvMeun = null;
    target.mBtnSave = null;
    target.mLayoutName = null;
    target.mLayoutEmail = null;
    target.mLayoutGender = null;
    target.mLayoutBirthday = null;
    target.mLayoutEducation = null;
    target.mLayoutWorker = null;
  }
}
