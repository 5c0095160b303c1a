// Stand-in for Huawei push's PushManager: no push service, asking for a token does nothing.
package com.huawei.android.pushagent.api;

import android.content.Context;

public class PushManager {

    public static void requestToken(Context context) {
    }
}
