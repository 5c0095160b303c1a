package com.cynora.yp.module.company.ui.hrhelp;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.cynora.yp.AppRunner;
import com.cynora.yp.R;
import com.cynora.yp.ServiceTest;
import com.cynora.yp.module.common.SearchActivity;
import com.cynora.yp.module.company.CompanyFlows;
import com.cynora.yp.module.company.ui.reward.RewardJobsTest;
import com.cynora.yp.module.widget.TimerSelectActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AdviserJobsTest extends ServiceTest {

    /** The signed-in company owner joins as an adviser through EditHrHelpActivity (as the "我" tab's help row opens it). */
    static void join(String introduction) {
        Activity form = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), EditHrHelpActivity.class));
        waitFor(() -> loaded(form));
        CompanyFlows.pick(form, R.id.layout_gender, 1, "男");
        CompanyFlows.pick(form, R.id.layout_work_city, 3002, "深圳");
        CompanyFlows.pick(form, R.id.tv_industry, 11, "互联网");
        waitFor(() -> true);
        form.findViewById(R.id.layout_workyear).performClick();
        Activity timer = AppRunner.open(CompanyFlows.started(TimerSelectActivity.class));
        com.cynora.yp.module.widget.wheelview.WheelView year = (com.cynora.yp.module.widget.wheelview.WheelView) timer.findViewById(R.id.wheel_year);
        year.setCurrentItem(year.getCurrentItem() - 5);
        timer.findViewById(R.id.tv_timer_ok).performClick();
        ((EditText) form.findViewById(R.id.et_introduction)).setText(introduction);
        waitFor(() -> true);
        form.findViewById(R.id.tv_join).performClick();
        waitFor(form::isFinishing);
        CompanyFlows.started(Void.class); // the pickers the form opened are answered and gone
    }

    /** The form takes picks once GetJJRInfo has answered (its profile object is then set). */
    private static boolean loaded(Activity form) {
        try {
            java.lang.reflect.Field f = EditHrHelpActivity.class.getDeclaredField("jjrInfo");
            f.setAccessible(true);
            return f.get(form) != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void anOwnerJoinsAsAdviserAndSeesHisProfile() {
        signIn("13913020001", 2, "顾问科技01");
        AppRunner.start();
        join("十年招聘经验，擅长技术岗位");
        assertEquals(Boolean.TRUE, service.company("13913020001").get("IsOpenHelp"));

        long me = ((Number) service.user("13913020001").get("UserId")).longValue();
        Activity detail = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), HRDetailActivity.class).putExtra("userID", me));
        waitFor(() -> RewardJobsTest.shows(detail, "十年招聘经验，擅长技术岗位"));
        assertTrue(RewardJobsTest.shows(detail, "深圳"));
        assertTrue(RewardJobsTest.shows(detail, "互联网"));
        assertTrue(detail.findViewById(R.id.tv_edit).isShown());
        assertFalse(detail.findViewById(R.id.layout_call).isShown());
        assertFalse(AppRunner.texts(detail).toString().contains("null"));
    }

    @Test
    public void aCompanyFindsAnAdviserAndSeesTheRewardJobsHeServes() {
        long jobId = RewardJobsTest.publishReward("13913020011", "悬赏运维工程师", 700);
        signIn("13913020013", 1, "钱候选");
        RewardJobsTest.download("13913020012", "13913020013");
        RewardJobsTest.recommend(jobId, "13913020013");
        AppRunner.start();
        join("专注运维与测试招聘");

        RewardJobsTest.as("13913020011", 2, "悬赏科技11");
        Activity search = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("hopeCity", "").putExtra("type", 5));
        ((EditText) search.findViewById(R.id.keywords)).setText("运维");
        search.findViewById(R.id.tv_search).performClick();
        waitFor(() -> RewardJobsTest.shows(search, "联系人0012"));
        RewardJobsTest.clickRow(search, "联系人0012");
        Activity detail = AppRunner.open(CompanyFlows.started(HRDetailActivity.class));
        waitFor(() -> RewardJobsTest.shows(detail, "悬赏运维工程师"));
        assertTrue(RewardJobsTest.shows(detail, "已服务1人，推荐了1人"));
        assertTrue(detail.findViewById(R.id.layout_bottom).isShown());
    }

    /** The "我" tab of a freshly started app (company side). */
    private static Activity meTab() {
        Activity main = AppRunner.start();
        main.findViewById(R.id.home_tab3).performClick();
        // the switch acts once the statistics (with the helper state) have come
        waitFor(() -> RewardJobsTest.shows(main, "%"));
        waitFor(() -> true);
        return main;
    }

    private static boolean found(String keyword, String name) {
        Activity search = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("hopeCity", "").putExtra("type", 5));
        ((EditText) search.findViewById(R.id.keywords)).setText(keyword);
        search.findViewById(R.id.tv_search).performClick();
        waitFor(() -> RewardJobsTest.shows(search, "云聘官"));
        waitFor(() -> true);
        return RewardJobsTest.shows(search, name);
    }

    @Test
    public void theHelperSwitchNeedsAProfileAndAClosedAdviserIsNotFound() {
        signIn("13913020021", 2, "顾问科技21");
        Activity main = meTab();
        CompanyFlows.views(main, R.id.iv_hrhelp).get(0).performClick();
        waitFor(() -> "请先完善云聘官资料".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertTrue(CompanyFlows.started(EditHrHelpActivity.class) != null);
        assertFalse(Boolean.TRUE.equals(service.company("13913020021").get("IsOpenHelp")));

        join("猎聘专家二十一");
        assertTrue(found("猎聘专家", "联系人0021"));
        CompanyFlows.views(meTab(), R.id.iv_hrhelp).get(0).performClick();
        waitFor(() -> Boolean.FALSE.equals(service.company("13913020021").get("IsOpenHelp")));
        assertFalse(found("猎聘专家", "联系人0021"));
    }

    @Test
    public void aProfileWithoutACompanyNameStillShows() {
        signIn("13913020031", 2, "顾问科技31");
        AppRunner.start();
        // a user id no account has: the profile comes back without a company name
        Activity detail = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), HRDetailActivity.class).putExtra("userID", 913020039L));
        waitFor(() -> RewardJobsTest.shows(detail, "已服务0人，推荐了0人"));
        assertTrue(detail.findViewById(R.id.layout_bottom).isShown());
    }
}
