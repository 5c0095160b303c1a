package com.cynora.yp.module.company.ui.resume;

import android.app.Activity;
import android.content.Intent;

import com.cynora.yp.AppRunner;
import com.cynora.yp.R;
import com.cynora.yp.ServiceTest;
import com.cynora.yp.module.company.CompanyFlows;
import com.cynora.yp.module.company.ui.account.TaocanActivity;
import com.cynora.yp.module.widget.CommonDialogActivity;

import android.widget.ListView;

import com.cynora.yp.bean.AppointmentInfo;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.company.talents.TalentsActivity;
import com.cynora.yp.module.company.ui.EditInterViewActivity;
import com.cynora.yp.module.company.ui.ReserveActivity;
import com.cynora.yp.module.common.SelectSimpleJobsActivity;
import com.cynora.yp.module.controller.AppointmentController;
import com.cynora.yp.module.widget.TimerSelectActivity;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.module.user.Ui;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.util.List;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;
import com.google.gson.reflect.TypeToken;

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
        Activity main = AppRunner.start();
        CompanyFlows.publishJob("Java工程师");
        waitFor(() -> "Java工程师".equals(Ui.text(main, R.id.tv_jobname)));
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

    private static void menu(int position) {
        ListView list = (ListView) org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        list.performItemClick(list.getChildAt(position), position, position);
        waitFor(() -> true);
    }

    @Test
    public void collectingListsTheResumeUntilUncollected() {
        Activity activity = openResume("13911010001", "13911010002");
        Activity collected = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), TalentsActivity.class).putExtra("type", 0));
        waitFor(() -> service.calls().contains("GetAllAttentedPerson"));
        assertTrue(!AppRunner.texts(collected).contains("韩梅梅"));
        Ui.click(activity, R.id.iv_righticon);
        menu(0);
        waitFor(() -> AppRunner.texts(collected).contains("韩梅梅"));

        CompanyFlows.started(Void.class);
        Ui.click(activity, R.id.iv_righticon);
        menu(0);
        Activity confirm = AppRunner.open(CompanyFlows.started(CommonDialogActivity.class));
        assertTrue(AppRunner.texts(confirm).contains("是否取消收藏该简历？"));
        Ui.click(confirm, R.id.tv_right);
        waitFor(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        int calls = service.calls().size();
        Activity again = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), TalentsActivity.class).putExtra("type", 0));
        waitFor(() -> service.calls().subList(calls, service.calls().size()).contains("GetAllAttentedPerson"));
        assertTrue(!AppRunner.texts(again).contains("韩梅梅"));
    }

    @Test
    public void sharingReportsTheShareThenShares() {
        Activity activity = openResume("13911010003", "13911010004");
        int calls = service.calls().size();
        Ui.click(activity, R.id.iv_righticon);
        menu(1);
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("分享成功"));
        assertEquals(java.util.Arrays.asList("ResumShare_1", "GetRASContent"), service.calls().subList(calls, calls + 2));
    }

    @Test
    public void anInterviewIsArrangedChangedAndConfirmed() {
        Activity activity = openResume("13911010005", "13911010006");
        service.creditPoints("13911010006", 100);
        CompanyFlows.started(Void.class);
        activity.findViewById(R.id.layout_left).performClick();
        Intent[] asked = new Intent[1];
        waitFor(() -> (asked[0] = CompanyFlows.started(CommonDialogActivity.class)) != null);
        AppRunner.open(asked[0]).findViewById(R.id.tv_right).performClick();
        waitFor(() -> AppRunner.texts(activity).contains("拨打电话"));

        // the screen the resume's interview button opens, with its extras
        long personId = ((Number) service.user("13911010005").get("UserId")).longValue();
        long[] tie = new long[1];
        new com.cynora.yp.module.controller.ResumeController(activity).GetResumeByPersonID("" + personId, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                tie[0] = new Gson().fromJson(result.getData(), com.cynora.yp.bean.Resume.class).getPersonInfo().getJobResumeID();
            }
        });
        waitFor(() -> tie[0] > 0);
        Activity edit = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), EditInterViewActivity.class)
                .putExtra("name", "韩梅梅").putExtra("id", tie[0]));
        waitFor(() -> service.calls().contains("GetJobSimpleInfos"));
        Ui.click(edit, R.id.layout_time);
        Activity timer = AppRunner.open(CompanyFlows.started(TimerSelectActivity.class));
        ((com.cynora.yp.module.widget.wheelview.WheelView) timer.findViewById(R.id.wheel_year)).setCurrentItem(1);
        Ui.click(timer, R.id.tv_timer_ok);
        Ui.click(edit, R.id.layout_job);
        Intent pick = Ui.started(edit);
        Activity jobs = AppRunner.open(pick);
        Ui.tapRow(jobs, R.id.listView, "Java工程师");
        Ui.returnResult(edit, pick, jobs);
        Ui.input(edit, R.id.layout_address, "科技园1号");
        Ui.click(edit, R.id.tv_save);
        waitFor(edit::isFinishing);

        Activity reserves = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), ReserveActivity.class));
        waitFor(() -> AppRunner.texts(reserves).contains("韩梅梅"));
        tapRow(reserves, "韩梅梅");
        Activity change = AppRunner.open(CompanyFlows.started(EditInterViewActivity.class));
        assertEquals("科技园1号", Ui.text(change, R.id.tv_address));
        assertEquals("现场面试", Ui.text(change, R.id.tv_way));
        Ui.click(change, R.id.tv_meun);
        Ui.input(change, R.id.layout_remark, "带上作品");
        Ui.click(change, R.id.tv_save);
        waitFor(change::isFinishing);

        logIn(activity, "13911010005");
        AppointmentInfo[] mine = new AppointmentInfo[1];
        new AppointmentController(activity).GetAppointmentListByIntervieweeId(1, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                JsonObject page = new Gson().fromJson(result.getData(), JsonObject.class);
                List<AppointmentInfo> list = new Gson().fromJson(page.get("Data"), new TypeToken<List<AppointmentInfo>>() {
                }.getType());
                mine[0] = list.get(0);
            }
        });
        waitFor(() -> mine[0] != null);
        assertEquals("带上作品", mine[0].getComment());
        Activity seen = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), EditInterViewActivity.class)
                .putExtra("appointmentInfo", mine[0]));
        assertEquals("带上作品", Ui.text(seen, R.id.tv_remark));
        Ui.click(seen, R.id.tv_begin);
        waitFor(() -> !seen.findViewById(R.id.tv_begin).isEnabled());
        assertEquals("已确认面试", ShadowToast.getTextOfLatestToast());
    }

    /** Taps the list row (a RecyclerView child) that shows the text. */
    static void tapRow(Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performClick();
        waitFor(() -> true);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Logs the account in again on this device, as LoginActivity does. */
    private static void logIn(Activity activity, String phone) {
        RequestResult[] r = new RequestResult[1];
        new com.cynora.yp.module.controller.AccountController(activity).Login(phone, "pw" + phone, new com.cynora.yp.network.api.SimpleResponseHandler() {
            @Override
            public void onSuccess(RequestResult result) {
                r[0] = result;
            }
        });
        waitFor(() -> r[0] != null);
        com.cynora.common.PreferencesUtils.putString(activity, "UserInfo", r[0].getData());
        com.cynora.yp.network.app.YPApplication.getInstance().setUserInfo(new Gson().fromJson(r[0].getData(), com.cynora.yp.bean.UserInfo.class));
    }
}
