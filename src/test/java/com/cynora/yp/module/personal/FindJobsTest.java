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

import org.junit.Test;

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
}
