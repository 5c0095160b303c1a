/*
 * Shows an employer home screen with two tabbed pages, personnel and received resumes, filtered by
 * city, job, salary, experience and education. With arguments it runs in search mode from a
 * keyword and city, and hides the title and filter bar. Without arguments it loads the job list
 * from the server, then initViews picks the current job and builds the pager. Filter pickers are
 * started for a result; onActivityResult updates the shared fields (jobId, cityName, the three
 * filter ids) and pushes them through pagerAdapter to the current page or to both pages. A
 * job-list EventBus event reloads the list and resets the filters instead of rebuilding the pages.
 */
package com.cynora.yp.module.company.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynora.common.PreferencesUtils;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.ConstantTreeNode;
import com.cynora.yp.bean.JobSimpleInfo;
import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.MainActivity;
import com.cynora.yp.module.common.SearchActivity;
import com.cynora.yp.module.common.city.CityListActivity;
import com.cynora.yp.module.common.city.CityModel;
import com.cynora.yp.module.company.adapter.CompanyFragmentPagerAdapter;
import com.cynora.yp.module.company.ui.job.ChangeJobActivity;
import com.cynora.yp.module.company.ui.job.PublishJobActivity;
import com.cynora.yp.module.company.ui.resume.CompanyPersonnelFragment;
import com.cynora.yp.module.company.ui.resume.CompanyResumesFragment;
import com.cynora.yp.module.controller.CommonController;
import com.cynora.yp.module.controller.JobController;
import com.cynora.yp.module.personal.ui.job.JobSelectActivity;
import com.cynora.yp.module.widget.CommonDialogActivity;
import com.cynora.yp.module.widget.ProgressDialogCustom;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.ActivityResultConstants;
import com.cynora.yp.network.constants.EventConstants;
import com.cynora.yp.network.constants.RecordConstants;
import com.cynora.yp.util.AppStringUtil;
import com.cynora.yp.util.AppUtil;
import com.cynora.yp.util.ChatUtil;
import com.cynora.yp.util.callback.DialogHandler;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CompanyHomeFragment extends Fragment {

    private View mViewHome;

    @Bind(R.id.tv_cityname)
    TextView mTvCityname;
    @Bind(R.id.iv_show_selectway)
    ImageView mIvShowselectway;
    @Bind(R.id.layout_selectway)
    LinearLayout mLlytSelectway;
    @Bind(R.id.tv_salary)
    TextView mTvSalary;
    @Bind(R.id.tv_exp)
    TextView mTvExp;
    @Bind(R.id.tv_edu)
    TextView mTvEdu;
    @Bind(R.id.tv_jobname)
    TextView mTvJobname;
    @Bind(R.id.tv_publishjob)
    LinearLayout mTvPublishjob;
    @Bind(R.id.tabLayout)
    TabLayout mTabLayout;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    @Bind(R.id.layout_title)
    LinearLayout mLayoutTitle;
    @Bind(R.id.tv_resume_hint)
    TextView mTvResumeHint;

    /**
     * Order here matches mTabTitles and the pager indexes: 0 is the personnel page and 1 the
     * resumes page. onSelectAll and the page-1 check in onPageSelected rely on this order.
     */
    private List<Fragment> mPageFragmentList = new ArrayList<>(4);
    private String[] mTabTitles = new String[]{"推荐人才", "收到简历"};

    private CompanyPersonnelFragment companyPersonnelFragment;
    private CompanyResumesFragment companyResumesFragment;
    private CompanyFragmentPagerAdapter pagerAdapter;
    private ProgressDialogCustom progressDialog;
    private JobController jobController;
    private List<JobSimpleInfo> jobInfos;
    /**
     * True while the filter bar is shown. Every path that hides the bar also clears this flag and
     * restores the arrow icon.
     */
    private boolean isShowWay;

    private String keyWords;
    private String cityName;
    private int jobId;
    /**
     * An empty string or 0 in a filter field means no filter. Salary and education keep the picked
     * node's value text, while experience keeps the node's numeric id.
     */
    private String SalaryTypeId;
    private int WorkExperienceTypeId;
    private String EducationTypeId;

    /**
     * Index of the visible page, set in onPageSelected and read by onSelect. It starts at 0
     * because the pager opens on the first tab.
     */
    private int pagerIndex = 0;
    private boolean isSearchCenter = false;

    /**
     * Always stores both keys, even when they are null. As a result, any fragment made here has
     * arguments and runs in search mode.
     */
    public static CompanyHomeFragment newInstance(String keyWords, String HopeCity) {
        CompanyHomeFragment fragment = new CompanyHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyWords", keyWords);
        bundle.putString("HopeCity", HopeCity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container, and it must be bound
        // before any @Bind field is used below.
        mViewHome = inflater.inflate(R.layout.fragment_company_home, container, false);
        ButterKnife.bind(this, mViewHome);
        progressDialog = new ProgressDialogCustom(getActivity());
        jobController = new JobController(getActivity());
        // Search mode builds the pages right away. Otherwise the pager gets no adapter until the
        // job-list response reaches initViews.
        if (getArguments() != null) {
            keyWords = getArguments().getString("keyWords");
            cityName = getArguments().getString("HopeCity");
            isSearchCenter = true;
            mLlytSelectway.setVisibility(View.GONE);
            initFragment();
            initViewPager();
        } else {
            getJobSimpleInfos(false);
        }
        return mViewHome;
    }

    private void initFragment() {
        if (isSearchCenter) {
            mLayoutTitle.setVisibility(View.GONE);
            // Search pages get the keyword and a job id of 0. Job-mode pages get an empty keyword
            // and the jobId chosen in initViews.
            companyPersonnelFragment = CompanyPersonnelFragment.newInstance(keyWords, 0L, cityName);
            companyResumesFragment = CompanyResumesFragment.newInstance(keyWords, 0L, cityName);
        } else {
            companyPersonnelFragment = CompanyPersonnelFragment.newInstance("", jobId, cityName);
            companyResumesFragment = CompanyResumesFragment.newInstance("", jobId, cityName);
        }
        mPageFragmentList.add(companyPersonnelFragment);
        mPageFragmentList.add(companyResumesFragment);
    }

    //jobinfos是否发生了改变
    private void initViews(boolean isChange) {
        if (jobInfos != null && jobInfos.size() > 0) {
            // A job saved in preferences wins over the list, even if that job is not in the
            // freshly loaded list. For example, with three jobs and no saved entry, the first
            // job's city and id are used.
            String strJson = PreferencesUtils.getString(getActivity(), "JobSimpleInfo");
            if (!TextUtils.isEmpty(strJson)) {
                JobSimpleInfo tempInfo = new Gson().fromJson(strJson, JobSimpleInfo.class);
                cityName = tempInfo.getCityName();
                mTvCityname.setText(cityName);
                mTvJobname.setText(tempInfo.getJobName());
                jobId = tempInfo.getJobId();
                YPApplication.getInstance().setJobID(jobId);
                YPApplication.getInstance().setJobName(tempInfo.getJobName());
            } else {
                cityName = jobInfos.get(0).getCityName();
                mTvCityname.setText(cityName);
                mTvJobname.setText(jobInfos.get(0).getJobName());
                jobId = jobInfos.get(0).getJobId();
                YPApplication.getInstance().setJobID(jobId);
                YPApplication.getInstance().setJobName(jobInfos.get(0).getJobName());
            }
        } else {
            // With no jobs, the default city label is shown and cityName comes from formatting
            // that label. jobId 0 means no specific job, which makes setTitleHintStyle show the
            // publish button.
            mTvCityname.setText("全国");
            cityName = AppStringUtil.formatCityName(mTvCityname.getText().toString());
            mTvJobname.setText("全部");
            jobId = 0;
            YPApplication.getInstance().setJobID(jobId);
            YPApplication.getInstance().setJobName("");
        }
        if (isChange) {
            setDefault();
            onSelectAll();
            setTitleHintStyle();
        } else {
            initFragment();
            initViewPager();
            setResumeStatic();
            setTitleHintStyle();
        }
        mLlytSelectway.setVisibility(View.GONE);
    }

    //初始化ViewPage
    private void initViewPager() {
        pagerAdapter = new CompanyFragmentPagerAdapter(getChildFragmentManager(), mPageFragmentList, mTabTitles);
        mViewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps both pages alive, so switching tabs does not recreate either page or
        // drop its filter state.
        mViewPager.setOffscreenPageLimit(2);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Outside search mode, opening the resumes tab (index 1) marks those messages read
                // and asks the host to refresh its badge. This cast requires the host to be
                // MainActivity.
                if(!isSearchCenter&&i==1) {
                    ChatUtil.setMessageRead("6");
                    ((MainActivity) getActivity()).setPointStatic();
                }
                // pagerIndex is only assigned after this block, so onSelect here refreshes the
                // page being left. For example, with a salary set on page 0, swiping to page 1
                // clears the filters and reloads page 0 unfiltered.
                if ((!TextUtils.isEmpty(SalaryTypeId)) || (WorkExperienceTypeId != 0) || (!TextUtils.isEmpty(EducationTypeId))) {
                    setDefault();
                    onSelect();
                }
                pagerIndex = i;
                if (isShowWay) {
                    isShowWay = false;
                    mLlytSelectway.setVisibility(View.GONE);
                    mLlytSelectway.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.trans_out));
                    mIvShowselectway.setImageResource(R.drawable.ic_select_arrow);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void setTitleHintStyle() {
        // jobId 0 (no jobs, or search mode) shows the publish-job entry; any real job hides it.
        if (jobId == 0) {
            mTvPublishjob.setVisibility(View.VISIBLE);
        } else {
            mTvPublishjob.setVisibility(View.GONE);
        }
    }

    //简历状态小红点设置
    public void setResumeStatic() {
        // Shows the red dot whenever ChatUtil reports at least one resume.
        if (ChatUtil.getResumeNum() > 0L) {
            mTvResumeHint.setVisibility(View.VISIBLE);
        } else {
            mTvResumeHint.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the progress dialog, which onFinish dismisses. An unsuccessful result or a parse error
     * sets jobInfos to null, so initViews still runs and falls back to the default branch.
     */
    private void getJobSimpleInfos(final boolean isChange) {
        progressDialog.show(getActivity().getString(R.string.loading));
        jobController.GetJobSimpleInfos(1000, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    try {
                        String Json = result.getData().toString();
                        // The payload is a JSON object whose "Data" field holds the job array,
                        // which Gson turns into the list.
                        JSONObject data = new JSONObject(Json);
                        Gson gson = new Gson();
                        jobInfos = gson.fromJson(data.getString("Data"), new TypeToken<List<JobSimpleInfo>>() {
                        }.getType());
                        initViews(isChange);
                    } catch (Exception e) {
                        e.printStackTrace();
                        jobInfos = null;
                        initViews(isChange);
                    }
                } else {
                    jobInfos = null;
                    initViews(isChange);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }

    @OnClick(R.id.tv_publishjob)
    void onPublishjob() {
        // The employer check runs first, so a user matching both checks only gets the toast. A
        // user matching neither check gets no response.
        if (AppUtil.isEmployer()) {
            ToastUtils.show(getActivity(), "权限不足");
        } else if (AppUtil.isCompany()) {
            Intent intent = new Intent(getActivity(), PublishJobActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.iv_search)
    void onSearch() {
        CommonController.AppAnalyse(RecordConstants.COMPANY_SEARCH);
        Intent intent = new Intent();
        intent.setClass(getActivity(), SearchActivity.class);
        // Passes the current city to the search screen so the search starts from the city shown
        // here.
        intent.putExtra("hopeCity", cityName);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    @OnClick(R.id.tv_cityname)
    void getCityList() {
        Intent cityIntent = new Intent(getActivity(), CityListActivity.class);
        // The result arrives in onActivityResult under request 100.
        startActivityForResult(cityIntent, 100);
    }

    @OnClick(R.id.tv_jobname)
    void selectJob() {
        // With jobs loaded, the list is sent to the job switcher and the result comes back under
        // request 104. With no jobs, a dialog is shown whose right button opens job publishing.
        if (jobInfos != null && jobInfos.size() > 0) {
            Intent intent = new Intent(getActivity(), ChangeJobActivity.class);
            intent.putExtra("jobInfos", (Serializable) jobInfos);
            intent.putExtra("flag", true);
            startActivityForResult(intent, 104);
        } else {
            CommonDialogActivity.show(getActivity(), "您还没有发布过任何职位，去发布一个吧！", "去发布", new DialogHandler() {
                @Override
                public void onRight() {
                    super.onRight();
                    Intent intent = new Intent(getActivity(), PublishJobActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    @OnClick(R.id.iv_show_selectway)
    void showSelectWay() {
        initSelectway();
    }

    @OnClick(R.id.layout_salary)
    void onSelectSalary() {
        Intent intent = new Intent(getActivity(), JobSelectActivity.class);
        // Salary, experience and education each use their own request code (101, 102, 103), which
        // onActivityResult uses to route the picked value.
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

    /**
     * EventBus calls this on the main thread. Only the job-list update event is handled, and it
     * reloads the list with isChange set to true.
     */
    public void onEventMainThread(ObjectEvent event) {
        if (event.getEventId().intValue() == EventConstants.UPDATA_JOBLIST) {
            getJobSimpleInfos(true);
        }
    }

    /**
     * A null node means the choice was cleared: the placeholder label comes back, the filter
     * becomes empty, and only the current page is refreshed.
     */
    private void onSearchSalary(ConstantTreeNode constantTreeNode) {
        if (constantTreeNode != null) {
            mTvSalary.setText(constantTreeNode.getValue());
            SalaryTypeId = constantTreeNode.getValue();
        } else {
            mTvSalary.setText("薪水");
            SalaryTypeId = "";
        }
        onSelect();
    }

    private void onSearchExp(ConstantTreeNode constantTreeNode) {
        if (constantTreeNode != null) {
            mTvExp.setText(constantTreeNode.getValue());
            // Experience keeps the node's id rather than its text, so 0 doubles as the no-filter
            // value.
            WorkExperienceTypeId = constantTreeNode.getId();
        } else {
            mTvExp.setText("经验");
            WorkExperienceTypeId = 0;
        }
        onSelect();
    }

    private void onSearchEdu(ConstantTreeNode constantTreeNode) {
        if (constantTreeNode != null) {
            mTvEdu.setText(constantTreeNode.getValue());
            EducationTypeId = constantTreeNode.getValue();
        } else {
            mTvEdu.setText("学历");
            EducationTypeId = "";
        }
        onSelect();
    }

    //恢复默认配置
    private void setDefault() {
        // Clears the filters and labels but does not refresh any page. Every caller follows it
        // with onSelect or onSelectAll.
        SalaryTypeId = "";
        WorkExperienceTypeId = 0;
        EducationTypeId = "";
        mTvSalary.setText("薪水");
        mTvExp.setText("经验");
        mTvEdu.setText("学历");
    }

    private void onSelect() {//选择其中一个fragment
        // Needs pagerAdapter, which only initViewPager creates.
        pagerAdapter.update(pagerIndex, SalaryTypeId, WorkExperienceTypeId, EducationTypeId, jobId, cityName);
    }

    private void onSelectAll() {//选择全部fragment
        // Refreshes both pages, index 0 and index 1, with the same filters, job and city.
        pagerAdapter.update(0, SalaryTypeId, WorkExperienceTypeId, EducationTypeId, jobId, cityName);
        pagerAdapter.update(1, SalaryTypeId, WorkExperienceTypeId, EducationTypeId, jobId, cityName);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment is registered here and unregistered in onDestroyView, so job-list events
        // are only received while the view and its bound fields exist.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void initSelectway() {
        // Toggles the filter bar, animating it in or out and swapping the arrow icon to match.
        if (isShowWay) {
            isShowWay = false;
            mLlytSelectway.setVisibility(View.GONE);
            mLlytSelectway.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.trans_out));
            mIvShowselectway.setImageResource(R.drawable.ic_select_arrow);
        } else {
            isShowWay = true;
            mLlytSelectway.setVisibility(View.VISIBLE);
            mLlytSelectway.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.trans_in));
            mIvShowselectway.setImageResource(R.drawable.play_orange);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a success code is handled. A cancelled picker, or any other code, leaves all state
        // unchanged.
        if (resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS) {
            // A new city refreshes both pages: the label is set, cityName is formatted from it,
            // the filter bar is collapsed and the filters are reset.
            if (requestCode == 100) {//城市列表返回
                CityModel city = (CityModel) data.getSerializableExtra("city");
                mTvCityname.setText(city.getCityName());
                cityName = AppStringUtil.formatCityName(mTvCityname.getText().toString());
                if (isShowWay) {
                    isShowWay = false;
                    mLlytSelectway.setVisibility(View.GONE);
                    mLlytSelectway.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.trans_out));
                    mIvShowselectway.setImageResource(R.drawable.ic_select_arrow);
                }
                setDefault();
                onSelectAll();
            } else if (requestCode == 101) {//薪水返回
                ConstantTreeNode treeNode = (ConstantTreeNode) data.getSerializableExtra("constant");
                onSearchSalary(treeNode);
            } else if (requestCode == 102) {//经验返回
                ConstantTreeNode treeNode = (ConstantTreeNode) data.getSerializableExtra("constant");
                onSearchExp(treeNode);
            } else if (requestCode == 103) {//学历返回
                ConstantTreeNode treeNode = (ConstantTreeNode) data.getSerializableExtra("constant");
                onSearchEdu(treeNode);
            } else if (requestCode == 104) {//职位列表返回
                // A new job is also stored in YPApplication, and the filters are reset before both
                // pages are refreshed. The city stays as it was.
                JobSimpleInfo jobInfo = (JobSimpleInfo) data.getSerializableExtra("job");
                mTvJobname.setText(jobInfo.getJobName());
                jobId = jobInfo.getJobId();
                YPApplication.getInstance().setJobID(jobId);
                YPApplication.getInstance().setJobName(jobInfo.getJobName());
                if (isShowWay) {
                    isShowWay = false;
                    mLlytSelectway.setVisibility(View.GONE);
                    mLlytSelectway.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.trans_out));
                    mIvShowselectway.setImageResource(R.drawable.ic_select_arrow);
                }
                setDefault();
                onSelectAll();
            }
        }
    }
}
