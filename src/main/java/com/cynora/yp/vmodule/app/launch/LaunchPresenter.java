/*
 * Decides which screen the app opens at launch. It checks connectivity, posts the stored user key
 * to GetConstantInfo and keeps the reply in YPApplication. The reply's update time is compared
 * with the stored one to choose between the locally cached constant set and a fresh
 * GetConstantCache download. Either path ends in initStatus, which routes by first-run flag,
 * stored user and role, and then isEditInfo, which routes by profile completeness.
 * pendingConstantDate carries the new update time from the first request to the second, and
 * request and server failures reach the view through onError.
 */
package com.cynora.yp.vmodule.app.launch;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynora.common.GsonUtils;
import com.cynora.common.NetworkUtils;
import com.cynora.common.PreferencesUtils;
import com.cynora.yp.bean.ConstantCache;
import com.cynora.yp.bean.FristConstant;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.UserInfo;
import com.cynora.yp.module.common.GuideActivity;
import com.cynora.yp.module.company.ui.EditCompanyInfoActivity;
import com.cynora.yp.module.company.ui.help.EditEmployerInfoActivity;
import com.cynora.yp.module.main.MainActivity;
import com.cynora.yp.module.personal.ui.EditUserInfoActivity;
import com.cynora.yp.module.user.LoginActivity;
import com.cynora.yp.module.user.SwitchRoleActivity;
import com.cynora.yp.module.user.VisitorActivity;
import com.cynora.yp.network.api.API;
import com.cynora.yp.network.api.HttpRequest;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.AppConfig;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.util.AppUtil;

import java.util.HashMap;
import java.util.Map;

public class LaunchPresenter implements LaunchContract.Presenter {

    /**
     * Used for preferences, the connectivity check and AppUtil; the view receives every navigation
     * and error message.
     */
    private Context mContext;
    private LaunchContract.View mLaunchView;
    /** Update time from GetConstantInfo, stored once GetConstantCache succeeds. */
    private String pendingConstantDate;

    public LaunchPresenter(Context context, LaunchContract.View launchView) {
        mContext = context;
        mLaunchView = launchView;
    }

    @Override
    public void getConstant() {
        // Without a connection no request is made and only onError is shown.
        if (!NetworkUtils.isNetworkConnected(mContext)) {
            mLaunchView.onError("网络不太给力，请检查后重试");
        } else {
            //读取本地登录信息
            String strUserInfo = PreferencesUtils.getString(mContext, "UserInfo");
            // Stays null when nothing is stored, and the request then sends an empty userkey.
            UserInfo userInfo = null;
            if (!TextUtils.isEmpty(strUserInfo)) {
                Gson mGson = new Gson();
                userInfo = mGson.fromJson(strUserInfo, UserInfo.class);
            }
            Map<String, Object> params = new HashMap<>();
            params.put("userkey", userInfo == null ? "" : userInfo.getUserKey());

            HttpRequest.getInstance().post(API.GetConstantInfo, params, new ResponseListener() {
                @Override
                public void onResponse(RequestResult res) {
                    super.onResponse(res);
                    if (res.isSuccess()) {
                        Gson mGson = new Gson();
                        try {
                            // Any exception in this block is caught below and reported as a parse
                            // failure, including a null update time reaching equals.
                            FristConstant fristConstant = mGson.fromJson(res.getData(), FristConstant.class);
                            // Stored before the cache decision so that initStatus can later read
                            // getIsOpenFistIndexPage from it.
                            YPApplication.getInstance().setFristConstant(fristConstant);
                            // Only a positive bonus produces a message: 5 shows "+5", and 0 shows
                            // nothing.
                            if (fristConstant.getIntegre() > 0) {
                                mLaunchView.showMessage("登录成功，赠送积分＋" + fristConstant.getIntegre());
                            }
                            // 读取本地缓存时间 跟服务器返回的更新时间进行判断
                            String data = PreferencesUtils.getString(mContext, "ConstantCacheDate");
                            String strData = fristConstant.getConstantUpdateTime();
                            // The cached constant set is reused only when the server's update time
                            // equals the stored one. Otherwise the full set is fetched again and
                            // the new time is stored only once that fetch succeeds.
                            if (strData.equals(data)) {
                                // For example, stored "A" and server "A" reuse the cache; server
                                // "B" sets pendingConstantDate to "B" and downloads, and a failed
                                // download leaves "A" stored, so the next launch downloads again.
                                getLocalData();
                            } else {
                                pendingConstantDate = strData;
                                GetConstantCache();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mLaunchView.onError("数据解析失败，请稍后重试");
                        }
                    } else {
                        // The server answered but reported no success.
                        mLaunchView.onError("服务器开小差了，请稍后重试");
                    }
                }

                @Override
                public void onErrorResponse() {
                    super.onErrorResponse();
                    // The request itself failed, so no constants were loaded.
                    mLaunchView.onError("请求服务器失败，请稍后重试");
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private void getLocalData() {
        // Defaults to empty, so a missing cache falls through to a download.
        String appConstantData = PreferencesUtils.getString(mContext, "ConstantCacheData", "");
        ConstantCache constantCache;
        if (!TextUtils.isEmpty(appConstantData)) {
            Gson gson = new Gson();
            constantCache = gson.fromJson(appConstantData, new TypeToken<ConstantCache>() {
            }.getType());
            YPApplication.getInstance().setConstantCache(constantCache);
            initStatus();
        } else {
            // The matching path does not set pendingConstantDate, so while it is null this
            // download rewrites only the data and keeps the stored date, which already equals the
            // server's.
            GetConstantCache();
        }
    }

    @SuppressWarnings("unchecked")
    private void GetConstantCache() {
        // Messages tagged (-2) come from this second request, which tells its failures apart from
        // those of GetConstantInfo.
        HttpRequest.getInstance().get(API.GetConstantCache, new ResponseListener() {
            @Override
            public void onResponse(RequestResult res) {
                super.onResponse(res);
                if(res.isSuccess()){
                    // The raw reply is cached as a string so that getLocalData can parse it into
                    // ConstantCache on later launches.
                    String appConstantData = res.getData().toString();
                    PreferencesUtils.putString(mContext, "ConstantCacheData", appConstantData);
                    ConstantCache constantCache;
                    Gson gson = new Gson();
                    constantCache = gson.fromJson(appConstantData
                            , new TypeToken<ConstantCache>() {
                            }.getType());
                    YPApplication.getInstance().setConstantCache(constantCache);
                    // The date is written only after the data has been saved and parsed, so if
                    // parsing throws, the stored date is not moved forward.
                    if (pendingConstantDate != null) {
                        PreferencesUtils.putString(mContext, "ConstantCacheDate", pendingConstantDate);
                    }
                    initStatus();
                }else {
                    mLaunchView.onError("服务器开小差了(-2)，请稍后重试");
                }
            }

            @Override
            public void onErrorResponse() {
                super.onErrorResponse();
                mLaunchView.onError("请求服务器失败(-2)，请稍后重试");
            }
        });
    }

    /**
     * Checks in order: the first-run flag, then the stored user, then that user's role.
     */
    private void initStatus() {
        Context ctx = mContext;
        // Defaults to true, so a device that never stored the flag opens the guide.
        boolean isFirst = PreferencesUtils.getBoolean(ctx, "is_first_in", true);
        if (!isFirst) {
            String strUserInfo = PreferencesUtils.getString(mContext, "UserInfo");
            if (!TextUtils.isEmpty(strUserInfo)) {
                try {
                    UserInfo userInfo = GsonUtils.fromJson(strUserInfo, UserInfo.class);
                    int role = userInfo.getRole();
                    // Role 0 opens role selection, passing true for finish, and the user is not
                    // marked as logged in.
                    if (role == 0) {
                        mLaunchView.toNextActivity(SwitchRoleActivity.class, true);
                    } else {
                        // Only users with a nonzero role are set as the current user, marked as
                        // logged in and checked for complete profile info.
                        YPApplication.getInstance().setUserInfo(userInfo);
                        YPApplication.getInstance().setLogin(true);
                        isEditInfo();
                    }
                } catch (Exception e) {
                    // Stored user info that fails to parse is logged, and login opens.
                    e.printStackTrace();
                    mLaunchView.toNextActivity(LoginActivity.class);
                }
            } else {
                // When no user is stored, the visitor screen opens only if the constant was loaded
                // and its flag equals 1; otherwise login opens.
                if (YPApplication.getInstance().getFristConstant() != null && YPApplication.getInstance().getFristConstant().getIsOpenFistIndexPage() == 1) {
                    mLaunchView.toNextActivity(VisitorActivity.class);
                } else {
                    mLaunchView.toNextActivity(LoginActivity.class);
                }
            }
        } else {
            mLaunchView.toNextActivity(GuideActivity.class);
        }
    }

    /**
     * AppUtil decides whether the profile is complete. success opens the main screen, and fail
     * hands back a role that picks which edit screen opens.
     */
    private void isEditInfo() {
        new AppUtil(mContext).isEditInfo(new AppUtil.LoginCallBack() {
            @Override
            public void success() {
                mLaunchView.toNextActivity(MainActivity.class);
            }

            @Override
            public void fail(int role) {
                // Person and company pass true for finish, and employer uses the one-argument
                // call. A role outside these four cases leads to no navigation.
                if (role == AppConfig.ROLE_PERSON) {// 个人
                    mLaunchView.toNextActivity(EditUserInfoActivity.class, true);
                } else if (role == AppConfig.ROLE_COMPANY) {// 企业
                    mLaunchView.toNextActivity(EditCompanyInfoActivity.class, true);
                } else if (role == AppConfig.ROLE_EMPLOYER) {
                    mLaunchView.toNextActivity(EditEmployerInfoActivity.class);
                } else if (role == -3) {// 清除本地信息后重新登录
                    // For -3 the stored preferences are cleared before login opens, so the next
                    // launch finds no stored user.
                    AppUtil.clearPreference(mContext);
                    mLaunchView.toNextActivity(LoginActivity.class);
                }
            }
        });
    }
}
