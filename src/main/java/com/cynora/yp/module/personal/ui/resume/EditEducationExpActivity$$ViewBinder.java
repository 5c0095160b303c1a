/*
 * Binds EditEducationExpActivity's eight view fields to its layout with ButterKnife and wires
 * seven click listeners back to the activity. Each required lookup is followed by a cast into the
 * target field. Where a handler exists, a debouncing listener forwards the click to the named
 * method; the etDuty field gets no listener. unbind clears all eight fields but leaves the
 * listeners on the views. bind has to follow setContentView, since every lookup fails when its id
 * is missing.
 */
package com.cynora.yp.module.personal.ui.resume;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;
import com.cynora.yp.module.widget.LineControllerView;

public class EditEducationExpActivity$$ViewBinder<T extends com.cynora.yp.module.personal.ui.resume.EditEducationExpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both this toolbar menu text and the btn_save button below route to onSaveClick, so either
    // one starts the same save.
    view = finder.findRequiredView(source, R.id.tv_meun, "field 'mTvMenu' and method 'onSaveClick'");
    target.mTvMenu = finder.castView(view, R.id.tv_meun, "field 'mTvMenu'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSaveClick();
        }
      });
    // The delete button is bound even when a new entry is being added; the activity decides
    // whether to show it.
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onDelete'");
    target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onDelete();
        }
      });
    view = finder.findRequiredView(source, R.id.et_duty, "field 'etDuty'");
    target.etDuty = finder.castView(view, R.id.et_duty, "field 'etDuty'");
    // A second listener instance targets the same method as tv_meun, so the two views debounce
    // independently.
    view = finder.findRequiredView(source, R.id.btn_save, "field 'mTvSave' and method 'onSaveClick'");
    target.mTvSave = finder.castView(view, R.id.btn_save, "field 'mTvSave'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSaveClick();
        }
      });
    // Each of the four LineControllerView rows opens a picker. The handlers start activities whose
    // results come back through the activity's onActivityResult.
    view = finder.findRequiredView(source, R.id.layout_school, "field 'mLayoutSchool' and method 'onSchoolName'");
    target.mLayoutSchool = finder.castView(view, R.id.layout_school, "field 'mLayoutSchool'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSchoolName();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_profession, "field 'mLayoutProfession' and method 'onProfessionName'");
    target.mLayoutProfession = finder.castView(view, R.id.layout_profession, "field 'mLayoutProfession'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onProfessionName();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_education, "field 'mLayoutEdu' and method 'onEducationType'");
    target.mLayoutEdu = finder.castView(view, R.id.layout_education, "field 'mLayoutEdu'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onEducationType();
        }
      });
    // The time row's handler passes the current row text on to DateSelectionActivity.
    view = finder.findRequiredView(source, R.id.layout_time_select, "field 'mLayoutTime' and method 'onTimeSelect'");
    target.mLayoutTime = finder.castView(view, R.id.layout_time_select, "field 'mLayoutTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onTimeSelect();
        }
      });
  }

  /**
   * Nulling releases the view references, but the views keep their listeners, which hold the final
   * target.
   */
  @Override public void unbind(T target) {
    target.mTvMenu = null;
    target.btnDelete = null;
    target.etDuty = null;
    target.mTvSave = null;
    target.mLayoutSchool = null;
    target.mLayoutProfession = null;
    target.mLayoutEdu = null;
    target.mLayoutTime = null;
  }
}
