package com.cynora.yp.module.sync.bean;

import java.io.Serializable;

/**
 * 已同步简历
 */
public class SyncResume implements Serializable {
    //外部简历ID
    private String Id;
    private String Name;
    //外部职位ID
    private String JobExtID;
    //线上职位ID
    private String JobID;
    private String Phone;
    //投递/更新时间 yyyy-MM-dd
    private String Time;
    //简历详情地址
    private String HrefUrl;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getJobExtID() {
        return JobExtID;
    }

    public void setJobExtID(String jobExtID) {
        JobExtID = jobExtID;
    }

    public String getJobID() {
        return JobID;
    }

    public void setJobID(String jobID) {
        JobID = jobID;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getHrefUrl() {
        return HrefUrl;
    }

    public void setHrefUrl(String hrefUrl) {
        HrefUrl = hrefUrl;
    }

    @Override
    public String toString() {
        return "Resume{" +
                "Id='" + Id + '\'' +
                ", Name='" + Name + '\'' +
                ", JobExtID='" + JobExtID + '\'' +
                ", JobID='" + JobID + '\'' +
                ", Phone='" + Phone + '\'' +
                ", Time='" + Time + '\'' +
                ", HrefUrl='" + HrefUrl + '\'' +
                '}';
    }
}
