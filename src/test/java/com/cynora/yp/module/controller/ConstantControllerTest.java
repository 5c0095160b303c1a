package com.cynora.yp.module.controller;

import android.app.Activity;

import com.cynora.common.PreferencesUtils;
import com.cynora.yp.ServiceTest;
import com.cynora.yp.bean.ConstantCache;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ConstantControllerTest extends ServiceTest {

    private final int[] outcome = new int[1]; // 1 succeeded, -1 failed

    private void load(Activity activity) {
        outcome[0] = 0;
        new ConstantController(activity, new ResponseListener() {
            @Override
            public void onSucceed() {
                outcome[0] = 1;
            }

            @Override
            public void onErrorResponse() {
                outcome[0] = -1;
            }
        });
        waitFor(() -> outcome[0] != 0);
    }

    private static void serviceDown() throws Exception {
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        System.setProperty("yp.service.url", "http://127.0.0.1:" + port + "/YHService.svc/");
    }

    @After
    public void serviceUp() {
        System.setProperty("yp.service.url", service.baseUrl());
    }

    @Test
    public void fetchesTheConstantsFromTheServiceAndKeepsThem() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        load(activity);
        assertEquals(1, outcome[0]);
        ConstantCache cache = YPApplication.getInstance().getConstantCache();
        assertFalse(cache.getProvince().isEmpty());
        assertFalse(cache.getSalaryType().isEmpty());
        assertTrue(PreferencesUtils.getString(activity, "ConstantCacheData").contains("Province"));
        assertTrue(YPApplication.getInstance().getFristConstant() != null);
    }

    @Test
    public void fallsBackToTheCacheWhenTheServiceIsDown() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        load(activity);
        YPApplication.getInstance().setConstantCache(null);
        serviceDown();
        load(activity);
        assertEquals(1, outcome[0]);
        assertFalse(YPApplication.getInstance().getConstantCache().getProvince().isEmpty());
    }

    @Test
    public void failsWhenTheServiceIsDownAndNothingIsCached() throws Exception {
        serviceDown();
        load(Robolectric.setupActivity(Activity.class));
        assertEquals(-1, outcome[0]);
    }
}
