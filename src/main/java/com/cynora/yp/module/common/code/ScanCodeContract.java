/*
 * Pairs the scan screen's navigation view with its presenter: the activity implements View and
 * forwards capture results to Presenter.onActivityResult, which answers by calling View methods.
 */
package com.cynora.yp.module.common.code;

import android.content.Intent;

public class ScanCodeContract {

	interface View {
		void startCreateRoomActivity(String idStr);

		void startRoomDetailsActivity(String idStr);

		void startTaocanActivity(String idStr);

		void startEditBoxInfoActivity(String boxKey, String imageStr,
				String nameStr);

		void startJobActivity(String idStr);

		void finishActivity();
	}

	interface Presenter {
		void onActivityResult(int requestCode, int resultCode, Intent data);
	}
}
