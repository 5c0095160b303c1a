package com.cynora.yp.module.company.ui.help;

import android.app.Activity;
import android.content.Intent;

import com.cynora.yp.AppRunner;
import com.cynora.yp.ServiceTest;
import com.cynora.yp.module.controller.AccountController;
import com.cynora.yp.network.api.ResponseListener;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;


public class ColleaguesJobsTest extends ServiceTest {

    @Test
    public void anInvitedColleagueIsListed() {
        signIn("13911000301", 2, "示例科技");
        Activity main = AppRunner.start();
        boolean[] done = {false};
        new AccountController(main).InvitationInterview("13911000302", "", new ResponseListener() {
            @Override
            public void onResponse(com.cynora.yp.bean.RequestResult result) {
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
        Activity list = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), EmployerListActivity.class));
        waitFor(() -> AppRunner.texts(list).toString().contains("13911000302"));

    }
}
