/*
 * Shows a paged, filterable list of resumes so the user can pick some to recommend for a job and
 * then send them into a chat. onCreate reads company, job and chat ids from the intent, binds the
 * views and starts the first search page and a job-count request. Filter pickers opened with
 * startActivityForResult report back to onActivityResult, which stores the choice in a search
 * field and reloads page one through getData. getData builds its request in initData and hands the
 * rows to onLoadFinish. pageNo, pageCount and isLoading are shared by the pull-refresh listener,
 * the scroll listener and the search callback to drive paging.
 */
package com.cynora.yp.module.company.ui.reward;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.JobSimpleInfo;
import com.cynora.yp.bean.PagerParams;
import com.cynora.yp.bean.PersonInfo;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.ResumeSearchKey;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.base.OnItemClickListener;
import com.cynora.yp.module.company.adapter.SelectResumeAdapter;
import com.cynora.yp.module.company.ui.job.ScanActivity;
import com.cynora.yp.module.controller.JobController;
import com.cynora.yp.module.controller.ResumeController;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.ActivityResultConstants;
import com.cynora.yp.network.constants.EventConstants;
import com.cynora.yp.network.constants.HttpConstants;
import com.cynora.yp.util.AppUtil;
import com.cynora.yp.util.ChatUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SendResumeActivity extends BaseActivity  implements OnItemClickListener{
    @Bind(R.id.swipe_container)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.layout_selectway)
    LinearLayout mLlytSelectway;//筛选简历下拉菜单
    @Bind(R.id.iv_show_selectway)
    ImageView mIvShowselectway;//筛选简历下拉箭头
    @Bind(R.id.tv_resume_status)
    TextView mTvResumeStatic;//简历状态
    @Bind(R.id.tv_work_exp)
    TextView mTvWorkExp;//简历经验
    @Bind(R.id.tv_send_time)
    TextView mTvSendTime;//简历投递时间
    @Bind(R.id.tv_salary)
    TextView mTvSalary;//简历薪资
    @Bind(R.id.tv_edu)
    TextView mTvEdu;//简历学历
    @Bind(R.id.tv_age)
    TextView mTvAge;//简历年龄
    @Bind(R.id.layout_choose)
    LinearLayout mLayoutChoose;//筛选
    /**
     * Holds the personInfos list itself, so changing that list and then calling a notify method is
     * how rows get redrawn.
     */
    private SelectResumeAdapter adapter;
    private ResumeController resumeController;
    private boolean isShowWay;
    /**
     * Read from the "companyid" extra, with 0 when the extra is absent, and sent as the
     * recommend-company id in every search.
     */
    private long companyID;
    private boolean isChatCenter;
    /**
     * Job that the selected resumes are recommended to in onRecommend; searchJobId starts from the
     * same "jobId" extra but only feeds the search filter.
     */
    private long jobID;
    private String teamtalkID;
    /**
     * The same instance is handed to the adapter, so it is cleared and refilled in place and never
     * reassigned.
     */
    private List<PersonInfo> personInfos = new ArrayList<PersonInfo>();
    /**
     * Rows the user has ticked, all of them objects taken from personInfos; it is emptied whenever
     * page one is reloaded.
     */
    private List<PersonInfo> recommendInfos = new ArrayList<PersonInfo>();
    /**
     * Filled asynchronously by getJobResumeCount; when the list is non-empty, index 0 holds an
     * all-resumes entry with job id 0.
     */
    private List<JobSimpleInfo> jobInfos;
    /**
     * True from the moment a search is issued until its onFinish runs; while it is set, the scroll
     * listener does not request another page.
     */
    boolean isLoading;
    private int pageNo = 1;
    /**
     * Page total from the server's PageCount. It starts at 0, so before the first response pageNo
     * < pageCount is false and scrolling cannot request page 2.
     */
    private Integer pageCount = 0;
    private String keyStr = "";
    /**
     * The search filters below are written by onActivityResult. When the picked entry has Id -1,
     * they are reset to these starting values: 0, an empty string or -1.
     */
    private int WorkExperienceTypeId = 0;
    private String EducationTypeId = "";
    private String SalaryTypeId = "";
    private long searchJobId = 0;
    private String ageStr = "";
    private int timeStr = -1;//简历投递时间
    private int statusStr = -1;//简历状态
    /**
     * Stays true until the first search finishes; after that, an empty first page shows a toast
     * instead of the import prompt.
     */
    private boolean fristCenter = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run after setContentView and before initViews, because initViews
        // uses the bound views. resumeController must exist before getData sends the first search.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_resume);
        ButterKnife.bind(this);
        resumeController = new ResumeController(this);
        companyID = getIntent().getLongExtra("companyid", 0);
        jobID = getIntent().getLongExtra("jobId", 0);
        searchJobId = getIntent().getLongExtra("jobId", 0);
        teamtalkID =getIntent().getStringExtra("tid");
        isChatCenter = getIntent().getBooleanExtra("chatCenter", false);
        initViews();
        getData();
        getJobResumeCount();
        onBaseLoading();
    }

    private void initViews() {
        // Both branches set the same title; the only difference is that personal accounts hide the
        // filter bar.
        if(AppUtil.isPersonal()){
            setTitle("简历列表");
            mLayoutChoose.setVisibility(View.GONE);
        }else {
            setTitle("简历列表");
            mLayoutChoose.setVisibility(View.VISIBLE);
        }
        // The dropdown starts hidden to match isShowWay being false, so the first tap in
        // initSelectway shows it.
        mLlytSelectway.setVisibility(View.GONE);
        initRefreshLayout();
        initRecycleView();

    }

    /**
     * 获取企业招聘的职位
     */
    private void getJobResumeCount() {
        JobController controller = new JobController(SendResumeActivity.this);
        controller.GetJobResumeCount(new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    try {
                        Gson gson = new Gson();
                        jobInfos = gson.fromJson(result.getData(), new TypeToken<List<JobSimpleInfo>>() {
                        }.getType());
                        if (jobInfos != null && jobInfos.size() > 0) {
                            JobSimpleInfo all = new JobSimpleInfo();
                            all.setJobName("全部简历");
                            all.setJobId(0);
                            jobInfos.add(0,all);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * 筛选简历下拉菜单
     */
    private void initSelectway() {
        if (isShowWay) {
            isShowWay = false;
            mLlytSelectway.setVisibility(View.GONE);
            mLlytSelectway.startAnimation(AnimationUtils.loadAnimation(SendResumeActivity.this, R.anim.trans_out));
            mIvShowselectway.setImageResource(R.drawable.ic_select_arrow);
        } else {
            isShowWay = true;
            mLlytSelectway.setVisibility(View.VISIBLE);
            mLlytSelectway.startAnimation(AnimationUtils.loadAnimation(SendResumeActivity.this, R.anim.trans_in));
            mIvShowselectway.setImageResource(R.drawable.play_orange);
        }
    }
    /**
     * 初始化数据
     */
    private Map<String, Object> initData() {
        this.isLoading = true;
        Map<String, Object> params = new HashMap<>();
        PagerParams pagerParams = new PagerParams();
        pagerParams.setCurrentPageIndex(pageNo);
        pagerParams.setPageSize(HttpConstants.PAGE_SIZE);
        ResumeSearchKey searchKey = new ResumeSearchKey();
        searchKey.setRecommonedCompanId(companyID);
        searchKey.setStrKey(keyStr);
        searchKey.setWorkExperienceType(WorkExperienceTypeId);
        searchKey.setEducationType(EducationTypeId);
        searchKey.setHopeSalary(SalaryTypeId);
        searchKey.setJobId(searchJobId);
        searchKey.setAge(ageStr);
        searchKey.setiResumeUpdateTimeType(timeStr);
        searchKey.setStatus(statusStr);
        // Calls getUserKey on whatever getUserInfo returns, so a user-info object must already be
        // present when a search starts.
        params.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
        params.put("pagerParams", pagerParams);
        params.put("searchKey", searchKey);
        return params;
    }

    private void initRefreshLayout() {
        swipeRefreshLayout.setColorSchemeResources(R.color.app_color);
        swipeRefreshLayout
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                    @Override
                    public void onRefresh() {
                        // Pulling to refresh restarts at page one; onLoadFinish then replaces the
                        // list and drops any ticked selections.
                        pageNo = 1;
                        getData();
                    }
                });
    }

    private LinearLayoutManager layoutManager;

    private void initRecycleView() {
        adapter = new SelectResumeAdapter(this,personInfos);
        adapter.setOnItemClickListener(this);
        layoutManager = new LinearLayoutManager(this);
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
                // Paging triggers once the last adapter position is visible. Example: with 20
                // items, findLastVisibleItemPosition returns 19, and 19 + 1 equals 20.
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                if (lastVisibleItemPosition + 1 == adapter.getItemCount()) {
                    boolean isRefreshing = swipeRefreshLayout.isRefreshing();
                    // While a pull-refresh is running, page one is already being reloaded, so no
                    // next page is requested.
                    if (isRefreshing) {
                        adapter.notifyItemRemoved(adapter.getItemCount());
                        return;
                    }
                    if (!isLoading) {
                        // Requests a further page only when one exists. Example: pageNo 2 with
                        // pageCount 3 loads page 3; at pageNo 3 nothing more is fetched.
                        if (pageNo<pageCount) {
                            pageNo++;
                            getData();
                        }
                    }
                }
            }
        });

    }
    @Override
    public void onItemClick(View view, int position) {
        PersonInfo info = personInfos.get(position);
        if(info.getStatus()==0) {
            if (info.isSelect()) {
                info.setIsSelect(false);
                recommendInfos.remove(info);
            } else {
                info.setIsSelect(true);
                recommendInfos.add(info);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    /**
     * 筛选简历
     */
    @OnClick(R.id.iv_show_selectway)
    void showSelectWay(){
        initSelectway();
    }
    @OnClick(R.id.tv_upload)
    void upload(){
        // Opens ScanActivity with type 5 using startActivity, not for a result, so returning from
        // it does not reload the list.
        Intent intent = new Intent(this,ScanActivity.class);
        intent.putExtra("type",5);
        startActivity(intent);
    }
    @OnClick(R.id.layout_resume_status)
    void resumeStatus(){
        // Each filter picker gets a title and its option list from the constant cache. The request
        // code, 100 to 105 across these six methods, is how onActivityResult knows which filter to
        // update.
        Intent intent = new Intent(this, RecommendSelectActivity.class);
        intent.putExtra("type","简历状态");
        intent.putExtra("data", YPApplication.getInstance().getConstantCache().getGetMyResumeStatus());
        startActivityForResult(intent,100);
    }
    @OnClick(R.id.layout_work_exp)
    void workExp(){
        Intent intent = new Intent(this, RecommendSelectActivity.class);
        intent.putExtra("type","工作经验");
        intent.putExtra("data",(Serializable) YPApplication.getInstance().getConstantCache().getWorkExperienceType());
        startActivityForResult(intent,101);
    }
    @OnClick(R.id.layout_send_time)
    void sendTime(){
        Intent intent = new Intent(this, RecommendSelectActivity.class);
        intent.putExtra("type","投递时间");
        intent.putExtra("data",YPApplication.getInstance().getConstantCache().getGetMyResumeSqsj());
        startActivityForResult(intent,102);
    }
    @OnClick(R.id.layout_salary)
    void salary(){
        Intent intent = new Intent(this, RecommendSelectActivity.class);
        intent.putExtra("type","薪资");
        intent.putExtra("data",(Serializable) YPApplication.getInstance().getConstantCache().getSalaryType());
        startActivityForResult(intent,103);
    }
    @OnClick(R.id.layout_edu)
    void edu(){
        Intent intent = new Intent(this, RecommendSelectActivity.class);
        intent.putExtra("type","学历");
        intent.putExtra("data",(Serializable) YPApplication.getInstance().getConstantCache().getEducationType());
        startActivityForResult(intent,104);
    }
    @OnClick(R.id.tv_age)
    void age(){
        Intent intent = new Intent(this, RecommendSelectActivity.class);
        intent.putExtra("type","年龄");
        intent.putExtra("data",(Serializable) YPApplication.getInstance().getConstantCache().getAgeType());
        startActivityForResult(intent,105);
    }
    /**
     * 推荐简历
     */
    @OnClick(R.id.tv_recommend)
    void onRecommend() {
        // With nothing ticked, only a toast is shown. Otherwise the ticked resumes are posted for
        // jobID, and the chat message and finish happen only on a successful reply.
        if (recommendInfos.size() == 0) {
            ToastUtils.show(SendResumeActivity.this, "请选择要推荐的简历");
        } else {
            resumeController.ReCommendedResumeIds(
                    jobID, recommendInfos, new ResponseListener() {
                        @Override
                        public void onSucceed() {
                            super.onSucceed();
                            sendResueme(recommendInfos);
                        }
                    });
        }
    }

    private void sendResueme(List<PersonInfo> infos) {
        // Builds a comma-terminated id list, for example user ids 12 and 34 give "12,34,". The
        // list is attached to the first resume, whose JSON is sent as a personResume message to
        // teamtalkID. onRecommend only calls this with a non-empty list, so infos.get(0) has an
        // element.
        String ids = "";
        for (PersonInfo info : infos) {
            ids = ids + info.getUserId() + ",";
        }
        PersonInfo info = infos.get(0);
        info.setIdsString(ids);
        ChatUtil.sendVideoText(this, "personResume",teamtalkID, new Gson().toJson(info));
        // The event is posted only when the screen was not opened from the chat center; the
        // activity closes in both cases.
        if(!isChatCenter) {
            AppUtil.sendEvent(EventConstants.CERTER_CHATACTIVITY);
        }
        finish();
    }

    private void getData() {
        // Each call creates its own listener, so the loaded flag belongs to this single request
        // and starts false.
        this.isLoading = true;
        resumeController.SearchMyResume(
                initData(), new ResponseListener() {
                    private boolean loaded;

                    @Override
                    public void onResponse(RequestResult result) {
                        super.onResponse(result);
                        if (result.isSuccess()) {
                            try {
                                JSONObject jsonObject = new JSONObject(result.getData());
                                // A missing PageCount throws JSONException and ends in onError,
                                // while a missing Data array is treated as an empty page.
                                pageCount = jsonObject.getInt("PageCount");

                                JSONArray array;
                                try {
                                    array = jsonObject.getJSONArray("Data");
                                } catch (JSONException e) {
                                    array = new JSONArray();
                                }
                                Gson gson = new Gson();
                                List<PersonInfo> mList = gson.fromJson(array.toString(), new TypeToken<List<PersonInfo>>() {
                                }.getType());
                                onLoadFinish(mList);
                                loaded = true;
                            } catch (JSONException e) {
                                e.printStackTrace();
                                onError();
                            }
                        } else {
                            onError();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs on every completion: it clears isLoading so scrolling can fetch
                        // again and ends the first-load state. The refresh spinner is stopped only
                        // for page one.
                        fristCenter = false;
                        isLoading = false;
                        // A later page that did not load is requested again on the next scroll.
                        if (!loaded && pageNo > 1) {
                            pageNo--;
                        }
                        if (pageNo == 1) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }

                }
        );

    }

    /**
     * A non-empty page 1 replaces the list and clears selections, and later pages are appended.
     * The adapter is marked as on its last page when pageNo >= pageCount, for example page 2 of 2.
     * An empty page 1 empties the list and shows the import prompt or a toast, and an empty later
     * page only marks the last page.
     */
    private void onLoadFinish(List<PersonInfo> list) {
        if (list != null && list.size() > 0) {
            if (pageNo == 1) {
                personInfos.clear();
                recommendInfos.clear();
                personInfos.addAll(list);
            } else {
                personInfos.addAll(list);
            }


            if (pageNo >= pageCount) {
                adapter.setLastPage(true);
            } else {
                adapter.setLastPage(false);
            }
            adapter.notifyDataSetChanged();
            onRefreshComplete(personInfos);
        } else {
            if (pageNo == 1) {
                personInfos.clear();
                recommendInfos.clear();
                adapter.notifyDataSetChanged();
                if(fristCenter){
                    // The import prompt's button runs upload(), the same action as the upload
                    // view.
                    setNoData("您还没有任何简历哦，快去导入吧", "导入简历",new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                           upload();
                        }
                    });
                }else {
                    ToastUtils.show(SendResumeActivity.this, "暂无数据");
                }

            } else {
                adapter.setLastPage(true);
            }

        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results returned with RESULT_CODE_SUCCESS are handled. Status, experience and
        // delivery time store the returned Id, while salary, education and age store the displayed
        // Value text. An Id of -1 resets the filter.
        if (resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS) {
            switch (requestCode) {
                case 100:
                    String jobName = data.getStringExtra("Value");
                    mTvResumeStatic.setText(jobName);
                    if(data.getIntExtra("Id",-1)!=-1){
                        statusStr =data.getIntExtra("Id",-1);
                    }else {
                        statusStr =-1;
                    }
                    break;
                case 101:
                    String workExp = data.getStringExtra("Value");
                    mTvWorkExp.setText(workExp);
                    if(data.getIntExtra("Id",-1)!=-1){
                        WorkExperienceTypeId =data.getIntExtra("Id",0);
                    }else {
                        WorkExperienceTypeId =0;
                    }
                    break;
                case 102:
                    String sendTime = data.getStringExtra("Value");
                    mTvSendTime.setText(sendTime);
                    if(data.getIntExtra("Id",-1)!=-1){
                        timeStr =data.getIntExtra("Id",-1);
                    }else {
                        timeStr = -1;
                    }
                    break;
                case 103:
                    String salary = data.getStringExtra("Value");
                    mTvSalary.setText(salary);
                    if(data.getIntExtra("Id",-1)!=-1){
                        SalaryTypeId =salary;
                    }else {
                        SalaryTypeId = "";
                    }
                    break;
                case 104:
                    String degreeName = data.getStringExtra("Value");
                    mTvEdu.setText(degreeName);
                    if(data.getIntExtra("Id",-1)!=-1){
                        EducationTypeId =degreeName;
                    }else {
                        EducationTypeId = "";
                    }
                    break;
                case 105:
                    String age = data.getStringExtra("Value");
                    mTvAge.setText(age);
                    if(data.getIntExtra("Id",-1)!=-1){
                        ageStr =age;
                    }else {
                        ageStr = "";
                    }
                    break;
            }
            // Runs for any request code once the result is a success: it reloads page one with the
            // spinner shown. Example: experience Id 2 sets WorkExperienceTypeId to 2, pageNo to 1
            // and starts getData.
            pageNo =1;
            swipeRefreshLayout.setRefreshing(true);
            getData();
        }
    }
}
