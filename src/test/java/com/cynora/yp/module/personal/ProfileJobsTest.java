package com.cynora.yp.module.personal;

import android.app.Activity;
import android.content.Intent;

import com.cynora.common.DateUtil;
import com.cynora.common.PreferencesUtils;
import com.cynora.yp.AppRunner;
import com.cynora.yp.R;
import com.cynora.yp.ServiceTest;
import com.cynora.yp.module.main.MainActivity;
import com.cynora.yp.module.personal.ui.EditIntentionActivity;
import com.cynora.yp.module.personal.ui.EditUserInfoActivity;
import com.cynora.yp.module.user.SwitchRoleActivity;
import com.cynora.yp.module.user.Ui;
import com.cynora.yp.module.widget.LineControllerView;
import com.cynora.yp.network.app.YPApplication;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import java.util.List;
import java.util.Map;

import static com.cynora.yp.module.user.Ui.choose;
import static com.cynora.yp.module.user.Ui.click;
import static com.cynora.yp.module.user.Ui.input;
import static com.cynora.yp.module.user.Ui.started;
import static com.cynora.yp.module.user.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A new job seeker completes the profile (EditUserInfoActivity) and the work intention (EditIntentionActivity). */
public class ProfileJobsTest extends ServiceTest {

    @Before
    public void setUp() {
        Ui.freshTaps();
        PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "is_first_in", false);
    }

    /** A registered account without a role logs in, is asked for a role and picks "find a job". */
    static Activity newJobSeekerEditor(String phone) {
        Ui.registered(service, phone, "pw" + phone);
        Activity login = AppRunner.start();
        type(login, R.id.et_mobile, phone);
        type(login, R.id.et_password, "pw" + phone);
        click(login, R.id.btn_login);
        Activity role = AppRunner.follow(login);
        assertEquals(SwitchRoleActivity.class, role.getClass());
        click(role, R.id.iv_findjob);
        Activity editor = AppRunner.follow(role);
        assertEquals(EditUserInfoActivity.class, editor.getClass());
        return editor;
    }

    /** Opens the date picker a row starts and confirms the date it shows. */
    static void pickDate(Activity form, int rowId) {
        click(form, rowId);
        Activity picker = AppRunner.open(started(form));
        click(picker, R.id.tv_timer_ok);
    }

    @Test
    public void aBirthdayPickedAfterThePhoneTurnsReachesTheProfile() {
        Activity editor = newJobSeekerEditor("13909000104");
        click(editor, R.id.layout_birthday);
        org.robolectric.android.controller.ActivityController<com.cynora.yp.module.widget.TimerSelectActivity> picker =
                org.robolectric.Robolectric.buildActivity(com.cynora.yp.module.widget.TimerSelectActivity.class, started(editor)).setup();
        picker.recreate();
        click(picker.get(), R.id.tv_timer_ok);
        assertEquals("1990-01-01", ((LineControllerView) editor.findViewById(R.id.layout_birthday)).getContent());
    }

    @Test
    public void aNewJobSeekerCompletesTheProfileAndIntentionAndReachesTheHome() throws Exception {
        String phone = "13909000101";
        Activity editor = newJobSeekerEditor(phone);
        assertEquals("下一步", Ui.text(editor, R.id.tv_meun));

        String avatar = Ui.uploadAvatar(editor, R.id.layout_avatar, 1);
        assertNotNull(service.file(avatar));
        input(editor, R.id.layout_name, "张小明");
        input(editor, R.id.layout_email, "xm@mail.example");
        choose(editor, R.id.layout_gender, "女");
        choose(editor, R.id.layout_education, "本科");
        pickDate(editor, R.id.layout_birthday);
        pickDate(editor, R.id.layout_workyear);
        click(editor, R.id.tv_meun);
        Activity intention = AppRunner.follow(editor);
        assertEquals(EditIntentionActivity.class, intention.getClass());

        Map<String, Object> person = service.person(phone);
        assertEquals("张小明", person.get("Name"));
        assertEquals("xm@mail.example", person.get("Email"));
        assertEquals("女", person.get("Sex"));
        assertEquals("本科", person.get("EducationalLevel"));
        assertEquals(avatar, person.get("ProfilePicture"));
        assertTrue(String.valueOf(person.get("Birthday")).startsWith("/Date("));

        click(intention, R.id.tv_meun);
        assertEquals("请选择期望城市", ShadowToast.getTextOfLatestToast());
        click(intention, R.id.layout_presentCity);
        Intent cityRequest = started(intention);
        Activity city = AppRunner.open(cityRequest);
        Ui.tapRow(city, R.id.lv_city, "广东");
        Ui.tapRow(city, R.id.lv_city, "深圳");
        Ui.returnResult(intention, cityRequest, city);
        choose(intention, R.id.layout_industry, "互联网/IT", "计算机软件");
        input(intention, R.id.layout_wentjob, "Android开发");
        choose(intention, R.id.layout_salary, "12K-20K");
        click(intention, R.id.tv_meun);
        assertEquals(MainActivity.class, AppRunner.follow(intention).getClass());

        @SuppressWarnings("unchecked")
        List<Map<String, Object>> wanted = (List<Map<String, Object>>) service.resume(phone).get("WorkIntention");
        assertEquals(1, wanted.size());
        assertEquals("Android开发", wanted.get(0).get("Position"));
        assertEquals("计算机软件", wanted.get(0).get("Industry"));
        assertTrue(String.valueOf(wanted.get(0).get("City")).contains("深圳"));
    }

    @Test
    public void theProfileIsNotSavedWhileAFieldIsEmpty() {
        String phone = "13909000102";
        Activity editor = newJobSeekerEditor(phone);
        input(editor, R.id.layout_name, "李小红");
        click(editor, R.id.tv_meun);
        assertEquals("请输入邮箱", ShadowToast.getTextOfLatestToast());
        click(editor, R.id.layout_email);
        Activity email = AppRunner.open(started(editor));
        type(email, R.id.input_content, "not-an-address");
        click(email, R.id.tv_meun);
        assertEquals("请输入正确的邮箱地址", ShadowToast.getTextOfLatestToast());
        assertFalse(email.isFinishing());
        choose(editor, R.id.layout_gender, "男");
        click(editor, R.id.tv_meun);
        assertEquals("请输入邮箱", ShadowToast.getTextOfLatestToast());
        assertEquals(null, service.person(phone).get("Name"));
    }

    @Test
    public void withNoCachedProfileTheFetchedProfileIsShownAndSaves() {
        String phone = "13909000103";
        signIn(phone, 1, "王小五");
        AppRunner.start();
        YPApplication.getInstance().setPersonInfo(null);
        Activity editor = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), EditUserInfoActivity.class));
        LineControllerView name = (LineControllerView) editor.findViewById(R.id.layout_name);
        waitFor(() -> "王小五".equals(name.getContent()));
        int years = DateUtil.getWorkYear(DateUtil.ConvertJSONDate("/Date(1420041600000+0800)/"));
        assertEquals(years + "年", ((LineControllerView) editor.findViewById(R.id.layout_workyear)).getContent());
        click(editor, R.id.btn_save);
        waitFor(editor::isFinishing);
        assertEquals("王小五", service.person(phone).get("Name"));
        assertEquals("/Date(1420041600000+0800)/", service.person(phone).get("BeginWorkTime"));
    }
}
