/*
 * Shared integer codes; the error codes count upward from a large negative base.
 */
package com.cynora.yp.module.video.util;

public class DemoConstants {
    public final static int    AUTO_EXIT_ROOM         = 101;

    public static final int DEMO_ERROR_BASE = -99999999;            //公共错误码起始值
    /**
     * Evaluates to -99999998.
     */
    public static final int DEMO_ERROR_NULL_POINTER = DemoConstants.DEMO_ERROR_BASE+1;      //空指针


}
