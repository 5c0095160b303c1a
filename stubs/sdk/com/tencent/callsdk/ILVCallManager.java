// Stand-in for Tencent call SDK's ILVCallManager: calls kept in memory on this one device.
// makeCall/makeMutiCall give a new call id (from 1) and wait for the callee; acceptCall establishes an
// incoming call; rejectCall and endCall end a call (a call nobody joined too) and report onCallEnd.
// Reports go to the registered listeners on the main looper. For tests, the far side of a call:
// deliverIncomingCall(sponsorId, callType), deliverAnswer(callId, id), deliverHangUp(callId, id)
// and deliverDrop(callId, id); reset() forgets all calls and listeners.
package com.tencent.callsdk;

import android.os.Handler;
import android.os.Looper;

import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.ilivesdk.view.AVRootView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ILVCallManager {

    private static final int END_HANG_UP = 1;
    private static final int END_REJECT = 2;
    private static final int END_PEER_HANG_UP = 3;

    private static final ILVCallManager instance = new ILVCallManager();

    private static class Call {
        final int id;
        final int type;
        final Map<String, ILVCallMemberInfo> members = new LinkedHashMap<>();
        ILVBCallMemberListener memberListener;
        boolean established;

        Call(int id, int type) {
            this.id = id;
            this.type = type;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ILVCallListener> callListeners = new ArrayList<>();
    private final List<ILVIncomingListener> incomingListeners = new ArrayList<>();
    private final Map<Integer, Call> calls = new HashMap<>();
    private ILVCallConfig config = new ILVCallConfig();
    private Call current;
    private AVRootView rootView;
    private int nextCallId = 1;
    private int cameraId;
    private boolean cameraEnabled = true;
    private boolean micEnabled = true;
    private boolean speakerEnabled = true;

    public static ILVCallManager getInstance() {
        return instance;
    }

    public synchronized void init(ILVCallConfig config) {
        this.config = config;
    }

    public synchronized void addIncomingListener(ILVIncomingListener listener) {
        if (!incomingListeners.contains(listener)) {
            incomingListeners.add(listener);
        }
    }

    public synchronized void removeIncomingListener(ILVIncomingListener listener) {
        incomingListeners.remove(listener);
    }

    public synchronized void addCallListener(ILVCallListener listener) {
        if (!callListeners.contains(listener)) {
            callListeners.add(listener);
        }
    }

    public synchronized void removeCallListener(ILVCallListener listener) {
        callListeners.remove(listener);
    }

    /** The other members of the current call. */
    public synchronized List<ILVCallMemberInfo> getMembers() {
        return current == null ? new ArrayList<ILVCallMemberInfo>() : new ArrayList<>(current.members.values());
    }

    public int makeCall(String id, ILVCallOption option) {
        List<String> ids = new ArrayList<>();
        ids.add(id);
        return makeMutiCall(ids, option);
    }

    public synchronized int makeMutiCall(List<String> ids, ILVCallOption option) {
        Call call = new Call(nextCallId++, option.callType);
        call.memberListener = option.memberListener;
        for (String id : ids) {
            call.members.put(id, new ILVCallMemberInfo());
        }
        calls.put(call.id, call);
        current = call;
        renderSelf();
        return call.id;
    }

    public synchronized int acceptCall(int callId, ILVCallOption option) {
        Call call = calls.get(callId);
        if (call == null) {
            return -1;
        }
        call.memberListener = option.memberListener;
        current = call;
        renderSelf();
        establish(call);
        return 0;
    }

    public synchronized int rejectCall(int callId) {
        return end(callId, END_REJECT, "rejected") ? 0 : -1;
    }

    public synchronized int endCall(int callId) {
        return end(callId, END_HANG_UP, "hung up") ? 0 : -1;
    }

    public synchronized int inviteUser(int callId, List<String> ids) {
        Call call = calls.get(callId);
        if (call == null) {
            return -1;
        }
        for (String id : ids) {
            if (!call.members.containsKey(id)) {
                call.members.put(id, new ILVCallMemberInfo());
            }
        }
        return 0;
    }

    public void sendC2CMessage(String id, TIMMessage message, final ILiveCallBack<TIMMessage> callBack) {
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, id).sendMessage(message,
                new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                        callBack.onError("IMSDK", code, desc);
                    }

                    @Override
                    public void onSuccess(TIMMessage sent) {
                        callBack.onSuccess(sent);
                    }
                });
    }

    public synchronized void initAvView(AVRootView view) {
        rootView = view;
        renderSelf();
        if (current != null) {
            for (Map.Entry<String, ILVCallMemberInfo> e : current.members.entrySet()) {
                if (e.getValue().join) {
                    rootView.renderVideoView(e.getKey());
                }
            }
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public synchronized void onDestory() {
        rootView = null;
    }

    public synchronized int enableCamera(int cameraId, boolean enable) {
        this.cameraId = cameraId;
        this.cameraEnabled = enable;
        return 0;
    }

    public synchronized int enableMic(boolean enable) {
        this.micEnabled = enable;
        return 0;
    }

    public synchronized int enableSpeaker(boolean enable) {
        this.speakerEnabled = enable;
        return 0;
    }

    public synchronized int switchCamera(int cameraId) {
        this.cameraId = cameraId;
        return 0;
    }

    /** For tests: forgets all calls, listeners and the configuration (this singleton outlives a test). */
    public synchronized void reset() {
        calls.clear();
        callListeners.clear();
        incomingListeners.clear();
        config = new ILVCallConfig();
        current = null;
        rootView = null;
    }

    /** For tests: sponsorId calls this user; returns the new call id, or 0 when auto-busy refused it. */
    public synchronized int deliverIncomingCall(final String sponsorId, final int callType) {
        if (config.autoBusy && current != null) {
            return 0;
        }
        final Call call = new Call(nextCallId++, callType);
        ILVCallMemberInfo sponsor = new ILVCallMemberInfo();
        sponsor.join = true;
        sponsor.cameraEnable = true;
        sponsor.micEnable = true;
        call.members.put(sponsorId, sponsor);
        calls.put(call.id, call);
        final ILVIncomingNotification notification =
                new ILVIncomingNotification(sponsorId, System.currentTimeMillis() / 1000);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (ILVIncomingListener listener : incomingListeners()) {
                    listener.onNewIncomingCall(call.id, callType, notification);
                }
            }
        });
        return call.id;
    }

    /** For tests: member id joins the call (camera and mic on); the first to join establishes it. */
    public synchronized void deliverAnswer(int callId, final String id) {
        final Call call = calls.get(callId);
        if (call == null) {
            return;
        }
        ILVCallMemberInfo info = call.members.get(id);
        if (info == null) {
            info = new ILVCallMemberInfo();
            call.members.put(id, info);
        }
        info.join = true;
        info.cameraEnable = true;
        info.micEnable = true;
        if (!call.established) {
            establish(call);
        } else {
            if (rootView != null && call == current) {
                rootView.renderVideoView(id);
            }
            memberEvents(call, id, true);
        }
    }

    /** For tests: member id leaves the call; when no member is left joined, the call ends. */
    public synchronized void deliverHangUp(int callId, String id) {
        Call call = calls.get(callId);
        if (call == null || call.members.remove(id) == null) {
            return;
        }
        if (rootView != null && call == current) {
            rootView.closeUserView(id, 1, true);
        }
        memberEvents(call, id, false);
        for (ILVCallMemberInfo info : call.members.values()) {
            if (info.join) {
                return;
            }
        }
        end(callId, END_PEER_HANG_UP, "peer hung up");
    }

    /** For tests: member id's connection drops: still listed, no longer joined (camera and mic off); the call goes on. */
    public synchronized void deliverDrop(int callId, String id) {
        Call call = calls.get(callId);
        ILVCallMemberInfo info = call == null ? null : call.members.get(id);
        if (info == null) {
            return;
        }
        info.join = false;
        info.cameraEnable = false;
        info.micEnable = false;
        memberEvents(call, id, false);
    }

    private void establish(final Call call) {
        call.established = true;
        for (Map.Entry<String, ILVCallMemberInfo> e : call.members.entrySet()) {
            if (e.getValue().join) {
                if (rootView != null && call == current) {
                    rootView.renderVideoView(e.getKey());
                }
                memberEvents(call, e.getKey(), true);
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (ILVCallListener listener : callListeners()) {
                    listener.onCallEstablish(call.id);
                }
            }
        });
    }

    private boolean end(final int callId, final int result, final String info) {
        Call call = calls.remove(callId);
        if (call == null) {
            return false;
        }
        if (call == current) {
            current = null;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (ILVCallListener listener : callListeners()) {
                    listener.onCallEnd(callId, result, info);
                }
            }
        });
        return true;
    }

    private void memberEvents(Call call, final String id, final boolean enable) {
        final ILVBCallMemberListener listener = call.memberListener;
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onCameraEvent(id, enable);
                listener.onMicEvent(id, enable);
            }
        });
    }

    private void renderSelf() {
        String me = ILiveLoginManager.getInstance().getMyUserId();
        if (rootView != null && current != null && me != null && me.length() > 0) {
            rootView.renderVideoView(me);
        }
    }

    private synchronized List<ILVCallListener> callListeners() {
        return new ArrayList<>(callListeners);
    }

    private synchronized List<ILVIncomingListener> incomingListeners() {
        return new ArrayList<>(incomingListeners);
    }
}
