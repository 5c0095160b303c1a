/*
 * Wraps the appointment, interview and video-box endpoints as asynchronous POST calls. Each method
 * builds a parameter map headed by the current user's key, posts it through the HttpRequest
 * singleton and adapts the result in an anonymous ResponseListener. Query methods forward results
 * to the caller's listener. The write methods (interview confirmation, add, update and video-box
 * booking) instead show the progress dialog, toast the outcome, call onSucceed only on success and
 * dismiss the dialog in onFinish. The Context given to the constructor is used from these
 * callbacks for toasts, resources and dialogs.
 */
package com.cynora.yp.module.controller;

import android.content.Context;

import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.PagerParams;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.Reserve;
import com.cynora.yp.bean.UserInfo;
import com.cynora.yp.bean.VideoBoxAppointInfo;
import com.cynora.yp.bean.VideoBoxShareInfo;
import com.cynora.yp.module.widget.ProgressDialogCustom;
import com.cynora.yp.network.api.API;
import com.cynora.yp.network.api.HttpRequest;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.HttpConstants;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppointmentController {
	protected static final String TAG = "AppointmentController";
	/**
	 * Created in the constructor and shown as-is by ConfimInterView. The add, update and video-box
	 * booking methods first assign a new dialog here, and their onFinish callbacks dismiss the
	 * instance the field refers to at that time.
	 */
	private ProgressDialogCustom progressDialog;
	
	private Context context ;
	public AppointmentController(Context context) {
		this.context = context ;
		progressDialog = new ProgressDialogCustom(context);
	}
	
	/**
	 * 获取面试列表
	 */
	public void GetAppointmentListByIntervieweeId(int page, final ResponseListener responseListener){
		// If getUserInfo() returns null, getUserKey() throws NullPointerException before any
		// request is sent; every method here reads the key this way.
		UserInfo userInfo = YPApplication.getInstance().getUserInfo();
		Map<String, Object> paramMap = new HashMap<String, Object>();
		PagerParams pagerParams = new PagerParams();
		// The caller's page index is sent unchanged with the app-wide HttpConstants.PAGE_SIZE, so
		// the caller decides which page comes next.
		pagerParams.setCurrentPageIndex(page);
		pagerParams.setPageSize(HttpConstants.PAGE_SIZE);
		paramMap.put("userkey", userInfo.getUserKey());
		paramMap.put("pagerParams", pagerParams);
		// Every callback is forwarded unchanged, so the caller gets every result, success or
		// failure, and runs its own UI.
		HttpRequest.getInstance().post(API.GetAppointmentListByIntervieweeId, paramMap, new ResponseListener() {		
					@Override
					public void onResponse(RequestResult result) {
						super.onResponse(result);
						responseListener.onResponse(result);
					}	
					@Override
					public void onErrorResponse() {
						super.onErrorResponse();
						responseListener.onErrorResponse();
					}
					@Override
					public void onFinish() {
						super.onFinish();
						responseListener.onFinish();
			}});
	}
	
	
	
	/**
	 * 获取面试列表
	 */
	public void GetAppointmentListByCompanyId(int page, final ResponseListener responseListener){
		UserInfo userInfo = YPApplication.getInstance().getUserInfo();
		Map<String, Object> paramMap = new HashMap<String, Object>();
		PagerParams pagerParams = new PagerParams();
		pagerParams.setCurrentPageIndex(page);
		pagerParams.setPageSize(HttpConstants.PAGE_SIZE);
		paramMap.put("userkey", userInfo.getUserKey());
		paramMap.put("pagerParams", pagerParams);
		// Unlike the interviewee list, onErrorResponse is not overridden, so this wrapper never
		// calls the caller's onErrorResponse; only onResponse and onFinish are forwarded.
		HttpRequest.getInstance().post(API.GetAppointmentListByCompanyId, paramMap, new ResponseListener() {		
					@Override
					public void onResponse(RequestResult result) {
						super.onResponse(result);
						responseListener.onResponse(result);
					}	
					@Override
					public void onFinish() {
						super.onFinish();
						responseListener.onFinish();
			}});
	}
	
	/**
	 * 面试确认（接受，拒绝无操作状态）
	 */
	public void ConfimInterView(String interViewInfoId,final ResponseListener responseListener){
		UserInfo userInfo = YPApplication.getInstance().getUserInfo();
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("userkey", userInfo.getUserKey());
		paramMap.put("InterViewInfoId",interViewInfoId);
		// Shows the dialog built in the constructor by string resource id; the onFinish below
		// dismisses it.
		progressDialog.show(R.string.in_operation_wait);
		HttpRequest.getInstance().post(API.ConfimInterView, paramMap, new ResponseListener() {		
					@Override
					public void onResponse(RequestResult result) {
						super.onResponse(result);
						// The server's message is toasted whether or not the request succeeded,
						// and the caller hears about the result only through onSucceed; the result
						// object itself is not passed on.
						ToastUtils.show(context, result.getMessage());
						if(result.isSuccess()){
							responseListener.onSucceed();
						}
					}

					// The caller's onFinish is not called; this only dismisses the dialog.
					@Override
					public void onFinish() {
						super.onFinish();
						progressDialog.dismiss();	
			}});
	}
	
	/**
	 * 预约
	 */
	public void AddAppointmentAPP(Reserve info, final ResponseListener responseListener){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
		params.put("info", info);
		// Replaces the field's current dialog with a new one, shown with the string looked up from
		// resources rather than the id.
		progressDialog = new ProgressDialogCustom(context);
		progressDialog.show(context.getResources().getString(R.string.in_operation_wait));
	
		HttpRequest.getInstance().post(API.AddAppointmentAPP, params, new ResponseListener() {
			@Override
			public void onResponse(RequestResult result) {
				super.onResponse(result);
				// On success onSucceed runs before the fixed success toast. On failure only the
				// server message is toasted, and the caller's listener gets nothing from
				// onResponse.
				if(result.isSuccess()){
					responseListener.onSucceed();
					ToastUtils.show(context, "预约成功!");
				}else{
					ToastUtils.show(context, result.getMessage());
					}
				}					
			@Override
			public void onFinish() {
				super.onFinish();
				progressDialog.dismiss();				
		}});
	}
	
	/**
	 * 更新预约
	 */
	
	public void UpdateAppointmentAPP(Reserve info,final ResponseListener responesListener){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
		params.put("info", info);
		progressDialog = new ProgressDialogCustom(context);
		progressDialog.show(context.getResources().getString(R.string.in_operation_wait));
	
		HttpRequest.getInstance().post(API.UpdateAppointmentAPP, params, new ResponseListener() {
			@Override
			public void onResponse(RequestResult result) {
				super.onResponse(result);
				// Same handling as AddAppointmentAPP; only the success toast text differs.
				if(result.isSuccess()){
					responesListener.onSucceed();
					ToastUtils.show(context, "修改预约成功!");
				}else{
					ToastUtils.show(context, result.getMessage());
					}
				}					
			@Override
			public void onFinish() {
				super.onFinish();
				progressDialog.dismiss();				
		}});
	}
	
	/**
	 * 微视频专用预约
	 */
	public void CreateAppointVideBoxInfo(String OrderID,List<VideoBoxAppointInfo> ListInfo,final ResponseListener responesListener){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
		params.put("OrderID", OrderID);
		params.put("ListInfo", ListInfo);
		progressDialog = new ProgressDialogCustom(context);
		progressDialog.show(context.getResources().getString(R.string.in_operation_wait));
	
		HttpRequest.getInstance().post(API.CreateAppointVideBoxInfo, params, new ResponseListener() {
			@Override
			public void onResponse(RequestResult result) {
				super.onResponse(result);
				// Same success and failure handling as AddAppointmentAPP, including the same
				// success toast text.
				if(result.isSuccess()){
					responesListener.onSucceed();
					ToastUtils.show(context, "预约成功!");
				}else{
					ToastUtils.show(context, result.getMessage());
					}
				}					
			@Override
			public void onFinish() {
				super.onFinish();
				progressDialog.dismiss();				
		}});
	}

	/**
	 * 根据盒子号查询，预约日期集合
	 */
	public void GetAppointVideoBoxInfoByBoxID(String boxID,final ResponseListener responesListener){
		// Asks for page 1 with 1000 rows, so one call returns up to 1000 of the box's appointment
		// dates in a single page; rows beyond that are not fetched here.
		PagerParams pagerParams = new PagerParams();
		pagerParams.setCurrentPageIndex(1);
		pagerParams.setPageSize(1000);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
		// The key is sent as BoxID here but as boxid in GetVideBoxAppointInfoByBoxID; each
		// spelling reaches the server exactly as written.
		params.put("BoxID", boxID);
		params.put("pagerParams", pagerParams);
		// Only onResponse is forwarded; the caller's onFinish and onErrorResponse are not called.
		// The three methods below behave the same way.
		HttpRequest.getInstance().post(API.GetAppointVideoBoxInfoByBoxID, params, new ResponseListener() {
			@Override
			public void onResponse(RequestResult result) {
				super.onResponse(result);
				responesListener.onResponse(result);
				}					
			@Override
			public void onFinish() {
				super.onFinish();
				}});
	}

	/**
	 * 根据盒子号和日期查询，预约时间集合
	 */
	public void GetVideBoxAppointInfoByBoxID(String boxID,String dTime,final ResponseListener responesListener){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
		params.put("boxid", boxID);
		// dTime is passed as the caller's string, with no formatting or check here.
		params.put("dTime", dTime);
		HttpRequest.getInstance().post(API.GetVideBoxAppointInfoByBoxID, params, new ResponseListener() {
			@Override
			public void onResponse(RequestResult result) {
				super.onResponse(result);
				responesListener.onResponse(result);
				}					
			@Override
			public void onFinish() {
				super.onFinish();
				}});
	}
	
	/**
	 * 创建三方数据
	 */
	public void CreateBoxShare(VideoBoxShareInfo Info,final ResponseListener responesListener){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
		params.put("Info", Info);
		HttpRequest.getInstance().post(API.CreateBoxShare, params, new ResponseListener() {
			@Override
			public void onResponse(RequestResult result) {
				super.onResponse(result);
				responesListener.onResponse(result);
				}					
			@Override
			public void onFinish() {
				super.onFinish();
				}});
	}

	/**
	 * 根据盒子号查询盒子信息
	 */
	public void GetVideBoxInfo(String boxID,final ResponseListener responesListener){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
		params.put("BoxID", boxID);
		HttpRequest.getInstance().post(API.GetVideBoxInfo, params, new ResponseListener() {
			@Override
			public void onResponse(RequestResult result) {
				super.onResponse(result);
				responesListener.onResponse(result);
				}					
			@Override
			public void onFinish() {
				super.onFinish();
				}});
	}
}
