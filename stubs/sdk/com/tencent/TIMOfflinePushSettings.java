// Stand-in for Tencent IM SDK's TIMOfflinePushSettings.
package com.tencent;

import android.net.Uri;

public class TIMOfflinePushSettings {

    private boolean enabled;
    private Uri c2cSound;
    private Uri groupSound;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setC2cMsgRemindSound(Uri sound) {
        this.c2cSound = sound;
    }

    public void setGroupMsgRemindSound(Uri sound) {
        this.groupSound = sound;
    }
}
