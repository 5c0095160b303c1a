/*
 * Stores the attributes of one task entry as boxed values with plain get/set pairs and a one-line
 * toString. The attributes are expiry hours, a target value, an id, an image, an introduction, a
 * card count, a role, a title and an integral. It is Serializable and performs no checks or
 * conversion.
 */
package com.cynora.yp.bean;

import java.io.Serializable;

public class ScoreTask implements Serializable{

    /**
     * Every numeric field is a boxed Integer, so each stays null until set. Reading one into an
     * int unboxes it and throws NullPointerException when the value is null.
     */
    private Integer ExpiryHour;
    private Integer GoToWhere;
    private Integer Id;
    private String ImgUrl ;
    private String Introducation ;
    private Integer NeedCardNum;
    private Integer RoleId;
    private String Title;
    private Integer integral;


    public Integer getExpiryHour() {
        return ExpiryHour;
    }

    public void setExpiryHour(Integer expiryHour) {
        ExpiryHour = expiryHour;
    }

    public Integer getGoToWhere() {
        return GoToWhere;
    }

    public void setGoToWhere(Integer goToWhere) {
        GoToWhere = goToWhere;
    }

    public Integer getId() {
        return Id;
    }

    public void setId(Integer id) {
        Id = id;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getIntroducation() {
        return Introducation;
    }

    public void setIntroducation(String introducation) {
        Introducation = introducation;
    }

    public Integer getNeedCardNum() {
        return NeedCardNum;
    }

    public void setNeedCardNum(Integer needCardNum) {
        NeedCardNum = needCardNum;
    }

    public Integer getRoleId() {
        return RoleId;
    }

    public void setRoleId(Integer roleId) {
        RoleId = roleId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public Integer getIntegral() {
        return integral;
    }

    public void setIntegral(Integer integral) {
        this.integral = integral;
    }

    @Override
    public String toString() {
        // String fields are quoted and Integer fields are not. An unset Title therefore prints as
        // 'null', and an unset ExpiryHour as plain null.
        return "ScoreTask{" +
                "ExpiryHour=" + ExpiryHour +
                ", GoToWhere=" + GoToWhere +
                ", Id=" + Id +
                ", ImgUrl='" + ImgUrl + '\'' +
                ", Introducation='" + Introducation + '\'' +
                ", NeedCardNum=" + NeedCardNum +
                ", RoleId=" + RoleId +
                ", Title='" + Title + '\'' +
                ", integral=" + integral +
                '}';
    }
}
