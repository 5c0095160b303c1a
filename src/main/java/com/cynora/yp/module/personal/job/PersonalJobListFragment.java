package com.cynora.yp.module.personal.job;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynora.yp.R;
import com.cynora.yp.bean.JobInfo;
import com.cynora.yp.bean.JobSearchKey;
import com.cynora.yp.bean.PagerParams;
import com.cynora.yp.module.base.BaseFragment;
import com.cynora.yp.module.base.OnItemClickListener;
import com.cynora.yp.module.personal.adapter.RecyclerViewAdapter;
import com.cynora.yp.module.personal.ui.job.PersonalJobdetailsActivity;
import com.cynora.yp.module.widget.HeadBannerView;
import com.cynora.yp.network.api.API;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.HttpConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 职位列表：按关键词、城市及薪水/经验/学历筛选，分页加载（FindJob）。
 * isSearch 为 true 时（搜索页，自带筛选栏）不显示顶部广告。
 */
public class PersonalJobListFragment extends BaseFragment implements OnItemClickListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private RecyclerViewAdapter adapter;
    private HeadBannerView bannerView;
    private List<JobInfo> jobInfos = new ArrayList<JobInfo>();

    private String keyWords = "";
    private String cityName = "";
    private boolean isSearch;
    private int SalaryTypeId;
    private int WorkExperienceTypeId;
    private int EducationTypeId;

    private int pageNo = 1;
    private int pageCount = 0;
    private boolean isLoading;

    public static PersonalJobListFragment newInstance(String keyWords, String cityName) {
        return newInstance(keyWords, cityName, false);
    }

    public static PersonalJobListFragment newInstance(String keyWords, String cityName, boolean isSearch) {
        PersonalJobListFragment fragment = new PersonalJobListFragment();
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
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_refresh_list, null);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        swipeRefreshLayout.setColorSchemeResources(R.color.app_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                getData();
            }
        });
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        initAdapter();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 滑到最后一行（footer）时加载下一页
                if (layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()
                        && !isLoading && !swipeRefreshLayout.isRefreshing() && pageNo < pageCount) {
                    pageNo++;
                    getData();
                }
            }
        });
        layoutContent.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * 非搜索页带按城市获取的广告头，城市变化时重建
     */
    private void initAdapter() {
        if (isSearch) {
            bannerView = null;
            adapter = new RecyclerViewAdapter(activity, jobInfos);
        } else {
            bannerView = new HeadBannerView(activity, cityName);
            bannerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            adapter = new RecyclerViewAdapter(activity, jobInfos, bannerView);
        }
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onLoading() {
        pageNo = 1;
        getData();
    }

    public void update(String keyWords, String cityName) {
        update(keyWords, cityName, 0, 0, 0);
    }

    public void update(String keyWords, String cityName, int SalaryTypeId, int WorkExperienceTypeId, int EducationTypeId) {
        boolean cityChanged = !TextUtils.equals(this.cityName, cityName);
        this.keyWords = keyWords;
        this.cityName = cityName;
        this.SalaryTypeId = SalaryTypeId;
        this.WorkExperienceTypeId = WorkExperienceTypeId;
        this.EducationTypeId = EducationTypeId;
        // 视图尚未创建时只记下条件，创建后按这些条件加载
        if (adapter == null) {
            return;
        }
        if (cityChanged && !isSearch) {
            initAdapter();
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
        searchKey.setSalaryTypeId(SalaryTypeId);
        searchKey.setWorkExperienceTypeId(WorkExperienceTypeId);
        searchKey.setEducationTypeId(EducationTypeId);
        if (TextUtils.isEmpty(YPApplication.getInstance().getUserInfo().getUserKey())) {
            map.put("userkey", "YOUR_GUEST_USER_KEY");
        } else {
            map.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
        }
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
        recyclerView.scrollToPosition(0);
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
        // 第一页没有数据时清空旧列表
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
    }

    @Override
    public void onItemClick(View view, int position) {
        JobInfo jobInfo = jobInfos.get(position);
        Intent intent = new Intent(activity, PersonalJobdetailsActivity.class);
        intent.putExtra("jobId", jobInfo.getJobId());
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
