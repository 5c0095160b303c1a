package com.cynora.yp.module.company.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cynora.common.GsonUtils;
import com.cynora.common.PreferencesUtils;
import com.cynora.yp.AppRunner;
import com.cynora.yp.R;
import com.cynora.yp.ServiceTest;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.UserInfo;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.module.company.CompanyFlows;
import com.cynora.yp.module.company.ui.resume.ResumeDetailsActivity;
import com.cynora.yp.module.controller.JobController;
import com.cynora.yp.module.personal.Seed;
import com.cynora.yp.network.api.API;
import com.cynora.yp.network.api.ResponseListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.cynora.yp.module.company.ui.CompanyInfoJobsTest.shown;
import static com.cynora.yp.module.user.Ui.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The employer's notices: the messages tab's new-notice count and CompanyNoticeActivity with its filter. */
public class CompanyNoticeJobsTest extends ServiceTest {

    /** A company publishes a job; one seeker opens it and another collects it; then the owner signs in again. */
    private static void seekersTouchTheJob(String owner, String viewer, String collector) {
        long job = Seed.publish(owner, "Java工程师", 3002, 4, 1, 1);
        String ownerInfo = PreferencesUtils.getString(RuntimeEnvironment.getApplication(), "UserInfo");
        Seed.seeker(viewer, "张看看", false);
        // the seeker's app, started after signing in, acts with the stored account
        YPApplication.getInstance().setUserInfo(GsonUtils.fromJson(
                PreferencesUtils.getString(RuntimeEnvironment.getApplication(), "UserInfo"), UserInfo.class));
        boolean[] done = {false};
        new JobController(Robolectric.setupActivity(Activity.class)).GetJobById(job, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                done[0] = result.isSuccess();
            }
        });
        waitFor(() -> done[0]);
        String key = Seed.seeker(collector, "李收藏", false);
        Seed.post(API.JobCollection, key, "jobID", job);
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "UserInfo", ownerInfo);
    }

    /** The texts of every row of the list, each bound as scrolling to it would. */
    private static String rows(Activity notices) {
        RecyclerView list = (RecyclerView) notices.findViewById(R.id.recyclerView);
        RecyclerView.Adapter adapter = list.getAdapter();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            texts(holder.itemView, out);
        }
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void theMessagesTabCountsNewNoticesAndOpensThemOnce() {
        seekersTouchTheJob("13911040001", "13911040002", "13911040003");
        Activity main = AppRunner.start();
        click(main, R.id.home_tab2);
        waitFor(() -> shown(main, R.id.tv_notinum).matches("\\d+条新通知"));
        click(main, R.id.layout_top);
        Activity notices = AppRunner.open(CompanyFlows.started(CompanyNoticeActivity.class));
        waitFor(() -> rows(notices).contains("感兴趣Java工程师"));
        assertTrue(rows(notices), rows(notices).contains("查看了Java工程师"));
        assertTrue(rows(notices).contains("刚刚加入"));
        // the count seen is kept: the tab shows nothing new until someone else acts
        Activity again = AppRunner.start();
        click(again, R.id.home_tab2);
        waitFor(() -> "暂无新通知".equals(shown(again, R.id.tv_notinum)));
    }

    @Test
    public void theFilterNarrowsTheNoticesAndARowOpensTheResume() {
        seekersTouchTheJob("13911040011", "13911040012", "13911040013");
        AppRunner.start();
        Activity notices = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), CompanyNoticeActivity.class));
        waitFor(() -> rows(notices).contains("感兴趣Java工程师"));
        notices.findViewById(R.id.tv_center_title).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = (ListView) menu.getContentView();
        items.performItemClick(null, 2, 0);
        waitFor(() -> !rows(notices).contains("感兴趣Java工程师"));
        assertEquals("查看过我的职位", ((TextView) notices.findViewById(R.id.tv_center_title)).getText().toString());
        assertTrue(rows(notices).contains("查看了Java工程师"));
        assertFalse(rows(notices).contains("刚刚加入"));
        RecyclerView list = (RecyclerView) notices.findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent resume = CompanyFlows.started(ResumeDetailsActivity.class);
        assertEquals(((Number) service.user("13911040012").get("UserId")).longValue(), resume.getLongExtra("personId", 0));
        Activity details = AppRunner.open(resume);
        waitFor(() -> AppRunner.texts(details).toString().contains("张看看"));
    }
}
