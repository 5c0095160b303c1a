/*
 * Runs the ringing screen of a one-to-one video call for either the caller (type 0) or the callee
 * (type 1). onCreate reads the ids from the intent, starts the AV context through the shared
 * QavsdkControl if none exists, plays the ringtone and starts a 40-second countdown that cancels
 * the call. Accepting sends an answer message and enters the room, and a 10-second handler message
 * ends the attempt if no room-created broadcast arrives first. A successful room-created broadcast
 * hands off to AvActivity. Declining, the countdown, or a hang-up event finishes the screen, and
 * onDestroy releases the receiver, timer and player.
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
import android.view.KeyEvent;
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
import com.cynora.yp.util.ChatUtil;
import com.cynora.yp.util.DeviceUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

public class CallVideoLoadActivity extends AppCompatActivity {
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.iv_avatar)
    ImageView mIvAvatar;
    @Bind(R.id.iv_videoon)
    ImageView mIvVideoON;
    private static final String TAG = CallVideoLoadActivity.class.getSimpleName();
    private ProgressDialogCustom progressDialog;
    /**
     * Message the handler receives MAX_TIMEOUT after enterRoom; the room-created broadcast removes
     * it before it fires.
     */
    public static final int MSG_CREATEROOM_TIMEOUT = 1;
    /**
     * Ids passed to showDialog; onCreateDialog builds progress dialogs for the first two and error
     * dialogs for the next two.
     */
    private static final int DIALOG_CREATE_ROOM = 0;
    private static final int DIALOG_CLOSE_ROOM = 1;
    private static final int DIALOG_CREATE_ROOM_ERROR = 2;
    private static final int DIALOG_CLOSE_ROOM_ERROR = 3;
    private static final int DIALOG_LOGIN = 100;
    private static final int DIALOG_LOGOUT = 101;
    private static final int DIALOG_LOGIN_ERROR = 102;
    /**
     * Milliseconds, so the room-entry timeout is 10 seconds.
     */
    public static final int MAX_TIMEOUT = 10000;
    private int mLoginErrorCode = 0;
    /**
     * Set true when a context already existed or when the start-context broadcast reports code 0;
     * videoOn ignores taps until then.
     */
    private boolean isInitSuccess = false;
    private QavsdkControl mQavsdkControl;
    /**
     * Null until onCreateDialog first builds it, then cached so refreshWaitingDialog can pass it
     * to Util.switchWaitingDialog.
     */
    private ProgressDialog mDialogCreateRoom = null;
    private ProgressDialog mDialogCloseRoom = null;
    private int mCreateRoomErrorCode = 0;
    private int mCloseRoomErrorCode = 0;
    /**
     * Set in initViews; it stays 0 for any type other than 0 or 1, and startVideo then enters no
     * room.
     */
    private int roomID;
    private int otid;
    private int myID;
    private String mSelfIdentifier = "";
    private MyCount myCount;
    private MediaPlayer mMediaPlayer;
    /**
     * Read from the intent with -1 as default; 0 shows the outgoing-invite text and hides the
     * accept button, and 1 shows the incoming text and the button.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind runs before initViews so the view fields exist when the user info
        // arrives, and the receiver is registered before initVideo so the start-context result
        // broadcast can be received.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_callvideo);
        ActivityStackControlUtil.add(this);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        YPApplication.getInstance().setIsOpenVideo(false);
        progressDialog = new ProgressDialogCustom(this);
        // Missing extras default to 0 for both ids.
        otid = getIntent().getExtras().getInt("otherID", 0);
        myID = getIntent().getExtras().getInt("myID", 0);
        type = getIntent().getExtras().getInt("type",-1);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cynora.yp.ACTION_ROOM_CREATE_COMPLETE");
        filter.addAction("com.cynora.yp.ACTION_CLOSE_ROOM_COMPLETE");
        filter.addAction("com.cynora.yp.ACTION_START_CONTEXT_COMPLETE");
        filter.addAction("com.cynora.yp.ACTION_CLOSE_CONTEXT_COMPLETE");
        registerReceiver(mBroadcastReceiver, filter);
        mQavsdkControl = ((YPApplication) getApplication())
                .getQavsdkControl();
        mQavsdkControl.setIsGroupRoom(false);
        initViews();
        initVideo();
        startAlarm();
        // 40 000 ms with 1 s ticks; onTick does nothing, so only onFinish has an effect.
        myCount = new MyCount(40 * 1000, 1000);
        myCount.start();
        DeviceUtil.wakeUpAndUnlock(getApplicationContext());
    }
    /**
     * roomID is the caller's own id for type 0 and the other party's id for type 1. For example,
     * caller 5 inviting 9 gets room 5, and callee 9 whose intent carries otherID 5 also gets room
     * 5, so both sides enter the same room.
     */
    private void initViews() {
        getUserInfo(otid+"");
        if (type==0){
            roomID = myID;
        }else if (type==1){
            roomID = otid;
        }
    }
    private void startAlarm() {
        // MediaPlayer.create returns null when the default ringtone cannot be opened, and in that
        // case no sound is played.
        mMediaPlayer = MediaPlayer.create(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        if (mMediaPlayer == null) {
            return;
        }
        mMediaPlayer.setLooping(true);
        // create already returns a prepared player, so prepare can throw; the catch prints the
        // error and playback still starts, looping until onDestroy stops it.
        try {
            mMediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mMediaPlayer.start();
    }
    private void setUserinfo(SimpleUser user){
        // A missing user name becomes an empty string, so the invite text never contains "null".
        String mTitle = TextUtils.isEmpty(user.getUserName()) ? "":user.getUserName();
        if (TextUtils.isEmpty(user.getProfileImg())){
            mIvAvatar.setImageResource(R.drawable.avatar_default);
        }else{
            ImageLoader.getInstance().displayImage(user.getProfileImg(),mIvAvatar);
        }
        // Any type other than 0 or 1 leaves the text and the accept button as the layout defines
        // them.
        if (type==0){
            mIvVideoON.setVisibility(View.GONE);
            mTvName.setText("正在邀请"+mTitle+"进行视频通话...");
        }else if (type==1){
            mIvVideoON.setVisibility(View.VISIBLE);
            mTvName.setText(mTitle+"正在邀请您进行视频通话...");
        }
    }
    /**
     * The response body is parsed as a SimpleUser only on success; a failed response leaves the
     * avatar and text unchanged.
     */
    private void getUserInfo(String toid) {
        new CommonController(this).GetTeamTalkInfo(toid, new ResponseListener() {
            @Override
            public void onResponse(RequestResult requestResult) {
                super.onResponse(requestResult);
                if (requestResult.isSuccess()){
                    Gson gson = new Gson();
                    SimpleUser user = gson.fromJson(requestResult.getData(),SimpleUser.class);
                    setUserinfo(user);
                }
            }
        });
    }

    private void initVideo() {
        // startContext takes myID as a string plus the app's user signature. A nonzero return is
        // an immediate failure and shows the login-error dialog. A zero return leaves
        // isInitSuccess false until the ACTION_START_CONTEXT_COMPLETE broadcast reports success.
        if (!mQavsdkControl.hasAVContext()) {
            mLoginErrorCode = mQavsdkControl.startContext("" + myID, YPApplication.getInstance().getUserSig());
            if (0 != mLoginErrorCode) {
                showDialog(DIALOG_LOGIN_ERROR);
            }
            refreshWaitingDialog();
        } else {
            isInitSuccess = true;
        }
    }

    @OnClick(R.id.iv_videooff)
    void videoOff() {
        // The caller withdraws with "cancelCalling", and every other type sends "rejectCalling" to
        // the other party before closing.
        if (type==0){
            ChatUtil.sendVideoText(this,"cancelCalling",otid+"");
        }else{
            ChatUtil.sendVideoText(this,"rejectCalling",otid+"");
        }
        finish();
    }

    @OnClick(R.id.iv_videoon)
    void videoOn() {
        // Taps made before the AV context is ready are ignored without feedback.
        if (isInitSuccess) {
            ChatUtil.sendVideoText(this,"answerCalling",otid+"");
            startVideo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resyncs both waiting dialogs with the control's enter-room and close-room flags each
        // time the screen returns.
        refreshWaitingDialog();
        Log.d(TAG, "WL_DEBUG onResume");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mBroadcastReceiver);
        EventBus.getDefault().unregister(this);
        // Cancelling stops the countdown's onFinish from sending "cancelCalling" after the screen
        // has already closed.
        myCount.cancel();
        Log.d(TAG, "WL_DEBUG onDestroy");
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {

        // Managed-dialog callback, called once per id on its first showDialog. The two progress
        // dialogs are kept in fields for refreshWaitingDialog, and unlisted ids return null.
        Dialog dialog = null;

        switch (id) {
            case DIALOG_CREATE_ROOM:
                dialog = mDialogCreateRoom = Util.newProgressDialog(this, R.string.at_create_room);
                break;
            case DIALOG_CLOSE_ROOM:
                dialog = mDialogCloseRoom = Util.newProgressDialog(this, R.string.at_close_room);
                break;
            case DIALOG_CREATE_ROOM_ERROR:
                dialog = Util.newErrorDialog(this, R.string.create_room_failed);
                break;
            case DIALOG_CLOSE_ROOM_ERROR:
                dialog = Util.newErrorDialog(this, R.string.close_room_failed);
                break;
            default:
                break;
        }

        return dialog;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        // Runs before every show of a cached dialog, so the error text always carries the latest
        // code, e.g. the prefix string followed by mCreateRoomErrorCode.
        switch (id) {
            case DIALOG_CREATE_ROOM_ERROR:
                ((AlertDialog) dialog).setMessage(getString(R.string.error_code_prefix)
                        + mCreateRoomErrorCode);
                break;

            case DIALOG_CLOSE_ROOM_ERROR:
                ((AlertDialog) dialog).setMessage(getString(R.string.error_code_prefix)
                        + mCloseRoomErrorCode);
                break;
            default:
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "WL_DEBUG onActivityResult" + resultCode);

        // Every link of the chain is null-checked before the audio service is stopped.
        if (mQavsdkControl != null && mQavsdkControl.getAVContext() != null && mQavsdkControl.getAVContext().getAudioCtrl() != null) {
            mQavsdkControl.getAVContext().getAudioCtrl().stopTRAEService();
        }
        // Any result code other than 101 exits the room. A nonzero exit code shows the close error
        // and clears the control's close-room status, while zero only refreshes the dialogs.
        if (101 != resultCode) {
            mCloseRoomErrorCode = mQavsdkControl.exitRoom();
            if (0 != mCloseRoomErrorCode) {
                showDialog(DIALOG_CLOSE_ROOM_ERROR);
                if (mQavsdkControl != null)
                    mQavsdkControl.setCloseRoomStatus(false);
            } else {
                refreshWaitingDialog();
            }
        }
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Fires only if no room-created broadcast removed the message within 10 s. It
                // clears both room status flags so refreshWaitingDialog hides the waiting dialogs,
                // then shows a toast, dismisses the progress dialog and closes the screen.
                case MSG_CREATEROOM_TIMEOUT: // 创建房间超时
                    if (mQavsdkControl != null) {
                        mQavsdkControl.setCreateRoomStatus(false);
                        mQavsdkControl.setCloseRoomStatus(false);
                        refreshWaitingDialog();
                        ToastUtils.show(CallVideoLoadActivity.this, "链接超时");
                        if (progressDialog!=null){
                            progressDialog.dismiss();
                        }
                        finish();
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });
    private void startVideo() {
        progressDialog.show("正在进入房间，请稍后...");
        // Util.auth_bits is reset to -1 before each room entry.
        Util.auth_bits = -1;
        if (Util.isNetworkAvailable(getApplicationContext())) {
            if (roomID != 0) {
                // If the AV context or its audio control is absent, the screen closes without
                // entering the room.
                if (mQavsdkControl != null && mQavsdkControl.getAVContext() != null && mQavsdkControl.getAVContext().getAudioCtrl() != null) {
                    mQavsdkControl.getAVContext().getAudioCtrl().startTRAEService();
                } else {
                    progressDialog.dismiss();
                    finish();
                    return;
                }
                // The timeout is scheduled only after enterRoom, so it covers just the wait for
                // the room-created broadcast.
                mQavsdkControl.enterRoom(roomID, "");
                handler.sendEmptyMessageDelayed(MSG_CREATEROOM_TIMEOUT, MAX_TIMEOUT);
                refreshWaitingDialog();
            }
        } else {
            progressDialog.dismiss();
            finish();
            ToastUtils.show(CallVideoLoadActivity.this, "网络无连接，请检查网络");
        }
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d(TAG, "WL_DEBUG onReceive action = " + action);
            if (action.equals("com.cynora.yp.ACTION_ROOM_CREATE_COMPLETE")) {
                // The timeout is removed first so it cannot close the screen while this result is
                // handled.
                handler.removeMessages(MSG_CREATEROOM_TIMEOUT);
                refreshWaitingDialog();
                // A missing extra defaults to 0 and is treated as success.
                mCreateRoomErrorCode = intent.getIntExtra("av_error_result", 0);
                if (mCreateRoomErrorCode == 0) {
                    Log.e(TAG, "mCreateRoomErrorCode  = " + mCreateRoomErrorCode);
                    // roomID is sent as both relationId and roomId, together with the other
                    // party's id; this screen then closes and leaves the call to AvActivity.
                    startActivityForResult(
                            new Intent(CallVideoLoadActivity.this, AvActivity.class)
                                    .putExtra("relationId", roomID)
                                    .putExtra("selfIdentifier", mSelfIdentifier)
                                    .putExtra("roomId", roomID)
                                    .putExtra("otherTeamTalkId", otid), 0);
                    progressDialog.dismiss();
                    finish();
                } else {
                    // On failure the audio service started in startVideo is stopped again before
                    // the error dialog shows.
                    if (mQavsdkControl != null && mQavsdkControl.getAVContext() != null && mQavsdkControl.getAVContext().getAudioCtrl() != null) {
                        mQavsdkControl.getAVContext().getAudioCtrl().stopTRAEService();
                    }
                    showDialog(DIALOG_CREATE_ROOM_ERROR);
                }
            } else if (action.equals("com.cynora.yp.ACTION_CLOSE_ROOM_COMPLETE")) {
                refreshWaitingDialog();
            } else if (action.equals("com.cynora.yp.ACTION_START_CONTEXT_COMPLETE")) {
                // A nonzero code leaves isInitSuccess false, so the accept button keeps ignoring
                // taps.
                mLoginErrorCode = intent.getIntExtra("av_error_result", 0);
                if (0 == mLoginErrorCode) {
                    isInitSuccess = true;
                }
            } else if (action.equals("com.cynora.yp.ACTION_CLOSE_CONTEXT_COMPLETE")) {
                // Clears the control's stop-context flag before the dialogs are resynced.
                mQavsdkControl.setIsInStopContext(false);
                refreshWaitingDialog();
            }
        }
    };

    private void refreshWaitingDialog() {
        // Each cached dialog is passed with the control's matching in-progress flag; a dialog that
        // was never built is still null here.
        Util.switchWaitingDialog(this, mDialogCreateRoom, DIALOG_CREATE_ROOM, mQavsdkControl.getIsInEnterRoom());
        Util.switchWaitingDialog(this, mDialogCloseRoom, DIALOG_CLOSE_ROOM, mQavsdkControl.getIsInCloseRoom());
    }

    /**
     * EventBus calls this on the main thread for each ObjectEvent posted after registration in
     * onCreate. HANG_VIDEO closes the screen, and AGREE_VIDEO enters the room through the same
     * path as a local accept but sends no answer message.
     */
    public void onEventMainThread(ObjectEvent event) {
        if (event.getEventId().intValue() == EventConstants.HANG_VIDEO) {
            finish();
        }else if (event.getEventId().intValue() == EventConstants.AGREE_VIDEO) {
            startVideo();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the screen closes only through decline, accept, timeout or an
        // event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 监听按键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * After 40 seconds without a finish, onFinish shows a toast, sends "cancelCalling" to the
     * other party for either type, and closes the screen.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            ToastUtils.show(CallVideoLoadActivity.this, "对方暂未接听");
            ChatUtil.sendVideoText(CallVideoLoadActivity.this,"cancelCalling",otid+"");
            finish();
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }
}
