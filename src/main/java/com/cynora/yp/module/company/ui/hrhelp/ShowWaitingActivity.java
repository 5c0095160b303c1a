/*
 * Shows a ripple animation while a request built from the "info" extra runs, then drops avatars of
 * the returned Company_JJRInfo entries onto the screen, one per timer tick, and hands the full
 * list to NoticeHRListActivity. onCreate starts the request, and a successful non-empty response
 * starts the timer. Each tick calls createView and the timer's finish calls intentToNext. jjrInfos
 * and loadIndex are shared between the response callback and the tick handler. An empty list or a
 * failed result shows a toast and closes the screen instead.
 */
package com.cynora.yp.module.company.ui.hrhelp;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.CallJJRInfo;
import com.cynora.yp.bean.Company_JJRInfo;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.controller.JJRController;
import com.cynora.yp.module.widget.CircleImageView;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.util.AppStringUtil;
import com.cynora.yp.util.DeviceUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.skyfishjy.library.RippleBackground;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShowWaitingActivity extends BaseActivity {

    private CallJJRInfo info;
    private List<Company_JJRInfo> jjrInfos = new ArrayList<Company_JJRInfo>();
    @Bind(R.id.content)
    RippleBackground rippleBackground;
    @Bind(R.id.centerImage)
    ImageView mIvCenterImage;
    @Bind(R.id.layout_content)
    RelativeLayout mLayoutContent;
    /**
     * Index of the next entry in jjrInfos to draw; only createView advances it, by one per added
     * avatar.
     */
    private int loadIndex = 0;

    /**
     * Runs for 6000 ms with a 1000 ms interval, so only a handful of ticks reach createView;
     * entries beyond that count get no avatar but are still passed on in intentToNext.
     */
    CountDownTimer timer = new CountDownTimer(6000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            createView();
        }

        @Override
        public void onFinish() {
            intentToNext();
        }
    };


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showwaiting);
        ButterKnife.bind(this);
        setHideTitle();
        rippleBackground.startRippleAnimation();

        info = (CallJJRInfo) getIntent().getSerializableExtra("info");

        getData(info);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps onFinish from opening the next screen after this one is gone.
        timer.cancel();
    }


    private void getData(CallJJRInfo info) {
        JJRController.CallJJR(info, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    Gson json = new Gson();
                    // result.getData() is parsed as a JSON array of Company_JJRInfo; a null result
                    // falls into the else branch below, the same as an empty list.
                    jjrInfos = json.fromJson(result.getData(), new TypeToken<List<Company_JJRInfo>>() {
                    }.getType());
                    if (jjrInfos != null && jjrInfos.size() > 0) {
                        timer.start();

                    } else {
                        ToastUtils.show(ShowWaitingActivity.this, "很抱歉，没有寻找到相关云聘官");
                        finish();
                    }
                } else {
                    ToastUtils.show(ShowWaitingActivity.this, result.getMessage());
                    finish();
                }

            }
        });
    }


    private void createView() {

        // The bound check makes later ticks harmless once every entry has an avatar.
        if (loadIndex < jjrInfos.size()) {
            final CircleImageView item1 = new CircleImageView(this);
            if (!TextUtils.isEmpty(jjrInfos.get(loadIndex).getHeadImg())) {
                ImageLoader.getInstance().displayImage(jjrInfos.get(loadIndex).getHeadImg(), item1);
            } else {
                item1.setImageResource(R.drawable.avatar_default);
            }
            int width = DeviceUtil.dip2px(this,56);
            // The avatar's side is random between the pixel sizes of 32dp and 56dp, while width
            // stays at the 56dp maximum so the placement below leaves room for the largest size.
            int headWidth=AppStringUtil.getRandomNum(DeviceUtil.dip2px(this,32), width);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(headWidth, headWidth);
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // Both margins are measured from the parent's top-left corner because of the two align
            // rules. For example, if 56dp is 112 px on a 1080 px wide screen, leftMargin falls
            // between 0 and 968, which keeps the avatar inside horizontally.
            lp.leftMargin = AppStringUtil.getRandomNum(0, DeviceUtil.getWidth(this) - width);
            // The vertical range starts two avatar widths down and stops three widths above the
            // screen height, which keeps avatars out of the top and bottom bands.
            lp.topMargin = AppStringUtil.getRandomNum(width*2, DeviceUtil.getHeight(this) - width*3);
            item1.setLayoutParams(lp);
            mLayoutContent.addView(item1);
            loadIndex++;
        }
    }

    /**
     * 跳转到通知列表
     */
    private void intentToNext() {
        Intent it = new Intent(ShowWaitingActivity.this, NoticeHRListActivity.class);
        it.putExtra("infos", (Serializable) jjrInfos);
        startActivity(it);
        finish();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the wait ends only through the timer or the failure paths that call
        // finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
