package com.cynora.yp.module.user;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.cynora.yp.AppRunner;
import com.cynora.yp.R;
import com.cynora.yp.ServiceTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MailAccountsTest extends ServiceTest {

    private static Activity next(Activity from) {
        return AppRunner.open(shadowOf(from).getNextStartedActivity());
    }

    private static Activity mailList() {
        Activity bind = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), BindAccountActivity.class));
        bind.findViewById(R.id.layout_mail).performClick();
        return next(bind);
    }

    private static void type(Activity a, String account, String pwd) {
        ((EditText) a.findViewById(R.id.et_account)).setText(account);
        ((EditText) a.findViewById(R.id.et_pwd)).setText(pwd);
        a.findViewById(R.id.btn_add).performClick();
    }

    @Test
    public void anEmployerAddsChangesAndDeletesAMailAccount() {
        signIn("13915000301", 2, "邮箱科技");
        AppRunner.start();
        Activity list = mailList();
        waitFor(() -> AppRunner.texts(list).contains("您还没有添加任何邮箱哦"));

        list.findViewById(R.id.tv_meun).performClick();
        Activity add = next(list);
        type(add, "hr@mail.example", "mailpw1");
        waitFor(add::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        Activity shown = mailList();
        waitFor(() -> AppRunner.texts(shown).contains("hr@mail.example"));
        ListView rows = (ListView) shown.findViewById(R.id.lv_content);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Activity edit = next(shown);
        assertEquals("hr@mail.example", ((EditText) edit.findViewById(R.id.et_account)).getText().toString());
        type(edit, "jobs@mail.example", "mailpw2");
        waitFor(edit::isFinishing);

        Activity changed = mailList();
        waitFor(() -> AppRunner.texts(changed).contains("jobs@mail.example"));
        assertFalse(AppRunner.texts(changed).contains("hr@mail.example"));
        rows = (ListView) changed.findViewById(R.id.lv_content);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Activity delete = next(changed);
        delete.findViewById(R.id.btn_delete).performClick();
        Activity dialog = next(delete);
        assertTrue(AppRunner.texts(dialog).contains("是否删除该邮箱？"));
        dialog.findViewById(R.id.tv_right).performClick();
        waitFor(delete::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        Activity empty = mailList();
        waitFor(() -> AppRunner.texts(empty).contains("您还没有添加任何邮箱哦"));
    }

    @Test
    public void aMailAccountIsCheckedBeforeItIsSaved() {
        signIn("13915000302", 2, "邮箱二号");
        AppRunner.start();
        Activity add = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), AddMailActivity.class));
        type(add, "", "mailpw");
        waitFor(() -> "请输入邮箱帐号".equals(ShadowToast.getTextOfLatestToast()));
        type(add, "a@mail.example", "");
        waitFor(() -> "请输入邮箱密码".equals(ShadowToast.getTextOfLatestToast()));
        type(add, "not-a-mail", "mailpw");
        waitFor(() -> "邮箱格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
    }
}
