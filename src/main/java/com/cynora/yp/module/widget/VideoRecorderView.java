/*
 * Shows a record button, an elapsed-time chronometer and a progress bar for recording a two-party
 * video call, and drives recording through the Tencent TIMAvManager room recorder. A click does
 * not start or stop recording directly. It sends a recordStart or recordStop chat text to the
 * other user and switches to the processing state. beginRecord and stopRecord make the actual
 * recorder requests and report each outcome to the peer with further chat texts. setData must run
 * first, because it builds the room and record parameters that both requests use.
 * updateRecordVideo saves a recording's URL to the server and returns the view to its initial
 * state.
 */
package com.cynora.yp.module.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.bean.RecorderBean;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.controller.VideoController;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.EventConstants;
import com.cynora.yp.util.ChatUtil;
import com.cynora.yp.util.callback.DialogHandler;
import com.tencent.TIMCallBack;
import com.tencent.TIMValueCallBack;
import com.tencent.av.TIMAvManager;

import de.greenrobot.event.EventBus;

import java.util.List;

public class VideoRecorderView extends LinearLayout implements View.OnClickListener{
    /**
     * Both stay null until setData runs, so beginRecord and stopRecord need setData to be called
     * first.
     */
    TIMAvManager.RoomInfo roomInfo;
    TIMAvManager.RecordParam recordParam;
    /**
     * Decides which branch a click takes; setIconStyle states 0, 1 and 3 set it, and so do the
     * recorder callbacks.
     */
    boolean isRecord = false;
    private int roomID;
    /**
     * The peer that every chat signal is sent to; it is turned into a string with otherID+"" at
     * each send.
     */
    private int otherID;
    private ImageView mIvRecord;
    private Chronometer chronometer;
    private ProgressBar mPbHint;
    boolean isAvCenter = false;

    public VideoRecorderView(Context context) {
        super(context);
        // Both constructors inflate the layout and put the view into the idle state through
        // initview.
        initview();
    }
    public VideoRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initview();
    }

    /**
     * 设置视频连接配置参数
     * @param roomID 连接组id
     * @param otherID 另一个用户id
     */
    public void setData(int roomID,int otherID){
        this.roomID = roomID;
        this.otherID = otherID;
        // Both objects are inner-class instances created from the TIMAvManager singleton; roomID
        // fills both the relation id and the room id.
        roomInfo = TIMAvManager.getInstance().new RoomInfo();
        roomInfo.setRelationId(roomID);
        roomInfo.setRoomId(roomID);
        recordParam = TIMAvManager.getInstance().new RecordParam();
        // The file name is fixed, so every recording request uses the same name.
        recordParam.setFilename("yunpin_video");
    }

    public boolean isRecorder(){
        return isRecord;
    }

    private void initview(){
        // Inflating with this as the root attaches the layout's children directly to this
        // LinearLayout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_video_recorder,this);
        mIvRecord = (ImageView)view.findViewById(R.id.iv_record);
        chronometer = (Chronometer)view.findViewById(R.id.chronometer);
        mPbHint = (ProgressBar)view.findViewById(R.id.pb_hint);
        mIvRecord.setOnClickListener(this);
        // Starts in state 0, where only the record button shows and isRecord is false.
        setIconStyle(0);
    }

    /**
     * 设置图标样式
     * 0:初始状态，未开始录制
     * 1:开始录制，计时状态
     * 2:处理中，显示进度条
     * 3:录制结束
     * @param flag
     */
    public void setIconStyle(int flag){
        // Any flag other than 0 to 3 matches no case and leaves the view and isRecord unchanged.
        switch (flag){
            case 0:
                mIvRecord.setImageResource(R.drawable.ic_video_lu);
                mIvRecord.setVisibility(View.VISIBLE);
                chronometer.setVisibility(View.GONE);
                mPbHint.setVisibility(View.GONE);
                isRecord = false;
                break;
            case 1:
                mIvRecord.setImageResource(R.drawable.ic_video_stop);
                mIvRecord.setVisibility(View.VISIBLE);
                chronometer.setVisibility(View.VISIBLE);
                mPbHint.setVisibility(View.GONE);
                // Resetting the base to the current elapsed time makes the chronometer count from
                // zero on each entry to state 1.
                chronometer.setBase(SystemClock.elapsedRealtime());
                chronometer.start();
                isRecord = true;
                break;
            // Hides the record button, so no clicks arrive while processing; unlike states 0, 1
            // and 3, this state leaves isRecord as it was.
            case 2:
                mIvRecord.setImageResource(R.drawable.video_orange);
                mIvRecord.setVisibility(View.GONE);
                chronometer.setVisibility(View.GONE);
                mPbHint.setVisibility(View.VISIBLE);
                break;
            case 3:
                mIvRecord.setImageResource(R.drawable.video_orange);
                mIvRecord.setVisibility(View.GONE);
                chronometer.setVisibility(View.GONE);
                mPbHint.setVisibility(View.GONE);
                // State 3 hides the button, the chronometer and the progress bar alike.
                isRecord = false;
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.iv_record:
                // Starting asks for confirmation through a dialog first, while stopping sends its
                // signal at once with no dialog.
                if(!isRecord){
                    CommonDialogActivity.show(getContext(),"是否开始录制面试视频？","确定",new DialogHandler(){
                        @Override
                        public void onRight() {
                            super.onRight();
                            // Only signals the peer by chat and shows progress; this handler does
                            // not call beginRecord itself.
                            ChatUtil.sendVideoText(VideoRecorderView.this.getContext(),"recordStart",otherID+"");
                            setIconStyle(2);
                        }
                    });

                }else{
                    ChatUtil.sendVideoText(getContext(),"recordStop",otherID+"");
                    setIconStyle(2);
                }
                break;
        }
    }

    /**
     * 开始录制
     */
    public void beginRecord(){
        // The request is asynchronous; each result is reported to the peer by chat and changes
        // isRecord, but not the icon state.
        TIMAvManager.getInstance().requestMultiVideoRecorderStart(roomInfo, recordParam, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                isRecord = false;
                ChatUtil.sendVideoText(getContext(),"recordFail",otherID+"");
            }

            @Override
            public void onSuccess() {
                isRecord = true;
                ChatUtil.sendVideoText(getContext(),"recordBegin",otherID+"");
            }
        });
    }

    /**
     * 停止录制
     */
    public void stopRecord(){
        // A plain stop, which never posts the room-exit event.
        stopRecord(false);
    }

    public void stopRecord(final boolean isExit){
        TIMAvManager.getInstance().requestMultiVideoRecorderStop(roomInfo, new TIMValueCallBack<List<String>>() {
            @Override
            public void onError(int i, String s) {
                 // When leaving the room, a failed stop still posts the exit event so the exit
                 // goes ahead; otherwise the peer is told the recording failed.
                 if(isExit){
                    ObjectEvent event = new ObjectEvent();
                    event.setEventId(EventConstants.VIDEO_EXIT_ROOM);
                    EventBus.getDefault().post(event);
                }else{
                    ChatUtil.sendVideoText(getContext(),"recordFail",otherID+"");
                }
                isRecord = false;
            }

            @Override
            public void onSuccess(List<String> strings) {
                // Only the first returned address is sent; a null or empty list is reported as a
                // failure.
                if(strings!=null&&strings.size()>0){
                    ChatUtil.sendVideoText(getContext(),"recordFinish",otherID+"",strings.get(0));
                }else{
                    ChatUtil.sendVideoText(getContext(),"recordFail",otherID+"");
                }
                // The exit event is posted only after the finish or fail message has been sent.
                if(isExit){
                    ObjectEvent event = new ObjectEvent();
                    event.setEventId(EventConstants.VIDEO_EXIT_ROOM);
                    EventBus.getDefault().post(event);
                }
                isRecord = false;
            }
        });
    }

    /**
     * 更新视频链接地址
     * @param videoUrl
     */
    public void updateRecordVideo(String videoUrl){
        // The person and job ids come from the application's RecorderBean, and getPersonId is
        // called on it directly, so it must be set before this runs.
        RecorderBean recorderBean = YPApplication.getInstance().getRecorderBean();
        VideoController videoController = new VideoController(getContext());
        videoController.UpdateRecordVideo(recorderBean.getPersonId(), recorderBean.getJobId(), videoUrl, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                // The view returns to state 0 before either toast, whatever the result, so a new
                // recording can be started.
                setIconStyle(0);
                if(result.isSuccess()){
                    ToastUtils.show(getContext(),"面试视频已保存，您可以前往个人中心查看");
                }else{
                    ToastUtils.show(getContext(),"很抱歉，面试视频保存失败");
                }
            }
        });
    }
}
