/*
 * Holds one person's profile, job preferences, contact details, media links and recommendation
 * details as private fields, each with a getter and setter. A toString joins most of these fields
 * into one line. Nothing is validated or derived: dates and times such as Birthday and UpdateTime
 * are plain Strings in whatever format the caller set. Wrapper types (Long, Integer, Boolean) sit
 * beside primitives, so only the wrapper fields can report null, while the primitives start at 0
 * or false.
 */
package com.cynora.yp.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PersonInfo implements Serializable {

    /**
     * Because this id is fixed at 1L, it stays the same when fields are added or removed. Java
     * serialization then reads a stream whose fields differ, leaving the missing ones at their
     * defaults instead of throwing InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String BeginWorkTime;
    private String Birthday;
    private String CollectionTime;
    private String CurrentWorkState;
    private String EducationalLevel;
    private String Email;
    /**
     * This is a Long, so an absent value is null. JobID and JobResumeID are primitive long and
     * read 0 when unset, which leaves 0 as their only marker for no value.
     */
    private Long ExternalResumeId;
    private String HopeIndustry;
    /**
     * HopeIndustryId and the HopeIndustry text are set separately, and nothing here keeps them in
     * agreement.
     */
    private long HopeIndustryId;
    private String HopeSalary;
    private String HopeWorkCity;
    private String HopeWorkPosition;
    private String HuKou;
    private String IntentionTime;
    private String Introduction;
    /**
     * This is stored as an int rather than a boolean, so it can hold any number, and it reads 0
     * until set.
     */
    private int IsAuthenticated;
    /**
     * This Boolean wrapper has three states: null, true and false. Writing if
     * (p.getIsCollection()) throws NullPointerException while the value is null.
     */
    private Boolean IsCollection;
    private long JobID;
    private long JobResumeID;
    private String LastPosition;
    private String LastWork;
    private String Name;
    /**
     * Phone is a String, so leading zeros and symbols are kept exactly as given.
     */
    private String Phone;
    private String PosionName;
    private String PresentCity;
    private String PresentCityDetail;
    private String ProfilePicture;
    private String ResumeUrl;
    private int Role;
    private String Sex;
    /**
     * This is an Integer and stays null until set, unlike the int fields Role and Status, which
     * start at 0.
     */
    private Integer SourceType;
    private int Status;
    /**
     * This is null until setTags is called. The getter returns the stored list itself, so any
     * change a caller makes to it is seen by this object.
     */
    private List<Tag> Tags;
    private Long TeamTalkId;
    private String UpdateTime;
    private long UserId;
    private String VideoUrl;
    private String VideoCoverImg;
    /**
     * The value is kept as a String, so no numeric parsing or rounding happens here.
     */
    private String RecommendMoney; // 推荐金额

    private int CompanyOperationType;
    private String Attachment;
    private String InterviewVideoUrl;
    /**
     * This is the only instance field with an initializer, so a fresh object returns an empty,
     * modifiable ArrayList rather than null. setListInterviewerInfo replaces the reference and can
     * set it to null, and the getter hands back that same list object.
     */
    private List<Empolyer> ListInterviewerInfo = new ArrayList<Empolyer>();

    private String CardExpridTime;

    private String RecommendName;
    /**
     * RecommendPepleID and RecommendTeamtalkID are primitive long and read 0 when no
     * recommendation data has been set.
     */
    private long RecommendPepleID;
    private long RecommendTeamtalkID;
    private String RecommendTime;
    /**
     * IsView and IsSelect both read false until their setters are called.
     */
    private boolean IsView;
    private boolean IsSelect;

    /**
     * This is the one field with a lowercase name, and its setter needs this.idsString because the
     * parameter has the same name.
     */
    private String idsString;

    /**
     * These accessors appear before the RecommendFaceImg declaration below, which Java allows
     * because method bodies may refer to any field of the class regardless of order.
     */
    public String getRecommendFaceImg() {
        return RecommendFaceImg;
    }

    public void setRecommendFaceImg(String recommendFaceImg) {
        RecommendFaceImg = recommendFaceImg;
    }

    private String RecommendFaceImg;

    /**
     * Role is returned exactly as stored, and no set of allowed values is enforced here.
     */
    public int getRole() {
        return Role;
    }

    public void setRole(int role) {
        Role = role;
    }

    /**
     * This method is static, so it is called on the class, and it returns the constant 1L declared
     * above.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getBeginWorkTime() {
        return BeginWorkTime;
    }

    public void setBeginWorkTime(String beginWorkTime) {
        BeginWorkTime = beginWorkTime;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public String getCollectionTime() {
        return CollectionTime;
    }

    public void setCollectionTime(String collectionTime) {
        CollectionTime = collectionTime;
    }

    public String getCurrentWorkState() {
        return CurrentWorkState;
    }

    public void setCurrentWorkState(String currentWorkState) {
        CurrentWorkState = currentWorkState;
    }

    public String getEducationalLevel() {
        return EducationalLevel;
    }

    public void setEducationalLevel(String educationalLevel) {
        EducationalLevel = educationalLevel;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public Long getExternalResumeId() {
        return ExternalResumeId;
    }

    public void setExternalResumeId(Long externalResumeId) {
        ExternalResumeId = externalResumeId;
    }

    public String getHopeIndustry() {
        return HopeIndustry;
    }

    public void setHopeIndustry(String hopeIndustry) {
        HopeIndustry = hopeIndustry;
    }

    public String getHopeSalary() {
        return HopeSalary;
    }

    public void setHopeSalary(String hopeSalary) {
        HopeSalary = hopeSalary;
    }

    public String getHopeWorkCity() {
        return HopeWorkCity;
    }

    public void setHopeWorkCity(String hopeWorkCity) {
        HopeWorkCity = hopeWorkCity;
    }

    public String getHopeWorkPosition() {
        return HopeWorkPosition;
    }

    public void setHopeWorkPosition(String hopeWorkPosition) {
        HopeWorkPosition = hopeWorkPosition;
    }

    public String getHuKou() {
        return HuKou;
    }

    public void setHuKou(String huKou) {
        HuKou = huKou;
    }

    public String getIntentionTime() {
        return IntentionTime;
    }

    public void setIntentionTime(String intentionTime) {
        IntentionTime = intentionTime;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public void setIntroduction(String introduction) {
        Introduction = introduction;
    }

    public int getIsAuthenticated() {
        return IsAuthenticated;
    }

    public void setIsAuthenticated(int isAuthenticated) {
        IsAuthenticated = isAuthenticated;
    }

    public Boolean getIsCollection() {
        return IsCollection;
    }

    /**
     * Accepts null, which returns the field to its unset state.
     */
    public void setIsCollection(Boolean isCollection) {
        IsCollection = isCollection;
    }

    public long getJobID() {
        return JobID;
    }

    public void setJobID(long jobID) {
        JobID = jobID;
    }

    public long getJobResumeID() {
        return JobResumeID;
    }

    public void setJobResumeID(long jobResumeID) {
        JobResumeID = jobResumeID;
    }

    public String getLastPosition() {
        return LastPosition;
    }

    public void setLastPosition(String lastPostion) {
        LastPosition = lastPostion;
    }

    public String getLastWork() {
        return LastWork;
    }

    public void setLastWork(String lastWork) {
        LastWork = lastWork;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getPosionName() {
        return PosionName;
    }

    public void setPosionName(String posionName) {
        PosionName = posionName;
    }

    public String getPresentCity() {
        return PresentCity;
    }

    public void setPresentCity(String presentCity) {
        PresentCity = presentCity;
    }

    public String getPresentCityDetail() {
        return PresentCityDetail;
    }

    public void setPresentCityDetail(String presentCityDetail) {
        PresentCityDetail = presentCityDetail;
    }

    public String getProfilePicture() {
        return ProfilePicture;
    }

    public void setProfilePicture(String profilePicture) {
        ProfilePicture = profilePicture;
    }

    public String getResumeUrl() {
        return ResumeUrl;
    }

    public void setResumeUrl(String resumeUrl) {
        ResumeUrl = resumeUrl;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public Integer getSourceType() {
        return SourceType;
    }

    public void setSourceType(Integer sourceType) {
        SourceType = sourceType;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public List<Tag> getTags() {
        return Tags;
    }

    public void setTags(List<Tag> tags) {
        Tags = tags;
    }

    public Long getTeamTalkId() {
        return TeamTalkId;
    }

    /**
     * TeamTalkId is a Long, so null is accepted here, while RecommendTeamtalkID is a primitive
     * long and cannot hold null.
     */
    public void setTeamTalkId(Long teamTalkId) {
        TeamTalkId = teamTalkId;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        VideoUrl = videoUrl;
    }

    public String getVideoCoverImg() {
        return VideoCoverImg;
    }

    public void setVideoCoverImg(String videoCoverImg) {
        VideoCoverImg = videoCoverImg;
    }

    public long getHopeIndustryId() {
        return HopeIndustryId;
    }

    public void setHopeIndustryId(long hopeIndustryId) {
        HopeIndustryId = hopeIndustryId;
    }

    public int getCompanyOperationType() {
        return CompanyOperationType;
    }

    public void setCompanyOperationType(int companyOperationType) {
        CompanyOperationType = companyOperationType;
    }

    public String getAttachment() {
        return Attachment;
    }

    public void setAttachment(String attachment) {
        Attachment = attachment;
    }

    public String getInterviewVideoUrl() {
        return InterviewVideoUrl;
    }

    public void setInterviewVideoUrl(String interviewVideoUrl) {
        InterviewVideoUrl = interviewVideoUrl;
    }

    public List<Empolyer> getListInterviewerInfo() {
        return ListInterviewerInfo;
    }

    public void setListInterviewerInfo(List<Empolyer> listInterviewerInfo) {
        ListInterviewerInfo = listInterviewerInfo;
    }

    public String getCardExpridTime() {
        return CardExpridTime;
    }

    public void setCardExpridTime(String cardExpridTime) {
        CardExpridTime = cardExpridTime;
    }

    public String getRecommendName() {
        return RecommendName;
    }

    public void setRecommendName(String recommendName) {
        RecommendName = recommendName;
    }

    public long getRecommendPepleID() {
        return RecommendPepleID;
    }

    public void setRecommendPepleID(long recommendPepleID) {
        RecommendPepleID = recommendPepleID;
    }

    public long getRecommendTeamtalkID() {
        return RecommendTeamtalkID;
    }

    public void setRecommendTeamtalkID(long recommendTeamtalkID) {
        RecommendTeamtalkID = recommendTeamtalkID;
    }

    public String getRecommendTime() {
        return RecommendTime;
    }

    public void setRecommendTime(String recommendTime) {
        RecommendTime = recommendTime;
    }

    public boolean isView() {
        return IsView;
    }

    public void setIsView(boolean isView) {
        IsView = isView;
    }

    public boolean isSelect() {
        return IsSelect;
    }

    public void setIsSelect(boolean isSelect) {
        IsSelect = isSelect;
    }

    public String getIdsString() {
        return idsString;
    }

    public void setIdsString(String idsString) {
        this.idsString = idsString;
    }

    public String getRecommendMoney() {
        return RecommendMoney;
    }

    public void setRecommendMoney(String recommendMoney) {
        RecommendMoney = recommendMoney;
    }

    /**
     * Builds one line in which String fields are wrapped in single quotes, so an unset name prints
     * Name='null', while numbers and wrappers appear bare, such as JobID=0 or SourceType=null.
     * Tags and ListInterviewerInfo print through List.toString and each element's own toString, so
     * a new object shows ListInterviewerInfo='[]'. CompanyOperationType, Attachment,
     * RecommendName, RecommendPepleID, RecommendTeamtalkID, RecommendTime, IsView, IsSelect and
     * RecommendFaceImg are left out of the output.
     */
    @Override
    public String toString() {
        // Each '\'' char literal appends a closing single quote after a String value.
        return "PersonInfo{" +
                "BeginWorkTime='" + BeginWorkTime + '\'' +
                ", Birthday='" + Birthday + '\'' +
                ", CollectionTime='" + CollectionTime + '\'' +
                ", CurrentWorkState='" + CurrentWorkState + '\'' +
                ", EducationalLevel='" + EducationalLevel + '\'' +
                ", Email='" + Email + '\'' +
                ", ExternalResumeId=" + ExternalResumeId +
                ", HopeIndustry='" + HopeIndustry + '\'' +
                ", HopeIndustryId=" + HopeIndustryId +
                ", HopeSalary='" + HopeSalary + '\'' +
                ", HopeWorkCity='" + HopeWorkCity + '\'' +
                ", HopeWorkPosition='" + HopeWorkPosition + '\'' +
                ", HuKou='" + HuKou + '\'' +
                ", IntentionTime='" + IntentionTime + '\'' +
                ", Introduction='" + Introduction + '\'' +
                ", IsAuthenticated=" + IsAuthenticated +
                ", IsCollection=" + IsCollection +
                ", JobID=" + JobID +
                ", JobResumeID=" + JobResumeID +
                ", LastPosition='" + LastPosition + '\'' +
                ", LastWork='" + LastWork + '\'' +
                ", Name='" + Name + '\'' +
                ", Phone='" + Phone + '\'' +
                ", PosionName='" + PosionName + '\'' +
                ", PresentCity='" + PresentCity + '\'' +
                ", PresentCityDetail='" + PresentCityDetail + '\'' +
                ", ProfilePicture='" + ProfilePicture + '\'' +
                ", ResumeUrl='" + ResumeUrl + '\'' +
                ", Role=" + Role +
                ", Sex='" + Sex + '\'' +
                ", SourceType=" + SourceType +
                ", Status=" + Status +
                ", Tags=" + Tags +
                ", TeamTalkId=" + TeamTalkId +
                ", UpdateTime='" + UpdateTime + '\'' +
                ", UserId=" + UserId +
                ", VideoUrl='" + VideoUrl + '\'' +
                ", VideoCoverImg='" + VideoCoverImg + '\'' +
                ", InterviewVideoUrl='" + InterviewVideoUrl + '\'' +
                ", ListInterviewerInfo='" + ListInterviewerInfo + '\'' +
                ", CardExpridTime='" + CardExpridTime + '\'' +
                ", idsString='" + idsString + '\'' +
                ", RecommendMoney='" + RecommendMoney + '\'' +
                '}';
    }
}
