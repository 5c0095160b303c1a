/*
 * Lists the people linked to the company's notices in a paged RecyclerView, with pull-to-refresh,
 * loading of the next page on a bottom scroll, and a title menu that switches the type filter.
 * pageNo, iType, pageCount and isLoading are the shared paging state: the refresh listener and the
 * menu reset pageNo to 1, the scroll listener raises it, and getPersonOpreationNotice sends pageNo
 * and iType to MessageController. onLoadFinish replaces the list for page 1, appends for later
 * pages, and then marks the adapter's last page. Tapping a row opens ResumeDetailsActivity for
 * that person's user id.
 */
package com.cynora.yp.module.company.ui;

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
import com.cynora.yp.bean.PersonInfo;
import com.cynora.yp.bean.PopowInfo;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.base.OnItemClickListener;
import com.cynora.yp.module.company.adapter.CompanyNoticeAdapter;
import com.cynora.yp.module.company.ui.resume.ResumeDetailsActivity;
import com.cynora.yp.module.controller.MessageController;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.util.DeviceUtil;
import com.cynora.yp.util.PopupWindowUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyNoticeActivity extends BaseActivity implements OnItemClickListener {
    @Bind(R.id.swipe_container)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.tv_center_title)
    TextView mTvTitle;
    @Bind(R.id.iv_arrow)
    ImageView mIvArrow;

    private CompanyNoticeAdapter adapter;
    private List<PersonInfo> personInfos = new ArrayList<PersonInfo>();
    /**
     * 1-based page being requested or last shown.
     */
    private int pageNo = 1;
    /**
     * Filter id sent with each request; it comes from the chosen menu entry and starts at 0, the
     * first entry.
     */
    private int iType = 0;
    /**
     * Total pages from the last parsed response; it is 0 until then, so no next page is requested
     * before the first reply.
     */
    private Integer pageCount = 0;
    /**
     * True from the start of a request until its onFinish, so the scroll listener does not start a
     * second load meanwhile.
     */
    boolean isLoading;

    private MessageController messageController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_notice);
        ButterKnife.bind(this);
        messageController = new MessageController(this);

        setCenterTitle("全部人才");

        initViews();
        // onBaseLoading runs before the first request, which uses pageNo 1 and iType 0.
        onBaseLoading();
        getPersonOpreationNotice();
    }

    private void initViews() {
        initRefreshLayout();
        initRecycleView();
    }

    private void initRecycleView() {
        adapter = new CompanyNoticeAdapter(this, personInfos);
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
                // 获取最后一个可见item的位置
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // 判断是否滑动到了最后一个item
                if (lastVisibleItemPosition + 1 == adapter.getItemCount()) {
                    // 获取SwipeRefreshLayout的刷新状态
                    boolean isRefreshing = swipeRefreshLayout.isRefreshing();
                    // A pull refresh already reloads page 1, so reaching the bottom during one
                    // requests no further page.
                    if (isRefreshing) {
                        adapter.notifyItemRemoved(adapter.getItemCount());
                    } else {
                        // Example: after page 2 of 3 has loaded, reaching the bottom raises pageNo
                        // to 3 and loads it; once pageNo equals pageCount, nothing more is
                        // requested.
                        if (!isLoading && pageNo < pageCount) {
                            ++pageNo;
                            getPersonOpreationNotice();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes personInfos directly, and the person's user id goes out as the personId
        // extra.
        PersonInfo personInfo = personInfos.get(position);
        Intent intent = new Intent(CompanyNoticeActivity.this, ResumeDetailsActivity.class);
        intent.putExtra("personId", personInfo.getUserId());
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @OnClick(R.id.tv_center_title)
    void onCenterTitleClick() {
        menuClick();
    }

    public void menuClick() {
        // Each entry's second value becomes iType when that entry is chosen; entries appear in
        // this order.
        final List<PopowInfo> items = new ArrayList<>();
        items.add(new PopowInfo("全部人才", 0));
        items.add(new PopowInfo("新加入的人才", 5));
        items.add(new PopowInfo("查看过我的职位", 1));
        items.add(new PopowInfo("对我的职位感兴趣", 2));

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
                // Choosing a filter restarts at page 1, so onLoadFinish replaces the old list
                // instead of appending to it.
                pageNo = 1;
                iType = items.get(position).getId();
                onBaseLoading();
                getPersonOpreationNotice();
            }
        });
        // Centres the 160dp popup under layoutTitle: with a 400px title and 160dp equal to 480px,
        // xPos is 200 - 240 = -40.
        int xPos = layoutTitle.getWidth() / 2 - DeviceUtil.dip2px(this, 160.0F) / 2;
        popupWindow.setOff(xPos, 0);
        popupWindow.setWidth(DeviceUtil.dip2px(this, 160.0F));
        popupWindow.show(layoutTitle);

        // The arrow shows while the popup is open, and the dismiss listener hides it again.
        mIvArrow.setVisibility(View.VISIBLE);
    }

    private void initRefreshLayout() {
        // 设置下拉进度的主题颜色
        swipeRefreshLayout.setColorSchemeResources(R.color.app_color);

        // 下拉时触发SwipeRefreshLayout的下拉动画，动画完毕之后就会回调这个方法
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the first page with the current filter.
                pageNo = 1;
                getPersonOpreationNotice();
            }
        });
    }

    private void getPersonOpreationNotice() {
        // Cleared in the listener's onFinish.
        isLoading = true;

        messageController.PersonOpreationNotice(pageNo, iType, new ResponseListener() {
            // Per-request flag, set only once a response has parsed, so onFinish can tell a failed
            // page from a loaded one.
            private boolean loaded;

            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                // A failed result, an empty body or a JSON error goes to onError, and loaded stays
                // false.
                if (result.isSuccess() && !TextUtils.isEmpty(result.getData())) {
                    try {
                        JSONObject jsonObject = new JSONObject(result.getData());
                        pageCount = jsonObject.getInt("PageCount");
                        Gson gson = new Gson();
                        List<PersonInfo> mList = gson.fromJson(jsonObject.get("Data").toString(),
                                new TypeToken<List<PersonInfo>>() {
                                }.getType());

                        loaded = true;
                        onLoadFinish(mList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // 加载失败
                        onError();
                    }
                } else {
                    // 加载失败
                    onError();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                isLoading = false;

                // pageNo 1 means a first load, a pull refresh or a filter change, so only then is
                // the spinner stopped.
                if (pageNo == 1) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // A failed later page is requested again on the next scroll.
                if (!loaded && pageNo > 1) {
                    // Example: if page 3 fails, pageNo drops back to 2, and the next bottom scroll
                    // raises it to 3 again.
                    --pageNo;
                }
            }
        });
    }

    /**
     * Called after a successful parse, with pageNo still naming the page just received.
     */
    private void onLoadFinish(List<PersonInfo> list) {
        // 加载完成
        if (null != list && list.size() > 0) {
            if (pageNo == 1) {
                personInfos.clear();
                personInfos.addAll(list);
            } else {
                personInfos.addAll(list);
            }

            // With pageCount 3, pages 1 and 2 leave the last-page flag off and page 3 sets it.
            if (pageNo >= pageCount) {
                // 已经是最后一页
                adapter.setLastPage(true);
            } else {
                adapter.setLastPage(false);
            }

            adapter.notifyDataSetChanged();

            // onRefreshComplete receives the whole accumulated list, not just this page.
            onRefreshComplete(personInfos);
        } else {
            // An empty first page is treated as an error. An empty later page just marks the end,
            // and because loaded is already true, pageNo is not stepped back.
            if (pageNo == 1) {
                // 加载失败
                onError();
            } else {
                adapter.setLastPage(true);
                // Position personInfos.size() is the one just after the last person, so only that
                // slot is redrawn.
                adapter.notifyItemChanged(personInfos.size());
            }
        }
    }
}
