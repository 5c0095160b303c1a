/*
 * Shows the personal account centre: a points balance and a money balance fetched from the server,
 * plus a pager with two fragments under two synced tab bars. onCreate binds views, registers on
 * the default EventBus, builds the UI and starts the first fetch; the same fetch runs again on
 * pull-to-refresh and when onEventMainThread receives the account event. Each successful fetch
 * both updates the labels and stores the AccountNum in YPApplication, where onTixian reads the
 * balance. A scroll listener shows a second copy of the tabs once the content scrolls past 200dp,
 * and onDestroy unregisters from the bus.
 */
package com.cynora.yp.module.personal.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.AccountNum;
import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.bean.PersonInfo;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.company.adapter.CompanyFragmentPagerAdapter;
import com.cynora.yp.module.company.ui.account.GetMoneyActivity;
import com.cynora.yp.module.company.ui.account.PaywayActivity;
import com.cynora.yp.module.controller.AccountCenterControlller;
import com.cynora.yp.module.widget.CircleImageView;
import com.cynora.yp.module.widget.ObservableScrollView;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.util.AppStringUtil;
import com.cynora.yp.util.DeviceUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PersonAccountActivity extends BaseActivity {

    @Bind(R.id.swipe_container)
    android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.tabLayout)
    TabLayout                                    mTabLayout;
    @Bind(R.id.tabLayout2)
    TabLayout                                    mTabLayout2;
    @Bind(R.id.tv_line)
    TextView                                     mTvLine;
    @Bind(R.id.tv_center_title)
    TextView                                     mTvCenterTitle;
    @Bind(R.id.tv_meun)
    TextView                                     mTvMeun;
    @Bind(R.id.profile_image)
    CircleImageView                              mIvAvatar;
    @Bind(R.id.tv_score)
    TextView                                     mTvScore;
    @Bind(R.id.tv_money)
    TextView                                     mTvMoney;
    @Bind(R.id.sv_content)
    ObservableScrollView                         mSvContent;
    @Bind(R.id.viewpager)
    ViewPager                                    mViewPager;

    /**
     * Holds the two page fragments in tab order; the adapter receives this list together with
     * mTabTitles, so the two arrays must stay in the same order.
     */
    private List<Fragment>                       mPageFragmentList   = new ArrayList<>(2);
    private CompanyFragmentPagerAdapter          pagerAdapter;
    private ScoreTaskFragment               scoreTaskFragment;
    private ScoreExchangeFragment                scoreExchangeFragment;

    private String[]                             mTabTitles          = new String[] { "积分任务", "积分兑换" };
    private int                                  pagerIndex          = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_account);
        ButterKnife.bind(this);
        // Registering here and unregistering in onDestroy limits event delivery to the activity's
        // lifetime; events arrive through onEventMainThread below.
        EventBus.getDefault().register(this);
        initViews();
        getAccountInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        initRefreshLayout();
        initScrollView();
        initViewPager();
        mTvCenterTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        mTvCenterTitle.setVisibility(View.VISIBLE);
        mTvCenterTitle.setText("账户中心");
        mTvMeun.setVisibility(View.VISIBLE);
        mTvMeun.setText("账户明细");
        PersonInfo personInfo = YPApplication.getInstance().getPersonInfo();
        // A missing profile or an empty picture URL falls back to the bundled default avatar;
        // otherwise Universal Image Loader loads the URL into the circle view.
        if (personInfo == null || TextUtils.isEmpty(personInfo.getProfilePicture()))
            mIvAvatar.setImageResource(R.drawable.avatar_default);
        else
            ImageLoader.getInstance().displayImage(personInfo.getProfilePicture(), mIvAvatar);
    }

    private void initRefreshLayout() {
        swipeRefreshLayout.setColorSchemeResources(R.color.app_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh re-runs the same request, and onFinish of that request stops the
                // spinner.
                PersonAccountActivity.this.getAccountInfo();
            }
        });
    }

    private void initScrollView() {
        mSvContent.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                if (scrollView == mSvContent) {
                    // If dip2px returns 400 for this device, a scroll offset of 401 shows the
                    // second tab bar and its divider, while 400 or less hides them again.
                    if (y > DeviceUtil.dip2px(PersonAccountActivity.this, 200)) {
                        mTabLayout2.setVisibility(View.VISIBLE);
                        mTvLine.setVisibility(View.VISIBLE);
                    } else {
                        mTabLayout2.setVisibility(View.GONE);
                        mTvLine.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void initViewPager() {
        scoreTaskFragment = new ScoreTaskFragment();
        scoreExchangeFragment = new ScoreExchangeFragment();
        mPageFragmentList.add(scoreTaskFragment);
        mPageFragmentList.add(scoreExchangeFragment);
        pagerAdapter = new CompanyFragmentPagerAdapter(getSupportFragmentManager(), mPageFragmentList, mTabTitles);
        mViewPager.setAdapter(pagerAdapter);
        // With a limit of one and only two pages, both fragments stay created while the user
        // swipes between them.
        mViewPager.setOffscreenPageLimit(1);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Both tab bars are set up on the same ViewPager, so selecting a tab in either one moves
        // the pager and the other bar follows it.
        mTabLayout2.setupWithViewPager(mViewPager);
        mTabLayout2.setTabMode(TabLayout.MODE_FIXED);
    }

    private void getAccountInfo() {
        AccountCenterControlller.getInstance().GetAccountInfo(new ResponseListener() {

            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                // A successful result carries JSON in getData that Gson maps to AccountNum; a null
                // mapping, as Gson gives for empty input, is handled like a failure by showing the
                // server message.
                if (result.isSuccess()) {
                    AccountNum accountNum = new Gson().fromJson(result.getData(), AccountNum.class);
                    if (accountNum != null) {
                        // Caching the numbers in YPApplication lets onTixian check the balance
                        // without another request.
                        YPApplication.getInstance().setAccountNum(accountNum);
                        mTvScore.setText(accountNum.getJiFenCount() + "");
                        // The money amount passes through AppStringUtil.formatDouble before
                        // display, while the score is shown as its raw value.
                        mTvMoney.setText(AppStringUtil.formatDouble(accountNum.getMoneyCount()) + "");
                    }
                    else
                        ToastUtils.show(PersonAccountActivity.this, result.getMessage());
                } else
                    ToastUtils.show(PersonAccountActivity.this, result.getMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The null check skips stopping the spinner if the bound field has already been
                // cleared by unbind.
                if (swipeRefreshLayout != null)
                    swipeRefreshLayout.setRefreshing(false);
            }

        });
    }

    @OnClick(R.id.tv_meun)
    void onMeun() {
        startActivity(new Intent(PersonAccountActivity.this, AccountDetailsActivity.class));
    }

    @OnClick(R.id.profile_image)
    void clickAvatar() {

    }

    @OnClick(R.id.tv_score)
    void clickScore() {

    }

    @OnClick(R.id.tv_money)
    void clickMoney() {

    }

    @OnClick(R.id.layout_topup)
    void onTopup() {
        startActivity(new Intent(this, PaywayActivity.class).putExtra("type", 1));
    }

    @OnClick(R.id.layout_tixian)
    void onTixian() {
        // The withdraw screen opens only for a cached balance of at least 100, so 100.0 passes and
        // 99.99 shows the toast instead; the balance is sent to GetMoneyActivity as a string extra
        // named money.
        if(YPApplication.getInstance().getAccountNum().getMoneyCount()>=100)
            startActivity(new Intent(this, GetMoneyActivity.class).putExtra("money", "" + YPApplication.getInstance().getAccountNum().getMoneyCount()));
        else
            ToastUtils.show(this,"提现金额100起");
    }

    public void onEventMainThread(ObjectEvent event) {
        switch (event.getEventId()) {
            // account data changed
            case 12320:
                // Each such event triggers a fresh fetch, which refreshes both labels and the
                // cached AccountNum.
                getAccountInfo();
                break;
        }
    }

}
