package com.cynora.yp.module.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.cynora.yp.util.ActivityCollector;

/**
 * Full-screen screen without a title bar; subclasses set their own layout.
 */
public class BaseFullActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Before any setContentView of the subclass.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Subclasses register themselves with ActivityCollector; as in BaseActivity, a closed
        // screen leaves the register.
        ActivityCollector.removeActivity(this);
    }
}
