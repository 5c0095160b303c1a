/*
 * Runs one screen for both account registration and password recovery, chosen by the "type" extra:
 * 0 or 2 registers, 1 resets the password. Typing an 11-digit number fetches an image captcha, and
 * tapping get-code needs that 4-character captcha, asks the server whether the number is
 * registered, and only in the matching mode requests an SMS code, which starts the countdown and
 * enables submit. Submitting first needs READ_PHONE_STATE, then sends register or reset and
 * returns the credentials to the caller or, for type 2, switches to the company role.
 */
package com.cynora.yp.module.user;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynora.common.CommonUtil;
import com.cynora.common.ToastUtils;
import com.cynora.common.ValidatorUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.MessageInfo;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.company.ui.EditCompanyInfoActivity;
import com.cynora.yp.module.controller.AccountController;
import com.cynora.yp.module.controller.CommonController;
import com.cynora.yp.module.controller.VerificationCodeController;
import com.cynora.yp.module.personal.ui.SystemNotifyDetailsActivity;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.AppConfig;
import com.cynora.yp.network.constants.ActivityResultConstants;
import com.cynora.yp.util.ActivityCollector;
import com.cynora.yp.util.AppCountDownTimer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 完成注册/找回密码
 *
 * type=0 或 2 注册，1 找回密码
 */
public class RegisterActivity extends BaseActivity {

    @Bind(R.id.et_mobile)
    EditText mEditPhone;             //手机号码
    @Bind(R.id.et_password)
    EditText mEditPwd;               //密码
    @Bind(R.id.input_code)
    EditText mEditCode;              //验证码
    @Bind(R.id.et_code)
    EditText mEtCode;                //图形验证码输入
    @Bind(R.id.iv_code)
    ImageView mIvCode;               //图形验证码
    @Bind(R.id.tv_getcode)
    TextView mTvGetcode;             //点击获取验证码
    /**
     * Disabled in initViews and enabled only after an SMS code has been sent successfully.
     */
    @Bind(R.id.btn_register)
    TextView mBtnRegist;             //完成注册

    /**
     * Visible only in the register modes; tapping it loads the agreement text from the server.
     */
    @Bind(R.id.layout_xieyi)
    TextView mLayoutXieyi;           //点击文本，展示注册协议
    @Bind(R.id.layout_title)
    RelativeLayout mLayoutTitleBg;
    /**
     * Holds the captcha input and image; its visibility is also a gate in onGetCode, which refuses
     * to request an SMS code while it is GONE.
     */
    @Bind(R.id.layout_code)
    LinearLayout mLayoutCode;
    @Bind(R.id.tv_title)
    TextView mTvTitle;               //标题

    /**
     * true means the password is masked; showPwd flips it on each tap.
     */
    private boolean isHidden = true; //密码隐藏
    /**
     * Read from the intent in onCreate, defaulting to 0 when the extra is absent; 0 and 2
     * register, 1 recovers the password, and other values match none of the branches below.
     */
    private int type = 0;//1，找回密码

    private AccountController accountController;//登录注册的接口
    private VerificationCodeController verificationCodeController;
    /**
     * Countdown shown on the get-code label, started only after the server confirms an SMS code
     * was sent.
     */
    private AppCountDownTimer myCount;

    /**
     * Request code matched in onRequestPermissionsResult to resume registration after the
     * phone-state permission dialog.
     */
    private static final int PERMISSION_ONE = 1;//权限请求码


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ActivityCollector.addActivity(this, getClass());
        // Binding must happen before initViews, which dereferences the bound fields.
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        initViews();
    }

    private void initViews() {
        mTvTitle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_back_appcolor), null, null, null);
        mLayoutTitleBg.setBackgroundColor(getResources().getColor(R.color.white));

        // Here the mode only changes labels and agreement visibility; the real branching on type
        // is repeated in GetCode and onRegister.
        if (type == 0 || type == 2) {                   //注册
            mBtnRegist.setText("注册");
            mEditPwd.setHint("请输入密码");
            mLayoutXieyi.setVisibility(View.VISIBLE);
        } else if (type == 1) {                         //找回密码
            mBtnRegist.setText("修改密码");
            mEditPwd.setHint("请输入新密码");
            mLayoutXieyi.setVisibility(View.GONE);
        }
        mEditPhone.addTextChangedListener(textWatcher);         //监听用户输入
        mBtnRegist.setEnabled(false);  //默认不可按
        accountController = new AccountController(this);
        verificationCodeController = new VerificationCodeController(this);
        // Counts down AppConfig.GET_CODE_TIMEOUT in one-second ticks, driving the text of
        // mTvGetcode.
        myCount = new AppCountDownTimer(this, mTvGetcode, AppConfig.GET_CODE_TIMEOUT, 1000L);   //验证码，倒计时
    }


    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any change that leaves exactly 11 characters fetches a fresh captcha, e.g. typing
            // the 11th digit or replacing one digit of a full number; any other length clears the
            // typed captcha and hides its row, so onGetCode rejects until a new captcha is loaded.
            if (s.length() == 11) {
                getImgCode(s.toString());
                mEditCode.requestFocus();      //获取焦点
            } else {
                mEtCode.getText().clear();
                mLayoutCode.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {


        }
    };

    @OnClick(R.id.layout_content_bg)
    void onClickBG() {
        CommonUtil.hideInput(this);
    }

    //图形验证码
    @OnClick(R.id.iv_code)
    void imgCode() {
        // Tapping the image reloads the captcha, checking only that the number has 11 characters;
        // the format check with ValidatorUtils happens later in GetCode.
        String mobile = mEditPhone.getText().toString();
        if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
            ToastUtils.show(this, "手机号码不正确");
        } else {
            getImgCode(mobile);
        }
    }

    @OnClick(R.id.tv_getcode)
    void onGetCode() { //获取验证码
        // Requires the captcha row visible and exactly 4 typed characters; e.g. 3 characters shows
        // the toast and no request is made.
        if (mLayoutCode.getVisibility() == View.GONE || mEtCode.getText().length() != 4) {
            ToastUtils.show(this, "请输入正确的图形验证码");
        } else {
            GetCode();
        }

    }

    @OnClick(R.id.iv_showpwd)
    void showPwd() {                        //密码显示与隐藏
        if (isHidden) {
            mEditPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // Both branches flip the flag, so successive taps alternate between shown and masked.
            isHidden = isHidden ? false : true;
        } else {
            mEditPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            isHidden = isHidden ? false : true;
        }
    }

    @OnClick(R.id.layout_xieyi)
    void onXieyi() { //查看注册协议
        CommonController commonController = new CommonController(this);
        // The agreement text arrives in the result message, not its data, and is wrapped in a
        // MessageInfo for the detail screen; a failed result opens nothing.
        commonController.RegisterAgreement(new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    MessageInfo messageInfo = new MessageInfo();
                    messageInfo.setTitle("注册协议");
                    messageInfo.setContent(result.getMessage());
                    Intent intent = new Intent(RegisterActivity.this, SystemNotifyDetailsActivity.class);
                    intent.putExtra("messageInfo", messageInfo);
                    startActivity(intent);
                }
            }

        });
    }

    @OnClick(R.id.btn_register)
    void onRegisterClick() { //注册

        // Both modes need READ_PHONE_STATE; if it is missing only the dialog is shown, and
        // onRegister runs later from onRequestPermissionsResult if the user grants it.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            //申请权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, PERMISSION_ONE);
        } else {
            onRegister();
        }

    }

    /*获取手机验证码*/
    private void GetCode() {

        final String mobile = mEditPhone.getText().toString();
        // The number is checked for emptiness and then format before any network call.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show(this, getResources().getString(R.string.input_mobile_empty));
        } else if (!ValidatorUtils.isMobile(mobile)) {
            ToastUtils.show(this, getResources().getString(R.string.input_mobile_error));
        } else {
            accountController.IsUserExists(mobile, new ResponseListener() {   //验证手机号码是否存在
                @Override
                public void onResponse(RequestResult result) {
                    super.onResponse(result);
                    if (result.isSuccess()) {
                        // The data is the existence flag as text; parseBoolean gives true only for
                        // "true" in any case, so null or other text counts as unregistered.
                        boolean b = Boolean.parseBoolean(result.getData());
                        if (!b) {   //false 不存在
                            // Registering needs an unregistered number and recovery a registered
                            // one: e.g. type 2 with "false" sends code kind 1, type 1 with "true"
                            // sends kind 4, and the two mismatched cases only show a toast.
                            if (type == 0 || type == 2) {
                                sendVerificationCode(mobile, 1);    //发送注册验证码
                            } else if (type == 1) {
                                ToastUtils.show(RegisterActivity.this, "该手机号码未注册过云聘网");
                            }

                        } else {//true 存在
                            if (type == 0 || type == 2) {
                                ToastUtils.show(RegisterActivity.this, getResources().getString(R.string.mobile_isexist));
                            } else if (type == 1) {
                                sendVerificationCode(mobile, 4);    //发送找回密码验证码
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * The int parameter hides the field type and is the server's code kind, 1 or 4 as passed by
     * GetCode; the typed captcha is sent with the request.
     */
    private void sendVerificationCode(String mobile, int type) {   //请求后台发送手机验证码.type-1注册；4密码（找回）
        verificationCodeController.SendVerificationCode(type, mobile, mEtCode.getText().toString(), new ResponseListener() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                super.onResponse(jsonObject);
                try {
                    // This callback reads raw JSON; a missing Success or Message key throws, and
                    // then no toast is shown.
                    boolean Success = jsonObject.getBoolean("Success");
                    String Message = jsonObject.getString("Message");
                    if (Success) {
                        // Only a successful send starts the countdown, disables get-code and
                        // enables submit; the server message is shown either way.
                        myCount.start();
                        mBtnRegist.setEnabled(true);   //倒计时开启，才可以完成注册
                        mTvGetcode.setEnabled(false);
                        mEditCode.requestFocus();
                    }
                    ToastUtils.show(RegisterActivity.this, Message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void onRegister() {//注册的逻辑
        // Mobile and password are trimmed but the code is not; each must be non-empty, checked in
        // this order, and only the first failure is shown.
        final String mobile = mEditPhone.getText().toString().trim();
        final String verificationCode = mEditCode.getText().toString();
        final String password = mEditPwd.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show(this, getResources().getString(R.string.input_mobile_empty));
        } else if (TextUtils.isEmpty(verificationCode)) {
            ToastUtils.show(this, getResources().getString(R.string.input_code_empty));
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.show(RegisterActivity.this, getResources().getString(R.string.input_password_empty));
        } else {
            if (type == 0 || type == 2) {
                accountController.Register(mobile, password, verificationCode, new ResponseListener() {
                    @Override
                    public void onResponse(RequestResult result) {
                        super.onResponse(result);
                        if (result.isSuccess()) {
                            // Recorded for every successful registration in both register modes,
                            // before the branch on type.
                            MobclickAgent.onEvent(RegisterActivity.this, "regist_user");//统计注册用户信息
                            // Type 0 returns mobile and password to the caller through setResult;
                            // type 2 instead switches to the company role and finishes only once
                            // that switch succeeds.
                            if (type == 0) {//注册，返回手机号码和密码
                                Intent intent = new Intent();
                                intent.putExtra("mobile", mobile);//返回用户的手机号码
                                intent.putExtra("pwd", password);
                                RegisterActivity.this.setResult(ActivityResultConstants.RESULT_CODE_SUCCESS, intent);
                                finish();
                            } else {    //角色切换
                                accountController.SwitchRole(AppConfig.ROLE_COMPANY, new ResponseListener() {
                                    @Override
                                    public void onSucceed() {
                                        super.onSucceed();
                                        Intent intent1 = new Intent(RegisterActivity.this, EditCompanyInfoActivity.class);
                                        // The boolean "type" extra tells the company info screen
                                        // it was opened by a role switch.
                                        intent1.putExtra("type", true);    //角色切换
                                        startActivity(intent1);
                                        finish();
                                    }
                                });
                            }
                        }
                    }
                });
            } else if (type == 1) {
                // Arguments go mobile, code, password here, unlike Register's mobile, password,
                // code.
                accountController.FindPassword(mobile, verificationCode, password, new ResponseListener() {
                    @Override
                    public void onResponse(RequestResult result) {
                        super.onResponse(result);
                        if (result.isSuccess()) {
                            Intent intent = new Intent();
                            intent.putExtra("mobile", mobile);
                            intent.putExtra("pwd", password);
                            // Success returns the same mobile and pwd extras as registration with
                            // type 0.
                            RegisterActivity.this.setResult(ActivityResultConstants.RESULT_CODE_SUCCESS, intent);
                            finish();
                        }
                    }
                });
            }


        }
    }


    private void getImgCode(String mobile) { //获取图形验证码

        // The row is shown before the request, so it stays visible when the fetch fails and only
        // the toast reports it.
        mLayoutCode.setVisibility(View.VISIBLE);
        accountController.GetImgVerification(mobile, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    // On success the data is an image location, which ImageLoader loads into
                    // mIvCode asynchronously.
                    ImageLoader.getInstance().displayImage(result.getData(), mIvCode);
                } else {
                    ToastUtils.show(RegisterActivity.this, result.getMessage());
                }
            }
        });

    }

    /**
     * 权限结果的回调
     *
     * @param requestCode  请求码
     * @param permissions  受响应的权限名
     * @param grantResults 响应的结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_ONE:
                // grantResults can be empty if the request is interrupted, which is treated as a
                // denial; only the first entry is checked because one permission was requested.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onRegister();
                } else {
                    ToastUtils.show(RegisterActivity.this, "您拒绝了相关权限");

                }

                break;
        }
    }
}
