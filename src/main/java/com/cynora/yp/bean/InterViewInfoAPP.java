/*
 * Holds the details of one interview as a Serializable bean: address, contacts, dates and times,
 * interviewer lists, job and person identifiers, notification text and a summary. Every accessor
 * stores or returns its field unchanged. Times and interviewer lists stay as single strings, and
 * nothing here parses, splits or checks them. Field names mix lower-case, capitalized and
 * underscored forms, and each accessor copies its field's spelling, as in getContact_phone and
 * getInterviewer_listmail.
 */
package com.cynora.yp.bean;

import java.io.Serializable;

public class InterViewInfoAPP implements Serializable {
	private String address;
	/**
	 * This is a primitive long, as are the other IDs in this class, so each reads 0 until set. The
	 * Empolyer bean, by contrast, keeps its TeamtalkID as a nullable Long.
	 */
	private long CompanyTeamTalkID;

	private String contact;
	private String contact_phone;
	private String contactList;

	/**
	 * fromdata, fromtime and StartTime are plain text, so their format is whatever the caller
	 * supplies.
	 */
	private String fromdata;
	private String fromtime;
	/**
	 * This is one String, not a collection, like the name and phone fields that follow; this class
	 * never splits it into entries.
	 */
	private String interviewer_listmail;
	/// <summary>
	/// 面试官集合名字
	/// </summary>
	/// <value>The interviewer_listname.</value>
	private String interviewer_listname;
	/// <summary>
	/// 面试官集合电话
	/// </summary>
	/// <value>The interviewer_listphone.</value>
	private String interviewer_listphone;
	private long InterviewInfoID;
	/// <summary>
	/// 面试类型
	/// </summary>
	/// <value>The type of the inter view.</value>
	private int InterViewType;
	private long jobId;
	private String JobName;
	private long JobResumID;
	private String listfile;
	private String mb_name;
	private String notify_text; //   面试通知文字描述
	/**
	 * PersonID and PersonTeamTalkID are separate longs, and nothing here links them or keeps them
	 * consistent.
	 */
	private long PersonID;
	private String PersonPorfilePicture;

	private long PersonTeamTalkID;
	private String Realname;
	/**
	 * Stored as a String rather than a boolean; the class keeps whatever text it is given.
	 */
	private String sendsms;
	private String StartTime;
	/**
	 * Like the other String fields, this one is null until its setter is called.
	 */
	private String summary;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public long getCompanyTeamTalkID() {
		return CompanyTeamTalkID;
	}

	/**
	 * The parameter starts lower-case and the field is capitalized, so the plain assignment
	 * reaches the field without this. Setters whose parameter matches the field name exactly use
	 * this. instead.
	 */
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

	public long getInterviewInfoID() {
		return InterviewInfoID;
	}

	public void setInterviewInfoID(long interviewInfoID) {
		InterviewInfoID = interviewInfoID;
	}

	public int getInterViewType() {
		return InterViewType;
	}

	public void setInterViewType(int interViewType) {
		InterViewType = interViewType;
	}

	public long getJobId() {
		return jobId;
	}

	public void setJobId(long jobId) {
		this.jobId = jobId;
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
}
