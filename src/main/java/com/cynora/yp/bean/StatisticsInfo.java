/*
 * Holds a set of counters and flags as fields with get/set pairs, doing no arithmetic or checks.
 * Getters return boxed Integer values. Most setters take a primitive int that is autoboxed on
 * assignment, so those fields can be null only until they are first set.
 */
package com.cynora.yp.bean;

public class StatisticsInfo {

    /**
     * All counters start null because they are boxed. On a fresh instance, int x =
     * getResumeCount() throws NullPointerException.
     */
    private Integer AppointMentCount ;
    private Integer ResumeCount ;
    private Integer NewsCount ;
    private Integer JobCount ;
    private Integer CollectionCount ;
    private Integer GTCount ;
    private Integer RecordingVideoCount ;
    private Integer GoToWhere ;
    private Integer InfoDegree ;
    private Integer CanSharResumeNum ;
    /**
     * IsOpenHelp is a primitive boolean, so it reads false until set; its accessors are isOpenHelp
     * and setIsOpenHelp.
     */
    private boolean IsOpenHelp ;

    public Integer getAppointMentCount() {
        return AppointMentCount;
    }

    /**
     * Takes int, so null can never be passed here. The six setters from this one through
     * setGTCount take int, while setRecordingVideoCount, setGoToWhere, setInfoDegree and
     * setCanSharResumeNum accept Integer and can store null.
     */
    public void setAppointMentCount(int appointMentCount) {
        AppointMentCount = appointMentCount;
    }

    public Integer getResumeCount() {
        return ResumeCount;
    }

    public void setResumeCount(int resumeCount) {
        ResumeCount = resumeCount;
    }

    public Integer getNewsCount() {
        return NewsCount;
    }

    public void setNewsCount(int newsCount) {
        NewsCount = newsCount;
    }

    public Integer getJobCount() {
        return JobCount;
    }

    public void setJobCount(int jobCount) {
        JobCount = jobCount;
    }

    public Integer getCollectionCount() {
        return CollectionCount;
    }

    public void setCollectionCount(int collectionCount) {
        CollectionCount = collectionCount;
    }

    public Integer getGTCount() {
        return GTCount;
    }

    public void setGTCount(int GTCount) {
        this.GTCount = GTCount;
    }

    public Integer getRecordingVideoCount() {
        return RecordingVideoCount;
    }

    public void setRecordingVideoCount(Integer recordingVideoCount) {
        RecordingVideoCount = recordingVideoCount;
    }

    public Integer getGoToWhere() {
        return GoToWhere;
    }

    public void setGoToWhere(Integer goToWhere) {
        GoToWhere = goToWhere;
    }

    public Integer getInfoDegree() {
        return InfoDegree;
    }

    public void setInfoDegree(Integer infoDegree) {
        InfoDegree = infoDegree;
    }

    public Integer getCanSharResumeNum() {
        return CanSharResumeNum;
    }

    public void setCanSharResumeNum(Integer canSharResumeNum) {
        CanSharResumeNum = canSharResumeNum;
    }

    public boolean isOpenHelp() {
        return IsOpenHelp;
    }

    public void setIsOpenHelp(boolean isOpenHelp) {
        IsOpenHelp = isOpenHelp;
    }


}
