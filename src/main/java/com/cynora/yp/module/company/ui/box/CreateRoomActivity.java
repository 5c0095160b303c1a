/*
 * Collects the details of a shareable interview room for one box and submits them. The box id
 * arrives as an intent extra, and initViews seeds videoBoxShareInfo with it, the share flag and a
 * fixed price. Each row click opens an input, list or upload screen under its own request code.
 * onActivityResult writes each returned value to both the row and videoBoxShareInfo, and onSave
 * validates and sends the model, not the views. Setting the address takes two steps: a list pick
 * under 113 launches a free-text input under 109.
 */
package com.cynora.yp.module.company.ui.box;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.VideoBoxShareInfo;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.common.ConstantDataListActivity;
import com.cynora.yp.module.common.InputActivity;
import com.cynora.yp.module.common.UploadImageActivity;
import com.cynora.yp.module.controller.AppointmentController;
import com.cynora.yp.module.widget.CircleImageView;
import com.cynora.yp.module.widget.LineControllerView;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.constants.ActivityResultConstants;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CreateRoomActivity extends BaseActivity {
    @Bind(R.id.layout_name)
    LineControllerView mLayoutName;
    @Bind(R.id.layout_address)
    LineControllerView mLayoutAddress;
    @Bind(R.id.layout_phone)
    LineControllerView mLayoutPhone;
    @Bind(R.id.layout_introduction)
    LineControllerView mLayoutIntro;
    @Bind(R.id.layout_price)
    LineControllerView mLayoutPrice;
    @Bind(R.id.profile_image)
    CircleImageView profileImage;
    /**
     * Per-hour price choices; only items[4], "50", is used, and onPrice refuses changes.
     */
    String[] items = {"10", "20", "30", "40", "50", "60", "70", "80", "90", "100"};
    /**
     * Model filled in by the result branches and submitted by onSave; it lives only as long as
     * this activity instance.
     */
    private VideoBoxShareInfo videoBoxShareInfo;
    private String boxID;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_createroom);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        setTitle("面试间详情");
        videoBoxShareInfo = new VideoBoxShareInfo();
        boxID = getIntent().getStringExtra("boxID");
        // Without a boxID the screen cannot save anything, so it closes at once. A boxID that is
        // present must parse as a long.
        if (TextUtils.isEmpty(boxID)) {
            ToastUtils.show(this, "页面错误");
            finish();
            return;
        }
        videoBoxShareInfo.setBoxID(Long.parseLong(boxID));
        videoBoxShareInfo.setIsShar(true);
        // The default price is items[4], which gives the row text 50 followed by the per-hour unit
        // and perPrice "50". This is why the price check in onSave passes without user input.
        String price = items[4];
        mLayoutPrice.setContent(price + "元／小时");
        videoBoxShareInfo.setPerPrice(price);
    }

    @OnClick(R.id.layout_avatar)
    void onAvatar() {
        Intent intent = new Intent();
        intent.putExtra("type", 9);
        intent.setClass(this, UploadImageActivity.class);
        // Request codes 101, 103, 105, 106 and 113 each map to one branch of onActivityResult; 109
        // is started only from the 113 branch.
        startActivityForResult(intent, 101);
    }

    @OnClick(R.id.layout_name)
    void onName() {
        // The row's current text is passed as Value so the input screen opens already filled in.
        String name = mLayoutName.getContent();
        Intent intent = new Intent();
        intent.setClass(this, InputActivity.class);
        intent.putExtra("action", 36);
        intent.putExtra("Value", name);
        startActivityForResult(intent, 103);
    }

    @OnClick(R.id.layout_address)
    void onAddress() {
        Intent intent = new Intent();
        intent.putExtra("action", 8);
        intent.setClass(this, ConstantDataListActivity.class);
        startActivityForResult(intent, 113);
    }

    @OnClick(R.id.layout_phone)
    void onPhone() {
        String name = mLayoutPhone.getContent();
        Intent intent = new Intent();
        intent.setClass(this, InputActivity.class);
        intent.putExtra("action", 31);
        intent.putExtra("Value", name);
        startActivityForResult(intent, 105);
    }

    @OnClick(R.id.layout_introduction)
    void onIntroduction() {
        String name = mLayoutIntro.getContent();
        Intent intent = new Intent();
        intent.setClass(this, InputActivity.class);
        intent.putExtra("action", 38);
        intent.putExtra("Value", name);
        startActivityForResult(intent, 106);
    }

    @OnClick(R.id.layout_price)
    void onPrice() {
        ToastUtils.show(this, "价格暂不可更改");
    }

    @OnClick(R.id.tv_save)
    void onSave() {
        // Checks run in the order name, address, phone, introduction, price. The first empty one
        // shows its toast and stops, and the head image is not required.
        if (TextUtils.isEmpty(videoBoxShareInfo.getName())) {
            ToastUtils.show(this, "请输入名称");
            return;
        }
        if (TextUtils.isEmpty(videoBoxShareInfo.getAddressInfo())) {
            ToastUtils.show(this, "请输入地址");
            return;
        }
        if (TextUtils.isEmpty(videoBoxShareInfo.getPhone())) {
            ToastUtils.show(this, "请输入电话");
            return;
        }
        if (TextUtils.isEmpty(videoBoxShareInfo.getBoxDes())) {
            ToastUtils.show(this, "请输入介绍");
            return;
        }
        if (TextUtils.isEmpty(videoBoxShareInfo.getPerPrice())) {
            ToastUtils.show(this, "请选择价格");
            return;
        }
        new AppointmentController(this).CreateBoxShare(videoBoxShareInfo, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                // The server message is shown either way. The screen closes only on success, so
                // the entered data stays in place after a failure.
                ToastUtils.show(CreateRoomActivity.this, result.getMessage());
                if (result.isSuccess()) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
                if (resultCode == ActivityResultConstants.RESULT_CODE_UPLOAD_SUCCESS) {
                    // The upload screen returns a serialized RequestResult whose data is the image
                    // URI. It is stored as headImg and loaded into the round image.
                    RequestResult result = (RequestResult) data.getSerializableExtra("RequestResult");
                    if (result != null && result.isSuccess()) {
                        String profilePicture = result.getData();
                        videoBoxShareInfo.setHeadImg(profilePicture);
                        ImageLoader.getInstance().displayImage(profilePicture, profileImage);
                    }
                }
                break;
            case 103:
                // Text results come back with RESULT_CODE_SUCCESS and carry the new text in Value.
                // Each branch updates the row and the model field together.
                if (resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS) {
                    String name = data.getStringExtra("Value");
                    mLayoutName.setContent(name);
                    videoBoxShareInfo.setName(name);
                }
                break;
            case 105:
                if (resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS) {
                    String name = data.getStringExtra("Value");
                    mLayoutPhone.setContent(name);
                    videoBoxShareInfo.setPhone(name);
                }
                break;
            case 106:
                if (resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS) {
                    String name = data.getStringExtra("Value");
                    mLayoutIntro.setContent(name);
                    videoBoxShareInfo.setBoxDes(name);
                }
                break;
            case 109:
                if (resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS) {
                    // Second address step: the typed text replaces the row content and becomes
                    // addressInfo.
                    mLayoutAddress.setContent(data.getStringExtra("Value"));
                    videoBoxShareInfo.setAddressInfo(data.getStringExtra("Value"));
                }
                break;
            case 113:
                if (resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS) {
                    // getIntExtra defaults to 0, so a missing or zero Id leaves any earlier cityID
                    // unchanged.
                    Integer cityId = data.getIntExtra("Id", 0);
                    if (cityId > 0) {
                        videoBoxShareInfo.setCityID(cityId);
                    }
                    // Dashes are stripped from the picked name, so "A-B" becomes "AB", and that
                    // text fills in the follow-up address input.
                    mLayoutAddress.setContent(data.getStringExtra("Value").replace("-", ""));
                    Intent intent = new Intent();
                    intent.setClass(this, InputActivity.class);
                    intent.putExtra("action", 13);
                    intent.putExtra("Value", mLayoutAddress.getContent());
                    startActivityForResult(intent, 109);
                }
                break;
        }
    }
}
