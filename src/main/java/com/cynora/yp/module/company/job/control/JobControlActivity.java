/*
 * Screen that either manages a company's job postings or picks jobs for an interview, chosen by
 * the "type" intent extra. It hosts a JobControlFragment list and hands every user action to a
 * JobControlPresenter, which calls back through the View methods to change titles, buttons and the
 * bottom control bar, show messages or start other screens. Selections made in the list reach the
 * presenter through setSelectJobs. In interview mode a successful confirmation stores the incoming
 * box id, sends events and closes the screen.
 */
package com.cynora.yp.module.company.job.control;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynora.common.PreferencesUtils;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.JobInfo;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.common.SelectDataActivity;
import com.cynora.yp.module.company.meet.SuPinUtil;
import com.cynora.yp.module.company.ui.CompanyAuthenticationActivity;
import com.cynora.yp.module.company.ui.job.PublishJobActivity;
import com.cynora.yp.module.company.ui.job.ScanActivity;
import com.cynora.yp.module.user.BindAccountActivity;
import com.cynora.yp.module.widget.CommonDialogActivity;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.EventConstants;
import com.cynora.yp.util.AppUtil;
import com.cynora.yp.util.callback.DialogHandler;

import java.util.List;

/**
 * 企业职位控制界面
 * 企业职位列表界面
 * 面试职位选择界面
 */
public class JobControlActivity extends BaseActivity implements JobControlContract.View {
    @Bind(R.id.tv_meun)
    TextView mTvMeun;
    @Bind(R.id.tv_center_title)
    TextView mTvTitle;
    @Bind(R.id.tv_refresh)
    TextView mTvRefresh;
    @Bind(R.id.tv_stop)
    TextView mTvStop;
    @Bind(R.id.tv_delete)
    TextView mTvDelete;
    @Bind(R.id.layout_control)
    LinearLayout mLayoutControl;


    private JobControlContract.Presenter mPresenter;
    private JobControlFragment publishJobListFragment;

    /**
     * Request code for the status filter picker; the presenter only reacts to results carrying
     * this code.
     */
    public static final int CODE_CHANGE_JOBSTATUS = 100;

    public static final int TYPE_JOBCONTROL=0;//职位操作
    public static final int TYPE_JOBMEET=1;//职位面试
    /**
     * Passed both to the presenter, for the "(n/3)" counter, and to the fragment as "maxNum", so
     * both sides use the same cap.
     */
    public static final int MAX_COUNT = 3; //面试最多可选的职位数量
    /**
     * Only filled in interview mode; openFastJobSuccess saves it to preferences.
     */
    private String boxIdStr;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_control);
        ButterKnife.bind(this);




        // Missing extra defaults to management mode.
        int centerType=getIntent().getIntExtra("type",TYPE_JOBCONTROL);

        // Must follow ButterKnife.bind, because initView and the authentication callback touch the
        // bound TextViews and control bar.
        mPresenter = new JobControlPresenter(this, this,MAX_COUNT);
        mPresenter.getCompanyAuthenticated();
        mPresenter.initView(centerType);
        publishJobListFragment = new JobControlFragment();

        // Only interview mode passes a selection cap to the fragment; in management mode the
        // fragment gets no arguments.
        if(centerType==TYPE_JOBMEET){
            boxIdStr = getIntent().getStringExtra("boxID");
            Bundle bundle = new Bundle();
            bundle.putInt("maxNum",MAX_COUNT);
            publishJobListFragment.setArguments(bundle);
        }

        // replace, not add, so a recreated activity does not stack a second list fragment in the
        // container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, publishJobListFragment).commit();
    }

    @OnClick(R.id.tv_center_title)
    public void changeJob() {
        Intent intent = new Intent(this, SelectDataActivity.class);
        // The picker receives the presenter's fixed filter list; its chosen name and id come back
        // in onActivityResult.
        intent.putExtra("list", mPresenter.initTitleColumn());
        startActivityForResult(intent, CODE_CHANGE_JOBSTATUS);
    }


    /**
     * 发布职位
     */
    @OnClick(R.id.tv_meun)
    public void publishJob() {
        mPresenter.onPublishJob();
    }

    /**
     * 刷新职位
     */
    @OnClick(R.id.tv_refresh)
    public void onRefreshJob() {

        mPresenter.refreshJob();
    }

    /**
     * 停止职位
     */
    @OnClick(R.id.tv_stop)
    public void onStopJob() {

        mPresenter.stopJob();
    }


    /**
     * 删除职位对话框
     */
    @OnClick(R.id.tv_delete)
    public void onDeleteJob() {


        // The delete only runs if the user taps the right-hand "删除" button; any other dismissal
        // leaves the jobs untouched.
        CommonDialogActivity.show(this, "是否删除这些职位？", "删除", new DialogHandler() {
            @Override
            public void onRight() {
                super.onRight();

                mPresenter.deleteJob();

            }
        });


    }

    /**
     * Forwards the current checked jobs to the presenter, which decides whether the control bar
     * shows and updates the interview counter.
     */
    public void setSelectJobs(List<JobInfo> jobInfos) {
        mPresenter.selectJobs(jobInfos);
    }

    /**
     * 设置标题
     */
    @Override
    public void setTitleName(String name) {
        setTitle(name);

    }

    /**
     * 设置标题
     */
    @Override
    public void setCenterTitleName(String name) {
        setCenterTitle(name);
    }

    /**
     * 第一个按钮 “刷新”
     */
    @Override
    public void setFristButtonName(String name) {
        // In interview mode this button is the "确认选择(n/3)" confirm button rather than refresh.
        mTvRefresh.setText(name);

    }

    /**
     * 发布职位
     */
    @Override
    public void showPublishControl() {
        mTvMeun.setVisibility(View.VISIBLE);
        mTvMeun.setText("发布职位");
    }

    /**
     * 隐藏停止和删除按钮
     */
    @Override
    public void hideStopAndDeleteButton() {
        mTvStop.setVisibility(View.GONE);
        mTvDelete.setVisibility(View.GONE);
    }

    @Override
    public void isShowControlLayout(boolean isShow) {

        if (isShow) {
            mLayoutControl.setVisibility(View.VISIBLE);
        } else {
            mLayoutControl.setVisibility(View.GONE);
        }

    }

    @Override
    public void noCheck() {
        // Shown by the presenter when the authentication check returns 0 or -1; the right button
        // opens the company authentication screen.
        CommonDialogActivity.show(this, "您发布的职位将无法通过审核，请先上传营业执照！", "去上传", new DialogHandler() {
            @Override
            public void onRight() {
                super.onRight();
                startActivity(new Intent(JobControlActivity.this, CompanyAuthenticationActivity.class));
            }
        });

    }

    @Override
    public void startPublishActivity() {
        Intent intent = new Intent(this, PublishJobActivity.class);
        startActivity(intent);
    }

    @Override
    public void startPCActivity() {
        Intent intent = new Intent(this, ScanActivity.class);
        // Type 1 is passed to the scan screen for the "在电脑上发布" option.
        intent.putExtra("type",1);
        startActivity(intent);
    }

    @Override
    public void startBindActivity() {
        startActivity(new Intent(this, BindAccountActivity.class));
    }

    /**
     * 更新请求数据
     *
     * @param isReward   是否为赏金职位
     * @param jobstatus   职位状态
     */
    @Override
    public void updataList(int isReward, String jobstatus) {

        // Null-guarded because the presenter can call this before onCreate has created the
        // fragment, such as from a callback fired early.
        if(publishJobListFragment!=null){
            publishJobListFragment.update(isReward, jobstatus);
        }

    }


    @Override
    public void showMessage(String message) {
        ToastUtils.show(this, message);
    }

    @Override
    public void openFastJobSuccess() {

        // 保存要接收teamtalk图文消息的userid
        PreferencesUtils.putString(this, "SupinTeamtalkID", boxIdStr);

        AppUtil.sendEvent(EventConstants.SUPIN_OPEN);

        // The notice carries the logged-in user's key from the application object, so a user must
        // be loaded at this point.
        SuPinUtil.noticeBox(this, "SuPinOpen", YPApplication.getInstance().getUserInfo().getUserKey());
        // Closing returns to the screen that opened the job picker once the interview jobs are
        // confirmed.
        finish();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter filters by request and result code itself, so all results are forwarded
        // unchanged.
        mPresenter.onActivityResult(requestCode, resultCode, data);

    }
}
