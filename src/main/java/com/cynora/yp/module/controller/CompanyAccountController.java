/*
 * Wraps the company-account endpoints in thin methods. Each one builds a parameter map, sends it
 * through the shared HttpRequest singleton and passes the outcome to a ResponseListener from the
 * caller. Most methods read the current user's key from the YPApplication singleton, so a user
 * must be logged in before calling them. Some calls show a blocking progress dialog that their own
 * onFinish dismisses. Some pass the raw RequestResult on, and others report only success through
 * onSucceed and show toasts themselves. GetCompanyInfo also caches the parsed CompanyInfo in
 * YPApplication, and DeleteCompanyBannel announces success on the default EventBus instead of a
 * listener.
 */
package com.cynora.yp.module.controller;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.CompanyInfo;
import com.cynora.yp.bean.EmployeeData;
import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.UserInfo;
import com.cynora.yp.module.widget.ProgressDialogCustom;
import com.cynora.yp.network.api.API;
import com.cynora.yp.network.api.HttpRequest;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.EventConstants;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 企业帐号管理
 * 公司信息设置，微信绑定，自助招聘信息同步企业号设置
 */
public class CompanyAccountController {

    /**
     * Used to read string resources and to show toasts and dialogs from the response callbacks.
     */
    private Context context;
    /**
     * One dialog field is shared by every method. SynchroJobInfo and SetGuid show the instance
     * built in the constructor, while the other dialog-showing methods replace it with a new one
     * first. Each onFinish dismisses whatever instance the field holds when it runs.
     */
    private ProgressDialogCustom progressDialog;

    public CompanyAccountController(Context context) {
        this.context = context;
        this.progressDialog = new ProgressDialogCustom(context);
    }

    /**
     * 获取公司详情
     */
    public void GetCompanyInfo(final ResponseListener responseListener) {
        // getUserInfo() is dereferenced without a null check, so this method needs a logged-in
        // user.
        UserInfo model = YPApplication.getInstance().getUserInfo();
        // This is a GET whose second argument is the user key itself, not a parameter map.
        HttpRequest.getInstance().get(API.GetCompanyInfo, model.getUserKey(), new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                // The cached company info is replaced only when the call succeeds and carries
                // data; a failed or empty response leaves the previous value in YPApplication.
                if (result.isSuccess() ) {
                    if (null!= result.getData()){
                        // The payload is turned into text with toString() so Gson can parse it
                        // into a CompanyInfo.
                        String Data = result.getData().toString();
                        Gson gson = new Gson();
                        CompanyInfo companyInfo = gson.fromJson(Data, new TypeToken<CompanyInfo>() {
                        }.getType());
                        YPApplication.getInstance().setCompanyInfo(companyInfo);
                    }
                }
                // The caller gets the result on every response, success or not. It arrives after
                // the cache update, so the caller can already read the new CompanyInfo from
                // YPApplication.
                responseListener.onResponse(result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish is passed on too, so the caller can stop its own loading state.
                responseListener.onFinish();
            }
        });
    }



    /**
     * 获取招聘统计
     */
    public void GetStatisticsInfo(final ResponseListener responseListener) {
        UserInfo model = YPApplication.getInstance().getUserInfo();
        // Only the user key is sent; the statistics come back unparsed inside the RequestResult.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userkey", model.getUserKey());
        HttpRequest.getInstance().post(API.GetStatisticsInfo, map, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                responseListener.onResponse(result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                responseListener.onFinish();
            }
        });
    }

    /**
     * 修改公司信息
     */
    public void UpdateCompanyInfo(CompanyInfo info, final ResponseListener responseListener) {
        // Only the CompanyInfo object is sent, with no user key. How it is serialised is up to
        // HttpRequest.post.
        Map<String, Object> params = new HashMap<>();
        params.put("info", info);
        // This replaces the shared dialog, dropping the instance built in the constructor.
        progressDialog = new ProgressDialogCustom(context);
        progressDialog.show(context.getResources().getString(R.string.in_operation_wait));
        HttpRequest.getInstance().post(API.UpdateCompanyInfo, params, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                // The caller hears only about success, through onSucceed. On failure the server's
                // message is toasted and the caller gets no callback at all, not even onFinish.
                if (result.isSuccess()) {
                    responseListener.onSucceed();
                    ToastUtils.show(context, context.getResources().getString(R.string.update_succeed));
                } else {
                    ToastUtils.show(context, result.getMessage());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Dismissing in onFinish closes the dialog on both success and failure.
                progressDialog.dismiss();
            }
        });
    }



    /**
     * 企业号的关注情况
     */
    public void IsCompanyAuthenticated(final ResponseListener responseListener){

        Map<String, Object> params = new HashMap<>();
        // The companyId sent is the user's own ID, turned into a string by appending "".
        params.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
        params.put("companyId",YPApplication.getInstance().getUserInfo().getUserId() +"");
        HttpRequest.getInstance().post(API.IsCompanyAuthenticated, params, new ResponseListener(){
            // Only onResponse is passed on. This call shows no dialog and never passes on
            // onFinish.
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                responseListener.onResponse(result);
            }
        });
    }
    /**
     * 绑定企业号
     * Api  post
     */
    public void ThirdBindAccount(Map<String,Object> params,final ResponseListener responseListener){
        // The caller builds the whole parameter map, including any user key, and gets both the
        // result and onFinish back.
        HttpRequest.getInstance().post(API.ThirdBindAccount, params, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                responseListener.onResponse(result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                responseListener.onFinish();
            }
        });
    }

    /**
     * 同步自助招聘信息
     */
    public void SynchroJobInfo(int type, final ResponseListener responseListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
        // type is passed through unchanged.
        params.put("type", type);
        // Shows the dialog created in the constructor rather than a new one.
        progressDialog.show(context.getResources().getString(R.string.in_operation_wait));
        HttpRequest.getInstance().post(API.SynchroJobInfo, params, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                responseListener.onResponse(result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish only closes the dialog; the caller is not told when the request ends.
                progressDialog.dismiss();
            }
        });

    }

    public void SetGuid(String GUID, String action, final ResponseListener responseListener) {
        Map<String, Object> params = new HashMap<>();
        // Sends the GUID and action strings as given, with the same dialog handling as
        // SynchroJobInfo.
        params.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
        params.put("GUID", GUID);
        params.put("action", action);
        progressDialog.show(context.getResources().getString(R.string.in_operation_wait));
        HttpRequest.getInstance().post(API.SetGuid, params, new ResponseListener() {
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
     * 测评设置
     */
    public void UpdateInterviewInfo(EmployeeData employeeData,final ResponseListener responseListener){
        Map<String, Object> params = new HashMap<>();
        // Unlike UpdateCompanyInfo, this call sends the user key along with the info object. It
        // reports back the same way: onSucceed plus a success toast, or the server message as a
        // toast.
        params.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
        params.put("info",employeeData);
        progressDialog = new ProgressDialogCustom(context);
        progressDialog.show(context.getResources().getString(R.string.in_operation_wait));
        HttpRequest.getInstance().post(API.UpdateInterviewInfo, params, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    responseListener.onSucceed();
                    ToastUtils.show(context, context.getResources().getString(R.string.update_succeed));
                } else {
                    ToastUtils.show(context, result.getMessage());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * 删除招聘企业的banner
     */
    public void DeleteCompanyBannel(String imgurl){
        Map<String, Object> params = new HashMap<>();
        params.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
        // There is no listener here. The result is shown as a toast whether or not the call
        // succeeded.
        params.put("imgurl",imgurl);
        progressDialog = new ProgressDialogCustom(context);
        progressDialog.show(context.getResources().getString(R.string.in_operation_wait));
        HttpRequest.getInstance().post(API.DeleteCompanyBannel, params, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                ToastUtils.show(context, result.getMessage());
                // On success, an ObjectEvent tagged EDIT_COMPANY_BANNER goes to the default
                // EventBus, so any subscriber for that event id can refresh its banners.
                if (result.isSuccess()){
                    ObjectEvent objectEvent = new ObjectEvent();
                    objectEvent.setEventId(EventConstants.EDIT_COMPANY_BANNER);
                    EventBus.getDefault().post(objectEvent);
                }
            }
            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * 聘米盒子
     * 获取单个聘米盒子的详情信息
     */
    public void GetBoxInfoByUserKey(String BoxKey ,final ResponseListener responseListener){
        Map<String, Object> params = new HashMap<>();
        params.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
        params.put("BoxKey",BoxKey);
        progressDialog = new ProgressDialogCustom(context);
        progressDialog.show(context.getResources().getString(R.string.in_operation_wait));
        HttpRequest.getInstance().post(API.GetBoxInfoByUserKey, params, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                // The server message is toasted on every response, then the full result goes to
                // the caller, who must parse the box details itself.
                ToastUtils.show(context, result.getMessage());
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
     * 修改、创建聘米盒子
     */
    public void CreateBoxInfo(String BoxKey ,String BoxImg,String BoxName,final ResponseListener responseListener){
        Map<String, Object> params = new HashMap<>();
        // The user key, BoxKey, BoxImg and BoxName are all sent as given, and the same endpoint is
        // used both to create and to edit a box.
        params.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
        params.put("BoxKey",BoxKey);
        params.put("BoxImg",BoxImg);
        params.put("BoxName",BoxName);
        progressDialog = new ProgressDialogCustom(context);
        progressDialog.show(context.getResources().getString(R.string.in_operation_wait));
        HttpRequest.getInstance().post(API.CreateBoxInfo, params, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                ToastUtils.show(context, result.getMessage());
                // The message is toasted first, then onSucceed is called only on success. On
                // failure the caller gets no callback.
                if (result.isSuccess()) {
                    responseListener.onSucceed();
                }
            }
            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }



    /**
     * 查询聘米盒子的支付结果
     * */
    public void CheckPayResultInfo(String boyKey ,boolean IsPay,final ResponseListener responseListener){

        Map<String, Object> map = new HashMap<>();
        // IsPay is sent as a boolean next to the box key. No dialog is shown, and only onResponse
        // reaches the caller.
        map.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
        map.put("BoxKey",boyKey);
        map.put("IsPay",IsPay);
        HttpRequest.getInstance().post(API.CheckPayResultInfo,map,new ResponseListener(){
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                responseListener.onResponse(result);
            }
        });
    }
}
