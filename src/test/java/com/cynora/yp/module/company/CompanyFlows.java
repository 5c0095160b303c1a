package com.cynora.yp.module.company;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.cynora.yp.AppRunner;
import com.cynora.yp.R;
import com.cynora.yp.module.company.ui.job.PublishJobActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static com.cynora.yp.ServiceTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

/** Steps the employer's screens share in the tests: publishing a job through PublishJobActivity and its pickers. */
public final class CompanyFlows {

    private CompanyFlows() {
    }

    /** Taps a row of the form and answers its picker as the picker does (result 200 with Id and Value). */
    public static void pick(Activity activity, int row, int id, String value) {
        while (shadowOf(activity).getNextStartedActivityForResult() != null) {
            // what earlier screens asked for
        }
        waitFor(() -> true); // lets the previous click's debounce end
        activity.findViewById(row).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        Intent data = new Intent().putExtra("Id", id).putExtra("Value", value);
        shadowOf(activity).receiveResult(asked.intent, 200, data);
    }

    /** Every shown view with this id under the activity's window, in layout order (e.g. each row's check box). */
    public static List<View> views(Activity activity, int id) {
        List<View> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, out);
        return out;
    }

    private static void collect(View view, int id, List<View> out) {
        if (!view.isShown()) {
            return;
        }
        if (view.getId() == id) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    /** The next screen the app started of the given class, skipping others (null if none). */
    public static Intent started(Class<?> type) {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                return next;
            }
        }
        return null;
    }

    /** Publishes a Java job in Shenzhen from the publish screen, as the signed-in company. */
    public static void publishJob(String name) {
        Activity activity = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), PublishJobActivity.class));
        pick(activity, R.id.layout_position_name, 0, name);
        pick(activity, R.id.layout_position_type, 101, "Java开发");
        pick(activity, R.id.layout_salary_range, 4, "5K-8K");
        pick(activity, R.id.layout_work_city, 3002, "深圳");
        pick(activity, R.id.layout_responsibilities, 0, "负责后台开发");
        waitFor(() -> true);
        activity.findViewById(R.id.btn_save).performClick();
        waitFor(activity::isFinishing);
        started(Void.class); // the pickers the form opened are answered and gone
    }
}
