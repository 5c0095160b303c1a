package com.cynora.yp.bean;

/**
 * 返回码类型
 */
public class CodeType
{
	/**1 房间有编辑信息权限*/
    public static final int EDIT_ROOM = 0x01;

    /**2 召唤经纪人*/
    public static final int APPOINT_ROOM = 0x02;

    /**3 进入支付界面*/
    public static final int BOX_PAY = 0x03;

    /**4 接单时间*/
    public static final int CODE_OPENJOB = 0x04;

}
