package com.cynora.yp.module.sync;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.cynora.common.PreferencesUtils;
import com.cynora.yp.AppRunner;

import com.cynora.yp.ServiceTest;
import com.cynora.yp.module.sync.util.JobDataCache;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;

import stub.sites.JobSite1;
import stub.sites.JobSite2;

import static org.robolectric.Shadows.shadowOf;

/** Base of the job-site sync tests: the site stand-ins (one per JVM) and the phone on Wi-Fi. */
public abstract class SiteSyncTest extends ServiceTest {

    protected static JobSite1 site1;
    protected static JobSite2 site2;

    @BeforeClass
    public static void startSites() {
        if (site1 == null) {
            site1 = JobSite1.start();
        }
        if (site2 == null) {
            site2 = JobSite2.start();
        }
        System.setProperty("yp.site1.url", site1.baseUrl());
        System.setProperty("yp.site2.url", site2.baseUrl());
    }

    @Before
    public void freshInstall() throws Exception {
        // JobDataCache keeps the first context it saw in a static field; a new test is a new install
        Field f = JobDataCache.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        wifi(true);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The employer's app, started and signed in, with the sync address GetWinfromParameter_1 gave stored. */
    protected static Activity employer(String phone) {
        signIn(phone, 2, "科技" + phone.substring(7));
        Activity main = AppRunner.start();
        waitFor(() -> !PreferencesUtils.getString(main, "sync_url", "").isEmpty());
        return main;
    }

    protected static void wifi(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    /** Runs the service the app asked to start, as Android would after its startService. */
    protected static <T extends Service> T runStartedService(Class<T> type) {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (intent == null) {
                throw new AssertionError("the app started no " + type.getSimpleName());
            }
        } while (!new ComponentName(RuntimeEnvironment.getApplication(), type).equals(intent.getComponent()));
        return Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
    }
}
