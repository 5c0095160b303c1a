/*
 * Holds one person's profile record as a Serializable bean and is the base class that
 * Company_JJRInfo extends with more fields. Each accessor stores or returns its field unchanged,
 * and toString prints the seven fields declared here.
 */
package com.cynora.yp.bean;

import java.io.Serializable;

public class Company_JJR implements Serializable {

    @Override
    public String toString() {
        return "Company_JJR{" +
                "UserID=" + UserID +
                ", Sex='" + Sex + '\'' +
                ", BeginWorkTime='" + BeginWorkTime + '\'' +
                ", GoodJob='" + GoodJob + '\'' +
                ", GoodIndustry='" + GoodIndustry + '\'' +
                ", Introduction='" + Introduction + '\'' +
                ", IsDelete=" + IsDelete +
                '}';
    }

    /**
     * UserID : 72070263826436
     * Sex : 男
     * BeginWorkTime : 2014年11月30日
     * GoodJob : IT咨询
     * GoodIndustry : 计算机硬件
     * Introduction : 242452626
     * IsDelete : false
     */

    private long UserID;
    /**
     * UserID is a primitive long that defaults to 0. BeginWorkTime is kept as free text and is
     * never parsed into a date.
     */
    private String Sex;
    private String BeginWorkTime;
    private String GoodJob;
    private String GoodIndustry;
    private String Introduction;
    /**
     * Primitive boolean, so a record whose value was never set counts as not deleted.
     */
    private boolean IsDelete;

    public long getUserID() {
        return UserID;
    }

    public void setUserID(long UserID) {
        this.UserID = UserID;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String Sex) {
        this.Sex = Sex;
    }

    public String getBeginWorkTime() {
        return BeginWorkTime;
    }

    public void setBeginWorkTime(String BeginWorkTime) {
        this.BeginWorkTime = BeginWorkTime;
    }

    public String getGoodJob() {
        return GoodJob;
    }

    public void setGoodJob(String GoodJob) {
        this.GoodJob = GoodJob;
    }

    public String getGoodIndustry() {
        return GoodIndustry;
    }

    public void setGoodIndustry(String GoodIndustry) {
        this.GoodIndustry = GoodIndustry;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public void setIntroduction(String Introduction) {
        this.Introduction = Introduction;
    }

    /**
     * The getter is named isDelete but the setter is setIsDelete, so a tool that pairs accessors
     * by JavaBeans naming sees two properties, delete and isDelete.
     */
    public boolean isDelete() {
        return IsDelete;
    }

    public void setIsDelete(boolean IsDelete) {
        this.IsDelete = IsDelete;
    }
}
