/*
 * Wraps each resume-related server endpoint in its own method. Each method reads the logged-in
 * user's key from the application singleton, and for some calls the current job id too, builds a
 * request map and posts it through the HttpRequest singleton with an inner ResponseListener. That
 * inner listener adapts the outcome for the caller's listener: some methods pass the raw result
 * straight through, while others show a toast and call only onSucceed on success. Many methods
 * show the shared progress dialog before posting and dismiss it in onFinish. GetResume is the only
 * method that also caches the parsed Resume in the application.
 */
package com.cynora.yp.module.controller;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.AppointmentInfo;
import com.cynora.yp.bean.PagerParams;
import com.cynora.yp.bean.PersonInfo;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.Resume;
import com.cynora.yp.bean.UserInfo;
import com.cynora.yp.module.widget.ProgressDialogCustom;
import com.cynora.yp.network.api.API;
import com.cynora.yp.network.api.HttpRequest;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.HttpConstants;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Apart from the shared dialog, it keeps no per-request state. Every method reads the user key
 * afresh at call time, so a login change between calls is picked up.
 */
public class ResumeController {
    /**
     * Used for toasts, string resources and building the dialog, and held for the controller's
     * whole lifetime.
     */
    private Context context;
    /**
     * One dialog is shared by every call on this controller. The onFinish callbacks read this
     * field when they run, so they dismiss whichever instance it holds at that moment.
     * UpdateResume reuses that instance.
     */
    private ProgressDialogCustom progressDialog;

    /**
     * Creates the dialog up front, so progressDialog is already non-null when any method shows or
     * dismisses it.
     */
    public ResumeController(Context context) {
        this.context = context;
        progressDialog = new ProgressDialogCustom(context);
    }


    /**
     * 获取用户的简历
     *
     * @param responseListener
     */
    public void GetResume(final ResponseListener responseListener) {
        // getUserInfo() is dereferenced without a check, so user info must be set before this
        // call. The key is passed straight to get() rather than in a parameter map.
        UserInfo model = YPApplication.getInstance().getUserInfo();
        HttpRequest.getInstance().get(API.GetResume,
                model.getUserKey(), new ResponseListener() {
                    @Override
                    public void onResponse(RequestResult result) {
                        // The base listener's callback runs first, as in every inner listener in
                        // this class.
                        super.onResponse(result);
                        if (result.isSuccess()) {
                            Gson gson = new Gson();
                            // The data payload is turned back into text with toString() and parsed
                            // by Gson into a Resume. A null parse result leaves the cached resume
                            // untouched.
                            Resume resume = gson.fromJson(result.getData().toString(), Resume.class);
                            if (resume!= null) {
                                YPApplication.getInstance().setResume(resume);
                            }
                        } else {
                            // On failure only a toast is shown, and any previously cached resume
                            // stays in place.
                            ToastUtils.show(context, result.getMessage());
                        }
                        // The caller gets the result in both branches, after the cache update, so
                        // on success it can read the fresh resume from the application.
                        responseListener.onResponse(result);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Forwarding onFinish lets the caller end its own loading state, since
                        // this method shows no dialog.
                        responseListener.onFinish();
                    }
                });
    }


    /**
     * 通过简历id获取简历
     *
     * @param responseListener
     */
    public void GetResumeByPersonID(String personId, final ResponseListener responseListener) {
        // getUserInfo() must still return an object here; only its key may be empty.
        String userKey = YPApplication.getInstance().getUserInfo().getUserKey();
        // 未登录时使用默认的 userkey
        if (TextUtils.isEmpty(userKey)){
            userKey = "YOUR_DEFAULT_USER_KEY";
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userkey", userKey);
        map.put("personId", personId);
        // The job id comes from application-wide state rather than a parameter, so whatever job is
        // currently selected shapes this lookup.
        map.put("jobId",YPApplication.getInstance().getJobID());
        // Only onResponse is forwarded, so this wrapper never calls the caller's onFinish.
        HttpRequest.getInstance().post(API.GetResumeByPersonID_1, map, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                responseListener.onResponse(result);
            }
        });
    }


    /**
     * 投递简历
     *
     * @param jobId
     */

    public void DeliverResume(String jobId, final ResponseListener responseListener) {
        // The dialog is shown before posting and made non-cancelable below, so back cannot close
        // it while the delivery runs. The flag stays set on the shared instance for later calls
        // too.
        progressDialog.show(context.getResources().getString(R.string.in_operation_wait));
        progressDialog.setCancelable(false);
        UserInfo model = YPApplication.getInstance().getUserInfo();
        Map<String, Object> map = new HashMap<>();
        map.put("userkey", model.getUserKey());
        map.put("jobId", jobId);
        HttpRequest.getInstance().post(API.DeliverResume,
                map, new ResponseListener() {
                    @Override
                    public void onResponse(RequestResult result) {
                        super.onResponse(result);
                        // The raw result goes to the caller, which decides how to report success
                        // or failure, since no toast is shown here.
                        responseListener.onResponse(result);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish closes the dialog but is not forwarded to the caller.
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * 更新简历
     *
     * @param model
     * @param responseListener
     */
    public void UpdateResume(Resume model, final ResponseListener responseListener) {
        UserInfo userModel = YPApplication.getInstance().getUserInfo();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userkey", userModel.getUserKey());
        // The Resume object itself goes into the map, and turning it into a request body is left
        // to HttpRequest.
        params.put("resume", model);
        // The shared dialog is reused, so a call still in flight dismisses the same instance it
        // showed.
        progressDialog.show(context.getResources().getString(R.string.in_operation_wait));
        HttpRequest.getInstance().post(API.UpdateResume, params, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                // Success shows a fixed string and calls onSucceed, while failure shows the server
                // message. This wrapper calls neither the caller's onResponse nor its onFinish, so
                // the caller only hears about success.
                if (result.isSuccess()) {
                    ToastUtils.show(context, context.getResources().getString(R.string.update_succeed));
                    responseListener.onSucceed();
                }else{
                    ToastUtils.show(context,result.getMessage());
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
     * 获取简历投递记录
     */
    public void GetPersonResumeDeliveries(int page, final ResponseListener listener) {
        Map<String, Object> map = new HashMap<>();
        PagerParams pagerParams = new PagerParams();
        // The page number is sent as given, with no bounds check, and the page size always comes
        // from HttpConstants.PAGE_SIZE.
        pagerParams.setCurrentPageIndex(page);
        pagerParams.setPageSize(HttpConstants.PAGE_SIZE);
        map.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
        map.put("pagerParams", pagerParams);
        HttpRequest.getInstance().post(API.GetPersonResumeDeliveries, map, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                listener.onResponse(result);
            }

            // Unlike GetViewJobs, this wrapper also forwards onErrorResponse, so the caller hears
            // of request errors as well as responses.
            @Override
            public void onErrorResponse() {
                super.onErrorResponse();
                listener.onErrorResponse();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                listener.onFinish();
            }
        });
    }

    /**
     * 获取查看过的职位
     */
    public void GetViewJobs(int page, final ResponseListener listener) {
        Map<String, Object> map = new HashMap<>();
        PagerParams pagerParams = new PagerParams();
        pagerParams.setCurrentPageIndex(page);
        pagerParams.setPageSize(HttpConstants.PAGE_SIZE);
        map.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
        map.put("pagerParams", pagerParams);
        // onErrorResponse is not overridden here, so the caller receives onResponse and onFinish
        // only.
        HttpRequest.getInstance().post(API.GetViewJobs, map, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                listener.onResponse(result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                listener.onFinish();
            }
        });
    }


    /**
     * 简历取消收藏
     */
    public void CancelResumCollection(String externalResumeId, final ResponseListener responseListener) {
        // Shown before posting. It remains cancelable unless an earlier DeliverResume call turned
        // that off on the shared instance.
        progressDialog.show(context.getResources().getString(R.string.in_operation_wait));
        UserInfo model = YPApplication.getInstance().getUserInfo();
        Map<String, Object> map = new HashMap<>();
        map.put("userkey", model.getUserKey());
        map.put("ExternalResumeID",externalResumeId);
        HttpRequest.getInstance().post(API.CancelResumCollection, map, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                // On success onSucceed runs first, and then the server message is toasted in both
                // outcomes.
                if (result.isSuccess()) {
                    responseListener.onSucceed();
                }
                ToastUtils.show(context, result.getMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * 简历收藏
     */
    public void ResumCollection(String externalResumeId, final ResponseListener responseListener) {
        progressDialog.show(context.getResources().getString(R.string.in_operation_wait));
        UserInfo model = YPApplication.getInstance().getUserInfo();
        Map<String, Object> map = new HashMap<>();
        map.put("userkey", model.getUserKey());
        map.put("ExternalResumeID",externalResumeId);
        // Unlike CancelResumCollection, this request also carries the application-wide job id.
        map.put("jobId",YPApplication.getInstance().getJobID());
        HttpRequest.getInstance().post(API.ResumCollection_1, map, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    responseListener.onSucceed();
                }
                ToastUtils.show(context, result.getMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }


    /**
     * 分享简历
     *
     * @param personId
     * @param responseListener
     */
    public void ResumShare(String personId, final ResponseListener responseListener) {
        progressDialog.show(context.getResources().getString(R.string.in_operation_wait));
        UserInfo model = YPApplication.getInstance().getUserInfo();
        Map<String, Object> map = new HashMap<>();
        map.put("userkey", model.getUserKey());
        map.put("personId", personId);
        map.put("jobId",YPApplication.getInstance().getJobID());
        HttpRequest.getInstance().post(API.ResumShare_1, map, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                // Only failures are toasted here, so on success the caller decides what to show.
                if (result.isSuccess()) {
                    responseListener.onSucceed();
                }else{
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
     * 简历举报
     */
    public void ResumAccusation(String personId, String remark, final ResponseListener responseListener) {
        UserInfo model = YPApplication.getInstance().getUserInfo();
        Map<String, Object> map = new HashMap<>();
        map.put("userkey", model.getUserKey());
        map.put("personId", personId);
        map.put("remark", remark);
        HttpRequest.getInstance().post(API.ResumAccusation, map, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {

                }
            }
        });
    }

    /**
     * 下载推荐简历
     */
    public void DownLoadRecommendedResume(long ExternalResumeID, long jobId, final ResponseListener responseListener) {
        // This download and the points query below both show the same dialog, so with two calls in
        // flight the first onFinish to run closes it for both.
        progressDialog.show(context.getResources().getString(R.string.in_operation_wait));
        UserInfo model = YPApplication.getInstance().getUserInfo();
        Map<String, Object> map = new HashMap<>();
        map.put("userkey", model.getUserKey());
        map.put("ExternalResumeID", ExternalResumeID);
        map.put("jobId", jobId);
        HttpRequest.getInstance().post(API.DownLoadRecommendedResume, map, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                // The caller receives the result before the server message is toasted, whatever
                // the outcome.
                responseListener.onResponse(result);
                ToastUtils.show(context, result.getMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * 下载推荐简历需要的积分
     */
    public void DownLoadRecommendedResumeNeedPoints(long ExternalResumeID, final ResponseListener responseListener) {
        // The dialog covers this read-only query as well, and the raw result is handed back
        // unchanged.
        progressDialog.show(context.getResources().getString(R.string.in_operation_wait));
        UserInfo model = YPApplication.getInstance().getUserInfo();
        Map<String, Object> map = new HashMap<>();
        map.put("userkey", model.getUserKey());
        map.put("ExternalResumeID", ExternalResumeID);
        HttpRequest.getInstance().post(API.DownLoadRecommendedResumeNeedPoints, map, new ResponseListener() {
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
     * 获取已沟通人员列表
     */
    public void CommunicatedPerson(int page, final ResponseListener listener) {
        Map<String, Object> map = new HashMap<>();
        PagerParams pagerParams = new PagerParams();
        // Follows the same paging rule as the other list calls: the page is sent as given and the
        // size comes from PAGE_SIZE.
        pagerParams.setCurrentPageIndex(page);
        pagerParams.setPageSize(HttpConstants.PAGE_SIZE);
        map.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
        map.put("pagerParams", pagerParams);
        HttpRequest.getInstance().post(API.CommunicatedPerson, map, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                listener.onResponse(result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                listener.onFinish();
            }
        });
    }

    /**
     * 获取已沟通岗位列表
     */
    public void CommunicatedJob(int page, final ResponseListener listener) {
        Map<String, Object> map = new HashMap<>();
        PagerParams pagerParams = new PagerParams();
        pagerParams.setCurrentPageIndex(page);
        pagerParams.setPageSize(HttpConstants.PAGE_SIZE);
        map.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
        map.put("pagerParams", pagerParams);
        HttpRequest.getInstance().post(API.CommunicatedJob, map, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                listener.onResponse(result);
            }

            // Like GetPersonResumeDeliveries, this wrapper also forwards request errors to the
            // caller.
            @Override
            public void onErrorResponse() {
                super.onErrorResponse();
                listener.onErrorResponse();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                listener.onFinish();
            }
        });
    }


    /**
     * 简历短信
     *
     * @param userId
     * @param JobId
     * @param responseListener
     */
    public void SendSmsToResume(long userId, long JobId, final ResponseListener responseListener) {
        progressDialog.show(context.getResources().getString(R.string.in_operation_wait));
        UserInfo model = YPApplication.getInstance().getUserInfo();
        Map<String, Object> map = new HashMap<>();
        map.put("userkey", model.getUserKey());
        // These keys are capitalised as UserId and JobId, unlike the lowercase jobId in other
        // calls, and they are sent exactly as written.
        map.put("UserId", userId);
        map.put("JobId", JobId);
        HttpRequest.getInstance().post(API.SendSmsToResume,
                map, new ResponseListener() {
                    @Override
                    public void onResponse(RequestResult result) {
                        super.onResponse(result);
                        responseListener.onResponse(result);
                        ToastUtils.show(context, result.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        progressDialog.dismiss();
                    }
                });
    }


    /**
     * 高级搜索简历
     *
     * @param searchOptions
     * @param responseListener
     */
    public void SearchMyResume(Map<String, Object> searchOptions, final ResponseListener responseListener) {
        // searchOptions is posted as it is, with no user key or paging added here, so the caller
        // builds the whole request map.
        HttpRequest.getInstance().post(API.SearchMyResume,
                searchOptions, new ResponseListener() {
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
     * 推荐简历给客户
     *
     * @param JobId
     * @param recommendInfos
     * @param responseListener
     */
    public void ReCommendedResumeIds(long JobId, List<PersonInfo> recommendInfos, final ResponseListener responseListener) {
        progressDialog.show(context.getResources().getString(R.string.in_operation_wait));
        // Each user id is followed by a comma. For example, ids 12 and 34 give "12,34," with a
        // trailing comma, and an empty list sends "".
        String ids = "";
        for (PersonInfo person : recommendInfos) {
            ids += person.getUserId() + ",";
        }
        UserInfo model = YPApplication.getInstance().getUserInfo();
        Map<String, Object> map = new HashMap<>();
        map.put("userkey", model.getUserKey());
        map.put("IDs", ids);
        map.put("JobID", JobId);
        HttpRequest.getInstance().post(API.ReCommendedResumeIds, map, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                // Success calls onSucceed, while failure only toasts the message.
                if (result.isSuccess()){
                    responseListener.onSucceed();
                }else{
                    ToastUtils.show(context,result.getMessage());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The dialog is dismissed before the caller's onFinish runs.
                progressDialog.dismiss();
                responseListener.onFinish();
            }
        });
    }

    /**
     * 获取候选人的状态
     *
     * @param CompanyID
     * @param JobID
     * @param UserIds
     * @param responseListener
     */
    public void GetRecommendedResumeByUserIDs(long CompanyID, long JobID, String UserIds, final ResponseListener responseListener) {
        UserInfo model = YPApplication.getInstance().getUserInfo();
        Map<String, Object> map = new HashMap<>();
        map.put("userkey", model.getUserKey());
        map.put("CompanyID", CompanyID);
        map.put("JobID", JobID);
        // UserIds is sent as the given string, with no splitting or formatting done here.
        map.put("UserIds", UserIds);
        HttpRequest.getInstance().post(API.GetRecommendedResumeByUserIDs, map, new ResponseListener() {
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
     * 邀请面试
     *
     * @param appointmentInfo
     * @param responseListener
     */
    public void InviteInterview(AppointmentInfo appointmentInfo, final ResponseListener responseListener) {
        UserInfo model = YPApplication.getInstance().getUserInfo();
        Map<String, Object> map = new HashMap<>();
        map.put("userkey", model.getUserKey());
        // Each AppointmentInfo field is copied under the key shown, spelled exactly as written.
        // The dialog appears only after the map is built.
        map.put("UserID", appointmentInfo.getId());
        map.put("JobID", appointmentInfo.getJobId());
        map.put("Name", appointmentInfo.getHRName());
        map.put("Phone", appointmentInfo.getContact_phone());
        map.put("Address", appointmentInfo.getAddress());
        map.put("Reamrk", appointmentInfo.getComment());
        progressDialog.show(context.getResources().getString(R.string.in_operation_wait));
        HttpRequest.getInstance().post(API.InviteInterview, map, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                // The message is toasted in both outcomes, before onSucceed runs on success.
                ToastUtils.show(context, result.getMessage());
                if (result.isSuccess()) {
                    responseListener.onSucceed();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Dismisses the shared dialog and then forwards onFinish, so the caller's handler
                // runs after the dialog is closed.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                responseListener.onFinish();
            }
        });
    }

    /**
     * 获取用人单位候选人所有信息
     *
     * @param JobResumeID
     * @param responseListener
     */
    public void GetMsInfo(long JobResumeID, final ResponseListener responseListener) {
        UserInfo model = YPApplication.getInstance().getUserInfo();
        Map<String, Object> map = new HashMap<>();
        map.put("userkey", model.getUserKey());
        map.put("JobResumeID", JobResumeID);
        // No dialog is shown, and the raw result and onFinish are passed back unchanged.
        HttpRequest.getInstance().post(API.GetMsInfo, map, new ResponseListener() {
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
     * 候选人状态变更
     *
     * @param JobResumeID
     * @param iStatus
     * @param Remark
     * @param responseListener
     */
    public void JobResumeRecommendChangeStatus(long JobResumeID, int iStatus, String Remark, final ResponseListener responseListener) {
        UserInfo model = YPApplication.getInstance().getUserInfo();
        Map<String, Object> map = new HashMap<>();
        map.put("userkey", model.getUserKey());
        map.put("JobResumeID", JobResumeID);
        // iStatus and Remark are sent as given, with no check on the status value here.
        map.put("iStatus", iStatus);
        map.put("Remark", Remark);
        progressDialog.show(context.getResources().getString(R.string.in_operation_wait));
        HttpRequest.getInstance().post(API.JobResumeRecommendChangeStatus, map, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                // Uses the same order as InviteInterview: toast, then onSucceed on success, and
                // finally dismissing the dialog before forwarding onFinish.
                ToastUtils.show(context, result.getMessage());
                if (result.isSuccess()) {
                    responseListener.onSucceed();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                responseListener.onFinish();
            }
        });
    }



}
