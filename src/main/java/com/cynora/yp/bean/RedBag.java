package com.cynora.yp.bean;

import java.io.Serializable;

/**
 * 红包，以IM自定义消息（ext为redBag）收发
 */
public class RedBag implements Serializable {
    private String Name;
    private String Avatar;
    private String Money;
    private String Remark;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        this.Avatar = avatar;
    }

    public String getMoney() {
        return Money;
    }

    public void setMoney(String money) {
        this.Money = money;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        this.Remark = remark;
    }
}
