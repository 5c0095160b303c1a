package com.cynora.yp.module.widget.wheelview;

public interface WheelAdapter {

    /**
     * 得到数据数量
     *
     * @return 数据数量
     */
    int getItemsCount();

    /**
     * 根据序号获得Item
     *
     * @param index
     *            item的序号
     * @return Item的数据
     */
    String getItem(int index);

    /**
     * 得到最大长度
     *
     * @return 最大长度
     */
    int getMaximumLength();
}
