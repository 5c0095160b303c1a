// Stand-in for Tencent AV SDK's TIMAvManager (server-side recording): no recording service, so a stop
// after a start answers an empty list of recorded files.
package com.tencent.av;

import android.os.Handler;
import android.os.Looper;

import com.tencent.TIMCallBack;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TIMAvManager {

    private static final TIMAvManager instance = new TIMAvManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<Integer> recordingRooms = new HashSet<>();

    public static TIMAvManager getInstance() {
        return instance;
    }

    public class RoomInfo {
        private int relationId;
        private int roomId;

        public void setRelationId(int relationId) {
            this.relationId = relationId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }
    }

    public class RecordParam {
        private String filename;

        public void setFilename(String filename) {
            this.filename = filename;
        }
    }

    public void requestMultiVideoRecorderStart(RoomInfo roomInfo, RecordParam param, final TIMCallBack callBack) {
        synchronized (recordingRooms) {
            recordingRooms.add(roomInfo.roomId);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess();
            }
        });
    }

    public void requestMultiVideoRecorderStop(RoomInfo roomInfo, final TIMValueCallBack<List<String>> callBack) {
        final boolean wasRecording;
        synchronized (recordingRooms) {
            wasRecording = recordingRooms.remove(roomInfo.roomId);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (wasRecording) {
                    callBack.onSuccess(new ArrayList<String>());
                } else {
                    callBack.onError(-1, "not recording");
                }
            }
        });
    }
}
