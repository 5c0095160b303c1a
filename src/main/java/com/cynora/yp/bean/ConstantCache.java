/*
 * Groups lookup lists of ConstantTreeNode under one object, with one list per category plus an
 * UpdateTime string. Each getter returns the exact list reference the setter stored, so a caller
 * that adds or removes entries changes what every later caller sees. Any category that was never
 * set reads back as null. Nothing checks that the lists are filled or that they match UpdateTime.
 */
package com.cynora.yp.bean;

import java.util.ArrayList;
import java.util.List;

public class ConstantCache {
	private List<ConstantTreeNode> AgeType;

	private List<ConstantTreeNode> CompanySizeType;

	private List<ConstantTreeNode> CompanyType;

	private List<ConstantTreeNode> EducationType;

	/**
	 * IndustryTypeRoot and JobTypeRoot hold only the list the setter received; this class does not
	 * look inside the nodes.
	 */
	private List<ConstantTreeNode> IndustryTypeRoot;

	private List<ConstantTreeNode> JobNature;

	private List<ConstantTreeNode> JobTypeRoot;

	private List<ConstantTreeNode> Province;

	private List<ConstantTreeNode> SalaryType;

	private List<ConstantTreeNode> Sex;

	/**
	 * Stored as a String and never parsed or compared here, so any freshness check on this cache
	 * must interpret it itself.
	 */
	private String UpdateTime;

	private List<ConstantTreeNode> WorkExperienceType;

	private List<ConstantTreeNode> WorkState;

	private List<ConstantTreeNode> BossJobTypeTree;

	private List<ConstantTreeNode> AppointMentType;

	private List<ConstantTreeNode> Accusation;

	/**
	 * The categories from here down are typed ArrayList rather than List. Their setters therefore
	 * accept no other List implementation, such as the one Collections.unmodifiableList returns,
	 * and their getters expose ArrayList-only methods such as ensureCapacity.
	 */
	private ArrayList<ConstantTreeNode> GetConvertionReward;

	private ArrayList<ConstantTreeNode> GetDownloadReward;

	private ArrayList<ConstantTreeNode> GetEmployeeReward;

	private ArrayList<ConstantTreeNode> GetInterViewReward;

	private ArrayList<ConstantTreeNode> GetMyResumeStatus;

	private ArrayList<ConstantTreeNode> GetMyResumeSqsj;

	/**
	 * Returns the stored list itself; it is null if setAgeType has not been called first.
	 */
	public List<ConstantTreeNode> getAgeType() {
		return AgeType;
	}

	/**
	 * Keeps the caller's list by reference, so later changes by that caller also change this
	 * cache.
	 */
	public void setAgeType(List<ConstantTreeNode> ageType) {
		AgeType = ageType;
	}

	public List<ConstantTreeNode> getCompanySizeType() {
		return CompanySizeType;
	}

	public void setCompanySizeType(List<ConstantTreeNode> companySizeType) {
		CompanySizeType = companySizeType;
	}

	public List<ConstantTreeNode> getCompanyType() {
		return CompanyType;
	}

	public void setCompanyType(List<ConstantTreeNode> companyType) {
		CompanyType = companyType;
	}

	public List<ConstantTreeNode> getEducationType() {
		return EducationType;
	}

	public void setEducationType(List<ConstantTreeNode> educationType) {
		EducationType = educationType;
	}

	public List<ConstantTreeNode> getIndustryTypeRoot() {
		return IndustryTypeRoot;
	}

	public void setIndustryTypeRoot(List<ConstantTreeNode> industryTypeRoot) {
		IndustryTypeRoot = industryTypeRoot;
	}

	public List<ConstantTreeNode> getJobNature() {
		return JobNature;
	}

	public void setJobNature(List<ConstantTreeNode> jobNature) {
		JobNature = jobNature;
	}

	public List<ConstantTreeNode> getJobTypeRoot() {
		return JobTypeRoot;
	}

	public void setJobTypeRoot(List<ConstantTreeNode> jobTypeRoot) {
		JobTypeRoot = jobTypeRoot;
	}

	public List<ConstantTreeNode> getProvince() {
		return Province;
	}

	public void setProvince(List<ConstantTreeNode> province) {
		Province = province;
	}

	public List<ConstantTreeNode> getSalaryType() {
		return SalaryType;
	}

	public void setSalaryType(List<ConstantTreeNode> salaryType) {
		SalaryType = salaryType;
	}

	public List<ConstantTreeNode> getSex() {
		return Sex;
	}

	public void setSex(List<ConstantTreeNode> sex) {
		Sex = sex;
	}

	public String getUpdateTime() {
		return UpdateTime;
	}

	/**
	 * Accepts any String, including null or an empty one.
	 */
	public void setUpdateTime(String updateTime) {
		UpdateTime = updateTime;
	}

	public List<ConstantTreeNode> getWorkExperienceType() {
		return WorkExperienceType;
	}

	public void setWorkExperienceType(List<ConstantTreeNode> workExperienceType) {
		WorkExperienceType = workExperienceType;
	}

	public List<ConstantTreeNode> getWorkState() {
		return WorkState;
	}

	public void setWorkState(List<ConstantTreeNode> workState) {
		WorkState = workState;
	}

	public List<ConstantTreeNode> getBossJobTypeTree() {
		return BossJobTypeTree;
	}

	public void setBossJobTypeTree(List<ConstantTreeNode> bossJobTypeTree) {
		BossJobTypeTree = bossJobTypeTree;
	}

	/**
	 * Returns the stored list itself; it is null until setAppointMentType runs.
	 */
	public List<ConstantTreeNode> getAppointMentType() {
		return AppointMentType;
	}

	public void setAppointMentType(List<ConstantTreeNode> appointMentType) {
		AppointMentType = appointMentType;
	}
	public List<ConstantTreeNode> getAccusation() {
		return Accusation;
	}

	public void setAccusation(List<ConstantTreeNode> accusation) {
		Accusation = accusation;
	}

	/**
	 * The doubled Get comes from a field name that already starts with Get, so a JavaBeans tool
	 * sees this property as getConvertionReward.
	 */
	public ArrayList<ConstantTreeNode> getGetConvertionReward() {
		return GetConvertionReward;
	}

	public void setGetConvertionReward(ArrayList<ConstantTreeNode> getConvertionReward) {
		GetConvertionReward = getConvertionReward;
	}

	public ArrayList<ConstantTreeNode> getGetDownloadReward() {
		return GetDownloadReward;
	}

	public void setGetDownloadReward(ArrayList<ConstantTreeNode> getDownloadReward) {
		GetDownloadReward = getDownloadReward;
	}

	public ArrayList<ConstantTreeNode> getGetEmployeeReward() {
		return GetEmployeeReward;
	}

	public void setGetEmployeeReward(ArrayList<ConstantTreeNode> getEmployeeReward) {
		GetEmployeeReward = getEmployeeReward;
	}

	public ArrayList<ConstantTreeNode> getGetInterViewReward() {
		return GetInterViewReward;
	}

	public void setGetInterViewReward(ArrayList<ConstantTreeNode> getInterViewReward) {
		GetInterViewReward = getInterViewReward;
	}

	public ArrayList<ConstantTreeNode> getGetMyResumeStatus() {
		return GetMyResumeStatus;
	}

	public void setGetMyResumeStatus(ArrayList<ConstantTreeNode> getMyResumeStatus) {
		GetMyResumeStatus = getMyResumeStatus;
	}

	/**
	 * Last of the ArrayList-typed categories; like the others, it returns the stored instance.
	 */
	public ArrayList<ConstantTreeNode> getGetMyResumeSqsj() {
		return GetMyResumeSqsj;
	}

	public void setGetMyResumeSqsj(ArrayList<ConstantTreeNode> getMyResumeSqsj) {
		GetMyResumeSqsj = getMyResumeSqsj;
	}
}
