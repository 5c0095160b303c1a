/*
 * Hosts the reward tab: two list pages in a ViewPager with linked tabs, and a city label and
 * search icon above them. onCreate inflates the layout, binds the views, builds the child
 * fragments and the pager, then attaches the view to layoutContent. Swiping between pages sets
 * searchType. Picking a city through CityListActivity stores cityName, shows it and pushes it into
 * the job list page. The search icon starts SearchActivity with both values.
 */
package com.cynora.yp.module.company.ui.reward;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynora.yp.R;
import com.cynora.yp.module.base.BaseFragment;
import com.cynora.yp.module.common.SearchActivity;
import com.cynora.yp.module.common.city.CityListActivity;
import com.cynora.yp.module.common.city.CityModel;
import com.cynora.yp.module.company.adapter.CompanyFragmentPagerAdapter;
import com.cynora.yp.network.constants.ActivityResultConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 公司悬赏
 */
public class CompanyRewardFragment extends BaseFragment {
    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    @Bind(R.id.tabLayout)
    TabLayout mTabLayout;
    @Bind(R.id.tv_cityname)
    TextView mTvCityname;
    @Bind(R.id.iv_search)
    ImageView mIvSearch;
    private View mHomeView;
    private CompanyFragmentPagerAdapter pagerAdapter;
    private String[] mTabTitles = {"悬赏职位", "我推荐的"};
    private List<Fragment> mPageFragmentList = new ArrayList<>(3);
    private RewardListFragment rewardJobListFragment;
    private MyRewardListFragment rewardRecommendFragment;
    /**
     * Empty until a city comes back from CityListActivity; onSearch also resets it to empty when
     * it holds "全国".
     */
    private String cityName = "";
    /**
     * Starts at 2 to match page 0, which is shown before any onPageSelected call.
     */
    private int searchType=2;

    @Override
    protected void onCreate() {
        mHomeView = LayoutInflater.from(activity).inflate(R.layout.fragment_company_reward, null);
        // Binding has to come before initViews, which uses mViewPager and mTabLayout.
        ButterKnife.bind(this, mHomeView);
        initViews();
        layoutContent.addView(mHomeView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLoading() {
        onSuceess();
    }

    private void initViews() {
        initFragment();
        initViewPager();
    }

    private void initFragment() {
        rewardRecommendFragment = MyRewardListFragment.newInstance("", 0L, "");
        rewardJobListFragment = RewardListFragment.newInstance("", "", false);
        // List order is page order: the job list is page 0 and the recommend list is page 1, which
        // the position checks in onPageSelected rely on.
        mPageFragmentList.add(rewardJobListFragment);
        mPageFragmentList.add(rewardRecommendFragment);
    }

    private void initViewPager() {
        pagerAdapter =
                new CompanyFragmentPagerAdapter(getChildFragmentManager(), mPageFragmentList, mTabTitles);
        mViewPager.setAdapter(pagerAdapter);
        // With two pages, a limit of 2 keeps both page fragments attached instead of letting the
        // pager destroy the off-screen one.
        mViewPager.setOffscreenPageLimit(2);
        // setupWithViewPager takes the tab labels from the adapter's page titles, so the adapter
        // must already be set.
        mTabLayout.setupWithViewPager(mViewPager);// 绑定
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Example: swiping to page 1 sets searchType to 5, so the next onSearch sends type
                // 5; returning to page 0 sets it back to 2.
                if (position == 0) {
                    mIvSearch.setVisibility(View.VISIBLE);
                    mTvCityname.setVisibility(View.VISIBLE);
                    searchType=2;
                } else if (position == 1) {
                    mIvSearch.setVisibility(View.VISIBLE);
                    mTvCityname.setVisibility(View.VISIBLE);
                    searchType=5;
                } else if (position == 2) {
                    mIvSearch.setVisibility(View.GONE);
                    mTvCityname.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @OnClick(R.id.tv_cityname)
    void onCityname() {
        Intent cityIntent = new Intent(getActivity(), CityListActivity.class);
        // Request code 100 is the one onActivityResult checks before it reads the chosen city.
        startActivityForResult(cityIntent, 100);
    }

    @OnClick(R.id.iv_search)
    void onSearch() {
        // No selection and "全国" are treated alike: both are sent as an empty hopeCity, and the
        // field itself is cleared as well.
        if (TextUtils.isEmpty(cityName) || cityName.equals("全国")) {
            cityName = "";
        }
        Intent intent=new Intent();
        intent.setClass(getActivity(), SearchActivity.class);
        intent.putExtra("hopeCity",cityName);
        intent.putExtra("type",searchType);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a success result for request 100 is read; any other result leaves cityName and the
        // label unchanged.
        if (resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS
                && requestCode == 100) {
            CityModel city = (CityModel) data.getSerializableExtra("city");
            cityName = city.getCityName();
            mTvCityname.setText(cityName);
            if (rewardJobListFragment != null) {
                // Only the job list page gets the new city; the recommend page keeps the empty
                // arguments it was created with.
                rewardJobListFragment.update("", cityName);
            }
        }
    }
}
