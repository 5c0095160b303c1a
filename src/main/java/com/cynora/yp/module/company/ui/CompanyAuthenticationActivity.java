/*
 * Shows the company's authentication status and lets the user upload a business card or licence
 * for review. onCreate binds views and asks the controller for the status, and the response drives
 * initViews, which picks the hint, image and buttons for that status. The add text and the retry
 * button both open the upload screen with request code 100. A successful upload marks the cached
 * company info as under review, stores the returned picture URL and closes this screen.
 */
package com.cynora.yp.module.company.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynora.yp.R;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.common.UploadImageActivity;
import com.cynora.yp.module.controller.CompanyAccountController;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.ActivityResultConstants;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

/**
 * 公司认证
 *
 */
public class CompanyAuthenticationActivity extends BaseActivity {
	/**
	 * Status codes read from the response data and used as the switch cases in initViews; a value
	 * that is not one of them changes nothing.
	 */
	public static final int REVIEW = 2; // 审核中
	public static final int SUCCEED = 1; // 审核成功
	public static final int FAIL = -1;// 审核失败
	public static final int NOUPDATE = 0; // 未审核

	@Bind(R.id.iv_card)
	ImageView mIvCard;
	@Bind(R.id.tv_add)
	TextView mIvAdd;
	@Bind(R.id.tv_hint)
	TextView mIvhint;
	@Bind(R.id.btn_save)
	Button mBtnSave;
	private CompanyAccountController companyAccountController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_company_authentication);
		ButterKnife.bind(this);
		companyAccountController = new CompanyAccountController(this);
		super.setTitle("身份认证");
		getData();
		// Only the NOUPDATE branch of initViews enables the add view.
		mIvAdd.setEnabled(false);
	}

	private void getData() {
		companyAccountController.IsCompanyAuthenticated(new ResponseListener() {
			public void onResponse(RequestResult result) {
				super.onResponse(result);
				if (result.isSuccess()) {
					// -2 matches no status, so when the data is not an integer, e.g. "abc",
					// parseInt throws, initViews reaches its default case and the views stay as
					// laid out.
					int interviewerId = -2;
					try {
						interviewerId = Integer.parseInt(result.getData());
					} catch (Exception e) {

					}
					initViews(interviewerId);
				}
			}
		});
	}

	private void initViews(int isCheck) {
		// The licence image comes from the cached company info, not from this response; the
		// NOUPDATE case does not show it.
		String path = YPApplication.getInstance().getCompanyInfo().getBusinessLicensePictureUrl();
		switch (isCheck) {
		case NOUPDATE:
			mIvhint.setText("点击上传名片或营业执照");
			mIvAdd.setEnabled(true);
			break;
		case REVIEW:
			mIvCard.setVisibility(View.VISIBLE);
			mIvAdd.setVisibility(View.GONE);
			mIvhint.setText("正在审核中，请耐心等待...");
			ImageLoader.getInstance().displayImage(path, mIvCard);
			break;
		case SUCCEED:
			mIvCard.setVisibility(View.VISIBLE);
			mIvAdd.setVisibility(View.GONE);
			mIvhint.setText("恭喜，审核成功!");
			ImageLoader.getInstance().displayImage(path, mIvCard);
			break;
		case FAIL:
			mIvCard.setVisibility(View.VISIBLE);
			mIvAdd.setVisibility(View.GONE);
			mIvhint.setText("审核失败, 请重新提交审核");
			mBtnSave.setVisibility(View.VISIBLE);
			mBtnSave.setText("重新审核");
			ImageLoader.getInstance().displayImage(path, mIvCard);
			break;
		default:
			break;
		}
	}

	@OnClick({ R.id.tv_add, R.id.btn_save })
	void onAdd() {
		Intent intent = new Intent();
		// Request code 100 must stay equal to the one checked in onActivityResult, or the upload
		// result is ignored.
		intent.putExtra("type", 3);
		intent.setClass(CompanyAuthenticationActivity.this, UploadImageActivity.class);
		startActivityForResult(intent, 100);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100 && resultCode == ActivityResultConstants.RESULT_CODE_UPLOAD_SUCCESS) {
			RequestResult result = (RequestResult) data.getSerializableExtra("RequestResult");
			if (result != null && result.isSuccess()) {
				MobclickAgent.onEvent(this, "commit_auth_company");
				String path = result.getData();
				// Sets the cached status to REVIEW (2) and the new picture URL, so later reads of
				// the cached company info reflect the submission without another request.
				YPApplication.getInstance().getCompanyInfo().setIsAuthenticated(2);
				YPApplication.getInstance().getCompanyInfo().setBusinessLicensePictureUrl(path);
				ImageLoader.getInstance().displayImage(path, mIvCard);
				finish();
			}
		}

	}

}
