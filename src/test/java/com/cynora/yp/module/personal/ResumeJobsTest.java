package com.cynora.yp.module.personal;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cynora.yp.AppRunner;
import com.cynora.yp.R;
import com.cynora.yp.ServiceTest;
import com.cynora.yp.module.personal.ui.resume.EditResumeActivity;
import com.cynora.yp.module.personal.ui.resume.ExperienceListActivity;
import com.cynora.yp.module.personal.ui.resume.MicroResumeActivity;
import com.cynora.yp.module.personal.ui.resume.WorkExperienceActivity;
import com.cynora.yp.network.api.API;

import android.view.View;

import com.cynora.yp.module.company.ui.CompanyTagsActivity;
import com.cynora.yp.module.personal.ui.EditUserInfoActivity;
import com.cynora.yp.module.personal.ui.resume.DateSelectionActivity;
import com.cynora.yp.module.personal.ui.resume.EditEducationExpActivity;
import com.cynora.yp.module.personal.ui.resume.EditProjectExpActivity;
import com.cynora.yp.module.user.Ui;
import com.cynora.yp.module.widget.wheelview.WheelView;
import com.cynora.common.DateUtil;
import com.cynora.yp.module.widget.TagsTextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.cynora.yp.module.personal.Seed.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ResumeJobsTest extends ServiceTest {

    /** From the "me" tab: micro resume, then its edit hub, then the list of one section. */
    private static Activity section(int row, String name) {
        Seed.click(editResume(name), row);
        return Seed.next();
    }

    /** From the "me" tab: micro resume, then its edit hub. */
    private static Activity editResume(String name) {
        Activity main = AppRunner.start();
        Seed.click(main, R.id.home_tab3);
        Seed.click(main, R.id.layout_micro_resume);
        Activity resume = Seed.next();
        assertEquals(MicroResumeActivity.class, resume.getClass());
        waitFor(() -> AppRunner.texts(resume).toString().contains(name));
        Seed.click(resume, R.id.layout_edit);
        Activity edit = Seed.next();
        assertEquals(EditResumeActivity.class, edit.getClass());
        return edit;
    }

    /** Picks a period in DateSelectionActivity: the start four years back on the date wheel, the end today. */
    private static String pickPeriod(Activity editor) {
        Seed.click(editor, R.id.layout_time_select);
        Intent request = Ui.started(editor);
        Activity dates = AppRunner.open(request);
        assertEquals(DateSelectionActivity.class, dates.getClass());
        Seed.click(dates, R.id.layout_s_time);
        Activity wheel = Seed.next();
        WheelView year = (WheelView) wheel.findViewById(R.id.wheel_year);
        year.setCurrentItem(year.getCurrentItem() - 4);
        Seed.click(wheel, R.id.tv_timer_ok);
        Seed.click(dates, R.id.layout_end);
        Seed.click(Seed.next(), R.id.tv_timer_ok);
        Seed.click(dates, R.id.tv_meun);
        Ui.returnResult(editor, request, dates);
        Calendar start = Calendar.getInstance();
        start.add(Calendar.YEAR, -4);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return day.format(start.getTime()) + " 至 " + day.format(new Date());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> item(String phone, String list, String field, String value) {
        for (Map<String, Object> m : (List<Map<String, Object>>) service.resume(phone).get(list)) {
            if (value.equals(m.get(field))) return m;
        }
        throw new AssertionError("no " + value + " in " + list);
    }

    /** Answers a picker the editor opened for a result with what the picker returns. */
    private static void answer(Activity editor, int row, String key, String value, String key2, String value2) {
        Seed.click(editor, row);
        ShadowActivity.IntentForResult asked = shadowOf(editor).getNextStartedActivityForResult();
        Intent back = new Intent().putExtra(key, value);
        if (key2 != null) back.putExtra(key2, value2);
        shadowOf(editor).receiveResult(asked.intent, 200, back);
    }

    @Test
    public void addingAWorkExperienceSavesItAndTheListShowsIt() {
        Seed.seeker("13910000301", "求职九", true);
        Activity list = section(R.id.layout_work_experience, "求职九");
        assertEquals(ExperienceListActivity.class, list.getClass());
        waitFor(() -> shows(list, "开发 | 前公司"));
        Seed.click(list, R.id.tv_add);
        Activity editor = Seed.next();
        assertEquals(WorkExperienceActivity.class, editor.getClass());
        // the company comes back from the input screen the row opens
        Seed.click(editor, R.id.layout_company);
        ShadowActivity.IntentForResult asked = shadowOf(editor).getNextStartedActivityForResult();
        Activity input = AppRunner.open(asked.intent);
        ((EditText) input.findViewById(R.id.input_content)).setText("新公司");
        Seed.click(input, R.id.tv_meun);
        shadowOf(editor).receiveResult(asked.intent, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        answer(editor, R.id.layout_job_name, "Value", "架构师", null, null);
        answer(editor, R.id.layout_time_select, "startTime", "2017-03-01", "endTime", "2019-06-30");
        ((EditText) editor.findViewById(R.id.et_duty)).setText("设计系统");
        Seed.click(editor, R.id.btn_save);
        waitFor(editor::isFinishing);
        List<?> works = (List<?>) service.resume("13910000301").get("WorkExperiences");
        assertEquals(2, works.size());
        assertTrue(works.toString().contains("新公司"));
        assertTrue(works.toString().contains("架构师"));
    }

    @Test
    public void deletingAnExperienceRemovesItFromTheResume() {
        Seed.seeker("13910000311", "求职十", true);
        Activity list = section(R.id.layout_edu_experience, "求职十");
        waitFor(() -> shows(list, "某大学"));
        Activity editor = Seed.tapRow(list, "某大学");
        Seed.click(editor, R.id.btn_delete);
        Activity confirm = Seed.next();
        assertTrue(shows(confirm, "确定要删除嘛？"));
        Seed.click(confirm, R.id.tv_right);
        waitFor(editor::isFinishing);
        assertEquals(0, ((List<?>) service.resume("13910000311").get("EducationExperiences")).size());
        assertEquals(1, ((List<?>) service.resume("13910000311").get("WorkExperiences")).size());
    }

    @Test
    public void atMostThreeIntentionsCanBeAdded() {
        String key = Seed.seeker("13910000321", "求职十一", false);
        for (String job : new String[]{"测试", "运维"}) {
            Map<String, Object> w = new HashMap<String, Object>();
            w.put("City", "深圳");
            w.put("Industry", "互联网");
            w.put("IndustryId", 101);
            w.put("Position", job);
            w.put("ExpectedSalary", "8000-10000");
            Seed.post(API.UpdateWorkIntention, key, "jobIntentions", Collections.singletonList(w));
        }
        Activity again = section(R.id.layout_hopework, "求职十一");
        waitFor(() -> shows(again, "运维") || AppRunner.texts(again).toString().contains("运维"));
        assertTrue(!again.findViewById(R.id.tv_add).isShown());
    }

    @Test
    public void addingAnEducationThroughItsEditorSavesIt() {
        String phone = "13910010201";
        Seed.seeker(phone, "求职二十二", true);
        Activity list = section(R.id.layout_edu_experience, "求职二十二");
        Seed.click(list, R.id.tv_add);
        Activity editor = Seed.next();
        assertEquals(EditEducationExpActivity.class, editor.getClass());
        Ui.input(editor, R.id.layout_school, "理工学院");
        Ui.input(editor, R.id.layout_profession, "软件工程");
        Ui.click(editor, R.id.btn_save);
        assertEquals("请选择学历", ShadowToast.getTextOfLatestToast());
        Ui.choose(editor, R.id.layout_education, "硕士");
        String period = pickPeriod(editor);
        assertTrue(AppRunner.texts(editor).contains(period));
        Seed.click(editor, R.id.btn_save);
        waitFor(editor::isFinishing);
        Map<String, Object> edu = item(phone, "EducationExperiences", "SchoolName", "理工学院");
        assertEquals("软件工程", edu.get("ProfessionalName"));
        assertEquals("硕士", edu.get("EducationType"));
        assertEquals(period.substring(0, 10), DateUtil.ConvertJSONDateToDate2(String.valueOf(edu.get("StartTime"))));
        new android.app.Instrumentation().callActivityOnResume(list);
        waitFor(() -> shows(list, "理工学院"));
    }

    @Test
    public void addingAProjectThroughItsEditorSavesIt() {
        String phone = "13910010211";
        Seed.seeker(phone, "求职二十三", true);
        Activity list = section(R.id.layout_project_experience, "求职二十三");
        Seed.click(list, R.id.tv_add);
        Activity editor = Seed.next();
        assertEquals(EditProjectExpActivity.class, editor.getClass());
        Ui.input(editor, R.id.layout_project, "订单系统");
        String period = pickPeriod(editor);
        Ui.input(editor, R.id.layout_job_name, "后端开发");
        ((EditText) editor.findViewById(R.id.et_prodescription)).setText("处理订单");
        Seed.click(editor, R.id.btn_save);
        assertEquals("请输入职责描述", ShadowToast.getTextOfLatestToast());
        ((EditText) editor.findViewById(R.id.et_jobdescription)).setText("写接口");
        Seed.click(editor, R.id.btn_save);
        waitFor(editor::isFinishing);
        Map<String, Object> project = item(phone, "Resume_ProjectExperience", "ProjectName", "订单系统");
        assertEquals("后端开发", project.get("PositionName"));
        assertEquals("写接口", project.get("Duty"));
        assertEquals(period.substring(period.length() - 10), DateUtil.ConvertJSONDateToDate2(String.valueOf(project.get("EndTime"))));
        new android.app.Instrumentation().callActivityOnResume(list);
        waitFor(() -> AppRunner.texts(list).toString().contains("订单系统"));
    }

    @Test
    public void editingThePersonalDataSavesIt() {
        String phone = "13910010221";
        Seed.seeker(phone, "求职二十四", true);
        Activity edit = editResume("求职二十四");
        Seed.click(edit, R.id.layout_userinfo);
        Activity data = Seed.next();
        assertEquals(EditUserInfoActivity.class, data.getClass());
        Ui.input(data, R.id.layout_name, "王二十四");
        Seed.click(data, R.id.tv_meun);
        waitFor(data::isFinishing);
        assertEquals("王二十四", service.person(phone).get("Name"));
        new android.app.Instrumentation().callActivityOnResume(edit);
        assertTrue(shows(edit, "王二十四"));

        Ui.input(edit, R.id.layout_introduction, "五年后端经验");
        Seed.click(edit, R.id.tv_meun);
        waitFor(edit::isFinishing);
        assertEquals("五年后端经验", service.person(phone).get("Introduction"));
        assertEquals("王二十四", service.person(phone).get("Name"));
    }

    @Test
    public void choosingTagsSavesThemWithThePersonalData() {
        String phone = "13910010231";
        Seed.seeker(phone, "求职二十五", true);
        Activity edit = editResume("求职二十五");
        Seed.click(edit, R.id.layout_tags);
        Intent request = Ui.started(edit);
        Activity tags = AppRunner.open(request);
        assertEquals(CompanyTagsActivity.class, tags.getClass());
        waitFor(() -> Seed.find(tags.getWindow().getDecorView(), "学习能力强") != null);
        View tag = Seed.find(tags.getWindow().getDecorView(), "学习能力强");
        while (!(tag instanceof TagsTextView)) tag = (View) tag.getParent();
        tag.performClick();
        Seed.click(tags, R.id.tv_meun);
        waitFor(tags::isFinishing);
        Ui.returnResult(edit, request, tags);
        assertTrue(shows(edit, "学习能力强等1个标签"));
        Seed.click(edit, R.id.tv_meun);
        waitFor(edit::isFinishing);
        assertTrue(String.valueOf(service.person(phone).get("Tags")).contains("学习能力强"));
        assertFalse(String.valueOf(service.person(phone).get("Tags")).contains("沟通能力强"));
    }

    @Test
    public void sharingTheResumeFetchesItsShareContentAndShares() {
        Seed.seeker("13910010241", "求职二十六", true);
        Activity main = AppRunner.start();
        Seed.click(main, R.id.home_tab3);
        Seed.click(main, R.id.layout_micro_resume);
        Activity resume = Seed.next();
        waitFor(() -> AppRunner.texts(resume).toString().contains("求职二十六"));
        int calls = service.calls().size();
        Seed.click(resume, R.id.iv_righticon);
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("分享成功"));
        assertEquals("GetRASContent", service.calls().get(calls));
    }
}
