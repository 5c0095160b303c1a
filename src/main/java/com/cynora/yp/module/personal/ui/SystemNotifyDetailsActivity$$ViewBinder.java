/*
 * Binds the notice detail screen's WebView field by id and clears it on unbind.
 */
package com.cynora.yp.module.personal.ui;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.cynora.yp.R;

public class SystemNotifyDetailsActivity$$ViewBinder<T extends com.cynora.yp.module.personal.ui.SystemNotifyDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_content, "field 'mWebContent'");
    target.mWebContent = (WebView) finder.castView(view, R.id.web_content, "field 'mWebContent'");
  }

  @Override public void unbind(T target) {
    target.mWebContent = null;
  }
}
