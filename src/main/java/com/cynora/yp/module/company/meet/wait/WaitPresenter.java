/*
 * Fetches page 1 of people through MeetController, with page size PAGESIZE, and shows their
 * avatars one by one on a timer. getData stores the results and calls initTime. Its CountDownTimer
 * calls createView every PITCHTIME ms to place the next avatar at a random size and spot.
 * avatarView holds the avatars on screen, oldest first, trimmed to five. stopTime must run when
 * the view is torn down.
 */
package com.cynora.yp.module.company.meet.wait;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.cynora.yp.R;
import com.cynora.yp.bean.PersonInfo;
import com.cynora.yp.bean.PersonInfoBean;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.controller.MeetController;
import com.cynora.yp.module.widget.CircleImageView;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.util.AppStringUtil;
import com.cynora.yp.util.DeviceUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class WaitPresenter implements WaitContract.Presenter {
    private WaitContract.View mWaitView;
    private Context mContext;
    private String idsStr;
    private List<View> avatarView = new ArrayList<>();
    private static final int PITCHTIME = 2000;
    private static final int PAGESIZE = 50;
    private CountDownTimer timer;
    /**
     * Index of the next person to show; it only ever increases, so each person appears at most
     * once.
     */
    private int loadIndex = 0;
    private List<PersonInfo> mPersonInfos = new ArrayList<>();

    public WaitPresenter(Context context, WaitContract.View waitView,String idsStr) {
        this.mContext = context;
        this.mWaitView = waitView;
        this.idsStr = idsStr;
    }

    @Override
    public void getData() {
        new MeetController().CallPerson(1, PAGESIZE,idsStr, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    PersonInfoBean personInfoBean = new Gson().fromJson(result.getData(), PersonInfoBean.class);
                    if (personInfoBean != null && personInfoBean.getData() != null && personInfoBean.getData().size() != 0) {
                        mPersonInfos.addAll(personInfoBean.getData());
                        initTime();
                    }
                }
            }
        });
    }

    @Override
    public void initTime() {
        if (mPersonInfos == null || mPersonInfos.size() == 0) return;
        // Runs for size × PITCHTIME ms with one tick per PITCHTIME. For 3 people that is 6000 ms
        // with ticks 2000 ms apart, and each tick shows one avatar.
        timer = new CountDownTimer(mPersonInfos.size() * PITCHTIME, PITCHTIME) {
            @Override
            public void onTick(long millisUntilFinished) {
                createView();
            }

            @Override
            public void onFinish() {

            }
        };
        timer.start();

    }

    private void createView() {
        // The guard stops createView once every person has been shown, even if the timer still
        // ticks.
        if (loadIndex < mPersonInfos.size()) {
            CircleImageView avatar = new CircleImageView(mContext);
            if (!TextUtils.isEmpty(mPersonInfos.get(loadIndex).getProfilePicture())) {
                ImageLoader.getInstance().displayImage(mPersonInfos.get(loadIndex).getProfilePicture(), avatar);
            } else {
                avatar.setImageResource(R.drawable.avatar_default);
            }
            int width = DeviceUtil.dip2px(mContext, 56);
            // The side length is a random value between the pixel sizes of 32dp and 56dp; the 56dp
            // width also bounds the margins below.
            int headWidth = AppStringUtil.getRandomNum(DeviceUtil.dip2px(mContext, 32), width);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(headWidth, headWidth);
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // Example: if 56dp is 168 px on a 1080 × 1920 screen, the left margin falls between 0
            // and 912 and the top margin between 336 and 1416. That keeps a 56dp-wide box inside
            // the screen.
            lp.leftMargin = AppStringUtil.getRandomNum(0, DeviceUtil.getWidth(mContext) - width);
            lp.topMargin = AppStringUtil.getRandomNum(width * 2, (DeviceUtil.getHeight(mContext) - width * 3));
            avatar.setLayoutParams(lp);
            loadIndex++;
            avatarView.add(avatar);
            mWaitView.showAvatarView(avatar);
            Log.e("Viace", "==   add  ==" + avatarView.size());
            // After the sixth avatar is added, the first one in the list is removed, leaving five.
            if (avatarView.size() > 5) {
                mWaitView.removeAvatarView(avatarView.get(0));
                avatarView.remove(0);
            }
        }
    }

    @Override
    public void stopTime() {
        // A second call finds timer null and does nothing.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
