/*
 * Binds the resume card's twelve fields to views of the inflated item layout and sends clicks on
 * the recruit_0_fl container to onBgClick; unbind nulls the twelve fields but leaves the listener
 * in place.
 */
package com.cynora.yp.module.company.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;
import com.cynora.yp.module.widget.CircleImageView;

public class CompanyChatHeadView$$ViewBinder<T extends CompanyChatHeadView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a description that is used in the error raised when the id is missing or
    // the view has the wrong type.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.iv_video, "field 'mIvVideo'");
    target.mIvVideo = finder.castView(view, R.id.iv_video, "field 'mIvVideo'");
    view = finder.findRequiredView(source, R.id.iv_sex, "field 'mIvSex'");
    target.mIvSex = finder.castView(view, R.id.iv_sex, "field 'mIvSex'");
    view = finder.findRequiredView(source, R.id.iv_authentication, "field 'mIvAuth'");
    target.mIvAuth = finder.castView(view, R.id.iv_authentication, "field 'mIvAuth'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'mTvCity'");
    target.mTvCity = finder.castView(view, R.id.tv_city, "field 'mTvCity'");
    view = finder.findRequiredView(source, R.id.tv_WorkExperience, "field 'mTvWorkexp'");
    target.mTvWorkexp = finder.castView(view, R.id.tv_WorkExperience, "field 'mTvWorkexp'");
    view = finder.findRequiredView(source, R.id.tv_edu, "field 'mTvEdu'");
    target.mTvEdu = finder.castView(view, R.id.tv_edu, "field 'mTvEdu'");
    // tv_hopework is bound to mTvCompanyNmae, so that slot of the layout shows the last company
    // name set in initview.
    view = finder.findRequiredView(source, R.id.tv_hopework, "field 'mTvCompanyNmae'");
    target.mTvCompanyNmae = finder.castView(view, R.id.tv_hopework, "field 'mTvCompanyNmae'");
    view = finder.findRequiredView(source, R.id.tv_hope_salary, "field 'mTvSalary'");
    target.mTvSalary = finder.castView(view, R.id.tv_hope_salary, "field 'mTvSalary'");
    view = finder.findRequiredView(source, R.id.tv_introducation, "field 'mTvIntroducation'");
    target.mTvIntroducation = finder.castView(view, R.id.tv_introducation, "field 'mTvIntroducation'");
    // layout_reward must exist in the layout even though initview hides it, because a required
    // lookup fails on a missing id.
    view = finder.findRequiredView(source, R.id.layout_reward, "field 'mLayoutReward'");
    target.mLayoutReward = finder.castView(view, R.id.layout_reward, "field 'mLayoutReward'");
    // The container gets no field; it is looked up only to attach the listener, and debouncing
    // keeps a double tap from opening two detail screens.
    view = finder.findRequiredView(source, R.id.recruit_0_fl, "method 'onBgClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBgClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mIvAvatar = null;
    target.mIvVideo = null;
    target.mIvSex = null;
    target.mIvAuth = null;
    target.mTvName = null;
    target.mTvCity = null;
    target.mTvWorkexp = null;
    target.mTvEdu = null;
    target.mTvCompanyNmae = null;
    target.mTvSalary = null;
    target.mTvIntroducation = null;
    target.mLayoutReward = null;
  }
}
