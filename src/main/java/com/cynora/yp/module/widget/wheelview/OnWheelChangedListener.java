package com.cynora.yp.module.widget.wheelview;

/**
 * <p/>
 * 描述：滚轮数据发生变化监听器，点击item或滚动item后触发
 */
public interface OnWheelChangedListener {

    /**
     * 数据改变Callback
     *
     * @param wheel
     *            触发此次Callback的WheelView
     * @param oldValue
     *            改变前的值
     * @param newValue
     *            当前值
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
