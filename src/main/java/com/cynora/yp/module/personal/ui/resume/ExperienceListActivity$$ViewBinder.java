/*
 * Connects ExperienceListActivity to its layout. bind finds the add button, hint text and list by
 * id and stores them in the activity's fields, and it routes add-button clicks to
 * onAddWorkExperience. unbind clears those fields so the activity no longer holds the views.
 */
package com.cynora.yp.module.personal.ui.resume;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class ExperienceListActivity$$ViewBinder<T extends ExperienceListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is absent from the layout, so the
    // layout and the field must stay in step.
    view = finder.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'onAddWorkExperience'");
    target.mTvAdd = finder.castView(view, R.id.tv_add, "field 'mTvAdd'");
    // The debouncing listener drops a click that follows another too quickly, so a fast double tap
    // does not start the editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onAddWorkExperience();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'mTvHint'");
    target.mTvHint = finder.castView(view, R.id.tv_hint, "field 'mTvHint'");
    view = finder.findRequiredView(source, R.id.list_content, "field 'mLvContent'");
    target.mLvContent = finder.castView(view, R.id.list_content, "field 'mLvContent'");
  }

  @Override public void unbind(T target) {
    target.mTvAdd = null;
    target.mTvHint = null;
    target.mLvContent = null;
  }
}
