/*
 * Shows an incoming video call. It reads the caller and call ids from the intent, looks up the
 * caller to fill the name and avatar, loops the default ringtone, wakes the device and starts a
 * 40-second timer. The screen ends when the decline button rejects the call, the accept button
 * opens CallActivity, a cancel event arrives over EventBus, or the timer runs out. onDestroy
 * undoes the EventBus registration, the timer and the player set up in onCreate.
 */
package com.cynora.yp.module.video;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cynora.yp.R;
import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.SimpleUser;
import com.cynora.yp.module.controller.CommonController;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.constants.EventConstants;
import com.cynora.yp.util.ActivityCollector;
import com.cynora.yp.util.DeviceUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.callsdk.ILVCallManager;

import de.greenrobot.event.EventBus;

public class CallLoadActivity extends AppCompatActivity {
    private final static String TAG = CallLoadActivity.class.getSimpleName();
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.iv_avatar)
    ImageView mIvAvatar;
    /**
     * Read once in onCreate from the "hostId", "callId" and "callType" extras, with the numbers
     * defaulting to 0, and passed on unchanged when the call is accepted.
     */
    private String hostId;
    private int callId;
    private int callType;
    private MediaPlayer mMediaPlayer;
    private MyCount myCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_callvideo);
        ActivityCollector.addActivity(this, getClass());
        // Registered here and unregistered in onDestroy; in between, onEventMainThread can close
        // the screen.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        hostId = getIntent().getStringExtra("hostId");
        callId = getIntent().getIntExtra("callId", 0);
        callType = getIntent().getIntExtra("callType", 0);
        getUserInfo(hostId);
        startAlarm();
        // 40000 ms with 1000 ms ticks, so the screen closes on its own after 40 seconds if neither
        // button is pressed.
        myCount = new MyCount(40000, 1000);
        myCount.start();
        DeviceUtil.wakeUpAndUnlock(getApplicationContext());
    }

    private void startAlarm() {
        mMediaPlayer = new MediaPlayer();
        // A failure to load the default ringtone is printed, the player is released, and the
        // activity carries on without ringing.
        try {
            mMediaPlayer.setDataSource(CallLoadActivity.this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
            mMediaPlayer.setLooping(true);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * onTick does nothing. onFinish closes the screen without calling rejectCall.
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            finish();
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    private void setUserinfo(SimpleUser simpleUser) {
        if (TextUtils.isEmpty(simpleUser.getProfileImg()))
            mIvAvatar.setImageResource(R.drawable.avatar_default);
        else
            ImageLoader.getInstance().displayImage(simpleUser.getProfileImg(), mIvAvatar);
        mTvName.setText(simpleUser.getUserName() + "正在邀请您进行视频通话...");
    }

    private void getUserInfo(String userId) {
        CommonController mController = new CommonController(this);
        mController.GetTeamTalkInfo(userId, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    Gson gson = new Gson();
                    SimpleUser simpleUser = gson.fromJson(result.getData(), SimpleUser.class);
                    // A failed request or an unparsed user leaves the name and avatar views
                    // unchanged.
                    if (simpleUser != null) {
                        setUserinfo(simpleUser);
                    }
                }
            }
        });

    }

    @OnClick(R.id.iv_videooff)
    void videoOff() {
        ILVCallManager.getInstance().rejectCall(callId);
        finish();
    }

    @OnClick(R.id.iv_videoon)
    void videoOn() {
        // The extras go under the keys "HostId", "CallId" and "CallType", which differ in case
        // from the keys read in onCreate.
        Intent intent = new Intent();
        intent.setClass(CallLoadActivity.this, CallActivity.class);
        intent.putExtra("HostId", hostId);
        intent.putExtra("CallId", callId);
        intent.putExtra("CallType", callType);
        startActivity(intent);
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling keeps onFinish from firing after the screen is gone.
        myCount.cancel();
        Log.d(TAG, "WL_DEBUG onDestroy");
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed, so the screen only ends by decline, accept, cancel event or timeout.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onEventMainThread(ObjectEvent event) {
        // Any other event id is ignored.
        if (event.getEventId().intValue() == EventConstants.VIDEO_CANCEL_CALL) {
            finish();
        }
    }
}
