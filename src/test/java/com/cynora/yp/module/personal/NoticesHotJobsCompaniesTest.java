package com.cynora.yp.module.personal;

import android.app.Activity;
import android.content.Intent;

import com.cynora.yp.AppRunner;
import com.cynora.yp.R;
import com.cynora.yp.ServiceTest;
import com.cynora.yp.module.personal.ui.PersonNoticeActivity;
import com.cynora.yp.module.personal.ui.PersonalCompanyListActivity;
import com.cynora.yp.module.personal.ui.job.PersonalJobdetailsActivity;
import com.cynora.yp.network.api.API;

import org.junit.Test;

import static com.cynora.yp.module.personal.Seed.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class NoticesHotJobsCompaniesTest extends ServiceTest {

    @Test
    public void aNewJobNoticeOpensTheJob() {
        Seed.publish("13910000401", "Java开发工程师N1", 3002, 5, 3, 5);
        Seed.seeker("13910000402", "求职十二", false);
        Activity main = AppRunner.start();
        Seed.click(main, R.id.home_tab2);
        Seed.click(main, R.id.layout_top);
        Activity notices = Seed.next();
        assertEquals(PersonNoticeActivity.class, notices.getClass());
        waitFor(() -> shows(notices, "公司0401 联系人0401"));
        assertTrue(shows(notices, "刚刚发布了Java开发工程师N1"));
        Activity details = Seed.tapRow(notices, "公司0401 联系人0401");
        assertEquals(PersonalJobdetailsActivity.class, details.getClass());
        waitFor(() -> shows(details, "负责Java开发工程师N1"));
    }

    @Test
    public void theHotJobsTabListsJobsInTheInterviewRoom() {
        long inRoom = Seed.publish("13910000411", "Java开发工程师R1", 3002, 5, 3, 5);
        Seed.post(API.BatchOprJob, Seed.employerKey, "IDs", inRoom + "", "OprType", 4);
        Seed.publish("13910000412", "Java开发工程师R2", 3002, 5, 3, 5);
        Seed.seeker("13910000413", "求职十三", false);
        Activity main = AppRunner.start();
        Seed.click(main, R.id.home_tab4);
        waitFor(() -> shows(main, "Java开发工程师R1"));
        assertFalse(shows(main, "Java开发工程师R2"));
    }

    @Test
    public void theCompanyListShowsCompaniesWithOpenJobs() {
        Seed.publish("13910000421", "运营专员C1", 3002, 5, 3, 5);
        // the list puts companies with more open jobs first: this one's many jobs keep it on the first page
        for (int i = 2; i <= 12; i++) Seed.publishAs(Seed.employerKey, "运营专员C" + i, 3002, 5, 3, 5);
        Seed.seeker("13910000422", "求职十四", false);
        Activity list = AppRunner.open(new Intent(AppRunner.start(), PersonalCompanyListActivity.class));
        waitFor(() -> shows(list, "公司0421"));
    }
}
