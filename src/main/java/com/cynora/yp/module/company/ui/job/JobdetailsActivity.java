/*
 * Loads a job by the id in the "jobInfo" extra, shows it in a JobdetailsFragment, and offers
 * share, edit and a status action on the loaded JobInfo. getData calls onBaseLoading before the
 * request and then onSuceess or onError. On success, initViews sets the title, shows the share
 * icon and installs the fragment. The status action updates the shared jobInfo, redraws the
 * fragment and posts UPDATA_JOBLIST on the default EventBus.
 */
package com.cynora.yp.module.company.ui.job;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.JobInfo;
import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.common.fragment.JobdetailsFragment;
import com.cynora.yp.module.controller.JobController;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.api.SimpleResponseHandler;
import com.cynora.yp.network.constants.EventConstants;
import com.cynora.yp.util.ShareUtil;

import de.greenrobot.event.EventBus;

public class JobdetailsActivity extends BaseActivity {

	@Bind(R.id.iv_righticon)
	ImageView mIvRight;
	private long jobId;
	private JobInfo jobInfo;
	private JobdetailsFragment jobdetailsFragment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jobdetails);
		ButterKnife.bind(this);
		// The extra named "jobInfo" carries only the job id, read as a long.
		jobId=getIntent().getExtras().getLong("jobInfo");
		getData(jobId);
	}

	private void getData(long jobId) {
		onBaseLoading();
		new JobController(this).GetJobById(jobId, new ResponseListener() {
			@Override
			public void onResponse(RequestResult result) {
				super.onResponse(result);
				if (result.isSuccess()) {
					// A parse or view-setup failure inside the try goes to onError, the same as a
					// failed response.
					try {
						String json=result.getData().toString();
						Gson gson=new Gson();
						jobInfo=gson.fromJson(json, JobInfo.class);
						initViews(jobInfo);
						onSuceess();
					} catch (Exception e) {
						e.printStackTrace();
						onError();
					}
				} else {
					onError();
				}
			}
		});
	}

	private void initViews(JobInfo jobInfo) {
		setTitle(jobInfo.getJobName());
		mIvRight.setVisibility(View.VISIBLE);
		mIvRight.setImageResource(R.drawable.iv_share_white);
		jobdetailsFragment=JobdetailsFragment.newInstance(1, jobInfo);
	      // commitAllowingStateLoss lets the transaction go through even if the response arrives
	      // after the activity saved its state. The isDestroyed check skips it once the fragment
	      // manager is gone.
	      if (!getSupportFragmentManager().isDestroyed()) {
	          getSupportFragmentManager().beginTransaction()
	          .replace(R.id.fragment_content, jobdetailsFragment).commitAllowingStateLoss();
	      }
	}

	@OnClick(R.id.iv_righticon)
	void onShare() {
		ShareUtil.getInstance(this).shareJob(jobInfo);
	}
	@OnClick(R.id.layout_edit)
	void onEditJob(){
		Intent intent=new Intent(this,PublishJobActivity.class);
		intent.putExtra("jobInfo", jobInfo);
		startActivity(intent);
		// Finishing here means that leaving the editor does not return to this screen.
		finish();
	}
	@OnClick(R.id.layout_stoporstart)
	void onStopOrStartJob(){
		// Until the load succeeds, jobInfo is null and the tap does nothing.
		if (jobInfo == null) {
			return;
		}
		new JobController(this).refreshJobInfo(jobInfo.getJobId(), new SimpleResponseHandler() {
			@Override
			public void onSuccess(RequestResult result) {
				super.onSuccess(result);
				ToastUtils.show(JobdetailsActivity.this, "操作成功");
				// Only the local copy's status is set to 1. The fragment then redraws from it, and
				// the posted event lets any subscriber to UPDATA_JOBLIST reload its list.
				jobInfo.setJobStatus(1);
				if (jobdetailsFragment!=null) {
					jobdetailsFragment.initViews(jobInfo);
				}
				ObjectEvent  objectEvent=new ObjectEvent();
				objectEvent.setEventId(EventConstants.UPDATA_JOBLIST);
				EventBus.getDefault().post(objectEvent);
			}
		});
	}
}
