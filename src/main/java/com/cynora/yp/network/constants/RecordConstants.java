/*
 * Defines integer codes for user actions, grouped by side. Company-side actions run from 101 to
 * 112, and person-side actions run from 201 to 208, with no 204 or 205. The codes are plain public
 * constants with no behaviour. Each constant's Javadoc names its action.
 */
package com.cynora.yp.network.constants;

/**
 * The hundreds digit gives the side: 1 for company and 2 for person. For example,
 * COMPANY_SHOOT_VIDEO is 109 and PERSON_SHOOT_VIDEO is 207, and both describe recording video.
 */
public class RecordConstants {
    /**
     * 公司端点播视频
     */
    public static final int COMPANY_START_VIDEO = 101;

    /**
     * 公司端聊天
     */
    public static final int COMPANY_CHAT = 102;

    /**
     * 公司端分享简历
     */
    public static final int COMPANY_SHARE_RESUME = 103;

    /**
     * 公司端下载简历
     */
    public static final int COMPANY_DOWNLOAD_RESUME = 104;

    /**
     * 公司端分享
     */
    public static final int COMPANY_SHARE = 105;

    /**
     * 公司端检索人才
     */
    public static final int COMPANY_SEARCH = 106;
    /**
     * 公司端发布职位pc端
     */
    public static final int COMPANY_PUBLISH_PC = 107;

    /**
     * 公司端发布职位手机端
     */
    public static final int COMPANY_PUBLISH_PHONE = 108;

    /**
     * 公司端录制视频
     */
    public static final int COMPANY_SHOOT_VIDEO = 109;

    /**
     * 公司端创建子公司
     */
    public static final int COMPANY_ADD_CHILD = 110;
    /**
     * 公司端创建子公司职位
     */
    public static final int COMPANY_ADD_CHILDJOB = 111;
    /**
     * 公司端浏览文档
     */
    public static final int COMPANY_WATCH_DOCUMENT = 112;


    /**
     * 人才端检索职位
     */
    public static final int PERSON_SEARCH = 201;

    /**
     * 人才端投递简历
     */
    public static final int PERSON_SEND_RESUME = 202;

    /**
     * 人才端聊天
     */
    public static final int PERSON_CHAT = 203;

    /**
     * 人才端分享简历
     */
    public static final int PERSON_SHARE_RESUME = 206;

    /**
     * 人才端录制视频
     */
    public static final int PERSON_SHOOT_VIDEO = 207;

    /**
     * 人才端同步简历
     */
    public static final int PERSON_SYNC_RESUME = 208;
}
