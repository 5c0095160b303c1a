/*
 * Binds the pullRecycler view from the given source into MeetTalentsFragment's recycler field on
 * bind, and clears that field on unbind so the fragment drops its view reference.
 */
package com.cynora.yp.module.company.meet.meettalents;

import android.view.View;

import butterknife.ButterKnife;

import com.cynora.yp.R;
import com.cynora.yp.module.widget.pullrecycler.PullRecycler;

public class MeetTalentsFragment$$ViewBinder<T extends MeetTalentsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pullRecycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.pullRecycler, "field 'recycler'");
  }

  @Override
  public void unbind(T target) {
    target.recycler = null;
  }
}
