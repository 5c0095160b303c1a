/*
 * Binds the loading fragment's hint text and GIF view by resource id, and clears both references
 * on unbind. The description string names the target field and appears in the error ButterKnife
 * raises when a view is missing or of the wrong type.
 */
package com.cynora.yp.module.common.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynora.yp.R;
import com.cynora.yp.module.widget.GifView;

public class LoadingFragment$$ViewBinder<T extends LoadingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'mTvHint'");
    target.mTvHint = finder.castView(view, R.id.tv_hint, "field 'mTvHint'");
    view = finder.findRequiredView(source, R.id.gif_loading, "field 'gifLoading'");
    target.gifLoading = finder.castView(view, R.id.gif_loading, "field 'gifLoading'");
  }

  /**
   * Nulls the fields so the fragment keeps no views after its layout is gone.
   */
  @Override public void unbind(T target) {
    target.mTvHint = null;
    target.gifLoading = null;
  }
}
