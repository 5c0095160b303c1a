/*
 * Shows one job's details and lets a job seeker deliver a resume, chat with the company, or
 * collect, share and report the job. onCreate reads the jobId extra, and getData fetches the job,
 * parses it with Gson into jobInfo and passes it to initViews, which sets the bottom buttons and
 * places JobdetailsFragment. The chat and delivery buttons and the menu items send visitors to
 * login first; chat and delivery then go through onOperating, which checks a resume completeness
 * code before going ahead. jobInfo is the shared state that the handlers read and that the collect
 * callbacks update.
 */
package com.cynora.yp.module.personal.ui.job;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.JobInfo;
import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.bean.PopowInfo;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.common.InputActivity;
import com.cynora.yp.module.common.fragment.JobdetailsFragment;
import com.cynora.yp.module.controller.JobController;
import com.cynora.yp.module.controller.ResumeController;
import com.cynora.yp.module.personal.ui.resume.EditEducationExpActivity;
import com.cynora.yp.module.personal.ui.resume.WorkExperienceActivity;
import com.cynora.yp.module.user.LoginActivity;
import com.cynora.yp.module.widget.CommonDialogActivity;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.api.SimpleResponseHandler;
import com.cynora.yp.network.constants.EventConstants;
import com.cynora.yp.util.AppUtil;
import com.cynora.yp.util.ChatUtil;
import com.cynora.yp.util.DeviceUtil;
import com.cynora.yp.util.PopupWindowUtil;
import com.cynora.yp.util.ShareUtil;
import com.cynora.yp.util.callback.DialogHandler;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PersonalJobdetailsActivity extends BaseActivity {
    @Bind(R.id.layout_delivery)
    LinearLayout mLayoutDelivery;
    @Bind(R.id.layout_chat)
    LinearLayout mLayoutChat;
    @Bind(R.id.iv_righticon)
    ImageView mIvRight;
    @Bind(R.id.iv_bottom_left)
    ImageView mIvBotLeft;
    @Bind(R.id.tv_delivery)
    TextView mIvdelivery;

    @Bind(R.id.tv_checkin)
    TextView mTvCheckIn;
    private JobController jobController;
    /**
     * Set only when getData parses a successful response; chat, share, collect and the menu all
     * read it, so they assume the job has loaded.
     */
    private JobInfo jobInfo;
    private long jobId;
    private ResumeController resumeController;
    /**
     * Kept so a later successful delivery can also update the check button inside the fragment;
     * stays null until initViews runs.
     */
    private JobdetailsFragment jobdetailsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_jobdetails);
        ButterKnife.bind(this);
        jobController = new JobController(this);
        resumeController = new ResumeController(this);
        // jobId comes from the launching Intent under the key jobId; Bundle.getLong yields 0 if
        // that key is absent.
        jobId = getIntent().getExtras().getLong("jobId");
        getData(jobId);
    }

    /**
     * 根据jobid获取job信息
     */
    private void getData(long jobId) {
        // Every path of the callback below ends this loading state with either onSuceess or
        // onError.
        onBaseLoading();
        jobController.GetJobById(jobId, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    try {
                        // The data is turned back into a string and parsed by Gson; a failure in
                        // parsing or in initViews falls into the catch and shows the error state
                        // instead of a half-built page.
                        String s = result.getData().toString();
                        Gson gson = new Gson();
                        jobInfo = gson.fromJson(s, JobInfo.class);
                        initViews(jobInfo);
                        PersonalJobdetailsActivity.this.onSuceess();
                    } catch (Exception e) {
                        e.printStackTrace();
                        PersonalJobdetailsActivity.this.onError();
                    }
                } else {
                    PersonalJobdetailsActivity.this.onError();
                }

            }
        });
    }

    /**
     * 当前页面数据显示
     */
    private void initViews(JobInfo jobInfo) {
        // An already delivered job gets the disabled look: white label and icon, grey background,
        // and the layout no longer enabled, so onDelivery cannot start again from it.
        if (jobInfo.getIsDeliverJob()) {
            mIvdelivery.setText("等待回复");
            mIvdelivery.setTextColor(getResources().getColor(R.color.white));
            mIvBotLeft.setImageResource(R.drawable.ic_face_white);
            mLayoutDelivery.setBackgroundResource(R.drawable.rect8_s_graybg);
            mLayoutDelivery.setEnabled(false);
        }
        // Interview-room jobs replace both bottom buttons with the single check-in button; if the
        // job is already delivered, that button is greyed, made unclickable and relabelled.
        if (jobInfo.isInterViewRoom()) {
            mTvCheckIn.setVisibility(View.VISIBLE);
            mLayoutChat.setVisibility(View.GONE);
            mLayoutDelivery.setVisibility(View.GONE);
            if (jobInfo.getIsDeliverJob()) {
                mTvCheckIn.setBackgroundColor(getResources().getColor(R.color.black_hint));
                mTvCheckIn.setClickable(false);
                mTvCheckIn.setText("已报名");
            }
        }
        mIvRight.setVisibility(View.VISIBLE);
        setTitle(jobInfo.getJobName());
        jobdetailsFragment = JobdetailsFragment.newInstance(0, jobInfo);
        // The fragment is attached only while the manager is not destroyed, since the response can
        // arrive after the activity has gone; commitAllowingStateLoss lets the commit run even
        // after state has been saved.
        if (!getSupportFragmentManager().isDestroyed()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, jobdetailsFragment).commitAllowingStateLoss();
        }
    }


    /**
     * 右上角更多
     */
    @OnClick(R.id.iv_righticon)
    void onMore() {
        menuClick();
    }

    /**
     * 与公司聊天
     */
    @OnClick(R.id.layout_chat)
    void onChat() {
        // Visitors get a toast and the login screen; signed-in users continue through onOperating
        // with flag 0, the chat path.
        if (AppUtil.isVisitor()) {
            ToastUtils.show(this,"您还未登录，请先登录");
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            onOperating(0);
        }

    }

    /**
     * 分享
     */
    private void onShare() {
        // Shares the loaded jobInfo through the ShareUtil singleton bound to this activity.
        ShareUtil.getInstance(this).shareJob(jobInfo);
    }

    /**
     * 投递简历
     */
    @OnClick({R.id.layout_delivery, R.id.tv_checkin})
    public void onDelivery() {
        if (AppUtil.isVisitor()) {
            ToastUtils.show(this,"您还未登录，请先登录");
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            // Flag 1 selects the delivery branch inside onOperating.
            onOperating(1);
        }
    }

    /**
     * 检查填写信息
     *
     * @param flag 0 聊天 1投递
     */
    private void onOperating(int flag) {
        // AppUtil.resumeEditStatc returns a code: 0 lets the action go ahead, while 1, 2 and 3
        // each open a dialog whose right button opens the editor for work experience, education or
        // the self-introduction. Any other value does nothing. For example, code 0 with flag 1
        // calls onDeliveryResume, and code 0 with flag 0 opens a chat with the company's user id
        // for this jobId.
        switch (AppUtil.resumeEditStatc()) {
            case 0:
                if (flag == 1) {
                    onDeliveryResume();
                } else {
                    ChatUtil.startChatForPerson(this, jobInfo.getCompanyInfo().getUserId(), jobId);
                }
                break;
            case 1:
                CommonDialogActivity.show(this, "请完善至少一个工作经历",
                        "去完善", new DialogHandler() {
                            @Override
                            public void onRight() {
                                super.onRight();
                                Intent intent = new Intent(PersonalJobdetailsActivity.this, WorkExperienceActivity.class);
                                intent.putExtra("flag", 1);
                                startActivity(intent);
                            }
                        });
                break;
            case 2:
                CommonDialogActivity.show(this, "请完善教育经历", "去完善",
                        new DialogHandler() {
                            @Override
                            public void onRight() {
                                super.onRight();
                                Intent intent = new Intent(PersonalJobdetailsActivity.this, EditEducationExpActivity.class);
                                intent.putExtra("flag", 1);
                                startActivity(intent);
                            }
                        });
                break;
            case 3:
                CommonDialogActivity.show(this, "请完善自我介绍，是否前往编辑？",
                        "去编辑", new DialogHandler() {
                            @Override
                            public void onRight() {
                                super.onRight();
                                Intent intent = new Intent(PersonalJobdetailsActivity.this, InputActivity.class);
                                // InputActivity is started with action 27, an empty starting Value
                                // and needlaod 1; these keys must match what InputActivity reads.
                                intent.putExtra("action", 27);
                                intent.putExtra("Value", "");
                                intent.putExtra("needlaod", 1);
                                startActivity(intent);
                            }
                        });
                break;
            default:
                break;
        }

    }

    /**
     * 投递简历
     */
    private void onDeliveryResume() {
        // The job id is sent as a string built by concatenation. Only a successful result changes
        // anything; a failed one leaves the buttons untouched and shows no message.
        resumeController.DeliverResume("" + jobId, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    // Mirrors the two branches of initViews: interview-room jobs lock the check-in
                    // button and tell the fragment, while other jobs get the disabled delivery
                    // look.
                    if (jobInfo.isInterViewRoom()) {
                        mTvCheckIn.setBackgroundColor(getResources().getColor(R.color.black_hint));
                        mTvCheckIn.setClickable(false);
                        mTvCheckIn.setText("已报名");
                        if (jobdetailsFragment != null) {
                            jobdetailsFragment.setCheckBtnStatus();
                        }
                        // The server's message appears as a dialog on the interview-room path and
                        // as a toast on the other path.
                        CommonDialogActivity.show(PersonalJobdetailsActivity.this, result.getMessage());
                    } else {
                        mIvdelivery.setText("等待回复");
                        mIvdelivery.setTextColor(getResources().getColor(R.color.white));
                        mIvBotLeft.setImageResource(R.drawable.ic_face_white);
                        mLayoutDelivery.setBackgroundResource(R.drawable.rect8_s_graybg);
                        mLayoutDelivery.setEnabled(false);
                        ToastUtils.show(PersonalJobdetailsActivity.this, result.getMessage());
                    }
                }
            }
        });

    }

    /**
     * 收藏（取消收藏）
     */
    private void onCollectOrCancel() {
        // Removing a collection asks for confirmation first, while adding one happens at once. In
        // both cases jobInfo is flipped only after the server reports success, and then a
        // COLLECT_JOB event carrying jobInfo is posted to the default EventBus so subscribers see
        // the new state.
        if (jobInfo.getIsConcerned()) {
            CommonDialogActivity.show(this, "是否取消收藏该职位？",
                    "确定", new DialogHandler() {
                        @Override
                        public void onRight() {
                            super.onRight();
                            jobController.cancelJobCollection(jobInfo.getJobId(), new SimpleResponseHandler() {
                                @Override
                                public void onSuccess(RequestResult result) {
                                    super.onSuccess(result);
                                    jobInfo.setIsConcerned(false);
                                    ObjectEvent obj = new ObjectEvent();
                                    obj.setEventId(EventConstants.COLLECT_JOB);
                                    obj.setObject(jobInfo);
                                    EventBus.getDefault().post(obj);
                                }
                            });
                        }
                    });

        } else {
            jobController.jobCollection(jobInfo.getJobId(), new SimpleResponseHandler() {
                @Override
                public void onSuccess(RequestResult result) {
                    super.onSuccess(result);
                    jobInfo.setIsConcerned(true);
                    ObjectEvent obj = new ObjectEvent();
                    obj.setEventId(EventConstants.COLLECT_JOB);
                    obj.setObject(jobInfo);
                    EventBus.getDefault().post(obj);
                }
            });

        }


    }


    /**
     * The order of this list fixes the positions that menuClick tests: 0 is collect or uncollect,
     * chosen from the current jobInfo, 1 is share and 2 is report. Reordering these entries means
     * changing menuClick to match.
     */
    private List<PopowInfo> initData() {
        List<PopowInfo> mInfos = new ArrayList<>();
        if (jobInfo.getIsConcerned()) {
            mInfos.add(new PopowInfo("取消收藏", 0, R.drawable.ic_collectioned_pop));
        } else {
            mInfos.add(new PopowInfo("收藏", 0, R.drawable.i_collection_pop));
        }
        mInfos.add(new PopowInfo("分享", 0, R.drawable.ic_share_pop));
        mInfos.add(new PopowInfo("举报", 0, R.drawable.ic_jubao_pop));
        return mInfos;
    }

    /**
     * popwindow点击事件
     */
    public void menuClick() {
        // The item list is rebuilt each time the menu opens, so its first entry reflects the
        // latest collect state after an earlier toggle.
        final PopupWindowUtil popupWindow = new PopupWindowUtil(this, initData());
        popupWindow.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For visitors the popup stays open while the login screen starts; signed-in users
                // have it dismissed before the chosen action runs.
                if (AppUtil.isVisitor()) {
                    ToastUtils.show(PersonalJobdetailsActivity.this, "您还未登录，请先登录");
                    startActivity(new Intent(PersonalJobdetailsActivity.this, LoginActivity.class));
                } else {
                    popupWindow.dismiss();
                    if (position == 0) {
                        onCollectOrCancel();
                    } else if (position == 1) {
                        onShare();
                    } else if (position == 2) {
                        // The report takes the job id as a string.
                        AppUtil.onReportJob(PersonalJobdetailsActivity.this, jobId + "");
                    }

                }
            }
        });
        // 120 dp is converted to pixels for this device, and the popup is then shown anchored to
        // mIvRight.
        popupWindow.setWidth(DeviceUtil.dip2px(this, 120));
        popupWindow.show(mIvRight);

    }

}
