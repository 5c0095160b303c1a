// Stand-in for Tencent IM SDK's TIMOfflinePushNotification (no offline push service makes one here).
package com.tencent;

import android.content.Context;

public class TIMOfflinePushNotification {

    private TIMGroupReceiveMessageOpt groupReceiveMsgOpt = TIMGroupReceiveMessageOpt.ReceiveAndNotify;

    public TIMGroupReceiveMessageOpt getGroupReceiveMsgOpt() {
        return groupReceiveMsgOpt;
    }

    public void doNotify(Context context, int iconId) {
    }
}
