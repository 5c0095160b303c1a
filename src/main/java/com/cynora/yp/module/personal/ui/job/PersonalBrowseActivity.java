package com.cynora.yp.module.personal.ui.job;

import android.os.Bundle;

import com.cynora.yp.module.controller.ResumeController;
import com.cynora.yp.network.api.ResponseListener;

/**
 * 沟通中的职位
 */
public class PersonalBrowseActivity extends JobRecordListActivity {

    private ResumeController resumeController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resumeController = new ResumeController(this);
        init("沟通中", "还没有沟通过的职位");
    }

    @Override
    protected void loadPage(int pageNo, ResponseListener listener) {
        resumeController.CommunicatedJob(pageNo, listener);
    }
}
