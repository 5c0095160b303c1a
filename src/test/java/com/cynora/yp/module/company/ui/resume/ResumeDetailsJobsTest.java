package com.cynora.yp.module.company.ui.resume;

import android.app.Activity;
import android.content.Intent;

import com.cynora.yp.AppRunner;
import com.cynora.yp.R;
import com.cynora.yp.ServiceTest;
import com.cynora.yp.module.company.CompanyFlows;
import com.cynora.yp.module.company.ui.account.TaocanActivity;
import com.cynora.yp.module.widget.CommonDialogActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class ResumeDetailsJobsTest extends ServiceTest {

    /** A job seeker's resume as the company (signed in last, with one job) opens it from the talents list. */
    private Activity openResume(String seeker, String company) {
        signIn(seeker, 1, "韩梅梅");
        signIn(company, 2, "示例科技");
        AppRunner.start();
        CompanyFlows.publishJob("Java工程师");
        long personId = ((Number) service.user(seeker).get("UserId")).longValue();
        Activity activity = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), ResumeDetailsActivity.class)
                .putExtra("personId", personId));
        waitFor(() -> AppRunner.texts(activity).contains("下载简历"));
        return activity;
    }

    @Test
    public void downloadingAsksToConfirmThePriceThenShowsTheContact() {
        Activity activity = openResume("13911000101", "13911000102");
        service.creditPoints("13911000102", 100);
        CompanyFlows.started(Void.class); // screens opened before the tap
        activity.findViewById(R.id.layout_left).performClick();
        Intent[] asked = new Intent[1];
        waitFor(() -> (asked[0] = CompanyFlows.started(CommonDialogActivity.class)) != null);
        Activity dialog = AppRunner.open(asked[0]);
        assertTrue(AppRunner.texts(dialog).get(0).contains("积分"));
        dialog.findViewById(R.id.tv_right).performClick();
        waitFor(() -> AppRunner.texts(activity).contains("拨打电话"));
        assertEquals("下载成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRunner.texts(activity).contains("13911000101"));
    }

    @Test
    public void downloadingWithoutPointsSendsToThePackages() {
        Activity activity = openResume("13911000103", "13911000104");
        activity.findViewById(R.id.layout_left).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("请购买套餐"));
        assertNotNull(CompanyFlows.started(TaocanActivity.class));
        assertTrue(AppRunner.texts(activity).contains("下载简历"));
    }
}
