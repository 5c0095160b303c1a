/*
 * Shows the job seeker's personal center: profile details read from the application's cached
 * person info, activity counters fetched from the server, and rows that open related screens.
 * onCreateView binds the views, creates the two controllers and requests person info, and onResume
 * redraws from the cache and fetches statistics. Pull-to-refresh repeats both requests, and the
 * onFinish of each request stops the refresh spinner. Click handlers open other activities, and
 * EventBus events received between onActivityCreated and onDestroyView update the job-seeking
 * state or the avatar, or reload person info. A failed person-info request or a logged-out state
 * sends the user to LoginActivity.
 */
package com.cynora.yp.module.personal.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cynora.common.DateUtil;
import com.cynora.yp.R;
import com.cynora.yp.bean.ConstantTreeNode;
import com.cynora.yp.bean.MyStatistics;
import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.bean.PersonInfo;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.common.ConstantDataListActivity;
import com.cynora.yp.module.common.WebViewActivity;
import com.cynora.yp.module.company.ui.SmallVideoActivity;
import com.cynora.yp.module.controller.MessageController;
import com.cynora.yp.module.controller.PersonController;
import com.cynora.yp.module.main.MainActivity;
import com.cynora.yp.module.personal.adapter.ScoreTaskAdapter;
import com.cynora.yp.module.personal.ui.account.PersonAccountActivity;
import com.cynora.yp.module.personal.ui.job.CollectJobActivity;
import com.cynora.yp.module.personal.ui.job.PersonalBrowseActivity;
import com.cynora.yp.module.personal.ui.job.PersonalDeliveryActivity;
import com.cynora.yp.module.personal.ui.resume.MicroResumeActivity;
import com.cynora.yp.module.user.LoginActivity;
import com.cynora.yp.module.user.SettingActivity;
import com.cynora.yp.module.widget.CircleImageView;
import com.cynora.yp.module.widget.LineControllerView;
import com.cynora.yp.network.api.HttpUtil;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.EventConstants;
import com.cynora.yp.util.AppStringUtil;
import com.cynora.yp.util.ChatUtil;
import com.cynora.yp.util.ShareUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心
 */
public class PersonalInfoFragment extends Fragment {

    @Bind(R.id.tv_data)
    TextView mTvData; // 资料编辑完成度
    @Bind(R.id.tv_information)
    TextView mTvInformation;// 基本信息
    @Bind(R.id.profile_image)
    CircleImageView profileImage; // 头像

    @Bind(R.id.tv_send_count)
    TextView mTvSendCount; // 投递次数
    @Bind(R.id.tv_collect_num)
    TextView mTvCollectCount; // 收藏次数
    @Bind(R.id.tv_taeamtalkid)
    TextView mTvTeamtalkID; // TeamTalkID

    @Bind(R.id.tv_appointment_num)
    TextView mTvAppointmentCount; // 预约数量

    @Bind(R.id.tv_point_hint)
    TextView mTvPooint;

    @Bind(R.id.layout_communication_boss)
    LineControllerView mLayoutComunication;

    @Bind(R.id.layout_micro_video)
    LineControllerView mLayoutVideo;
    @Bind(R.id.layout_findjobstatus)
    LineControllerView mLayoutFindjobstatus; // 求职状态
    @Bind(R.id.swipe_container)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds the person info most recently read from YPApplication in initView, and is replaced on
     * each initView call.
     */
    private PersonInfo personInfo;
    private MessageController messageController;
    private PersonController personController;

    /**
     * Stays null until a successful statistics response parses to a non-null object, which is why
     * onData checks it before use.
     */
    private MyStatistics myStatistics;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View mView = inflater.inflate(R.layout.fragment_personal_info, container, false);
        // Must run before initRefreshLayout and before any request, because both touch the bound
        // fields.
        ButterKnife.bind(this, mView);
        personController = new PersonController(getActivity());
        messageController = new MessageController(getActivity());
        initRefreshLayout();
        // Only person info is fetched here; statistics are fetched in onResume, which follows
        // onCreateView.
        GetPersonInfo();
        return mView;
    }

    private void initRefreshLayout() {
        swipeRefreshLayout.setColorSchemeResources(R.color.app_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each request's onFinish turns the spinner off, so the spinner stops at the first
                // onFinish even if the other request is still loading.
                GetPersonInfo();
                getPersonMyStatistics();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws from the cached person info without a network call, so coming back from another
        // screen shows whatever the cache now holds.
        initView();
        getPersonMyStatistics();
    }

    /**
     * 获取个人信息
     */
    private void GetPersonInfo() {
        personController.GetPersonInfo(new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                // Any unsuccessful result opens LoginActivity and posts an ObjectEvent with ID
                // 10000 to other subscribers.
                if (!result.isSuccess()) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);

                    ObjectEvent objectEvent = new ObjectEvent();
                    objectEvent.setEventId(10000);
                    EventBus.getDefault().post(objectEvent);
                } else {
                    // On success the screen is redrawn from YPApplication's cached person info,
                    // not from result itself.
                    initView();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void getPersonMyStatistics() {
        messageController.GetPersonMyStatistics(new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    Gson gson = new Gson();
                    // result.getData() is parsed as JSON into MyStatistics; a null parse result
                    // skips every update and leaves the previous counters showing.
                    myStatistics = gson.fromJson(result.getData(), MyStatistics.class);
                    if (myStatistics != null) {
                        // Appending an empty string turns the value into a String; if the value is
                        // an int, passing it directly would make setText treat it as a string
                        // resource ID.
                        mTvSendCount.setText(myStatistics.getDelivery() + "");
                        mTvCollectCount.setText(myStatistics.getCollectionCount() + "");
                        mLayoutComunication.setContent(myStatistics.getGTCount() + "");
                        mTvAppointmentCount.setText(myStatistics.getBooking() + "");
                        // The literal holds a backslash followed by n, which the next line
                        // replaces with a real newline. With an info degree of 80, the text
                        // becomes 资料, then a line break, then 80%.
                        String infoStr = "资料\\n" + myStatistics.getInfoDegree() + "%";
                        mTvData.setText(infoStr.replace("\\n", "\n"));
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 显示个人信息
     */
    private void initView() {
        // A logged-out user is sent to LoginActivity with request code 100, and none of the views
        // are touched.
        if (YPApplication.getInstance().isLogin()) {
            personInfo = YPApplication.getInstance().getPersonInfo();
            if (personInfo != null) {
                mTvTeamtalkID.setText("云聘号：" + personInfo.getTeamTalkId());
                String profilePicture = personInfo.getProfilePicture();
                // An empty picture URL leaves the current avatar in place.
                if (!TextUtils.isEmpty(profilePicture)) {
                    ImageLoader.getInstance().displayImage(profilePicture, profileImage);
                }
                if (!TextUtils.isEmpty(personInfo.getVideoUrl())) {
                    mLayoutVideo.setContent(getResources().getString(R.string.recorded));
                } else {
                    mLayoutVideo.setContent(getResources().getString(R.string.unrecorded));
                }
                // Stays 0 when no birthday is set, so the summary then reads 0岁.
                int age = 0;
                if (!TextUtils.isEmpty(personInfo.getBirthday())) {
                    age = DateUtil.getAge(DateUtil.ConvertJSONDate(personInfo.getBirthday()));
                }
                // The order is name, sex, education level, then age; AppStringUtil.setInformation
                // builds the summary text from this list.
                List<String> strs = new ArrayList<>();
                strs.add(personInfo.getName());
                strs.add(personInfo.getSex());
                strs.add(personInfo.getEducationalLevel());
                strs.add(age + "岁");
                mTvInformation.setText(AppStringUtil.setInformation(strs));
                mLayoutFindjobstatus.setContent(personInfo.getCurrentWorkState());
                // Refreshes the appointment hint each time the profile is shown.
                setReserveNum();
            }

        } else {
            Intent intent = new Intent();
            intent.setClass(getActivity(), LoginActivity.class);
            startActivityForResult(intent, 100);
        }
    }

    /**
     * 设置预约提醒
     */
    public void setReserveNum() {
        // This method is public and can be called when no view is bound, so it returns early when
        // the hint field is null.
        if (mTvPooint == null) return;
        // Zero hides the hint, and any other value, negatives included, shows it.
        if (ChatUtil.getReserveNum() == 0) {
            mTvPooint.setVisibility(View.GONE);
        } else {
            mTvPooint.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.layout_communication_boss)
    void onChatBoss() {
        //沟通中
        Intent intent = new Intent(getActivity(), PersonalBrowseActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_micro_video)
    void onMicroVideo() {
        //微视频
        Intent intent = new Intent(getActivity(), SmallVideoActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_micro_resume)
    void onMicroResume() {
        //微简历
        Intent intent = new Intent(getActivity(), MicroResumeActivity.class);
        startActivity(intent);
    }


    @OnClick(R.id.iv_setting)
    void onSetting() {
        //设置
        Intent intent = new Intent(getActivity(), SettingActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.iv_share)
    void onShape() {
        ShareUtil.getInstance(getActivity()).shareResume(YPApplication.getInstance().getPersonInfo());
    }

    @OnClick(R.id.profile_image)
    void onEditInfo() {
        //编辑个人信息
        Intent intent = new Intent(getActivity(), EditUserInfoActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_interested_boss)
    void onCollectJob() {
        //收藏的职业
        Intent intent = new Intent(getActivity(), CollectJobActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_appointment)
    void onAppointment() {
        //预约
        ((MainActivity) getActivity()).setReservePointStatic();
        Intent intent = new Intent(getActivity(), PersonalReserveActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_send)
    void onSend() {
        //发送
        Intent intent = new Intent(getActivity(), PersonalDeliveryActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_findjobstatus)
    void setFindjobstatus() {
        Intent intent = new Intent(getActivity(), ConstantDataListActivity.class);
        // The event handler below applies CHANGE_FINDJOB_STATUS events that carry a
        // ConstantTreeNode to this same row.
        intent.putExtra("action", 11);
        startActivity(intent);
    }

    @OnClick(R.id.layout_use)
    void onSystemnotify() {
        //使用攻略
        WebViewActivity.show(getActivity(), HttpUtil.PERSON_NOTICE, "使用攻略");
    }

    /**
     * 我的账户
     */
    @OnClick(R.id.tv_account)
    void onAccount() {
        startActivity(new Intent(getActivity(), PersonAccountActivity.class));
    }

    @OnClick(R.id.tv_data)
    void onData() {
        // Taps do nothing until the first statistics response arrives; after that, the target
        // supplied by the server is passed to ScoreTaskAdapter.goWhere.
        if (myStatistics != null) {
            ScoreTaskAdapter.goWhere(getActivity(), myStatistics.getGoToWhere());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registering here and unregistering in onDestroyView ties the subscription to the view's
        // lifetime, so events arrive only while the bound views exist.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for each posted ObjectEvent, and IDs other than the
     * three checked below are ignored.
     */
    public void onEventMainThread(ObjectEvent event) {
        if (event.getEventId() == EventConstants.CHANGE_FINDJOB_STATUS) {
            // 找工作状态
            final ConstantTreeNode model = (ConstantTreeNode) event.getObject();
            // A fresh PersonInfo is built with only the work state set and is passed to
            // UpdatePersonInfo.
            PersonInfo person = new PersonInfo();
            person.setCurrentWorkState(model.getValue());
            personController.UpdatePersonInfo(person, new ResponseListener() {
                @Override
                public void onSucceed() {
                    super.onSucceed();
                    // The row and the cached person info change only after the update succeeds, so
                    // a failed update leaves both as they were.
                    mLayoutFindjobstatus.setContent(model.getValue());
                    YPApplication.getInstance().getPersonInfo().setCurrentWorkState(model.getValue());
                }
            });
        } else if (event.getEventId() == EventConstants.CHANGE_HEADVIEW) {
            // 头像更新
            ImageLoader.getInstance().displayImage((String) event.getObject(), profileImage);
        } else if (event.getEventId() == EventConstants.UPLOAD_SMALLVIDEO){
            // 重新获取个人信息
            GetPersonInfo();
        }
    }

}
