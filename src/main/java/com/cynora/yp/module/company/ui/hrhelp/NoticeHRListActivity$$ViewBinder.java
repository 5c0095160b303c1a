/*
 * Binds the RecyclerView with id rv_content into NoticeHRListActivity's mRvContent, throwing if
 * the layout lacks it, and unbind sets that field back to null.
 */
package com.cynora.yp.module.company.ui.hrhelp;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cynora.yp.R;

public class NoticeHRListActivity$$ViewBinder<T extends NoticeHRListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_content, "field 'mRvContent'");
        target.mRvContent = finder.castView(view, R.id.rv_content, "field 'mRvContent'");
    }

    @Override public void unbind(T target) {
        target.mRvContent = null;
    }
}
