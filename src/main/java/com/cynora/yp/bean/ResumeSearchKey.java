/*
 * Carries a set of resume search filters as mutable fields with direct get/set pairs, and does no
 * validation or conversion. Text filters are held as Strings, while type, status and identifier
 * filters are int or long primitives. The class is not Serializable.
 */
package com.cynora.yp.bean;

public class ResumeSearchKey {

    /**
     * Age, HopeSalary, ResumeUpdateTime and the other String filters are raw text. Any range or
     * format inside them is left to whoever fills and reads the key.
     */
    private String Age ;
    private String StrKey ;
    /**
     * The int and long filters default to 0 when never set. A fresh key therefore reports 0 for
     * WorkExperienceType, JobId, SourceType, RecommonedCompanId, Status and iResumeUpdateTimeType,
     * and code reading it cannot tell 0 from unset.
     */
    private int WorkExperienceType ;
    private String CurrentStatu ;
    private String EducationType ;
    private String HopeSalary ;
    private long JobId ;
    private String ResumeUpdateTime ;
    private int SourceType ;
    private String ExpectedCity ;
    private long RecommonedCompanId ;
    private int Status ;
    /**
     * iResumeUpdateTimeType is an int stored independently of the String ResumeUpdateTime; this
     * class keeps no link or consistency check between the two.
     */
    private int iResumeUpdateTimeType ;
    private String Sex ;
    private String WorkIndustry ;

    public String getAge() {
        return Age;
    }

    public void setAge(String age) {
        Age = age;
    }

    public String getStrKey() {
        return StrKey;
    }

    public void setStrKey(String strKey) {
        StrKey = strKey;
    }

    public int getWorkExperienceType() {
        return WorkExperienceType;
    }

    public void setWorkExperienceType(int workExperienceType) {
        WorkExperienceType = workExperienceType;
    }

    public String getCurrentStatu() {
        return CurrentStatu;
    }

    public void setCurrentStatu(String currentStatu) {
        CurrentStatu = currentStatu;
    }

    public String getEducationType() {
        return EducationType;
    }

    public void setEducationType(String educationType) {
        EducationType = educationType;
    }

    public String getHopeSalary() {
        return HopeSalary;
    }

    public void setHopeSalary(String hopeSalary) {
        HopeSalary = hopeSalary;
    }

    public long getJobId() {
        return JobId;
    }

    public void setJobId(long jobId) {
        JobId = jobId;
    }

    public String getResumeUpdateTime() {
        return ResumeUpdateTime;
    }

    public void setResumeUpdateTime(String resumeUpdateTime) {
        ResumeUpdateTime = resumeUpdateTime;
    }

    public int getSourceType() {
        return SourceType;
    }

    public void setSourceType(int sourceType) {
        SourceType = sourceType;
    }

    public String getExpectedCity() {
        return ExpectedCity;
    }

    public void setExpectedCity(String expectedCity) {
        ExpectedCity = expectedCity;
    }

    public long getRecommonedCompanId() {
        return RecommonedCompanId;
    }

    public void setRecommonedCompanId(long recommonedCompanId) {
        RecommonedCompanId = recommonedCompanId;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    /**
     * The accessor names keep the field's lowercase i, giving getiResumeUpdateTimeType and
     * setiResumeUpdateTimeType. Renaming the field does not rename these methods that callers use.
     */
    public int getiResumeUpdateTimeType() {
        return iResumeUpdateTimeType;
    }

    public void setiResumeUpdateTimeType(int iResumeUpdateTimeType) {
        this.iResumeUpdateTimeType = iResumeUpdateTimeType;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getWorkIndustry() {
        return WorkIndustry;
    }

    public void setWorkIndustry(String workIndustry) {
        WorkIndustry = workIndustry;
    }
}
