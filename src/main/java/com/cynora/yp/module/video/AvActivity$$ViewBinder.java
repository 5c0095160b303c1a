/*
 * Connects the activity's annotated view fields and click handlers to the inflated layout. bind
 * looks up each required id in the source, casts the view into the matching field on the target,
 * and for clickable views installs a listener that forwards the click to the target's handler
 * method; unbind clears the same five fields. findRequiredView takes a description used in its
 * failure message, so a layout missing any of these ids makes bind fail instead of leaving a field
 * null.
 */
package com.cynora.yp.module.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;
import com.cynora.yp.module.video.util.MultiVideoMembersControlUI;

public class AvActivity$$ViewBinder<T extends com.cynora.yp.module.video.AvActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The single local is reused for every lookup, so each id's cast and listener must be done
        // before the next findRequiredView overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.qav_bottombar_camera, "field 'mIvCamera' and method 'onClickCamera'");
        target.mIvCamera = finder.castView(view, R.id.qav_bottombar_camera, "field 'mIvCamera'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // on the camera button reaches onClickCamera once rather than toggling twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCamera();
            }
        });
        view = finder.findRequiredView(source, R.id.qav_bottombar_mute, "field 'mIvMicrophone' and method 'onClickMicrophone'");
        target.mIvMicrophone = finder.castView(view, R.id.qav_bottombar_mute, "field 'mIvMicrophone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMicrophone();
            }
        });
        view = finder.findRequiredView(source, R.id.qav_bottombar_switchcamera, "field 'mIvChangeCamera' and method 'onChangeCamera'");
        target.mIvChangeCamera = finder.castView(view, R.id.qav_bottombar_switchcamera, "field 'mIvChangeCamera'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangeCamera();
            }
        });
        view = finder.findRequiredView(source, R.id.layout_record, "field 'mLayoutRecord'");
        target.mLayoutRecord = finder.castView(view, R.id.layout_record, "field 'mLayoutRecord'");
        view = finder.findRequiredView(source, R.id.qav_gaudio_gridlayout, "field 'multiVideoMembersControlUI'");
        target.multiVideoMembersControlUI = finder.castView(view, R.id.qav_gaudio_gridlayout, "field 'multiVideoMembersControlUI'");
        // The hang-up button has no field on the target; only its click is wired, which is why
        // unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.qav_bottombar_hangup, "method 'onFinished'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFinished();
            }
        });
    }

    /**
     * Only the fields are cleared; the click listeners stay on the views and each still holds the
     * target it captured.
     */
    @Override
    public void unbind(T target) {
        target.mIvCamera = null;
        target.mIvMicrophone = null;
        target.mIvChangeCamera = null;
        target.mLayoutRecord = null;
        target.multiVideoMembersControlUI = null;
    }
}
