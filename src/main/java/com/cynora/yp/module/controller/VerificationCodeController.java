/*
 * Sends SMS verification codes and fetches validation codes and person login info for the current
 * user, each as one POST with a wait dialog. The wait dialog is shown before the request and
 * dismissed in the request's finish callback. Results are passed on to the caller's listener.
 */
package com.cynora.yp.module.controller;

import android.content.Context;

import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.widget.ProgressDialogCustom;
import com.cynora.yp.network.api.API;
import com.cynora.yp.network.api.HttpRequest;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VerificationCodeController {

	private Context context;
	private ProgressDialogCustom progressDialog;
	
	public VerificationCodeController(Context act) {
		this.context=act;
	}
	
	/**
	 * Picks the SMS template by intentType. 1 selects its own template, while 2 to 4 and any other
	 * value keep the default. The template is sent unfilled, with its {0} placeholder, as
	 * messageTemplate alongside the phone and image code.
	 */
	public void SendVerificationCode(int intentType, String phone, String imgcode,final ResponseListener responseListener) {
		String template="您的验证码是{0}。如非本人操作，请忽略本短信";
		switch(intentType){
		case 1:template="尊敬的用户，您正在注册示例平台。验证码:{0}"; break;
		case 2:template="您的验证码是{0}。如非本人操作，请忽略本短信"; break;
		case 3:template="您的验证码是{0}。如非本人操作，请忽略本短信"; break;
		case 4:template="您的验证码是{0}。如非本人操作，请忽略本短信"; break;
		}
		Map<String, Object> params=new HashMap<String,Object>();
		params.put("phone", phone);
		params.put("imgCode", imgcode);
		params.put("messageTemplate", template);
		// A new dialog is made per call; the field holds the latest one, which the finish callback
		// dismisses.
		progressDialog=new ProgressDialogCustom(context);
		progressDialog.show(R.string.get_code_progress);
		HttpRequest.getInstance().post(API.SendVerificationCode, params, new ResponseListener() {

			// Each outcome is forwarded to the caller followed by the caller's onFinish, so the
			// caller gets a finish on success and on both error paths; the two error paths also
			// show a toast.
			@Override
			public void onResponse(JSONObject response) {
				super.onResponse(response);
				responseListener.onResponse(response);
				responseListener.onFinish();
			}

			@Override
			public void onErrorResponse() {
				super.onErrorResponse();
				responseListener.onErrorResponse();
				responseListener.onFinish();
				ToastUtils.show(context, context.getResources().getString(R.string.get_verification_code_error));
			}

			@Override
			public void onResponse(Object object) {
				super.onResponse(object);
				responseListener.onResponse(object);
				responseListener.onFinish();
				ToastUtils.show(context, context.getResources().getString(R.string.get_verification_code_error));
			}

			@Override
			public void onFinish() {
				super.onFinish();
				progressDialog.dismiss();
			}
			
		});
	}
	
	/**
	 * Sends the user key with type. Only the RequestResult response is forwarded; the caller's
	 * onFinish is not forwarded here.
	 */
	public void GetValidateCode(int type,final ResponseListener responseListener) {	
	  	
		Map<String,Object> param=new HashMap<String,Object>();
		param.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
		param.put("type", type);
		progressDialog=new ProgressDialogCustom(context);
		progressDialog.show(R.string.get_code_progress);
		HttpRequest.getInstance().post(API.GetValidateCode,param,new ResponseListener() {

			@Override
			public void onResponse(RequestResult result) {
				super.onResponse(result);
				responseListener.onResponse(result);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				progressDialog.dismiss();
			}    
	    }); 	
		
	}	
	

	/**
	 * Same shape as GetValidateCode, but posts to GetPersonLoginInfo with the type sent under the
	 * key itype.
	 */
	public void GetPersonLoginInfo(int type,final ResponseListener responseListener) {	
	  	
		Map<String,Object> param=new HashMap<String,Object>();
		param.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
		param.put("itype", type);
		progressDialog=new ProgressDialogCustom(context);
		progressDialog.show(R.string.get_code_progress);
		HttpRequest.getInstance().post(API.GetPersonLoginInfo,param,new ResponseListener() {

			@Override
			public void onResponse(RequestResult result) {
				super.onResponse(result);
				responseListener.onResponse(result);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				progressDialog.dismiss();
			}    
	    }); 	
		
	}
	
	
}
