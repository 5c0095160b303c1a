/*
 * Plain, non-Serializable holder of order parameters: an id, a pay type, a money string, a balance
 * flag and a key, each exposed through a getter and setter.
 */
package com.cynora.yp.bean;

public class AddOrderInfo {

    private String Pid;
    /**
     * PayType is boxed, so it stays null until set, while IsBalanceUsed is a primitive and starts
     * false.
     */
    private Integer PayType;
    private String Money;
    private boolean IsBalanceUsed;
    private String BoxKey;

    public String getPid() {
        return Pid;
    }

    public void setPid(String pid) {
        Pid = pid;
    }

    public Integer getPayType() {
        return PayType;
    }

    public void setPayType(Integer payType) {
        PayType = payType;
    }

    public String getMoney() {
        return Money;
    }

    public void setMoney(String money) {
        Money = money;
    }

    public boolean isBalanceUsed() {
        return IsBalanceUsed;
    }

    public void setBalanceUsed(boolean balanceUsed) {
        IsBalanceUsed = balanceUsed;
    }

    public String getBoxKey() {
        return BoxKey;
    }

    public void setBoxKey(String boxKey) {
        BoxKey = boxKey;
    }
}
