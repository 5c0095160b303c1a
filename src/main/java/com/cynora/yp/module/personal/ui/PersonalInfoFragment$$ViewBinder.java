/*
 * Attaches PersonalInfoFragment's ButterKnife-annotated fields and click handlers to the views of
 * its inflated layout. bind finds each required view by ID in source, casts it to the field's type
 * and stores it on the target. For IDs that have a handler, it also attaches a debouncing click
 * listener that calls the matching fragment method. Some IDs get both a field and a handler, while
 * others get only a handler. unbind nulls exactly the fields that bind assigned, so it belongs
 * after bind on the same target.
 */
package com.cynora.yp.module.personal.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;
import com.cynora.yp.module.widget.CircleImageView;
import com.cynora.yp.module.widget.LineControllerView;

public class PersonalInfoFragment$$ViewBinder<T extends com.cynora.yp.module.personal.ui.PersonalInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root View that the fragment's onCreateView passes in, and finder reads views
   * from it. findRequiredView throws when an ID is absent, and its message names the quoted field
   * or method, so a layout missing any of these IDs stops binding at that lookup with the earlier
   * fields already set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This variable is reused for every lookup. Each setOnClickListener attaches to the view
    // returned by the lookup just before it, so a lookup and its listener must stay next to each
    // other.
    View view;
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_container, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_collect_num, "field 'mTvCollectCount'");
    target.mTvCollectCount = finder.castView(view, R.id.tv_collect_num, "field 'mTvCollectCount'");
    view = finder.findRequiredView(source, R.id.tv_taeamtalkid, "field 'mTvTeamtalkID'");
    target.mTvTeamtalkID = finder.castView(view, R.id.tv_taeamtalkid, "field 'mTvTeamtalkID'");
    view = finder.findRequiredView(source, R.id.tv_appointment_num, "field 'mTvAppointmentCount'");
    target.mTvAppointmentCount = finder.castView(view, R.id.tv_appointment_num, "field 'mTvAppointmentCount'");
    view = finder.findRequiredView(source, R.id.tv_point_hint, "field 'mTvPooint'");
    target.mTvPooint = finder.castView(view, R.id.tv_point_hint, "field 'mTvPooint'");
    view = finder.findRequiredView(source, R.id.tv_send_count, "field 'mTvSendCount'");
    target.mTvSendCount = finder.castView(view, R.id.tv_send_count, "field 'mTvSendCount'");
    // profile_image needs both a field and a click handler, so the lookup description names both,
    // while the cast call names only the field.
    view = finder.findRequiredView(source, R.id.profile_image, "field 'profileImage' and method 'onEditInfo'");
    target.profileImage = finder.castView(view, R.id.profile_image, "field 'profileImage'");
    // DebouncingOnClickListener drops a tap that arrives while an earlier tap from any such
    // listener is still pending, so a quick double tap fires the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onEditInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_information, "field 'mTvInformation'");
    target.mTvInformation = finder.castView(view, R.id.tv_information, "field 'mTvInformation'");
    view = finder.findRequiredView(source, R.id.tv_data, "field 'mTvData' and method 'onData'");
    target.mTvData = finder.castView(view, R.id.tv_data, "field 'mTvData'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onData();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_communication_boss, "field 'mLayoutComunication' and method 'onChatBoss'");
    target.mLayoutComunication = finder.castView(view, R.id.layout_communication_boss, "field 'mLayoutComunication'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onChatBoss();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_micro_video, "field 'mLayoutVideo' and method 'onMicroVideo'");
    target.mLayoutVideo = finder.castView(view, R.id.layout_micro_video, "field 'mLayoutVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onMicroVideo();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_findjobstatus, "field 'mLayoutFindjobstatus' and method 'setFindjobstatus'");
    target.mLayoutFindjobstatus = finder.castView(view, R.id.layout_findjobstatus, "field 'mLayoutFindjobstatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.setFindjobstatus();
      }
    });
    // From here on the IDs have handlers but no fields, so the view is used only to attach a
    // listener and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.layout_micro_resume, "method 'onMicroResume'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onMicroResume();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_setting, "method 'onSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onSetting();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share, "method 'onShape'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onShape();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_interested_boss, "method 'onCollectJob'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onCollectJob();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_appointment, "method 'onAppointment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onAppointment();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_send, "method 'onSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onSend();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_use, "method 'onSystemnotify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onSystemnotify();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_account, "method 'onAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onAccount();
      }
    });
  }

  /**
   * Clears the twelve fields that bind assigned. The click listeners stay on the views and keep
   * referring to target for as long as those views exist.
   */
  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.mTvCollectCount = null;
    target.mTvTeamtalkID = null;
    target.mTvAppointmentCount = null;
    target.mTvPooint = null;
    target.mTvSendCount = null;
    target.profileImage = null;
    target.mTvInformation = null;
    target.mTvData = null;
    target.mLayoutComunication = null;
    target.mLayoutVideo = null;
    target.mLayoutFindjobstatus = null;
  }
}
