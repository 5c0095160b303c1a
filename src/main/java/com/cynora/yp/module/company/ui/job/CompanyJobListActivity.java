package com.cynora.yp.module.company.ui.job;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynora.yp.R;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.JobInfo;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.base.OnItemClickListener;
import com.cynora.yp.module.company.adapter.CompanyPositionAdapter;
import com.cynora.yp.module.controller.JobController;
import com.cynora.yp.module.personal.ui.job.PersonalJobdetailsActivity;
import com.cynora.yp.network.api.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 某公司的在招职位（GetALLCompanyJobs），extra "id" 为公司id；点击查看职位详情。
 */
public class CompanyJobListActivity extends BaseActivity implements OnItemClickListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private CompanyPositionAdapter adapter;
    private List<JobInfo> jobInfos = new ArrayList<JobInfo>();
    private JobController jobController;
    private String companyId;

    private int pageNo = 1;
    private int pageCount = 0;
    private boolean isLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_list);
        setTitle("在招职位");
        jobController = new JobController(this);
        companyId = getIntent().getStringExtra("id");
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        swipeRefreshLayout.setColorSchemeResources(R.color.app_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                getData();
            }
        });
        adapter = new CompanyPositionAdapter(this, jobInfos, null);
        adapter.setOnItemClickListener(this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()
                        && !isLoading && !swipeRefreshLayout.isRefreshing() && pageNo < pageCount) {
                    pageNo++;
                    getData();
                }
            }
        });
        setDefaultText("暂无在招职位");
        onBaseLoading();
        getData();
    }

    private void getData() {
        isLoading = true;
        jobController.GetALLCompanyJobs(pageNo, companyId, new ResponseListener() {
            private boolean received;

            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                List<JobInfo> list = null;
                if (result.isSuccess() && !TextUtils.isEmpty(result.getData())) {
                    try {
                        JSONObject jsonObject = new JSONObject(result.getData());
                        pageCount = jsonObject.getInt("PageCount");
                        list = new Gson().fromJson(jsonObject.get("Data").toString(),
                                new TypeToken<List<JobInfo>>() {
                                }.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                received = list != null;
                onListLoaded(list);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                isLoading = false;
                if (!received && pageNo > 1) {
                    pageNo--;
                }
                swipeRefreshLayout.setRefreshing(false);
                // no answer on the first page (e.g. network error) shows the empty view
                if (pageNo == 1 && jobInfos.isEmpty()) {
                    onError();
                }
            }
        });
    }

    private void onListLoaded(List<JobInfo> list) {
        if (list != null && list.size() > 0) {
            if (pageNo == 1) {
                jobInfos.clear();
            }
            jobInfos.addAll(list);
            adapter.setLastPage(pageNo >= pageCount);
            adapter.notifyDataSetChanged();
            onRefreshComplete(jobInfos);
        } else if (pageNo == 1) {
            jobInfos.clear();
            adapter.notifyDataSetChanged();
            onError();
        } else {
            adapter.setLastPage(true);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, PersonalJobdetailsActivity.class);
        intent.putExtra("jobId", jobInfos.get(position).getJobId());
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
