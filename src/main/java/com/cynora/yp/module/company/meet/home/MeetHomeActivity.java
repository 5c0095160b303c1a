package com.cynora.yp.module.company.meet.home;

import android.os.Bundle;

import com.cynora.yp.R;
import com.cynora.yp.module.base.BaseActivity;

/**
 * 速聘面试间：承载 MeetHomeFragment；结束速聘（onRoomClose）时由该 fragment 关闭本页
 */
public class MeetHomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        setTitle("速聘");
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_content, new MeetHomeFragment()).commit();
        }
    }
}
