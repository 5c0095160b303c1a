/*
 * A serializable pair of person id and job id, each with a plain getter and setter, and a toString
 * that prints both.
 */
package com.cynora.yp.bean;

import java.io.Serializable;

public class RecorderBean implements Serializable {
    private int PersonId;
    private int JobId;

    public int getPersonId() {
        return PersonId;
    }

    public void setPersonId(int personId) {
        PersonId = personId;
    }

    public int getJobId() {
        return JobId;
    }

    public void setJobId(int jobId) {
        JobId = jobId;
    }

    @Override
    public String toString() {
        // For a person id of 3 and a job id of 7 this gives RecorderBean{PersonId=3, JobId=7}.
        return "RecorderBean{" +
                "PersonId=" + PersonId +
                ", JobId=" + JobId +
                '}';
    }
}
