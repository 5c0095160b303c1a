package com.cynora.yp.module.im;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cynora.common.DateUtil;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.AppointmentInfo;
import com.cynora.yp.bean.Empolyer;
import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.bean.PersonInfo;
import com.cynora.yp.bean.RedBag;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.base.OnDataCallBack;
import com.cynora.yp.module.company.ui.CompanyChatHeadView;
import com.cynora.yp.module.company.ui.reward.RecommendResumeDetailsActivity;
import com.cynora.yp.module.company.ui.reward.RedbagDetailActivity;
import com.cynora.yp.module.company.ui.reward.SendInterViewActivity;
import com.cynora.yp.module.im.util.ConstantUserCache;
import com.cynora.yp.module.personal.ui.ChatHeadView;
import com.cynora.yp.network.constants.ActivityResultConstants;
import com.cynora.yp.network.constants.EventConstants;
import com.cynora.yp.util.AppUtil;
import com.cynora.yp.util.ChatUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 聊天界面：显示会话消息（含简历、面试邀约、红包、视频呼叫等自定义消息），发送文字和快捷回复
 */
public class ChatActivity extends BaseActivity {

    public static final int CHATTYPE_C2C = 1;
    public static final int CHATTYPE_GROUP = 2;

    private static final int REQUEST_ANSWER = 100;
    private static final int REQUEST_SETTING = 101;
    //每次加载的消息数
    private static final int MESSAGE_COUNT = 100;

    private String chatName;
    private String faceUrl;
    private String teamTalkId;
    private String groupID;
    private int chatType;
    private long jobId;
    private long personId;
    //对方是否为居间人
    private boolean isJJR;

    private ListView mLvMessage;
    private EditText mEtMessage;
    private List<TIMMessage> messages = new ArrayList<>();
    private MessageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        Intent intent = getIntent();
        chatName = intent.getStringExtra("chatName");
        faceUrl = intent.getStringExtra("faceUrl");
        teamTalkId = intent.getStringExtra("teamTalkId");
        groupID = intent.getStringExtra("groupID");
        chatType = intent.getIntExtra("chatType", CHATTYPE_C2C);
        jobId = intent.getLongExtra("jobId", 0);
        personId = intent.getLongExtra("personId", 0);
        isJJR = intent.getBooleanExtra("type", false);
        initViews();
        EventBus.getDefault().register(this);
    }

    private void initViews() {
        setTitle(TextUtils.isEmpty(chatName) ? "聊天" : chatName);
        setMenuText("设置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChatActivity.this, ChatSettingActivity.class);
                intent.putExtra("tID", teamTalkId);
                intent.putExtra("jobID", jobId + "");
                intent.putExtra("personID", personId + "");
                intent.putExtra("groupID", groupID);
                startActivityForResult(intent, REQUEST_SETTING);
            }
        });
        mLvMessage = (ListView) findViewById(R.id.lv_message);
        mEtMessage = (EditText) findViewById(R.id.et_message);
        adapter = new MessageAdapter();
        mLvMessage.setAdapter(adapter);
        mLvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onClickMessage(messages.get(position));
            }
        });
        findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText(mEtMessage.getText().toString().trim());
            }
        });
        findViewById(R.id.tv_fast_reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChatActivity.this, AnswerActivity.class);
                intent.putExtra("status", 0);
                startActivityForResult(intent, REQUEST_ANSWER);
            }
        });
        initHeadView();
    }

    /**
     * 对方不是居间人时，在顶部显示所谈的职位（个人）或求职者（企业）
     */
    private void initHeadView() {
        if (isJJR) return;
        LinearLayout layoutHead = (LinearLayout) findViewById(R.id.layout_chat_head);
        OnDataCallBack callBack = new OnDataCallBack() {
            @Override
            public void onSuccess(Object obj) {
            }

            @Override
            public void onFail() {
            }
        };
        if (AppUtil.isPersonal()) {
            if (jobId != 0) {
                layoutHead.addView(new ChatHeadView(this, jobId, groupID, null, callBack));
            }
        } else if (personId != 0) {
            layoutHead.addView(new CompanyChatHeadView(this, null, personId, jobId, groupID, callBack));
        }
    }

    private TIMConversationType getConversationType() {
        return chatType == CHATTYPE_GROUP ? TIMConversationType.Group : TIMConversationType.C2C;
    }

    private String getPeer() {
        return chatType == CHATTYPE_GROUP ? groupID : teamTalkId;
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadMessages();
    }

    /**
     * 读取会话消息（SDK按新到旧返回），并设为已读
     */
    private void loadMessages() {
        if (TextUtils.isEmpty(getPeer())) return;
        TIMManager.getInstance().getConversation(getConversationType(), getPeer())
                .getMessage(MESSAGE_COUNT, null, new TIMValueCallBack<List<TIMMessage>>() {
                    @Override
                    public void onError(int code, String desc) {
                        ToastUtils.show(ChatActivity.this, "获取消息失败");
                    }

                    @Override
                    public void onSuccess(List<TIMMessage> timMessages) {
                        messages.clear();
                        messages.addAll(timMessages);
                        Collections.reverse(messages);
                        adapter.notifyDataSetChanged();
                        mLvMessage.setSelection(messages.size() - 1);
                        TIMManager.getInstance().getConversation(getConversationType(), getPeer()).setReadMessage();
                    }
                });
    }

    private void sendText(String text) {
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show(this, "请输入消息内容");
            return;
        }
        if (TextUtils.isEmpty(getPeer())) {
            ToastUtils.show(this, "用户不存在");
            return;
        }
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        msg.addElement(elem);
        ChatUtil.sendMessage(getConversationType(), getPeer(), msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                ToastUtils.show(ChatActivity.this, "发送失败");
            }

            @Override
            public void onSuccess(TIMMessage message) {
                mEtMessage.setText("");
            }
        });
    }

    /**
     * 新消息（MainActivity）或本机发出的消息（ChatUtil）：属于本会话时刷新
     */
    public void onEventMainThread(ObjectEvent event) {
        if (event.getEventId().intValue() == EventConstants.REFRESH_RECENT && event.getObject() instanceof TIMMessage) {
            TIMMessage message = (TIMMessage) event.getObject();
            if (message.getConversation() != null && getPeer() != null
                    && getPeer().equals(message.getConversation().getPeer())) {
                loadMessages();
            }
        }
    }

    /**
     * 点击自定义消息打开对应详情
     */
    private void onClickMessage(TIMMessage message) {
        TIMElem elem = message.getElement(0);
        if (elem == null || elem.getType() != TIMElemType.Custom) return;
        TIMCustomElem customElem = (TIMCustomElem) elem;
        String ext = new String(customElem.getExt());
        String data = customElem.getData() == null ? "" : new String(customElem.getData());
        Gson gson = new Gson();
        try {
            if (ext.equals("personResume")) {
                PersonInfo info = gson.fromJson(data, PersonInfo.class);
                if (info == null) return;
                Intent intent = new Intent(this, RecommendResumeDetailsActivity.class);
                intent.putExtra("personId", info.getUserId());
                intent.putExtra("jobID", jobId);
                intent.putExtra("isChatCenter", true);
                startActivity(intent);
            } else if (ext.equals("inviteInterview") || ext.equals("acceptArrangement")) {
                AppointmentInfo info = gson.fromJson(data, AppointmentInfo.class);
                if (info == null) return;
                Intent intent = new Intent(this, SendInterViewActivity.class);
                intent.putExtra("jobResumID", info.getJobResumID());
                intent.putExtra("teamTalkID", Long.parseLong(teamTalkId));
                // 邀约由HR发出，接受安排由对方发出
                intent.putExtra("isHR", ext.equals("inviteInterview") == message.isSelf());
                startActivity(intent);
            } else if (ext.equals("redBag")) {
                RedBag redBag = gson.fromJson(data, RedBag.class);
                if (redBag == null) return;
                Intent intent = new Intent(this, RedbagDetailActivity.class);
                intent.putExtra("redbag", redBag);
                intent.putExtra("isHR", message.isSelf());
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ANSWER && resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS && data != null) {
            sendText(data.getStringExtra("Value"));
        } else if (requestCode == REQUEST_SETTING && resultCode == Activity.RESULT_OK) {
            // 聊天记录已删除
            messages.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private static String getMessageText(TIMMessage message) {
        TIMElem elem = message.getElement(0);
        if (elem == null) return "";
        TIMElemType type = elem.getType();
        if (type == TIMElemType.Text) {
            return ((TIMTextElem) elem).getText();
        } else if (type == TIMElemType.Custom) {
            return ChatUtil.getCustomDesc(new String(((TIMCustomElem) elem).getExt()));
        } else if (type == TIMElemType.Image) {
            return "[图片]";
        } else if (type == TIMElemType.Sound) {
            return "[语音]";
        } else if (type == TIMElemType.File) {
            return "[文件]";
        } else if (type == TIMElemType.Video) {
            return "[视频]";
        } else if (type == TIMElemType.GroupTips) {
            return "[群事件通知]";
        }
        return "";
    }

    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(ChatActivity.this).inflate(R.layout.item_chat_message, parent, false);
            }
            TIMMessage message = messages.get(position);
            TextView tvTime = (TextView) convertView.findViewById(R.id.tv_msg_time);
            View layoutLeft = convertView.findViewById(R.id.layout_msg_left);
            ImageView ivAvatar = (ImageView) convertView.findViewById(R.id.iv_msg_avatar);
            TextView tvLeft = (TextView) convertView.findViewById(R.id.tv_msg_left);
            TextView tvRight = (TextView) convertView.findViewById(R.id.tv_msg_right);
            tvTime.setText(DateUtil.ConvertDateToStr(message.timestamp()));
            String text = getMessageText(message);
            if (message.isSelf()) {
                layoutLeft.setVisibility(View.GONE);
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText(text);
            } else {
                tvRight.setVisibility(View.GONE);
                layoutLeft.setVisibility(View.VISIBLE);
                tvLeft.setText(text);
                String avatar = faceUrl;
                if (chatType == CHATTYPE_GROUP) {
                    // 群消息取发送者的资料
                    Empolyer empolyer = null;
                    try {
                        empolyer = ConstantUserCache.getInstance(ChatActivity.this).getEmpolyer(Long.valueOf(message.getSender()));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    avatar = empolyer == null ? null : empolyer.getHeadImg();
                }
                if (TextUtils.isEmpty(avatar)) {
                    ivAvatar.setImageResource(R.drawable.avatar_default);
                } else {
                    ImageLoader.getInstance().displayImage(avatar, ivAvatar);
                }
            }
            return convertView;
        }
    }
}
