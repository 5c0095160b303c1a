package com.cynora.yp.module.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cynora.common.PreferencesUtils;
import com.cynora.yp.AppRunner;
import com.cynora.yp.R;
import com.cynora.yp.ServiceTest;
import com.cynora.yp.bean.MessageInfo;
import com.cynora.yp.module.main.MainActivity;
import com.cynora.yp.module.personal.ui.EditUserInfoActivity;
import com.cynora.yp.module.personal.ui.SystemNotifyDetailsActivity;
import com.cynora.yp.module.widget.CommonChooseActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Objects;

import static com.cynora.yp.module.user.Ui.click;
import static com.cynora.yp.module.user.Ui.text;
import static com.cynora.yp.module.user.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, forgot password and log in, through LoginActivity and RegisterActivity as the app joins them. */
public class SignInJobsTest extends ServiceTest {

    @Before
    public void setUp() {
        PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "is_first_in", false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Ui.freshTaps();
    }

    /** The login screen a fresh start reaches once the guide was seen. */
    static LoginActivity loginScreen() {
        Activity a = AppRunner.start();
        assertEquals(LoginActivity.class, a.getClass());
        return (LoginActivity) a;
    }

    /** Taps "register", picks row {@code row} of the role chooser and opens the RegisterActivity it asks for. */
    private static Activity openRegister(LoginActivity login, int row) {
        click(login, R.id.tv_register);
        Intent choose = shadowOf(login).getNextStartedActivity();
        assertEquals(CommonChooseActivity.class.getName(), choose.getComponent().getClassName());
        Activity chooser = AppRunner.open(choose);
        ListView list = (ListView) chooser.findViewById(R.id.listview);
        list.getAdapter().getView(row, null, list).findViewById(R.id.item_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent register = shadowOf(login).getNextStartedActivity();
        assertEquals(0, register.getIntExtra("type", -1));
        return AppRunner.open(register);
    }

    /** The shown field whose hint names what the user is to type there. */
    private static EditText labelled(Activity activity, String hint) {
        for (View v : activity.getWindow().getDecorView().getTouchables()) {
            if (v instanceof EditText && v.isShown() && hint.equals(String.valueOf(((EditText) v).getHint()))) return (EditText) v;
        }
        throw new AssertionError("no field labelled " + hint);
    }

    /** Types the phone, then what the picture shows into the field labelled for it, and asks for the SMS code. */
    private static void requestSmsCode(Activity register, String phone) {
        String before = service.lastImageCode();
        type(register, R.id.et_mobile, phone);
        waitFor(() -> !Objects.equals(before, service.lastImageCode()) && register.findViewById(R.id.layout_code).isShown());
        labelled(register, "图形验证码").setText(service.lastImageCode());
        ShadowToast.reset();
        click(register, R.id.tv_getcode);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    /** Hands RegisterActivity's result back to the login screen as Android does, and follows where it goes. */
    private static Activity backToLogin(LoginActivity login, Activity register) {
        assertTrue(register.isFinishing());
        shadowOf(login).receiveResult(new Intent(login, RegisterActivity.class), shadowOf(register).getResultCode(),
                shadowOf(register).getResultIntent());
        return AppRunner.follow(login);
    }

    @Test
    public void registersAJobSeekerWhoThenLogsInAndIsSentToCompleteTheProfile() {
        String phone = "13909000001";
        LoginActivity login = loginScreen();
        Activity register = openRegister(login, 0);
        assertFalse(register.findViewById(R.id.btn_register).isEnabled());

        requestSmsCode(register, phone);
        assertEquals("验证码已发送，请注意查收", ShadowToast.getTextOfLatestToast());
        assertNotNull(service.lastSmsCode(phone));
        assertTrue(register.findViewById(R.id.btn_register).isEnabled());
        assertFalse(register.findViewById(R.id.tv_getcode).isEnabled());
        assertEquals("60秒后重新获取", text(register, R.id.tv_getcode).replace("59", "60"));

        labelled(register, "短信验证码").setText(service.lastSmsCode(phone));
        type(register, R.id.et_password, "abc123");
        click(register, R.id.btn_register);
        waitFor(register::isFinishing);
        assertEquals(200, shadowOf(register).getResultCode());

        Activity next = backToLogin(login, register);
        assertEquals(EditUserInfoActivity.class, next.getClass());
        assertTrue(next.getIntent().getBooleanExtra("type", false));
        assertEquals("abc123", service.user(phone).get("Password"));
        assertEquals(1, service.user(phone).get("Role"));
        assertEquals(phone, PreferencesUtils.getString(next, "login_userphone"));
    }

    @Test
    public void registerRefusesWrongCodesEmptyFieldsAndATakenPhone() {
        String taken = "13909000005";
        String phone = "13909000006";
        service.seedUser(taken, "pw-5", 1, "孙七");
        Activity register = openRegister(loginScreen(), 0);

        type(register, R.id.et_mobile, phone);
        waitFor(() -> register.findViewById(R.id.layout_code).getVisibility() == View.VISIBLE);
        type(register, R.id.et_code, "123");
        click(register, R.id.tv_getcode);
        assertEquals("请输入正确的图形验证码", ShadowToast.getTextOfLatestToast());
        String before = service.lastImageCode();
        click(register, R.id.iv_code);
        waitFor(() -> !Objects.equals(before, service.lastImageCode()));
        type(register, R.id.et_code, service.lastImageCode().equals("0000") ? "1111" : "0000");
        click(register, R.id.tv_getcode);
        waitFor(() -> "图形验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(service.lastSmsCode(phone));
        assertFalse(register.findViewById(R.id.btn_register).isEnabled());

        requestSmsCode(register, taken);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        assertNull(service.lastSmsCode(taken));

        requestSmsCode(register, phone);
        String code = service.lastSmsCode(phone);
        click(register, R.id.btn_register);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(register, R.id.input_code, code);
        click(register, R.id.btn_register);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_password, "abc123");
        type(register, R.id.input_code, code.equals("000000") ? "111111" : "000000");
        int calls = service.calls().size();
        click(register, R.id.btn_register);
        waitFor(() -> service.calls().size() > calls);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(register.isFinishing());
        assertNull(service.user(phone));
    }

    @Test
    public void theAgreementLinkOpensTheAgreement() {
        Activity register = openRegister(loginScreen(), 1);
        click(register, R.id.layout_xieyi);
        waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        Intent shown = shadowOf(register).getNextStartedActivity();
        assertEquals(SystemNotifyDetailsActivity.class.getName(), shown.getComponent().getClassName());
        MessageInfo info = (MessageInfo) shown.getSerializableExtra("messageInfo");
        assertEquals("注册协议", info.getTitle());
        assertFalse(info.getContent().isEmpty());
        AppRunner.open(shown);
    }

    @Test
    public void resetsAForgottenPasswordAndLogsInWithTheNewOne() {
        String phone = "13909000002";
        service.seedUser(phone, "old-pass", 1, "李四");
        LoginActivity login = loginScreen();
        click(login, R.id.tv_forgetpwd);
        Intent forgot = shadowOf(login).getNextStartedActivity();
        assertEquals(1, forgot.getIntExtra("type", -1));
        Activity register = AppRunner.open(forgot);
        assertEquals("修改密码", text(register, R.id.btn_register));
        assertEquals(View.GONE, register.findViewById(R.id.layout_xieyi).getVisibility());

        requestSmsCode(register, phone);
        type(register, R.id.input_code, service.lastSmsCode(phone));
        type(register, R.id.et_password, "new-pass");
        click(register, R.id.btn_register);
        waitFor(register::isFinishing);
        assertEquals("new-pass", service.user(phone).get("Password"));

        assertEquals(MainActivity.class, backToLogin(login, register).getClass());
    }

    @Test
    public void logsInFromTheLoginScreenShowingAndHidingThePassword() {
        String phone = "13909000003";
        service.seedUser(phone, "pw-3", 1, "王五");
        LoginActivity login = loginScreen();
        type(login, R.id.et_mobile, phone);
        type(login, R.id.et_password, "pw-3");
        EditText pwd = (EditText) login.findViewById(R.id.et_password);
        click(login, R.id.iv_showpwd);
        assertTrue(pwd.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        click(login, R.id.iv_showpwd);
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);

        click(login, R.id.btn_login);
        assertEquals(MainActivity.class, AppRunner.follow(login).getClass());
        assertTrue(PreferencesUtils.getString(login, "UserInfo").contains(phone));
        assertEquals("pw-3", PreferencesUtils.getString(login, "login_userpwd"));
    }

    @Test
    public void anExpiredKeyAtStartSendsTheUserToLogin() {
        String phone = "13909000007";
        signIn(phone, 1, "周八");
        service.expireKeys(phone);
        Activity a = AppRunner.start();
        assertEquals(LoginActivity.class, a.getClass());
        assertEquals("", PreferencesUtils.getString(a, "UserInfo", ""));
    }

    @Test
    public void aWrongPasswordOrAnEmptyFieldKeepsTheUserOnTheLoginScreen() {
        String phone = "13909000004";
        service.seedUser(phone, "pw-4", 1, "赵六");
        LoginActivity login = loginScreen();
        click(login, R.id.btn_login);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_mobile, phone);
        click(login, R.id.btn_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_password, "wrong");
        click(login, R.id.btn_login);
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", PreferencesUtils.getString(login, "UserInfo", ""));
    }
}
