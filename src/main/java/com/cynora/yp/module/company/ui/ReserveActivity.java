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
import com.cynora.yp.bean.Reserve;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.base.OnItemClickListener;
import com.cynora.yp.module.company.adapter.AppointmentAdapter;
import com.cynora.yp.module.controller.AppointmentController;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.constants.Constant;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 企业的面试预约列表（GetAppointmentListByCompanyId），点击查看/修改该面试安排。
 * 从编辑页返回时重新加载。
 */
public class ReserveActivity extends BaseActivity implements OnItemClickListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private AppointmentAdapter adapter;
    private List<Reserve> reserves = new ArrayList<Reserve>();
    private AppointmentController appointmentController;

    private int pageNo = 1;
    private int pageCount = 0;
    private boolean isLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_list);
        setTitle("面试预约");
        appointmentController = new AppointmentController(this);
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
        adapter = new AppointmentAdapter(this, reserves);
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
        setDefaultText("暂无面试预约");
        onBaseLoading();
        getData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        pageNo = 1;
        getData();
    }

    private void getData() {
        isLoading = true;
        appointmentController.GetAppointmentListByCompanyId(pageNo, new ResponseListener() {
            private boolean loaded;

            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                List<Reserve> list = null;
                if (result.isSuccess() && !TextUtils.isEmpty(result.getData())) {
                    try {
                        JSONObject jsonObject = new JSONObject(result.getData());
                        pageCount = jsonObject.getInt("PageCount");
                        list = new Gson().fromJson(jsonObject.get("Data").toString(),
                                new TypeToken<List<Reserve>>() {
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
                if (pageNo == 1 && reserves.isEmpty()) {
                    onError();
                }
                if (!loaded && pageNo > 1) {
                    pageNo--;
                }
            }
        });
    }

    private void onListLoaded(List<Reserve> list) {
        if (list != null && list.size() > 0) {
            if (pageNo == 1) {
                reserves.clear();
            }
            reserves.addAll(list);
            adapter.setLastPage(pageNo >= pageCount);
            adapter.notifyDataSetChanged();
            onRefreshComplete(reserves);
        } else if (pageNo == 1) {
            reserves.clear();
            adapter.notifyDataSetChanged();
            onError();
        } else {
            adapter.setLastPage(true);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, EditInterViewActivity.class);
        intent.putExtra(Constant.PARAM_INTERVIEW_INFO, reserves.get(position));
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
