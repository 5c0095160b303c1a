package com.cynora.yp.module.personal.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cynora.yp.AppRunner;
import com.cynora.yp.R;
import com.cynora.yp.ServiceTest;
import com.cynora.yp.module.company.ui.account.GetMoneyActivity;
import com.cynora.yp.module.widget.CommonDialogActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static com.cynora.yp.module.company.ui.account.CompanyAccountJobsTest.click;
import static com.cynora.yp.module.company.ui.account.CompanyAccountJobsTest.next;
import static com.cynora.yp.module.company.ui.account.CompanyAccountJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PersonAccountJobsTest extends ServiceTest {

    private Activity account(String phone, String name, int points) {
        signIn(phone, 1, name);
        service.creditPoints(phone, points);
        AppRunner.start();
        Activity account = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), PersonAccountActivity.class));
        waitFor(() -> text(account, R.id.tv_score).equals(service.user(phone).get("Integral").toString()));
        return account;
    }

    private static ListView list(Activity account, int page) {
        View pager = ((android.support.v4.view.ViewPager) account.findViewById(R.id.viewpager)).getChildAt(page);
        return (ListView) pager.findViewById(R.id.list_content);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text metrics, so the rows have the height they have on a phone
    public void pointsTasksAndACardBoughtWithPoints() {
        String phone = "13912000101";
        Activity account = account(phone, "王小明", 60);
        ListView tasks = list(account, 0);
        waitFor(() -> tasks.getCount() > 0);
        assertEquals("完善个人资料", text((TextView) tasks.getAdapter().getView(0, null, tasks).findViewById(R.id.tv_title)));
        // the profile is complete, no work experience was added yet; all four tasks show on the screen
        assertEquals("完成", text((TextView) tasks.getAdapter().getView(0, null, tasks).findViewById(R.id.btn_do)));
        assertEquals("前往", text((TextView) tasks.getAdapter().getView(1, null, tasks).findViewById(R.id.btn_do)));
        waitFor(() -> tasks.getChildCount() == 4);

        ListView cards = list(account, 1);
        waitFor(() -> cards.getCount() == 1);
        assertEquals("暂未购买", text((TextView) cards.getAdapter().getView(0, null, cards).findViewById(R.id.tv_remark)));
        cards.getAdapter().getView(0, null, cards).findViewById(R.id.tv_score).performClick();
        click(next(CommonDialogActivity.class), R.id.tv_right);
        Activity shown = next(ShowCardActivity.class);

        assertEquals("简历高亮卡", text(shown, R.id.tv_remarks));
        long points = ((Number) service.user(phone).get("Integral")).longValue();
        waitFor(() -> text(account, R.id.tv_score).equals(String.valueOf(points)));
        waitFor(() -> text((TextView) cards.getAdapter().getView(0, null, cards).findViewById(R.id.tv_remark)).startsWith("已购买并且生效，72小时"));
    }

    @Test
    public void withdrawFromThePersonalAccountAndSeeTheDetails() {
        String phone = "13912000102";
        signIn(phone, 1, "李小红");
        service.creditBalance(phone, 150);
        AppRunner.start();
        Activity account = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), PersonAccountActivity.class));
        waitFor(() -> text(account, R.id.tv_money).equals("150.0"));
        click(account, R.id.layout_tixian);
        Activity form = next(GetMoneyActivity.class);
        assertEquals("本次最多可提现金额为150.0元", text(form, R.id.tv_hint));

        click(account, R.id.tv_meun);
        Activity details = next(AccountDetailsActivity.class);
        ((TabLayout) details.findViewById(R.id.tabLayout)).getTabAt(1).select();
        RecyclerView rows = (RecyclerView) details.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(R.id.tv_title) != null);
        assertEquals("充值", text((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)));
        assertTrue(text((TextView) rows.getChildAt(0).findViewById(R.id.tv_score)).startsWith("+150"));
    }
}
