/*
 * Connects EditHrHelpActivity's form views to its fields and click handlers. bind stores the
 * gender, work city and work-year rows, the industry list and the introduction field in the
 * target. It routes debounced clicks on the three rows and on the industry and join buttons to the
 * matching target methods. unbind clears the five fields.
 */
package com.cynora.yp.module.company.ui.hrhelp;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.common.view.ListViewForScrollView;
import com.cynora.yp.R;
import com.cynora.yp.module.widget.LineControllerView;

public class EditHrHelpActivity$$ViewBinder<T extends EditHrHelpActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the method, and appears in the error raised
        // when the required view is absent.
        view = finder.findRequiredView(source, R.id.layout_gender, "field 'mLayoutGender' and method 'onEditGender'");
        target.mLayoutGender = finder.castView(view, R.id.layout_gender, "field 'mLayoutGender'");
        // DebouncingOnClickListener drops taps that arrive before the previous tap's posted reset
        // has run, which guards against quick double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEditGender();
            }
        });
        view = finder.findRequiredView(source, R.id.layout_work_city, "field 'mLayoutWorkCity' and method 'onWorkCity'");
        target.mLayoutWorkCity = finder.castView(view, R.id.layout_work_city, "field 'mLayoutWorkCity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWorkCity();
            }
        });
        view = finder.findRequiredView(source, R.id.layout_workyear, "field 'mLayoutWorker' and method 'onStartWorkYear'");
        target.mLayoutWorker = finder.castView(view, R.id.layout_workyear, "field 'mLayoutWorker'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStartWorkYear();
            }
        });
        view = finder.findRequiredView(source, R.id.list_industry, "field 'mLvContent'");
        target.mLvContent = finder.castView(view, R.id.list_industry, "field 'mLvContent'");
        view = finder.findRequiredView(source, R.id.et_introduction, "field 'mEtIntroduction'");
        target.mEtIntroduction = finder.castView(view, R.id.et_introduction, "field 'mEtIntroduction'");
        // The industry and join buttons get only a click handler and no field, so unbind has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.tv_industry, "method 'onIndustry'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIndustry();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_join, "method 'onJoin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onJoin();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mLayoutGender = null;
        target.mLayoutWorkCity = null;
        target.mLayoutWorker = null;
        target.mLvContent = null;
        target.mEtIntroduction = null;
    }
}
