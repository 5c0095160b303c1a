/*
 * Shows the binding state of two platform accounts, told apart by source type 1 and 2, lets the
 * user log in to either, starts a sync service for each, and lists the top entries of a ranking.
 * Each onResume refetches the bound-account list and the ranking. initViews splits the account
 * response by source type into set51Data and setZLData, which store accountQC and accountZL for
 * later login screens and toggle the row views. Sync taps check that the matching service is idle
 * and that Wi-Fi is connected, then either start the service with stored cookies or open a login
 * screen. EventBus events update the hint text, and a successful type-1 login returns through
 * onActivityResult with request code 100 to start VIService.
 */
package com.cynora.yp.module.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynora.common.PreferencesUtils;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.AccountInfo;
import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.Savelist;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.company.ui.RankListActivity;
import com.cynora.yp.module.controller.CommonController;
import com.cynora.yp.module.controller.CompanyAccountController;
import com.cynora.yp.module.sync.LoginQCNewActivity;
import com.cynora.yp.module.sync.LoginZLActivity;
import com.cynora.yp.module.sync.VIService;
import com.cynora.yp.module.sync.ZLService;
import com.cynora.yp.module.sync.bean.Cookies;
import com.cynora.yp.module.sync.util.SyncUtil;
import com.cynora.yp.module.sync.util.TimeUtil;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.constants.ActivityResultConstants;
import com.cynora.yp.network.constants.EventConstants;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 绑定平台账号页面.
 */
public class BindAccountActivity extends BaseActivity {
    private static final String TAG = "BindAccountActivity";
    /**
     * 通用接口
     */
    private CommonController commonController;
    private CompanyAccountController companyAccountController;
    /**
     * Starts empty and is replaced wholesale by each successful getData response. initViews treats
     * null and empty alike.
     */
    private List<AccountInfo> accountInfos = new ArrayList<>();

    @Bind(R.id.tv_account)
    TextView mTvAccount;
    @Bind(R.id.tv_account2)
    TextView mTvAccount2;
    @Bind(R.id.tv_upload)
    TextView mTvUpload;
    @Bind(R.id.tv_upload2)
    TextView mTvUpload2;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_time2)
    TextView mTvTime2;
    @Bind(R.id.layout_mail)
    RelativeLayout mLayoutMail;
    @Bind(R.id.tv_hint)
    TextView mTvHint;
    @Bind(R.id.iv_avatar1)
    ImageView mIvAvatar1;
    @Bind(R.id.iv_avatar2)
    ImageView mIvAvatar2;
    @Bind(R.id.iv_avatar3)
    ImageView mIvAvatar3;
    @Bind(R.id.tv_name1)
    TextView mTvName1;
    @Bind(R.id.tv_name2)
    TextView mTvName2;
    @Bind(R.id.tv_name3)
    TextView mTvName3;
    @Bind(R.id.tv_zlhint)
    TextView mTvZLHint;
    @Bind(R.id.layout_bottom)
    LinearLayout mLayoutBottom;

    //同步账号信息
    private AccountInfo accountQC;
    /**
     * Set by set51Data and setZLData. It is passed as the "account" extra only when non-null,
     * whenever the matching login screen opens.
     */
    private AccountInfo accountZL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindaccount);
        // Registered here and unregistered only in onDestroy, so events are still handled while
        // the activity sits stopped in the background.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        commonController = new CommonController(this);
        companyAccountController = new CompanyAccountController(this);
        setTitle("绑定平台账号");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including returns from the login, mail and ranking screens, so the
        // rows reflect any binding made there.
        getData();
        getRanklist();
        mLayoutMail.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers events to a method with this name on the main thread, which is what allows
     * the views to be touched here.
     */
    public void onEventMainThread(ObjectEvent event) {
        if (event.getEventId() == EventConstants.SYNC_COURSE) {
            mTvHint.setVisibility(View.VISIBLE);
            String hintStr = event.getObject().toString();
            // Counts are read fresh from SyncUtil on each event. The job count takes source 1, but
            // the resume total takes no source, so both hints show the same total.
            mTvHint.setText(hintStr + "\n已同步前程无忧职位" + SyncUtil.getSyncJobsSize(this, 1) + "个，简历总数" + SyncUtil.getResumesSize(this)
                    + "份");
            // Checked after the progress text is set, so a "NOWIFI" payload overwrites that text
            // and resets the upload label.
            if (hintStr.equals("NOWIFI")) {
                mTvHint.setText("同步结束，请链接Wi-Fi网络重试");
                mTvUpload.setText("同步");
            }
        } else if (event.getEventId() == EventConstants.SYNC_ZLCOURSE) {
            mTvZLHint.setVisibility(View.VISIBLE);
            String hintStr = event.getObject().toString();
            mTvZLHint.setText(hintStr + "\n已同步智联招聘职位" + SyncUtil.getSyncJobsSize(this, 2) + "个，简历总数" + SyncUtil.getResumesSize(this)
                    + "份");
        } else if (event.getEventId() == EventConstants.SYNC_COOKIEOVER) {
            // Handled like a manual type-1 login. The screen is opened with request 100, so a
            // success there starts VIService again through onActivityResult.
            Intent intent = new Intent(this, LoginQCNewActivity.class);
            if (accountQC != null) {
                intent.putExtra("account", accountQC);
            }
            startActivityForResult(intent, 100);

        }
    }

    private void getData() {
        commonController.GetThirdPlatFormList(new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    Gson gson = new Gson();
                    // On success the list is replaced by the parsed data. On failure the previous
                    // list is kept and rendered below.
                    accountInfos = gson.fromJson(result.getData(), new TypeToken<List<AccountInfo>>() {
                    }.getType());
                } else {
                    ToastUtils.show(BindAccountActivity.this, result.getMessage());
                }
                // Runs on both success and failure, so the rows are redrawn even after an error,
                // using whatever list is currently held.
                initViews();
            }
        });
    }

    /**
     * Maps the list onto the two rows by getSrouceType. For example, a single item of type 2 gives
     * set51Data(null) and setZLData(item); in the single-item case, any type other than 1 goes to
     * the second row. With two or more items, only types 1 and 2 are applied. A later item of the
     * same type overwrites an earlier one, and a type absent from the list leaves that row and its
     * stored account as they were.
     */
    private void initViews() {
        if (accountInfos == null || accountInfos.size() == 0) {
            set51Data(null);
            setZLData(null);
            return;
        } else if (accountInfos.size() == 1) {
            if (accountInfos.get(0).getAccountInfo().getSrouceType() == 1) {
                set51Data(accountInfos.get(0));
                setZLData(null);
            } else {
                set51Data(null);
                setZLData(accountInfos.get(0));
            }
        } else if (accountInfos.size() >= 2) {
            for (AccountInfo acc : accountInfos) {
                if (acc.getAccountInfo().getSrouceType() == 1) {
                    set51Data(acc);
                }
                if (acc.getAccountInfo().getSrouceType() == 2) {
                    setZLData(acc);
                }
            }
            return;
        }
    }

    /**
     * null shows the unbound state: the account and sync views are hidden and a highlighted prompt
     * appears. Otherwise the row shows the user name and the source-1 last sync time. For example,
     * an empty max time gives the not-yet-synced label, while a value v gives v followed by the
     * sync label.
     */
    private void set51Data(AccountInfo accountInfo) {
        this.accountQC = accountInfo;
        if (accountInfo == null) {
            mTvAccount.setVisibility(View.GONE);
            mTvUpload.setVisibility(View.GONE);
            mTvTime.setTextColor(getResources().getColor(R.color.app_yollow));
            mTvTime.setText("去绑定");
        } else {
            mTvAccount.setVisibility(View.VISIBLE);
            mTvUpload.setVisibility(View.VISIBLE);
            mTvTime.setTextColor(getResources().getColor(R.color.black_hint));
            mTvTime.setText(TextUtils.isEmpty(TimeUtil.getMaxTime(this, 1))
                    ? "暂未同步" : TimeUtil.getMaxTime(this, 1) + " 同步");
            mTvAccount.setText(accountInfo.getAccountInfo().getUserName());
        }
    }

    private void setZLData(AccountInfo accountInfo) {
        this.accountZL = accountInfo;
        if (accountInfo == null) {
            mTvAccount2.setVisibility(View.GONE);
            mTvUpload2.setVisibility(View.GONE);
            mTvTime2.setTextColor(getResources().getColor(R.color.app_yollow));
            mTvTime2.setText("去绑定");
        } else {
            mTvAccount2.setVisibility(View.VISIBLE);
            mTvUpload2.setVisibility(View.VISIBLE);
            mTvTime2.setTextColor(getResources().getColor(R.color.black_hint));
            mTvTime2.setText(TextUtils.isEmpty(TimeUtil.getMaxTime(this, 2))
                    ? "暂未同步" : TimeUtil.getMaxTime(this, 2) + " 同步");

            mTvAccount2.setText(accountInfo.getAccountInfo().getUserName());
        }
    }

    @OnClick(R.id.tv_upload)
    void synchronize51() {
        // Detects a running VIService by a class-name string, which must stay in step with
        // VIService's actual package and name.
        if (SyncUtil.isServiceRunning(this, "com.cynora.yp.module.sync" +
                ".VIService")) {
            ToastUtils.show(this, "前程无忧正在同步中...");
        } else {
            // Wi-Fi is required before any login screen or service start, so without it only the
            // toast appears.
            if (!SyncUtil.isWifiConnected(this)) {
                ToastUtils.show(this, "请在Wi-Fi网络下进行同步");
                return;
            }
            loginSync();

        }

    }

    private void loginSync() {
        String vipname = PreferencesUtils.getString(this, "bind_qc_vipname");
        String phone = PreferencesUtils.getString(this, "bind_qc_username");
        String pwd = PreferencesUtils.getString(this, "bind_qc_userpwd");
        // cookies has an empty default, so a missing key falls into the login branch like the
        // other three values.
        String cookies = PreferencesUtils.getString(this, "cookies_qc", "");
        // All four stored values must be non-empty. If any one is missing, the login screen opens
        // instead and the sync starts later from onActivityResult.
        if (TextUtils.isEmpty(vipname) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd) || TextUtils
                .isEmpty(cookies)) {
            Intent intent = new Intent(this, LoginQCNewActivity.class);
            if (accountQC != null) {
                intent.putExtra("account", accountQC);
            }
            startActivityForResult(intent, 100);
            return;
        }

        // The stored cookie string is wrapped in a Cookies object and sent under the "cookie"
        // extra, the same key that onActivityResult forwards.
        Cookies cookies1 = new Cookies();
        cookies1.putCookies(cookies);
        Intent startIntent = new Intent(this, VIService.class);
        startIntent.putExtra("cookie", cookies1);
        startService(startIntent);
    }

    @OnClick(R.id.tv_upload2)
    void synchronizeZhilian() {
        if (SyncUtil.isServiceRunning(this, "com.cynora.yp.module.sync" +
                ".ZLService")) {
            ToastUtils.show(this, "智联招聘正在同步中...");
        } else {
            if (!SyncUtil.isWifiConnected(this)) {
                ToastUtils.show(this, "请在Wi-Fi网络下进行同步");
                return;
            }
            syncZL();
        }
    }

    /**
     * Follows the same flow as loginSync for source 2, without the vipname check. The login screen
     * is opened with startActivity, though, so its result never reaches onActivityResult and
     * nothing here starts ZLService after that login.
     */
    private void syncZL() {
        String name = PreferencesUtils.getString(this, "bind_zl_name");
        String pwd = PreferencesUtils.getString(this, "bind_zl_pwd");
        String cookies = PreferencesUtils.getString(this, "cookies_zl", "");
        Cookies cookies1 = new Cookies();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)
                || TextUtils.isEmpty(cookies)) {
            Intent intent = new Intent(this, LoginZLActivity.class);
            if (accountZL != null) {
                intent.putExtra("account", accountZL);
            }
            startActivity(intent);
            return;
        } else {
            cookies1.putCookies(cookies);
            Intent startIntent = new Intent(this, ZLService.class);
            startIntent.putExtra("cookie", cookies1);
            startService(startIntent);
        }

    }

    @OnClick(R.id.layout_51)
    void login51() {
        // While VIService runs, the login screen is refused, so the stored account cannot be
        // changed in the middle of a sync.
        if (SyncUtil.isServiceRunning(this, "com.cynora.yp.module.sync" +
                ".VIService")) {
            ToastUtils.show(this, "前程无忧正在同步中...");
        } else {
            Intent intent = new Intent(this, LoginQCNewActivity.class);
            if (accountQC != null) {
                intent.putExtra("account", accountQC);
            }
            startActivityForResult(intent, 100);
        }

    }

    @OnClick(R.id.layout_zhilian)
    void loginZhilian() {
        // Same guard as login51, using the ZLService class name. The login screen is started
        // without a request code.
        if (SyncUtil.isServiceRunning(this, "com.cynora.yp.module.sync" +
                ".ZLService")) {
            ToastUtils.show(this, "智联招聘正在同步中...");
        } else {
            Intent intent = new Intent(this, LoginZLActivity.class);
            if (accountZL != null) {
                intent.putExtra("account", accountZL);
            }
            startActivity(intent);
        }

    }

    @OnClick(R.id.layout_mail)
    void onMail() {
        startActivity(new Intent(this, MaillistActivity.class));
    }

    @OnClick(R.id.layout_bottom)
    void rankList() {
        startActivity(new Intent(this, RankListActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with the success code starts VIService; both login51 and loginSync open
        // that screen with 100. Any other result, including a cancelled login, leaves the view
        // unchanged. The cookie extra comes back from the login screen.
        if (resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS && requestCode == 100) {
            mTvHint.setText("登陆成功，开始导入职位...");
            Cookies mainCookies = (Cookies) data.getSerializableExtra("cookie");
            Intent startIntent = new Intent();
            startIntent.setClass(this, VIService.class);
            startIntent.putExtra("cookie", mainCookies);
            startService(startIntent);
            mTvHint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests the ranking with arguments 1 and 1 and shows at most its first three entries. The
     * bottom layout becomes visible only on success.
     */
    private void getRanklist() {
        commonController.GetSaveList(1, 1, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    try {
                        mLayoutBottom.setVisibility(View.VISIBLE);
                        // This payload holds the list under the "Data" key of an object, unlike
                        // getData, whose data is the list itself.
                        JSONObject jsonObject = new JSONObject(result.getData());
                        JSONArray jsonArray = jsonObject.getJSONArray("Data");
                        Gson gson = new Gson();
                        List<Savelist> savelists = gson.fromJson(jsonArray.toString(),
                                new TypeToken<List<Savelist>>() {
                                }.getType());
                        // The index picks the slot: 0, 1 and 2 fill the three name and avatar
                        // pairs. Entries past the third are ignored, and with fewer than three the
                        // unused slots keep their earlier content.
                        for (int i = 0; i < savelists.size(); i++) {
                            Savelist savelist = savelists.get(i);
                            if (i == 0) {
                                mTvName1.setText(savelist.getName());
                                ImageLoader.getInstance().displayImage(savelist.getHeadImg(), mIvAvatar1);
                            }
                            if (i == 1) {
                                mTvName2.setText(savelist.getName());
                                ImageLoader.getInstance().displayImage(savelist.getHeadImg(), mIvAvatar2);
                            }
                            if (i == 2) {
                                mTvName3.setText(savelist.getName());
                                ImageLoader.getInstance().displayImage(savelist.getHeadImg(), mIvAvatar3);
                            }
                        }
                    } catch (JSONException e) {
                        // A malformed payload is only logged. The bottom layout has already been
                        // made visible by then, so it shows whatever names it held before.
                        e.printStackTrace();
                    }

                }
            }
        });
    }
}
