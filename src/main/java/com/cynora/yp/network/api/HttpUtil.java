/*
 * Holds fixed resource addresses and builds request and share URLs by joining strings.
 * GetAbsoluteUrl joins a base address with an API's path for HttpRequest. The share methods append
 * an ID to a fixed page address.
 */
package com.cynora.yp.network.api;

public class HttpUtil {
	public static String PIC_LOGO = "http://file.jobsite.example/images/icon108.png";
	public static String PIC_YUNMM = "http://file.jobsite.example/images/mishu.png";
	public static String PIC_SYSTEM = "http://file.jobsite.example/images/tongzhi.png";
	public static String PERSON_NOTICE = "http://www.jobsite.example/MobileHelp/Index?iType=1";
    public static String COMPANY_NOTICE = "http://www.jobsite.example/MobileHelp/Index?iType=2";
    public static String COMPANY_BANNER = "http://file.jobsite.example/bannel_qiye_@2x.png";


	public static String GetAbsoluteUrl(API urlApi) {
		// When the yp.service.url system property is set, it replaces the default base. Nothing is
		// inserted between the base and the path, so the base must end in "/" as the default does.
		return System.getProperty("yp.service.url", "http://wcf.jobsite.example/YHService.svc/") + urlApi.getUrl();
	}
	/**
	 * 求职者分享简历
	 */
    public static String shareResumeUrl(String resumeIDString, String userkey) {
        // Arguments are appended as given, without encoding, and a null argument becomes the text
        // "null".
        return "http://www.jobsite.example/ResumeManagement/ShareResume?resumeIDString=" + resumeIDString+ "&userkey=" + userkey;
    }
    /**
     * HR分享职位信息
     */
    public static String sharePositionUrl(String JobID) {
        return "http://www.jobsite.example/PositionManagement/ShareJobInfo?jobIDString=" + JobID ;
    }
    /**
     * HR分享公司所有职位信息
     */
    public static String shareCompanyUrl(String CompanyID) {
        return "http://www.jobsite.example/PositionManagement/ShareCompanyJobInfo?companyIDString=" + CompanyID ;
    }
}
