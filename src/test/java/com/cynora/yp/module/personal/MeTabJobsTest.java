package com.cynora.yp.module.personal;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cynora.yp.AppRunner;
import com.cynora.yp.R;
import com.cynora.yp.ServiceTest;
import com.cynora.yp.module.personal.ui.PersonalInfoFragment;
import com.cynora.yp.module.personal.ui.job.CollectJobActivity;
import com.cynora.yp.module.personal.ui.job.PersonalDeliveryActivity;
import com.cynora.yp.module.personal.ui.resume.ExperienceListActivity;

import com.cynora.yp.module.personal.ui.PersonalReserveActivity;
import com.cynora.yp.module.personal.ui.job.PersonalBrowseActivity;
import com.cynora.yp.module.personal.ui.job.PersonalJobdetailsActivity;
import com.cynora.yp.network.api.API;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static com.cynora.yp.module.personal.Seed.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MeTabJobsTest extends ServiceTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theMeTabCountsAndListsAppliedAndCollectedJobs() {
        long applied = Seed.publish("13910000201", "Java开发工程师M1", 3002, 5, 3, 5);
        long liked = Seed.publish("13910000202", "Java开发工程师M2", 3002, 5, 3, 5);
        String key = Seed.seeker("13910000203", "求职七", true);
        Seed.post(com.cynora.yp.network.api.API.DeliverResume, key, "jobId", applied);
        Seed.post(com.cynora.yp.network.api.API.JobCollection, key, "jobID", liked);
        Activity main = AppRunner.start();
        Seed.click(main, R.id.home_tab3);
        waitFor(() -> "1".equals(text(main, R.id.tv_send_count)) && "1".equals(text(main, R.id.tv_collect_num)));

        Seed.click(main, R.id.layout_send);
        Activity delivered = Seed.next();
        assertEquals(PersonalDeliveryActivity.class, delivered.getClass());
        waitFor(() -> shows(delivered, "Java开发工程师M1"));

        Seed.click(main, R.id.layout_interested_boss);
        Activity collected = Seed.next();
        assertEquals(CollectJobActivity.class, collected.getClass());
        waitFor(() -> shows(collected, "Java开发工程师M2"));
    }

    @Test
    public void choosingAJobSeekingStatusSavesIt() {
        Seed.seeker("13910000211", "求职八", false);
        Activity main = AppRunner.start();
        Seed.click(main, R.id.home_tab3);
        Seed.click(main, R.id.layout_findjobstatus);
        Activity states = Seed.next();
        ListView list = (ListView) states.findViewById(R.id.listView);
        int row = list.getHeaderViewsCount() + 2;
        list.performItemClick(list.getChildAt(row), row, 0);
        waitFor(() -> "在职-考虑机会".equals(service.person("13910000211").get("CurrentWorkState")));
        waitFor(() -> shows(main, "在职-考虑机会"));
    }

    @Test
    public void theProfileLineLeadsToTheFirstMissingPartProjectExperience() {
        Seed.seeker("13910000221", "求职十七", true);
        Activity main = AppRunner.start();
        Seed.click(main, R.id.home_tab3);
        View me = null;
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalInfoFragment) me = f.getView();
        }
        TextView data = (TextView) me.findViewById(R.id.tv_data);
        waitFor(() -> data.getText().toString().endsWith("%"));
        data.performClick();
        waitFor(() -> true);
        Activity list = Seed.next();
        assertEquals(ExperienceListActivity.class, list.getClass());
        assertTrue(shows(list, " + 添加项目经验"));
    }

    @Test
    public void anInterviewArrangedByTheEmployerShowsInTheAppointmentsAndOpensTheJob() {
        long job = Seed.publish("13910010301", "Java开发工程师A1", 3002, 5, 3, 5);
        Seed.seeker("13910010302", "求职二十七", true);
        Map<String, Object> info = new HashMap<String, Object>();
        info.put("PersonID", service.user("13910010302").get("UserId"));
        info.put("JobId", job);
        info.put("StartTime", "/Date(" + (System.currentTimeMillis() + 86400000L) + "+0800)/");
        info.put("Address", "科技园一号");
        info.put("contact", "面试官甲");
        info.put("contact_phone", "13910010301");
        Seed.post(API.AddAppointmentAPP, Seed.employerKey, "info", info);
        Activity main = AppRunner.start();
        Seed.click(main, R.id.home_tab3);
        Seed.click(main, R.id.layout_appointment);
        Activity reserve = Seed.next();
        assertEquals(PersonalReserveActivity.class, reserve.getClass());
        waitFor(() -> shows(reserve, "@Java开发工程师A1"));
        assertTrue(shows(reserve, "面试官甲"));
        Activity details = Seed.tapRow(reserve, "@Java开发工程师A1");
        assertEquals(PersonalJobdetailsActivity.class, details.getClass());
        waitFor(() -> shows(details, "负责Java开发工程师A1"));
    }

    @Test
    public void jobsAnEmployerTalkedAboutShowInConversation() {
        long talked = Seed.publish("13910010311", "Java开发工程师T1", 3002, 5, 3, 5);
        Seed.publishAs(Seed.employerKey, "Java开发工程师T2", 3002, 5, 3, 5);
        Seed.seeker("13910010312", "求职二十八", true);
        Seed.post(API.InferResume, Seed.employerKey, "companyId", "", "intervieweeId", service.user("13910010312").get("UserId"), "jobId", talked);
        Activity main = AppRunner.start();
        Seed.click(main, R.id.home_tab3);
        Seed.click(main, R.id.layout_communication_boss);
        Activity talks = Seed.next();
        assertEquals(PersonalBrowseActivity.class, talks.getClass());
        waitFor(() -> shows(talks, "Java开发工程师T1"));
        assertFalse(shows(talks, "Java开发工程师T2"));
    }
}
