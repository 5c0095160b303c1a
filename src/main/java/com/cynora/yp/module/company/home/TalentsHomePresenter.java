/*
 * Loads the company's jobs through JobController and drives TalentsHomeContract.View.
 * getSimpleJobs parses the response into jobInfos, or null on any failure, and in onFinish
 * setViewData picks the job to show before the view is told to create or refresh its list. The job
 * shown is the JSON cached in preferences under "JobSimpleInfo", else the first loaded job, else
 * null. changeJob and addDefualtColumn act on the jobInfos from the last load.
 */
package com.cynora.yp.module.company.home;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynora.common.PreferencesUtils;
import com.cynora.yp.bean.JobSimpleInfo;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.controller.JobController;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;

import java.util.List;

import org.json.JSONObject;

public class TalentsHomePresenter implements TalentsHomeContract.Presenter {
    private TalentsHomeContract.View mTalentsView;
    private List<JobSimpleInfo> jobInfos;
    private Context mContext;
    public TalentsHomePresenter(TalentsHomeContract.View talentsView) {
        mTalentsView = talentsView;
        mContext= YPApplication.getInstance().getApplicationContext();
    }

    @Override
    public void getSimpleJobs(final boolean isUpdate) {
        new JobController(mContext).GetJobSimpleInfos(1000, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    try {
                        // The response data must be JSON whose "Data" field holds a job array; any
                        // parse error sets jobInfos to null.
                        String json = result.getData().toString();
                        JSONObject object = new JSONObject(json);
                        Gson gson = new Gson();
                        jobInfos = gson.fromJson(object.getString("Data"), new TypeToken<List<JobSimpleInfo>>() {
                        }.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                        jobInfos = null;
                    }
                } else {
                    jobInfos = null;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // setViewData runs before createFragment or setDefaultSelect, so the view has
                // jobId and cityName before the child list is built or refreshed.
                setViewData();
                if (isUpdate) {
                    mTalentsView.setDefaultSelect();
                } else {
                    mTalentsView.createFragment();
                }
            }
        });
    }

    @Override
    public void changeJob() {
        // A null or empty list sends the view to the no-jobs dialog.
        if(jobInfos!=null&&jobInfos.size()>0){
            mTalentsView.toChangeJobAcitivity(jobInfos);
        }
        else{
            mTalentsView.noJobs();
        }
    }

    /**
     * 在某一个位置增加一个默认的导航的职位名称
     */
    @Override
    public void addDefualtColumn(String title, int index) {
        // Inserts only into a non-empty list; index must lie in 0 to size or add throws. The entry
        // carries jobId 0.
        if (jobInfos != null && jobInfos.size() > 0) {
            JobSimpleInfo jobSimpleInfo = new JobSimpleInfo();
            jobSimpleInfo.setJobName(title);
            jobSimpleInfo.setJobId(0);
            jobInfos.add(index, jobSimpleInfo);
        }
    }
    /**
     * 设定View上的数据
     */
    private void setViewData() {
        if (jobInfos != null && jobInfos.size() > 0) {
            //查询缓存在SP上的siminfo，是否存在
            String strJson = PreferencesUtils.getString(mContext, "JobSimpleInfo");
            // The cached job takes precedence over the list order, but is consulted only when the
            // list is non-empty; an empty or failed load always gives initViews(null).
            if (!TextUtils.isEmpty(strJson)) {
                Gson gson = new Gson();
                JobSimpleInfo tempInfo = gson.fromJson(strJson, JobSimpleInfo.class);
                mTalentsView.initViews(tempInfo);
            } else {
                mTalentsView.initViews(jobInfos.get(0));
            }
        }
        else{
            mTalentsView.initViews(null);
        }
    }


}
