/*
 * Wires the employer list screen's views. bind looks up the list and the add button by id, stores
 * them in the target's fields and sends debounced add-button taps to target.add(). unbind clears
 * both fields.
 */
package com.cynora.yp.module.company.ui.help;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class EmployerListActivity$$ViewBinder<T extends EmployerListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description in its message when the id is missing from
        // the layout.
        view = finder.findRequiredView(source, R.id.list_content, "field 'mLvContent'");
        target.mLvContent = finder.castView(view, R.id.list_content, "field 'mLvContent'");
        view = finder.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'add'");
        target.mTvAdd = finder.castView(view, R.id.tv_add, "field 'mTvAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.add();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mLvContent = null;
        target.mTvAdd = null;
    }
}
