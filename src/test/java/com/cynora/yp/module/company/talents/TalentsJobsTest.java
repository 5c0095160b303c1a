package com.cynora.yp.module.company.talents;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cynora.yp.AppRunner;
import com.cynora.yp.ServiceTest;
import com.cynora.yp.module.company.CompanyFlows;
import com.cynora.yp.module.company.ui.resume.ResumeDetailsActivity;
import com.cynora.yp.module.company.ui.job.ChangeJobActivity;

import com.cynora.yp.R;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.UserInfo;
import com.cynora.yp.module.common.search.SearchConverActivity;
import com.cynora.yp.module.personal.ui.job.JobSelectActivity;
import com.cynora.yp.module.user.Ui;
import com.cynora.yp.network.api.API;
import com.cynora.yp.network.api.HttpRequest;
import com.cynora.yp.network.api.ResponseListener;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class TalentsJobsTest extends ServiceTest {

    @Test
    public void theTalentsTabListsJobSeekersAndOpensTheirResume() {
        signIn("13911000001", 1, "李雷");
        signIn("13911000002", 2, "示例科技");
        Activity main = AppRunner.start();
        waitFor(() -> AppRunner.texts(main).contains("李雷"));
        assertTrue(service.calls().contains("GetRecommendedResume"));

        View row = CompanyFlows.views(main, android.R.id.content).get(0);
        row = find(row, "李雷");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent opened = CompanyFlows.started(ResumeDetailsActivity.class);
        assertNotNull(opened);
        assertEquals(((Number) service.user("13911000001").get("UserId")).longValue(), opened.getLongExtra("personId", 0));
        Activity resume = AppRunner.open(opened);
        waitFor(() -> AppRunner.texts(resume).contains("下载简历"));
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A job seeker whose resume carries these own fields, saved as the profile screen does (UpdatePersonInfo). */
    private static void seeker(String phone, String name, String... fields) {
        UserInfo user = new Gson().fromJson(signIn(phone, 1, name), UserInfo.class);
        Map<String, Object> info = new HashMap<>();
        for (int i = 0; i < fields.length; i += 2) info.put(fields[i], fields[i + 1]);
        Map<String, Object> map = new HashMap<>();
        map.put("userkey", user.getUserKey());
        map.put("info", info);
        RequestResult[] r = new RequestResult[1];
        HttpRequest.getInstance().post(API.UpdatePersonInfo, map, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                r[0] = result;
            }
        });
        waitFor(() -> r[0] != null);
        assertTrue(r[0].getMessage(), r[0].isSuccess());
    }

    /** Taps a filter of the talents list and picks the row showing the value in JobSelectActivity. */
    private static void filter(Activity main, int id, String value) {
        Ui.click(main, id);
        Intent request = Ui.started(main);
        Activity select = AppRunner.open(request);
        Ui.tapRow(select, R.id.list_select, value);
        Ui.returnResult(main, request, select);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h2000dp")
    public void salaryExperienceAndEducationFiltersNarrowTheList() {
        seeker("13911010101", "张大专", "EducationalLevel", "大专", "HopeSalary", "5K-8K");
        seeker("13911010102", "王本科");
        seeker("13911010104", "孙大专", "EducationalLevel", "大专");
        signIn("13911010103", 2, "示例科技");
        Activity main = AppRunner.start();
        waitFor(() -> AppRunner.texts(main).containsAll(java.util.Arrays.asList("张大专", "王本科", "孙大专")));

        filter(main, R.id.layout_edu, "大专");
        waitFor(() -> !AppRunner.texts(main).contains("王本科"));
        assertTrue(main.findViewById(R.id.tv_edu).getGlobalVisibleRect(new android.graphics.Rect()));
        assertTrue(AppRunner.texts(main).containsAll(java.util.Arrays.asList("张大专", "孙大专")));
        filter(main, R.id.layout_salary, "5K-8K");
        waitFor(() -> !AppRunner.texts(main).contains("孙大专"));
        assertTrue(AppRunner.texts(main).contains("张大专"));
        int calls = service.calls().size();
        filter(main, R.id.layout_exp, "10年以上");
        waitFor(() -> service.calls().subList(calls, service.calls().size()).contains("GetRecommendedResume"));
        waitFor(() -> AppRunner.texts(main).contains("张大专") && AppRunner.texts(main).contains("10年以上"));
    }

    @Test
    public void searchingByKeywordListsMatchingTalents() {
        seeker("13911010121", "赵前端", "HopeWorkPosition", "前端开发");
        seeker("13911010122", "钱后端");
        signIn("13911010123", 2, "示例科技");
        Activity main = AppRunner.start();
        Ui.click(main, R.id.iv_search);
        Activity search = AppRunner.open(CompanyFlows.started(SearchConverActivity.class));
        Ui.click(search, R.id.btn_search);
        assertEquals("请输入搜索关键词", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Ui.type(search, R.id.et_search, "前端");
        Ui.click(search, R.id.btn_search);
        Intent found = CompanyFlows.started(TalentsActivity.class);
        assertEquals(1, found.getIntExtra("type", -1));
        Activity talents = AppRunner.open(found);
        waitFor(() -> AppRunner.texts(talents).contains("赵前端"));
        assertTrue(!AppRunner.texts(talents).contains("钱后端"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h2000dp")
    public void theResumeLibraryNarrowsToTheJobAppliedTo() {
        String first = com.cynora.yp.module.personal.Seed.seeker("13911020001", "周投递", true);
        String second = com.cynora.yp.module.personal.Seed.seeker("13911020002", "吴投递", true);
        signIn("13911020003", 2, "示例科技");
        AppRunner.start();
        CompanyFlows.publishJob("测试工程师");
        CompanyFlows.publishJob("运维工程师");
        for (Map<String, Object> job : service.jobsOf("13911020003")) {
            String seeker = "测试工程师".equals(job.get("JobName")) ? first : second;
            com.cynora.yp.module.personal.Seed.post(API.DeliverResume, seeker, "jobId", String.valueOf(((Number) job.get("JobId")).longValue()));
        }
        Activity library = AppRunner.open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ResumesLibraryActivity.class));
        waitFor(() -> AppRunner.texts(library).containsAll(java.util.Arrays.asList("周投递", "吴投递")));

        Ui.click(library, R.id.tv_center_title);
        Intent request = Ui.started(library);
        assertEquals(ChangeJobActivity.class.getName(), request.getComponent().getClassName());
        Activity select = AppRunner.open(request);
        assertEquals("简历选择", Ui.text(select, R.id.tv_type));
        Ui.tapRow(select, R.id.list_select, "运维工程师 （1）");
        Ui.returnResult(library, request, select);
        assertEquals("运维工程师", Ui.text(library, R.id.tv_center_title));
        waitFor(() -> !AppRunner.texts(library).contains("周投递"));
        assertTrue(AppRunner.texts(library).contains("吴投递"));
    }

    @Test
    public void changingTheJobOnTheTalentsTabShowsItsCityAndReloadsTheList() {
        signIn("13911020011", 2, "示例科技");
        Activity main = AppRunner.start();
        CompanyFlows.publishJob("测试工程师");
        CompanyFlows.publishJob("运维工程师");
        // the tab reloads its job list when the publish screen closes, then reloads the talents
        waitFor(() -> service.calls().lastIndexOf("GetRecommendedResume") > service.calls().lastIndexOf("PublishJob"));
        assertEquals("测试工程师", Ui.text(main, R.id.tv_jobname));

        Ui.click(main, R.id.tv_jobname);
        Intent request = Ui.started(main);
        Activity select = AppRunner.open(request);
        Ui.tapRow(select, R.id.list_select, "运维工程师 ");
        int calls = service.calls().size();
        Ui.returnResult(main, request, select);
        assertEquals("运维工程师", Ui.text(main, R.id.tv_jobname));
        assertEquals("深圳", Ui.text(main, R.id.tv_cityname));
        waitFor(() -> service.calls().subList(calls, service.calls().size()).contains("GetRecommendedResume"));
        assertTrue(com.cynora.common.PreferencesUtils.getString(main, "JobSimpleInfo").contains("运维工程师"));
    }
}
