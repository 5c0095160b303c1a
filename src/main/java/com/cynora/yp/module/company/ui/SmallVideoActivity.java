/*
 * Lets a personal or company user view, record, upload and delete a short profile video. onCreate
 * picks the upload endpoints by account type, and initViews fills the screen from the profile held
 * by YPApplication. setVideoStyle switches between an empty state and a has-video state. Recording
 * uses the system video capture intent; onActivityResult resolves the returned file, UploadFile
 * asks for confirmation and UploadVideo sends it through UpyunController. After a successful
 * upload or delete an UPLOAD_SMALLVIDEO event is posted; a personal user's screen then closes,
 * while a company user's screen reloads company info and redraws.
 */
package com.cynora.yp.module.company.ui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.CompanyInfo;
import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.bean.PersonInfo;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.controller.CompanyAccountController;
import com.cynora.yp.module.controller.UpyunController;
import com.cynora.yp.module.widget.CommonDialogActivity;
import com.cynora.yp.network.api.API;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.EventConstants;
import com.cynora.yp.util.AppUtil;
import com.cynora.yp.util.callback.DialogHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.io.File;

public class SmallVideoActivity extends BaseActivity {
	/**
	 * Created in onCreate with person or company endpoints; upload and delete both go through it.
	 */
	private UpyunController upyunController;
	private static final int REQUEST_CODE_TAKE_VIDEO = 2;
	/**
	 * Filesystem path of the last recorded video, read from the media store row.
	 */
	private String strVideoPath = "";
	@Bind(R.id.iv_front_photo)
	ImageView mIvFrontphoto;
	@Bind(R.id.layout_introduction)
	LinearLayout mLayoutIntroduction;
	@Bind(R.id.layout_introduction_company)
	LinearLayout mLayoutIntroductionCompany;
	@Bind(R.id.layout_video)
	RelativeLayout mLayoutVideo;
	@Bind(R.id.btn_replay_video)
	Button mBtnVideo;
	@Bind(R.id.tv_svideo_title)
	TextView mTvTitle;
	@Bind(R.id.tv_meun)
	TextView mTvDelete;
	/**
	 * Kept so the upload listener can show toasts with this activity as context.
	 */
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_smallvideo);
		ButterKnife.bind(this);
		context = this;
		if (AppUtil.isPersonal()) {
			upyunController = new UpyunController(this, API.UploadPersonVideo, API.UploadPersonVideoConver);
		} else {
			upyunController = new UpyunController(this, API.UploadCompanyVideo, API.UploadCompanyVideoCover);
		}
		initViews();
	}

	private void initViews() {
		if (AppUtil.isPersonal()) {
			setTitle("视频简历");
			mTvTitle.setText("用视频的方式，表达更直观");
			PersonInfo personInfo = YPApplication.getInstance().getPersonInfo();
			String profilePicture = personInfo.getVideoCoverImg();
			// The cover is loaded only when a URL exists; otherwise the image view keeps its
			// layout default.
			if (!TextUtils.isEmpty(profilePicture))
				ImageLoader.getInstance().displayImage(profilePicture, mIvFrontphoto);
			// An empty or null video URL means there is no video yet, which selects the empty
			// state.
			setVideoStyle(TextUtils.isEmpty(personInfo.getVideoUrl()));
		} else {
			setTitle("视频介绍");
			mTvTitle.setText("视频介绍，招聘更贴心");
			CompanyInfo model = YPApplication.getInstance().getCompanyInfo();
			String profilePicture = model.getVideoCoverImg();
			if (!TextUtils.isEmpty(profilePicture))
				ImageLoader.getInstance().displayImage(profilePicture, mIvFrontphoto);
			setVideoStyle(TextUtils.isEmpty(model.getVideoUrl()));
		}
	}
	
	private void setVideoStyle(boolean isNoVideo){
		// Empty state: hides the player area and the delete action, offers to shoot now and shows
		// the introduction layout for the account type. The other layout's visibility is left as
		// it is.
		if (isNoVideo) {
			mLayoutVideo.setVisibility(View.GONE);
			mTvDelete.setVisibility(View.GONE);
			mBtnVideo.setText("马上拍摄");
			if (AppUtil.isPersonal()) {
				mLayoutIntroduction.setVisibility(View.VISIBLE);
			} else {
				mLayoutIntroductionCompany.setVisibility(View.VISIBLE);
			}
		} else {
			// Has-video state: hides both introduction layouts, shows the player area, relabels
			// the button to reshoot and shows the delete action.
			mLayoutIntroduction.setVisibility(View.GONE);
			mLayoutIntroductionCompany.setVisibility(View.GONE);
			mLayoutVideo.setVisibility(View.VISIBLE);
			mBtnVideo.setText("重新拍摄");
			mTvDelete.setText("删除");
			mTvDelete.setVisibility(View.VISIBLE);
		}
	}

	@OnClick(R.id.btn_replay_video)
	void takeVideo() {
		// Employers see only a no-permission toast; every other account starts the camera.
		if (AppUtil.isEmployer()) {
			ToastUtils.show(this, getResources().getString(R.string.employer_no_jurisdiction));
		} else {
			videoMethod();
		}
	}

	@OnClick(R.id.tv_meun)
	void deleteVideo() {
		if (AppUtil.isEmployer()) {
			ToastUtils.show(this, getResources().getString(R.string.employer_no_jurisdiction));
		} else {
			// The actual delete waits until the dialog's right-hand confirm button is tapped.
			CommonDialogActivity.show(this, "是否删除视频介绍，删除后无法恢复", "删除", new DialogHandler() {
				@Override
				public void onRight() {
					super.onRight();
					videoDelete();
				}
			});
		}
	}

	@OnClick(R.id.iv_front_photo)
	void playVideo() {
		String videoPath;
		if (AppUtil.isPersonal())
			videoPath = YPApplication.getInstance().getPersonInfo().getVideoUrl();
		else
			videoPath = YPApplication.getInstance().getCompanyInfo().getVideoUrl();
		// The URL comes from the profile that matches the account type and is handed to
		// AppUtil.onVideoPlay.
		AppUtil.onVideoPlay(this, videoPath);
	}

	private void videoDelete() {
		// Accounts that are neither personal nor company get the no-permission toast, and no
		// request is sent.
		API api;
		if (AppUtil.isPersonal())
			api = API.ClearPersonPropertyValue;
		else if (AppUtil.isCompany())
			api = API.ClearCompanyPropertyValue;
		else {
			ToastUtils.show(this, getResources().getString(R.string.employer_no_jurisdiction));
			return;
		}
		upyunController.ClearPropertyValue(api, new ResponseListener() {
			@Override
			public void onSucceed() {
				super.onSucceed();
				ObjectEvent objectEvent = new ObjectEvent();
				objectEvent.setEventId(EventConstants.UPLOAD_SMALLVIDEO);
				EventBus.getDefault().post(objectEvent);
				if (AppUtil.isPersonal())
					finish();
				else
					getData();
			}
		});
	}

	private void videoMethod() {
		Intent intent = new Intent("android.media.action.VIDEO_CAPTURE");
		// Quality 1 asks for high quality; the duration limit is in seconds, so recordings are
		// capped at 60 seconds.
		intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
		intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60);
		startActivityForResult(intent, REQUEST_CODE_TAKE_VIDEO);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_CODE_TAKE_VIDEO:
			if (resultCode == RESULT_OK) {
				// The capture app returns a content URI. Its "_data" column gives the file path,
				// and the upload only proceeds when that path exists on disk. If the query yields
				// no row, nothing happens.
				Uri uriVideo = data.getData();
				Cursor cursor = this.getContentResolver().query(uriVideo, null, null, null, null);
				if (cursor.moveToNext()) {
					strVideoPath = cursor.getString(cursor.getColumnIndex("_data"));
					File file = new File(strVideoPath);
					if (file.exists()) {
						UploadFile(file);
					}
				}
			}
			break;
		default:
			break;
		}

	}

	public void UploadFile(final File file) {
		// The upload starts only after the user taps the dialog's confirm button.
		CommonDialogActivity.show(this, "确定要上传吗？", "确定", new DialogHandler() {
			@Override
			public void onRight() {
				super.onRight();
				UploadVideo(file);
			}
		});
	}

	private void UploadVideo(File file) {
		upyunController.UploadUpYun(file, new ResponseListener() {
			@Override
			public void onResponse(RequestResult result) {
				super.onResponse(result);
				// On failure the server's message is shown and the screen state is left unchanged.
				if (result.isSuccess()) {
					ToastUtils.show(context, context.getResources().getString(R.string.upload_video_succeed));
					ObjectEvent objectEvent = new ObjectEvent();
					objectEvent.setEventId(EventConstants.UPLOAD_SMALLVIDEO);
					EventBus.getDefault().post(objectEvent);
					if (AppUtil.isPersonal())
						finish();
					else
						getData();
				} else
					ToastUtils.show(context, result.getMessage());
			}
		});

	}

	/**
	 * Fetches company info and, on success, runs initViews again, which re-reads the profile from
	 * YPApplication to pick the empty or has-video state.
	 */
	private void getData() {
		CompanyAccountController controller = new CompanyAccountController(this);
		controller.GetCompanyInfo(new ResponseListener() {
			@Override
			public void onResponse(RequestResult result) {
				super.onResponse(result);
				if (result.isSuccess()) {
					initViews();
				}
			}
		});
	}
}
