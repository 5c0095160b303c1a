package com.cynora.yp.module.company.job.control;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cynora.yp.AppRunner;
import com.cynora.yp.R;
import com.cynora.yp.ServiceTest;
import com.cynora.yp.module.common.SelectDataActivity;
import com.cynora.yp.module.company.CompanyFlows;
import com.cynora.yp.module.company.ui.reward.RewardJobsTest;
import com.cynora.yp.module.widget.CommonDialogActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class JobControlJobsTest extends ServiceTest {

    private static void click(View view) {
        waitFor(() -> true);
        view.performClick();
    }

    @Test
    public void batchStopsThenDeletesTheCheckedJobs() {
        signIn("13911000201", 2, "示例科技");
        AppRunner.start();
        CompanyFlows.publishJob("测试工程师");
        CompanyFlows.publishJob("运维工程师");
        Activity activity = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), JobControlActivity.class));
        waitFor(() -> AppRunner.texts(activity).contains("运维工程师") && AppRunner.texts(activity).contains("测试工程师"));

        click(activity.findViewById(R.id.tv_stop));
        assertEquals("您还未选择任何职位哦", ShadowToast.getTextOfLatestToast());

        List<View> checks = CompanyFlows.views(activity, R.id.iv_check);
        assertEquals(2, checks.size());
        click(checks.get(0));
        click(CompanyFlows.views(activity, R.id.iv_check).get(1));
        click(activity.findViewById(R.id.tv_stop));
        waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> AppRunner.texts(activity).stream().filter("已暂停"::equals).count() == 2);

        click(CompanyFlows.views(activity, R.id.iv_check).get(0));
        click(activity.findViewById(R.id.tv_delete));
        Activity dialog = AppRunner.open(CompanyFlows.started(CommonDialogActivity.class));
        dialog.findViewById(R.id.tv_right).performClick();
        waitFor(() -> AppRunner.texts(activity).stream().filter("已暂停"::equals).count() == 1);
        List<String> texts = AppRunner.texts(activity);
        assertTrue(texts.contains("测试工程师") != texts.contains("运维工程师"));
        assertTrue(service.calls().contains("BatchOprJob"));
    }

    @Test
    public void theRewardFilterStaysAfterStoppingAJob() {
        RewardJobsTest.publishReward("13911000211", "悬赏测试工程师", 300);
        AppRunner.start();
        CompanyFlows.publishJob("运维工程师");
        Activity activity = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), JobControlActivity.class));
        waitFor(() -> AppRunner.texts(activity).contains("运维工程师") && AppRunner.texts(activity).contains("悬赏测试工程师"));

        click(activity.findViewById(R.id.tv_center_title));
        shadowOf(activity).receiveResult(CompanyFlows.started(SelectDataActivity.class),
                200, new Intent().putExtra("Id", 4).putExtra("Value", "悬赏职位"));
        waitFor(() -> !AppRunner.texts(activity).contains("运维工程师"));
        click(CompanyFlows.views(activity, R.id.iv_check).get(0));
        click(activity.findViewById(R.id.tv_stop));
        waitFor(() -> AppRunner.texts(activity).contains("已暂停"));
        assertTrue(AppRunner.texts(activity).contains("悬赏测试工程师"));
        assertFalse(AppRunner.texts(activity).contains("运维工程师"));
    }
}
