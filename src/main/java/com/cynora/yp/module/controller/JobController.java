/*
 * Wraps the job-related server calls for the current user. Each method reads the user key from the
 * application-wide user info and builds a parameter map, often with a PagerParams page request. It
 * sends the map through the shared HttpRequest instance and hands the outcome to the caller's
 * listener or handler. Write operations such as publishing, updating, deleting, stopping,
 * refreshing and collecting first show a non-cancelable progress dialog, store it in the shared
 * progressDialog field and dismiss it in the request's onFinish callback. Read calls that may run
 * without a login substitute a fixed key when the user key is empty.
 */
package com.cynora.yp.module.controller;

import android.content.Context;
import android.text.TextUtils;

import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.JobInfo;
import com.cynora.yp.bean.JobSearchKey;
import com.cynora.yp.bean.PagerParams;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.UserInfo;
import com.cynora.yp.module.widget.ProgressDialogCustom;
import com.cynora.yp.network.api.API;
import com.cynora.yp.network.api.HttpRequest;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.api.SimpleResponseHandler;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.HttpConstants;

import java.util.HashMap;
import java.util.Map;

public class JobController {

    /**
     * Used for dialogs, resource strings and toasts, both in the methods and again inside the
     * network callbacks, which run after the calling method has returned.
     */
    private Context context;
    /**
     * Every progress-showing method replaces this with a fresh dialog before showing it. The
     * onFinish callbacks read the field when they run, so each dismisses whichever dialog the
     * field holds at that moment.
     */
    private ProgressDialogCustom progressDialog;

    public JobController(Context context) {
        this.context = context;
        // No method in this class shows this initial dialog; each one that needs progress creates
        // its own first.
        progressDialog = new ProgressDialogCustom(context);
    }

    /**
     * 企业招聘列表
     * @param pageNo 第pageNo页
     * @param responseListener
     */
    public void GetALLCompanyJobs(int pageNo, String CompanyId, final ResponseListener responseListener){
        // Delegates with a fixed page size of 10; callers that need another size use the
        // four-argument overload.
        GetALLCompanyJobs(pageNo,10,CompanyId,responseListener);
    }

    /**
     * 企业招聘列表
     * @param pageNo 第pageNo页
     * @param responseListener
     */
    public void GetALLCompanyJobs(int pageNo, int PageSize, String CompanyId, final ResponseListener responseListener){
        // No fallback is applied when the user key is empty here, unlike GetJobById and
        // GetHotJobList, so an empty key is sent as it is.
        UserInfo userInfo = YPApplication.getInstance().getUserInfo();
        Map<String, Object> map = new HashMap<String, Object>();
        PagerParams pagerParams = new PagerParams();
        // The page index is passed through unchanged; other methods in this class request the
        // first page as index 1.
        pagerParams.setCurrentPageIndex(pageNo);
        pagerParams.setPageSize(PageSize);
        map.put("userkey", userInfo.getUserKey());
        map.put("CompanyId", CompanyId);
        map.put("pagerParams", pagerParams);
        HttpRequest.getInstance().post(API.GetALLCompanyJobs, map, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                // Both the response and the finish event are forwarded unfiltered, so the caller
                // also receives failed results and must check result.isSuccess() itself.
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
     * 发布招聘信息
     * @param strType
     * @param job
     * @param responseListener
     */
    public void PublishJob(String strType, JobInfo job, final ResponseListener responseListener) {
        // The dialog is made non-cancelable so the user cannot dismiss it while the publish
        // request is running.
        progressDialog = new ProgressDialogCustom(context);
        progressDialog.show(context.getResources().getString(R.string.in_operation_wait));
        progressDialog.setCancelable(false);

        UserInfo model = YPApplication.getInstance().getUserInfo();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userkey", model.getUserKey());
        map.put("type", strType);
        map.put("job", job);

        HttpRequest.getInstance().post(API.PublishJob, map, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                // Only success reaches the caller, through onSucceed with no result attached. On
                // failure the server's message is toasted and the caller's listener is not called
                // at all.
                if (result.isSuccess()) {
                    responseListener.onSucceed();
                } else {
                    ToastUtils.show(context, result.getMessage());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Dismissal happens here rather than in onResponse, so it does not depend on which
                // branch the response took.
                progressDialog.dismiss();
            }
        });
    }

    /**
     * 更新招聘信息
     * @param job
     * @param responseListener
     */
    public void UpdateJob(JobInfo job, final ResponseListener responseListener) {
        progressDialog = new ProgressDialogCustom(context);
        progressDialog.show(context.getResources().getString(R.string.in_operation_wait));
        progressDialog.setCancelable(false);

        UserInfo model = YPApplication.getInstance().getUserInfo();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userkey", model.getUserKey());
        map.put("job", job);

        HttpRequest.getInstance().post(API.UpdateJob, map, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    responseListener.onSucceed();
                } else {
                    // Unlike PublishJob and BatchOprJob, the failure toast uses a fixed local
                    // string instead of the server's message; the caller again hears only of
                    // success.
                    ToastUtils.show(context, context.getResources().getString(R.string.update_job_error));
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
     * 批量管理招聘信息
     */
    public void BatchOprJob(String strIDs, int iOprType, final ResponseListener responseListener){
        progressDialog = new ProgressDialogCustom(context);
        progressDialog.show(context.getResources().getString(R.string.in_operation_wait));
        progressDialog.setCancelable(false);
        UserInfo model = YPApplication.getInstance().getUserInfo();
        Map<String,Object> map = new HashMap<String, Object>();
        map.put("userkey", model.getUserKey());
        // The ID list goes as a single string and is neither parsed nor checked here; iOprType is
        // passed through unchanged under the "OprType" key.
        map.put("IDs", strIDs);
        map.put("OprType", iOprType);
        HttpRequest.getInstance().post(API.BatchOprJob,map,new ResponseListener(){
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    responseListener.onSucceed();
                } else {
                    ToastUtils.show(context, result.getMessage());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if(progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * 职位明细
     * @param responseListener
     */
    public void GetJobById(long jobId, final ResponseListener responseListener){
        UserInfo model = YPApplication.getInstance().getUserInfo();
        String userKey = model.getUserKey();
        // When no user key is available, a fixed key is substituted so the GET path still has both
        // of its segments.
        if (TextUtils.isEmpty(userKey)) {
            userKey = "DEFAULT_USER_KEY_PLACEHOLDER";//未登录时使用默认key
        }
        // The GET path is the user key and the job ID joined by a slash; for example, key "abc"
        // and job 42 give "abc/42".
        String strPath = userKey + "/" + jobId;
        HttpRequest.getInstance().get(API.GetJobById, strPath, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                // Responses and error responses are forwarded, but onFinish is not, so callers
                // cannot rely on an onFinish from this method.
                responseListener.onResponse(result);
            }

            @Override
            public void onErrorResponse() {
                super.onErrorResponse();
                responseListener.onErrorResponse();
            }
        });
    }

    /**
     * 删除职位
     */
    public void DeleteJob(long lJobID, final ResponseListener responseListener){
        progressDialog = new ProgressDialogCustom(context);
        // Uses the delete-specific progress text instead of the generic wait message.
        progressDialog.show(context.getResources().getString(R.string.delete_progress));
        progressDialog.setCancelable(false);
        Map<String,Object> map = new HashMap<String, Object>();
        map.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
        map.put("jobId", lJobID);
        HttpRequest.getInstance().post(API.DeleteJob,map,new ResponseListener(){
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                // The caller's handler runs first with the raw result. Then a generic success or
                // failure toast is shown whatever the server message says.
                responseListener.onResponse(result);
                if(result.isSuccess()) {
                    ToastUtils.show(context, context.getResources().getString(R.string.operate_succeed));
                }else {
                    ToastUtils.show(context, context.getResources().getString(R.string.operate_error));
                }
            }
            @Override
            public void onFinish(){
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * 下架招聘职位
     */
    public void stopJob(long lJobId, final SimpleResponseHandler responseListener){
        progressDialog = new ProgressDialogCustom(context);
        progressDialog.show(context.getResources().getString(R.string.in_operation_wait));
        progressDialog.setCancelable(false);
        Map<String,Object> map = new HashMap<String, Object>();
        map.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
        map.put("jobID", lJobId);
        // SimpleResponseHandler splits outcomes into onSuccess and onFailure. Each is forwarded to
        // the caller's handler after this handler's own superclass call.
        HttpRequest.getInstance().post(API.StopJobInfo,map,new SimpleResponseHandler(){
            @Override
            public void onSuccess(RequestResult result) {
                super.onSuccess(result);
                responseListener.onSuccess(result);
            }
            @Override
            public void onFinish(){
                super.onFinish();
                progressDialog.dismiss();
                // The dialog is dismissed before the caller's onFinish runs, so the caller already
                // sees it gone.
                responseListener.onFinish();
            }

            @Override
            public void onFailure(Throwable t) {
                super.onFailure(t);
                responseListener.onFailure(t);
            }
        });
    }

    /**
     * 取消职位收藏
     */
    public void cancelJobCollection(long lJobId, final SimpleResponseHandler responseListener){
        progressDialog = new ProgressDialogCustom(context);
        progressDialog.show(context.getResources().getString(R.string.in_operation_wait));
        progressDialog.setCancelable(false);
        Map<String,Object> map = new HashMap<String, Object>();
        map.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
        map.put("jobID", lJobId);
        HttpRequest.getInstance().post(API.CancelJobCollection,map,new SimpleResponseHandler(){
            @Override
            public void onSuccess(RequestResult result) {
                super.onSuccess(result);
                // The server message is toasted on success before the result is handed on;
                // failures are only forwarded, with no toast.
                ToastUtils.show(context,result.getMessage());
                responseListener.onSuccess(result);
            }
            @Override
            public void onFinish(){
                super.onFinish();
                progressDialog.dismiss();
                responseListener.onFinish();
            }

            @Override
            public void onFailure(Throwable t) {
                super.onFailure(t);
                responseListener.onFailure(t);
            }
        });
    }

    /**
     * 职位收藏
     */
    public void jobCollection(long lJobId, final SimpleResponseHandler responseListener){
        progressDialog = new ProgressDialogCustom(context);
        progressDialog.show(context.getResources().getString(R.string.in_operation_wait));
        progressDialog.setCancelable(false);
        Map<String,Object> map = new HashMap<String, Object>();
        map.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
        map.put("jobID", lJobId);
        HttpRequest.getInstance().post(API.JobCollection,map,new SimpleResponseHandler(){
            @Override
            public void onSuccess(RequestResult result) {
                super.onSuccess(result);
                // Same flow as cancelJobCollection: the server message is toasted on success, then
                // the result is handed to the caller.
                ToastUtils.show(context,result.getMessage());
                responseListener.onSuccess(result);
            }
            @Override
            public void onFinish(){
                super.onFinish();
                progressDialog.dismiss();
                responseListener.onFinish();
            }

            @Override
            public void onFailure(Throwable t) {
                super.onFailure(t);
                responseListener.onFailure(t);
            }
        });
    }

    /**
     * 刷新职位信息
     */
    public void refreshJobInfo(long lJobId, final SimpleResponseHandler responseListener){
        progressDialog = new ProgressDialogCustom(context);
        progressDialog.show(context.getResources().getString(R.string.in_operation_wait));
        progressDialog.setCancelable(false);
        Map<String,Object> map = new HashMap<String, Object>();
        map.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
        map.put("jobID", lJobId);
        HttpRequest.getInstance().post(API.RefreshJobInfo,map,new SimpleResponseHandler(){
            @Override
            public void onSuccess(RequestResult result) {
                super.onSuccess(result);
                // No toast is shown here; the caller decides what to display for the result.
                responseListener.onSuccess(result);
            }
            @Override
            public void onFinish(){
                super.onFinish();
                progressDialog.dismiss();
                responseListener.onFinish();
            }

            @Override
            public void onFailure(Throwable t) {
                super.onFailure(t);
                responseListener.onFailure(t);
            }
        });
    }


    /**
     * 获取招聘职位信息
     */
    public void GetJobSimpleInfos(int pageSize, final ResponseListener responseListener){
        UserInfo userInfo = YPApplication.getInstance().getUserInfo();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userkey", userInfo.getUserKey());
        PagerParams pagerParams = new PagerParams();
        // Always requests the first page; only the number of items per page comes from the caller.
        pagerParams.setCurrentPageIndex(1);
        pagerParams.setPageSize(pageSize);
        map.put("pagerParams", pagerParams);
        HttpRequest.getInstance().post(API.GetJobSimpleInfos, map, new ResponseListener() {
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
     * 热门职位列表
     */
    public void GetHotJobList(final ResponseListener responseListener){
        UserInfo userInfo = YPApplication.getInstance().getUserInfo();
        String userKey = userInfo.getUserKey();
        // Same empty-key fallback as GetJobById; here the key alone forms the GET path.
        if (TextUtils.isEmpty(userKey)) {
            userKey = "DEFAULT_USER_KEY_PLACEHOLDER";
        }
        HttpRequest.getInstance().get(API.GetHotJobList,userKey, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                // Only onResponse is forwarded, so the caller gets no onFinish or error callback
                // from this method.
                responseListener.onResponse(result);
            }
        });
    }

    /**
     * 职位搜索
     */
    public void GetALLJobs(final ResponseListener responseListener){
        Map<String,Object> map = new HashMap<String, Object>();
        PagerParams pagerParams = new PagerParams();
        pagerParams.setCurrentPageIndex(1);
        // The first page only, sized by the app-wide page size constant.
        pagerParams.setPageSize(HttpConstants.PAGE_SIZE);

        JobSearchKey jobSearchKey = new JobSearchKey();
        // The search filter is built here with fixed values for the reward flag and the job-status
        // list; the caller cannot change either of them.
        jobSearchKey.setIsReward(2);
        jobSearchKey.setList_jobstatus("0");

        map.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
        map.put("pagerParams", pagerParams);
        map.put("searchkey", jobSearchKey);

        HttpRequest.getInstance().post(API.GetALLJobs,map,new ResponseListener(){
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                responseListener.onResponse(result);
            }
            @Override
            public void onFinish(){
                super.onFinish();
                responseListener.onFinish();
            }
        });
    }

    /**
     * 职位举报
     */
    public void JobAccusation(String jobId, String strReason) {
        // There is no listener parameter, so the caller is never told how the report request
        // ended.
        UserInfo model = YPApplication.getInstance().getUserInfo();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userkey", model.getUserKey());
        map.put("jobID", jobId);
        map.put("Remark", strReason);
        HttpRequest.getInstance().post(API.JobAccusation, map, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                }
            }
        });
    }

    /**
     * 简历投递数量变化统计
     */
    public void GetJobResumeCount(final ResponseListener responseListener){
        UserInfo userInfo = YPApplication.getInstance().getUserInfo();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userkey", userInfo.getUserKey());
        // Only the user key is sent; the caller reads the counts from the forwarded result.
        HttpRequest.getInstance().post(API.GetJobResumeCount,map, new ResponseListener() {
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




}
