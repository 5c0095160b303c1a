/*
 * Extends Company_JJR with display and contact details, so one instance carries the inherited
 * profile fields plus its own. Every accessor stores or returns its field unchanged. toString is
 * overridden and covers only the fields declared in this class.
 */
package com.cynora.yp.bean;

/**
 * 认识经纪人
 */
public class Company_JJRInfo extends Company_JJR {
    @Override
    public String toString() {
        // Does not call super.toString(), so the inherited UserID, Sex, IsDelete and other
        // Company_JJR fields never appear in the output.
        return "Company_JJRInfo{" +
                "HeadImg='" + HeadImg + '\'' +
                ", Name='" + Name + '\'' +
                ", CompanyName='" + CompanyName + '\'' +
                ", LastOnLineTime='" + LastOnLineTime + '\'' +
                ", CityID=" + CityID +
                ", CityName='" + CityName + '\'' +
                ", ServiceCompanyNum=" + ServiceCompanyNum +
                ", RecommondResumeNum=" + RecommondResumeNum +
                ", JobTitle='" + JobTitle + '\'' +
                ", IsOpenHelp=" + IsOpenHelp +
                ", TeamTalkID=" + TeamTalkID +
                ", Phone=" + Phone +
                '}';
    }


    /**
     * LastOnLineTime : 13小时前
     * CityID : 440305
     * CityName : 宝安
     * ServiceCompanyNum : 0
     * RecommondResumeNum : 0
     * JobTitle : 机电结构工程师
     * IsOpenHelp : true
     */
    private String HeadImg;
    private String Name;
    private String CompanyName;
    /**
     * Kept as display text rather than a timestamp, so this class cannot compare or sort it as a
     * time.
     */
    private String LastOnLineTime;
    /**
     * CityID, the two counters and TeamTalkID are primitives, so a missing value reads as 0.
     */
    private int CityID;
    private String CityName;
    private int ServiceCompanyNum;
    private int RecommondResumeNum;
    private String JobTitle;
    /**
     * Defaults to false when never set.
     */
    private boolean IsOpenHelp;
    private long TeamTalkID;
    /**
     * Phone is a String, so leading zeros or a plus sign are kept as given.
     */
    private String Phone;

    public String getHeadImg() {
        return HeadImg;
    }

    public void setHeadImg(String HeadImg) {
        this.HeadImg = HeadImg;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public String getLastOnLineTime() {
        return LastOnLineTime;
    }

    public void setLastOnLineTime(String LastOnLineTime) {
        this.LastOnLineTime = LastOnLineTime;
    }

    public int getCityID() {
        return CityID;
    }

    public void setCityID(int CityID) {
        this.CityID = CityID;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

    public int getServiceCompanyNum() {
        return ServiceCompanyNum;
    }

    public void setServiceCompanyNum(int ServiceCompanyNum) {
        this.ServiceCompanyNum = ServiceCompanyNum;
    }

    public int getRecommondResumeNum() {
        return RecommondResumeNum;
    }

    public void setRecommondResumeNum(int RecommondResumeNum) {
        this.RecommondResumeNum = RecommondResumeNum;
    }

    public String getJobTitle() {
        return JobTitle;
    }

    public void setJobTitle(String JobTitle) {
        this.JobTitle = JobTitle;
    }

    /**
     * Same naming split as Company_JJR.isDelete: a JavaBeans tool reads this getter as property
     * openHelp and setIsOpenHelp as property isOpenHelp.
     */
    public boolean isOpenHelp() {
        return IsOpenHelp;
    }

    public void setIsOpenHelp(boolean IsOpenHelp) {
        this.IsOpenHelp = IsOpenHelp;
    }

    public long getTeamTalkID() {
        return TeamTalkID;
    }

    public void setTeamTalkID(long TeamTalkID) {
        this.TeamTalkID = TeamTalkID;
    }

    public String getPhone(){
        return Phone;
    }

    public void setPhone(String phone){
        Phone = phone;
    }
}
