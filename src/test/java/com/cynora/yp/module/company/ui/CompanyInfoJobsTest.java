package com.cynora.yp.module.company.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.cynora.yp.AppRunner;
import com.cynora.yp.R;
import com.cynora.yp.ServiceTest;
import com.cynora.yp.module.company.CompanyFlows;
import com.cynora.yp.module.company.ui.hrhelp.EditHrHelpActivity;
import com.cynora.yp.module.user.Ui;
import com.cynora.yp.module.widget.CommonDialogActivity;
import com.cynora.yp.module.widget.TagsTextView;

import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.controller.VideoController;
import com.cynora.yp.module.personal.Seed;
import com.cynora.yp.network.api.API;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.cynora.yp.module.user.Ui.click;
import static com.cynora.yp.module.user.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The company's "me" tab and what it opens: company info, banners, tags, verification, the public page. */
public class CompanyInfoJobsTest extends ServiceTest {

    @Before
    public void uploads() {
        System.setProperty("yp.upload.url", service.uploadUrl());
    }

    /** Signs the owner in, starts the app and opens the "me" tab. */
    static Activity meTab(String phone, String name) {
        signIn(phone, 2, name);
        Activity main = AppRunner.start();
        click(main, R.id.home_tab3);
        return main;
    }

    /** The text of the shown view with this id (the tab's own, not a hidden tab's). */
    static String shown(Activity activity, int id) {
        List<View> views = CompanyFlows.views(activity, id);
        return ((android.widget.TextView) views.get(views.size() - 1)).getText().toString();
    }

    static Activity open(Activity from, int id) {
        click(from, id);
        return AppRunner.open(Ui.started(from));
    }

    @Test
    public void theMeTabShowsTheCompanyAndItsCountsAndTheHelperSwitchNeedsAProfile() {
        String phone = "13911030001";
        signIn(phone, 2, "统计科技");
        Activity main = AppRunner.start();
        CompanyFlows.publishJob("测试工程师");
        click(main, R.id.home_tab3);
        waitFor(() -> "1".equals(shown(main, R.id.tv_job_num)));
        assertTrue(shown(main, R.id.tv_taeamtalkid).startsWith("云聘号："));
        assertTrue(shown(main, R.id.tv_information).contains("联系人0001"));
        assertTrue(shown(main, R.id.tv_data).startsWith("资料\n"));

        click(main, R.id.iv_hrhelp);
        waitFor(() -> "请先完善云聘官资料".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(CompanyFlows.started(EditHrHelpActivity.class));
        assertFalse(service.company(phone).containsKey("IsOpenHelp"));
    }

    @Test
    public void editingTheCompanyNameIntroductionAndTagsIsStored() {
        String phone = "13911030011";
        Activity main = meTab(phone, "旧名科技");
        Activity form = open(main, R.id.profile_image);
        assertEquals(EditCompanyInfoActivity.class, form.getClass());
        Ui.input(form, R.id.layout_companyname, "新名科技");
        Ui.input(form, R.id.layout_introdution, "做招聘软件");

        click(form, R.id.layout_tags);
        Intent request = Ui.started(form);
        Activity tags = AppRunner.open(request);
        waitFor(() -> tag(tags, "年终奖") != null);
        tag(tags, "年终奖").performClick();
        click(tags, R.id.tv_meun);
        waitFor(tags::isFinishing);
        Ui.returnResult(form, request, tags);
        assertTrue(((com.cynora.yp.module.widget.LineControllerView) form.findViewById(R.id.layout_tags)).getContent().startsWith("年终奖"));

        click(form, R.id.btn_save);
        waitFor(form::isFinishing);
        assertEquals("新名科技", service.company(phone).get("CompanyName"));
        assertEquals("做招聘软件", service.company(phone).get("Introduction"));
        assertTrue(String.valueOf(service.company(phone).get("Tags")).contains("年终奖"));
    }

    @Test
    public void aCompanyNameLongerThanItsInputAllowsOpensCutToTheLimit() {
        String name = "深圳市前海新区云端招聘科技有限公司";
        Activity form = open(meTab("13911030061", name), R.id.profile_image);
        click(form, R.id.layout_companyname);
        Activity input = AppRunner.open(Ui.started(form));
        assertEquals(name.substring(0, 16), Ui.text(input, R.id.input_content));
    }

    private static TagsTextView tag(Activity activity, String text) {
        for (View v : CompanyFlows.views(activity, R.id.tag)) {
            if (text.equals(((android.widget.TextView) v).getText().toString())) {
                return (TagsTextView) v.getParent().getParent() instanceof TagsTextView
                        ? (TagsTextView) v.getParent().getParent() : (TagsTextView) v.getParent();
            }
        }
        return null;
    }

    @Test
    public void theCompanyPageShowsItsJobsAndABannerCanBeAddedAndDeleted() throws Exception {
        String phone = "13911030021";
        signIn(phone, 2, "主页科技");
        Activity main = AppRunner.start();
        CompanyFlows.publishJob("主页工程师");
        click(main, R.id.home_tab3);
        Activity home = open(main, R.id.layout_company_home);
        assertEquals(HomePageActivity.class, home.getClass());
        waitFor(() -> AppRunner.texts(home).contains("主页科技 | 互联网/IT"));
        android.support.v7.widget.RecyclerView jobs = (android.support.v7.widget.RecyclerView) home.findViewById(R.id.recyclerView);
        waitFor(() -> {
            jobs.scrollToPosition(jobs.getAdapter().getItemCount() - 1);
            return AppRunner.texts(home).contains("主页工程师");
        });

        jobs.scrollToPosition(0);
        waitFor(() -> home.findViewById(R.id.iv_bannerbg).isShown());
        Activity banners = open(home, R.id.iv_bannerbg);
        assertEquals(EditBannerActivity.class, banners.getClass());
        click(banners, R.id.tv_add);
        Intent album = shadowOf(banners).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        shadowOf(banners).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        waitFor(() -> CompanyFlows.views(banners, R.id.iv_delete).size() == 1);
        String url = String.valueOf(service.company(phone).get("ListBannelUrl"));
        assertTrue(service.file(url).length > 0);

        CompanyFlows.views(banners, R.id.iv_delete).get(0).performClick();
        Activity confirm = AppRunner.open(CompanyFlows.started(CommonDialogActivity.class));
        click(confirm, R.id.tv_right);
        waitFor(() -> CompanyFlows.views(banners, R.id.iv_delete).isEmpty());
        assertEquals("", service.company(phone).get("ListBannelUrl"));
    }

    static File picture() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "banner.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture;
    }

    @Test
    public void theLicenceIsUploadedForReviewAndTheReviewStateShows() throws Exception {
        String phone = "13911030031";
        Activity main = meTab(phone, "认证科技");
        List<View> titles = CompanyFlows.views(main, R.id.tv_title);
        titles.get(titles.size() - 1).performClick();
        assertEquals("企业认证指引", shown(main, R.id.tv_title));
        Activity auth = AppRunner.open(Ui.started(main));
        assertEquals(CompanyAuthenticationActivity.class, auth.getClass());
        waitFor(() -> "点击上传名片或营业执照".equals(text(auth, R.id.tv_hint)));
        String url = Ui.uploadAvatar(auth, R.id.tv_add, 3);
        assertTrue(auth.isFinishing());
        assertTrue(service.file(url).length > 0);
        assertEquals(url, service.company(phone).get("BusinessLicensePictureUrl"));

        Activity again = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), CompanyAuthenticationActivity.class));
        waitFor(() -> "正在审核中，请耐心等待...".equals(text(again, R.id.tv_hint)));
        service.authenticateCompany(phone);
        Activity passed = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), CompanyAuthenticationActivity.class));
        waitFor(() -> "恭喜，审核成功!".equals(text(passed, R.id.tv_hint)));
    }

    /** Signs the seeker, then the employer in; the employer publishes a job; gives the job's id. */
    private static long seekerAndJob(String employer, String seeker, String job) {
        Seed.seeker(seeker, "求职" + seeker.substring(9), true);
        return Seed.publish(employer, job, 3002, 5, 3, 5);
    }

    @Test
    public void anArrangedInterviewShowsInTheAppointmentsAndOpensForEditing() {
        long job = seekerAndJob("13911030041", "13911030042", "预约工程师");
        Map<String, Object> info = new HashMap<String, Object>();
        info.put("PersonID", service.user("13911030042").get("UserId"));
        info.put("JobId", job);
        info.put("StartTime", "/Date(" + (System.currentTimeMillis() + 86400000L) + "+0800)/");
        info.put("Address", "科技园一号");
        info.put("contact", "面试官乙");
        info.put("notify_text", "带上作品");
        Activity main = AppRunner.start();
        Seed.post(API.AddAppointmentAPP, YPApplication.getInstance().getUserInfo().getUserKey(), "info", info);
        click(main, R.id.home_tab3);
        waitFor(() -> "1".equals(shown(main, R.id.tv_booking_num)));
        Activity reserve = open(main, R.id.layout_booking);
        assertEquals(ReserveActivity.class, reserve.getClass());
        waitFor(() -> AppRunner.texts(reserve).contains(" @预约工程师"));
        assertTrue(AppRunner.texts(reserve).contains("求职42"));
        assertTrue(AppRunner.texts(reserve).contains("带上作品"));
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) reserve.findViewById(R.id.recyclerView);
        list.getChildAt(0).performClick();
        Intent edit = Ui.started(reserve);
        assertEquals(EditInterViewActivity.class.getName(), edit.getComponent().getClassName());
        Activity details = AppRunner.open(edit);
        waitFor(() -> AppRunner.texts(details).contains("科技园一号"));
    }

    @Test
    public void aRecordedInterviewShowsInTheInterviewVideosAndOpensTheResume() {
        seekerAndJob("13911030051", "13911030052", "视频工程师");
        Activity main = AppRunner.start();
        long person = ((Number) service.user("13911030052").get("UserId")).longValue();
        boolean[] done = {false};
        new VideoController(main).UpdateRecordVideo((int) person, 0, "http://video.example/interview-1.mp4", new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                done[0] = result.isSuccess();
            }
        });
        waitFor(() -> done[0]);
        click(main, R.id.home_tab3);
        Activity videos = open(main, R.id.layout_video);
        assertEquals(InterviewVideoActivity.class, videos.getClass());
        waitFor(() -> AppRunner.texts(videos).contains("求职52"));
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) videos.findViewById(R.id.recyclerView);
        list.getChildAt(0).performClick();
        Intent resume = Ui.started(videos);
        assertEquals(person, resume.getLongExtra("personId", 0));
        Activity details = AppRunner.open(resume);
        waitFor(() -> AppRunner.texts(details).contains("求职52"));
    }
}
