// Stand-in for the WeChat SDK's WXAPIFactory. No WeChat app is here, so a payment request is accepted
// (sendReq answers true) but is never paid: no response ever comes back. Only a test's own call to
// makeNextPaymentSucceed() makes the next PayReq answer paid: a PayResp with errCode 0 is then handed,
// as WeChat would, to the app's "<package>.wxapi.WXPayEntryActivity" (if the app declares it),
// which reads it with IWXAPI.handleIntent. isPrepayPaid(prepayId) stands for WeChat's order query, which the
// service asks before it credits an order.
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.HashSet;
import java.util.Set;

public class WXAPIFactory {

    private static final String EXTRA_TYPE = "_wxapi_command_type";
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String EXTRA_PREPAY_ID = "_wxapi_payresp_prepayid";
    private static boolean nextPaymentSucceeds;
    private static final Set<String> paidPrepayIds = new HashSet<>();

    /** For tests only: the next PayReq sent is answered as paid. */
    public static synchronized void makeNextPaymentSucceed() {
        nextPaymentSucceeds = true;
    }

    private static synchronized boolean takeNextPaymentSucceeds() {
        boolean paid = nextPaymentSucceeds;
        nextPaymentSucceeds = false;
        return paid;
    }

    /** WeChat's order query: whether the prepay order was paid. */
    public static synchronized boolean isPrepayPaid(String prepayId) {
        return paidPrepayIds.contains(prepayId);
    }

    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (req instanceof PayReq && takeNextPaymentSucceeds()) {
                    synchronized (WXAPIFactory.class) {
                        paidPrepayIds.add(((PayReq) req).prepayId);
                    }
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(context.getPackageName(),
                            context.getPackageName() + ".wxapi.WXPayEntryActivity"));
                    intent.putExtra(EXTRA_TYPE, ConstantsAPI.COMMAND_PAY_BY_WX);
                    intent.putExtra(EXTRA_ERR_CODE, 0);
                    intent.putExtra(EXTRA_PREPAY_ID, ((PayReq) req).prepayId);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                        context.startActivity(intent);
                    }
                }
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || intent.getIntExtra(EXTRA_TYPE, 0) != ConstantsAPI.COMMAND_PAY_BY_WX) {
                    return false;
                }
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
                resp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
