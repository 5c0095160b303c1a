/*
 * Changes the account's phone number in three steps: picture code, SMS code, then submit. Typing
 * exactly 11 characters into the phone field fetches a picture code and shows its layout. getCode
 * needs that layout visible and a 4-character picture code, then requests an SMS code. A
 * successful SMS request starts the countdown and enables OK. onConfirm sends the phone and SMS
 * code. On success it saves the new number, runs AppUtil.clearPreference, opens the login screen,
 * posts an ObjectEvent with id 10000 and finishes.
 */
package com.cynora.yp.module.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynora.common.PreferencesUtils;
import com.cynora.common.ToastUtils;
import com.cynora.common.ValidatorUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.controller.AccountController;
import com.cynora.yp.module.controller.VerificationCodeController;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.api.SimpleResponseHandler;
import com.cynora.yp.network.app.AppConfig;
import com.cynora.yp.util.AppCountDownTimer;
import com.cynora.yp.util.AppUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改手机号码
 */
public class ChangePhoneActivity extends BaseActivity {
    @Bind(R.id.et_phone)
    EditText mEditPhone;
    @Bind(R.id.et_code)
    EditText mEditCode;
    @Bind(R.id.btn_getcode)
    TextView mBtnCode;
    @Bind(R.id.btn_ok)
    Button mBtnOk;
    @Bind(R.id.et_imgcode)
    EditText mEtCode;
    @Bind(R.id.iv_code)
    ImageView mIvCode;
    @Bind(R.id.layout_code)
    LinearLayout mLayoutCode;

    private VerificationCodeController verificationCodeController;
    private AppCountDownTimer myCount;
    
    private AccountController accountController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone);
        setTitle("修改手机号码");
        ButterKnife.bind(this);
        accountController=new AccountController(this);
        verificationCodeController=new VerificationCodeController(this);
        // The timer is given the code button, AppConfig.GET_CODE_TIMEOUT and a 1000 ms interval,
        // and is started only after a successful SMS request.
        myCount=new AppCountDownTimer(this,mBtnCode,AppConfig.GET_CODE_TIMEOUT,1000L);
        // OK stays disabled until an SMS code request succeeds, so onConfirm cannot run before
        // then.
        mBtnOk.setEnabled(false);
        // textWatcher is already set here because field initializers run before onCreate.
        mEditPhone.addTextChangedListener(textWatcher);
    }

    private TextWatcher textWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every change that leaves exactly 11 characters fetches a picture again, for example
            // typing the 11th digit or replacing one digit. Deleting back to 10 hides the layout.
            // The format of the number is not checked here.
            if (s.length()==11){
                getImgCode(s.toString());
                mEditCode.requestFocus();
            }else{
                // While the layout is hidden, getCode refuses, until a later fetch succeeds and
                // shows it again.
                mLayoutCode.setVisibility(View.GONE);
            }
        }
        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 刷新图形验证码
     */
    @OnClick(R.id.iv_code)
    void imgCode(){
        String mobileNo=mEditPhone.getText().toString();
        // This uses the same 11-character rule as the watcher, so a tap on the image only
        // refreshes it for a full-length number.
        if (!TextUtils.isEmpty(mobileNo)&&mobileNo.length()==11){
            getImgCode(mobileNo);
        }else{
            ToastUtils.show(this,"手机号码不正确");
        }

    }
    /**
     * 获取短信验证码
     */
    @OnClick(R.id.btn_getcode)
    void getCode(){
        // Both conditions must hold: the layout is shown, which only happens after a successful
        // picture fetch, and the typed code has exactly 4 characters. For example, "12a" has 3
        // characters and leads to the toast in the else branch.
        if ((mLayoutCode.getVisibility()!=View.GONE)&&mEtCode.getText().length()==4){
            String mobileNo=mEditPhone.getText().toString();
            if (TextUtils.isEmpty(mobileNo)) {
                ToastUtils.show(this,getResources().getString(R.string.input_mobile_empty));
            } else if (!ValidatorUtils.isMobile(mobileNo)){
                ToastUtils.show(this,getResources().getString(R.string.input_mobile_error));
            }else{
                // The arguments are 3, the phone number and the typed picture code, in that order.
                verificationCodeController.SendVerificationCode(3,mobileNo,mEtCode.getText().toString(), new ResponseListener() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        super.onResponse(jsonObject);
                        try {
                            // If "Success" or "Message" is missing, the JSONException is caught
                            // and printed, and no toast is shown.
                            boolean success=jsonObject.getBoolean("Success");
                            String errMsg=jsonObject.getString("Message");
                            if (success){
                                myCount.start();
                                mBtnOk.setEnabled(true);
                                mBtnCode.setEnabled(false);
                                mEditCode.requestFocus();
                            }
                            // The server message is shown for both success and failure.
                            ToastUtils.show(ChangePhoneActivity.this,errMsg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }else{
            ToastUtils.show(this,"请输入正确的图形验证码");
        }
    }
    /**
     * 提交手机号码
     */
    @OnClick(R.id.btn_ok)
    void onConfirm(){
        // The value is final because the success callback captures it to save the new number.
        final String mobileNo=mEditPhone.getText().toString();
        String code=mEditCode.getText().toString();
        // Only emptiness is checked here. The phone format and picture code were already checked
        // in getCode, but the phone field may have been edited since then.
        if (TextUtils.isEmpty(mobileNo)) {
            ToastUtils.show(this,getResources().getString(R.string.input_mobile_empty));
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.show(this,getResources().getString(R.string.input_code_empty));
        } else{
        	// Only the success path is overridden here.
        	accountController.ResetPhone(mobileNo, code,new SimpleResponseHandler(){
        		@Override
        		public void onSuccess(RequestResult result) {
        			super.onSuccess(result);
        			// The new number is saved before clearPreference runs.
        			PreferencesUtils.putString(ChangePhoneActivity.this, "login_userphone", mobileNo);
        			AppUtil.clearPreference(ChangePhoneActivity.this);
        			startActivity(new Intent(ChangePhoneActivity.this, LoginActivity.class));
        			ObjectEvent objectEvent=new ObjectEvent();
    				objectEvent.setEventId(10000);
    				EventBus.getDefault().post(objectEvent);
        			finish();
        		}
        	});
        }
    }
    //获取图形验证码
    private void getImgCode(String mobileNo){
    	// On success the layout is shown and the image whose address is result.getData() is loaded
    	// into mIvCode. Otherwise the server message is shown and the layout's visibility stays
    	// unchanged.
    	accountController.GetImgVerification(mobileNo, new ResponseListener(){
    		@Override
    		public void onResponse(RequestResult result) {
    			super.onResponse(result);
    			if(result.isSuccess())
    			{
    				 mLayoutCode.setVisibility(View.VISIBLE);
    				 ImageLoader.getInstance().displayImage(result.getData(), mIvCode);
    			}else{
    				ToastUtils.show(ChangePhoneActivity.this, result.getMessage());
    			}
    		};
    	});
    }
}
