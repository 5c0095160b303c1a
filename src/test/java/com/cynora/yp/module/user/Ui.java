package com.cynora.yp.module.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.cynora.yp.AppRunner;
import com.cynora.yp.R;
import com.cynora.yp.ServiceTest;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.common.UploadImageActivity;
import com.cynora.yp.module.controller.AccountController;
import com.cynora.yp.module.controller.VerificationCodeController;
import com.cynora.yp.network.api.ResponseListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import stub.service.YPService;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What a user does on a screen: type, tap, read. Shared by the sign-in, profile and settings tests. */
public final class Ui {

    /** The request code each screen started for a result was started with (a nested picker reuses the same intent). */
    private static final Map<Intent, Integer> REQUEST_CODES = new IdentityHashMap<>();

    private Ui() {
    }

    /**
     * Butterknife's click listeners ignore a tap until a posted runnable re-enables them (a static flag); a test that
     * ended before that runnable ran leaves it off, so each test starts with it on, as a fresh process would.
     */
    public static void freshTaps() {
        try {
            Field f = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the view, then lets the main looper run what the tap posted (as the time between two taps does). */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The intent of the screen the activity started last (consumed). */
    public static Intent started(Activity activity) {
        Intent i = shadowOf(activity).getNextStartedActivity();
        if (i == null) {
            throw new AssertionError(activity.getClass().getSimpleName() + " started nothing");
        }
        ShadowActivity.IntentForResult r = shadowOf(activity).peekNextStartedActivityForResult();
        if (r != null && r.intent.filterEquals(i)) {
            shadowOf(activity).getNextStartedActivityForResult();
            REQUEST_CODES.put(i, r.requestCode);
        }
        return i;
    }

    /** Hands a finished child screen's result back to the screen that started it for a result, as Android does. */
    public static void returnResult(Activity parent, Intent request, Activity child) {
        if (!child.isFinishing()) {
            throw new AssertionError(child.getClass().getSimpleName() + " did not finish");
        }
        Integer code = REQUEST_CODES.remove(request);
        if (code == null) {
            throw new AssertionError(request + " was not started for a result");
        }
        shadowOf(parent).callOnActivityResult(code, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row of a list that shows the text. */
    public static void tapRow(Activity activity, int listId, String text) {
        ListView list = (ListView) activity.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (shows(row, text)) {
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps a row of a form, types the text into the InputActivity it opens, saves, and returns to the form. */
    public static void input(Activity form, int rowId, String text) {
        click(form, rowId);
        Intent request = started(form);
        Activity input = AppRunner.open(request);
        type(input, R.id.input_content, text);
        click(input, R.id.tv_meun);
        returnResult(form, request, input);
    }

    /** Taps a row of a form and picks, level by level, the rows showing the texts in the ConstantDataListActivity it opens. */
    public static void choose(Activity form, int rowId, String... path) {
        click(form, rowId);
        Intent request = started(form);
        Activity level = AppRunner.open(request);
        List<Activity> levels = new ArrayList<>();
        List<Intent> requests = new ArrayList<>();
        for (int i = 0; i < path.length; i++) {
            tapRow(level, R.id.listView, path[i]);
            if (i < path.length - 1) {
                levels.add(level);
                Intent next = started(level);
                requests.add(next);
                level = AppRunner.open(next);
            }
        }
        for (int i = levels.size() - 1; i >= 0; i--) {
            returnResult(levels.get(i), requests.get(i), level);
            level = levels.get(i);
        }
        returnResult(form, request, level);
    }

    /** Set-up: an account registered through the service with no role yet, as the register screen leaves it. */
    public static void registered(YPService service, String phone, String password) {
        Activity activity = Robolectric.setupActivity(Activity.class);
        final RequestResult[] r = new RequestResult[1];
        ResponseListener keep = new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                r[0] = result;
            }
        };
        AccountController accounts = new AccountController(activity);
        accounts.GetImgVerification(phone, keep);
        ServiceTest.waitFor(() -> r[0] != null);
        r[0] = null;
        new VerificationCodeController(activity)
                .SendVerificationCode(1, phone, service.lastImageCode(), keep);
        ServiceTest.waitFor(() -> service.lastSmsCode(phone) != null);
        accounts.Register(phone, password, service.lastSmsCode(phone), keep);
        ServiceTest.waitFor(() -> r[0] != null);
        if (!r[0].isSuccess()) {
            throw new AssertionError(r[0].getMessage());
        }
    }
    /** Taps the avatar row, picks a picture from the album in UploadImageActivity, which uploads it. */
    public static String uploadAvatar(Activity form, int rowId, int type) throws Exception {
        click(form, rowId);
        Intent request = started(form);
        assertEquals(type, request.getIntExtra("type", 0));
        Activity upload = AppRunner.open(request);
        assertEquals(UploadImageActivity.class, upload.getClass());
        click(upload, R.id.tv_upload_album);
        Intent album = started(upload);
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(upload).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ServiceTest.waitFor(upload::isFinishing);
        assertEquals(204, shadowOf(upload).getResultCode());
        returnResult(form, request, upload);
        return ((RequestResult) shadowOf(upload).getResultIntent().getSerializableExtra("RequestResult")).getData();
    }
}
