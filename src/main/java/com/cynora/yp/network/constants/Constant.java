/*
 * Holds shared values in one class: string action names and keys, integer request and type codes,
 * and storage paths. Most fields are static final literals, which are inlined where they are used.
 * The path fields and APP_CACAHE_DIRNAME are plain static fields: each is set once when the class
 * initializes, and any code can reassign it.
 */
package com.cynora.yp.network.constants;

import android.os.Environment;

import com.cynora.yp.network.app.YPApplication;

public class Constant {
	/**
	 * The value is "login", not an upload name, while ACTION_UPLOADRESUME2 holds "UpLoadResume",
	 * so the two are not interchangeable.
	 */
	public final static String   ACTION_UPLOADRESUME         = "login";
	public final static String   ACTION_UPLOADRESUME2        = "UpLoadResume";
	public final static String   ACTION_PULISHJOB            =  "publishJob";
	public final static String   ACTION_RECEIPT              =  "receipt";
	public final static String   ACTION_CONSUMMATEINFO       ="consummateInfo";
	
	public final static String   PARAM_INTERVIEW_INFO        ="interViewInfoAPP";
	public final static String   PARAM_EDU_EXP               ="eduExp";
	public final static String   PARAM_JOB_INFO              ="jobInfo";
	
	public final static String   PARAM_WORK_EXP              ="workExp";
	public final static String   PARAM_RESUME_INFO           ="resumeInfo";
	public final static String   PARAM_PROJECT_EXP           ="projectExp";

	public final static String   PARAM_URL                   ="url";
	public final static String   PARAM_NAME                  ="name";
	public final static String   PARAM_MESSAGE_INFO          ="messageInfo";  
	public final static String   PARAM_JOB_ID                ="jobId";  
	public final static String   PARAM_ID  ="id";
	public final static String   PARAM_TYPE  ="type";
	public final static String   PARAM_FLAG  ="flag";
	public final static String   PARAM_USER_TYPE ="userType";

	public static final String PAY_SUCCCESS = "PaySuccess";

	public static final int TEXT_MSG_FAILED_FOR_TOO_LOGNG = 0X55;
	public static final  int  SEND_MSG_FAILED_FOR_PEER_NOT_LOGIN = 0x177B;
	
	/**
	 * Two user-type values, 0 and 1, distinct so a single int tells them apart.
	 */
	public final static int USERTYPE_PERSONAL = 0;
	public final static int USERTYPE_COMPANY = 1;
	
	/**
	 * Codes 20, 21 and 22 run in sequence and do not overlap the photo codes 1 to 3 or IM_LOGOUT
	 * 10000, so one switch over all these codes can tell them apart.
	 */
	public static final int SELECT_SALARY = 20;
	public static final int SELECT_EXP = 21;
	public static final int SELECT_EDU = 22;
	
	/**
	 * Fully qualified class names are kept as strings, so renaming those classes will not be
	 * caught by the compiler.
	 */
	public final static String SERVICE_ZL="com.cynora.yp.module.sync.ZLService";
	public final static String SERVICE_QC="com.cynora.yp.module.sync.VIService";
	/**
	 * Several of these names match EventConstants fields, such as RECORD_START, but those are
	 * separate int values and cannot be used in place of these strings.
	 */
	public final static   String  CALL_NOTIFICATION = "CallNotification";     
	public final static   String  CANCEL_CALLINIG = "cancelCalling";          //双方取消
	public final static   String  ANSWER_CALLINIG = "answerCalling";             //双方接听
	public final static   String  REJECT_CALLINIG = "rejectCalling";            //拒绝
	public final static   String  RECEIVE_CALLINIG = "receiveCalling";          //呼入
	public final static   String  EXIT_BOX  = "exitBox";                        //视频退出
	public final static   String  RECORD_START  = "recordStart";                  //视频录制
	public final static   String  RECORD_STOP  = "recordStop";                    //视频录制
	public final static   String  IS_SPEAKING_INVIDEO  = "isSpeakingInVideo";         //是否正在聊天
	public final static   String  RECORD_FAIL  = "recordFail";                                
	public final static   String  RECORD_FINISH  = "recordFinish";                                                                                    
	public final static   String  RECORD_BEGIN  = "recordBegin";                         
	
 	public static final int  UPLOAD_SECCESS=1;	

	public static final int PUSH_XIAOMI = 0x8d0;	
	public static final int PUSH_HUAWEI = 0x946;

	// 定义photo的路径
	public static String IMAG_DIR = Environment.getExternalStorageDirectory()
			+ "/tencent/IMSDK_DEMO/IMG/";

	/**
	 * These paths are computed at class initialization: the first access to a non-constant member
	 * runs the external-storage lookup and YPApplication.getInstance().getFilesDir(). Reading a
	 * compile-time constant such as PARAM_URL does not trigger this, because its value is inlined.
	 */
	public static String TH_IMG_CACHE_DIR = YPApplication.getInstance()
			.getFilesDir().getAbsolutePath()
			+ "/TH_IMG/";
	public static String ORG_IMG_CACHE_DIR = YPApplication.getInstance()
			.getFilesDir().getAbsolutePath()
			+ "/ORG_IMG/";
	

	// 定义照相回调
	public static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照
	public static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
	// 定义裁剪图片
	public static final int PHOTO_REQUEST_CUT = 3;// 结果
	public static final int IM_LOGOUT = 10000;

	public static final int MIN_VOICE_RECORD_TIME = 1000;

	
	// 定义一个单个文件的最大的值
	public static final int MAX_SEND_FILE_LEN = 28 * 1024 * 1024;
	/**
	 * The file limit above works out to 28 * 1024 * 1024 = 29,360,128.
	 */
	public static final int MAX_TEXT_MSG_LENGTH = 1024;

	public static final String TYPE_PRIVATE_GROUP = "Private";
	public static final String TYPE_PUBLIC_GROUP = "Public";
	public static final String TYPE_CHAT_ROOM = "ChatRoom";
	
	/**
	 * The value starts with a slash, so appending it to a directory path that has no trailing
	 * slash still gives exactly one separator.
	 */
	public static String APP_CACAHE_DIRNAME = "/webcache";
	
}
