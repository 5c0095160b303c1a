package com.cynora.yp.module.personal.ui.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.AccountNum;
import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.ScoreTask;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.controller.AccountCenterControlller;
import com.cynora.yp.module.widget.CommonDialogActivity;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.util.callback.DialogHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

/**
 * 企业用积分兑换高亮卡等道具（extra scoreTask）
 */
public class LightCardActivity extends BaseActivity {

    private ScoreTask scoreTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_light_card);
        scoreTask = (ScoreTask) getIntent().getSerializableExtra("scoreTask");
        setTitle(scoreTask.getTitle());
        ImageView mIvCard = (ImageView) findViewById(R.id.iv_card);
        TextView mTvTitle = (TextView) findViewById(R.id.tv_title);
        TextView mTvContent = (TextView) findViewById(R.id.tv_content);
        TextView mTvScore = (TextView) findViewById(R.id.tv_score);
        TextView mTvCardNum = (TextView) findViewById(R.id.tv_card_num);
        if (!TextUtils.isEmpty(scoreTask.getImgUrl())) {
            ImageLoader.getInstance().displayImage(scoreTask.getImgUrl(), mIvCard);
        } else {
            mIvCard.setImageResource(R.drawable.defaultpic);
        }
        mTvTitle.setText(scoreTask.getTitle());
        mTvContent.setText(scoreTask.getIntroducation());
        mTvScore.setText("兑换所需：" + scoreTask.getIntegral() + "积分");
        mTvCardNum.setText("已有：" + scoreTask.getNeedCardNum() + "张");
        findViewById(R.id.btn_exchange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onExchange();
            }
        });
    }

    private void onExchange() {
        AccountNum accountNum = YPApplication.getInstance().getAccountNum();
        int score = accountNum == null || accountNum.getJiFenCount() == null ? 0 : accountNum.getJiFenCount();
        if (scoreTask.getIntegral() > score) {
            ToastUtils.show(this, "积分不足，您的当前积分为" + score);
            return;
        }
        CommonDialogActivity.show(this, "是否确认兑换？", "兑换", new DialogHandler() {
            @Override
            public void onRight() {
                super.onRight();
                buyCard();
            }
        });
    }

    private void buyCard() {
        AccountCenterControlller.getInstance().BuyGaoLiangKa(scoreTask.getId(), new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    ObjectEvent objectEvent = new ObjectEvent();
                    objectEvent.setEventId(12320);
                    EventBus.getDefault().post(objectEvent);
                    ToastUtils.show(LightCardActivity.this, "兑换成功");
                    finish();
                } else {
                    ToastUtils.show(LightCardActivity.this, result.getMessage());
                }
            }
        });
    }
}
