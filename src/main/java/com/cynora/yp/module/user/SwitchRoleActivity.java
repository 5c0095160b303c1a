/*
 * Lets the user change role. Tapping the first image switches straight to role 1. Tapping the
 * second image first fetches the user's companies, then either switches to role 2 or opens a
 * company chooser. After a successful switch, AppUtil.isEditInfo leads either to MainActivity or
 * to the profile-editing screen for the role code it reports, and a failed switch clears
 * preferences and returns to login. The back key cannot close this screen, so it is left only
 * through these flows.
 */
package com.cynora.yp.module.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.CompanyInfo;
import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.base.BaseFullActivity;
import com.cynora.yp.module.company.ui.EditCompanyInfoActivity;
import com.cynora.yp.module.company.ui.help.ChooseCompanyActivity;
import com.cynora.yp.module.company.ui.help.EditEmployerInfoActivity;
import com.cynora.yp.module.controller.AccountController;
import com.cynora.yp.module.main.MainActivity;
import com.cynora.yp.module.personal.ui.EditUserInfoActivity;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.AppConfig;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.util.ActivityCollector;
import com.cynora.yp.util.AppUtil;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.List;

public class SwitchRoleActivity extends BaseFullActivity {

    /**
     * Created in onCreate; both network calls go through it, so it must exist before any click
     * handler runs.
     */
    private AccountController accountController;

    @Bind(R.id.iv_findjob)
    ImageView mIvFindJob;

    @Bind(R.id.iv_findperson)
    ImageView mIvFindPerson;

    @Bind(R.id.tv_person)
    TextView mTvPerson;

    @Bind(R.id.tv_company)
    TextView mTvCompany;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_role);
        // Adds this screen to ActivityCollector, the same collector that logout empties with
        // removeAllActivity.
        ActivityCollector.addActivity(this, getClass());
        ButterKnife.bind(this);
        accountController = new AccountController(this);
        // The first highlight follows AppUtil.isPersonal; true gives the person label app_color
        // and the company label black_hint.
        setBtnStyle(AppUtil.isPersonal());
    }

    /**
     * The selected side's label gets app_color and the other gets black_hint, and the two image
     * drawables swap between their variants.
     */
    private void setBtnStyle(boolean isPerson) {
        if (isPerson) {
            mIvFindJob.setImageResource(R.drawable.ic_role_persons);
            mIvFindPerson.setImageResource(R.drawable.ic_role_company);
            mTvPerson.setTextColor(getResources().getColor(R.color.app_color));
            mTvCompany.setTextColor(getResources().getColor(R.color.black_hint));
        } else {
            mIvFindJob.setImageResource(R.drawable.ic_role_person);
            mIvFindPerson.setImageResource(R.drawable.ic_role_companys);
            mTvPerson.setTextColor(getResources().getColor(R.color.black_hint));
            mTvCompany.setTextColor(getResources().getColor(R.color.app_color));
        }
    }

    @OnClick(R.id.iv_findjob)
    void onFindjob() {
        // The highlight moves before the server answers; if the switch fails, the screen goes to
        // login anyway.
        onSwitch(1);
        setBtnStyle(true);
    }

    @OnClick(R.id.iv_findperson)
    void onFindperson() {
        // For the company side the switch waits for the company list, but the highlight moves at
        // once.
        getAllCompanyInfo();
        setBtnStyle(false);
    }

    /**
     * Role 1 comes from onFindjob and role 2 from getAllCompanyInfo. On any error response the
     * user sees a toast, preferences are cleared, and login opens in place of this screen.
     */
    private void onSwitch(final int role) {
        accountController.SwitchRole(role, new ResponseListener() {
            @Override
            public void onSucceed() {
                super.onSucceed();
                onSwitchSuccess();
            }

            @Override
            public void onErrorResponse() {
                super.onErrorResponse();
                ToastUtils.show(SwitchRoleActivity.this, "切换失败，请重新登录");
                AppUtil.clearPreference(SwitchRoleActivity.this);
                startActivity(new Intent(SwitchRoleActivity.this, LoginActivity.class));
                finish();
            }
        });
    }

    private void onSwitchSuccess() {
        // success leads to startMain. fail picks an edit screen by code: ROLE_PERSON opens
        // EditUserInfoActivity and ROLE_COMPANY opens EditCompanyInfoActivity, both with
        // type=true, and ROLE_EMPLOYER opens EditEmployerInfoActivity with no extra. Any other
        // code starts nothing and leaves this screen open.
        new AppUtil(this).isEditInfo(new AppUtil.LoginCallBack() {
            @Override
            public void success() {
                startMain();
            }

            @Override
            public void fail(int code) {
                if (code == AppConfig.ROLE_PERSON) {
                    Intent intent = new Intent(SwitchRoleActivity.this, EditUserInfoActivity.class);
                    intent.putExtra("type", true);
                    startActivity(intent);
                    finish();
                } else if (code == AppConfig.ROLE_COMPANY) {
                    Intent intent = new Intent(SwitchRoleActivity.this, EditCompanyInfoActivity.class);
                    intent.putExtra("type", true);
                    startActivity(intent);
                    finish();
                } else if (code == AppConfig.ROLE_EMPLOYER) {
                    Intent intent = new Intent(SwitchRoleActivity.this, EditEmployerInfoActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    private void startMain() {
        // Logs out of the iLive session and ignores both outcomes; the steps below run without
        // waiting for the callback.
        ILiveLoginManager.getInstance().iLiveLogout(new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });
        YPApplication.getInstance().setLogin(true);//正常登录
        ObjectEvent objectEvent = new ObjectEvent();
        // Event 10000 is the id logout posts too; SettingActivity, and any other registered screen
        // handling it, finishes on it.
        objectEvent.setEventId(10000);
        EventBus.getDefault().post(objectEvent);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    // The back key is swallowed on this screen
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK ? true : super.onKeyDown(keyCode, event);
    }

    /**
     * Chooses the company-side target from the fetched list. A failed request, a null list or an
     * empty list switches to role 2 at once. So does exactly one company whose contact mobile
     * equals the user's phone. Anything else, for example two companies, or one company with a
     * different contact number, opens ChooseCompanyActivity with the list and finishes.
     */
    private void getAllCompanyInfo() {
        accountController.GetAllCompanyInfo(new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    Gson gson = new Gson();
                    // A null result from Gson is treated the same as an empty list by the check
                    // below.
                    List<CompanyInfo> mList = gson.fromJson(result.getData(),
                            new TypeToken<List<CompanyInfo>>() {
                            }.getType());
                    if (mList == null || mList.size() == 0) {
                        onSwitch(2);
                    } else if (mList.size() == 1 && mList.get(0).getContactMobile().equals(YPApplication.getInstance().getUserInfo().getPhone())) {
                        onSwitch(2);
                    } else {
                        Intent intent=new Intent(SwitchRoleActivity.this, ChooseCompanyActivity.class);
                        // The list is cast to Serializable for the extra; Gson builds an ArrayList
                        // for a List type, which meets that.
                        intent.putExtra("infos", (Serializable) mList);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    onSwitch(2);
                }
            }
        });
    }
}
