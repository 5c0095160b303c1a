/*
 * Drives a TextView from a CountDownTimer: each tick shows the remaining whole seconds through the
 * format_code string, and when the timer finishes the view is enabled again and reset to the
 * get_code text.
 */
package com.cynora.yp.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.cynora.yp.R;

public class AppCountDownTimer extends CountDownTimer{
	private Context context;
	private TextView mTvCode;
	public AppCountDownTimer(Context context, TextView mTvCode, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.context=context;
		this.mTvCode=mTvCode;
	}

	@Override
	public void onFinish() {
		mTvCode.setEnabled(true);
		mTvCode.setText(context.getResources().getString(R.string.get_code));
	}

	@Override
	public void onTick(long millisUntilFinished) {
		String format = context.getResources().getString(
				R.string.format_code);
		// Integer division truncates, so 4,999 ms left is shown as 4.
		mTvCode.setText(String.format(format,
				millisUntilFinished / 1000));
	}

}
