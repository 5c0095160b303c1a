package com.cynora.yp.module.base;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.cynora.yp.R;

/**
 * BaseActivity that asks for runtime permissions and reports the outcome to a listener.
 */
public class BasePermissionActivity extends BaseActivity {

    private int mRequestCode;
    private PermissionsResultListener mListener;

    /**
     * Reports granted at once when every permission is already held. Otherwise it asks, first
     * showing desc when the user has refused before.
     */
    public void performRequestPermissions(String desc, final String[] permissions, final int requestCode,
                                          PermissionsResultListener listener) {
        if (permissions == null || permissions.length == 0) {
            return;
        }
        mRequestCode = requestCode;
        mListener = listener;
        if (hasPermissions(permissions)) {
            mListener.onPermissionGranted();
            return;
        }
        if (shouldShowRationale(permissions)) {
            new AlertDialog.Builder(this)
                    .setMessage(desc)
                    .setCancelable(false)
                    .setPositiveButton(R.string.widget_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(BasePermissionActivity.this, permissions, requestCode);
                        }
                    })
                    .setNegativeButton(R.string.widget_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mListener.onPermissionDenied();
                        }
                    })
                    .show();
        } else {
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }
    }

    private boolean hasPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private boolean shouldShowRationale(String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != mRequestCode || mListener == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            mListener.onPermissionGranted();
        } else {
            mListener.onPermissionDenied();
        }
    }
}
