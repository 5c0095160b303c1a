package com.cynora.yp;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.cynora.common.PreferencesUtils;
import com.cynora.yp.module.common.GuideActivity;
import com.cynora.yp.module.common.LaunchActivity;
import com.cynora.yp.module.company.home.TalentsHomeFragment;
import com.cynora.yp.module.main.MainActivity;
import com.cynora.yp.module.personal.ui.PersonalHomeFragment;
import com.cynora.yp.module.user.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AppStartTest extends ServiceTest {

    private static List<Class<?>> fragments(Activity activity) {
        List<Class<?>> out = new ArrayList<>();
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f != null && f.isVisible()) {
                out.add(f.getClass());
            }
        }
        return out;
    }

    @Test
    public void aFreshStartReachesTheGuide() {
        assertEquals(GuideActivity.class, AppRunner.start().getClass());
    }

    @Test
    public void theServiceBeingDownShowsTheRetryDialog() throws Exception {
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        System.setProperty("yp.service.url", "http://127.0.0.1:" + port + "/YHService.svc/");
        try {
            Activity activity = AppRunner.start();
            assertEquals(LaunchActivity.class, activity.getClass());
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals("重试", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        } finally {
            System.setProperty("yp.service.url", service.baseUrl());
        }
    }

    @Test
    public void aStoredProfileThatReadsAsNothingSendsTheUserToLogin() {
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "UserInfo", "null");
        PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "is_first_in", false);
        assertEquals(LoginActivity.class, AppRunner.start().getClass());
    }

    @Test
    public void aStoredJobSeekerReachesTheJobSeekersTabs() {
        signIn("13900000101", 1, "张三");
        Activity activity = AppRunner.start();
        assertEquals(MainActivity.class, activity.getClass());
        assertTrue(fragments(activity).contains(PersonalHomeFragment.class));
    }

    @Test
    public void aStoredEmployerReachesTheEmployersTabs() {
        signIn("13900000102", 2, "示例科技");
        Activity activity = AppRunner.start();
        assertEquals(MainActivity.class, activity.getClass());
        assertTrue(fragments(activity).contains(TalentsHomeFragment.class));
    }
}
