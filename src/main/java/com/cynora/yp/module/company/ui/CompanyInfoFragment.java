/*
 * Shows the company's personal center: its profile, authentication state and activity counts, plus
 * the entries that open related screens. Creating the view binds the layout, fetches company info
 * and shows the refresh spinner; each resume redraws from the cached company info held by
 * YPApplication and fetches statistics. Two network callbacks share the refresh spinner and update
 * the fields model and statisticsInfo, which the click handlers then read. Handlers that need
 * statistics do nothing until the first successful statistics response. EventBus messages,
 * received between onActivityCreated and onDestroyView, trigger a refetch or a redraw.
 */
package com.cynora.yp.module.company.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cynora.common.PreferencesUtils;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.CompanyInfo;
import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.StatisticsInfo;
import com.cynora.yp.enums.EventAction;
import com.cynora.yp.module.common.WebViewActivity;
import com.cynora.yp.module.common.code.ScanCodeActivity;
import com.cynora.yp.module.company.job.control.JobControlActivity;
import com.cynora.yp.module.company.talents.ResumesLibraryActivity;
import com.cynora.yp.module.company.talents.TalentsActivity;
import com.cynora.yp.module.company.ui.account.CompanyAccountActivity;
import com.cynora.yp.module.company.ui.help.EditEmployerInfoActivity;
import com.cynora.yp.module.company.ui.help.EmployerListActivity;
import com.cynora.yp.module.company.ui.hrhelp.EditHrHelpActivity;
import com.cynora.yp.module.company.ui.hrhelp.HRDetailActivity;
import com.cynora.yp.module.controller.CompanyAccountController;
import com.cynora.yp.module.controller.JJRController;
import com.cynora.yp.module.personal.adapter.ScoreTaskAdapter;
import com.cynora.yp.module.user.BindAccountActivity;
import com.cynora.yp.module.user.LoginActivity;
import com.cynora.yp.module.user.SettingActivity;
import com.cynora.yp.module.widget.CircleImageView;
import com.cynora.yp.module.widget.LineControllerView;
import com.cynora.yp.network.api.HttpUtil;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.EventConstants;
import com.cynora.yp.util.AppStringUtil;
import com.cynora.yp.util.AppUtil;
import com.cynora.yp.util.ShareUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业个人中心
 */
public class CompanyInfoFragment extends Fragment {

    @Bind(R.id.swipe_container)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    /**
     * Set only by initView from the application-wide company info, and read again by onXietong to
     * check authentication. It stays null while nobody is logged in or the application holds no
     * company info.
     */
    private CompanyInfo model;
    @Bind(R.id.tv_taeamtalkid)
    TextView mTvTeamtalkID;
    @Bind(R.id.iv_authentication)
    ImageView ivAuthentication;
    /**
     * Created in onCreateView before the first getData call, and used for both the company info
     * request and the statistics request.
     */
    private CompanyAccountController companyAccountController;
    // 企业头像
    @Bind(R.id.profile_image)
    CircleImageView profileImg;
    // 个人信息
    @Bind(R.id.tv_information)
    TextView mTvInformation;
    // 同步信息
    @Bind(R.id.layout_sync_data)
    TextView mTvSyncData;
    // 简历数量
    @Bind(R.id.tv_resume_num)
    TextView mTvResumeNum;
    // 职位数量
    @Bind(R.id.tv_job_num)
    TextView mTvJobNum;
    // 预定数量
    @Bind(R.id.tv_booking_num)
    TextView mTvBookingNum;
    //分割线
    @Bind(R.id.view_line)
    View mViewLine;
    //分享云招号
    @Bind(R.id.layout_account)
    RelativeLayout mLayoutAcount;
    // 基本资料
    @Bind(R.id.tv_data)
    TextView mTvData;
    // 微视频
    @Bind(R.id.layout_micro_video)
    LineControllerView mLayoutMicVideo;
    // 招聘视频
    @Bind(R.id.layout_video)
    LineControllerView mLayoutVideo;
    // 云聊
    @Bind(R.id.layout_chat)
    LineControllerView mLayoutChat;
    // 收藏
    @Bind(R.id.layout_collect)
    LineControllerView mLayoutCollect;
    // 协同招聘
    @Bind(R.id.tv_xietong)
    LineControllerView mLayoutXietong;
    //是否加入人力银行
    @Bind(R.id.iv_hrhelp)
    ImageView mIvIsHrhelp;
    //招聘管家
    @Bind(R.id.layout_help)
    RelativeLayout mLayoutHelp;
    /**
     * Parsed from the last successful statistics response and null before that. onData, onHelp and
     * hrHelpStatic all return early or do nothing while it is null, and hrHelpStatic flips its
     * open-help flag in place after a successful change.
     */
    private StatisticsInfo statisticsInfo;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_company_info, container, false);
        // Must run before any bound field is touched below; otherwise tvTitle and mLayoutHelp are
        // still null.
        ButterKnife.bind(this, mView);
        tvTitle.setText(getResources().getString(R.string.company_auth_guide));
        if (AppUtil.isEmployer()) {
            mLayoutHelp.setVisibility(View.GONE);
        }
        companyAccountController = new CompanyAccountController(getActivity());
        initRefreshLayout();
        // Only company info is fetched here; statistics are first requested in onResume, which
        // runs after this method returns.
        getData();
        return mView;
    }

    /**
     * Both getData and getStatisticsInfo stop the spinner in their onFinish callbacks, so on a
     * pull to refresh whichever request ends first hides the spinner.
     */
    private void initRefreshLayout() {
        swipeRefreshLayout.setColorSchemeResources(R.color.app_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
                getStatisticsInfo();
            }
        });
        // Gives the layout a measured size so that calling setRefreshing(true) before its first
        // layout pass still shows the indicator while the first fetch runs.
        swipeRefreshLayout.measure(0, 0);
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        initView();
        getStatisticsInfo();
    }

    /**
     * Redraws the header from cached data on every resume, after each successful company info
     * fetch, and on UPDATE_COMPANY_INFO. If nobody is logged in, it clears stored preferences,
     * opens the login screen and finishes the host activity, so nothing else on this screen is
     * drawn.
     */
    private void initView() {
        if (YPApplication.getInstance().isLogin()) {
            model = YPApplication.getInstance().getCompanyInfo();
            if (model != null) {
                mTvTeamtalkID.setText("云聘号：" + model.getTeamTalkId());
                String profilePicture = model.getLogo();
                if (!TextUtils.isEmpty(profilePicture)) {
                    ImageLoader.getInstance().displayImage(profilePicture, profileImg);
                }
                // Authentication value 1 shows the "on" badge and hides the guide text; null or
                // any other value shows the "off" badge and the guide. With value 2, the else
                // branch runs first and the next check then replaces the guide text with the
                // pending-review message.
                if (model.getIsAuthenticated() != null && model.getIsAuthenticated() == 1) {
                    ivAuthentication.setVisibility(View.VISIBLE);
                    tvTitle.setVisibility(View.GONE);
                    ivAuthentication.setImageDrawable(getResources().getDrawable(R.drawable.ic_authentication_on));
                } else {
                    ivAuthentication.setImageDrawable(getResources().getDrawable(R.drawable.ic_authentication_off));
                    tvTitle.setVisibility(View.VISIBLE);
                }

                if (model.getIsAuthenticated() != null && model.getIsAuthenticated() == 2) {
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText("审核中，请耐心等待");
                }

                if (!TextUtils.isEmpty(model.getVideoUrl())) {
                    mLayoutMicVideo.setContent(getResources().getString(R.string.recorded));
                }
                // Contact name and contact position are passed in that order to AppStringUtil to
                // form the information line.
                List<String> strs = new ArrayList<String>();
                strs.add(model.getContact());
                strs.add(model.getContactPosition());
                mTvInformation.setText(AppStringUtil.setInformation(strs));
                // 同步数据
                if (PreferencesUtils.getBoolean(getActivity(), "idShowLoad", false)) {
                    mTvSyncData.setVisibility(View.VISIBLE);
                } else if (YPApplication.getInstance().isSynchronousPlatform()) {
                    mTvSyncData.setVisibility(View.VISIBLE);
                } else {
                    mTvSyncData.setVisibility(View.GONE);
                }
                // Employer accounts lose the collaborative, account-sharing and sync entries. The
                // divider is hidden only when the account is also not on the synchronous platform.
                if (AppUtil.isEmployer()) {
                    if (!YPApplication.getInstance().isSynchronousPlatform()) {
                        mViewLine.setVisibility(View.GONE);
                    }
                    mLayoutXietong.setVisibility(View.GONE);
                    mLayoutAcount.setVisibility(View.GONE);
                    mTvSyncData.setVisibility(View.GONE);
                }
            }

        } else {
            AppUtil.clearPreference(getActivity());
            Intent intent = new Intent();
            intent.setClass(getActivity(), LoginActivity.class);
            // The host activity is finished right after starting login, so the request code 100
            // result is never delivered back to this fragment.
            startActivityForResult(intent, 100);
            getActivity().finish();
        }
    }

    @OnClick(R.id.iv_share)
    void onShare() {
        ShareUtil.getInstance(getActivity()).shareCompany(YPApplication.getInstance().getCompanyInfo());
    }

    @OnClick(R.id.iv_setting)
    void onSetting() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), SettingActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.iv_qrcode)
    void onQRCode() {
        startActivity(new Intent(getActivity(), ScanCodeActivity.class));
    }


    /**
     * Company accounts open the company editor and employer accounts the employer editor with
     * "type" set to true; an account that is neither gets no response.
     */
    @OnClick(R.id.profile_image)
    void onEdit() {
        if (AppUtil.isCompany()) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), EditCompanyInfoActivity.class);
            startActivity(intent);
        } else if (AppUtil.isEmployer()) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), EditEmployerInfoActivity.class);
            intent.putExtra("type", true);
            startActivity(intent);
        }
    }

    /**
     * 收藏
     */

    @OnClick(R.id.layout_collect)
    void onCollect() {
        Intent intent = new Intent();
        intent.setClass(getContext(), TalentsActivity.class);
        // The "type" extra 0 selects which list TalentsActivity shows; other callers may pass
        // other values.
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    /**
     * 云聊
     */
    @OnClick(R.id.layout_chat)
    void onChat() {
    }

    @OnClick(R.id.layout_see)
    void onSee() {
        ToastUtils.show(getActivity(), "敬请期待");
    }

    @OnClick(R.id.layout_resume)
    void onClickResume() {
        Intent intent = new Intent(getActivity(), ResumesLibraryActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_booking)
    void onBooking() {
        Intent intent = new Intent(getActivity(), ReserveActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_company_home)
    void onClickCompanyhome() {
        Intent intent = new Intent();
        intent.setClass(getContext(), HomePageActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_micro_video)
    void onMicVideo() {
        Intent intent = new Intent();
        intent.setClass(getContext(), SmallVideoActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_video)
    void onVideo() {
        Intent intent = new Intent();
        intent.setClass(getContext(), InterviewVideoActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_joblist)
    void onJoblist() {
        Intent intent = new Intent();
        intent.setClass(getContext(), JobControlActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_xietong)
    void onXietong() {
        // Both checks must pass, in this order: authentication value exactly 1, then a non-zero
        // job id. For example, an authenticated company with job id 0 is told to publish a job
        // first.
        if (model != null && model.getIsAuthenticated() != null && model.getIsAuthenticated() == 1) {
            if (YPApplication.getInstance().getJobID() == 0) {
                ToastUtils.show(getActivity(), "请先发布职位");
            } else {
                startActivity(new Intent(getActivity(), EmployerListActivity.class));
            }
        } else {
            ToastUtils.show(getActivity(), "请先提交营业执照，进行实名认证！");
        }
    }

    @OnClick(R.id.layout_sync_data)
    void changeLoad() {
        startActivity(new Intent(getActivity(), BindAccountActivity.class));
    }

    //企业认证
    @OnClick(R.id.tv_title)
    void onAuthentication() {
        startActivity(new Intent(getActivity(), CompanyAuthenticationActivity.class));
    }

    //系统公告使用攻略
    @OnClick(R.id.layout_use)
    void onSystemnotify() {
        WebViewActivity.show(getActivity(), HttpUtil.COMPANY_NOTICE, "使用攻略");
    }

    //分享云招号
    @OnClick(R.id.tv_account)
    void onAccount() {
        startActivity(new Intent(getActivity(), CompanyAccountActivity.class));
    }

    /**
     * Opens whatever destination the statistics response names through ScoreTaskAdapter; before
     * statistics load, the click does nothing.
     */
    @OnClick(R.id.tv_data)
    void onData() {
        if (statisticsInfo != null) {
            ScoreTaskAdapter.goWhere(getActivity(), statisticsInfo.getGoToWhere());
        }
    }

    @OnClick(R.id.layout_help)
    void onHelp() {
        // 统计信息尚未加载
        if (statisticsInfo == null) {
            return;
        }
        // With the open-help flag set, the detail screen opens for the current user's id.
        // Otherwise the edit screen opens so the user can set it up.
        if (statisticsInfo.isOpenHelp()) {
            Intent intent = new Intent(getActivity(), HRDetailActivity.class);
            intent.putExtra("userID", YPApplication.getInstance().getUserInfo().getUserId());
            startActivity(intent);
        } else {
            startActivity(new Intent(getActivity(), EditHrHelpActivity.class));
        }
    }

    @OnClick(R.id.iv_hrhelp)
    void hrHelpStatic() {
        // 统计信息尚未加载
        if (statisticsInfo == null) {
            return;
        }
        // Requests the opposite of the current open-help state. On success the local flag is
        // flipped to match and the icon redrawn: for example, true requests false, and success
        // sets the flag to false and shows ic_check_off. On failure the server message is shown
        // and the edit screen opens.
        JJRController.ChangeJJRStatus(getActivity(), !statisticsInfo.isOpenHelp(), new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    statisticsInfo.setIsOpenHelp(!statisticsInfo.isOpenHelp());
                    if (statisticsInfo.isOpenHelp()) {
                        mIvIsHrhelp.setImageResource(R.drawable.ic_check_on);
                    } else {
                        mIvIsHrhelp.setImageResource(R.drawable.ic_check_off);
                    }
                } else {
                    ToastUtils.show(getActivity(), result.getMessage());
                    startActivity(new Intent(getActivity(),EditHrHelpActivity.class));
                }
            }
        });
    }

    /**
     * A failed company info request opens the login screen and posts an ObjectEvent with id 10000
     * for other subscribers. On success, initView redraws from the info held by YPApplication.
     */
    private void getData() {
        companyAccountController.GetCompanyInfo(new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (!result.isSuccess()) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    ObjectEvent objectEvent = new ObjectEvent();
                    objectEvent.setEventId(10000);
                    EventBus.getDefault().post(objectEvent);
                } else {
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

    private void getStatisticsInfo() {
        companyAccountController.GetStatisticsInfo(new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    Gson gson = new Gson();
                    // Each count is turned into text by appending an empty string, and the
                    // open-help icon is redrawn so that it matches the new response.
                    statisticsInfo = gson.fromJson(result.getData(), StatisticsInfo.class);
                    mLayoutCollect.setContent(statisticsInfo.getCollectionCount() + "");
                    mTvResumeNum.setText(statisticsInfo.getResumeCount() + "");
                    mLayoutChat.setContent(statisticsInfo.getGTCount() + "");
                    mTvJobNum.setText(statisticsInfo.getJobCount() + "");
                    mTvBookingNum.setText(statisticsInfo.getAppointMentCount() + "");
                    mLayoutVideo.setContent(statisticsInfo.getRecordingVideoCount() + "");
                    // The literal backslash-n in the string is swapped for a real newline, so an
                    // info degree of 80 shows as the label on one line and "80%" on the next.
                    String str = "资料\\n" + statisticsInfo.getInfoDegree() + "%";
                    mTvData.setText(str.replace("\\n", "\n"));
                    if (statisticsInfo.isOpenHelp()) {
                        mIvIsHrhelp.setImageResource(R.drawable.ic_check_on);
                    } else {
                        mIvIsHrhelp.setImageResource(R.drawable.ic_check_off);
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

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration follows the activity's creation and is undone in onDestroyView, so events
        // only arrive while the bound views exist.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Run on the main thread by EventBus because of the method name. CHANGE_HEADVIEW carries the
     * new avatar image location as a String and is shown directly; UPLOAD_SMALLVIDEO refetches
     * company info so the recorded-video label can update.
     */
    public void onEventMainThread(ObjectEvent event) {
        if (event.getEventId() == EventConstants.CHANGE_HEADVIEW) {
            ImageLoader.getInstance().displayImage((String) event.getObject(), profileImg);
        } else if (event.getEventId() == EventConstants.UPLOAD_SMALLVIDEO) {
            getData();
        }
    }

    /**
     * GET_COMPANY_INFO triggers a network fetch, while UPDATE_COMPANY_INFO only redraws from the
     * info already held by the application.
     */
    public void onEventMainThread(EventAction event) {
        if (event == EventAction.GET_COMPANY_INFO) {
            getData();
        } else if (event == EventAction.UPDATE_COMPANY_INFO) {
            initView();
        }
    }
}
