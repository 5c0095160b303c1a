/*
 * Shows the group video call screen and moves the user into AvActivity once the room is entered.
 * onCreate reads myID, roomID and type from the intent, registers a broadcast receiver and
 * EventBus, and starts or reuses the shared QavsdkControl context. For type 0, whose label says
 * this user started the call, room entry begins by itself after a second. Any other type rings for
 * up to 40 seconds and waits for accept or decline. startVideo calls enterRoom and arms a
 * 10-second timeout, which the room-create broadcast cancels before either launching AvActivity or
 * showing an error dialog.
 */
package com.cynora.yp.module.video;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cynora.common.ActivityStackControlUtil;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.SimpleUser;
import com.cynora.yp.module.controller.CommonController;
import com.cynora.yp.module.video.control.QavsdkControl;
import com.cynora.yp.module.video.util.Util;
import com.cynora.yp.module.widget.ProgressDialogCustom;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.EventConstants;
import com.cynora.yp.util.DeviceUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

/**
 * 群视频聊天 提示
 */

public class CallGroupLoadActivity extends AppCompatActivity {
    private static final String TAG = CallGroupLoadActivity.class.getSimpleName();
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.iv_avatar)
    ImageView mIvAvatar;
    /**
     * The room id from the intent; it is also the lookup key for the header info and goes to
     * AvActivity as both relationId and roomId.
     */
    private int roomID;
    private String myID;
    /**
     * 0 hides the buttons and auto-starts; 1 sets the invite label; a missing extra reads as -1,
     * which rings like 1 but leaves the label unset.
     */
    private int type;
    public static final int MSG_CREATEROOM_TIMEOUT = 1;
    /**
     * 10 * 1000 ms = 10 s allowed between enterRoom and the room-create broadcast.
     */
    public static final int MAX_TIMEOUT = 10 * 1000;
    /**
     * Ids passed to showDialog and Util.switchWaitingDialog, and matched in onCreateDialog and
     * onPrepareDialog.
     */
    private static final int DIALOG_CREATE_ROOM = 0;
    private static final int DIALOG_CLOSE_ROOM = 1;
    private static final int DIALOG_LOGIN_ERROR = 102;
    private static final int DIALOG_LOGIN = 100;
    private static final int DIALOG_CREATE_ROOM_ERROR = 2;
    private static final int DIALOG_CLOSE_ROOM_ERROR = 3;
    private static final int DIALOG_LOGOUT = 101;
    @Bind(R.id.iv_videoon)
    ImageView mIvVideoON;
    @Bind(R.id.iv_videooff)
    ImageView mIvVideoOFF;
    /**
     * Result of starting the AV context, taken from startContext or from the start-context
     * broadcast; 0 means success.
     */
    private int mLoginErrorCode = 0;
    /**
     * Gate for videoOn: it becomes true once the context already exists or its start broadcast
     * reports 0.
     */
    private boolean isInitSuccess = false;
    private QavsdkControl mQavsdkControl;
    /**
     * Null until onCreateDialog builds them; refreshWaitingDialog then hands them to
     * Util.switchWaitingDialog.
     */
    private ProgressDialog mDialogCreateRoom = null;
    private ProgressDialog mDialogCloseRoom = null;
    /**
     * Kept so onPrepareDialog can append the latest code to the error dialog each time it is
     * shown.
     */
    private int mCreateRoomErrorCode = 0;
    private int mCloseRoomErrorCode = 0;
    private String mSelfIdentifier = "";
    private MediaPlayer mMediaPlayer;

    /**
     * Created as a field on the UI thread, so both messages run on the main thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Reached only if the create-room broadcast did not remove it within MAX_TIMEOUT.
                // It clears the create and close status, refreshes the waiting dialogs, toasts a
                // timeout and closes the screen.
                case MSG_CREATEROOM_TIMEOUT:
                    if (mQavsdkControl != null) {
                        mQavsdkControl.setCreateRoomStatus(false);
                        mQavsdkControl.setCloseRoomStatus(false);
                        refreshWaitingDialog();
                        ToastUtils.show(CallGroupLoadActivity.this,"链接超时");
                        progressDialog.dismiss();
                        finish();

                    }
                    break;
                // Posted by the caller's background thread in onCreate one second after start.
                case 2:
                    startVideo();
                    break;
                default:
            }
            return false;
        }
    });
    /**
     * Delivered on the main thread, so handler messages and dialog fields are touched without
     * locking.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d(TAG, "WL_DEBUG onReceive action = " + action);

            if (action.equals("com.cynora.yp.ACTION_ROOM_CREATE_COMPLETE")) {
                // Cancel the pending timeout first so it cannot close the screen after a result
                // has arrived.
                handler.removeMessages(MSG_CREATEROOM_TIMEOUT);
                refreshWaitingDialog();
                // A missing extra reads as 0 and counts as success.
                mCreateRoomErrorCode = intent.getIntExtra("av_error_result", 0);
                if (0 == mCreateRoomErrorCode) {
                    Log.e(TAG, "mCreateRoomErrorCode  = " + mCreateRoomErrorCode);
                    // The loading screen and its progress dialog close as soon as AvActivity is
                    // launched.
                    startActivityForResult((new Intent(CallGroupLoadActivity.this, AvActivity.class)).putExtra("relationId", roomID).putExtra("selfIdentifier", mSelfIdentifier).putExtra("roomId", roomID), 0);
                    progressDialog.dismiss();
                    finish();
                } else {
                    // On failure, stop the audio service that startVideo started, then show the
                    // create-room error dialog with its code.
                    if (mQavsdkControl != null) {
                        if (mQavsdkControl.getAVContext() != null && mQavsdkControl.getAVContext().getAudioCtrl() != null) {
                            mQavsdkControl.getAVContext().getAudioCtrl().stopTRAEService();
                        }
                    }
                    showDialog(DIALOG_CREATE_ROOM_ERROR);
                }
            } else if (action.equals("com.cynora.yp.ACTION_CLOSE_ROOM_COMPLETE")) {
                refreshWaitingDialog();
            } else if (action.equals("com.cynora.yp.ACTION_START_CONTEXT_COMPLETE")) {
                // This result arrives asynchronously after initVideo; only a 0 result unlocks
                // videoOn.
                mLoginErrorCode = intent.getIntExtra("av_error_result", 0);

                if (0 == mLoginErrorCode) {
                    isInitSuccess = true;
                }
            } else if (action.equals("com.cynora.yp.ACTION_CLOSE_CONTEXT_COMPLETE")) {
                // mQavsdkControl is set by now even though the receiver is registered before the
                // assignment, because broadcasts reach the main thread only after onCreate
                // returns.
                mQavsdkControl.setIsInStopContext(false);
                refreshWaitingDialog();
            }
        }
    };
    /**
     * Shown by startVideo and dismissed on success, timeout, missing audio control and missing
     * network.
     */
    private ProgressDialogCustom progressDialog;
    /**
     * The ring timeout for invited calls; it stays null for type 0, hence the null check in
     * onDestroy.
     */
    private MyCount myCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_callvideo);
        ActivityStackControlUtil.add(this);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        YPApplication.getInstance().setIsOpenVideo(false);

        progressDialog = new ProgressDialogCustom(this);
        myID = this.getIntent().getStringExtra("myID");
        // getExtras() is dereferenced directly, so the intent must carry extras; a missing roomID
        // reads as 0.
        roomID = this.getIntent().getExtras().getInt("roomID", 0);
        type = this.getIntent().getExtras().getInt("type", -1);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.cynora.yp.ACTION_ROOM_CREATE_COMPLETE");
        intentFilter.addAction("com.cynora.yp.ACTION_CLOSE_ROOM_COMPLETE");
        intentFilter.addAction("com.cynora.yp.ACTION_START_CONTEXT_COMPLETE");
        intentFilter.addAction("com.cynora.yp.ACTION_CLOSE_CONTEXT_COMPLETE");
        registerReceiver(mBroadcastReceiver, intentFilter);
        mQavsdkControl = ((YPApplication) getApplication()).getQavsdkControl();
        // Marks the shared control as a group room before initVideo and any enterRoom call.
        mQavsdkControl.setIsGroupRoom(true);
        initViews();
        initVideo();
        // The caller waits one second on a background thread, then posts message 2 so that
        // startVideo runs on the main thread.
        if (type == 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                        handler.sendEmptyMessage(2);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } else {
            startAlarm();
            // A 40 * 1000 ms ring window with 1 s ticks; if no button is pressed, onFinish closes
            // the screen.
            myCount = new MyCount(40 * 1000, 1000);
            myCount.start();
        }
        DeviceUtil.wakeUpAndUnlock(getApplicationContext());
    }

    /**
     * Starts the async header lookup and shows accept and decline only when type is not 0.
     */
    private void initViews() {
        getUserInfo( roomID + "");
        if (type == 0) {
            mIvVideoON.setVisibility(View.GONE);
            mIvVideoOFF.setVisibility(View.GONE);
        } else {
            mIvVideoON.setVisibility(View.VISIBLE);
            mIvVideoOFF.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Loops the default ringtone until onDestroy stops it, and returns silently if
     * MediaPlayer.create yields null.
     */
    private void startAlarm() {
        mMediaPlayer = MediaPlayer.create(this,
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        if (mMediaPlayer == null) {
            return;
        }
        mMediaPlayer.setLooping(true);
        // Any exception from prepare is only printed, and start still runs.
        try {
            mMediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mMediaPlayer.start();
    }

    /**
     * An empty image URL falls back to the default avatar, and an empty name leaves the invite
     * text standing alone.
     */
    private void setUserinfo(SimpleUser simpleUser) {
        String userName = TextUtils.isEmpty(simpleUser.getUserName()) ? "" : simpleUser.getUserName();
        if (TextUtils.isEmpty(simpleUser.getProfileImg())) {
            mIvAvatar.setImageResource(R.drawable.avatar_default);
        } else {
            ImageLoader.getInstance().displayImage(simpleUser.getProfileImg(), mIvAvatar);

        }
        if (type == 0) {
            mTvName.setText("我发起了视频通话...");
        } else if (type == 1) {
            mTvName.setText(userName + "正在邀请您进行视频通话...");
        }

    }

    /**
     * Only a successful result is parsed into SimpleUser; a failure leaves the header untouched.
     */
    private void getUserInfo( String userId) {
        new CommonController(this).GetTeamTalkInfo(userId, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    Gson gson = new Gson();
                    SimpleUser user = gson.fromJson(result.getData(), SimpleUser.class);
                    setUserinfo(user);

                }

            }
        });
    }

    /**
     * Reuses an existing AV context; otherwise it starts one with myID and the app's user
     * signature. A nonzero return reports at once, while 0 still waits for the start-context
     * broadcast before isInitSuccess is set.
     */
    private void initVideo() {
        if (!(mQavsdkControl.hasAVContext())) {
            mLoginErrorCode = mQavsdkControl.startContext(myID, YPApplication.getInstance().getUserSig());
            if (0 != mLoginErrorCode) {
                showDialog(DIALOG_LOGIN_ERROR);
            }
            refreshWaitingDialog();

        } else {
            isInitSuccess = true;
        }
    }

    /**
     * Its only effect is closing the screen when the ring window ends; ticks are ignored.
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            finish();
        }
    }

    /**
     * Declining just finishes; onDestroy then stops the ringtone and the countdown.
     */
    @OnClick(R.id.iv_videooff)
    void videoOff() {
        finish();
    }

    /**
     * Taps before the context is ready do nothing, so the user must tap again.
     */
    @OnClick(R.id.iv_videoon)
    void videoOn() {
        if (isInitSuccess) {
            startVideo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-syncs the waiting dialogs with the control's room flags, which may have changed while
        // the screen was paused.
        refreshWaitingDialog();
        Log.d(TAG, "WL_DEBUG onResume");
    }


    /**
     * Undoes the receiver and EventBus registration from onCreate and releases the ringtone;
     * nulling the player prevents a second release.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mBroadcastReceiver);
        EventBus.getDefault().unregister(this);

        if (myCount != null) {
            myCount.cancel();
        }
        Log.d(TAG, "WL_DEBUG onDestroy");
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * showDialog calls this once per id and caches the result. The progress dialogs are also
     * stored in fields for refreshWaitingDialog, and unknown ids return null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        ProgressDialog progressDialog;
        AlertDialog alertDialog = null;

        switch (id) {
            case DIALOG_CREATE_ROOM:
                progressDialog = Util.newProgressDialog(this, R.string.at_create_room);
                alertDialog = progressDialog;
                mDialogCreateRoom = progressDialog;
                break;
            case DIALOG_CLOSE_ROOM:
                progressDialog = Util.newProgressDialog(this, R.string.at_close_room);
                alertDialog = progressDialog;
                mDialogCloseRoom = progressDialog;
                break;
            case DIALOG_CREATE_ROOM_ERROR:
                alertDialog = Util.newErrorDialog(this, R.string.create_room_failed);
                break;
            case DIALOG_CLOSE_ROOM_ERROR:
                alertDialog = Util.newErrorDialog(this, R.string.close_room_failed);
                break;
            default:
                break;
        }
        return alertDialog;
    }

    /**
     * Runs before every showing, so a reused error dialog shows the current code; for code 5 the
     * message is the prefix string followed by 5.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            case DIALOG_CREATE_ROOM_ERROR:
                ((AlertDialog) dialog).setMessage(
                        getString(R.string.error_code_prefix) + mCreateRoomErrorCode);
                break;
            case DIALOG_CLOSE_ROOM_ERROR:
                ((AlertDialog) dialog).setMessage(
                        getString(R.string.error_code_prefix) + mCloseRoomErrorCode);
                break;
            default:
                break;
        }
    }

    /**
     * Stops the audio service, then exits the room unless the result code is 101. A nonzero exit
     * code shows the close-room error and clears the close status; 0 refreshes the waiting
     * dialogs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "WL_DEBUG onActivityResult" + resultCode);
        if (mQavsdkControl != null) {
            if (mQavsdkControl.getAVContext() != null && mQavsdkControl.getAVContext().getAudioCtrl() != null) {
                mQavsdkControl.getAVContext().getAudioCtrl().stopTRAEService();
            }
        }

        if (101 != resultCode) {
            mCloseRoomErrorCode = mQavsdkControl.exitRoom();
            if (0 != mCloseRoomErrorCode) {
                showDialog(DIALOG_CLOSE_ROOM_ERROR);
                if (mQavsdkControl != null) {
                    mQavsdkControl.setCloseRoomStatus(false);
                }
            } else {
                refreshWaitingDialog();
            }
        }
    }

    /**
     * Requires network, a nonzero roomID and an audio controller before enterRoom. A missing
     * network or controller dismisses the dialog and closes the screen; auth_bits is reset to -1
     * first.
     */
    private void startVideo() {
        progressDialog.show("正在进入房间，请稍后...");
        Util.auth_bits = -1L;
        if (Util.isNetworkAvailable(getApplicationContext())) {
            if (roomID != 0) {
                if (mQavsdkControl != null && mQavsdkControl.getAVContext() != null
                        && mQavsdkControl.getAVContext().getAudioCtrl() != null) {
                    mQavsdkControl.getAVContext().getAudioCtrl().startTRAEService();
                } else {
                    progressDialog.dismiss();
                    finish();
                    return;
                }
                mQavsdkControl.enterRoom(roomID, "");
                // Armed after enterRoom; the create-room broadcast removes it.
                handler.sendEmptyMessageDelayed(MSG_CREATEROOM_TIMEOUT, MAX_TIMEOUT);
                refreshWaitingDialog();
            }
        } else {
            progressDialog.dismiss();
            finish();
            ToastUtils.show(this, "网络无连接，请检查网络");
        }

    }

    /**
     * Passes the control's enter-room and close-room flags to Util.switchWaitingDialog.
     * mQavsdkControl must be non-null, which holds once onCreate has run.
     */
    private void refreshWaitingDialog() {
        Util.switchWaitingDialog(this, mDialogCreateRoom, DIALOG_CREATE_ROOM, mQavsdkControl.getIsInEnterRoom());
        Util.switchWaitingDialog(this, mDialogCloseRoom, DIALOG_CLOSE_ROOM, mQavsdkControl.getIsInCloseRoom());
    }

    /**
     * HANG_VIDEO closes this screen; AGREE_VIDEO starts room entry like the accept button, but
     * without the isInitSuccess check.
     */
    public void onEventMainThread(ObjectEvent event) {
        if (event.getEventId() == EventConstants.HANG_VIDEO) {
            finish();
        } else if (event.getEventId() == EventConstants.AGREE_VIDEO) {
            startVideo();
        }
    }
}
