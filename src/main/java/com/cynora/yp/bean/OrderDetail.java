package com.cynora.yp.bean;

/**
 * 积分明细
 */
public class OrderDetail {
    private String Title;
    private String CreateTime;
    private double TotalMoney;
    private int DownloadNum;

    public String getTitle() {
        return Title;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public double getTotalMoney() {
        return TotalMoney;
    }

    public int getDownloadNum() {
        return DownloadNum;
    }
}
