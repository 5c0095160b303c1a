package com.cynora.yp.module.company.meet;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.cynora.yp.AppRunner;
import com.cynora.yp.R;
import com.cynora.yp.ServiceTest;
import com.cynora.yp.bean.JobInfo;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.UserInfo;
import com.cynora.yp.module.company.CompanyFlows;
import com.cynora.yp.module.company.job.control.JobControlActivity;
import com.cynora.yp.module.company.meet.home.MeetHomeActivity;
import com.cynora.yp.module.im.ChatJobsTest;
import com.cynora.yp.module.video.CallActivity;
import com.cynora.yp.module.widget.CommonDialogActivity;
import com.cynora.yp.network.api.API;
import com.cynora.yp.network.api.HttpRequest;
import com.cynora.yp.network.api.ResponseListener;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** On a phone-sized screen: the room's buttons stack under its header and leave the list no room on Robolectric's default screen. */
@Config(qualifiers = "w411dp-h891dp")
public class QuickInterviewJobsTest extends ServiceTest {

    /** A job seeker with a complete resume who hopes to work in Shenzhen; gives the user key. */
    public static String seeker(String phone, String name) {
        String key = new Gson().fromJson(signIn(phone, 1, name), UserInfo.class).getUserKey();
        Map<String, Object> work = new HashMap<>();
        work.put("CompanyName", "前公司");
        work.put("PositionName", "开发");
        work.put("StartWorkTime", "/Date(1420041600000+0800)/");
        work.put("EndWorkTime", "/Date(1483200000000+0800)/");
        post(API.UpdateWorkExperience, key, "workExperiences", Collections.singletonList(work));
        Map<String, Object> edu = new HashMap<>();
        edu.put("SchoolName", "某大学");
        edu.put("StartTime", "/Date(1283270400000+0800)/");
        edu.put("EndTime", "/Date(1404144000000+0800)/");
        post(API.UpdateEducationExperience, key, "educationExperiences", Collections.singletonList(edu));
        post(API.UpdatePersonInfo, key, "info", Collections.singletonMap("Introduction", "踏实肯干"));
        return key;
    }

    public static RequestResult post(API api, String key, Object... kv) {
        Map<String, Object> map = new HashMap<>();
        map.put("userkey", key);
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        RequestResult[] result = new RequestResult[1];
        HttpRequest.getInstance().post(api, map, new ResponseListener() {
            @Override
            public void onResponse(RequestResult r) {
                result[0] = r;
            }
        });
        waitFor(() -> result[0] != null);
        return result[0];
    }

    private static void tap(View view) {
        waitFor(() -> true);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm() {
        Activity dialog = ChatJobsTest.next(CommonDialogActivity.class);
        dialog.findViewById(R.id.tv_right).performClick();
    }

    /** Opens the interview room on the company's jobs as the box code's action 4 does: JobControlActivity type 1. */
    static void openRoom(String boxId) {
        Activity pick = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), JobControlActivity.class)
                .putExtra("type", 1).putExtra("boxID", boxId));
        waitFor(() -> CompanyFlows.views(pick, R.id.iv_check).size() > 0);
        for (View check : CompanyFlows.views(pick, R.id.iv_check)) tap(check);
        tap(pick.findViewById(R.id.tv_refresh));
        waitFor(pick::isFinishing);
    }

    private static boolean shows(Activity activity, String text) {
        return AppRunner.texts(activity).contains(text);
    }

    private static int status(String employerKey, String jobId, String name, int iStatus) {
        RequestResult r = post(API.CandidateForInterview, employerKey, "Ids", jobId + ",", "iStatus", iStatus);
        return r.getData().contains(name) ? 1 : 0;
    }

    @Test
    public void aRoomCallsPassesSkipsWaitsAndEnds() {
        String a = seeker("13913020011", "张三"), b = seeker("13913020012", "李四");
        seeker("13913020013", "王五");
        String employer = "13913020001";
        String key = new Gson().fromJson(signIn(employer, 2, "速聘科技"), UserInfo.class).getUserKey();
        Activity main = ChatJobsTest.openMain(employer);
        CompanyFlows.publishJob("Java工程师");
        openRoom("box1");
        long jobId = ((Number) service.jobsOf(employer).get(0).get("JobId")).longValue();
        assertTrue(post(API.DeliverResume, a, "jobId", jobId).isSuccess());
        assertTrue(post(API.DeliverResume, b, "jobId", jobId).isSuccess());

        tap(main.findViewById(R.id.iv_meet));
        Activity room = ChatJobsTest.next(MeetHomeActivity.class);
        waitFor(() -> shows(room, "张三") && shows(room, "李四"));
        assertEquals("立即面试", ((android.widget.TextView) room.findViewById(R.id.tv_interview)).getText().toString());

        tap(room.findViewById(R.id.tv_interview));
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        Intent call = ChatJobsTest.next(CallActivity.class).getIntent();
        assertEquals(ChatJobsTest.teamTalkId("13913020011"), call.getStringArrayListExtra("CallNumbers").get(0));
        waitFor(() -> "面试合格".equals(((android.widget.TextView) room.findViewById(R.id.tv_interview)).getText().toString()));
        tap(room.findViewById(R.id.tv_repeatcall));
        assertEquals(ChatJobsTest.teamTalkId("13913020011"),
                ChatJobsTest.next(CallActivity.class).getIntent().getStringArrayListExtra("CallNumbers").get(0));

        tap(room.findViewById(R.id.tv_interview));
        waitFor(() -> !shows(room, "张三") && shows(room, "李四"));
        assertEquals(1, status(key, "" + jobId, "张三", 2));

        tap(room.findViewById(R.id.tv_jump));
        confirm();
        // nobody left: the waiting view shows the job seekers the room calls (王五 hopes to work in Shenzhen)
        waitFor(() -> room.findViewById(R.id.centerImage) != null && room.findViewById(R.id.centerImage).isShown());
        assertFalse(room.findViewById(R.id.tv_interview).isShown());
        assertEquals(0, status(key, "" + jobId, "李四", 1));
        waitFor(() -> ((ViewGroup) room.findViewById(R.id.layout_content)).getChildCount() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1, ((ViewGroup) room.findViewById(R.id.layout_content)).getChildCount());

        tap(room.findViewById(R.id.tv_end));
        confirm();
        waitFor(room::isFinishing);
        assertEquals("面试间已关闭", ShadowToast.getTextOfLatestToast());
        assertFalse((Boolean) service.jobsOf(employer).get(0).get("IsInterViewRoom"));
    }
}
