/*
 * Holds a compact serializable job entry with a city, job id, name and count. Equality and hashing
 * use only JobId, CityName and JobName, so entries that differ only in CityID or ResumeCount are
 * equal.
 */
package com.cynora.yp.bean;

import java.io.Serializable;

public class JobSimpleInfo implements Serializable {
    private int CityID;
    private String CityName;
    private int JobId;//职位ID
    private String JobName;//职位名
    private int ResumeCount;//待处理简历数

    public int getCityID() {
        return CityID;
    }

    public void setCityID(int cityID) {
        CityID = cityID;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public int getJobId() {
        return JobId;
    }

    public void setJobId(int jobId) {
        JobId = jobId;
    }

    public String getJobName() {
        return JobName;
    }

    public void setJobName(String jobName) {
        JobName = jobName;
    }

    public int getResumeCount() {
        return ResumeCount;
    }

    public void setResumeCount(int resumeCount) {
        ResumeCount = resumeCount;
    }

    @Override
    public String toString() {
        return "JobSimpleInfo{" +
                "CityID=" + CityID +
                ", CityName='" + CityName + '\'' +
                ", JobId=" + JobId +
                ", JobName='" + JobName + '\'' +
                ", ResumeCount='" + ResumeCount + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass() means an instance of a subclass never equals a plain JobSimpleInfo.
        if (o == null || getClass() != o.getClass()) return false;

        JobSimpleInfo that = (JobSimpleInfo) o;

        if (JobId != that.JobId) return false;
        // Null-safe: two null CityNames count as equal, while null on only one side is unequal.
        if (CityName != null ? !CityName.equals(that.CityName) : that.CityName != null)
            return false;
        return !(JobName != null ? !JobName.equals(that.JobName) : that.JobName != null);

    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal objects hash alike. For example, a null
        // CityName, JobId 5 and null JobName give 0, then 31*0+5 = 5, then 31*5+0 = 155.
        int result = CityName != null ? CityName.hashCode() : 0;
        result = 31 * result + JobId;
        result = 31 * result + (JobName != null ? JobName.hashCode() : 0);
        return result;
    }
}
