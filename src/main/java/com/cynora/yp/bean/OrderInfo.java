/*
 * Carries the values of one payment order, each behind one getter and one setter: application,
 * merchant and partner ids, a nonce, a notification URL, product text, a signature, a timestamp
 * and a total price. No method builds, checks or signs anything. Sign, Nonce_str and TimeStamp
 * hold whatever strings a caller sets, so their format and their agreement with the other fields
 * depend entirely on that caller.
 */
package com.cynora.yp.bean;

public class OrderInfo {
    /**
     * 应用id
     */
    private String Appid;
    /**
     * 商户号
     */
    private String Mch_id;
    /**
     * 随机字符串
     */
    private String Nonce_str;
    /**
     * 通知地址
     */
    private String NoticeUrl;
    /**
     * 订单号
     */
    private String OrderNo;
    /**
     * This is the only int field in the class, and it reads 0 until setPID is called.
     */
    private int PID;
    /**
     * 合作者身份ID
     */
    private String Partner;
    /**
     * 微信预支付 ID
     */
    private String Prepay_id;
    /**
     * 详情描述
     */
    private String ProductDetail;
    /**
     * 商品名称
     */
    private String ProductName;
    /**
     * 商户账号
     */
    private String Seller_id;
    /**
     * Like every String field in this class, it stays null until its setter is called.
     */
    private String Service;
    /**
     * 订单信息签名串
     */
    private String Sign;
    /**
     * 时间戳
     */
    private String TimeStamp;
    /**
     * 总价
     */
    private double TotalPrice;

    public String getAppid() {
        return Appid;
    }

    public void setAppid(String appid) {
        Appid = appid;
    }

    public String getMch_id() {
        return Mch_id;
    }

    public void setMch_id(String mch_id) {
        Mch_id = mch_id;
    }

    public String getNonce_str() {
        return Nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        Nonce_str = nonce_str;
    }

    public String getNoticeUrl() {
        return NoticeUrl;
    }

    public void setNoticeUrl(String noticeUrl) {
        NoticeUrl = noticeUrl;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public int getPID() {
        return PID;
    }

    /**
     * The parameter shares the field's name, so this.PID is needed. A bare PID = PID would assign
     * the parameter to itself and leave the field at 0.
     */
    public void setPID(int PID) {
        this.PID = PID;
    }

    public String getPartner() {
        return Partner;
    }

    public void setPartner(String partner) {
        Partner = partner;
    }

    /**
     * No method here fills Prepay_id, so it stays null until a caller stores a value.
     */
    public String getPrepay_id() {
        return Prepay_id;
    }

    public void setPrepay_id(String prepay_id) {
        Prepay_id = prepay_id;
    }

    public String getProductDetail() {
        return ProductDetail;
    }

    public void setProductDetail(String productDetail) {
        ProductDetail = productDetail;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getSeller_id() {
        return Seller_id;
    }

    public void setSeller_id(String seller_id) {
        Seller_id = seller_id;
    }

    public String getService() {
        return Service;
    }

    public void setService(String service) {
        Service = service;
    }

    public String getSign() {
        return Sign;
    }

    public void setSign(String sign) {
        Sign = sign;
    }

    public String getTimeStamp() {
        return TimeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        TimeStamp = timeStamp;
    }

    /**
     * Returns the stored double without rounding, or 0.0 when setTotalPrice was never called.
     */
    public double getTotalPrice() {
        return TotalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        TotalPrice = totalPrice;
    }
}
