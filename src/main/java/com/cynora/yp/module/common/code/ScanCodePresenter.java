/*
 * Turns a scan result into navigation. onActivityResult closes the screen on a non-OK result, an
 * unknown request code or missing data; otherwise it reads the decoded text and checks it against
 * two link forms. In the action link, an action digit and an id pick the create-room,
 * room-details, Taocan or job screen. The box-key link triggers a network lookup whose reply feeds
 * the box editing screen.
 */
package com.cynora.yp.module.common.code;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.cynora.yp.bean.BoxInfo;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.controller.CompanyAccountController;
import com.cynora.yp.network.api.ResponseListener;

public class ScanCodePresenter implements ScanCodeContract.Presenter {

	private Context mContext;
	private ScanCodeContract.View mScanCodeView;

	public ScanCodePresenter(Context context, ScanCodeContract.View scanCodeView) {
		mContext = context;
		mScanCodeView = scanCodeView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {

			switch (requestCode) {
			case ScanCodeActivity.REQUEST_CODE_SCAN:
				if (data != null) {
					// 获取扫描结果
					String content = data
							.getStringExtra(ScanCodeActivity.DECODED_CONTENT_KEY);
					if (content.contains("http://scan.example?action=")) {
						// 截取action和id
						String action = content.substring(
								content.indexOf("=") + 1, content.indexOf("&"));
						String id = content.substring(
								content.lastIndexOf("=") + 1, content.length());
						// An action outside 1 to 4 opens nothing and leaves this screen open.
						if (action.equals("1")) {// 鼓励发布，创建包厢
							mScanCodeView.startCreateRoomActivity(id);
						} else if (action.equals("2")) {// 鼓动推荐，包厢详情
							mScanCodeView.startRoomDetailsActivity(id);
						} else if (action.equals("3")) {// 鼓动购买套餐，套餐
							mScanCodeView.startTaocanActivity(id);
						} else if (action.equals("4")) { // 发布职位

							mScanCodeView.startJobActivity(id);
						}
					} else if (content
							.contains("http://scan.example/Default/ScanBox?key=")) {

						// The key is the text after the last '=', so key=AB12 gives AB12.
						String tempStr = content.substring(
								content.lastIndexOf("=") + 1, content.length());
						getBoxInfo(tempStr);

					}
				} else {
					mScanCodeView.finishActivity();
				}

				break;

			default:
				mScanCodeView.finishActivity();
				break;
			}

		} else {
			mScanCodeView.finishActivity();
		}
	}

	/**
	 * Looks the box up by key and opens the edit screen on every response, passing an empty name
	 * and image when the reply carries no data.
	 */
	private void getBoxInfo(final String boxID) {
		new CompanyAccountController(mContext).GetBoxInfoByUserKey(boxID,
				new ResponseListener() {

					@Override
					public void onResponse(RequestResult result) {
						super.onResponse(result);
						String name = "", avatar = "";

						if (!TextUtils.isEmpty(result.getData())) {
							// The reply data is a JSON string, parsed into BoxInfo with Gson.
							BoxInfo boxInfo = new Gson().fromJson(
									result.getData(), BoxInfo.class);
							name = boxInfo.getBoxName();
							avatar = boxInfo.getBoxImg();
						}

						mScanCodeView.startEditBoxInfoActivity(boxID, avatar,
								name);

					}
				});
	}
}
