package com.cynora.yp.module.user;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cynora.common.GsonUtils;
import com.cynora.common.PreferencesUtils;
import com.cynora.yp.AppRunner;
import com.cynora.yp.R;
import com.cynora.yp.ServiceTest;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.UserInfo;
import com.cynora.yp.module.company.ui.EditCompanyInfoActivity;
import com.cynora.yp.module.company.ui.help.ChooseCompanyActivity;
import com.cynora.yp.module.company.ui.help.EditEmployerInfoActivity;
import com.cynora.yp.module.controller.AccountController;
import com.cynora.yp.module.main.MainActivity;
import com.cynora.yp.module.personal.ui.EditUserInfoActivity;
import com.cynora.yp.module.widget.LineControllerView;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.util.AppUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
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
import static org.robolectric.Shadows.shadowOf;

/** Choosing or switching the role, and completing a company's or a recruiter's profile. */
public class RoleJobsTest extends ServiceTest {

    @Before
    public void setUp() {
        Ui.freshTaps();
        PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "is_first_in", false);
    }

    private static Activity logIn(String phone, String password) {
        Activity login = AppRunner.start();
        assertEquals(LoginActivity.class, login.getClass());
        type(login, R.id.et_mobile, phone);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
        return AppRunner.follow(login);
    }

    @Test
    public void aNewAccountChoosesToHireAndCompletesTheCompanyInTwoSteps() throws Exception {
        String phone = "13909000301";
        Ui.registered(service, phone, "pw" + phone);
        Activity role = logIn(phone, "pw" + phone);
        assertEquals(SwitchRoleActivity.class, role.getClass());
        click(role, R.id.iv_findperson);
        Activity step1 = AppRunner.follow(role);
        assertEquals(EditCompanyInfoActivity.class, step1.getClass());
        assertEquals(2, service.user(phone).get("Role"));
        // the first step asks only for the contact and the company's basics
        assertTrue(step1.findViewById(R.id.layout_companyname).isShown());
        assertFalse(step1.findViewById(R.id.layout_tags).isShown());

        String logo = Ui.uploadAvatar(step1, R.id.layout_avatar, 2);
        input(step1, R.id.layout_name, "陈经理");
        input(step1, R.id.layout_email, "hr@corp.example");
        click(step1, R.id.tv_meun);
        assertEquals("请输入公司名称", ShadowToast.getTextOfLatestToast());
        input(step1, R.id.layout_companyname, "示例网络科技");
        choose(step1, R.id.layout_industry, "互联网/IT", "互联网");
        choose(step1, R.id.layout_scale, "50-150人");
        click(step1, R.id.tv_meun);
        Activity step2 = AppRunner.follow(step1);
        assertEquals(EditCompanyInfoActivity.class, step2.getClass());
        assertTrue(step2.getIntent().getBooleanExtra("flag", false));
        assertTrue(step2.findViewById(R.id.layout_tags).isShown());
        assertFalse(step2.findViewById(R.id.layout_companyname).isShown());

        click(step2, R.id.layout_tags);
        Intent tagsRequest = started(step2);
        Activity tags = AppRunner.open(tagsRequest);
        waitFor(() -> ((ViewGroup) tags.findViewById(R.id.flowlayout_tag)).getChildCount() > 1);
        ((ViewGroup) tags.findViewById(R.id.flowlayout_tag)).getChildAt(0).performClick();
        click(tags, R.id.tv_meun);
        waitFor(tags::isFinishing);
        Ui.returnResult(step2, tagsRequest, tags);
        choose(step2, R.id.layout_address, "广东", "深圳");
        Intent addressRequest = started(step2);
        Activity address = AppRunner.open(addressRequest);
        type(address, R.id.input_content, "广东深圳南山区科技园1号");
        click(address, R.id.tv_meun);
        Ui.returnResult(step2, addressRequest, address);
        click(step2, R.id.btn_save);
        assertEquals(MainActivity.class, AppRunner.follow(step2).getClass());

        Map<String, Object> company = service.company(phone);
        assertEquals("示例网络科技", company.get("CompanyName"));
        assertEquals("陈经理", company.get("Contact"));
        assertEquals("hr@corp.example", company.get("Email"));
        assertEquals("101", String.valueOf(company.get("IndustryIds")));
        assertEquals(3L, company.get("SizeTypeId"));
        assertEquals(3002L, company.get("CityId"));
        assertEquals("广东深圳南山区科技园1号", company.get("Address"));
        assertEquals(logo, company.get("Logo"));
        assertFalse(((List<?>) company.get("Tags")).isEmpty());
    }

    @Test
    public void aRecruiterOfTwoCompaniesChoosesOneAndCompletesTheRecruiterProfile() throws Exception {
        String owner = "13909000302";
        String recruiter = "13909000303";
        service.seedUser(recruiter, "pw" + recruiter, 2, "自家公司");
        // the other company's owner invites the recruiter (as ChooseJobActivity does)
        String ownerInfo = signIn(owner, 2, "邀请方公司");
        YPApplication.getInstance().setUserInfo(GsonUtils.fromJson(ownerInfo, UserInfo.class));
        final RequestResult[] invited = new RequestResult[1];
        new AccountController(Robolectric.setupActivity(Activity.class)).InvitationInterview(recruiter, "", new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                invited[0] = result;
            }
        });
        waitFor(() -> invited[0] != null);
        assertTrue(invited[0].isSuccess());
        AppUtil.clearPreference(RuntimeEnvironment.getApplication());
        PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "is_first_in", false);

        Activity choose = logIn(recruiter, "pw" + recruiter);
        assertEquals(ChooseCompanyActivity.class, choose.getClass());
        waitFor(() -> ((ListView) choose.findViewById(R.id.list_content)).getAdapter().getCount() == 2);
        Ui.tapRow(choose, R.id.list_content, "邀请方公司");
        Activity editor = AppRunner.follow(choose);
        assertEquals(EditEmployerInfoActivity.class, editor.getClass());
        assertEquals(64, service.user(recruiter).get("Role"));

        click(editor, R.id.btn_save);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        String avatar = Ui.uploadAvatar(editor, R.id.layout_avatar, 7);
        input(editor, R.id.layout_name, "刘面试官");
        input(editor, R.id.layout_email, "liu@corp.example");
        input(editor, R.id.layout_mypost, "技术总监");
        click(editor, R.id.btn_save);
        assertEquals(MainActivity.class, AppRunner.follow(editor).getClass());

        Map<String, Object> seen = service.company(recruiter);
        assertEquals("邀请方公司", seen.get("CompanyName"));
        assertEquals("刘面试官", seen.get("Contact"));
        assertEquals("技术总监", seen.get("ContactPosition"));
        assertNotNull(service.file(avatar));
    }

    @Test
    public void aCompanyOwnerSwitchesToJobSeekingFromTheSettings() {
        String phone = "13909000304";
        signIn(phone, 2, "切换公司");
        Activity main = AppRunner.start();
        assertEquals(MainActivity.class, main.getClass());
        Activity settings = AppRunner.open(new Intent(main, SettingActivity.class));
        assertEquals("企业版", ((LineControllerView) settings.findViewById(R.id.layout_switch_role)).getContent());
        click(settings, R.id.layout_switch_role);
        Activity role = AppRunner.open(started(settings));
        assertTrue(settings.isFinishing());
        click(role, R.id.iv_findjob);
        Activity next = AppRunner.follow(role);
        assertEquals(EditUserInfoActivity.class, next.getClass());
        assertEquals(1, service.user(phone).get("Role"));
        assertEquals(1, GsonUtils.fromJson(PreferencesUtils.getString(next, "UserInfo"), UserInfo.class).getRole());
    }
}
