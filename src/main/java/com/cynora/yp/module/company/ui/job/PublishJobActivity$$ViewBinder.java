/*
 * Connects PublishJobActivity to its layout. bind looks up fifteen views by resource id in the
 * given source and stores thirteen of them in the activity's package-visible fields. It gives
 * every looked-up view a click listener that calls the matching activity method. unbind nulls
 * those thirteen fields again but leaves the listeners on the views. The activity's code reads
 * these fields, so bind has to run first; the activity does this by calling ButterKnife.bind right
 * after setContentView.
 */
package com.cynora.yp.module.company.ui.job;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

/**
 * Typed on T so the same binder also serves subclasses of PublishJobActivity; the captured target
 * is the object whose fields are filled and whose methods the listeners call.
 */
public class PublishJobActivity$$ViewBinder<T extends PublishJobActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs the same three steps for each view: a required lookup, a cast into the field, and a
     * click listener. The single local view is reused for each step, so each listener captures
     * only target, not the view.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is absent from source. The
        // description string only names the field and method for that failure message.
        view = (View) finder.findRequiredView(source, R.id.iv_reward, "field 'mIvReward' and method 'onRewardON'");
        // castView converts the found View to the field's declared type, such as ImageView here. A
        // layout element of a different type makes this cast fail at bind time, not later at use.
        target.mIvReward = finder.castView(view, R.id.iv_reward, "field 'mIvReward'");
        // The DebouncingOnClickListener base class drops a click that arrives while an earlier
        // click from any debounced view is still being handled. A quick double tap therefore calls
        // onRewardON only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onRewardON();
            }
        });
        // mTvPublishJobOnPC is typed TextView, so the goto_pc_job element must be a TextView or a
        // subclass of it.
        view = (View) finder.findRequiredView(source, R.id.goto_pc_job, "field 'mTvPublishJobOnPC' and method 'publishToPC'");
        target.mTvPublishJobOnPC = finder.castView(view, R.id.goto_pc_job, "field 'mTvPublishJobOnPC'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.publishToPC();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onDelete'");
        target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onDelete();
            }
        });
        // The ten LineControllerView rows from here to layout_responsibilities each open a picker
        // or input screen in the activity through their click method.
        view = (View) finder.findRequiredView(source, R.id.layout_position_name, "field 'mLayoutJobName' and method 'onPositionName'");
        target.mLayoutJobName = finder.castView(view, R.id.layout_position_name, "field 'mLayoutJobName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onPositionName();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_position_type, "field 'mLayoutJobType' and method 'onPositionType'");
        target.mLayoutJobType = finder.castView(view, R.id.layout_position_type, "field 'mLayoutJobType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onPositionType();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_salary_range, "field 'mLayoutSalary' and method 'onSalaryRange'");
        target.mLayoutSalary = finder.castView(view, R.id.layout_salary_range, "field 'mLayoutSalary'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onSalaryRange();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_job_nature, "field 'mLayoutJobNature' and method 'onServingType'");
        target.mLayoutJobNature = finder.castView(view, R.id.layout_job_nature, "field 'mLayoutJobNature'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onServingType();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_work_city, "field 'mLayoutWorkCity' and method 'onWorkCity'");
        target.mLayoutWorkCity = finder.castView(view, R.id.layout_work_city, "field 'mLayoutWorkCity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onWorkCity();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_exp_requirement, "field 'mLayoutExp' and method 'onExpRequirement'");
        target.mLayoutExp = finder.castView(view, R.id.layout_exp_requirement, "field 'mLayoutExp'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onExpRequirement();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_education_requirement, "field 'mLayoutEducation' and method 'onEducationRequirement'");
        target.mLayoutEducation = finder.castView(view, R.id.layout_education_requirement, "field 'mLayoutEducation'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onEducationRequirement();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_sex_requirement, "field 'mLayoutSex' and method 'onSexRequirement'");
        target.mLayoutSex = finder.castView(view, R.id.layout_sex_requirement, "field 'mLayoutSex'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onSexRequirement();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_age_requirement, "field 'mLayoutAge' and method 'onAgeRequirement'");
        target.mLayoutAge = finder.castView(view, R.id.layout_age_requirement, "field 'mLayoutAge'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onAgeRequirement();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_responsibilities, "field 'mLayoutDuty' and method 'onResponsibilities'");
        target.mLayoutDuty = finder.castView(view, R.id.layout_responsibilities, "field 'mLayoutDuty'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onResponsibilities();
            }
        });
        // layout_reward is only wired to onReward and is never stored, so the activity has no
        // field for it and unbind has nothing to clear.
        view = (View) finder.findRequiredView(source, R.id.layout_reward, "method 'onReward'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onReward();
            }
        });
        // Save and onDelete are package-private in the activity. The binder can call them because
        // it sits in the same package.
        view = (View) finder.findRequiredView(source, R.id.btn_save, "method 'Save'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.Save();
            }
        });
    }

    /**
     * Clears exactly the thirteen fields bind assigned, so the activity stops referencing the
     * views. The click listeners still point at target, so a click after unbind still reaches the
     * activity.
     */
    @Override public void unbind(T target) {
        target.mIvReward = null;
        target.mTvPublishJobOnPC = null;
        target.btnDelete = null;
        target.mLayoutJobName = null;
        target.mLayoutJobType = null;
        target.mLayoutSalary = null;
        target.mLayoutJobNature = null;
        target.mLayoutWorkCity = null;
        target.mLayoutExp = null;
        target.mLayoutEducation = null;
        target.mLayoutSex = null;
        target.mLayoutAge = null;
        target.mLayoutDuty = null;
    }
}
