/*
 * Connects PersonalJobdetailsActivity's six bound fields to their layout views and attaches click
 * handlers, in the form ButterKnife uses for this activity. bind looks up each view in source,
 * casts it into the target field, and for four of them adds a DebouncingOnClickListener that calls
 * a handler on the target. unbind clears the same six fields, so the activity stops holding the
 * views.
 */
package com.cynora.yp.module.personal.ui.job;

import android.view.View;

import butterknife.ButterKnife;

import com.cynora.yp.R;

public class PersonalJobdetailsActivity$$ViewBinder<T extends com.cynora.yp.module.personal.ui.job.PersonalJobdetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for every lookup, so each setOnClickListener must come right after its
        // own lookup and before view is reassigned.
        View view;
        // findRequiredView throws, naming the description string, if source has no view with this
        // id, so every id bound here must exist in the activity's layout.
        view = finder.findRequiredView(source, R.id.layout_delivery, "field 'mLayoutDelivery' and method 'onDelivery'");
        target.mLayoutDelivery = finder.castView(view, R.id.layout_delivery, "field 'mLayoutDelivery'");
        // The debouncing listener ignores clicks that arrive in quick succession, so a fast double
        // tap starts onDelivery once rather than twice.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onDelivery();
            }
        });
        view = finder.findRequiredView(source, R.id.layout_chat, "field 'mLayoutChat' and method 'onChat'");
        target.mLayoutChat = finder.castView(view, R.id.layout_chat, "field 'mLayoutChat'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onChat();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_righticon, "field 'mIvRight' and method 'onMore'");
        target.mIvRight = finder.castView(view, R.id.iv_righticon, "field 'mIvRight'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onMore();
            }
        });
        // These two views get fields but no listener; the activity only changes their icon and
        // text when the job is already delivered.
        view = finder.findRequiredView(source, R.id.iv_bottom_left, "field 'mIvBotLeft'");
        target.mIvBotLeft = finder.castView(view, R.id.iv_bottom_left, "field 'mIvBotLeft'");
        view = finder.findRequiredView(source, R.id.tv_delivery, "field 'mIvdelivery'");
        target.mIvdelivery = finder.castView(view, R.id.tv_delivery, "field 'mIvdelivery'");
        // tv_checkin is wired to the same onDelivery as layout_delivery, so both buttons run one
        // delivery path.
        view = finder.findRequiredView(source, R.id.tv_checkin, "field 'mTvCheckIn' and method 'onDelivery'");
        target.mTvCheckIn = finder.castView(view, R.id.tv_checkin, "field 'mTvCheckIn'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onDelivery();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind assigned, including the four views that received listeners.
        target.mLayoutDelivery = null;
        target.mLayoutChat = null;
        target.mIvRight = null;
        target.mIvBotLeft = null;
        target.mIvdelivery = null;
        target.mTvCheckIn = null;
    }
}
