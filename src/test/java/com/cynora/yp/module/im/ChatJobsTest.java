package com.cynora.yp.module.im;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;

import androidx.test.platform.app.InstrumentationRegistry;

import java.util.Collections;
import android.support.v7.app.AlertDialog;

import com.cynora.yp.module.common.InputActivity;
import com.cynora.yp.module.widget.CommonDialogActivity;
import android.widget.EditText;
import android.widget.ImageView;

import com.cynora.common.PreferencesUtils;
import com.cynora.yp.util.ChatUtil;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cynora.yp.AppRunner;
import com.cynora.yp.R;
import com.cynora.yp.ServiceTest;
import com.cynora.yp.module.common.fragment.LoadingFragment;
import com.cynora.yp.module.main.MainActivity;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.callsdk.ILVCallManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

public class ChatJobsTest extends ServiceTest {

    @Before
    public void resetSdk() {
        TIMManager.getInstance().reset();
        ILVCallManager.getInstance().reset();
    }

    public static String teamTalkId(String phone) {
        return String.valueOf(service.user(phone).get("TeamTalkId"));
    }

    public static TIMMessage text(String s) {
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(s);
        msg.addElement(elem);
        return msg;
    }

    /** MainActivity as the launcher reaches it, once the chat sign-in went through. */
    public static MainActivity openMain(String phone) {
        MainActivity main = (MainActivity) AppRunner.start();
        waitFor(() -> teamTalkId(phone).equals(TIMManager.getInstance().getLoginUser()));
        return main;
    }

    /** The launcher screen, then MainActivity as soon as the launcher starts it (before the chat sign-in answers). */
    static MainActivity launchToMain() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        AppRunner.open(launch);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        return (MainActivity) AppRunner.open(next[0]);
    }

    static Fragment messagesPane(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f != null && f.isVisible()) {
                f.getChildFragmentManager().executePendingTransactions();
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (child != null && child.getId() == R.id.fragment_content) {
                        return child;
                    }
                }
            }
        }
        return null;
    }

    static RecentFragment openMessagesTab(MainActivity main) {
        main.findViewById(R.id.home_tab2).performClick();
        waitFor(() -> messagesPane(main) instanceof RecentFragment);
        return (RecentFragment) messagesPane(main);
    }

    static String rowText(ListView list, int row, int id) {
        View v = list.getAdapter().getView(row, null, list);
        TextView tv = (TextView) v.findViewById(id);
        return tv.getVisibility() == View.VISIBLE ? tv.getText().toString() : "";
    }


    /** Messages tab, tap the first conversation, and the chat it opens. */
    static ChatActivity openFirstChat(MainActivity main) {
        RecentFragment recent = openMessagesTab(main);
        ListView list = (ListView) recent.getView().findViewById(R.id.lv_content);
        waitFor(() -> list.getAdapter().getCount() > 0 && !rowText(list, 0, R.id.recent_name).isEmpty());
        list.performItemClick(null, 0, 0);
        return next(ChatActivity.class);
    }

    /** The texts of the chat's messages, "<" before a received one and ">" before a sent one. */
    static List<String> messages(ChatActivity chat) {
        ListView list = (ListView) chat.findViewById(R.id.lv_message);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            String left = rowText(list, i, R.id.tv_msg_left), right = rowText(list, i, R.id.tv_msg_right);
            out.add(right.isEmpty() ? "<" + left : ">" + right);
        }
        return out;
    }

    /** The result an activity finished with, handed to the one that started it. */
    static void returnResult(Activity from, Activity to) {
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** Opens the next screen the app started, which must be of the given class. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Class<T> type) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return (T) AppRunner.open(next[0]);
    }

    @Test
    public void aChatShowsTheMessagesSendsTextAndReceivesThePeersMessages() {
        String phone = "13914000004", peer = "13914000005";
        signIn(phone, 1, "王五");
        service.seedUser(peer, "pw", 2, "远航科技");
        MainActivity main = openMain(phone);
        TIMManager.getInstance().deliverFromPeer(teamTalkId(peer), text("你好"));
        ChatActivity chat = openFirstChat(main);
        assertEquals("远航科技", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        waitFor(() -> messages(chat).equals(Arrays.asList("<你好")));

        ((EditText) chat.findViewById(R.id.et_message)).setText("我想了解这个职位");
        chat.findViewById(R.id.tv_send).performClick();
        waitFor(() -> messages(chat).size() == 2);
        assertEquals(">我想了解这个职位", messages(chat).get(1));
        assertEquals("", ((EditText) chat.findViewById(R.id.et_message)).getText().toString());

        TIMMessage invite = new TIMMessage();
        invite.addElement(ChatUtil.getCustomElem("inviteInterview", "{}", "面试邀约"));
        TIMManager.getInstance().deliverFromPeer(teamTalkId(peer), text("明天来面试吧"));
        TIMManager.getInstance().deliverFromPeer(teamTalkId(peer), invite);
        waitFor(() -> messages(chat).size() == 4);
        assertEquals(Arrays.asList("<明天来面试吧", "<[面试邀约]"), messages(chat).subList(2, 4));
    }

    @Test
    public void quickRepliesCanBeAddedDeletedAndPickedToSend() {
        String phone = "13914000006", peer = "13914000007";
        signIn(phone, 1, "赵六");
        service.seedUser(peer, "pw", 2, "蓝海科技");
        MainActivity main = openMain(phone);
        TIMManager.getInstance().deliverFromPeer(teamTalkId(peer), text("你好"));
        ChatActivity chat = openFirstChat(main);
        chat.findViewById(R.id.tv_fast_reply).performClick();
        AnswerActivity answer = next(AnswerActivity.class);
        ListView replies = (ListView) answer.findViewById(R.id.list_select);
        assertEquals(4, replies.getAdapter().getCount());

        answer.findViewById(R.id.tv_add).performClick();
        Activity input = next(InputActivity.class);
        ((EditText) input.findViewById(R.id.input_content)).setText("下午三点可以视频面试吗？");
        input.findViewById(R.id.tv_meun).performClick();
        returnResult(input, answer);
        assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());
        replies = (ListView) answer.findViewById(R.id.list_select);
        assertEquals(5, replies.getAdapter().getCount());
        assertTrue(PreferencesUtils.getString(answer, "fast_reply_personal").contains("下午三点可以视频面试吗？"));

        answer.findViewById(R.id.tv_delete).performClick();
        replies = (ListView) answer.findViewById(R.id.list_select);
        replies.getAdapter().getView(0, null, replies).findViewById(R.id.iv_delete).performClick();
        replies = (ListView) answer.findViewById(R.id.list_select);
        assertEquals(4, replies.getAdapter().getCount());
        assertFalse(PreferencesUtils.getString(answer, "fast_reply_personal").contains("我对此职位非常感兴趣，希望能与您尽快沟通！"));

        answer.findViewById(R.id.tv_delete).performClick();
        replies = (ListView) answer.findViewById(R.id.list_select);
        replies.performItemClick(null, 3, 3);
        returnResult(answer, chat);
        waitFor(() -> messages(chat).size() == 2);
        assertEquals(">下午三点可以视频面试吗？", messages(chat).get(1));
    }

    @Test
    public void chatSettingsBlockAndUnblockReportAndDeleteTheHistory() {
        String phone = "13914000008", peer = "13914000009";
        signIn(phone, 2, "云帆科技");
        service.seedUser(peer, "pw", 1, "孙七");
        MainActivity main = openMain(phone);
        TIMManager.getInstance().deliverFromPeer(teamTalkId(peer), text("您好，我投了简历"));
        ChatActivity chat = openFirstChat(main);
        waitFor(() -> messages(chat).size() == 1);
        chat.findViewById(R.id.tv_meun).performClick();
        ChatSettingActivity setting = next(ChatSettingActivity.class);
        ImageView check = (ImageView) setting.findViewById(R.id.iv_check);

        check.performClick();
        Activity confirm = next(CommonDialogActivity.class);
        confirm.findViewById(R.id.tv_right).performClick();
        waitFor(() -> drawableId(check) == R.drawable.ic_check_on);
        assertFalse(TIMManager.getInstance().deliverFromPeer(teamTalkId(peer), text("在吗")));
        check.performClick();
        waitFor(() -> drawableId(check) == R.drawable.ic_check_off);
        assertTrue(TIMManager.getInstance().deliverFromPeer(teamTalkId(peer), text("在吗")));

        setting.findViewById(R.id.tv_report).performClick();
        AlertDialog report = (AlertDialog) ShadowDialog.getLatestDialog();
        report.getListView().performItemClick(null, 0, 0);
        assertEquals("举报成功，感谢您的反馈！", ShadowToast.getTextOfLatestToast());
        waitFor(() -> !service.reports().isEmpty()
                && phone.equals(service.reports().get(service.reports().size() - 1).get("Phone")));
        Map<String, Object> r = service.reports().get(service.reports().size() - 1);
        assertEquals("resume", r.get("Type"));
        assertEquals(String.valueOf(service.user(peer).get("UserId")), String.valueOf(r.get("Id")));

        setting.findViewById(R.id.tv_delete).performClick();
        confirm = next(CommonDialogActivity.class);
        confirm.findViewById(R.id.tv_right).performClick();
        returnResult(setting, chat);
        assertTrue(messages(chat).isEmpty());
        assertEquals(0, TIMManager.getInstance().getConversationCount());
    }

    @Test
    public void aNewMessageInTheBackgroundNotifiesAndTheNotificationOpensTheMessagesTab() throws Exception {
        String phone = "13914000010", peer = "13914000011";
        signIn(phone, 1, "钱八");
        service.seedUser(peer, "pw", 2, "青山科技");
        openMain(phone);
        ActivityManager.RunningTaskInfo other = new ActivityManager.RunningTaskInfo();
        other.topActivity = new ComponentName("com.other.app", "com.other.app.Home");
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(other));

        TIMManager.getInstance().deliverFromPeer(teamTalkId(peer), text("请查看面试通知"));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(nm).getNotification(1) != null);
        Notification n = shadowOf(nm).getNotification(1);
        assertEquals("青山科技", shadowOf(n).getContentTitle().toString());
        assertEquals("请查看面试通知", shadowOf(n).getContentText().toString());

        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        MainActivity main = (MainActivity) AppRunner.open(open);
        waitFor(() -> messagesPane(main) instanceof RecentFragment);
    }

    @Test
    public void theUnreadCountClearsOnceTheChatIsRead() {
        String phone = "13914000012", peer = "13914000013";
        signIn(phone, 1, "冯九");
        service.seedUser(peer, "pw", 2, "白云科技");
        MainActivity main = openMain(phone);
        TIMManager.getInstance().deliverFromPeer(teamTalkId(peer), text("你好"));
        TIMManager.getInstance().deliverFromPeer(teamTalkId(peer), text("在吗"));
        RecentFragment recent = openMessagesTab(main);
        ListView list = (ListView) recent.getView().findViewById(R.id.lv_content);
        waitFor(() -> list.getAdapter().getCount() == 1 && rowText(list, 0, R.id.recent_unread_num).equals("2"));

        list.performItemClick(null, 0, 0);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        ChatActivity chat = next(ChatActivity.class);
        waitFor(() -> messages(chat).size() == 2);
        assertEquals(0, ChatUtil.getUnReadNum(teamTalkId(peer)));
        chat.finish();
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        waitFor(() -> rowText(list, 0, R.id.recent_unread_num).isEmpty());
        assertEquals("在吗", rowText(list, 0, R.id.recent_msg));
    }

    public static int drawableId(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void signingInToChatSwapsTheMessagesTabToTheConversations() {
        String phone = "13914000001";
        signIn(phone, 1, "张三");
        MainActivity main = launchToMain();
        main.findViewById(R.id.home_tab2).performClick();
        waitFor(() -> messagesPane(main) instanceof RecentFragment);
        assertEquals(teamTalkId(phone), TIMManager.getInstance().getLoginUser());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(service.calls().contains("GetUserSig"));
    }

    @Test
    public void theConversationsShowLastMessageUnreadCountAndNameAndALongPressDeletesOne() {
        String phone = "13914000002", peer = "13914000003";
        signIn(phone, 1, "李四");
        service.seedUser(peer, "pw", 2, "星河科技");
        MainActivity main = openMain(phone);
        TIMManager.getInstance().deliverFromPeer(teamTalkId(peer), text("你好"));
        TIMManager.getInstance().deliverFromPeer(teamTalkId(peer), text("方便聊聊吗"));
        RecentFragment recent = openMessagesTab(main);
        ListView list = (ListView) recent.getView().findViewById(R.id.lv_content);
        waitFor(() -> list.getAdapter().getCount() == 1 && rowText(list, 0, R.id.recent_name).equals("星河科技"));
        assertEquals("方便聊聊吗", rowText(list, 0, R.id.recent_msg));
        assertEquals("2", rowText(list, 0, R.id.recent_unread_num));

        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        Activity dialog = next(CommonDialogActivity.class);
        dialog.findViewById(R.id.tv_right).performClick();
        waitFor(() -> list.getAdapter().getCount() == 0);
        assertEquals(0, TIMManager.getInstance().getConversationCount());
    }

    @Test
    public void chatFromAJobsDetailsOpensTheChatWithItsEmployer() throws Exception {
        long job = com.cynora.yp.module.personal.Seed.publish("13914010001", "聊天职位", 3002, 4, 1, 1);
        com.cynora.yp.module.personal.Seed.seeker("13914010002", "周五", true);
        openMain("13914010002");
        Activity details = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(),
                com.cynora.yp.module.personal.ui.job.PersonalJobdetailsActivity.class).putExtra("jobId", job));
        waitFor(() -> AppRunner.texts(details).contains("负责聊天职位"));
        details.findViewById(R.id.layout_chat).performClick();
        ChatActivity chat = next(ChatActivity.class);

        assertEquals(teamTalkId("13914010001"), chat.getIntent().getStringExtra("teamTalkId"));
        assertEquals(job, chat.getIntent().getLongExtra("jobId", 0));
        ((EditText) chat.findViewById(R.id.et_message)).setText("请问还招人吗");
        chat.findViewById(R.id.tv_send).performClick();
        waitFor(() -> messages(chat).contains(">请问还招人吗"));
    }

    @Test
    public void chatFromAResumeAsksWhoThePersonIsThenOpensTheChat() {
        String seeker = "13914010003", company = "13914010004";
        signIn(seeker, 1, "吴六");
        signIn(company, 2, "远景科技");
        openMain(company);
        com.cynora.yp.module.company.CompanyFlows.publishJob("沟通职位");
        long personId = ((Number) service.user(seeker).get("UserId")).longValue();
        Activity resume = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(),
                com.cynora.yp.module.company.ui.resume.ResumeDetailsActivity.class).putExtra("personId", personId));
        waitFor(() -> AppRunner.texts(resume).contains("立即沟通"));
        resume.findViewById(R.id.layout_right).performClick();
        ChatActivity chat = next(ChatActivity.class);

        assertTrue(service.calls().contains("InferResume"));
        assertEquals(teamTalkId(seeker), chat.getIntent().getStringExtra("teamTalkId"));
        assertEquals(personId, chat.getIntent().getLongExtra("personId", 0));
        assertEquals("吴六", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aGroupChatsSettingsShowTheMembers() {
        String phone = "13914010005", a = "13914010006", b = "13914010007";
        signIn(phone, 2, "群聊科技");
        service.seedUser(a, "pw", 2, "群聊科技甲");
        service.seedUser(b, "pw", 2, "群聊科技乙");
        MainActivity main = openMain(phone);
        String group = "group-13914010005";
        TIMManager.getInstance().deliverFromPeer(com.tencent.TIMConversationType.Group, group, teamTalkId(a), text("大家好"));
        TIMManager.getInstance().deliverFromPeer(com.tencent.TIMConversationType.Group, group, teamTalkId(b), text("下午面试"));
        ChatActivity chat = (ChatActivity) AppRunner.open(new Intent(main, ChatActivity.class).putExtra("chatName", "群聊")
                .putExtra("chatType", ChatActivity.CHATTYPE_GROUP).putExtra("groupID", group)); // as RecentFragment opens a group row
        chat.findViewById(R.id.tv_meun).performClick();
        ChatSettingActivity setting = next(ChatSettingActivity.class);
        android.widget.GridView members = (android.widget.GridView) setting.findViewById(R.id.gv_headlist);
        waitFor(() -> members.getAdapter() != null && members.getAdapter().getCount() == 2);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            names.add(((TextView) members.getAdapter().getView(i, null, members).findViewById(R.id.tv_member_name)).getText().toString());
        }
        assertEquals(Arrays.asList(teamTalkId(a), teamTalkId(b)), names); // no cached name: the app shows the chat id
        assertEquals(View.VISIBLE, members.getVisibility());
    }
}
