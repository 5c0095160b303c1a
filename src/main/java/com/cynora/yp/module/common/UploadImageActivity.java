package com.cynora.yp.module.common;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;

import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.base.BasePermissionActivity;
import com.cynora.yp.module.base.PermissionsResultListener;
import com.cynora.yp.network.api.API;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.api.UploadTask;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.ActivityResultConstants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Takes or picks a picture, uploads it and returns result 204 with the service's RequestResult
 * (Data = the picture's URL) under "RequestResult". Extra "type" says what the picture is for:
 * 1 person avatar, 2 company logo, 3 business licence, 7 employer avatar, 9 box picture.
 */
public class UploadImageActivity extends BasePermissionActivity {
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;
    private static final int MAX_SIDE = 1280;

    private ImageView mIvPreview;
    private API mApi;
    private File mCameraFile;
    private byte[] mImageBytes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_image);
        mIvPreview = (ImageView) findViewById(R.id.iv_upload_preview);
        if (savedInstanceState != null && savedInstanceState.getString("cameraFile") != null) {
            mCameraFile = new File(savedInstanceState.getString("cameraFile"));
        }
        switch (getIntent().getIntExtra("type", 0)) {
            case 1:
                mApi = API.UploadPersonImg;
                setTitle(R.string.upload_title_avatar);
                break;
            case 2:
                mApi = API.UploadCompanyLogo;
                setTitle(R.string.upload_title_logo);
                break;
            case 3:
                mApi = API.UploadCompanyYyzz;
                setTitle(R.string.upload_title_licence);
                break;
            case 7:
                mApi = API.UploadInterviewLogo;
                setTitle(R.string.upload_title_avatar);
                break;
            case 9:
                mApi = API.UploadBoxLogo;
                setTitle(R.string.upload_title_box);
                break;
            default:
                // No upload target for other types.
                finish();
                return;
        }
        findViewById(R.id.tv_upload_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performRequestPermissions(getString(R.string.upload_camera_permission),
                        new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA, new PermissionsResultListener() {
                            @Override
                            public void onPermissionGranted() {
                                openCamera();
                            }

                            @Override
                            public void onPermissionDenied() {
                                ToastUtils.show(UploadImageActivity.this, R.string.upload_camera_permission);
                            }
                        });
            }
        });
        findViewById(R.id.tv_upload_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_ALBUM);
            }
        });
        findViewById(R.id.tv_upload_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mImageBytes == null) {
                    ToastUtils.show(UploadImageActivity.this, R.string.upload_choose_first);
                } else {
                    upload();
                }
            }
        });
    }

    /**
     * The photo goes to the cache through the app's FileProvider; without one the camera's small
     * preview picture is used.
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        mCameraFile = null;
        try {
            File dir = new File(getCacheDir(), "upload");
            dir.mkdirs();
            File file = new File(dir, "camera.jpg");
            Uri uri = FileProvider.getUriForFile(this, "com.cynora.yp.fileprovider", file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mCameraFile = file;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            ToastUtils.show(this, R.string.upload_no_camera);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera may outlive this screen; the photo's path is needed when it returns.
        if (mCameraFile != null) {
            outState.putString("cameraFile", mCameraFile.getPath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        Bitmap bitmap = null;
        if (requestCode == REQUEST_CAMERA) {
            if (mCameraFile != null && mCameraFile.length() > 0) {
                bitmap = decode(Uri.fromFile(mCameraFile));
            } else if (data != null && data.getExtras() != null) {
                bitmap = (Bitmap) data.getExtras().get("data");
            }
        } else if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
            bitmap = decode(data.getData());
        }
        if (bitmap == null) {
            ToastUtils.show(this, R.string.upload_read_failed);
            return;
        }
        mIvPreview.setImageBitmap(bitmap);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        mImageBytes = out.toByteArray();
        upload();
    }

    /**
     * Reads the picture scaled down to at most MAX_SIDE pixels a side, turned upright.
     */
    private Bitmap decode(Uri uri) {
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
            if (bitmap == null) {
                return null;
            }
            int degrees = readRotation(uri);
            if (degrees != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private int readRotation(Uri uri) {
        try {
            ExifInterface exif;
            if ("file".equals(uri.getScheme())) {
                exif = new ExifInterface(uri.getPath());
            } else if (Build.VERSION.SDK_INT >= 24) {
                InputStream in = getContentResolver().openInputStream(uri);
                exif = new ExifInterface(in);
                in.close();
            } else {
                return 0;
            }
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    private void upload() {
        Map<String, String> params = new HashMap<>();
        params.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
        params.put("extension", ".jpg");
        new UploadTask(this, mApi, params, mImageBytes, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    Intent intent = new Intent();
                    intent.putExtra("RequestResult", result);
                    setResult(ActivityResultConstants.RESULT_CODE_UPLOAD_SUCCESS, intent);
                    finish();
                } else {
                    ToastUtils.show(UploadImageActivity.this, result.getMessage());
                }
            }

            @Override
            public void onErrorResponse() {
                super.onErrorResponse();
                ToastUtils.show(UploadImageActivity.this, R.string.upload_failed);
            }
        }).execute();
    }
}
