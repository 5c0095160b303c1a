package com.cynora.yp.bean;

import java.io.Serializable;

/**
 * IM用户的简要信息
 */
public class SimpleUser implements Serializable {
    private long UserId;
    private String UserName;
    private String ProfileImg;
    private String TeamTalkID;
    private String Companyname;
    private boolean isCheck;

    public long getUserId() {
        return UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public String getProfileImg() {
        return ProfileImg;
    }

    public String getTeamTalkID() {
        return TeamTalkID;
    }

    public String getCompanyname() {
        return Companyname;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
