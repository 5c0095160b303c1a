/*
 * Hosts the talent recommendation screen: a title bar with city, job and publish controls above a
 * child TalentsFragment in fragment_content. With arguments from newInstance it runs as a search
 * result: the title is hidden and the child is built from the keyword and city at once. Without
 * arguments it asks TalentsHomePresenter for the company's jobs. The presenter calls initViews and
 * then createFragment on first load, or setDefaultSelect after a job-list update event. City or
 * job picks returned in onActivityResult change cityName and jobId and refresh the child.
 */
package com.cynora.yp.module.company.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.JobSimpleInfo;
import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.module.common.city.CityListActivity;
import com.cynora.yp.module.common.city.CityModel;
import com.cynora.yp.module.common.search.SearchConverActivity;
import com.cynora.yp.module.company.talents.TalentsFragment;
import com.cynora.yp.module.company.ui.job.ChangeJobActivity;
import com.cynora.yp.module.company.ui.job.PublishJobActivity;
import com.cynora.yp.module.widget.CommonDialogActivity;
import com.cynora.yp.network.api.API;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.ActivityResultConstants;
import com.cynora.yp.network.constants.EventConstants;
import com.cynora.yp.util.AppStringUtil;
import com.cynora.yp.util.AppUtil;
import com.cynora.yp.util.callback.DialogHandler;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.List;

public class TalentsHomeFragment extends Fragment implements TalentsHomeContract.View {
    /**
     * A new presenter is created each time onCreateView builds the view.
     */
    TalentsHomeContract.Presenter mTalentsPresenter;
    private View mViewHome;

    @Bind(R.id.tv_cityname)
    TextView mTvCityname;
    @Bind(R.id.tv_jobname)
    TextView mTvJobname;
    @Bind(R.id.tv_publishjob)
    LinearLayout mTvPublishjob;
    @Bind(R.id.layout_title)
    LinearLayout mLayoutTitle;
    /**
     * 0 means no job chosen, as set by initViews(null) alongside the "全部" (all) label.
     */
    private int jobId;

    private String keyWords, cityName;

    private TalentsFragment talentsFragment;
    private boolean isSearchCenter=false;

    /**
     * 创建TalentsHomeFragment实例
     *
     * @param keyWords 查询关键字
     * @param cityName 城市名称
     */
    public static TalentsHomeFragment newInstance(String keyWords, String cityName) {
        // These keys are read back in onCreateView; any non-null arguments bundle switches the
        // fragment into search mode.
        TalentsHomeFragment fragment = new TalentsHomeFragment();
        Bundle b = new Bundle();
        b.putString("keyWords", keyWords);
        b.putString("HopeCity", cityName);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mViewHome = inflater.inflate(R.layout.fragment_talents, container,
                false);
        // Binding comes first so the view fields exist before the presenter can call initViews.
        ButterKnife.bind(this, mViewHome);
        mTalentsPresenter=new TalentsHomePresenter(this);
        if (getArguments() != null) {
            keyWords = getArguments().getString("keyWords");
            cityName = getArguments().getString("HopeCity");
            isSearchCenter = true;
            initFragment();
        }
        else{
            // false makes the presenter finish with createFragment rather than setDefaultSelect.
            mTalentsPresenter.getSimpleJobs(false);
        }
        return mViewHome;
    }

    /**
     * 创建人才搜索列表结果
     */
    private void initFragment() {
        if (isSearchCenter) {
            mLayoutTitle.setVisibility(View.GONE);
            // The search child gets the keywords, 0L and the city; the other gets an empty keyword
            // and the current jobId, which setViewData has already set through initViews before
            // createFragment runs.
            talentsFragment = TalentsFragment.newInstance(API.GetRecommendedResume, true, keyWords, 0L, cityName);
        } else {
            talentsFragment = TalentsFragment.newInstance(API.GetRecommendedResume, true, true, "", jobId, cityName);
        }
        // A child already restored into the container is reused instead of adding another one.
        Fragment restored = getChildFragmentManager().findFragmentById(R.id.fragment_content);
        if (restored instanceof TalentsFragment) {
            talentsFragment = (TalentsFragment) restored;
        } else {
            getChildFragmentManager().beginTransaction().add(R.id.fragment_content, talentsFragment).commit();
        }
    }

    @OnClick(R.id.tv_publishjob)
    void onPublishjob() {
        // isEmployer users get a "权限不足" (insufficient permission) toast; others open
        // PublishJobActivity only when isCompany is true.
        if (AppUtil.isEmployer()) {
            ToastUtils.show(getActivity(), "权限不足");
        } else {
            if (AppUtil.isCompany()) {
                Intent intent = new Intent(getActivity(), PublishJobActivity.class);
                startActivity(intent);
            }
        }
    }

    @OnClick(R.id.iv_search)
    void onSearch() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), SearchConverActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_cityname)
    void getCityList() {
        Intent cityIntent = new Intent(getActivity(), CityListActivity.class);
        // Request code 100 is matched in onActivityResult to read the chosen city.
        startActivityForResult(cityIntent, 100);
    }

    @OnClick(R.id.tv_jobname)
        //选择职位
    void selectJob() {
        // The presenter opens the job chooser if it holds jobs, or the no-jobs dialog otherwise.
        mTalentsPresenter.changeJob();
    }

    /**
     * Only UPDATA_JOBLIST is handled: jobs reload with isUpdate true, leading to initViews and
     * then setDefaultSelect, which refreshes the child.
     */
    public void onEventMainThread(ObjectEvent objectEvent) {
        if (objectEvent.getEventId().intValue() == EventConstants.UPDATA_JOBLIST) {
            /**
             * 更新职位选择
             */
            mTalentsPresenter.getSimpleJobs(true);
        }
    }


    /**
     * Does nothing until talentsFragment exists; without arguments, it exists only after
     * createFragment has run, which then uses the current jobId and cityName.
     */
    private void onRefresh() {
        if (talentsFragment == null) {
            return;
        }
        talentsFragment.update(jobId,cityName);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroyView, so events are delivered only while
        // the view exists.
        EventBus.getDefault().register(this);//注册EventBus
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_CODE_SUCCESS is handled; a cancelled pick leaves city and job unchanged.
        if (resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS) {
            if (requestCode == 100) {
                CityModel cityModel = (CityModel) data.getSerializableExtra("city");
                mTvCityname.setText(cityModel.getCityName());
                // cityName is stored in the formatAppStringUtil form of the label, so it can
                // differ from the text shown.
                cityName = AppStringUtil.formatCityName(mTvCityname.getText().toString());
                onRefresh();
            }else if(requestCode==104){
                JobSimpleInfo jobInfo = (JobSimpleInfo) data.getSerializableExtra("job");
                // Picking a job also switches the city to that job's city before refreshing.
                mTvCityname.setText(jobInfo.getCityName());
                cityName=AppStringUtil.formatCityName(jobInfo.getCityName());
                mTvJobname.setText(jobInfo.getJobName());
                jobId = jobInfo.getJobId();
                YPApplication.getInstance().setJobID(jobId);
                YPApplication.getInstance().setJobName(jobInfo.getJobName());
                onRefresh();
            }
        }
    }

    @Override
    public void initViews(JobSimpleInfo jobSimpleInfo) {
        // A chosen job hides the publish button; null falls back to "全国" (nationwide) and "全部"
        // (all) with jobId 0 and shows the publish button.
        if(jobSimpleInfo !=null){
            cityName=jobSimpleInfo.getCityName();
            mTvCityname.setText(cityName);
            mTvJobname.setText(jobSimpleInfo.getJobName());
            jobId = jobSimpleInfo.getJobId();
            mTvPublishjob.setVisibility(View.GONE);
            YPApplication.getInstance().setJobID(jobId);
            YPApplication.getInstance().setJobName(jobSimpleInfo.getJobName());
        }
        else{
            mTvCityname.setText("全国");
            cityName = AppStringUtil.formatCityName(mTvCityname.getText().toString());
            mTvJobname.setText("全部");
            jobId = 0;
            mTvPublishjob.setVisibility(View.VISIBLE);
            YPApplication.getInstance().setJobID(jobId);
            YPApplication.getInstance().setJobName("");
        }

    }

    @Override
    public void setDefaultSelect() {
        // Refreshes the existing child with the jobId and city just set by initViews.
        onRefresh();
    }

    @Override
    public void createFragment() {
        initFragment();
    }

    @Override
    public void toChangeJobAcitivity(List<JobSimpleInfo> jobInfos) {
        Intent intent = new Intent(getActivity(), ChangeJobActivity.class);
        // Request code 104 is matched in onActivityResult; the list must be Serializable to travel
        // as an extra.
        intent.putExtra("jobInfos", (Serializable) jobInfos);
        intent.putExtra("flag", true);//进入选择职位
        startActivityForResult(intent, 104);
    }

    @Override
    public void noJobs() {
        // The dialog's right button opens PublishJobActivity.
        CommonDialogActivity.show(getActivity(), "您还没有发布过任何职位，去发布一个吧！", "去发布", new DialogHandler() {
            @Override
            public void onRight() {
                super.onRight();
                Intent intent = new Intent(getActivity(), PublishJobActivity.class);
                startActivity(intent);
            }
        });
    }
}
