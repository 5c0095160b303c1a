package com.cynora.yp.module.sync;

import android.app.Activity;
import android.content.Intent;
import android.webkit.CookieManager;
import android.widget.EditText;

import com.cynora.yp.AppRunner;
import com.cynora.yp.R;
import com.cynora.yp.module.sync.util.SyncUtil;
import com.cynora.yp.module.user.BindAccountActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SecondSiteSyncTest extends SiteSyncTest {

    /** What the web view does when the user sends a form on the site's page: the cookie the site sets, if any. */
    private static String browserPost(String url, String form, String cookie) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setInstanceFollowRedirects(false);
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        if (!cookie.isEmpty()) c.setRequestProperty("Cookie", cookie);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        c.getResponseCode();
        String set = c.getHeaderField("Set-Cookie");
        c.disconnect();
        return set == null ? "" : set.substring(0, set.indexOf(';'));
    }

    private static Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void bindingTheSecondSiteImportsItsJobsAndResumesAfterTheSiteAsksForVerification() throws Exception {
        site2.addAccount("zhhr01", "zlpw01");
        long dev = site2.addJob("zhhr01", "安卓开发", "负责客户端开发");
        site2.addJob("zhhr01", "运营专员", "负责内容运营");
        site2.addResume(dev, "赵六", "13915000201", "2024-05-03");
        site2.addResume(dev, "钱七", "13915000202", "2024-05-04");
        site2.askVerification("zhhr01");
        Activity main = employer("13915000011");

        BindAccountActivity bind = (BindAccountActivity) AppRunner.open(new Intent(main, BindAccountActivity.class));
        waitFor(() -> text(bind, R.id.tv_time2).equals("去绑定"));
        bind.findViewById(R.id.layout_zhilian).performClick();
        Activity login = AppRunner.open(nextStarted());
        ((EditText) login.findViewById(R.id.et_username)).setText("zhhr01");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("zlpw01");
        login.findViewById(R.id.btn_begin).performClick();
        // the user logs in on the site's page in the web view, then taps 完成
        String session = browserPost(site2.baseUrl() + "/login", "username=zhhr01&password=zlpw01", "");
        CookieManager.getInstance().setCookie(LoginZLActivity.HOME_URL, session);
        assertEquals("完成", text(login, R.id.tv_meun));
        login.findViewById(R.id.tv_meun).performClick();
        assertTrue(login.isFinishing());

        // the jobs come in, then the site asks for verification: the app pauses and opens the site's page again
        int jobsBefore = SyncUtil.getSyncJobsSize(main, 2), resumesBefore = SyncUtil.getResumesSize(main);
        runStartedService(ZLService.class);
        Intent verify = nextStarted();
        assertEquals(LoginZLActivity.class.getName(), verify.getComponent().getClassName());
        assertTrue(verify.getStringExtra("data").startsWith(site2.baseUrl() + "/verify"));
        assertEquals(jobsBefore + 2, SyncUtil.getSyncJobsSize(main, 2));
        assertEquals(resumesBefore, SyncUtil.getResumesSize(main));
        Activity again = AppRunner.open(verify);
        browserPost(site2.baseUrl() + "/verify", "code=1234", session);
        again.findViewById(R.id.tv_meun).performClick();

        ZLService sync = runStartedService(ZLService.class);
        waitFor(() -> shadowOf(sync).isStoppedBySelf());
        assertEquals("智联招聘同步完成\n已同步智联招聘职位" + (jobsBefore + 2) + "个，简历总数" + (resumesBefore + 2) + "份",
                text(bind, R.id.tv_zlhint));
        assertEquals("钱七", service.person("13915000202").get("Name"));
        assertTrue(String.valueOf(service.person("13915000201").get("ProfilePicture")).contains("/files/"));

        BindAccountActivity back = (BindAccountActivity) AppRunner.open(new Intent(main, BindAccountActivity.class));
        waitFor(() -> text(back, R.id.tv_account2).equals("zhhr01"));

        // the system restarts the sticky sync service with no intent after its process was killed
        ZLService restarted = Robolectric.buildService(ZLService.class).create().get();
        restarted.onStartCommand(null, 0, 2);
        assertTrue(shadowOf(restarted).isStoppedBySelf());
    }

    /** From the bind screen: tap the second site, log in on its page in the web view and tap 完成. */
    private static void logIn(Activity main, String user, String pwd) throws Exception {
        BindAccountActivity bind = (BindAccountActivity) AppRunner.open(new Intent(main, BindAccountActivity.class));
        waitFor(() -> text(bind, R.id.tv_time2).equals("去绑定"));
        bind.findViewById(R.id.layout_zhilian).performClick();
        Activity login = AppRunner.open(nextStarted());
        ((EditText) login.findViewById(R.id.et_username)).setText(user);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(pwd);
        login.findViewById(R.id.btn_begin).performClick();
        String session = browserPost(site2.baseUrl() + "/login", "username=" + user + "&password=" + pwd, "");
        CookieManager.getInstance().setCookie(LoginZLActivity.HOME_URL, session);
        login.findViewById(R.id.tv_meun).performClick();
    }

    @Test
    public void aJobTheServiceRejectsEndsTheSecondSiteSync() throws Exception {
        site2.addAccount("zhhr02", "zlpw02");
        site2.addJob("zhhr02", "", "名称未填的职位");
        logIn(employer("13915000012"), "zhhr02", "zlpw02");
        ZLService sync = runStartedService(ZLService.class);
        waitFor(() -> shadowOf(sync).isStoppedBySelf());
    }

    @Test
    public void aResumeTheServiceRejectsEndsTheSecondSiteSync() throws Exception {
        service.seedUser("13915000203", "pw13915000203", 2, "别家科技");
        site2.addAccount("zhhr03", "zlpw03");
        long sales = site2.addJob("zhhr03", "销售经理", "负责渠道销售");
        site2.addResume(sales, "孙二", "13915000203", "2024-05-05");
        Activity main = employer("13915000013");
        logIn(main, "zhhr03", "zlpw03");
        ZLService sync = runStartedService(ZLService.class);
        waitFor(() -> shadowOf(sync).isStoppedBySelf());
        assertEquals(1, SyncUtil.getSyncJobsSize(main, 2));
    }
}
