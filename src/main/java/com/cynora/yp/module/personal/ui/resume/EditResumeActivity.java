/*
 * Shows a job seeker's resume for editing, built from the person info and resume kept on the
 * application object. onCreate binds the views and registers for EventBus events. Every onResume
 * reloads both objects and rebuilds the summary rows, so changes made in child screens appear on
 * return. Row clicks open child screens. Introduction and tag results come back through
 * onActivityResult under request codes 111 and 112, and the job-search status comes back as an
 * event. Each of these writes into personInfo. Saving sends personInfo through PersonController,
 * and only on success is it stored back on the application and the screen closed.
 */
package com.cynora.yp.module.personal.ui.resume;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynora.common.DateUtil;
import com.cynora.yp.R;
import com.cynora.yp.bean.ConstantTreeNode;
import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.bean.PersonInfo;
import com.cynora.yp.bean.Resume;
import com.cynora.yp.bean.Tag;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.common.ConstantDataListActivity;
import com.cynora.yp.module.common.InputActivity;
import com.cynora.yp.module.company.ui.CompanyTagsActivity;
import com.cynora.yp.module.controller.PersonController;
import com.cynora.yp.module.personal.ui.EditUserInfoActivity;
import com.cynora.yp.module.widget.CircleImageView;
import com.cynora.yp.module.widget.CommonDialogActivity;
import com.cynora.yp.module.widget.LineControllerView;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.ActivityResultConstants;
import com.cynora.yp.network.constants.EventConstants;
import com.cynora.yp.util.AppUtil;
import com.cynora.yp.util.callback.DialogHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class EditResumeActivity extends BaseActivity {
	@Bind(R.id.tv_meun)
	TextView mTvMenu;

	@Bind(R.id.profile_image)
	CircleImageView profileImage;

	@Bind(R.id.tv_name)
	TextView mTvName;

	@Bind(R.id.tv_city)
	TextView mTvCity;

	@Bind(R.id.tv_year)
	TextView mTvYear;

	@Bind(R.id.tv_edu)
	TextView mTvEdu;

	@Bind(R.id.tv_email)
	TextView mTvEmail;

	@Bind(R.id.layout_introduction)
	LineControllerView mLayoutIntroduce;

	@Bind(R.id.layout_tags)
	LineControllerView mLayoutTags;

	@Bind(R.id.layout_findjobstatus)
	LineControllerView mLayoutFindjobstatic;

	@Bind(R.id.layout_hopework)
	LineControllerView mLayoutHopework;

	@Bind(R.id.layout_work_experience)
	LineControllerView mLayoutWorkExp;

	@Bind(R.id.layout_project_experience)
	LineControllerView mLayoutProjectExp;

	@Bind(R.id.layout_edu_experience)
	LineControllerView mLayoutEduExp;

	/**
	 * Working copy that the edit callbacks change and UpdateResume sends. It is reassigned from
	 * the application in each initViews call.
	 */
	private PersonInfo personInfo;

	/**
	 * Read only to build the experience and intention summaries. This screen never sends it back.
	 */
	private Resume resume;

	private PersonController personController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_resume);
		ButterKnife.bind(this);
		// Registered for the whole activity lifetime until onDestroy, so status events are handled
		// even while a child screen covers this one.
		EventBus.getDefault().register(this);
		personController= new PersonController(this);
		setTitle("简历编辑");
		mTvMenu.setText("保存");
		mTvMenu.setVisibility(View.VISIBLE);
	}

	/**
	 * Fills the header and the personal rows from the application's PersonInfo. With no
	 * PersonInfo, it shows an error dialog whose right button closes the screen.
	 */
	private void initViews() {
		personInfo=YPApplication.getInstance().getPersonInfo();
		if(personInfo!=null){
			String profilePicture = personInfo.getProfilePicture();
			if (!TextUtils.isEmpty(profilePicture)) {
				ImageLoader.getInstance().displayImage(profilePicture, profileImage);
			}
			// An empty begin-work time shows the unknown-years text instead. Otherwise DateUtil
			// converts the JSON date into a whole number of years, shown with the year suffix.
			if(!TextUtils.isEmpty(personInfo.getBeginWorkTime())){
				int year=DateUtil.getWorkYear(DateUtil.ConvertJSONDate(personInfo.getBeginWorkTime()));
				mTvYear.setText(year+"年");
			}else{
				mTvYear.setText("未知");
			}
			mTvName.setText(personInfo.getName());
			mTvCity.setText(personInfo.getHopeWorkCity());
			mTvEdu.setText(personInfo.getEducationalLevel());
			mTvEmail.setText(personInfo.getEmail());
			mLayoutIntroduce.setContent(personInfo.getIntroduction());
			mLayoutFindjobstatic.setContent(personInfo.getCurrentWorkState());
			List<Tag> tags=personInfo.getTags();
			// A non-empty tag list is summarised by its first tag and its count, e.g. tags [Java,
			// Android] give "Java等2个标签". A null or empty list shows the prompt to choose tags.
			if(tags!=null&&tags.size()>0){
				mLayoutTags.setContent(tags.get(0).getText()+"等"+tags.size()+"个标签");
			}else{
				mLayoutTags.setContent("选择标签");
			}
		}else{
			// 加载失败
			CommonDialogActivity.show(EditResumeActivity.this, "数据加载失败，请重试", new DialogHandler() {
				@Override
				public void onRight() {
					// Closing the activity here leaves the page without ever reaching the save
					// path, since there is no data to edit.
					super.onRight();
					finish();
				}
			});
		}
	}
	
	/**
	 * Builds one summary row per resume list using the pattern first item + "等" + count + unit.
	 * For example, three work experiences whose first company is "A" give "A等3个公司". A null or
	 * empty list shows that section's prompt text.
	 */
	private void setDatas() {
		resume=YPApplication.getInstance().getResume();
		if(resume.getWorkExperiences()!=null&&resume.getWorkExperiences().size()>0){
			mLayoutWorkExp.setContent(resume.getWorkExperiences().get(0).getCompanyName()+"等"+resume.getWorkExperiences().size()+"个公司");
		}else{
			mLayoutWorkExp.setContent("请填写工作经历");
		}
		if(resume.getResume_ProjectExperience()!=null&&resume.getResume_ProjectExperience().size()>0){
			mLayoutProjectExp.setContent(resume.getResume_ProjectExperience().get(0).getProjectName()+"等"+resume.getResume_ProjectExperience().size()+"个项目");
		}else{
			mLayoutProjectExp.setContent("请编辑项目经验");
		}
		if(resume.getEducationExperiences()!=null&&resume.getEducationExperiences().size()>0){
			mLayoutEduExp.setContent(resume.getEducationExperiences().get(0).getSchoolName()+"等"+resume.getEducationExperiences().size()+"个校区");
		}else{
			mLayoutEduExp.setContent("请填写教育经历");
		}
		if(resume.getWorkIntention()!=null&&resume.getWorkIntention().size()>0){
			mLayoutHopework.setContent(resume.getWorkIntention().get(0).getPosition()+"等"+resume.getWorkIntention().size()+"个求职意向");
		}else{
			mLayoutHopework.setContent("请填写求职意向");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Order matters: initViews sets personInfo before any handler can use it, and reloading on
		// every resume picks up edits saved by child screens.
		initViews();
		setDatas();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the register call in onCreate, so the dead activity receives no more events.
		EventBus.getDefault().unregister(this);
	}

	@OnClick(R.id.layout_userinfo)
	void editUserInfo() {
		Intent intent = new Intent(EditResumeActivity.this, EditUserInfoActivity.class);
		startActivity(intent);
	}
	
	@OnClick(R.id.layout_introduction)
	void editIntroduction() {
		// The row's current text is passed as the starting value. Request code 111 routes the
		// edited text back to the first case in onActivityResult.
		String introdution= mLayoutIntroduce.getContent();
		Intent intent = new Intent(this, InputActivity.class);
		intent.putExtra("action", 27);
		intent.putExtra("Value", introdution);
		startActivityForResult(intent, 111);
	}
	
	@OnClick(R.id.layout_tags)
	void editTags() {
		Intent intent = new Intent(EditResumeActivity.this, CompanyTagsActivity.class);
		// Request code 112 routes the chosen tags back to the second case in onActivityResult.
		startActivityForResult(intent, 112);
	}
	
	@OnClick(R.id.layout_work_experience)
	void editWorkExperience() {
		Intent intent = new Intent(EditResumeActivity.this, ExperienceListActivity.class);
		// ExperienceListActivity is shared by four sections. The type extra is 0 for work, 1 for
		// projects, 2 for education and 3 for job intentions, as passed by the four edit methods.
		intent.putExtra("type", 0);
		startActivity(intent);
	}
	@OnClick(R.id.layout_project_experience)
	void editProjectExperience() {
		Intent intent = new Intent(EditResumeActivity.this, ExperienceListActivity.class);
		intent.putExtra("type", 1);
		startActivity(intent);
	}
	@OnClick(R.id.layout_edu_experience)
	void editEduExperience() {
		Intent intent = new Intent(EditResumeActivity.this, ExperienceListActivity.class);
		intent.putExtra("type", 2);
		startActivity(intent);
	}
	
	@OnClick(R.id.layout_findjobstatus)
	void setFindjobstatus() {
		Intent intent = new Intent(EditResumeActivity.this, ConstantDataListActivity.class);
		// No result is requested here. The status row is changed only by onEventMainThread when a
		// CHANGE_FINDJOB_STATUS event arrives.
		intent.putExtra("action", 11);
		startActivity(intent);
		
	}
	
	@OnClick(R.id.layout_hopework)
	void editHopeWork() {
		Intent intent = new Intent(EditResumeActivity.this, ExperienceListActivity.class);
		intent.putExtra("type", 3);
		startActivity(intent);
	}
	
	@OnClick({R.id.tv_meun,R.id.tv_save})
	void onSave() {
		UpdateResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each case acts only on a success result code. In both cases the row text and personInfo
		// get the same value, so the save sends what is shown.
		switch (requestCode) {
		case 111:
			if (resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS) {
				mLayoutIntroduce.setContent(data.getStringExtra("Value"));
				personInfo.setIntroduction(data.getStringExtra("Value"));
			}
			break;
		case 112:
			if (resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS) {
				// The picked tags arrive as a serialized ArrayList under the key "Value" and go
				// through AppUtil.resetLight before use.
				ArrayList<Tag> objects = (ArrayList<Tag>) data.getSerializableExtra("Value");
				ArrayList<Tag> tags = (ArrayList<Tag>) AppUtil.resetLight(objects);
				// A null or empty list returns early and leaves both the row and personInfo's tags
				// unchanged.
				if (null == tags || tags.size() == 0) {
					return;
				}
				mLayoutTags.setContent(tags.get(0).getText()+"等"+tags.size()+"个标签");
				personInfo.setTags(tags);
			}
			break;
		}
	}
	
	/**
	 * Sends only personInfo. The screen stays open unless the update reports success.
	 */
	private void UpdateResume(){
		personController.UpdatePersonInfo(personInfo, new ResponseListener(){
			@Override
			public void onSucceed() {
				super.onSucceed();
				// The saved object replaces the application's copy first, so screens that read it
				// after this one closes see the edits.
				YPApplication.getInstance().setPersonInfo(personInfo);
				finish();
			}});
	}

	/**
	 * EventBus calls this method on the main thread because of its name, so the view update below
	 * is allowed. Events with any other id are ignored.
	 */
	public void onEventMainThread(ObjectEvent event) {
		if(event.getEventId() == EventConstants.CHANGE_FINDJOB_STATUS){
			// The event object is cast to ConstantTreeNode, and its value becomes both the stored
			// work state and the row text.
			ConstantTreeNode node=(ConstantTreeNode) event.getObject();
			personInfo.setCurrentWorkState(node.getValue());
			mLayoutFindjobstatic.setContent(node.getValue());
		}
	}
}
