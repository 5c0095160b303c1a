/*
 * Connects the activity's three view fields and three click handlers to views found in the
 * inflated layout, and clears those fields on unbind. Each lookup uses findRequiredView, so a
 * missing id fails during binding and not later on use. Each click goes through a
 * DebouncingOnClickListener, which drops quick repeat clicks, and then calls the activity's
 * handler method.
 */
package com.cynora.yp.module.company.ui.reward;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class RewardJobdetailActivity$$ViewBinder<T extends RewardJobdetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_bottom_left, "field 'mIvLeft'");
        target.mIvLeft = finder.castView(view, R.id.iv_bottom_left, "field 'mIvLeft'");
        // One view is both the mIvRight field and the onMore click target, so its listener must be
        // attached before the shared local variable is reassigned.
        view = finder.findRequiredView(source, R.id.iv_righticon, "field 'mIvRight' and method 'onMore'");
        target.mIvRight = finder.castView(view, R.id.iv_righticon, "field 'mIvRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMore();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_delivery, "field 'mIvdelivery'");
        target.mIvdelivery = finder.castView(view, R.id.tv_delivery, "field 'mIvdelivery'");
        // The chat and delivery layouts get only listeners and no fields, so unbind has nothing of
        // theirs to clear.
        view = finder.findRequiredView(source, R.id.layout_chat, "method 'onChat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChat();
            }
        });
        view = finder.findRequiredView(source, R.id.layout_delivery, "method 'onDelivery'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDelivery();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are nulled; the click listeners stay attached to their views.
        target.mIvLeft = null;
        target.mIvRight = null;
        target.mIvdelivery = null;
    }
}
