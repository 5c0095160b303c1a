/*
 * Holds a set of app-level values: the Android download address, update status and version, update
 * time and description, and several further settings. Each setter stores its argument unchanged.
 * Unlike the other beans in this package, it does not implement Serializable and has no toString,
 * so printing it gives Object's default text.
 */
package com.cynora.yp.bean;

/**
 * 初始化获取的APP表结构
 */
public class FristConstant {

	private String AndroidDownLoadUrl;
	/**
	 * This is a primitive int, as is IsOpenFistIndexPage. A value that was never set reads 0 and
	 * cannot be told apart from an explicit 0.
	 */
	private int AndroidUpdateStatus;
	private String AndroidVersionNumber;
	private String ConstantUpdateTime;
	private String VertionDescription;
	/**
	 * Kept as a String rather than a boolean or number; this class never parses it.
	 */
	private String RecordIsShow ;
	/**
	 * Integre and CashTaxRate are Integer wrappers, so they can be null and need a null check
	 * before unboxing.
	 */
	private Integer Integre;
	private Integer CashTaxRate;
	private String CompanyXiuUrl;
	private String BoxKey;
	/**
	 * Stored as a float, so decimal amounts such as 0.1 are held only approximately in binary.
	 */
	private float RewardDeposit;
	private int IsOpenFistIndexPage;

	public String getAndroidDownLoadUrl() {
		return AndroidDownLoadUrl;
	}

	public void setAndroidDownLoadUrl(String AndroidDownLoadUrl) {
		this.AndroidDownLoadUrl = AndroidDownLoadUrl;
	}

	public int getAndroidUpdateStatus() {
		return AndroidUpdateStatus;
	}

	public void setAndroidUpdateStatus(int AndroidUpdateStatus) {
		this.AndroidUpdateStatus = AndroidUpdateStatus;
	}

	public String getAndroidVersionNumber() {
		return AndroidVersionNumber;
	}

	public void setAndroidVersionNumber(String AndroidVersionNumber) {
		this.AndroidVersionNumber = AndroidVersionNumber;
	}

	public String getConstantUpdateTime() {
		return ConstantUpdateTime;
	}

	public void setConstantUpdateTime(String ConstantUpdateTime) {
		this.ConstantUpdateTime = ConstantUpdateTime;
	}

	public String getVertionDescription() {
		return VertionDescription;
	}

	public void setVertionDescription(String VertionDescription) {
		this.VertionDescription = VertionDescription;
	}

	public String getRecordIsShow() {
		return RecordIsShow;
	}

	public void setRecordIsShow(String recordIsShow) {
		RecordIsShow = recordIsShow;
	}

	public Integer getIntegre() {
		return Integre;
	}

	public void setIntegre(Integer integre) {
		Integre = integre;
	}

	public Integer getCashTaxRate() {
		return CashTaxRate;
	}

	public void setCashTaxRate(Integer cashTaxRate) {
		CashTaxRate = cashTaxRate;
	}

	public String getCompanyXiuUrl() {
		return CompanyXiuUrl;
	}

	public void setCompanyXiuUrl(String companyXiuUrl) {
		CompanyXiuUrl = companyXiuUrl;
	}

	public String getBoxKey() {
		return BoxKey;
	}

	public void setBoxKey(String boxKey) {
		BoxKey = boxKey;
	}

	public float getRewardDeposit() {
		return RewardDeposit;
	}

	public void setRewardDeposit(float rewardDeposit) {
		RewardDeposit = rewardDeposit;
	}

	public int getIsOpenFistIndexPage() {
		return IsOpenFistIndexPage;
	}

	public void setIsOpenFistIndexPage(int isOpenFistIndexPage) {
		IsOpenFistIndexPage = isOpenFistIndexPage;
	}
}
