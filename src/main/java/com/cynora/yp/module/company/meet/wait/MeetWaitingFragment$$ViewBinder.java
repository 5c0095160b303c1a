/*
 * Looks up three views by id in the given source and casts each into a MeetWaitingFragment field:
 * the ripple background, the center image and the layout that receives avatars. findRequiredView
 * is used for each, so all three ids must exist in the layout. unbind nulls all three fields.
 */
package com.cynora.yp.module.company.meet.wait;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.cynora.yp.R;
import com.skyfishjy.library.RippleBackground;

public class MeetWaitingFragment$$ViewBinder<T extends MeetWaitingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'rippleBackground'");
    target.rippleBackground = finder.castView(view, R.id.content, "field 'rippleBackground'");
    view = finder.findRequiredView(source, R.id.centerImage, "field 'mIvCenterImage'");
    target.mIvCenterImage = finder.castView(view, R.id.centerImage, "field 'mIvCenterImage'");
    view = finder.findRequiredView(source, R.id.layout_content, "field 'mLayoutContent'");
    target.mLayoutContent = finder.castView(view, R.id.layout_content, "field 'mLayoutContent'");
  }

  @Override
  public void unbind(T target) {
    target.rippleBackground = null;
    target.mIvCenterImage = null;
    target.mLayoutContent = null;
  }
}
