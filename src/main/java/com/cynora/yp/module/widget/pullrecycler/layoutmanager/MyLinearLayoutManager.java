package com.cynora.yp.module.widget.pullrecycler.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cynora.yp.module.widget.pullrecycler.BaseListAdapter;

/**
 * Vertical list layout for PullRecycler.
 */
public class MyLinearLayoutManager extends LinearLayoutManager implements ILayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * A linear list needs no per-adapter set-up: the footer is just one more row.
     */
    @Override
    public void setUpAdapter(BaseListAdapter adapter) {
    }

    @Override
    public int findLastVisiblePosition() {
        return findLastVisibleItemPosition();
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return this;
    }
}
