/*
 * Carries the values of one call request as a Serializable bean: job IDs, an expiry day count, a
 * count and a list of IDs, with plain getters, setters and a toString.
 */
package com.cynora.yp.bean;

import java.io.Serializable;

public class CallJJRInfo implements Serializable {

    @Override
    public String toString() {
        return "CallJJRInfo{" +
                "ListJobIDs='" + ListJobIDs + '\'' +
                ", ExprireDay=" + ExprireDay +
                ", JJRNum=" + JJRNum +
                ", ListJJRIds='" + ListJJRIds + '\'' +
                '}';
    }

    /**
     * ListJobIDs : 174899574763524,
     * ExprireDay : 30
     * JJRNum : 10
     * ListJJRIds :
     */
    private String ListJobIDs;
    /**
     * ExprireDay and JJRNum are primitive ints, so unset values read as 0. ListJobIDs and
     * ListJJRIds are single Strings that this class never splits or checks.
     */
    private int ExprireDay;
    private int JJRNum;

    public String getListJobIDs() {
        return ListJobIDs;
    }

    public void setListJobIDs(String listJobIDs) {
        ListJobIDs = listJobIDs;
    }

    public int getExprireDay() {
        return ExprireDay;
    }

    public void setExprireDay(int exprireDay) {
        ExprireDay = exprireDay;
    }

    public int getJJRNum() {
        return JJRNum;
    }

    public void setJJRNum(int JJRNum) {
        this.JJRNum = JJRNum;
    }

    public String getListJJRIds() {
        return ListJJRIds;
    }

    public void setListJJRIds(String listJJRIds) {
        ListJJRIds = listJJRIds;
    }

    private String ListJJRIds;


}
