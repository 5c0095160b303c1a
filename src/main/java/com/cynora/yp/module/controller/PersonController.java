/*
 * Sends the signed-in user's resume requests to the server. Each public method reads the user key
 * from the application singleton's UserInfo, builds the request, and passes it to the shared
 * HttpRequest, wrapping the caller's ResponseListener in an anonymous one. Eleven of the thirteen
 * methods show the shared progress dialog before the request and dismiss it in onFinish.
 * GetPersonInfo and GetRecommendAllCompanyInfo show no dialog and forward onFinish to the caller
 * instead. Callers get either the raw RequestResult through onResponse, or onSucceed on success
 * alone with failures shown as toasts. GetPersonInfo also caches the parsed PersonInfo in the
 * singleton.
 */
package com.cynora.yp.module.controller;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.EducationExperience;
import com.cynora.yp.bean.PagerParams;
import com.cynora.yp.bean.PersonInfo;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.Resume_ProjectExperience;
import com.cynora.yp.bean.UserInfo;
import com.cynora.yp.bean.WorkExperience;
import com.cynora.yp.bean.WorkIntention;
import com.cynora.yp.module.widget.ProgressDialogCustom;
import com.cynora.yp.network.api.API;
import com.cynora.yp.network.api.HttpRequest;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.HttpConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 简历控制器
 */
public class PersonController {

    /**
     * Used to resolve string resources, to build dialogs and to show toasts; it is held for the
     * controller's whole lifetime.
     */
    private Context context;
    /**
     * One dialog per controller, shared by every request method; overlapping requests on one
     * instance all show and dismiss this same field.
     */
    private ProgressDialogCustom progressDialog;

    /**
     * The dialog is created once here; every method except UpdatePersonInfo reuses it.
     */
    public PersonController(Context context) {
        this.context = context;
        this.progressDialog = new ProgressDialogCustom(context);
    }

    /**
     * 获取个人简介信息
     *
     * @param responseListener 响应
     */
    public void GetPersonInfo(final ResponseListener responseListener) {
        // Requires a signed-in user: if getUserInfo returned null, getUserKey would throw
        // NullPointerException before any request is sent.
        UserInfo model = YPApplication.getInstance().getUserInfo();

        // A GET keyed only by the user key, with no parameter map, unlike the POST methods below.
        HttpRequest.getInstance().get(API.GetPersonInfo, model.getUserKey(), new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                // The cache is touched only when the call succeeds and carries data; on failure or
                // null data, the previously cached PersonInfo stays as it was.
                if (result.isSuccess()) {
                    if (result.getData() != null) {
                        // Parses the string form of the data as JSON; malformed text makes Gson
                        // throw here, before the caller's onResponse runs.
                        String Data = result.getData().toString();
                        Gson gson = new Gson();
                        PersonInfo personInfo = gson.fromJson(Data,
                                new TypeToken<PersonInfo>() {}.getType());
                        YPApplication.getInstance().setPersonInfo(personInfo);
                    }
                }
                // Runs for success and failure alike, after the cache update, so the caller's
                // handler can already read the new PersonInfo from the singleton.
                responseListener.onResponse(result);
            }
            @Override
            public void onFinish() {
                super.onFinish();
                // Forwarded because this method shows no dialog of its own, so the caller handles
                // any end-of-request state.
                responseListener.onFinish();
            }
        });
    }

    /**
     * 更新或添加个人简介信息
     *
     * @param personInfo       个人简介信息
     * @param responseListener 响应
     */
    public void UpdatePersonInfo(PersonInfo personInfo,
                                 final ResponseListener responseListener) {
        UserInfo model = YPApplication.getInstance().getUserInfo();
        Map<String, Object> params = new HashMap<>();
        params.put("userkey", model.getUserKey());
        // The PersonInfo object itself goes into the map under "info", next to the user key.
        params.put("info",personInfo);

        // Replaces the dialog built in the constructor with a new one. onFinish reads the field
        // when it runs, so it dismisses whichever dialog the field holds at that moment.
        progressDialog = new ProgressDialogCustom(context);
        // Passes the resolved text, while most other methods pass the resource id to show.
        progressDialog.show(context.getResources().getString(R.string.in_operation_wait));
        HttpRequest.getInstance().post(API.UpdatePersonInfo, params, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                // Success reports only onSucceed and failure only a toast of the server's message;
                // the caller's onResponse and onFinish are never called by this method.
                if (result.isSuccess()) {
                    responseListener.onSucceed();
                } else {
                    ToastUtils.show(context, result.getMessage());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Closing the dialog in onFinish rather than in onResponse means both branches
                // share one dismiss.
                progressDialog.dismiss();
            }
        });
    }

    /**
     * 添加/更新工作经验
     *
     * @param workExperience   工作经验
     * @param responseListener 响应
     */
    public void UpdateWorkExperience(WorkExperience workExperience, final ResponseListener responseListener) {
        // The single entry is wrapped in a one-element list because the request sends experiences
        // as a list under a plural key; one WorkExperience becomes a list of size 1.
        List<WorkExperience> workExperiences = new ArrayList<>();
        workExperiences.add(workExperience);
        UserInfo model = YPApplication.getInstance().getUserInfo();
        Map<String, Object> params = new HashMap<>();
        params.put("userkey", model.getUserKey());
        params.put("workExperiences",workExperiences);
        // Uses the resource-id overload of show.
        progressDialog.show(R.string.in_operation_wait);
        HttpRequest.getInstance().post(API.UpdateWorkExperience, params, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                // Fixed resource messages are shown here rather than the server's message, unlike
                // UpdatePersonInfo.
                if (result.isSuccess()) {
                    ToastUtils.show(context, R.string.operate_succeed);
                    responseListener.onSucceed();
                } else {
                    ToastUtils.show(context, R.string.operate_error);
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
     * 添加/更新项目经验
     */
    public void updateResume_ProjectExperience(Resume_ProjectExperience projectExperience,
                                               final ResponseListener responseListener) {
        // Same one-element list wrapping as work experience; the list goes under the key
        // "Resume_ProjectExperience".
        List<Resume_ProjectExperience> projectExperiences = new ArrayList<>();
        projectExperiences.add(projectExperience);
        UserInfo model = YPApplication.getInstance().getUserInfo();
        Map<String, Object> params = new HashMap<>();
        params.put("userkey", model.getUserKey());
        params.put("Resume_ProjectExperience",projectExperiences);
        progressDialog.show(R.string.in_operation_wait);
        HttpRequest.getInstance().post(API.updateResume_ProjectExperience, params, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                // The caller sees only onSucceed; on failure it gets no callback, only the toast.
                if (result.isSuccess()) {
                    ToastUtils.show(context, R.string.operate_succeed);
                    responseListener.onSucceed();
                } else {
                    ToastUtils.show(context, R.string.operate_error);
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
     * 删除工作经验
     *
     * @param workExperienceId 经验id
     * @param responseListener 响应
     */
    public void DeleteWorkExperience(String workExperienceId, final ResponseListener responseListener) {
        UserInfo model = YPApplication.getInstance().getUserInfo();
        Map<String, Object> params = new HashMap<>();
        params.put("userkey", model.getUserKey());
        // The id is sent as the String it was passed as; the project delete below sends a Long and
        // the work intention delete an int.
        params.put("id", workExperienceId);
        progressDialog.show(R.string.in_operation_wait);
        HttpRequest.getInstance().post(API.DeleteWorkExperience, params, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                // Delete-specific texts: delete_succeed on success and delete_error on failure.
                if (result.isSuccess()) {
                    ToastUtils.show(context, R.string.delete_succeed);
                    responseListener.onSucceed();
                } else {
                    ToastUtils.show(context, R.string.delete_error);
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
     * 添加/修改教育经验
     *
     * @param educationExperience 教育经验
     * @param responseListener    响应
     */
    public void UpdateEducationExperience(EducationExperience educationExperience,
                                          final ResponseListener responseListener) {
        List<EducationExperience> educationExperiences = new ArrayList<>();
        educationExperiences.add(educationExperience);
        UserInfo model = YPApplication.getInstance().getUserInfo();
        Map<String, Object> params = new HashMap<>();
        params.put("userkey", model.getUserKey());
        params.put("educationExperiences",educationExperiences);
        progressDialog.show(R.string.in_operation_wait);
        HttpRequest.getInstance().post(API.UpdateEducationExperience, params, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    ToastUtils.show(context, R.string.operate_succeed);
                    responseListener.onSucceed();
                } else {
                    ToastUtils.show(context, R.string.operate_error);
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
     * 删除教育经验
     *
     * @param educationExperienceId 教育经验id
     * @param responseListener      响应
     */
    public void DeleteEducationExperience(String educationExperienceId, final ResponseListener responseListener) {
        UserInfo model = YPApplication.getInstance().getUserInfo();
        Map<String, Object> params = new HashMap<>();
        params.put("userkey", model.getUserKey());
        // The id string is sent unchanged under "id".
        params.put("id", educationExperienceId);
        progressDialog.show(R.string.in_operation_wait);
        HttpRequest.getInstance().post(API.DeleteEducationExperience, params, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                // Success shows the generic operate_succeed text while failure shows delete_error.
                if (result.isSuccess()) {
                    ToastUtils.show(context, R.string.operate_succeed);
                    responseListener.onSucceed();
                } else {
                    ToastUtils.show(context, R.string.delete_error);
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
     * 删除项目经验
     *
     * @param projectId        项目经验
     * @param responseListener 响应
     */
    public void DeleteResume_ProjectExperience(Long projectId, final ResponseListener responseListener) {
        UserInfo model = YPApplication.getInstance().getUserInfo();
        Map<String, Object> params = new HashMap<>();
        params.put("userkey", model.getUserKey());
        // The Long is put into the map as given; HashMap accepts a null value, so a null id would
        // still be sent under "id".
        params.put("id", projectId);
        progressDialog.show(R.string.in_operation_wait);
        HttpRequest.getInstance().post(API.DeleteResume_ProjectExperience, params, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    ToastUtils.show(context, R.string.operate_succeed);
                    responseListener.onSucceed();
                } else {
                    // Failure toasts delete_error and leaves the caller without a callback.
                    ToastUtils.show(context, R.string.delete_error);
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
     * Posts the user key plus the user id and forwards the raw result, so the caller decides what
     * success means; the caller's onFinish is never called, and the dialog shows the loading text.
     */
    public void IsPersonAuthenticated(final ResponseListener responseListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
        // String concatenation turns the id into text, so a user id of 42 is sent as "42".
        params.put("personId", "" + YPApplication.getInstance().getUserInfo().getUserId());
        progressDialog.show(R.string.loading);
        HttpRequest.getInstance().post(API.IsPersonAuthenticated, params,
                new ResponseListener() {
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
     * 获取（被投递的）简历情况
     */
    public void GetPersonPlantResum(Map<String, Object> params, final ResponseListener responseListener) {
        // The caller builds the whole parameter map; no user key is added here, so the map must
        // already hold whatever the endpoint needs.
        progressDialog.show(context.getResources().getString(R.string.in_operation_wait));
        HttpRequest.getInstance().post(API.GetPersonPlantResum, params, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                // The raw result is forwarded whatever its outcome; the dialog is handled here and
                // the caller's onFinish is not called.
                responseListener.onResponse(result);
            }
            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }

    // 添加个人求职意向
    public void UpdateWorkIntention(WorkIntention workIntention, final ResponseListener responseListener) {
        // One intention is wrapped in a one-element list and sent under "jobIntentions".
        List<WorkIntention> workIntentions = new ArrayList<>();
        workIntentions.add(workIntention);
        Map<String, Object> params = new HashMap<>();
        params.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
        params.put("jobIntentions", workIntentions);
        progressDialog.show(R.string.loading);
        HttpRequest.getInstance().post(API.UpdateWorkIntention, params,
                new ResponseListener() {
                    @Override
                    public void onResponse(RequestResult result) {
                        super.onResponse(result);
                        // The caller gets the raw result and must check isSuccess itself, since no
                        // toast is shown here.
                        responseListener.onResponse(result);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        progressDialog.dismiss();
                    }
                });
    }

    // 删除工作意向
    public void DeleteWorkIntention(int id, final ResponseListener responseListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
        // The int id is autoboxed to Integer when put into the map.
        params.put("id", id);
        progressDialog.show(R.string.loading);
        HttpRequest.getInstance().post(API.DeleteWorkIntention, params,
                new ResponseListener() {
                    @Override
                    public void onResponse(RequestResult result) {
                        super.onResponse(result);
                        // Like UpdatePersonInfo: onSucceed on success, the server's message as a
                        // toast on failure.
                        if (result.isSuccess()) {
                            responseListener.onSucceed();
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

    // 根据userkey分页获取推荐公司信息
    public void GetRecommendAllCompanyInfo(int page, final ResponseListener responseListener) {
        // Paged: the caller's page number goes into PagerParams unchanged and the page size is
        // always HttpConstants.PAGE_SIZE, so page 3 asks for the third block of PAGE_SIZE entries
        // as the server counts pages.
        UserInfo userInfo = YPApplication.getInstance().getUserInfo();
        Map<String, Object> map = new HashMap<>();
        PagerParams pagerParams = new PagerParams();
        pagerParams.setCurrentPageIndex(page);
        pagerParams.setPageSize(HttpConstants.PAGE_SIZE);
        map.put("userkey", userInfo.getUserKey());
        map.put("pagerParams", pagerParams);
        // No progress dialog is shown here; the caller gets both onResponse and onFinish and
        // manages its own loading state.
        HttpRequest.getInstance().post(API.GetRecommendAllCompanyInfo, map,
                new ResponseListener() {
                    @Override
                    public void onResponse(RequestResult result) {
                        super.onResponse(result);
                        // The raw result is passed on without any parsing or caching.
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
