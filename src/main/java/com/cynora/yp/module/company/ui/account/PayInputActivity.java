/*
 * Shows a bottom panel that collects a real name and a payment account for a cash-out whose type
 * and amount were fixed by the caller through show. onCreate reads both values from the intent and
 * sets the title and hint by type. onConfirm checks the two inputs before getMoney sends them to
 * AccountCenterControlller.CashOut. A successful reply opens ExchangeScheduleActivity with the
 * parsed Wthdraw; a failed one toasts the server message and keeps the panel open. Leaving through
 * the icon or the Back key plays the slide-down exit animation.
 */
package com.cynora.yp.module.company.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.Wthdraw;
import com.cynora.yp.module.controller.AccountCenterControlller;
import com.cynora.yp.module.personal.ui.account.ExchangeScheduleActivity;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.util.AppUtil;

public class PayInputActivity extends Activity {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.et_account)
    EditText mEtAccount;
    @Bind(R.id.but_comfirm)
    Button mBtnConfirm;
    /**
     * Both are set in onCreate from the extras written by show and are passed unchanged to the
     * request.
     */
    private int payType;
    private String totalMoney;

    /**
     * The keys "type" and "money" must match the ones read in onCreate; the panel slides up from
     * the bottom while the caller gets no exit animation.
     */
    public static void show(Activity activity, int type, String money) {
        Intent intent = new Intent(activity, PayInputActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("money", money);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_bottom_in, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_input);
        // The window fills the width but only wraps its content in height, so the form sits as a
        // panel rather than a full screen.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this);
        // A missing type defaults to 1.
        payType = getIntent().getIntExtra("type", 1);
        totalMoney = getIntent().getStringExtra("money");
        initViews();
    }

    private void initViews() {
        // Type 1 gets one title and hint pair and every other value gets the second pair, matching
        // the toast choice in onConfirm.
        if (payType == 1) {
            mTvTitle.setText("支付宝提现");
            mEtAccount.setHint("请输入支付宝账号");
        } else {
            mTvTitle.setText("微信提现");
            mEtAccount.setHint("请输入微信号");
        }

    }

    @OnClick(R.id.iv_back)
    void onBack() {
        finish();
        overridePendingTransition(0, R.anim.push_bottom_out);
    }

    @OnClick(R.id.but_comfirm)
    void onConfirm() {
        if (TextUtils.isEmpty(mEtName.getText().toString())) {
            ToastUtils.show(PayInputActivity.this, "请输入真实姓名");
        } else if (TextUtils.isEmpty(mEtAccount.getText().toString())) {
            if (payType == 1) {
                ToastUtils.show(PayInputActivity.this, "请输入支付宝账号");
            } else {
                ToastUtils.show(PayInputActivity.this, "请输入微信号");
            }
        } else {
            // The bank-name argument is empty for this kind of cash-out, and the amount string
            // goes out exactly as received, with no check here.
            getMoney(payType, mEtName.getText().toString(), mEtAccount.getText().toString(), "", totalMoney);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to onBack so the exit animation plays; returning true stops the default
        // handling from finishing the activity a second time.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void getMoney(int iType, String AccountName,
                          String AccountCode, String KaiHuHang, String CashMoney) {
        AccountCenterControlller.getInstance().CashOut(iType, AccountName, AccountCode, KaiHuHang, CashMoney,
                new ResponseListener() {
                    @Override
                    public void onResponse(RequestResult result) {
                        super.onResponse(result);
                        if (result.isSuccess()) {
                            AppUtil.sendEvent(12320);

                            Wthdraw wthdraw = new Gson().fromJson(result.getData(), Wthdraw.class);
                            Intent intent = new Intent(PayInputActivity.this, ExchangeScheduleActivity.class);
                            intent.putExtra("wthdraw", wthdraw);
                            startActivity(intent);
                            finish();
                        } else {
                            ToastUtils.show(PayInputActivity.this, result.getMessage());
                        }
                    }
                });
    }
}
