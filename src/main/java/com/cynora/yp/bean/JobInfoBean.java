package com.cynora.yp.bean;

import java.util.List;

/**
 * 职位列表的外层：Data为职位列表
 */
public class JobInfoBean {
    private List<JobInfo> Data;

    public List<JobInfo> getData() {
        return Data;
    }
}
