// Stand-in for the Alipay SDK's PayTask. No Alipay is here, so pay() answers unpaid (resultStatus 6001,
// cancelled). Only a test's own call to makeNextPaymentSucceed() makes the next pay() answer 9000.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static boolean nextPaymentSucceeds;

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

    public String pay(String orderInfo, boolean isShowPayLoading) {
        if (takeNextPaymentSucceeds()) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={用户取消};result={}";
    }

    public String pay(String orderInfo) {
        return pay(orderInfo, true);
    }
}
