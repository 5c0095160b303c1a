/*
 * Holds one job record as a mutable, serializable bean. Every field is private and reached through
 * a getter/setter pair that stores or returns the value exactly as given, with no checks or
 * conversions. Nested objects such as CompanyInfo and JobRewardInfo, and all the lists, are kept
 * by reference. A change made through a returned list or object therefore shows up in this record
 * and in any other holder of the same instance. The only logic is toString, which joins the fields
 * into one line for logging.
 */
package com.cynora.yp.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization walks every non-transient field. Whenever Tags, CompanyInfo,
 * ListInterviewerInfo or RewardInfo is non-null, the objects they hold (and the list classes
 * themselves) must also be serializable, or writing this object throws NotSerializableException.
 */
public class JobInfo implements Serializable {
    /**
     * Boxed ids and type codes start as null, so null means "not set". Unboxing one of them into
     * an int or long, as in arithmetic or a comparison with a primitive, throws
     * NullPointerException.
     */
    private Long JobId;
    private Long CompanyId;
    private Integer JobTypeId;
    private String JobName;
    private Integer SalaryTypeId;
    private Integer WorkExperienceTypeId;
    private Integer EducationTypeId;
    private Integer JobNatureId;
    private Integer CityId;
    private String JobIntroduction;
    private String SkillRequirement;
    /**
     * Times are kept as raw strings; nothing here parses or validates their format.
     */
    private String PublishTime;
    private String UpdateTime;
    private String EndTime;
    private Integer NumberOfPeople;
    private Integer SexId;
    private Integer AgeTypeId;
    /**
     * Starts null, unlike ListInterviewerInfo, so callers must check it before iterating.
     */
    private List<Tag> Tags;
    /**
     * IsConcerned and isDeliverJob are Boolean objects with three states: true, false, and null
     * when never set. Their getters return that null as is.
     */
    private Boolean IsConcerned;
    private Boolean isDeliverJob;
    private String CompanyName;
    private String Logo;
    private Integer IsAuthenticated;
    private Long TeamTalkId;
    private Long DepartmentId;
    private String ZhiLianID;
    private String LaGouID;
    private String LiePinID;
    private String QCWYID;
    private Integer JobStatus;
    /**
     * Primitive counters start at 0, so an unset count cannot be told apart from a real zero.
     */
    private int JobResumCount;//职位待处理简历数
    private String DepartMentName;//部门名
    private String zhilian_id_pos_type;
    /**
     * Starts null and afterwards holds whatever list reference the caller passes in.
     */
    private List<String> syncto;
    private Boolean isHotHire;
    /**
     * CollectionNum, PreviewNum, ResumNum and ShareNum are plain ints with no bounds checks.
     * Setters accept negatives, and incrementing past Integer.MAX_VALUE through get and set wraps
     * to a negative number.
     */
    private int CollectionNum;
    private int PreviewNum;
    private int ResumNum;
    private int ShareNum;
    private CompanyInfo CompanyInfo;
    private String Name;
    private String HrPositionName;
    private Integer SizeTypeId;
    private String VidyoUrl;
    private String CollectionTime;
    private String IntentionTime;
    /**
     * Primitive, so it reads false until set. Its getter is isCheck() and its setter is
     * setIsCheck(boolean).
     */
    private boolean isCheck;
    /**
     * The only field with an initializer: each instance gets its own empty ArrayList, so
     * getListInterviewerInfo returns a non-null list until the setter is given null. The getter
     * hands out this live list, so adding to it changes this record.
     */
    private List<Empolyer> ListInterviewerInfo = new ArrayList<>();
    private String CardExpridTime;
    /**
     * Null until set; toString embeds this object's own toString output.
     */
    private JobRewardInfo RewardInfo;
    /**
     * Primitive flag that defaults to false, read through isInterViewRoom and written through
     * setInterViewRoom.
     */
    private boolean IsInterViewRoom;
    /**
     * Primitive count that defaults to 0; it has no bounds check.
     */
    private int AppointmentMans;

    public boolean isInterViewRoom() {
        return IsInterViewRoom;
    }

    public void setInterViewRoom(boolean interViewRoom) {
        IsInterViewRoom = interViewRoom;
    }

    public Long getJobId() {
        return JobId;
    }

    public void setJobId(Long jobId) {
        JobId = jobId;
    }

    public Long getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(Long companyId) {
        CompanyId = companyId;
    }

    public Integer getJobTypeId() {
        return JobTypeId;
    }

    public void setJobTypeId(Integer jobTypeId) {
        JobTypeId = jobTypeId;
    }

    public String getJobName() {
        return JobName;
    }

    public void setJobName(String jobName) {
        JobName = jobName;
    }

    public Integer getSalaryTypeId() {
        return SalaryTypeId;
    }

    public void setSalaryTypeId(Integer salaryTypeId) {
        SalaryTypeId = salaryTypeId;
    }

    public Integer getWorkExperienceTypeId() {
        return WorkExperienceTypeId;
    }

    public void setWorkExperienceTypeId(Integer workExperienceTypeId) {
        WorkExperienceTypeId = workExperienceTypeId;
    }

    public Integer getEducationTypeId() {
        return EducationTypeId;
    }

    public void setEducationTypeId(Integer educationTypeId) {
        EducationTypeId = educationTypeId;
    }

    public Integer getJobNatureId() {
        return JobNatureId;
    }

    public void setJobNatureId(Integer jobNatureId) {
        JobNatureId = jobNatureId;
    }

    public Integer getCityId() {
        return CityId;
    }

    public void setCityId(Integer cityId) {
        CityId = cityId;
    }

    public String getJobIntroduction() {
        return JobIntroduction;
    }

    public void setJobIntroduction(String jobIntroduction) {
        JobIntroduction = jobIntroduction;
    }

    public String getSkillRequirement() {
        return SkillRequirement;
    }

    public void setSkillRequirement(String skillRequirement) {
        SkillRequirement = skillRequirement;
    }

    public String getPublishTime() {
        return PublishTime;
    }

    public void setPublishTime(String publishTime) {
        PublishTime = publishTime;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public Integer getNumberOfPeople() {
        return NumberOfPeople;
    }

    public void setNumberOfPeople(Integer numberOfPeople) {
        NumberOfPeople = numberOfPeople;
    }

    public Integer getSexId() {
        return SexId;
    }

    public void setSexId(Integer sexId) {
        SexId = sexId;
    }

    public Integer getAgeTypeId() {
        return AgeTypeId;
    }

    public void setAgeTypeId(Integer ageTypeId) {
        AgeTypeId = ageTypeId;
    }

    public List<Tag> getTags() {
        return Tags;
    }

    public void setTags(List<Tag> tags) {
        Tags = tags;
    }

    /**
     * Returns the Boolean itself, so a caller writing if (info.getIsConcerned()) throws
     * NullPointerException when the value was never set.
     */
    public Boolean getIsConcerned() {
        return IsConcerned;
    }

    public void setIsConcerned(Boolean isConcerned) {
        IsConcerned = isConcerned;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }

    public Integer getIsAuthenticated() {
        return IsAuthenticated;
    }

    public void setIsAuthenticated(Integer isAuthenticated) {
        IsAuthenticated = isAuthenticated;
    }

    public Long getTeamTalkId() {
        return TeamTalkId;
    }

    public void setTeamTalkId(Long teamTalkId) {
        TeamTalkId = teamTalkId;
    }

    public Long getDepartmentId() {
        return DepartmentId;
    }

    public void setDepartmentId(Long departmentId) {
        DepartmentId = departmentId;
    }

    public String getZhiLianID() {
        return ZhiLianID;
    }

    public void setZhiLianID(String zhiLianID) {
        ZhiLianID = zhiLianID;
    }

    public String getLaGouID() {
        return LaGouID;
    }

    public void setLaGouID(String laGouID) {
        LaGouID = laGouID;
    }

    public String getLiePinID() {
        return LiePinID;
    }

    public void setLiePinID(String liePinID) {
        LiePinID = liePinID;
    }

    public String getQCWYID() {
        return QCWYID;
    }

    /**
     * The parameter has the same name as the field, so this. is required. Without it the
     * assignment would write the parameter to itself and leave the field unchanged.
     */
    public void setQCWYID(String QCWYID) {
        this.QCWYID = QCWYID;
    }

    public Integer getJobStatus() {
        return JobStatus;
    }

    public void setJobStatus(Integer jobStatus) {
        JobStatus = jobStatus;
    }

    public int getJobResumCount() {
        return JobResumCount;
    }

    public void setJobResumCount(int jobResumCount) {
        JobResumCount = jobResumCount;
    }

    public String getDepartMentName() {
        return DepartMentName;
    }

    public void setDepartMentName(String departMentName) {
        DepartMentName = departMentName;
    }

    public String getZhilian_id_pos_type() {
        return zhilian_id_pos_type;
    }

    /**
     * Same this. rule as setQCWYID, because the parameter shadows the field.
     */
    public void setZhilian_id_pos_type(String zhilian_id_pos_type) {
        this.zhilian_id_pos_type = zhilian_id_pos_type;
    }

    public List<String> getSyncto() {
        return syncto;
    }

    public void setSyncto(List<String> syncto) {
        this.syncto = syncto;
    }

    public Boolean getIsHotHire() {
        return isHotHire;
    }

    public void setIsHotHire(Boolean isHotHire) {
        this.isHotHire = isHotHire;
    }

    public int getCollectionNum() {
        return CollectionNum;
    }

    public void setCollectionNum(int collectionNum) {
        CollectionNum = collectionNum;
    }

    public int getPreviewNum() {
        return PreviewNum;
    }

    public void setPreviewNum(int previewNum) {
        PreviewNum = previewNum;
    }

    public int getResumNum() {
        return ResumNum;
    }

    public void setResumNum(int resumNum) {
        ResumNum = resumNum;
    }

    public int getShareNum() {
        return ShareNum;
    }

    public void setShareNum(int shareNum) {
        ShareNum = shareNum;
    }

    public CompanyInfo getCompanyInfo() {
        return CompanyInfo;
    }

    public void setCompanyInfo(CompanyInfo companyInfo) {
        CompanyInfo = companyInfo;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getHrPositionName() {
        return HrPositionName;
    }

    public void setHrPositionName(String hrPositionName) {
        HrPositionName = hrPositionName;
    }

    public Integer getSizeTypeId() {
        return SizeTypeId;
    }

    public void setSizeTypeId(Integer sizeTypeId) {
        SizeTypeId = sizeTypeId;
    }

    public String getVidyoUrl() {
        return VidyoUrl;
    }

    public void setVidyoUrl(String vidyoUrl) {
        VidyoUrl = vidyoUrl;
    }

    public String getCollectionTime() {
        return CollectionTime;
    }

    public void setCollectionTime(String collectionTime) {
        CollectionTime = collectionTime;
    }

    public String getIntentionTime() {
        return IntentionTime;
    }

    public void setIntentionTime(String intentionTime) {
        IntentionTime = intentionTime;
    }

    public Boolean getIsDeliverJob() {
        return isDeliverJob;
    }

    public void setIsDeliverJob(Boolean deliverJob) {
        isDeliverJob = deliverJob;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public List<Empolyer> getListInterviewerInfo() {
        return ListInterviewerInfo;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list appear
     * here. Passing null replaces the default empty list.
     */
    public void setListInterviewerInfo(List<Empolyer> listInterviewerInfo) {
        ListInterviewerInfo = listInterviewerInfo;
    }

    public String getCardExpridTime() {
        return CardExpridTime;
    }

    public void setCardExpridTime(String cardExpridTime) {
        CardExpridTime = cardExpridTime;
    }

    public JobRewardInfo getRewardInfo() {
        return RewardInfo;
    }

    public void setRewardInfo(JobRewardInfo rewardInfo) {
        RewardInfo = rewardInfo;
    }


    public int getAppointmentMans() {
        return AppointmentMans;
    }

    public void setAppointmentMans(int appointmentMans) {
        AppointmentMans = appointmentMans;
    }

    @Override
    public String toString() {
        // Uses + concatenation, so null fields print as "null" and nested objects and lists print
        // through their own toString. String fields are wrapped in single quotes, and so are
        // isCheck, ListInterviewerInfo and RewardInfo, for example isCheck='false'.
        // IsInterViewRoom and AppointmentMans do not appear in the output.
        return "JobInfo{" +
                "JobId=" + JobId +
                ", CompanyId=" + CompanyId +
                ", JobTypeId=" + JobTypeId +
                ", JobName='" + JobName + '\'' +
                ", SalaryTypeId=" + SalaryTypeId +
                ", WorkExperienceTypeId=" + WorkExperienceTypeId +
                ", EducationTypeId=" + EducationTypeId +
                ", JobNatureId=" + JobNatureId +
                ", CityId=" + CityId +
                ", JobIntroduction='" + JobIntroduction + '\'' +
                ", SkillRequirement='" + SkillRequirement + '\'' +
                ", PublishTime='" + PublishTime + '\'' +
                ", UpdateTime='" + UpdateTime + '\'' +
                ", EndTime='" + EndTime + '\'' +
                ", NumberOfPeople=" + NumberOfPeople +
                ", SexId=" + SexId +
                ", AgeTypeId=" + AgeTypeId +
                ", Tags=" + Tags +
                ", IsConcerned=" + IsConcerned +
                ", isDeliverJob=" + isDeliverJob +
                ", CompanyName='" + CompanyName + '\'' +
                ", Logo='" + Logo + '\'' +
                ", IsAuthenticated=" + IsAuthenticated +
                ", TeamTalkId=" + TeamTalkId +
                ", DepartmentId=" + DepartmentId +
                ", ZhiLianID='" + ZhiLianID + '\'' +
                ", LaGouID='" + LaGouID + '\'' +
                ", LiePinID='" + LiePinID + '\'' +
                ", QCWYID='" + QCWYID + '\'' +
                ", JobStatus=" + JobStatus +
                ", JobResumCount=" + JobResumCount +
                ", DepartMentName='" + DepartMentName + '\'' +
                ", zhilian_id_pos_type='" + zhilian_id_pos_type + '\'' +
                ", syncto=" + syncto +
                ", isHotHire=" + isHotHire +
                ", CollectionNum=" + CollectionNum +
                ", PreviewNum=" + PreviewNum +
                ", ResumNum=" + ResumNum +
                ", ShareNum=" + ShareNum +
                ", CompanyInfo=" + CompanyInfo +
                ", Name='" + Name + '\'' +
                ", HrPositionName='" + HrPositionName + '\'' +
                ", SizeTypeId=" + SizeTypeId +
                ", VidyoUrl='" + VidyoUrl + '\'' +
                ", CollectionTime='" + CollectionTime + '\'' +
                ", IntentionTime='" + IntentionTime + '\'' +
                ", isCheck='" + isCheck + '\'' +
                ", ListInterviewerInfo='" + ListInterviewerInfo + '\'' +
                ", CardExpridTime='" + CardExpridTime + '\'' +
                ", RewardInfo='" + RewardInfo + '\'' +
                '}';
    }
}
