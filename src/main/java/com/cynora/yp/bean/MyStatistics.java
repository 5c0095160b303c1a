/*
 * Holds a set of independent counters plus two optional values, each behind one getter and one
 * setter, with no arithmetic between them. The counters are primitive int and start at 0.
 * GoToWhere and InfoDegree are Integer and start as null, so only for those two can a caller tell
 * an unset value from zero.
 */
package com.cynora.yp.bean;

public class MyStatistics {

	private int Booking;
	private int BrowseCount;
	private int CollectionCount;
	private int Delivery;
	private int NewsCount;
	private int ShareCount;
	
	/**
	 * The Resume counters are separate fields: setting ResumeBrowseCount does not touch
	 * BrowseCount, and the same holds for the share and collection pairs.
	 */
	private int ResumeBrowseCount;
	private int ResumeShareCount;
	private int ResumeCollectionCount;
	
	private int GTCount;
	/**
	 * This is an Integer rather than an int, so when it is null, unboxing it into an int throws
	 * NullPointerException.
	 */
	private Integer GoToWhere;//去哪里
	private Integer InfoDegree;
	
	public int getBooking() {
		return Booking;
	}
	public void setBooking(int booking) {
		Booking = booking;
	}
	public int getBrowseCount() {
		return BrowseCount;
	}
	public void setBrowseCount(int browseCount) {
		BrowseCount = browseCount;
	}
	public int getCollectionCount() {
		return CollectionCount;
	}
	public void setCollectionCount(int collectionCount) {
		CollectionCount = collectionCount;
	}
	public int getDelivery() {
		return Delivery;
	}
	public void setDelivery(int delivery) {
		Delivery = delivery;
	}
	public int getNewsCount() {
		return NewsCount;
	}
	public void setNewsCount(int newsCount) {
		NewsCount = newsCount;
	}
	public int getShareCount() {
		return ShareCount;
	}
	public void setShareCount(int shareCount) {
		ShareCount = shareCount;
	}
	public int getResumeBrowseCount() {
		return ResumeBrowseCount;
	}
	public void setResumeBrowseCount(int resumeBrowseCount) {
		ResumeBrowseCount = resumeBrowseCount;
	}
	public int getResumeShareCount() {
		return ResumeShareCount;
	}
	public void setResumeShareCount(int resumeShareCount) {
		ResumeShareCount = resumeShareCount;
	}
	public int getResumeCollectionCount() {
		return ResumeCollectionCount;
	}
	public void setResumeCollectionCount(int resumeCollectionCount) {
		ResumeCollectionCount = resumeCollectionCount;
	}
	/**
	 * Because GTCount begins with two capitals, JavaBeans introspection keeps the property name
	 * GTCount unchanged.
	 */
	public int getGTCount() {
		return GTCount;
	}
	public void setGTCount(int gTCount) {
		GTCount = gTCount;
	}
	public Integer getGoToWhere() {
		return GoToWhere;
	}
	public void setGoToWhere(Integer goToWhere) {
		GoToWhere = goToWhere;
	}
	public Integer getInfoDegree() {
		return InfoDegree;
	}
	public void setInfoDegree(Integer infoDegree) {
		InfoDegree = infoDegree;
	}
	
}
