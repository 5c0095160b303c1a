/*
 * Holds shared helpers for user state, login, events, dialing, video playback, tag filtering,
 * resume progress and report dialogs. The static role checks read the user held by YPApplication,
 * and isEditInfo uses them to choose which profile to check. clearPreference undoes a session: it
 * resets stored keys and in-memory login state, then logs out of the ILive SDK. loginIM chains a
 * server request for a user signature into the SDK login, and isEditInfo chains a profile request
 * into a completeness check. Both report through LoginCallBack. The report dialogs send the chosen
 * reason text to the matching controller.
 */
package com.cynora.yp.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;

import com.cynora.common.PreferencesUtils;
import com.cynora.common.ToastUtils;
import com.cynora.yp.bean.CompanyInfo;
import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.bean.PersonInfo;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.Resume;
import com.cynora.yp.bean.Tag;
import com.cynora.yp.bean.UserInfo;
import com.cynora.yp.module.controller.CommonController;
import com.cynora.yp.module.controller.CompanyAccountController;
import com.cynora.yp.module.controller.JobController;
import com.cynora.yp.module.controller.PersonController;
import com.cynora.yp.module.controller.ResumeController;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.AppConfig;
import com.cynora.yp.network.app.YPApplication;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AppUtil {
    private static final String TAG = "Viace";
    /**
     * Lazily created by getInstance with the no-arg constructor, so it has no Context and no
     * CommonController.
     */
    private static AppUtil instance;
    private Context mContext;
    private CommonController commonController;

    /**
     * Not synchronized. The shared object has null mContext and commonController, so loginIM and
     * isEditInfo, which use them, need an object built with AppUtil(Context).
     */
    public static AppUtil getInstance() {
        if(instance==null) {
            instance = new AppUtil();
        }
        return instance;
    }

    /**
     * Keeps the Context for preference reads and for the controllers that isEditInfo creates, and
     * builds the controller that loginIM uses.
     */
    public AppUtil(Context context){
        mContext = context;
        commonController = new CommonController(context);
    }

    public AppUtil(){

    }

    /**
     * 是否为个人身份
     * @return
     */
    public static  boolean isPersonal(){
        // The three role checks compare the same role field with different constants, so at most
        // one of them is true for a user.
        return YPApplication.getInstance().getUserInfo().getRole() == AppConfig.ROLE_PERSON;
    }

    /**
     * 是否为企业身份
     * @return
     */
    public static boolean isCompany(){
        return YPApplication.getInstance().getUserInfo().getRole() == AppConfig.ROLE_COMPANY;
    }

    /**
     * 是否为招聘者身份
     * @return
     */
    public static boolean isEmployer(){
        return YPApplication.getInstance().getUserInfo().getRole() == AppConfig.ROLE_EMPLOYER;
    }

    /**
     * 是否为游客
     * @return
     */
    public static boolean isVisitor(){
        // A visitor is judged by an empty user key, not by role, so this check is separate from
        // the role checks.
        return TextUtils.isEmpty(YPApplication.getInstance().getUserInfo().getUserKey());
    }


    /**
     * Resets each stored key to its default: strings become empty, flags false, counters zero, and
     * the notice-voice setting true. Clearing both is_edit flags makes isEditInfo ask the server
     * again in the next session.
     */
    public static void clearPreference(Context mContext){
        PreferencesUtils.putString(mContext, "search_history", "");
        PreferencesUtils.putString(mContext, "UserInfo", "");
        PreferencesUtils.putBoolean(mContext,"isPublicLogin",false);
        PreferencesUtils.putBoolean(mContext,"is_edit_companyinfo",false);
        PreferencesUtils.putBoolean(mContext,"is_edit_userfo",false);
        PreferencesUtils.putBoolean(mContext,"set_noticevoice",true);
        PreferencesUtils.putInt(mContext, "person_notice_count",0);
        PreferencesUtils.putInt(mContext, "company_notice_count", 0);

        PreferencesUtils.putString(mContext, "bind_qc_vipname","");
        PreferencesUtils.putString(mContext,"bind_qc_username","");
        PreferencesUtils.putString(mContext,"bind_qc_userpwd","");
        PreferencesUtils.putString(mContext, "bind_zl_name","");
        PreferencesUtils.putString(mContext,"bind_zl_pwd","");

        PreferencesUtils.putString(mContext,"JobSimpleInfo","");

        // Drops the in-memory login state after the stored keys, so both the stored and the
        // in-memory copies of the session are cleared.
        YPApplication.getInstance().setLoginIMstatic(false);
        YPApplication.getInstance().setLogin(false);

        YPApplication.getInstance().setUserInfo(null);

        // The logout result is ignored, so clearing goes ahead even if the SDK logout fails.
        ILiveLoginManager.getInstance().iLiveLogout(new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onError(String module, int errCode, String errMsg) {

            }
        });
    }

    /**
     * Posts the event with a null payload.
     */
    public static void sendEvent(int eventID){
        sendEvent(eventID,null);
    }

    /**
     * Subscribers to ObjectEvent tell events apart by the id, and they cast the payload
     * themselves.
     */
    public static void sendEvent(int eventID, Object model){
        ObjectEvent obj = new ObjectEvent();
        obj.setEventId(eventID);
        obj.setObject(model);
        EventBus.getDefault().post(obj);
    }

    /**
     * Checks only the single top task: true when its top activity is in another package, false
     * when it is in this app or when the list is empty.
     */
    public static boolean isApplicationBroughtToBackground(final Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 登录即时通讯
     */
    public void loginIM( final LoginCallBack callBack){
        commonController.GetUserSig(new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                // A result with no success flag stops the chain before the SDK login.
                super.onResponse(result);
                if(result.isSuccess()){
                    YPApplication.getInstance().setUserSig(result.getData());
                    UserInfo userInfo = YPApplication.getInstance().getUserInfo();
                    loginSDK(userInfo.getTeamTalkId(),result.getData(),callBack);
                }else {
                    callBack.fail(0);
                }
            }
        });
    }

    /**
     * The success callback runs before the log line, and the SDK error details are only logged,
     * not passed to the caller.
     */
    private void loginSDK(String id,String userSig, final LoginCallBack callBack){
        ILiveLoginManager.getInstance().iLiveLogin(id, userSig, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                callBack.success();
                Log.i(TAG, "Login suc:" + data);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Log.i(TAG, "Login failed:" + module + "|" + errCode + "|" + errMsg);
                callBack.fail(0);
            }
        });
    }

    /**
     * 应用内跳转时，判断用户是否需要先编辑信息，再进行其他操作
     */
    public void isEditInfo(final LoginCallBack callBack){
        if(isPersonal()){
            boolean isEdit=PreferencesUtils.getBoolean(mContext,"is_edit_userfo",false);
            if(isEdit){
                callBack.success();
            }else {
                // After the request, the check reads the person info held by the application, not
                // the result data.
                new PersonController(mContext).GetPersonInfo(new ResponseListener() {
                    @Override
                    public void onResponse(RequestResult result) {
                        super.onResponse(result);
                        if(!result.isSuccess()){
                            callBack.fail(AppConfig.ROLE_PERSON);
                        }else {
                            PersonInfo personInfo = YPApplication.getInstance().getPersonInfo();
                            if (AppStringUtil.isEditPersonInfo(personInfo)) {
                                // Caching the flag lets later calls skip the request until
                                // clearPreference resets it.
                                PreferencesUtils.putBoolean(mContext,"is_edit_userfo",true);
                                callBack.success();
                            } else {
                                callBack.fail(AppConfig.ROLE_PERSON);
                            }
                        }
                    }
                });
            }
        }else if(isCompany()){
            boolean isEdit=PreferencesUtils.getBoolean(mContext,"is_edit_companyinfo",false);
            if(isEdit){
                callBack.success();
            }else {
                new CompanyAccountController(mContext).GetCompanyInfo(new ResponseListener() {
                    @Override
                    public void onResponse(RequestResult result) {
                        super.onResponse(result);
                        if (!result.isSuccess()) {
                            // Code -3 is passed through unchanged so the caller can tell it apart
                            // from an incomplete profile.
                            if(result.getCode()==-3){
                                callBack.fail(-3);
                            }else {
                                callBack.fail(AppConfig.ROLE_COMPANY);
                            }
                        } else {
                            CompanyInfo companyInfo = YPApplication.getInstance().getCompanyInfo();
                            if (AppStringUtil.isEditCompanyInfo(companyInfo)) {
                                PreferencesUtils.putBoolean(mContext,"is_edit_companyinfo",true);
                                callBack.success();
                            } else {
                                callBack.fail(AppConfig.ROLE_COMPANY);
                            }
                        }
                    }
                });
            }
        }else if(isEmployer()){
            // Employers have no cached flag, so each call makes a request. The profile counts as
            // complete when the company contact is not empty.
            new CompanyAccountController(mContext).GetCompanyInfo(new ResponseListener() {
                @Override
                public void onResponse(RequestResult result) {
                    super.onResponse(result);
                    if (!result.isSuccess()) {
                        if(result.getCode()==-3){
                            callBack.fail(-3);
                        }else {
                            callBack.fail(AppConfig.ROLE_EMPLOYER);
                        }
                    } else {
                        CompanyInfo companyInfo = YPApplication.getInstance().getCompanyInfo();
                        if(TextUtils.isEmpty(companyInfo.getContact())){
                            callBack.fail(AppConfig.ROLE_EMPLOYER);
                        }else {
                            callBack.success();
                        }
                    }
                }
            });
        }
    }

    /**
     * 电话调用
     * @param context
     * @param phone
     */
    public static void onCall(Context context,String phone){
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        context.startActivity(intent);
    }
    /**
     * 视频播放
     * @param context
     * @param url mp4视频格式
     */
    public static void onVideoPlay(Context context, String url){
        Intent intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_VIEW);
        String type = "video/mp4";
        Uri uri = Uri.parse(url);
        intent.setDataAndType(uri, type);
        context.startActivity(intent);
    }

    /**
     * 将点亮的关键词集合返回
     * @param tags
     * @return
     */
    public static List<Tag> resetLight(List<Tag> tags){
        List<Tag> tempTags=null;
        if(tags==null||tags.size()==0){
            tempTags=new ArrayList<>();
        }else {
            tempTags=new ArrayList<>();
            for (Tag tag:tags){
                if(tag.getSelected()){
                    tempTags.add(tag);
                }
            }
        }
        return tempTags;
    }

    /**
     * Caller-supplied handler for loginIM and isEditInfo. fail receives 0 for the login chain, a
     * role constant, or -3.
     */
    public interface LoginCallBack{
        void success();
        void fail(int code);//0-即时通讯，1-个人信息，2-企业信息，64-招聘者信息
    }

    /**
     * 简历，分别编辑的步骤
     * @return
     */
    public static int resumeEditStatc(){
        int statc=0;
        Resume resume=YPApplication.getInstance().getResume();
        PersonInfo personInfo=YPApplication.getInstance().getPersonInfo();
        if(resume==null){
            statc=4;
        }else if(resume.getWorkExperiences()!=null&&resume.getWorkExperiences().size()!=0){
            if(resume.getEducationExperiences()!=null&&resume.getEducationExperiences().size()!=0){
                if(TextUtils.isEmpty(personInfo.getIntroduction())){
                    statc=3;
                }else {
                    statc=0;
                }
            }else {
                statc=2;
            }
        }else{
            statc=1;
        }
        return statc;
    }

    /**
     * Offers the standard report reasons and sends the chosen reason text, not its index. The
     * thanks toast shows before the request is sent, and the null listener means the result is not
     * checked.
     */
    public static void onReportPerson(final Context context, final String personId){
        final String mItems[] = AppStringUtil.getReportList();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("举报");

        builder.setItems(mItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ToastUtils.show(context,"举报成功，感谢您的反馈！");
                new ResumeController(context).ResumAccusation(personId,mItems[which],null);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    /**
     * Same flow as above, but the caller supplies the reason list.
     */
    public static void onReportPerson(final Context context,final String[] mItems, final String personId){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("举报");

        builder.setItems(mItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ToastUtils.show(context,"举报成功，感谢您的反馈！");
                new ResumeController(context).ResumAccusation(personId,mItems[which],null);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    /**
     * Reports a job with the standard reason list through JobController. The toast again comes
     * before the request.
     */
    public static void onReportJob(final Context context, final String jobId){
        final String mItems[] = AppStringUtil.getReportList();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("举报");

        builder.setItems(mItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ToastUtils.show(context,"举报成功，感谢您的反馈！");
                new JobController(context).JobAccusation(""+jobId,mItems[which]);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

}
