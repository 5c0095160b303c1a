/*
 * Renders one job's summary, including title, publish time, city, experience, education, salary,
 * logo, contact and company, into the list_item_job layout. The data comes either from a JobInfo
 * passed in or from a JobController request by id whose payload is parsed with Gson. Either way,
 * initview does the rendering and reports the outcome to the optional OnDataCallBack as onSuccess
 * or onFail. When a group id is present, it also publishes the job's interviewers plus the current
 * user as the group's members. Tapping the content background opens PersonalJobdetailsActivity for
 * the rendered job.
 */
package com.cynora.yp.module.personal.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cynora.common.DateUtil;
import com.cynora.yp.R;
import com.cynora.yp.bean.Empolyer;
import com.cynora.yp.bean.JobInfo;
import com.cynora.yp.bean.PersonInfo;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.base.OnDataCallBack;
import com.cynora.yp.module.controller.JobController;
import com.cynora.yp.module.personal.ui.job.PersonalJobdetailsActivity;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.AppConstants;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.util.AppStringUtil;
import com.cynora.yp.util.GroupUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ChatHeadView extends LinearLayout {
	private LayoutInflater inflater;
	private View mHomeView;

	private Context context;
	/**
	 * When non-empty, initview hands this id and the job's interviewer list to setMember.
	 */
	private String groupID;
	/**
	 * Set only when initview renders a job; onBgClick sends it as the "jobId" extra.
	 */
	private Long jobId;
	private OnDataCallBack onDataCallBack;

	@Bind(R.id.tv_JobName)
	TextView mTvJobname;
	@Bind(R.id.tv_sendtime)
	TextView mTvSendtime;
	@Bind(R.id.tv_city)
	TextView mTvCity;
	@Bind(R.id.tv_WorkExperience)
	TextView mTvWorkExperience;
	@Bind(R.id.tv_EducationType)
	TextView mTvEducationType;
	@Bind(R.id.tv_salary)
	TextView mTvSalary;
	@Bind(R.id.iv_logo)
	ImageView mIvLogo;
	@Bind(R.id.tv_infos)
	TextView mTvInfos;
	@Bind(R.id.tv_companyname)
	TextView mTvCompanyname;

	/**
	 * Calls initview with null while the callback is still unset, so nothing is inflated or
	 * reported.
	 */
	public ChatHeadView(Context context) {
		super(context);
		initview(null);
	}

	/**
	 * The fields are assigned before initview or getData runs because initview reads groupID and
	 * onDataCallBack. With no jobInfo, rendering waits for the network response.
	 */
	public ChatHeadView(Context context, Long jobid, String groupId,
			JobInfo jobInfo, OnDataCallBack onDataCallBack) {
		super(context);
		this.context = context;
		this.groupID = groupId;
		this.onDataCallBack = onDataCallBack;
		if (jobInfo != null) {
			initview(jobInfo);
		} else {
			getData(jobid);
		}
	}

	/**
	 * A null job only triggers onFail and inflates nothing. Otherwise the layout is inflated,
	 * bound, filled, and then onSuccess receives the same JobInfo.
	 */
	private void initview(JobInfo jobInfo) {
		if (jobInfo == null) {
			if (onDataCallBack != null) {
				onDataCallBack.onFail();
			}
		} else {
			inflater = LayoutInflater.from(getContext());
			mHomeView = inflater.inflate(R.layout.list_item_job, this);
			// Binding must come before the setText calls below, which use the bound fields.
			butterknife.ButterKnife.bind(this, mHomeView);

			if (!TextUtils.isEmpty(groupID)) {
				setMember(groupID, jobInfo.getListInterviewerInfo());
			}

			jobId = jobInfo.getJobId();
			mTvJobname.setText(jobInfo.getJobName());
			mTvSendtime.setText(DateUtil.ConvertJsonDateToStr(jobInfo
					.getPublishTime()));
			mTvCity.setText(AppConstants.getProvince()
					.get(jobInfo.getCityId()));
			// The experience text falls back to the same fixed text when the type id is null and
			// when the lookup yields an empty string.
			if (jobInfo.getWorkExperienceTypeId() != null) {
				String expStr = AppConstants.getWorkExperienceType().get(
						jobInfo.getWorkExperienceTypeId());
				if (TextUtils.isEmpty(expStr)) {
					mTvWorkExperience.setText("不限");
				} else {
					mTvWorkExperience.setText(expStr);
				}
			} else {
				mTvWorkExperience.setText("不限");
			}
			mTvEducationType.setText(AppConstants.getEducationType().get(
					jobInfo.getEducationTypeId()));
			String salary = AppConstants.getSalaryType().get(
					jobInfo.getSalaryTypeId());
			// A known salary type is formatted through the format_rmb resource; otherwise the
			// negotiable string is shown.
			if (!TextUtils.isEmpty(salary)) {
				String formatRMB = getResources().getString(R.string.format_rmb);
				mTvSalary.setText(String.format(formatRMB, salary));
			} else {
				mTvSalary.setText(R.string.negotiable);
			}

			String profilePicture = jobInfo.getLogo();
			if (!TextUtils.isEmpty(profilePicture)) {
				ImageLoader.getInstance().displayImage(profilePicture, mIvLogo);
			} else {
				mIvLogo.setImageResource(R.drawable.avatar_default);
			}

			// The contact name and HR position are joined into one line by
			// AppStringUtil.setInformation.
			List<String> infos = new ArrayList<>();
			infos.add(jobInfo.getName());
			infos.add(jobInfo.getHrPositionName());
			mTvInfos.setText(AppStringUtil.setInformation(infos));
			mTvCompanyname.setText(jobInfo.getCompanyName());
			if (onDataCallBack != null) {
				onDataCallBack.onSuccess(jobInfo);
			}
		}
	}

	@OnClick(R.id.layout_content_bg)
	void onBgClick() {
		Intent intent = new Intent(context, PersonalJobdetailsActivity.class);
		intent.putExtra("jobId", jobId);
		context.startActivity(intent);
	}

	/**
	 * On success, the response data is turned back into a string and parsed as a JobInfo. A failed
	 * request or any exception thrown while parsing or rendering ends in initview(null), which
	 * calls onFail.
	 */
	private void getData(long jobId) {
		JobController jobController = new JobController(context);
		jobController.GetJobById(jobId, new ResponseListener() {
			@Override
			public void onResponse(RequestResult requestResult) {
				super.onResponse(requestResult);
				if (requestResult.isSuccess()) {
					try {
						String json = requestResult.getData().toString();
						Gson gson = new Gson();
						JobInfo tempInfo = gson.fromJson(json, JobInfo.class);
						initview(tempInfo);
					} catch (Exception e) {
						e.printStackTrace();
						initview(null);
					}
				} else {
					initview(null);
				}
			}
		});
	}

	/**
	 * A null list is replaced by a new one. The current user, taken from the application's
	 * PersonInfo, is then appended as an Empolyer. When the JobInfo's list is non-null, that
	 * appended entry lands in the JobInfo's own list. The same list is stored on the application
	 * and passed with the group id to GroupUtil.getGroupMembers.
	 */
	private void setMember(String groupId, List<Empolyer> empolyers) {
		if (empolyers == null) {
			empolyers = new ArrayList<>();
		}
		PersonInfo tempPersonInfo = YPApplication.getInstance().getPersonInfo();
		Empolyer emp = new Empolyer();
		emp.setHeadImg(tempPersonInfo.getProfilePicture());
		emp.setName(tempPersonInfo.getName());
		emp.setTeamtalkID(tempPersonInfo.getTeamTalkId());
		empolyers.add(emp);
		YPApplication.getInstance().setEmpolyers(empolyers);
		GroupUtil.getGroupMembers(groupId, empolyers);
	}
}
