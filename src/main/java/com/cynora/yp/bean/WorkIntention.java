package com.cynora.yp.bean;

import java.io.Serializable;

/**
 * 求职意向
 */
public class WorkIntention implements Serializable {
    private int Id;
    private String City;
    private String Industry;
    private int IndustryId;
    private String Position;
    private int PositionId;
    private String ExpectedSalary;
    private boolean isCheck;

    public int getId() {
        return Id;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        this.City = city;
    }

    public String getIndustry() {
        return Industry;
    }

    public void setIndustry(String industry) {
        this.Industry = industry;
    }

    public void setIndustryId(int industryId) {
        this.IndustryId = industryId;
    }

    public String getPosition() {
        return Position;
    }

    public void setPosition(String position) {
        this.Position = position;
    }

    public void setPositionId(int positionId) {
        this.PositionId = positionId;
    }

    public String getExpectedSalary() {
        return ExpectedSalary;
    }

    public void setExpectedSalary(String expectedSalary) {
        this.ExpectedSalary = expectedSalary;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
