/*
 * Serializable bean holding one chat contact's display data: icon, job id and name, messaging id,
 * user id, name, a list of Empolyer entries and two flags. ConstantUserCache stores lists of these
 * objects as JSON with Gson, which by default uses the field names as they stand here, so renaming
 * a field changes the stored keys.
 */
package com.cynora.yp.module.im.bean;

import com.cynora.yp.bean.Empolyer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MessageUserInfo implements Serializable{
    private String Icon;
    private long JobID;
    private String JobName;
    private String TeamTalkId;
    private long UserId;
    private String Name;
    /**
     * Starts as an empty list for objects made with new, but the setter stores whatever list it is
     * given, so the field can still become null or share a list with the caller.
     */
    private List<Empolyer> ListInterviewerInfo = new ArrayList<Empolyer>();
    private boolean IsJJR;
    private boolean isBox;//是否云聘号
    
	public String getIcon() {
		return Icon;
	}
	public void setIcon(String icon) {
		Icon = icon;
	}
	public long getJobID() {
		return JobID;
	}
	public void setJobID(long jobID) {
		JobID = jobID;
	}
	public String getJobName() {
		return JobName;
	}
	public void setJobName(String jobName) {
		JobName = jobName;
	}
	public String getTeamTalkId() {
		return TeamTalkId;
	}
	public void setTeamTalkId(String teamTalkId) {
		TeamTalkId = teamTalkId;
	}
	public long getUserId() {
		return UserId;
	}
	public void setUserId(long userId) {
		UserId = userId;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
    
	public List<Empolyer> getListInterviewerInfo() {
		return ListInterviewerInfo;
	}
	public void setListInterviewerInfo(List<Empolyer> listInterviewerInfo) {
		ListInterviewerInfo = listInterviewerInfo;
	}
	public boolean isJJR() {
		return IsJJR;
	}
	public void setIsJJR(boolean isJJR) {
		IsJJR = isJJR;
	}
	public boolean isBox() {
		return isBox;
	}
	public void setIsBox(boolean isBox) {
		this.isBox = isBox;
	}
	
	/**
	 * Prints every field, with the interviewer list shown through its own toString.
	 */
	@Override
	public String toString() {
		return "MessageUserInfo{" +
				"Icon='" + Icon + '\'' +
				", JobID=" + JobID +
				", JobName='" + JobName + '\'' +
				", Name='" + Name + '\'' +
				", TeamTalkId='" + TeamTalkId + '\'' +
				", UserId=" + UserId +
				", ListInterviewerInfo=" + ListInterviewerInfo +
				", IsJJR=" + IsJJR +
				", isBox=" + isBox +
				'}';
	}

}
