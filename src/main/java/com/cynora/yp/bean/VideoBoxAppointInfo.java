/*
 * Holds one appointment entry, of the kind listed in VideoBoxShareInfo's ListAppointInfo. It has a
 * box id, time text, a time-type number, a payment flag, a price and an order id, each behind a
 * plain get/set pair.
 */
package com.cynora.yp.bean;

import java.io.Serializable;

public class VideoBoxAppointInfo implements Serializable{

    private long BoxID;
    private String AppointTime ;
    private int iTimeType ;
    /**
     * IsPay reads false and iTimeType 0 until set. Price is kept as text, so no arithmetic or
     * rounding is applied to it here.
     */
    private boolean IsPay ;
    private String Price ;
    private String OrderID;

    public long getBoxID() {
        return BoxID;
    }

    public void setBoxID(long boxID) {
        BoxID = boxID;
    }

    public String getAppointTime() {
        return AppointTime;
    }

    public void setAppointTime(String appointTime) {
        AppointTime = appointTime;
    }

    public int getiTimeType() {
        return iTimeType;
    }

    public void setiTimeType(int iTimeType) {
        this.iTimeType = iTimeType;
    }

    public boolean isPay() {
        return IsPay;
    }

    public void setIsPay(boolean isPay) {
        IsPay = isPay;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }
}
