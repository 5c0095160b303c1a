/*
 * Serves as the process-wide Application object. onCreate stores the singleton and initializes the
 * request, image, IM, push and crash-handling libraries. The instance then holds session state
 * such as the logged-in user, resume, company, job and account data. Other classes reach this
 * state through getInstance, so it is only available after onCreate has run. Some getters create
 * empty objects on demand, the constant cache is loaded lazily from the Volley cache, and employer
 * and conversation entries are kept in string-keyed maps.
 */
package com.cynora.yp.network.app;

import android.os.Build;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.Log;

import butterknife.ButterKnife;

import com.android.volley.Cache;
import com.android.volley.http.RequestManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.android.pushagent.api.PushManager;
import com.cynora.yp.R;
import com.cynora.yp.bean.AccountNum;
import com.cynora.yp.bean.CompanyInfo;
import com.cynora.yp.bean.ConstantCache;
import com.cynora.yp.bean.Empolyer;
import com.cynora.yp.bean.FristConstant;
import com.cynora.yp.bean.PersonInfo;
import com.cynora.yp.bean.Resume;
import com.cynora.yp.bean.UserInfo;
import com.cynora.yp.module.im.bean.RecentEntity;
import com.cynora.yp.module.im.util.Foreground;
import com.cynora.yp.network.api.API;
import com.cynora.yp.network.api.HttpUtil;
import com.cynora.yp.util.ActivityCollector;
import com.cynora.yp.util.CrashHandler;
import com.cynora.yp.util.ImageLoaderUtil;
import com.tencent.TIMGroupReceiveMessageOpt;
import com.tencent.TIMManager;
import com.tencent.TIMOfflinePushListener;
import com.tencent.TIMOfflinePushNotification;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.qalsdk.sdk.MsfSdkUtils;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 全局应用程序类 用于保存和调用全局应用配置及访问网络数据
 */
public class YPApplication extends MultiDexApplication {

    /*--------------------初始化全局属性------------------------*/

    /**
     * 单例
     */
    private static YPApplication instance;

    /**
     * 初始化各个SDK、推送及bug收集
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // The singleton is stored before anything else runs, so later init code and AppConstants
        // can call getInstance during startup.
        instance = this;
        ButterKnife.setDebug(false);
        MobclickAgent.setDebugMode(false);
        // RequestManager must be initialized here, because getConstantCache later reads the
        // request queue's cache through it.
        RequestManager.init(this);
        ImageLoaderUtil.initImageLoaderConfig(this.getApplicationContext());
        //IM
        initIM();
        // Registers the same offlinePushListener that initIM already set in the main process;
        // setting it again with the same object leaves the result unchanged.
        initOfflinePush();
        //小米推送
        registerPush();

        //bug收集
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(getApplicationContext());
    }

    /*-----------------Xmpush-----------*/
    /**
     * 设置AppID 和 AppKey
     */
    private static final String APP_ID = "YOUR_MIPUSH_APP_ID";
    private static final String APP_KEY = "YOUR_MIPUSH_APP_KEY";
    private String miPushRegId;

    /**
     * 单独注册小米推送
     */
    public void registerPush() {
        // Push registration happens only in the main process, so helper processes of the same app
        // do not register again.
        if (MsfSdkUtils.isMainProcess(this)) { // 只在主进程注册
            Log.d("MyApplication", "main process");

            final String vendor = Build.MANUFACTURER;
            // The manufacturer string is lower-cased with a fixed locale before the substring
            // test, so "Xiaomi" or "XIAOMI" both match. Devices matching neither name register
            // with no vendor push service here.
            if (vendor.toLowerCase(Locale.ENGLISH).contains("xiaomi")) {
                MiPushClient.registerPush(this, APP_ID, APP_KEY);
            } else if (vendor.toLowerCase(Locale.ENGLISH).contains("huawei")) {   //华为设备离线推送
                PushManager.requestToken(this);
            }
        }
    }

    /**
     * 雇主 Id 、名字、头像的缓存
     */
    private HashMap<String, Empolyer> empolyerHashMap;

    /**
     * 会话列表的缓存
     */
    private HashMap<String, RecentEntity> recentEntityHashMap;

    /**
     * 基本的常量的缓存
     */
    private ConstantCache constantCache;
    /**
     * 腾讯使用的userSig
     */
    private String userSig = null;

    /*--------------------初始化用户信息---------------------*/

    /**
     * 当前用户信息
     */
    private UserInfo userInfo;
    /**
     * 当前简历信息
     */
    private Resume resume;
    /**
     * 当前公司信息
     */
    private CompanyInfo companyInfo;
    /**
     * 是否已登录
     */
    private boolean isLogin;
    /**
     * 当前个人信息
     */
    private PersonInfo personInfo;
    /**
     * 是否同步平台
     */
    private boolean isSynchronousPlatform;
    /**
     * 当前岗位ID
     */
    private long jobID = 0;
    /**
     * IM登录状态
     */
    private boolean loginIMstatic = false;
    /**
     * 当前岗位的名称
     */
    private String jobName;

    /**
     * 基础的常量表，为空时退出应用
     */
    private FristConstant fristConstant;
    /**
     * 当前雇主的账号相关的信息
     */
    private AccountNum accountNum;
    /**
     * 岗位名称的List
     */
    private List<String> jobList = new ArrayList<>();

    /**
     * Returns null until onCreate has assigned the instance.
     */
    public static YPApplication getInstance() {
        return instance;
    }

    /*-------------------get,set-----------------------*/

    public UserInfo getUserInfo() {
        // Never returns null: a blank UserInfo is created and kept on first access. getResume and
        // getPersonInfo, by contrast, can return null.
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public CompanyInfo getCompanyInfo() {
        if (companyInfo == null) {
            companyInfo = new CompanyInfo();
        }
        return companyInfo;
    }

    public void setCompanyInfo(CompanyInfo companyInfo) {
        this.companyInfo = companyInfo;
    }

    public Resume getResume() {
        return resume;
    }

    public void setResume(Resume resume) {
        this.resume = resume;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean islogin) {
        this.isLogin = islogin;
    }

    public PersonInfo getPersonInfo() {
        return personInfo;
    }

    public void setPersonInfo(PersonInfo personInfo) {
        this.personInfo = personInfo;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    /**
     * 获取基础常量表，从请求缓存中读取
     */
    public ConstantCache getConstantCache() {
        // Reads the stored response for the GetConstantCache URL from Volley's cache, decodes it
        // as UTF-8, and uses Gson to deserialize the string under "Data" into a ConstantCache. If
        // no entry exists or any step throws, the field stays null and the next call tries again.
        if (constantCache == null) {
            try {
                String url = HttpUtil.GetAbsoluteUrl(API.GetConstantCache);
                Cache cache = com.android.volley.http.RequestManager.getRequestQueue().getCache();
                Cache.Entry entry = cache.get(url);
                if (entry != null) {
                    JSONObject cacheData = new JSONObject(new String(entry.data, "Utf-8"));
                    Gson gson = new Gson();
                    constantCache = gson.fromJson(cacheData.getString("Data"), new TypeToken<ConstantCache>() {
                    }.getType());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return constantCache;
    }

    public void setConstantCache(ConstantCache constantCache) {
        this.constantCache = constantCache;
    }

    public long getJobID() {
        return jobID;
    }

    public void setJobID(long jobID) {
        this.jobID = jobID;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    /**
     * Returns a non-null value or ends the process: when nothing has been set, every tracked
     * activity is removed and System.exit(0) runs, so callers never see null.
     */
    public FristConstant getFristConstant() {
        if (fristConstant == null) {
            ActivityCollector.removeAllActivity();
            System.exit(0);
        }
        return fristConstant;
    }

    public void setFristConstant(FristConstant fristConstant) {
        this.fristConstant = fristConstant;
    }

    public boolean isSynchronousPlatform() {
        return isSynchronousPlatform;
    }

    public void setIsSynchronousPlatform(boolean isSynchronousPlatform) {
        this.isSynchronousPlatform = isSynchronousPlatform;
    }

    /**
     * @param accounts 通过id 获取雇主信息
     */
    public Empolyer getEmpolyers(String accounts) {
        // Returns null both before any employers are added and for an unknown key.
        return empolyerHashMap != null ? empolyerHashMap.get(accounts) : null;
    }

    /**
     * 添加雇主缓存
     *
     * @param list 设置雇主信息List
     */
    public void setEmpolyers(List<Empolyer> list) {
        if (empolyerHashMap == null) {
            empolyerHashMap = new HashMap<>();
        }
        if (list != null && list.size() > 0) {
            for (Empolyer empolyer : list) {
                // The key is the teamtalk ID turned into a string, so an ID of 42 is stored under
                // "42"; lookups must pass that same text. Entries are only added or overwritten,
                // never removed.
                empolyerHashMap.put(empolyer.getTeamtalkID() + "", empolyer);
            }
        }
    }

    /**
     * @param userName 根据userName获取会话，用于会话列表的更新
     */
    public RecentEntity getRecentEntity(String userName) {
        return recentEntityHashMap != null ? recentEntityHashMap.get(userName) : null;
    }

    /**
     * 会话列表缓存
     *
     * @param entity 以名称为键缓存的会话
     */
    public void setRecentEntity(RecentEntity entity) {
        if (recentEntityHashMap == null) {
            recentEntityHashMap = new HashMap<>();
        }
        // Entities with a null or empty name are ignored, since the name is the lookup key used by
        // getRecentEntity.
        if (entity != null && !TextUtils.isEmpty(entity.getName())) {
            recentEntityHashMap.put(entity.getName(), entity);
        }
    }

    private final TIMOfflinePushListener offlinePushListener = new TIMOfflinePushListener() {
        @Override
        public void handleNotification(TIMOfflinePushNotification notification) {
            // Only messages whose group option is ReceiveAndNotify produce a system notification;
            // other options are dropped silently.
            if (notification.getGroupReceiveMsgOpt() == TIMGroupReceiveMessageOpt.ReceiveAndNotify) {
                //消息被设置为需要提醒
                notification.doNotify(getApplicationContext(),  R.drawable.app_icon);
            }
        }
    };

    /**
     * im的初始化
     */
    private void initIM() {
        // 指定要监听应用切换到前台还是后台事件的application
        Foreground.init(this);
        // The offline push listener is registered only in the main process, while the TIM init
        // below runs in every process.
        if (MsfSdkUtils.isMainProcess(this)) {
            TIMManager.getInstance().setOfflinePushListener(offlinePushListener);
        }
        TIMManager.getInstance().init(getApplicationContext());
        TIMManager.getInstance().disableAutoReport();
        // SDK初始化，AppID 与 accountType 为占位值
        ILiveSDK.getInstance().initSdk(getApplicationContext(), 0, 0);

    }

    /**
     * Repeats the main-process listener registration from initIM, using the same listener
     * instance.
     */
    private void initOfflinePush() {
        if (MsfSdkUtils.isMainProcess(this)) {
            // The same listener as in initIM.
            TIMManager.getInstance().setOfflinePushListener(offlinePushListener);
        }
    }


    public boolean isLoginIMstatic() {
        return loginIMstatic;
    }

    public void setLoginIMstatic(boolean loginIMstatic) {
        this.loginIMstatic = loginIMstatic;
    }

    public AccountNum getAccountNum() {
        return accountNum;
    }

    public void setAccountNum(AccountNum accountNum) {
        this.accountNum = accountNum;
    }

    public List<String> getJobList() {
        // jobList starts as an empty list and only becomes null through setJobList(null); this
        // check restores an empty list in that case.
        if (jobList == null) {
            jobList = new ArrayList<>();
        }
        return jobList;
    }

    public void setJobList(List<String> jobList) {
        this.jobList = jobList;
    }

    public String getMiPushRegId() {
        return miPushRegId;
    }

    public void setMiPushRegId(String miPushRegId) {
        this.miPushRegId = miPushRegId;
    }
}
