package com.cynora.yp.module.sync.bean;

/**
 * 同步请求结果
 */
public class ResponseData {
    //HTTP状态码
    private int Code;
    //响应中的Set-Cookie
    private Cookies Cookie;
    //响应内容
    private String Data;
    //重定向地址
    private String Location;
    //图片数据
    private byte[] Bit;

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public Cookies getCookie() {
        return Cookie;
    }

    public void setCookie(Cookies cookie) {
        Cookie = cookie;
    }

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public byte[] getBit() {
        return Bit;
    }

    public void setBit(byte[] bit) {
        Bit = bit;
    }
}
