/*
 * Runs the screen for a live audio/video room: it takes the shared room controller from the
 * application, wires the bottom-bar buttons, and reacts to broadcasts that report camera, external
 * capture, member and room-close results. Button handlers call a toggle on the controller, then
 * refreshCameraUI reads the controller's enabled and in-progress flags to swap icons and show or
 * hide waiting dialogs; later completion broadcasts rerun refreshCameraUI and surface error codes
 * through managed dialogs. EventBus events drive recording, hiding the controls and leaving.
 * onDestroy leaves the room, stops the context, unregisters both receivers and stops any external
 * capture thread.
 */
package com.cynora.yp.module.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynora.common.ActivityStackControlUtil;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.module.video.control.QavsdkControl;
import com.cynora.yp.module.video.util.ExternalCaptureThread;
import com.cynora.yp.module.video.util.MultiVideoMembersControlUI;
import com.cynora.yp.module.video.util.MyCheckable;
import com.cynora.yp.module.video.util.Util;
import com.cynora.yp.module.widget.VideoRecorderView;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.EventConstants;
import com.cynora.yp.util.AppUtil;
import com.tencent.av.sdk.AVAudioCtrl;
import com.tencent.av.utils.PhoneStatusTools;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class AvActivity extends Activity implements View.OnClickListener {
    /**
     * Filled by ButterKnife.bind in onCreate, so these are null until setContentView and bind have
     * both run.
     */
    @Bind(R.id.qav_bottombar_camera)
    ImageView mIvCamera;
    @Bind(R.id.qav_bottombar_mute)
    ImageView mIvMicrophone;
    @Bind(R.id.qav_bottombar_switchcamera)
    ImageView mIvChangeCamera;
    @Bind(R.id.layout_record)
    LinearLayout mLayoutRecord;
    @Bind(R.id.qav_gaudio_gridlayout)
    MultiVideoMembersControlUI multiVideoMembersControlUI;

    private Context ctx;
    private LinearLayout mLayoutControl;

    private static final String TAG = "AvActivity";

    /**
     * Ids passed to showDialog; onCreateDialog builds a dialog for an id the first time it is
     * shown, and onPrepareDialog writes the stored error code into the camera, switch and
     * external-capture failure dialogs before each display.
     */
    private static final int DIALOG_INIT = 0;
    private static final int DIALOG_AT_ON_CAMERA = 1;
    private static final int DIALOG_ON_CAMERA_FAILED = 2;
    private static final int DIALOG_AT_OFF_CAMERA = 3;
    private static final int DIALOG_OFF_CAMERA_FAILED = 4;
    private static final int DIALOG_AT_SWITCH_FRONT_CAMERA = 5;
    private static final int DIALOG_SWITCH_FRONT_CAMERA_FAILED = 6;
    private static final int DIALOG_AT_SWITCH_BACK_CAMERA = 7;
    private static final int DIALOG_SWITCH_BACK_CAMERA_FAILED = 8;
    private static final int DIALOG_AT_ON_EXTERNAL_CAPTURE = 9;
    private static final int DIALOG_AT_ON_EXTERNAL_CAPTURE_FAILED = 10;
    private static final int DIALOG_AT_OFF_EXTERNAL_CAPTURE = 11;
    private static final int DIALOG_AT_OFF_EXTERNAL_CAPTURE_FAILED = 12;
    private static final int DIALOG_CHANGE_AUTHRITY_OK = 13;
    private static final int DIALOG_CHANGE_AUTHRITY_FAILED = 14;

    /**
     * Set in onResume and onPause; while true, a successful camera-enable broadcast still
     * refreshes the UI but does not push the local video state to the controller.
     */
    private boolean mIsPaused = false;
    private QavsdkControl mQavsdkControl;

    private int roomID;
    private int otherID;

    /**
     * Error codes are kept in fields because onPrepareDialog reads them later, when the failure
     * dialog is actually displayed, after the method that set them has returned; a nonzero camera
     * code also makes every onResume and onPause re-show a failure dialog until a later toggle
     * resets it to 0.
     */
    private int mOnOffCameraErrorCode = 0;
    private int mSwitchCameraErrorCode = 0;
    private int mEnableExternalCaptureErrorCode = 0;

    /**
     * Assigned by onCreateDialog only when that dialog is first shown, so refreshCameraUI may hand
     * Util.switchWaitingDialog a null reference together with the id it should use.
     */
    private ProgressDialog mDialogInit = null;
    private ProgressDialog mDialogAtOnCamera = null;
    private ProgressDialog mDialogAtOffCamera = null;
    private ProgressDialog mDialogAtOnExternalCapture = null;
    private ProgressDialog mDialogAtOffExternalCapture = null;
    private ProgressDialog mDialogAtSwitchFrontCamera = null;
    private ProgressDialog mDialogAtSwitchBackCamera = null;

    /**
     * Overwritten by every video show or close broadcast with that intent's identifier, even when
     * it is empty.
     */
    private String mRecvIdentifier = "";
    private String mSelfIdentifier = "";

    /**
     * Taken from the controller's AV context in onCreate after the context is known to exist; the
     * mute toggle switches the microphone through it.
     */
    private AVAudioCtrl avAudioCtrl;
    OrientationEventListener mOrientationEventListener = null;
    /**
     * Holds the last quadrant chosen by the orientation listener: 0, 90, 180 or 270.
     */
    int mRotationAngle = 0;
    private boolean isUserRendEnable = false;
    private VideoRecorderView videoRecorderView;
    private boolean isShowViews = true;//底部视频按钮 与成员UI 是否显示
    private Button recordButton;

    private ExternalCaptureThread inputStreamThread;
    /**
     * On every connectivity broadcast re-reads the network type and forwards it; unlike onCreate,
     * a type of 0 is forwarded here too.
     */
    private BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int netType = Util.getNetWorkType(ctx);
            Log.e(TAG, "WL_DEBUG connectionReceiver getNetWorkType = " + netType);
            mQavsdkControl.setNetType(netType);
        }
    };


    /**
     * Starts checked to match the enableMic(true) call in onCreate; each toggle changes the icon
     * and the microphone state together, checked meaning the microphone is on.
     */
    private MyCheckable mMuteCheckable = new MyCheckable(true) {
        @Override
        protected void onCheckedChanged(boolean checked) {
            if (checked) {
                mIvMicrophone.setImageResource(R.drawable.ic_video2);
                avAudioCtrl.enableMic(true);
            } else {
                mIvMicrophone.setImageResource(R.drawable.ic_video2s);
                avAudioCtrl.enableMic(false);
            }
        }
    };
    /**
     * Dispatches on the action string; an action handled here only arrives if it is also added to
     * the filter registered in onCreate.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d(TAG, "WL_DEBUG onReceive action = " + action);

            if (action.equals("com.cynora.yp.ACTION_SURFACE_CREATED")) {
                locateCameraPreview();
            } else if (action.equals("com.cynora.yp.ACTION_VIDEO_CLOSE")) {
                // 0 is the default when the intent lacks videoSrcType, and the controller is only
                // told about a remote stream when both a non-empty identifier and a nonzero source
                // type are present.
                String identifier = intent.getStringExtra("identifier");
                int videoSrcType = intent.getIntExtra("videoSrcType", 0);
                mRecvIdentifier = identifier;
                if (!TextUtils.isEmpty(mRecvIdentifier) && videoSrcType != 0) {
                    mQavsdkControl.setRemoteHasVideo(false, mRecvIdentifier, videoSrcType);
                }
            } else if (action.equals("com.cynora.yp.ACTION_VIDEO_SHOW")) {
                String identifier = intent.getStringExtra("identifier");
                int videoSrcType = intent.getIntExtra("videoSrcType", 0);
                mRecvIdentifier = identifier;
                if (!TextUtils.isEmpty(mRecvIdentifier) && videoSrcType != 0) {
                    mQavsdkControl.setRemoteHasVideo(true, mRecvIdentifier, videoSrcType);
                }
            } else if (action.equals("com.cynora.yp.ACTION_ENABLE_CAMERA_COMPLETE")) {
                // The refresh runs before the error check so icons and waiting dialogs follow the
                // controller's flags whatever the outcome.
                refreshCameraUI();
                mOnOffCameraErrorCode = intent.getIntExtra("av_error_result", 0);
                boolean isEnable = intent.getBooleanExtra("isEnable", false);

                // On success the local video flag follows isEnable, e.g. true marks our own stream
                // as shown; a failure instead picks the dialog for the direction that was
                // attempted.
                if (mOnOffCameraErrorCode == 0) {
                    if (!mIsPaused) {
                        mQavsdkControl.setSelfId(mSelfIdentifier);
                        mQavsdkControl.setLocalHasVideo(isEnable, mSelfIdentifier);
                    }
                } else {
                    showDialog(isEnable ? DIALOG_ON_CAMERA_FAILED : DIALOG_OFF_CAMERA_FAILED);
                }

            } else if (action.equals("com.cynora.yp.ACTION_ENABLE_EXTERNAL_CAPTURE_COMPLETE")) {
                refreshCameraUI();
                mEnableExternalCaptureErrorCode = intent.getIntExtra("av_error_result", 0);
                boolean isEnable = intent.getBooleanExtra("isEnable", false);
                if (mEnableExternalCaptureErrorCode == 0) {
                    if (isEnable) {
                        // Enabling starts a fresh capture thread; disabling signals the running
                        // one through its canRun flag and drops the reference so a later enable
                        // creates a new thread.
                        inputStreamThread = new ExternalCaptureThread(getApplicationContext());
                        inputStreamThread.start();
                    } else {
                        if (inputStreamThread != null) {
                            inputStreamThread.canRun = false;
                            inputStreamThread = null;
                        }

                    }

                } else {
                    showDialog(isEnable ? DIALOG_AT_ON_EXTERNAL_CAPTURE_FAILED
                            : DIALOG_AT_OFF_EXTERNAL_CAPTURE_FAILED);
                }
            } else if (action.equals("com.cynora.yp.ACTION_SWITCH_CAMERA_COMPLETE")) {
                refreshCameraUI();
                mSwitchCameraErrorCode = intent.getIntExtra("av_error_result",
                        0);
                boolean isFront = intent.getBooleanExtra("isFront", false);
                // Only a failure needs action here; isFront picks whether the front or the back
                // switch-failure text is shown.
                if (mSwitchCameraErrorCode != 0) {
                    showDialog(isFront ? DIALOG_SWITCH_FRONT_CAMERA_FAILED
                            : DIALOG_SWITCH_BACK_CAMERA_FAILED);
                }
            } else if (action.equals("com.cynora.yp.ACTION_MEMBER_CHANGE")) {
                mQavsdkControl.onMemberChange();
            } else if (action.equals("com.cynora.yp.ACTION_CHANGE_AUTHRITY")) {
                int ret = intent.getIntExtra("av_error_result", 0);
                if (ret == 0) {
                    showDialog(DIALOG_CHANGE_AUTHRITY_OK);
                }else{
                    showDialog(DIALOG_CHANGE_AUTHRITY_FAILED);
                }

            } else if (action.equals("com.cynora.yp.ACTION_OUTPUT_MODE_CHANGE")) {

            } else if (action.equals("com.cynora.yp.ACTION_CLOSE_ROOM_COMPLETE")) {
                // Returns when the activity is already finishing, so a close-room broadcast after
                // a user-initiated finish neither sets a result nor calls finish again; otherwise
                // the caller receives result code 101.
                if (isFinishing()) {
                    return;
                }
                AvActivity.this.setResult(101);
                finish();
            }
        }
    };

    /**
     * Handles only message 1, which onCreate posts once after a short delay; it runs the same
     * camera toggle as onClickCamera, but on the main thread, and on an immediate nonzero code
     * clears the in-progress flag and refreshes again so the waiting dialog is dropped.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {

                boolean isEnable = mQavsdkControl.getIsEnableCamera();
                mOnOffCameraErrorCode = mQavsdkControl.toggleEnableCamera();
                refreshCameraUI();
                if (mOnOffCameraErrorCode != 0) {
                    showDialog(isEnable ? DIALOG_OFF_CAMERA_FAILED : DIALOG_ON_CAMERA_FAILED);
                    mQavsdkControl.setIsInOnOffCamera(false);
                    refreshCameraUI();
                }
            }
        }
    };

    /**
     * Time of the last handled record event, in milliseconds; onEventMainThread ignores record
     * events that arrive within 2000 ms of it.
     */
    long time = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "WL_DEBUG onCreate start");

        super.onCreate(savedInstanceState);
        // Registers this activity with the shared activity stack helper before any layout or SDK
        // setup.
        ActivityStackControlUtil.add(this);
        ctx = this;

        setContentView(R.layout.av_activity);
        // Must follow setContentView, because bind looks up the bound ids in the layout that call
        // inflated.
        ButterKnife.bind(this);

        // Registration lets onEventMainThread receive events; it happens before the possible early
        // return below, and onDestroy unregisters unconditionally.
        EventBus.getDefault().register(this);

        // Records an analytics event each time the screen opens.
        MobclickAgent.onEvent(this, "video_interview");
        mLayoutControl = (LinearLayout) findViewById(R.id.qav_bottom_bar);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.cynora.yp.ACTION_SURFACE_CREATED");
        intentFilter.addAction("com.cynora.yp.ACTION_VIDEO_SHOW");
        intentFilter.addAction("com.cynora.yp.ACTION_VIDEO_CLOSE");
        intentFilter.addAction("com.cynora.yp.ACTION_ENABLE_CAMERA_COMPLETE");
        intentFilter.addAction("com.cynora.yp.ACTION_ENABLE_EXTERNAL_CAPTURE_COMPLETE");
        intentFilter.addAction("com.cynora.yp.ACTION_SWITCH_CAMERA_COMPLETE");
        intentFilter.addAction("com.cynora.yp.ACTION_MEMBER_CHANGE");
        intentFilter.addAction("com.cynora.yp.ACTION_OUTPUT_MODE_CHANGE");
        intentFilter.addAction("com.cynora.yp.ACTION_CHANGE_AUTHRITY");
        intentFilter.addAction("com.cynora.yp.ACTION_CLOSE_ROOM_COMPLETE");
        // Both receivers are registered before the early return below, so the unconditional
        // unregister calls in onDestroy stay balanced even when onCreate bails out.
        registerReceiver(mBroadcastReceiver, intentFilter);
        //网络状态变更
        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(connectionReceiver, intentFilter1);

        YPApplication app = (YPApplication) getApplication();
        mQavsdkControl = app.getQavsdkControl();
        int netType = Util.getNetWorkType(ctx);
        Log.e(TAG, "WL_DEBUG connectionReceiver onCreate = " + netType);
        // A network type of 0 is not pushed to the controller at startup; later connectivity
        // broadcasts forward any type.
        if (netType != 0) {
            mQavsdkControl.setNetType(Util.getNetWorkType(ctx));
        }
        // The remote and local identifiers come from the launching intent's extras; room and
        // other-party ids default to 0 when absent.
        mRecvIdentifier = getIntent().getExtras().getString("identifier");
        mSelfIdentifier = getIntent().getExtras().getString("selfIdentifier");
        roomID = getIntent().getIntExtra("roomId", 0);
        otherID = getIntent().getIntExtra("otherTeamTalkId", 0);
        // Without an AV context there is no room to show, so the activity finishes at once and
        // skips the orientation, audio, camera and recorder setup below.
        if (mQavsdkControl.getAVContext() != null) {
            mQavsdkControl.onCreate(app, findViewById(android.R.id.content));
            mIvCamera.setVisibility(View.VISIBLE);
        } else {
            finish();
            return;
        }

        registerOrientationListener();
        // Safe to dereference here only because the null check above has already returned for a
        // missing context.
        avAudioCtrl = mQavsdkControl.getAVContext().getAudioCtrl();
        avAudioCtrl.enableMic(true);
        // A background thread waits 200 ms and then posts message 1, so the camera toggle itself
        // runs on the main thread through the handler.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(200);
                    handler.sendEmptyMessage(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();

        videoRecorderView = (VideoRecorderView) findViewById(R.id.vr_recoeder);
        videoRecorderView.setData(roomID,otherID);
            // The recorder stays visible only when the config flag equals "1", the user is not
            // personal and a recorder bean exists; group rooms hide it regardless.
            if (!YPApplication.getInstance().getFristConstant().getRecordIsShow().equals("1")||AppUtil.isPersonal()||YPApplication.getInstance().getRecorderBean()==null) {
                videoRecorderView.setVisibility(View.GONE);
            }
        if (mQavsdkControl.isGroupRoom()){
            videoRecorderView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before the controller resumes so enable-complete broadcasts arriving from now on
        // update the local video state again.
        mIsPaused = false;
        mQavsdkControl.onResume();
        refreshCameraUI();
        // Re-shows the failure dialog on every resume while the last camera toggle's error code is
        // still nonzero.
        if (mOnOffCameraErrorCode != 0) {
            showDialog(DIALOG_ON_CAMERA_FAILED);
        }

        startOrientationListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set before the controller pauses, so camera-complete broadcasts during the pause skip
        // pushing local video state.
        mIsPaused = true;
        mQavsdkControl.onPause();
        refreshCameraUI();
        if (mOnOffCameraErrorCode != 0) {
            showDialog(DIALOG_OFF_CAMERA_FAILED);
        }
        // Orientation sensing runs only between onResume and onPause.
        stopOrientationListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // onFinish leaves the room and stops the context before the controller's own onDestroy
        // runs.
        onFinish();
        Log.e("memoryLeak", "memoryLeak avactivity onDestroy");
        mQavsdkControl.onDestroy();
        if (mBroadcastReceiver != null) unregisterReceiver(mBroadcastReceiver);
        if (connectionReceiver != null) unregisterReceiver(connectionReceiver);
        Log.e("memoryLeak", "memoryLeak avactivity onDestroy end");
        Log.d(TAG, "WL_DEBUG onDestroy");
        // Same stop signal as the disable path in the receiver, covering a capture thread still
        // running when the screen closes.
        if (inputStreamThread != null) {
            inputStreamThread.canRun = false;
            inputStreamThread = null;
        }
    }

    /**
     * Called when the render surface exists; it only hides the initialization dialog if that
     * dialog was created and is showing.
     */
    private void locateCameraPreview() {
        if (mDialogInit != null && mDialogInit.isShowing()) {
            mDialogInit.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_hide:
                showViewStatic();
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the bottom control bar and the member grid together, sliding the bar out at the
     * bottom and the grid out at the top, or back in; isShowViews records which way the next call
     * goes.
     */
    private void showViewStatic() {
        if (isShowViews) {
            mLayoutControl.setVisibility(View.GONE);
            multiVideoMembersControlUI.setVisibility(View.GONE);
            mLayoutControl.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_bottom_out));
            multiVideoMembersControlUI.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_top_out));
            isShowViews = false;
        } else {
            mLayoutControl.setVisibility(View.VISIBLE);
            multiVideoMembersControlUI.setVisibility(View.VISIBLE);
            mLayoutControl.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_bottom_in));
            multiVideoMembersControlUI.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_top_in));
            isShowViews = true;
        }
    }

    /**
     * Stops the audio service only when the controller, context and audio control all exist, then
     * leaves the room; a nonzero exit code clears the controller's close-room status, and the
     * context is stopped either way.
     */
    private void onFinish() {
        if (mQavsdkControl != null && mQavsdkControl.getAVContext() != null && mQavsdkControl.getAVContext().getAudioCtrl() != null) {
            mQavsdkControl.getAVContext().getAudioCtrl().stopTRAEService();
        }
        int mCloseRoomErrorCode = mQavsdkControl.exitRoom();
        if (mCloseRoomErrorCode != 0) {
            if (mQavsdkControl != null) {
                mQavsdkControl.setCloseRoomStatus(false);
            }
        }
        mQavsdkControl.stopContext();
        finish();
    }

    /**
     * Called by showDialog the first time each id is used; progress dialogs are also kept in
     * fields so refreshCameraUI can hide them later, and an id with no case yields null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            case DIALOG_INIT: {
                dialog = mDialogInit = Util.newProgressDialog(this,
                        R.string.interface_initialization);
                break;
            }
            case DIALOG_AT_ON_CAMERA: {
                dialog = mDialogAtOnCamera = Util.newProgressDialog(this,
                        R.string.at_on_camera);
                break;
            }
            case DIALOG_ON_CAMERA_FAILED: {
                dialog = Util.newErrorDialog(this, R.string.on_camera_failed);
                break;
            }
            case DIALOG_AT_OFF_CAMERA: {
                dialog = mDialogAtOffCamera = Util.newProgressDialog(this,
                        R.string.at_off_camera);
                break;
            }
            case DIALOG_OFF_CAMERA_FAILED: {
                dialog = Util.newErrorDialog(this, R.string.off_camera_failed);
                break;
            }
            case DIALOG_AT_SWITCH_FRONT_CAMERA: {
                dialog = mDialogAtSwitchFrontCamera = Util.newProgressDialog(
                        this, R.string.at_switch_front_camera);
                break;
            }
            case DIALOG_SWITCH_FRONT_CAMERA_FAILED: {
                dialog = Util.newErrorDialog(this,
                        R.string.switch_front_camera_failed);
                break;
            }
            case DIALOG_AT_SWITCH_BACK_CAMERA: {
                dialog = mDialogAtSwitchBackCamera = Util.newProgressDialog(
                        this, R.string.at_switch_back_camera);
                break;
            }
            case DIALOG_SWITCH_BACK_CAMERA_FAILED: {
                dialog = Util.newErrorDialog(this,
                        R.string.switch_back_camera_failed);
                break;
            }
            case DIALOG_AT_ON_EXTERNAL_CAPTURE: {
                dialog = mDialogAtOnExternalCapture = Util.newProgressDialog(this,
                        R.string.at_on_external_capture);
                break;
            }
            case DIALOG_AT_ON_EXTERNAL_CAPTURE_FAILED: {
                dialog = Util.newErrorDialog(this, R.string.on_external_capture_failed);
                break;
            }

            case DIALOG_AT_OFF_EXTERNAL_CAPTURE: {
                dialog = mDialogAtOffExternalCapture = Util.newProgressDialog(this,
                        R.string.at_off_external_capture);
                break;
            }
            case DIALOG_AT_OFF_EXTERNAL_CAPTURE_FAILED: {
                dialog = Util.newErrorDialog(this, R.string.off_external_capture_failed);
                break;
            }
        }
        return dialog;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            case DIALOG_ON_CAMERA_FAILED:
            case DIALOG_OFF_CAMERA_FAILED: {
                ((AlertDialog) dialog).setMessage(this
                        .getString(R.string.error_code_prefix)
                        + mOnOffCameraErrorCode);
                break;
            }
            case DIALOG_SWITCH_FRONT_CAMERA_FAILED:
            case DIALOG_SWITCH_BACK_CAMERA_FAILED: {
                ((AlertDialog) dialog).setMessage(this
                        .getString(R.string.error_code_prefix)
                        + mSwitchCameraErrorCode);
                break;
            }
            case DIALOG_AT_ON_EXTERNAL_CAPTURE_FAILED:
            case DIALOG_AT_OFF_EXTERNAL_CAPTURE_FAILED: {
                ((AlertDialog) dialog).setMessage(this
                        .getString(R.string.error_code_prefix)
                        + mEnableExternalCaptureErrorCode);
                break;
            }
        }
    }

    /**
     * Reads the controller's flags and derives everything from them: the camera icon and the
     * visibility of the switch-camera button follow the enabled flag, and a waiting dialog is
     * shown only while the matching operation is in progress.
     */
    private void refreshCameraUI() {
        boolean isEnableCamera = mQavsdkControl.getIsEnableCamera();
        boolean isFrontCamera = mQavsdkControl.getIsFrontCamera();
        boolean isInOnOffCamera = mQavsdkControl.getIsInOnOffCamera();
        boolean isInSwitchCamera = mQavsdkControl.getIsInSwitchCamera();
        mQavsdkControl.getIsEnableExternalCapture();
        boolean isInOnOffExternalCapture = mQavsdkControl.getIsInOnOffExternalCapture();
        if (isEnableCamera) {
            mIvCamera.setImageResource(R.drawable.ic_video1);
            mIvChangeCamera.setVisibility(View.VISIBLE);
        } else {
            mIvCamera.setImageResource(R.drawable.ic_video1s);
            mIvChangeCamera.setVisibility(View.GONE);
        }
        // While a toggle is in progress the flag still reports the state being left, so
        // enabled=true shows the turning-off dialog and hides the turning-on one.
        if (isInOnOffCamera) {
            // 显示正在开启/关闭摄像头
            if (isEnableCamera) {
                Util.switchWaitingDialog(this, mDialogAtOffCamera,
                        DIALOG_AT_OFF_CAMERA, true);
                Util.switchWaitingDialog(this, mDialogAtOnCamera,
                        DIALOG_AT_ON_CAMERA, false);

            } else {
                Util.switchWaitingDialog(this, mDialogAtOffCamera,
                        DIALOG_AT_OFF_CAMERA, false);
                Util.switchWaitingDialog(this, mDialogAtOnCamera,
                        DIALOG_AT_ON_CAMERA, true);
            }
        } else {
            Util.switchWaitingDialog(this, mDialogAtOffCamera,
                    DIALOG_AT_OFF_CAMERA, false);
            Util.switchWaitingDialog(this, mDialogAtOnCamera,
                    DIALOG_AT_ON_CAMERA, false);
        }
        // Same rule for switching: while a switch is in progress, front=true means a move to the
        // back camera, so the back-camera waiting dialog is shown.
        if (isInSwitchCamera) {
            // 显示正在切换前置/后置摄像头参数
            if (isFrontCamera) {
                Util.switchWaitingDialog(this, mDialogAtSwitchBackCamera,
                        DIALOG_AT_SWITCH_BACK_CAMERA, true);
                Util.switchWaitingDialog(this, mDialogAtSwitchFrontCamera,
                        DIALOG_AT_SWITCH_FRONT_CAMERA, false);

            } else {
                Util.switchWaitingDialog(this, mDialogAtSwitchBackCamera,
                        DIALOG_AT_SWITCH_BACK_CAMERA, false);
                Util.switchWaitingDialog(this, mDialogAtSwitchFrontCamera,
                        DIALOG_AT_SWITCH_FRONT_CAMERA, true);
            }
        } else {
            Util.switchWaitingDialog(this, mDialogAtSwitchBackCamera,
                    DIALOG_AT_SWITCH_BACK_CAMERA, false);
            Util.switchWaitingDialog(this, mDialogAtSwitchFrontCamera,
                    DIALOG_AT_SWITCH_FRONT_CAMERA, false);
        }
        if (isInOnOffExternalCapture) {
            // 显示外部采集正在开启/关闭
            if (isEnableCamera) {
                Util.switchWaitingDialog(this, mDialogAtOnExternalCapture,
                        DIALOG_AT_OFF_EXTERNAL_CAPTURE, true);
                Util.switchWaitingDialog(this, mDialogAtOffExternalCapture,
                        DIALOG_AT_ON_EXTERNAL_CAPTURE, false);

            } else {
                Util.switchWaitingDialog(this, mDialogAtOnExternalCapture,
                        DIALOG_AT_OFF_EXTERNAL_CAPTURE, false);
                Util.switchWaitingDialog(this, mDialogAtOffExternalCapture,
                        DIALOG_AT_ON_EXTERNAL_CAPTURE, true);
            }
        } else {
            Util.switchWaitingDialog(this, mDialogAtOnExternalCapture,
                    DIALOG_AT_OFF_EXTERNAL_CAPTURE, false);
            Util.switchWaitingDialog(this, mDialogAtOffExternalCapture,
                    DIALOG_AT_ON_EXTERNAL_CAPTURE, false);
        }
    }

    private void updateHandfreeButton() {
    }

    /**
     * Creates the listener only once, so repeated calls keep the same instance; onResume and
     * onPause enable and disable it.
     */
    void registerOrientationListener() {
        if (mOrientationEventListener == null) {
            mOrientationEventListener = new VideoOrientationEventListener(
                    super.getApplicationContext(),
                    SensorManager.SENSOR_DELAY_UI);
        }
    }

    void startOrientationListener() {
        if (mOrientationEventListener != null)
            mOrientationEventListener.enable();
    }

    void stopOrientationListener() {
        if (mOrientationEventListener != null)
            mOrientationEventListener.disable();
    }

    /**
     * Turns raw sensor degrees into one of four rotations and pushes it to the controller,
     * reacting only when a reading is at least 20 degrees from the last one it handled.
     */
    class VideoOrientationEventListener extends OrientationEventListener {
        boolean mbIsTablet = false;
        /**
         * Any negative start works, because the first known reading resets the value to 0 before
         * comparing.
         */
        int mLastOrientation = -25;

        public VideoOrientationEventListener(Context context, int rate) {
            super(context, rate);
            mbIsTablet = PhoneStatusTools.isTablet(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // An unknown reading is stored, so the next real reading is compared against 0 after
            // the reset below.
            if (orientation == ORIENTATION_UNKNOWN) {
                if (mLastOrientation != orientation) {

                }
                mLastOrientation = orientation;
                return;
            }

            if (mLastOrientation < 0) {
                mLastOrientation = 0;
            }
            // Readings within 20 degrees of the last handled one are ignored: with a last value of
            // 30, a reading of 45 differs by 15 and is skipped, while 55 differs by 25 and is
            // mapped to 90.
            if (!(orientation - mLastOrientation < 20 && orientation
                    - mLastOrientation > -20)) {
                // Tablets shift the reading by 90 degrees with wraparound, e.g. 30 becomes 300 and
                // maps to 270; the shifted value is what gets stored for the next comparison.
                if (mbIsTablet) {
                    orientation -= 90;
                    if (orientation < 0)
                        orientation += 360;
                }
                mLastOrientation = orientation;
                // Buckets: 315 to 359 and 0 to 44 map to 0, 45 to 134 to 90, 135 to 224 to 180,
                // and 225 to 314 to 270.
                if (orientation > 314 || orientation < 45) {
                    if (mQavsdkControl != null) {
                        mQavsdkControl.setRotation(0);
                    }
                    mRotationAngle = 0;
                } else if (orientation > 44 && orientation < 135) {
                    if (mQavsdkControl != null) {
                        mQavsdkControl.setRotation(90);
                    }
                    mRotationAngle = 90;
                } else if (orientation > 134 && orientation < 225) {
                    if (mQavsdkControl != null) {
                        mQavsdkControl.setRotation(180);
                    }
                    mRotationAngle = 180;
                } else {
                    if (mQavsdkControl != null) {
                        mQavsdkControl.setRotation(270);
                    }
                    mRotationAngle = 270;
                }
            }
        }
    }

    /**
     * EventBus delivers these on the main thread. Exit and click events are checked first; the
     * record events then share the time stamp, so any of them within 2000 ms of the previous one
     * is dropped but still resets the stamp, letting a steady burst keep suppressing later events;
     * RECORD_BEGIN is never dropped and leaves the stamp alone.
     */
    public void onEventMainThread(ObjectEvent event) {
        if (event.getEventId() == EventConstants.VIDEO_EXIT_ROOM) {
            onFinished();
        }else if (event.getEventId() == EventConstants.CLICK_VIDEO){
            showViewStatic();
        }
        if (event.getEventId() == EventConstants.RECORD_START) {
            if (System.currentTimeMillis() - time > 2000) {
                videoRecorderView.beginRecord();
            }
            time = System.currentTimeMillis();
        } else if (event.getEventId() == EventConstants.RECORD_STOP) {
            if (System.currentTimeMillis() - time > 2000) {
                videoRecorderView.stopRecord();
            }
            time = System.currentTimeMillis();
        } else if (event.getEventId() == EventConstants.RECORD_BEGIN) {
            videoRecorderView.setIconStyle(1);
        } else if (event.getEventId() == EventConstants.RECORD_FAIL) {//录制失败
            if (System.currentTimeMillis() - time > 2000) {
                ToastUtils.show(this, "录制失败，请重试");
                videoRecorderView.setIconStyle(0);
            }
            time = System.currentTimeMillis();
        } else if (event.getEventId() == EventConstants.RECORD_FINISH) {
            if (System.currentTimeMillis() - time > 2000) {
                videoRecorderView.updateRecordVideo((String) event.getObject());
            }
            time = System.currentTimeMillis();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back toggles the controls instead of leaving; the hang-up button or an exit event is the
        // way out.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showViewStatic();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @OnClick(R.id.qav_bottombar_hangup)
    void onFinished() {
        // While recording, a personal user's recording is stopped and the screen stays open; other
        // users only get a toast. With no recording running, finish leads to the teardown in
        // onDestroy.
        if (videoRecorderView.isRecorder()){
            if (AppUtil.isPersonal()){
                videoRecorderView.stopRecord(true);
            }else{
                ToastUtils.show(this,"正在录制视频中，请先结束录制");
            }
        }else{
            finish();
        }
    }

    //声音
    @OnClick(R.id.qav_bottombar_mute)
    void onClickMicrophone() {
        // Flipping the checked state calls onCheckedChanged, which sets the icon and the
        // microphone together.
        mMuteCheckable.toggle();
    }

    //摄像头开关
    @OnClick(R.id.qav_bottombar_camera)
    void onClickCamera() {
        // The state is read before toggling so a failure names the attempted direction: a camera
        // that was on gives the turn-off failure dialog.
        boolean isEnableCamera = mQavsdkControl.getIsEnableCamera();
        mOnOffCameraErrorCode = mQavsdkControl.toggleEnableCamera();
        // A zero code only means the request started; the final result arrives later through the
        // camera-complete broadcast.
        refreshCameraUI();
        if (mOnOffCameraErrorCode != 0) {
            showDialog(isEnableCamera ? DIALOG_OFF_CAMERA_FAILED
                    : DIALOG_ON_CAMERA_FAILED);
            // On immediate failure the in-progress flag is cleared by hand and the UI refreshed
            // again so the waiting dialog does not stay open.
            mQavsdkControl.setIsInOnOffCamera(false);
            refreshCameraUI();
        }
    }

    @OnClick(R.id.qav_bottombar_switchcamera)
    void onChangeCamera(){
        // Same pattern as onClickCamera: a front camera at click time means a switch to the back,
        // so a failure shows the back-camera failure dialog, and the in-progress flag is cleared
        // before refreshing again.
        boolean isFrontCamera = mQavsdkControl.getIsFrontCamera();
        mSwitchCameraErrorCode = mQavsdkControl.toggleSwitchCamera();
        refreshCameraUI();
        if (mSwitchCameraErrorCode != 0) {
            showDialog(isFrontCamera ? DIALOG_SWITCH_BACK_CAMERA_FAILED
                    : DIALOG_SWITCH_FRONT_CAMERA_FAILED);
            mQavsdkControl.setIsInSwitchCamera(false);
            refreshCameraUI();
        }

    }
}
