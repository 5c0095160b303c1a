package com.cynora.yp.module.widget.wheelview;

public interface OnWheelScrollListener {
    /**
     * 开始滚动
     *
     * @param wheel 触发此次回调的WheelView
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * 结束滚动
     *
     * @param wheel 触发此次回调的WheelView
     */
    void onScrollingFinished(WheelView wheel);
}
