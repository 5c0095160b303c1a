/*
 * Holds one company's profile as a Serializable bean with plain getters and setters. Most fields
 * use wrapper types (Integer, Long), so a missing value stays null, while JobCount is a primitive
 * int that defaults to 0. getSizeTypeId alone changes what it returns, turning null into 0. Every
 * other accessor stores or returns its field as is, and the two lists are kept by reference.
 * toString prints every field, with the lists shown through their own toString.
 */
package com.cynora.yp.bean;

import java.io.Serializable;
import java.util.List;

public class CompanyInfo implements Serializable {
	private String Address;
	private String AdvantageContent;
	private String AdvantageTitle;
	private String AppBackground;
	private String BusinessLicensePictureUrl;
	/**
	 * CityId, IsAuthenticated, Role and UserId are wrappers, so a caller that unboxes one (for
	 * example int id = getCityId()) throws NullPointerException when the value was never set.
	 */
	private Integer CityId;
	private String CompanyName;
	private String CompanyShortName;
	private String Contact;
	private String ContactMobile;
	private String ContactPosition;
	private String Email;
	private String HuiYiKey;
	private String ImgInfo;
	private String IndustryIds;
	private String Introduction;
	private Integer IsAuthenticated;
	private String Logo;
	private String Phone;
	private Integer Role;
	private Integer SizeTypeId;
	/**
	 * Tags and ListEmp hold whatever List the setter received, and the getters return that same
	 * instance, so changes a caller makes to the list show up in this object.
	 */
	private List<Tag> Tags;
	private Long UserId;
	private String UserKey;
	private String Username;
	private String VideoUrl;
	private String VideoCoverImg;
	private String WebSite;
	private String Yyzz;
	/**
	 * Primitive, so an absent count reads as 0 and cannot be told apart from a real zero.
	 */
	private int JobCount;
	private Long TeamTalkId;
	/**
	 * A single String, not a list; this class does no splitting of it.
	 */
	private String ListBannelUrl;
	private List<Empolyer> ListEmp;


	/**
	 * Fixed version stamp for Java serialization: a stream written with one value fails to
	 * deserialize into a class carrying another, so changing it makes previously serialized copies
	 * unreadable.
	 */
	private static final long serialVersionUID = 1L;

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public String getAdvantageContent() {
		return AdvantageContent;
	}

	public void setAdvantageContent(String advantageContent) {
		AdvantageContent = advantageContent;
	}

	public String getAdvantageTitle() {
		return AdvantageTitle;
	}

	public void setAdvantageTitle(String advantageTitle) {
		AdvantageTitle = advantageTitle;
	}

	public String getAppBackground() {
		return AppBackground;
	}

	public void setAppBackground(String appBackground) {
		AppBackground = appBackground;
	}

	public Integer getCityId() {
		return CityId;
	}

	public void setCityId(Integer cityId) {
		CityId = cityId;
	}

	public String getCompanyName() {
		return CompanyName;
	}

	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}

	public String getCompanyShortName() {
		return CompanyShortName;
	}

	public void setCompanyShortName(String companyShortName) {
		CompanyShortName = companyShortName;
	}

	public String getContact() {
		return Contact;
	}

	public void setContact(String contact) {
		Contact = contact;
	}

	public String getContactMobile() {
		return ContactMobile;
	}

	public void setContactMobile(String contactMobile) {
		ContactMobile = contactMobile;
	}

	public String getContactPosition() {
		return ContactPosition;
	}

	public void setContactPosition(String contactPosition) {
		ContactPosition = contactPosition;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public String getIntroduction() {
		return Introduction;
	}

	public void setIntroduction(String introduction) {
		Introduction = introduction;
	}

	public Integer getIsAuthenticated() {
		return IsAuthenticated;
	}

	public void setIsAuthenticated(Integer isAuthenticated) {
		IsAuthenticated = isAuthenticated;
	}

	public String getLogo() {
		return Logo;
	}

	public void setLogo(String logo) {
		Logo = logo;
	}

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}

	public Integer getRole() {
		return Role;
	}

	public void setRole(Integer role) {
		Role = role;
	}

	public Integer getSizeTypeId() {
		// Falls back to 0 when SizeTypeId is null, so callers can unbox the result without a null
		// check. For example, a profile with no size type yields 0 and one with 3 yields 3. The
		// field itself, and toString, still show null.
		return SizeTypeId == null ? Integer.valueOf(0) : SizeTypeId;
	}

	public void setSizeTypeId(Integer sizeTypeId) {
		SizeTypeId = sizeTypeId;
	}

	public List<Tag> getTags() {
		return Tags;
	}

	public void setTags(List<Tag> tags) {
		Tags = tags;
	}

	public Long getUserId() {
		return UserId;
	}

	public void setUserId(Long userId) {
		UserId = userId;
	}

	public String getUserKey() {
		return UserKey;
	}

	public void setUserKey(String userKey) {
		UserKey = userKey;
	}

	public String getUsername() {
		return Username;
	}

	public void setUsername(String username) {
		Username = username;
	}

	public String getVideoUrl() {
		return VideoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		VideoUrl = videoUrl;
	}

	public String getWebSite() {
		return WebSite;
	}

	public void setWebSite(String webSite) {
		WebSite = webSite;
	}

	public String getYyzz() {
		return Yyzz;
	}

	public void setYyzz(String yyzz) {
		Yyzz = yyzz;
	}

	public String getVideoCoverImg() {
		return VideoCoverImg;
	}

	public void setVideoCoverImg(String videoCoverImg) {
		VideoCoverImg = videoCoverImg;
	}

	/**
	 * Static, so it reads the class constant and needs no instance.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	/**
	 * IndustryIds is one String; any structure inside it is left to the caller to interpret.
	 */
	public String getIndustryIds() { return IndustryIds; }

	public void setIndustryIds(String industryIds) { IndustryIds = industryIds; }

	public String getImgInfo() { return ImgInfo; }

	public void setImgInfo(String imgInfo) { ImgInfo = imgInfo; }

	public String getBusinessLicensePictureUrl() {	return BusinessLicensePictureUrl; }

	public void setBusinessLicensePictureUrl(String businessLicensePictureUrl) { BusinessLicensePictureUrl = businessLicensePictureUrl; }

	public String getHuiYiKey() {	return HuiYiKey; }

	public void setHuiYiKey(String huiYiKey) { HuiYiKey = huiYiKey; }

	public int getJobCount() {
		return JobCount;
	}

	public void setJobCount(int JobCount) {
		this.JobCount = JobCount;
	}

	public Long getTeamTalkId() {
		return TeamTalkId;
	}

	public void setTeamTalkId(Long teamTalkId) {
		TeamTalkId = teamTalkId;
	}

	public String getListBannelUrl() {
		return ListBannelUrl;
	}

	public void setListBannelUrl(String listBannelUrl) {
		ListBannelUrl = listBannelUrl;
	}

	/**
	 * Returns the stored list itself, or null when setListEmp was never called.
	 */
	public List<Empolyer> getListEmp() {
		return ListEmp;
	}

	public void setListEmp(List<Empolyer> listEmp) {
		ListEmp = listEmp;
	}

	@Override
	public String toString() {
		// Concatenates every field. Null Strings, wrappers and lists appear as the text null, and
		// Tags and ListEmp print through the list's own toString.
		return "CompanyInfo{" +
				"Address='" + Address + '\'' +
				", AdvantageContent='" + AdvantageContent + '\'' +
				", AdvantageTitle='" + AdvantageTitle + '\'' +
				", AppBackground='" + AppBackground + '\'' +
				", BusinessLicensePictureUrl='" + BusinessLicensePictureUrl + '\'' +
				", CityId=" + CityId +
				", CompanyName='" + CompanyName + '\'' +
				", CompanyShortName='" + CompanyShortName + '\'' +
				", Contact='" + Contact + '\'' +
				", ContactMobile='" + ContactMobile + '\'' +
				", ContactPosition='" + ContactPosition + '\'' +
				", Email='" + Email + '\'' +
				", HuiYiKey='" + HuiYiKey + '\'' +
				", ImgInfo='" + ImgInfo + '\'' +
				", IndustryIds='" + IndustryIds + '\'' +
				", Introduction='" + Introduction + '\'' +
				", IsAuthenticated=" + IsAuthenticated +
				", Logo='" + Logo + '\'' +
				", Phone='" + Phone + '\'' +
				", Role=" + Role +
				", SizeTypeId=" + SizeTypeId +
				", Tags=" + Tags +
				", UserId=" + UserId +
				", UserKey='" + UserKey + '\'' +
				", Username='" + Username + '\'' +
				", VideoUrl='" + VideoUrl + '\'' +
				", VideoCoverImg='" + VideoCoverImg + '\'' +
				", WebSite='" + WebSite + '\'' +
				", Yyzz='" + Yyzz + '\'' +
				", JobCount='" + JobCount + '\'' +
				", TeamTalkId='" + TeamTalkId + '\'' +
				", ListBannelUrl='" + ListBannelUrl + '\'' +
				", ListEmp='" + ListEmp + '\'' +
				'}';
	}
}
