package com.cynora.yp.module.company.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.cynora.common.ByteUtil;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.CompanyInfo;
import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.company.adapter.EditBannerAdapter;
import com.cynora.yp.module.controller.CompanyAccountController;
import com.cynora.yp.network.api.API;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.api.UploadTask;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.EventConstants;

import de.greenrobot.event.EventBus;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 公司主页轮播图：列出 ListBannelUrl（逗号分隔），逐张删除（EditBannerAdapter，成功后事件12323），
 * 从相册选图上传（UploadCompanyBannel）。增删后重新取公司信息刷新。
 */
public class EditBannerActivity extends BaseActivity {
    private static final int REQUEST_PICK_IMAGE = 100;
    private static final int MAX_SIDE = 1280;

    private List<String> urls = new ArrayList<>();
    private EditBannerAdapter adapter;
    private CompanyAccountController companyAccountController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_banner);
        EventBus.getDefault().register(this);
        setTitle("编辑轮播图");
        companyAccountController = new CompanyAccountController(this);
        ListView listView = (ListView) findViewById(R.id.list_content);
        adapter = new EditBannerAdapter(this, urls);
        listView.setAdapter(adapter);
        findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_PICK_IMAGE);
            }
        });
        showBanners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void showBanners() {
        urls.clear();
        CompanyInfo companyInfo = YPApplication.getInstance().getCompanyInfo();
        if (companyInfo != null && !TextUtils.isEmpty(companyInfo.getListBannelUrl())) {
            for (String url : companyInfo.getListBannelUrl().split(",")) {
                if (!TextUtils.isEmpty(url.trim())) {
                    urls.add(url.trim());
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void refreshCompanyInfo() {
        companyAccountController.GetCompanyInfo(new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                showBanners();
            }
        });
    }

    /**
     * 12323：某张轮播图已删除
     */
    public void onEventMainThread(ObjectEvent event) {
        if (event.getEventId() == EventConstants.EDIT_COMPANY_BANNER) {
            refreshCompanyInfo();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Bitmap bitmap = decodeImage(data.getData());
            if (bitmap == null) {
                ToastUtils.show(this, "图片读取失败");
                return;
            }
            upload(ByteUtil.getBytes(bitmap));
        }
    }

    private Bitmap decodeImage(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void upload(byte[] image) {
        Map<String, String> params = new HashMap<>();
        params.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
        params.put("extension", ".jpg");
        new UploadTask(this, API.UploadCompanyBannel, params, image, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    ToastUtils.show(EditBannerActivity.this, "上传成功");
                    refreshCompanyInfo();
                } else {
                    ToastUtils.show(EditBannerActivity.this, result.getMessage());
                }
            }

            @Override
            public void onErrorResponse() {
                super.onErrorResponse();
                ToastUtils.show(EditBannerActivity.this, "上传失败，请重试");
            }
        }).execute();
    }
}
