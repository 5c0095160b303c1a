package com.cynora.yp.module.alipay;

/**
 * 支付参数：微信开放平台应用id，支付宝合作者身份、收款账号、商户私钥（PKCS8）及异步通知地址。
 * 这些值由支付平台签约时发放，不在源码中，上线前在此填写。
 */
public final class Keys {

    public static final String WEIXIN_ID = "";

    public static final String PARTNER = "";

    public static final String SELLER = "";

    public static final String RSA_PRIVATE = "";

    public static final String NOTIFY_URL = "";

    private Keys() {
    }
}
