package com.cynora.yp.module.company.ui.hrhelp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynora.yp.R;
import com.cynora.yp.bean.Company_JJRInfo;
import com.cynora.yp.bean.PagerParams;
import com.cynora.yp.module.base.BaseFragment;
import com.cynora.yp.module.base.OnItemClickListener;
import com.cynora.yp.module.company.adapter.HRDAdapter;
import com.cynora.yp.network.api.API;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.HttpConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 云聘官（HR大咖）搜索结果：按关键词、城市查找（FindJJR），分页加载，点击查看云聘官详情。
 */
public class HRListFragment extends BaseFragment implements OnItemClickListener {
    private SwipeRefreshLayout swipeRefreshLayout;
    private HRDAdapter adapter;
    private List<Company_JJRInfo> jjrInfos = new ArrayList<Company_JJRInfo>();
    private String keyWords = "";
    private String cityName = "";

    private int pageNo = 1;
    private int pageCount = 0;
    private boolean isLoading;

    public static HRListFragment newInstance(String keyWords, String cityName) {
        HRListFragment fragment = new HRListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyWords", keyWords);
        bundle.putString("cityName", cityName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            keyWords = getArguments().getString("keyWords");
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
        adapter = new HRDAdapter(activity, jjrInfos, initHeadView());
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
        setNoDataText("没有找到相关的云聘官");
        layoutContent.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLoading() {
        pageNo = 1;
        getData();
    }

    private View initHeadView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.headview_warnhint, null, false);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_content);
        tvTitle.setText(TextUtils.isEmpty(keyWords) ? "为您找到以下云聘官" : "与“" + keyWords + "”相关的云聘官");
        return view;
    }

    private void getData() {
        isLoading = true;
        Map<String, Object> map = new HashMap<String, Object>();
        PagerParams page = new PagerParams();
        page.setCurrentPageIndex(pageNo);
        page.setPageSize(HttpConstants.PAGE_SIZE);
        map.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
        map.put("pagerParams", page);
        map.put("KeyWord", keyWords);
        map.put("City", cityName);
        onListRefresh(API.FindJJR, map);
    }

    @Override
    public void parseResult(String result, Integer pageCount) {
        this.pageCount = pageCount;
        List<Company_JJRInfo> list = new Gson().fromJson(result, new TypeToken<List<Company_JJRInfo>>() {
        }.getType());
        jjrInfos.clear();
        if (list != null) {
            jjrInfos.addAll(list);
        }
        adapter.setLastPage(pageNo >= pageCount);
        adapter.notifyDataSetChanged();
        onRefreshComplete(jjrInfos);
    }

    @Override
    public void loadMore(String result) {
        List<Company_JJRInfo> list = new Gson().fromJson(result, new TypeToken<List<Company_JJRInfo>>() {
        }.getType());
        if (list != null) {
            jjrInfos.addAll(list);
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
            jjrInfos.clear();
            adapter.notifyDataSetChanged();
        }
        super.onError();
    }

    @Override
    public void onLoadFinish(int pageIndex) {
        isLoading = false;
        swipeRefreshLayout.setRefreshing(false);
        // no answer on the first page (e.g. network error) shows the empty view
        if (pageIndex == 1 && jjrInfos.isEmpty()) {
            onError();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(activity, HRDetailActivity.class);
        intent.putExtra("userID", jjrInfos.get(position).getUserID());
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
