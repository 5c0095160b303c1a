package com.cynora.yp.module.personal.ui.account;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynora.yp.R;
import com.cynora.yp.bean.OrderDetail;
import com.cynora.yp.bean.PagerParams;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.controller.AccountCenterControlller;
import com.cynora.yp.module.personal.adapter.ScoreDetailAdapter;
import com.cynora.yp.network.api.API;
import com.cynora.yp.network.api.HttpRequest;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.HttpConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 账户明细：积分明细（GetListJiFenInfo）和资金明细（GetListOrderInfo）
 */
public class AccountDetailsActivity extends BaseActivity {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private TextView mTvEmpty;
    private ScoreDetailAdapter adapter;
    private List<OrderDetail> orderDetails = new ArrayList<OrderDetail>();

    /**
     * 0 积分，1 资金
     */
    private int type = 0;
    private int pageNo = 1;
    private int pageCount = 0;
    private boolean isLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_details);
        setTitle("账户明细");
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mTvEmpty = (TextView) findViewById(R.id.tv_empty);
        tabLayout.addTab(tabLayout.newTab().setText("积分明细"));
        tabLayout.addTab(tabLayout.newTab().setText("资金明细"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                type = tab.getPosition();
                initAdapter();
                pageNo = 1;
                getData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.app_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                getData();
            }
        });
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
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
        initAdapter();
        getData();
    }

    private void initAdapter() {
        orderDetails.clear();
        adapter = new ScoreDetailAdapter(this, orderDetails, type);
        recyclerView.setAdapter(adapter);
    }

    private void getData() {
        isLoading = true;
        if (pageNo == 1) {
            swipeRefreshLayout.setRefreshing(true);
        }
        final int requestType = type;
        final int requestPage = pageNo;
        ResponseListener listener = new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                // 切换标签后到达的旧请求结果不再显示
                if (requestType != type) {
                    return;
                }
                List<OrderDetail> list = null;
                if (result.isSuccess() && !TextUtils.isEmpty(result.getData())) {
                    try {
                        JSONObject jsonObject = new JSONObject(result.getData());
                        pageCount = jsonObject.getInt("PageCount");
                        list = new Gson().fromJson(jsonObject.get("Data").toString(),
                                new TypeToken<List<OrderDetail>>() {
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
                if (requestType == type && pageNo == 1) {
                    mTvEmpty.setText("加载失败，请下拉重试");
                    mTvEmpty.setVisibility(View.VISIBLE);
                } else if (requestType == type && pageNo == requestPage) {
                    pageNo--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                isLoading = false;
                swipeRefreshLayout.setRefreshing(false);
            }
        };
        if (type == 0) {
            AccountCenterControlller.getInstance().GetListJiFenInfo(pageNo, listener);
        } else {
            Map<String, Object> map = new HashMap<String, Object>();
            PagerParams pagerParams = new PagerParams();
            pagerParams.setCurrentPageIndex(pageNo);
            pagerParams.setPageSize(HttpConstants.PAGE_SIZE);
            map.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
            map.put("pagerParams", pagerParams);
            HttpRequest.getInstance().post(API.GetListOrderInfo, map, listener);
        }
    }

    private void onListLoaded(List<OrderDetail> list) {
        if (list != null && list.size() > 0) {
            if (pageNo == 1) {
                orderDetails.clear();
            }
            orderDetails.addAll(list);
            adapter.setLastPage(pageNo >= pageCount);
            adapter.notifyDataSetChanged();
            mTvEmpty.setVisibility(View.GONE);
        } else if (pageNo == 1) {
            orderDetails.clear();
            adapter.notifyDataSetChanged();
            mTvEmpty.setText("暂无明细");
            mTvEmpty.setVisibility(View.VISIBLE);
        } else {
            adapter.setLastPage(true);
            adapter.notifyDataSetChanged();
        }
    }
}
