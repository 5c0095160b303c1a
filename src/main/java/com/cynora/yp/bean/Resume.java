/*
 * Groups the data of one resume: identity, name, URL and time text, a PersonInfo object, and four
 * lists of experience, intention and project entries. Accessors read and replace each field
 * directly. Setters store the caller's list reference as given, and getters return that same
 * reference, so a change made through either side is visible in the object. Instances are
 * Serializable, and toString prints every field, including the nested object and the lists, on one
 * line.
 */
package com.cynora.yp.bean;

import java.io.Serializable;
import java.util.List;

public class Resume implements Serializable {
    /**
     * CreateTime and UpdateTime are plain text; no date parsing or comparison happens here.
     */
    private String CreateTime ;
    private List<EducationExperience> EducationExperiences;
    /**
     * Id and UserId are boxed Long, so both are null when absent; unboxing either into a long then
     * throws NullPointerException.
     */
    private Long Id;
    /**
     * IsConcerned is a primitive boolean and reads false when never set. IsDefault below is a
     * Boolean that stays null until set, so callers unboxing getIsDefault must handle null.
     */
    private boolean IsConcerned;
    private Boolean IsDefault;
    private String Name ;
    private PersonInfo PersonInfo;
    private List<Resume_ProjectExperience> Resume_ProjectExperience;
    private String ResumUrl ;
    private String UpdateTime ;
    private Long UserId;
    private List<WorkExperience> WorkExperiences;
    private List<WorkIntention> WorkIntention;

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public List<EducationExperience> getEducationExperiences() {
        return EducationExperiences;
    }

    public void setEducationExperiences(List<EducationExperience> educationExperiences) {
        EducationExperiences = educationExperiences;
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public boolean isConcerned() {
        return IsConcerned;
    }

    public void setIsConcerned(boolean isConcerned) {
        IsConcerned = isConcerned;
    }

    public Boolean getIsDefault() {
        return IsDefault;
    }

    public void setIsDefault(Boolean isDefault) {
        IsDefault = isDefault;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public PersonInfo getPersonInfo() {
        return PersonInfo;
    }

    public void setPersonInfo(PersonInfo personInfo) {
        PersonInfo = personInfo;
    }

    public List<Resume_ProjectExperience> getResume_ProjectExperience() {
        return Resume_ProjectExperience;
    }

    public void setResume_ProjectExperience(List<Resume_ProjectExperience> resume_ProjectExperience) {
        Resume_ProjectExperience = resume_ProjectExperience;
    }

    public String getResumUrl() {
        return ResumUrl;
    }

    public void setResumUrl(String resumUrl) {
        ResumUrl = resumUrl;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public Long getUserId() {
        return UserId;
    }

    public void setUserId(Long userId) {
        UserId = userId;
    }

    public List<WorkExperience> getWorkExperiences() {
        return WorkExperiences;
    }

    public void setWorkExperiences(List<WorkExperience> workExperiences) {
        WorkExperiences = workExperiences;
    }

    public List<WorkIntention> getWorkIntention() {
        return WorkIntention;
    }

    public void setWorkIntention(List<WorkIntention> workIntention) {
        WorkIntention = workIntention;
    }

    @Override
    public String toString() {
        // The nested PersonInfo and the lists are appended through string concatenation, which
        // calls their toString. A List prints its elements' toString inside brackets, so a null
        // field prints as null and an empty list as [].
        return "Resume{" +
                "CreateTime='" + CreateTime + '\'' +
                ", EducationExperiences=" + EducationExperiences +
                ", Id=" + Id +
                ", IsConcerned=" + IsConcerned +
                ", IsDefault=" + IsDefault +
                ", Name='" + Name + '\'' +
                ", PersonInfo=" + PersonInfo +
                ", Resume_ProjectExperience=" + Resume_ProjectExperience +
                ", ResumUrl='" + ResumUrl + '\'' +
                ", UpdateTime='" + UpdateTime + '\'' +
                ", UserId=" + UserId +
                ", WorkExperiences=" + WorkExperiences +
                ", WorkIntention=" + WorkIntention +
                '}';
    }
}
