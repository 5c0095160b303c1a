package com.cynora.yp.module.company.job.control;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.JobInfo;
import com.cynora.yp.bean.JobSearchKey;
import com.cynora.yp.bean.PagerParams;
import com.cynora.yp.module.base.BaseListFragment;
import com.cynora.yp.module.base.OnItemClickListener;
import com.cynora.yp.module.company.job.OnCheckClickListener;
import com.cynora.yp.module.company.ui.job.JobdetailsActivity;
import com.cynora.yp.module.widget.pullrecycler.PullRecycler;
import com.cynora.yp.module.widget.pullrecycler.layoutmanager.MyLinearLayoutManager;
import com.cynora.yp.network.api.API;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.HttpConstants;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 企业职位列表（GetALLJobs_1，按是否悬赏和职位状态筛选），可勾选职位，勾选结果交给宿主
 * JobControlActivity.setSelectJobs。参数 "maxNum" 限制可勾选数量（面试职位选择），缺省不限。
 */
public class JobControlFragment extends BaseListFragment<List<JobInfo>> implements OnItemClickListener,
        OnCheckClickListener, PullRecycler.OnRecyclerRefreshListener {
    private PullRecycler recycler;
    private JobControlAdapter adapter;
    private List<JobInfo> jobInfos = new ArrayList<JobInfo>();
    private int pageNo = 1;
    private int isReward = 0;
    private String jobStatus = "0";

    @Override
    protected void init() {
        super.init();
        setNoDataText("暂无职位");
    }

    @Override
    protected Type setDataType() {
        return new TypeToken<List<JobInfo>>() {
        }.getType();
    }

    @Override
    protected View setLayoutView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.fragment_job_control, null);
        recycler = (PullRecycler) view.findViewById(R.id.pullRecycler);
        int maxNum = getArguments() != null ? getArguments().getInt("maxNum", Integer.MAX_VALUE) : Integer.MAX_VALUE;
        adapter = new JobControlAdapter(activity, jobInfos, maxNum);
        adapter.setOnItemClickListener(this, this);
        recycler.setOnRefreshListener(this);
        recycler.setLayoutManager(new MyLinearLayoutManager(activity));
        recycler.setAdapter(adapter);
        return view;
    }

    @Override
    public void onLoading() {
        recycler.setRefreshing();
    }

    /**
     * 切换筛选条件并从第一页重新加载，已勾选的职位清空
     *
     * @param isReward  是否为赏金职位
     * @param jobstatus 职位状态
     */
    public void update(int isReward, String jobstatus) {
        this.isReward = isReward;
        this.jobStatus = jobstatus;
        if (recycler == null) {
            return;
        }
        pageNo = 1;
        recycler.setRefreshing();
    }

    @Override
    public void onRefresh(int action) {
        if (action == PullRecycler.ACTION_PULL_TO_REFRESH) {
            pageNo = 1;
        }
        Map<String, Object> params = new HashMap<>();
        PagerParams pagerParams = new PagerParams();
        pagerParams.setCurrentPageIndex(pageNo);
        pagerParams.setPageSize(HttpConstants.PAGE_SIZE);
        JobSearchKey searchKey = new JobSearchKey();
        searchKey.setIsReward(isReward);
        searchKey.setList_jobstatus(TextUtils.isEmpty(jobStatus) ? "0" : jobStatus);
        params.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
        params.put("pagerParams", pagerParams);
        params.put("searchkey", searchKey);
        onListRefresh(API.GetALLJobs, params);
    }

    @Override
    protected void onLoadSuccess(List<JobInfo> data) {
        if (data == null) {
            recycler.enableLoadMore(false);
            if (pageNo > 1) {
                ToastUtils.show(activity, "没有更多数据了");
            }
            return;
        }
        if (pageNo == 1) {
            jobInfos.clear();
            clearSelect();
        }
        jobInfos.addAll(data);
        adapter.notifyDataSetChanged();
        recycler.enableLoadMore(true);
        pageNo++;
    }

    @Override
    protected void onLoadFail() {
        recycler.enableLoadMore(false);
        if (pageNo == 1) {
            jobInfos.clear();
            clearSelect();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onLoadFinish() {
        recycler.onRefreshCompleted();
    }

    private void clearSelect() {
        adapter.setmTempJobInfos(new ArrayList<JobInfo>());
        onCheck(-1);
    }

    @Override
    public void onCheck(int position) {
        if (getActivity() instanceof JobControlActivity) {
            ((JobControlActivity) getActivity()).setSelectJobs(adapter.getmTempJobInfos());
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(activity, JobdetailsActivity.class);
        intent.putExtra("jobInfo", jobInfos.get(position).getJobId());
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
