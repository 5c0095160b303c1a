/*
 * Connects RegisterActivity's views and click handlers to its layout for ButterKnife. bind finds
 * each view by id in the source, casts it into the matching activity field, and for clickable ids
 * attaches a listener that forwards the tap to an activity method with no arguments. unbind is the
 * counterpart called after bind: it nulls the stored fields and leaves the listeners on the views.
 */
package com.cynora.yp.module.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the inflated layout, so every id used here
    // must exist in activity_register; the quoted description only appears in that error message.
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'mEditPhone'");
    // castView converts to the declared field type, so a layout widget of an incompatible type
    // fails here, during binding, rather than at first use.
    target.mEditPhone = finder.castView(view, R.id.et_mobile, "field 'mEditPhone'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEditPwd'");
    target.mEditPwd = finder.castView(view, R.id.et_password, "field 'mEditPwd'");
    view = finder.findRequiredView(source, R.id.input_code, "field 'mEditCode'");
    target.mEditCode = finder.castView(view, R.id.input_code, "field 'mEditCode'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.et_code, "field 'mEtCode'");
    // This view is both stored in a field and made clickable, which is why its description names
    // the field and the method together.
    view = finder.findRequiredView(source, R.id.iv_code, "field 'mIvCode' and method 'imgCode'");
    target.mIvCode = finder.castView(view, R.id.iv_code, "field 'mIvCode'");
    // DebouncingOnClickListener collapses rapid repeat taps into one call; p0 is ignored because
    // every target handler takes no arguments and reads the activity's fields instead.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgCode();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_getcode, "field 'mTvGetcode' and method 'onGetCode'");
    target.mTvGetcode = finder.castView(view, R.id.tv_getcode, "field 'mTvGetcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetCode();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register, "field 'mBtnRegist' and method 'onRegisterClick'");
    target.mBtnRegist = finder.castView(view, R.id.btn_register, "field 'mBtnRegist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClick();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_xieyi, "field 'mLayoutXieyi' and method 'onXieyi'");
    target.mLayoutXieyi = finder.castView(view, R.id.layout_xieyi, "field 'mLayoutXieyi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onXieyi();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitleBg'");
    target.mLayoutTitleBg = finder.castView(view, R.id.layout_title, "field 'mLayoutTitleBg'");
    view = finder.findRequiredView(source, R.id.layout_code, "field 'mLayoutCode'");
    target.mLayoutCode = finder.castView(view, R.id.layout_code, "field 'mLayoutCode'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // This id and iv_showpwd get only a click handler and no field, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.layout_content_bg, "method 'onClickBG'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBG();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_showpwd, "method 'showPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPwd();
      }
    });
  }

  /**
   * Nulls every field set in bind so the activity stops referencing its views; the listeners
   * attached in bind are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.mEditPhone = null;
    target.mEditPwd = null;
    target.mEditCode = null;
    target.mEtCode = null;
    target.mIvCode = null;
    target.mTvGetcode = null;
    target.mBtnRegist = null;
    target.mLayoutXieyi = null;
    target.mLayoutTitleBg = null;
    target.mLayoutCode = null;
    target.mTvTitle = null;
  }
}
