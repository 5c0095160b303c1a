/*
 * Connects the views of an inflated AnswerActivity layout to the activity's fields and click
 * handlers. bind finds each view by id in the source, casts and stores five of them on the target,
 * and attaches debouncing click listeners that forward to onDelete, onAdd and onClickTop. unbind
 * nulls those five fields again. bind must run before the activity reads any of the bound fields.
 */
package com.cynora.yp.module.im;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class AnswerActivity$$ViewBinder<T extends AnswerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is absent from the layout, findRequiredView throws using this description instead
    // of returning null, so a layout that drops one of these views fails at bind time.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onDelete'");
    target.mTvDelete = finder.castView(view, R.id.tv_delete, "field 'mTvDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDelete();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'onAdd'");
    target.mTvAdd = finder.castView(view, R.id.tv_add, "field 'mTvAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAdd();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_content, "field 'mRlytContent'");
    target.mRlytContent = finder.castView(view, R.id.layout_content, "field 'mRlytContent'");
    view = finder.findRequiredView(source, R.id.list_select, "field 'mLvSelect'");
    target.mLvSelect = finder.castView(view, R.id.list_select, "field 'mLvSelect'");
    // view_listtop and tv_text get listeners but no fields, and both route to the same onClickTop,
    // so a tap on either one closes the screen.
    view = finder.findRequiredView(source, R.id.view_listtop, "method 'onClickTop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickTop();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_text, "method 'onClickTop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickTop();
      }
    });
  }

  /**
   * Only the five field references are cleared; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvDelete = null;
    target.mTvAdd = null;
    target.mRlytContent = null;
    target.mLvSelect = null;
  }
}
