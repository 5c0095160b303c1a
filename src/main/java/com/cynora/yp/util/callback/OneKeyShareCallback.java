/*
 * Receives ShareSDK results for one share, keeping the context it was built with for toasts.
 * Errors and cancels show a toast. A completed share is reported to AccountCenterControlller. The
 * reply decides whether the success toast includes points earned.
 */
package com.cynora.yp.util.callback;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.cynora.common.ToastUtils;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.controller.AccountCenterControlller;
import com.cynora.yp.network.api.ResponseListener;

import java.util.HashMap;

/**
 * 三方分享回调
 **/
public class OneKeyShareCallback implements PlatformActionListener {
    private Context context;

    public OneKeyShareCallback(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        onSuccessShare();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        ToastUtils.show(context, "分享出错");
    }

    @Override
    public void onCancel(Platform platform, int i) {
        ToastUtils.show(context, "分享取消");
    }

    /**
     * The toast says the share succeeded even when the report fails, since the platform already
     * confirmed completion.
     */
    private void onSuccessShare() {
        AccountCenterControlller.getInstance().SharYunHireWeb(new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    // The returned data is read as a score: 5 gives a toast with points +5, while
                    // 0 or less gives the plain success toast.
                    int score = Integer.parseInt(result.getData());
                    if (score > 0) {
                        ToastUtils.show(context, "分享成功，积分+" + score);
                    } else {
                        ToastUtils.show(context, "分享成功");
                    }
                } else {
                    ToastUtils.show(context, "分享成功");
                }
            }
        });
    }
}
