package com.cynora.yp.module.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import com.alipay.sdk.app.PayTask;
import com.cynora.yp.bean.OrderInfo;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 第三方支付：微信用服务端下单返回的预支付信息调起支付，结果由微信回调页以事件13000送回；
 * 支付宝在客户端拼单签名后调起，结果以 what==1、obj=结果串 发给 handler。
 */
public class PayUtils {
    private static final int SDK_PAY_FLAG = 1;

    public static void wxPay(IWXAPI api, OrderInfo orderInfo) {
        PayReq req = new PayReq();
        req.appId = orderInfo.getAppid();
        req.partnerId = orderInfo.getMch_id();
        req.prepayId = orderInfo.getPrepay_id();
        req.nonceStr = orderInfo.getNonce_str();
        req.timeStamp = orderInfo.getTimeStamp();
        req.packageValue = "Sign=WXPay";
        req.sign = orderInfo.getSign();
        req.extData = orderInfo.getOrderNo();
        api.sendReq(req);
    }

    public static void aliPay(final Activity activity, String subject, String body, String price,
                              String orderNo, final Handler handler) {
        String orderInfo = getOrderInfo(subject, body, price, orderNo);
        String sign = sign(orderInfo);
        try {
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(activity);
                String result = payTask.pay(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        }).start();
    }

    private static String getOrderInfo(String subject, String body, String price, String orderNo) {
        return "partner=\"" + Keys.PARTNER + "\""
                + "&seller_id=\"" + Keys.SELLER + "\""
                + "&out_trade_no=\"" + orderNo + "\""
                + "&subject=\"" + subject + "\""
                + "&body=\"" + body + "\""
                + "&total_fee=\"" + price + "\""
                + "&notify_url=\"" + Keys.NOTIFY_URL + "\""
                + "&service=\"mobile.securitypay.pay\""
                + "&payment_type=\"1\""
                + "&_input_charset=\"utf-8\""
                + "&it_b_pay=\"30m\"";
    }

    /**
     * SHA1withRSA 签名；未配置商户私钥时为空串（支付宝会拒绝该单）
     */
    private static String sign(String content) {
        if (TextUtils.isEmpty(Keys.RSA_PRIVATE)) {
            return "";
        }
        try {
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(Keys.RSA_PRIVATE, Base64.DEFAULT));
            PrivateKey privateKey = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initSign(privateKey);
            signature.update(content.getBytes("UTF-8"));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
