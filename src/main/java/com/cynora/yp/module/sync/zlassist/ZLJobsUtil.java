/*
 * Selects cached jobs of source type 2 that are not yet loaded and belong to the stored company
 * name, then runs ZLResumeUtil for them one at a time. Each run starts the next from its
 * onSuccess, and the first failure is passed to syncCallBack. When no job qualifies, a single
 * ZLResumeUtil with a null job runs if a full job load has been recorded; otherwise the sync
 * fails.
 */
package com.cynora.yp.module.sync.zlassist;

import android.content.Context;

import com.cynora.yp.module.sync.bean.Cookies;
import com.cynora.yp.module.sync.bean.RequestCallBack;
import com.cynora.yp.module.sync.bean.ResponseData;
import com.cynora.yp.module.sync.bean.SyncCallBack;
import com.cynora.yp.module.sync.bean.SyncJob;
import com.cynora.yp.module.sync.util.JobDataCache;
import com.cynora.yp.module.sync.util.SharePrefUtils;

import java.util.ArrayList;
import java.util.List;

public class ZLJobsUtil {

	private static final String TAG = "ZLResumeUtil";

	private Context context;
	private SyncCallBack syncCallBack;
	private String dataStr;
	private Cookies mainCookies = new Cookies();
	private List<SyncJob> jobs = new ArrayList<>();

	public ZLJobsUtil(final Context context, Cookies mainCookies,
			String dataStr, SyncCallBack syncCallBack) {
		this.context = context;
		this.syncCallBack = syncCallBack;
		this.mainCookies = mainCookies;
		this.dataStr = dataStr;

		List<SyncJob> tJobs = JobDataCache.getInstance(context).getAllJob(2);
		if (tJobs != null && tJobs.size() > 0) {
			for (SyncJob tj : tJobs) {
				if (!tj.isLoad()
						&& tj.getLoadCompany().equals(
								SharePrefUtils.getZLCompanyName(context))) {
					jobs.add(tj);
				}
			}
		}
		getResumeList();
	}

	/**
	 * Advanced only after a successful run, so jobs are processed strictly in list order.
	 */
	private int startIndex = 0;

	private void getResumeList() {
		if (jobs == null || jobs.size() == 0) {
			if (SharePrefUtils.isLoadAllZLJob(context)) {
				new ZLResumeUtil(context, mainCookies, null, dataStr,
						new RequestCallBack() {
							public void onSuccess(
									ResponseData responseData) {
								super.onSuccess(responseData);
								// dataStr is cleared after a successful run.
								dataStr = null;
								syncCallBack.onSuccess(null);
							};

							@Override
							public void onFail(ResponseData responseData) {
								super.onFail(responseData);
								syncCallBack.onFail(responseData);
							}
						});
			} else {
				syncCallBack.onFail(null);
			}
			return;
		}

		if (startIndex >= jobs.size()) {
			syncCallBack.onSuccess(null);
		} else {
			SyncJob mJob = jobs.get(startIndex);
			new ZLResumeUtil(context, mainCookies, mJob, dataStr,
					new RequestCallBack() {
						public void onSuccess(ResponseData responseData) {
							super.onSuccess(responseData);
							// Clearing dataStr here means only the first ZLResumeUtil in the chain
							// receives the caller's data.
							dataStr = null;
							startIndex++;
							getResumeList();
						};

						@Override
						public void onFail(ResponseData responseData) {
							super.onFail(responseData);
							syncCallBack.onFail(responseData);
						}
					});
		}
	}
}
