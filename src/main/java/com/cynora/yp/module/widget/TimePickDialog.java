/*
 * Shows a 24-hour time picker in an alert dialog whose title follows the picked time as
 * zero-padded HH:mm, and passes that string to the DateCallBack when the positive button is
 * pressed. dateTimePicKDialog inflates the layout, seeds the picker from the current clock,
 * registers this object as the change listener and shows the dialog. It then calls onTimeChanged
 * once by hand, so dateTime and the title are set even if the picker is never moved.
 */
package com.cynora.yp.module.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.cynora.yp.R;
import com.cynora.yp.util.callback.DateCallBack;

import java.util.Calendar;

public class TimePickDialog implements TimePicker.OnTimeChangedListener {

    public DateCallBack mCallBack;

    private Activity activity;

    /**
     * 日期变量
     */

    private String dateTime; // 时间

    private String initDateTime; // 初始时间

    private AlertDialog ad;

    private TimePicker timePicker;

    private Calendar calendar;

    public TimePickDialog(Activity activity, DateCallBack callBack) {
        super();
        this.activity = activity;
        this.mCallBack = callBack;

    }

    public void init(TimePicker timePicker) {
        calendar = Calendar.getInstance();
        // This title is not padded, so 9:05 becomes "9:5". The manual onTimeChanged call replaces
        // it straight away.
        initDateTime = calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
    }

    /**
     * @return 显示中的对话框
     * @title 时间弹出对话框显示方法
     */
    public AlertDialog dateTimePicKDialog() {
        LinearLayout dateTimeLayout = (LinearLayout) activity
                .getLayoutInflater().inflate(R.layout.dialog_time, null);
        timePicker = (TimePicker) dateTimeLayout.findViewById(R.id.timepicker);
        init(timePicker);
        timePicker.setIs24HourView(true);
        timePicker.setOnTimeChangedListener(this);
        ad = new AlertDialog.Builder(activity)
                .setTitle(initDateTime)
                .setView(dateTimeLayout)
                .setPositiveButton("设置",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                mCallBack.callback(dateTime);
                            }
                        }).show();

        // This must run after show() has assigned ad, since onTimeChanged sets the title on it.
        // Without this call, pressing the button unchanged would pass a null dateTime.
        onTimeChanged(null, calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE));
        return ad;
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        dateTime = formatStr(hourOfDay) + ":" + formatStr(minute);
        ad.setTitle(dateTime);
    }

    /**
     * Pads values below ten with a leading zero: 7 gives "07", while 15 stays "15".
     */
    private String formatStr(int i) {
        String str = "";
        if (i < 10) {
            str += "0" + i;
        } else {
            str = String.valueOf(i);
        }
        return str;
    }
}
