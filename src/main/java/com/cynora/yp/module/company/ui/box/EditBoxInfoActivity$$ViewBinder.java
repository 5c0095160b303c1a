/*
 * Finds the edit-box screen's views by resource ID, stores two of them in the activity's fields
 * and sends clicks on three views to the activity's handler methods. Unbind clears only the two
 * stored fields.
 */
package com.cynora.yp.module.company.ui.box;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;
import com.cynora.yp.module.widget.CircleImageView;
import com.cynora.yp.module.widget.LineControllerView;

public class EditBoxInfoActivity$$ViewBinder<T extends EditBoxInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the ID is missing from the layout, so
    // every ID here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.profile_image, "field 'mAvatar'");
    target.mAvatar = (CircleImageView) finder.castView(view, R.id.profile_image, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.layout_name, "field 'mLayoutName' and method 'onEditName'");
    target.mLayoutName = (LineControllerView) finder.castView(view, R.id.layout_name, "field 'mLayoutName'");
    // The layout_name view is both stored in mLayoutName and made clickable, so it shows the name
    // and opens the name editor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onEditName();
      }
    });
    // The avatar row and the save button get listeners only; no field holds them, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.layout_avatar, "method 'onSaveAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSaveAvatar();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_save, "method 'onSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSave();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mAvatar = null;
    target.mLayoutName = null;
  }
}
