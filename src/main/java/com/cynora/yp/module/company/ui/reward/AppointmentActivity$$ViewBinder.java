/*
 * Connects AppointmentActivity to its interview layout. bind finds each view by id in the source
 * and stores it in the activity's matching field. For every view except the remark field, it also
 * attaches a debounced listener that calls the named handler. unbind nulls all eight fields. The
 * activity calls ButterKnife.bind right after setContentView, so the fields are set before
 * initViews uses them.
 */
package com.cynora.yp.module.company.ui.reward;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;
import com.cynora.yp.module.widget.LineControllerView;

public class AppointmentActivity$$ViewBinder<T extends AppointmentActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with the quoted description if the id is missing, and castView
        // converts the view to the field's declared type, which is LineControllerView for these
        // rows.
        view = (View) finder.findRequiredView(source, R.id.layout_showdetail, "field 'mLayoutShowDetail' and method 'showDetail'");
        target.mLayoutShowDetail = finder.castView(view, R.id.layout_showdetail, "field 'mLayoutShowDetail'");
        // Debouncing drops repeated quick taps, so one burst of taps opens the detail screen only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showDetail();
            }
        });

        view = (View) finder.findRequiredView(source, R.id.layout_person, "field 'mLayoutPerson' and method 'editPerson'");
        target.mLayoutPerson = finder.castView(view, R.id.layout_person, "field 'mLayoutPerson'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.editPerson();
            }
        });

        view = (View) finder.findRequiredView(source, R.id.layout_phone, "field 'mLayoutPhone' and method 'editPhone'");
        target.mLayoutPhone = finder.castView(view, R.id.layout_phone, "field 'mLayoutPhone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.editPhone();
            }
        });

        view = (View) finder.findRequiredView(source, R.id.layout_time, "field 'mLayoutTime' and method 'editTime'");
        target.mLayoutTime = finder.castView(view, R.id.layout_time, "field 'mLayoutTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.editTime();
            }
        });

        view = (View) finder.findRequiredView(source, R.id.layout_address, "field 'mLayoutAddress' and method 'editAddress'");
        target.mLayoutAddress = finder.castView(view, R.id.layout_address, "field 'mLayoutAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.editAddress();
            }
        });

        // The remark EditText gets a field but no click handler; its text is edited in place.
        view = (View) finder.findRequiredView(source, R.id.et_remark, "field 'mEtRemark'");
        target.mEtRemark = finder.castView(view, R.id.et_remark, "field 'mEtRemark'");

        // Both buttons are declared as TextView fields, so castView returns them as TextView.
        view = (View) finder.findRequiredView(source, R.id.btn_interview, "field 'mBtnInterview' and method 'interView'");
        target.mBtnInterview = finder.castView(view, R.id.btn_interview, "field 'mBtnInterview'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.interView();
            }
        });

        view = (View) finder.findRequiredView(source, R.id.btn_refuse, "field 'mBtnRefuse' and method 'onRefuse'");
        target.mBtnRefuse = finder.castView(view, R.id.btn_refuse, "field 'mBtnRefuse'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRefuse();
            }
        });
    }

    /**
     * Clears every field set in bind so the activity no longer holds references to the views.
     */
    @Override
    public void unbind(T target) {
        target.mLayoutShowDetail = null;
        target.mLayoutPerson = null;
        target.mLayoutPhone = null;
        target.mLayoutTime = null;
        target.mLayoutAddress = null;
        target.mEtRemark = null;
        target.mBtnInterview = null;
        target.mBtnRefuse = null;
    }
}
