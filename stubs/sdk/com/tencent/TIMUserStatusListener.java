// Stand-in for Tencent IM SDK's TIMUserStatusListener.
package com.tencent;

public interface TIMUserStatusListener {

    void onForceOffline();

    void onUserSigExpired();
}
