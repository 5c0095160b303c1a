package com.cynora.yp.bean;

import java.util.List;

/**
 * 人才列表的外层：Data为人才列表
 */
public class PersonInfoBean {
    private List<PersonInfo> Data;

    public List<PersonInfo> getData() {
        return Data;
    }
}
