package com.cynora.yp.module.company.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.cynora.yp.AppRunner;
import com.cynora.yp.R;
import com.cynora.yp.ServiceTest;
import com.cynora.yp.module.personal.ui.account.ExchangeScheduleActivity;
import com.cynora.yp.module.personal.ui.account.SuccessHIntActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CompanyAccountJobsTest extends ServiceTest {

    static Activity openScreen(Class<? extends Activity> type) {
        return AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Opens the next screen the app starts (of the given kind), as Android would. */
    public static Activity next(Class<? extends Activity> type) {
        Intent[] started = new Intent[1];
        waitFor(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) started[0] = i;
            return started[0] != null;
        });
        return AppRunner.open(started[0]);
    }

    /** A company owner who registered earlier and starts the app signed in. */
    static void company(String phone, String name) {
        signIn(phone, 2, name);
        AppRunner.start();
    }

    /** A tap; the looper then runs, as between two taps of a user (ButterKnife ignores a second tap in the same frame). */
    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Fills the withdrawal form for the amount, to 李雷's account, and confirms it. */
    static void confirmWithdrawal(Activity form, String amount) {
        ((TextView) form.findViewById(R.id.et_money)).setText(amount);
        ((TextView) form.findViewById(R.id.et_realname)).setText("李雷");
        ((TextView) form.findViewById(R.id.et_accountname)).setText("lilei@mail.example");
        click(form, R.id.btn_comfirm);
    }

    static Activity account(String phone) {
        Activity account = openScreen(CompanyAccountActivity.class);
        waitFor(() -> text(account, R.id.tv_rmb).equals(String.valueOf(service.balance(phone))));
        return account;
    }

    @Test
    public void topUpByAlipayCreditsTheBalanceAndTheAccountReloads() {
        company("13912000001", "充值科技");
        service.creditPoints("13912000001", 30);
        Activity account = account("13912000001");
        assertEquals(service.user("13912000001").get("Integral").toString(), text(account, R.id.tv_scorenum));
        assertEquals("0", text(account, R.id.tv_downloadnum));

        click(account, R.id.layout_topup);
        Activity pay = next(PaywayActivity.class);
        ((TextView) pay.findViewById(R.id.et_money)).setText("200");
        PayTask.makeNextPaymentSucceed();
        click(pay, R.id.btn_comfirm);
        Activity done = next(SuccessHIntActivity.class);

        assertEquals("本次成功充值200元！", text(done, R.id.tv_money));
        assertEquals(200.0, service.balance("13912000001"), 0);
        assertTrue(pay.isFinishing());
        waitFor(() -> text(account, R.id.tv_rmb).equals("200.0"));
    }

    @Test
    public void topUpByWeChatCreditsTheBalance() {
        company("13912000002", "微信科技");
        Activity pay = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), PaywayActivity.class).putExtra("type", 1));
        click(pay, R.id.layout_wechat);
        ((TextView) pay.findViewById(R.id.et_money)).setText("80");
        WXAPIFactory.makeNextPaymentSucceed();
        click(pay, R.id.btn_comfirm);
        next(com.cynora.yp.wxapi.WXPayEntryActivity.class);
        Activity done = next(SuccessHIntActivity.class);

        assertEquals("本次成功充值80元！", text(done, R.id.tv_money));
        assertEquals(80.0, service.balance("13912000002"), 0);
    }

    @Test
    public void unpaidPaymentChangesNothing() {
        company("13912000003", "未付科技");
        Activity pay = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), PaywayActivity.class).putExtra("type", 1));
        ((TextView) pay.findViewById(R.id.et_money)).setText("200");
        click(pay, R.id.btn_comfirm);
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        Activity taocan = openScreen(TaocanActivity.class);
        waitFor(() -> ((ListView) taocan.findViewById(R.id.list_content)).getCount() > 0);
        ListView list = (ListView) taocan.findViewById(R.id.list_content);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Activity order = next(PaywayActivity.class);
        ShadowToast.reset();
        click(order, R.id.btn_comfirm);
        waitFor(() -> service.calls().lastIndexOf("AddOrder") > service.calls().lastIndexOf("GetListProduct"));
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()) && !order.isFinishing());

        assertFalse(service.calls().contains("NotificationPaymentSuccess"));
        assertEquals(0.0, service.balance("13912000003"), 0);
        assertEquals(0L, ((Number) service.user("13912000003").get("Downloads")).longValue());
        assertFalse(order.isFinishing());
    }

    @Test
    public void packagePaidFromTheBalanceNeedsNoChannel() {
        company("13912000004", "套餐科技");
        service.creditBalance("13912000004", 60);
        Activity account = account("13912000004");
        click(account, R.id.tv_taocan);
        Activity taocan = next(TaocanActivity.class);
        waitFor(() -> ((ListView) taocan.findViewById(R.id.list_content)).getCount() > 0);
        ListView list = (ListView) taocan.findViewById(R.id.list_content);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Activity pay = next(PaywayActivity.class);
        assertEquals("订单名称：简历下载套餐（10份）", text(pay, R.id.tv_order_name));
        waitFor(() -> text(pay, R.id.tv_restmoney).equals("¥60.0"));
        click(pay, R.id.layout_order2);
        assertEquals("0.0", text(pay, R.id.et_money));
        // the coupon ticked and unticked again leaves the balance taken off
        click(pay, R.id.iv_coupon);
        click(pay, R.id.iv_coupon);
        assertEquals("0.0", text(pay, R.id.et_money));
        click(pay, R.id.btn_comfirm);
        waitFor(pay::isFinishing);

        assertEquals(10.0, service.balance("13912000004"), 0);
        assertEquals(10L, ((Number) service.user("13912000004").get("Downloads")).longValue());
        assertTrue(taocan.isFinishing());
        waitFor(() -> text(account, R.id.tv_downloadnum).equals("10"));
    }

    @Test
    public void couponCodeGivesDownloads() {
        company("13912000005", "卡券科技");
        String code = service.issueTicket(50);
        Activity account = account("13912000005");
        click(account, R.id.tv_discount);
        Activity coupon = next(CouponActivity.class);
        TextView input = (TextView) coupon.findViewById(R.id.et_code);
        input.requestFocus();
        shadowOf(coupon).setCurrentFocus(input); // Robolectric keeps the activity's focus apart from the view's
        input.setText("Q-no-such-code");
        click(coupon, R.id.btn_confirm);
        waitFor(() -> "兑换码不存在".equals(ShadowToast.getTextOfLatestToast()));

        input.setText(code);
        click(coupon, R.id.btn_confirm);
        waitFor(() -> text(coupon, R.id.tv_downloadnum).equals("10个"));
        assertEquals("50", text(coupon, R.id.tv_money));
        click(coupon, R.id.btn_use);
        Activity done = next(SuccessHIntActivity.class);

        assertEquals("兑换成功!", text(done, R.id.tv_money));
        assertEquals(10L, ((Number) service.user("13912000005").get("Downloads")).longValue());
        waitFor(() -> text(account, R.id.tv_downloadnum).equals("10"));
    }

    @Test
    public void withdrawalTakesTheBalanceLessTheFee() {
        company("13912000006", "提现科技");
        service.creditBalance("13912000006", 300);
        Activity account = account("13912000006");
        click(account, R.id.layout_tixian);
        Activity form = next(GetMoneyActivity.class);
        assertEquals("本次最多可提现金额为300.0元", text(form, R.id.tv_hint));
        confirmWithdrawal(form, "200");
        Activity dialog = next(com.cynora.yp.module.widget.CommonDialogActivity.class);
        assertEquals("您本次提现将扣去4.0元手续费用，实际到账金额为196.0元", text(dialog, R.id.tv_content));
        click(dialog, R.id.tv_right);
        Activity schedule = next(ExchangeScheduleActivity.class);

        assertEquals("¥196.0", text(schedule, R.id.tv_money));
        assertEquals("支付宝", text(schedule, R.id.tv_way));
        assertEquals(100.0, service.balance("13912000006"), 0);
        waitFor(() -> text(account, R.id.tv_rmb).equals("100.0"));
    }

    @Test
    public void theWithdrawalFeeIsRoundedHalfUpToTheCent() {
        company("13912000009", "分厘科技");
        service.creditBalance("13912000009", 300);
        click(account("13912000009"), R.id.layout_tixian);
        Activity form = next(GetMoneyActivity.class);
        confirmWithdrawal(form, "100.25");
        Activity dialog = next(com.cynora.yp.module.widget.CommonDialogActivity.class);
        // the fee is 20 per mille of 100.25, that is 2.005
        assertEquals("您本次提现将扣去2.01元手续费用，实际到账金额为98.24元", text(dialog, R.id.tv_content));
    }

    @Test
    public void withdrawalUnderTheMinimumIsRefused() {
        company("13912000007", "小额科技");
        service.creditBalance("13912000007", 99);
        Activity account = account("13912000007");
        click(account, R.id.layout_tixian);
        assertEquals("提现金额100起", ShadowToast.getTextOfLatestToast());

        service.creditBalance("13912000007", 101);
        Activity form = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), GetMoneyActivity.class).putExtra("money", "200.0"));
        confirmWithdrawal(form, "99");
        assertEquals("提现金额100元起", ShadowToast.getTextOfLatestToast());
        assertFalse(service.calls().contains("CashOut"));
        assertEquals(200.0, service.balance("13912000007"), 0);
    }

    @Test
    public void pointsBuyACardThatIsUsedOnAJob() {
        company("13912000008", "积分科技");
        service.creditPoints("13912000008", 120);
        com.cynora.yp.module.company.CompanyFlows.publishJob("积分职位");
        Activity account = account("13912000008");
        click(account, R.id.tv_exchange);
        Activity exchange = next(ScoreExchangeActivity.class);
        ListView list = (ListView) exchange.findViewById(R.id.list_content);
        waitFor(() -> list.getCount() == 2);
        list.getAdapter().getView(1, null, list).findViewById(R.id.tv_score).performClick();
        Activity card = next(com.cynora.yp.module.personal.ui.account.LightCardActivity.class);
        assertEquals("职位高亮卡", text(card, R.id.tv_title));
        click(card, R.id.btn_exchange);
        click(next(com.cynora.yp.module.widget.CommonDialogActivity.class), R.id.tv_right);
        waitFor(card::isFinishing);
        long points = ((Number) service.user("13912000008").get("Integral")).longValue();
        waitFor(() -> text((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_remark)).equals("已有：1张"));

        list.getAdapter().getView(1, null, list).findViewById(R.id.tv_show).performClick();
        Activity jobs = next(com.cynora.yp.module.company.ui.help.ChooseJobActivity.class);
        android.support.v7.widget.RecyclerView rows = (android.support.v7.widget.RecyclerView) jobs.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        click(next(com.cynora.yp.module.widget.CommonDialogActivity.class), R.id.tv_right);
        waitFor(jobs::isFinishing);

        assertEquals("使用成功", ShadowToast.getTextOfLatestToast());
        assertEquals(points, ((Number) service.user("13912000008").get("Integral")).longValue());
        waitFor(() -> text((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_remark)).equals("已有：0张"));
    }

    /** A job seeker with a complete resume applies to a job of the company, which is signed in last (module/personal's Seed). */
    static void appliedTo(String company, String seeker) throws Exception {
        String key = com.cynora.yp.module.personal.Seed.seeker(seeker, "求职者", true);
        long job = com.cynora.yp.module.personal.Seed.publish(company, "共享职位", 3002, 4, 1, 1);
        com.cynora.yp.module.personal.Seed.post(com.cynora.yp.network.api.API.DeliverResume, key, "jobId", String.valueOf(job));
    }

    @Test
    public void sharingAppliedResumesEarnsCoinsOnce() throws Exception {
        appliedTo("13912010001", "13912010002");
        AppRunner.start();
        long points = ((Number) service.user("13912010001").get("Integral")).longValue();
        Activity account = openScreen(CompanyAccountActivity.class);
        click(account, R.id.tv_share_resume);
        Activity share = next(com.cynora.yp.module.company.ui.resume.ShareResumeActivity.class);
        waitFor(() -> text(share, R.id.tv_resumenum).equals("此次可共享1份简历，可获得2个云聘币"));
        assertEquals("不限", text(share, R.id.tv_time));
        click(share, R.id.btn_share);
        waitFor(share::isFinishing);

        assertEquals("共享成功，获得2个云聘币", ShadowToast.getTextOfLatestToast());
        assertEquals(points + 2, ((Number) service.user("13912010001").get("Integral")).longValue());
        Activity again = openScreen(com.cynora.yp.module.company.ui.resume.ShareResumeActivity.class);
        waitFor(() -> text(again, R.id.tv_resumenum).equals("此次可共享0份简历，可获得0个云聘币"));
        click(again, R.id.btn_share);
        assertEquals("您当前没有可共享的简历哦～", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
    }

    @Test
    public void invoiceByScanningTheComputerPageCode() {
        company("13912010003", "发票科技");
        Activity account = openScreen(CompanyAccountActivity.class);
        click(account, R.id.tv_invoice);
        Activity scan = next(com.cynora.yp.module.company.ui.job.ScanActivity.class);
        assertEquals("扫描二维码，申请发票", text(scan, R.id.tv_title_hint));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(scan, R.id.tv_scanning);
        Intent capture = shadowOf(scan).getNextStartedActivity();
        assertEquals(com.cynora.yp.module.zxing.android.CaptureActivity.class.getName(), capture.getComponent().getClassName());
        shadowOf(scan).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra(com.cynora.yp.module.zxing.android.CaptureActivity.DECODED_CONTENT_KEY, "guid-13912010003"));
        waitFor(scan::isFinishing);

        assertEquals("receipt", service.scan("guid-13912010003").get("Action"));
        assertEquals("13912010003", service.scan("guid-13912010003").get("Phone"));
    }

    @Test
    public void bankTransferShowsWhereToPayOrThatItIsNotOffered() {
        company("13912010004", "转账科技");
        Activity pay = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), PaywayActivity.class).putExtra("type", 1));
        click(pay, R.id.layout_bank);
        Activity bank = next(BankInfoActivity.class);
        assertEquals("暂未开通对公转账，请选择支付宝或微信支付", text(bank, R.id.tv_hint));
        assertEquals(android.view.View.GONE, bank.findViewById(R.id.layout_bank).getVisibility());
    }

    public static String text(TextView v) {
        return v.getText().toString();
    }
}
