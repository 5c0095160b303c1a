/*
 * Lets the user set a box's image and name, then save them. onCreate binds the views and reads the
 * starting key, image address and name from the launching Intent. The avatar row and the name row
 * each open a child screen for a result, and onActivityResult copies the returned value into
 * boxImg or boxName and into the view. The save button sends boxKey, boxImg and boxName through
 * CompanyAccountController and closes the screen once the call succeeds.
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
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.common.InputActivity;
import com.cynora.yp.module.common.UploadImageActivity;
import com.cynora.yp.module.controller.CompanyAccountController;
import com.cynora.yp.module.widget.CircleImageView;
import com.cynora.yp.module.widget.LineControllerView;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.constants.ActivityResultConstants;
import com.nostra13.universalimageloader.core.ImageLoader;

public class EditBoxInfoActivity extends BaseActivity
{
    @Bind(R.id.profile_image)
    CircleImageView mAvatar;
    @Bind(R.id.layout_name)
    LineControllerView mLayoutName;

    /**
     * boxKey comes only from the Intent and is sent unchanged on save; boxImg and boxName start
     * from the Intent and are replaced by values returned from the child screens.
     */
    private String boxKey;
    private String boxImg;
    private String boxName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editbox);
        // Binding must follow setContentView, because it looks the views up in the inflated
        // layout. It must also come before initViews, which writes to mAvatar and mLayoutName.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        setTitle("完善盒子信息");
        boxKey = getIntent().getStringExtra("boxKey");
        boxImg = getIntent().getStringExtra("boxImg");
        boxName = getIntent().getStringExtra("boxName");
        // Empty or missing extras leave the views at their layout defaults rather than loading an
        // empty address.
        if(!TextUtils.isEmpty(boxImg)){
            ImageLoader.getInstance().displayImage(boxImg,mAvatar);
        }
        if(!TextUtils.isEmpty(boxName)){
            mLayoutName.setContent(boxName);
        }
    }

    @OnClick(R.id.layout_avatar)
    void onSaveAvatar() {
        Intent intent = new Intent();
        intent.putExtra("type", 9);
        intent.setClass(this, UploadImageActivity.class);
        // Request code 101 is matched by the first case in onActivityResult.
        startActivityForResult(intent, 101);
    }

    @OnClick(R.id.layout_name)
    void onEditName(){
        String name = mLayoutName.getContent();
        Intent intent=new Intent();
        intent.setClass(this, InputActivity.class);
        intent.putExtra("action",32);
        // The current name goes out under "Value", and the edited name comes back under the same
        // key in the 103 case.
        intent.putExtra("Value",name);
        startActivityForResult(intent,103);
    }



    @OnClick(R.id.btn_save)
    void onSave()
    {
        UpdateBoxInfo();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
                // Only the upload-success result code is handled. The returned RequestResult's
                // data becomes boxImg, so a later save sends the newly uploaded image.
                if (resultCode == ActivityResultConstants.RESULT_CODE_UPLOAD_SUCCESS) {
                    RequestResult result = (RequestResult) data.getSerializableExtra("RequestResult");
                    if (result != null && result.isSuccess()) {
                        boxImg = result.getData();
                        ImageLoader.getInstance().displayImage(boxImg, mAvatar);
                    }
                }
                break;
            case 103: {
                if (resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS) {
                    boxName = data.getStringExtra("Value");
                    mLayoutName.setContent(boxName);
                }
                break;
            }
            default:
                break;
        }
    }

    private void UpdateBoxInfo()
    {
        // Only boxName is checked, so a save can go out with a null or empty boxImg.
        if (TextUtils.isEmpty(boxName)) {
            ToastUtils.show(this, "请输入盒子姓名");
            return;
        }
        CompanyAccountController companyAccountController = new CompanyAccountController(this);
        // finish runs only in onSucceed, so when the request does not succeed the screen stays
        // open with the edits kept.
        companyAccountController.CreateBoxInfo(boxKey,boxImg,boxName,new ResponseListener(){
            @Override
            public void onSucceed() {
                super.onSucceed();
                finish();
            }
        });
    }
}
