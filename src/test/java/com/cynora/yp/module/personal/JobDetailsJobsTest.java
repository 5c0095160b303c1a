package com.cynora.yp.module.personal;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.cynora.yp.AppRunner;
import com.cynora.yp.R;
import com.cynora.yp.ServiceTest;
import com.cynora.yp.module.personal.ui.job.CollectJobActivity;
import com.cynora.yp.module.personal.ui.resume.WorkExperienceActivity;
import com.cynora.yp.module.widget.CommonDialogActivity;

import com.cynora.yp.module.im.ChatJobsTest;
import com.cynora.yp.module.im.ChatActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;

import static com.cynora.yp.module.personal.Seed.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class JobDetailsJobsTest extends ServiceTest {

    private static Activity openJob(String jobName) {
        Activity main = AppRunner.start();
        waitFor(() -> shows(main, jobName));
        Activity details = Seed.tapRow(main, jobName);
        waitFor(() -> shows(details, "负责" + jobName));
        return details;
    }

    private static void menu(int position) {
        ListView list = (ListView) org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        list.performItemClick(list.getChildAt(position), position, position);
    }

    @Test
    public void applyingWithACompleteResumeSendsIt() {
        Seed.publish("13910000101", "Java开发工程师D1", 3002, 5, 3, 5);
        Seed.seeker("13910000102", "求职三", true);
        Activity details = openJob("Java开发工程师D1");
        // check-in belongs to interview-room jobs only
        assertFalse(shows(details, "签到"));
        Seed.click(details, R.id.layout_delivery);
        waitFor(() -> shows(details, "等待回复"));
        assertEquals("投递成功", ShadowToast.getTextOfLatestToast());
        assertFalse(details.findViewById(R.id.layout_delivery).isEnabled());
    }

    @Test
    public void applyingWithoutWorkExperienceLeadsToIt() {
        Seed.publish("13910000111", "Java开发工程师D2", 3002, 5, 3, 5);
        Seed.seeker("13910000112", "求职四", false);
        Activity details = openJob("Java开发工程师D2");
        int calls = service.calls().size();
        Seed.click(details, R.id.layout_delivery);
        Activity dialog = Seed.next();
        assertEquals(CommonDialogActivity.class, dialog.getClass());
        assertTrue(shows(dialog, "请完善至少一个工作经历"));
        Seed.click(dialog, R.id.tv_right);
        Intent work = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WorkExperienceActivity.class.getName(), work.getComponent().getClassName());
        assertEquals(1, work.getIntExtra("flag", 0));
        assertFalse(service.calls().subList(calls, service.calls().size()).contains("DeliverResume"));
    }

    @Test
    public void collectingShowsTheJobInTheCollectedListAndUncollectingTakesItOut() {
        Seed.publish("13910000121", "Java开发工程师D3", 3002, 5, 3, 5);
        Seed.seeker("13910000122", "求职五", true);
        Activity details = openJob("Java开发工程师D3");
        Seed.click(details, R.id.iv_righticon);
        menu(0);
        Activity collected = AppRunner.open(new Intent(details, CollectJobActivity.class));
        waitFor(() -> shows(collected, "Java开发工程师D3"));

        Seed.click(details, R.id.iv_righticon);
        menu(0);
        Activity confirm = Seed.next();
        assertTrue(shows(confirm, "是否取消收藏该职位？"));
        Seed.click(confirm, R.id.tv_right);
        waitFor(() -> !shows(collected, "Java开发工程师D3"));
    }

    @Test
    public void sharingAndReportingReachTheService() {
        long jobId = Seed.publish("13910000131", "Java开发工程师D4", 3002, 5, 3, 5);
        Seed.seeker("13910000132", "求职六", true);
        Activity details = openJob("Java开发工程师D4");
        Seed.click(details, R.id.iv_righticon);
        int calls = service.calls().size();
        menu(1);
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("分享成功"));
        assertEquals(java.util.Arrays.asList("JobShare", "GetRASContent"), service.calls().subList(calls, calls + 2));

        Seed.click(details, R.id.iv_righticon);
        menu(2);
        AlertDialog report = (AlertDialog) ShadowDialog.getLatestDialog();
        report.getListView().performItemClick(null, 0, 0);
        waitFor(() -> {
            for (java.util.Map<String, Object> r : service.reports()) {
                if ("job".equals(r.get("Type")) && String.valueOf(jobId).equals(r.get("Id"))) return true;
            }
            return false;
        });
    }

    @Test
    public void theChatButtonOpensAChatWithTheRecruiter() {
        long jobId = Seed.publish("13910010401", "Java开发工程师D5", 3002, 5, 3, 5);
        Seed.seeker("13910010402", "求职二十九", true);
        Activity details = openJob("Java开发工程师D5");
        Seed.click(details, R.id.layout_chat);
        Intent[] chat = new Intent[1];
        waitFor(() -> (chat[0] = org.robolectric.Shadows.shadowOf(details).getNextStartedActivity()) != null);
        assertEquals(ChatActivity.class.getName(), chat[0].getComponent().getClassName());
        assertEquals(ChatJobsTest.teamTalkId("13910010401"), chat[0].getStringExtra("teamTalkId"));
        assertEquals(jobId, chat[0].getLongExtra("jobId", 0));
        Activity room = AppRunner.open(chat[0]);
        assertTrue(AppRunner.texts(room).contains(chat[0].getStringExtra("chatName")));
    }
}
