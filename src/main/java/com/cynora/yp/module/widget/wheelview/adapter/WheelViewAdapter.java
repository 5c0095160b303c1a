package com.cynora.yp.module.widget.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
    /**
     * 得到数据数量
     *
     * @return item数据数量
     */
    int getItemsCount();

    /**
     * 获取Item的View
     *
     * @param index
     *            item的序号
     * @param cachedView
     *            一个以前用过但现在不再显示的item view
     * @param parent
     *            所属父view
     * @return 指定行的Item View
     */
    View getItem(int index, View cachedView, ViewGroup parent);

    /**
     * 获取空的Item View
     *
     * @param cachedView
     *            一个以前用过但现在不再显示的item view
     * @param parent
     *            所属父view
     * @return 空的Item View
     */
    View getEmptyItem(View cachedView, ViewGroup parent);

    /**
     * 添加一个用于接收view数据改变事件的观察者
     *
     * @param observer
     *            需要注册的观察者
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * 移除一个之前注册的用于接收view数据改变事件的数据观察者
     *
     * @param observer
     *            需要移除的观察者
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
