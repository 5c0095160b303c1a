/*
 * Shows one reward job: onCreate reads the "jobId" extra, loads the job through JobController,
 * parses the JSON into jobInfo and passes it to a JobdetailsFragment in the content container. The
 * bottom bar's chat and resume-recommend actions, and the overflow popup's collect, share and
 * report items, all act on that loaded jobInfo. The activity stays registered on EventBus from
 * onCreate to onDestroy. It posts COLLECT_JOB when the collection state changes and opens chat
 * when it receives CERTER_CHATACTIVITY.
 */
package com.cynora.yp.module.company.ui.reward;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.JobInfo;
import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.bean.PopowInfo;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.common.fragment.JobdetailsFragment;
import com.cynora.yp.module.controller.JobController;
import com.cynora.yp.module.controller.ResumeController;
import com.cynora.yp.module.user.LoginActivity;
import com.cynora.yp.module.widget.CommonDialogActivity;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.api.SimpleResponseHandler;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.EventConstants;
import com.cynora.yp.util.AppUtil;
import com.cynora.yp.util.ChatUtil;
import com.cynora.yp.util.DeviceUtil;
import com.cynora.yp.util.PopupWindowUtil;
import com.cynora.yp.util.ShareUtil;
import com.cynora.yp.util.callback.DialogHandler;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 职位详情
 */
public class RewardJobdetailActivity extends BaseActivity {
    /**
     * These fields are package-visible because the generated ViewBinder assigns them directly.
     */
    @Bind(R.id.iv_bottom_left)
    ImageView mIvLeft;
    @Bind(R.id.iv_righticon)
    ImageView mIvRight;
    @Bind(R.id.tv_delivery)
    TextView mIvdelivery;
    private JobController jobController;
    private ResumeController resumeController;
    /**
     * Stays null until getData parses a successful response; onChat and onDelivery return early
     * while it is null.
     */
    private JobInfo jobInfo;
    /**
     * Used for the job request, the chat screen, the resume intent and job reports.
     */
    private long jobId;
    private JobdetailsFragment jobdetailsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_jobdetails);
        ButterKnife.bind(this);
        // Registration is paired with the unregister in onDestroy, so onEventMainThread gets
        // events only while the activity exists.
        EventBus.getDefault().register(this);
        jobController=new JobController(this);
        resumeController=new ResumeController(this);
        // getLong gives 0 if the extras bundle has no "jobId" key.
        jobId=getIntent().getExtras().getLong("jobId");
        getData(jobId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Starts the base loading state, then ends it with onSuceess once the views are built, or with
     * onError if the result failed or anything throws.
     */
    private void getData(long jobId)
    {
        onBaseLoading();
        jobController.GetJobById(jobId,new ResponseListener(){
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if(result.isSuccess())
                {
                    try {
                        // initViews runs inside the same try block, so an exception while building
                        // views also ends in onError.
                        String json = result.getData().toString();
                        Gson gson = new Gson();
                        jobInfo = gson.fromJson(json,JobInfo.class);
                        initViews(jobInfo);
                        onSuceess();
                        }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        onError();
                    }
                }
                else
                    onError();
            }
        });
    }

    /**
     * Fills the bottom bar, shows the overflow icon, sets the title to the job name and puts the
     * detail fragment in place, all after jobInfo is set.
     */
    private void initViews(JobInfo jobInfo)
    {
        initBottomlayout();
        mIvRight.setVisibility(View.VISIBLE);

        setTitle(jobInfo.getJobName());
        jobdetailsFragment = JobdetailsFragment.newInstance(0,jobInfo);
        // commitAllowingStateLoss lets the network callback commit even after the state has been
        // saved, where a plain commit would throw IllegalStateException.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, jobdetailsFragment).commitAllowingStateLoss();
    }

    private void initBottomlayout() {
        // Sets the bottom action's icon and label for recommending a resume.
        mIvLeft.setImageResource(R.drawable.ic_delivery_white);
        mIvdelivery.setText("推荐简历");
    }

    @OnClick(R.id.iv_righticon)
    void onMore(){
        menuClick();
    }

    @OnClick(R.id.layout_chat)
    void onChat(){
        if(jobInfo == null) return;
        // If the job's company id equals the current user's id, the job is the user's own, so a
        // toast is shown in place of starting a chat.
        if(jobInfo.getCompanyId().equals(YPApplication.getInstance().getUserInfo().getUserId())){
            ToastUtils.show(this, "不能与自己进行沟通");
        }else{
            ChatUtil.startRewardChat(this, jobId);
        }
    }

    private void onShare(){
        ShareUtil.getInstance(this).shareJob(jobInfo);
    }

    @OnClick(R.id.layout_delivery)
    void onDelivery(){
        if(jobInfo == null) return;
        if(jobInfo.getCompanyId().equals(YPApplication.getInstance().getUserInfo().getUserId())){
            ToastUtils.show(this, "不能给自己推荐简历");
        }else{
            // SendResumeActivity receives the company id, the job id and the TeamTalk id, which
            // the "" + prefix turns into a String extra.
            Intent intent = new Intent(this, SendResumeActivity.class);
            intent.putExtra("companyid", jobInfo.getCompanyId());
            intent.putExtra("jobId", jobId);
            intent.putExtra("tid",""+jobInfo.getTeamTalkId());
            startActivity(intent);
        }
    }

    /**
     * If the job is collected, a confirmation dialog runs the cancel request from its right
     * button; otherwise the collect request is sent at once. Each success flips isConcerned
     * locally and posts COLLECT_JOB with jobInfo.
     */
    private void onCollectOrCancel(){
        if(jobInfo.getIsConcerned()){
            CommonDialogActivity.show(this, "是否取消收藏该职位？", "确定", new DialogHandler() {
                @Override
                public void onRight() {
                    super.onRight();
                    jobController.cancelJobCollection(jobInfo.getJobId(), new SimpleResponseHandler() {
                        @Override
                        public void onSuccess(RequestResult result) {
                            super.onSuccess(result);
                            jobInfo.setIsConcerned(false);
                            ObjectEvent event=new ObjectEvent();
                            event.setEventId(EventConstants.COLLECT_JOB);
                            event.setObject(jobInfo);
                            EventBus.getDefault().post(event);
                        }
                    });
                }
            });
        }else{
            jobController.jobCollection(jobInfo.getJobId(), new SimpleResponseHandler() {
                @Override
                public void onSuccess(RequestResult result) {
                    super.onSuccess(result);
                    jobInfo.setIsConcerned(true);
                    ObjectEvent event=new ObjectEvent();
                    event.setEventId(EventConstants.COLLECT_JOB);
                    event.setObject(jobInfo);
                    EventBus.getDefault().post(event);
                }
            });
        }
    }

    /**
     * The order of the items is fixed because menuClick maps positions 0, 1 and 2 to collect,
     * share and report. Only the first item's label and icon depend on isConcerned; for example, a
     * collected job shows the cancel-collect item with the collected icon.
     */
    private List<PopowInfo> initData()
    {
        final List<PopowInfo> map=new ArrayList<PopowInfo>();
        if(jobInfo.getIsConcerned()){
            map.add(new PopowInfo("取消收藏",0,R.drawable.ic_collectioned_pop));
        }else{
            map.add(new PopowInfo("收藏",0,R.drawable.i_collection_pop));
        }
        map.add(new PopowInfo("分享",0,R.drawable.ic_share_pop));
        map.add(new PopowInfo("举报",0,R.drawable.ic_jubao_pop));
        return map;
    }

    /**
     * 弹出菜单
     */
    public void menuClick() {
        // The popup is rebuilt on every click, so its first item always matches the current
        // collection state.
        final PopupWindowUtil popupWindow = new PopupWindowUtil(this, initData());
        popupWindow.setItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // A visitor gets a login prompt and LoginActivity, and no menu action runs.
                if(AppUtil.isVisitor()){
                    ToastUtils.show(RewardJobdetailActivity.this, "您还未登录，请先登录");
                    startActivity(new Intent(RewardJobdetailActivity.this, LoginActivity.class));
                }else{
                    popupWindow.dismiss();
                    if(position == 0){
                        onCollectOrCancel();
                    }else if(position == 1){
                        onShare();
                    }else if(position == 2) {
                        AppUtil.onReportJob(RewardJobdetailActivity.this, jobId + "");
                    }
                }
            }

        });
        // Sets the popup width to 120dp converted to pixels, then shows it anchored to mIvRight.
        popupWindow.setWidth(DeviceUtil.dip2px(this, 120.0F));
        popupWindow.show(mIvRight);
    }

    /**
     * Under EventBus's naming convention, this receives ObjectEvent posts on the main thread.
     * CERTER_CHATACTIVITY goes through onChat, so it has no effect until jobInfo has loaded.
     */
    public void onEventMainThread(ObjectEvent event) {
        if (event.getEventId().intValue() == EventConstants.CERTER_CHATACTIVITY) {
            onChat();
        }
    }
}
