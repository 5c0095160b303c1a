/*
 * Lets the user change their password. onCreate inflates the layout, binds the three inputs and
 * creates an AccountController, and onSubmit checks the inputs before it sends the change. On a
 * successful response the saved "login_userpwd" value is blanked, AppUtil.clearPreference runs,
 * the login screen is started, an ObjectEvent with id 10000 is posted on the default EventBus, and
 * this screen finishes. A failed response only shows the server's message and leaves the screen
 * open.
 */
package com.cynora.yp.module.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynora.common.PreferencesUtils;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.controller.AccountController;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.util.AppUtil;

import de.greenrobot.event.EventBus;

public class ChangePasswordActivity extends BaseActivity {

    @Bind(R.id.input_old_password)
    EditText etOldPassword;
    @Bind(R.id.input_new_password)
    EditText etNewPassword;
    @Bind(R.id.input_confirm_password)
    EditText etConfirmPassword;

    private Context context;

    private AccountController accountController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        setTitle(R.string.modify_password);
        // Binding must come after setContentView so that the ids resolve against the inflated
        // layout.
        ButterKnife.bind(this);
        context = this;
        accountController = new AccountController(context);
    }

    @OnClick(R.id.btn_submit)
    void onSubmit() {
        // The checks run in order and only the first one that fails shows a toast. The confirm
        // field is never checked for emptiness on its own: with new "abc" and confirm "", the
        // equality test fails and the mismatch toast appears.
        String oldPwd = etOldPassword.getText().toString();
        String newPwd = etNewPassword.getText().toString();
        String confirmPwd = etConfirmPassword.getText().toString();
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtils.show(context, getResources().getString(R.string.please_old_password));
        }else if (TextUtils.isEmpty(newPwd)) {
            ToastUtils.show(context, getResources().getString(R.string.please_new_password));
        }else if (!newPwd.equals(confirmPwd)){
        	ToastUtils.show(context, "密码输入不一致");
        }else{
        	// The request is sent only when all three checks pass.
        	accountController.ChangePassword(oldPwd,newPwd, new ResponseListener()
    		{
    			@Override
    			public void onResponse(RequestResult result) {
    				super.onResponse(result);
    				if(result.isSuccess())
    				{
    					ToastUtils.show(context,getResources().getString(R.string.modify_password_succeed));
                		// The saved password is blanked before clearPreference runs and before the
                		// login screen opens.
                		PreferencesUtils.putString(ChangePasswordActivity.this, "login_userpwd", "");
                		AppUtil.clearPreference(ChangePasswordActivity.this);
                		startActivity(new Intent(ChangePasswordActivity.this, LoginActivity.class));
    					ObjectEvent objectEvent=new ObjectEvent();
						// The event is posted after the login screen has been started and before
						// this screen finishes.
						objectEvent.setEventId(10000);
						EventBus.getDefault().post(objectEvent);
    					finish();
    				}else{
    					ToastUtils.show(context,result.getMessage());
    				}
    			};
    		});
        }
        
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
