package com.cynora.yp.network.constants;

/**
 * Event ids must stay distinct across this whole class, since two events sharing a value cannot be
 * told apart by it. The groups are not in separate ranges: values from 12000 to 12600 are spread
 * over the core, message, video and interview blocks. Check a new value against every group, not
 * just its neighbours.
 */
public class EventConstants {

	public static final int SYNC_COURSE = 20001;                 //notice同步QCNT课程表
	public static final int SYNC_ZLCOURSE = 20002;               //notice同步ZL课程表
	public static final int SYNC_ZL302 = 20003;                  //notice同步ZL302
	public static final int SYNC_COOKIEOVER = 20004;             //Cookie过期包括QCZL
	
	
	public static final int APPOINTMENT_SUCCESS = 20005;         //订单预约成功
	public static final int APPOINTMENT_REFRESH = 20006;         //订单预约刷新
	/**
	 * 公共模块
	 */
	public static final int ERROR_TOKEN = 10100;// token为空的事件

	/**
	 * 人才库
	 */
	public static final int COLLECT_JOB = 11000;// 收藏职位
	public static final int COLLECT_TALENTS = 11001;// 收藏人才


	/*
	 * 核心模块
	 */
	public static final int SELECT_JOB = 12000;// 核心模块选择职位

	public static final int UPDATA_JOBLIST = 12003;// 修改
	
	public static final int CERTER_CHATACTIVITY = 13002;// 个人中心启动聊天activity
	public static final int START_RESUMELIST = 13001;//  简历列表
	public static final int RESULT_WECHAT_PAY = 13000;// 结果
	public static final int SEND_COOKIE = 13003;
	
	public static final int PERSON_HOPEWORK = 12006;
	public static final int LOGIN_SUCCESS = 12203;// 登录成功

	/**
	 * 消息模块
	 */

	public static final int UPDATE_NOTICE = 12201;// 刷新通知消息
	public static final int REFRESH_RECENT = 12202;// 刷新最近联系人





	public static final int SEARCH_SELECT_JOB = 12002;// 核心模块选择职位
	public static final int SCORE_USE = 12320;//使用积分
	public static final int GOTO_MAIN_HOME = 12321;//回到主页
	public static final int SHARE_RESUME = 12322;//简历分享成功
	public static final int EDIT_COMPANY_BANNER = 12323;//企业版编辑个人主页成功，刷新主页
	public static final int CLICK_VIDEO = 12325;//点击视频
	public static final int DOWNLOAD_RESUME = 12326;//点击下载简历是否下载成功


	
	
	/**
	 * 人才库模块
	 */
	public static final int REFRESH_ATTENTED_ACTION = 304;// 取消关注，更新Attented页面
	public static final int REFRESH_ATTENTED_REFRESH = 305;// 刷新ATTENTED列表
	public static final int CHANGE_FINDJOB_STATUS = 306;// 更改找工作状态
	public static final int CHANGE_HEADVIEW = 307;//修改二级联系人的头像
	public static final int UPLOAD_SMALLVIDEO = 310;//上传小视频
	
	/**
	 * 供应组
	 */
	
	public static final int  SUPIN_OPEN = 30005;//供应组开关
	public static final int  SUPIN_NEWTALENTS = 30006;//供应组新增人才
	
	
	
	//视频插件需要用到的参数
	public static final int  RECORD_START= 12310;//录制视频	
	public static final int  RECORD_FAIL= 12312;//录制视频失败
	public static final int  RECORD_BEGIN= 12311;//录制视频开始	
	public static final int  RECORD_STOP= 12314;//录制视频	停止	
	public static final int  RECORD_FINISH= 12313;//录制视频退出房间	停止




	public static final int DOC_FINISH=30001;//录制视频退出房间	
	public static final int DOC_NEXT=30002;//视频下一页
	public static final int DOC_LAST=30003;//视频上一页


	//视频面试
	/* 发送控制命令 */
	public static final int VIDEO_CANCEL_CALL=12600;//发送取消呼叫


	/* 收到控制命令 */
	public static final int  HANG_VIDEO=12300;   //挂断
	public static final int  AGREE_VIDEO=12301;   //接听 
	public static final int  CALL_VIDEO=12315;   //来电响起
	public static final int  VIDEO_EXIT_ROOM=12504;



	/**
	 * 面试模块
	 */
	public static final int UPDATA_INTERVIEWLIST = 12503;// 修改
	
	/**
	 * 视频面试
	 */
	public static final int CALL_IN = 31000;// 来电
	public static final int CALL_BUSY = 31001;// 接收到对方通话中命令包
	public static final int CALL_REFUSE = 31002;// 接收到拒绝命令包
}
