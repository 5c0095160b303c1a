/*
 * Holds one record of names, phone values, a time, an address, a status and ids as private fields,
 * each with one getter and one setter and no other logic. Nothing is checked or derived, so each
 * value reads back exactly as last set. The String fields start as null, and the int and long
 * fields start as 0.
 */
package com.cynora.yp.bean;

public class MsInfo {

	private String MsgName;
	private String MsgPhone;
	private String MsTime;
	private String MsAddress;
	/**
	 * The getter getiStatus keeps the lowercase i, so JavaBeans introspection names this property
	 * iStatus rather than status.
	 */
	private int iStatus;
	private String Remark;
	private long UserId;
	private String Msz_Name;
	/**
	 * This is a long, unlike the String MsgPhone, so leading zeros or a plus sign cannot be kept,
	 * and an unset value reads 0.
	 */
	private long Msz_Phone;
	private long JobID;
	private String HeadImg;
	private String PositionName;
	public String getMsgName() {
		return MsgName;
	}
	public void setMsgName(String msgName) {
		MsgName = msgName;
	}
	public String getMsgPhone() {
		return MsgPhone;
	}
	public void setMsgPhone(String msgPhone) {
		MsgPhone = msgPhone;
	}
	public String getMsTime() {
		return MsTime;
	}
	public void setMsTime(String msTime) {
		MsTime = msTime;
	}
	public String getMsAddress() {
		return MsAddress;
	}
	public void setMsAddress(String msAddress) {
		MsAddress = msAddress;
	}
	public int getiStatus() {
		return iStatus;
	}
	public void setiStatus(int iStatus) {
		this.iStatus = iStatus;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	public long getUserId() {
		return UserId;
	}
	public void setUserId(long userId) {
		UserId = userId;
	}
	public String getMsz_Name() {
		return Msz_Name;
	}
	public void setMsz_Name(String msz_Name) {
		Msz_Name = msz_Name;
	}
	public long getMsz_Phone() {
		return Msz_Phone;
	}
	public void setMsz_Phone(long msz_Phone) {
		Msz_Phone = msz_Phone;
	}
	public long getJobID() {
		return JobID;
	}
	public void setJobID(long jobID) {
		JobID = jobID;
	}
	public String getHeadImg() {
		return HeadImg;
	}
	public void setHeadImg(String headImg) {
		HeadImg = headImg;
	}
	public String getPositionName() {
		return PositionName;
	}
	public void setPositionName(String positionName) {
		PositionName = positionName;
	}
	
}
