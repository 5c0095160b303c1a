package com.cynora.yp.module.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.module.sync.assist.GetJobsListUtil;
import com.cynora.yp.module.sync.assist.JobsUtil;
import com.cynora.yp.module.sync.bean.Cookies;
import com.cynora.yp.module.sync.bean.RequestCallBack;
import com.cynora.yp.module.sync.bean.ResponseData;
import com.cynora.yp.module.sync.util.SyncUtil;
import com.cynora.yp.module.sync.util.TimeUtil;
import com.cynora.yp.network.constants.EventConstants;

import de.greenrobot.event.EventBus;

/**
 * 前程无忧同步：先导入职位，再导入各职位下的简历（"cookie"为登录后的Cookies）
 */
public class VIService extends Service {
    public static final String TAG = "VIService";
    private Cookies mainCookies;
    //部分工具类在302时会回调两次onFail，只处理一次
    private boolean isFailed;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        isFailed = false;
        mainCookies = (Cookies) intent.getSerializableExtra("cookie");
        if (mainCookies == null) mainCookies = new Cookies();
        SyncUtil.sendEvent("开始同步职位");
        // 获取职位信息
        new GetJobsListUtil(this, mainCookies, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseData responseData) {
                super.onSuccess(responseData);
                getResumeByJob();
            }

            @Override
            public void onFail(ResponseData responseData) {
                super.onFail(responseData);
                onSyncFail(responseData);
            }
        });
        return START_NOT_STICKY;
    }

    private void getResumeByJob() {
        SyncUtil.sendEvent("开始同步简历");
        new JobsUtil(this, mainCookies, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseData responseData) {
                super.onSuccess(responseData);
                TimeUtil.setMiniTime(VIService.this, 1);
                SyncUtil.sendEvent("前程无忧同步完成");
                stopSelf();
            }

            @Override
            public void onFail(ResponseData responseData) {
                super.onFail(responseData);
                onSyncFail(responseData);
            }
        });
    }

    /**
     * 302/301表示登录已失效，发出20004事件重新登录
     */
    private void onSyncFail(ResponseData responseData) {
        if (isFailed) return;
        isFailed = true;
        Log.e(TAG, "同步失败 code=" + (responseData == null ? "null" : responseData.getCode()));
        stopSelf();
        if (responseData != null && (responseData.getCode() == 302 || responseData.getCode() == 301)) {
            ObjectEvent obj = new ObjectEvent();
            obj.setEventId(EventConstants.SYNC_COOKIEOVER);
            EventBus.getDefault().post(obj);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
