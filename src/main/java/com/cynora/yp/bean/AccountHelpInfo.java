/*
 * Serializable data holder for one account's profile: identifiers, contact details, role and
 * action strings, and numeric codes, each read and written through a plain getter and setter.
 * Fields keep their capitalised names. A field-name-based mapper such as Gson uses those names as
 * keys by default, so renaming a field changes the key it reads and writes.
 */
package com.cynora.yp.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape. Adding
 * or removing an instance field changes that value, and copies serialized before the change then
 * fail to deserialize with InvalidClassException.
 */
public class AccountHelpInfo implements Serializable {

    private String AuthorizedActions;
    private String BelongsToRoles;
    /**
     * int fields start at 0 when never set, so a 0 from DepartmentID, Gender, ID or Type can mean
     * either a real zero or an unset value.
     */
    private int DepartmentID;
    private String EMail;
    private int Gender;
    private String HeadImg;
    private int ID;
    private String ListJobIds;
    private String Mobile;
    private String Name;
    private String Number;
    /**
     * The spelling PostionName is part of both the field and its accessors, so any mapping by name
     * must use it exactly.
     */
    private String PostionName;
    private String ReceiveNotifyMail;
    private String TeamtalkID;
    private int Type;
    private String UserID;

    public String getAuthorizedActions() {
        return AuthorizedActions;
    }

    /**
     * Setters store the reference as given, with no null check or trimming.
     */
    public void setAuthorizedActions(String authorizedActions) {
        AuthorizedActions = authorizedActions;
    }

    public String getBelongsToRoles() {
        return BelongsToRoles;
    }

    public void setBelongsToRoles(String belongsToRoles) {
        BelongsToRoles = belongsToRoles;
    }

    public int getDepartmentID() {
        return DepartmentID;
    }

    public void setDepartmentID(int departmentID) {
        DepartmentID = departmentID;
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

    public void setGender(int gender) {
        Gender = gender;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public void setHeadImg(String headImg) {
        HeadImg = headImg;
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

    public void setListJobIds(String listJobIds) {
        ListJobIds = listJobIds;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public String getPostionName() {
        return PostionName;
    }

    public void setPostionName(String postionName) {
        PostionName = postionName;
    }

    public String getReceiveNotifyMail() {
        return ReceiveNotifyMail;
    }

    public void setReceiveNotifyMail(String receiveNotifyMail) {
        ReceiveNotifyMail = receiveNotifyMail;
    }

    public String getTeamtalkID() {
        return TeamtalkID;
    }

    public void setTeamtalkID(String teamtalkID) {
        TeamtalkID = teamtalkID;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    /**
     * Null strings print as 'null' inside the quotes, e.g. Name='null', so an unset value cannot
     * be told apart from the literal text null.
     */
    @Override
    public String toString() {
        return "AccountHelpInfo{" +
                "AuthorizedActions='" + AuthorizedActions + '\'' +
                ", BelongsToRoles='" + BelongsToRoles + '\'' +
                ", DepartmentID=" + DepartmentID +
                ", EMail='" + EMail + '\'' +
                ", Gender=" + Gender +
                ", HeadImg='" + HeadImg + '\'' +
                ", ID=" + ID +
                ", ListJobIds='" + ListJobIds + '\'' +
                ", Mobile='" + Mobile + '\'' +
                ", Name='" + Name + '\'' +
                ", Number='" + Number + '\'' +
                ", PostionName='" + PostionName + '\'' +
                ", ReceiveNotifyMail='" + ReceiveNotifyMail + '\'' +
                ", TeamtalkID='" + TeamtalkID + '\'' +
                ", Type=" + Type +
                ", UserID='" + UserID + '\'' +
                '}';
    }
}
