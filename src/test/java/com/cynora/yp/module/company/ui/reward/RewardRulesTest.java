package com.cynora.yp.module.company.ui.reward;

import android.app.Activity;
import android.content.Intent;

import com.cynora.yp.AppRunner;
import com.cynora.yp.ServiceTest;
import com.cynora.yp.bean.JobRewardInfo;
import com.cynora.yp.bean.PersonInfo;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.controller.ResumeController;
import com.cynora.yp.network.api.ResponseListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RewardRulesTest extends ServiceTest {

    /** Sends a status change as the adapters do; gives the toast the user reads. */
    private String changeStatus(long jobResumeId, int status) {
        boolean[] done = {false};
        new ResumeController(Robolectric.setupActivity(Activity.class)).JobResumeRecommendChangeStatus(jobResumeId, status, "2030-01-02 10:00",
                new ResponseListener() {
                    @Override
                    public void onFinish() {
                        done[0] = true;
                    }
                });
        waitFor(() -> done[0]);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aRecommendationMovesOnlyAlongItsFlowAndByTheRightSide() {
        long jobId = RewardJobsTest.publishReward("13913000011", "悬赏测试工程师", 500);
        signIn("13913000013", 1, "王候选");
        RewardJobsTest.download("13913000012", "13913000013");
        PersonInfo p = new PersonInfo();
        p.setUserId(((Number) service.person("13913000013").get("UserId")).longValue());
        boolean[] done = {false};
        new ResumeController(Robolectric.setupActivity(Activity.class)).ReCommendedResumeIds(jobId, Collections.singletonList(p), RewardJobsTest.done(done));
        RewardJobsTest.await(done);
        assertEquals(Integer.valueOf(0), service.recommendations("13913000013").get(jobId));
        long id = service.recommendationId("13913000013", jobId);

        // the recommender cannot accept before the company arranged an interview
        assertEquals("当前状态不能进行此操作", changeStatus(id, 9));
        RewardJobsTest.as("13913000011", 2, "悬赏科技11");
        // the company can't skip to hired-interview results, but can turn the resume down
        assertEquals("当前状态不能进行此操作", changeStatus(id, 10));
        assertEquals("操作成功", changeStatus(id, 5));
        assertEquals(Integer.valueOf(5), service.recommendations("13913000013").get(jobId));
        assertEquals("当前状态不能进行此操作", changeStatus(id, 5));
    }

    @Test
    public void aRewardLowerThanTheOldOneIsRefused() {
        signIn("13913000021", 2, "悬赏科技21");
        AppRunner.start();
        JobRewardInfo old = new JobRewardInfo();
        old.setJobID(7);
        old.setEmploymentMoney(200);
        old.setHireNumMan(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishRewardActivity.class);
        intent.putExtra("jobRewardInfo", old);
        intent.putExtra("oldRewardInfo", old);
        Activity screen = AppRunner.open(intent);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the start left behind
        }

        screen.findViewById(com.cynora.yp.R.id.tv_money_employ).performClick();
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(screen).receiveResult(picker, 200, new Intent().putExtra("Id", 100).putExtra("Value", "100元"));
        assertEquals("金额必须大于原始悬赏金额", ShadowToast.getTextOfLatestToast());
        assertTrue(RewardJobsTest.shows(screen, "本次悬赏金额为200.0元"));

        shadowOf(android.os.Looper.getMainLooper()).idle();
        screen.findViewById(com.cynora.yp.R.id.tv_money_employ).performClick();
        shadowOf(screen).receiveResult(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 200, new Intent().putExtra("Id", 300).putExtra("Value", "300元"));
        assertTrue(RewardJobsTest.shows(screen, "本次悬赏金额为300.0元"));
        // lets ButterKnife's click debounce (static) re-enable before the next test
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
