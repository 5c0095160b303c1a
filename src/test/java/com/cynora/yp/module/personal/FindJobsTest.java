package com.cynora.yp.module.personal;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.cynora.yp.AppRunner;
import com.cynora.yp.R;
import com.cynora.yp.ServiceTest;
import com.cynora.yp.module.personal.ui.SearchJobListActivity;
import com.cynora.yp.module.personal.ui.job.JobSelectActivity;

import com.cynora.common.PreferencesUtils;
import com.cynora.yp.module.user.Ui;
import com.cynora.yp.network.api.API;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FindJobsTest extends ServiceTest {

    private static boolean shows(Activity activity, String text) {
        return AppRunner.texts(activity).contains(text);
    }

    @Test
    public void theHomeTabListsPublishedJobsForTheIntentionAndCity() {
        Seed.publish("13910000001", "Java开发工程师H1", 3002, 5, 3, 5);
        Seed.publish("13910000002", "Java开发工程师H2", 1001, 5, 3, 5);
        signIn("13910000003", 1, "求职一");
        Activity main = AppRunner.start();
        waitFor(() -> shows(main, "Java开发工程师H1"));
        assertTrue(shows(main, "Java开发"));
        assertTrue(shows(main, "深圳"));
        assertFalse(shows(main, "Java开发工程师H2"));
    }

    @Test
    public void aSalaryFilterNarrowsTheList() {
        Seed.publish("13910000011", "Java开发工程师S1", 3002, 5, 3, 5);
        Seed.publish("13910000012", "Java开发工程师S2", 3002, 7, 3, 5);
        signIn("13910000013", 1, "求职二");
        Activity main = AppRunner.start();
        waitFor(() -> shows(main, "Java开发工程师S2"));
        Seed.click(main, R.id.layout_salary);
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(JobSelectActivity.class.getName(), pick.getComponent().getClassName());
        Activity select = AppRunner.open(pick);
        ListView list = (ListView) select.findViewById(R.id.list_select);
        // header row first, then 面议, 3K以下, 3K-5K, 5K-8K, 8K-12K
        list.performItemClick(null, 5, 0);
        assertEquals(200, shadowOf(select).getResultCode());
        shadowOf(main).receiveResult(pick, 200, shadowOf(select).getResultIntent());
        waitFor(() -> !shows(main, "Java开发工程师S2"));
        waitFor(() -> shows(main, "Java开发工程师S1"));
        assertTrue(shows(main, "8K-12K"));
        assertFalse(shows(main, "薪资"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        // 12 of this employer's jobs are the newest for the intention: page 1 holds the 10 newest, page 2 the rest
        Seed.publish("13910000021", "Java开发工程师P1", 3002, 5, 3, 5);
        for (int i = 2; i <= 12; i++) Seed.publishAs(Seed.employerKey, "Java开发工程师P" + i, 3002, 5, 3, 5);
        signIn("13910000022", 1, "求职十五");
        Activity main = AppRunner.start();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 10 && shows(main, "Java开发工程师P12"));
        int firstPage = list.getAdapter().getItemCount();
        assertFalse(shows(main, "Java开发工程师P2"));
        waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.getAdapter().getItemCount() > firstPage;
        });
        waitFor(() -> {
            list.scrollToPosition(firstPage - 1);
            return shows(main, "Java开发工程师P2");
        });
    }

    @Test
    public void aSearchListsTheJobsWithTheKeyword() {
        Seed.publish("13910000031", "安卓开发K1", 3002, 5, 3, 5);
        Seed.publish("13910000032", "安卓测试K2", 3002, 5, 3, 5);
        signIn("13910000033", 1, "求职十六");
        Activity main = AppRunner.start();
        Seed.click(main, R.id.iv_search);
        Activity search = Seed.next();
        ((EditText) search.findViewById(R.id.keywords)).setText("安卓开发");
        Seed.click(search, R.id.tv_search);
        Activity results = Seed.next();
        assertEquals(SearchJobListActivity.class, results.getClass());
        waitFor(() -> shows(results, "安卓开发K1"));
        assertFalse(shows(results, "安卓测试K2"));
    }

    @Test
    public void pickingACityListsTheJobsThere() {
        Seed.publish("13910010101", "Java开发工程师G1", 3001, 5, 3, 5);
        Seed.publish("13910010102", "Java开发工程师G2", 3002, 5, 3, 5);
        signIn("13910010103", 1, "求职二十");
        Activity main = AppRunner.start();
        waitFor(() -> shows(main, "Java开发工程师G2"));
        Seed.click(main, R.id.tv_cityname);
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity city = AppRunner.open(pick);
        Ui.tapRow(city, R.id.lv_city, "广东");
        Ui.tapRow(city, R.id.lv_city, "广州");
        assertTrue(city.isFinishing());
        shadowOf(main).receiveResult(pick, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        waitFor(() -> shows(main, "Java开发工程师G1"));
        assertFalse(shows(main, "Java开发工程师G2"));
        assertTrue(shows(main, "广州"));
    }

    @Test
    public void switchingTheIntentionInTheTitleListsItsJobsAndIsRemembered() {
        Seed.publish("13910010111", "测试工程师I1", 3001, 5, 3, 5);
        Seed.publish("13910010112", "Java开发工程师I2", 3002, 5, 3, 5);
        String key = Seed.seeker("13910010113", "求职二十一", false);
        Map<String, Object> w = new HashMap<String, Object>();
        w.put("City", "广州");
        w.put("Industry", "互联网");
        w.put("IndustryId", 101);
        w.put("Position", "测试工程师");
        w.put("ExpectedSalary", "8000-10000");
        Seed.post(API.UpdateWorkIntention, key, "jobIntentions", Collections.singletonList(w));
        Activity main = AppRunner.start();
        waitFor(() -> shows(main, "Java开发工程师I2"));
        Seed.click(main, R.id.tv_hopeworkname);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView intentions = (ListView) pop.getContentView().findViewById(R.id.list_hopework);
        assertEquals(2, intentions.getAdapter().getCount());
        for (int i = 0; i < intentions.getAdapter().getCount(); i++) {
            View row = intentions.getAdapter().getView(i, null, intentions);
            if ("测试工程师".equals(((TextView) row.findViewById(R.id.tv_content)).getText().toString())) {
                intentions.performItemClick(row, i, i);
            }
        }
        assertFalse(pop.isShowing());
        waitFor(() -> shows(main, "测试工程师I1"));
        assertFalse(shows(main, "Java开发工程师I2"));
        assertTrue(shows(main, "广州"));
        assertEquals("测试工程师", PreferencesUtils.getString(main, "person_hopework"));
    }

    @Test
    public void pickingACityAfterTheResumeFailedToLoadShowsTheCity() throws Exception {
        signIn("13910010121", 1, "求职二十二");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity launcher = AppRunner.open(launch);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // the service goes down as the home tab asks for the resume
        ServerSocket socket = new ServerSocket(0);
        socket.close();
        System.setProperty("yp.service.url", "http://127.0.0.1:" + socket.getLocalPort() + "/YHService.svc/");
        Activity main;
        try {
            main = AppRunner.follow(launcher);
        } finally {
            System.setProperty("yp.service.url", service.baseUrl());
        }
        Seed.click(main, R.id.tv_cityname);
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity city = AppRunner.open(pick);
        Ui.tapRow(city, R.id.lv_city, "广东");
        Ui.tapRow(city, R.id.lv_city, "广州");
        shadowOf(main).receiveResult(pick, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        assertTrue(shows(main, "广州"));
    }
}
