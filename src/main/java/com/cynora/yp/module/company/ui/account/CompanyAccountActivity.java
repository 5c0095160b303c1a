/*
 * Shows a company account's balances and links to account-related screens. onCreate inflates the
 * layout, binds views, registers with EventBus, sets up the title bar, then requests account data.
 * The response fills the money, score, download and message counts and the deposit line, and
 * caches the parsed AccountNum in YPApplication, which onTixian later reads instead of asking
 * again. An ObjectEvent with id 12320 re-runs the request, so the figures refresh while the screen
 * stays open; the other click handlers only start activities.
 */
package com.cynora.yp.module.company.ui.account;

import android.content.Intent;
import android.os.Bundle;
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
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.company.ui.job.ScanActivity;
import com.cynora.yp.module.company.ui.resume.ShareResumeActivity;
import com.cynora.yp.module.controller.AccountCenterControlller;
import com.cynora.yp.module.personal.ui.account.AccountDetailsActivity;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.util.AppStringUtil;

import de.greenrobot.event.EventBus;

/**
 * @ClassName: CompanyAccountActivity
 * @Description: 企业版-账户中心
 */
public class CompanyAccountActivity extends BaseActivity {
    @Bind(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @Bind(R.id.tv_meun)
    TextView mTvMeun;
    @Bind(R.id.tv_rmb)
    TextView mTvMoney;
    @Bind(R.id.tv_scorenum)
    TextView mTvScore;
    @Bind(R.id.tv_downloadnum)
    TextView mTvDownload;
    @Bind(R.id.tv_msgnum)
    TextView mTvMsgnum;
    @Bind(R.id.tv_deposit)
    TextView mTvDeposit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up every bound view in it;
        // bind in turn must precede initViews, which dereferences the bound fields.
        setContentView(R.layout.activity_company_account);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEventMainThread receives events for
        // the activity's whole lifetime.
        EventBus.getDefault().register(this);
        initViews();
        getAccountInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it the bus would keep a reference to
        // the destroyed activity and keep delivering to it.
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        // Removes any drawables from the title view so only the text set below shows.
        mTvCenterTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        mTvCenterTitle.setVisibility(View.VISIBLE);
        mTvCenterTitle.setText("账户中心");
        mTvMeun.setVisibility(View.VISIBLE);
        mTvMeun.setText("账户明细");
    }

    private void getAccountInfo() {
        AccountCenterControlller.getInstance().GetAccountInfo(new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    // Gson maps the JSON held in the data field onto AccountNum; a null result, as
                    // Gson gives for empty data, falls through to the toast below.
                    AccountNum accountNum = new Gson().fromJson(result.getData(), AccountNum.class);
                    if (accountNum != null) {
                        // This cached object is what onTixian checks later, so the withdrawal
                        // check reflects the last successful load.
                        YPApplication.getInstance().setAccountNum(accountNum);
                        // Prefixing with "" turns each number into a String, which keeps setText
                        // from treating an int as a resource id.
                        mTvMoney.setText("" + AppStringUtil.formatDouble(accountNum.getMoneyCount()));
                        mTvScore.setText("" + accountNum.getJiFenCount());
                        mTvDownload.setText("" + accountNum.getDownLoadResumeCount());
                        mTvMsgnum.setText("" + accountNum.getMsgCount());
                        // Only a positive deposit is shown; a deposit of 0 hides the line with
                        // GONE so it takes no space.
                        if (accountNum.getRewardDeposit() > 0) {
                            mTvDeposit.setText("悬赏押金" + accountNum.getRewardDeposit() + "元");
                            mTvDeposit.setVisibility(View.VISIBLE);
                        } else {
                            mTvDeposit.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtils.show(CompanyAccountActivity.this, result.getMessage());
                    }
                } else {
                    ToastUtils.show(CompanyAccountActivity.this, result.getMessage());
                }
            }
        });
    }

    @OnClick(R.id.tv_meun)
    void onMeun() {
        startActivity(new Intent(CompanyAccountActivity.this, AccountDetailsActivity.class));
    }

    @OnClick(R.id.layout_topup)
    void onTopup() {
        startActivity(new Intent(CompanyAccountActivity.this, PaywayActivity.class).putExtra("type", 1));
    }

    @OnClick(R.id.layout_tixian)
    void onTixian() {
        // Reads the cached AccountNum from the last load: a balance of 100 opens GetMoneyActivity
        // with the amount passed as a string extra, while 99 shows the minimum-amount toast
        // instead.
        if (YPApplication.getInstance().getAccountNum().getMoneyCount() >= 100) {
            Intent intent = new Intent(CompanyAccountActivity.this, GetMoneyActivity.class);
            intent.putExtra("money", "" + YPApplication.getInstance().getAccountNum().getMoneyCount());
            startActivity(intent);
        } else {
            ToastUtils.show(CompanyAccountActivity.this, "提现金额100起");
        }
    }

    @OnClick(R.id.tv_tast)
    void onTast() {
        startActivity(new Intent(CompanyAccountActivity.this, ScoreTaskActivity.class));
    }

    @OnClick(R.id.tv_exchange)
    void onExchange() {
        startActivity(new Intent(CompanyAccountActivity.this, ScoreExchangeActivity.class));
    }

    @OnClick(R.id.tv_taocan)
    void onTaocan() {
        startActivity(new Intent(CompanyAccountActivity.this, TaocanActivity.class));
    }

    @OnClick(R.id.tv_discount)
    void onDiscount() {
        startActivity(new Intent(CompanyAccountActivity.this, CouponActivity.class));
    }

    @OnClick(R.id.tv_invoice)
    void onInvoice() {
        Intent intent = new Intent(this, ScanActivity.class);
        intent.putExtra("type", 3);
        startActivity(intent);
    }

    @OnClick(R.id.tv_share_resume)
    void onShare() {
        startActivity(new Intent(CompanyAccountActivity.this, ShareResumeActivity.class));
    }

    /**
     * EventBus delivers each posted ObjectEvent here on the main thread; only id 12320, the id
     * CouponActivity passes to AppUtil.sendEvent after a coupon is used, triggers a reload, and
     * all others are ignored.
     */
    public void onEventMainThread(ObjectEvent event) {
        switch (event.getEventId()) {
            case 12320:
                getAccountInfo();
                break;
            default:
                break;
        }
    }
}
