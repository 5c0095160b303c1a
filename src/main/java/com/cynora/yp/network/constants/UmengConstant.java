/*
 * Fixed event name strings, lowercase with underscores. Two fields carry an UMENG_ prefix in the
 * name but not in the value: UMENG_SHARE, for example, is just "share".
 */
package com.cynora.yp.network.constants;

public class UmengConstant {
	public static final String ENTER_MAIN = "enter_main";
	public static final String ENTER_JOB_DETAIL = "enter_job_detail";
	public static final String ENTER_RESUME_DETAIL = "enter_resume_detail";
	public static final String COMMIT_AUTH_COMPANY = "commit_auth_company";
	public static final String UMENG_REGIST_USER = "regist_user";

	public static final String ENTER_CHATVIEW = "enter_chatview";
	public static final String UMENG_SHARE = "share";
	
	public static final String VIDEO_INTERVIEW = "video_interview";
	public static final String CLICK_VIDEO = "click_video_interview";//点击视频面试

}
