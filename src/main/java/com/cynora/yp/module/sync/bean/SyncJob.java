/*
 * Serializable record of one job being synchronized: its name, an external id and an online id, a
 * job status string, an integer source type and sync status, plus whether, when and by which
 * company it was loaded. Its only behaviour is plain get/set pairs and a toString that prints
 * every field.
 */
package com.cynora.yp.module.sync.bean;

import java.io.Serializable;

/**
 * job实体类
 */
public class SyncJob implements Serializable{
    //职位名称
    private String job_name;
    //外部唯一标识
    private String jobid_ext;
    //线上数据的唯一标识
    private String jobid_yunhire;
    //职位状态
    private String job_status;
    //活动来源
    private int SouceType;
    //同步状态
    private int status;
    //是否被加载
    private boolean isLoad;
    //加载时间
    private String loadTime;
    //加载公司名称
    private String loadCompany;

    public String getJob_name() {
        return job_name;
    }

    public void setJob_name(String job_name) {
        this.job_name = job_name;
    }

    public String getJobid_ext() {
        return jobid_ext;
    }

    public void setJobid_ext(String jobid_ext) {
        this.jobid_ext = jobid_ext;
    }

    public String getJobid_yunhire() {
        return jobid_yunhire;
    }

    public void setJobid_yunhire(String jobid_yunhire) {
        this.jobid_yunhire = jobid_yunhire;
    }

    public int getSouceType() {
        return SouceType;
    }

    /**
     * Assigns without this because the parameter souceType differs from the field SouceType only
     * in the case of its first letter.
     */
    public void setSouceType(int souceType) {
        SouceType = souceType;
    }

    public String getJob_status() {
        return job_status;
    }

    public void setJob_status(String job_status) {
        this.job_status = job_status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isLoad() {
        return isLoad;
    }

    /**
     * The getter is isLoad but this setter is setIsLoad, so JavaBeans introspection sees a
     * read-only property load and a separate write-only property isLoad.
     */
    public void setIsLoad(boolean isLoad) {
        this.isLoad = isLoad;
    }

    public String getLoadTime() {
        return loadTime;
    }

    public void setLoadTime(String loadTime) {
        this.loadTime = loadTime;
    }

    public String getLoadCompany() {
        return loadCompany;
    }

    public void setLoadCompany(String loadCompany) {
        this.loadCompany = loadCompany;
    }

    @Override
    public String toString() {
        // Prefixes the output with Job; loadTime and loadCompany are printed without quotes,
        // unlike the other strings, and a null field prints as null.
        return "Job{" +
                "job_name='" + job_name + '\'' +
                ", jobid_ext='" + jobid_ext + '\'' +
                ", jobid_yunhire='" + jobid_yunhire + '\'' +
                ", job_status='" + job_status + '\'' +
                ", SouceType=" + SouceType +
                ", status=" + status +
                ", isLoad=" + isLoad +
                ", loadTime=" + loadTime +
                ", loadCompany=" + loadCompany +
                '}';
    }
}
