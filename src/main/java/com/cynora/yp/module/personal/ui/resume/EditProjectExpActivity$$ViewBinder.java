/*
 * Binds the project-experience editor's layout views onto its package-visible fields and wires
 * their clicks to its handler methods. bind looks up each required view by id, casts it to the
 * field's type and, for clickable ones, attaches a debouncing listener that calls the matching
 * method. unbind later clears the seven view fields that bind filled. bind has to run after the
 * layout is set, because every lookup searches the inflated views.
 */
package com.cynora.yp.module.personal.ui.resume;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;
import com.cynora.yp.module.widget.LineControllerView;

public class EditProjectExpActivity$$ViewBinder<T extends com.cynora.yp.module.personal.ui.resume.EditProjectExpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The menu text view fills mTvMenu and also triggers onSaveClick, the same handler btn_save
    // uses further down, so both controls start a save.
    view = (View) finder.findRequiredView(source, R.id.tv_meun, "field 'mTvMenu' and method 'onSaveClick'");
    target.mTvMenu = (TextView) finder.castView(view, R.id.tv_meun, "field 'mTvMenu'");
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not
    // start two saves or two child screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onDelete'");
    target.btnDelete = (TextView) finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDelete();
      }
    });
    // The two description fields get no listener; their text is only read when the activity saves.
    view = (View) finder.findRequiredView(source, R.id.et_prodescription, "field 'mEtProjectDesc'");
    target.mEtProjectDesc = (EditText) finder.castView(view, R.id.et_prodescription, "field 'mEtProjectDesc'");
    view = (View) finder.findRequiredView(source, R.id.et_jobdescription, "field 'mEtJobDesc'");
    target.mEtJobDesc = (EditText) finder.castView(view, R.id.et_jobdescription, "field 'mEtJobDesc'");
    view = (View) finder.findRequiredView(source, R.id.layout_project, "field 'mLayoutProject' and method 'editProjectName'");
    target.mLayoutProject = (LineControllerView) finder.castView(view, R.id.layout_project, "field 'mLayoutProject'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.editProjectName();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.layout_job_name, "field 'mLayoutPosition' and method 'onJobName'");
    target.mLayoutPosition = (LineControllerView) finder.castView(view, R.id.layout_job_name, "field 'mLayoutPosition'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onJobName();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.layout_time_select, "field 'mLayoutTime' and method 'onTimeSelect'");
    target.mLayoutTime = (LineControllerView) finder.castView(view, R.id.layout_time_select, "field 'mLayoutTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTimeSelect();
      }
    });
    // btn_save is bound for its click only and has no field, which is why unbind has nothing to
    // clear for it.
    view = (View) finder.findRequiredView(source, R.id.btn_save, "method 'onSaveClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSaveClick();
      }
    });
  }

  /**
   * Only the field references are nulled; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mTvMenu = null;
    target.btnDelete = null;
    target.mEtProjectDesc = null;
    target.mEtJobDesc = null;
    target.mLayoutProject = null;
    target.mLayoutPosition = null;
    target.mLayoutTime = null;
  }
}
