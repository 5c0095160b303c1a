/*
 * Shows the interview home screen: on creation it inflates its layout into the base fragment's
 * content area, creates the presenter and requests open jobs while a loading view shows. The reply
 * comes back as onOpenJobs, which puts a talents list child fragment into fragment_content, or as
 * noOpenJobs, which shows an empty state with a button that opens the scanner. Button clicks go to
 * the presenter, which calls the View methods here to redraw the candidate header and buttons.
 * EventBus events between onActivityCreated and onDestroyView trigger a reload.
 */
package com.cynora.yp.module.company.meet.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.bean.PersonInfo;
import com.cynora.yp.module.base.Base2Fragment;
import com.cynora.yp.module.common.code.ScanCodeActivity;
import com.cynora.yp.module.company.meet.meettalents.MeetTalentsFragment;
import com.cynora.yp.module.company.meet.wait.MeetWaitingFragment;
import com.cynora.yp.module.company.ui.resume.ResumeDetailsActivity;
import com.cynora.yp.module.widget.CircleImageView;
import com.cynora.yp.module.widget.CommonDialogActivity;
import com.cynora.yp.network.constants.EventConstants;
import com.cynora.yp.util.AppStringUtil;
import com.cynora.yp.util.VideoChatUtil;
import com.cynora.yp.util.callback.DialogHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class MeetHomeFragment extends Base2Fragment implements MeetHomeContract.View{
    private FragmentManager fragmentManager;
    @Bind(R.id.layout_title)
    RelativeLayout mLayoutTitle;
    @Bind(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @Bind(R.id.tv_keeptime)
    TextView mTvKeepTime;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_hopework)
    TextView mTvHopeWork;
    @Bind(R.id.tv_information)
    TextView mTvInformation;
    @Bind(R.id.tv_interview)
    TextView mTvInterview;
    @Bind(R.id.tv_jump)
    TextView mTvJump;
    @Bind(R.id.tv_repeatcall)
    TextView mTvRepeatCall;

    private MeetHomeContract.Presenter mMeetPresenter;
    /**
     * Comma-joined job IDs from the last onOpenJobs call; null until then, and passed as is to the
     * waiting fragment.
     */
    private String mIdsStr;
    /**
     * Set only by onOpenJobs, so it stays null when no jobs are open, which updateTanlentsList
     * checks for.
     */
    private MeetTalentsFragment meetTalentsFragment;
    @Override
    protected void onCreate() {
        // Inflated without a parent, then bound and added to layoutContent to fill it in both
        // directions.
        LinearLayout mHomeView= (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.activity_meet_home, null);
        ButterKnife.bind(this, mHomeView);
        layoutContent.addView(mHomeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initViews();
    }
    private void initViews(){
        fragmentManager = getChildFragmentManager();
        mMeetPresenter =new MeetHomePresenter(getActivity(),this);
        // The reply arrives later through onOpenJobs or noOpenJobs, which call onSuceess or
        // onError on the base fragment.
        mMeetPresenter.getMeetJobs();
        showLoadingView();
    }

    /**
     * Called from outside with the selected candidate, or with null to hide the title area; the
     * presenter stores it and redraws the header and buttons.
     */
    public void setTitlePersonInfo(PersonInfo personInfo){
        mMeetPresenter.setPersonInfo(personInfo);
    }
    @OnClick(R.id.tv_end)
    void onEnd(){
        CommonDialogActivity.show(getActivity(),"是否结束速聘职位？","确定",new DialogHandler(){
            @Override
            public void onRight() {
                super.onRight();
                mMeetPresenter.endInterView();
            }
        });
    }
    @OnClick(R.id.layout_title)
    void onTitle(){
        // Relies on a stored candidate; the title area is visible only after setPersonInfo
        // received a non-null one.
        PersonInfo info=mMeetPresenter.getPersonInfo();
        Intent intent = new Intent(activity,ResumeDetailsActivity.class);
        intent.putExtra("personId",info.getUserId());
        intent.putExtra("jobID",info.getJobID());
        intent.putExtra("isSuPinCenter",true);
        startActivity(intent);
    }
    @OnClick(R.id.tv_repeatcall)
    void onRepeatCall(){
        ArrayList<String> ids = new ArrayList<>();
        ids.add(mMeetPresenter.getPersonInfo().getTeamTalkId() + "");
        VideoChatUtil.makeCall(getActivity(), 2, ids);
    }
    @OnClick(R.id.tv_interview)
    void onInterview(){
        mMeetPresenter.setInterViewStatus();
    }
    @OnClick(R.id.tv_jump)
    void onJump(){
        // After confirmation, a candidate already in interview is marked failed and any other
        // candidate is marked skipped.
        CommonDialogActivity.show(getActivity(), "该人选是否不合适？", "确定",new DialogHandler(){
            @Override
            public void onRight() {
                super.onRight();
                mMeetPresenter.setInterViewFailStatus();
            }
        });
    }

    @Override
    public void noOpenJobs() {
        setNoDataText("您今天还没有开启速聘职位哦\n打开云面宝，扫码开启。");
        showNoDataBtn("开启速聘职位", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ScanCodeActivity.class));
            }
        });
        onError();
    }

    @Override
    public void onOpenJobs(String idsStr) {
        // Replaces any earlier list with a new one for these IDs; commitAllowingStateLoss lets the
        // commit go through even if the reply arrives after the fragment's state was saved.
        onSuceess();
        mIdsStr=idsStr;
        meetTalentsFragment=MeetTalentsFragment.newInstance(idsStr);
        fragmentManager.beginTransaction().replace(R.id.fragment_content, meetTalentsFragment).commitAllowingStateLoss();
    }
    @Override
    public void setKeepTime(String time) {
        mTvKeepTime.setText(time);
    }

    @Override
    public void updateTanlentsList() {
        // No list exists when no jobs were open, so a status change at that point refreshes
        // nothing.
        if (meetTalentsFragment != null) {
            meetTalentsFragment.onRefresh(1);
        }
    }

    @Override
    public void showMessage(String message){
        ToastUtils.show(getActivity(), message);
    }

    @Override
    public void onRoomClose() {
        getActivity().finish();
    }

    @Override
    public void setTitleAvatar(String avatar) {
        if (!TextUtils.isEmpty(avatar)) {
            ImageLoader.getInstance().displayImage(avatar, mIvAvatar);
        } else {
            mIvAvatar.setImageResource(R.drawable.avatar_default);
        }
    }

    @Override
    public void setTitleName(String name) {
        mTvName.setText(AppStringUtil.noEditString(name));
    }

    @Override
    public void setTitleWork(String titleWork) {
        mTvHopeWork.setText(titleWork);
    }

    @Override
    public void setTitleInformation(String information) {
        // Parses HTML so that the red font tag the presenter wraps around the salary is shown as
        // coloured text.
        mTvInformation.setText(Html.fromHtml(information));
    }

    @Override
    public void setIsBeginInterview(boolean isBegin) {
        // true shows the in-interview pair (passed and not suitable) with repeat call visible;
        // false shows interview now and skip, with repeat call hidden.
        if(isBegin){
            mTvRepeatCall.setVisibility(View.VISIBLE);
            mTvInterview.setText("面试合格");
            mTvInterview.setBackgroundColor(getResources().getColor(R.color.app_color));
            mTvJump.setText("不合适");
            mTvJump.setTextColor(getResources().getColor(R.color.white));
            mTvJump.setBackgroundColor(getResources().getColor(R.color.app_red));
        }else{
            mTvRepeatCall.setVisibility(View.GONE);
            mTvInterview.setText("立即面试");
            mTvInterview.setBackgroundColor(getResources().getColor(R.color.app_yollow));
            mTvJump.setText("跳过");
            mTvJump.setTextColor(getResources().getColor(R.color.app_red));
            mTvJump.setBackgroundResource(R.drawable.rect_h_red);
        }
    }

    @Override
    public void setIsShowTitlePerson(boolean isShow) {
        if(isShow){
            mLayoutTitle.setVisibility(View.VISIBLE);
        }else{
            mLayoutTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps the talents list for a waiting fragment that gets the same job IDs under "ids";
     * mIdsStr is null if onOpenJobs has not run yet.
     */
    public void showWaitingView(){
        MeetWaitingFragment meetWaitingFragment=new MeetWaitingFragment();
        Bundle bundle=new Bundle();
        bundle.putString("ids",mIdsStr);
        meetWaitingFragment.setArguments(bundle);
        fragmentManager.beginTransaction().replace(R.id.fragment_content, meetWaitingFragment).commitAllowingStateLoss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroyView, so events are delivered only while
        // the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for posted ObjectEvents; matching ones show loading
     * and repeat the job request, so the screen rebuilds through onOpenJobs or noOpenJobs.
     */
    public void onEventMainThread(ObjectEvent event){
        // 30005 / 30006: events that ask for the job list to be reloaded
        if(event.getEventId().intValue()==EventConstants.SUPIN_OPEN||event.getEventId().intValue()==EventConstants.SUPIN_NEWTALENTS){
            showLoadingView();
            mMeetPresenter.getMeetJobs();
        }
    }
}
