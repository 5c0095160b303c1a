// Stand-in for Tencent IM SDK's TIMGroupManager: a group's members are the senders seen in its conversation.
package com.tencent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class TIMGroupManager {

    private static final TIMGroupManager instance = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return instance;
    }

    public void getGroupMembers(String groupId, final TIMValueCallBack<List<TIMGroupMemberInfo>> callBack) {
        TIMManager manager = TIMManager.getInstance();
        final List<TIMGroupMemberInfo> result = new ArrayList<>();
        synchronized (manager) {
            Set<String> members = manager.store().groupMembers.get(groupId);
            if (members != null) {
                for (String id : members) {
                    result.add(new TIMGroupMemberInfo(id));
                }
            }
        }
        manager.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(result);
            }
        });
    }
}
