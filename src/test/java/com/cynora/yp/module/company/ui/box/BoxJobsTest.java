package com.cynora.yp.module.company.ui.box;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.cynora.yp.AppRunner;
import com.cynora.yp.R;
import com.cynora.yp.ServiceTest;
import com.cynora.yp.module.common.code.ScanCodeActivity;
import com.cynora.yp.module.company.job.control.JobControlActivity;
import com.cynora.yp.module.im.ChatJobsTest;
import com.cynora.yp.module.user.Ui;
import com.cynora.yp.module.zxing.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class BoxJobsTest extends ServiceTest {

    /** Opens the scan screen, lets CaptureActivity hand back the decoded text, and gives the screen the scan leads to. */
    static Activity scan(String content) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity scan = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), ScanCodeActivity.class));
        Intent capture = Ui.started(scan);
        assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
        shadowOf(scan).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra(CaptureActivity.DECODED_CONTENT_KEY, content));
        waitFor(scan::isFinishing);
        Intent next = shadowOf(scan).getNextStartedActivity();
        return next == null ? null : AppRunner.open(next);
    }

    @Test
    public void aScannedBoxIsNamedAndAnActionCodeOpensItsScreen() {
        signIn("13913020201", 2, "盒子科技");
        AppRunner.start();
        Activity edit = scan("http://scan.example/Default/ScanBox?key=BOX-A");
        assertEquals(EditBoxInfoActivity.class, edit.getClass());
        assertEquals("BOX-A", edit.getIntent().getStringExtra("boxKey"));
        Ui.input(edit, R.id.layout_name, "前台盒子");
        Ui.click(edit, R.id.btn_save);
        waitFor(edit::isFinishing);
        assertEquals("前台盒子", service.box("BOX-A").get("BoxName"));

        Activity again = scan("http://scan.example/Default/ScanBox?key=BOX-A");
        assertEquals("前台盒子", again.getIntent().getStringExtra("boxName"));

        Activity jobs = scan("http://scan.example?action=4&id=88");
        assertEquals(JobControlActivity.class, jobs.getClass());
        assertEquals(1, jobs.getIntent().getIntExtra("type", 0));
        assertEquals("88", jobs.getIntent().getStringExtra("boxID"));
        assertEquals(CreateRoomActivity.class, scan("http://scan.example?action=1&id=88").getClass());
    }

    @Test
    public void aBoxNamedByOneCompanyIsNotAnothers() {
        signIn("13913020211", 2, "甲盒子");
        AppRunner.start();
        Activity edit = scan("http://scan.example/Default/ScanBox?key=BOX-B");
        Ui.input(edit, R.id.layout_name, "甲的盒子");
        Ui.click(edit, R.id.btn_save);
        waitFor(edit::isFinishing);

        signIn("13913020212", 2, "乙盒子");
        AppRunner.start();
        Activity other = scan("http://scan.example/Default/ScanBox?key=BOX-B");
        assertEquals("该盒子已被其他企业绑定", ShadowToast.getTextOfLatestToast());
        assertEquals("", other.getIntent().getStringExtra("boxName"));
        Ui.click(other, R.id.btn_save);
        assertEquals("请输入盒子姓名", ShadowToast.getTextOfLatestToast());
        Ui.input(other, R.id.layout_name, "乙的盒子");
        Ui.click(other, R.id.btn_save);
        waitFor(() -> "该盒子已被其他企业绑定".equals(ShadowToast.getTextOfLatestToast()) && ShadowToast.shownToastCount() >= 3);
        assertEquals("甲的盒子", service.box("BOX-B").get("BoxName"));
        assertNull(service.box("BOX-C"));
    }
}
