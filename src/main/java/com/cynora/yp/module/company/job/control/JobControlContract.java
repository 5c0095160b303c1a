/*
 * Pairs the job control screen's View and Presenter roles. The activity implements View, receiving
 * text, visibility and navigation commands. The presenter implements Presenter, receiving user
 * actions and activity results. Neither side holds the job list's data beyond the current
 * selection.
 */
package com.cynora.yp.module.company.job.control;

import android.content.Intent;

import com.cynora.yp.bean.ConstantTreeNode;
import com.cynora.yp.bean.JobInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 职位控制MVP
 */
public class JobControlContract {
    /**
     * Everything the presenter may ask of the screen; the calls here change UI or navigate but
     * return nothing.
     */
    interface View {
        public void setTitleName(String name);

        public void setCenterTitleName(String name);

        public void setFristButtonName(String name);

        public void showPublishControl();

        public void hideStopAndDeleteButton();

        public void isShowControlLayout(boolean isShow);

        public void noCheck();

        public void startPublishActivity();

        public void startPCActivity();

        public void startBindActivity();

        public void updataList(int isReward, String jobstatus);

        public void showMessage(String message);

        public void openFastJobSuccess();
    }
    /**
     * initView should be called once before the action methods, since it records the screen mode
     * they branch on.
     */
    interface Presenter {
        public void initView(int type);

        public void selectJobs(List<JobInfo> jobInfos);

        public ArrayList<ConstantTreeNode> initTitleColumn();

        public void getCompanyAuthenticated();

        public void onPublishJob();

        public void refreshJob();

        public void stopJob();

        public void deleteJob();

        public void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
