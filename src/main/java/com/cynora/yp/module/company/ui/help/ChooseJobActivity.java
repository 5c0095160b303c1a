/*
 * Lists a company's jobs page by page and works in one of two modes. In assign mode the user ticks
 * several jobs to attach to an interview invitation for a phone number. In score-card mode the
 * user picks one job to spend a score card on. getAllJob fetches a page, parseInfo pre-ticks the
 * ids held in integers, and onLoadFinish merges the page into jobInfos, which the adapter shares.
 * Pull-to-refresh and scrolling to the end drive pageNo, pageCount and isLoading.
 */
package com.cynora.yp.module.company.ui.help;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.JobInfo;
import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.ScoreTask;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.base.OnItemClickListener;
import com.cynora.yp.module.company.adapter.CompanyPositionAdapter;
import com.cynora.yp.module.controller.AccountCenterControlller;
import com.cynora.yp.module.controller.AccountController;
import com.cynora.yp.module.controller.JobController;
import com.cynora.yp.module.widget.CommonDialogActivity;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.EventConstants;
import com.cynora.yp.util.callback.DialogHandler;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ChooseJobActivity extends BaseActivity implements OnItemClickListener {
    /**
     * Backing list shared with the adapter: page 1 clears it and refills it, later pages append to
     * it, and it is never replaced, so the adapter keeps seeing the same list.
     */
    private List<JobInfo> jobInfos = new ArrayList<JobInfo>();
    private CompanyPositionAdapter adapter;
    private int pageNo = 1;
    /**
     * True while a page request is in flight; onScrolled checks it so that reaching the end again
     * does not start a second request.
     */
    boolean isLoading;
    @Bind(R.id.swipe_container)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.tv_meun)
    TextView mTvMeun;
    private JobController jobController;
    private AccountController accountController;
    private String phone;
    /**
     * Job ids ticked in assign mode, seeded from the "ids" extra and kept in step with the check
     * boxes; parseInfo uses it to tick jobs as pages arrive.
     */
    private List<Integer> integers = new ArrayList<Integer>();
    /**
     * 1 is assign mode, chosen when a phone is given; 2 is score-card mode. The adapter receives
     * it as well.
     */
    private int type = 1;
    private ScoreTask scoreTask;
    /**
     * Stays 0 until the first response sets it, so onScrolled's pageNo < pageCount test (1 < 0)
     * cannot request page 2 before the page count is known.
     */
    private Integer pageCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_job);
        ButterKnife.bind(this);
        jobController = new JobController(this);
        accountController = new AccountController(this);

        phone = getIntent().getStringExtra("phone");
        if (TextUtils.isEmpty(phone)) {
            setTitle("选择职位");
            type = 2;
            scoreTask = (ScoreTask) getIntent().getSerializableExtra("scoreTask");
        } else {
            type = 1;
            setTitle("分配职位");
            // Runs before getAllJob so that the first page already has its preselected jobs ticked
            // by parseInfo.
            initIDs();
            mTvMeun.setText("保存");
            mTvMeun.setVisibility(View.VISIBLE);
        }
        initViews();
        onBaseLoading();
        getAllJob();

    }

    private void initViews() {
        initRefreshLayout();
        initRecycleView();
    }

    @Override
    public void onItemClick(View view, final int position) {
        if (type == 2) {
            // Only score-card mode reacts to a row tap; position is final so that the dialog
            // callback uses the row that was tapped.
            CommonDialogActivity.show(this, getDialogContent(jobInfos.get(position).getJobName()), "我再想想", "是的没错", false, true, new DialogHandler() {
                @Override
                public void onRight() {
                    super.onRight();
                    //使用卡券
                    userCard(jobInfos.get(position).getJobId());
                }
            });
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }

    private void initRecycleView() {
        adapter = new CompanyPositionAdapter(this, jobInfos, type, new CompanyPositionAdapter.ClickCallBack() {
            @Override
            public void callback(int position) {
                if (jobInfos.get(position).isCheck()) {
                    jobInfos.get(position).setIsCheck(false);
                    // Integer.valueOf makes this remove(Object), which removes the id by value; a
                    // plain int would be taken as an index into integers.
                    integers.remove(Integer.valueOf(jobInfos.get(position).getJobId().intValue()));
                    adapter.notifyDataSetChanged();
                } else {
                    jobInfos.get(position).setIsCheck(true);
                    integers.add(Integer.valueOf(jobInfos.get(position).getJobId().intValue()));
                    adapter.notifyDataSetChanged();
                }
            }
        });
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
                // Fires when the last item is visible. With 20 items and the last visible position
                // at 19, 19 + 1 == 20.
                if (lastVisibleItemPosition + 1 == adapter.getItemCount()) {
                    boolean isRefreshing = swipeRefreshLayout.isRefreshing();
                    if (isRefreshing) {
                        adapter.notifyItemRemoved(adapter.getItemCount());
                        return;
                    }
                    if (!isLoading) {
                        if (pageNo < pageCount) {
                            pageNo++;
                            getAllJob();
                        }
                    }
                }
            }
        });
    }

    private String getDialogContent(String msg) {
        // scoreTask is read from the intent only in score-card mode, and that is the only mode in
        // which onItemClick opens this dialog.
        return "确认对【" + msg + "】\n" + "使用【" + scoreTask.getTitle() + "】吗？";
    }


    private void initIDs() {
        String ids = getIntent().getStringExtra("ids");
        if (!TextUtils.isEmpty(ids)) {
            // Example: "3,,7" splits into "3", "" and "7"; the empty part is skipped and integers
            // gets 3 and 7. A non-numeric part throws NumberFormatException.
            String[] id = ids.split(",");
            for (int i = 0; i < id.length; i++) {
                if (!TextUtils.isEmpty(id[i])) {
                    integers.add(new Integer(Integer.parseInt(id[i])));
                }
            }
        }
    }

    @OnClick(R.id.tv_meun)
    void onMeun() {
        // parseJobIDs is empty when no loaded job is ticked, which shows the hint instead of
        // sending a request.
        if (TextUtils.isEmpty(parseJobIDs())) {
            ToastUtils.show(this, "还未分配职位，请先选择分配的职位");
        } else {
            invitationInterview(parseJobIDs());
        }
    }

    private void initRefreshLayout() {
        swipeRefreshLayout.setColorSchemeResources(R.color.app_color);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes onLoadFinish replace the list rather than append to
                // it.
                pageNo = 1;
                getAllJob();
            }
        });


    }

    private void getAllJob() {
        isLoading = true;
        String companyid = "" + YPApplication.getInstance().getUserInfo().getUserId();
        jobController.GetALLCompanyJobs(pageNo, companyid, new ResponseListener() {
            // Set only after a page is parsed and merged. Each getAllJob call creates a new
            // listener, so this flag belongs to that one request.
            private boolean loaded;

            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    try {
                        String data = result.getData().toString();
                        JSONObject mJsonObject = new JSONObject(data);
                        // The data is a JSON object whose "PageCount" gives the total number of
                        // pages and whose "Data" holds the job list that Gson turns into JobInfo
                        // objects. Any parse failure goes to onError and leaves loaded false.
                        pageCount = mJsonObject.getInt("PageCount");
                        Gson gson = new Gson();
                        List<JobInfo> listitem = gson.fromJson(
                                mJsonObject.getString("Data"),
                                new TypeToken<List<JobInfo>>() {
                                }.getType());
                        onLoadFinish(parseInfo(listitem));
                        loaded = true;
                    } catch (Exception e) {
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
                // Clearing the guard lets the next scroll to the end load again. The refresh
                // spinner is stopped only for page 1, which is the page that pull-to-refresh
                // requests.
                isLoading = false;
                if (pageNo == 1)
                    swipeRefreshLayout.setRefreshing(false);
                // A later page that did not load is requested again on the next scroll.
                if (!loaded && pageNo > 1)
                    pageNo--;
            }
        });
    }


    private void onLoadFinish(List<JobInfo> list) {
        if (list != null && list.size() > 0) {
            if (pageNo == 1) {
                jobInfos.clear();
                jobInfos.addAll(list);
            } else {
                jobInfos.addAll(list);
            }
            // Tells the adapter whether more pages follow. With pageCount 3, pages 1 and 2 set
            // false and page 3 sets true.
            if (pageNo >= pageCount) {
                adapter.setLastPage(true);
            } else {
                adapter.setLastPage(false);
            }
            adapter.notifyDataSetChanged();
            onRefreshComplete(jobInfos);
        } else {

            // An empty first page is treated as an error. An empty later page only marks the end
            // and refreshes the row at position jobInfos.size(), just after the last job.
            if (pageNo == 1)
                onError();
            else {
                adapter.setLastPage(true);
                adapter.notifyItemChanged(jobInfos.size());
            }
        }
    }

    private List<JobInfo> parseInfo(List<JobInfo> list) {
        for (int i = 0; i < list.size(); i++) {
            JobInfo info = list.get(i);
            for (Integer id : integers) {
                // Both sides are Long, so equals compares the id values; each job is checked
                // against every preselected id.
                if (info.getJobId().equals(new Long(id.intValue()))) {
                    list.get(i).setIsCheck(true);
                }
            }
        }
        return list;
    }

    private String parseJobIDs() {
        String ids = "";
        int index = 0;
        // Only the check flags of loaded jobs count. Example: if jobs 5 and 9 are ticked the
        // result is "5,9"; if none are ticked it is an empty string.
        for (JobInfo info : jobInfos) {
            if (info.isCheck()) {
                if (index == 0) {
                    ids = ids + info.getJobId();
                } else {
                    ids = ids + "," + info.getJobId();
                }
                index++;
            }

        }
        return ids;
    }

    private void invitationInterview(String jobIds) {
        accountController.InvitationInterview(phone, jobIds, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    finish();
                }
            }
        });
    }

    private void userCard(long jobID) {
        AccountCenterControlller.getInstance().CompanyUseCard(
                scoreTask.getId(),
                jobID,
                new ResponseListener() {
                    @Override
                    public void onResponse(RequestResult result) {
                        super.onResponse(result);
                        // The server's message is shown whatever the outcome. On success the
                        // SCORE_USE event is posted on the default EventBus before the activity
                        // closes.
                        ToastUtils.show(ChooseJobActivity.this, result.getMessage());
                        if (result.isSuccess()) {
                            ObjectEvent objectEvent = new ObjectEvent();
                            objectEvent.setEventId(EventConstants.SCORE_USE);
                            EventBus.getDefault().post(objectEvent);
                            finish();
                        }
                    }
                });
    }
}
