/*
 * Holds a flat set of job, company, person, contact, interviewer, timing and notification fields
 * as plain mutable properties. Each private field has a matching get/set pair that reads or
 * overwrites it directly. The pairs do no validation or conversion, and the only defaults are
 * Java's own: 0 for the long and int fields, null for the Strings. The class is Serializable with
 * a fixed serialVersionUID, and toString renders every field into one line for logging.
 */
package com.cynora.yp.bean;

import java.io.Serializable;

public class Reserve implements Serializable {
    /**
     * Fixed at 1L so serialized instances keep matching this class while it stays 1. Changing it
     * makes previously serialized Reserve objects fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The numeric identifiers JobId, CompanyTeamTalkID, JobResumID, PersonID and PersonTeamTalkID
     * are primitive long. They read 0 when never set, so code reading them cannot tell 0 from an
     * unset value.
     */
    private long JobId;
    private String Address ;
    private long CompanyTeamTalkID ;
    /**
     * contact and contact_phone are free text; no format check is applied when they are set.
     */
    private String contact ;
    private String contact_phone ;
    /**
     * contactList and the three interviewer_list fields each hold a single String. Nothing here
     * splits them into entries, so any separator format is left to whoever fills and reads them.
     */
    private String contactList ;
    /**
     * fromdata, fromtime and StartTime are kept as raw text. No date parsing or ordering check
     * happens in this class, so a malformed or reversed time is stored as given.
     */
    private String fromdata ;
    private String fromtime ;
    private String interviewer_listmail ;
    private String interviewer_listname ;
    private String interviewer_listphone ;
    /**
     * InterviewInfoID and InterViewType are int, not long like the other identifiers. A value
     * above Integer.MAX_VALUE (2147483647) cannot be stored in them.
     */
    private int InterviewInfoID ;
    private int InterViewType ;
    private String JobName ;
    private long JobResumID ;
    private String listfile ;
    /**
     * mb_name, notify_text and summary are plain text, stored and printed exactly as given.
     */
    private String mb_name ;
    private String notify_text ;
    private long PersonID ;
    private String PersonPorfilePicture ;
    private long PersonTeamTalkID ;
    private String Realname ;
    /**
     * sendsms is a String rather than a boolean, so its accepted values are whatever the producer
     * writes; this class does not interpret it.
     */
    private String sendsms ;
    private String StartTime ;
    private String summary ;
    private String CandidatePhone ;

    /**
     * Static accessor that returns the constant 1L; it reads no instance state.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public long getJobId() {
        return JobId;
    }

    public void setJobId(long jobId) {
        JobId = jobId;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public long getCompanyTeamTalkID() {
        return CompanyTeamTalkID;
    }

    public void setCompanyTeamTalkID(long companyTeamTalkID) {
        CompanyTeamTalkID = companyTeamTalkID;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public String getContactList() {
        return contactList;
    }

    public void setContactList(String contactList) {
        this.contactList = contactList;
    }

    public String getFromdata() {
        return fromdata;
    }

    public void setFromdata(String fromdata) {
        this.fromdata = fromdata;
    }

    public String getFromtime() {
        return fromtime;
    }

    public void setFromtime(String fromtime) {
        this.fromtime = fromtime;
    }

    public String getInterviewer_listmail() {
        return interviewer_listmail;
    }

    public void setInterviewer_listmail(String interviewer_listmail) {
        this.interviewer_listmail = interviewer_listmail;
    }

    public String getInterviewer_listname() {
        return interviewer_listname;
    }

    public void setInterviewer_listname(String interviewer_listname) {
        this.interviewer_listname = interviewer_listname;
    }

    public String getInterviewer_listphone() {
        return interviewer_listphone;
    }

    public void setInterviewer_listphone(String interviewer_listphone) {
        this.interviewer_listphone = interviewer_listphone;
    }

    public int getInterViewType() {
        return InterViewType;
    }

    public void setInterViewType(int interViewType) {
        InterViewType = interViewType;
    }

    public String getJobName() {
        return JobName;
    }

    public void setJobName(String jobName) {
        JobName = jobName;
    }

    public long getJobResumID() {
        return JobResumID;
    }

    public void setJobResumID(long jobResumID) {
        JobResumID = jobResumID;
    }

    public String getListfile() {
        return listfile;
    }

    public void setListfile(String listfile) {
        this.listfile = listfile;
    }

    public String getMb_name() {
        return mb_name;
    }

    public void setMb_name(String mb_name) {
        this.mb_name = mb_name;
    }

    public String getNotify_text() {
        return notify_text;
    }

    public void setNotify_text(String notify_text) {
        this.notify_text = notify_text;
    }

    public long getPersonID() {
        return PersonID;
    }

    public void setPersonID(long personID) {
        PersonID = personID;
    }

    public String getPersonPorfilePicture() {
        return PersonPorfilePicture;
    }

    public void setPersonPorfilePicture(String personPorfilePicture) {
        PersonPorfilePicture = personPorfilePicture;
    }

    public long getPersonTeamTalkID() {
        return PersonTeamTalkID;
    }

    public void setPersonTeamTalkID(long personTeamTalkID) {
        PersonTeamTalkID = personTeamTalkID;
    }

    public String getRealname() {
        return Realname;
    }

    public void setRealname(String realname) {
        Realname = realname;
    }

    public String getSendsms() {
        return sendsms;
    }

    public void setSendsms(String sendsms) {
        this.sendsms = sendsms;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getCandidatePhone() {
        return CandidatePhone;
    }

    public void setCandidatePhone(String candidatePhone) {
        CandidatePhone = candidatePhone;
    }

    public int getInterviewInfoID() {
        return InterviewInfoID;
    }

    public void setInterviewInfoID(int interviewInfoID) {
        InterviewInfoID = interviewInfoID;
    }

    @Override
    public String toString() {
        // Builds one line with the fields in a fixed order that differs from declaration order:
        // Address comes first, and JobId appears mid-way under the label JobID. String fields are
        // wrapped in single quotes and numbers are not, so an unset String prints as 'null' while
        // an unset number prints as 0. A new field shows up here only if it is added to this
        // concatenation by hand.
        return "Reserve{" +
                "Address='" + Address + '\'' +
                ", CompanyTeamTalkID=" + CompanyTeamTalkID +
                ", contact='" + contact + '\'' +
                ", contact_phone='" + contact_phone + '\'' +
                ", contactList='" + contactList + '\'' +
                ", fromdata='" + fromdata + '\'' +
                ", fromtime='" + fromtime + '\'' +
                ", interviewer_listmail='" + interviewer_listmail + '\'' +
                ", interviewer_listname='" + interviewer_listname + '\'' +
                ", interviewer_listphone='" + interviewer_listphone + '\'' +
                ", InterviewInfoID=" + InterviewInfoID +
                ", InterViewType=" + InterViewType +
                ", JobID=" + JobId +
                ", JobName='" + JobName + '\'' +
                ", JobResumID=" + JobResumID +
                ", listfile='" + listfile + '\'' +
                ", mb_name='" + mb_name + '\'' +
                ", notify_text='" + notify_text + '\'' +
                ", PersonID=" + PersonID +
                ", PersonPorfilePicture='" + PersonPorfilePicture + '\'' +
                ", PersonTeamTalkID=" + PersonTeamTalkID +
                ", Realname='" + Realname + '\'' +
                ", sendsms='" + sendsms + '\'' +
                ", StartTime='" + StartTime + '\'' +
                ", summary='" + summary + '\'' +
                ", CandidatePhone='" + CandidatePhone + '\'' +
                '}';
    }
}
