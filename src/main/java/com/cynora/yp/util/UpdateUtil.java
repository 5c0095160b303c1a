/*
 * Compares the server's Android version with the installed version name and offers an update.
 * checkUpdate picks a forced dialog when the update status is 2 and a dismissible dialog
 * otherwise. Confirming either dialog passes the download URL to the static OnDataCallBack. The
 * forced path also finishes the activity one second later.
 */
package com.cynora.yp.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.cynora.common.ToastUtils;
import com.cynora.yp.bean.FristConstant;
import com.cynora.yp.module.base.OnDataCallBack;
import com.cynora.yp.module.widget.CommonDialogActivity;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.util.callback.DialogHandler;

import java.util.Timer;
import java.util.TimerTask;

public class UpdateUtil {
    /**
     * Static, so each new UpdateUtil replaces the callback used by every instance and by the
     * static update method.
     */
    private static OnDataCallBack onDataCallBack;

    public UpdateUtil(OnDataCallBack dataCallBack) {
        this.onDataCallBack = dataCallBack;
    }

    /**
     * 检查更新
     *
     */
    public void checkUpdate(Activity context) {
        // Stays quiet when already up to date.
        checkUpdate(context, false);
    }

    /**
     * 检查更新
     *
     * @param context
     * @param isShowToast 如果是最新版本，是否显示更新提示
     */
    public void checkUpdate(Activity context, boolean isShowToast) {
        FristConstant fristConstant = YPApplication.getInstance().getFristConstant();
        // Without the constants loaded, nothing happens, not even the up-to-date toast.
        if (fristConstant != null) {
            try {
                // Dots are stripped and the digits compared as integers: server "2.1.0" becomes
                // 210, local "2.0.5" becomes 205, and since 210 > 205 an update is offered.
                String servesVSStr = fristConstant.getAndroidVersionNumber().replaceAll("\\.", "");
                String versionStr = DeviceUtil.getAppVersionName(context).replaceAll("\\.", "");
                int servesVS = Integer.parseInt(servesVSStr);
                int version = Integer.parseInt(versionStr);
                if (servesVS > version) {
                    if (fristConstant.getAndroidUpdateStatus() == 2) {
                        forceUpdate(context, fristConstant);
                    } else {
                        commonUpdate(context, fristConstant);
                    }
                } else {
                    if (isShowToast) {
                        ToastUtils.show(context, "已经是最新版本了");
                    }
                }
            } catch (Exception e) {
                // Reached when a version string is null, or still contains non-digits after the
                // dots are removed.
                ToastUtils.show(context, "更新出现错误");
            }

        }
    }

    private void commonUpdate(Activity context, final FristConstant fristConstant) {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(context);
        normalDialog.setTitle("版本更新");
        normalDialog.setMessage(fristConstant.getVertionDescription());
        normalDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UpdateUtil.update(fristConstant.getAndroidDownLoadUrl());
            }
        });
        // A null listener means Close only dismisses the dialog.
        normalDialog.setNegativeButton("关闭", null);
        normalDialog.show();
    }

    private void forceUpdate(final Activity context, final FristConstant fristConstant) {
        CommonDialogActivity.show(context, fristConstant.getVertionDescription(), new DialogHandler() {
            @Override
            public void onRight() {
                super.onRight();
                UpdateUtil.update(fristConstant.getAndroidDownLoadUrl());

                // The Timer thread waits 1000 ms after the URL is handed off, then posts finish
                // back to the UI thread, because Activity.finish must run there.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        context.runOnUiThread(new Runnable() {
                            public void run() {
                                context.finish();
                            }
                        });
                    }
                }, 1000);
            }
        });
    }

    /**
     * Does nothing when no callback has been registered.
     */
    public static void update(String url) {
        if (onDataCallBack != null) {
            onDataCallBack.onSuccess(url);
        }
    }
}
