/*
 * Wires ChooseJobActivity's swipe container, job list and menu text view to its fields, and sends
 * menu taps to onMeun; unbind clears the three fields again. The binder assigns the fields and
 * calls onMeun directly, so those members must not be private in the activity.
 */
package com.cynora.yp.module.company.ui.help;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class ChooseJobActivity$$ViewBinder<T extends com.cynora.yp.module.company.ui.help.ChooseJobActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup passes a description that ButterKnife puts into its error when the id is
        // missing from the layout, so a removed or renamed view fails at bind time.
        View view;
        view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_container, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.tv_meun, "field 'mTvMeun' and method 'onMeun'");
        target.mTvMeun = (TextView) finder.castView(view, R.id.tv_meun, "field 'mTvMeun'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMeun();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.mTvMeun = null;
    }
}
