package com.cynora.yp.module.im.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.controller.MessageController;
import com.cynora.yp.module.im.RecentFragment;
import com.cynora.yp.module.im.bean.MessageUserInfo;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.util.AppUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 联系人资料：收到新消息时补全联系人缓存
 */
public class UserInfoManagerNew {

    private static UserInfoManagerNew instance;

    //正在获取的联系人，避免重复请求
    private Set<String> loadingIds = new HashSet<>();

    public static synchronized UserInfoManagerNew getInstance() {
        if (instance == null) {
            instance = new UserInfoManagerNew();
        }
        return instance;
    }

    /**
     * 会话对象不在联系人缓存中时，从服务器获取其资料（同最近联系人列表的取法）
     *
     * @param peer 会话ID，"a_b"时个人取a，企业取b
     */
    public void UpdateContactList(String peer) {
        if (TextUtils.isEmpty(peer) || peer.equals(RecentFragment.NOTICE_PERSON) || peer.equals(RecentFragment.NOTICE_COMPANY)
                || peer.equals(RecentFragment.MESSAGE_APPOINTMENT) || peer.equals(RecentFragment.MESSAGE_RESUME)
                || peer.equals(RecentFragment.MESSAGE_SUPIN)) {
            return;
        }
        String[] ids = peer.split("_");
        final String id = AppUtil.isPersonal() || ids.length < 2 ? ids[0] : ids[1];
        final Context context = YPApplication.getInstance();
        if (ConstantUserCache.getInstance(context).getUserInfo(id) != null || !loadingIds.add(id)) {
            return;
        }
        new MessageController(context).GetMessageListPanelData(id + ",", new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    try {
                        JSONArray array = new JSONObject(result.getData()).getJSONObject("Contacts").getJSONArray("Data");
                        List<MessageUserInfo> userInfos = new Gson().fromJson(array.toString(),
                                new TypeToken<List<MessageUserInfo>>() {
                                }.getType());
                        if (userInfos != null && userInfos.size() > 0) {
                            ConstantUserCache.getInstance(context).addUser(userInfos);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadingIds.remove(id);
            }
        });
    }
}
