/*
 * Signs the user in to one of two outside job sites so their resume there can be synced. onCreate
 * reads the site type, prefills saved credentials and requests login info that may carry a
 * verification-code image. onBegin checks the inputs and posts them with the user key. On success
 * it saves the credentials, sets a success result and closes. The noCode flag, set by the getCode
 * callback, decides whether onBegin demands a code.
 */
package com.cynora.yp.module.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynora.common.PreferencesUtils;
import com.cynora.common.StringUtils;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.controller.CommonController;
import com.cynora.yp.module.controller.PersonController;
import com.cynora.yp.module.controller.VerificationCodeController;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.ActivityResultConstants;
import com.cynora.yp.network.constants.RecordConstants;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

public class PersonBindLoginActivity extends BaseActivity {
    /**
     * Any value other than 1 or 2, including the default 0, only gets an error toast in initViews.
     */
    private int type;//1="51job" 2="智联招聘"
    @Bind(R.id.iv_logo)
    ImageView mIvLogo;
    @Bind(R.id.et_username)
    EditText mEtUsername;
    @Bind(R.id.et_pwd)
    EditText mEtPwd;
    @Bind(R.id.et_code)
    EditText mEtCode;
    @Bind(R.id.iv_code)
    ImageView mIvCode;
    @Bind(R.id.layout_code)
    RelativeLayout mRlytCode;
    private PersonController personController;
    private VerificationCodeController verificationCodeController;
    /**
     * Set true when login info fails or offers no code image. Nothing here resets it to false.
     */
    private boolean noCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thirdlogin);
        ButterKnife.bind(this);
        personController = new PersonController(this);
        verificationCodeController = new VerificationCodeController(this);
        type = getIntent().getIntExtra("type", 0);
        initViews();
        getCode();
    }

    /**
     * Each type has its own pair of preference keys. Saved values fill the fields only when
     * non-empty.
     */
    private void initViews() {
        if (type == 1) {
            setTitle("前程无忧");
            mIvLogo.setImageResource(R.drawable.logo_51jobc);
            String phone = PreferencesUtils.getString(this, "person_bind51_userphone");
            String pwd = PreferencesUtils.getString(this, "person_bind51_userpwd");
            if (!TextUtils.isEmpty(phone)) {
                mEtUsername.setText(phone);
            }
            if (!TextUtils.isEmpty(pwd)) {
                mEtPwd.setText(pwd);
            }
        } else if (type == 2) {
            setTitle("智联招聘");
            mIvLogo.setImageResource(R.drawable.logo_zhilian);
            String phone = PreferencesUtils.getString(this, "person_bindqc_userphone");
            String pwd = PreferencesUtils.getString(this, "person_bindqc_userpwd");
            if (!TextUtils.isEmpty(phone)) {
                mEtUsername.setText(phone);
            }
            if (!TextUtils.isEmpty(pwd)) {
                mEtPwd.setText(pwd);
            }
        } else {
            ToastUtils.show(this, "出现错误，请重试");
        }
    }


    /**
     * The success message holds an image url and an optional prefilled code joined by '*'. For
     * example, "u*1234" loads the image at u and fills 1234 into mEtCode. "u*~" loads the image
     * but fills no code. An empty message, or "*" alone, sets noCode.
     */
    private void getCode() {
        verificationCodeController.GetPersonLoginInfo(type, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    String url = result.getMessage();
                    if (TextUtils.isEmpty(url) || url.equals("*")) {
                        noCode = true;
                    } else {
                        String[] data = url.split("\\*");
                        // split drops trailing empty strings, so a message such as "**" yields an
                        // empty array and takes the else branch.
                        if (data.length > 0) {
                            mRlytCode.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().displayImage(data[0], mIvCode);
                            if (data.length > 1 && !TextUtils.isEmpty(data[1]) && !data[1].equals("~")) {
                                mEtCode.setText(data[1]);

                            }
                        } else {
                            mRlytCode.setVisibility(View.GONE);
                            noCode = true;
                        }
                    }
                } else {
                    noCode = true;

                }

            }
        });
    }

    @OnClick(R.id.btn_begin)
    void onBegin() {
        // Checks run in the order username, password, code. The first blank one shows a toast and
        // stops the submit.
        final String username = mEtUsername.getText().toString().trim();
        final String password = mEtPwd.getText().toString().trim();
        if (StringUtils.isBlank(username)) {
            ToastUtils.show(this, "用户名不能为空");
            return;
        }
        if (StringUtils.isBlank(password)) {
            ToastUtils.show(this, "密码不能为空");
            return;
        }
        // A code is demanded while noCode is false. That includes the time before any getCode
        // response arrives.
        if (!noCode) {
            if (StringUtils.isBlank(mEtCode.getText().toString().trim())) {
                ToastUtils.show(this, "验证码不能为空");
                return;
            }
        }
        CommonController.AppAnalyse(RecordConstants.PERSON_SYNC_RESUME);
        Map<String, Object> params = new HashMap<>();
        params.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
        params.put("itype", type);
        params.put("username", username);
        params.put("password", password);
        // The code is sent even when noCode is true, often as an empty string.
        params.put("code", mEtCode.getText().toString().trim());
        personController.GetPersonPlantResum(params, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                // Saves the credentials under the keys that initViews reads, so the next visit is
                // prefilled.
                if (result.isSuccess()) {
                    if (type == 1) {
                        PreferencesUtils.putString(PersonBindLoginActivity.this, "person_bind51_userphone", username);
                        PreferencesUtils.putString(PersonBindLoginActivity.this, "person_bind51_userpwd", password);
                    } else if (type == 2) {
                        PreferencesUtils.putString(PersonBindLoginActivity.this, "person_bindqc_userphone", username);
                        PreferencesUtils.putString(PersonBindLoginActivity.this, "person_bindqc_userpwd", password);
                    }
                    setResult(ActivityResultConstants.RESULT_CODE_SUCCESS);
                    finish();
                }
                // The server message is shown on both success and failure.
                ToastUtils.show(PersonBindLoginActivity.this, result.getMessage());

            }
        });

    }

    /**
     * Tapping the code image requests fresh login info, which reloads the image and any prefilled
     * code.
     */
    @OnClick(R.id.iv_code)
    void onCode() {
        getCode();
    }
}
