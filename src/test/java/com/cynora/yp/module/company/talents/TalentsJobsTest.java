package com.cynora.yp.module.company.talents;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cynora.yp.AppRunner;
import com.cynora.yp.ServiceTest;
import com.cynora.yp.module.company.CompanyFlows;
import com.cynora.yp.module.company.ui.resume.ResumeDetailsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class TalentsJobsTest extends ServiceTest {

    @Test
    public void theTalentsTabListsJobSeekersAndOpensTheirResume() {
        signIn("13911000001", 1, "李雷");
        signIn("13911000002", 2, "示例科技");
        Activity main = AppRunner.start();
        waitFor(() -> AppRunner.texts(main).contains("李雷"));
        assertTrue(service.calls().contains("GetRecommendedResume"));

        View row = CompanyFlows.views(main, android.R.id.content).get(0);
        row = find(row, "李雷");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent opened = CompanyFlows.started(ResumeDetailsActivity.class);
        assertNotNull(opened);
        assertEquals(((Number) service.user("13911000001").get("UserId")).longValue(), opened.getLongExtra("personId", 0));
        Activity resume = AppRunner.open(opened);
        waitFor(() -> AppRunner.texts(resume).contains("下载简历"));
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
