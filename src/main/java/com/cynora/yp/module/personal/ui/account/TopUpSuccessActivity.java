/*
 * Confirms a finished top-up. After binding views it sets the title and writes a message built
 * from the money intent extra into mTvMoney.
 */
package com.cynora.yp.module.personal.ui.account;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cynora.yp.R;
import com.cynora.yp.module.base.BaseActivity;

public class TopUpSuccessActivity extends BaseActivity {


    @Bind(R.id.tv_money)
    TextView mTvMoney;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topup_success);
        ButterKnife.bind(this);
        setTitle("充值成功");
        // If the extra is missing, getStringExtra returns null and the message prints "null".
        String money = getIntent().getStringExtra("money");
        String msg = "本次成功充值" + money + "元！";
        mTvMoney.setText(msg);

    }


}
