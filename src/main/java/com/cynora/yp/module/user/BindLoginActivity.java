/*
 * Lets a logged-in company user link an external recruiting account, chosen by the "type" intent
 * extra. onCreate builds the form, pre-fills it from saved preferences and asks the server for a
 * captcha. onBegin checks the input and sends the bind request. On success it saves the
 * credentials and starts a job sync, and when the sync succeeds the activity finishes with
 * RESULT_CODE_SUCCESS. The noCode and session fields carry the captcha state from getCode to
 * onBegin.
 */
package com.cynora.yp.module.user;

import android.content.Intent;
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
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.controller.CompanyAccountController;
import com.cynora.yp.module.controller.VerificationCodeController;
import com.cynora.yp.module.widget.ProgressDialogCustom;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.ActivityResultConstants;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BindLoginActivity extends BaseActivity {
    @Bind(R.id.iv_logo)
    ImageView mIvLogo;
    @Bind(R.id.et_vipname)
    EditText mEtVipname;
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
    private VerificationCodeController verificationCodeController;
    private CompanyAccountController companyAccountController;
    private ProgressDialogCustom progressDialog;
    /**
     * Account kind from the intent. 1 shows the member-name field and uses the bind51 preference
     * keys; 2 hides it and uses the bindqc keys. Any other value, including the default 0, only
     * shows an error toast, though getCode is still called with it.
     */
    private int type;
    /**
     * Becomes true when the captcha request fails or returns an empty or "null" field; while it is
     * false, onBegin demands a code.
     */
    private boolean noCode;
    /**
     * Captcha session sent as validateSession; stays empty when no captcha was issued.
     */
    private String session = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_51login);
        // Must follow setContentView, because the views are looked up in the layout that call
        // inflated.
        ButterKnife.bind(this);
        verificationCodeController = new VerificationCodeController(this);
        companyAccountController = new CompanyAccountController(this);
        progressDialog =new ProgressDialogCustom(this);
        type = getIntent().getIntExtra("type",0);
        initViews();
        getCode();
    }

    private void initViews(){
        if(type==1) {
            setTitle("前程无忧");
            mIvLogo.setImageResource(R.drawable.logo_51jobc);
            mEtVipname.setVisibility(View.VISIBLE);

            // These keys are only written after a successful bind in onBegin, so on a first visit
            // the fields stay empty.
            String vipname = PreferencesUtils.getString(this,"company_bind51_vipname");
            String phone = PreferencesUtils.getString(this,"company_bind51_userphone");
            String pwd = PreferencesUtils.getString(this,"company_bind51_userpwd");
            if(!TextUtils.isEmpty(vipname)){
                mEtVipname.setText(vipname);
            }
            if(!TextUtils.isEmpty(phone)){
                mEtUsername.setText(phone);
            }
            if(!TextUtils.isEmpty(pwd)){
                mEtPwd.setText(pwd);
            }


        }else if(type==2){
            setTitle("智联招聘");
            mIvLogo.setImageResource(R.drawable.logo_zhilian);
            mEtVipname.setVisibility(View.GONE);


            String phone = PreferencesUtils.getString(this,"company_bindqc_userphone");
            String pwd = PreferencesUtils.getString(this,"company_bindqc_userpwd");
            if(!TextUtils.isEmpty(phone)){
                mEtUsername.setText(phone);
            }
            if(!TextUtils.isEmpty(pwd)){
                mEtPwd.setText(pwd);
            }

        }else{
            ToastUtils.show(this,"出现错误，请重试");
        }
    }

    private void getCode() {
        verificationCodeController.GetValidateCode(type, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    try {
                        JSONObject object = new JSONObject(result.getData());
                        String ImgUrl = object.getString("ImgUrl");
                        String CheckCode = object.getString("CheckCode");
                        String SessionValue = object.getString("SessionValue");
                        // The server may return the literal text "null" instead of an empty value,
                        // and both count as missing. Example: ImgUrl "null" sets noCode, so
                        // onBegin skips the code check and session stays "".
                        if (TextUtils.isEmpty(ImgUrl) || TextUtils.isEmpty(CheckCode) || TextUtils.isEmpty(SessionValue) ||
                                ImgUrl.equals("null") || CheckCode.equals("null") || SessionValue.equals("null")) {
                            noCode = true;
                        } else {
                            mRlytCode.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().displayImage(ImgUrl, mIvCode);
                            // The returned check code is pre-filled into the input, so the user
                            // can submit without typing it.
                            mEtCode.setText(CheckCode);
                            session = SessionValue;
                        }
                    } catch (JSONException e) {
                        // A parse error is only logged and leaves noCode false, so onBegin will
                        // still demand a code.
                        e.printStackTrace();
                    }
                } else {
                    noCode = true;
                }
            }
        });
    }

    @OnClick(R.id.btn_begin) void onBegin(){
        final String vipname = mEtVipname.getText().toString().trim();
        final String username = mEtUsername.getText().toString().trim();
        final String password = mEtPwd.getText().toString().trim();

        // The checks run in order and the first failure shows its toast and stops. The member name
        // is required only for type 1.
        if(type ==1 && TextUtils.isEmpty(vipname)){
            ToastUtils.show(this,"会员名不能为空");
        }else if(TextUtils.isEmpty(username)){
            ToastUtils.show(this,"用户名不能为空");
        }else if(TextUtils.isEmpty(password)){
            ToastUtils.show(this,"密码不能为空");
        }else if(noCode ==false && TextUtils.isEmpty(mEtCode.getText().toString().trim())){
            ToastUtils.show(this,"验证码不能为空");
        }else{
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
            params.put("type",type);
            // Sent for both types; for type 2 it holds whatever the hidden field contains.
            params.put("customerName",vipname);
            params.put("username",username);
            params.put("password",password);
            params.put("validateSession",session);
            params.put("validateCode",mEtCode.getText().toString().trim());
            params.put("OPtype",1);
            companyAccountController.ThirdBindAccount(params, new ResponseListener() {
                @Override
                public void onResponse(RequestResult result) {
                    super.onResponse(result);
                    if (result.isSuccess()) {
                        // Credentials are saved per type only after the server accepts them, which
                        // is what initViews reads back on the next visit.
                        if (type==1) {
                            PreferencesUtils.putString(BindLoginActivity.this, "company_bind51_vipname", vipname);
                            PreferencesUtils.putString(BindLoginActivity.this, "company_bind51_userphone", username);
                            PreferencesUtils.putString(BindLoginActivity.this, "company_bind51_userpwd", password);
                        }else if(type ==2){
                            PreferencesUtils.putString(BindLoginActivity.this, "company_bindqc_userphone", username);
                            PreferencesUtils.putString(BindLoginActivity.this, "company_bindqc_userpwd", password);
                        }
                        // The sync runs only after a successful bind; closing the screen is left
                        // to its callback.
                        synchroJobInfo();
                    } else
                        ToastUtils.show(BindLoginActivity.this,result.getMessage());
                }
            });
        }

    }


    /**
     * Asks the server to sync job data for the bound type. Success returns RESULT_CODE_SUCCESS
     * with an empty intent and closes the screen; failure shows the server's message and keeps the
     * form open for another try.
     */
    private void synchroJobInfo() {
        companyAccountController.SynchroJobInfo(type, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    Intent intent = new Intent();
                    setResult(ActivityResultConstants.RESULT_CODE_SUCCESS,intent);
                    BindLoginActivity.this.finish();
                } else
                    ToastUtils.show(BindLoginActivity.this,result.getMessage());
            }
        });
    }

}
