/*
 * Settings screen for one chat, opened with the peer's tID, a jobID, a personID and an optional
 * groupID as intent extras. On create it asks the Tencent IM SDK for the blacklist to set the
 * check icon and, for group chats, loads the member list into the grid. The check toggles
 * blacklisting through SDK calls whose success callbacks update isAddBlack and the icon. Report
 * sends a job or person report depending on the user's role. Delete removes the conversation with
 * its local messages and returns RESULT_OK.
 */
package com.cynora.yp.module.im;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.im.adapter.UserListAdapter;
import com.cynora.yp.module.widget.CommonDialogActivity;
import com.cynora.yp.network.app.AppConfig;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.util.AppUtil;
import com.cynora.yp.util.callback.DialogHandler;
import com.tencent.TIMConversationType;
import com.tencent.TIMFriendResult;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMManager;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天设置
 */
public class ChatSettingActivity extends BaseActivity {
    private static final String TAG = "ChatSettingActivity";
    /**
     * teamTalkID is the peer identifier used for the blacklist calls and for deleting a one-to-one
     * conversation.
     */
    private String teamTalkID, jobId, personId;
    /**
     * A non-empty groupID marks a group chat. It decides both which conversation type is deleted
     * and whether members are loaded.
     */
    private String groupID;
    @Bind(R.id.iv_check)
    ImageView mIvCheck;
    @Bind(R.id.tv_report)
    TextView mTvReport;
    @Bind(R.id.gv_headlist)
    GridView mGvHeadlist;

    /**
     * Tracks whether teamTalkID is on the blacklist. It is set only in SDK success callbacks, so
     * it stays false until the fetch finds the peer or an add succeeds.
     */
    private boolean isAddBlack = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_setting);
        ButterKnife.bind(this);
        teamTalkID = getIntent().getStringExtra("tID");
        jobId = getIntent().getStringExtra("jobID");
        personId = getIntent().getStringExtra("personID");
        groupID = getIntent().getStringExtra("groupID");
        initViews();

        // Both requests are asynchronous; their UI updates arrive later through their callbacks.
        getBlackList(teamTalkID);
        getGroupMembers();
    }

    private void initViews() {
        setTitle("聊天设置");
        mGvHeadlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    @OnClick(R.id.iv_check)
    void onCheck() {
        // Removal happens immediately, while adding first asks for confirmation; only the dialog's
        // right button triggers addBlackList.
        if (isAddBlack) {
            delBlackList(teamTalkID);
        } else {
            CommonDialogActivity.show(this, "您将把对方拉入黑名单，并且不再接收对方消息。", "确定",
                    new DialogHandler() {
                        @Override
                        public void onRight() {
                            super.onRight();
                            addBlackList(teamTalkID);
                        }
                    });

        }
    }

    @OnClick(R.id.tv_report)
    void onReport() {
        if (YPApplication.getInstance().getUserInfo().getRole() == AppConfig.ROLE_PERSON) {
            // Users with the person role report the job; other roles report the person.
            AppUtil.onReportJob(this, jobId + "");
        } else {
            AppUtil.onReportPerson(this, personId + "");
        }
    }

    @OnClick(R.id.tv_delete)
    void onDelete() {
        CommonDialogActivity.show(this, "是否删除与该成员的所有聊天纪录？",
                "删除", new DialogHandler() {
                    @Override
                    public void onRight() {
                        super.onRight();

                        // Group chats are deleted by groupID as a Group conversation; otherwise
                        // the one-to-one conversation with teamTalkID is deleted.
                        if (!TextUtils.isEmpty(groupID)) {
                            TIMManager.getInstance().deleteConversationAndLocalMsgs(TIMConversationType.Group, groupID);
                        } else {
                            TIMManager.getInstance().deleteConversationAndLocalMsgs(TIMConversationType.C2C, teamTalkID);
                        }
                        // RESULT_OK tells the caller that the history was removed.
                        setResult(Activity.RESULT_OK, new Intent());
                        finish();
                    }
                });
    }


    /**
     * 添加黑名单
     */
    private void addBlackList(String identifier) {
        // The SDK takes a list, so the single identifier is wrapped in a one-element list.
        List<String> strings = new ArrayList<>();
        strings.add(identifier);
        TIMFriendshipManager.getInstance().addBlackList(strings, new TIMValueCallBack<List<TIMFriendResult>>() {
            @Override
            public void onError(int code, String desc) {
                // On failure only a toast is shown; isAddBlack and the icon keep their previous
                // state.
                ToastUtils.show(ChatSettingActivity.this, "操作失败！");
            }

            @Override
            public void onSuccess(List<TIMFriendResult> timFriendResults) {
                // 处理数据返回成功
                isAddBlack = true;
                mIvCheck.setImageResource(R.drawable.ic_check_on);
            }
        });
    }

    /**
     * 移除黑名单
     */
    private void delBlackList(String identifier) {
        List<String> strings = new ArrayList<>();
        strings.add(identifier);
        TIMFriendshipManager.getInstance().delBlackList(strings, new TIMValueCallBack<List<TIMFriendResult>>() {
            @Override
            public void onError(int code, String desc) {
                ToastUtils.show(ChatSettingActivity.this, "操作失败！");
            }

            @Override
            public void onSuccess(List<TIMFriendResult> timFriendResults) {
                // 处理数据返回成功
                isAddBlack = false;
                mIvCheck.setImageResource(R.drawable.ic_check_off);
            }
        });
    }

    /**
     * 获取黑名单
     */
    private void getBlackList(final String identifier) {
        // Fetches the whole blacklist and scans it for identifier. Errors are ignored, which
        // leaves isAddBlack false.
        TIMFriendshipManager.getInstance().getBlackList(new TIMValueCallBack<List<String>>() {
            public void onError(int i, String s) {
            }

            public void onSuccess(List<String> arrayList) {
                for (String str : arrayList) {
                    // The first match sets the checked state and stops the scan; no match leaves
                    // the state unchanged.
                    if (str.equals(identifier)) {
                        isAddBlack = true;
                        mIvCheck.setImageResource(R.drawable.ic_check_on);
                        return;
                    }
                }
            }
        });
    }

    /**
     * 获取群成员
     */
    private void getGroupMembers() {
        // One-to-one chats have no member grid, so it is hidden without making a request.
        if (TextUtils.isEmpty(groupID)) {
            mGvHeadlist.setVisibility(View.GONE);
        } else {
            TIMValueCallBack<List<TIMGroupMemberInfo>> cb = new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
                @Override
                public void onError(int code, String desc) {
                    //错误码code和错误描述desc，可用于定位请求失败原因
                    Log.e(TAG, "2send message failed. code: " + code + " errmsg: " + desc);
                }

                @Override
                public void onSuccess(List<TIMGroupMemberInfo> infoList) {
                    // A null or empty member list also hides the grid; only a non-empty result
                    // gets a UserListAdapter.
                    if (infoList != null && infoList.size() > 0) {
                        mGvHeadlist.setVisibility(View.VISIBLE);
                        UserListAdapter adapter = new UserListAdapter(ChatSettingActivity.this, infoList);
                        mGvHeadlist.setAdapter(adapter);
                    } else {
                        mGvHeadlist.setVisibility(View.GONE);
                    }
                }
            };
            TIMGroupManager.getInstance().getGroupMembers(groupID, cb);
        }
    }
}
