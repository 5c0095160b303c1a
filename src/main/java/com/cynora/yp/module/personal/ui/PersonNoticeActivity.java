/*
 * Shows a paged, pull-to-refresh list of JobInfo rows fetched through MessageController, filtered
 * by a type picked from a popup menu on the title. Every request goes through
 * getComapnyOpreationNotice. Its listener parses PageCount and Data and passes the list to
 * onLoadFinish, which replaces or extends jobInfos, the list the adapter displays. pageNo, iType,
 * pageCount and isLoading are shared by the scroll, refresh and menu handlers. A page that fails
 * to load rolls pageNo back. Tapping a row opens PersonalJobdetailsActivity with that job's jobId.
 */
package com.cynora.yp.module.personal.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynora.yp.R;
import com.cynora.yp.bean.JobInfo;
import com.cynora.yp.bean.PopowInfo;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.base.OnItemClickListener;
import com.cynora.yp.module.controller.MessageController;
import com.cynora.yp.module.personal.adapter.PersonNoticeAdapter;
import com.cynora.yp.module.personal.ui.job.PersonalJobdetailsActivity;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.util.DeviceUtil;
import com.cynora.yp.util.PopupWindowUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全部企业
 */
public class PersonNoticeActivity extends BaseActivity implements OnItemClickListener {
     /**
      * mIvArrow is made visible while the title popup is open and hidden when it is dismissed.
      */
     @Bind(R.id.tv_center_title) TextView mTvTitle;
     @Bind(R.id.iv_arrow) ImageView mIvArrow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_notice);
        // Binding must follow setContentView, because views are looked up in the inflated layout.
        // It must also precede initViews, which uses the bound swipeRefreshLayout and
        // recyclerView.
        ButterKnife.bind(this);
        messageController = new MessageController(this);
        setCenterTitle("全部企业");
        initViews();
        onBaseLoading();
        getComapnyOpreationNotice();
    }

    @Bind(R.id.swipe_container) SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recyclerView) RecyclerView recyclerView;

    private MessageController messageController;

    private PersonNoticeAdapter adapter;
    /**
     * This one list object is handed to the adapter and is only cleared or appended to, never
     * reassigned; each change is followed by notifyDataSetChanged or notifyItemChanged.
     */
    private List<JobInfo> jobInfos = new ArrayList<JobInfo>();

    /**
     * pageNo is 1-based. Refresh and menu selection reset it to 1, which makes onLoadFinish
     * replace the list instead of appending.
     */
    private int pageNo = 1;
    /**
     * iType holds the id of the chosen menu entry (0, 5, 1 or 2) and is sent with every request.
     */
    private int iType = 0;

    /**
     * pageCount stays 0 until the first response, so until then the pageNo < pageCount check
     * blocks scroll paging.
     */
    private Integer pageCount = 0;
    /**
     * isLoading is true from request start until onFinish. Only the scroll handler checks it;
     * refresh and menu selection start requests regardless.
     */
    boolean isLoading;

    private void initViews() {
        initRefreshLayout();
        initRecycleView();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The adapter position is used directly as an index into jobInfos.
        JobInfo jobInfo = jobInfos.get(position);
        Intent intent = new Intent(this, PersonalJobdetailsActivity.class);
        intent.putExtra("jobId", jobInfo.getJobId());
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, final int position) {

    }


    private void initRecycleView(){
        adapter = new PersonNoticeAdapter(this,jobInfos);
        adapter.setOnItemClickListener(this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // Fires when the last visible position is the adapter's final item; for example,
                // with getItemCount 20 it fires once position 19 is visible.
                if(lastVisibleItemPosition+1 ==   adapter.getItemCount()){
                    boolean isRefreshing = swipeRefreshLayout.isRefreshing();
                    // While a refresh is running, no next page is requested.
                    if(isRefreshing){
                        adapter.notifyItemRemoved(adapter.getItemCount());
                        return;
                    }
                    // load the next page when the list end is reached
                    if(!isLoading){
                        // With pageNo 2 and pageCount 3, page 3 is requested; at pageNo 3 nothing
                        // more is fetched.
                        if(pageNo < pageCount){
                            pageNo ++;
                            getComapnyOpreationNotice();
                        }
                    }
                }
            }
        });
    }

    @OnClick(R.id.tv_center_title) void onCenterTitleClick() {
        menuClick();


    }

    public void menuClick(){
        final List<PopowInfo> items = new ArrayList<PopowInfo>();
        items.add(new PopowInfo("全部企业",0));
        items.add(new PopowInfo("新发布的职位",5));
        items.add(new PopowInfo("查看过我的简历",1));
        items.add(new PopowInfo("对我的简历感兴趣",2));

        final PopupWindowUtil popupWindow = new PopupWindowUtil(this, items);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mIvArrow.setVisibility(View.GONE);

            }
        });
        popupWindow.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                mTvTitle.setText(items.get(position).getTitle());
                // Resetting to page 1 makes the new filter's results replace the old list.
                pageNo = 1;
                iType = items.get(position).getId();
                onBaseLoading();
                getComapnyOpreationNotice();
            }
        });
        // Takes half of layoutTitle's width minus half the popup width (the same dip2px(160) value
        // set below) so the popup's centre lines up with the title's. For example, a width of 1080
        // and a popup of 480 give 540 − 240 = 300.
        int xPos = layoutTitle.getWidth() / 2 - DeviceUtil.dip2px(this, 160f) / 2;

        popupWindow.setOff(xPos, 0);
        popupWindow.setWidth(DeviceUtil.dip2px(this,160f));
        popupWindow.show(layoutTitle);
        mIvArrow.setVisibility(View.VISIBLE);
    }

    private void initRefreshLayout() {
        swipeRefreshLayout.setColorSchemeResources(R.color.app_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // iType is left unchanged, so a refresh reloads page 1 of the current filter.
                pageNo = 1;
                getComapnyOpreationNotice();
            }
        });
    }

    private void getComapnyOpreationNotice(){
        isLoading = true;
        messageController.CompanyOpreationNotice(pageNo,iType, new ResponseListener() {
            // loaded is per request and is set only after the response parses without error.
            private boolean loaded;

            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if(result.isSuccess() && !TextUtils.isEmpty(result.getData())){
                    try {
                        JSONObject jsonObject = new JSONObject(result.getData());
                        // If PageCount or Data is missing, getInt or get throws JSONException,
                        // which the catch turns into onError.
                        pageCount = jsonObject.getInt("PageCount");
                        Gson gson = new Gson();
                        List<JobInfo> mList = gson.fromJson(jsonObject.get("Data").toString(),
                                new TypeToken<List<JobInfo>>(){}.getType());
                        // loaded is set even when the list turns out empty, so an empty later page
                        // does not roll pageNo back.
                        loaded = true;
                        onLoadFinish(mList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onError();
                    }

                }else{
                    onError();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                isLoading = false;
                // Rolls back a page that did not load; for example, a failed page 3 returns pageNo
                // to 2, so the next scroll to the end requests page 3 again.
                if(!loaded && pageNo > 1){
                    pageNo --;
                }
                // The refresh indicator is stopped only when pageNo is 1, including after a
                // rollback from page 2.
                if(pageNo == 1){
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void onLoadFinish(List<JobInfo> list){
        if(list != null && list.size() > 0){
            if(pageNo == 1){
                jobInfos.clear();
                jobInfos.addAll(list);
            }else{
                jobInfos.addAll(list);
            }
            // With pageNo 3 and pageCount 3, the adapter is told this is the last page.
            if(pageNo >= pageCount){
                adapter.setLastPage(true);
            }else{
                adapter.setLastPage(false);
            }
            adapter.notifyDataSetChanged();
            onRefreshComplete(jobInfos);
        }else{
            // An empty first page is reported as an error. An empty later page marks the last page
            // and updates the item at position jobInfos.size(), just past the last job.
            if(pageNo==1){
                onError();
            }else{
                adapter.setLastPage(true);
                adapter.notifyItemChanged(jobInfos.size());
            }

        }
    }
}
