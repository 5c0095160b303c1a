// Stand-in for Tencent iLiveSDK's ILiveLoginManager: logs in and out through the IM stand-in's TIMManager.
package com.tencent.ilivesdk.core;

import com.tencent.TIMCallBack;
import com.tencent.TIMManager;
import com.tencent.ilivesdk.ILiveCallBack;

public class ILiveLoginManager {

    public interface TILVBStatusListener {
        void onForceOffline(int error, String message);
    }

    private static final ILiveLoginManager instance = new ILiveLoginManager();

    public static ILiveLoginManager getInstance() {
        return instance;
    }

    public void iLiveLogin(String id, String userSig, final ILiveCallBack callBack) {
        TIMManager.getInstance().login(id, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callBack.onError("IMSDK", code, desc);
            }

            @Override
            public void onSuccess() {
                callBack.onSuccess(0);
            }
        });
    }

    public void iLiveLogout(final ILiveCallBack callBack) {
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callBack.onError("IMSDK", code, desc);
            }

            @Override
            public void onSuccess() {
                callBack.onSuccess(0);
            }
        });
    }

    /** No server: no forced-offline event arrives. */
    public void setUserStatusListener(TILVBStatusListener listener) {
    }

    /** The logged-in identifier, "" when nobody is logged in. */
    public String getMyUserId() {
        return TIMManager.getInstance().getLoginUser();
    }
}
