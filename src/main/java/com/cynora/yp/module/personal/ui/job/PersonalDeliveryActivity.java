package com.cynora.yp.module.personal.ui.job;

import android.os.Bundle;

import com.cynora.yp.module.controller.ResumeController;
import com.cynora.yp.network.api.ResponseListener;

/**
 * 已投递的职位
 */
public class PersonalDeliveryActivity extends JobRecordListActivity {

    private ResumeController resumeController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resumeController = new ResumeController(this);
        init("已投递", "还没有投递过职位");
    }

    @Override
    protected void loadPage(int pageNo, ResponseListener listener) {
        resumeController.GetPersonResumeDeliveries(pageNo, listener);
    }
}
