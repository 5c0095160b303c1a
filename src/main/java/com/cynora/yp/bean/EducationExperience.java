/*
 * Holds one education record of a resume as a Serializable bean, with plain getters and setters
 * and a toString over all nine fields. Dates and the education type are kept as Strings, and
 * nothing here parses or checks them.
 */
package com.cynora.yp.bean;

import java.io.Serializable;

public class EducationExperience implements Serializable {
	@Override
	public String toString() {
		return "EducationExperience{" +
				"EducationType='" + EducationType + '\'' +
				", EndTime='" + EndTime + '\'' +
				", Id=" + Id +
				", IsNationalUnified=" + IsNationalUnified +
				", ProfessionalName='" + ProfessionalName + '\'' +
				", Remark='" + Remark + '\'' +
				", ResumeId=" + ResumeId +
				", SchoolName='" + SchoolName + '\'' +
				", StartTime='" + StartTime + '\'' +
				'}';
	}

	/**
	 * EducationType : 2
	 * EndTime : 2014-08-12
	 * Id : 1
	 * IsNationalUnified : false
	 * ProfessionalName : 互联网开发
	 * Remark : 优秀
	 * ResumeId : 1
	 * SchoolName : 清华大学
	 * StartTime : 2013-08-10
	 */

	private String EducationType;
	/**
	 * EndTime and StartTime are plain text; nothing enforces that StartTime comes before EndTime.
	 */
	private String EndTime;
	/**
	 * Id and ResumeId are primitive longs, so an unset value reads as 0. ResumeId links the record
	 * to a resume by value only, with no object reference.
	 */
	private long Id;
	/**
	 * A boxed Boolean has three states: true, false, and null when never set. In the null case, if
	 * (getIsNationalUnified()) throws NullPointerException.
	 */
	private Boolean IsNationalUnified;
	private String ProfessionalName;
	private String Remark;
	private long ResumeId;
	private String SchoolName;
	private String StartTime;

	public String getEducationType() {
		return EducationType;
	}

	public void setEducationType(String EducationType) {
		this.EducationType = EducationType;
	}

	public String getEndTime() {
		return EndTime;
	}

	public void setEndTime(String EndTime) {
		this.EndTime = EndTime;
	}

	public String getStartTime() {
		return StartTime;
	}

	public void setStartTime(String StartTime) {
		this.StartTime = StartTime;
	}

	public String getSchoolName() {
		return SchoolName;
	}

	public void setSchoolName(String SchoolName) {
		this.SchoolName = SchoolName;
	}

	public long getResumeId() {
		return ResumeId;
	}

	public void setResumeId(long ResumeId) {
		this.ResumeId = ResumeId;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String Remark) {
		this.Remark = Remark;
	}

	public String getProfessionalName() {
		return ProfessionalName;
	}

	public void setProfessionalName(String ProfessionalName) {
		this.ProfessionalName = ProfessionalName;
	}

	public Boolean getIsNationalUnified() {
		return IsNationalUnified;
	}

	public void setIsNationalUnified(Boolean IsNationalUnified) {
		this.IsNationalUnified = IsNationalUnified;
	}

	public long getId() {
		return Id;
	}

	public void setId(long Id) {
		this.Id = Id;
	}
}
