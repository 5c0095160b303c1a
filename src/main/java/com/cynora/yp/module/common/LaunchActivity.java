/*
 * A fullscreen launch screen that fetches server constants through ConstantController on every
 * resume and then routes the user once that succeeds. A first launch goes to the guide. A stored
 * user with no role goes to role selection. A stored user with a role becomes the app session and
 * passes a profile check that leads to the main screen or a role-specific edit screen. With no
 * stored user, the visitor or login screen opens, depending on a loaded constant. A failed fetch
 * shows a retry dialog. A token-error event from EventBus clears preferences and sends the user to
 * login. Most routes also finish this activity.
 */
package com.cynora.yp.module.common;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.cynora.common.GsonUtils;
import com.cynora.common.PreferencesUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.bean.UserInfo;
import com.cynora.yp.module.main.MainActivity;
import com.cynora.yp.module.company.ui.EditCompanyInfoActivity;
import com.cynora.yp.module.company.ui.help.EditEmployerInfoActivity;
import com.cynora.yp.module.controller.ConstantController;
import com.cynora.yp.module.personal.ui.EditUserInfoActivity;
import com.cynora.yp.module.user.LoginActivity;
import com.cynora.yp.module.user.SwitchRoleActivity;
import com.cynora.yp.module.user.VisitorActivity;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.AppConfig;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.EventConstants;
import com.cynora.yp.util.AppUtil;

import de.greenrobot.event.EventBus;

public class LaunchActivity extends AppCompatActivity {

    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title and fullscreen window features are requested before setContentView, because
        // window features cannot be requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Registered for the whole life of the activity and paired with the unregister in
        // onDestroy, so token-error events are received even while another screen is in front.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so coming back to this screen fetches the
        // constants again and repeats the routing.
        getConstant();
    }

    private void getConstant() {
        new ConstantController(this, new ResponseListener() {
            @Override
            public void onSucceed() {
                super.onSucceed();
                initStatus();
            }

            @Override
            public void onErrorResponse() {
                super.onErrorResponse();
                // The dialog cannot be dismissed, so the user must choose either retry or cancel.
                AlertDialog.Builder builder = new AlertDialog.Builder(LaunchActivity.this);
                builder.setMessage("网络不太给力，请检查后重试");
                builder.setCancelable(false);
                builder.setPositiveButton("重试",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Retry repeats the whole fetch; a later success continues to
                                // initStatus as normal.
                                getConstant();
                            }
                        });
                builder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                // Cancel closes the launch screen without routing anywhere.
                                finish();
                            }
                        });
                builder.create().show();
            }
        });
    }

    private void initStatus() {
        // The default is true, so a device with no stored flag is treated as a first launch and
        // goes to the guide.
        boolean isFirst = PreferencesUtils.getBoolean(this, "is_first_in", true);
        if (!isFirst) {
            String strUserInfo = PreferencesUtils.getString(this, "UserInfo");
            // A missing or empty stored user string skips parsing and takes the visitor-or-login
            // branch.
            if (!TextUtils.isEmpty(strUserInfo)) {
                try {
                    userInfo = GsonUtils.fromJson(strUserInfo, UserInfo.class);
                    int role = userInfo.getRole();
                    //未选择身份
                    if (role == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("type", true);
                        intent.setClass(this, SwitchRoleActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // The stored user is set as the app-wide session and marked logged in
                        // before the profile check runs.
                        YPApplication.getInstance().setUserInfo(userInfo);
                        YPApplication.getInstance().setLogin(true);
                        isEditInfo();
                    }
                } catch (Exception e) {
                    // Any exception while parsing the stored JSON or reading its role falls back
                    // to the login screen.
                    e.printStackTrace();
                    startActivity(LoginActivity.class);
                }
            } else {
                // The visitor screen opens only when the constants have loaded and the flag equals
                // exactly 1; a null constant or any other value leads to login.
                if (YPApplication.getInstance().getFristConstant() != null && YPApplication.getInstance().getFristConstant().getIsOpenFistIndexPage() == 1) {
                    startActivity(VisitorActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
            }
        } else {
            Intent intent = new Intent(LaunchActivity.this, GuideActivity.class);
            startActivity(intent);
            finish();
        }
    }

    private void isEditInfo() {
        // The profile check calls back success, which opens the main screen, or fail with a code
        // that picks the next screen.
        new AppUtil(this).isEditInfo(new AppUtil.LoginCallBack() {

            @Override
            public void success() {
                startActivity(MainActivity.class);
            }

            @Override
            public void fail(int code) {
                // Each role code opens its own edit screen; the person and company screens receive
                // a type extra of true, while the employer screen gets no extra.
                if (code == AppConfig.ROLE_PERSON) {
                    startActivity(new Intent(LaunchActivity.this, EditUserInfoActivity.class).putExtra("type", true));
                    finish();
                } else if (code == AppConfig.ROLE_COMPANY) {
                    startActivity(new Intent(LaunchActivity.this, EditCompanyInfoActivity.class).putExtra("type", true));
                    finish();
                } else if (code == AppConfig.ROLE_EMPLOYER) {
                    startActivity(new Intent(LaunchActivity.this, EditEmployerInfoActivity.class));
                    finish();
                } else if (code == -3) {
                    AppUtil.clearPreference(LaunchActivity.this);
                    startActivity(LoginActivity.class);
                }
            }
        });
    }

    /**
     * The helper opens the given screen, finishes this one, and then applies a fade; the
     * transition call must follow startActivity and finish to take effect.
     */
    private void startActivity(Class activity) {
        Intent intent = new Intent();
        intent.setClass(LaunchActivity.this, activity);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public void onEventMainThread(ObjectEvent event) {
        // 10100: logout event
        if (event.getEventId() == EventConstants.ERROR_TOKEN) {
            // Clears stored preferences, then opens login and finishes this screen.
            AppUtil.clearPreference(this);
            startActivity(LoginActivity.class);
        }
    }

}
