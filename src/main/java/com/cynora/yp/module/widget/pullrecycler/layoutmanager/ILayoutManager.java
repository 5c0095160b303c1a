package com.cynora.yp.module.widget.pullrecycler.layoutmanager;

import android.support.v7.widget.RecyclerView;

import com.cynora.yp.module.widget.pullrecycler.BaseListAdapter;

/**
 * RecyclerView 设置的基类
 */
public interface ILayoutManager {
    /**
     * set up the adapter of the list
     */
    void setUpAdapter(BaseListAdapter adapter);

    /**
     * get the last visible position of list components
     */
    int findLastVisiblePosition();

    /**
     * return the using layout manager
     */
    RecyclerView.LayoutManager getLayoutManager();

}
