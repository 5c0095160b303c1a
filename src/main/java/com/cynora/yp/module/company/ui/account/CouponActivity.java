/*
 * Redeems a coupon code in two steps. Typing re-enables the confirm button; onConfirm sends the
 * trimmed code to GetUseTicket, and a nonzero integer reply reveals the coupon panel with that
 * amount and a derived count while greying out confirm. onUserCoupon then sends the remembered
 * couponCode to UseTicket; on success it sends event 12320, opens SuccessHIntActivity and closes
 * this screen. couponCode carries the code between the two steps.
 */
package com.cynora.yp.module.company.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.controller.CommonController;
import com.cynora.yp.module.personal.ui.account.SuccessHIntActivity;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.util.AppUtil;

public class CouponActivity extends BaseActivity {
    @Bind(R.id.et_code)
    EditText mEtCode;
    @Bind(R.id.btn_confirm)
    Button mBtnConfirm;
    @Bind(R.id.btn_use)
    Button mBtnUse;
    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.tv_downloadnum)
    TextView mTvDownloadnum;
    @Bind(R.id.layout_coupon)
    LinearLayout mLayoutCoupon;

    /**
     * Created in onCreate with this activity; both coupon requests go through it.
     */
    private CommonController commonController;
    /**
     * Set by getCoupon before its request is answered, so it holds the last non-empty code
     * submitted whether or not that lookup succeeded; userCoupon only checks it is non-empty.
     */
    private String couponCode;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override   // 重写方法之一，在改变edittext内容后触发
        public void afterTextChanged(Editable s) {

        }

        @Override   // 重写方法之一，在改变edittext内容前触发
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override   // 重写方法之一，在改变edittext内容时触发
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any edit re-enables confirm, undoing the grey disabled state getCoupon sets after a
            // successful lookup, so a changed code can be checked again.
            mBtnConfirm.setEnabled(true);
            mBtnConfirm.setBackgroundResource(R.drawable.appbtnbg_appcolor8);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);
        commonController = new CommonController(this);
        setTitle("我的卡券");
        // Added after ButterKnife.bind, since mEtCode is null until then.
        mEtCode.addTextChangedListener(textWatcher);
    }

    @OnClick(R.id.btn_confirm)
    void onConfirm() {
        getCoupon(mEtCode.getText().toString().trim());
    }

    @OnClick(R.id.btn_use)
    void onUserCoupon() {
        userCoupon();
    }

    private void getCoupon(String code) {
        // The code was trimmed by onConfirm, so input of only spaces also gets the enter-code
        // toast and sends no request.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(CouponActivity.this, "请输入兑换码");
        } else {
            couponCode = code;
            commonController.GetUseTicket(code, new ResponseListener() {
                @Override
                public void onResponse(RequestResult result) {
                    super.onResponse(result);
                    if (result.isSuccess()) {
                        // The reply's data is read as an integer amount; 0 is treated as no coupon
                        // and shows the server's message.
                        int money = Integer.parseInt(result.getData());
                        if (money != 0) {
                            hideKeyboard();
                            mBtnConfirm.setEnabled(false);
                            mBtnConfirm.setBackgroundResource(R.drawable.rect8_s_graybg);
                            mLayoutCoupon.setVisibility(View.VISIBLE);
                            mTvMoney.setText("" + money);
                            // Integer division: an amount of 23 shows "4个", 5 shows "1个", and
                            // anything below 5 shows "0个".
                            mTvDownloadnum.setText((money / 5) + "个");
                        } else {
                            ToastUtils.show(CouponActivity.this, result.getMessage());
                        }
                    } else {
                        ToastUtils.show(CouponActivity.this, result.getMessage());
                    }
                }
            });
        }
    }

    private void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard using the window token of whichever view currently has focus.
        manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void userCoupon() {
        if (TextUtils.isEmpty(couponCode)) {
            ToastUtils.show(CouponActivity.this, "无效的兑换码");
        }else {
            // Only the success path is overridden here; on success the result screen replaces this
            // one.
            commonController.UseTicket(couponCode, new ResponseListener() {
                @Override
                public void onSucceed() {
                    super.onSucceed();
                    // 12320 is the same id CompanyAccountActivity's onEventMainThread handles by
                    // reloading its account data.
                    AppUtil.sendEvent(12320);
                    startActivity(new Intent(CouponActivity.this, SuccessHIntActivity.class).putExtra("type", 1));
                    // Finishing after startActivity removes the coupon screen, so going back from
                    // the success screen skips it.
                    finish();
                }
            });
        }
    }
}
