package com.cynora.yp.module.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.cynora.yp.AppRunner;
import com.google.gson.Gson;
import com.cynora.yp.ServiceTest;
import com.cynora.yp.bean.JobInfo;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.UserInfo;
import com.cynora.yp.network.api.API;
import com.cynora.yp.network.api.HttpRequest;
import com.cynora.yp.network.api.ResponseListener;

import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** Set-up for the job seeker's tests: jobs an employer published through the app's own PublishJob call. */
public final class Seed {

    private Seed() {
    }

    /** Signs the employer in, publishes the job as PublishJobActivity would, and gives the job's id. */
    /** The user key of the employer who published last. */
    static String employerKey;

    public static long publish(String employerPhone, String jobName, int cityId, int salaryId, int expId, int eduId) {
        UserInfo employer = new Gson().fromJson(ServiceTest.signIn(employerPhone, 2, "公司" + employerPhone.substring(7)), UserInfo.class);
        employerKey = employer.getUserKey();
        return publishAs(employerKey, jobName, cityId, salaryId, expId, eduId);
    }

    /** Publishes one more job as the employer with this user key. */
    static long publishAs(String key, String jobName, int cityId, int salaryId, int expId, int eduId) {
        JobInfo job = new JobInfo();
        job.setJobName(jobName);
        job.setCityId(cityId);
        job.setSalaryTypeId(salaryId);
        job.setWorkExperienceTypeId(expId);
        job.setEducationTypeId(eduId);
        job.setJobTypeId(1);
        job.setJobNatureId(1);
        job.setNumberOfPeople(1);
        job.setJobIntroduction("负责" + jobName);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userkey", key);
        map.put("type", "");
        map.put("job", job);
        final RequestResult[] result = new RequestResult[1];
        HttpRequest.getInstance().post(API.PublishJob, map, new ResponseListener() {
            @Override
            public void onResponse(RequestResult r) {
                result[0] = r;
            }
        });
        ServiceTest.waitFor(() -> result[0] != null);
        if (!result[0].isSuccess()) throw new AssertionError(result[0].getMessage());
        return Long.parseLong(result[0].getData().trim());
    }

    /** Signs a job seeker in; with complete, first gives the resume a work and an education experience and an introduction. */
    public static String seeker(String phone, String name, boolean complete) {
        UserInfo user = new Gson().fromJson(ServiceTest.signIn(phone, 1, name), UserInfo.class);
        if (complete) {
            Map<String, Object> work = new HashMap<String, Object>();
            work.put("CompanyName", "前公司");
            work.put("PositionName", "开发");
            work.put("Duty", "写代码");
            work.put("StartWorkTime", "/Date(1420041600000+0800)/");
            work.put("EndWorkTime", "/Date(1483200000000+0800)/");
            post(API.UpdateWorkExperience, user.getUserKey(), "workExperiences", Collections.singletonList(work));
            Map<String, Object> edu = new HashMap<String, Object>();
            edu.put("SchoolName", "某大学");
            edu.put("ProfessionalName", "计算机");
            edu.put("EducationType", "本科");
            edu.put("StartTime", "/Date(1283270400000+0800)/");
            edu.put("EndTime", "/Date(1404144000000+0800)/");
            post(API.UpdateEducationExperience, user.getUserKey(), "educationExperiences", Collections.singletonList(edu));
            Map<String, Object> info = new HashMap<String, Object>();
            info.put("Introduction", "踏实肯干");
            post(API.UpdatePersonInfo, user.getUserKey(), "info", info);
        }
        return user.getUserKey();
    }

    /** Posts one call as the app's controllers do and gives the answer's data. */
    public static String post(API api, String userKey, Object... keysAndValues) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userkey", userKey);
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        final RequestResult[] result = new RequestResult[1];
        HttpRequest.getInstance().post(api, map, new ResponseListener() {
            @Override
            public void onResponse(RequestResult r) {
                result[0] = r;
            }
        });
        ServiceTest.waitFor(() -> result[0] != null);
        if (!result[0].isSuccess()) throw new AssertionError(result[0].getMessage());
        return result[0].getData();
    }

    /** Whether a visible text view of the activity shows exactly this text. */
    static boolean shows(Activity activity, String text) {
        return AppRunner.texts(activity).contains(text);
    }

    /** Taps the list row that shows the text (the row is the child of the list) and opens the screen it starts. */
    static Activity tapRow(Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no row shows " + text);
        while (!(v.getParent() instanceof RecyclerView) && !(v.getParent() instanceof AbsListView)) v = (View) v.getParent();
        if (v.getParent() instanceof AbsListView) {
            AbsListView list = (AbsListView) v.getParent();
            int pos = list.getPositionForView(v);
            list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
        } else {
            v.performClick();
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) throw new AssertionError("the row opened nothing");
        return AppRunner.open(next);
    }

    static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Opens the next screen the app started. */
    static Activity next() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) throw new AssertionError("nothing was started");
        return AppRunner.open(next);
    }

    /**
     * Taps the view, then runs the main looper: ButterKnife's click listeners turn all clicks off until a runnable they
     * post runs, and one left queued when a test ends would swallow every later test's clicks.
     */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
