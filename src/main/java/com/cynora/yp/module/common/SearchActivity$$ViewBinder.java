/*
 * Wires SearchActivity's layout to its fields and click handlers. bind looks up each view id in
 * source through the finder, casts it to the field's type, stores it on the target, and attaches
 * debounced click listeners that call the target's shangeCity, cancel and search methods. unbind
 * clears the nine view fields so the activity stops holding them, but leaves the click listeners
 * on the views.
 */
package com.cynora.yp.module.common;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;
import com.cynora.yp.module.widget.FlowLayout;

public class SearchActivity$$ViewBinder<T extends com.cynora.yp.module.common.SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The tv_cityname view both fills mTvCityname and gets the city click listener, so its lookup
    // text names the field and the method; findRequiredView fails with that text if the id is
    // absent from the layout.
    view = finder.findRequiredView(source, R.id.tv_cityname, "field 'mTvCityname' and method 'shangeCity'");
    target.mTvCityname = finder.castView(view, R.id.tv_cityname, "field 'mTvCityname'");
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap opens the city
    // picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.shangeCity();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_history_title, "field 'mTvHistoryTitle'");
    target.mTvHistoryTitle = finder.castView(view, R.id.tv_history_title, "field 'mTvHistoryTitle'");
    view = finder.findRequiredView(source, R.id.tv_sugtitle, "field 'mTvSugTitle'");
    target.mTvSugTitle = finder.castView(view, R.id.tv_sugtitle, "field 'mTvSugTitle'");
    view = finder.findRequiredView(source, R.id.keywords, "field 'mEditKeywords'");
    target.mEditKeywords = finder.castView(view, R.id.keywords, "field 'mEditKeywords'");
    view = finder.findRequiredView(source, R.id.flowlayout_tag, "field 'mFlowLayout'");
    target.mFlowLayout = finder.castView(view, R.id.flowlayout_tag, "field 'mFlowLayout'");
    view = finder.findRequiredView(source, R.id.lv_search_history, "field 'mLvSearchHistory'");
    target.mLvSearchHistory = finder.castView(view, R.id.lv_search_history, "field 'mLvSearchHistory'");
    view = finder.findRequiredView(source, R.id.lv_search_hint, "field 'mLvSearchHint'");
    target.mLvSearchHint = finder.castView(view, R.id.lv_search_hint, "field 'mLvSearchHint'");
    view = finder.findRequiredView(source, R.id.layout_sug, "field 'mLayoutSug'");
    target.mLayoutSug = finder.castView(view, R.id.layout_sug, "field 'mLayoutSug'");
    view = finder.findRequiredView(source, R.id.fragment_content, "field 'mLayoutContent'");
    target.mLayoutContent = finder.castView(view, R.id.fragment_content, "field 'mLayoutContent'");
    // tv_back, and tv_search below, are looked up only for their click handlers, so no field is
    // set for them and unbind has nothing to clear.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancel();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search, "method 'search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.search();
      }
    });
  }

  /**
   * Nulls exactly the nine fields that bind filled, on the same target.
   */
  @Override public void unbind(T target) {
    target.mTvCityname = null;
    target.mTvHistoryTitle = null;
    target.mTvSugTitle = null;
    target.mEditKeywords = null;
    target.mFlowLayout = null;
    target.mLvSearchHistory = null;
    target.mLvSearchHint = null;
    target.mLayoutSug = null;
    target.mLayoutContent = null;
  }
}
