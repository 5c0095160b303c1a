/*
 * Holds four String settings, ListReg, TiShi, Vertion and WcfPath, each with a getter and setter.
 * A toString prints each value in single quotes. The class is Serializable and does nothing beyond
 * storing what callers set.
 */
package com.cynora.yp.bean;

import java.io.Serializable;

public class RequestAddress implements Serializable {
    private String ListReg;
    private String TiShi; // 提示
    private String Vertion; // 版本号
    private String WcfPath; // Wcf地址

    public String getListReg() {
        return ListReg;
    }

    public void setListReg(String listReg) {
        ListReg = listReg;
    }

    public String getTiShi() {
        return TiShi;
    }

    public void setTiShi(String tiShi) {
        TiShi = tiShi;
    }

    public String getVertion() {
        return Vertion;
    }

    public void setVertion(String vertion) {
        Vertion = vertion;
    }

    public String getWcfPath() {
        return WcfPath;
    }

    public void setWcfPath(String wcfPath) {
        WcfPath = wcfPath;
    }

    /**
     * For a fresh instance this returns RequestAddress{ListReg='null', TiShi='null',
     * Vertion='null', WcfPath='null'}.
     */
    @Override
    public String toString() {
        return "RequestAddress{" +
                "ListReg='" + ListReg + '\'' +
                ", TiShi='" + TiShi + '\'' +
                ", Vertion='" + Vertion + '\'' +
                ", WcfPath='" + WcfPath + '\'' +
                '}';
    }
}
