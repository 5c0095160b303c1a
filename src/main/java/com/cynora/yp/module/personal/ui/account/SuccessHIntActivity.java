/*
 * Shows a confirmation screen whose title and message depend on the "type" extra. A value of 1
 * reports a coupon exchange; any other value, including a missing extra, reports a top-up using
 * the amount from the "money" extra.
 */
package com.cynora.yp.module.personal.ui.account;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cynora.yp.R;
import com.cynora.yp.module.base.BaseActivity;

/**
 * 充值成功之后进入提示界面
 *
 */
public class SuccessHIntActivity extends BaseActivity{
	@Bind(R.id.tv_money)
	TextView mTvMoney;
	private int type=0; //1兑换优惠券，其他为充值成功
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_success_hint);
		ButterKnife.bind(this);
		initViews();
	}

	private void initViews() {
		 type=getIntent().getIntExtra("type", 0);
		 switch (type) {
		case 1:
			 setTitle("兑换优惠券");
			 mTvMoney.setText("兑换成功!");
			break;
		default:
			setTitle("充值成功");
		    String money=getIntent().getStringExtra("money");
		    mTvMoney.setText("本次成功充值"+money+"元！");
			break;
		}
	}

}
