package com.cynora.yp;

import android.app.Activity;
import android.os.Looper;

import com.cynora.common.PreferencesUtils;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.controller.AccountController;
import com.cynora.yp.network.api.SimpleResponseHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;
import de.greenrobot.event.EventBus;
import stub.service.YPService;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app's own code against the service stand-in: one stand-in per test JVM,
 * and the app pointed at it through the "yp.service.url" setting that HttpUtil reads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServiceTest {

    protected static YPService service;

    @BeforeClass
    public static void startService() {
        if (service == null) {
            service = YPService.start();
        }
        System.setProperty("yp.service.url", service.baseUrl());
    }

    /**
     * Each test starts without what earlier tests in the JVM left in static state: screens of earlier tests still
     * subscribed to the default EventBus, and ButterKnife's click switch left off when the runnable that turns it
     * back on never ran.
     */
    @Before
    public void forgetEarlierTests() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
    }

    /**
     * Runs what the last click posted (ButterKnife re-enables its clicks from a posted runnable), and the answers of
     * the app's requests still out, for at most 10 s, so that none reaches the next test's screens.
     */
    @After
    public void settle() {
        idleUntil(() -> AppRunner.requestsOut() == 0);
    }

    /**
     * A user who registered earlier with a completed profile (role 1 job seeker, 2 company owner) and logged in on
     * this device: logs in through AccountController and stores what LoginActivity stores. Returns the UserInfo JSON.
     */
    public static String signIn(String phone, int role, String name) {
        service.seedUser(phone, "pw" + phone, role, name);
        Activity activity = Robolectric.setupActivity(Activity.class);
        final RequestResult[] result = new RequestResult[1];
        new AccountController(activity).Login(phone, "pw" + phone, new SimpleResponseHandler() {
            @Override
            public void onSuccess(RequestResult r) {
                result[0] = r;
            }
        });
        waitFor(() -> result[0] != null);
        PreferencesUtils.putString(activity, "UserInfo", result[0].getData());
        PreferencesUtils.putBoolean(activity, "is_first_in", false);
        return result[0].getData();
    }

    public interface Condition {
        boolean met();
    }

    /** Runs the main looper (where Volley delivers answers) until the condition holds, for at most 10 s. */
    public static void waitFor(Condition condition) {
        if (!idleUntil(condition)) {
            throw new AssertionError("timed out waiting");
        }
    }

    /** Runs the main looper until the condition holds or 10 s have passed; tells whether it holds. */
    private static boolean idleUntil(Condition condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.met()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
