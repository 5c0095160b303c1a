/*
 * Shows one withdrawal record passed in through the launching Intent: onCreate inflates the
 * layout, binds views, reads the serialized Wthdraw extra, then fills order number, method, time
 * and amount, and the confirm button just closes the screen.
 */
package com.cynora.yp.module.personal.ui.account;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynora.common.DateUtil;
import com.cynora.yp.R;
import com.cynora.yp.bean.Wthdraw;
import com.cynora.yp.module.base.BaseActivity;

public class ExchangeScheduleActivity extends BaseActivity {

    @Bind(R.id.tv_orderno)
    TextView                 mTvOrderno;
    @Bind(R.id.tv_way)
    TextView                 mTvWay;
    @Bind(R.id.tv_time)
    TextView                 mTvTime;
    @Bind(R.id.tv_money)
    TextView                 mTvMoney;

    private Wthdraw          wthdraw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_schedule);
        ButterKnife.bind(this);
        // Binding must happen before initViews, which writes to the bound fields; if the Intent
        // lacks the extra this is null and the labels keep their layout text.
        wthdraw = (Wthdraw) getIntent().getSerializableExtra("wthdraw");
        initViews();
    }

    private void initViews() {
        setTitle("提现进度");
        if (wthdraw != null) {
            mTvOrderno.setText(wthdraw.getCashOutNo());
            mTvWay.setText(wthdraw.getCashType());
            mTvTime.setText(DateUtil.ConvertJSONDateToStr(wthdraw.getCashOutTime(), true));
            mTvMoney.setText("¥" + wthdraw.getCashMoney());
        }
    }

    @OnClick(R.id.btn_confirm)
    void confirm() {
        finish();
    }
}
