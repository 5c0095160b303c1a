/*
 * Shows the resumes recommended for one company and job as a pull-to-refresh list. onCreate binds
 * views, creates the ResumeController, reads the company, job and user-id extras, and wires the
 * adapter over the shared personInfos list before starting a refresh. Each refresh calls getData,
 * which requests the resumes, parses the response's "Data" array with Gson and replaces the list
 * contents in place. Tapping a row opens the detail screen for that person and job.
 */
package com.cynora.yp.module.company.recommend;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynora.yp.R;
import com.cynora.yp.bean.PersonInfo;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.base.OnItemClickListener;
import com.cynora.yp.module.company.talents.TalentsNewAdapter;
import com.cynora.yp.module.company.ui.reward.RecommendResumeDetailsActivity;
import com.cynora.yp.module.controller.ResumeController;
import com.cynora.yp.module.widget.pullrecycler.PullRecycler;
import com.cynora.yp.module.widget.pullrecycler.layoutmanager.MyLinearLayoutManager;
import com.cynora.yp.network.api.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyRecommendActivity extends BaseActivity implements OnItemClickListener, PullRecycler.OnRecyclerRefreshListener {

    @Bind(R.id.pullRecycler)
    PullRecycler recycler;
    private ResumeController resumeController;
    /**
     * The adapter is built on this same list instance, so getData clears and refills it instead of
     * replacing it.
     */
    private List<PersonInfo> personInfos = new ArrayList<>();
    private TalentsNewAdapter adapter;
    private long companyID;
    private long jobID;
    private String userIds;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_resumes);
        // Binding must come before initViews because initRecycleView already uses recycler.
        ButterKnife.bind(this);
        resumeController = new ResumeController(this);
        initViews();
    }
    private void initViews() {
        // Missing id extras become 0; a missing userIds extra stays null and is passed to the
        // request as is.
        companyID=getIntent().getLongExtra("companyID",0);
        jobID=getIntent().getLongExtra("jobID",0);
        userIds=getIntent().getStringExtra("userIds");
        setTitle("简历列表");
        initRecycleView();
    }

    private void initRecycleView() {
        adapter = new TalentsNewAdapter(this, personInfos);
        adapter.setOnItemClickListener(this);
        recycler.setOnRefreshListener(this);
        recycler.setLayoutManager(new MyLinearLayoutManager(this));
        recycler.setAdapter(adapter);
        // Called only after the listener, layout manager and adapter are set, so the refresh has
        // somewhere to show its results.
        recycler.setRefreshing();
    }

    @Override
    public void onRefresh(int action) {
        // The action value is ignored: every refresh reloads the whole list.
        getData();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes personInfos directly, which matches the adapter because it renders
        // this same list.
        PersonInfo personInfo=personInfos.get(position);
        Intent intent = new Intent(this, RecommendResumeDetailsActivity.class);
        intent.putExtra("personId", personInfo.getUserId());
        intent.putExtra("jobID", personInfo.getJobID());
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    private void getData() {
        resumeController.GetRecommendedResumeByUserIDs(companyID, jobID, userIds, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    try {
                        // An empty body becomes "", which makes the JSONObject constructor throw;
                        // the catch below turns that into onError.
                        JSONObject jsonObject = new JSONObject(TextUtils.isEmpty(result.getData()) ? "" : result.getData());
                        Gson gson = new Gson();
                        // get("Data") throws if the key is absent, which also ends in onError; a
                        // present array is read into PersonInfo objects.
                        List<PersonInfo> mList = gson.fromJson(jsonObject.get("Data").toString(), new TypeToken<List<PersonInfo>>() {
                        }.getType());
                        // Clearing first means a null or empty result shows an empty list rather
                        // than the previous rows.
                        personInfos.clear();
                        if (mList != null && mList.size() > 0) {
                            personInfos.addAll(mList);
                        }
                        adapter.notifyDataSetChanged();
                        // 通知刷新完毕
                        onRefreshComplete(mList);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onError();
                    }
                } else {
                    onError();
                }
            }

            // The list comes from one request, so load-more stays off, and the refresh indicator
            // is stopped whether the call succeeded or not.
            @Override
            public void onFinish() {
                super.onFinish();
                // 不加载更多
                recycler.enableLoadMore(false);
                // 刷新完毕
                recycler.onRefreshCompleted();
            }
        });
    }
}
