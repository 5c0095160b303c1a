// Stand-in for Tencent IM SDK's TIMManager: an in-memory, single-device message store.
// Messages sent through a TIMConversation are kept per conversation (per logged-in user) and are
// passed to the registered TIMMessageListeners, as received ones are. Callbacks run on the main
// looper. For tests: deliverFromPeer(peer, message) hands a message from a peer to this user
// (unread until TIMConversation.setReadMessage()); a peer on the black list is not delivered;
// reset() forgets all state (this singleton outlives a test).
package com.tencent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TIMManager {

    private static final TIMManager instance = new TIMManager();

    /** One user's local data. */
    static class UserStore {
        final Map<String, ConversationData> conversations = new LinkedHashMap<>();
        final Set<String> blackList = new LinkedHashSet<>();
        final Map<String, Set<String>> groupMembers = new HashMap<>();
    }

    static class ConversationData {
        final TIMConversationType type;
        final String peer;
        final List<TIMMessage> messages = new ArrayList<>();
        long unread;
        long lastSeq;

        ConversationData(TIMConversationType type, String peer) {
            this.type = type;
            this.peer = peer;
        }
    }

    private final Map<String, UserStore> stores = new HashMap<>();
    private final List<TIMMessageListener> messageListeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String loginUser = "";
    private long seq;

    public static TIMManager getInstance() {
        return instance;
    }

    public void init(Context context) {
    }

    public void disableAutoReport() {
    }

    /** No offline push service: the listener is never called. */
    public void setOfflinePushListener(TIMOfflinePushListener listener) {
    }

    public void configOfflinePushSettings(TIMOfflinePushSettings settings) {
    }

    public void setOfflinePushToken(TIMOfflinePushToken token, final TIMCallBack callBack) {
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess();
            }
        });
    }

    /** No server: no forced-offline or signature events arrive. */
    public void setUserStatusListener(TIMUserStatusListener listener) {
    }

    /** No server: the connection never drops. */
    public void setConnectionListener(TIMConnListener listener) {
    }

    public synchronized void addMessageListener(TIMMessageListener listener) {
        if (!messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public synchronized void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public void login(String identifier, String userSig, final TIMCallBack callBack) {
        if (identifier == null || identifier.length() == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    callBack.onError(6011, "empty identifier");
                }
            });
            return;
        }
        synchronized (this) {
            loginUser = identifier;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess();
            }
        });
    }

    public void logout(final TIMCallBack callBack) {
        synchronized (this) {
            loginUser = "";
        }
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess();
            }
        });
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer);
    }

    /** Conversations holding at least one message, the most recently active first. */
    public synchronized long getConversationCount() {
        return listed().size();
    }

    public synchronized TIMConversation getConversationByIndex(long index) {
        List<ConversationData> list = listed();
        if (index < 0 || index >= list.size()) {
            return null;
        }
        ConversationData data = list.get((int) index);
        return new TIMConversation(data.type, data.peer);
    }

    public synchronized boolean deleteConversation(TIMConversationType type, String peer) {
        return store().conversations.remove(key(type, peer)) != null;
    }

    public boolean deleteConversationAndLocalMsgs(TIMConversationType type, String peer) {
        return deleteConversation(type, peer);
    }

    /** For tests: forgets every user's conversations and black list, the listeners and the login. */
    public synchronized void reset() {
        stores.clear();
        messageListeners.clear();
        loginUser = "";
    }

    /** For tests: a one-to-one message from peer reaches this user. */
    public boolean deliverFromPeer(String peer, TIMMessage message) {
        return deliverFromPeer(TIMConversationType.C2C, peer, peer, message);
    }

    /** For tests: a message from sender in the conversation (type, peer), e.g. a group, reaches this user. */
    public boolean deliverFromPeer(TIMConversationType type, String peer, String sender, TIMMessage message) {
        List<TIMMessageListener> listeners;
        synchronized (this) {
            if (type == TIMConversationType.C2C && store().blackList.contains(sender)) {
                return false;
            }
            message = store(type, peer, sender, false, message);
            ConversationData data = conversationData(type, peer, true);
            data.unread++;
            listeners = new ArrayList<>(messageListeners);
        }
        notifyListeners(listeners, message);
        return true;
    }

    void send(final TIMConversationType type, final String peer, TIMMessage message,
              final TIMValueCallBack<TIMMessage> callBack) {
        if (message == null || message.getElementCount() == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (callBack != null) {
                        callBack.onError(6001, "empty message");
                    }
                }
            });
            return;
        }
        final TIMMessage sent;
        final List<TIMMessageListener> listeners;
        synchronized (this) {
            sent = store(type, peer, loginUser, true, message);
            listeners = new ArrayList<>(messageListeners);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onSuccess(sent);
                }
                List<TIMMessage> list = new ArrayList<>();
                list.add(sent);
                for (TIMMessageListener listener : listeners) {
                    listener.onNewMessages(list);
                }
            }
        });
    }

    synchronized List<TIMMessage> messages(TIMConversationType type, String peer, int count, TIMMessage last) {
        List<TIMMessage> result = new ArrayList<>();
        ConversationData data = conversationData(type, peer, false);
        if (data == null) {
            return result;
        }
        int from = data.messages.size() - 1;
        if (last != null && data.messages.contains(last)) {
            from = data.messages.indexOf(last) - 1;
        }
        for (int i = from; i >= 0 && result.size() < count; i--) {
            result.add(data.messages.get(i));
        }
        return result;
    }

    synchronized long unread(TIMConversationType type, String peer) {
        ConversationData data = conversationData(type, peer, false);
        return data == null ? 0 : data.unread;
    }

    synchronized void setRead(TIMConversationType type, String peer) {
        ConversationData data = conversationData(type, peer, false);
        if (data != null) {
            data.unread = 0;
        }
    }

    synchronized UserStore store() {
        UserStore store = stores.get(loginUser);
        if (store == null) {
            store = new UserStore();
            stores.put(loginUser, store);
        }
        return store;
    }

    void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    private TIMMessage store(TIMConversationType type, String peer, String sender, boolean self, TIMMessage message) {
        // A message object already sent elsewhere (one message to several peers) is stored as a copy.
        TIMMessage stored = message.getConversation() == null ? message : message.copy();
        stored.conversation = new TIMConversation(type, peer);
        stored.sender = sender;
        stored.self = self;
        stored.timestamp = System.currentTimeMillis() / 1000;
        ConversationData data = conversationData(type, peer, true);
        data.messages.add(stored);
        data.lastSeq = ++seq;
        if (type == TIMConversationType.Group) {
            Set<String> members = store().groupMembers.get(peer);
            if (members == null) {
                members = new LinkedHashSet<>();
                store().groupMembers.put(peer, members);
            }
            members.add(sender);
        }
        return stored;
    }

    private void notifyListeners(List<TIMMessageListener> listeners, TIMMessage message) {
        List<TIMMessage> list = new ArrayList<>();
        list.add(message);
        for (TIMMessageListener listener : listeners) {
            listener.onNewMessages(list);
        }
    }

    private ConversationData conversationData(TIMConversationType type, String peer, boolean create) {
        String key = key(type, peer);
        ConversationData data = store().conversations.get(key);
        if (data == null && create) {
            data = new ConversationData(type, peer);
            store().conversations.put(key, data);
        }
        return data;
    }

    private List<ConversationData> listed() {
        List<ConversationData> list = new ArrayList<>();
        for (ConversationData data : store().conversations.values()) {
            if (!data.messages.isEmpty()) {
                list.add(data);
            }
        }
        Collections.sort(list, new Comparator<ConversationData>() {
            @Override
            public int compare(ConversationData a, ConversationData b) {
                return Long.compare(b.lastSeq, a.lastSeq);
            }
        });
        return list;
    }

    private static String key(TIMConversationType type, String peer) {
        return type + ":" + peer;
    }
}
