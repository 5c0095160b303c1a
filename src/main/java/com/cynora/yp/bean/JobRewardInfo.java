/*
 * Holds one job's reward figures as a mutable, serializable bean: a JobID, four double amounts,
 * two int counts and an EndTime string. Each getter and setter reads or writes one field without
 * checks.
 */
package com.cynora.yp.bean;

import java.io.Serializable;

public class JobRewardInfo implements Serializable {

    /**
     * Every field except EndTime is a primitive, so a new instance reads JobID 0 and amounts 0.0
     * rather than null, and an unset value looks like a real zero.
     */
    private long JobID;
    private double DowLoadMoney;
    private double InterViewMoney;
    private double EmploymentMoney;
    private double WorkerMoney;
    private int HireNumMan;
    private String EndTime;
    private int RecommedResumNum;

    public long getJobID() {
        return JobID;
    }

    public void setJobID(long jobID) {
        JobID = jobID;
    }

    public double getDowLoadMoney() {
        return DowLoadMoney;
    }

    public void setDowLoadMoney(double dowLoadMoney) {
        DowLoadMoney = dowLoadMoney;
    }

    public double getInterViewMoney() {
        return InterViewMoney;
    }

    public void setInterViewMoney(double interViewMoney) {
        InterViewMoney = interViewMoney;
    }

    public double getEmploymentMoney() {
        return EmploymentMoney;
    }

    public void setEmploymentMoney(double employmentMoney) {
        EmploymentMoney = employmentMoney;
    }

    public double getWorkerMoney() {
        return WorkerMoney;
    }

    public void setWorkerMoney(double workerMoney) {
        WorkerMoney = workerMoney;
    }

    public int getHireNumMan() {
        return HireNumMan;
    }

    public void setHireNumMan(int hireNumMan) {
        HireNumMan = hireNumMan;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public int getRecommedResumNum() {
        return RecommedResumNum;
    }

    public void setRecommedResumNum(int recommedResumNum) {
        RecommedResumNum = recommedResumNum;
    }

    @Override
    public String toString() {
        // Doubles print through Double.toString, so 12.5 becomes "12.5" and 100 becomes "100.0".
        // EndTime is quoted and prints as 'null' when unset.
        return "JobRewardInfo{" +
                "JobID=" + JobID +
                ", DowLoadMoney=" + DowLoadMoney +
                ", InterViewMoney=" + InterViewMoney +
                ", EmploymentMoney=" + EmploymentMoney +
                ", WorkerMoney=" + WorkerMoney +
                ", HireNumMan=" + HireNumMan +
                ", EndTime='" + EndTime + '\'' +
                ", RecommedResumNum=" + RecommedResumNum +
                '}';
    }
}
