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

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.cynora.yp.module.personal.Seed.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ResumeJobsTest extends ServiceTest {

    /** From the "me" tab: micro resume, then its edit hub, then the list of one section. */
    private static Activity section(int row, String name) {
        Activity main = AppRunner.start();
        Seed.click(main, R.id.home_tab3);
        Seed.click(main, R.id.layout_micro_resume);
        Activity resume = Seed.next();
        assertEquals(MicroResumeActivity.class, resume.getClass());
        waitFor(() -> AppRunner.texts(resume).toString().contains(name));
        Seed.click(resume, R.id.layout_edit);
        Activity edit = Seed.next();
        assertEquals(EditResumeActivity.class, edit.getClass());
        Seed.click(edit, row);
        return Seed.next();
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
}
