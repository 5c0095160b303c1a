package com.cynora.yp.module.company.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.cynora.yp.AppRunner;
import com.cynora.yp.R;
import com.cynora.yp.ServiceTest;
import com.cynora.yp.bean.Savelist;
import com.cynora.yp.module.company.CompanyFlows;
import com.cynora.yp.module.im.ChatJobsTest;
import com.cynora.yp.module.user.BindAccountActivity;
import com.cynora.yp.network.api.API;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.cynora.yp.module.company.meet.QuickInterviewJobsTest.post;
import static com.cynora.yp.module.company.meet.QuickInterviewJobsTest.seeker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RankListJobsTest extends ServiceTest {

    /** The signed-in company publishes a job, the seekers apply to it, and the company shares the resumes it got. */
    private static String shareApplicants(String phone, String name, String... seekerKeys) {
        String key = new com.google.gson.Gson().fromJson(signIn(phone, 2, name), com.cynora.yp.bean.UserInfo.class).getUserKey();
        AppRunner.start();
        CompanyFlows.publishJob("Java工程师");
        long jobId = ((Number) service.jobsOf(phone).get(0).get("JobId")).longValue();
        for (String s : seekerKeys) assertTrue(post(API.DeliverResume, s, "jobId", jobId).isSuccess());
        assertTrue(post(API.SaveShareResumRole, key, "iTimeType", 0).isSuccess());
        return key;
    }

    /** Name and total text of each row the tab's list shows, in order. */
    private static List<String> rows(Fragment tab) {
        ListView list = (ListView) tab.getView().findViewById(R.id.lv_content);
        List<String> out = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Savelist s = (Savelist) list.getAdapter().getItem(i);
            out.add("No." + s.getRanking() + " " + s.getName() + " " + s.getTotalMoney());
        }
        return out;
    }

    @Test
    public void theThreeTabsRankCompaniesByCoinsDownloadsAndSharedResumes() {
        String a = seeker("13913020111", "张三"), b = seeker("13913020112", "李四");
        shareApplicants("13913020101", "甲科技", a, b);
        String key = shareApplicants("13913020102", "乙科技", a);
        service.creditPoints("13913020102", 100);
        Object resumeId = service.person("13913020112").get("ExternalResumeId");
        assertTrue(post(API.DownLoadRecommendedResume, key, "ExternalResumeID", resumeId).isSuccess());

        Activity bind = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), BindAccountActivity.class));
        waitFor(() -> bind.findViewById(R.id.layout_bottom).isShown());
        assertTrue(AppRunner.texts(bind).containsAll(java.util.Arrays.asList("排行榜", "甲科技", "乙科技")));
        bind.findViewById(R.id.layout_bottom).performClick();
        FragmentActivity rank = ChatJobsTest.next(RankListActivity.class);
        assertTrue(AppRunner.texts(rank).containsAll(java.util.Arrays.asList("赚钱榜", "下载榜", "简历榜")));
        List<Fragment> tabs = rank.getSupportFragmentManager().getFragments();
        waitFor(() -> tabs.stream().allMatch(t -> ((ListView) t.getView().findViewById(R.id.lv_content)).getAdapter() != null));
        assertEquals("[No.1 甲科技 4, No.2 乙科技 2]", rows(tabs.get(0)).toString());
        assertEquals("[No.1 乙科技 1]", rows(tabs.get(1)).toString());
        assertEquals("[No.1 甲科技 2, No.2 乙科技 1]", rows(tabs.get(2)).toString());
        assertTrue(AppRunner.texts(rank).contains("赚钱总数：4"));
    }
}
