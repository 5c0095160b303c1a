/*
 * Lets the user top up an account or pay for a package: it picks a payment channel, creates an
 * order on the server and then either settles it from the balance or hands it to the WeChat or
 * Alipay SDK. onCreate reads the mode ("type") and boxKey from the intent, and initViews sets the
 * screen up for top-up or for order payment. Click handlers select payType and toggle balance and
 * coupon use, rewriting the amount in mEtMoney. clickComfirm validates that amount and calls
 * addOrder, which stores orderNO. paySuccess then reports that orderNO to the server; it is
 * reached from the balance path, from the Alipay result in mHandler, or from a status event
 * delivered to onEventMainThread.
 */
package com.cynora.yp.module.company.ui.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cynora.common.ToastUtils;
import com.cynora.common.ValidatorUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.AccountNum;
import com.cynora.yp.bean.AddOrderInfo;
import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.bean.OrderInfo;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.Taocan;
import com.cynora.yp.module.alipay.Keys;
import com.cynora.yp.module.alipay.PayResult;
import com.cynora.yp.module.alipay.PayUtils;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.controller.AccountCenterControlller;
import com.cynora.yp.module.personal.ui.account.SuccessHIntActivity;
import com.cynora.yp.module.widget.ProgressDialogCustom;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.util.AppStringUtil;
import com.cynora.yp.util.AppUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * 支付方式界面
 */

public class PaywayActivity extends BaseActivity {
    /**
     * TYPE_* values are payType codes sent to the server in AddOrderInfo; MONEY_CZ (top-up) and
     * MONEY_ADDORDER (order payment) are the payWay modes read from the "type" extra.
     */
    public static int TYPE_WECHAT = 2;
    public static int TYPE_ALIPAY = 1;
    public static int TYPE_REST = 0;
    public static int MONEY_CZ = 1;
    public static int MONEY_ADDORDER = 3;
    /**
     * Filled from addOrder's response and read by paySuccess, so paySuccess is only meaningful
     * after an order has been created.
     */
    private String orderNO;
    /**
     * Starts as Alipay; in this class only clickWeChat and clickAlipay change it.
     */
    private int payType = TYPE_ALIPAY;
    @Bind(R.id.tv_moneytitle)
    TextView mTvMoneyTitle;
    @Bind(R.id.iv_wechat)
    ImageView mIvWeChat;
    @Bind(R.id.iv_alipay)
    ImageView mIvAlipay;
    @Bind(R.id.et_money)
    EditText mEtMoney;
    @Bind(R.id.btn_comfirm)
    TextView mBtnComfirm;
    @Bind(R.id.layout_order)
    LinearLayout mLayoutOrder;
    @Bind(R.id.tv_order_name)
    TextView mTvOrderrName;
    @Bind(R.id.tv_order_price)
    TextView mTvOrderPrice;
    @Bind(R.id.layout_order2)
    LinearLayout mLayoutOrder2;
    @Bind(R.id.iv_restmoney)
    ImageView mIvRestMoney;
    @Bind(R.id.tv_restmoney)
    TextView mTvRestMoney;
    @Bind(R.id.iv_coupon)
    ImageView mIvCoupon;
    @Bind(R.id.tv_coupon)
    TextView mTvCoupon;
    private IWXAPI wxapi;
    /**
     * Screen mode from the "type" extra, defaulting to 0, which initViews does not accept and
     * closes the screen for.
     */
    private int payWay;
    private ProgressDialogCustom progressDialog;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(PaywayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // Only status "9000" reaches paySuccess, which confirms the order with the
                        // server; the other statuses just show a toast.
                        paySuccess();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(PaywayActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(PaywayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };
    private String boxKey;
    /**
     * Package passed in the "product" extra; it is set only in order mode, and the balance and
     * coupon handlers rebuild the amount from its total price.
     */
    private Taocan mTaoCan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payway);
        // The registered IWXAPI is kept so that addOrder can pass it to PayUtils.wxPay.
        wxapi = WXAPIFactory.createWXAPI(this, Keys.WEIXIN_ID, true);
        wxapi.registerApp(Keys.WEIXIN_ID);
        // Registers this activity for onEventMainThread; it must stay paired with the unregister
        // in onDestroy so events are not delivered to a destroyed activity.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        progressDialog = new ProgressDialogCustom(this);
        payWay = getIntent().getIntExtra("type", 0);
        boxKey = getIntent().getStringExtra("boxKey");
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Chooses the screen mode: top-up configures the amount field, order payment delegates to
     * initOrder, and any other payWay closes the screen with an error toast.
     */
    private void initViews() {
        if (payWay == MONEY_CZ) {
            setTitle("充值");
            mBtnComfirm.setText("确认充值");
            mEtMoney.setHint("请输入充值金额");
            // Prefills only when a nonzero "money" extra is present, formatting it through
            // formatDouble; otherwise the field stays empty under its hint.
            if (getIntent().getDoubleExtra("money", 0) != 0) {
                mEtMoney.setText(AppStringUtil.formatDouble(getIntent().getDoubleExtra("money", 0)) + "");
            }
        } else if (payWay == MONEY_ADDORDER) {
            initOrder();
        } else {
            finish();
            ToastUtils.show(this, "页面错误，请重试");
        }
    }

    /**
     * 初始化订单数据
     */
    private void initOrder() {
        // In order mode the amount field is disabled, so the amount changes only through the
        // balance and coupon toggles.
        setTitle("付款");
        // The balance request is asynchronous: restMoney stays 0 until it answers, so tapping the
        // balance row before then reports that there is no balance.
        getRestMoney();
        mBtnComfirm.setText("确认");
        mEtMoney.setHint("付款金额");
        mEtMoney.setEnabled(false);
        mLayoutOrder.setVisibility(View.VISIBLE);
        mLayoutOrder2.setVisibility(View.VISIBLE);
        mTaoCan = (Taocan) getIntent().getSerializableExtra("product");
        if (mTaoCan != null) {
            // The total price is a String, and it becomes the starting amount that the toggles
            // later parse and adjust.
            mEtMoney.setText(mTaoCan.getTotalPrice());
            mTvOrderrName.setText("订单名称：" + mTaoCan.getProductName());
            mTvOrderPrice.setText("订单金额：¥" + mTaoCan.getTotalPrice());
        } else {
            finish();
            ToastUtils.show(this, "页面错误，请重试");
        }
    }

    /**
     * 获取账户余额
     */
    private void getRestMoney() {
        // On success it parses the data into AccountNum, caches it in YPApplication, and sets
        // restMoney and its label; if parsing yields null, nothing changes.
        AccountCenterControlller.getInstance().GetAccountInfo(new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    AccountNum account = new Gson().fromJson(result.getData(), AccountNum.class);
                    if (account != null) {
                        YPApplication.getInstance().setAccountNum(account);
                        restMoney = account.getMoneyCount();
                        mTvRestMoney.setText("¥" + restMoney);
                    }
                }
            }
        });
    }

    /**
     * 通知服务端支付成功
     */
    private void paySuccess() {
        // Only when the server accepts does it post event 12320 and close the screen: top-up opens
        // SuccessHIntActivity with the entered amount, and order payment sends event 20005 with
        // orderNO. On failure it shows the server message and stays.
        AccountCenterControlller.getInstance().NotificationPaymentSuccess(orderNO, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    ObjectEvent event = new ObjectEvent();
                    event.setEventId(12320);
                    EventBus.getDefault().post(event);
                    if (payWay == MONEY_CZ) {
                        startActivity(new Intent(PaywayActivity.this, SuccessHIntActivity.class).putExtra("money",
                                mEtMoney.getText().toString()));
                        finish();
                    } else if (payWay == MONEY_ADDORDER) {
                        AppUtil.sendEvent(20005, orderNO);
                        finish();
                    }
                } else {
                    ToastUtils.show(PaywayActivity.this, result.getMessage());
                }
            }
        });
    }

    private boolean userRest = false;
    private double restMoney = 0;
    @OnClick(R.id.layout_order2)
    void userRestMoney() {
        if (restMoney == 0) {
            ToastUtils.show(this, "暂无可用账户余额");
        } else {
            userRest = !userRest;
            if (userRest) {
                mIvRestMoney.setImageResource(R.drawable.ic_checkbox_press);
                String money = mEtMoney.getText().toString();
                // The current field text is parsed, so the deduction stacks on a coupon already
                // applied: a total of 100 with the coupon on gives 99, then 99 - 30 = 69.
                double changeMoney = Double.parseDouble(money) - restMoney;
                if (changeMoney > 0) {
                    mEtMoney.setText(AppStringUtil.formatDouble(changeMoney) + "");
                } else {
                    mEtMoney.setText("0.0");
                }
            } else {
                mIvRestMoney.setImageResource(R.drawable.ic_checkbox_normal);
                if (userCoupon) {
                    mEtMoney.setText(AppStringUtil.formatDouble(Double.parseDouble(mTaoCan.getTotalPrice()) - 1) + "");
                } else {
                    mEtMoney.setText(mTaoCan.getTotalPrice());
                }
            }
        }
    }

    private boolean userCoupon = false;

    @OnClick(R.id.iv_coupon)
    void userCoupon() {
        if (userCoupon) {
            mIvCoupon.setImageResource(R.drawable.ic_checkbox_normal);
            if (userRest) {
                double total = Double.parseDouble(mTaoCan.getTotalPrice()) - restMoney;
                mEtMoney.setText(total > 0 ? AppStringUtil.formatDouble(total) + "" : "0.0");
            } else {
                mEtMoney.setText(mTaoCan.getTotalPrice());
            }
        } else {
            mIvCoupon.setImageResource(R.drawable.ic_checkbox_press);
            String money = mEtMoney.getText().toString();
            double changeMoney = Double.parseDouble(money) - 1;
            // Plain double concatenation, not formatDouble, so the field shows values such as
            // "69.0".
            mEtMoney.setText(changeMoney + "");
        }
        // The flag flips only after the branch, because the branch tests the previous state.
        userCoupon = !userCoupon;
    }

    @OnClick(R.id.tv_coupon)
    void onCoupon() {
        ToastUtils.show(this, "选择优惠券");
    }


    @OnClick(R.id.layout_wechat)
    void clickWeChat() {
        // Only payType and the two check icons change; the amount is not recalculated.
        payType = TYPE_WECHAT;
        mIvWeChat.setImageResource(R.drawable.cm_blue_check_checked);
        mIvAlipay.setImageResource(R.drawable.cm_blue_check_uncheck);
    }

    @OnClick(R.id.layout_alipay)
    void clickAlipay() {
        payType = TYPE_ALIPAY;
        mIvWeChat.setImageResource(R.drawable.cm_blue_check_uncheck);
        mIvAlipay.setImageResource(R.drawable.cm_blue_check_checked);
    }

    @OnClick(R.id.layout_bank)
    void clickBank() {
        // Opens BankInfoActivity without changing payType.
        startActivity(new Intent(this, BankInfoActivity.class));
    }

    @OnClick(R.id.btn_comfirm)
    void clickComfirm() {
        // ValidatorUtils.isMoney gates both modes, so the parseDouble calls below only see text it
        // has accepted.
        if (!ValidatorUtils.isMoney(mEtMoney.getText().toString())) {
            ToastUtils.show(this, "请输入正确的金额");
            return;
        }
        if (payWay == MONEY_CZ) { // 充值
            if (Double.parseDouble(mEtMoney.getText().toString()) > 0) {
                // Top-up orders send pid "1", no balance use and an empty boxKey.
                addOrder(mEtMoney.getText().toString(), false, "1", "充值", "");
            } else {
                ToastUtils.show(this, "无效的充值金额");
            }

        } else if (payWay == MONEY_ADDORDER) { // 付款
            String moneyStr = mEtMoney.getText().toString();
            // With TYPE_REST the amount sent is "0" whatever the field shows.
            if (payType == TYPE_REST) {
                moneyStr = "0";
            }
            // Order payment sends the balance flag, the package ID as pid, and the boxKey from the
            // intent.
            addOrder(moneyStr, userRest, mTaoCan.getID() + "", mTaoCan.getProductName(), boxKey);
        }

    }

    /**
     * Shows the progress dialog and posts the order. On a response with an order number it stores
     * orderNO, and then either starts third-party payment or calls paySuccess directly; the name
     * becomes the Alipay subject, and its body is the same name with a "云聘-" prefix.
     */
    private void addOrder(String money, boolean isUseBalance, String pid, final String name, String boxKey) {
        progressDialog.show(getResources().getString(R.string.loading));
        AddOrderInfo addOrderInfo = new AddOrderInfo();
        addOrderInfo.setMoney(money);
        addOrderInfo.setBalanceUsed(isUseBalance);
        addOrderInfo.setPayType(payType);
        addOrderInfo.setPid(pid);
        addOrderInfo.setBoxKey(boxKey);
        AccountCenterControlller.getInstance().AddOrder(addOrderInfo, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    OrderInfo orderInfo = new Gson().fromJson(result.getData(), OrderInfo.class);
                    if (orderInfo != null && !TextUtils.isEmpty(orderInfo.getOrderNo())) {
                        orderNO = orderInfo.getOrderNo();
                        if (orderInfo.getTotalPrice() > 0) { // 余额不足以支付，走第三方支付
                            // With TYPE_REST and a positive total, neither branch matches and no
                            // payment starts.
                            if (payType == TYPE_WECHAT) {
                                PayUtils.wxPay(wxapi, orderInfo);
                            } else if (payType == TYPE_ALIPAY) {
                                PayUtils.aliPay(PaywayActivity.this, name,
                                        "云聘-" + name,
                                        orderInfo.getTotalPrice() + "", orderNO, mHandler);
                            }
                        } else { // 余额支付
                            ToastUtils.show(PaywayActivity.this, "付款成功");
                            paySuccess();
                        }
                    } else {
                        ToastUtils.show(PaywayActivity.this, result.getMessage());
                    }
                } else {
                    ToastUtils.show(PaywayActivity.this, result.getMessage());
                }
            }

            @Override
            public void onFinish() {
                // onFinish dismisses the dialog whatever the outcome, including failed responses.
                super.onFinish();
                progressDialog.dismiss();
            }
        });

    }

    /**
     * EventBus calls this on the main thread. For event 13000 the object must be an Integer
     * status: 0 shows success and calls paySuccess, -1 shows failure, -2 shows cancelled, and any
     * other value is ignored.
     */
    public void onEventMainThread(ObjectEvent event) {
        if (event.getEventId() == 13000) {
            int resultStatic = (Integer) event.getObject();
            if (resultStatic == -1) {

                ToastUtils.show(PaywayActivity.this, "支付失败");
            } else if (resultStatic == -2) {
                ToastUtils.show(PaywayActivity.this, "支付已取消");
            } else if (resultStatic == 0) {
                ToastUtils.show(PaywayActivity.this, "支付成功");
                paySuccess();
            }
        }
    }
}
