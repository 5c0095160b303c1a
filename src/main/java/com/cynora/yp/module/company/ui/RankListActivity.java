package com.cynora.yp.module.company.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.cynora.yp.R;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.company.adapter.CompanyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜：赚钱、下载、简历三个榜单（RankListFragment 的 type 1/2/3）
 */
public class RankListActivity extends BaseActivity {
    private String[] mTabTitles = new String[]{"赚钱榜", "下载榜", "简历榜"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_list);
        setTitle("排行榜");
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < mTabTitles.length; i++) {
            fragments.add(RankListFragment.newInstance(i + 1));
        }
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager.setAdapter(new CompanyFragmentPagerAdapter(getSupportFragmentManager(), fragments, mTabTitles));
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }
}
