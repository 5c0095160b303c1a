/*
 * Screen that adds or edits one work-experience entry of the user's resume. onCreate chooses edit
 * mode when a WorkExperience arrives in the "workExp" extra; otherwise it starts a blank entry
 * tied to the cached resume's id. Company, position and time come back from child screens, and
 * onActivityResult writes each result into both the row view and workExperience. The duty text is
 * read from etDuty only at save time. A successful save or delete reloads the resume through
 * getResume, which then finishes the screen and, when the "flag" extra was 1, first opens a
 * follow-up screen.
 */
package com.cynora.yp.module.personal.ui.resume;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynora.common.DateUtil;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.Resume;
import com.cynora.yp.bean.WorkExperience;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.common.InputActivity;
import com.cynora.yp.module.controller.PersonController;
import com.cynora.yp.module.controller.ResumeController;
import com.cynora.yp.module.widget.CommonDialogActivity;
import com.cynora.yp.module.widget.LineControllerView;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.ActivityResultConstants;
import com.cynora.yp.util.AppUtil;
import com.cynora.yp.util.callback.DialogHandler;

public class WorkExperienceActivity extends BaseActivity {
    /**
     * Holds this activity as a Context for the controllers and toasts.
     */
    private Context context;

    private PersonController personController;
    private ResumeController resumeController;
    @Bind(R.id.et_duty) EditText etDuty;

    @Bind(R.id.tv_meun) TextView mTvMenu;
    @Bind(R.id.btn_delete) TextView btnDelete;
    @Bind(R.id.btn_save) TextView mTvSave;

    @Bind(R.id.layout_company) LineControllerView mLayoutCompany;
    @Bind(R.id.layout_job_name) LineControllerView mLayoutJobName;
    @Bind(R.id.layout_time_select) LineControllerView mLayoutTime;

    /**
     * The single model edited here; the same object is sent to update and its id is used for
     * delete.
     */
    private WorkExperience workExperience;

    /**
     * Set from the "flag" extra in onCreate. A value of 0 keeps the save labels, any other value
     * switches them to next-step wording, and only a value of 1 triggers follow-up navigation in
     * getResume.
     */
    private int jobDetailsCenter = 0;//决定单位以及职务信息完善界面跳转
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_workexp);
        // Binding must happen before any @Bind field is touched below, or those fields are still
        // null.
        ButterKnife.bind(this);
        context = this;

        personController = new PersonController(context);
        resumeController = new ResumeController(this);
        Intent intent = getIntent();
        jobDetailsCenter=intent.getIntExtra("flag",0);
        WorkExperience intentWorkExperience = (WorkExperience) intent.getSerializableExtra("workExp");
        // Only an existing entry reveals the delete button and is shown with its stored values.
        if (intentWorkExperience != null) {
            btnDelete.setVisibility(View.VISIBLE);
            workExperience = intentWorkExperience;
            setTitle("编辑工作经历");

            initView();
        } else {
            setTitle("添加工作经历");
            workExperience = new WorkExperience();
            Resume resume = YPApplication.getInstance().getResume();
            // A new entry cannot be saved without a resume id, so a missing cached resume shows a
            // toast and closes the screen. finish() does not return, so the label setup below
            // still runs.
            if (resume == null) {
                ToastUtils.show(this, "很抱歉，无法打开编辑页面，请前往个人中心简历编辑页面去完善，给您带来的不便，敬请谅解。");
                finish();
            } else {
                workExperience.setResumeId(resume.getId());
            }
        }
        if(jobDetailsCenter==0){
            mTvSave.setText("保存");
            mTvMenu.setText("保存");
        }else {
            mTvSave.setText("下一步");
            mTvMenu.setText("下一步");
            setTitle("添加最近一份工作经历");
        }
        // The menu action is made visible in both add and edit modes, with the label chosen just
        // above.
        mTvMenu.setVisibility(View.VISIBLE);

    }

    /**
     * Copies the model into the rows, showing the time range as "start 至 end". An empty converted
     * end time becomes "现在", so a start of S with no end displays as "S 至 现在".
     */
    private void initView() {
        mLayoutCompany.setContent(workExperience.getCompanyName());
        mLayoutJobName.setContent(workExperience.getPositionName());
        etDuty.setText(workExperience.getDuty());


        String startworkTime = DateUtil.ConvertJSONDateToStr(workExperience.getStartWorkTime(), false);
        String endworkTime = DateUtil.ConvertJSONDateToStr(workExperience.getEndWorkTime(), false);
        if (TextUtils.isEmpty(endworkTime)) {
            endworkTime = "现在";
        }
        mLayoutTime.setContent(startworkTime + " 至 " + endworkTime);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Dropping focus here means the duty field does not stay focused when returning from a
        // child screen.
        etDuty.clearFocus();
    }

    /**
     * The current company text is passed as "Value" so the input screen can prefill it. The result
     * comes back under request code 101.
     */
    @OnClick(R.id.layout_company) void onCompany () {
        String value = mLayoutCompany.getContent();
        Intent intent = new Intent();
        intent.setClass(WorkExperienceActivity.this, InputActivity.class);
        intent.putExtra("action", 4);
        intent.putExtra("Value", value);
        startActivityForResult(intent, 101);
    }

    @OnClick(R.id.layout_job_name) void onJobName () {
        String value = mLayoutJobName.getContent();
        Intent intent = new Intent();
        intent.setClass(WorkExperienceActivity.this, InputActivity.class);
        intent.putExtra("action", 6);
        intent.putExtra("Value", value);
        startActivityForResult(intent, 106);
    }

    /**
     * The displayed range text is passed as "date", and the reply under code 105 carries separate
     * "startTime" and "endTime" extras.
     */
    @OnClick(R.id.layout_time_select) void onTimeSelect () {
        Intent intent = new Intent();
        intent.setClass(this, DateSelectionActivity.class);
        intent.putExtra("date", mLayoutTime.getContent());
        startActivityForResult(intent, 105);
    }

    @OnClick({R.id.tv_meun,R.id.btn_save}) void onSaveClick () {
        onSave();
    }

    /**
     * Asks for confirmation first; only the dialog's right button deletes, sending the id as a
     * string. On success the resume is reloaded, which also closes this screen.
     */
    @OnClick(R.id.btn_delete) void onDelete () {
        CommonDialogActivity.show(this, "确定要删除嘛？", "确认删除", new DialogHandler() {
            @Override
            public void onRight() {
                super.onRight();
                personController.DeleteWorkExperience(workExperience.getId() + "", new ResponseListener() {
                    @Override
                    public void onSucceed() {
                        super.onSucceed();
                        getResume();
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled child screen, leaves both the model and the
        // rows unchanged.
        if (resultCode != ActivityResultConstants.RESULT_CODE_SUCCESS) {
            return;
        }
        switch (requestCode) {
            case 101:
                String companyName = data.getStringExtra("Value");
                mLayoutCompany.setContent(companyName);
                workExperience.setCompanyName(companyName);
                break;
            case 105:
                String startTime = data.getStringExtra("startTime");
                // The model stores the JSON date form, while the row keeps showing the raw picked
                // strings.
                workExperience.setStartWorkTime(DateUtil.ConvertDateToJSONDate(startTime));
                String endTime = data.getStringExtra("endTime");
                // An empty end time shows "现在" and clears the stored end time.
                if (TextUtils.isEmpty(endTime)) {
                    endTime = "现在";
                    workExperience.setEndWorkTime(null);
                } else {
                    workExperience.setEndWorkTime(DateUtil.ConvertDateToJSONDate(endTime));
                }
                mLayoutTime.setContent(startTime + " 至 " + endTime);
                break;
            case 106:
                String positionName = data.getStringExtra("Value");
                mLayoutJobName.setContent(positionName);
                workExperience.setPositionName(data.getStringExtra("Value"));
                break;
        }
    }

    /**
     * Checks fields in a fixed order: company, start time, position, then duty. Only the first
     * missing one is reported as a toast, and nothing is sent. Duty is trimmed first, so
     * whitespace-only text counts as empty. The end time is not checked, because a null end means
     * the job is ongoing.
     */
    private void onSave() {
        String companyName = workExperience.getCompanyName();
        String startTime = workExperience.getStartWorkTime();
        String positionName = workExperience.getPositionName();
        String duty = etDuty.getText().toString().trim();
        if (TextUtils.isEmpty(companyName)) {
            ToastUtils.show(context, getResources().getString(R.string.input_company_name));
        } else if (TextUtils.isEmpty(startTime)) {
            ToastUtils.show(context, getResources().getString(R.string.select_star_time));
        } else if (TextUtils.isEmpty(positionName)) {
            ToastUtils.show(context, getResources().getString(R.string.input_position_name));
        } else if (TextUtils.isEmpty(duty)) {
            ToastUtils.show(context, getResources().getString(R.string.input_duty));
        } else {
            workExperience.getDuty();
            workExperience.setDuty(duty);
            // The same update call serves both new and existing entries. A successful update
            // reloads the resume before the screen closes.
            personController.UpdateWorkExperience(workExperience, new ResponseListener() {
                @Override
                public void onSucceed() {
                    super.onSucceed();
                    getResume();
                }
            });
        }
    }

    /**
     * Refreshes the resume after a save or delete. On success, flag 1 sends the user on by
     * resumeEditStatc(): a value of 2 opens education editing with flag 1, and a value of 3 opens
     * InputActivity with action 27 and an empty value. A failed result keeps this screen open.
     */
    private void getResume() {
        resumeController.GetResume(new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    if(jobDetailsCenter==1){//单位跳转
                        if(AppUtil.resumeEditStatc()==2){//教育
                            Intent intent=new Intent(WorkExperienceActivity.this,EditEducationExpActivity.class);
                            intent.putExtra("flag",1);
                            startActivity(intent);
                        }else if(AppUtil.resumeEditStatc()==3){
                            Intent intent = new Intent(WorkExperienceActivity.this, InputActivity.class);
                            intent.putExtra("action", 27);
                            intent.putExtra("Value", "");
                            intent.putExtra("needlaod", 1);
                            startActivity(intent);
                        }


                    }
                    // Runs on every successful reload, with or without the flag, so a follow-up
                    // screen started above replaces this one.
                    finish();
                }
            }
        });
    }


}
