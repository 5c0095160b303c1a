/*
 * Shows the user's recent instant-message conversations from the Tencent IM SDK as a refreshable
 * list. loadRecentContent walks the SDK's conversations, skipping system and group ones, and asks
 * each for its newest message; each reply goes to updateMessage, which stores a RecentEntity on
 * the application and refreshes. Meanwhile initView rebuilds groupList from the peer ids.
 * getUserInfo then fills ConstantUserCache with profiles for uncached ids, first by one batch
 * request and then by one request per id. Taps open a chat or a call dialog, and long presses
 * offer deletion. Reloads happen on resume, swipe, onLoading and the REFRESH_RECENT event.
 */
package com.cynora.yp.module.im;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.SimpleUser;
import com.cynora.yp.module.base.BaseFragment;
import com.cynora.yp.module.base.OnDataCallBack;
import com.cynora.yp.module.controller.CommonController;
import com.cynora.yp.module.controller.MessageController;
import com.cynora.yp.module.im.adapter.NewRecentListAdapter;
import com.cynora.yp.module.im.bean.MessageUserInfo;
import com.cynora.yp.module.im.bean.RecentEntity;
import com.cynora.yp.module.im.util.ConstantUserCache;
import com.cynora.yp.module.main.MainActivity;
import com.cynora.yp.module.video.CallDialogActivity;
import com.cynora.yp.module.widget.CommonDialogActivity;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.EventConstants;
import com.cynora.yp.util.AppUtil;
import com.cynora.yp.util.ChatUtil;
import com.cynora.yp.util.VideoChatUtil;
import com.cynora.yp.util.callback.DialogHandler;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecentFragment extends BaseFragment {

    /**
     * 云门萌个人消息
     */
    public final static String YUNMM_PERSON = "1";

    /**
     * 通知中心个人消息
     */
    public final static String NOTICE_PERSON = "2";

    /**
     * 预约消息
     */
    public final static String MESSAGE_APPOINTMENT = "3";

    /**
     * 云门萌企业消息
     */
    public final static String YUNMM_COMPANY = "4";

    /**
     * 通知中心企业消息
     */
    public final static String NOTICE_COMPANY = "5";

    /**
     * 简历消息
     */
    public final static String MESSAGE_RESUME = "6";

    /**
     * 加急信息
     */
    public final static String MESSAGE_SUPIN = "7";

    /**
     * Log tag used for conversation count and message errors.
     */
    private static String TAG = RecentFragment.class.getSimpleName();

    private NewRecentListAdapter adapter;

    /**
     * Peer ids the adapter renders, rebuilt by initView; click positions, after header adjustment,
     * index into this list.
     */
    private List<String> groupList;

    @Bind(R.id.swipe_container)
    SwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.lv_content)
    ListView mLvContent;

    /**
     * Position the list scrolls to on every refreshList; the default 0 keeps it at the top.
     */
    public int backPos = 0;

    /**
     * Ids from the last getUserInfo pass that had no cached profile; their count is compared with
     * the batch reply size.
     */
    private List<String> idsList =  new ArrayList<>();

    /**
     * The same uncached ids joined with a trailing comma, for example "a,b,", sent as the batch
     * request parameter.
     */
    private String ids="";

    @Override
    protected void onCreate() {
        View mView = LayoutInflater.from(activity).inflate(R.layout.fragment_list_content, null);
        // Binding must come before initViews, which uses swipeRefreshLayout and mLvContent and
        // would hit null fields otherwise.
        ButterKnife.bind(this, mView);
        initViews();
        // The inflated content goes into the base class container, filling it both ways.
        layoutContent.addView(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void initViews() {
        initRefreshLayout();
        setNoDataText("您还未进行过任何沟通哦～");
        groupList = new ArrayList<>();
        adapter = new NewRecentListAdapter(getActivity(), groupList);
        mLvContent.setAdapter(adapter);
        // The list stays hidden until the first refreshList makes it visible.
        mLvContent.setVisibility(View.GONE);
        mLvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracts header rows so the position indexes groupList; with one header, row 3
                // maps to index 2.
                int count = mLvContent.getHeaderViewsCount();
                onClickItem(position - count);
            }
        });
        mLvContent.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                int count = mLvContent.getHeaderViewsCount();
                return onLongClickItem(position - count);
            }
        });
    }

    private void initRefreshLayout() {
        swipeRefreshLayout.setColorSchemeResources(R.color.app_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe runs the full reload, and refreshList later stops the spinner.
                loadRecentContent();
            }
        });
    }

    @Override
    public void onLoading() {
        loadRecentContent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume keeps last messages and unread counts current after returning
        // from a chat.
        loadRecentContent();
    }

    // 点击进入会话界面
    private void onClickItem(final int position) {
        // Opening needs both a stored RecentEntity with a name and a cached profile; if either is
        // missing, it shows a toast and reloads so the list is rebuilt.
        String teamTalkID = groupList.get(position);
        final RecentEntity entity = YPApplication.getInstance().getRecentEntity(teamTalkID);
        if (entity != null && !TextUtils.isEmpty(entity.getName())) {
            MessageUserInfo userInfo = ConstantUserCache.getInstance(getActivity()).getUserInfo(teamTalkID);
            if(userInfo == null)
            {
                ToastUtils.show(getActivity(), "用户不存在");
                loadRecentContent();
            }else{
                if(userInfo.isBox())
                {
                    // Box users are marked read first, then a call dialog opens; on success its
                    // result is cast to String and passed as the single callee id to makeCall.
                    ChatUtil.setMessageRead(userInfo.getTeamTalkId());
                    CallDialogActivity.show(getActivity(), userInfo.getTeamTalkId(), "呼叫", "取消", new OnDataCallBack() {
                        @Override
                        public void onSuccess(Object result) {
                            ArrayList<String> ids = new ArrayList<>();
                            ids.add((String)result);
                            VideoChatUtil.makeCall(getActivity(),2,ids);
                        }

                        @Override
                        public void onFail() {

                        }
                    });
                }else{
                    // JJR users, or any user while the app is in personal mode, go to onChatperson
                    // with the JJR flag; all others go to onCompanyChat.
                    if(userInfo.isJJR()||AppUtil.isPersonal()){
                        onChatperson(entity,userInfo,userInfo.isJJR());
                    }else{
                        onCompanyChat(entity,userInfo);
                    }
                }
            }
        } else {
            ToastUtils.show(getActivity(), "用户不存在");
            loadRecentContent();
        }
    }

    private boolean onLongClickItem(final int position) {
        boolean isConsumed = false;
        final String teamTalkID = groupList.get(position);
        final RecentEntity entity = YPApplication.getInstance().getRecentEntity(teamTalkID);

        // No dialog is shown for a missing entity or for peers named YUNMM_PERSON or
        // YUNMM_COMPANY; returning false leaves the long press unconsumed.
        if (entity == null || entity.getName().equals(YUNMM_PERSON) || entity.getName().equals(YUNMM_COMPANY)) {

        } else {
            //删除会话对话框
            CommonDialogActivity.show(getActivity(), "确定删除该会话吗？", "确定删除", new DialogHandler() {
                @Override
                public void onRight() {
                    super.onRight();
                    // Deletes by the conversation type and peer of the stored last message, and
                    // reloads only when the SDK reports success.
                    boolean isDelete = TIMManager.getInstance().deleteConversation(entity.getMessage().getConversation().getType(), entity.getMessage().getConversation().getPeer());
                    if (isDelete) {
                        loadRecentContent();
                    }
                }
            });
            isConsumed = true;
        }
        return isConsumed;

    }

    /**
     * Opens ChatActivity with the peer's profile and passes the JJR flag as "type"; for group
     * chats the entity name becomes groupID.
     */
    private void onChatperson(RecentEntity entity, MessageUserInfo userInfo,boolean isJJR) {
        Intent intent = new Intent(getContext(), ChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("chatName", userInfo.getName());
        intent.putExtra("faceUrl", userInfo.getIcon());
        intent.putExtra("teamTalkId", userInfo.getTeamTalkId());
        intent.putExtra("jobId",userInfo.getJobID());
        if (!entity.getIsGroupMsg()) {
            intent.putExtra("chatType", ChatActivity.CHATTYPE_C2C);
        } else {
            intent.putExtra("chatType", ChatActivity.CHATTYPE_GROUP);
            intent.putExtra("groupID", entity.getName());
        }
        intent.putExtra("type",isJJR);
        intent.putExtra("isRecentCenter",true);
        getContext().startActivity(intent);
    }

    /**
     * Same as onChatperson, except that it passes the profile's user id as "personId" instead of
     * the "type" flag.
     */
    private void onCompanyChat(RecentEntity entity,MessageUserInfo userInfo) {
        Intent intent = new Intent(getContext(), ChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("chatName", userInfo.getName());
        intent.putExtra("faceUrl", userInfo.getIcon());
        intent.putExtra("teamTalkId", userInfo.getTeamTalkId());
        intent.putExtra("personId",userInfo.getUserId());
        intent.putExtra("jobId",userInfo.getJobID());
        if (!entity.getIsGroupMsg()) {
            intent.putExtra("chatType", ChatActivity.CHATTYPE_C2C);
        } else {
            intent.putExtra("chatType", ChatActivity.CHATTYPE_GROUP);
            intent.putExtra("groupID", entity.getName());
        }
        intent.putExtra("isRecentCenter",true);
        getContext().startActivity(intent);
    }

    public void loadRecentContent() {
        //获取会话消息的最后一条消息
        List<TIMConversation> conversationList = new ArrayList<>();
        // The SDK exposes conversations by index, so the loop runs over the count it reports.
        long cnt = TIMManager.getInstance().getConversationCount();
        Log.d(TAG, "get " + cnt + " conversations");
        for (long i = 0; i < cnt; ++i) {
            TIMConversation conversation = TIMManager.getInstance().getConversationByIndex(i);

            if (conversation.getType() == TIMConversationType.System || conversation.getType() == TIMConversationType.Group) // 屏蔽群和系统会话
                continue;
            conversationList.add(conversation);

            // Asks asynchronously for only the newest message; each success calls updateMessage,
            // so the list may refresh once per conversation after initView has already refreshed
            // it.
            conversation.getMessage(1, null, new TIMValueCallBack<List<TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                    Log.e(TAG, "get message error" + desc);
                }

                @Override
                public void onSuccess(List<TIMMessage> timMessages) {
                    if (timMessages.size() > 0) {
                        updateMessage(timMessages.get(0));
                    }
                }
            });
        }
        // Runs right after the loop, without waiting for the message callbacks, so groupList is
        // built from conversations alone.
        initView(conversationList);
    }

    /**
     * 获取最后一条消息后更新会话item
     *
     * @param message
     */
    public void updateMessage(TIMMessage message) {
        // A null message only redraws the list and stores nothing.
        if (message == null) {
            adapter.notifyDataSetChanged();
            return;
        }
        TIMMessage tmpMsg = message;
        TIMConversation conversation = message.getConversation();
        String strUserName = conversation.getPeer();
        RecentEntity entity = new RecentEntity();
        entity.setMessage(tmpMsg);
        entity.setName(strUserName);
        if (conversation.getType() == TIMConversationType.Group) entity.setIsGroupMsg(true);
        else entity.setIsGroupMsg(false);

        // The unread count is read from the conversation when the callback runs, not when loading
        // started.
        entity.setCount(conversation.getUnreadMessageNum()); // 设置未读消息

        // Stored on the application so the click handlers can look it up later by id.
        YPApplication.getInstance().setRecentEntity(entity);
        refreshList();
    }


    /**
     * 加载会话其他信息，更新会话item
     *
     * @param conversationList
     */
    public void initView(List<TIMConversation> conversationList) {
        // Clearing first keeps repeated loads from adding duplicate rows.
        groupList.clear();
        for (TIMConversation item : conversationList) {
            switch (item.getType()) {
                case C2C:
                case Group:
                    String faceUrl = item.getPeer();
                    // An empty peer skips filtering and splitting and is added as it is.
                    if (!TextUtils.isEmpty(faceUrl))
                    {
                        // 过滤推送消息
                        if(faceUrl.equals(NOTICE_PERSON)||faceUrl.equals(NOTICE_COMPANY)||faceUrl.equals(MESSAGE_APPOINTMENT)
                                ||faceUrl.equals(MESSAGE_RESUME)||faceUrl.equals(MESSAGE_SUPIN))
                        {
                            // This break leaves the switch, so notice, appointment, resume and
                            // urgent peers never reach groupList.
                            break;
                        }
                        if(AppUtil.isPersonal())
                        {
                            // In personal mode the id is the part before the first underscore;
                            // otherwise it is the second part when one exists. For "abc_xyz",
                            // personal gives "abc" and company gives "xyz", while "abc" stays
                            // "abc" in both modes.
                            faceUrl = faceUrl.split("_")[0];
                        }else{
                            String[] nameStr = faceUrl.split("_");
                            if(nameStr.length>1)
                            faceUrl = faceUrl.split("_")[1];
                        }
                    }
                    groupList.add(faceUrl);
                    break;
            }
        }
        // Profile lookups finish later and redraw through notifyDataSetChanged; refreshList shows
        // the rows at once with whatever the cache already holds.
        getUserInfo();
        refreshList();
    }

    private void getUserInfo(){
        // Reset on each pass so ids from an earlier load are not requested again.
        ids="";
        idsList.clear();
        for(String people:groupList){
            MessageUserInfo info = ConstantUserCache.getInstance(getActivity()).getUserInfo(people);
            if(info==null){
                ids += people+",";
                idsList.add(people);
            }
        }
        // The batch request is sent only when at least one id is missing from the cache.
        if(!TextUtils.isEmpty(ids)){
            MessageController controller = new MessageController(getActivity());
            controller.GetMessageListPanelData(ids,new ResponseListener(){
                @Override
                public void onResponse(RequestResult result) {
                    super.onResponse(result);
                    if(result.isSuccess())
                    {
                        try {
                            JSONObject obj = new JSONObject(result.getData());
                            // The reply must hold a "Data" array under "Contacts"; if it does not,
                            // JSONException skips the whole reply.
                            JSONArray array = obj.getJSONObject("Contacts").getJSONArray("Data");
                            Gson gson = new Gson();
                            List<MessageUserInfo> userInfos = gson.fromJson(array.toString(),new TypeToken<List<MessageUserInfo>>(){}.getType());
                            if(userInfos!=null&&userInfos.size()>0){
                                ConstantUserCache.getInstance(getContext()).addUser(userInfos);
                                adapter.notifyDataSetChanged();
                                // A short reply triggers per-id requests for the same id string,
                                // and so does an empty reply; getUserInfoByTeamtlakID re-checks
                                // the cache so ids that were just added are skipped.
                                if(userInfos.size()<idsList.size()){
                                    getUserInfoByTeamtlakID(ids);
                                }
                            }else{
                                getUserInfoByTeamtlakID(ids);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    private void getUserInfoByTeamtlakID(String userId) {
        // String.split drops the trailing empty entry from "a,b,", and the isEmpty check also
        // guards against blank entries in the middle.
        String[] ids = userId.split(",");
        List<String> idList = new ArrayList<>();
        for (int i = 0;i<ids.length;i++) {
            if(!TextUtils.isEmpty(ids[i])){
                MessageUserInfo info = ConstantUserCache.getInstance(getActivity()).getUserInfo(ids[i]);
                if(info==null){
                    idList.add(ids[i]);
                }
            }
        }
        // Returns early when every id was filled by the batch reply.
        if(idList.size()==0)return;
        // Sends one request per id; each success independently adds a profile to the cache and
        // redraws the list.
        for(String id:idList){
            CommonController controller = new CommonController(getActivity());
            controller.GetTeamTalkInfo(id, new ResponseListener() {
                @Override
                public void onResponse(RequestResult result) {
                    super.onResponse(result);
                    if(result.isSuccess())
                    {
                        Gson gson = new Gson();
                        SimpleUser user = gson.fromJson(result.getData(),SimpleUser.class);
                        if(user==null)return;
                        MessageUserInfo info = new MessageUserInfo();
                        info.setName(user.getUserName());
                        info.setIcon(user.getProfileImg());
                        info.setTeamTalkId(user.getTeamTalkID());
                        info.setUserId(user.getUserId());
                        // isBox is set only when the company name is present and equals the
                        // literal checked here; otherwise it keeps its default.
                        if(user.getCompanyname()!=null)
                        {
                            info.setIsBox(user.getCompanyname().equals("视频盒子"));
                        }
                        ConstantUserCache.getInstance(getContext()).addUser(info);
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }

    }

    private void refreshList() {
        mLvContent.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
        // Scrolls to backPos on every refresh, including each per-message refresh from
        // updateMessage.
        mLvContent.setSelection(backPos);
        // The base class receives groupList, likely to choose between the list and the no-data
        // text set in initViews.
        onRefreshComplete(groupList);
        swipeRefreshLayout.setRefreshing(false);
        ((MainActivity) getActivity()).setPointStatic();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration here pairs with unregistering in onDestroyView, so events arrive only while
        // the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this on the main thread, so it is safe to touch the list views here.
     */
    public void onEventMainThread(ObjectEvent event){
        // Only REFRESH_RECENT triggers a reload; every other event id is ignored.
        if (event.getEventId().intValue() == EventConstants.REFRESH_RECENT){
            loadRecentContent();
        }
    }

}
