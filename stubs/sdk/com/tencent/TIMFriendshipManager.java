// Stand-in for Tencent IM SDK's TIMFriendshipManager: the black list, kept in memory per logged-in user.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMFriendshipManager {

    private static final TIMFriendshipManager instance = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return instance;
    }

    public void addBlackList(List<String> identifiers, final TIMValueCallBack<List<TIMFriendResult>> callBack) {
        final List<TIMFriendResult> results = new ArrayList<>();
        TIMManager manager = TIMManager.getInstance();
        synchronized (manager) {
            for (String id : identifiers) {
                manager.store().blackList.add(id);
                results.add(new TIMFriendResult(id));
            }
        }
        manager.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(results);
            }
        });
    }

    public void delBlackList(List<String> identifiers, final TIMValueCallBack<List<TIMFriendResult>> callBack) {
        final List<TIMFriendResult> results = new ArrayList<>();
        TIMManager manager = TIMManager.getInstance();
        synchronized (manager) {
            for (String id : identifiers) {
                manager.store().blackList.remove(id);
                results.add(new TIMFriendResult(id));
            }
        }
        manager.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(results);
            }
        });
    }

    public void getBlackList(final TIMValueCallBack<List<String>> callBack) {
        TIMManager manager = TIMManager.getInstance();
        final List<String> list;
        synchronized (manager) {
            list = new ArrayList<>(manager.store().blackList);
        }
        manager.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(list);
            }
        });
    }
}
