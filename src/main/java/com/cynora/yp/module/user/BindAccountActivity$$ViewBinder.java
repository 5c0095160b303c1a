/*
 * Connects the BindAccountActivity layout to the activity's fields and click handlers. bind looks
 * up each view id in source through the finder and casts it into the matching activity field. For
 * clickable ids, it also attaches a debouncing listener that calls the paired activity method.
 * unbind clears the same sixteen fields so the activity stops holding its views. bind must run
 * after the layout is set, because every lookup here is required and fails when an id is absent.
 */
package com.cynora.yp.module.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

/**
 * The type parameter lets one binder serve the activity or any subclass. Because it assigns the
 * target's fields directly from this package, those fields must not be private.
 */
public class BindAccountActivity$$ViewBinder<T extends com.cynora.yp.module.user.BindAccountActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches for views. Each description string is used only in
   * the error that is raised when a required lookup or a cast fails, so it should name the field
   * or method that depends on that id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_account, "field 'mTvAccount'");
    target.mTvAccount = finder.castView(view, R.id.tv_account, "field 'mTvAccount'");
    view = finder.findRequiredView(source, R.id.tv_account2, "field 'mTvAccount2'");
    target.mTvAccount2 = finder.castView(view, R.id.tv_account2, "field 'mTvAccount2'");
    // One lookup feeds both the field and the listener, so tv_upload is stored as mTvUpload and
    // also made to call synchronize51 when tapped.
    view = finder.findRequiredView(source, R.id.tv_upload, "field 'mTvUpload' and method 'synchronize51'");
    target.mTvUpload = finder.castView(view, R.id.tv_upload, "field 'mTvUpload'");
    // DebouncingOnClickListener ignores a tap that arrives before the previous one has been
    // dispatched, so a quick double tap runs synchronize51 once rather than twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.synchronize51();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_upload2, "field 'mTvUpload2' and method 'synchronizeZhilian'");
    target.mTvUpload2 = finder.castView(view, R.id.tv_upload2, "field 'mTvUpload2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.synchronizeZhilian();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_time2, "field 'mTvTime2'");
    target.mTvTime2 = finder.castView(view, R.id.tv_time2, "field 'mTvTime2'");
    // layout_mail is both stored and made clickable. The activity forces it visible on every
    // resume.
    view = finder.findRequiredView(source, R.id.layout_mail, "field 'mLayoutMail' and method 'onMail'");
    target.mLayoutMail = finder.castView(view, R.id.layout_mail, "field 'mLayoutMail'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onMail();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'mTvHint'");
    target.mTvHint = finder.castView(view, R.id.tv_hint, "field 'mTvHint'");
    view = finder.findRequiredView(source, R.id.iv_avatar1, "field 'mIvAvatar1'");
    target.mIvAvatar1 = finder.castView(view, R.id.iv_avatar1, "field 'mIvAvatar1'");
    view = finder.findRequiredView(source, R.id.iv_avatar2, "field 'mIvAvatar2'");
    target.mIvAvatar2 = finder.castView(view, R.id.iv_avatar2, "field 'mIvAvatar2'");
    view = finder.findRequiredView(source, R.id.iv_avatar3, "field 'mIvAvatar3'");
    target.mIvAvatar3 = finder.castView(view, R.id.iv_avatar3, "field 'mIvAvatar3'");
    view = finder.findRequiredView(source, R.id.tv_name1, "field 'mTvName1'");
    target.mTvName1 = finder.castView(view, R.id.tv_name1, "field 'mTvName1'");
    view = finder.findRequiredView(source, R.id.tv_name2, "field 'mTvName2'");
    target.mTvName2 = finder.castView(view, R.id.tv_name2, "field 'mTvName2'");
    view = finder.findRequiredView(source, R.id.tv_name3, "field 'mTvName3'");
    target.mTvName3 = finder.castView(view, R.id.tv_name3, "field 'mTvName3'");
    view = finder.findRequiredView(source, R.id.tv_zlhint, "field 'mTvZLHint'");
    target.mTvZLHint = finder.castView(view, R.id.tv_zlhint, "field 'mTvZLHint'");
    view = finder.findRequiredView(source, R.id.layout_bottom, "field 'mLayoutBottom' and method 'rankList'");
    target.mLayoutBottom = finder.castView(view, R.id.layout_bottom, "field 'mLayoutBottom'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.rankList();
        }
      });
    // layout_51 and layout_zhilian get listeners but no fields, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.layout_51, "method 'login51'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.login51();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_zhilian, "method 'loginZhilian'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.loginZhilian();
        }
      });
  }

  /**
   * Nulls only the fields. The listeners set in bind stay attached to the views, so a click after
   * unbind still reaches target.
   */
  @Override public void unbind(T target) {
    target.mTvAccount = null;
    target.mTvAccount2 = null;
    target.mTvUpload = null;
    target.mTvUpload2 = null;
    target.mTvTime = null;
    target.mTvTime2 = null;
    target.mLayoutMail = null;
    target.mTvHint = null;
    target.mIvAvatar1 = null;
    target.mIvAvatar2 = null;
    target.mIvAvatar3 = null;
    target.mTvName1 = null;
    target.mTvName2 = null;
    target.mTvName3 = null;
    target.mTvZLHint = null;
    target.mLayoutBottom = null;
  }
}
