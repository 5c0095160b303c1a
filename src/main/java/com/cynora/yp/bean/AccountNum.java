/*
 * Serializable holder of an account's counters and amounts, set and read through plain accessors.
 * The four boxed fields stay null until assigned, whereas RewardDeposit is a primitive float that
 * starts at 0.
 */
package com.cynora.yp.bean;

import java.io.Serializable;

public class AccountNum implements Serializable{

    private Integer DownLoadResumeCount;
    private Integer JiFenCount;
    /**
     * MoneyCount is a Double, so amounts carry binary floating-point rounding: 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private Double MoneyCount;
    private Integer MsgCount;

    private float RewardDeposit;

    /**
     * A caller that unboxes the result into an int gets a NullPointerException while the field is
     * still null.
     */
    public Integer getDownLoadResumeCount() {
        return DownLoadResumeCount;
    }

    public void setDownLoadResumeCount(Integer downLoadResumeCount) {
        DownLoadResumeCount = downLoadResumeCount;
    }

    public Integer getJiFenCount() {
        return JiFenCount;
    }

    public void setJiFenCount(Integer jiFenCount) {
        JiFenCount = jiFenCount;
    }

    public Double getMoneyCount() {
        return MoneyCount;
    }

    public void setMoneyCount(Double moneyCount) {
        MoneyCount = moneyCount;
    }

    public Integer getMsgCount() {
        return MsgCount;
    }

    public void setMsgCount(Integer msgCount) {
        MsgCount = msgCount;
    }

    public float getRewardDeposit() {
        return RewardDeposit;
    }

    public void setRewardDeposit(float rewardDeposit) {
        RewardDeposit = rewardDeposit;
    }

    /**
     * Null counts print as the text null, e.g. MsgCount=null.
     */
    @Override
    public String toString() {
        return "AccountNum{" +
                "DownLoadResumeCount=" + DownLoadResumeCount +
                ", JiFenCount=" + JiFenCount +
                ", MoneyCount=" + MoneyCount +
                ", MsgCount=" + MsgCount +
                '}';
    }
}
