/*
 * Builds and tears down the view wiring for EditResumeActivity. bind looks up each view by id on
 * the source, assigns it to the activity's matching field, and attaches click listeners that call
 * the activity's handler methods. unbind clears those field references again. The id and field
 * pairs must match the layout: a missing id makes the lookup fail at bind time instead of leaving
 * a null field. Two ids, the menu text and the save button, are wired to the same onSave handler.
 */
package com.cynora.yp.module.personal.ui.resume;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;
import com.cynora.yp.module.widget.CircleImageView;
import com.cynora.yp.module.widget.LineControllerView;

public class EditResumeActivity$$ViewBinder<T extends EditResumeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step looks up a view, casts it to the field's declared type, and for clickable rows
   * attaches a listener. The quoted description is used only in the error message if the view
   * cannot be found or cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming this field and method when tv_meun is absent, so
    // the layout must contain every id listed here.
    view = finder.findRequiredView(source, R.id.tv_meun, "field 'mTvMenu' and method 'onSave'");
    target.mTvMenu = finder.castView(view, R.id.tv_meun, "field 'mTvMenu'");
    // DebouncingOnClickListener drops click events that arrive in quick succession, so a double
    // tap on save does not send two updates.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSave();
      }
    });
    // These five views only display data and get no listener, so they are looked up and assigned
    // only.
    view = finder.findRequiredView(source, R.id.profile_image, "field 'profileImage'");
    target.profileImage = finder.castView(view, R.id.profile_image, "field 'profileImage'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'mTvCity'");
    target.mTvCity = finder.castView(view, R.id.tv_city, "field 'mTvCity'");
    view = finder.findRequiredView(source, R.id.tv_year, "field 'mTvYear'");
    target.mTvYear = finder.castView(view, R.id.tv_year, "field 'mTvYear'");
    view = finder.findRequiredView(source, R.id.tv_edu, "field 'mTvEdu'");
    target.mTvEdu = finder.castView(view, R.id.tv_edu, "field 'mTvEdu'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'mTvEmail'");
    target.mTvEmail = finder.castView(view, R.id.tv_email, "field 'mTvEmail'");
    // Each resume section row follows the same pattern: assign the LineControllerView field, then
    // forward its clicks to the edit method with the matching name.
    view = finder.findRequiredView(source, R.id.layout_introduction, "field 'mLayoutIntroduce' and method 'editIntroduction'");
    target.mLayoutIntroduce = finder.castView(view, R.id.layout_introduction, "field 'mLayoutIntroduce'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.editIntroduction();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_tags, "field 'mLayoutTags' and method 'editTags'");
    target.mLayoutTags = finder.castView(view, R.id.layout_tags, "field 'mLayoutTags'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.editTags();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_findjobstatus, "field 'mLayoutFindjobstatic' and method 'setFindjobstatus'");
    target.mLayoutFindjobstatic = finder.castView(view, R.id.layout_findjobstatus, "field 'mLayoutFindjobstatic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setFindjobstatus();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_hopework, "field 'mLayoutHopework' and method 'editHopeWork'");
    target.mLayoutHopework = finder.castView(view, R.id.layout_hopework, "field 'mLayoutHopework'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.editHopeWork();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_work_experience, "field 'mLayoutWorkExp' and method 'editWorkExperience'");
    target.mLayoutWorkExp = finder.castView(view, R.id.layout_work_experience, "field 'mLayoutWorkExp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.editWorkExperience();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_project_experience, "field 'mLayoutProjectExp' and method 'editProjectExperience'");
    target.mLayoutProjectExp = finder.castView(view, R.id.layout_project_experience, "field 'mLayoutProjectExp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.editProjectExperience();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_edu_experience, "field 'mLayoutEduExp' and method 'editEduExperience'");
    target.mLayoutEduExp = finder.castView(view, R.id.layout_edu_experience, "field 'mLayoutEduExp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.editEduExperience();
      }
    });
    // The user info area has no field and is wired only for clicks, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.layout_userinfo, "method 'editUserInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.editUserInfo();
      }
    });
    // tv_save and tv_meun both call onSave, so either control saves the same data.
    view = finder.findRequiredView(source, R.id.tv_save, "method 'onSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSave();
      }
    });
  }

  /**
   * Nulls the 14 fields assigned in bind so the activity no longer holds the views. The click
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mTvMenu = null;
    target.profileImage = null;
    target.mTvName = null;
    target.mTvCity = null;
    target.mTvYear = null;
    target.mTvEdu = null;
    target.mTvEmail = null;
    target.mLayoutIntroduce = null;
    target.mLayoutTags = null;
    target.mLayoutFindjobstatic = null;
    target.mLayoutHopework = null;
    target.mLayoutWorkExp = null;
    target.mLayoutProjectExp = null;
    target.mLayoutEduExp = null;
  }
}
