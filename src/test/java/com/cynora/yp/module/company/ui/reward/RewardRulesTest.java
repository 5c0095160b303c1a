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
        // a count picked after the refusal multiplies the kept amount
        shadowOf(android.os.Looper.getMainLooper()).idle();
        screen.findViewById(com.cynora.yp.R.id.layout_count).performClick();
        shadowOf(screen).receiveResult(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 200, new Intent().putExtra("Value", "1"));
        assertTrue(RewardJobsTest.shows(screen, "本次悬赏金额为200.0元"));

        shadowOf(android.os.Looper.getMainLooper()).idle();
        screen.findViewById(com.cynora.yp.R.id.tv_money_employ).performClick();
        shadowOf(screen).receiveResult(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 200, new Intent().putExtra("Id", 300).putExtra("Value", "300元"));
        assertTrue(RewardJobsTest.shows(screen, "本次悬赏金额为300.0元"));
        // lets ButterKnife's click debounce (static) re-enable before the next test
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A recommendation the company viewed and invited to an interview (status 3); gives its id. */
    private long invited(String owner, String recommender, String person, long jobId) {
        RewardJobsTest.download(recommender, person);
        long id = RewardJobsTest.recommend(jobId, person);
        RewardJobsTest.as(owner, 2, "悬赏科技" + owner.substring(9));
        boolean[] done = {false};
        ResumeController resumes = new ResumeController(Robolectric.setupActivity(Activity.class));
        long pid = ((Number) service.person(person).get("UserId")).longValue();
        resumes.GetResumeByPersonID(String.valueOf(pid), new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                done[0] = true;
            }
        });
        RewardJobsTest.await(done);
        com.cynora.yp.bean.AppointmentInfo a = new com.cynora.yp.bean.AppointmentInfo();
        a.setId(pid);
        a.setJobId(jobId);
        a.setHRName("王经理");
        a.setContact_phone(owner);
        a.setAddress("深圳南山");
        resumes.InviteInterview(a, RewardJobsTest.done(done));
        RewardJobsTest.await(done);
        assertEquals(Integer.valueOf(3), service.recommendations(person).get(jobId));
        return id;
    }

    @Test
    public void theRecommenderRefusesAnInterviewWithAReasonAndAppealsThroughTheListButtons() {
        long jobId = RewardJobsTest.publishReward("13913010031", "悬赏前端工程师", 400);
        signIn("13913010033", 1, "孙候选");
        signIn("13913010034", 1, "周候选");
        long refused = invited("13913010031", "13913010032", "13913010033", jobId);
        long appealed = invited("13913010031", "13913010032", "13913010034", jobId);

        // refusing an arranged interview asks for a reason in AnswerActivity
        RewardJobsTest.as("13913010032", 2, "猎头32");
        Activity screen = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), SendInterViewActivity.class)
                .putExtra("jobResumID", refused).putExtra("teamTalkID", RewardJobsTest.teamTalkId("13913010031")).putExtra("isHR", false));
        waitFor(() -> screen.findViewById(com.cynora.yp.R.id.btn_refuse).isShown());
        screen.findViewById(com.cynora.yp.R.id.btn_refuse).performClick();
        Intent ask = com.cynora.yp.module.company.CompanyFlows.started(com.cynora.yp.module.im.AnswerActivity.class);
        Activity answer = AppRunner.open(ask);
        com.cynora.yp.module.user.Ui.tapRow(answer, com.cynora.yp.R.id.list_select, "1，联系不上人才");
        shadowOf(screen).receiveResult(ask, shadowOf(answer).getResultCode(), shadowOf(answer).getResultIntent());
        waitFor(screen::isFinishing);
        assertEquals(Integer.valueOf(6), service.recommendations("13913010033").get(jobId));
        // a refused interview can't be accepted any more
        assertEquals("当前状态不能进行此操作", changeStatus(refused, 9));

        // the other person's interview was accepted; the recommender appeals from the list row ("申诉")
        assertEquals("操作成功", changeStatus(appealed, 9));
        Activity host = Robolectric.setupActivity(Activity.class);
        com.cynora.yp.bean.PersonInfo row = new com.cynora.yp.bean.PersonInfo();
        row.setName("周候选");
        row.setJobResumeID(appealed);
        row.setHopeIndustryId(9);
        row.setRecommendTeamtalkID(RewardJobsTest.teamTalkId("13913010032"));
        android.support.v7.widget.RecyclerView list = new android.support.v7.widget.RecyclerView(host);
        list.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(host));
        list.setAdapter(new com.cynora.yp.module.company.talents.TalentsNewAdapter(host, new java.util.ArrayList<>(Collections.singletonList(row))));
        host.setContentView(list);
        waitFor(() -> RewardJobsTest.shows(host, "申诉"));
        list.getChildAt(0).findViewById(com.cynora.yp.R.id.tv_2).performClick();
        Activity dialog = AppRunner.open(com.cynora.yp.module.company.CompanyFlows.started(com.cynora.yp.module.widget.CommonDialogActivity.class));
        waitFor(() -> true);
        dialog.findViewById(com.cynora.yp.R.id.tv_right).performClick();
        waitFor(() -> "申诉已经受理，我们会尽快处理。".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Integer.valueOf(8), service.recommendations("13913010034").get(jobId));
        waitFor(() -> RewardJobsTest.shows(host, "投诉处理中"));
    }
}
