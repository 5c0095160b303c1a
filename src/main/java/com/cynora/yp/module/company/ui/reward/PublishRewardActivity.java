/*
 * Edits the reward terms for a job and returns them to the caller with result 200. The terms are
 * the reward per hire, the number of hires and the end date, all kept in jobRewardInfo. initViews
 * fills the form either from defaults or from a passed-in jobRewardInfo, and oldRewardInfo holds
 * the terms already paid as a baseline. Each picker writes back through onActivityResult or a
 * callback into both the view and jobRewardInfo, and setMoneyData refreshes the total shown.
 * doSomething compares the new total with the total already paid and with the account balance,
 * then picks a pay, deduct, refund or plain return path.
 */
package com.cynora.yp.module.company.ui.reward;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cynora.common.DateUtil;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.AccountNum;
import com.cynora.yp.bean.ConstantTreeNode;
import com.cynora.yp.bean.JobRewardInfo;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.Taocan;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.common.InputActivity;
import com.cynora.yp.module.common.SelectDataActivity;
import com.cynora.yp.module.company.ui.account.PaywayActivity;
import com.cynora.yp.module.controller.AccountCenterControlller;
import com.cynora.yp.module.widget.CommonDialogActivity;
import com.cynora.yp.module.widget.LineControllerView;
import com.cynora.yp.module.widget.TimerSelectActivity;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.util.AppStringUtil;
import com.cynora.yp.util.callback.DialogHandler;

import java.util.ArrayList;

public class PublishRewardActivity extends BaseActivity {
    @Bind(R.id.tv_money_employ)
    TextView mTvDownEmploy;
    @Bind(R.id.tv_yajin)
    TextView mTvYaJin;
    @Bind(R.id.layout_count)
    LineControllerView layoutCount;
    @Bind(R.id.layout_time)
    LineControllerView layoutTime;
    /**
     * Reward per hire; multiplied by needNum, it gives the total in setMoneyData and doSomething.
     */
    private double needMoney;
    /**
     * Choices for the reward picker: the cached reward list plus a trailing id-0 node that
     * onActivityResult reads as a request to type a custom amount.
     */
    private ArrayList<ConstantTreeNode> employStrs = new ArrayList<>();
    private int needNum = 1;
    private JobRewardInfo jobRewardInfo;
    /**
     * Baseline terms already paid; it is replaced by an empty JobRewardInfo when none is passed,
     * so later reads need no null check.
     */
    private JobRewardInfo oldRewardInfo;

    /**
     * Total already paid under oldRewardInfo, or 0.00 for a new reward; doSomething charges or
     * refunds only the difference from it.
     */
    private double oldTotalMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward);
        ButterKnife.bind(this);
        initViews();
    }

    private void initData() {
        employStrs.addAll(YPApplication.getInstance().getConstantCache().getGetEmployeeReward());
        // Appended after the cached entries, so the other-amount node sits last, and it is at
        // index 0 only when the cached list is empty.
        ConstantTreeNode node = new ConstantTreeNode();
        node.setId(0);
        node.setValue("其他金额");
        employStrs.add(node);
    }

    private void initViews() {
        setTitle("悬赏职位");
        // initData must run first because the new-reward branch reads employStrs.get(0).
        initData();
        oldRewardInfo = (JobRewardInfo) getIntent().getSerializableExtra("oldRewardInfo");
        jobRewardInfo = (JobRewardInfo) getIntent().getSerializableExtra("jobRewardInfo");
        if (oldRewardInfo == null) {
            oldRewardInfo = new JobRewardInfo();
        }
        // No existing reward: the defaults are an end date 30 days ahead, one hire, and the first
        // picker entry's id as the amount.
        if (jobRewardInfo == null) {
            jobRewardInfo = new JobRewardInfo();
            String endDate = DateUtil.getDateTime(DateUtil.addDays(30), "yyyy-MM-dd");
            layoutTime.setContent(endDate);
            jobRewardInfo.setEndTime(DateUtil.ConvertDateToJSONDate(endDate));
            layoutCount.setContent("1");
            jobRewardInfo.setHireNumMan(1);
            ConstantTreeNode treeNode2 = employStrs.get(0);
            // The node id is used as the money value; for example, a first node with id 50 gives
            // needMoney 50.0 and a shown total of 50.0 for one hire.
            needMoney = treeNode2.getId();
            jobRewardInfo.setEmploymentMoney(needMoney);
            mTvDownEmploy.setText(treeNode2.getValue());
            setMoneyData();
            oldTotalMoney = 0.00;
        } else {
            // Editing an existing reward: the form is refilled from jobRewardInfo, and the old
            // total comes from oldRewardInfo, e.g. 2 hires at 50 gives oldTotalMoney 100.0.
            needNum = jobRewardInfo.getHireNumMan();
            needMoney = jobRewardInfo.getEmploymentMoney();
            String birthday = DateUtil.ConvertJSONDateToStr(jobRewardInfo.getEndTime(), false);
            layoutTime.setContent(birthday);
            layoutCount.setContent(needNum + "");
            mTvDownEmploy.setText(needMoney + "元");
            setMoneyData();
            oldTotalMoney = AppStringUtil.formatDouble(oldRewardInfo.getHireNumMan()
                    * oldRewardInfo.getEmploymentMoney());
        }
    }

    private void setMoneyData() {
        // Amount times count, passed through formatDouble and shown in mTvYaJin, e.g. 30.0 × 4 =
        // 120.0.
        double totalMoney = AppStringUtil.formatDouble(needMoney * needNum);
        mTvYaJin.setText("本次悬赏金额为" + totalMoney + "元");
    }

    // 入职奖励
    @OnClick(R.id.tv_money_employ)
    void onEmploy() {
        Intent intent = new Intent(PublishRewardActivity.this, SelectDataActivity.class);
        intent.putExtra("list", employStrs);
        startActivityForResult(intent, 107);
    }

    @OnClick(R.id.layout_count)
    void onCickCount() {
        String name = layoutCount.getContent();
        Intent intent = new Intent();
        intent.setClass(PublishRewardActivity.this, InputActivity.class);
        intent.putExtra("action", 33);
        intent.putExtra("Value", name);
        // Request 101 routes the typed count back to the first case of onActivityResult.
        startActivityForResult(intent, 101);
    }

    // 截至时间
    @OnClick(R.id.layout_time)
    void onCickTime() {
        String endTime = layoutTime.getContent();
        if (TextUtils.isEmpty(endTime)) {
            // An empty field falls back to the same 30-days-ahead default used for a new reward.
            endTime = DateUtil.getDateTime(DateUtil.addDays(30), "yyyy-MM-dd");
        }
        TimerSelectActivity.show(this, endTime, false, true, new TimerSelectActivity.ChangeCallBack() {
            @Override
            public void callback(String str) {
                layoutTime.setContent(str);
                // The callback updates both the label and jobRewardInfo, so the chosen date is the
                // one onConfirm returns.
                jobRewardInfo.setEndTime(DateUtil.ConvertDateToJSONDate(str));
            }
        });
    }

    @OnClick(R.id.btn_comfirm)
    void onConfirm() {
        Intent intent = new Intent();
        // Hands the edited jobRewardInfo back to the caller under result 200 and closes the
        // screen.
        intent.putExtra("Value", jobRewardInfo);
        setResult(200, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:// 填写招聘人数
                if (resultCode == 200) {
                    String num = data.getStringExtra("Value");
                    // A typed "0" is replaced by "1" before parsing, so a zero count is stored as
                    // one hire.
                    if (num.equals("0")) {
                        num = "1";
                    }
                    layoutCount.setContent(num);
                    needNum = Integer.parseInt(num);
                    jobRewardInfo.setHireNumMan(needNum);
                    setMoneyData();
                }
                break;
            case 107: {// 填写入职现金
                if (resultCode == 200) {
                    // The picker returns the chosen node's id under "Id", and that id serves as
                    // the amount; the other-amount node has id 0, so it takes the else branch.
                    double money = data.getIntExtra("Id", 0);
                    if (money > 0.00) {
                        // A new amount must exceed oldRewardInfo's amount; for example, with 50
                        // already set, choosing 40 or 50 only shows a toast and leaves needMoney
                        // unchanged.
                        if (money>oldRewardInfo.getEmploymentMoney()) {
                            needMoney = money;
                            String num = data.getStringExtra("Value");
                            mTvDownEmploy.setText(num);
                            jobRewardInfo.setEmploymentMoney(needMoney);
                            setMoneyData();
                        } else {
                            ToastUtils.show(this, "金额必须大于原始悬赏金额");
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(PublishRewardActivity.this, InputActivity.class);
                        intent.putExtra("action", 34);
                        // This reuses request 107, so the input screen's result is handled by this
                        // same case.
                        startActivityForResult(intent, 107);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * 获取账户余额
     */
    private void getAccountInfo() {
        // Fetches the balance and stores the parsed AccountNum on YPApplication, then on success
        // hands its money count to doSomething. A failed request or a null AccountNum only shows a
        // toast.
        AccountCenterControlller.getInstance().GetAccountInfo(new ResponseListener() {

            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    AccountNum accountNum = new Gson().fromJson(result.getData(), AccountNum.class);
                    YPApplication.getInstance().setAccountNum(accountNum);
                    if (accountNum != null) {
                        double moneyCount = accountNum.getMoneyCount();
                        doSomething(moneyCount);
                    } else {
                        ToastUtils.show(PublishRewardActivity.this, "操作失败，请重试");
                    }
                } else {
                    ToastUtils.show(PublishRewardActivity.this, result.getMessage());
                }
            }
        });
    }

    private void doSomething(double accountMoney) {
        double newTotalmoney = AppStringUtil.formatDouble(needMoney * needNum);
        // Difference between the new total and what was already paid, e.g. 3 hires at 50 against
        // an old 100.0 gives 50.0.
        final double resultMoney=newTotalmoney-oldTotalMoney;
        if (resultMoney > 0.00) {
            // Balance below the difference, e.g. 30 against 50: confirming the dialog starts
            // PaywayActivity with a Taocan priced at the difference, and this activity stays open.
            if(accountMoney<resultMoney){
                String contentStr = "您本次悬赏职位金额为" + newTotalmoney + "元，已支付"
                        + oldTotalMoney + "元，还需要支付" + resultMoney + "元即可完成发布。";
                CommonDialogActivity.show(PublishRewardActivity.this, contentStr, "支付",
                        new DialogHandler() {
                            @Override
                            public void onRight() {
                                super.onRight();
                                Intent intent = new Intent(PublishRewardActivity.this,
                                        PaywayActivity.class);
                                Taocan taocan = new Taocan();
                                taocan.setTotalPrice(resultMoney + "");
                                taocan.setProductName("悬赏");
                                intent.putExtra("product", taocan);
                                intent.putExtra("type", 3);
                                PublishRewardActivity.this.startActivity(intent);
                            }
                        });
            }else{
            // Balance covers the difference, e.g. 80 against 50: confirming returns jobRewardInfo
            // with result 200 and closes the screen.
            String contentStr = "您本次悬赏职位金额为" + newTotalmoney + "元，已支付"
                    + oldTotalMoney + "元，剩余" + resultMoney + "元将使用您的账户中心余额支付。是否继续？";
            CommonDialogActivity.show(PublishRewardActivity.this, contentStr, "确定",
                    new DialogHandler() {
                        @Override
                        public void onRight() {
                            super.onRight();
                            Intent intent = new Intent();
                            intent.putExtra("Value", jobRewardInfo);
                            setResult(200, intent);
                            finish();
                        }
                    });
            }
        } else if (resultMoney < 0.00) {
            // Negative difference, e.g. 1 hire at 50 against 100.0 gives -50.0: the dialog shows
            // the absolute amount 50.0, and confirming returns the terms.
            String contentStr = "您本次悬赏职位金额为" + newTotalmoney + "元，已支付"
                    + oldTotalMoney + "元，将退还" + Math.abs(resultMoney) + "到您的账户中心。是否继续？";
            CommonDialogActivity.show(PublishRewardActivity.this, contentStr, "确定",
                    new DialogHandler() {
                        @Override
                        public void onRight() {
                            super.onRight();
                            Intent intent = new Intent();
                            intent.putExtra("Value", jobRewardInfo);
                            setResult(200, intent);
                            finish();
                        }
                    });
        } else {
            // Equal totals need no payment and no dialog, so the terms are returned directly.
            Intent intent = new Intent();
            intent.putExtra("Value", jobRewardInfo);
            setResult(200, intent);
            finish();
        }
    }
}
