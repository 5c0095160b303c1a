/*
 * Binds the web view and the right-hand icon to the activity's fields and routes clicks: the icon
 * calls onShare and the title text calls onBack. Both use ButterKnife's DebouncingOnClickListener,
 * which drops a click that follows too soon after another. unbind clears the two fields but leaves
 * the listeners on the views.
 */
package com.cynora.yp.module.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class WebViewActivity$$ViewBinder<T extends com.cynora.yp.module.common.WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_content, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_content, "field 'webView'");
    view = finder.findRequiredView(source, R.id.iv_righticon, "field 'mIvRight' and method 'onShare'");
    target.mIvRight = finder.castView(view, R.id.iv_righticon, "field 'mIvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onShare();
      }
    });
    // The title view is looked up only for its click handler and is not stored in a field.
    view = finder.findRequiredView(source, R.id.tv_title, "method 'onBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.webView = null;
    target.mIvRight = null;
  }
}
