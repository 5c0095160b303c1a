/*
 * Connects RecommendSelectActivity's content layout and list view to its fields, and makes a tap
 * on view_listtop call onClickTop. unbind nulls the two fields, while the click listener stays on
 * its view.
 */
package com.cynora.yp.module.company.ui.reward;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class RecommendSelectActivity$$ViewBinder<T extends RecommendSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_content, "field 'mRlytContent'");
    target.mRlytContent = finder.castView(view, R.id.layout_content, "field 'mRlytContent'");
    view = finder.findRequiredView(source, R.id.list_select, "field 'mLvSelect'");
    target.mLvSelect = finder.castView(view, R.id.list_select, "field 'mLvSelect'");
    // view_listtop is bound only for its click and has no field, so unbind leaves it alone.
    view = finder.findRequiredView(source, R.id.view_listtop, "method 'onClickTop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickTop();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRlytContent = null;
    target.mLvSelect = null;
  }
}
