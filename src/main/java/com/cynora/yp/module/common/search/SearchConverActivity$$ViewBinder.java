/*
 * Wires the search screen's views to a SearchConverActivity. bind looks up each view by id in
 * source through the finder and casts it into the matching target field. For the six filter rows
 * and the search button, it also attaches a click listener that calls the target's handler. The
 * description string passed with each lookup names the field and method involved, so a missing
 * required id is reported in those terms. bind must run before the target uses any of these
 * fields, and unbind only nulls the fields again.
 */
package com.cynora.yp.module.common.search;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;
import com.cynora.yp.module.widget.LineControllerView;

public class SearchConverActivity$$ViewBinder<T extends com.cynora.yp.module.common.search.SearchConverActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_sex_requirement, "field 'mLayoutSex' and method 'onSexRequirement'");
        target.mLayoutSex = finder.castView(view, R.id.layout_sex_requirement, "field 'mLayoutSex'");
        // DebouncingOnClickListener suppresses a repeat click that arrives before the previous one
        // has been handled, so a fast double tap does not start the picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onSexRequirement();
            }
        });
        view = finder.findRequiredView(source, R.id.layout_education_requirement, "field 'mLayoutEducation' and method 'onEducationRequirement'");
        target.mLayoutEducation = finder.castView(view, R.id.layout_education_requirement, "field 'mLayoutEducation'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onEducationRequirement();
            }
        });
        view = finder.findRequiredView(source, R.id.layout_exp_requirement, "field 'mLayoutExp' and method 'onExpRequirement'");
        target.mLayoutExp = finder.castView(view, R.id.layout_exp_requirement, "field 'mLayoutExp'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onExpRequirement();
            }
        });
        view = finder.findRequiredView(source, R.id.layout_salary_range, "field 'mLayoutSalary' and method 'onSalaryRange'");
        target.mLayoutSalary = finder.castView(view, R.id.layout_salary_range, "field 'mLayoutSalary'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onSalaryRange();
            }
        });
        view = finder.findRequiredView(source, R.id.layout_work_city, "field 'mLayoutWorkCity' and method 'onWorkCity'");
        target.mLayoutWorkCity = finder.castView(view, R.id.layout_work_city, "field 'mLayoutWorkCity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onWorkCity();
            }
        });
        view = finder.findRequiredView(source, R.id.layout_industry, "field 'mLayoutIndustry' and method 'editIndustry'");
        target.mLayoutIndustry = finder.castView(view, R.id.layout_industry, "field 'mLayoutIndustry'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.editIndustry();
            }
        });
        // The search field only gets a field reference; its text changes are handled by the
        // activity's own watcher, not here.
        view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
        target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
        // The search button is looked up only to attach onSearch. It is not kept in a field, so
        // unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.btn_search, "method 'onSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onSearch();
            }
        });
    }

    /**
     * Clears the seven field references; the click listeners set in bind stay on the views.
     */
    @Override public void unbind(T target) {
        target.mLayoutSex = null;
        target.mLayoutEducation = null;
        target.mLayoutExp = null;
        target.mLayoutSalary = null;
        target.mLayoutWorkCity = null;
        target.mLayoutIndustry = null;
        target.mEtSearch = null;
    }
}
