package com.cynora.yp.module.company.ui;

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
import com.cynora.yp.bean.PersonInfo;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.base.OnItemClickListener;
import com.cynora.yp.module.company.adapter.VideoRecordAdapter;
import com.cynora.yp.module.company.ui.resume.ResumeDetailsActivity;
import com.cynora.yp.module.controller.VideoController;
import com.cynora.yp.network.api.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 招聘视频：录下的面试视频列表（GetAllVideoInfo），行内可播放、分享，点击查看该人才简历。
 */
public class InterviewVideoActivity extends BaseActivity implements OnItemClickListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private VideoRecordAdapter adapter;
    private List<PersonInfo> personInfos = new ArrayList<PersonInfo>();
    private VideoController videoController;

    private int pageNo = 1;
    private int pageCount = 0;
    private boolean isLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_list);
        setTitle("招聘视频");
        videoController = new VideoController(this);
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
        adapter = new VideoRecordAdapter(this, personInfos);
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
        setDefaultText("暂无面试视频");
        onBaseLoading();
        getData();
    }

    private void getData() {
        isLoading = true;
        videoController.GetAllVideoInfo(pageNo, new ResponseListener() {
            private boolean loaded;

            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                List<PersonInfo> list = null;
                if (result.isSuccess() && !TextUtils.isEmpty(result.getData())) {
                    try {
                        JSONObject jsonObject = new JSONObject(result.getData());
                        pageCount = jsonObject.getInt("PageCount");
                        list = new Gson().fromJson(jsonObject.get("Data").toString(),
                                new TypeToken<List<PersonInfo>>() {
                                }.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                loaded = list != null;
                onListLoaded(list);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                isLoading = false;
                swipeRefreshLayout.setRefreshing(false);
                // no answer on the first page (e.g. network error) shows the empty view
                if (pageNo == 1 && personInfos.isEmpty()) {
                    onError();
                }
                if (!loaded && pageNo > 1) {
                    pageNo--;
                }
            }
        });
    }

    private void onListLoaded(List<PersonInfo> list) {
        if (list != null && list.size() > 0) {
            if (pageNo == 1) {
                personInfos.clear();
            }
            personInfos.addAll(list);
            adapter.setLastPage(pageNo >= pageCount);
            adapter.notifyDataSetChanged();
            onRefreshComplete(personInfos);
        } else if (pageNo == 1) {
            personInfos.clear();
            adapter.notifyDataSetChanged();
            onError();
        } else {
            adapter.setLastPage(true);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        PersonInfo personInfo = personInfos.get(position);
        Intent intent = new Intent(this, ResumeDetailsActivity.class);
        intent.putExtra("personId", personInfo.getUserId());
        intent.putExtra("jobID", personInfo.getJobID());
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
