package com.cynora.yp.module.company.ui.account;

import android.os.Bundle;

import com.cynora.yp.R;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.personal.ui.account.ScoreTaskFragment;

/**
 * 积分任务：与个人账户的积分任务页同一内容
 */
public class ScoreTaskActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        setTitle("积分任务");
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_content, new ScoreTaskFragment()).commit();
        }
    }
}
