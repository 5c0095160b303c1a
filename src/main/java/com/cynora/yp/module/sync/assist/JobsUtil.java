/*
 * Syncs every cached job that is not yet loaded for the company currently signed in, one job at a
 * time through GetResemeListUtil, and advances startIndex after each success. A failure in any job
 * stops the run and is passed on, with a message chosen by whether the failure carries response
 * data. When no job is pending, the run either moves on to NewResemeListUtil or reports failure,
 * depending on the load-all-jobs preference.
 */
package com.cynora.yp.module.sync.assist;

import android.content.Context;
import android.util.Log;

import com.cynora.yp.module.sync.bean.Cookies;
import com.cynora.yp.module.sync.bean.RequestCallBack;
import com.cynora.yp.module.sync.bean.ResponseData;
import com.cynora.yp.module.sync.bean.SyncCallBack;
import com.cynora.yp.module.sync.bean.SyncJob;
import com.cynora.yp.module.sync.util.JobDataCache;
import com.cynora.yp.module.sync.util.SharePrefUtils;
import com.cynora.yp.module.sync.util.SyncUtil;

import java.util.ArrayList;
import java.util.List;

public class JobsUtil
{

    /**
     * Uses the same log tag as GetResemeListUtil.
     */
    private final static String TAG = "GetResemeListUtil";

    private Context context;

    private SyncCallBack syncCallBack;

    private Cookies mainCookies = new Cookies();

    private List<SyncJob> jobs;

    public JobsUtil(Context context, Cookies mainCookies, SyncCallBack syncCallBack)
    {
        this.context = context;

        this.syncCallBack = syncCallBack;

        this.mainCookies = mainCookies;

        jobs = new ArrayList<>();

        // The pending list is built once here, so jobs added to the cache during the run are not
        // picked up.
        List<SyncJob> tJobs = JobDataCache.getInstance(context).getAllJob(1);
        if (tJobs != null && tJobs.size() > 0)
        {
            for (SyncJob job : tJobs)
            {
                //只获取未加载当前登录企业账户的简历
                if (!job.isLoad() && job.getLoadCompany().equals(SharePrefUtils.getQCCompanyName(context)))
                {
                    jobs.add(job);
                }
            }
        }
        // Construction starts the run immediately; results arrive only through syncCallBack.
        getResumeList();
    }

    /**
     * Index of the job being synced; it advances only when a job reports success.
     */
    private int startIndex = 0;

    /** 获取某一个岗位下简历 */
    private void getResumeList()
    {
        // An empty list means no pending job: with the load-all-jobs flag set the newest resumes
        // are synced instead, otherwise failure is reported with null data.
        if (jobs == null || jobs.size() == 0)
        {
            if (SharePrefUtils.getLoadAllJobs(context))
            {
                SyncUtil.sendEvent("同步最新简历");
                // 没有待加载的职位时，同步最新简历
                new NewResemeListUtil(context, mainCookies, new RequestCallBack()
                {
                    @Override
                    public void onSuccess(ResponseData responseData)
                    {
                        super.onSuccess(responseData);

                        syncCallBack.onSuccess(null);
                    }

                    @Override
                    public void onFail(ResponseData responseData)
                    {
                        super.onFail(responseData);
                        SyncUtil.sendEvent("同步失败");
                        syncCallBack.onFail(responseData);
                    }
                });
            } else
            {
                syncCallBack.onFail(null);
            }

        } else
        {
            if (startIndex >= jobs.size())
            {
                // Success is reported once every pending job has finished.
                syncCallBack.onSuccess(null);
            } else
            {
                SyncJob mJob = jobs.get(startIndex);
                new GetResemeListUtil(context, mJob, mainCookies, new RequestCallBack()
                {
                    @Override
                    public void onSuccess(ResponseData responseData)
                    {
                        super.onSuccess(responseData);
                        startIndex++;
                        getResumeList();
                    }

                    @Override
                    public void onFail(ResponseData responseData)
                    {
                        super.onFail(responseData);
                        // Null data is shown as the Wi-Fi stop message and any other data as a
                        // login elsewhere; either way the remaining jobs are not synced.
                        if (responseData == null)
                        {
                            SyncUtil.sendEvent("同步停止，请在Wi-Fi网络状态下同步");
                            Log.i(TAG, "同步停止，请在Wi-Fi网络状态下同步");
                        } else
                        {
                            SyncUtil.sendEvent("同步结束，您的账户在其他地方登陆");
                            Log.i(TAG, "同步结束，您的账户在其他地方登陆");
                        }
                        syncCallBack.onFail(responseData);
                    }
                });
            }
        }
    }
}
