package com.cynora.yp.module.company.ui.help;

import android.app.Activity;
import android.content.Intent;

import com.cynora.yp.AppRunner;
import com.cynora.yp.ServiceTest;
import com.cynora.yp.module.controller.AccountController;
import com.cynora.yp.network.api.ResponseListener;

import android.view.View;
import android.widget.ListView;

import com.cynora.yp.R;
import com.cynora.yp.module.company.CompanyFlows;
import com.cynora.yp.module.personal.Seed;
import com.cynora.yp.module.user.Ui;
import com.cynora.yp.module.widget.CommonDialogActivity;
import com.cynora.yp.network.api.API;
import com.cynora.yp.network.app.YPApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import org.robolectric.RuntimeEnvironment;


public class ColleaguesJobsTest extends ServiceTest {

    @Test
    public void anInvitedColleagueIsListed() {
        signIn("13911000301", 2, "示例科技");
        Activity main = AppRunner.start();
        boolean[] done = {false};
        new AccountController(main).InvitationInterview("13911000302", "", new ResponseListener() {
            @Override
            public void onResponse(com.cynora.yp.bean.RequestResult result) {
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
        Activity list = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), EmployerListActivity.class));
        waitFor(() -> AppRunner.texts(list).toString().contains("13911000302"));

    }

    @Test
    public void anInvitedColleagueLeavesTheCompanyFromTheCompanyList() {
        signIn("13911030301", 2, "离开科技");
        Activity owner = AppRunner.start();
        boolean[] done = {false};
        new AccountController(owner).InvitationInterview("13911030302", "", new ResponseListener() {
            @Override
            public void onResponse(com.cynora.yp.bean.RequestResult result) {
                done[0] = result.isSuccess();
            }
        });
        waitFor(() -> done[0]);
        signIn("13911030302", 1, "同事");
        AppRunner.start();
        Activity choose = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), ChooseCompanyActivity.class));
        ListView list = (ListView) choose.findViewById(R.id.list_content);
        waitFor(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
        Activity confirm = AppRunner.open(CompanyFlows.started(CommonDialogActivity.class));
        assertTrue(AppRunner.texts(confirm).toString().contains("退出离开科技"));
        confirm.findViewById(R.id.tv_right).performClick();
        waitFor(() -> "已退出该企业".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[]", Seed.post(API.GetAllCompanyInfo, YPApplication.getInstance().getUserInfo().getUserKey()).replace(" ", ""));
    }

    @Test
    public void theOwnerAddsAColleagueWithAPhoneAndTheJobsTheyHandle() {
        signIn("13911040101", 2, "协同科技");
        AppRunner.start();
        CompanyFlows.publishJob("客服专员");
        Activity list = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), EmployerListActivity.class));
        Ui.click(list, R.id.tv_add);
        Activity input = AppRunner.open(CompanyFlows.started(InputDialogActivity.class));
        Ui.type(input, R.id.et_content, "1391104");
        Ui.click(input, R.id.tv_confirm);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        Ui.type(input, R.id.et_content, "13911040102");
        Ui.click(input, R.id.tv_confirm);
        Activity jobs = AppRunner.open(CompanyFlows.started(ChooseJobActivity.class));
        waitFor(() -> AppRunner.texts(jobs).contains("客服专员"));
        Ui.click(jobs, R.id.tv_meun);
        assertEquals("还未分配职位，请先选择分配的职位", ShadowToast.getTextOfLatestToast());
        CompanyFlows.views(jobs, R.id.iv_check).get(0).performClick();
        Ui.click(jobs, R.id.tv_meun);
        waitFor(jobs::isFinishing);
        Activity again = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), EmployerListActivity.class));
        waitFor(() -> AppRunner.texts(again).toString().contains("13911040102"));
        String jobId = String.valueOf(service.jobsOf("13911040101").get(0).get("JobId"));
        assertTrue(Seed.post(API.GetAllEmpInfoByCompanyId, YPApplication.getInstance().getUserInfo().getUserKey())
                .contains("\"ListJobIds\":\"" + jobId + "\""));
    }

    @Test
    public void theOwnerDeletesAColleagueButNotThemselves() {
        signIn("13911040111", 2, "删除科技");
        Activity owner = AppRunner.start();
        invite(owner, "13911040112");
        Activity list = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), EmployerListActivity.class));
        ListView rows = (ListView) list.findViewById(R.id.list_content);
        waitFor(() -> AppRunner.texts(list).toString().contains("13911040112"));
        assertEquals(2, rows.getAdapter().getCount()); // the owner's own row opens no dialog
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            rows.getOnItemLongClickListener().onItemLongClick(rows, row, i, 0);
        }
        Activity confirm = AppRunner.open(CompanyFlows.started(CommonDialogActivity.class));
        confirm.findViewById(R.id.tv_right).performClick();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> !AppRunner.texts(list).toString().contains("13911040112"));
        assertEquals(null, CompanyFlows.started(CommonDialogActivity.class));
    }

    @Test
    public void anInvitedColleagueSwitchesToTheCompanyAndAddsTheirOwn() {
        signIn("13911040121", 2, "切换科技");
        invite(AppRunner.start(), "13911040122");
        signIn("13911040122", 1, "同事");
        AppRunner.start();
        Activity choose = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), ChooseCompanyActivity.class));
        ListView list = (ListView) choose.findViewById(R.id.list_content);
        waitFor(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        waitFor(choose::isFinishing);
        assertEquals(64, YPApplication.getInstance().getUserInfo().getRole());
        assertEquals("切换科技", service.company("13911040122").get("CompanyName"));
        assertTrue(CompanyFlows.started(EditEmployerInfoActivity.class) != null);

        Activity own = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), ChooseCompanyActivity.class));
        waitFor(() -> ((ListView) own.findViewById(R.id.list_content)).getAdapter().getCount() == 1);
        Ui.click(own, R.id.tv_add);
        waitFor(own::isFinishing);
        assertEquals(2, ((Number) service.user("13911040122").get("Role")).intValue());
        assertTrue(CompanyFlows.started(com.cynora.yp.module.company.ui.EditCompanyInfoActivity.class) != null);
    }

    private static void invite(Activity owner, String phone) {
        boolean[] done = {false};
        new AccountController(owner).InvitationInterview(phone, "", new ResponseListener() {
            @Override
            public void onResponse(com.cynora.yp.bean.RequestResult result) {
                done[0] = result.isSuccess();
            }
        });
        waitFor(() -> done[0]);
    }
}
