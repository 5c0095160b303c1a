package com.cynora.yp.module.personal.ui.job;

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
import com.cynora.yp.bean.JobInfo;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.base.OnItemClickListener;
import com.cynora.yp.module.personal.adapter.RecyclerViewAdapter;
import com.cynora.yp.network.api.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 求职者的职位记录列表（收藏、沟通中、已投递）：分页的 {PageCount, Data:[JobInfo]}，点击进入职位详情
 */
abstract class JobRecordListActivity extends BaseActivity implements OnItemClickListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerViewAdapter adapter;
    private List<JobInfo> jobInfos = new ArrayList<JobInfo>();

    private int pageNo = 1;
    private int pageCount = 0;
    private boolean isLoading;

    /**
     * 请求第 pageNo 页
     */
    protected abstract void loadPage(int pageNo, ResponseListener listener);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_refresh_list);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        swipeRefreshLayout.setColorSchemeResources(R.color.app_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });
        adapter = new RecyclerViewAdapter(this, jobInfos);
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
    }

    /**
     * 设置标题和空列表提示后加载第一页
     */
    protected void init(String title, String emptyText) {
        setTitle(title);
        setDefaultText(emptyText);
        onBaseLoading();
        reload();
    }

    protected void reload() {
        pageNo = 1;
        getData();
    }

    private void getData() {
        isLoading = true;
        loadPage(pageNo, new ResponseListener() {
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
                onListLoaded(list);
            }

            @Override
            public void onErrorResponse() {
                super.onErrorResponse();
                if (pageNo == 1) {
                    onError();
                } else {
                    pageNo--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                isLoading = false;
                swipeRefreshLayout.setRefreshing(false);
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
        JobInfo jobInfo = jobInfos.get(position);
        Intent intent = new Intent(this, PersonalJobdetailsActivity.class);
        intent.putExtra("jobId", jobInfo.getJobId());
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
