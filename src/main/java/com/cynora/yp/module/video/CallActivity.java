/*
 * Runs a one-to-one or group audio/video call screen on top of the call SDK. After the permission
 * grant, initView places an outgoing call or accepts an incoming one, and the SDK reports back
 * through the listener callbacks. The control panel toggles camera, mic, speaker and beauty, and
 * its handlers keep boolean flags in step with the SDK and the icons. Once the call is
 * established, a one-second timer shows the elapsed time and ends the call when no member is
 * present. Events from EventBus handle join requests, busy replies and refusals.
 */
package com.cynora.yp.module.video;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.bean.SimpleUser;
import com.cynora.yp.module.base.BasePermissionActivity;
import com.cynora.yp.module.base.OnDataCallBack;
import com.cynora.yp.module.base.PermissionsResultListener;
import com.cynora.yp.module.im.util.OfflineUtil;
import com.cynora.yp.network.constants.EventConstants;
import com.cynora.yp.util.AppStringUtil;
import com.cynora.yp.util.DeviceUtil;
import com.tencent.TIMMessage;
import com.tencent.callsdk.ILVBCallMemberListener;
import com.tencent.callsdk.ILVCallListener;
import com.tencent.callsdk.ILVCallManager;
import com.tencent.callsdk.ILVCallMemberInfo;
import com.tencent.callsdk.ILVCallOption;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.ilivesdk.view.AVRootView;
import com.tencent.ilivesdk.view.AVVideoView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CallActivity extends BasePermissionActivity implements ILVCallListener,
    ILVBCallMemberListener {

  @Bind(R.id.iv_camera)
  ImageView mIvCamera;
  @Bind(R.id.iv_mic)
  ImageView mIvMic;
  @Bind(R.id.iv_speaker)
  ImageView mIvSpeaker;
  @Bind(R.id.ll_beauty_setting)
  LinearLayout llBeauty;
  @Bind(R.id.rl_control)
  RelativeLayout rlControl;
  @Bind(R.id.av_root_view)
  AVRootView avRootView;
  @Bind(R.id.sb_beauty_progress)
  SeekBar sbBeauty;
  @Bind(R.id.layout_control)
  LinearLayout mLayoutControl;
  @Bind(R.id.tv_time)
  TextView mTvTime;
  @Bind(R.id.tv_call_title)
  TextView mTvHintTitle;

  private String mHostId;
  /**
   * Zero means no call yet. initView replaces it with the id from makeCall or makeMutiCall, or
   * keeps the incoming id it was given.
   */
  private int mCallId;
  private int mCallType;
  private boolean bCameraEnable = true; // 是否开启了摄像头
  private boolean bMicEnalbe = true; // 是否开启了mic
  private boolean bSpeaker = true; // 是否开启扬声器
  /**
   * Only ever 0 or 1, because switchCamera flips between them.
   */
  private int mCurCameraId = 0; // 当前使用的摄像头ID
  private int mBeautyRate; // 美颜参数



  /**
   * Created when the call is established. stopCallTimeTask cancels it and sets it to null.
   */
  private Timer timer = null;
  private Handler handler = new Handler();
  /**
   * Elapsed whole seconds since the call was established.
   */
  private int callTime;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // EventBus and the views are set up before the permission request, because initView runs from
    // its callback and uses avRootView.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_simple_call);
    EventBus.getDefault().register(this);
    ButterKnife.bind(this);
    setHideTitle();
    performRequestPermissions(getString(R.string.permission_desc_video),
        new String[] {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1, new PermissionsResultListener() {
          @Override
          public void onPermissionGranted() {
            initView();
          }

          @Override
          public void onPermissionDenied() {

            // Without the permissions there is no call to make, so the screen closes.
            finish();
          }
        });
  }

  /**
   * Runs only after the permissions are granted. It registers for call events first so that no
   * callback from the call it starts is missed.
   */
  private void initView() {
    ILVCallManager.getInstance().addCallListener(this);
    Intent intent = getIntent();
    mHostId = intent.getStringExtra("HostId");
    // The call type defaults to 2 when the caller passes none.
    mCallType = intent.getIntExtra("CallType", 2);
    mCallId = intent.getIntExtra("CallId", 0);
    ILVCallOption option =
        new ILVCallOption(mHostId).callTips("YunHire App").autoFocus(true).degreeFix(true)
            .setMemberListener(this).setCallType(mCallType);
    // A nonzero id in the intent marks an incoming call to accept. Zero means this side places the
    // call.
    if (mCallId == 0) {
      List<String> nums = intent.getStringArrayListExtra("CallNumbers");
      // More than one number starts a group call. Otherwise the first entry is called directly.
      if (nums.size() > 1) {
        mCallId = ILVCallManager.getInstance().makeMutiCall(nums, option);
      } else {
        mCallId = ILVCallManager.getInstance().makeCall(nums.get(0), option);
        // Only a single callee gets the offline notice message. Its result is ignored.
        ILVCallManager.getInstance().sendC2CMessage(nums.get(0),
            OfflineUtil.getOfflineSet("正在呼叫您..."), new ILiveCallBack<TIMMessage>() {
              @Override
              public void onSuccess(TIMMessage data) {
              }

              @Override
              public void onError(String module, int errCode, String errMsg) {
              }
            });
      }
    } else {
      ILVCallManager.getInstance().acceptCall(mCallId, option);
    }
    // If this user is forced offline, the screen closes.
    ILiveLoginManager.getInstance().setUserStatusListener(new ILiveLoginManager.TILVBStatusListener() {
      @Override
      public void onForceOffline(int error, String message) {
        finish();
      }
    });
    // 设置自动旋转
    avRootView.setAutoOrientation(true);
    // 横屏情况下，设置小画面的对齐方式
    avRootView.setGravity(2);
    avRootView.setSubMarginX(DeviceUtil.dip2px(this, 10));
    avRootView.setSubMarginY(DeviceUtil.dip2px(this, 88));
    // Runs after the layout options above are set, so the SDK draws into the configured view.
    ILVCallManager.getInstance().initAvView(avRootView);
  }

  @Override
  protected void onResume() {
    // The call SDK is paused and resumed together with the activity.
    ILVCallManager.getInstance().onResume();
    super.onResume();
  }

  @Override
  protected void onPause() {
    ILVCallManager.getInstance().onPause();
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    EventBus.getDefault().unregister(this);
    stopCallTimeTask();
    ILVCallManager.getInstance().removeCallListener(this);
    ILVCallManager.getInstance().onDestory();
    super.onDestroy();
  }

  @Override
  public void onBackPressed() {
    // Back ends the call instead of leaving it running behind a closed screen.
    onEnd();
  }

  /********************************************* 控 制 面 板 ************************************************************/

  @OnClick(R.id.iv_invite)
  void onInvite() {
    showInviteDlg();
  }

  @OnClick(R.id.btn_beauty)
  void onBeauty() {
    // 设置美颜
    setBeauty();
  }

  @OnClick(R.id.btn_beauty_setting_finish)
  void onSetBeauty() {
    llBeauty.setVisibility(View.GONE);
    rlControl.setVisibility(View.VISIBLE);
  }

  @OnClick(R.id.iv_camera)
  void onCamera() {
    changeCamera();
  }

  @OnClick(R.id.iv_speaker)
  void onSpeaker() {
    changeVoice();
  }

  @OnClick(R.id.iv_mic)
  void onMic() {
    changeMic();
  }

  @OnClick(R.id.iv_switch_camera)
  void onSwithCamera() {
    switchCamera();
  }

  @OnClick(R.id.iv_end)
  void onEnd() {
    // The call is ended by its id before the screen closes. If initView never ran, mCallId is
    // still 0.
    ILVCallManager.getInstance().endCall(mCallId);

    finish();
  }

  /********************************************* 美 颜 设 置 ************************************************************/
  private void changeCamera() {
    // The SDK is called with the current state, then the flag is flipped, and the icon is chosen
    // from the new value.
    if (bCameraEnable) {
      ILVCallManager.getInstance().enableCamera(mCurCameraId, false);
      // Turning the camera off also closes this user's own view in the video area.
      avRootView.closeUserView(ILiveLoginManager.getInstance().getMyUserId(), 1, true);
    } else {
      ILVCallManager.getInstance().enableCamera(mCurCameraId, true);
    }

    bCameraEnable = !bCameraEnable;
    if (bCameraEnable) {
      mIvCamera.setImageResource(R.drawable.ic_video1);
    } else {
      mIvCamera.setImageResource(R.drawable.ic_video1s);
    }

  }

  private void changeMic() {
    // Same pattern as changeCamera: SDK call, then flip the flag, then the icon.
    if (bMicEnalbe) {
      ILVCallManager.getInstance().enableMic(false);
    } else {
      ILVCallManager.getInstance().enableMic(true);
    }
    bMicEnalbe = !bMicEnalbe;

    if (bMicEnalbe) {
      mIvMic.setImageResource(R.drawable.ic_video2);
    } else {
      mIvMic.setImageResource(R.drawable.ic_video2s);
    }
  }

  private void changeSpeaker() {
    if (bSpeaker) {
      ILiveSDK.getInstance().getAvAudioCtrl().setAudioOutputMode(0);
    } else {
      ILiveSDK.getInstance().getAvAudioCtrl().setAudioOutputMode(1);
    }
    bSpeaker = !bSpeaker;

    if (bSpeaker) {
      mIvSpeaker.setImageResource(R.drawable.ic_speaker_on);
    } else {
      mIvSpeaker.setImageResource(R.drawable.ic_speaker_off);
    }
  }

  /* 切换扬声器 */
  private void changeVoice() {
    if (bSpeaker) {
      ILVCallManager.getInstance().enableSpeaker(false);
      mIvSpeaker.setImageResource(R.drawable.ic_speaker_off);
    } else {
      ILVCallManager.getInstance().enableSpeaker(true);
      mIvSpeaker.setImageResource(R.drawable.ic_speaker_on);
    }
    bSpeaker = !bSpeaker;
  }

  // 摄像头的切换
  private void switchCamera() {
    mCurCameraId = (mCurCameraId == 0) ? 1 : 0;

    ILVCallManager.getInstance().switchCamera(mCurCameraId);
  }

  // 设置美颜，inputBeautyParam 传入 0-9
  private void setBeauty() {
    // A fresh listener is set each time the panel opens and replaces the previous one.
    sbBeauty.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        Toast.makeText(CallActivity.this, "beauty " + mBeautyRate + "%", Toast.LENGTH_SHORT).show();
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        mBeautyRate = progress;
        // Maps progress onto the SDK's 0–9 scale. For example, progress 50 gives 9 × 50 / 100 =
        // 4.5.
        ILiveSDK.getInstance().getAvVideoCtrl().inputBeautyParam(9.0f * progress / 100.0f);
      }
    });

    // The beauty panel replaces the control bar until onSetBeauty swaps them back.
    llBeauty.setVisibility(View.VISIBLE);
    rlControl.setVisibility(View.INVISIBLE);
  }

  /********************************************* 视 频 流 管 理 ************************************************************/
  private void showInviteDlg() {
    // The picked user id comes back as an Object and is cast to String, then invited into the
    // current call.
    CallDialogActivity.show(this, "邀请加入", new OnDataCallBack() {
      @Override
      public void onSuccess(Object userId) {
        ArrayList<String> ids = new ArrayList<String>();
        ids.add((String) userId);
        ILVCallManager.getInstance().inviteUser(mCallId, ids);
      }

      @Override
      public void onFail() {

      }
    });

  }

  private void addLogMessage(String strMsg) {
    Log.i("Viace", strMsg);
  }

  @Override
  public void onCallEstablish(int callId) {
    // Reads the identifiers of views 0 and 1, so both must exist when the call is established.
    addLogMessage("onCallEstablish->0:" + avRootView.getViewByIndex(0).getIdentifier() + "/"
        + avRootView.getViewByIndex(1).getIdentifier());
    // Swaps the first two views. After that, any minor view can be tapped to swap it into slot 0.
    avRootView.swapVideoView(0, 1);
    avRootView.getViewByIndex(0).setRotate(false);
    for (int i = 1; i < 10; i++) {
      // The index is copied to a final local so each tap listener swaps its own slot.
      final int index = i;
      AVVideoView minorView = avRootView.getViewByIndex(i);
      // Only this user's own view is mirrored.
      if (ILiveLoginManager.getInstance().getMyUserId().equals(minorView.getIdentifier())) {
        minorView.setMirror(true);
      }
      minorView.setDragable(true);
      minorView.setRotate(false);
      minorView.setGestureListener(new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
          avRootView.swapVideoView(0, index);
          return false;
        }
      });
    }
    // The elapsed-time count starts only once the call is actually established.
    startCallTimeTask();
  }

  @Override
  public void onCallEnd(int callId, int endResult, String endInfo) {
    Log.e("XDBG_END", "onCallEnd->id: " + callId + "|" + endResult + "|" + endInfo);
    finish();
  }

  @Override
  public void onException(int iExceptionId, int errCode, String errMsg) {

  }

  @Override
  public void onCameraEvent(String id, boolean bEnable) {
    addLogMessage("[" + id + "] " + (bEnable ? "open" : "close") + " camera");
    if (!bEnable) {
      // A remote camera turned off closes that user's view. Turning it on needs no action here.
      avRootView.closeUserView(id, 1, true);
    }
  }

  @Override
  public void onMicEvent(String id, boolean bEnable) {
    addLogMessage("[" + id + "] " + (bEnable ? "open" : "close") + " mic");
  }

  private void stopCallTimeTask() {
    if (timer != null) {
      timer.cancel();
      // Set to null so a second call does nothing.
      timer = null;
    }
  }

  private void startCallTimeTask() {
    // The count restarts at 0. The first tick comes after one second, then one every second.
    timer = new Timer();
    callTime = 0;
    timer.schedule(new TimerTask() {
      @Override
      public void run() {
        callTime++;
        // The timer runs on its own thread, so the text update and member check are posted to the
        // handler created with the activity.
        handler.post(new Runnable() {
          @Override
          public void run() {
            // The member check runs every fifth second: at 5, 10, 15 and so on.
            if (callTime % 5 == 0) {
              checkJoinStatus();
            }
            mTvTime.setText(AppStringUtil.parseTime(callTime));
          }
        });

      }
    }, 1000, 1000);
  }

  private void checkJoinStatus() {
    // A member counts as present if it has joined or has its camera or mic on. With no such
    // member, or an empty list, the call is ended.
    List<ILVCallMemberInfo> memberInfos = ILVCallManager.getInstance().getMembers();
    boolean isJoin = false;
    for (ILVCallMemberInfo info : memberInfos) {
      if (info.isJoin() || info.isCameraEnable() || info.isMicEnable()) {
        isJoin = true;
      }
    }
    if (!isJoin) {
      ILVCallManager.getInstance().endCall(mCallId);
    }


  }

  /**
   * EventBus calls this method on the main thread because of its name, so it may show dialogs and
   * toasts directly.
   */
  public void onEventMainThread(ObjectEvent event) {
    List<ILVCallMemberInfo> memberInfos = ILVCallManager.getInstance().getMembers();
    boolean isJoin = false;
    // isJoin becomes true if any current member has joined.
    for (ILVCallMemberInfo info : memberInfos) {
      if (info.isJoin()) {
        isJoin = info.isJoin();
      }

    }
    if (event.getEventId() == EventConstants.CALL_IN) {
      // A join request is offered only while someone is in the call. Accepting it invites the user
      // id that comes back.
      if (isJoin) {
        SimpleUser simpleUser = (SimpleUser) event.getObject();
        CallDialogActivity.show(this, simpleUser.getTeamTalkID(), "同意加入", "拒绝加入",
            new OnDataCallBack() {
              @Override
              public void onSuccess(Object userId) {
                ArrayList<String> ids = new ArrayList<String>();
                ids.add((String) userId);
                ILVCallManager.getInstance().inviteUser(mCallId, ids);
              }

              @Override
              public void onFail() {

              }
            });
      }

    } else if (event.getEventId() == EventConstants.CALL_BUSY) {
      ToastUtils.show(this, "对方正在会议中，等待对方同意加入" + memberInfos.size());
      // After a busy reply or a refusal, the call ends only if nobody has joined yet.
      if (!isJoin) {
        onEnd();
      }
    } else if (event.getEventId() == EventConstants.CALL_REFUSE) {
      ToastUtils.show(this, event.getObject() + "拒绝了您的通话请求" + memberInfos.size());
      if (!isJoin) {
        onEnd();
      }
    }
  }
}
