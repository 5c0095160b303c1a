/*
 * Drives the job control screen: it picks the mode, holds the status filters and the current job
 * selection, and turns taps into batch job requests. initView stores the mode, and selectJobs
 * replaces the selection that refreshJob, stopJob and deleteJob send to JobController as one
 * comma-separated id string. On success it posts a list update event on EventBus, hides the
 * control bar and reloads the list with the last chosen filter. In interview mode the refresh
 * action becomes the confirm action and ends with openFastJobSuccess.
 */
package com.cynora.yp.module.company.job.control;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.cynora.yp.bean.ConstantTreeNode;
import com.cynora.yp.bean.JobInfo;
import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.controller.CompanyAccountController;
import com.cynora.yp.module.controller.JobController;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.ActivityResultConstants;
import com.cynora.yp.network.constants.EventConstants;
import com.cynora.yp.util.AppUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 职位控制Presenter
 */
public class JobControlPresenter implements JobControlContract.Presenter {
    private Context mContext;
    private JobControlContract.View mJobControlView;
    /**
     * Publish options whose index matches the branch in onPublishJob, so the two must be kept in
     * the same order.
     */
    private String[] mItems;
    /**
     * Filter names with the ids the picker hands back; 4 is the reward filter and is mapped
     * specially wherever the list is reloaded.
     */
    private ArrayList<ConstantTreeNode> selectList = new ArrayList<>();
    /**
     * Replaced wholesale by selectJobs; may become null if null is passed.
     */
    private List<JobInfo> jobInfos = new ArrayList<>();
    /**
     * Last filter id from the picker, reused after each batch operation so the list keeps its
     * filter; starts at 0, the "全部职位" entry.
     */
    private int columnId = 0;
    private int mMaxJobSelect;
    private int centerType;//控制界面类型

    public JobControlPresenter(Context context, JobControlContract.View jobControlView, int maxJobSelect) {
        mContext = context;
        mJobControlView = jobControlView;
        mMaxJobSelect = maxJobSelect;
        initData();
    }

    private void initData() {
        // The third option, and so which == 2 in onPublishJob, only exists on the synchronous
        // platform.
        if (YPApplication.getInstance().isSynchronousPlatform()){
            mItems = new String[]{"手动发布", "在电脑上发布", "导入职位"};
        }else {
            mItems = new String[]{"手动发布", "在电脑上发布"};
        }

        selectList.add(new ConstantTreeNode("全部职位", 0));
        selectList.add(new ConstantTreeNode("悬赏职位", 4));
        selectList.add(new ConstantTreeNode("发布中", 1));
        selectList.add(new ConstantTreeNode("已暂停", 2));
        selectList.add(new ConstantTreeNode("已过期", 3));
    }

    @Override
    public void initView(int type) {
        // Stored because refreshJob and selectJobs behave differently in interview mode.
        centerType=type;
        if(type==JobControlActivity.TYPE_JOBMEET){
            mJobControlView.setTitleName("选择面试职位");
            // The confirm counter starts at 0 out of the cap, for example "确认选择(0/3)".
            mJobControlView.setFristButtonName("确认选择(0/" + mMaxJobSelect + ")");

            mJobControlView.hideStopAndDeleteButton();
            mJobControlView.isShowControlLayout(true);
        }else {
            mJobControlView.setCenterTitleName("全部职位");

            // Employers get no publish menu in management mode.
            if (!AppUtil.isEmployer()){
                mJobControlView.showPublishControl();
            }
        }
    }

    @Override
    public void selectJobs(List<JobInfo> tempJobInfos) {
        jobInfos = tempJobInfos;
        // In interview mode the bar stays visible even with nothing selected, so the confirm
        // button is always reachable; in management mode a null or empty list hides it.
        if ((jobInfos != null && jobInfos.size() > 0)||centerType==JobControlActivity.TYPE_JOBMEET) {
            mJobControlView.isShowControlLayout(true);
            if(centerType==JobControlActivity.TYPE_JOBMEET && jobInfos!=null){
                // For example, two checked jobs with a cap of 3 show "确认选择(2/3)".
                mJobControlView.setFristButtonName("确认选择(" + jobInfos.size() + "/" + mMaxJobSelect + ")");
            }
        } else {
            mJobControlView.isShowControlLayout(false);
        }
    }

    @Override
    public ArrayList<ConstantTreeNode> initTitleColumn() {
        return selectList;
    }

    @Override
    public void getCompanyAuthenticated() {
        final CompanyAccountController accountController = new CompanyAccountController(mContext);
        accountController.IsCompanyAuthenticated(new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    // -2 marks unparsable data, which skips the dialog; only 0 and -1 trigger
                    // noCheck.
                    int t = -2;
                    try {
                        t = Integer.parseInt(result.getData());
                    } catch (Exception e) {
                    }
                    if (t == 0 || t == -1) {
                        mJobControlView.noCheck();
                    }
                }
            }
        });
    }


    @Override
    public void onPublishJob() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("发布职位");
        builder.setItems(mItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the index into mItems as built in initData.
                if (which==0){
                    mJobControlView.startPublishActivity();
                }else if (which==1){
                    mJobControlView.startPCActivity();
                }else if (which==2){
                    mJobControlView.startBindActivity();
                }
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();

    }


    @Override
    public void refreshJob() {
        // Interview mode sends operation type 4, which also triggers openFastJobSuccess on
        // success; management mode sends type 1.
        if(centerType==JobControlActivity.TYPE_JOBMEET){
            jobControl(jobInfos, 4);
        }else {
            jobControl(jobInfos, 1);
        }
    }

    @Override
    public void stopJob() {
        // Batch type 2; deleteJob below uses type 3, each with the current selection.
        jobControl(jobInfos, 2);
    }

    @Override
    public void deleteJob() {
        jobControl(jobInfos, 3);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

            // Reads data without a null check, relying on the picker always returning an intent
            // with success.
            if (resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS && requestCode == JobControlActivity.CODE_CHANGE_JOBSTATUS) {
                String str = data.getStringExtra("Value");
                columnId = data.getIntExtra("Id", 0);
                mJobControlView.setCenterTitleName(str);
                // The reward filter is requested as reward flag 1 with status "4"; any other id is
                // sent as flag 0 with the id as status. For example, picking "已暂停" returns Id 2
                // and loads updataList(0, "2").
                if (columnId == 4) {
                    mJobControlView.updataList(1, "4");
                } else {
                    mJobControlView.updataList(0, "" + columnId);
                }
            }

    }

    /**
     * An empty or null selection sends nothing and only shows a hint.
     */
    private void jobControl(List<JobInfo> jobInfos, final int type) {
        if (jobInfos != null && jobInfos.size() != 0) {
            final JobController controller = new JobController(mContext);
            controller.BatchOprJob(getIDs(jobInfos), type, new ResponseListener() {
                @Override
                public void onSucceed() {
                    super.onSucceed();
                    // The event lets other job lists listening on the default EventBus reload
                    // after the change.
                    ObjectEvent event = new ObjectEvent();
                    event.setEventId(EventConstants.UPDATA_JOBLIST);
                    EventBus.getDefault().post(event);
                    // The bar is hidden before reloading, which clears the visible selection
                    // state.
                    mJobControlView.isShowControlLayout(false);
                    mJobControlView.showMessage("操作成功");
                    // Same filter mapping as onActivityResult, so the reloaded list keeps the
                    // chosen filter.
                    if (columnId == 4) {
                        mJobControlView.updataList(1, "4");
                    } else {
                        mJobControlView.updataList(0, "" + columnId);
                    }

                    // Only interview confirm uses type 4, so the screen is closed only after that
                    // operation.
                    if (type==4){
                        mJobControlView.openFastJobSuccess();
                    }
                }
            });
        } else {
            mJobControlView.showMessage("您还未选择任何职位哦");
        }
    }

    /**
     * Joins job ids in list order, each followed by a comma. For example, ids 12 and 34 give
     * "12,34,", and an empty list gives "".
     */
    private String getIDs(List<JobInfo> jobInfos) {
        String idsStr = "";
        for (JobInfo j : jobInfos) {
            idsStr += (j.getJobId() + ",");
        }
        return idsStr;
    }
}
