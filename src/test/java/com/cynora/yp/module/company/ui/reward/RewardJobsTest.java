package com.cynora.yp.module.company.ui.reward;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.cynora.common.GsonUtils;
import com.cynora.yp.AppRunner;
import com.cynora.yp.R;
import com.cynora.yp.ServiceTest;
import com.cynora.yp.bean.JobInfo;
import com.cynora.yp.bean.JobRewardInfo;
import com.cynora.yp.bean.UserInfo;
import com.cynora.yp.module.controller.JobController;
import com.cynora.yp.module.controller.ResumeController;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RewardJobsTest extends ServiceTest {

    /** Signs phone in and makes it the app's current user (as LaunchActivity would on start). */
    public static void as(String phone, int role, String name) {
        YPApplication.getInstance().setUserInfo(GsonUtils.fromJson(signIn(phone, role, name), UserInfo.class));
    }

    /** A listener that marks done when the controller hands anything back */
    static ResponseListener done(boolean[] done) {
        return new ResponseListener() {
            @Override
            public void onSucceed() {
                done[0] = true;
            }

            @Override
            public void onResponse(com.cynora.yp.bean.RequestResult result) {
                done[0] = true;
            }

            @Override
            public void onFinish() {
                done[0] = true;
            }
        };
    }

    static void await(boolean[] done) {
        waitFor(() -> done[0]);
        done[0] = false;
    }

    /** The owner publishes a job with a reward of money per hire; gives the job id. */
    public static long publishReward(String ownerPhone, String jobName, double money) {
        as(ownerPhone, 2, "悬赏科技" + ownerPhone.substring(9));
        JobInfo job = new JobInfo();
        job.setJobName(jobName);
        job.setJobTypeId(1);
        job.setSalaryTypeId(1);
        job.setJobNatureId(1);
        job.setCityId(1);
        job.setWorkExperienceTypeId(9);
        job.setEducationTypeId(9);
        job.setSexId(3);
        job.setAgeTypeId(11);
        job.setJobIntroduction("负责开发");
        JobRewardInfo reward = new JobRewardInfo();
        reward.setEmploymentMoney(money);
        reward.setHireNumMan(1);
        job.setRewardInfo(reward);
        boolean[] done = {false};
        new JobController(Robolectric.setupActivity(Activity.class)).PublishJob("", job, done(done));
        await(done);
        for (java.util.Map<String, Object> j : service.jobsOf(ownerPhone)) {
            if (jobName.equals(j.get("JobName"))) return ((Number) j.get("JobId")).longValue();
        }
        throw new AssertionError("job not stored");
    }

    /** The recommender's resume library gets the person by downloading the resume. */
    public static void download(String companyPhone, String personPhone) {
        as(companyPhone, 2, "猎头" + companyPhone.substring(9));
        service.creditPoints(companyPhone, 100);
        boolean[] done = {false};
        long resumeId = ((Number) service.person(personPhone).get("ExternalResumeId")).longValue();
        new ResumeController(Robolectric.setupActivity(Activity.class)).DownLoadRecommendedResume(resumeId, 0, done(done));
        await(done);
    }

    /** The signed-in recommender recommends the person to the job (as SendResumeActivity does); gives the recommendation id. */
    public static long recommend(long jobId, String personPhone) {
        com.cynora.yp.bean.PersonInfo p = new com.cynora.yp.bean.PersonInfo();
        p.setUserId(((Number) service.person(personPhone).get("UserId")).longValue());
        boolean[] done = {false};
        new ResumeController(Robolectric.setupActivity(Activity.class)).ReCommendedResumeIds(jobId, java.util.Collections.singletonList(p), done(done));
        await(done);
        return service.recommendationId(personPhone, jobId);
    }

    static long teamTalkId(String phone) {
        return Long.parseLong(String.valueOf(service.user(phone).get("TeamTalkId")));
    }

    public static boolean shows(Activity activity, String text) {
        for (String t : AppRunner.texts(activity)) if (t.contains(text)) return true;
        return false;
    }

    /** Taps the list row (the RecyclerView's child) that shows text. */
    public static void clickRow(Activity activity, String text) {
        View row = rowOf(activity.getWindow().getDecorView(), text);
        if (row == null) throw new AssertionError("no row shows " + text);
        row.performClick();
    }

    private static View rowOf(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) v;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (contains(list.getChildAt(i), text)) return list.getChildAt(i);
            }
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View r = rowOf(g.getChildAt(i), text);
                if (r != null) return r;
            }
        }
        return null;
    }

    private static boolean contains(View v, String text) {
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (contains(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void theRewardsTabListsRewardJobsAndARecommendationReachesTheJob() {
        long jobId = publishReward("13913000001", "悬赏安卓工程师", 800);
        signIn("13913000003", 1, "李推荐");
        download("13913000002", "13913000003");

        Activity main = AppRunner.start();
        main.findViewById(R.id.home_tab4).performClick();
        waitFor(() -> shows(main, "悬赏安卓工程师"));

        clickRow(main, "悬赏安卓工程师");
        Activity detail = AppRunner.follow(main);
        assertEquals(RewardJobdetailActivity.class, detail.getClass());
        waitFor(() -> shows(detail, "悬赏安卓工程师"));

        detail.findViewById(R.id.layout_delivery).performClick();
        Activity send = AppRunner.follow(detail);
        assertEquals(SendResumeActivity.class, send.getClass());
        waitFor(() -> shows(send, "李推荐"));
        clickRow(send, "李推荐");
        send.findViewById(R.id.tv_recommend).performClick();
        waitFor(send::isFinishing);
        assertEquals(Integer.valueOf(0), service.recommendations("13913000003").get(jobId));
        // the job's screen opens the chat with its company once the recommendation is sent
        assertEquals(com.cynora.yp.module.im.ChatActivity.class, AppRunner.follow(send).getClass());
        // the reward row counts the resumes recommended to the job
        Activity again = AppRunner.start();
        again.findViewById(R.id.home_tab4).performClick();
        waitFor(() -> shows(again, "1份"));
    }

    @Test
    public void aRewardIsSetForANewJobAndSavedWithIt() {
        signIn("13913010001", 2, "悬赏科技a1");
        AppRunner.start();
        Activity form = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), com.cynora.yp.module.company.ui.job.PublishJobActivity.class));
        com.cynora.yp.module.company.CompanyFlows.pick(form, R.id.layout_position_name, 0, "悬赏测试经理");
        com.cynora.yp.module.company.CompanyFlows.pick(form, R.id.layout_position_type, 101, "Java开发");
        com.cynora.yp.module.company.CompanyFlows.pick(form, R.id.layout_salary_range, 4, "5K-8K");
        com.cynora.yp.module.company.CompanyFlows.pick(form, R.id.layout_work_city, 3002, "深圳");
        com.cynora.yp.module.company.CompanyFlows.pick(form, R.id.layout_responsibilities, 0, "负责测试");
        waitFor(() -> true);
        form.findViewById(R.id.layout_reward).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        Activity reward = AppRunner.open(asked.intent);
        assertTrue(shows(reward, "本次悬赏金额为500.0元"));
        reward.findViewById(R.id.tv_money_employ).performClick();
        Intent pickerIntent = shadowOf(reward).getNextStartedActivityForResult().intent;
        Activity picker = AppRunner.open(pickerIntent);
        com.cynora.yp.module.user.Ui.freshTaps();
        com.cynora.yp.module.user.Ui.tapRow(picker, R.id.list_select, "2000元");
        shadowOf(reward).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitFor(() -> true);
        com.cynora.yp.module.user.Ui.input(reward, R.id.layout_count, "3");
        assertTrue(shows(reward, "本次悬赏金额为6000.0元"));
        waitFor(() -> true);
        reward.findViewById(R.id.layout_time).performClick();
        Activity timer = AppRunner.open(com.cynora.yp.module.company.CompanyFlows.started(com.cynora.yp.module.widget.TimerSelectActivity.class));
        com.cynora.yp.module.widget.wheelview.WheelView year = (com.cynora.yp.module.widget.wheelview.WheelView) timer.findViewById(R.id.wheel_year);
        year.setCurrentItem(year.getCurrentItem() + 1);
        timer.findViewById(R.id.tv_timer_ok).performClick();
        String end = ((com.cynora.yp.module.widget.LineControllerView) reward.findViewById(R.id.layout_time)).getContent();
        waitFor(() -> true);
        reward.findViewById(R.id.btn_comfirm).performClick();
        shadowOf(form).receiveResult(asked.intent, shadowOf(reward).getResultCode(), shadowOf(reward).getResultIntent());
        waitFor(() -> true);
        form.findViewById(R.id.btn_save).performClick();
        waitFor(form::isFinishing);
        java.util.Map<String, Object> job = service.jobsOf("13913010001").get(0);
        assertEquals("悬赏测试经理", job.get("JobName"));
        java.util.Map<?, ?> saved = (java.util.Map<?, ?>) job.get("RewardInfo");
        assertEquals(2000.0, ((Number) saved.get("EmploymentMoney")).doubleValue(), 0.001);
        assertEquals(3, ((Number) saved.get("HireNumMan")).intValue());
        assertEquals(com.cynora.common.DateUtil.ConvertDateToJSONDate(end), saved.get("EndTime"));
    }

    @Test
    public void theCompanyInvitesARecommendedPersonTheRecommenderAcceptsAndTheHireIsPaidWithARedBag() {
        long jobId = publishReward("13913010011", "悬赏产品经理", 600);
        signIn("13913010013", 1, "赵候选");
        download("13913010012", "13913010013");
        long id = recommend(jobId, "13913010013");

        // the company opens the recommended resume (as the chat's resume message does) and invites to an interview
        as("13913010011", 2, "悬赏科技11");
        AppRunner.start();
        Activity details = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), RecommendResumeDetailsActivity.class)
                .putExtra("personId", ((Number) service.person("13913010013").get("UserId")).longValue()).putExtra("jobID", jobId));
        waitFor(() -> shows(details, "邀约面试"));
        details.findViewById(R.id.layout_left).performClick();
        Activity invite = AppRunner.open(com.cynora.yp.module.company.CompanyFlows.started(SendInterViewActivity.class));
        waitFor(() -> invite.findViewById(R.id.btn_interview).isShown());
        com.cynora.yp.module.user.Ui.input(invite, R.id.layout_address, "深圳南山科技园");
        invite.findViewById(R.id.btn_interview).performClick();
        waitFor(invite::isFinishing);
        assertEquals(Integer.valueOf(3), service.recommendations("13913010013").get(jobId));

        // the recommender picks the time and accepts (TalentsNewAdapter's "安排面试" opens the screen so)
        as("13913010012", 2, "猎头12");
        Activity accept = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), SendInterViewActivity.class)
                .putExtra("jobResumID", id).putExtra("teamTalkID", teamTalkId("13913010011")).putExtra("isHR", false));
        waitFor(() -> shows(accept, "接受面试安排"));
        accept.findViewById(R.id.layout_time).performClick();
        Activity timer = AppRunner.open(com.cynora.yp.module.company.CompanyFlows.started(com.cynora.yp.module.widget.TimerSelectActivity.class));
        com.cynora.yp.module.widget.wheelview.WheelView year = (com.cynora.yp.module.widget.wheelview.WheelView) timer.findViewById(R.id.wheel_year);
        year.setCurrentItem(year.getCurrentItem() + 1);
        timer.findViewById(R.id.tv_timer_ok).performClick();
        waitFor(() -> true);
        accept.findViewById(R.id.btn_interview).performClick();
        waitFor(accept::isFinishing);
        assertEquals(Integer.valueOf(9), service.recommendations("13913010013").get(jobId));

        // the company hires: with too little balance it is sent to pay, then the red bag goes through
        as("13913010011", 2, "悬赏科技11");
        Activity bag = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), SendRedbagActivity.class)
                .putExtra("money", "600").putExtra("teamtalkID", "" + teamTalkId("13913010013")).putExtra("jobResumeID", id));
        bag.findViewById(R.id.btn_send).performClick();
        waitFor(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(com.cynora.yp.module.company.CompanyFlows.started(com.cynora.yp.module.company.ui.account.PaywayActivity.class) != null);
        service.creditBalance("13913010011", 600);
        waitFor(() -> true);
        bag.findViewById(R.id.btn_send).performClick();
        waitFor(bag::isFinishing);
        assertEquals(Integer.valueOf(4), service.recommendations("13913010013").get(jobId));
        assertEquals(600.0, service.balance("13913010012"), 0.001);
    }

    @Test
    public void theRedBagAmountTakesOnlyAMoneyValue() {
        Activity bag = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), SendRedbagActivity.class)
                .putExtra("teamtalkID", "1"));
        EditText money = bag.findViewById(R.id.tv_money);
        money.getText().replace(0, 0, "1.2.3");
        assertEquals("", money.getText().toString());
        money.setText("12");
        // the user selects the amount and types over it
        money.getText().replace(0, 2, "5");
        assertEquals("5", money.getText().toString());
    }
}
