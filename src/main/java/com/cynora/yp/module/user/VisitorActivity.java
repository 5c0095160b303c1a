/*
 * Shows a visitor screen with two swipeable pages, a job list and a talents list, that share a
 * city filter. onCreate binds the views, builds both fragments and puts them into a ViewPager.
 * pageIndex is updated by both tab taps and page swipes, and it decides which tab is highlighted
 * and which search type is opened. Picking a city from the city list pushes the new name into both
 * fragments, and the search button passes the city and page along. The register and login buttons
 * both open the login screen, register with a visitor flag.
 */
package com.cynora.yp.module.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynora.yp.R;
import com.cynora.yp.module.common.SearchActivity;
import com.cynora.yp.module.common.city.CityListActivity;
import com.cynora.yp.module.common.city.CityModel;
import com.cynora.yp.module.company.adapter.CompanyFragmentPagerAdapter;
import com.cynora.yp.module.company.talents.TalentsFragment;
import com.cynora.yp.module.personal.job.PersonalJobListFragment;
import com.cynora.yp.network.api.API;
import com.cynora.yp.network.constants.ActivityResultConstants;
import com.cynora.yp.util.ActivityCollector;
import com.cynora.yp.util.AppStringUtil;

import java.util.ArrayList;
import java.util.List;

public class VisitorActivity extends AppCompatActivity {
    @Bind(R.id.tv_reward)
    TextView mTvReward;
    @Bind(R.id.tv_recommend)
    TextView mTvRecomend;
    @Bind(R.id.tv_cityname)
    TextView mTvCityname;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    @Bind(R.id.view_line1)
    View mViewLine1;
    @Bind(R.id.view_line2)
    View mViewLine2;

    private CompanyFragmentPagerAdapter pagerAdapter;
    private PersonalJobListFragment personalJobListFragment;
    private TalentsFragment talentsFragment;

    /**
     * Titles handed to the pager adapter, one per page, matching the two fragments.
     */
    private String[] mTabTitles = {"1", "2"};
    private List<Fragment> mPageFragmentList = new ArrayList<>(2);
    /**
     * Current city filter; it stays empty until a city is picked, and onSearch resets it to empty
     * for the special label it checks.
     */
    private String cityName = "";
    private int pageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor);
        ButterKnife.bind(this);
        ActivityCollector.addActivity(this, this.getClass());
        initView();
    }

    private void initView() {
        // Runs while pageIndex is 0, so the first tab starts highlighted; initFragment must run
        // before initViewPager because the adapter takes the filled list.
        setBgStyle();
        initFragment();
        initViewPager();
    }

    private void setBgStyle() {
        // Any index other than 0 is styled as the second tab: its underline shows and its text
        // turns white while the other tab's text dims.
        if (pageIndex == 0) {
            mViewLine1.setVisibility(View.VISIBLE);
            mViewLine2.setVisibility(View.GONE);
            mTvReward.setTextColor(getResources().getColor(R.color.white));
            mTvRecomend.setTextColor(getResources().getColor(R.color.white_light));
        } else {
            mViewLine1.setVisibility(View.GONE);
            mViewLine2.setVisibility(View.VISIBLE);
            mTvReward.setTextColor(getResources().getColor(R.color.white_light));
            mTvRecomend.setTextColor(getResources().getColor(R.color.white));
        }
    }

    private void initFragment() {
        personalJobListFragment = PersonalJobListFragment.newInstance("", cityName, false);
        talentsFragment = TalentsFragment.newInstance(API.GetRecommendedResume, false, "", 0L, cityName);
        // The add order sets page positions: 0 is the job list and 1 the talents list, which
        // onReward and onRecommend rely on.
        mPageFragmentList.add(personalJobListFragment);
        mPageFragmentList.add(talentsFragment);
    }

    private void initViewPager() {
        pagerAdapter = new CompanyFragmentPagerAdapter(getSupportFragmentManager(), mPageFragmentList, mTabTitles);
        mViewPager.setAdapter(pagerAdapter);
        // With only two pages, this keeps both fragments alive while off screen.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swipes update pageIndex too, so the tab styling and the search type stay in step
                // with the visible page.
                pageIndex = position;
                setBgStyle();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @OnClick(R.id.tv_regist)
    void onRegist() {
        startActivity(new Intent(VisitorActivity.this, LoginActivity.class).putExtra("isvisitor", true));
    }

    @OnClick(R.id.tv_login)
    void onLogin() {
        startActivity(new Intent(VisitorActivity.this, LoginActivity.class));
    }

    @OnClick(R.id.tv_reward)
    void onReward() {
        pageIndex = 0;
        mViewPager.setCurrentItem(0);
        setBgStyle();
    }

    @OnClick(R.id.tv_recommend)
    void onRecommend() {
        pageIndex = 1;
        mViewPager.setCurrentItem(1);
        setBgStyle();
    }

    @OnClick(R.id.tv_cityname)
    void onCityname() {
        Intent cityIntent = new Intent(VisitorActivity.this, CityListActivity.class);
        // Request code 100 is the one onActivityResult checks for.
        startActivityForResult(cityIntent, 100);
    }

    @OnClick(R.id.iv_search)
    void onSearch() {
        // Treats an empty city or this label as no city filter; the field itself is cleared, so
        // later searches also see it empty.
        if (TextUtils.isEmpty(cityName) || cityName.equals("全国")) {
            cityName = "";
        }
        Intent intent = new Intent();
        intent.setClass(VisitorActivity.this, SearchActivity.class);
        intent.putExtra("hopeCity", cityName);
        // The search type is the page offset by 3: the job list page 0 sends 3 and the talents
        // page 1 sends 4.
        intent.putExtra("type", pageIndex + 3);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS && requestCode == 100) {
            CityModel city = (CityModel) data.getSerializableExtra("city");
            cityName = city.getCityName();
            mTvCityname.setText(cityName);
            if (personalJobListFragment != null) {
                // The label shows the raw city name, while both fragments get the formatted one.
                personalJobListFragment.update("", AppStringUtil.formatCityName(cityName));
            }
            if (talentsFragment != null) {
                talentsFragment.update(0L, AppStringUtil.formatCityName(cityName));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back ends the whole process rather than only this screen; other keys get the default
        // handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            android.os.Process.killProcess(android.os.Process.myPid());//结束本应用
            System.exit(0);
            finish();//销毁本页面；
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
