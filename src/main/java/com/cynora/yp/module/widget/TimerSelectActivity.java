package com.cynora.yp.module.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.cynora.yp.R;
import com.cynora.yp.module.widget.wheelview.OnWheelChangedListener;
import com.cynora.yp.module.widget.wheelview.WheelView;
import com.cynora.yp.module.widget.wheelview.adapter.WheelViewAdapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Bottom sheet that picks a date ("yyyy-MM-dd") or a date and time ("yyyy-MM-dd HH:mm") on wheels
 * and hands it to a static callback, in the way of CommonDialogActivity.
 */
public class TimerSelectActivity extends Activity {

    public interface ChangeCallBack {
        void callback(String value);
    }

    private static final int YEARS_AHEAD = 10;
    private static final int FIRST_YEAR = 1950;

    /**
     * Static because a callback cannot travel in an Intent; cleared when the picker closes, and kept
     * when it is only recreated, for example on rotation.
     */
    private static ChangeCallBack mCallBack;

    private WheelView mWheelYear;
    private WheelView mWheelMonth;
    private WheelView mWheelDay;
    private WheelView mWheelHour;
    private WheelView mWheelMinute;

    private boolean isTime;
    private boolean isAfterNow;
    private int firstYear;

    /**
     * Date only, any date.
     */
    public static void show(Context context, String value, ChangeCallBack callBack) {
        show(context, value, false, false, callBack);
    }

    /**
     * isTime adds hour and minute wheels; isAfterNow refuses a choice earlier than now.
     */
    public static void show(Context context, String value, boolean isTime, boolean isAfterNow,
                            ChangeCallBack callBack) {
        mCallBack = callBack;
        Intent intent = new Intent(context, TimerSelectActivity.class);
        intent.putExtra("value", value);
        intent.putExtra("isTime", isTime);
        intent.putExtra("isAfterNow", isAfterNow);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer_select);
        isTime = getIntent().getBooleanExtra("isTime", false);
        isAfterNow = getIntent().getBooleanExtra("isAfterNow", false);

        mWheelYear = (WheelView) findViewById(R.id.wheel_year);
        mWheelMonth = (WheelView) findViewById(R.id.wheel_month);
        mWheelDay = (WheelView) findViewById(R.id.wheel_day);
        mWheelHour = (WheelView) findViewById(R.id.wheel_hour);
        mWheelMinute = (WheelView) findViewById(R.id.wheel_minute);
        ((TextView) findViewById(R.id.tv_timer_title)).setText(
                isTime ? R.string.timer_select_time : R.string.timer_select_date);
        if (!isTime) {
            mWheelHour.setVisibility(View.GONE);
            mWheelMinute.setVisibility(View.GONE);
        }

        Calendar now = Calendar.getInstance();
        Calendar initial = parse(getIntent().getStringExtra("value"));
        firstYear = isAfterNow ? now.get(Calendar.YEAR) : FIRST_YEAR;
        int lastYear = Math.max(now.get(Calendar.YEAR), initial.get(Calendar.YEAR)) + YEARS_AHEAD;
        if (initial.get(Calendar.YEAR) < firstYear) {
            initial = now;
        }

        mWheelYear.setViewAdapter(new NumberAdapter(this, firstYear, lastYear, "%04d年"));
        mWheelMonth.setViewAdapter(new NumberAdapter(this, 1, 12, "%02d月"));
        mWheelMonth.setCyclic(true);
        mWheelHour.setViewAdapter(new NumberAdapter(this, 0, 23, "%02d时"));
        mWheelHour.setCyclic(true);
        mWheelMinute.setViewAdapter(new NumberAdapter(this, 0, 59, "%02d分"));
        mWheelMinute.setCyclic(true);

        mWheelYear.setCurrentItem(initial.get(Calendar.YEAR) - firstYear);
        mWheelMonth.setCurrentItem(initial.get(Calendar.MONTH));
        updateDays();
        mWheelDay.setCurrentItem(initial.get(Calendar.DAY_OF_MONTH) - 1);
        mWheelHour.setCurrentItem(initial.get(Calendar.HOUR_OF_DAY));
        mWheelMinute.setCurrentItem(initial.get(Calendar.MINUTE));

        OnWheelChangedListener dayUpdater = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDays();
            }
        };
        mWheelYear.addChangingListener(dayUpdater);
        mWheelMonth.addChangingListener(dayUpdater);

        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.view_timer_top).setOnClickListener(close);
        findViewById(R.id.tv_timer_cancel).setOnClickListener(close);
        findViewById(R.id.tv_timer_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm();
            }
        });
    }

    /**
     * The day wheel holds as many days as the chosen month has.
     */
    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Calendar.YEAR, firstYear + mWheelYear.getCurrentItem());
        c.set(Calendar.MONTH, mWheelMonth.getCurrentItem());
        c.set(Calendar.DAY_OF_MONTH, 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int current = Math.min(mWheelDay.getCurrentItem(), days - 1);
        WheelViewAdapter adapter = mWheelDay.getViewAdapter();
        if (adapter == null || adapter.getItemsCount() != days) {
            mWheelDay.setViewAdapter(new NumberAdapter(this, 1, days, "%02d日"));
            mWheelDay.setCyclic(true);
            mWheelDay.setCurrentItem(current);
        }
    }

    private void onConfirm() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(firstYear + mWheelYear.getCurrentItem(), mWheelMonth.getCurrentItem(),
                mWheelDay.getCurrentItem() + 1);
        if (isTime) {
            c.set(Calendar.HOUR_OF_DAY, mWheelHour.getCurrentItem());
            c.set(Calendar.MINUTE, mWheelMinute.getCurrentItem());
        }
        if (isAfterNow && isBeforeNow(c)) {
            Toast.makeText(this, isTime ? R.string.timer_before_now_time : R.string.timer_before_now_date,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        String value = new SimpleDateFormat(isTime ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd", Locale.CHINA)
                .format(c.getTime());
        ChangeCallBack callBack = mCallBack;
        finish();
        if (callBack != null) {
            callBack.callback(value);
        }
    }

    /**
     * A date is compared with today, a time with the current minute.
     */
    private boolean isBeforeNow(Calendar c) {
        Calendar now = Calendar.getInstance();
        if (!isTime) {
            now.set(Calendar.HOUR_OF_DAY, 0);
            now.set(Calendar.MINUTE, 0);
        }
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        return c.before(now);
    }

    /**
     * Reads "yyyy-MM-dd HH:mm" or "yyyy-MM-dd"; anything else gives now.
     */
    private static Calendar parse(String value) {
        Calendar c = Calendar.getInstance();
        if (TextUtils.isEmpty(value)) {
            return c;
        }
        String[] patterns = {"yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                Date date = new SimpleDateFormat(pattern, Locale.CHINA).parse(value.trim());
                c.setTime(date);
                return c;
            } catch (Exception e) {
                // try the next form
            }
        }
        return c;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            mCallBack = null;
        }
    }

    /**
     * Rows min..max shown with a format such as "%02d月".
     */
    private static class NumberAdapter implements WheelViewAdapter {
        private final Context context;
        private final int min;
        private final int max;
        private final String format;
        private final DataSetObservable observable = new DataSetObservable();

        NumberAdapter(Context context, int min, int max, String format) {
            this.context = context;
            this.min = min;
            this.max = max;
            this.format = format;
        }

        @Override
        public int getItemsCount() {
            return max - min + 1;
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            TextView textView = cachedView instanceof TextView ? (TextView) cachedView : newTextView();
            textView.setText(String.format(Locale.CHINA, format, min + index));
            return textView;
        }

        @Override
        public View getEmptyItem(View cachedView, ViewGroup parent) {
            return null;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            observable.registerObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            observable.unregisterObserver(observer);
        }

        private TextView newTextView() {
            TextView textView = new TextView(context);
            int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
            textView.setPadding(0, padding, 0, padding);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            textView.setTextColor(0xFF333333);
            textView.setSingleLine(true);
            return textView;
        }
    }
}
