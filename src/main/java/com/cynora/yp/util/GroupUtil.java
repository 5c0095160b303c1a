package com.cynora.yp.util;

import android.util.Log;

import com.cynora.yp.bean.Empolyer;
import com.cynora.yp.module.im.util.ConstantUserCache;
import com.cynora.yp.network.app.YPApplication;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊成员
 */
public class GroupUtil {

    private static final String TAG = "GroupUtil";

    /**
     * 取群成员，把其中已知的成员资料（姓名、头像）存入缓存，供群消息显示
     */
    public static void getGroupMembers(String groupId, final List<Empolyer> empolyers) {
        TIMGroupManager.getInstance().getGroupMembers(groupId, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "get group members failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess(List<TIMGroupMemberInfo> members) {
                List<Empolyer> list = new ArrayList<>();
                for (Empolyer empolyer : empolyers) {
                    for (TIMGroupMemberInfo member : members) {
                        if ((empolyer.getTeamtalkID() + "").equals(member.getUser())) {
                            list.add(empolyer);
                            break;
                        }
                    }
                }
                if (list.size() > 0) {
                    ConstantUserCache.getInstance(YPApplication.getInstance()).addEmpolyer(list);
                }
            }
        });
    }
}
