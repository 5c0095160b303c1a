/*
 * Carries the criteria for a job search as a mutable bean whose getters and setters copy single
 * fields, with no checks or defaults. Most fields are boxed values or strings, so null marks a
 * criterion that was not given. IsReward is the only primitive and reads 0 until set. Unlike
 * JobInfo, JobRewardInfo and JobSimpleInfo, this class does not implement Serializable, so Java
 * serialization of it throws NotSerializableException.
 */
package com.cynora.yp.bean;

public class JobSearchKey {
    /**
     * Times are plain strings with no parsing or format check here.
     */
    private String ApplicationTime;
    private Integer CityId;
    /**
     * CompanyId and JobId are Integer here, while JobInfo keeps them as Long. Copying from a
     * JobInfo therefore needs a narrowing step such as intValue(), which silently drops the high
     * bits of ids above Integer.MAX_VALUE.
     */
    private Integer CompanyId;
    private Integer EducationTypeId;
    private String EndTime;
    /**
     * A Boolean with three states; auto-unboxing it into a boolean throws NullPointerException
     * when it was never set.
     */
    private Boolean FuzzyQuery;
    /**
     * IsHotHire and isSetInfo are strings, not booleans, so they hold whatever text the caller
     * sets. JobInfo's isHotHire, by contrast, is a Boolean.
     */
    private String IsHotHire;
    private Integer JobId;
    private String JobIntroduction;
    private String JobName;
    private Integer JobNatureId;
    private Integer JobTypeId;
    private String Keyword;
    private Integer NumberOfPeople;
    private String PublishTime;
    private Integer SalaryTypeId;
    private Integer SexId;
    private String UpdateTime;
    private Integer WorkExperienceTypeId;
    private String HopeCity;
    /**
     * A primitive int, so a key on which setIsReward is never called carries 0, and that cannot be
     * told apart from an explicit 0.
     */
    private int IsReward;
    private String isSetInfo;


    /**
     * Despite the list_ prefix, these three fields each hold one String; nothing here splits or
     * joins them.
     */
    private String list_addessid;
    private String list_jobstatus;
    private String list_source;

    public Integer getCityId() {
        return CityId;
    }

    public void setCityId(Integer cityId) {
        CityId = cityId;
    }

    public Integer getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(Integer companyId) {
        CompanyId = companyId;
    }

    public Integer getEducationTypeId() {
        return EducationTypeId;
    }

    public void setEducationTypeId(Integer educationTypeId) {
        EducationTypeId = educationTypeId;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public Boolean getFuzzyQuery() {
        return FuzzyQuery;
    }

    public void setFuzzyQuery(Boolean fuzzyQuery) {
        FuzzyQuery = fuzzyQuery;
    }

    public Integer getJobId() {
        return JobId;
    }

    public void setJobId(Integer jobId) {
        JobId = jobId;
    }

    public String getJobIntroduction() {
        return JobIntroduction;
    }

    public void setJobIntroduction(String jobIntroduction) {
        JobIntroduction = jobIntroduction;
    }

    public String getJobName() {
        return JobName;
    }

    public void setJobName(String jobName) {
        JobName = jobName;
    }

    public Integer getJobNatureId() {
        return JobNatureId;
    }

    public void setJobNatureId(Integer jobNatureId) {
        JobNatureId = jobNatureId;
    }

    public Integer getJobTypeId() {
        return JobTypeId;
    }

    public void setJobTypeId(Integer jobTypeId) {
        JobTypeId = jobTypeId;
    }

    public String getKeyword() {
        return Keyword;
    }

    public void setKeyword(String keyword) {
        Keyword = keyword;
    }

    public Integer getNumberOfPeople() {
        return NumberOfPeople;
    }

    public void setNumberOfPeople(Integer numberOfPeople) {
        NumberOfPeople = numberOfPeople;
    }

    public String getPublishTime() {
        return PublishTime;
    }

    public void setPublishTime(String publishTime) {
        PublishTime = publishTime;
    }

    public Integer getSalaryTypeId() {
        return SalaryTypeId;
    }

    public void setSalaryTypeId(Integer salaryTypeId) {
        SalaryTypeId = salaryTypeId;
    }

    public Integer getSexId() {
        return SexId;
    }

    public void setSexId(Integer sexId) {
        SexId = sexId;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public Integer getWorkExperienceTypeId() {
        return WorkExperienceTypeId;
    }

    public void setWorkExperienceTypeId(Integer workExperienceTypeId) {
        WorkExperienceTypeId = workExperienceTypeId;
    }


    public String getHopeCity() {
        return HopeCity;
    }

    public void setHopeCity(String hopeCity) {
        HopeCity = hopeCity;
    }

    public int getIsReward() {
        return IsReward;
    }

    public void setIsReward(int isReward) {
        IsReward = isReward;
    }

    public String getApplicationTime() {
        return ApplicationTime;
    }

    public void setApplicationTime(String applicationTime) {
        ApplicationTime = applicationTime;
    }

    public String getIsHotHire() {
        return IsHotHire;
    }

    public void setIsHotHire(String isHotHire) {
        IsHotHire = isHotHire;
    }

    public String getIsSetInfo() {
        return isSetInfo;
    }

    public void setIsSetInfo(String isSetInfo) {
        this.isSetInfo = isSetInfo;
    }

    public String getList_addessid() {
        return list_addessid;
    }

    /**
     * Uses this. because the parameter name equals the field name; the other list_ setters and
     * setIsSetInfo do the same.
     */
    public void setList_addessid(String list_addessid) {
        this.list_addessid = list_addessid;
    }

    public String getList_jobstatus() {
        return list_jobstatus;
    }

    public void setList_jobstatus(String list_jobstatus) {
        this.list_jobstatus = list_jobstatus;
    }

    public String getList_source() {
        return list_source;
    }

    public void setList_source(String list_source) {
        this.list_source = list_source;
    }

    @Override
    public String toString() {
        // Fields do not print in declaration order: isSetInfo and the list_ fields are interleaved
        // among the others. IsReward does not appear in the output.
        return "JobSearchKey{" +
                "ApplicationTime='" + ApplicationTime + '\'' +
                ", CityId=" + CityId +
                ", CompanyId=" + CompanyId +
                ", EducationTypeId=" + EducationTypeId +
                ", EndTime='" + EndTime + '\'' +
                ", FuzzyQuery=" + FuzzyQuery +
                ", IsHotHire='" + IsHotHire + '\'' +
                ", isSetInfo='" + isSetInfo + '\'' +
                ", JobId=" + JobId +
                ", JobIntroduction='" + JobIntroduction + '\'' +
                ", JobName='" + JobName + '\'' +
                ", JobNatureId=" + JobNatureId +
                ", JobTypeId=" + JobTypeId +
                ", Keyword='" + Keyword + '\'' +
                ", list_addessid='" + list_addessid + '\'' +
                ", list_jobstatus='" + list_jobstatus + '\'' +
                ", list_source='" + list_source + '\'' +
                ", NumberOfPeople=" + NumberOfPeople +
                ", PublishTime='" + PublishTime + '\'' +
                ", SalaryTypeId=" + SalaryTypeId +
                ", SexId=" + SexId +
                ", UpdateTime='" + UpdateTime + '\'' +
                ", WorkExperienceTypeId=" + WorkExperienceTypeId +
                ", HopeCity='" + HopeCity + '\'' +
                '}';
    }
}
