package com.cynora.yp.module.company.ui.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cynora.yp.R;
import com.cynora.yp.bean.UserInfo;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.network.app.YPApplication;

/**
 * 银行转账：显示收款账户（strings_company.xml 中配置），转账备注填云聘号，到账后充入账户余额。
 * 未配置收款账户时只提示改用其他支付方式。
 */
public class BankInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_info);
        setTitle("银行转账");
        TextView tvHint = (TextView) findViewById(R.id.tv_hint);
        String accountNo = getString(R.string.bank_account_no);
        if (TextUtils.isEmpty(accountNo)) {
            findViewById(R.id.layout_bank).setVisibility(View.GONE);
            tvHint.setText("暂未开通对公转账，请选择支付宝或微信支付");
            return;
        }
        ((TextView) findViewById(R.id.tv_account_name)).setText(getString(R.string.bank_account_name));
        ((TextView) findViewById(R.id.tv_bank_name)).setText(getString(R.string.bank_name));
        ((TextView) findViewById(R.id.tv_account_no)).setText(accountNo);
        UserInfo userInfo = YPApplication.getInstance().getUserInfo();
        tvHint.setText("转账时请在备注中填写您的云聘号：" + userInfo.getTeamTalkId() + "，款项到账后将充入您的账户余额。");
    }
}
