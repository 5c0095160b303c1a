/*
 * Holds compile-time constants shared by the app: the service base path, the share site, a timeout
 * value, a default user key, and the integer codes for the person, employer and company roles.
 */
package com.cynora.yp.network.app;

/**
 * APP配置文件
 */
public class AppConfig {

    /*------------------Netwok API--------------------*/

    /**
     * API路径
     */
    public static final String API_PATH = "https://api.app.example/Service.svc";
    /**
     * 分享路径
     */
    public static final String SHARE_PATH = "http://www.app.example";
    /**
     * Evaluates to 60000.
     */
    public static final int GET_CODE_TIMEOUT = 60 * 1000;

    public static final String DEFAULT_USERKEY = "YOUR_DEFAULT_USERKEY";

    /**
     * 当前用户是个人身份
     */
    public static final int ROLE_PERSON = 1;
    /**
     * 当前用户是雇主身份
     */
    public static final int ROLE_EMPLOYER = 64;
    /**
     * 当前用户是公司身份
     */
    public static final int ROLE_COMPANY = 2;
}
