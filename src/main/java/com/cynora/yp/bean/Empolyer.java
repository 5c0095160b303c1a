/*
 * Carries one company user's account record as a Serializable bean. Each setter stores its
 * argument unchanged and each getter returns it, with no validation. Some numeric fields are
 * primitives, which read 0 until set. Others are wrappers, which read null until set, so unboxing
 * an unset Number, TeamtalkID or UserID into a primitive throws a NullPointerException.
 */
package com.cynora.yp.bean;

import java.io.Serializable;

public class Empolyer implements Serializable {

	private String AuthorizedActions;
	private String BelongsToRoles;
	private String DepartmentID;
	private String EMail;
	private int Gender;
	private String HeadImg;
	/**
	 * This is a primitive, so an unset ID and an ID of 0 look the same. UserID, by contrast, can
	 * be null.
	 */
	private int ID;
	private String ListJobIds;
	private String Mobile;
	private String Name;
	/**
	 * Number is a wrapper type and may be null; toString then prints Number=null.
	 */
	private Integer Number;
	private String PostionName;
	private String ReceiveNotifyMail;
	private Long TeamtalkID;
	private int Type;
	private Integer UserID;
	/**
	 * This is the only boolean field and it starts false. Its getter is isSelect() and its setter
	 * is setIsSelect.
	 */
	private boolean isSelect;

	public String getAuthorizedActions() {
		return AuthorizedActions;
	}

	/**
	 * The field and the parameter share a name here and in every other setter except setIsSelect.
	 * Without this., the parameter would be assigned to itself and the field would stay unchanged.
	 */
	public void setAuthorizedActions(String AuthorizedActions) {
		this.AuthorizedActions = AuthorizedActions;
	}

	public String getBelongsToRoles() {
		return BelongsToRoles;
	}

	public void setBelongsToRoles(String BelongsToRoles) {
		this.BelongsToRoles = BelongsToRoles;
	}

	public String getDepartmentID() {
		return DepartmentID;
	}

	public void setDepartmentID(String DepartmentID) {
		this.DepartmentID = DepartmentID;
	}

	public String getEMail() {
		return EMail;
	}

	public void setEMail(String EMail) {
		this.EMail = EMail;
	}

	public int getGender() {
		return Gender;
	}

	public void setGender(int Gender) {
		this.Gender = Gender;
	}

	public String getHeadImg() {
		return HeadImg;
	}

	public void setHeadImg(String HeadImg) {
		this.HeadImg = HeadImg;
	}

	public int getID() {
		return ID;
	}

	public void setID(int ID) {
		this.ID = ID;
	}

	public String getListJobIds() {
		return ListJobIds;
	}

	public void setListJobIds(String ListJobIds) {
		this.ListJobIds = ListJobIds;
	}

	public String getMobile() {
		return Mobile;
	}

	public void setMobile(String Mobile) {
		this.Mobile = Mobile;
	}

	public String getName() {
		return Name;
	}

	public void setName(String Name) {
		this.Name = Name;
	}

	public Integer getNumber() {
		return Number;
	}

	public void setNumber(Integer Number) {
		this.Number = Number;
	}

	public String getPostionName() {
		return PostionName;
	}

	public void setPostionName(String PostionName) {
		this.PostionName = PostionName;
	}

	public String getReceiveNotifyMail() {
		return ReceiveNotifyMail;
	}

	public void setReceiveNotifyMail(String ReceiveNotifyMail) {
		this.ReceiveNotifyMail = ReceiveNotifyMail;
	}

	public Long getTeamtalkID() {
		return TeamtalkID;
	}

	public void setTeamtalkID(Long TeamtalkID) {
		this.TeamtalkID = TeamtalkID;
	}

	public int getType() {
		return Type;
	}

	public void setType(int Type) {
		this.Type = Type;
	}

	public Integer getUserID() {
		return UserID;
	}

	public void setUserID(Integer UserID) {
		this.UserID = UserID;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setIsSelect(boolean select) {
		isSelect = select;
	}

	/**
	 * Builds the text by string concatenation, so null String or wrapper fields appear as the word
	 * null. Strings are wrapped in single quotes; numbers and the boolean are not.
	 */
	@Override
	public String toString() {
		return "Empolyer{" +
				"AuthorizedActions='" + AuthorizedActions + '\'' +
				", BelongsToRoles='" + BelongsToRoles + '\'' +
				", DepartmentID='" + DepartmentID + '\'' +
				", EMail='" + EMail + '\'' +
				", Gender=" + Gender +
				", HeadImg='" + HeadImg + '\'' +
				", ID=" + ID +
				", ListJobIds='" + ListJobIds + '\'' +
				", Mobile='" + Mobile + '\'' +
				", Name='" + Name + '\'' +
				", Number=" + Number +
				", PostionName='" + PostionName + '\'' +
				", ReceiveNotifyMail='" + ReceiveNotifyMail + '\'' +
				", TeamtalkID=" + TeamtalkID +
				", Type=" + Type +
				", UserID=" + UserID +
				", isSelect=" + isSelect +
				'}';
	}
}
