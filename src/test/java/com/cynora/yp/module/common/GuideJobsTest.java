package com.cynora.yp.module.common;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cynora.common.PreferencesUtils;
import com.cynora.yp.AppRunner;
import com.cynora.yp.R;
import com.cynora.yp.ServiceTest;
import com.cynora.yp.module.user.LoginActivity;
import com.cynora.yp.module.user.Ui;
import com.cynora.yp.module.user.VisitorActivity;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** First run: the guide's pages, then login or the visitor screen as the constants say. */
public class GuideJobsTest extends ServiceTest {

    @Before
    public void setUp() {
        Ui.freshTaps();
    }

    /** Swipes to the last page and taps "start"; returns the screen that follows. */
    private static Activity throughTheGuide() {
        Activity guide = AppRunner.start();
        assertEquals(GuideActivity.class, guide.getClass());
        assertFalse(PreferencesUtils.getBoolean(guide, "is_first_in", true));
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(View.GONE, guide.findViewById(R.id.tv_start).getVisibility());
        pager.setCurrentItem(3);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.tv_start).getVisibility());
        assertEquals(View.GONE, guide.findViewById(R.id.llyt_point).getVisibility());
        Ui.click(guide, R.id.tv_start);
        return AppRunner.follow(guide);
    }

    @Test
    public void theGuideLeadsToLoginAndIsNotShownAgain() {
        assertEquals(LoginActivity.class, throughTheGuide().getClass());
        assertEquals(LoginActivity.class, AppRunner.start().getClass());
    }

    @Test
    public void theGuideLeadsToTheVisitorScreenWhenTheConstantsSaySo() {
        service.setFirstConstant("IsOpenFistIndexPage", 1);
        try {
            assertEquals(VisitorActivity.class, throughTheGuide().getClass());
        } finally {
            service.setFirstConstant("IsOpenFistIndexPage", 0);
        }
    }
}
