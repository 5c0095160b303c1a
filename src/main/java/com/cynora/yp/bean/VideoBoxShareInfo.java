/*
 * Describes one shared box with its id, name, location ids, address, phone, description, per-price
 * text, sharing flag, image and update time, plus a list of VideoBoxAppointInfo entries. Fields
 * are read and replaced through plain get/set pairs with no validation. The appointment list is
 * stored and returned as the same reference the caller passed, so edits made to it after
 * setListAppointInfo show up through getListAppointInfo.
 */
package com.cynora.yp.bean;

import java.io.Serializable;
import java.util.List;

public class VideoBoxShareInfo implements Serializable{
    private long BoxID;
    private String Name ;
    /**
     * ProvinceID and CityID are int and read 0 when unset. This class does not check that the city
     * belongs to the province.
     */
    private int ProvinceID;
    private int CityID ;
    private String AddressInfo ;
    private String Phone ;
    private String BoxDes ;
    /**
     * PerPrice is text, like VideoBoxAppointInfo's Price, and neither class parses it into a
     * number.
     */
    private String PerPrice ;
    /**
     * IsShar is a primitive boolean that reads false until set; its accessors are isShar and
     * setIsShar.
     */
    private boolean IsShar ;
    private String HeadImg ;
    private String UpdateTime ;
    private List<VideoBoxAppointInfo> ListAppointInfo ;
    /**
     * TeamTalkID is a String here, whereas Reserve holds CompanyTeamTalkID and PersonTeamTalkID as
     * long. Moving a value between them needs an explicit conversion, which fails on non-numeric
     * text.
     */
    private String TeamTalkID ;

    public long getBoxID() {
        return BoxID;
    }

    public void setBoxID(long boxID) {
        BoxID = boxID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getProvinceID() {
        return ProvinceID;
    }

    public void setProvinceID(int provinceID) {
        ProvinceID = provinceID;
    }

    public int getCityID() {
        return CityID;
    }

    public void setCityID(int cityID) {
        CityID = cityID;
    }

    public String getAddressInfo() {
        return AddressInfo;
    }

    public void setAddressInfo(String addressInfo) {
        AddressInfo = addressInfo;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getBoxDes() {
        return BoxDes;
    }

    public void setBoxDes(String boxDes) {
        BoxDes = boxDes;
    }

    public String getPerPrice() {
        return PerPrice;
    }

    public void setPerPrice(String perPrice) {
        PerPrice = perPrice;
    }

    public boolean isShar() {
        return IsShar;
    }

    public void setIsShar(boolean isShar) {
        IsShar = isShar;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public void setHeadImg(String headImg) {
        HeadImg = headImg;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public List<VideoBoxAppointInfo> getListAppointInfo() {
        return ListAppointInfo;
    }

    public void setListAppointInfo(List<VideoBoxAppointInfo> listAppointInfo) {
        ListAppointInfo = listAppointInfo;
    }

    public String getTeamTalkID() {
        return TeamTalkID;
    }

    public void setTeamTalkID(String teamTalkID) {
        TeamTalkID = teamTalkID;
    }
}
