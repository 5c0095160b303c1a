package com.cynora.yp.module.user;

import android.Manifest;
import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;

import com.cynora.common.PreferencesUtils;
import com.cynora.yp.AppRunner;
import com.cynora.yp.R;
import com.cynora.yp.ServiceTest;
import com.cynora.yp.module.main.MainActivity;
import com.cynora.yp.module.service.UpdateService;
import com.cynora.yp.module.widget.CommonDialogActivity;
import com.cynora.yp.module.widget.LineControllerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import static com.cynora.yp.module.user.Ui.click;
import static com.cynora.yp.module.user.Ui.started;
import static com.cynora.yp.module.user.Ui.text;
import static com.cynora.yp.module.user.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen a logged-in user opens from the "me" tab, and each screen it leads to. */
public class SettingJobsTest extends ServiceTest {

    @Before
    public void setUp() {
        Ui.freshTaps();
    }

    /** A job seeker who is logged in on this device opens the app, then the settings. */
    private static Activity settings(String phone) {
        signIn(phone, 1, "设置" + phone.substring(7));
        Activity main = AppRunner.start();
        assertEquals(MainActivity.class, main.getClass());
        Activity settings = AppRunner.open(new Intent(main, SettingActivity.class));
        assertEquals("个人版", ((LineControllerView) settings.findViewById(R.id.layout_switch_role)).getContent());
        return settings;
    }

    private static Activity open(Activity settings, int row) {
        click(settings, row);
        return AppRunner.open(started(settings));
    }

    @Test
    public void changesThePasswordAndLogsInAgainWithTheNewOne() {
        String phone = "13909000201";
        Activity screen = open(settings(phone), R.id.tv_modify_password);
        type(screen, R.id.input_old_password, "pw" + phone);
        type(screen, R.id.input_new_password, "new-201");
        type(screen, R.id.input_confirm_password, "new-202");
        click(screen, R.id.btn_submit);
        assertEquals("密码输入不一致", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.input_old_password, "wrong");
        type(screen, R.id.input_confirm_password, "new-201");
        click(screen, R.id.btn_submit);
        waitFor(() -> "原密码不正确".equals(ShadowToast.getTextOfLatestToast()));
        type(screen, R.id.input_old_password, "pw" + phone);
        click(screen, R.id.btn_submit);
        waitFor(screen::isFinishing);
        assertEquals("new-201", service.user(phone).get("Password"));

        Activity login = AppRunner.follow(screen);
        assertEquals(LoginActivity.class, login.getClass());
        assertEquals("", PreferencesUtils.getString(login, "UserInfo", ""));
        type(login, R.id.et_mobile, phone);
        type(login, R.id.et_password, "new-201");
        click(login, R.id.btn_login);
        assertEquals(MainActivity.class, AppRunner.follow(login).getClass());
    }

    @Test
    public void changesThePhoneWithTheImageAndSmsCodes() {
        String phone = "13909000203";
        String newPhone = "13909000204";
        Activity screen = open(settings(phone), R.id.tv_modify_mobile);
        String before = service.lastImageCode();
        type(screen, R.id.et_phone, newPhone);
        waitFor(() -> !Objects.equals(before, service.lastImageCode()) && screen.findViewById(R.id.layout_code).isShown());
        type(screen, R.id.et_imgcode, service.lastImageCode());
        click(screen, R.id.btn_getcode);
        waitFor(() -> service.lastSmsCode(newPhone) != null);
        waitFor(() -> screen.findViewById(R.id.btn_ok).isEnabled());
        type(screen, R.id.et_code, service.lastSmsCode(newPhone));
        click(screen, R.id.btn_ok);
        waitFor(screen::isFinishing);

        assertNull(service.user(phone));
        assertEquals(newPhone, service.user(newPhone).get("Phone"));
        Activity login = AppRunner.follow(screen);
        assertEquals(LoginActivity.class, login.getClass());
        assertEquals(newPhone, text(login, R.id.et_mobile));
    }

    @Test
    public void sendsFeedback() {
        String phone = "13909000205";
        Activity screen = open(settings(phone), R.id.tv_feedback);
        click(screen, R.id.btn_commit);
        assertEquals("请输入反馈信息！", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.feedback_inputer, "希望增加夜间模式");
        click(screen, R.id.btn_commit);
        waitFor(screen::isFinishing);
        List<Map<String, Object>> all = service.feedback();
        Map<String, Object> last = all.get(all.size() - 1);
        assertEquals(phone, last.get("Phone"));
        assertEquals("希望增加夜间模式", last.get("Content"));
    }

    @Test
    public void feedbackCarriesTheContactInfoGiven() {
        String phone = "13909000210";
        Activity screen = open(settings(phone), R.id.tv_feedback);
        type(screen, R.id.feedback_inputer, "希望增加夜间模式");
        type(screen, R.id.contact_info_inputer, "xm@mail.example");
        click(screen, R.id.btn_commit);
        waitFor(screen::isFinishing);
        List<Map<String, Object>> all = service.feedback();
        assertEquals("希望增加夜间模式\n联系方式：xm@mail.example", all.get(all.size() - 1).get("Content"));
    }

    @Test
    public void showsAboutAndKeepsTheReminderSetting() {
        Activity settings = settings("13909000206");
        assertTrue(AppRunner.texts(open(settings, R.id.tv_about)).contains("版本 1.0.0"));
        Activity remind = open(settings, R.id.tv_remind);
        CompoundButton voice = (CompoundButton) remind.findViewById(R.id.switch_voice);
        assertTrue(voice.isChecked());
        voice.performClick();
        assertFalse(PreferencesUtils.getBoolean(remind, "set_noticevoice", true));
        assertFalse(((CompoundButton) AppRunner.open(new Intent(remind, RemindSettingActivity.class))
                .findViewById(R.id.switch_voice)).isChecked());
    }

    @Test
    public void checksForAnUpdateAndDownloadsANewerVersion() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity settings = settings("13909000207");
        click(settings, R.id.tv_check_update);
        assertEquals("已经是最新版本了", ShadowToast.getTextOfLatestToast());

        service.setFirstConstant("AndroidVersionNumber", "1.0.1");
        try {
            settings = AppRunner.open(new Intent(AppRunner.start(), SettingActivity.class));
        } finally {
            service.setFirstConstant("AndroidVersionNumber", "1.0.0");
        }
        click(settings, R.id.tv_check_update);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("1. 修复已知问题\n2. 优化使用体验", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());
        assertEquals("http://file.jobsite.example/app/yp.apk", download.getStringExtra("url"));

        // the system restarts the sticky download service with no intent after its process was killed
        UpdateService restarted = Robolectric.buildService(UpdateService.class).create().get();
        restarted.onStartCommand(null, 0, 2);
        assertTrue(shadowOf(restarted).isStoppedBySelf());
    }

    @Test
    public void logsOutAfterConfirmingAndReturnsToLogin() {
        String phone = "13909000208";
        Activity settings = settings(phone);
        click(settings, R.id.btn_logout);
        Activity confirm = AppRunner.open(started(settings));
        assertEquals(CommonDialogActivity.class, confirm.getClass());
        click(confirm, R.id.tv_right);
        Activity login = AppRunner.follow(confirm);
        assertEquals(LoginActivity.class, login.getClass());
        assertTrue(settings.isFinishing());
        assertEquals("", PreferencesUtils.getString(login, "UserInfo", ""));
        assertEquals(LoginActivity.class, AppRunner.start().getClass());
    }

    @Test
    public void theLogoutConfirmTurnedWithThePhoneStillLogsOut() {
        Activity settings = settings("13909000211");
        click(settings, R.id.btn_logout);
        org.robolectric.android.controller.ActivityController<CommonDialogActivity> confirm =
                Robolectric.buildActivity(CommonDialogActivity.class, started(settings)).setup();
        confirm.recreate();
        click(confirm.get(), R.id.tv_right);
        assertEquals(LoginActivity.class, AppRunner.follow(confirm.get()).getClass());
    }

    @Test
    public void anExpiredKeyAnswersMinus3AndSendsTheUserToLogin() {
        String phone = "13909000209";
        Activity screen = open(settings(phone), R.id.tv_feedback);
        service.expireKeys(phone);
        type(screen, R.id.feedback_inputer, "还在吗");
        click(screen, R.id.btn_commit);
        Activity login = AppRunner.follow(screen);
        assertEquals(LoginActivity.class, login.getClass());
        assertEquals("", PreferencesUtils.getString(login, "UserInfo", ""));
        assertTrue(service.feedback().stream().noneMatch(f -> phone.equals(f.get("Phone"))));
    }
}
