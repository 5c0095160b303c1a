/*
 * Runs a background sync driven by start intents that carry a Serializable "cookie" and an
 * optional "data" string, both kept in fields. With no data, it first runs the job-list step and,
 * if that succeeds, runs the job step; with data, it goes straight to the job step. Every callback
 * outcome stops the service, and most report through EventBus with either a completion event or
 * SYNC_ZL302. Binding returns a MyBinder whose only method logs.
 */
package com.cynora.yp.module.sync;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.module.sync.bean.Cookies;
import com.cynora.yp.module.sync.bean.RequestCallBack;
import com.cynora.yp.module.sync.bean.ResponseData;
import com.cynora.yp.module.sync.util.SyncUtil;
import com.cynora.yp.module.sync.zlassist.ZLGetJobListUtil;
import com.cynora.yp.module.sync.zlassist.ZLJobsUtil;
import com.cynora.yp.network.constants.EventConstants;

public class ZLService extends Service {
    public static final String TAG = "ZLService";
    private MyBinder mBinder = new MyBinder();
    private Cookies mainCookies;
    private String dataStr;

    /**
     * Handed out from onBind; bound clients get only a logging call.
     */
    public class MyBinder extends Binder {

        public void startDownload() {
            Log.d(TAG, "开始下载简历啦");
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate()");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand()");

        // A restart can deliver a null intent; the service stops for this start id and asks not to
        // be recreated.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }

        // Each start overwrites both fields, which getResumeByJob reads when it builds its
        // request.
        mainCookies = (Cookies) intent.getSerializableExtra("cookie");
        dataStr = intent.getStringExtra("data");
        Log.e(TAG, "onStartCommand() dataStr = " + dataStr);

        // Empty or missing data means the job list must be fetched first.
        if(TextUtils.isEmpty(dataStr))
        {
            // 获取职位信息
            new ZLGetJobListUtil(this, mainCookies, new RequestCallBack() {
                @Override
                public void onSuccess(ResponseData responseData) {
                    super.onSuccess(responseData);

                    getResumeByJob();
                }

                @Override
                public void onFail(ResponseData responseData) {
                    super.onFail(responseData);
                    // Stops before posting. Code 302 posts the location followed by the literal
                    // "viace", code 9999 posts the same event id with no object, and other codes
                    // post nothing.
                    ZLService.this.stopSelf();
                    if (responseData != null) {
                        if (responseData.getCode() == 302) {
                            ObjectEvent obj = new ObjectEvent();
                            obj.setEventId(EventConstants.SYNC_ZL302);
                            obj.setObject(responseData.getLocation() + "viace");
                            de.greenrobot.event.EventBus.getDefault().post(obj);
                        } else if (responseData.getCode() == 9999) {
                            ObjectEvent obj = new ObjectEvent();
                            obj.setEventId(EventConstants.SYNC_ZL302);
                            de.greenrobot.event.EventBus.getDefault().post(obj);
                        }
                    }
                }
            });
        }
        else
        {
            // Data is already present, so the job-list step is skipped.
            getResumeByJob();
        }


        return super.onStartCommand(intent, flags, startId);

    }
    /**
     * Builds the job step from the current cookie and data fields; success stops the service and
     * sends the completion message through SyncUtil.
     */
    private void getResumeByJob()
    {
        new ZLJobsUtil(this, mainCookies, dataStr, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseData responseData) {
                super.onSuccess(responseData);

                ZLService.this.stopSelf();
                SyncUtil.sendZLEvent("智联招聘同步完成");
            }

            @Override
            public void onFail(ResponseData responseData) {
                super.onFail(responseData);
                ZLService.this.stopSelf();
                if (responseData != null) {
                    if (responseData.getCode() == 302) {
                        ObjectEvent obj = new ObjectEvent();
                        obj.setEventId(EventConstants.SYNC_ZL302);
                        // Unlike the job-list failure, this 302 payload also appends the response
                        // data after the literal.
                        obj.setObject(responseData.getLocation() + "viace" + responseData.getData());
                        de.greenrobot.event.EventBus.getDefault().post(obj);
                    }
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy()");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "onBind()");
        return mBinder;
    }
}
