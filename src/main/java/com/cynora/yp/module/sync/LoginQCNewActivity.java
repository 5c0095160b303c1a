package com.cynora.yp.module.sync;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynora.common.PreferencesUtils;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.AccountInfo;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.controller.CompanyAccountController;
import com.cynora.yp.module.sync.assist.LoginUtil;
import com.cynora.yp.module.sync.assist.NewResemeListUtil;
import com.cynora.yp.module.sync.bean.Cookies;
import com.cynora.yp.module.sync.bean.RequestCallBack;
import com.cynora.yp.module.sync.bean.ResponseData;
import com.cynora.yp.module.sync.util.SyncUtil;
import com.cynora.yp.module.widget.ProgressDialogCustom;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.ActivityResultConstants;

import java.util.HashMap;
import java.util.Map;

public class LoginQCNewActivity extends BaseActivity {
    private static final String TAG = "LoginQCActivity";
    public static String REFERER_URL = System.getProperty("yp.site1.url", "http://ehire.51job.com") + "/MainLogin.aspx";

    @Bind(R.id.et_vipname)
    EditText mEtVipname;
    @Bind(R.id.et_username)
    EditText mEtUsername;
    @Bind(R.id.et_pwd)
    EditText mEtPwd;


    private AccountInfo accountQC;

    private ProgressDialogCustom progressDialog;

    private Cookies mainCookies = new Cookies();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ext_login);
        ButterKnife.bind(this);
        progressDialog = new ProgressDialogCustom(this);
        accountQC = (AccountInfo) getIntent().getSerializableExtra("account");

        initViews();
    }

    private void initViews() {
        setTitle("前程无忧");

        if (accountQC != null) {
            mEtVipname.setText(accountQC.getAccountInfo().getQCWYName());
            mEtUsername.setText(accountQC.getAccountInfo().getUserName());
            mEtPwd.setText(accountQC.getAccountInfo().getPassword());
        } else {

            String vipname = PreferencesUtils.getString(this, "bind_qc_vipname");
            String phone = PreferencesUtils.getString(this, "bind_qc_username");
            String pwd = PreferencesUtils.getString(this, "bind_qc_userpwd");

            if (!TextUtils.isEmpty(vipname)) mEtVipname.setText(vipname);
            if (!TextUtils.isEmpty(phone)) mEtUsername.setText(phone);
            if (!TextUtils.isEmpty(pwd)) mEtPwd.setText(pwd);
        }
    }

    @OnClick(R.id.id_alljob)
    void getAlljob() {
    }

    private void saveAlljobs() {
    }

    @OnClick(R.id.id_allresume)
    void allResume() {
    }

    @OnClick(R.id.id_newresume)
    void newResume() {
        // 获取简历
        new NewResemeListUtil(this, mainCookies, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseData responseData) {
                super.onSuccess(responseData);
            }
        });
    }

    @OnClick(R.id.btn_begin)
    void onBegin() {
        final String vipname = mEtVipname.getText().toString();
        final String username = mEtUsername.getText().toString();
        final String pwd = mEtPwd.getText().toString();

        if (TextUtils.isEmpty(mEtVipname.getText().toString())) {
            ToastUtils.show(this, "会员名不能为空");
        } else if (TextUtils.isEmpty(mEtUsername.getText().toString())) {
            ToastUtils.show(this, "用户名不能为空");
        } else if (TextUtils.isEmpty(mEtPwd.getText().toString())) {
            ToastUtils.show(this, "密码不能为空");
        } else if (!SyncUtil.isWifiConnected(this)) {
            ToastUtils.show(this, "请在Wi-Fi网络下进行同步");
        } else {
            progressDialog.show(R.string.in_operation_wait);

            new LoginUtil(this, vipname, username, pwd, new RequestCallBack() {
                @Override
                public void onSuccess(ResponseData responseData) {
                    super.onSuccess(responseData);
                    progressDialog.dismiss();//关闭等待框
                    saveAccountInfo(vipname, username, pwd);//保存账户信息
                    PreferencesUtils.putString(LoginQCNewActivity.this, "bind_qc_vipname", vipname);
                    PreferencesUtils.putString(LoginQCNewActivity.this, "bind_qc_username", username);
                    PreferencesUtils.putString(LoginQCNewActivity.this, "bind_qc_userpwd", pwd);

                    mainCookies = responseData.getCookie();
                    //保存主Cookies
                    PreferencesUtils.putString(LoginQCNewActivity.this, "cookies_qc", mainCookies.toString());
                    Intent intent = new Intent();
                    intent.putExtra("cookie", mainCookies);
                    setResult(ActivityResultConstants.RESULT_CODE_SUCCESS, intent);
                    finish();



                }

                @Override
                public void onFail(ResponseData responseData) {
                    super.onFail(responseData);
                    progressDialog.dismiss();
                    ToastUtils.show(LoginQCNewActivity.this, "会员名、用户名或密码不准确！");
                }
            });
        }
    }
    private void saveAccountInfo(String vipname, String username, String password) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
        params.put("type", 1);
        params.put("customerName", vipname);
        params.put("username", username);
        params.put("password", password);
        params.put("validateSession", "");
        params.put("validateCode", "");
        params.put("OPtype", 1);
        new CompanyAccountController(this).ThirdBindAccount(params, new ResponseListener() {

            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                Log.e("Vacie", "保存用户名密码成功");
            }
        });
    }
}
