package com.cynora.yp.module.sync;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.cynora.common.PreferencesUtils;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.AccountInfo;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.controller.CompanyAccountController;
import com.cynora.yp.module.sync.bean.Cookies;
import com.cynora.yp.module.sync.util.SyncUtil;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 智联招聘登录：在网页中登录（或完成验证）后保存Cookie并启动ZLService。
 * "account"为已绑定账号，"data"为ZLService暂停时的"跳转地址viace表单数据"。
 */
public class LoginZLActivity extends BaseActivity {
    public static String HOME_URL = System.getProperty("yp.site2.url", "https://rd2.zhaopin.com") + "/s/resuadmi/vacancyList.asp";

    private EditText mEtUsername;
    private EditText mEtPwd;
    private View mLayoutForm;
    private WebView mWebView;

    //继续同步时提交的表单
    private String formData = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zl_login);
        setTitle("智联招聘");
        mEtUsername = (EditText) findViewById(R.id.et_username);
        mEtPwd = (EditText) findViewById(R.id.et_pwd);
        mLayoutForm = findViewById(R.id.layout_form);
        mWebView = (WebView) findViewById(R.id.wv_login);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());

        AccountInfo account = (AccountInfo) getIntent().getSerializableExtra("account");
        if (account != null) {
            mEtUsername.setText(account.getAccountInfo().getUserName());
            mEtPwd.setText(account.getAccountInfo().getPassword());
        } else {
            mEtUsername.setText(PreferencesUtils.getString(this, "bind_zl_name", ""));
            mEtPwd.setText(PreferencesUtils.getString(this, "bind_zl_pwd", ""));
        }
        findViewById(R.id.btn_begin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBegin();
            }
        });

        String data = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(data) && !TextUtils.isEmpty(mEtUsername.getText().toString())) {
            // 同步被重定向：在原Cookie下打开跳转地址完成验证
            String[] parts = data.split("viace", 2);
            if (parts.length > 1) formData = parts[1];
            String location = TextUtils.isEmpty(parts[0]) ? HOME_URL : parts[0];
            Cookies cookies = new Cookies();
            cookies.putCookies(PreferencesUtils.getString(this, "cookies_zl", ""));
            for (String item : cookies.toString().split("; ")) {
                if (!TextUtils.isEmpty(item)) CookieManager.getInstance().setCookie(location, item);
            }
            showWeb(location);
        }
    }

    private void onBegin() {
        if (TextUtils.isEmpty(mEtUsername.getText().toString())) {
            ToastUtils.show(this, "用户名不能为空");
        } else if (TextUtils.isEmpty(mEtPwd.getText().toString())) {
            ToastUtils.show(this, "密码不能为空");
        } else if (!SyncUtil.isWifiConnected(this)) {
            ToastUtils.show(this, "请在Wi-Fi网络下进行同步");
        } else {
            showWeb(HOME_URL);
        }
    }

    private void showWeb(String url) {
        mLayoutForm.setVisibility(View.GONE);
        mWebView.setVisibility(View.VISIBLE);
        mWebView.loadUrl(url);
        setMenuText("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoginFinish();
            }
        });
    }

    /**
     * 用户在网页中登录后点"完成"：保存账号和Cookie，开始同步
     */
    private void onLoginFinish() {
        String cookieStr = CookieManager.getInstance().getCookie(HOME_URL);
        if (TextUtils.isEmpty(cookieStr)) {
            ToastUtils.show(this, "请先在页面中登录");
            return;
        }
        String name = mEtUsername.getText().toString();
        String pwd = mEtPwd.getText().toString();
        if (!name.equals(PreferencesUtils.getString(this, "bind_zl_name", ""))
                || !pwd.equals(PreferencesUtils.getString(this, "bind_zl_pwd", ""))) {
            saveAccountInfo(name, pwd);
        }
        PreferencesUtils.putString(this, "bind_zl_name", name);
        PreferencesUtils.putString(this, "bind_zl_pwd", pwd);
        Cookies cookies = new Cookies();
        cookies.putCookies(cookieStr);
        PreferencesUtils.putString(this, "cookies_zl", cookies.toString());

        Intent intent = new Intent(this, ZLService.class);
        intent.putExtra("cookie", cookies);
        intent.putExtra("data", formData);
        startService(intent);
        finish();
    }

    private void saveAccountInfo(String username, String password) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
        params.put("type", 2);
        params.put("customerName", "");
        params.put("username", username);
        params.put("password", password);
        params.put("validateSession", "");
        params.put("validateCode", "");
        params.put("OPtype", 1);
        new CompanyAccountController(this).ThirdBindAccount(params, new ResponseListener());
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
