/*
 * Connects FastReplyActivity to its layout at bind time. The edit_content view is cast into the
 * mTvContent field, and the iv_back, tv_left and tv_right views get click listeners that forward
 * to onBack, onLeftClick and onRightClick. Unbinding clears only the field; the listeners stay on
 * the views.
 */
package com.cynora.yp.module.common;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class FastReplyActivity$$ViewBinder<T extends com.cynora.yp.module.common.FastReplyActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A view is required, so if the id is missing from the layout the lookup fails with a
        // message naming the field or method.
        view = finder.findRequiredView(source, R.id.edit_content, "field 'mTvContent'");
        target.mTvContent = finder.castView(view, R.id.edit_content, "field 'mTvContent'");
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onBack'");
        // The DebouncingOnClickListener wrapper means a rapid repeat click within the debounce
        // window is dropped, not forwarded twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onBack();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_left, "method 'onLeftClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onLeftClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_right, "method 'onRightClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onRightClick();
            }
        });
    }

    /**
     * Only mTvContent is nulled; the target is not touched otherwise.
     */
    @Override public void unbind(T target) {
        target.mTvContent = null;
    }
}
