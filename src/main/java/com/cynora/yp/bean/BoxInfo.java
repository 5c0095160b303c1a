/*
 * Holds one box record as plain mutable state: each field has a getter and setter that store or
 * return the value unchanged, and toString prints them all. Nothing validates or links the fields,
 * so the order of setter calls does not change the result.
 */
package com.cynora.yp.bean;

public class BoxInfo {

    /**
     * CompanyID : 73357850630210
     * BoxID : 172300002820620
     * TeamTalkID : 72070182625284
     * BoxImg : ~/default.png
     */

    private long CompanyID;
    /**
     * The IDs are primitive longs, so an unset ID reads back as 0 rather than null, while the
     * String fields read back as null.
     */
    private long BoxID;
    private String LoginKey;
    private String BoxName;
    private long TeamTalkID;
    private String BoxImg;
    private String EmpNo;

    public long getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(long CompanyID) {
        this.CompanyID = CompanyID;
    }

    public long getBoxID() {
        return BoxID;
    }

    public void setBoxID(long BoxID) {
        this.BoxID = BoxID;
    }

    public String getLoginKey() {
        return LoginKey;
    }

    public void setLoginKey(String LoginKey) {
        this.LoginKey = LoginKey;
    }

    public String getBoxName() {
        return BoxName;
    }

    public void setBoxName(String BoxName) {
        this.BoxName = BoxName;
    }

    public long getTeamTalkID() {
        return TeamTalkID;
    }

    public void setTeamTalkID(long TeamTalkID) {
        this.TeamTalkID = TeamTalkID;
    }

    public String getBoxImg() {
        return BoxImg;
    }

    public void setBoxImg(String BoxImg) {
        this.BoxImg = BoxImg;
    }

    public String getEmpNo() {
        return EmpNo;
    }

    public void setEmpNo(String m_EmpNo) {
        this.EmpNo = m_EmpNo;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not, so an unset LoginKey
        // prints as LoginKey='null' while an unset BoxID prints as BoxID=0.
        return "BoxInfo{" +
                "CompanyID=" + CompanyID +
                ", BoxID=" + BoxID +
                ", LoginKey='" + LoginKey + '\'' +
                ", BoxName='" + BoxName + '\'' +
                ", TeamTalkID=" + TeamTalkID +
                ", BoxImg='" + BoxImg + '\'' +
                ", EmpNo='" + EmpNo + '\'' +
                '}';
    }
}
