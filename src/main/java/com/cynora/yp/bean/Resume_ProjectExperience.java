/*
 * Holds one project entry, of the kind stored in Resume's Resume_ProjectExperience list. It has
 * name, position, duty, introduction and start and end time text, plus its own Id and a ResumeId.
 * Each field has a plain get/set pair with no checks.
 */
package com.cynora.yp.bean;

import java.io.Serializable;

public class Resume_ProjectExperience implements Serializable {
    private String Duty;
    private String EndTime;
    /**
     * Id and ResumeId are primitive long, so they read 0 when unset. StartTime and EndTime are
     * unparsed text, so no ordering between them is enforced.
     */
    private long Id;
    private String PositionName ;
    private String ProjectIntroduction ;
    private String ProjectName ;
    private long ResumeId;
    private String StartTime ;

    public String getDuty() {
        return Duty;
    }

    public void setDuty(String duty) {
        Duty = duty;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public String getPositionName() {
        return PositionName;
    }

    public void setPositionName(String positionName) {
        PositionName = positionName;
    }

    public String getProjectIntroduction() {
        return ProjectIntroduction;
    }

    public void setProjectIntroduction(String projectIntroduction) {
        ProjectIntroduction = projectIntroduction;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    public long getResumeId() {
        return ResumeId;
    }

    public void setResumeId(long resumeId) {
        ResumeId = resumeId;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }
}
