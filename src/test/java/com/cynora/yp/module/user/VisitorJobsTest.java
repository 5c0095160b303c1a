package com.cynora.yp.module.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.cynora.common.PreferencesUtils;

import com.cynora.yp.AppRunner;
import com.cynora.yp.R;
import com.cynora.yp.ServiceTest;
import com.cynora.yp.module.common.SearchActivity;
import com.cynora.yp.module.company.talents.TalentsFragment;
import com.cynora.yp.module.widget.CommonChooseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static com.cynora.yp.module.user.Ui.click;
import static com.cynora.yp.module.user.Ui.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A visitor (no account on the device, the constants open the visitor screen) browses, picks a city, searches, logs in. */
public class VisitorJobsTest extends ServiceTest {

    @Before
    public void setUp() {
        Ui.freshTaps();
        PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "is_first_in", false);
        service.setFirstConstant("IsOpenFistIndexPage", 1);
    }

    @After
    public void tearDown() {
        service.setFirstConstant("IsOpenFistIndexPage", 0);
    }

    private static View talents(Activity visitor) {
        for (Fragment f : ((VisitorActivity) visitor).getSupportFragmentManager().getFragments()) {
            if (f instanceof TalentsFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no talents list");
    }

    @Test
    public void browsesTalentsAsAGuestPicksACitySearchesAndGoesToLogin() {
        service.seedUser("13909000401", "pw-401", 1, "访客可见甲");
        Activity visitor = AppRunner.start();
        assertEquals(VisitorActivity.class, visitor.getClass());
        assertTrue(service.calls().contains("FindJob"));
        click(visitor, R.id.tv_recommend);
        waitFor(() -> AppRunner.texts(visitor).contains("访客可见甲"));
        assertFalse(talents(visitor).findViewById(R.id.data_layout).isShown());

        click(visitor, R.id.tv_cityname);
        Intent cityRequest = started(visitor);
        Activity city = AppRunner.open(cityRequest);
        Ui.tapRow(city, R.id.lv_city, "北京");
        Ui.tapRow(city, R.id.lv_city, "北京");
        Ui.returnResult(visitor, cityRequest, city);
        assertEquals("北京", Ui.text(visitor, R.id.tv_cityname));
        // nobody seeks work in 北京: the talents list shows its no-data page over the old rows
        waitFor(() -> talents(visitor).findViewById(R.id.data_layout).isShown());

        click(visitor, R.id.iv_search);
        Intent search = started(visitor);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(4, search.getIntExtra("type", 0));
        assertEquals("北京", search.getStringExtra("hopeCity"));

        click(visitor, R.id.tv_login);
        Intent login = started(visitor);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(login.getBooleanExtra("isvisitor", false));
        click(visitor, R.id.tv_regist);
        Activity register = AppRunner.open(started(visitor));
        assertEquals(LoginActivity.class, register.getClass());
        assertEquals(CommonChooseActivity.class.getName(), started(register).getComponent().getClassName());
    }
}
