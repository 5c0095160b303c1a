/*
 * Hosts the app's main screen: a four-tab bar whose tabs switch between lazily created fragments,
 * drawn from a personal set or a company set depending on AppUtil.isPersonal at each selection.
 * onCreate runs a startup chain that selects tab 0, fetches profile and sync flags, checks for an
 * update, logs into the chat service, registers video-call listeners, honours a notice-center
 * flag, starts background sync and uploads the last known location. Incoming chat messages, call
 * notifications and EventBus events flow back into selectTab, setPointStatic, new EventBus posts
 * or new screens. The call listeners, the message listener and the EventBus registration are
 * removed in onDestroy.
 */
package com.cynora.yp.module.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynora.common.DateUtil;
import com.cynora.common.PreferencesUtils;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.SimpleUser;
import com.cynora.yp.module.base.OnDataCallBack;
import com.cynora.yp.module.company.home.TalentsHomeFragment;
import com.cynora.yp.module.company.meet.SuPinUtil;
import com.cynora.yp.module.company.meet.home.MeetHomeActivity;
import com.cynora.yp.module.company.ui.CompanyInfoFragment;
import com.cynora.yp.module.company.ui.CompanyMessageFragment;
import com.cynora.yp.module.company.ui.reward.CompanyRewardFragment;
import com.cynora.yp.module.controller.BindController;
import com.cynora.yp.module.controller.CommonController;
import com.cynora.yp.module.controller.CompanyAccountController;
import com.cynora.yp.module.controller.MessageController;
import com.cynora.yp.module.controller.PersonController;
import com.cynora.yp.module.im.bean.MessageUserInfo;
import com.cynora.yp.module.im.util.CommonHelper;
import com.cynora.yp.module.im.util.ConstantUserCache;
import com.cynora.yp.module.im.util.PushUtil;
import com.cynora.yp.module.im.util.UserInfoManagerNew;
import com.cynora.yp.module.personal.meet.MeetFragment;
import com.cynora.yp.module.personal.ui.PersonalHomeFragment;
import com.cynora.yp.module.personal.ui.PersonalInfoFragment;
import com.cynora.yp.module.personal.ui.PersonalMessageFragment;
import com.cynora.yp.module.service.UpdateService;
import com.cynora.yp.module.sync.LoginZLActivity;
import com.cynora.yp.module.sync.VIService;
import com.cynora.yp.module.sync.bean.Cookies;
import com.cynora.yp.module.sync.util.SyncUtil;
import com.cynora.yp.module.user.BindAccountActivity;
import com.cynora.yp.module.user.LoginActivity;
import com.cynora.yp.module.video.CallLoadActivity;
import com.cynora.yp.module.widget.CommonDialogActivity;
import com.cynora.yp.module.widget.HomeTabLayout;
import com.cynora.yp.module.widget.WaveView;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.AppConfig;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.EventConstants;
import com.cynora.yp.util.ActivityCollector;
import com.cynora.yp.util.AppStyleUtil;
import com.cynora.yp.util.AppUtil;
import com.cynora.yp.util.ChatUtil;
import com.cynora.yp.util.UpdateUtil;
import com.cynora.yp.util.callback.DialogHandler;
import com.tencent.TIMCallBack;
import com.tencent.TIMConnListener;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMOfflinePushSettings;
import com.tencent.TIMOfflinePushToken;
import com.tencent.TIMUserStatusListener;
import com.tencent.callsdk.ILVCallConfig;
import com.tencent.callsdk.ILVCallListener;
import com.tencent.callsdk.ILVCallManager;
import com.tencent.callsdk.ILVCallMemberInfo;
import com.tencent.callsdk.ILVCallNotification;
import com.tencent.callsdk.ILVCallNotificationListener;
import com.tencent.callsdk.ILVIncomingListener;
import com.tencent.callsdk.ILVIncomingNotification;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the call SDK's incoming, call and notification listener interfaces so initVideo can
 * register this activity directly, and MainContract.View so MainPresenter can call back into it.
 */
public class MainActivity extends AppCompatActivity implements ILVIncomingListener, ILVCallListener, ILVCallNotificationListener, MainContract.View {
    /**
     * Used as the request code for the write-external-storage request made before an update
     * download; onRequestPermissionsResult routes this code to startUpdateService.
     */
    private static final int TAKE_PHOTO_REQUEST_CODE = 1;
    /**
     * Request code for the location permission request; when both permissions come back granted,
     * getLastKnownLocation runs again.
     */
    private static final int LOCATION_REQUEST_CODE = 2;

    private static String TAG = MainActivity.class.getSimpleName();
    /**
     * Overwritten on every tab switch, which begins a fresh transaction and commits it before
     * returning.
     */
    private FragmentTransaction transaction;
    /**
     * Each fragment field stays null until its tab is first selected; hideFragments and
     * setPointStatic test these for null, so a non-null field means that fragment has been added
     * to fragment_home.
     */
    private CompanyInfoFragment companyInfoFragment;
    private CompanyMessageFragment companyMessageFragment;
    private CompanyRewardFragment companyRewardFragment;
    private TalentsHomeFragment companyHomeFragment;
    private PersonalHomeFragment personalHomeFragment;
    private PersonalInfoFragment personalInfoFragment;
    private PersonalMessageFragment personalMessageFragment;
    private MeetFragment meetFragment;

    /**
     * Tab bar that receives payFragmentHandler, so taps on it arrive as messages whose what field
     * is the tab index.
     */
    private HomeTabLayout itemView;
    /**
     * Index of the visible tab, 0 to 3; onKeyDown reads it to decide whether Back returns to tab 0
     * or leaves the app.
     */
    private int currentTab = 0;

    /**
     * Meet background and panel, shown for company users and hidden for personal users by
     * selectTab.
     */
    @Bind(R.id.iv_meetbg)
    ImageView mIvMeetBg;
    @Bind(R.id.layout_supin)
    RelativeLayout mLayoutSupin;

    @Bind(R.id.view_wave)
    WaveView mWaveView;

    /**
     * Filled by checkUpdate's success callback and read by startUpdateService, which may run only
     * later after the storage permission dialog returns.
     */
    private String updateUrl;
    private MainContract.Presenter mMainPresenter;


    /**
     * Assigned only once location permission is held.
     */
    LocationManager mLocationManager;

    @SuppressLint("HandlerLeak")
    private Handler payFragmentHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int index = msg.what;
            selectTab(index);
        }

    };
    /**
     * time and clickCount hold openSync's state: the last tab-2 selection time in milliseconds and
     * the count of quick repeats.
     */
    long time;
    int clickCount = 0;

    /**
     * Order matters: ButterKnife.bind must run before initViews, because selectTab touches the
     * bound views. The presenter must exist before loginIM, whose message listener calls it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Registering with ActivityCollector lets removeAllActivity on Back and
        // removeAllActivityWithout on GOTO_MAIN_HOME include or spare this activity.
        ActivityCollector.addActivity(this, this.getClass());
        // Registration is what makes onEventMainThread receive ObjectEvent posts; onDestroy undoes
        // it.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        mMainPresenter = new MainPresenter(this);
        MobclickAgent.onEvent(this, "enter_main");
        initViews();
        checkUpdate();
        loginIM();
        initVideo();
        isNoticeCenter();
        syncExt();
        getLastKnownLocation();
    }

    /**
     * Launching with int extra flag equal to 2 opens tab 1; any other value or a missing extra
     * leaves tab 0, already chosen by initViews.
     */
    private void isNoticeCenter() {
        if (getIntent().getIntExtra("flag", 0) == 2) {
            selectTab(1);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            if (intent.getIntExtra("flag", 0) == 2) {
                selectTab(1);
            }
        }
    }

    @OnClick(R.id.iv_meet)
    void onMeetClick() {
        ChatUtil.setMessageRead("7");
        mWaveView.stop();
        startActivity(new Intent(this, MeetHomeActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ILVCallManager.getInstance().removeIncomingListener(this);
        ILVCallManager.getInstance().removeCallListener(this);
        TIMManager.getInstance().removeMessageListener(msgListener);
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        // The tab bar is looked up here rather than bound, and must exist before selectTab, which
        // calls into it.
        itemView = (HomeTabLayout) findViewById(R.id.hometab_layout);
        itemView.setHandler(payFragmentHandler);
        selectTab(0);
        getUserInfo();
    }

    public void selectTab(int index) {
        // The role check runs on every selection, so the visible fragment set and meet widgets
        // follow the current role; tab 2 additionally gets its own status bar colour and feeds
        // openSync.
        currentTab = index;
        if (AppUtil.isPersonal()) {
            itemView.setMeetStatus(false);
            mIvMeetBg.setVisibility(android.view.View.GONE);
            mLayoutSupin.setVisibility(android.view.View.GONE);
            switchPersonalPage(index);
        } else {
            itemView.setMeetStatus(true);
            mIvMeetBg.setVisibility(android.view.View.VISIBLE);
            mLayoutSupin.setVisibility(android.view.View.VISIBLE);
            switchPage(index);
        }
        if (index == 2) {
            AppStyleUtil.setWindowStatusBarColor(this, R.color.blue_light);
            openSync();
        } else {
            AppStyleUtil.setWindowStatusBarColor(this, R.color.app_color);
        }
    }

    /**
     * Counts quick repeated selections of tab 2: each one within 1500 ms of the previous adds one,
     * a slower one resets to 0. Example: selections at 0, 1000 and 2000 ms give counts 0, 1, 2, so
     * the third sets idShowLoad to true and shows a toast; a fourth quick one makes 3 and does
     * nothing.
     */
    private void openSync() {
        long tt = System.currentTimeMillis();
        if (tt - time < 1500)
            clickCount = clickCount + 1;
        else
            clickCount = 0;
        time = tt;
        if (clickCount == 2) {
            ToastUtils.show(this, "同步已开启");
            PreferencesUtils.putBoolean(this, "idShowLoad", true);
        }
    }


    /**
     * Company tabs map 0 to TalentsHomeFragment, 1 to CompanyMessageFragment, 2 to
     * CompanyInfoFragment and 3 to CompanyRewardFragment. The first visit adds the fragment, later
     * visits only show it, and hideFragments runs first so only the target is visible; an index
     * outside 0 to 3 leaves every fragment hidden.
     */
    public void switchPage(int index) {
        currentTab = index;
        itemView.setDefaultView(index);
        transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case 0:
                if (companyHomeFragment == null) {
                    companyHomeFragment = new TalentsHomeFragment();
                    transaction.add(R.id.fragment_home, companyHomeFragment);
                } else {
                    transaction.show(companyHomeFragment);
                }
                break;
            case 1:
                if (companyMessageFragment == null) {
                    companyMessageFragment = new CompanyMessageFragment();
                    transaction.add(R.id.fragment_home, companyMessageFragment);
                } else {
                    transaction.show(companyMessageFragment);
                }
                break;
            case 2:
                if (companyInfoFragment == null) {
                    companyInfoFragment = new CompanyInfoFragment();
                    transaction.add(R.id.fragment_home, companyInfoFragment);
                } else {
                    transaction.show(companyInfoFragment);
                }
                break;
            case 3:
                if (companyRewardFragment == null) {
                    companyRewardFragment = new CompanyRewardFragment();
                    transaction.add(R.id.fragment_home, companyRewardFragment);
                } else {
                    transaction.show(companyRewardFragment);
                }
                break;

        }
        // commitAllowingStateLoss lets the switch go through even when triggered after
        // onSaveInstanceState, such as from a handler or EventBus callback, at the cost of that
        // transaction possibly not being restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Personal tabs map 0 to PersonalHomeFragment, 1 to PersonalMessageFragment, 2 to
     * PersonalInfoFragment and 3 to MeetFragment, with the same add-once-then-show pattern as
     * switchPage.
     */
    public void switchPersonalPage(int index) {
        currentTab = index;
        itemView.setDefaultView(index);
        transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case 0:
                if (personalHomeFragment == null) {
                    personalHomeFragment = new PersonalHomeFragment();
                    transaction.add(R.id.fragment_home, personalHomeFragment);
                } else {
                    transaction.show(personalHomeFragment);
                }
                break;
            case 1:
                if (personalMessageFragment == null) {
                    personalMessageFragment = new PersonalMessageFragment();
                    transaction.add(R.id.fragment_home, personalMessageFragment);
                } else {
                    transaction.show(personalMessageFragment);
                }
                break;
            case 2:
                if (personalInfoFragment == null) {
                    personalInfoFragment = new PersonalInfoFragment();
                    transaction.add(R.id.fragment_home, personalInfoFragment);
                } else {
                    transaction.show(personalInfoFragment);
                }
                break;
            case 3:
                if (meetFragment == null) {
                    meetFragment = new MeetFragment();
                    transaction.add(R.id.fragment_home, meetFragment);
                } else {
                    transaction.show(meetFragment);
                }
                break;

        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Hides every fragment that exists from both role sets, so even if the role changes
     * mid-session only the fragment chosen afterwards is visible.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (companyHomeFragment != null)
            transaction.hide(companyHomeFragment);
        if (companyMessageFragment != null)
            transaction.hide(companyMessageFragment);
        if (companyInfoFragment != null)
            transaction.hide(companyInfoFragment);
        if (personalHomeFragment != null)
            transaction.hide(personalHomeFragment);
        if (personalMessageFragment != null)
            transaction.hide(personalMessageFragment);
        if (personalInfoFragment != null)
            transaction.hide(personalInfoFragment);
        if (companyRewardFragment != null)
            transaction.hide(companyRewardFragment);
        if (meetFragment != null)
            transaction.hide(meetFragment);
    }

    /**
     * Refreshes the tab bar's badges. The wave starts only when the company home fragment has been
     * created and peer "7" has unread messages, and the personal info fragment's reserve count
     * updates only when that fragment exists. Called after IM login and from the message listener.
     */
    public void setPointStatic() {
        itemView.setResumeStatic();
        itemView.setPointStatic();
        itemView.setReserveNum();
        if (companyHomeFragment != null)
            if (ChatUtil.getUnReadNum("7") > 0) {
                startWaveView();
            }
        if (personalInfoFragment != null)
            personalInfoFragment.setReserveNum();
    }

    /**
     * 极速速聘的波纹视图
     */
    private void startWaveView() {
        // Skips the animation while MeetHomeActivity is the top activity; otherwise configures a
        // 1000 ms stroked wave in the light yellow colour and starts it.
        boolean isSuPinTop = CommonHelper.isTopActivity(this, MeetHomeActivity.class.getSimpleName());
        if (!isSuPinTop) {
            mWaveView.setDuration(1000L);
            mWaveView.setStyle(Paint.Style.STROKE);
            mWaveView.setSpeed(400);
            mWaveView.setColor(getResources().getColor(R.color.app_yellow_light));
            mWaveView.setInterpolator(new LinearOutSlowInInterpolator());
            mWaveView.start();
        }
    }

    /**
     * Marks peer "3" as read, then refreshes the reserve badge on the tab bar and, if created, in
     * the personal info fragment.
     */
    public void setReservePointStatic() {
        ChatUtil.setMessageRead("3");
        itemView.setReserveNum();
        if (personalInfoFragment != null)
            personalInfoFragment.setReserveNum();
    }

    private void initVideo() {
        // The activity acts as notification listener, which routes call notifications into
        // onRecvNotification; auto-busy is switched on in the same config.
        ILVCallManager.getInstance().init(new ILVCallConfig().
                setNotificationListener(this).setAutoBusy(true));
        ILVCallManager.getInstance().addIncomingListener(this);
        ILVCallManager.getInstance().addCallListener(this);
    }

    /**
     * Counts failed IM logins across the retries that fail triggers by calling loginIM again.
     */
    int errorCount = 0;

    private void loginIM() {
        new AppUtil(this).loginIM(new AppUtil.LoginCallBack() {
            @Override
            public void success() {
                // On success, offline push is configured and the push token uploaded, force-logout
                // and connection listeners are set, then message handling and badges start, and
                // LOGIN_SUCCESS is posted for anything waiting on the login.
                setOfflinePush();
                upladeToken();
                ToastUtils.show(MainActivity.this, "登录成功");
                setForceLogout();
                setReLog();
                TIMManager.getInstance().addMessageListener(msgListener);
                setPointStatic();
                YPApplication.getInstance().setLoginIMstatic(true);
                ObjectEvent event = new ObjectEvent();
                event.setEventId(EventConstants.LOGIN_SUCCESS);
                EventBus.getDefault().post(event);
            }

            @Override
            public void fail(int code) {
                // With isPublicLogin set, a failure only shows a toast and never retries.
                boolean isp = PreferencesUtils.getBoolean(MainActivity.this, "isPublicLogin", false);
                if (isp) {
                    ToastUtils.show(MainActivity.this, "聊天系统登陆失败");
                } else {
                    // Otherwise each failure retries until more than three failures have been
                    // counted, after which preferences are cleared and the user is sent to
                    // LoginActivity.
                    if (errorCount > 3) {
                        AppUtil.clearPreference(MainActivity.this);
                        startActivity(new Intent(MainActivity.this, LoginActivity.class));
                        finish();
                    } else
                        loginIM();
                    errorCount++;
                }
            }
        });
    }

    private void setOfflinePush() {
        // Enables offline push for both one-to-one and group messages, with null passed as the
        // remind sound for each.
        TIMOfflinePushSettings settings = new TIMOfflinePushSettings();
        settings.setEnabled(true);
        settings.setC2cMsgRemindSound(null);
        settings.setGroupMsgRemindSound(null);
        TIMManager.getInstance().configOfflinePushSettings(settings);
    }

    //上传token
    private void upladeToken() {
        // Uses the push registration id held by the application; when it is empty no token is
        // sent.
        String token = YPApplication.getInstance().getMiPushRegId();
        if (!TextUtils.isEmpty(token)) {
            TIMOfflinePushToken param = new TIMOfflinePushToken();
            param.setToken(token);
            String vendor = Build.MANUFACTURER;
            // Lowercasing with Locale.ENGLISH keeps the manufacturer match independent of the
            // device locale; the two substrings each pick a business id, and other manufacturers
            // send the token with none set.
            if (vendor.toLowerCase(Locale.ENGLISH).contains("xiaomi")) {
                param.setBussid(2256L);
            } else if (vendor.toLowerCase(Locale.ENGLISH).contains("huawei")) {
                param.setBussid(2374L);
            }
            TIMManager.getInstance().setOfflinePushToken(param, new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    Log.d(TAG, "i =  " + i + ",s = " + s);
                }

                @Override
                public void onSuccess() {
                    Log.d(TAG, "upladeToken success");
                }
            });
        }
    }

    private void setForceLogout() {
        // A forced offline clears preferences and the stored UserInfo string, then shows a dialog
        // whose right button opens LoginActivity; an expired signature goes straight to
        // LoginActivity.
        TIMManager.getInstance().setUserStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                AppUtil.clearPreference(MainActivity.this);
                PreferencesUtils.putString(MainActivity.this, "UserInfo", "");
                CommonDialogActivity.show(MainActivity.this, "您的账号在其他设备登陆，您被迫下线，如非本人操作请修改密码。", new DialogHandler() {
                    @Override
                    public void onRight() {
                        super.onRight();
                        startActivity(new Intent(MainActivity.this, LoginActivity.class));
                        finish();
                    }
                });
            }

            @Override
            public void onUserSigExpired() {
                AppUtil.clearPreference(MainActivity.this);
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                finish();
            }
        });
    }

    private void setReLog() {
        // Only the disconnect callback does anything, and it just logs the code and description.
        TIMManager.getInstance().setConnectionListener(new TIMConnListener() {
            @Override
            public void onConnected() {
            }

            @Override
            public void onDisconnected(int code, String desc) {
                Log.e("Viace", "disconnected=" + desc + ",code=" + code);
            }

            @Override
            public void onWifiNeedAuth(String s) {

            }
        });
    }

    /**
     * Handles each batch of incoming chat messages by routing each element according to the
     * conversation peer.
     */
    private TIMMessageListener msgListener = new TIMMessageListener() {//消息监听器
        @Override
        public boolean onNewMessages(List<TIMMessage> list) {

            // While the app is in the background, initPush raises a system notification for the
            // first message in the batch.
            if (list != null && list.size() > 0) {
                //判断是否在后台，若再后台则推送通知
                if (AppUtil.isApplicationBroughtToBackground(getApplicationContext())) {
                    initPush(list);
                }
            }
            // The routing below runs once per element, so a message with several elements updates
            // badges and posts events several times.
            for (TIMMessage timMessage : list) {
                for (int j = 0; j < timMessage.getElementCount(); ++j) {
                    Log.d(TAG, "new msg:" + timMessage.getElement(j).getType() + ":");
                    TIMElem elem = timMessage.getElement(j);
                    // Custom elements go to the presenter together with the message timestamp.
                    if (elem.getType() == TIMElemType.Custom)
                        mMainPresenter.parseReceiveVideoMsg(MainActivity.this, (TIMCustomElem) elem,timMessage.timestamp());
                    if (!TextUtils.isEmpty(timMessage.getConversation().getPeer())) {
                        UserInfoManagerNew.getInstance().UpdateContactList(timMessage.getConversation().getPeer());
                    }
                    if (timMessage.getConversation().getPeer().equals("3")) {
                        setPointStatic();
                        PushUtil.PushNotify(timMessage, "通知", MainActivity.this);
                    }
                    // Peers "2" and "5" post UPDATE_NOTICE with the message and notify; "6" and
                    // "7" refresh badges and signal new talents; every other peer, including "3",
                    // posts REFRESH_RECENT and refreshes badges.
                    if (timMessage.getConversation().getPeer().equals("2")
                            || timMessage.getConversation().getPeer().equals("5")) {
                        ObjectEvent event = new ObjectEvent();
                        event.setEventId(EventConstants.UPDATE_NOTICE);
                        event.setObject(timMessage);
                        EventBus.getDefault().post(event);
                        PushUtil.PushNotify(timMessage, "通知", MainActivity.this);
                    } else if (timMessage.getConversation().getPeer().equals("6")
                            || timMessage.getConversation().getPeer().equals("7")) {
                        setPointStatic();
                        AppUtil.sendEvent(EventConstants.SUPIN_NEWTALENTS);
                        SuPinUtil.noticeBox(MainActivity.this, "SuPinRefresh", "");
                    } else {
                        ObjectEvent event = new ObjectEvent();
                        event.setEventId(EventConstants.REFRESH_RECENT);
                        event.setObject(timMessage);
                        EventBus.getDefault().post(event);
                        setPointStatic();
                    }
                }
            }
            // Returning false leaves the messages available to any other registered message
            // listener.
            return false;
        }
    };

    /**
     * 推送通知
     *
     * @param list
     */
    private void initPush(List<TIMMessage> list) {
        // Only the first message's peer is used. A peer containing an underscore is split: for
        // "12_34", personal users keep "12", company users keep "34"; a peer without one is used
        // as is.
        String uid = list.get(0).getConversation().getPeer();
        if (uid.contains("_")) {
            if (AppUtil.isPersonal())
                uid = uid.split("_")[0];
            else {
                String[] nameStr = uid.split("_");
                if (nameStr.length > 1) {
                    uid = uid.split("_")[1];
                }
            }
        }
        if (!TextUtils.isEmpty(uid)) {
            // A cached contact gives the notification title directly; otherwise the contact panel
            // is fetched, the first entry of Contacts.Data is cached and used as the title. A
            // failed request, bad JSON or an empty list means no notification is shown.
            MessageUserInfo userInfo = ConstantUserCache.getInstance(this).getUserInfo(uid);
            if (userInfo != null) {
                PushUtil.PushNotify(list.get(0), userInfo.getName(), MainActivity.this);
            } else {
                new MessageController(this).GetMessageListPanelData(uid, new ResponseListener() {
                    @Override
                    public void onResponse(RequestResult result) {
                        super.onResponse(result);
                        if (result.isSuccess()) {
                            try {
                                JSONObject jsonObject = new JSONObject(result.getData());
                                JSONArray array = jsonObject.getJSONObject("Contacts").getJSONArray("Data");
                                Gson gson = new Gson();
                                List<MessageUserInfo> messageUserInfos = gson.fromJson(array.toString(), new TypeToken<List<MessageUserInfo>>() {
                                }.getType());
                                if (messageUserInfos != null) {
                                    if (messageUserInfos.size() > 0) {
                                        ConstantUserCache.getInstance(MainActivity.this).addUser(messageUserInfos.get(0));
                                        PushUtil.PushNotify(list.get(0), messageUserInfos.get(0).getName(), MainActivity.this);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on any tab other than 0 returns to tab 0 and reports the key as not handled; on tab
        // 0 it closes every collected activity and finishes this one.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (currentTab != 0) {
                selectTab(0);
                return false;
            } else {
                ActivityCollector.removeAllActivity();
                finish();
                return true;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void getUserInfo() {
        // Fetches the person or company profile according to the stored role; both responses go no
        // further than the base listener.
        if (YPApplication.getInstance().getUserInfo().getRole() == AppConfig.ROLE_PERSON) {
            new PersonController(this).GetPersonInfo(new ResponseListener() {
                @Override
                public void onResponse(RequestResult result) {
                    super.onResponse(result);
                }
            });
        } else {
            new CompanyAccountController(this).GetCompanyInfo(new ResponseListener() {
                @Override
                public void onResponse(RequestResult result) {
                    super.onResponse(result);
                }
            });
        }
        new CommonController(this).IsSynchronousPlatform(new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    // Only a response whose data is exactly "true" turns the synchronous-platform
                    // flag on; any other data or a failed request sets it off.
                    boolean isSync = result.getData().equals("true");
                    if (isSync) {
                        YPApplication.getInstance().setIsSynchronousPlatform(true);
                    } else {
                        YPApplication.getInstance().setIsSynchronousPlatform(false);
                    }
                } else {
                    YPApplication.getInstance().setIsSynchronousPlatform(false);
                }
            }
        });
    }

    /**
     * When UpdateUtil reports an update URL, the download starts immediately if storage write
     * permission is held, otherwise after the permission dialog grants it; a failed check does
     * nothing.
     */
    private void checkUpdate() {
        new UpdateUtil(new OnDataCallBack() {
            @Override
            public void onSuccess(Object url) {
                updateUrl = (String) url;
                if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(MainActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, TAKE_PHOTO_REQUEST_CODE);
                } else {
                    startUpdateService();
                }
            }

            @Override
            public void onFail() {

            }
        }).checkUpdate(this);
    }

    /**
     * 开启更新service
     */
    private void startUpdateService() {
        // The running check compares against UpdateService's class name string, so a second
        // request while downloading only shows a toast; the URL is passed as the url extra.
        boolean isRun = SyncUtil.isServiceRunning(this, "com.cynora.yp.module.service.UpdateService");
        if (!isRun) {
            Intent inetnt = new Intent(this, UpdateService.class);
            inetnt.putExtra("url", updateUrl);
            startService(inetnt);
        } else {
            ToastUtils.show(this, "应用下载中...");
        }
    }

    /**
     * EventBus delivers ObjectEvent posts to this method on the main thread because of its
     * onEventMainThread name; event id 10000 simply finishes the activity.
     */
    public void onEventMainThread(ObjectEvent event) {
        if (event.getEventId() == 10000) {
            finish();
        } else if (event.getEventId() == EventConstants.ERROR_TOKEN) {
            ToastUtils.show(this, "登录信息过期，请重新登录");
            AppUtil.clearPreference(this);
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else if (event.getEventId() == EventConstants.GOTO_MAIN_HOME) {
            // Returns to tab 0 and closes every other collected activity.
            selectTab(0);
            ActivityCollector.removeAllActivityWithout(this);
        } else if (event.getEventId() == EventConstants.SYNC_ZL302) {
            // Announces the paused sync, then opens LoginZLActivity, passing the event's string
            // payload as data only when it is non-empty.
            SyncUtil.sendZLEvent("同步暂停，验证后将继续进行...");
            String data = (String) event.getObject();
            Intent intent = new Intent(this, LoginZLActivity.class);
            if (!TextUtils.isEmpty(data)) {
                intent.putExtra("data", data);
            }
            startActivity(intent);
        } else if (event.getEventId() == EventConstants.SYNC_COOKIEOVER) {
            // Clearing cookies_qc makes synchronize51 skip future starts until cookies are stored
            // again; the prompt is not shown while BindAccountActivity is already on top.
            boolean isBindTop = CommonHelper.isTopActivity(this, BindAccountActivity.class.getSimpleName());
            if (!isBindTop) {
                PreferencesUtils.putString(this, "cookies_qc", "");
                CommonDialogActivity.show(this, "您所同步平台账号已有最新数据，是否同步？", "去同步", new DialogHandler() {
                    @Override
                    public void onRight() {
                        super.onRight();
                        startActivity(new Intent(MainActivity.this, BindAccountActivity.class));
                    }
                });
            }
        }
    }

    private void syncExt() {
        // Sync starts from onFinish, after the parameter request completes.
        BindController.GetWinfromParameter_1(this, new ResponseListener() {
            @Override
            public void onFinish() {
                super.onFinish();
                synchronize51();
            }
        });
    }

    /**
     * 发起同步
     */
    private void synchronize51() {
        // Starts VIService only when it is not already running, Wi-Fi is connected, and the stored
        // vip name, user name, password and cookie string are all non-empty; the cookie string is
        // wrapped in a Cookies object for the extra.
        boolean isRun = SyncUtil.isServiceRunning(this, "com.cynora.yp.module.sync.VIService");
        if (!isRun) {
            boolean netState = SyncUtil.isWifiConnected(this);
            if (netState) {
                String vipname = PreferencesUtils.getString(this, "bind_qc_vipname");
                String phone = PreferencesUtils.getString(this, "bind_qc_username");
                String pwd = PreferencesUtils.getString(this, "bind_qc_userpwd");
                String cookies = PreferencesUtils.getString(this, "cookies_qc", "");
                if (!TextUtils.isEmpty(vipname) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(cookies)) {
                    Cookies cookies1 = new Cookies();
                    cookies1.putCookies(cookies);
                    Intent startIntent = new Intent(this, VIService.class);
                    startIntent.putExtra("cookie", cookies1);
                    startService(startIntent);
                }
            }
        }
    }

    /**
     * These three call callbacks only log.
     */
    @Override
    public void onCallEstablish(int callId) {
        Log.i(TAG, "Call Establish :" + callId);
    }

    @Override
    public void onCallEnd(int callId, int endResult, String endInfo) {
        Log.i(TAG, "End Call:" + endResult + "-" + endInfo + "/" + callId);
    }

    @Override
    public void onException(int iExceptionId, int errCode, String errMsg) {
        Log.i(TAG, "Exception id:" + iExceptionId + ", " + errCode + "-" + errMsg);
    }

    @Override
    public void onRecvNotification(int callid, ILVCallNotification notification) {
        // Maps call notification ids to EventBus events; ids not listed are ignored.
        switch (notification.getNotifId()) {
            case 129: {
                // For 129, the sender's details are fetched and posted as CALL_IN only when the
                // current call has members.
                List<ILVCallMemberInfo> memberInfos = ILVCallManager.getInstance().getMembers();
                if (memberInfos.size() != 0) {
                    new CommonController(this).GetTeamTalkInfo(notification.getSender(), new ResponseListener() {
                        @Override
                        public void onResponse(RequestResult result) {
                            super.onResponse(result);
                            if (result.isSuccess()) {
                                Gson gson = new Gson();
                                SimpleUser user = gson.fromJson(result.getData(), SimpleUser.class);
                                if (user != null) {
                                    AppUtil.sendEvent(EventConstants.CALL_IN, user);
                                }
                            }
                        }
                    });
                }
                break;
            }
            // 131 and 132 both post VIDEO_CANCEL_CALL with the sender id.
            case 131:
            case 132:
                AppUtil.sendEvent(EventConstants.VIDEO_CANCEL_CALL, notification.getSender());
                break;
            case 133:
                // For 133, the sender's details are fetched and CALL_REFUSE carries just the user
                // name.
                new CommonController(this).GetTeamTalkInfo(notification.getSender(), new ResponseListener() {
                    @Override
                    public void onResponse(RequestResult result) {
                        super.onResponse(result);
                        if (result.isSuccess()) {
                            Gson gson = new Gson();
                            SimpleUser user = gson.fromJson(result.getData(), SimpleUser.class);
                            if (user != null) {
                                AppUtil.sendEvent(EventConstants.CALL_REFUSE, user.getUserName());
                            }
                        }
                    }
                });
                break;
            case 135: {
                AppUtil.sendEvent(EventConstants.CALL_BUSY);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onNewIncomingCall(int callid, int calltype, ILVIncomingNotification notification) {
        // Calls whose notification timestamp counts as expired are dropped; others open
        // CallLoadActivity with the sponsor id, call id and call type.
        if (!DateUtil.isExpiredMsg(notification.getTimeStamp())) {
            Intent intent = new Intent(this, CallLoadActivity.class);
            intent.putExtra("hostId", notification.getSponsorId());
            intent.putExtra("callId", callid);
            intent.putExtra("callType", calltype);
            startActivity(intent);
        }
    }

    /**
     * 上传地址位置
     */
    private void getLastKnownLocation() {
        // Asks for both location permissions only when neither is held; holding either one goes
        // straight to reading locations.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_REQUEST_CODE);
        } else {
            mLocationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            List<String> providers = mLocationManager.getProviders(true);
            Location bestLocation = null;
            for (String provider : providers) {
                Location l = mLocationManager.getLastKnownLocation(provider);
                if (l == null) {
                    continue;
                }
                // Keeps the fix with the smallest accuracy radius: a 20 m fix beats a 500 m fix;
                // providers with no last location are skipped, and nothing is uploaded if none has
                // one.
                if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                    bestLocation = l;
                }
            }
            if (bestLocation != null) {
                new CommonController(this).UpLoadUserLatitudeAndLongitude(bestLocation.getLatitude(), bestLocation.getLongitude(), new ResponseListener());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case TAKE_PHOTO_REQUEST_CODE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startUpdateService();
                } else {
                    ToastUtils.show(this, "您拒绝了相关权限，更新取消");
                }
                break;
            }
            case LOCATION_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    getLastKnownLocation();
                }
                break;
        }
    }
}
