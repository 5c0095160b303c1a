/*
 * An activity that adds or edits one project-experience entry of the user's resume. onCreate
 * chooses the mode from the "projectExp" extra: an existing record fills the form and shows the
 * delete button, while its absence creates a new record linked to the resume id held by the
 * application. Project name, position and time range are edited in child activities started for
 * result, and onActivityResult writes their answers into both the screen and projectExperience.
 * Saving checks the fields, sends the record through PersonController, then reloads the resume and
 * finishes only if that reload succeeds; deleting ends the same way.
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
import com.cynora.yp.bean.Resume_ProjectExperience;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.common.InputActivity;
import com.cynora.yp.module.controller.PersonController;
import com.cynora.yp.module.controller.ResumeController;
import com.cynora.yp.module.widget.CommonDialogActivity;
import com.cynora.yp.module.widget.LineControllerView;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.ActivityResultConstants;
import com.cynora.yp.util.callback.DialogHandler;

public class EditProjectExpActivity extends BaseActivity {

    @Bind(R.id.tv_meun)
    TextView mTvMenu;
    @Bind(R.id.et_prodescription)
    EditText mEtProjectDesc;
    @Bind(R.id.et_jobdescription)
    EditText mEtJobDesc;

    @Bind(R.id.layout_project)
    LineControllerView mLayoutProject;
    @Bind(R.id.layout_job_name)
    LineControllerView mLayoutPosition;
    @Bind(R.id.layout_time_select)
    LineControllerView mLayoutTime;

    @Bind(R.id.btn_delete)
    TextView btnDelete;

    /**
     * Set to the activity itself; the controllers and the toasts use it.
     */
    private Context context;
    private PersonController personController;
    /**
     * The record being edited. Name, position and times live here as soon as a child screen
     * answers, while the two descriptions are copied in only at save time.
     */
    private Resume_ProjectExperience projectExperience;
    private ResumeController resumeController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_projectexp);
        // Binding must come after setContentView, because the views are looked up in the layout
        // just set, and before the mTvMenu calls below.
        ButterKnife.bind(this);
        context = this;

        personController = new PersonController(context);
        resumeController = new ResumeController(this);

        mTvMenu.setText("保存");
        mTvMenu.setVisibility(View.VISIBLE);

        Resume_ProjectExperience model = (Resume_ProjectExperience) getIntent().getSerializableExtra("projectExp");
        if (model != null) {
            btnDelete.setVisibility(View.VISIBLE);
            projectExperience = model;
            setTitle("编辑项目经验");
            initView();
        } else {
            setTitle("添加项目经验");
            projectExperience = new Resume_ProjectExperience();

            // The application must already hold a resume here, since its id is read without a null
            // check.
            Resume resume = YPApplication.getInstance().getResume();
            projectExperience.setResumeId(resume.getId());
        }
    }

    private void initView() {
        mLayoutProject.setContent(projectExperience.getProjectName());
        mLayoutPosition.setContent(projectExperience.getPositionName());
        mEtProjectDesc.setText(projectExperience.getProjectIntroduction());
        mEtJobDesc.setText(projectExperience.getDuty());


        // Times are stored in JSON date form and converted for display; an empty end time shows as
        // the "现在" placeholder, giving a label such as start + " 至 " + "现在".
        String startWorkTime = DateUtil.ConvertJSONDateToStr(projectExperience.getStartTime(), false);
        String endWorkTime = DateUtil.ConvertJSONDateToStr(projectExperience.getEndTime(), false);
        if (TextUtils.isEmpty(endWorkTime)) {
            endWorkTime = "现在";
        }

        mLayoutTime.setContent(startWorkTime + " 至 " + endWorkTime);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears focus from both description fields whenever the screen comes back, including
        // after each child screen closes.
        mEtProjectDesc.clearFocus();
        mEtJobDesc.clearFocus();
    }

    @OnClick(R.id.layout_project)
    void editProjectName() {
        String projectName = mLayoutProject.getContent();
        Intent intent = new Intent();
        intent.setClass(this, InputActivity.class);
        // The action code and the current value go to InputActivity as they are; request code 100
        // routes the answer to the project-name case in onActivityResult.
        intent.putExtra("action", 28);
        intent.putExtra("Value", projectName);
        startActivityForResult(intent, 100);
    }

    @OnClick(R.id.layout_job_name)
    void onJobName() {
        String position = mLayoutPosition.getContent();
        Intent intent = new Intent();
        intent.setClass(this, InputActivity.class);
        // Same pattern as the project name, with request code 103 for the position case.
        intent.putExtra("action", 6);
        intent.putExtra("Value", position);
        startActivityForResult(intent, 103);
    }

    @OnClick(R.id.layout_time_select)
    void onTimeSelect() {
        Intent intent = new Intent();
        intent.setClass(this, DateSelectionActivity.class);
        // The whole displayed range label is passed as "date"; request code 102 routes the result
        // to the time case.
        intent.putExtra("date", mLayoutTime.getContent());
        startActivityForResult(intent, 102);
    }

    @OnClick({R.id.tv_meun, R.id.btn_save})
    void onSaveClick() {
        onSave();
    }

    @OnClick(R.id.btn_delete)
    void onDelete(){
        // Only the dialog's right-hand button deletes; on success the resume is reloaded and the
        // screen closes once the reload succeeds.
        CommonDialogActivity.show(this, "确定要删除嘛？","确认删除", new DialogHandler() {
            @Override
            public void onRight() {
                super.onRight();
                personController.DeleteResume_ProjectExperience(projectExperience.getId(), new ResponseListener() {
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
        // Any other result code, such as a cancelled child screen, changes neither the labels nor
        // the model, and data is read only on success.
        if (resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS) {
            switch (requestCode) {
                case 100:
                    // The name goes into the model as well as the label, because onSave validates
                    // the model rather than the view.
                    String projectName = data.getStringExtra("Value");
                    mLayoutProject.setContent(projectName);
                    projectExperience.setProjectName(projectName);
                    break;
                case 103:
                    mLayoutPosition.setContent(data.getStringExtra("Value"));
                    projectExperience.setPositionName(data.getStringExtra("Value"));
                    break;
                case 102:
                    // The start string from DateSelectionActivity is converted to JSON date form
                    // before storing.
                    String startWorkTime = data.getStringExtra("startTime");
                    projectExperience.setStartTime(DateUtil.ConvertDateToJSONDate(startWorkTime));
                    String endWorkTime = data.getStringExtra("endTime");
                    // With an empty end time, the screen shows "现在" and the model's end time is
                    // cleared, as on a new record.
                    String end = "现在";
                    projectExperience.setEndTime(null);
                    if (!TextUtils.isEmpty(endWorkTime)) {
                        end = endWorkTime;
                        projectExperience.setEndTime(DateUtil.ConvertDateToJSONDate(endWorkTime));
                    }
                    mLayoutTime.setContent(startWorkTime + " 至 " + end);
                    break;
            }
        }

    }

    /**
     * Checks run in a fixed order, and only the first failure shows a toast. For example, with a
     * name set but no start time, the start-time message appears even if both descriptions are
     * empty.
     */
    private void onSave() {

        // Trimmed, so text made only of spaces counts as empty.
        String porDesc = mEtProjectDesc.getText().toString().trim();
        String jobDesc = mEtJobDesc.getText().toString().trim();

        if(TextUtils.isEmpty(projectExperience.getProjectName())){
            ToastUtils.show(context, "请输入项目名称");
        } else if(TextUtils.isEmpty(projectExperience.getStartTime())){
            ToastUtils.show(context, getResources().getString(R.string.select_star_time));
        }  else if(TextUtils.isEmpty(projectExperience.getPositionName())){
            ToastUtils.show(context, getResources().getString(R.string.input_position_name));
        } else if(TextUtils.isEmpty(porDesc)){
            ToastUtils.show(context, "请输入项目描述");
        }else if(TextUtils.isEmpty(jobDesc)){
            ToastUtils.show(context, "请输入职责描述");
        } else {

            // The descriptions are written to the model only after every check has passed.
            projectExperience.setProjectIntroduction(porDesc);
            projectExperience.setDuty(jobDesc);

            // The same update call serves both a record passed in and one created in onCreate.
            personController.updateResume_ProjectExperience(projectExperience, new ResponseListener() {
                @Override
                public void onSucceed() {
                    super.onSucceed();
                    getResume();
                }
            });
        }
    }

    private void getResume() {

        // The screen finishes only when the reload reports success; on failure it stays open with
        // its current state.
        resumeController.GetResume(new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    finish();
                }
            }
        });
    }


}
