package com.cynora.yp.module.widget.wheelview;

public interface OnWheelClickedListener {
    /**
     * 被点击事件
     *
     * @param wheel   触发此次Callback的WheelView
     * @param itemIndex 被点击的Item序号
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
