/*
 * Adds or edits one education entry of the user's resume. onCreate picks edit mode when an
 * "eduExp" extra is passed, and add mode otherwise. Each row opens a picker activity, and
 * onActivityResult matches the result by request code 101 to 104 to update both the row text and
 * the shared EducationExperience. Save checks that object and sends it through PersonController,
 * and delete removes it after a confirmation dialog. Both then call getResume, which reloads the
 * resume before the screen closes.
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
import com.cynora.yp.bean.EducationExperience;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.Resume;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.common.ConstantDataListActivity;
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

public class EditEducationExpActivity extends BaseActivity {

	@Bind(R.id.btn_delete)
	TextView btnDelete;

	@Bind(R.id.et_duty)
	EditText etDuty;

	@Bind(R.id.btn_save)
	TextView mTvSave;

	@Bind(R.id.tv_meun)
	TextView mTvMenu;

	@Bind(R.id.layout_school)
	LineControllerView mLayoutSchool;

	@Bind(R.id.layout_profession)
	LineControllerView mLayoutProfession;

	@Bind(R.id.layout_education)
	LineControllerView mLayoutEdu;

	@Bind(R.id.layout_time_select)
	LineControllerView mLayoutTime;

	private Context context;

	private ResumeController resumeController;
	private PersonController personController;
	/**
	 * The entry being edited. Every picker result is written into it, and both save and delete
	 * read from it.
	 */
	private EducationExperience education;
	/**
	 * Read from the "flag" extra. 0 labels the buttons as save and any other value as next step,
	 * but only 1 can open the follow-up screen in getResume.
	 */
	private int jobDetailsCenter=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_educationexp);
		ButterKnife.bind(this);
		context = this;
		personController = new PersonController(context);
		resumeController=new ResumeController(this);

		Intent in = getIntent();
		jobDetailsCenter=in.getIntExtra("flag", 0);
		EducationExperience educat = (EducationExperience) in.getSerializableExtra("eduExp");

		// In edit mode the delete button is shown and the rows are filled from the passed entry.
		// In add mode, a fresh entry is tied to the resume held by YPApplication through its id.
		if (educat != null) {
			setTitle("编辑教育经历");
			btnDelete.setVisibility(View.VISIBLE);
			this.education = educat;
			this.initView();
		} else {
			setTitle("添加教育经历");
			education = new EducationExperience();
			Resume resume = YPApplication.getInstance().getResume();
			education.setResumeId(resume.getId());
		}
		// This runs after the mode branch, so a nonzero flag also overrides the edit or add title.
		if(jobDetailsCenter==0){
		mTvSave.setText("保存");
		mTvMenu.setText("保存");
		}else{
		mTvSave.setText("下一步");
		mTvMenu.setText("下一步");
		setTitle("添加最近一份教育经历");
		}

		mTvMenu.setVisibility(View.VISIBLE);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clears focus from the remark field each time the screen comes back, including after
		// every picker closes.
		etDuty.clearFocus();
	}

	private void initView() {

		mLayoutSchool.setContent(education.getSchoolName());

		mLayoutProfession.setContent(education.getProfessionalName());

		mLayoutEdu.setContent(education.getEducationType());

		etDuty.setText(education.getRemark());

		String startTime = DateUtil.ConvertJSONDateToStr(
				education.getStartTime(), false);
		String endTime = DateUtil.ConvertJSONDateToStr(education.getEndTime(),
				false);

		// An empty converted end time is shown as 现在. The row text takes the form "start 至 end",
		// which DateSelectionActivity later splits.
		if (TextUtils.isEmpty(endTime)) {
			endTime = "现在";
		}

		mLayoutTime.setContent(startTime + " 至 " + endTime);
	}

	@OnClick(R.id.layout_school)
	void onSchoolName() {
		String educationType = mLayoutSchool.getContent();
		Intent in = new Intent();
		in.setClass(EditEducationExpActivity.this, InputActivity.class);

		// The action extra is passed to InputActivity as is, and request code 101 routes the
		// result to the school branch of onActivityResult. Profession uses 18 and 102 in the same
		// way.
		in.putExtra("action", 17);
		in.putExtra("Value", educationType);

		startActivityForResult(in, 101);
	}

	@OnClick(R.id.layout_profession)
	void onProfessionName() {
		String professionName = mLayoutProfession.getContent();
		Intent in = new Intent();
		in.setClass(EditEducationExpActivity.this, InputActivity.class);

		in.putExtra("action", 18);
		in.putExtra("Value", professionName);

		startActivityForResult(in, 102);
	}

	@OnClick(R.id.layout_education)
	void onEducationType() {

		Intent in = new Intent();
		in.putExtra("action", 5);

		in.setClass(EditEducationExpActivity.this,
				ConstantDataListActivity.class);

		startActivityForResult(in, 103);

	}

	@OnClick(R.id.layout_time_select)
	void onTimeSelect() {

		Intent in = new Intent();
		in.setClass(EditEducationExpActivity.this,
				DateSelectionActivity.class);
		// The current row text, such as "A 至 B", is handed over so the date screen can pre-fill
		// both dates from it.
		in.putExtra("date", mLayoutTime.getContent());

		startActivityForResult(in, 104);

	}

	@OnClick({ R.id.tv_meun, R.id.btn_save })
	void onSaveClick() {
		onSave();
	}

	@OnClick(R.id.btn_delete)
	void onDelete() {
		CommonDialogActivity.show(EditEducationExpActivity.this, "确定要删除嘛？",
				"确认删除", new DialogHandler() {
					@Override
					public void onRight() {
						super.onRight();
						// The id is sent as a string. On success the resume is reloaded, and the
						// screen closes only after that.
						personController.DeleteEducationExperience(education.getId() + "", new ResponseListener() {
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

		// Each branch acts only on RESULT_CODE_SUCCESS, so cancelling a picker leaves both the row
		// and the entry unchanged.
		if (requestCode == 101) {
			if (resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS) {
				String schoolName = data.getStringExtra("Value");
				mLayoutSchool.setContent(schoolName);
				education.setSchoolName(schoolName);

			}

		} else if (requestCode == 102) {
			if (resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS) {
				String professionName = data.getStringExtra("Value");
				mLayoutProfession.setContent(professionName);
				education.setProfessionalName(professionName);

			}
		} else if (requestCode == 103) {

			if (resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS) {
				String edu = data.getStringExtra("Value");
				mLayoutEdu.setContent(edu);
				education.setEducationType(edu);
			}
		} else if (requestCode == 104) {
			if (resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS) {

				String startTime = data.getStringExtra("startTime");
				// Picked dates come back as display strings and are converted to the stored form
				// before being kept in the entry.
				education.setStartTime(DateUtil.ConvertDateToJSONDate(startTime));

				String endTime = data.getStringExtra("endTime");
				// An empty end time shows 现在 in the row but leaves the entry's end time unchanged.
				if (TextUtils.isEmpty(endTime)) {
					endTime = "现在";
				} else {
					education.setEndTime(DateUtil.ConvertDateToJSONDate(endTime));
				}
				mLayoutTime.setContent(startTime + " 至 " + endTime);

			}
		}

	}

	private void onSave() {

		// Fields are checked against the entry, not the rows, in the order school, profession,
		// education type, then both times. Only the first missing field is reported, and nothing
		// is sent.
		if (TextUtils.isEmpty(education.getSchoolName())) {

			ToastUtils.show(context, R.string.input_school_name);
		} else if (TextUtils.isEmpty(education.getProfessionalName())) {
			ToastUtils.show(context, R.string.input_professional_name);
		} else if (TextUtils.isEmpty(education.getEducationType())) {
			ToastUtils.show(context, "请选择学历");
		} else if (TextUtils.isEmpty(education.getStartTime())||TextUtils.isEmpty(education.getEndTime())) {
			ToastUtils.show(context, R.string.select_time);
		} else {
			// The remark is read from the text field, trimmed, only at save time; until then the
			// entry keeps its old remark.
			String des = etDuty.getText().toString().trim();
			education.setRemark(des);
			personController.UpdateEducationExperience(education,
					new ResponseListener() {
						@Override
						public void onSucceed() {
							super.onSucceed();
							getResume();
						}
			});
		}

	}

	
	/**
	 * Reloads the resume after a successful update or delete. The screen finishes only when this
	 * reload reports success, and otherwise stays open.
	 */
	private void getResume(){
		
		resumeController.GetResume(new ResponseListener() {
			@Override
			public void onResponse(RequestResult redult) {
				super.onResponse(redult);
				if(redult.isSuccess()){
				// When flag is 1 and AppUtil.resumeEditStatc() returns 3, the input screen with
				// action 27 and an empty value is opened before this one finishes.
				if(jobDetailsCenter==1
				&&AppUtil.resumeEditStatc()==3){
				Intent in =new Intent(EditEducationExpActivity.this,InputActivity.class);
				in.putExtra("action", 27);
				in.putExtra("Value", "");
				in.putExtra("needlaod", 1);
				startActivity(in);
				}
				finish();}
			}
		});
	}
}
