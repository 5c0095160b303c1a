/*
 * Drives the phone-and-password login screen. It prefills credentials saved in preferences,
 * validates input and sends the login request through AccountController; on success it caches the
 * user in YPApplication and preferences before routing onward. Routing depends on the server-side
 * role and on the field role, which is set when the user picks personal or company in the role
 * chooser. A nonzero server role goes to the profile-completeness check, while role 0 goes to role
 * selection or to a SwitchRole call first. RegisterActivity results with request code 100 feed
 * back into onLogin with the returned credentials.
 */
package com.cynora.yp.module.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynora.common.CommonUtil;
import com.cynora.common.GsonUtils;
import com.cynora.common.PreferencesUtils;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.CompanyInfo;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.UserInfo;
import com.cynora.yp.module.base.BaseFullActivity;
import com.cynora.yp.module.company.ui.EditCompanyInfoActivity;
import com.cynora.yp.module.company.ui.help.ChooseCompanyActivity;
import com.cynora.yp.module.company.ui.help.EditEmployerInfoActivity;
import com.cynora.yp.module.controller.AccountController;
import com.cynora.yp.module.controller.CommonController;
import com.cynora.yp.module.main.MainActivity;
import com.cynora.yp.module.personal.ui.EditUserInfoActivity;
import com.cynora.yp.module.sync.LoginQCNewActivity;
import com.cynora.yp.module.widget.CommonChooseActivity;
import com.cynora.yp.module.widget.ProgressDialogCustom;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.api.SimpleResponseHandler;
import com.cynora.yp.network.app.AppConfig;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.ActivityResultConstants;
import com.cynora.yp.util.ActivityCollector;
import com.cynora.yp.util.AppUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 登录界面
 */
public class LoginActivity extends BaseFullActivity {

	/**
	 * Created in onCreate with this activity; it issues the login, role-switch and company-list
	 * requests.
	 */
	private AccountController accountController;
	private CommonController commonController;

	@Bind(R.id.et_mobile)
	EditText mEditPhone;
	@Bind(R.id.et_password)
	EditText mEditPwd;

	/**
	 * Shown while the login request runs and dismissed in its onFinish callback.
	 */
	private ProgressDialogCustom progressDialog;
	/**
	 * Raw JSON data of the last successful login, written to preferences under UserInfo.
	 */
	private String userInfoStr = "";
	/**
	 * Trimmed password from the last onLogin call, kept in a field because the async callbacks and
	 * the public-account check in isEditInfo read it later.
	 */
	private String password = "";
	/**
	 * True while the password is masked; showPwd flips it.
	 */
	private boolean isHidden = true;
	private boolean isVisitorCenter = false;// 是否点击游客中心跳过来的
	/**
	 * 0 means no role was chosen; changeRole sets AppConfig.ROLE_PERSON or ROLE_COMPANY, and
	 * onLogin passes a nonzero value to onSwitch when the server reports role 0.
	 */
	private int role = 0;

	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Eleven characters counts as a full mobile number, so focus jumps to the password
			// field; deleting back down to 11 characters triggers it as well.
			if (s.length() == 11) {
				mEditPwd.requestFocus();
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		ActivityCollector.addActivity(this, getClass());
		// Must follow setContentView because it looks the bound ids up in the inflated layout, and
		// initViews uses the fields it fills.
		ButterKnife.bind(this);
		accountController = new AccountController(this);
		commonController = new CommonController(this);
		progressDialog = new ProgressDialogCustom(this);
		initViews();
	}

	private void initViews() {
		mEditPhone.addTextChangedListener(textWatcher);
		// Credentials saved by the last successful onLogin prefill the form; empty values leave
		// the fields untouched.
		String phone = PreferencesUtils.getString(this, "login_userphone");
		String pwd = PreferencesUtils.getString(this, "login_userpwd");
		if (!TextUtils.isEmpty(phone)) {
			mEditPhone.setText(phone);
		}
		if (!TextUtils.isEmpty(pwd)) {
			mEditPwd.setText(pwd);
		}
		// When the isvisitor extra is true, the role chooser opens right away instead of waiting
		// for the register tap.
		isVisitorCenter = getIntent().getBooleanExtra("isvisitor", false);
		if (isVisitorCenter) {
			changeRole();
		}
	}

	/**
	 * 点击背景收起键盘
	 */
	@OnClick(R.id.layout_content_bg)
	void onClickBG() {
		CommonUtil.hideInput(this);
	}

	@OnClick(R.id.btn_loginsync)
	void onBtnLogin() {
		Intent intent = new Intent();
		intent.setClass(this, LoginQCNewActivity.class);
		startActivity(intent);
	}

	/**
	 * 忘记密码
	 */
	@OnClick(R.id.tv_forgetpwd)
	void onForgetPwd() {
		Intent intent = new Intent();
		intent.setClass(this, RegisterActivity.class);
		// type 1 separates this launch from registration, which uses type 0; both use request code
		// 100, so onActivityResult handles them the same way.
		intent.putExtra("type", 1);
		startActivityForResult(intent, 100);
	}

	/**
	 * 显示密码
	 */
	@OnClick(R.id.iv_showpwd)
	void showPwd() {
		// Each tap swaps between plain and masked text and inverts isHidden, so the first tap
		// reveals the password.
		if (isHidden) {
			mEditPwd.setTransformationMethod(HideReturnsTransformationMethod
					.getInstance());
			isHidden = isHidden ? false : true;
		} else {
			mEditPwd.setTransformationMethod(PasswordTransformationMethod
					.getInstance());
			isHidden = isHidden ? false : true;
		}
	}

	/**
	 * 点击注册
	 */
	@OnClick(R.id.tv_register)
	void onRegister() {
		changeRole();
	}

	@OnClick(R.id.btn_login)
	void onLoginClick() {
		onLogin();
	}

	/**
	 * 注册登录后跳转
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// On a successful code-100 result, the returned mobile and pwd fill the form and login
		// starts at once, without a tap.
		if (resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS && requestCode == 100) {
			mEditPhone.setText(data.getStringExtra("mobile"));
			mEditPwd.setText(data.getStringExtra("pwd"));
			onLogin();
		}
	}

	/**
	 * 选择角色
	 */
	private void changeRole() {
		// Both choices open RegisterActivity with type 0; they differ only in the role saved,
		// which onLogin reads later if the server reports role 0.
		CommonChooseActivity.show(this, new String[] { "个人版", "企业版" },
				new CommonChooseActivity.OnChooseListener() {

					@Override
					public void onChoose(int position) {
						switch (position) {
						case 0:
							role = AppConfig.ROLE_PERSON;
							Intent intent = new Intent();
							intent.setClass(LoginActivity.this,
									RegisterActivity.class);
							intent.putExtra("type", 0);
							startActivityForResult(intent, 100);
							break;
						case 1:
							role = AppConfig.ROLE_COMPANY;
							Intent company = new Intent();
							company.setClass(LoginActivity.this,
									RegisterActivity.class);
							company.putExtra("type", 0);
							startActivityForResult(company, 100);
							break;
						}
					}
				});
	}

	/**
	 * 登录请求
	 */
	public void onLogin() {
		// username is final so the callback can store it, while password goes into the field for
		// later callbacks.
		final String username = mEditPhone.getText().toString().trim();
		password = mEditPwd.getText().toString().trim();
		// The checks run after trim, so input made only of spaces is rejected with a toast.
		if (TextUtils.isEmpty(username)) {
			ToastUtils.show(this, getResources().getString(R.string.input_mobile_empty));
			return;
		}
		if (TextUtils.isEmpty(password)) {
			ToastUtils.show(this, getResources().getString(R.string.input_password_empty));
			return;
		}
		progressDialog.show(R.string.loading);
		accountController.Login(username, password, new SimpleResponseHandler() {

			@Override
			public void onSuccess(RequestResult result) {
				super.onSuccess(result);
				if (result.isSuccess()) {

					userInfoStr = result.getData();
					UserInfo userInfo = GsonUtils.fromJson(userInfoStr, UserInfo.class);
					// The typed password is attached to the parsed user before it is cached in
					// YPApplication.
					userInfo.setPassword(password);
					YPApplication.getInstance().setUserInfo(userInfo);// 存储用户信息到内存
					PreferencesUtils.putString(LoginActivity.this,"UserInfo", userInfoStr);
					PreferencesUtils.putString(LoginActivity.this,"login_userphone", username);
					PreferencesUtils.putString(LoginActivity.this,"login_userpwd", password);
					// A nonzero server role means the account already has a role, so only profile
					// completeness is checked. With role 0 and no local choice, the user goes to
					// SwitchRoleActivity; otherwise the role chosen in changeRole is sent to the
					// server first.
					if(userInfo.getRole() != 0){
						isEditInfo();
					} else {
						if (role == 0) {// 没有选择角色时跳用户角色选择
							Intent intent = new Intent();
							intent.putExtra("type", true);
							intent.setClass(LoginActivity.this,
									SwitchRoleActivity.class);
							startActivity(intent);
							finish();
						}else { // 登录跳角色
							onSwitch(role);
						}

					}
				} else {
					ToastUtils.show(LoginActivity.this, result.getMessage());
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				progressDialog.dismiss();
			}
		});

	}

	/**
	 * 检查是否完善信息
	 */
	private void isEditInfo() {
		new AppUtil(this).isEditInfo(new AppUtil.LoginCallBack() {
			@Override
			public void success() {
				// Matching the fixed public-account password stores isPublicLogin as true, and any
				// other password stores false, so the flag from an earlier login is overwritten.
				if (!TextUtils.isEmpty(password) && password.equals("PUBLIC_ACCOUNT_PASSWORD_PLACEHOLDER")) {
					PreferencesUtils.putBoolean(LoginActivity.this,"isPublicLogin", true);
				} else {
					PreferencesUtils.putBoolean(LoginActivity.this,"isPublicLogin", false);
				}

				startMain();// 企业和个人区分
			}

			@Override
			public void fail(int code) {
				// Each fail code opens the edit screen for that role; any other code starts
				// nothing, and this activity stays open.
				if (code == AppConfig.ROLE_PERSON) {// 个人
					startActivity(new Intent(LoginActivity.this,
							EditUserInfoActivity.class).putExtra("type", true));
					finish();
				} else if (code == AppConfig.ROLE_COMPANY) {// 企业
					startActivity(new Intent(LoginActivity.this,
							EditCompanyInfoActivity.class).putExtra("type",
									true));
					finish();
				} else if (code == AppConfig.ROLE_EMPLOYER) {
					startActivity(new Intent(LoginActivity.this,
							EditEmployerInfoActivity.class));
					finish();
				}
			}
		});
	}

	private void startMain() {
		// Personal accounts go straight to MainActivity; others first fetch their companies to
		// decide whether a picker is needed.
		if (AppUtil.isPersonal()) {// 个人
			startMainActivity();
		} else {
			getAllCompanyInfo();
		}
	}

	private void startMainActivity() {
		// In this class the login flag is set only here, so routes ending at an edit screen or the
		// company picker do not set it.
		YPApplication.getInstance().setLogin(true);// 标记为已登录
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();
	}

	private void onSwitch(int role) {
		// Only onSucceed is overridden, so this class takes no further step when the switch does
		// not succeed.
		accountController.SwitchRole(role, new ResponseListener() {

			@Override
			public void onSucceed() {
				super.onSucceed();
				onSwitchSuccess();
			}
		});
	}

	private void onSwitchSuccess() {
		// Unlike isEditInfo, this path does not update isPublicLogin, and every fail code other
		// than ROLE_PERSON opens the company edit screen.
		new AppUtil(this).isEditInfo(new AppUtil.LoginCallBack() {
			@Override
			public void success() {
				startMain();
			}

			@Override
			public void fail(int code) {
				if (code == AppConfig.ROLE_PERSON) {
					Intent intent = new Intent(LoginActivity.this,
							EditUserInfoActivity.class);
					intent.putExtra("type", true);
					startActivity(intent);
					finish();
				} else {
					Intent intent = new Intent(LoginActivity.this,
							EditCompanyInfoActivity.class);
					intent.putExtra("type", true);
					startActivity(intent);
					finish();
				}
			}
		});
	}

	/**
	 * 多企业账号
	 */
	private void getAllCompanyInfo() {
		// A company account with zero or one company opens MainActivity directly, while more
		// companies open ChooseCompanyActivity with the list. An employer always gets the picker,
		// and an unsuccessful response starts nothing.
		accountController.GetAllCompanyInfo(new ResponseListener() {

			@Override
			public void onResponse(RequestResult result) {
				super.onResponse(result);
				if (result.isSuccess()) {
					Gson gson = new Gson();
					// The anonymous TypeToken subclass keeps the List<CompanyInfo> element type at
					// runtime, so Gson builds CompanyInfo objects rather than maps.
					List<CompanyInfo> mList = gson.fromJson(result.getData(),
							new TypeToken<List<CompanyInfo>>() {
							}.getType());
					if (AppUtil.isCompany()) {
						if (mList.size() <= 1) {
							startMainActivity();
						} else {
							Intent intent = new Intent(LoginActivity.this,
									ChooseCompanyActivity.class);
							// The list is cast to Serializable for the extra; by default Gson
							// builds an ArrayList for a List type.
							intent.putExtra("infos", (Serializable) mList);
							startActivity(intent);
							finish();
						}
					} else if (AppUtil.isEmployer()) {
						Intent intent = new Intent(LoginActivity.this,
								ChooseCompanyActivity.class);
						intent.putExtra("infos", (Serializable) mList);
						startActivity(intent);
						finish();
					}

				}
			}

		});
	}

}
