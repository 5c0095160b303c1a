package com.cynora.yp.bean;

import java.io.Serializable;

/**
 * 提现记录
 */
public class Wthdraw implements Serializable {
    private String CashOutNo;
    private String CashType;
    private String CashOutTime;
    private double CashMoney;

    public String getCashOutNo() {
        return CashOutNo;
    }

    public String getCashType() {
        return CashType;
    }

    public String getCashOutTime() {
        return CashOutTime;
    }

    public double getCashMoney() {
        return CashMoney;
    }
}
