/*
 * Shows a waiting screen with a ripple animation and avatars that fade in at random spots.
 * onCreate inflates and binds the layout. initViews then builds a WaitPresenter from the "ids"
 * argument, asks it to load data and starts the ripple. The presenter drives the avatars through
 * showAvatarView and removeAvatarView, and onDestroyView stops its timer.
 */
package com.cynora.yp.module.company.meet.wait;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.module.base.Base2Fragment;
import com.skyfishjy.library.RippleBackground;

public class MeetWaitingFragment extends Base2Fragment implements WaitContract.View {
    @Bind(R.id.content)
    RippleBackground rippleBackground;//波纹
    @Bind(R.id.centerImage)
    ImageView mIvCenterImage;
    @Bind(R.id.layout_content)
    RelativeLayout mLayoutContent;

    private WaitContract.Presenter mWaitPresenter;

    @Override
    protected void onCreate() {
        View mHomeView = LayoutInflater.from(activity).inflate(R.layout.activity_showwaiting, null);
        // Fields must be bound before initViews uses rippleBackground.
        ButterKnife.bind(this, mHomeView);
        initViews();
        layoutContent.addView(mHomeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void initViews() {
        onSuceess();
        // ids stays empty when there are no arguments, and is null if the key is missing.
        String ids="";
        Bundle bundle = getArguments();
        if(bundle!=null){
            ids = bundle.getString("ids");
        }
        mWaitPresenter = new WaitPresenter(getActivity(), this,ids);
        mWaitPresenter.getData();
        rippleBackground.startRippleAnimation();//开始进入动画
    }

    /**
     * Stopping the timer here keeps ticks from adding avatars after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mWaitPresenter.stopTime();
    }

    /**
     * Fades the new avatar in from alpha 0 to 1 over 1500 ms and adds it to mLayoutContent, using
     * the layout params the presenter already set.
     */
    @Override
    public void showAvatarView(View view) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(objectAnimator);
        animatorSet.setDuration(1500);
        animatorSet.start();
        mLayoutContent.addView(view);
    }

    @Override
    public void removeAvatarView(View view) {

        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(objectAnimator);
        animatorSet.setDuration(1500);
        animatorSet.start();
        mLayoutContent.removeView(view);
        Log.e("Viace", "==   removeAvatar  ==");
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(getActivity(), message);
    }
}
