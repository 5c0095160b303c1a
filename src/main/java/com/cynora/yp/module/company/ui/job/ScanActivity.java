/*
 * Drives a QR-scan screen whose title, hint texts and action string depend on the integer "type"
 * extra. A tap on the scan view checks camera and storage permissions, then opens CaptureActivity
 * for a result; if a permission is missing, it asks first and onRequestPermissionsResult opens the
 * scanner once both are granted. onActivityResult takes the decoded text. For type 4 it takes the
 * text after the last '=' as a box key and looks up box info, opening EditBoxInfoActivity when
 * nothing comes back. For every other type it sends the text and the action string through
 * CompanyAccountController.SetGuid and closes on success.
 */
package com.cynora.yp.module.company.ui.job;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.company.ui.box.EditBoxInfoActivity;
import com.cynora.yp.module.controller.CompanyAccountController;
import com.cynora.yp.module.zxing.android.CaptureActivity;
import com.cynora.yp.network.api.ResponseListener;

public class ScanActivity extends BaseActivity {

    @Bind(R.id.tv_title_hint)
    TextView mTvTitle;
    @Bind(R.id.tv_hint1)
    TextView mTvHint1;
    @Bind(R.id.tv_hint2)
    TextView mTvHint2;
    @Bind(R.id.tv_hint3)
    TextView mTvHint3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publishjob_onpc);
        ButterKnife.bind(this);
        companyAccountController = new CompanyAccountController(this);
        // Without the extra, type is 0, no branch in initViews matches, and the layout's own texts
        // stay.
        type = getIntent().getIntExtra("type", 0);
        initViews();

    }

    /**
     * The actionStr picked here is what onActivityResult later sends with the scanned text. Types
     * 2 and 5 show identical texts but send different actions. Type 4 sets none because its result
     * takes the box-lookup path.
     */
    private void initViews() {
        if (type == 1) {//1电脑发布职位
            setTitle("电脑发布职位");
            mTvTitle.setText("电脑发布职位，更方便快捷");
            actionStr = "publishJob";
        } else if (type == 2) {//上传简历
            setTitle("上传简历");
            mTvTitle.setText("上传简历，更方便快捷");
            actionStr = "login";
        } else if (type == 3) {//3开发票
            setTitle("发票申请");
            mTvTitle.setText("扫描二维码，申请发票");
            actionStr = "receipt";
        } else if (type == 4) {//云聘盒子
            setTitle("云聘盒子登录");
            mTvTitle.setText("扫描二维码，登录云聘盒子");
            mTvHint1.setText("打开云聘盒子");
            mTvHint2.setVisibility(View.GONE);
        } else if (type == 5) {//5上传简历
            setTitle("上传简历");
            mTvTitle.setText("上传简历，更方便快捷");
            actionStr = "UpLoadResume";
        }
    }

    @OnClick(R.id.tv_scanning)
    void scanning() {
        takePhoto(this);
    }

    /**
     * The two request codes must differ: REQUEST_CODE_SCAN marks the scanner's result and
     * TAKE_PHOTO_REQUEST_CODE the permission answer.
     */
    private static final int REQUEST_CODE_SCAN = 0;
    private CompanyAccountController companyAccountController;
    private String actionStr;
    private int type = 0;
    /**
     * Extra name under which CaptureActivity returns the decoded text.
     */
    private static final String DECODED_CONTENT_KEY = "codedContent";
    private static final int TAKE_PHOTO_REQUEST_CODE = 1;

    /**
     * The scanner opens straight away only when both permissions are already held. Otherwise both
     * are requested together, and the flow continues in onRequestPermissionsResult. The context is
     * cast to Activity, so callers pass an activity, as scanning() does.
     */
    public void takePhoto(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            // 打开二维码扫描界面
            Intent intent = new Intent(this, CaptureActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SCAN);
        } else {
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    TAKE_PHOTO_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case TAKE_PHOTO_REQUEST_CODE: // Camera && write external storage
                // Result indexes follow the request array order: 0 is camera and 1 is external
                // storage.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    // 打开二维码扫描界面
                    Intent intent = new Intent(this, CaptureActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_SCAN);
                } else {
                    ToastUtils.show(this, "您拒绝了相关权限");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans and other request codes fall through without any action.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra(DECODED_CONTENT_KEY);
                if (type == 4) {
                    // The key is whatever follows the last '=': "a=1=XYZ" gives "XYZ". With no
                    // '=', lastIndexOf returns -1, so the whole text is kept.
                    String tempStr = content.substring(content.lastIndexOf("=") + 1, content.length());
                    getBoxInfo(tempStr);
                } else {
                    // On failure the screen stays open with a toast so the user can scan again.
                    companyAccountController.SetGuid(content, actionStr, new ResponseListener() {
                        @Override
                        public void onResponse(RequestResult result) {
                            super.onResponse(result);
                            if (result.isSuccess()) {
                                finish();
                            } else {
                                ToastUtils.show(ScanActivity.this, "扫描失败，请重试！");
                            }
                        }
                    });
                }
            }
        }

    }

    /**
     * 获取设备信息
     */

    private void getBoxInfo(final String boxKey) {
        companyAccountController.GetBoxInfoByUserKey(boxKey, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                // Empty or null data means the box is not yet bound, so the key is passed to the
                // edit page. finish runs in both cases, so this screen always closes after the
                // lookup.
                if (TextUtils.isEmpty(result.getData())) {//如果设备没被绑定，去编辑页面绑定
                    Intent intent = new Intent(ScanActivity.this, EditBoxInfoActivity.class);
                    intent.putExtra("boxKey", boxKey);
                    startActivity(intent);
                }
                finish();
            }
        });
    }
}
