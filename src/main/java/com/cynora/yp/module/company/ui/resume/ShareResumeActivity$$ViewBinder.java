/*
 * Wires the share-settings screen's views to ShareResumeActivity. bind looks up each view by id in
 * the given source, stores the views the activity keeps as fields, and attaches debounced click
 * listeners that call the activity's handlers. unbind clears those stored fields. bind must run
 * before the activity reads any of the fields, and its onCreate ensures this by calling
 * ButterKnife.bind right after setContentView.
 */
package com.cynora.yp.module.company.ui.resume;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class ShareResumeActivity$$ViewBinder<T extends ShareResumeActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent from the
        // layout, so a missing view shows up at bind time rather than as a null field later.
        view = (View) finder.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onShare'");
        target.mIvShare = finder.castView(view, R.id.iv_share, "field 'mIvShare'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // runs onShare once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShare();
            }
        });

        view = (View) finder.findRequiredView(source, R.id.iv_autoshare, "field 'mIvAutoShare' and method 'autoShare'");
        target.mIvAutoShare = finder.castView(view, R.id.iv_autoshare, "field 'mIvAutoShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.autoShare();
            }
        });

        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
        view = finder.findRequiredView(source, R.id.tv_resumenum, "field 'mTvResumeNum'");
        target.mTvResumeNum = finder.castView(view, R.id.tv_resumenum, "field 'mTvResumeNum'");

        view = finder.findRequiredView(source, R.id.tv_benefit, "field 'mTvBenefit'");
        target.mTvBenefit = finder.castView(view, R.id.tv_benefit, "field 'mTvBenefit'");

        // The time row and the share button are used only for their clicks, so their views are not
        // kept and unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.layout_time, "method 'changeTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeTime();
            }
        });

        view = finder.findRequiredView(source, R.id.btn_share, "method 'onSaveShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSaveShare();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mIvShare = null;
        target.mIvAutoShare = null;
        target.mTvTime = null;
        target.mTvResumeNum = null;
        target.mTvBenefit = null;
    }
}
