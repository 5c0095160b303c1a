/*
 * Holds counts, money amounts, a discount and two title parts for a payment result, with a getter
 * and setter per field and nothing computed between them. The counts, RewardDeposit and ZheKou are
 * int, while EveyDayMoney and YearMoney are double, so only those two money values carry
 * fractions.
 */
package com.cynora.yp.bean;

import java.io.Serializable;

/**
 * The class is Serializable with no declared serialVersionUID, so Java serialization derives the
 * id from the class structure, and adding, removing or retyping a field changes it.
 */
public class PayResultInfo implements Serializable {
    /**
     * 下载简历数
     */
    private int DownLoadResumeCount;
    /**
     * 积分数
     */
    private int JiFenCount;
    /**
     * 金额数
     */
    private int MoneyCount;
    /**
     * 消息数
     */
    private int MsgCount;
    /**
     * 赏金抵押
     */
    private int RewardDeposit;
    /**
     * 每天金额
     */
    private double EveyDayMoney;
    /**
     * 支付标题 第一段
     */
    private String FirstTitle;
    /**
     * 是否支持视频
     */
    private boolean IsAcceptVideo;
    /**
     * 支付标题 第二段
     */
    private String SecondTitle;
    /**
     * 年金额
     */
    private double YearMoney;
    /**
     * 折扣
     */
    private int ZheKou;

    public int getDownLoadResumeCount() {
        return DownLoadResumeCount;
    }

    public void setDownLoadResumeCount(int downLoadResumeCount) {
        DownLoadResumeCount = downLoadResumeCount;
    }

    public int getJiFenCount() {
        return JiFenCount;
    }

    public void setJiFenCount(int jiFenCount) {
        JiFenCount = jiFenCount;
    }

    public int getMoneyCount() {
        return MoneyCount;
    }

    public void setMoneyCount(int moneyCount) {
        MoneyCount = moneyCount;
    }

    public int getMsgCount() {
        return MsgCount;
    }

    public void setMsgCount(int msgCount) {
        MsgCount = msgCount;
    }

    public int getRewardDeposit() {
        return RewardDeposit;
    }

    public void setRewardDeposit(int rewardDeposit) {
        RewardDeposit = rewardDeposit;
    }

    public double getEveyDayMoney() {
        return EveyDayMoney;
    }

    public void setEveyDayMoney(double eveyDayMoney) {
        EveyDayMoney = eveyDayMoney;
    }

    public String getFirstTitle() {
        return FirstTitle;
    }

    public void setFirstTitle(String firstTitle) {
        FirstTitle = firstTitle;
    }

    /**
     * This boolean getter uses the is prefix and returns false until setIsAcceptVideo(true) is
     * called.
     */
    public boolean isAcceptVideo() {
        return IsAcceptVideo;
    }

    public void setIsAcceptVideo(boolean isAcceptVideo) {
        IsAcceptVideo = isAcceptVideo;
    }

    public String getSecondTitle() {
        return SecondTitle;
    }

    public void setSecondTitle(String secondTitle) {
        SecondTitle = secondTitle;
    }

    /**
     * YearMoney and EveyDayMoney are stored separately, and nothing here derives one from the
     * other, so each must be set on its own.
     */
    public double getYearMoney() {
        return YearMoney;
    }

    public void setYearMoney(double yearMoney) {
        YearMoney = yearMoney;
    }

    /**
     * Returns the raw int that was set, with no scaling or range check applied.
     */
    public int getZheKou() {
        return ZheKou;
    }

    public void setZheKou(int zheKou) {
        ZheKou = zheKou;
    }
}
