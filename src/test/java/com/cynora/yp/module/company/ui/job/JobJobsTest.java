package com.cynora.yp.module.company.ui.job;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cynora.yp.AppRunner;
import com.cynora.yp.R;
import com.cynora.yp.ServiceTest;
import com.cynora.yp.module.company.CompanyFlows;
import com.cynora.yp.module.personal.ui.job.PersonalJobdetailsActivity;
import com.cynora.yp.module.user.Ui;
import com.cynora.yp.module.widget.CommonDialogActivity;
import com.cynora.yp.module.zxing.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class JobJobsTest extends ServiceTest {

    private static long jobId(String phone, String name) {
        for (Map<String, Object> job : service.jobsOf(phone)) {
            if (name.equals(job.get("JobName"))) return ((Number) job.get("JobId")).longValue();
        }
        throw new AssertionError("no job " + name);
    }

    /** The job's details as the employer opens them from the job list (the "jobInfo" extra holds the id). */
    private static Activity details(String phone, String name) {
        Activity details = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), JobdetailsActivity.class)
                .putExtra("jobInfo", jobId(phone, name)));
        waitFor(() -> AppRunner.texts(details).contains("负责后台开发"));
        return details;
    }

    /** The edit screen the details' edit button opens. */
    private static Activity edit(Activity details) {
        Ui.click(details, R.id.layout_edit);
        assertTrue(details.isFinishing());
        return AppRunner.open(CompanyFlows.started(PublishJobActivity.class));
    }

    /** What a job seeker (intention Java开发 in 深圳) sees on the home tab. */
    private static Activity seekerHome(String phone) {
        signIn(phone, 1, "求职者");
        CompanyFlows.started(Void.class); // the employer's screens opened so far are behind this start
        return AppRunner.start();
    }

    @Test
    public void editingAJobChangesWhatJobSeekersFind() {
        signIn("13911020101", 2, "示例科技");
        AppRunner.start();
        CompanyFlows.publishJob("测试工程师");
        Activity details = details("13911020101", "测试工程师");
        assertTrue(AppRunner.texts(details).contains("5K-8K元/月"));

        Activity edit = edit(details);
        Ui.click(edit, R.id.layout_position_name);
        assertEquals("很抱歉，职位名称不能修改", ShadowToast.getTextOfLatestToast());
        CompanyFlows.pick(edit, R.id.layout_salary_range, 5, "8K-12K");
        waitFor(() -> true);
        edit.findViewById(R.id.btn_save).performClick();
        waitFor(edit::isFinishing);
        assertEquals(5L, ((Number) service.jobsOf("13911020101").get(0).get("SalaryTypeId")).longValue());

        Activity home = seekerHome("13911020102");
        waitFor(() -> AppRunner.texts(home).contains("测试工程师"));
        assertTrue(AppRunner.texts(home).contains("8K-12K元/月"));
    }

    @Test
    public void deletingAJobTakesItOffTheJobSeekersList() {
        signIn("13911020111", 2, "示例科技");
        AppRunner.start();
        CompanyFlows.publishJob("测试工程师");
        CompanyFlows.publishJob("运维工程师");
        Activity edit = edit(details("13911020111", "运维工程师"));
        Ui.click(edit, R.id.btn_delete);
        Activity dialog = AppRunner.open(CompanyFlows.started(CommonDialogActivity.class));
        assertTrue(AppRunner.texts(dialog).contains("确定要删除【运维工程师】嘛？"));
        dialog.findViewById(R.id.tv_right).performClick();
        waitFor(edit::isFinishing);
        assertEquals(1, service.jobsOf("13911020111").size());

        Activity home = seekerHome("13911020112");
        waitFor(() -> AppRunner.texts(home).contains("测试工程师"));
        assertFalse(AppRunner.texts(home).contains("运维工程师"));
    }

    @Test
    public void theDetailsReopenAStoppedJobAndShareIt() {
        signIn("13911020121", 2, "示例科技");
        AppRunner.start();
        CompanyFlows.publishJob("测试工程师");
        Activity control = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), com.cynora.yp.module.company.job.control.JobControlActivity.class));
        waitFor(() -> AppRunner.texts(control).contains("测试工程师"));
        Ui.click(control, R.id.iv_check);
        Ui.click(control, R.id.tv_stop);
        waitFor(() -> AppRunner.texts(control).contains("已暂停"));

        Activity details = details("13911020121", "测试工程师");
        assertEquals(View.VISIBLE, details.findViewById(R.id.iv_close_static).getVisibility());
        Ui.click(details, R.id.layout_stoporstart);
        waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> details.findViewById(R.id.iv_close_static).getVisibility() == View.GONE);
        assertEquals(1L, ((Number) service.jobsOf("13911020121").get(0).get("JobStatus")).longValue());

        int calls = service.calls().size();
        Ui.click(details, R.id.iv_righticon);
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("分享成功"));
        assertTrue(service.calls().subList(calls, service.calls().size()).containsAll(java.util.Arrays.asList("JobShare", "GetRASContent")));
    }

    @Test
    public void theCompanyJobListShowsItsOpenJobsToJobSeekers() {
        String key = new com.google.gson.Gson().fromJson(signIn("13911020131", 2, "示例科技"), com.cynora.yp.bean.UserInfo.class).getUserKey();
        AppRunner.start();
        CompanyFlows.publishJob("测试工程师");
        CompanyFlows.publishJob("运维工程师");
        long companyId = ((Number) service.jobsOf("13911020131").get(0).get("CompanyId")).longValue();
        // stopped as the job list's stop does
        com.cynora.yp.module.personal.Seed.post(com.cynora.yp.network.api.API.StopJobInfo, key, "jobID", jobId("13911020131", "运维工程师"));

        seekerHome("13911020132");
        Activity list = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), CompanyJobListActivity.class)
                .putExtra("id", companyId + ""));
        waitFor(() -> AppRunner.texts(list).contains("测试工程师"));
        assertFalse(AppRunner.texts(list).contains("运维工程师"));

        View row = ((android.support.v7.widget.RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(0);
        row.performClick();
        Intent opened = CompanyFlows.started(PersonalJobdetailsActivity.class);
        assertEquals(jobId("13911020131", "测试工程师"), opened.getLongExtra("jobId", 0));
    }

    @Test
    public void publishingOnAComputerSendsTheScannedCode() {
        signIn("13911020141", 2, "示例科技");
        AppRunner.start();
        Activity publish = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), PublishJobActivity.class));
        Ui.click(publish, R.id.goto_pc_job);
        Intent started = CompanyFlows.started(ScanActivity.class);
        assertEquals(1, started.getIntExtra("type", 0));
        Activity scan = AppRunner.open(started);
        assertEquals("电脑发布职位，更方便快捷", Ui.text(scan, R.id.tv_title_hint));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Ui.click(scan, R.id.tv_scanning);
        Intent capture = shadowOf(scan).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
        shadowOf(scan).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra(CaptureActivity.DECODED_CONTENT_KEY, " "));
        waitFor(() -> "扫描失败，请重试！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(scan.isFinishing());

        Ui.click(scan, R.id.tv_scanning);
        capture = shadowOf(scan).getNextStartedActivity();
        shadowOf(scan).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra(CaptureActivity.DECODED_CONTENT_KEY, "guid-13911020141"));
        waitFor(scan::isFinishing);
        assertEquals("publishJob", service.scan("guid-13911020141").get("Action"));
        assertEquals("13911020141", service.scan("guid-13911020141").get("Phone"));
    }
}
