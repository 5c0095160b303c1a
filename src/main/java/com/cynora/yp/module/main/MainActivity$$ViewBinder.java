/*
 * Connects MainActivity's view fields and click handler to its inflated layout. bind looks up each
 * id through the Finder, casts it into the matching field, and gives the iv_meet view a click
 * listener that calls onMeetClick. unbind nulls the three fields but leaves the click listener
 * attached.
 */
package com.cynora.yp.module.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;
import com.cynora.yp.module.widget.WaveView;

public class MainActivity$$ViewBinder<T extends com.cynora.yp.module.main.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so the
    // layout must contain all four ids.
    view = (View) finder.findRequiredView(source, R.id.iv_meetbg, "field 'mIvMeetBg'");
    target.mIvMeetBg = (ImageView) finder.castView(view, R.id.iv_meetbg, "field 'mIvMeetBg'");
    view = (View) finder.findRequiredView(source, R.id.layout_supin, "field 'mLayoutSupin'");
    target.mLayoutSupin = (RelativeLayout) finder.castView(view, R.id.layout_supin, "field 'mLayoutSupin'");
    view = (View) finder.findRequiredView(source, R.id.view_wave, "field 'mWaveView'");
    target.mWaveView = (WaveView) finder.castView(view, R.id.view_wave, "field 'mWaveView'");
    view = (View) finder.findRequiredView(source, R.id.iv_meet, "method 'onMeetClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMeetClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mIvMeetBg = null;
    target.mLayoutSupin = null;
    target.mWaveView = null;
  }
}
