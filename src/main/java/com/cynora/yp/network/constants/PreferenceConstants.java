/*
 * Key strings for stored flags, login and binding entries, cookies, cached data, sync markers,
 * counts and settings. The literals mix lowercase-with-underscores and camel case, so the literal,
 * not the field name, is what identifies an entry.
 */
package com.cynora.yp.network.constants;

public class PreferenceConstants {
	/**去掉启动页面*/
	public static final String IS_FIRST_IN = "is_first_in";
	
	/*企业版决定是否需要完善用户信息*/
	public static final String IS_EDIT_COMPANYINFO="is_edit_companyinfo";
	
	/*个人版决定是否需要完善用户信息*/
	public static final String IS_EDIT_USERINFO="is_edit_userfo";
	/**
	 * The field above holds "is_edit_userfo", not "is_edit_userinfo", so code that spells out the
	 * longer form will reach a different entry.
	 */
	public static final String LOGIN_USERPHONE = "login_userphone";
	public static final String LOGIN_USERPWD = "login_userpwd";
	public static final String BIND_ZL_NAME = "bind_zl_name";
	public static final String BIND_ZL_PWD = "bind_zl_pwd";
	public static final String BIND_QC_USERNAME = "bind_qc_username";
	public static final String BIND_QC_USERPWD = "bind_qc_userpwd";
	public static final String BIND_QC_VIPNAME = "bind_qc_vipname";
	

	public static final String COOKIE_DATA = "cookie_data";
	
	public static final String USER_INFO = "UserInfo";
	
	/**
	 * The date and data keys differ by one letter, "ConstantCacheDate" versus "ConstantCacheData",
	 * so mixing them up reads the wrong entry.
	 */
	public static final String CONSTANT_CACHE_DATE = "ConstantCacheDate";
	public static final String CONSTANT_CACHE_DATA = "ConstantCacheData";
	public static final String CONSTANT_USER_DATA = "ConstantUserData";
	public static final String CONSTANT_EMPOLYER_DATA = "ConstantEmpolyerData";
	public static final String CONSTANT_RESUMES = "ConstantResumes";
	public static final String CONSTANT_JOBS = "ConstantJobs";
	public static final String CONSTANT_VERSION = "constant_version";

	// 简历 职位 同步
	public static final String ALLRESUME_SYNC = "AllResumeSync";
	public static final String ALLJOBS_SYNC = "AllJobsSync";
	/**
	 * ALLJOBS_LOAD differs from ALLJOBS_SYNC above only in its suffix, and the two are separate
	 * entries.
	 */
	public static final String ALLJOBS_LOAD  ="AllJobsLoad";//同步该标识则数据已经导入
	public static final String ZLJOB_LOADALL  ="zljob_loadall";
	
	// 搜索记录
	public static final String SEARCH_HISTORY = "search_history";
	//供应组
	public static final String SUPIN_TEAMTALKID="SupinTeamtalkID";
	
	// 公聊号登陆标识
	public static final String ISPUBLICLOGIN = "isPublicLogin";

	// 同步地址缓存
	public static final String SYNC_URL = "sync_url";
	
	//已经读取快捷回复内容
	public static final String FAST_REPLY_COMPANY = "fast_reply_company";
	public static final String FAST_REPLY_PERSONAL = "fast_reply_personal";
	
	
	//职位简单数据
	public static final String COMPANY_JOBSIMPLE ="JobSimpleInfo";
	/**
	 * COMPANY_JOBSIMPLE just above holds "JobSimpleInfo", which does not match its field name,
	 * while its neighbours use lowercase keys.
	 */
	public static final String COMPANY_SELECTJOB ="company_selectjob";//选择的职位
	public static final String COMPANY_NOTICENUM="company_notice_count";//通知数量
	public static final String PERSON_NOTICENUM="person_notice_count";//通知数量
	public static final String PERSON_HOPEWORK="person_hopework";
	
	/**
	 * These are two separate cookie keys, and COOKIE_DATA above is a third, distinct entry.
	 */
	public static final String COOKIES_ZL="cookies_zl";//智联cookies
	public static final String COOKIES_QC="cookies_qc";//前程无忧cookies


	
	
	//设置声音
	public static final String SET_NOTICEVOICE = "set_noticevoice";
	//判断是否显示安装图片,设置为该页面不再显示
	public static final String ISSHOWLOAD = "idShowLoad";
	
}
