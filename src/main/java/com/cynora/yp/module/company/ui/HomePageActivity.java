/*
 * Shows the logged-in company's home page: a header view with company details, then a paged list
 * of its job postings that supports pull-to-refresh and loads more when scrolled to the end.
 * getJobsList asks JobController for page pageNo, 10 jobs per page, for the current user id. Its
 * response handler parses PageCount and the Data array into JobInfo items and hands them to
 * onLoadFinish, which replaces or extends jobInfos, the list the adapter displays. The scroll
 * listener, the refresh listener and the request callbacks share isLoading, pageNo and pageCount.
 * onFinish clears isLoading and steps pageNo back after a failed later page.
 */
package com.cynora.yp.module.company.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.JobInfo;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.base.OnItemClickListener;
import com.cynora.yp.module.company.adapter.CompanyPositionAdapter;
import com.cynora.yp.module.company.ui.job.JobdetailsActivity;
import com.cynora.yp.module.controller.JobController;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePageActivity extends BaseActivity implements OnItemClickListener {

    @Bind(R.id.swipe_container)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    private CompanyPositionAdapter adapter;

    /**
     * The adapter is given this same list object. onLoadFinish changes it in place and then
     * notifies the adapter, so the field must not be reassigned.
     */
    private List<JobInfo> jobInfos = new ArrayList<JobInfo>();
    private JobController jobController;
    /**
     * The 1-based page being requested: a refresh resets it to 1 and reaching the list's end
     * increments it.
     */
    private int pageNo = 1;
    private HomeSiteHeadView homeSiteHeadView = null;
    /**
     * Stays true until the first onResume. That skips a second fill of the header right after its
     * constructor has already called setData, while later resumes refresh it.
     */
    boolean isFristCenter = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homepage);
        ButterKnife.bind(this);
        jobController = new JobController(this);
        setTitle("公司主页");
        initViews();
        onBaseLoading();
        getJobsList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (homeSiteHeadView!=null&&!isFristCenter)
            homeSiteHeadView.setData();
        isFristCenter = false;
    }

    private void initViews() {
        homeSiteHeadView = new HomeSiteHeadView(this);
        initRefreshLayout();
        initRecycleView();
    }

    private LinearLayoutManager layoutManager;

    private void initRecycleView() {
        // The header view goes to the adapter, which displays it together with the job rows.
        adapter = new CompanyPositionAdapter(this, jobInfos, homeSiteHeadView);
        adapter.setOnItemClickListener(this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // Paging starts only when the last visible position is the adapter's final
                // position, e.g. position 10 with an item count of 11.
                if (lastVisibleItemPosition + 1 == adapter.getItemCount()) {
                    boolean isRefreshing = swipeRefreshLayout.isRefreshing();
                    // While a pull-to-refresh is running, no further page is requested from
                    // scrolling.
                    if (isRefreshing) {
                        adapter.notifyItemRemoved(adapter.getItemCount());
                        return;
                    }
                    if (!isLoading) {
                        // pageCount starts at 0, so scrolling loads nothing until a response has
                        // set it. With pageCount 3, pageNo goes 1, 2, 3 and then stops.
                        if (pageNo < pageCount) {
                            pageNo++;
                            getJobsList();
                        }
                    }
                }
            }
        });
    }

    private void initRefreshLayout() {
        swipeRefreshLayout.setColorSchemeResources(R.color.app_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes onLoadFinish replace the list instead of appending to
                // it.
                pageNo = 1;
                getJobsList();
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent i = new Intent(this, JobdetailsActivity.class);
        // The extra named jobInfo carries only the job id, read from jobInfos at the clicked
        // position.
        i.putExtra("jobInfo", jobInfos.get(position).getJobId());
        startActivity(i);
    }
    @OnClick(R.id.edit_layout)
    void editCompanyInfo() {
        // When AppUtil.isEmployer() is true, a toast replaces opening the editor.
        if (AppUtil.isEmployer()){
            ToastUtils.show(this, getResources().getString(R.string.employer_no_jurisdiction));
        }else {
            startActivity(new Intent(this, EditCompanyInfoActivity.class));
        }

    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    boolean isLoading;

    private void getJobsList() {
        isLoading = true;
        // The company id sent to the server is the logged-in user's id as a string.
        String companyid = "" + YPApplication.getInstance().getUserInfo().getUserId();
        jobController.GetALLCompanyJobs(pageNo, 10, companyid, new ResponseListener() {
            // A fresh listener is created for each request, so this flag belongs to that request.
            // It is set only after a page parsed without error, and onFinish reads it.
            private boolean loaded;

            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    try {
                        JSONObject jsonObject = new JSONObject(result.getData());

                        // A missing PageCount throws JSONException, and the outer catch treats
                        // that as a failed load.
                        pageCount = jsonObject.getInt("PageCount");
                        JSONArray jsonArray = null;
                        // A missing or non-array Data value is treated as an empty page, not as a
                        // failure.
                        try {
                            jsonArray = jsonObject.getJSONArray("Data");
                        } catch (JSONException e) {
                            jsonArray = new JSONArray();
                        }
                        Gson gson = new Gson();
                        List<JobInfo> list = gson.fromJson(jsonArray.toString(), new TypeToken<List<JobInfo>>() {
                        }.getType());
                        onLoadFinish(list);
                        loaded = true;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onLoadFinish(null);
                    }
                } else
                    onLoadFinish(null);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                isLoading = false;
                // A later page that did not load is requested again on the next scroll.
                if (!loaded && pageNo > 1)
                    pageNo--;
                // The refresh spinner is stopped only when pageNo is 1 at this point. That
                // includes a failed page 2 that was just stepped back to 1.
                if (pageNo == 1) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * The total number of pages reported by the last successful response; it is 0 before any
     * response.
     */
    private Integer pageCount = 0;

    private void onLoadFinish(List<JobInfo> jobInfoList) {
        // A null list means the request failed; an empty list means the page had no jobs.
        if (jobInfoList != null && jobInfoList.size() > 0) {
            if (pageNo == 1) {
                jobInfos.clear();
                jobInfos.addAll(jobInfoList);
            } else {
                jobInfos.addAll(jobInfoList);
            }
            // Example: pageNo 3 with pageCount 3 marks the last page, so the adapter can stop
            // offering more.
            if (pageNo >= pageCount) {
                adapter.setLastPage(true);
            } else {
                adapter.setLastPage(false);
            }
            adapter.notifyDataSetChanged();
            onRefreshComplete(jobInfos);
        } else {
            // An empty or failed first page does not clear jobInfos, so earlier items stay visible
            // after a failed refresh.
            if (pageNo == 1) {
                onSuceess();
                adapter.notifyDataSetChanged();
            } else {
                adapter.setLastPage(true);
                adapter.notifyItemChanged(jobInfos.size() + 1);
            }
        }
    }
}
