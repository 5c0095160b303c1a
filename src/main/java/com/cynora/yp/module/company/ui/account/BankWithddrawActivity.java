/*
 * Collects bank name, card number, account holder and amount for a bank-card cash-out, validates
 * them in order, checks the amount against the balance held by YPApplication, and shows the fee
 * and net payout in a confirmation dialog. Confirming calls getMoney, which sends the request
 * through AccountCenterControlller.CashOut. On success it opens ExchangeScheduleActivity with the
 * parsed Wthdraw and closes this screen; on failure it toasts the server message. The view fields
 * are filled by ButterKnife.bind in onCreate and are not usable before that call.
 */
package com.cynora.yp.module.company.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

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

/**
 * 银行卡提现
 */
public class BankWithddrawActivity extends BaseActivity {
    @Bind(R.id.et_bankname)
    EditText mEtBankName;
    @Bind(R.id.et_cardnumber)
    EditText mEtCardNumber;
    @Bind(R.id.et_accountname)
    EditText mEtAccountName;
    @Bind(R.id.et_money)
    EditText mEtMoney;
    @Bind(R.id.btn_comfirm)
    Button mBtnComfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_withdraw);
        // Binding must follow setContentView, because the views it looks up exist only once the
        // layout is inflated; initViews and onConfirm rely on these fields.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        setTitle("提现");
    }

    @OnClick(R.id.btn_comfirm)
    void onConfirm() {
        // These values are final because the dialog callback below captures them to build the
        // request.
        final String bankName = mEtBankName.getText().toString();
        final String cardNumber = mEtCardNumber.getText().toString();
        final String accountName = mEtAccountName.getText().toString();
        String counStr = mEtMoney.getText().toString();

        // Checks run in order and stop at the first failure, which shows a single toast;
        // parseDouble is reached only after isMoney accepts the amount text.
        if (TextUtils.isEmpty(bankName)) {
            ToastUtils.show(this, "请输入开户行");
        } else if (TextUtils.isEmpty(cardNumber)) {
            ToastUtils.show(this, "请输入银行卡号");
        } else if (TextUtils.isEmpty(accountName)) {
            ToastUtils.show(this, "请输入账户名");
        } else if (TextUtils.isEmpty(counStr)) {
            ToastUtils.show(this, "请输入提现金额");
        } else if (!ValidatorUtils.isMoney(counStr)) {
            ToastUtils.show(this, "请输入正确的金额");
        } else {
            final double totalMoney = AppStringUtil.formatDouble(Double.parseDouble(counStr));
            // An amount equal to the balance passes; only a balance strictly below the amount is
            // rejected.
            if (YPApplication.getInstance().getAccountNum().getMoneyCount() < totalMoney) {
                ToastUtils.show(this, "余额不足");
            } else {
                //手续费, 费率按千分比计算
                final double tipMoney = AppStringUtil.formatDouble(
                        (totalMoney * YPApplication.getInstance().getFristConstant().getCashTaxRate()) / 1000);
                // The rate is per thousand: an amount of 100 with a rate of 6 gives a fee of 100 *
                // 6 / 1000 = 0.6 before formatDouble, and a net payout of 100 - 0.6 = 99.4.
                double realityMoney = totalMoney - tipMoney;
                String hintstr = "您本次提现将扣去" + tipMoney + "元手续费用，实际到账金额为" + realityMoney + "元";

                CommonDialogActivity.show(this, hintstr, "确认提现", new DialogHandler() {
                    @Override
                    public void onRight() {
                        // Only the right button submits. The left one closes the dialog without a
                        // request.
                            // Type 3 marks a bank-card withdrawal. The request carries the gross
                            // amount, not realityMoney, so the fee is only shown here.
                            getMoney(3, accountName, cardNumber, bankName, totalMoney + "");
                    }
                });
            }
        }
    }

    /**
     * Arguments reach CashOut in this order: type, holder name, card number, bank name, then the
     * amount as text; the reply arrives on the listener.
     */
    private void getMoney(int iType, String AccountName,
                          String AccountCode, String KaiHuHang, String CashMoney) {
        AccountCenterControlller.getInstance().CashOut(iType, AccountName, AccountCode, KaiHuHang, CashMoney,
                new ResponseListener() {
                    @Override
                    public void onResponse(RequestResult result) {
                        super.onResponse(result);
                        if (result.isSuccess()) {
                            AppUtil.sendEvent(12320);

                            // On success the reply data is parsed into a Wthdraw and passed to
                            // ExchangeScheduleActivity under the key "wthdraw"; finish then
                            // removes the form so Back does not return to it.
                            Wthdraw wthdraw = new Gson().fromJson(result.getData(), Wthdraw.class);
                            Intent intent = new Intent(BankWithddrawActivity.this, ExchangeScheduleActivity.class);
                            intent.putExtra("wthdraw", wthdraw);
                            startActivity(intent);
                            finish();
                        } else {
                            // On failure the screen stays open with the entered values, so the
                            // user can submit again.
                            ToastUtils.show(BankWithddrawActivity.this, result.getMessage());
                        }
                    }
                });
    }
}
