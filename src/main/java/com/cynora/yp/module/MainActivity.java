/*
 * Hosts the app's main tabbed screen and routes instant-messaging traffic after login. Tab
 * selection swaps lazily created fragments in one container, and the fragment set depends on
 * whether the user is in the personal or the company role. On creation it runs setup in order:
 * views, update check, IM login, an optional jump to the message tab, and an optional background
 * sync login. The message listener is added only after a successful IM login. It dispatches
 * incoming messages by conversation peer and by the custom element's ext string into badge
 * refreshes, notifications, EventBus events and call screens. Login failures, forced logouts and
 * token errors all clear stored preferences and send the user to LoginActivity.
 */
package com.cynora.yp.module;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynora.common.ActivityStackControlUtil;
import com.cynora.common.DateUtil;
import com.cynora.common.GsonUtils;
import com.cynora.common.PreferencesUtils;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.Empolyer;
import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.bean.RecorderBean;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.UserInfo;
import com.cynora.yp.module.company.ui.CompanyHomeFragment;
import com.cynora.yp.module.company.ui.CompanyInfoFragment;
import com.cynora.yp.module.company.ui.CompanyMessageFragment;
import com.cynora.yp.module.company.ui.reward.CompanyRewardFragment;
import com.cynora.yp.module.controller.AccountController;
import com.cynora.yp.module.controller.CommonController;
import com.cynora.yp.module.controller.CompanyAccountController;
import com.cynora.yp.module.controller.MessageController;
import com.cynora.yp.module.controller.PersonController;
import com.cynora.yp.module.im.bean.MessageUserInfo;
import com.cynora.yp.module.im.util.CommonHelper;
import com.cynora.yp.module.im.util.ConstantUserCache;
import com.cynora.yp.module.im.util.PushUtil;
import com.cynora.yp.module.im.util.UserInfoManagerNew;
import com.cynora.yp.module.personal.ui.PersonalHomeFragment;
import com.cynora.yp.module.personal.ui.PersonalInfoFragment;
import com.cynora.yp.module.personal.ui.PersonalMessageFragment;
import com.cynora.yp.module.sync.VIService;
import com.cynora.yp.module.sync.assist.LoginUtil;
import com.cynora.yp.module.sync.bean.Cookies;
import com.cynora.yp.module.sync.bean.RequestCallBack;
import com.cynora.yp.module.sync.bean.ResponseData;
import com.cynora.yp.module.sync.util.SyncUtil;
import com.cynora.yp.module.user.BindAccountActivity;
import com.cynora.yp.module.user.LoginActivity;
import com.cynora.yp.module.video.AvActivity;
import com.cynora.yp.module.video.CallGroupLoadActivity;
import com.cynora.yp.module.video.CallVideoLoadActivity;
import com.cynora.yp.module.widget.CommonDialogActivity;
import com.cynora.yp.module.widget.HomeTabLayout;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.api.SimpleResponseHandler;
import com.cynora.yp.network.app.AppConfig;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.EventConstants;
import com.cynora.yp.util.AppStyleUtil;
import com.cynora.yp.util.AppUtil;
import com.cynora.yp.util.ChatUtil;
import com.cynora.yp.util.UpdateUtil;
import com.cynora.yp.util.callback.DialogHandler;
import com.tencent.TIMConnListener;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMUserStatusListener;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页
 */
public class MainActivity extends AppCompatActivity {
    private static String TAG = MainActivity.class.getSimpleName();

    /**
     * Tab bar view, looked up in initViews; selectTab and the badge methods depend on it, so it
     * must be set before they run.
     */
    private HomeTabLayout itemView;
    /**
     * One lazily created fragment per tab and role, each added to R.id.fragment_home on first
     * visit and then only shown or hidden; a null field means that tab has not been opened yet.
     */
    private CompanyHomeFragment companyHomeFragment;
    private PersonalHomeFragment personalHomeFragment;
    private CompanyMessageFragment companyMessageFragment;
    private PersonalMessageFragment personalMessageFragment;
    private CompanyInfoFragment companyInfoFragment;
    private PersonalInfoFragment personalInfoFragment;
    private CompanyRewardFragment companyRewardFragment;
    /**
     * Holds the most recent fragment transaction; a new one is begun on every tab switch.
     */
    private FragmentTransaction transaction;
    private int currentTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews runs before isNoticeCenter, so a notice-centre launch first shows tab 0 and
        // then overrides it with tab 1.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ActivityStackControlUtil.add(this);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        MobclickAgent.onEvent(this, "enter_main");
        initViews();
        checkUpdate();
        loginIM();
        isNoticeCenter();
        synchronize51();
    }

    private void isNoticeCenter() {
        // A "flag" extra of 2 opens tab 1; a missing extra defaults to 0 and leaves the home tab
        // selected.
        if (getIntent().getIntExtra("flag", 0) == 2) {
            selectTab(1);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Same check as isNoticeCenter, for the case where the running activity is re-launched
        // with a new intent instead of being recreated.
        if (intent != null && intent.getIntExtra("flag", 0) == 2) {
            selectTab(1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes the IM message listener that loginIM's success callback added, so messages stop
        // reaching this finished activity.
        TIMManager.getInstance().removeMessageListener(msgListener);
    }

    @SuppressLint("HandlerLeak")
    private Handler payFragmentHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int index = msg.what;
            selectTab(index);
        }
    };
    /**
     * Timestamp in milliseconds of the previous selectTab(2) call, used together with clickCount
     * by openSync.
     */
    long time;
    int clickCount = 0;
    /**
     * Counts failed IM logins across retries; it is never reset, so once it passes 2, every later
     * failure goes through the account login.
     */
    int errorCount = 0;


    private void initViews() {
        itemView = (HomeTabLayout) findViewById(R.id.hometab_layout);
        itemView.setHandler(payFragmentHandler);
        // Tab 0 is selected before the user info request, so a fragment is on screen straight
        // away.
        selectTab(0);
        getUserInfo();
    }

    /**
     * Picks the page set and home-tab label from the role, then applies per-tab styling. Index 2
     * gets its own status bar colour and also counts toward the hidden sync switch in openSync.
     */
    public void selectTab(int index) {
        if (AppUtil.isPersonal()) {
            itemView.setHomeTabText("首页");
            switchPersonalPage(index);
        } else {
            itemView.setHomeTabText("人才");
            switchPage(index);
        }
        if (index == 2) {
            AppStyleUtil.setWindowStatusBarColor(this, R.color.blue_light);
            openSync();
        } else {
            AppStyleUtil.setWindowStatusBarColor(this, R.color.app_color);
        }
    }

    private void openSync() {
        long tt = System.currentTimeMillis();
        // Calls spaced less than 2000 ms apart build up a streak, and a longer gap resets it to 0.
        // Three quick calls, at 0 s, 1 s and 1.5 s, give counts 0, 1 and 2, so the third call
        // turns sync on. A fourth quick call makes the count 3 and does not trigger again.
        if (tt - time < 2000) {
            clickCount++;
        } else {
            clickCount = 0;
        }
        time = tt;
        if (clickCount == 2) {
            ToastUtils.show(this, "同步已开启");
            // Persists the switch under "idShowLoad" so that it outlives this screen.
            PreferencesUtils.putBoolean(this, "idShowLoad", true);
        }
    }

    /**
     * 选择企业角色
     *
     * @param index
     */
    public void switchPage(int index) {
        // hideFragments runs before the switch so that only the fragment chosen below ends up
        // visible. An index outside 0–3 leaves every tab hidden.
        currentTab = index;
        itemView.setDefaultView(index);

        transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);

        switch (index) {
            case 0:
                if (companyHomeFragment == null) {
                    companyHomeFragment = new CompanyHomeFragment();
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
            default:
                break;
        }
        // commitAllowingStateLoss lets the switch go through even after the activity has saved its
        // state, for example when a handler message or event arrives late, at the cost of the
        // change not being kept in saved state.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 选择人才角色
     *
     * @param index
     */
    public void switchPersonalPage(int index) {
        // Mirrors switchPage for the personal role. Index 3 reuses the same companyRewardFragment
        // field, so both roles share one reward fragment instance.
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
                if (companyRewardFragment == null) {
                    companyRewardFragment = new CompanyRewardFragment();
                    transaction.add(R.id.fragment_home, companyRewardFragment);
                } else {
                    transaction.show(companyRewardFragment);
                }
                break;
            default:
                break;
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Hides every fragment created so far, for both roles, whichever role is active now.
     */
    private void hideFragments(FragmentTransaction transaaction) {
        if (companyHomeFragment != null) {
            transaaction.hide(companyHomeFragment);
        }
        if (companyMessageFragment != null) {
            transaaction.hide(companyMessageFragment);
        }
        if (companyInfoFragment != null) {
            transaaction.hide(companyInfoFragment);
        }

        if (personalHomeFragment != null) {
            transaaction.hide(personalHomeFragment);
        }
        if (personalMessageFragment != null) {
            transaaction.hide(personalMessageFragment);
        }
        if (personalInfoFragment != null) {
            transaaction.hide(personalInfoFragment);
        }

        if (companyRewardFragment != null) {
            transaaction.hide(companyRewardFragment);
        }
        if (companyRewardFragment != null) {
            transaaction.hide(companyRewardFragment);
        }
    }

    /**
     * Refreshes the badge counters on the tab bar, then forwards the refresh to the home and info
     * fragments only if they have been created. It is called after IM login and for most incoming
     * messages.
     */
    public void setPointStatic() {
        itemView.setResumeStatic();
        itemView.setPointStatic();
        itemView.setReserveNum();
        if (companyHomeFragment != null) {
            companyHomeFragment.setResumeStatic();
        }
        if (personalInfoFragment != null) {
            personalInfoFragment.setReserveNum();
        }
    }


    public void setReservePointStatic() {
        // Marks conversation "3" as read before recounting, so the reserve badge and the personal
        // info fragment show the updated number.
        ChatUtil.setMessageRead("3");
        itemView.setReserveNum();
        if (personalInfoFragment != null) {
            personalInfoFragment.setReserveNum();
        }
    }

    /**
     * Receives all new IM messages once loginIM has succeeded. Messages trigger a system
     * notification only while AppUtil reports that the app is in the background. Each element of
     * each message is then handled on its own.
     */
    private TIMMessageListener msgListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> messages) {
            if (messages != null && messages.size() > 0 && AppUtil.isApplicationBroughtToBackground(getApplicationContext())) {
                initPush(messages);
            }
            for (TIMMessage msg : messages) {

                // Handling runs per element, so a message with two elements runs the contact
                // update and the peer routing below twice.
                for (int i = 0; i < msg.getElementCount(); i++) {
                    Log.d(TAG, "new msg:" + msg.getElement(i).getType() + ":");
                    TIMElem elem = msg.getElement(i);
                    if (elem.getType() == TIMElemType.Custom) {
                        // Group conversations pass the peer string unchanged, while one-to-one
                        // conversations parse the peer as an integer user id; this choice decides
                        // which onReceiveVideoMsg overload runs.
                        if (msg.getConversation().getType() == TIMConversationType.Group) {
                            onReceiveVideoMsg((TIMCustomElem) elem, msg.getConversation().getPeer(), msg.timestamp());
                        } else {
                            onReceiveVideoMsg((TIMCustomElem) elem, Integer.parseInt(msg.getConversation().getPeer()), msg.timestamp());
                        }

                    }

                    if (!TextUtils.isEmpty(msg.getConversation().getPeer())) {
                        UserInfoManagerNew.getInstance().UpdateContactList(msg.getConversation().getPeer());
                    }

                    // Peer "3" is matched here and then again by the chain below. It is not 2, 5
                    // or 6, so it also falls into the final else: it refreshes badges twice and
                    // posts REFRESH_RECENT.
                    if (msg.getConversation().getPeer().equals("3")) {
                        setPointStatic();
                        PushUtil.PushNotify(msg, "通知", MainActivity.this);
                    }
                    // Peers 2 and 5 post UPDATE_NOTICE with the message and notify, peer 6 only
                    // refreshes badges, and any other peer posts REFRESH_RECENT so that the
                    // recent-chat list can update.
                    if (msg.getConversation().getPeer().equals("2") || msg.getConversation().getPeer().equals("5")) {
                        ObjectEvent objectEvent = new ObjectEvent();
                        objectEvent.setEventId(EventConstants.UPDATE_NOTICE);
                        objectEvent.setObject(msg);
                        EventBus.getDefault().post(objectEvent);
                        PushUtil.PushNotify(msg, "通知", MainActivity.this);
                    } else if (msg.getConversation().getPeer().equals("6")) {
                        setPointStatic();
                    } else {
                        ObjectEvent objectEvent = new ObjectEvent();
                        objectEvent.setEventId(EventConstants.REFRESH_RECENT);
                        objectEvent.setObject(msg);
                        EventBus.getDefault().post(objectEvent);
                        setPointStatic();
                    }
                }
            }
            return false;
        }
    };

    private void loginIM() {
        new AppUtil(MainActivity.this).loginIM(new AppUtil.LoginCallBack() {
            @Override
            public void success() {
                // The status and connection listeners and the message listener are set only after
                // the IM login succeeds. Other screens learn of it through the application flag
                // and the LOGIN_SUCCESS event.
                setForceLogout();
                setReLog();
                TIMManager.getInstance().addMessageListener(msgListener);
                setPointStatic();
                YPApplication.getInstance().setLoginIMstatic(true);
                ObjectEvent objectEvent = new ObjectEvent();
                objectEvent.setEventId(EventConstants.LOGIN_SUCCESS);
                EventBus.getDefault().post(objectEvent);
            }

            @Override
            public void fail(int errorCode) {
                // 6208：账号被踢下线
                if (errorCode == 6208) {
                    CommonDialogActivity.show(MainActivity.this, "您的账号在其他设备登陆，您被迫下线，如非本人操作请修改密码。", new DialogHandler() {
                        @Override
                        public void onRight() {
                            super.onRight();
                            AppUtil.clearPreference(MainActivity.this);
                            startActivity(new Intent(MainActivity.this, LoginActivity.class));
                            finish();
                        }
                    });
                } else {
                    // The first two failures retry the IM login directly. From the third failure
                    // on, login() fetches a fresh account session and then calls loginIM again.
                    errorCount++;
                    if (errorCount > 2) {
                        login();
                    } else {
                        loginIM();
                    }
                }
            }
        });
    }

    private void login() {
        // Reuses the phone and password stored at login time. If they have been cleared, the
        // request goes out with whatever PreferencesUtils returns for the missing keys.
        String phone = PreferencesUtils.getString(MainActivity.this, "login_userphone");
        final String pwd = PreferencesUtils.getString(MainActivity.this, "login_userpwd");
        new AccountController(MainActivity.this).Login(phone, pwd, new SimpleResponseHandler() {
            @Override
            public void onSuccess(RequestResult result) {
                super.onSuccess(result);
                if (result.isSuccess()) {
                    String userInfoStr = result.getData();
                    UserInfo userInfo = GsonUtils.fromJson(userInfoStr, UserInfo.class);
                    // The password from preferences is copied into the parsed UserInfo before it
                    // is stored on the application object and the raw JSON is saved.
                    userInfo.setPassword(pwd);
                    YPApplication.getInstance().setUserInfo(userInfo);
                    // 保存登录信息到本地
                    PreferencesUtils.putString(MainActivity.this, "UserInfo", userInfoStr);
                    loginIM();
                } else {
                    // If the account login is rejected, stored data is cleared and the user is
                    // sent back to LoginActivity, since the IM login cannot be retried without a
                    // valid session.
                    ToastUtils.show(MainActivity.this, "获取消息列表失败，请重新登录");
                    AppUtil.clearPreference(MainActivity.this);
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    finish();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 监听强制登录
     */
    private void setForceLogout() {
        TIMManager.getInstance().setUserStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                // 多地登录
                AppUtil.clearPreference(MainActivity.this);
                // "UserInfo" is blanked here in addition to clearPreference, and this happens
                // before the dialog, so the stored session is gone even if the dialog is
                // dismissed.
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
                // userSig 已经过期
                AppUtil.clearPreference(MainActivity.this);
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                finish();
            }
        });
    }

    //监听连接状态
    private void setReLog() {
        // Only disconnects are logged; connection and Wi-Fi authentication callbacks take no
        // action.
        TIMManager.getInstance().setConnectionListener(new TIMConnListener() {
            @Override
            public void onConnected() {

            }

            @Override
            public void onDisconnected(int i, String s) {
                Log.e("Viace", "disconnected=" + s + ",code=" + i);
            }

            @Override
            public void onWifiNeedAuth(String s) {

            }
        });
    }


    /**
     * Group-call path. The custom data is parsed as an Empolyer list and stored on the application
     * object for every ext value, before ext is checked.
     */
    private void onReceiveVideoMsg(final TIMCustomElem customElem, String peerStr, long sendTime) {
        String extStr = new String(customElem.getExt());
        Gson gson = new Gson();
        List<Empolyer> empolyers = gson.fromJson(new String(customElem.getData()), new TypeToken<List<Empolyer>>() {
        }.getType());
        YPApplication.getInstance().setEmpolyers(empolyers);

        if (extStr.equals("receiveCalling")) {
            boolean isCallTop = CommonHelper.isTopActivity(this, CallVideoLoadActivity.class.getSimpleName());
            boolean isAvTop = CommonHelper.isTopActivity(this, AvActivity.class.getSimpleName());
            // The call screen opens only when neither call activity is already on top and DateUtil
            // does not report the send time as expired.
            if (!isCallTop && !isAvTop && !DateUtil.isExpiredMsg(sendTime)) {
                Intent intent = new Intent(MainActivity.this, CallGroupLoadActivity.class);
                // The room id is the part of the peer before the first underscore, for example
                // peer "812_x" gives roomID 812. Here myID is put as a String, while the
                // one-to-one path puts it as an int.
                intent.putExtra("roomID", Integer.parseInt(peerStr.split("_")[0]));
                String idStr = YPApplication.getInstance().getUserInfo().getTeamTalkId();
                intent.putExtra("myID", idStr);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        }
    }

    /**
     * One-to-one path. A probe parse of the data as a RecorderBean decides the route: if Gson
     * throws, the message is treated as a group call and handed to the String overload with the id
     * as text.
     */
    private void onReceiveVideoMsg(final TIMCustomElem customElem, final int id, long sendTime) {
        // 数据不是 RecorderBean 时按群视频消息处理
        try {
            Gson gson = new Gson();
            gson.fromJson(new String(customElem.getData()), RecorderBean.class);
        } catch (Exception e) {
            onReceiveVideoMsg(customElem, id + "", sendTime);
            return;
        }

        String extStr = new String(customElem.getExt());
        if (extStr.equals("receiveCalling")) {
            boolean isCallTop = CommonHelper.isTopActivity(this, CallVideoLoadActivity.class.getSimpleName());
            boolean isAvTop = CommonHelper.isTopActivity(this, AvActivity.class.getSimpleName());
            // 正在通话中
            if (isCallTop || isAvTop) {
                ChatUtil.sendVideoText(MainActivity.this, "isSpeakingInVideo", id + "");
            }
            if (!isCallTop && !isAvTop && !DateUtil.isExpiredMsg(sendTime)) {
                // Only the company role keeps the caller's RecorderBean, and it stores it before
                // the call screen starts so that screen can read it from the application object.
                if (!AppUtil.isPersonal()) {
                    //企业端接收面试官信息
                    Gson gson = new Gson();
                    RecorderBean recorderBean = gson.fromJson(new String(customElem.getData()), RecorderBean.class);
                    YPApplication.getInstance().setRecorderBean(recorderBean);
                }
                Intent intent = new Intent(MainActivity.this, CallVideoLoadActivity.class);
                intent.putExtra("otherID", id);
                String idStr;
                if (AppUtil.isPersonal()) {
                    idStr = YPApplication.getInstance().getUserInfo().getTeamTalkId();
                } else {
                    // The company TeamTalkId is turned into text with + "" so that both roles end
                    // up with a string for the single Integer.parseInt below.
                    idStr = YPApplication.getInstance().getCompanyInfo().getTeamTalkId() + "";
                }
                intent.putExtra("myID", Integer.parseInt(idStr));//我的id
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        } else if (extStr.equals("cancelCalling") || extStr.equals("rejectCalling") || extStr.equals("isSpeakingInVideo")) {
            ObjectEvent objectEvent = new ObjectEvent();
            objectEvent.setEventId(EventConstants.HANG_VIDEO);
            EventBus.getDefault().post(objectEvent);
        } else if (extStr.equals("answerCalling")) {
            if (CommonHelper.isTopActivity(this, CallVideoLoadActivity.class.getSimpleName())) {
                ObjectEvent objectEvent = new ObjectEvent();
                objectEvent.setEventId(EventConstants.AGREE_VIDEO);
                EventBus.getDefault().post(objectEvent);
            }
        }
        // This recording chain is separate from the call chain above, but ext equals at most one
        // literal, so at most one branch across both chains runs. recordFinish alone carries the
        // raw data string as the event object.
        if (extStr.equals("recordStart")) {
            ObjectEvent objectEvent = new ObjectEvent();
            objectEvent.setEventId(EventConstants.RECORD_START);
            EventBus.getDefault().post(objectEvent);
        } else if (extStr.equals("recordStop")) {
            ObjectEvent objectEvent = new ObjectEvent();
            objectEvent.setEventId(EventConstants.RECORD_STOP);
            EventBus.getDefault().post(objectEvent);
        } else if (extStr.equals("recordBegin")) {
            ObjectEvent objectEvent = new ObjectEvent();
            objectEvent.setEventId(EventConstants.RECORD_BEGIN);
            EventBus.getDefault().post(objectEvent);
        } else if (extStr.equals("recordFail")) {
            ObjectEvent objectEvent = new ObjectEvent();
            objectEvent.setEventId(EventConstants.RECORD_FAIL);
            EventBus.getDefault().post(objectEvent);
        } else if (extStr.equals("recordFinish")) {
            ObjectEvent objectEvent = new ObjectEvent();
            objectEvent.setEventId(EventConstants.RECORD_FINISH);
            objectEvent.setObject(new String(customElem.getData()));
            EventBus.getDefault().post(objectEvent);
        }


    }

    /**
     * Only the first message's peer is used for the notification title. A peer with an underscore
     * is split by role: personal keeps the first part and company the second, so "12_34" gives
     * "12" for personal and "34" for company. Company keeps the whole peer when there is no second
     * part.
     */
    private void initPush(final List<TIMMessage> messages) {
        String uid = messages.get(0).getConversation().getPeer();
        if (uid.contains("_")) {
            if (AppUtil.isPersonal()) {
                uid = uid.split("_")[0];
            } else {
                String[] nameStr = uid.split("_");
                if (nameStr.length > 1) {
                    uid = uid.split("_")[1];
                }
            }
        }
        if (!TextUtils.isEmpty(uid)) {
            // The cached contact name is used when available. Otherwise the contact is fetched,
            // and the notification is sent only after the reply arrives and has been cached.
            MessageUserInfo userInfo = ConstantUserCache.getInstance(this).getUserInfo(uid);
            if (userInfo != null) {
                PushUtil.PushNotify(messages.get(0), userInfo.getName(), MainActivity.this);
            } else {
                new MessageController(this).GetMessageListPanelData(uid, new ResponseListener() {
                    @Override
                    public void onResponse(RequestResult result) {
                        super.onResponse(result);
                        if (result.isSuccess()) {
                            try {
                                // Expects a reply shaped like {"Contacts":{"Data":[...]}}. A
                                // JSONException or an empty list means no notification is sent for
                                // these messages.
                                JSONObject jsonObject = new JSONObject(result.getData());

                                JSONObject dataObject = jsonObject.getJSONObject("Contacts");
                                JSONArray array = dataObject.getJSONArray("Data");
                                Gson gson = new Gson();
                                List<MessageUserInfo> messageUserInfos = gson.fromJson(array.toString(), new TypeToken<List<MessageUserInfo>>() {
                                }.getType());
                                if (messageUserInfos != null && messageUserInfos.size() > 0) {
                                    ConstantUserCache.getInstance(MainActivity.this).addUser(messageUserInfos.get(0));
                                    PushUtil.PushNotify(messages.get(0), messageUserInfos.get(0).getName(), MainActivity.this);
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
        // Back closes every activity in the tracked stack and this one, instead of returning to a
        // previous screen, and the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            ActivityStackControlUtil.coloseActiviy();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void getUserInfo() {
        // The role stored in the user info chooses the person or the company info request. Both
        // responses are handled only by the listener's base onResponse.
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
                    // The platform counts as synchronous only when the returned data is exactly
                    // the text "true". Any other value, or a failed request, stores false.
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

    private void checkUpdate() {
        UpdateUtil.getInstance().checkUpdate(this);
    }

    /**
     * 事件接收
     *
     * @param event
     */
    public void onEventMainThread(ObjectEvent event) {
        // Event id 10000 only finishes this activity.
        if (event.getEventId().intValue() == 10000) {
            finish();
        } else if (event.getEventId().intValue() == EventConstants.ERROR_TOKEN) {
            // A token error clears stored data and restarts at LoginActivity, as the IM
            // forced-logout path does.
            ToastUtils.show(MainActivity.this, "登录信息过期，请重新登录");
            AppUtil.clearPreference(MainActivity.this);
            startActivity(new Intent(MainActivity.this, LoginActivity.class));
            finish();
        } else if (event.getEventId().intValue() == EventConstants.GOTO_MAIN_HOME) {
            selectTab(0);
            // Returning home selects tab 0 and closes every other tracked activity, keeping this
            // one.
            ActivityStackControlUtil.coloseActiviyWithout(MainActivity.this);
        }
    }

    private void synchronize51() {
        // Runs only when the sync service is not already running and Wi-Fi is connected, so it
        // never starts a second service.
        if (!SyncUtil.isServiceRunning(this) && SyncUtil.isWifiConnected(this)) {
            String vipname = PreferencesUtils.getString(this, "company_bind51_vipname");
            String phone = PreferencesUtils.getString(this, "company_bind51_userphone");
            String pwd = PreferencesUtils.getString(this, "company_bind51_userpwd");
            // All three stored bind fields must be non-empty; if any one is missing, no sync login
            // is attempted.
            if (!TextUtils.isEmpty(vipname) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(pwd)) {
                new LoginUtil(this, vipname, phone, pwd, new RequestCallBack() {
                    @Override
                    public void onSuccess(ResponseData responseData) {
                        super.onSuccess(responseData);
                        Cookies mainCookies = responseData.getCookie();
                        Intent startIntent = new Intent(MainActivity.this, VIService.class);
                        // The cookies from the sync login are passed to VIService in the start
                        // intent under "cookie".
                        startIntent.putExtra("cookie", mainCookies);
                        startService(startIntent);
                    }

                    @Override
                    public void onFail(ResponseData responseData) {
                        super.onFail(responseData);
                        // A failed sync login offers a dialog whose right-hand button opens
                        // BindAccountActivity.
                        CommonDialogActivity.show(MainActivity.this, "您所同步平台账号已有最新数据，是否同步？", "去同步", new DialogHandler() {
                            @Override
                            public void onRight() {
                                super.onRight();
                                startActivity(new Intent(MainActivity.this, BindAccountActivity.class));
                            }
                        });
                    }
                });
            }
        }
    }
}
