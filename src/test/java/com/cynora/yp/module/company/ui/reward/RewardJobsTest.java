package com.cynora.yp.module.company.ui.reward;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
    static void as(String phone, int role, String name) {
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
    static long publishReward(String ownerPhone, String jobName, double money) {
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
    static void download(String companyPhone, String personPhone) {
        as(companyPhone, 2, "猎头" + companyPhone.substring(9));
        service.creditPoints(companyPhone, 100);
        boolean[] done = {false};
        long resumeId = ((Number) service.person(personPhone).get("ExternalResumeId")).longValue();
        new ResumeController(Robolectric.setupActivity(Activity.class)).DownLoadRecommendedResume(resumeId, 0, done(done));
        await(done);
    }

    static boolean shows(Activity activity, String text) {
        for (String t : AppRunner.texts(activity)) if (t.contains(text)) return true;
        return false;
    }

    /** Taps the list row (the RecyclerView's child) that shows text. */
    static void clickRow(Activity activity, String text) {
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
    }
}
