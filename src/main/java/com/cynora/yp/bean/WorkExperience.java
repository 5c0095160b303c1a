package com.cynora.yp.bean;

import java.io.Serializable;

/**
 * 工作经历，作为简历的一部分收发
 */
public class WorkExperience implements Serializable {
    private long Id;
    private long ResumeId;
    private String CompanyName;
    private String PositionName;
    private String Duty;
    private String StartWorkTime;
    private String EndWorkTime;

    public long getId() {
        return Id;
    }

    public void setResumeId(long resumeId) {
        this.ResumeId = resumeId;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        this.CompanyName = companyName;
    }

    public String getPositionName() {
        return PositionName;
    }

    public void setPositionName(String positionName) {
        this.PositionName = positionName;
    }

    public String getDuty() {
        return Duty;
    }

    public void setDuty(String duty) {
        this.Duty = duty;
    }

    public String getStartWorkTime() {
        return StartWorkTime;
    }

    public void setStartWorkTime(String startWorkTime) {
        this.StartWorkTime = startWorkTime;
    }

    public String getEndWorkTime() {
        return EndWorkTime;
    }

    public void setEndWorkTime(String endWorkTime) {
        this.EndWorkTime = endWorkTime;
    }
}
