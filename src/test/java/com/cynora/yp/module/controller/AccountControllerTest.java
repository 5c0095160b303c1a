package com.cynora.yp.module.controller;

import android.app.Activity;

import com.cynora.common.GsonUtils;
import com.cynora.yp.ServiceTest;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.UserInfo;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.api.SimpleResponseHandler;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AccountControllerTest extends ServiceTest {

    private Activity activity;
    private AccountController accounts;
    private RequestResult result;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        accounts = new AccountController(activity);
    }

    private final ResponseListener keep = new ResponseListener() {
        @Override
        public void onResponse(RequestResult r) {
            result = r;
        }
    };

    private RequestResult await() {
        waitFor(() -> result != null);
        RequestResult r = result;
        result = null;
        return r;
    }

    private void sendSmsCode(String phone) {
        accounts.GetImgVerification(phone, keep);
        await();
        final boolean[] sent = {false};
        new VerificationCodeController(activity).SendVerificationCode(1, phone, service.lastImageCode(), new ResponseListener() {
            @Override
            public void onFinish() {
                sent[0] = true;
            }
        });
        waitFor(() -> sent[0]);
    }

    private RequestResult login(String phone, String password) {
        accounts.Login(phone, password, new SimpleResponseHandler() {
            @Override
            public void onSuccess(RequestResult r) {
                result = r;
            }
        });
        return await();
    }

    @Test
    public void registersWithTheSmsCodeThenLogsIn() {
        String phone = "13800000001";
        sendSmsCode(phone);
        accounts.Register(phone, "secret1", service.lastSmsCode(phone), keep);
        assertTrue(await().isSuccess());

        RequestResult login = login(phone, "secret1");
        assertTrue(login.isSuccess());
        UserInfo user = GsonUtils.fromJson(login.getData(), UserInfo.class);
        assertFalse(user.getUserKey().isEmpty());
        assertEquals(service.user(phone).get("UserId"), user.getUserId());
    }

    @Test
    public void refusesAWrongPasswordAndAWrongCode() {
        String phone = "13800000002";
        sendSmsCode(phone);
        accounts.Register(phone, "secret2", "000000".equals(service.lastSmsCode(phone)) ? "111111" : "000000", keep);
        assertFalse(await().isSuccess());
        accounts.Register(phone, "secret2", service.lastSmsCode(phone), keep);
        assertTrue(await().isSuccess());

        RequestResult login = login(phone, "wrong");
        assertFalse(login.isSuccess());
        assertFalse(login.getMessage().isEmpty());
    }
}
