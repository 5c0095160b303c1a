/*
 * Runs login, registration and account-management requests for one screen, and shows feedback
 * through the Context it holds. Each instance owns one ProgressDialogCustom built from that
 * Context. Most methods show it before posting and dismiss it in the wrapper's onFinish; Login,
 * GetImgVerification, InvitationInterview and GetListAllEmpInfo post without it. Requests go
 * through the HttpRequest singleton and are wrapped in anonymous listeners that forward some
 * callbacks to the caller and sometimes add toasts. SwitchRole also replaces the saved and
 * in-memory UserInfo, which changes the userkey that later getUserInfo-based requests send.
 */
package com.cynora.yp.module.controller;

import android.content.Context;

import com.cynora.common.GsonUtils;
import com.cynora.common.PreferencesUtils;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.UserInfo;
import com.cynora.yp.module.widget.ProgressDialogCustom;
import com.cynora.yp.network.api.API;
import com.cynora.yp.network.api.HttpRequest;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.api.SimpleResponseHandler;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.util.DeviceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录，注册逻辑控制
 */
public class AccountController {

    /**
     * One dialog per controller, shared by all its methods. Overlapping calls show and dismiss
     * this same dialog, so whichever request finishes first closes it.
     */
    private ProgressDialogCustom progressDialog;

    /**
     * Used for the dialog, the toasts, the package name in Register and the preferences write in
     * SwitchRole, and kept for the controller's whole lifetime.
     */
    private Context context;

    /**
     * The dialog is built once here from the same Context, so every method reuses it instead of
     * creating its own.
     */
    public AccountController(Context context){
        this.context=context;
        progressDialog=new ProgressDialogCustom(context);

    }


    /**
     * Uses GET and passes the phone string itself as the request argument instead of a parameter
     * map. Of the callbacks, only the RequestResult form of onResponse reaches the caller.
     */
    public void IsUserExists(final String phone,final ResponseListener responseListener){
        progressDialog.show(R.string.in_operation_wait);
        HttpRequest.getInstance().get(API.IsUserExists, phone, new ResponseListener(){

            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                responseListener.onResponse(result);
            }

            @Override
            public void onErrorResponse() {
                super.onErrorResponse();
                // Errors end here with a toast. The caller's listener gets neither onErrorResponse
                // nor onFinish on this path.
                ToastUtils.show(context,R.string.get_error);
            }

            @Override
            public void onResponse(Object object) {
                super.onResponse(object);
                // The Object overload is treated as an error as well: it shows the same toast and
                // is not forwarded.
                ToastUtils.show(context,R.string.get_error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The dialog is dismissed only here, so it stays up until HttpRequest reports that
                // the request has ended.
                progressDialog.dismiss();
            }
        });
    }

    /**
     * 注册
     */
    public void Register(String phone,String password,String verificationCode,final ResponseListener responseListener){
        // The package name and device UUID are read fresh on every call and sent next to the
        // credentials.
        String appUniqueString = this.context.getPackageName();
        String phoneUniqueId= DeviceUtil.getDeviceUUID();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("phone", phone);
        params.put("password", password);
        params.put("verificationCode", verificationCode);
        params.put("appUniqueString", appUniqueString);
        params.put("phoneUniqueId", phoneUniqueId);
        progressDialog.show(R.string.in_operation_wait);
        HttpRequest.getInstance().post(API.Register, params, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                // The server's message is toasted whether the result reports success or failure,
                // before the caller gets the result to act on.
                ToastUtils.show(context,result.getMessage());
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
     * 登录
     */
    public void Login(String username,String password,final SimpleResponseHandler responseListener){

        // No dialog and no toast here: the caller's SimpleResponseHandler receives onSuccess,
        // onFailure and onFinish, and so handles all user feedback itself.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("username", username);
        params.put("password", password);
        HttpRequest.getInstance().post(API.Login, params, new SimpleResponseHandler() {

            @Override
            public void onSuccess(RequestResult result) {
                super.onSuccess(result);
                responseListener.onSuccess(result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                responseListener.onFinish();
            }

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                responseListener.onFailure(e);
            }
        });

    }

    /**
     * 更改密码
     * @param oldPassword
     * @param newPassword
     * @param responseListener
     */
    public void ChangePassword(String oldPassword,String newPassword,final ResponseListener responseListener){
        UserInfo userInfo=YPApplication.getInstance().getUserInfo();
        Map<String, Object> map = new HashMap<>();
        map.put("userkey", userInfo.getUserKey());
        map.put("oldPassword", oldPassword);
        map.put("newPassword", newPassword);
        progressDialog.show(R.string.in_operation_wait);
        // Only onResponse is forwarded. The wrapper closes the dialog in onFinish, and the caller
        // gets no onFinish of its own.
        HttpRequest.getInstance().post(API.ChangePassword, map, new ResponseListener() {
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
     * 获取图片验证码
     * @param phone
     * @param responseListener
     */

    public void GetImgVerification(String phone,final ResponseListener responseListener){
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // No dialog is shown, and only onResponse is overridden, so the caller hears back through
        // that callback alone.
        HttpRequest.getInstance().post(API.GetImgVerification, map, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                responseListener.onResponse(result);
            }
        });
    }

    public void FindPassword(String phone, String verificationCode, String newPassword, final ResponseListener responseListener){
        // The dialog appears before the map is built, but the request is sent only once all three
        // values are in place.
        progressDialog.show(R.string.in_operation_wait);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("phone", phone);
        params.put("verificationCode", verificationCode);
        params.put("newPassword", newPassword);
        HttpRequest.getInstance().post(API.FindPassword, params, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                // As in Register, the server's message is toasted for any result before it is
                // forwarded.
                ToastUtils.show(context,result.getMessage());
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
     * 更换绑定手机
     * @param newphone
     * @param code
     * @param responseListener
     */
    public void ResetPhone(String newphone,String code,final SimpleResponseHandler responseListener){
        UserInfo userInfo=YPApplication.getInstance().getUserInfo();
        Map<String, Object> params = new HashMap<>();
        params.put("userkey", userInfo.getUserKey());
        params.put("newphone", newphone);
        params.put("code", code);
        progressDialog.show(R.string.in_operation_wait);
        HttpRequest.getInstance().post(API.ResetPhone, params, new SimpleResponseHandler() {
            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                // Transport failures show a fixed error string instead of the exception text, and
                // the caller is not told.
                ToastUtils.show(context, R.string.operate_error);
            }

            @Override
            public void onSuccess(RequestResult result) {
                super.onSuccess(result);
                // A result that arrives but reports failure is handled here with the server's
                // message. The caller's onSuccess runs only when isSuccess() is true, and the
                // caller never receives onFailure or onFinish.
                if (result.isSuccess()) {
                    responseListener.onSuccess(result);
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

    /**切换角色
     */
    public void SwitchRole(int roleId,final ResponseListener responseListener){
        UserInfo userInof = YPApplication.getInstance().getUserInfo();
        Map<String, Object> map = new HashMap<>();
        map.put("userkey", userInof.getUserKey());
        // roleId is sent as text, so 3 becomes "3".
        map.put("roleId", String.valueOf(roleId));
        progressDialog.show(R.string.switch_progress);
        HttpRequest.getInstance().post(API.SwitchRole, map, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    // The order matters. The new user JSON is first saved under "UserInfo", then
                    // parsed and installed as the application's current user. By the time
                    // onSucceed runs, getUserInfo and every later request that reads it use the
                    // switched role's userkey.
                    String gsonUserInfo = result.getData();
                    PreferencesUtils.putString(context, "UserInfo", gsonUserInfo);
                    UserInfo userInfo = GsonUtils.fromJson(gsonUserInfo, UserInfo.class);
                    YPApplication.getInstance().setUserInfo(userInfo);
                    // The caller gets onSucceed rather than onResponse, and a failed switch
                    // arrives as onErrorResponse with no result object.
                    responseListener.onSucceed();

                } else {
                    responseListener.onErrorResponse();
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
     * 查询子账号
     * @param responseListener
     */
    public void GetAllEmpInfoByCompanyId(final ResponseListener responseListener){
        UserInfo userInof=YPApplication.getInstance().getUserInfo();
        Map<String, Object> map = new HashMap<>();
        map.put("userkey", userInof.getUserKey());
        progressDialog.show(R.string.loading);
        // Only onResponse reaches the caller; the dialog opened above is closed by the wrapper's
        // onFinish.
        HttpRequest.getInstance().post(API.GetAllEmpInfoByCompanyId, map, new ResponseListener() {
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
     * strlistjobid is a single string sent as it is: this method does no splitting or joining of
     * job ids, and no dialog is shown.
     */
    public void InvitationInterview(String phone,String strlistjobid,final ResponseListener responseListener){
        UserInfo userInof=YPApplication.getInstance().getUserInfo();
        Map<String, Object> map = new HashMap<>();
        map.put("userkey", userInof.getUserKey());
        map.put("phone",phone);
        map.put("strlistjobid",strlistjobid);
        HttpRequest.getInstance().post(API.InvitationInterview, map, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                ToastUtils.show(context, result.getMessage());
                responseListener.onResponse(result);
            }

            @Override
            public void onFinish() {
                // Nothing is added beyond the inherited behaviour, because this request shows no
                // dialog to close.
                super.onFinish();

            }
        });
    }
    /**
     * 查询公司
     * @param responseListener
     */
    public void GetAllCompanyInfo(final ResponseListener responseListener){
        UserInfo userInof=YPApplication.getInstance().getUserInfo();
        Map<String, Object> map = new HashMap<>();
        map.put("userkey", userInof.getUserKey());
        progressDialog.show(R.string.loading);
        HttpRequest.getInstance().post(API.GetAllCompanyInfo, map, new ResponseListener() {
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
     * CompanyID is sent as a String. The saved UserInfo is left as it is; only SwitchRole rewrites
     * it.
     */
    public void ChangCompany(String CompanyID,final ResponseListener responseListener){
        UserInfo userInof=YPApplication.getInstance().getUserInfo();
        Map<String, Object> map = new HashMap<>();
        map.put("userkey", userInof.getUserKey());
        map.put("CompanyID", CompanyID);
        progressDialog.show(R.string.loading);
        HttpRequest.getInstance().post(API.ChangCompany, map, new ResponseListener() {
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
     * 移除子账号
     * @param EmpID
     * @param userKey
     * @param responseListener
     */
    public void DeleteEmployee(long EmpID,String userKey,final ResponseListener responseListener){
        // Unlike the other methods, userkey comes from the argument and not from the current
        // UserInfo, so the request is sent under whatever key the caller passes.
        Map<String, Object> map = new HashMap<>();
        map.put("userkey", userKey);
        map.put("EmpID", EmpID);
        progressDialog.show(R.string.loading);
        HttpRequest.getInstance().post(API.DeleteEmployee, map, new ResponseListener() {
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
     * 公司所绑顶的所有账号
     * @param responseListener
     */
    public void GetListAllEmpInfo(final ResponseListener responseListener){
        UserInfo userInfo = YPApplication.getInstance().getUserInfo();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userkey", userInfo.getUserKey());
        // No dialog is shown and only onResponse is forwarded, so the caller gets no separate
        // end-of-request signal.
        HttpRequest.getInstance().post(API.GetListAllEmpInfo, map, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                responseListener.onResponse(result);
            }
        });
    }


}
