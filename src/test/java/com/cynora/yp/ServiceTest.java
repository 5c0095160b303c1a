package com.cynora.yp;

import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

    public interface Condition {
        boolean met();
    }

    /** Runs the main looper (where Volley delivers answers) until the condition holds, for at most 10 s. */
    public static void waitFor(Condition condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.met()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
