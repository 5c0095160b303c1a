package com.cynora.yp.module.user;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.cynora.yp.R;
import com.cynora.yp.module.base.BaseActivity;

/**
 * 关于：应用名称与版本号
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setTitle("关于");
        TextView mTvVersion = (TextView) findViewById(R.id.tv_version);
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        mTvVersion.setText("版本 " + (versionName == null ? "" : versionName));
    }
}
