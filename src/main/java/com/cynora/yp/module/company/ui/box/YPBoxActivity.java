package com.cynora.yp.module.company.ui.box;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynora.yp.R;
import com.cynora.yp.bean.ConstantTreeNode;
import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.common.ConstantDataListActivity;
import com.cynora.yp.module.common.code.ScanCodeActivity;
import com.cynora.yp.module.company.adapter.CompanyFragmentPagerAdapter;
import com.cynora.yp.network.constants.ActivityResultConstants;
import com.cynora.yp.network.constants.EventConstants;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts two room-list tabs. Tapping the title picks a city filter for both tabs, and the right
 * icon opens the code scanner.
 */
public class YPBoxActivity extends BaseActivity {

    @Bind(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @Bind(R.id.iv_righticon)
    ImageView mIvRight;
    @Bind(R.id.tabLayout)
    TabLayout mTabLayout;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;

    private List<Fragment> mPageFragmentList = new ArrayList<>(4);
    private String[] mTabTitles = new String[]{"面试间","我的预约"};
    private CompanyFragmentPagerAdapter pagerAdapter;
    private int cityId;
    private YPRoomListFragment ypRoomListFragment;
    private YPRoomListFragment ypRoomListFragment2;
    private int selectPager = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ypbox);
        // Paired with the unregister in onDestroy. Without it, the bus keeps delivering events to
        // a finished activity and holds a reference to it.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        setCenterTitle("全国");
        mIvRight.setImageResource(R.drawable.icon_code);
        mIvRight.setVisibility(View.VISIBLE);
        // Lets a caller open the second tab directly. A missing extra gives 0, the first tab.
        selectPager = getIntent().getIntExtra("selectPager", 0);
        initViewPager();
    }

    private void initViewPager() {
        ypRoomListFragment = YPRoomListFragment.newInstance(false);
        // The flag order must match mTabTitles. The false fragment sits under the first title and
        // the true fragment under the second.
        ypRoomListFragment2= YPRoomListFragment.newInstance(true);
        mPageFragmentList.add(ypRoomListFragment);
        mPageFragmentList.add(ypRoomListFragment2);
        pagerAdapter = new CompanyFragmentPagerAdapter(getSupportFragmentManager(), mPageFragmentList, mTabTitles);
        mViewPager.setAdapter(pagerAdapter);
        // With only two pages, a limit of 1 keeps both fragments alive, so a city change reaches
        // the tab that is not showing.
        mViewPager.setOffscreenPageLimit(1);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            /**
             * This method will be invoked when the current page is scrolled, either as part
             * of a programmatically initiated smooth scroll or a user initiated touch scroll.
             *
             * @param position             Position index of the first page currently being displayed.
             *                             Page position+1 will be visible if positionOffset is nonzero.
             * @param positionOffset       Value from [0, 1) indicating the offset from the page at position.
             * @param positionOffsetPixels Value in pixels indicating the offset from position.
             */
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            /**
             * This method will be invoked when a new page becomes selected. Animation is not
             * necessarily complete.
             *
             * @param position Position index of the new selected page.
             */
            @Override
            public void onPageSelected(int position) {

            }

            /**
             * Called when the scroll state changes. Useful for discovering when the user
             * begins dragging, when the pager is automatically settling to the current page,
             * or when it is fully stopped/idle.
             *
             * @param state The new scroll state.
             * @see android.support.v4.view.ViewPager#SCROLL_STATE_IDLE
             * @see android.support.v4.view.ViewPager#SCROLL_STATE_DRAGGING
             * @see android.support.v4.view.ViewPager#SCROLL_STATE_SETTLING
             */
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The pager already starts at 0, so it only jumps for another index. This must run after
        // setAdapter, or there is no page to select.
        if (selectPager != 0) {
            mViewPager.setCurrentItem(selectPager);
        }
    }

    @OnClick(R.id.tv_center_title)
    void changeCity() {
        // Root node, id 0, parent 0, labelled the same as the initial title, so the picker starts
        // from the whole country.
        ConstantTreeNode constantTreeNode = new ConstantTreeNode();
        constantTreeNode.setId(0);
        constantTreeNode.setParentId(0);
        constantTreeNode.setValue("全国");
        Intent intent = new Intent();
        intent.putExtra("action", 8);
        intent.putExtra("constantTreeNode", constantTreeNode);
        intent.setClass(this, ConstantDataListActivity.class);
        // Request code 107 must match the case in onActivityResult, or the chosen city is dropped.
        startActivityForResult(intent, 107);
    }

    @OnClick(R.id.iv_righticon)
    void onRight() {
        startActivity(new Intent(this, ScanCodeActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the custom code 200 is handled. A cancelled picker returns another code, which
        // leaves the city and title unchanged. On 200, data is read without a null check.
        if (resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS) {
            switch (requestCode) {
                case 107:
                    // A missing "Id" yields 0, the same id as the root node.
                    cityId = data.getIntExtra("Id", 0);
                    if (ypRoomListFragment != null){
                        ypRoomListFragment.update(cityId);
                    }
                    if (ypRoomListFragment2 != null){
                        ypRoomListFragment2.update(cityId);
                    }
                    mTvCenterTitle.setText(data.getStringExtra("Value"));
                    break;
            }
        }
    }

    /**
     * On event 20006, reloads the second tab with the current filter and switches to it. cityId
     * stays 0 until a city has been picked.
     */
    public void onEventMainThread(ObjectEvent event) {
        if (event.getEventId() == EventConstants.APPOINTMENT_REFRESH){
            //获取新的我的预约数据
            //刷新我的预约页面
            if (ypRoomListFragment2 != null) {
                ypRoomListFragment2.update(cityId);
            }
            mViewPager.setCurrentItem(1);
        }
    }
}
