/*
 * Settings screen. onResume shows the current role on the switch row, and each other row opens a
 * screen, checks for an update or logs out. The update check stores the download address in
 * updateUrl, then starts UpdateService at once or first asks for permission to write to external
 * storage. onRequestPermissionsResult continues into the same startUpdateService path, so
 * updateUrl must be set before the request is made. Logout and role switching both use EventBus
 * event id 10000: the activity registers in onCreate, unregisters in onDestroy and finishes when
 * that event arrives.
 */
package com.cynora.yp.module.user;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynora.common.PreferencesUtils;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.bean.UserInfo;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.base.OnDataCallBack;
import com.cynora.yp.module.service.UpdateService;
import com.cynora.yp.module.sync.util.SyncUtil;
import com.cynora.yp.module.widget.CommonDialogActivity;
import com.cynora.yp.module.widget.LineControllerView;
import com.cynora.yp.network.app.AppConfig;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.util.ActivityCollector;
import com.cynora.yp.util.AppUtil;
import com.cynora.yp.util.UpdateUtil;
import com.cynora.yp.util.callback.DialogHandler;

import de.greenrobot.event.EventBus;

public class SettingActivity extends BaseActivity {

    /**
     * Request code sent with the storage permission request in onCheckUpdate and matched again in
     * onRequestPermissionsResult.
     */
    private static final int TAKE_PHOTO_REQUEST_CODE = 100;

    @Bind(R.id.layout_switch_role)
    LineControllerView mLayoutSwitch;

    /**
     * Download address from the last successful update check; startUpdateService reads it,
     * including when it runs later after the permission dialog.
     */
    private String updateUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        // Registering lets onEventMainThread receive event 10000; it is paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        setTitle("设置");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The role is read on every resume, not once in onCreate, so the label is updated after
        // the user returns from other screens.
        UserInfo userInfo = YPApplication.getInstance().getUserInfo();
        // Any role other than ROLE_PERSON, the employer role included, gets the enterprise label.
        if (userInfo.getRole() == AppConfig.ROLE_PERSON) {
            mLayoutSwitch.setContent("个人版");
        } else {
            mLayoutSwitch.setContent("企业版");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.tv_remind)
    void onRemind() {
        Intent it = new Intent();
        it.setClass(this, RemindSettingActivity.class);
        startActivity(it);
    }

    @OnClick(R.id.tv_modify_mobile)
    void onModifyMobile() {
        Intent it = new Intent();
        it.setClass(this, ChangePhoneActivity.class);
        startActivity(it);
    }

    @OnClick(R.id.tv_modify_password)
    void onModifyPassword() {
        Intent it = new Intent();
        it.setClass(this, ChangePasswordActivity.class);
        startActivity(it);
    }

    @OnClick(R.id.tv_check_update)
    void onCheckUpdate() {
        // UpdateUtil passes the download address as the success data. onFail is empty, so a failed
        // check gives no feedback on this screen.
        new UpdateUtil(new OnDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                updateUrl = (String) data;
                // Without write permission the download waits: the answer arrives in
                // onRequestPermissionsResult, which calls startUpdateService if permission is
                // granted.
                if (ContextCompat.checkSelfPermission(SettingActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(SettingActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            TAKE_PHOTO_REQUEST_CODE);
                } else {
                    startUpdateService();
                }
            }

            @Override
            public void onFail() {

            }
        }).checkUpdate(this, true);
    }

    //更新版本
    private void startUpdateService() {
        // The service is looked up by its class name as a string, so moving or renaming
        // UpdateService means changing this literal too. While a download is running, a repeat tap
        // only shows a downloading toast and does not start a second one.
        if (!SyncUtil.isServiceRunning(this, "com.cynora.yp.module.service.UpdateService")) {
            Intent inetnt = new Intent(this, UpdateService.class);
            // UpdateService receives the address under the key "url".
            inetnt.putExtra("url", updateUrl);
            startService(inetnt);
        } else {
            ToastUtils.show(this, "应用下载中...");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case TAKE_PHOTO_REQUEST_CODE:
                // An empty grantResults array, which Android delivers when the request is
                // interrupted, counts as a refusal and shows the update-cancelled toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startUpdateService();
                } else {
                    ToastUtils.show(this, "您拒绝了相关权限，更新取消");
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.tv_feedback)
    void onFeedback() {
        Intent it = new Intent();
        it.setClass(this, FeedbackActivity.class);
        startActivity(it);
    }

    @OnClick(R.id.tv_about)
    void onAbout() {
        Intent it = new Intent();
        it.setClass(this, AboutActivity.class);
        startActivity(it);
    }

    @OnClick(R.id.layout_switch_role)
    void onSwitchRole() {
        Intent it = new Intent();
        it.setClass(this, SwitchRoleActivity.class);
        startActivity(it);
        // Settings closes itself, so the role screen takes its place; that screen then opens
        // MainActivity, an edit screen or login, not this one.
        finish();
    }


    @OnClick(R.id.btn_logout)
    void onLogout() {
        // logout runs only when the dialog's right-hand confirm button is pressed.
        CommonDialogActivity.show(this, "确定要退出嘛？", "确定", new DialogHandler() {
            @Override
            public void onRight() {
                super.onRight();
                logout();
            }
        });
    }

    /**
     * Clears the stored user data and preferences and opens login. It then posts event 10000 so
     * registered screens finish, empties ActivityCollector and finishes this screen.
     */
    private void logout() {
        PreferencesUtils.putString(this, "ConstantUserData", "");
        AppUtil.clearPreference(this);
        startActivity(new Intent(this, LoginActivity.class));
        ObjectEvent objectEvent = new ObjectEvent();
        objectEvent.setEventId(10000);
        EventBus.getDefault().post(objectEvent);
        ActivityCollector.removeAllActivity();
        finish();
    }

    /**
     * EventBus calls this on the main thread for each ObjectEvent; only id 10000, posted by logout
     * here and by SwitchRoleActivity after a switch, closes the screen.
     */
    public void onEventMainThread(ObjectEvent event) {
        if (event.getEventId() == 10000) {
            finish();
        }
    }
}
