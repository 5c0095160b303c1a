package com.cynora.yp.module.company.ui.reward;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynora.yp.R;
import com.cynora.yp.bean.PagerParams;
import com.cynora.yp.bean.PersonInfo;
import com.cynora.yp.bean.ResumeSearchKey;
import com.cynora.yp.module.base.BaseFragment;
import com.cynora.yp.module.base.OnItemClickListener;
import com.cynora.yp.module.company.adapter.RecommendAdapter;
import com.cynora.yp.network.api.API;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.HttpConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我推荐的：我向悬赏职位推荐过的简历（MyRecommendedResume），分页加载，点击查看推荐简历详情。
 */
public class MyRewardListFragment extends BaseFragment implements OnItemClickListener {
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecommendAdapter adapter;
    private List<PersonInfo> personInfos = new ArrayList<PersonInfo>();
    private String keyWords = "";
    private long jobId;
    private String cityName = "";

    private int pageNo = 1;
    private int pageCount = 0;
    private boolean isLoading;

    public static MyRewardListFragment newInstance(String keyWords, long jobId, String cityName) {
        MyRewardListFragment fragment = new MyRewardListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyWords", keyWords);
        bundle.putLong("jobId", jobId);
        bundle.putString("cityName", cityName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            keyWords = getArguments().getString("keyWords");
            jobId = getArguments().getLong("jobId");
            cityName = getArguments().getString("cityName");
        }
    }

    @Override
    protected void onCreate() {
        View view = LayoutInflater.from(activity).inflate(R.layout.activity_company_list, null);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        swipeRefreshLayout.setColorSchemeResources(R.color.app_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                getData();
            }
        });
        adapter = new RecommendAdapter(activity, personInfos);
        adapter.setOnItemClickListener(this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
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
        setNoDataText("您还没有推荐过简历");
        layoutContent.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLoading() {
        pageNo = 1;
        getData();
    }

    private void getData() {
        isLoading = true;
        Map<String, Object> map = new HashMap<String, Object>();
        PagerParams page = new PagerParams();
        page.setCurrentPageIndex(pageNo);
        page.setPageSize(HttpConstants.PAGE_SIZE);
        ResumeSearchKey searchKey = new ResumeSearchKey();
        searchKey.setStrKey(keyWords);
        searchKey.setJobId(jobId);
        searchKey.setExpectedCity(cityName);
        map.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
        map.put("pagerParams", page);
        map.put("searchKey", searchKey);
        onListRefresh(API.MyRecommendedResume, map);
    }

    @Override
    public void parseResult(String result, Integer pageCount) {
        this.pageCount = pageCount;
        List<PersonInfo> list = new Gson().fromJson(result, new TypeToken<List<PersonInfo>>() {
        }.getType());
        personInfos.clear();
        if (list != null) {
            personInfos.addAll(list);
        }
        adapter.setLastPage(pageNo >= pageCount);
        adapter.notifyDataSetChanged();
        onRefreshComplete(personInfos);
    }

    @Override
    public void loadMore(String result) {
        List<PersonInfo> list = new Gson().fromJson(result, new TypeToken<List<PersonInfo>>() {
        }.getType());
        if (list != null) {
            personInfos.addAll(list);
        }
        adapter.setLastPage(pageNo >= pageCount);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLastPage() {
        adapter.setLastPage(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onError() {
        if (pageNo == 1) {
            personInfos.clear();
            adapter.notifyDataSetChanged();
        }
        super.onError();
    }

    @Override
    public void onLoadFinish(int pageIndex) {
        isLoading = false;
        swipeRefreshLayout.setRefreshing(false);
        // no answer on the first page (e.g. network error) shows the empty view
        if (pageIndex == 1 && personInfos.isEmpty()) {
            onError();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        PersonInfo personInfo = personInfos.get(position);
        Intent intent = new Intent(activity, RecommendResumeDetailsActivity.class);
        intent.putExtra("personId", personInfo.getUserId());
        intent.putExtra("jobID", personInfo.getJobID());
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
