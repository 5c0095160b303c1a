/*
 * Serializable record of one interview appointment: company, job and candidate identity, chat IDs,
 * timing strings, status codes and contact details, each behind a plain getter and setter. Several
 * fields are primitives exposed through boxed accessors. For those fields the getters never return
 * null, while the setters unbox their argument.
 */
package com.cynora.yp.bean;

import java.io.Serializable;

public class AppointmentInfo implements Serializable {

    /**
     * With the ID fixed at 1, Java serialization accepts added or removed fields. Missing fields
     * take their defaults on read and unknown ones are skipped. Change the ID only to make older
     * copies deliberately unreadable.
     */
    private static final long serialVersionUID = 1L;
    private String Comment;
    private long CompanyId;
    private String CompanyLogo;
    private String CompanyName;
    /**
     * Id and HuiYiId are boxed Longs, so unlike CompanyId and JobId they can be null when absent.
     */
    private Long Id;
    private Long HuiYiId;
    /**
     * IntervieweeId is an int, unlike the long company and job IDs, so it cannot hold values above
     * 2,147,483,647.
     */
    private int IntervieweeId;
    private long JobId;
    private String JobName;
    private String PersonName;
    private String PersonPorfilePicture;
    private String CompanyTeamTalkId; // 企业员工ID
    private String IntervieweeTeamTalkId;
    /**
     * State, InterViewType and iMsStatus are Integers and stay null when absent. Comparing one of
     * them with == against an int unboxes it and throws on null.
     */
    private Integer State; // 面试邀请状态
    private String RealStartTime;
    private String RealStopTime;
    private int Minutes;
    /**
     * StartTime, RealStartTime and RealStopTime are unparsed strings. Minutes is a separate int,
     * and nothing here checks it against them.
     */
    private String StartTime;
    private String Theme;
    private String InterviewerContactWay; // 面试官联系方式
    /**
     * IsCanceled starts false, so a record without this value reads as not canceled.
     */
    private boolean IsCanceled;
    private Integer InterViewType;
    private String OperationId;
    /**
     * Because iMsStatus starts in lower case, its accessors are getiMsStatus and setiMsStatus.
     * Renaming the field would need matching accessor names.
     */
    private Integer iMsStatus;
    private String HRName;
    private String HRPosition;

    /**
     * JobResumID is a primitive long, so it reads 0 until set.
     */
    private long JobResumID;

    /**
     * contact_phone uses snake case, unlike its neighbours, and a field-name-based mapper reads it
     * under exactly that key.
     */
    private String contact_phone;//应聘者电话
    private String Address;//应聘者地址
    private String Sex;//应聘者性别

    public String getOperationId() {
        return OperationId;
    }

    public void setOperationId(String operationId) {
        OperationId = operationId;
    }

    public String getComment() {
        return Comment;
    }

    public String getCompanyTeamTalkId() {
        return CompanyTeamTalkId;
    }

    public void setCompanyTeamTalkId(String companyTeamTalkId) {
        CompanyTeamTalkId = companyTeamTalkId;
    }

    public String getIntervieweeTeamTalkId() {
        return IntervieweeTeamTalkId;
    }

    public void setIntervieweeTeamTalkId(String intervieweeTeamTalkId) {
        IntervieweeTeamTalkId = intervieweeTeamTalkId;
    }


    public Integer getState() {
        return State;
    }

    public void setState(Integer state) {
        State = state;
    }

    public String getCompanyLogo() {
        return CompanyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        CompanyLogo = companyLogo;
    }

    public String getPersonPorfilePicture() {
        return PersonPorfilePicture;
    }

    public void setPersonPorfilePicture(String personPorfilePicture) {
        PersonPorfilePicture = personPorfilePicture;
    }

    public String getJobName() {
        return JobName;
    }

    public void setJobName(String jobName) {
        JobName = jobName;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    /**
     * Autoboxes the primitive, so the result is never null and is 0 when unset.
     */
    public Long getCompanyId() {
        return CompanyId;
    }

    /**
     * Unboxing the Long argument means setCompanyId(null) throws NullPointerException; the field
     * itself can never hold null.
     */
    public void setCompanyId(Long companyId) {
        CompanyId = companyId;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public Long getHuiYiId() {
        return HuiYiId;
    }

    public void setHuiYiId(Long huiYiId) {
        HuiYiId = huiYiId;
    }

    public int getIntervieweeId() {
        return IntervieweeId;
    }

    public void setIntervieweeId(int intervieweeId) {
        IntervieweeId = intervieweeId;
    }

    public String getInterviewerContactWay() {
        return InterviewerContactWay;
    }

    public void setInterviewerContactWay(String interviewerContactWay) {
        InterviewerContactWay = interviewerContactWay;
    }

    /**
     * The accessor is named isIsCanceled, so bean tools derive the property name isCanceled from
     * it.
     */
    public boolean isIsCanceled() {
        return IsCanceled;
    }

    public void setIsCanceled(boolean isCanceled) {
        IsCanceled = isCanceled;
    }

    public int getMinutes() {
        return Minutes;
    }

    public void setMinutes(int minutes) {
        Minutes = minutes;
    }

    public Long getJobId() {
        return JobId;
    }

    /**
     * As with setCompanyId, passing null throws NullPointerException during unboxing.
     */
    public void setJobId(Long jobId) {
        JobId = jobId;
    }

    public String getPersonName() {
        return PersonName;
    }

    public void setPersonName(String personName) {
        PersonName = personName;
    }

    public String getRealStartTime() {
        return RealStartTime;
    }

    public void setRealStartTime(String realStartTime) {
        RealStartTime = realStartTime;
    }

    public String getRealStopTime() {
        return RealStopTime;
    }

    public void setRealStopTime(String realStopTime) {
        RealStopTime = realStopTime;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getTheme() {
        return Theme;
    }

    public void setTheme(String theme) {
        Theme = theme;
    }

    /*
    视频面试类型
     */
    public Integer getInterViewType() {
        return InterViewType;
    }

    public void setInterViewType(Integer interViewType) {
        InterViewType = interViewType;
    }

    public String getHRName() {
        return HRName;
    }

    public void setHRName(String HRName) {
        this.HRName = HRName;
    }

    public String getHRPosition() {
        return HRPosition;
    }

    public void setHRPosition(String HRPosition) {
        this.HRPosition = HRPosition;
    }

    public Integer getiMsStatus() {
        return iMsStatus;
    }

    public void setiMsStatus(Integer iMsStatus) {
        this.iMsStatus = iMsStatus;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public long getJobResumID() {
        return JobResumID;
    }

    public void setJobResumID(long jobResumID) {
        JobResumID = jobResumID;
    }

    /**
     * Null boxed fields print as null, e.g. Id=null, while primitive ones print their value, such
     * as JobResumID=0 when unset.
     */
    @Override
    public String toString() {
        return "AppointmentInfo{" +
                "Comment='" + Comment + '\'' +
                ", CompanyId=" + CompanyId +
                ", CompanyLogo='" + CompanyLogo + '\'' +
                ", CompanyName='" + CompanyName + '\'' +
                ", Id=" + Id +
                ", HuiYiId=" + HuiYiId +
                ", IntervieweeId=" + IntervieweeId +
                ", JobId=" + JobId +
                ", JobName='" + JobName + '\'' +
                ", PersonName='" + PersonName + '\'' +
                ", PersonPorfilePicture='" + PersonPorfilePicture + '\'' +
                ", CompanyTeamTalkId='" + CompanyTeamTalkId + '\'' +
                ", IntervieweeTeamTalkId='" + IntervieweeTeamTalkId + '\'' +
                ", HRName='" + HRName + '\'' +
                ", HRPosition='" + HRPosition + '\'' +
                ", iMsStatus=" + iMsStatus +
                ", contact_phone='" + contact_phone + '\'' +
                ", Address='" + Address + '\'' +
                ", Sex='" + Sex + '\'' +
                ", JobResumID=" + JobResumID +
                '}';
    }
}
