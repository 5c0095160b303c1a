// Stand-in for the Alipay SDK's PayTask. No Alipay is here, so pay() answers unpaid (resultStatus 6001,
// cancelled). Only a test's own call to makeNextPaymentSucceed() makes the next pay() answer 9000.
// isTradePaid(out_trade_no) stands for Alipay's trade query, which the service asks before it credits an order.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {

    private static boolean nextPaymentSucceeds;
    private static final Set<String> paidTrades = new HashSet<>();

    public PayTask(Activity activity) {
    }

    /** For tests only: the next pay() answers as paid. */
    public static synchronized void makeNextPaymentSucceed() {
        nextPaymentSucceeds = true;
    }

    private static synchronized boolean takeNextPaymentSucceeds() {
        boolean paid = nextPaymentSucceeds;
        nextPaymentSucceeds = false;
        return paid;
    }

    /** Alipay's trade query: whether the trade out_trade_no was paid. */
    public static synchronized boolean isTradePaid(String outTradeNo) {
        return paidTrades.contains(outTradeNo);
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        if (takeNextPaymentSucceeds()) {
            Matcher m = Pattern.compile("out_trade_no=\"([^\"]*)\"").matcher(orderInfo);
            if (m.find()) {
                synchronized (PayTask.class) {
                    paidTrades.add(m.group(1));
                }
            }
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={用户取消};result={}";
    }

    public String pay(String orderInfo) {
        return pay(orderInfo, true);
    }
}
