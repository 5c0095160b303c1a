package com.cynora.yp.bean;

/**
 * 登录、切换角色返回的用户信息（Gson按字段名解析）；Role：1个人，2企业，64雇主
 */
public class UserInfo {
    private String UserKey;
    private int Role;
    private String TeamTalkId;
    private long UserId;
    private String Phone;
    private String Password;

    public String getUserKey() {
        return UserKey;
    }

    public int getRole() {
        return Role;
    }

    public String getTeamTalkId() {
        return TeamTalkId;
    }

    public long getUserId() {
        return UserId;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPassword(String password) {
        this.Password = password;
    }
}
