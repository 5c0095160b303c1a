/*
 * Runs a withdrawal screen where the user picks one of three payout channels, enters an amount, a
 * name and an account number, plus a bank name for cards, and then confirms. Each channel tap
 * stores payType and reruns setInputHint to refresh the check marks and the account field.
 * clickComfirm validates the inputs against the 100 minimum and the balance held by YPApplication,
 * then shows the fee in a confirmation dialog; only that dialog's right button calls getMoney.
 * getMoney sends the request through AccountCenterControlller and, on success, opens
 * ExchangeScheduleActivity with the parsed result and closes this screen.
 */
package com.cynora.yp.module.company.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cynora.common.ToastUtils;
import com.cynora.common.ValidatorUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.Wthdraw;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.controller.AccountCenterControlller;
import com.cynora.yp.module.personal.ui.account.ExchangeScheduleActivity;
import com.cynora.yp.module.widget.CommonDialogActivity;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.util.AppStringUtil;
import com.cynora.yp.util.AppUtil;
import com.cynora.yp.util.callback.DialogHandler;

public class GetMoneyActivity extends BaseActivity {

    /**
     * These are the channel codes kept in payType. getMoney passes them on unchanged as iType.
     */
    public static int TYPE_ALIPAY = 1;
    public static int TYPE_WECHAT = 2;
    public static int TYPE_CARD   = 3;

    /**
     * payType starts at the Alipay code, so a confirm before any channel tap is sent as Alipay.
     */
    private int payType = TYPE_ALIPAY;
    /**
     * This is the limit from the launching intent's money extra. It is only shown in the hint and
     * is never checked in clickComfirm.
     */
    private String maxMoney;

    @Bind(R.id.iv_alipay)
    ImageView mIvAlipay;
    @Bind(R.id.iv_wechat)
    ImageView mIvWeChat;
    @Bind(R.id.iv_bank)
    ImageView mIvBank;
    @Bind(R.id.et_money)
    EditText mEtMoney;
    @Bind(R.id.et_realname)
    EditText mEtRealName;
    @Bind(R.id.et_accountname)
    EditText mEtAccountName;
    @Bind(R.id.et_bankname)
    EditText mEtBankName;
    @Bind(R.id.layout_bankname)
    LinearLayout mLayoutBankName;
    @Bind(R.id.tv_hint)
    TextView mTvHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getmoney);
        ButterKnife.bind(this);
        setTitle("提现");
        // An absent or empty extra takes the else branch, which shows the minimum-amount hint
        // instead of a limit.
        maxMoney = getIntent().getStringExtra("money");
        if (!TextUtils.isEmpty(maxMoney)) {
            mTvHint.setText("本次最多可提现金额为" + maxMoney + "元");
        } else {
            mTvHint.setText("金额不足100元时无法提现");
        }
    }

    /**
     * All three icons are reset to unchecked before the chosen one is marked, so at most one shows
     * checked. A payType outside the three codes leaves all of them unchecked and the account
     * field untouched.
     */
    private void setInputHint() {
        mIvAlipay.setImageResource(R.drawable.cm_blue_check_uncheck);
        mIvWeChat.setImageResource(R.drawable.cm_blue_check_uncheck);
        mIvBank.setImageResource(R.drawable.cm_blue_check_uncheck);
        if (payType == TYPE_ALIPAY) {
            mIvAlipay.setImageResource(R.drawable.cm_blue_check_checked);
            mEtAccountName.setHint("请输入支付宝账户号码");
            mEtAccountName.setInputType(192);
            mLayoutBankName.setVisibility(View.GONE);
        } else if (payType == TYPE_WECHAT) {
            mIvWeChat.setImageResource(R.drawable.cm_blue_check_checked);
            mEtAccountName.setHint("请输入微信账户号码");
            mEtAccountName.setInputType(192);
            mLayoutBankName.setVisibility(View.GONE);
        } else if (payType == TYPE_CARD) {
            mIvBank.setImageResource(R.drawable.cm_blue_check_checked);
            mEtAccountName.setHint("请输入银行卡号码");
            // Only the card channel limits the account field to digits and shows the bank-name
            // row.
            mEtAccountName.setInputType(InputType.TYPE_CLASS_NUMBER);
            mLayoutBankName.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.iv_wechat)
    void clickWeChat() {
        payType = TYPE_WECHAT;
        setInputHint();
    }

    @OnClick(R.id.iv_alipay)
    void clickAlipay() {
        payType = TYPE_ALIPAY;
        setInputHint();
    }

    @OnClick(R.id.iv_bank)
    void clickBank() {
        payType = TYPE_CARD;
        setInputHint();
    }

    @OnClick(R.id.btn_comfirm)
    void clickComfirm() {
        // The checks below run in order and stop at the first failure with a toast, so each tap
        // shows at most one message.
        final String totalMoneyStr = mEtMoney.getText().toString();
        final String realName = mEtRealName.getText().toString();
        final String accountName = mEtAccountName.getText().toString();
        final String bankName = mEtBankName.getText().toString();
        // Parsing only after isMoney passes keeps invalid text away from parseDouble. The 0 is
        // never used, because the next branch rejects that input first.
        double totalMoney = ValidatorUtils.isMoney(totalMoneyStr) ? Double.parseDouble(totalMoneyStr) : 0;
        if (!ValidatorUtils.isMoney(totalMoneyStr)) {
            ToastUtils.show(this, "请输入正确的金额");
        } else if (totalMoney < 100) {
            ToastUtils.show(this, "提现金额100元起");
        } else if (TextUtils.isEmpty(realName)) {
            ToastUtils.show(this, "请输入姓名");
        } else if (TextUtils.isEmpty(accountName)) {
            ToastUtils.show(this, "请输入账户号码");
        } else if (payType == TYPE_CARD && TextUtils.isEmpty(bankName)) {
            ToastUtils.show(this, "请输入开户行名称");
        } else if (YPApplication.getInstance().getAccountNum().getMoneyCount() < totalMoney) {
            ToastUtils.show(this, "余额不足");
        } else {
            // the cash tax rate is given per mille
            double tipMoney = AppStringUtil.formatDouble(YPApplication.getInstance().getFristConstant().getCashTaxRate().intValue()*totalMoney/1000);
            final double realityMoney = totalMoney - tipMoney;
            String hintstr;
            // With a zero fee, the dialog just restates the amount and asks whether to continue.
            if (tipMoney > 0) {
                hintstr = "您本次提现将扣去" + tipMoney + "元手续费用，实际到账金额为" + realityMoney+"元";
            } else {
                hintstr = "您本次提现金额为" + realityMoney+ "元，是否继续？";
            }
            // Nothing is sent until the dialog's right button is pressed. The inputs were captured
            // as finals, so edits made while the dialog is open do not change the request.
            CommonDialogActivity.show(this,hintstr, "确认提现",new DialogHandler(){
                @Override
                public void onRight() {
                    super.onRight();
                    getMoney(payType,realName,accountName,bankName,totalMoneyStr);
                }
            });
        }
    }

    /**
     * The arguments are filled by position from clickComfirm. The real name goes into AccountName,
     * the account number into AccountCode, and the bank name into KaiHuHang, which is sent even
     * for non-card channels. CashMoney receives the raw amount string before the fee.
     */
    private void getMoney(int iType, String AccountName, String AccountCode, String KaiHuHang, String CashMoney){
        AccountCenterControlller.getInstance().CashOut(iType,AccountName,AccountCode,KaiHuHang,CashMoney,new ResponseListener(){
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                // The server message is toasted on both success and failure, and only success
                // continues.
                ToastUtils.show(GetMoneyActivity.this,result.getMessage());
                if(result.isSuccess()){
                    AppUtil.sendEvent(12320);
                    // The result data is parsed into Wthdraw and passed as the wthdraw extra.
                    // finish then removes this screen from the back stack.
                    Wthdraw wthdraw=new Gson().fromJson(result.getData(),Wthdraw.class);
                    Intent intent=new Intent(GetMoneyActivity.this,ExchangeScheduleActivity.class);
                    intent.putExtra("wthdraw",wthdraw);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

}
