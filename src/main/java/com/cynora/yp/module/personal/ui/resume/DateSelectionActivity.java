/*
 * Lets the user pick a start date and an end date and returns them to the caller. initView
 * pre-fills both labels from the incoming "date" extra. The two row handlers open
 * TimerSelectActivity seeded with the current label text and write the chosen value back into that
 * label. onSave validates the two labels and hands them back as "startTime" and "endTime" with
 * RESULT_CODE_SUCCESS. The label texts are the only state the screen keeps.
 */
package com.cynora.yp.module.personal.ui.resume;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynora.common.DateUtil;
import com.cynora.common.ToastUtils;
import com.cynora.common.ValidatorUtils;
import com.cynora.yp.R;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.widget.TimerSelectActivity;
import com.cynora.yp.network.constants.ActivityResultConstants;

public class DateSelectionActivity extends BaseActivity {

	@Bind(R.id.tv_meun)
	TextView tvSave;

	@Bind(R.id.tv_s_time)
	TextView tvStartTime;

	@Bind(R.id.tv_e_time)
	TextView tvEndTime;

	@Bind(R.id.layout_end)
	LinearLayout layoutEnd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_date_select);
		ButterKnife.bind(this);
		initView();

	}

	private void initView() {
		setTitle("时间选择");
		tvSave.setText(getResources().getString(R.string.save));
		tvSave.setVisibility(View.VISIBLE);
		String date = getIntent().getStringExtra("date");

		if (!TextUtils.isEmpty(date)) {
			// The extra is split on 至, so "A 至 B" becomes "A " and " B", and both are trimmed
			// before use. A part that fails ValidatorUtils.isDate leaves its label as the layout
			// set it.
			String[] dates = date.split("至");

			if (dates.length > 0)
				try {

					if (ValidatorUtils.isDate(dates[0].trim())) {
						tvStartTime.setText(dates[0].trim());
					}

					// If the text has no 至 there is no second element, and the resulting exception
					// is swallowed below, so only the start label is filled.
					if (ValidatorUtils.isDate(dates[1].trim())) {
						tvEndTime.setText(dates[1].trim());
					}
				} catch (Exception e) {

				}
		}

	}

	@OnClick(R.id.layout_s_time)
	void onSTime() {

		// If the label still shows the please-select placeholder, the picker is seeded with an
		// empty default instead.
		String defalutTime = tvStartTime.getText().toString().trim();
		if (defalutTime
				.equals(getResources().getString(R.string.please_select))) {
			defalutTime = "";
		}
		TimerSelectActivity.show(DateSelectionActivity.this, defalutTime,
				new TimerSelectActivity.ChangeCallBack() {
					@Override
					public void callback(String value) {
						tvStartTime.setText(value);
					}
				});

	}

	@OnClick(R.id.layout_end)
	void onETime() {

		String value = tvEndTime.getText().toString();
		// The end label is compared untrimmed, unlike the start label above.
		if (value.equals(getResources().getString(R.string.please_select))) {
			value = "";
		}
		TimerSelectActivity.show(DateSelectionActivity.this, value,
				new TimerSelectActivity.ChangeCallBack() {

					@Override
					public void callback(String value) {
						tvEndTime.setText(value);

					}

				});

	}

	@OnClick(R.id.tv_meun)
	void onSave() {
		String start = tvStartTime.getText().toString();
		String end = tvEndTime.getText().toString();
		// The checks run in order: start, then end, then ordering. Only the first failure is
		// toasted, and an empty label counts the same as the placeholder.
		if (TextUtils.isEmpty(start)||start.equals(getResources().getString(R.string.please_select))) {
			ToastUtils.show(DateSelectionActivity.this,
					getResources().getString(R.string.select_star_time));
		} else if (TextUtils.isEmpty(end)||end.equals(getResources().getString(R.string.please_select))) {
			ToastUtils.show(DateSelectionActivity.this, "请选择结束时间");
		} else if (!DateUtil.TwoBigOne(start, end)) {
			ToastUtils.show(DateSelectionActivity.this, "开始时间不能大于结束时间");

		} else {
			// Both values go back as the label strings, unparsed.
			Intent intent = new Intent();
			intent.putExtra("startTime", start);
			intent.putExtra("endTime", end);
			setResult(ActivityResultConstants.RESULT_CODE_SUCCESS, intent);
			finish();
		}
	}

}
