/*
 * Wires the views of HRDetailActivity's layout into the target's fields and click handlers through
 * ButterKnife, and clears those fields again. bind looks up each id with findRequiredView, casts
 * the view into the matching field, and attaches debouncing click listeners that forward to
 * onEdit, onCall and onChat. unbind only nulls the fields that bind assigned.
 */
package com.cynora.yp.module.company.ui.hrhelp;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.common.view.ListViewForScrollView;
import com.cynora.yp.R;

public class HRDetailActivity$$ViewBinder<T extends HRDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required, so if the layout lacks any of these ids, bind throws at that id
     * and later fields stay unset; the description string names the field in that error.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
        target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
        view = finder.findRequiredView(source, R.id.iv_sex, "field 'mIvSex'");
        target.mIvSex = finder.castView(view, R.id.iv_sex, "field 'mIvSex'");
        view = finder.findRequiredView(source, R.id.tv_city, "field 'mTvCity'");
        target.mTvCity = finder.castView(view, R.id.tv_city, "field 'mTvCity'");
        view = finder.findRequiredView(source, R.id.tv_info, "field 'mTvInfo'");
        target.mTvInfo = finder.castView(view, R.id.tv_info, "field 'mTvInfo'");
        view = finder.findRequiredView(source, R.id.tv_service, "field 'mTvService'");
        target.mTvService = finder.castView(view, R.id.tv_service, "field 'mTvService'");
        view = finder.findRequiredView(source, R.id.tv_industry, "field 'mTvIndustry'");
        target.mTvIndustry = finder.castView(view, R.id.tv_industry, "field 'mTvIndustry'");
        view = finder.findRequiredView(source, R.id.tv_position, "field 'mTvPosition'");
        target.mTvPosition = finder.castView(view, R.id.tv_position, "field 'mTvPosition'");
        view = finder.findRequiredView(source, R.id.tv_introduction, "field 'mTvIntroduction'");
        target.mTvIntroduction = finder.castView(view, R.id.tv_introduction, "field 'mTvIntroduction'");
        view = finder.findRequiredView(source, R.id.list_job, "field 'mLvJob'");
        target.mLvJob = finder.castView(view, R.id.list_job, "field 'mLvJob'");
        view = finder.findRequiredView(source, R.id.layout_bottom, "field 'mLvBottom'");
        target.mLvBottom = finder.castView(view, R.id.layout_bottom, "field 'mLvBottom'");
        // This one view both fills mTvEdit and triggers onEdit, which is why its description names
        // a field and a method.
        view = finder.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onEdit'");
        target.mTvEdit = finder.castView(view, R.id.tv_edit, "field 'mTvEdit'");
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled, so a quick double tap calls onEdit once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onEdit();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_hint, "field 'mTvHint'");
        target.mTvHint = finder.castView(view, R.id.tv_hint, "field 'mTvHint'");
        view = finder.findRequiredView(source, R.id.iv_hint, "field 'mIvHint'");
        target.mIvHint = finder.castView(view, R.id.iv_hint, "field 'mIvHint'");
        // layout_call and layout_chat get listeners but no fields, so unbind has nothing to clear
        // for them.
        view = finder.findRequiredView(source, R.id.layout_call, "method 'onCall'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onCall();
            }
        });
        view = finder.findRequiredView(source, R.id.layout_chat, "method 'onChat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onChat();
            }
        });
    }

    /**
     * Listeners set in bind are not removed here; they keep a reference to target for as long as
     * their views exist.
     */
    @Override public void unbind(T target) {
        target.mTvName = null;
        target.mIvAvatar = null;
        target.mIvSex = null;
        target.mTvCity = null;
        target.mTvInfo = null;
        target.mTvService = null;
        target.mTvIndustry = null;
        target.mTvPosition = null;
        target.mTvIntroduction = null;
        target.mLvJob = null;
        target.mLvBottom = null;
        target.mTvEdit = null;
        target.mTvHint = null;
        target.mIvHint = null;
    }
}
