package com.cynora.yp.bean;

import java.io.Serializable;

/**
 * 绑定的邮箱
 */
public class Mail implements Serializable {
    private int Id;
    private String AccountName;
    private String Password;

    public int getId() {
        return Id;
    }

    public String getAccountName() {
        return AccountName;
    }

    public String getPassword() {
        return Password;
    }
}
