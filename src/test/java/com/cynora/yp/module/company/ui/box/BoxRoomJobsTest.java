package com.cynora.yp.module.company.ui.box;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.cynora.yp.AppRunner;
import com.cynora.yp.R;
import com.cynora.yp.ServiceTest;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.VideoBoxAppointInfo;
import com.cynora.yp.module.common.InputActivity;
import com.cynora.yp.module.company.CompanyFlows;
import com.cynora.yp.module.company.ui.account.PaywayActivity;
import com.cynora.yp.module.company.ui.account.TaocanActivity;
import com.cynora.yp.module.controller.AccountController;
import com.cynora.yp.module.controller.AppointmentController;
import com.cynora.yp.module.main.MainActivity;
import com.cynora.yp.module.user.Ui;
import com.cynora.yp.module.video.CallActivity;
import com.cynora.yp.module.widget.FlowLayout;
import com.cynora.yp.module.widget.TimerSelectActivity;
import com.cynora.yp.module.widget.wheelview.WheelView;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.common.DateUtil;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;
import com.tencent.callsdk.ILVCallManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import static com.cynora.yp.module.im.ChatJobsTest.next;
import static com.cynora.yp.module.im.ChatJobsTest.openMain;
import static com.cynora.yp.module.im.ChatJobsTest.teamTalkId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BoxRoomJobsTest extends ServiceTest {

    /** The day the tests book: today a year on (the date picker's year wheel one up). */
    private static final String DAY;

    static {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, 1);
        DAY = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    @Before
    public void resetSdk() {
        TIMManager.getInstance().reset();
        ILVCallManager.getInstance().reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The signed-in company names the box with this key (scan, EditBoxInfoActivity) and gives its BoxID. */
    static long nameBox(String key, String name) {
        AppRunner.start();
        Activity edit = BoxJobsTest.scan("http://scan.example/Default/ScanBox?key=" + key);
        Ui.input(edit, R.id.layout_name, name);
        Ui.click(edit, R.id.btn_save);
        waitFor(edit::isFinishing);
        return ((Number) service.box(key).get("BoxID")).longValue();
    }

    /** The form CreateRoomActivity opens from the box's code with action 1, filled but for the name. */
    static Activity roomForm(long boxId) {
        Activity room = BoxJobsTest.scan("http://scan.example?action=1&id=" + boxId);
        assertEquals(CreateRoomActivity.class, room.getClass());
        CompanyFlows.pick(room, R.id.layout_address, 3002, "广东-深圳");
        Intent request;
        while (!(request = shadowOf(room).getNextStartedActivity()).getComponent().getClassName().equals(InputActivity.class.getName())) {
            // the city picker answered above
        }
        assertEquals("广东深圳", request.getStringExtra("Value"));
        Activity address = AppRunner.open(request);
        Ui.type(address, R.id.input_content, "广东深圳南山科技园1号");
        Ui.click(address, R.id.tv_meun);
        shadowOf(room).receiveResult(request, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        Ui.input(room, R.id.layout_phone, "0755-8888001");
        Ui.input(room, R.id.layout_introduction, "安静明亮，可容纳三人");
        return room;
    }

    /** Opens a named box as a room (CreateRoomActivity) as the signed-in company. */
    static long openRoom(String key, String name) {
        long boxId = nameBox(key, name + "盒子");
        Activity room = roomForm(boxId);
        Ui.input(room, R.id.layout_name, name);
        Ui.click(room, R.id.tv_save);
        waitFor(room::isFinishing);
        return boxId;
    }

    static RecyclerView rooms(FragmentActivity box, int tab) {
        List<Fragment> tabs = box.getSupportFragmentManager().getFragments();
        return (RecyclerView) ((YPRoomListFragment) tabs.get(tab)).getView().findViewById(R.id.recyclerView);
    }

    static boolean rowShows(RecyclerView list, int row, int id, String text) {
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(row);
        return h != null && text.equals(((TextView) h.itemView.findViewById(id)).getText().toString());
    }

    /** YPBoxActivity's rooms, the named room tapped, its details moved to DAY with the date picker. */
    static RoomDetailsActivity details(YPBoxActivity box, String name) {
        RecyclerView list = rooms(box, 0);
        int[] row = {-1};
        waitFor(() -> {
            for (int i = 0; i < list.getAdapter().getItemCount() - 1; i++) if (rowShows(list, i, R.id.tv_title, name)) row[0] = i;
            return row[0] >= 0;
        });
        list.findViewHolderForAdapterPosition(row[0]).itemView.performClick();
        RoomDetailsActivity details = next(RoomDetailsActivity.class);
        FlowLayout slots = (FlowLayout) details.findViewById(R.id.flowlayout_tag);
        waitFor(() -> slots.getChildCount() == 12);
        View before = slots.getChildAt(0);
        Ui.click(details, R.id.layout_date);
        Activity timer = AppRunner.open(CompanyFlows.started(TimerSelectActivity.class));
        WheelView year = (WheelView) timer.findViewById(R.id.wheel_year);
        year.setCurrentItem(year.getCurrentItem() + 1);
        timer.findViewById(R.id.tv_timer_ok).performClick();
        waitFor(() -> slots.getChildCount() == 12 && slots.getChildAt(0) != before);
        assertEquals(DAY, Ui.text(details, R.id.tv_date));
        return details;
    }

    /** Taps the slot starting at the hour (slots run from 8 to 19). */
    static void tapSlot(RoomDetailsActivity details, int hour) {
        ((FlowLayout) details.findViewById(R.id.flowlayout_tag)).getChildAt(hour - 8).performClick();
    }

    static String orderNo(PaywayActivity pay) throws Exception {
        java.lang.reflect.Field f = PaywayActivity.class.getDeclaredField("orderNO");
        f.setAccessible(true);
        return (String) f.get(pay);
    }

    @Test
    public void theBoxListCallsTheChosenColleagues() {
        String owner = "13913030101", colleague = "13913030102";
        service.seedUser(colleague, "pw", 1, "钱同事");
        signIn(owner, 2, "会议盒子科技");
        AppRunner.start();
        RequestResult[] invited = new RequestResult[1];
        new AccountController(Robolectric.setupActivity(Activity.class)).InvitationInterview(colleague, "", new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                invited[0] = result;
            }
        });
        nameBox("BOX-CALL", "会议室盒子");
        waitFor(() -> invited[0] != null);

        MainActivity main = openMain(owner);
        main.findViewById(R.id.home_tab2).performClick();
        waitFor(() -> main.findViewById(R.id.tv_box) != null && main.findViewById(R.id.tv_box).isShown());
        main.findViewById(R.id.tv_box).performClick();
        BoxListActivity list = next(BoxListActivity.class);
        ListView rows = (ListView) list.findViewById(R.id.lv_box);
        waitFor(() -> rows.getAdapter().getCount() == 2);

        Ui.tapRow(list, R.id.lv_box, "ID：" + teamTalkId(owner));
        assertEquals("不能对自己操作", ShadowToast.getTextOfLatestToast());
        Ui.tapRow(list, R.id.lv_box, "ID：" + teamTalkId(colleague));
        assertEquals(View.VISIBLE, list.findViewById(R.id.iv_call).getVisibility());
        Ui.click(list, R.id.iv_call);
        CallActivity call = next(CallActivity.class);
        assertEquals(Collections.singletonList(teamTalkId(colleague)), call.getIntent().getStringArrayListExtra("CallNumbers"));
        assertEquals(1, ILVCallManager.getInstance().getMembers().size());

        Ui.tapRow(list, R.id.lv_box, "ID：" + teamTalkId(colleague));
        assertEquals(View.GONE, list.findViewById(R.id.iv_call).getVisibility());
    }

    @Test
    public void aBoxIsOpenedAsARoomThatAnotherCompanyBooksAfterPaying() throws Exception {
        String owner = "13913030201", booker = "13913030202";
        signIn(owner, 2, "开间科技");
        long boxId = nameBox("BOX-ROOM", "一号盒子");
        Activity form = roomForm(boxId);
        Ui.click(form, R.id.tv_save);
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        Ui.input(form, R.id.layout_name, "一号面试间");
        Ui.click(form, R.id.tv_save);
        waitFor(form::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("广东深圳南山科技园1号", service.boxShare(boxId).get("AddressInfo"));
        assertEquals("50", service.boxShare(boxId).get("PerPrice"));

        signIn(booker, 2, "预约科技");
        AppRunner.start();
        YPBoxActivity box = (YPBoxActivity) AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), YPBoxActivity.class));
        RoomDetailsActivity details = details(box, "一号面试间");
        assertEquals("收费标准：50元／小时", Ui.text(details, R.id.tv_price));
        tapSlot(details, 10);
        tapSlot(details, 11);
        assertEquals("100元", Ui.text(details, R.id.tv_totalprice));
        Ui.click(details, R.id.tv_appoint);
        PaywayActivity pay = next(PaywayActivity.class);
        assertEquals("订单金额：¥100", Ui.text(pay, R.id.tv_order_price));

        Ui.click(pay, R.id.btn_comfirm);
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(service.boxBookings(boxId).isEmpty());

        PayTask.makeNextPaymentSucceed();
        Ui.click(pay, R.id.btn_comfirm);
        waitFor(details::isFinishing);
        assertTrue(pay.isFinishing());
        assertEquals(booker, service.boxBookings(boxId).get(DAY + "#10"));
        assertEquals(booker, service.boxBookings(boxId).get(DAY + "#11"));

        RecyclerView mine = rooms(box, 1);
        waitFor(() -> rowShows(mine, 0, R.id.tv_title, "一号面试间") && rowShows(mine, 0, R.id.tv_price, "100元"));
        assertEquals(1, ((android.support.v4.view.ViewPager) box.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void aBookedSlotCannotBeBookedAgain() throws Exception {
        String owner = "13913030301", first = "13913030302", second = "13913030303";
        signIn(owner, 2, "二号间科技");
        long boxId = openRoom("BOX-TWICE", "二号面试间");

        // the first company pays from its balance
        signIn(first, 2, "先订科技");
        service.creditBalance(first, 80);
        AppRunner.start();
        YPBoxActivity box = (YPBoxActivity) AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), YPBoxActivity.class));
        RoomDetailsActivity details = details(box, "二号面试间");
        tapSlot(details, 15);
        Ui.click(details, R.id.tv_appoint);
        PaywayActivity pay = next(PaywayActivity.class);
        waitFor(() -> "¥80.0".equals(Ui.text(pay, R.id.tv_restmoney)));
        Ui.click(pay, R.id.layout_order2);
        Ui.click(pay, R.id.btn_comfirm);
        waitFor(details::isFinishing);
        assertEquals(first, service.boxBookings(boxId).get(DAY + "#15"));
        assertEquals(30.0, service.balance(first), 0.001);

        // the same order, or any, can't take the slot again
        List<VideoBoxAppointInfo> again = new ArrayList<>();
        VideoBoxAppointInfo slot = new VideoBoxAppointInfo();
        slot.setBoxID(boxId);
        slot.setAppointTime(DateUtil.ConvertDateToJSONDate(DAY));
        slot.setiTimeType(15);
        again.add(slot);
        new AppointmentController(box).CreateAppointVideBoxInfo(orderNo(pay), again, new ResponseListener());
        waitFor(() -> "该时段已被预约".equals(ShadowToast.getTextOfLatestToast()));

        // another company sees the slot taken: tapping it selects nothing
        signIn(second, 2, "后订科技");
        AppRunner.start();
        YPBoxActivity box2 = (YPBoxActivity) AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), YPBoxActivity.class));
        RoomDetailsActivity details2 = details(box2, "二号面试间");
        tapSlot(details2, 15);
        assertEquals("0元", Ui.text(details2, R.id.tv_totalprice));
        Ui.click(details2, R.id.tv_appoint);
        assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast());
        assertEquals(1, service.boxBookings(boxId).size());
    }

    @Test
    public void aBoxCodeForPackagesShowsTheBoxServicePrices() {
        String owner = "13913030401";
        signIn(owner, 2, "套餐盒子科技");
        nameBox("BOX-PAY", "前台盒子");
        Activity packages = BoxJobsTest.scan("http://scan.example?action=3&id=BOX-PAY||" + teamTalkId(owner));
        assertEquals(TaocanActivity.class, packages.getClass());
        ListView list = (ListView) packages.findViewById(R.id.list_content);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals(View.GONE, packages.findViewById(R.id.tv_topup).getVisibility());
        Ui.tapRow(packages, R.id.list_content, "云面宝套餐（包年）");
        Intent pay = Ui.started(packages);
        assertEquals(PaywayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("BOX-PAY", pay.getStringExtra("boxKey"));
        assertEquals("600.0", ((com.cynora.yp.bean.Taocan) pay.getSerializableExtra("product")).getTotalPrice());

        // unpaid changes nothing; paid, the box's service runs a year on and the box (its id after "||") is told
        PaywayActivity payway = (PaywayActivity) AppRunner.open(pay);
        Ui.click(payway, R.id.btn_comfirm);
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(service.box("BOX-PAY").get("ServiceEnd"));
        assertFalse(packages.isFinishing());
        PayTask.makeNextPaymentSucceed();
        Ui.click(payway, R.id.btn_comfirm);
        waitFor(packages::isFinishing);
        assertTrue(payway.isFinishing());
        assertEquals(DAY, service.box("BOX-PAY").get("ServiceEnd"));
        List<TIMMessage> told = new ArrayList<>();
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, teamTalkId(owner)).getMessage(1, null,
                new TIMValueCallBack<List<TIMMessage>>() {
                    @Override
                    public void onError(int code, String desc) {
                    }

                    @Override
                    public void onSuccess(List<TIMMessage> messages) {
                        told.addAll(messages);
                    }
                });
        waitFor(() -> !told.isEmpty());
        assertEquals("PaySuccess", new String(((TIMCustomElem) told.get(0).getElement(0)).getExt()));

        Activity unknown = BoxJobsTest.scan("http://scan.example?action=3&id=BOX-NONE||1");
        waitFor(unknown::isFinishing);
        assertEquals("盒子不存在", ShadowToast.getTextOfLatestToast());
    }
}
