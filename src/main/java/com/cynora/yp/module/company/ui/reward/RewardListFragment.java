package com.cynora.yp.module.company.ui.reward;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynora.yp.R;
import com.cynora.yp.bean.JobInfo;
import com.cynora.yp.bean.JobSearchKey;
import com.cynora.yp.bean.PagerParams;
import com.cynora.yp.module.base.BaseFragment;
import com.cynora.yp.module.base.OnItemClickListener;
import com.cynora.yp.module.company.adapter.RewardAdapter;
import com.cynora.yp.network.api.API;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.HttpConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 悬赏职位列表：按关键词、城市查悬赏职位（FindJob，IsReward=1），分页加载，点击进入悬赏职位详情。
 * isSearch 为 true 时是搜索结果页。
 */
public class RewardListFragment extends BaseFragment implements OnItemClickListener {
    private static final int IS_REWARD = 1;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RewardAdapter adapter;
    private List<JobInfo> jobInfos = new ArrayList<JobInfo>();
    private String keyWords = "";
    private String cityName = "";
    private boolean isSearch;

    private int pageNo = 1;
    private int pageCount = 0;
    private boolean isLoading;

    public static RewardListFragment newInstance(String keyWords, String cityName) {
        return newInstance(keyWords, cityName, true);
    }

    public static RewardListFragment newInstance(String keyWords, String cityName, boolean isSearch) {
        RewardListFragment fragment = new RewardListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyWords", keyWords);
        bundle.putString("cityName", cityName);
        bundle.putBoolean("isSearch", isSearch);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            keyWords = getArguments().getString("keyWords");
            cityName = getArguments().getString("cityName");
            isSearch = getArguments().getBoolean("isSearch");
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
        adapter = new RewardAdapter(activity, jobInfos);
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
        setNoDataText(isSearch ? "没有找到相关的悬赏职位" : "暂无悬赏职位");
        layoutContent.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLoading() {
        pageNo = 1;
        getData();
    }

    public void update(String keyWords, String cityName) {
        this.keyWords = keyWords;
        this.cityName = cityName;
        if (adapter == null) {
            return;
        }
        showLoadingView();
        onLoading();
    }

    private void getData() {
        isLoading = true;
        Map<String, Object> map = new HashMap<String, Object>();
        PagerParams page = new PagerParams();
        page.setCurrentPageIndex(pageNo);
        page.setPageSize(HttpConstants.PAGE_SIZE);
        JobSearchKey searchKey = new JobSearchKey();
        searchKey.setKeyword(keyWords);
        searchKey.setHopeCity(cityName);
        searchKey.setIsReward(IS_REWARD);
        String userKey = YPApplication.getInstance().getUserInfo().getUserKey();
        map.put("userkey", TextUtils.isEmpty(userKey) ? "YOUR_GUEST_USER_KEY" : userKey);
        map.put("pagerParams", page);
        map.put("job", searchKey);
        onListRefresh(API.FindJob, map);
    }

    @Override
    public void parseResult(String result, Integer pageCount) {
        this.pageCount = pageCount;
        List<JobInfo> list = new Gson().fromJson(result, new TypeToken<List<JobInfo>>() {
        }.getType());
        jobInfos.clear();
        if (list != null) {
            jobInfos.addAll(list);
        }
        adapter.setLastPage(pageNo >= pageCount);
        adapter.notifyDataSetChanged();
        onRefreshComplete(jobInfos);
    }

    @Override
    public void loadMore(String result) {
        List<JobInfo> list = new Gson().fromJson(result, new TypeToken<List<JobInfo>>() {
        }.getType());
        if (list != null) {
            jobInfos.addAll(list);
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
            jobInfos.clear();
            adapter.notifyDataSetChanged();
        }
        super.onError();
    }

    @Override
    public void onLoadFinish(int pageIndex) {
        isLoading = false;
        swipeRefreshLayout.setRefreshing(false);
        // no answer on the first page (e.g. network error) shows the empty view
        if (pageIndex == 1 && jobInfos.isEmpty()) {
            onError();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(activity, RewardJobdetailActivity.class);
        intent.putExtra("jobId", jobInfos.get(position).getJobId());
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
