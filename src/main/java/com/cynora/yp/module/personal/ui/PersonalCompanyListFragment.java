package com.cynora.yp.module.personal.ui;

import android.content.Intent;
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
import com.cynora.yp.bean.CompanyInfo;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.base.BaseFragment;
import com.cynora.yp.module.base.OnItemClickListener;
import com.cynora.yp.module.company.ui.job.CompanyJobListActivity;
import com.cynora.yp.module.controller.PersonController;
import com.cynora.yp.module.personal.adapter.CompanysAdapter;
import com.cynora.yp.network.api.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 推荐企业列表（GetRecommendAllCompanyInfo），点击进入该企业的在招职位
 */
public class PersonalCompanyListFragment extends BaseFragment implements OnItemClickListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private CompanysAdapter adapter;
    private List<CompanyInfo> companyInfos = new ArrayList<CompanyInfo>();
    private PersonController personController;

    private int pageNo = 1;
    private int pageCount = 0;
    private boolean isLoading;

    @Override
    protected void onCreate() {
        personController = new PersonController(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_refresh_list, null);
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
        adapter = new CompanysAdapter(activity, companyInfos);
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
        layoutContent.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLoading() {
        pageNo = 1;
        getData();
    }

    private void getData() {
        isLoading = true;
        personController.GetRecommendAllCompanyInfo(pageNo, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                List<CompanyInfo> list = null;
                if (result.isSuccess() && !TextUtils.isEmpty(result.getData())) {
                    try {
                        JSONObject jsonObject = new JSONObject(result.getData());
                        pageCount = jsonObject.getInt("PageCount");
                        list = new Gson().fromJson(jsonObject.get("Data").toString(),
                                new TypeToken<List<CompanyInfo>>() {
                                }.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                onListLoaded(list);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                isLoading = false;
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void onListLoaded(List<CompanyInfo> list) {
        if (list != null && list.size() > 0) {
            if (pageNo == 1) {
                companyInfos.clear();
            }
            companyInfos.addAll(list);
            adapter.setLastPage(pageNo >= pageCount);
            adapter.notifyDataSetChanged();
            onRefreshComplete(companyInfos);
        } else if (pageNo == 1) {
            companyInfos.clear();
            adapter.notifyDataSetChanged();
            onError();
        } else {
            adapter.setLastPage(true);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        CompanyInfo companyInfo = companyInfos.get(position);
        Intent intent = new Intent(activity, CompanyJobListActivity.class);
        intent.putExtra("id", companyInfo.getUserId() + "");
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
