/*
 * Asks for camera permission, runs the barcode capture screen for a result, and hands that result
 * to the presenter, which decides where to navigate. On creation it builds the presenter with
 * itself as both context and view, then requests CAMERA. Granting opens the capture screen under
 * REQUEST_CODE_SCAN; denying closes this screen. Every navigation callback starts its target
 * screen with the scanned id or box data as extras and then finishes, so this screen does not stay
 * on the back stack once a scan is handled.
 */
package com.cynora.yp.module.common.code;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import com.cynora.yp.R;
import com.cynora.yp.module.base.BasePermissionActivity;
import com.cynora.yp.module.base.PermissionsResultListener;
import com.cynora.yp.module.company.job.control.JobControlActivity;
import com.cynora.yp.module.company.ui.account.TaocanActivity;
import com.cynora.yp.module.company.ui.box.CreateRoomActivity;
import com.cynora.yp.module.company.ui.box.EditBoxInfoActivity;
import com.cynora.yp.module.company.ui.box.RoomDetailsActivity;
import com.cynora.yp.module.zxing.android.CaptureActivity;

public class ScanCodeActivity extends BasePermissionActivity implements
		ScanCodeContract.View {
	/**
	 * The presenter matches results against this request code; any other request code makes it
	 * close this screen.
	 */
	public static final int REQUEST_CODE_SCAN = 0x0000;
	/**
	 * Extra name the presenter reads the decoded text from in the returned intent.
	 */
	public static final String DECODED_CONTENT_KEY = "codedContent";

	private ScanCodeContract.Presenter mCodePresenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publishjob_onpc);
		// Created before the permission request so it already exists when onActivityResult
		// arrives.
		mCodePresenter = new ScanCodePresenter(this, this);
		// 先判断是否有权限。
		performRequestPermissions(getString(R.string.permission_desc),
				new String[] { Manifest.permission.CAMERA },
				1,
				new PermissionsResultListener() {

					@Override
					public void onPermissionGranted() {
						openCamera();
					}

					@Override
					public void onPermissionDenied() {
						finish();
					}
				});
	}

	private void openCamera() {
		Intent intent = new Intent(ScanCodeActivity.this, CaptureActivity.class);
		// The scan result comes back through onActivityResult below.
		startActivityForResult(intent, REQUEST_CODE_SCAN);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// All result handling, including a cancelled scan, is delegated; the presenter answers
		// through one of the start methods or finishActivity.
		mCodePresenter.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void startCreateRoomActivity(String idStr) {
		Intent intent = new Intent(this, CreateRoomActivity.class);
		intent.putExtra("boxID", idStr);
		startActivity(intent);
		finish();
	}

	@Override
	public void startRoomDetailsActivity(String idStr) {
		Intent intent = new Intent(this, RoomDetailsActivity.class);
		intent.putExtra("boxID", idStr);
		startActivity(intent);
		finish();
	}

	@Override
	public void startTaocanActivity(String idStr) {
		Intent intent = new Intent(this, TaocanActivity.class);
		intent.putExtra("boxID", idStr);
		startActivity(intent);
		finish();
	}

	@Override
	public void startEditBoxInfoActivity(String boxKey, String imageStr,
			String nameStr) {
		Intent intent = new Intent(this, EditBoxInfoActivity.class);
		intent.putExtra("boxKey", boxKey);
		intent.putExtra("boxImg", imageStr);
		intent.putExtra("boxName", nameStr);
		startActivity(intent);
		finish();
	}

	@Override
	public void startJobActivity(String idStr) {
		Intent intent = new Intent(ScanCodeActivity.this,
				JobControlActivity.class);
		// Unlike the other targets, the job screen also receives a type extra, set to 1 here.
		intent.putExtra("type", 1);
		intent.putExtra("boxID", idStr);
		startActivity(intent);
		finish();
	}

	@Override
	public void finishActivity() {
		finish();
	}

}
