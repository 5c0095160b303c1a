package com.cynora.yp.module.company.ui.box;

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
import com.cynora.yp.bean.VideoBoxShareInfo;
import com.cynora.yp.module.base.BaseFragment;
import com.cynora.yp.module.base.OnItemClickListener;
import com.cynora.yp.module.company.adapter.RoomlistAdapter;
import com.cynora.yp.network.api.API;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.HttpConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 云聘间列表：isMine 为 false 时是可预约的面试间（GetVideBoxSharInfo），点击进入详情预约；
 * 为 true 时是我的预约（GetMyAppointVideoBoxInfo），点击查看预约详情。按城市筛选，城市id 0 为全国。
 */
public class YPRoomListFragment extends BaseFragment implements OnItemClickListener {
    private SwipeRefreshLayout swipeRefreshLayout;
    private RoomlistAdapter adapter;
    private List<VideoBoxShareInfo> rooms = new ArrayList<VideoBoxShareInfo>();
    private boolean isMine;
    private int cityId;

    private int pageNo = 1;
    private int pageCount = 0;
    private boolean isLoading;

    public static YPRoomListFragment newInstance(boolean isMine) {
        YPRoomListFragment fragment = new YPRoomListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isMine", isMine);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isMine = getArguments().getBoolean("isMine");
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
        adapter = new RoomlistAdapter(activity, rooms, isMine);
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
        setNoDataText(isMine ? "您还没有预约云聘间" : "该城市暂无云聘间");
        layoutContent.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLoading() {
        pageNo = 1;
        getData();
    }

    public void update(int cityId) {
        this.cityId = cityId;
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
        map.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
        map.put("pagerParams", page);
        map.put("CityID", cityId);
        onListRefresh(isMine ? API.GetMyAppointVideoBoxInfo : API.GetVideBoxSharInfo, map);
    }

    @Override
    public void parseResult(String result, Integer pageCount) {
        this.pageCount = pageCount;
        List<VideoBoxShareInfo> list = new Gson().fromJson(result, new TypeToken<List<VideoBoxShareInfo>>() {
        }.getType());
        rooms.clear();
        if (list != null) {
            rooms.addAll(list);
        }
        adapter.setLastPage(pageNo >= pageCount);
        adapter.notifyDataSetChanged();
        onRefreshComplete(rooms);
    }

    @Override
    public void loadMore(String result) {
        List<VideoBoxShareInfo> list = new Gson().fromJson(result, new TypeToken<List<VideoBoxShareInfo>>() {
        }.getType());
        if (list != null) {
            rooms.addAll(list);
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
            rooms.clear();
            adapter.notifyDataSetChanged();
        }
        super.onError();
    }

    @Override
    public void onLoadFinish(int pageIndex) {
        isLoading = false;
        swipeRefreshLayout.setRefreshing(false);
        // no answer on the first page (e.g. network error) shows the empty view
        if (pageIndex == 1 && rooms.isEmpty()) {
            onError();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(activity, isMine ? AppointDetailsActivity.class : RoomDetailsActivity.class);
        intent.putExtra("info", rooms.get(position));
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
