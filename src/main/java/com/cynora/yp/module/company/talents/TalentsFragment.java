/*
 * Shows a paged list of résumés (PersonInfo) for a company user and lets them filter it. A static
 * factory packs the API endpoint and the search options into the arguments. init reads them back,
 * creates the presenter and, when a header is wanted, asks it for banners that return through
 * showBanner. Each refresh builds a request from pageNo and the current filters in initData and
 * passes it to onListRefresh. The base-class hooks onLoadSuccess, onLoadFail and onLoadFinish then
 * fill the list, switch load-more on or off and end the refresh. The filter rows open
 * JobSelectActivity for a result, and onActivityResult stores the pick and reloads from page one.
 */
package com.cynora.yp.module.company.talents;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.Banner;
import com.cynora.yp.bean.ConstantTreeNode;
import com.cynora.yp.bean.PagerParams;
import com.cynora.yp.bean.PersonInfo;
import com.cynora.yp.bean.ResumeSearchKey;
import com.cynora.yp.module.base.BaseListFragment;
import com.cynora.yp.module.base.OnItemClickListener;
import com.cynora.yp.module.company.ui.resume.ResumeDetailsActivity;
import com.cynora.yp.module.personal.ui.job.JobSelectActivity;
import com.cynora.yp.module.widget.HeaderBannerView;
import com.cynora.yp.module.widget.pullrecycler.PullRecycler;
import com.cynora.yp.module.widget.pullrecycler.layoutmanager.MyLinearLayoutManager;
import com.cynora.yp.network.api.API;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.ActivityResultConstants;
import com.cynora.yp.network.constants.HttpConstants;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TalentsFragment extends BaseListFragment<List<PersonInfo>> implements OnItemClickListener, TalentsContract.View, PullRecycler.OnRecyclerRefreshListener {
    private TalentsNewAdapter adapter;
    /**
     * The same list object is handed to the adapter in initRecycleView. onLoadSuccess changes it
     * in place and then notifies the adapter, so replacing it would leave the adapter showing the
     * old list.
     */
    private List<PersonInfo> personInfos = new ArrayList<PersonInfo>();
    private PullRecycler recycler;
    /**
     * Next page to request, counted from 1. It is reset to 1 for a fresh load and raised by one
     * after each non-null page arrives.
     */
    private int pageNo = 1;
    private String keyWords = "";//关键词
    /**
     * Job filter, where 0 means no job. A value of 0 together with a non-empty keyWords marks a
     * keyword search in isSearchCenter.
     */
    private long JobId;
    private String ExpectedCity;
    private HeaderBannerView bannerView = null;
    private API mApi = null;
    private boolean isNeedHead;//是否需要头部广告
    private boolean isNeedSelect;//是否需要选择搜索条件
    @Bind(R.id.tv_salary)
    TextView mTvSalary;
    @Bind(R.id.tv_exp)
    TextView mTvExp;
    @Bind(R.id.tv_edu)
    TextView mTvEdu;
    boolean isLoading;
    /**
     * Filters copied into the search key. Salary and education hold the picked node's value text,
     * while experience holds the node's id. Their cleared state is "" or 0.
     */
    private String SalaryTypeId;
    private int WorkExperienceTypeId;
    private String EducationTypeId;

    private String Sex;
    private String WorkIndustry;

    private TalentsContract.Presenter mTalentsPresenter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * This factory passes no keywords, job or city, so init reads them back as null or 0. The
     * banner header stays off.
     */
    public static TalentsFragment newInstance(API api, boolean isNeedSelect) {
        TalentsFragment fragment = new TalentsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("api", api);
        bundle.putBoolean("isNeedSelect", isNeedSelect);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static TalentsFragment newInstance(API api, boolean isNeedSelect, String keyWords, long JobId, String ExpectedCity) {
        TalentsFragment fragment = new TalentsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("api", api);
        bundle.putBoolean("isNeedSelect", isNeedSelect);
        bundle.putString("keyWords", keyWords);
        bundle.putLong("JobId", JobId);
        bundle.putString("ExpectedCity", ExpectedCity);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only this factory lets the caller switch the banner header on.
     */
    public static TalentsFragment newInstance(API api, boolean isNeedHead, boolean isNeedSelect, String keyWords, long JobId, String ExpectedCity) {
        TalentsFragment fragment = new TalentsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("api", api);
        bundle.putBoolean("isNeedHead", isNeedHead);
        bundle.putBoolean("isNeedSelect", isNeedSelect);
        bundle.putString("keyWords", keyWords);
        bundle.putLong("JobId", JobId);
        bundle.putString("ExpectedCity", ExpectedCity);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Preset recommended-résumé search built on API.GetRecommendedResume. It forces both the
     * header and the filter bar off.
     */
    public static TalentsFragment newInstance(String keyWords, String Sex, String EducationTypeId, int WorkExperienceTypeId, String SalaryTypeId, String ExpectedCity, String WorkIndustry) {
        TalentsFragment fragment = new TalentsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("api", API.GetRecommendedResume);
        bundle.putBoolean("isNeedHead", false);
        bundle.putBoolean("isNeedSelect", false);
        bundle.putString("keyWords", keyWords);
        bundle.putString("Sex", Sex);
        bundle.putString("EducationTypeId", EducationTypeId);
        bundle.putInt("WorkExperienceTypeId", WorkExperienceTypeId);
        bundle.putString("SalaryTypeId", SalaryTypeId);
        bundle.putString("ExpectedCity", ExpectedCity);
        bundle.putString("WorkIndustry", WorkIndustry);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onLoading() {
        recycler.setRefreshing();
    }

    @Override
    protected void init() {
        super.init();
        mTalentsPresenter = new TalentsPresenter(this);
        // A key absent from the bundle reads back as null, 0 or false, which overwrites the field
        // defaults. For example, keyWords becomes null rather than "" under the two-argument
        // factory.
        if (getArguments() != null) {
            mApi = (API) getArguments().getSerializable("api");
            keyWords = getArguments().getString("keyWords");
            JobId = getArguments().getLong("JobId");
            ExpectedCity = getArguments().getString("ExpectedCity");
            isNeedHead = getArguments().getBoolean("isNeedHead");
            isNeedSelect = getArguments().getBoolean("isNeedSelect");
            Sex = getArguments().getString("Sex");
            EducationTypeId = getArguments().getString("EducationTypeId");
            WorkExperienceTypeId = getArguments().getInt("WorkExperienceTypeId");
            SalaryTypeId = getArguments().getString("SalaryTypeId");
            WorkIndustry = getArguments().getString("WorkIndustry");
        }
        if (isNeedHead) {
            mTalentsPresenter.getAdvertisement(getActivity(), ExpectedCity);
            bannerView = new HeaderBannerView(getActivity());
        }
    }

    @Override
    protected View setTitleView() {
        View titleView = null;
        // The filter bar is inflated only when isNeedSelect is set. Binding it fills mTvSalary,
        // mTvExp and mTvEdu and wires the three row clicks; without it those fields stay null.
        if (isNeedSelect) {
            titleView = LayoutInflater.from(activity).inflate(R.layout.pop_selectway, null);
            ButterKnife.bind(this, titleView);
        }
        return titleView;
    }

    @Override
    protected Type setDataType() {
        // The type returned here matches the List<PersonInfo> type parameter, which is the type
        // onLoadSuccess receives.
        return new TypeToken<List<PersonInfo>>() {
        }.getType();
    }

    @Override
    protected View setLayoutView() {
        View mHomeView = LayoutInflater.from(activity).inflate(R.layout.fragment_company_personnel, null);
        //初始化UI
        recycler = (PullRecycler) mHomeView.findViewById(R.id.pullRecycler);

        initRecycleView();
        return mHomeView;
    }

    private void initRecycleView() {
        adapter = new TalentsNewAdapter(getActivity(), personInfos);
        adapter.setOnItemClickListener(this);
        recycler.setOnRefreshListener(this);
        recycler.setLayoutManager(new MyLinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
    }


    /**
     * Each picker starts with its own request code (101 salary, 102 experience, 103 education),
     * and onActivityResult uses that code to choose the handler.
     */
    @OnClick(R.id.layout_salary)
    void onSelectSalary() {
        Intent intent = new Intent(getActivity(), JobSelectActivity.class);
        intent.putExtra("type", 20);
        startActivityForResult(intent, 101);
    }

    @OnClick(R.id.layout_exp)
    void onSelectExp() {
        Intent intent = new Intent(getActivity(), JobSelectActivity.class);
        intent.putExtra("type", 21);
        startActivityForResult(intent, 102);

    }

    @OnClick(R.id.layout_edu)
    void onSelectEdu() {
        Intent intent = new Intent(getActivity(), JobSelectActivity.class);
        intent.putExtra("type", 22);
        startActivityForResult(intent, 103);
    }

    @Override
    public void onItemClick(View view, int position) {
        PersonInfo personInfo = personInfos.get(position);
        Intent intent = new Intent(activity, ResumeDetailsActivity.class);
        intent.putExtra("personId", personInfo.getUserId());
        intent.putExtra("jobID", personInfo.getJobID());
        // For a keyword search with no job, the details screen also gets a "type" extra set to
        // true.
        if (isSearchCenter()) {
            intent.putExtra("type", true);
        }
        startActivity(intent);
        // The row is marked viewed locally right after the details screen is launched, and the
        // adapter is redrawn so the change shows at once.
        personInfo.setIsView(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    private boolean isSearchCenter() {
        return !TextUtils.isEmpty(keyWords) && JobId == 0;
    }

    /**
     * Lets outside code change the job and city. It clears all three picked filters, restores the
     * bar's default labels when the bar exists, and reloads starting at page 1.
     */
    public void update(long JobId, String ExpectedCity) {
        SalaryTypeId = "";
        WorkExperienceTypeId = 0;
        EducationTypeId = "";
        if (isNeedSelect) {// the visitor screen's list has no filter bar
            mTvSalary.setText("薪水");
            mTvExp.setText("经验");
            mTvEdu.setText("学历");
        }
        this.JobId = JobId;
        this.ExpectedCity = ExpectedCity;
        pageNo = 1;
        recycler.setRefreshing();
    }

    /**
     * Reload after a filter pick. If the arguments gave no API there is nothing to request, so the
     * error state is shown instead.
     */
    private void update() {
        if (mApi != null) {
            pageNo = 1;
            recycler.setRefreshing();
        } else {
            onError();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a success result is handled. Any other result code leaves the filters and the list
        // unchanged.
        if (resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS) {
            if (requestCode == 101) {//薪水
                ConstantTreeNode treeNode = (ConstantTreeNode) data.getSerializableExtra("constant");
                onSearchSalary(treeNode);
            } else if (requestCode == 102) {//经验
                ConstantTreeNode treeNode = (ConstantTreeNode) data.getSerializableExtra("constant");
                onSearchExp(treeNode);
            } else if (requestCode == 103) {//学历
                ConstantTreeNode treeNode = (ConstantTreeNode) data.getSerializableExtra("constant");
                onSearchEdu(treeNode);
            }
        }
    }

    private void onSearchSalary(ConstantTreeNode constantTreeNode) {
        // A null node clears the filter: the label returns to its default text and the value to
        // "".
        if (constantTreeNode != null) {
            mTvSalary.setText(constantTreeNode.getValue());
            SalaryTypeId = constantTreeNode.getValue();
        } else {
            mTvSalary.setText("薪水");
            SalaryTypeId = "";
        }
        update();
    }

    private void onSearchExp(ConstantTreeNode constantTreeNode) {
        if (constantTreeNode != null) {
            mTvExp.setText(constantTreeNode.getValue());
            // Unlike salary and education, experience is filtered by the node's id rather than its
            // text.
            WorkExperienceTypeId = constantTreeNode.getId();
        } else {
            mTvExp.setText("经验");
            WorkExperienceTypeId = 0;
        }
        update();
    }

    private void onSearchEdu(ConstantTreeNode constantTreeNode) {
        if (constantTreeNode != null) {
            mTvEdu.setText(constantTreeNode.getValue());
            EducationTypeId = constantTreeNode.getValue();
        } else {
            mTvEdu.setText("学历");
            EducationTypeId = "";
        }
        update();
    }

    @Override
    public void onRefresh(int action) {
        if (personInfos == null) {
            personInfos = new ArrayList<PersonInfo>();
        }
        // Action 1 restarts paging. Any other action keeps pageNo, so the request fetches the next
        // page; for example, after two loaded pages pageNo is 3.
        if (action == 1) {
            pageNo = 1;
        }
        onListRefresh(mApi, initData());
    }

    private Map<String, Object> initData() {
        isLoading = true;
        Map<String, Object> params = new HashMap<>();
        PagerParams pagerParams = new PagerParams();
        pagerParams.setCurrentPageIndex(pageNo);
        pagerParams.setPageSize(HttpConstants.PAGE_SIZE);

        ResumeSearchKey searchKey = new ResumeSearchKey();
        searchKey.setStrKey(keyWords);
        searchKey.setWorkExperienceType(WorkExperienceTypeId);
        searchKey.setEducationType(EducationTypeId);
        searchKey.setHopeSalary(SalaryTypeId);
        searchKey.setJobId(JobId);
        searchKey.setExpectedCity(ExpectedCity);
        searchKey.setSex(Sex);
        searchKey.setWorkIndustry(WorkIndustry);

        // When the current user's key is empty, a fixed guest key is sent in its place.
        if (TextUtils.isEmpty(YPApplication.getInstance().getUserInfo().getUserKey())) {
            params.put("userkey", "YOUR_GUEST_USER_KEY");
        } else {
            params.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
        }
        params.put("pagerParams", pagerParams);
        params.put("searchKey", searchKey);
        return params;
    }

    @Override
    protected void onLoadSuccess(List<PersonInfo> data) {
        // A null page ends paging: load-more is turned off and the list is left as it was. The "no
        // more data" toast appears only past the first page.
        if (data == null) {
            recycler.enableLoadMore(false);
            if (pageNo > 1) {
                ToastUtils.show(activity, "没有更多数据了");
            }
        } else {
            // Page 1 replaces the list and later pages append. For example, a pull-to-refresh
            // loads page 1, clears the old rows, adds the new ones and leaves pageNo at 2 for the
            // next load-more.
            if (pageNo == 1) {
                personInfos.clear();
            }
            recycler.enableLoadMore(true);
            personInfos.addAll(data);
            adapter.notifyDataSetChanged();
            pageNo++;
        }
    }

    @Override
    protected void onLoadFail() {
        // A failed load keeps load-more off until a later successful page switches it back on.
        recycler.enableLoadMore(false);
    }

    @Override
    protected void onLoadFinish() {
        recycler.onRefreshCompleted();
    }

    @Override
    public void showBanner(List<Banner> banners) {
        // A null or empty banner list leaves the adapter without a header.
        if (banners != null && banners.size() > 0) {
            bannerView.setData(banners);
            adapter.setHeadView(bannerView);
        }
    }
}
