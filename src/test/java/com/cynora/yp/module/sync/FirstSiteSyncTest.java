package com.cynora.yp.module.sync;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.cynora.common.PreferencesUtils;
import com.cynora.yp.AppRunner;
import com.cynora.yp.R;
import com.cynora.yp.module.company.CompanyFlows;
import com.cynora.yp.module.company.job.control.JobControlActivity;
import com.cynora.yp.module.company.talents.ResumesLibraryActivity;
import com.cynora.yp.module.company.ui.resume.ResumeDetailsActivity;
import com.cynora.yp.module.company.ui.reward.RewardJobsTest;
import com.cynora.yp.module.sync.util.JobDataCache;
import com.cynora.yp.module.sync.util.SyncUtil;
import com.cynora.yp.module.user.BindAccountActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FirstSiteSyncTest extends SiteSyncTest {

    /** From the bind screen: tap the first site, log in there; gives the login screen (finished on success). */
    private static Activity logIn(BindAccountActivity bind, String member, String user, String pwd) {
        bind.findViewById(R.id.layout_51).performClick();
        ShadowActivity.IntentForResult next = shadowOf(bind).getNextStartedActivityForResult();
        Activity login = AppRunner.open(next.intent);
        ((EditText) login.findViewById(R.id.et_vipname)).setText(member);
        ((EditText) login.findViewById(R.id.et_username)).setText(user);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(pwd);
        login.findViewById(R.id.btn_begin).performClick();
        return login;
    }

    @Test
    public void bindingTheFirstSiteImportsItsJobsThenTheirResumes() {
        site1.addAccount("yihao", "hr01", "pw0001");
        long java = site1.addJob("hr01", "Java开发工程师", "深圳", "负责后台服务开发", true);
        site1.addJob("hr01", "测试工程师", "深圳", "负责功能测试", false);
        long pm = site1.addJob("hr01", "产品经理", "广州", "负责产品规划", true);
        site1.addResume(java, "李四", "13915000101", "2024-05-01", "2024-05-03");
        site1.addResume(pm, "王五", "13915000102", "2024-05-02", "2024-05-02");
        Activity main = employer("13915000001");

        BindAccountActivity bind = (BindAccountActivity) AppRunner.open(new Intent(main, BindAccountActivity.class));
        waitFor(() -> text(bind, R.id.tv_time).equals("去绑定"));
        Activity login = logIn(bind, "yihao", "hr01", "pw0001");
        waitFor(login::isFinishing);
        assertEquals(200, shadowOf(login).getResultCode());
        shadowOf(bind).receiveResult(new Intent(bind, LoginQCNewActivity.class), 200, shadowOf(login).getResultIntent());

        int jobsBefore = SyncUtil.getSyncJobsSize(bind, 1), resumesBefore = SyncUtil.getResumesSize(bind);
        VIService sync = runStartedService(VIService.class);
        waitFor(() -> shadowOf(sync).isStoppedBySelf() && SyncUtil.getResumesSize(bind) == resumesBefore + 2);
        assertEquals(jobsBefore + 3, SyncUtil.getSyncJobsSize(bind, 1));

        // the bound account shows when the employer comes back to the screen
        BindAccountActivity again = (BindAccountActivity) AppRunner.open(new Intent(main, BindAccountActivity.class));
        waitFor(() -> text(again, R.id.tv_account).equals("hr01"));

        Activity jobs = AppRunner.open(new Intent(main, JobControlActivity.class));
        waitFor(() -> AppRunner.texts(jobs).contains("产品经理"));
        List<String> shown = AppRunner.texts(jobs);
        assertTrue(shown.toString(), shown.contains("测试工程师") && shown.contains("已暂停"));

        Activity library = AppRunner.open(new Intent(main, ResumesLibraryActivity.class));
        waitFor(() -> AppRunner.texts(library).contains("王五"));
        // an imported person has no account of the app, so no chat: the company calls or invites
        RewardJobsTest.clickRow(library, "王五");
        Activity resume = AppRunner.open(CompanyFlows.started(ResumeDetailsActivity.class));
        waitFor(() -> AppRunner.texts(resume).contains("邀请面试"));
        assertEquals("李四", service.person("13915000101").get("Name"));
        assertTrue(String.valueOf(service.person("13915000102").get("ProfilePicture")).startsWith(service.baseUrl().replace("YHService.svc/", "files/")));
    }

    @Test
    public void aWrongSitePasswordKeepsTheEmployerOnTheLoginScreen() {
        site1.addAccount("erhao", "hr02", "pw0002");
        Activity main = employer("13915000002");
        BindAccountActivity bind = (BindAccountActivity) AppRunner.open(new Intent(main, BindAccountActivity.class));
        waitFor(() -> text(bind, R.id.tv_time).equals("去绑定"));
        int binds = java.util.Collections.frequency(service.calls(), "ThirdBindAccount");
        Activity login = logIn(bind, "erhao", "hr02", "wrong-pw");
        waitFor(() -> "会员名、用户名或密码不准确！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertEquals("", PreferencesUtils.getString(login, "bind_qc_userpwd", ""));
        assertEquals(binds, java.util.Collections.frequency(service.calls(), "ThirdBindAccount"));
    }

    @Test
    public void withoutWifiNothingIsFetchedFromTheSite() {
        site1.addAccount("sanhao", "hr03", "pw0003");
        long job = site1.addJob("hr03", "销售代表", "上海", "负责销售", true);
        site1.addResume(job, "孙八", "13915000103", "2024-05-01", "2024-05-01");
        Activity main = employer("13915000003");
        BindAccountActivity bind = (BindAccountActivity) AppRunner.open(new Intent(main, BindAccountActivity.class));
        waitFor(() -> text(bind, R.id.tv_time).equals("去绑定"));
        wifi(false);
        Activity login = logIn(bind, "sanhao", "hr03", "pw0003");
        waitFor(() -> "请在Wi-Fi网络下进行同步".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        // Wi-Fi goes away between the log-in and the import
        wifi(true);
        login.findViewById(R.id.btn_begin).performClick();
        waitFor(login::isFinishing);
        shadowOf(bind).receiveResult(new Intent(bind, LoginQCNewActivity.class), 200, shadowOf(login).getResultIntent());
        wifi(false);
        int uploads = java.util.Collections.frequency(service.calls(), "WinFromUploadJob_1");
        runStartedService(VIService.class);
        waitFor(() -> text(bind, R.id.tv_hint).equals("同步结束，请链接Wi-Fi网络重试"));
        assertEquals(uploads, java.util.Collections.frequency(service.calls(), "WinFromUploadJob_1"));
        assertEquals(null, service.user("13915000103"));
    }

    @Test
    public void resumesAreKeptByPhoneNumberAndOnlyANewerOneIsImportedAgain() {
        site1.addAccount("sihao", "hr04", "pw0004");
        long first = site1.addJob("hr04", "前端开发", "深圳", "负责网页开发", true);
        long second = site1.addJob("hr04", "后端开发", "深圳", "负责服务开发", true);
        site1.addResume(first, "周九", "13915000104", "2024-05-01", "2024-05-03");
        site1.addResume(second, "周九", "13915000104", "2024-05-02", "2024-05-03");
        site1.addResume(first, "吴十", "13915000105", "2024-05-01", "2024-05-01");
        site1.addResume(second, "吴十", "13915000105", "2024-05-02", "2024-06-01");
        Activity main = employer("13915000004");
        BindAccountActivity bind = (BindAccountActivity) AppRunner.open(new Intent(main, BindAccountActivity.class));
        waitFor(() -> text(bind, R.id.tv_time).equals("去绑定"));
        Activity login = logIn(bind, "sihao", "hr04", "pw0004");
        waitFor(login::isFinishing);
        shadowOf(bind).receiveResult(new Intent(bind, LoginQCNewActivity.class), 200, shadowOf(login).getResultIntent());
        int before = java.util.Collections.frequency(service.calls(), "AppUploadResume");
        int resumesBefore = SyncUtil.getResumesSize(bind);
        VIService sync = runStartedService(VIService.class);
        waitFor(() -> shadowOf(sync).isStoppedBySelf() && SyncUtil.getResumesSize(bind) == resumesBefore + 2);
        // 周九 once (the second application is no newer), 吴十 twice (updated since)
        assertEquals(3, java.util.Collections.frequency(service.calls(), "AppUploadResume") - before);
        assertEquals("2024-06-01", JobDataCache.getInstance(bind).getResumeByPhone("13915000105").getTime());
    }

    @Test
    public void aJobTheServiceRejectsIsSkippedAndTheSyncGoesOn() {
        site1.addAccount("wuhao", "hr05", "pw0005");
        site1.addJob("hr05", "", "深圳", "名称未填的职位", true);
        long ops = site1.addJob("hr05", "运维工程师", "深圳", "负责服务器运维", true);
        site1.addResume(ops, "郑一", "13915000106", "2024-05-01", "2024-05-01");
        Activity main = employer("13915000005");
        BindAccountActivity bind = (BindAccountActivity) AppRunner.open(new Intent(main, BindAccountActivity.class));
        waitFor(() -> text(bind, R.id.tv_time).equals("去绑定"));
        Activity login = logIn(bind, "wuhao", "hr05", "pw0005");
        waitFor(login::isFinishing);
        shadowOf(bind).receiveResult(new Intent(bind, LoginQCNewActivity.class), 200, shadowOf(login).getResultIntent());
        VIService sync = runStartedService(VIService.class);
        waitFor(() -> shadowOf(sync).isStoppedBySelf());
        assertEquals("郑一", service.person("13915000106").get("Name"));
    }

    @Test
    public void aSitePasswordWithSymbolsLogsIn() {
        site1.addAccount("liuhao", "hr06", "hr06&pw+1");
        Activity main = employer("13915000006");
        BindAccountActivity bind = (BindAccountActivity) AppRunner.open(new Intent(main, BindAccountActivity.class));
        waitFor(() -> text(bind, R.id.tv_time).equals("去绑定"));
        Activity login = logIn(bind, "liuhao", "hr06", "hr06&pw+1");
        waitFor(login::isFinishing);
        assertEquals(200, shadowOf(login).getResultCode());
    }

    @Test
    public void aSiteThatCannotBeReachedEndsTheLogInWithAMessage() throws Exception {
        Activity main = employer("13915000007");
        BindAccountActivity bind = (BindAccountActivity) AppRunner.open(new Intent(main, BindAccountActivity.class));
        waitFor(() -> text(bind, R.id.tv_time).equals("去绑定"));
        int closedPort;
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("yp.site1.url", "http://localhost:" + closedPort);
        try {
            Activity login = logIn(bind, "qihao", "hr07", "pw0007");
            waitFor(() -> "会员名、用户名或密码不准确！".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(login.isFinishing());
        } finally {
            System.setProperty("yp.site1.url", site1.baseUrl());
        }
    }
}
