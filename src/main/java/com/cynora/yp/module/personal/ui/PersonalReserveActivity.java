package com.cynora.yp.module.personal.ui;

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
import com.cynora.yp.bean.AppointmentInfo;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.base.OnItemClickListener;
import com.cynora.yp.module.controller.AppointmentController;
import com.cynora.yp.module.personal.adapter.PersonAppointAdapter;
import com.cynora.yp.module.personal.ui.job.PersonalJobdetailsActivity;
import com.cynora.yp.network.api.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 我的面试预约（GetAppointmentListByIntervieweeId），点击查看对应职位
 */
public class PersonalReserveActivity extends BaseActivity implements OnItemClickListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private PersonAppointAdapter adapter;
    private List<AppointmentInfo> appointmentInfos = new ArrayList<AppointmentInfo>();
    private AppointmentController appointmentController;

    private int pageNo = 1;
    private int pageCount = 0;
    private boolean isLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_refresh_list);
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
        adapter = new PersonAppointAdapter(this, appointmentInfos);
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

    private void getData() {
        isLoading = true;
        appointmentController.GetAppointmentListByIntervieweeId(pageNo, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                List<AppointmentInfo> list = null;
                if (result.isSuccess() && !TextUtils.isEmpty(result.getData())) {
                    try {
                        JSONObject jsonObject = new JSONObject(result.getData());
                        pageCount = jsonObject.getInt("PageCount");
                        list = new Gson().fromJson(jsonObject.get("Data").toString(),
                                new TypeToken<List<AppointmentInfo>>() {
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

    private void onListLoaded(List<AppointmentInfo> list) {
        if (list != null && list.size() > 0) {
            if (pageNo == 1) {
                appointmentInfos.clear();
            }
            appointmentInfos.addAll(list);
            adapter.setLastPage(pageNo >= pageCount);
            adapter.notifyDataSetChanged();
            onRefreshComplete(appointmentInfos);
        } else if (pageNo == 1) {
            appointmentInfos.clear();
            adapter.notifyDataSetChanged();
            onError();
        } else {
            adapter.setLastPage(true);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        AppointmentInfo appointmentInfo = appointmentInfos.get(position);
        Intent intent = new Intent(this, PersonalJobdetailsActivity.class);
        intent.putExtra("jobId", appointmentInfo.getJobId());
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
