package com.cynora.yp.module.video;

import android.Manifest;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynora.yp.AppRunner;
import com.cynora.yp.R;
import com.cynora.yp.ServiceTest;
import com.cynora.yp.module.main.MainActivity;
import com.tencent.TIMManager;
import com.tencent.callsdk.ILVCallManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import static com.cynora.yp.module.im.ChatJobsTest.drawableId;
import static com.cynora.yp.module.im.ChatJobsTest.next;
import static com.cynora.yp.module.im.ChatJobsTest.openMain;
import static com.cynora.yp.module.im.ChatJobsTest.teamTalkId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CallJobsTest extends ServiceTest {

    @Before
    public void resetSdk() {
        TIMManager.getInstance().reset();
        ILVCallManager.getInstance().reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the device's ringtone: a 40 s sound
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(40000, 0));
    }

    /** The call id the call screen holds (the stand-in's far side needs it to answer). */
    static int callId(CallActivity call) throws Exception {
        java.lang.reflect.Field f = CallActivity.class.getDeclaredField("mCallId");
        f.setAccessible(true);
        return f.getInt(call);
    }

    @Test
    public void aVideoCallFromTheMessagesBoxButtonWithItsControlsAndEnd() throws Exception {
        String phone = "13914000101", peer = "13914000102";
        signIn(phone, 1, "周一");
        service.seedUser(peer, "pw", 1, "吴二");
        MainActivity main = openMain(phone);
        main.findViewById(R.id.home_tab2).performClick();
        waitFor(() -> main.findViewById(R.id.tv_box) != null && main.findViewById(R.id.tv_box).isShown());
        main.findViewById(R.id.tv_box).performClick();

        CallDialogActivity dialog = next(CallDialogActivity.class);
        ((EditText) dialog.findViewById(R.id.et_boxid)).setText(teamTalkId(peer));
        dialog.findViewById(R.id.tv_left).performClick();
        waitFor(() -> AppRunner.texts(dialog).contains("吴二"));
        dialog.findViewById(R.id.tv_left).performClick();

        CallActivity call = next(CallActivity.class);
        ILVCallManager.getInstance().deliverAnswer(callId(call), teamTalkId(peer));
        TextView time = (TextView) call.findViewById(R.id.tv_time);
        waitFor(() -> time.getText().length() > 0);

        ImageView camera = (ImageView) call.findViewById(R.id.iv_camera);
        ImageView mic = (ImageView) call.findViewById(R.id.iv_mic);
        ImageView speaker = (ImageView) call.findViewById(R.id.iv_speaker);
        int cameraOn = drawableId(camera), micOn = drawableId(mic), speakerOn = drawableId(speaker);
        camera.performClick();
        settle();
        mic.performClick();
        settle();
        speaker.performClick();
        settle();
        call.findViewById(R.id.iv_switch_camera).performClick();
        settle();
        assertTrue(drawableId(camera) != cameraOn && drawableId(mic) != micOn && drawableId(speaker) != speakerOn);
        assertEquals(1, ILVCallManager.getInstance().getMembers().size());

        call.findViewById(R.id.iv_end).performClick();
        assertTrue(call.isFinishing());
        assertTrue(ILVCallManager.getInstance().getMembers().isEmpty());
    }

    @Test
    public void anIncomingCallRingsAndCanBeAcceptedOrRejected() {
        String phone = "13914000103", peer = "13914000104";
        signIn(phone, 2, "晨光科技");
        service.seedUser(peer, "pw", 1, "郑三");
        openMain(phone);

        int first = ILVCallManager.getInstance().deliverIncomingCall(teamTalkId(peer), 2);
        CallLoadActivity ringing = next(CallLoadActivity.class);
        waitFor(() -> AppRunner.texts(ringing).contains("郑三正在邀请您进行视频通话..."));
        ringing.findViewById(R.id.iv_videoon).performClick();
        CallActivity call = next(CallActivity.class);
        TextView time = (TextView) call.findViewById(R.id.tv_time);
        waitFor(() -> time.getText().length() > 0);
        assertEquals(1, ILVCallManager.getInstance().getMembers().size());
        ILVCallManager.getInstance().deliverHangUp(first, teamTalkId(peer));
        waitFor(call::isFinishing);
        settle();

        int second = ILVCallManager.getInstance().deliverIncomingCall(teamTalkId(peer), 2);
        CallLoadActivity again = next(CallLoadActivity.class);
        again.findViewById(R.id.iv_videooff).performClick();
        assertTrue(again.isFinishing());
        assertEquals(-1, ILVCallManager.getInstance().endCall(second));
    }

    @Test
    public void aCallNobodyIsJoinedToAnyMoreEndsAtTheNextFiveSecondCheck() throws Exception {
        String phone = "13914010101", peer = "13914010102";
        signIn(phone, 2, "远山科技");
        service.seedUser(peer, "pw", 1, "陈四");
        MainActivity main = openMain(phone);
        java.util.ArrayList<String> ids = new java.util.ArrayList<>(java.util.Collections.singletonList(teamTalkId(peer)));
        com.cynora.yp.util.VideoChatUtil.makeCall(main, 2, ids);
        CallActivity call = next(CallActivity.class);
        ILVCallManager.getInstance().deliverAnswer(callId(call), teamTalkId(peer));
        TextView time = (TextView) call.findViewById(R.id.tv_time);
        waitFor(() -> time.getText().length() > 0);
        ILVCallManager.getInstance().deliverDrop(callId(call), teamTalkId(peer));
        assertEquals(1, ILVCallManager.getInstance().getMembers().size());

        waitFor(call::isFinishing);
        assertEquals(com.cynora.yp.util.AppStringUtil.parseTime(5), time.getText().toString());
        assertTrue(ILVCallManager.getInstance().getMembers().isEmpty());
        assertEquals(-1, ILVCallManager.getInstance().endCall(callId(call)));
    }
}
