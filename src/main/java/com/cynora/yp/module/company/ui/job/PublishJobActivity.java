/*
 * Screen for creating a new job posting or editing an existing one. It holds the posting in a
 * JobInfo that every row edit updates and that Save sends. Each row's click opens a picker or
 * input screen with its own request code. onActivityResult then copies the returned label into the
 * row and the returned positive id into jobInfo. Save checks the required fields in a fixed order
 * and then publishes or updates. Delete and a successful save both post a job-list update event
 * and close the screen. The reward checkbox state lives in isReward and decides whether the reward
 * info is kept on save.
 */
package com.cynora.yp.module.company.ui.job;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynora.common.PreferencesUtils;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.JobInfo;
import com.cynora.yp.bean.JobRewardInfo;
import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.common.ConstantDataListActivity;
import com.cynora.yp.module.common.InputActivity;
import com.cynora.yp.module.company.ui.reward.PublishRewardActivity;
import com.cynora.yp.module.controller.JobController;
import com.cynora.yp.module.widget.CommonDialogActivity;
import com.cynora.yp.module.widget.LineControllerView;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.AppConstants;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.EventConstants;
import com.cynora.yp.util.callback.DialogHandler;

import de.greenrobot.event.EventBus;

public class PublishJobActivity extends BaseActivity {
    @Bind(R.id.iv_reward) ImageView mIvReward;
    @Bind(R.id.goto_pc_job) TextView mTvPublishJobOnPC;
    @Bind(R.id.btn_delete) TextView btnDelete;
    @Bind(R.id.layout_position_name) LineControllerView mLayoutJobName;
    @Bind(R.id.layout_position_type) LineControllerView mLayoutJobType;
    @Bind(R.id.layout_salary_range) LineControllerView mLayoutSalary;
    @Bind(R.id.layout_job_nature) LineControllerView mLayoutJobNature;
    @Bind(R.id.layout_work_city) LineControllerView mLayoutWorkCity;
    @Bind(R.id.layout_exp_requirement) LineControllerView mLayoutExp;
    @Bind(R.id.layout_education_requirement) LineControllerView mLayoutEducation;
    @Bind(R.id.layout_sex_requirement) LineControllerView mLayoutSex;
    @Bind(R.id.layout_age_requirement) LineControllerView mLayoutAge;
    @Bind(R.id.layout_responsibilities) LineControllerView mLayoutDuty;

    /**
     * Holds the job being edited or created. onCreate always sets it before any click handler can
     * run, and every picker result writes into it.
     */
    private JobInfo jobInfo;
    private JobController jobController;
    /**
     * True means the reward info in jobInfo is sent with the job. When it is false, Save replaces
     * that info with an empty JobRewardInfo.
     */
    private boolean isReward=false ;
    /**
     * Reward info as it was when the screen opened. onReward passes it next to the current info so
     * the reward screen can compare the two.
     */
    private JobRewardInfo oldRewardInfo=null;

    /**
     * The presence of the jobInfo extra chooses the mode. With the extra, the screen edits, shows
     * Delete and fills the rows from the job. Without it, a blank JobInfo gets defaults.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_job);
        setTitle(R.string.add_position);
        // Binding must come after setContentView, because the lookups search the inflated layout
        // and initView or initDefault below then use the bound fields.
        ButterKnife.bind(this);
        jobController=new JobController(this);
        if(getIntent().getSerializableExtra("jobInfo")!=null){
            jobInfo = (JobInfo) getIntent().getSerializableExtra("jobInfo");
            setTitle(getResources().getString(R.string.edit_position));
            btnDelete.setVisibility(View.VISIBLE);
            initView();
        } else{
            jobInfo = new JobInfo();
            initDefault();
        }
        // Read after either branch, so a new job captures whatever initDefault left, which is no
        // reward info.
        oldRewardInfo= jobInfo.getRewardInfo();
    }

    /**
     * Fills the rows and the ids together, so a new job already passes the experience, education,
     * sex, age and nature checks in Save without the user picking them.
     */
    private void initDefault(){
        mLayoutExp.setContent("不限");
        jobInfo.setWorkExperienceTypeId(9);
        mLayoutEducation.setContent("不限");
        jobInfo.setEducationTypeId(9);
        mLayoutSex.setContent("不限");
        jobInfo.setSexId(3);
        mLayoutAge.setContent("不限");
        jobInfo.setAgeTypeId(11);
        // Falls back to 0 when the company has no city. Save rejects cityId <= 0, so in that case
        // the user must pick a city before saving.
        int cityID=0;
        if(YPApplication.getInstance().getCompanyInfo().getCityId()!=null){
            cityID=YPApplication.getInstance().getCompanyInfo().getCityId();
        }
        mLayoutWorkCity.setContent(AppConstants.getProvince().get(cityID));
        jobInfo.setCityId(cityID);
        mLayoutJobNature.setContent("全职");
        jobInfo.setJobNatureId(1);
    }

    /**
     * Shows each stored id as text by looking it up in the matching AppConstants map. The
     * PC-publishing link is hidden while editing.
     */
    private void initView() {
        if (jobInfo == null) {
            jobInfo = new JobInfo();
        } else {
            mTvPublishJobOnPC.setVisibility(View.GONE);
            mLayoutJobType.setContent(AppConstants.getJobTypeRoot().get(jobInfo.getJobTypeId()));
            mLayoutJobName.setContent(jobInfo.getJobName());
            mLayoutSalary.setContent(AppConstants.getSalaryType().get(jobInfo.getSalaryTypeId()));
            mLayoutJobNature.setContent(AppConstants.getJobNature().get(jobInfo.getJobNatureId()));
            mLayoutWorkCity.setContent(AppConstants.getProvince().get(jobInfo.getCityId()));
            mLayoutExp.setContent(AppConstants.getWorkExperienceType().get(jobInfo.getWorkExperienceTypeId()));
            mLayoutEducation.setContent(AppConstants.getEducationType().get(jobInfo.getEducationTypeId()));
            mLayoutSex.setContent(AppConstants.getSex().get(jobInfo.getSexId()));
            mLayoutAge.setContent(AppConstants.getAge().get(jobInfo.getAgeTypeId()));
            // The introduction is stored with <br/> tags. Html.fromHtml turns those into line
            // breaks for display, and a null introduction is shown as empty text.
            mLayoutDuty.setContent(Html.fromHtml(jobInfo.getJobIntroduction() == null ? "" : jobInfo.getJobIntroduction()).toString());
            // The checkbox starts on only when reward info exists and is tied to a job (JobID not
            // 0). Otherwise it starts off.
            if(jobInfo.getRewardInfo()!=null&&jobInfo.getRewardInfo().getJobID()!=0L){
                isReward =true;
                mIvReward.setImageResource(R.drawable.ic_check_on);
            } else{
                isReward =false;
                mIvReward.setImageResource(R.drawable.ic_check_off);
            }
        }
    }

    @OnClick(R.id.goto_pc_job) public void publishToPC() {
        Intent intent = new Intent(this, ScanActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    /**
     * A job that already has an id cannot be renamed, so the name input screen only opens for new
     * jobs.
     */
    @OnClick(R.id.layout_position_name) public void onPositionName() {
        if(jobInfo.getJobId()!=null){
            ToastUtils.show(this, "很抱歉，职位名称不能修改");
            return ;
        }
        String jobName=mLayoutJobName.getContent();
        Intent intent = new Intent();
        intent.setClass(this, InputActivity.class);
        intent.putExtra("action", 3);
        intent.putExtra("Value", jobName);
        // Request code 102 makes onActivityResult store the returned text as both the name and the
        // row label.
        startActivityForResult(intent, 102);
    }

    @OnClick(R.id.layout_position_type) public void onPositionType() {
        // The type stays editable for an existing job only while its row label is still empty. For
        // example, an edited job whose type id had no entry in the lookup map can still be given a
        // type.
        if(jobInfo.getJobId()!=null&&!TextUtils.isEmpty(mLayoutJobType.getContent())){
            ToastUtils.show(this, "很抱歉，职位类型不能修改");
            return ;
        }
        Intent intent = new Intent();
        intent.setClass(this,  ConstantDataListActivity.class);
        intent.putExtra("action", 9);
        startActivityForResult(intent, 101);
    }

    @OnClick(R.id.layout_salary_range) public void onSalaryRange() {
        Intent intent = new Intent();
        intent.putExtra("action", 2);
        intent.setClass(this,  ConstantDataListActivity.class);
        startActivityForResult(intent, 103);
    }

    @OnClick(R.id.layout_job_nature) public void onServingType() {
        Intent intent = new Intent();
        intent.putExtra("action", 3);
        intent.setClass(this,  ConstantDataListActivity.class);
        startActivityForResult(intent, 106);
    }

    @OnClick(R.id.layout_work_city) public void onWorkCity() {
        Intent intent = new Intent();
        intent.putExtra("action", 8);
        intent.setClass(this,  ConstantDataListActivity.class);
        startActivityForResult(intent, 107);
    }

    @OnClick(R.id.layout_exp_requirement) public void onExpRequirement() {
        Intent intent = new Intent();
        intent.putExtra("action", 4);
        intent.setClass(this,  ConstantDataListActivity.class);
        startActivityForResult(intent, 104);
    }

    @OnClick(R.id.layout_education_requirement) public void onEducationRequirement() {
        Intent intent = new Intent();
        intent.putExtra("action", 5);
        intent.setClass(this,  ConstantDataListActivity.class);
        startActivityForResult(intent, 105);
    }

    @OnClick(R.id.layout_sex_requirement) public void onSexRequirement() {
        Intent intent = new Intent();
        intent.putExtra("action", 6);
        intent.setClass(this,  ConstantDataListActivity.class);
        startActivityForResult(intent, 110);
    }

    @OnClick(R.id.layout_age_requirement) public void onAgeRequirement() {
        Intent intent = new Intent();
        intent.putExtra("action", 7);
        intent.setClass(this,  ConstantDataListActivity.class);
        startActivityForResult(intent, 111);
    }

    /**
     * The row may show the please_input placeholder. That placeholder counts as empty, so it is
     * not sent to the input screen as text.
     */
    @OnClick(R.id.layout_responsibilities) public void onResponsibilities() {
        String jobIntroduction =mLayoutDuty.getContent();
        String text=getResources().getString(R.string.please_input);
        if(jobIntroduction.equals(text)){
            jobIntroduction="";
        }
        // Turns the stored <br/> form back into newlines for editing. Case 108 in onActivityResult
        // converts them to <br/> again.
        jobIntroduction=jobIntroduction.replaceAll("<br/>","\n");
        Intent intent = new Intent();
        intent.setClass(this, InputActivity.class);
        intent.putExtra("action", 14);
        intent.putExtra("Value", jobIntroduction);
        startActivityForResult(intent, 108);

    }

    /**
     * Only when reward info exists are both the current and the original info passed. Otherwise
     * the reward screen opens with no extras.
     */
    @OnClick(R.id.layout_reward) public void onReward() {
        Intent intent = new Intent(this,  PublishRewardActivity.class);
        if(jobInfo.getRewardInfo()!=null){
            intent.putExtra("jobRewardInfo",jobInfo.getRewardInfo());
            intent.putExtra("oldRewardInfo",oldRewardInfo);
        }
        startActivityForResult(intent,112);
    }

    /**
     * Turning the checkbox off only clears the flag and keeps the info. Turning it on needs reward
     * info with a nonzero JobID; without it, the reward screen opens and the checkbox turns on
     * only when case 112 returns info.
     */
    @OnClick(R.id.iv_reward) public void onRewardON() {
        if(isReward){
            isReward =false;
            mIvReward.setImageResource(R.drawable.ic_check_off);
        } else{
            if(jobInfo.getRewardInfo()!=null&&jobInfo.getRewardInfo().getJobID()!=0){
                isReward =true;
                mIvReward.setImageResource(R.drawable.ic_check_on);
            } else {
                Intent intent = new Intent(this,  PublishRewardActivity.class);
                startActivityForResult(intent,112);
            }
        }
    }

    /**
     * Checks run top to bottom and stop at the first failure with its toast, so only one missing
     * field is reported per tap. The id checks treat null and any value <= 0 as not chosen.
     */
    @OnClick(R.id.btn_save) void Save() {
        if(TextUtils.isEmpty(jobInfo.getJobName())){
            ToastUtils.show(this, "请输入职位名称");
            return;
        }
        if(jobInfo.getJobTypeId()==null||jobInfo.getJobTypeId()<=0){
            ToastUtils.show(this, "请选择职位类别");
            return;
        }
        if(jobInfo.getSalaryTypeId()==null||jobInfo.getSalaryTypeId()<=0){
            ToastUtils.show(this, "请选择薪资范围");
            return;
        }
        if(jobInfo.getJobNatureId()==null||jobInfo.getJobNatureId()<=0){
            ToastUtils.show(this, "请选择工作性质");
            return;
        }
        if(jobInfo.getCityId()==null||jobInfo.getCityId()<=0){
            ToastUtils.show(this, "请选择工作城市");
            return;
        }
        if(jobInfo.getWorkExperienceTypeId()==null||jobInfo.getWorkExperienceTypeId()<=0){
            ToastUtils.show(this, "请选择经验要求");
            return;
        }
        if(jobInfo.getEducationTypeId()==null||jobInfo.getEducationTypeId()<=0){
            ToastUtils.show(this, "请选择学历要求");
            return;
        }
        if(jobInfo.getSexId()==null||jobInfo.getSexId()<=0){
            ToastUtils.show(this, "请选择性别要求");
            return;
        }
        if(jobInfo.getAgeTypeId()==null||jobInfo.getAgeTypeId()<=0){
            ToastUtils.show(this, "请选择年龄要求");
            return;
        }
        if(TextUtils.isEmpty(jobInfo.getJobIntroduction())){
            ToastUtils.show(this, "请输入岗位职责");
            return;
        }
        // Done after validation, so a failed save never discards the reward info the user entered.
        if(! isReward){
            jobInfo.setRewardInfo(new JobRewardInfo());
        }
        // A missing job id means the posting was never published, so it is created; otherwise the
        // existing one is updated. Both paths close the screen only on success.
        if(jobInfo.getJobId()==null){
            jobController.PublishJob("",jobInfo, new ResponseListener(){
                @Override public void onSucceed() {
                    super.onSucceed();
                    onFinishAct();
                }
            });
        } else{
            jobController.UpdateJob(jobInfo, new ResponseListener(){
                @Override public void onSucceed() {
                    super.onSucceed();
                    onFinishAct();
                }
            });
        }

    }

    @OnClick(R.id.btn_delete) void onDelete(){
        // The delete request runs only after the user presses the dialog's right-hand button.
        CommonDialogActivity.show(this , "确定要删除【" + jobInfo.getJobName() + "】嘛？", "删除",
                new DialogHandler(){
                    @Override public void onRight() {
                        super.onRight();
                        jobController.DeleteJob(jobInfo.getJobId(),new ResponseListener(){
                            @Override public void onResponse(RequestResult result) {
                                super.onResponse(result);
                                // On success the cached JobSimpleInfo preference is overwritten
                                // with an empty string before the screen closes.
                                if(result.isSuccess()){
                                    PreferencesUtils.putString(PublishJobActivity.this,"JobSimpleInfo","");
                                    onFinishAct();
                                }
                            }
                        });
                    }
                });
    }
    /**
     * Posts UPDATA_JOBLIST on the default EventBus before finishing, so list screens subscribed to
     * it can reload after a publish, update or delete.
     */
    private void onFinishAct(){
        ObjectEvent event=new ObjectEvent();
        event.setEventId(EventConstants.UPDATA_JOBLIST);
        EventBus.getDefault().post(event);
        finish();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 is accepted. Any other result, including a cancel, leaves jobInfo
        // and the rows unchanged.
        if (resultCode != 200) {
            return;
        }

        switch (requestCode) {
            case 101:
                // A missing Id gives the default 0, which does not pass the > 0 check. For
                // example, a picker that returns Value but no Id updates the row text while
                // jobInfo keeps its earlier type id.
                Integer jobTypeId = data.getIntExtra("Id", 0);
                if (jobTypeId > 0) {
                    jobInfo.setJobTypeId(jobTypeId);
                }
                String value = data.getStringExtra("Value");
                mLayoutJobType.setContent(value);
                break;
            case 102:
                value = data.getStringExtra("Value");
                jobInfo.setJobName(value);
                mLayoutJobName.setContent(value);
                break;
            case 103:
                Integer salaryTypeId = data.getIntExtra("Id", 0);
                if (salaryTypeId > 0) {
                    jobInfo.setSalaryTypeId(salaryTypeId);
                }
                value = data.getStringExtra("Value");
                mLayoutSalary.setContent(value);
                break;
            case 104:
                Integer workExperienceTypeId = data.getIntExtra("Id", 0);
                if (workExperienceTypeId > 0) {
                    jobInfo.setWorkExperienceTypeId(workExperienceTypeId);
                }
                value = data.getStringExtra("Value");
                mLayoutExp.setContent(value);
                break;
            case 105:
                Integer educationTypeId = data.getIntExtra("Id", 0);
                if (educationTypeId > 0) {
                    jobInfo.setEducationTypeId(educationTypeId);
                }
                value = data.getStringExtra("Value");
                mLayoutEducation.setContent(value);
                break;
            case 106:
                Integer jobNatureId = data.getIntExtra("Id", 0);
                if (jobNatureId > 0) {
                    jobInfo.setJobNatureId(jobNatureId);
                }
                value = data.getStringExtra("Value");
                mLayoutJobNature.setContent(value);
                break;
            case 107:
                Integer cityId = data.getIntExtra("Id", 0);
                if (cityId > 0) {
                    jobInfo.setCityId(cityId);
                }
                value = data.getStringExtra("Value");
                mLayoutWorkCity.setContent(value);
                break;
            case 108:
                value = data.getStringExtra("Value");
                mLayoutDuty.setContent(value);
                // The row keeps the newlines for display, while jobInfo stores <br/> in their
                // place. For example, "a\nb" is shown as two lines and saved as "a<br/>b".
                jobInfo.setJobIntroduction(value == null ? null : value.replace("\n", "<br/>"));
                break;
            case 110:
                String sexRequirement = data.getStringExtra("Value");
                mLayoutSex.setContent(sexRequirement);
                Integer sexId = data.getIntExtra("Id", 0);
                if (sexId > 0) {
                    jobInfo.setSexId(sexId);
                }
                break;
            case 111:
                String ageRequirement = data.getStringExtra("Value");
                mLayoutAge.setContent(ageRequirement);
                Integer ageId = data.getIntExtra("Id", 0);
                if (ageId > 0) {
                    jobInfo.setAgeTypeId(ageId);
                }
                break;
            case 112:
                // Request code 112 comes back from both onReward and onRewardON. Returned info is
                // tied to this job's id, or to 0 for a job not yet published, and the checkbox is
                // turned on.
                JobRewardInfo rewardInfo = ( JobRewardInfo )data.getSerializableExtra("Value");
                if (rewardInfo != null) {
                    rewardInfo.setJobID(jobInfo.getJobId()==null ? 0 : jobInfo.getJobId());
                    jobInfo.setRewardInfo(rewardInfo);
                    isReward =true;
                    mIvReward.setImageResource(R.drawable.ic_check_on);
                }
                break;
        }
    }

}
