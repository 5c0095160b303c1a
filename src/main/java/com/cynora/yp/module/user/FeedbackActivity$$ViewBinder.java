/*
 * Connects a FeedbackActivity's feedback and contact inputs and its commit button when Butter
 * Knife binds it. Required lookups throw if an id is missing. The debouncing listener drops
 * repeated fast taps on commit.
 */
package com.cynora.yp.module.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

// Generated code from Butter Knife. Do not modify!
public class FeedbackActivity$$ViewBinder<T extends com.cynora.yp.module.user.FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feedback_inputer, "field 'feedback_inputer'");
    target.feedback_inputer = finder.castView(view, R.id.feedback_inputer, "field 'feedback_inputer'");
    view = finder.findRequiredView(source, R.id.contact_info_inputer, "field 'contact_info_inputer'");
    target.contact_info_inputer = finder.castView(view, R.id.contact_info_inputer, "field 'contact_info_inputer'");
    // The commit button has no field and is only given a listener, so unbind below clears just the
    // two inputs.
    view = finder.findRequiredView(source, R.id.btn_commit, "method 'doFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doFeedback();
      }
    });
  }

  @Override public void unbind(T target) {
    target.feedback_inputer = null;
    target.contact_info_inputer = null;
  }
}
