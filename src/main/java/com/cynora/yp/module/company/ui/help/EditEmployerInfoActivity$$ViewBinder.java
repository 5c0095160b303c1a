/*
 * Connects EditEmployerInfoActivity's title, avatar image and three editable rows to its fields.
 * It sends taps on the title, the name, email and position rows, the avatar row and the save
 * button to the matching handler methods. The avatar row and the save button are looked up only to
 * attach listeners, so unbind clears just the five fields. The binder reaches the fields and
 * handlers directly, so they must not be private in the activity.
 */
package com.cynora.yp.module.company.ui.help;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;
import com.cynora.yp.module.widget.CircleImageView;
import com.cynora.yp.module.widget.LineControllerView;

public class EditEmployerInfoActivity$$ViewBinder<T extends com.cynora.yp.module.company.ui.help.EditEmployerInfoActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The title also acts as a back control: the same view is stored in mTvTitle, and tapping
        // it calls onBack.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle' and method 'onBack'");
        target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        // DebouncingOnClickListener lets a click through only when no earlier click is still
        // pending, so a fast double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        view = finder.findRequiredView(source, R.id.profile_image, "field 'profileImage'");
        target.profileImage = (CircleImageView) finder.castView(view, R.id.profile_image, "field 'profileImage'");
        view = finder.findRequiredView(source, R.id.layout_name, "field 'mLayoutName' and method 'onEditName'");
        target.mLayoutName = (LineControllerView) finder.castView(view, R.id.layout_name, "field 'mLayoutName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEditName();
            }
        });
        view = finder.findRequiredView(source, R.id.layout_email, "field 'mLayoutEmail' and method 'onEditEmail'");
        target.mLayoutEmail = (LineControllerView) finder.castView(view, R.id.layout_email, "field 'mLayoutEmail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEditEmail();
            }
        });
        view = finder.findRequiredView(source, R.id.layout_mypost, "field 'mLayoutPosition' and method 'onEditMypost'");
        target.mLayoutPosition = (LineControllerView) finder.castView(view, R.id.layout_mypost, "field 'mLayoutPosition'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEditMypost();
            }
        });
        // Only a click handler is bound here, with no field, which is why this view has no entry
        // in unbind.
        view = finder.findRequiredView(source, R.id.layout_avatar, "method 'onSaveAvatar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveAvatar();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_save, "method 'onSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSave();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are dropped; the click listeners stay on the views.
        target.mTvTitle = null;
        target.profileImage = null;
        target.mLayoutName = null;
        target.mLayoutEmail = null;
        target.mLayoutPosition = null;
    }
}
