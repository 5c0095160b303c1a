package com.cynora.yp.module.company.ui.account;

import android.os.Bundle;

import com.cynora.yp.R;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.personal.ui.account.ScoreExchangeFragment;

/**
 * 积分兑换：与个人账户的积分兑换页同一内容
 */
public class ScoreExchangeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        setTitle("积分兑换");
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_content, new ScoreExchangeFragment()).commit();
        }
    }
}
