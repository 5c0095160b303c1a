/*
 * Shows one person's resume to a company user and runs the actions that follow from it. onCreate
 * reads the intent extras and requests the resume by person id; when the screen is opened from
 * search, it also loads the company's job list. The resume callback sets the title and bottom bar
 * and swaps in a ResumeDetailsFragment. Bottom-bar clicks set the type field and call onChatClick,
 * which either acts at once with a job id or opens a job picker; the picked job comes back as an
 * EventBus event that is handled according to the same type. The top-right menu offers collect,
 * share and report.
 */
package com.cynora.yp.module.company.ui.resume;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.CompanyInfo;
import com.cynora.yp.bean.JobSimpleInfo;
import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.bean.PopowInfo;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.Resume;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.common.SelectSimpleJobsActivity;
import com.cynora.yp.module.common.fragment.ResumeDetailsFragment;
import com.cynora.yp.module.company.ui.EditInterViewActivity;
import com.cynora.yp.module.company.ui.account.TaocanActivity;
import com.cynora.yp.module.company.ui.job.PublishJobActivity;
import com.cynora.yp.module.controller.CommonController;
import com.cynora.yp.module.controller.JobController;
import com.cynora.yp.module.controller.ResumeController;
import com.cynora.yp.module.user.LoginActivity;
import com.cynora.yp.module.widget.CommonDialogActivity;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.EventConstants;
import com.cynora.yp.util.AppUtil;
import com.cynora.yp.util.ChatUtil;
import com.cynora.yp.util.DeviceUtil;
import com.cynora.yp.util.PopupWindowUtil;
import com.cynora.yp.util.ShareUtil;
import com.cynora.yp.util.VideoChatUtil;
import com.cynora.yp.util.callback.DialogHandler;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ResumeDetailsActivity extends BaseActivity {
    //简历控制器
    private ResumeController resumeController;
    /**
     * Stays null until GetResumeByPerson succeeds; the click handlers read resume.getPersonInfo(),
     * so they rely on a finished load.
     */
    private Resume resume;
    private ResumeDetailsFragment resumeDetailsFragment;
    /**
     * 0 means no "personId" extra was passed, and in that case no resume is requested.
     */
    private long personId;
    /**
     * The bottom-bar handlers set this just before calling onChatClick, and onEventMainThread
     * reads it again when a job is picked, so it carries the pending action across the picker
     * screen.
     */
    private int type = 0;//0 只是查看 1 视频 2 在线沟通 3 发送短信 4 下载简历
    /**
     * When non-zero, this replaces the app-wide job id for chat and video, but not for SMS or
     * download.
     */
    private long mJobID;
    /**
     * Filled from the boolean intent extra named "type", not from the int type field above.
     */
    private boolean isSearchCenter = false;// 是否从搜索中心进入
    /**
     * Job list handed to the picker; it stays null until getJobSimpleInfos parses a response.
     */
    private List<JobSimpleInfo> jobInfos;
    private JobController jobController;
    private CommonController commonController;

    @Bind(R.id.tv_left)
    TextView mTvLeft;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.iv_right)
    ImageView mIvr;
    @Bind(R.id.iv_left)
    ImageView mIvl;
    @Bind(R.id.iv_righticon)
    ImageView mIvRight;
    @Bind(R.id.layout_bottom)
    LinearLayout mLayoutBottom;
    @Bind(R.id.layout_left)
    LinearLayout mLayoutLeft;
    /**
     * Becomes true only after the job list parses, and is never reset; onChatClick checks it in
     * search mode before opening the picker.
     */
    private boolean isLoadOK = false;
    /**
     * When true, initView hides the menu icon and the bottom bar whoever owns the resume.
     */
    private boolean isSuPinCenter = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resumedetails);
        // ButterKnife.bind must run before anything touches the @Bind fields, which initView does
        // later.
        ButterKnife.bind(this);
        // Registration pairs with unregister in onDestroy; between the two calls,
        // onEventMainThread receives posted ObjectEvents.
        EventBus.getDefault().register(this);
        resumeController = new ResumeController(this);
        jobController = new JobController(this);
        commonController = new CommonController(this);
        personId = getIntent().getLongExtra("personId", 0l);
        isSearchCenter = getIntent().getBooleanExtra("type", false);
        mJobID = getIntent().getLongExtra("jobID", 0l);
        isSuPinCenter = getIntent().getBooleanExtra("isSuPinCenter", false);
        // The resume and job-list requests start together, and neither waits for the other.
        if (personId != 0) GetResumeByPerson(String.valueOf(personId));
        if (isSearchCenter) {
            getJobSimpleInfos();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 查看简历
     *
     * @param personId
     */
    private void GetResumeByPerson(String personId) {
        // This method also reloads the resume after an SMS or download succeeds, which rebuilds
        // the bottom bar and replaces the fragment.
        onBaseLoading();
        resumeController.GetResumeByPersonID(personId, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                // On failure nothing here changes, so resume keeps its previous value, or stays
                // null on the first load.
                if (result.isSuccess()) {
                    Gson gson = new Gson();
                    resume = gson.fromJson(result.getData(), new TypeToken<Resume>() {
                    }.getType());
                    initView();
                    onSuceess();
                }
            }
        });
    }

    /**
     * 获取职位简洁信息
     */
    private void getJobSimpleInfos() {
        jobController.GetJobSimpleInfos(1000, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    try {
                        // The data is turned back into text and parsed again because the list sits
                        // under its "Data" member; any parse error is printed and leaves isLoadOK
                        // false.
                        String jsonStr = result.getData().toString();
                        JSONObject jo = new JSONObject(jsonStr);
                        Gson gson = new Gson();
                        jobInfos = gson.fromJson(jo.getString("Data"), new TypeToken<List<JobSimpleInfo>>() {
                        }.getType());
                        isLoadOK = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Set from the job picked in onEventMainThread; while it is empty, getSmsContent falls back to
     * the app-wide job name, and once set it stays for later messages.
     */
    private String jobName;

    /**
     * Joins the person's name, the company name and jobName into the SMS text; it needs resume and
     * the company info to be present.
     */
    private String getSmsContent() {
        CompanyInfo companyInfo = YPApplication.getInstance().getCompanyInfo();
        if (TextUtils.isEmpty(jobName)) jobName = YPApplication.getInstance().getJobName();
        return resume.getPersonInfo().getName() + "你好，" + companyInfo.getCompanyName() + "HR在招才网看到您的简历非常符合该公司" + jobName + "职位，请下载招才app进行沟通。http://zhaocai.example";
    }

    /**
     * 聊天
     */
    private void onChatClick() {
        // Search mode does not use any stored job id: it passes the job list to the picker with
        // type 3, and the real action runs later in onEventMainThread.
        if (isSearchCenter) {
            if (!isLoadOK) {
                ToastUtils.show(this, "数据未加载完成，请稍后再试");
            } else if (jobInfos == null || jobInfos.size() == 0) {
                CommonDialogActivity.show(this, "您还没发布过任何职位，去发布一个吧！", "发布职位", new DialogHandler() {
                    @Override
                    public void onRight() {
                        super.onRight();
                        startActivity(new Intent(ResumeDetailsActivity.this, PublishJobActivity.class));
                    }
                });
            } else {
                Intent intent = new Intent(this, SelectSimpleJobsActivity.class);
                intent.putExtra("type", 3);
                intent.putExtra("jobInfos", (Serializable) jobInfos);
                startActivity(intent);
            }
        } else {
            long jobID = YPApplication.getInstance().getJobID();
            // An app-wide job id of 0 is taken as "no job published yet", so the dialog offers to
            // publish one instead.
            if (jobID == 0) {
                CommonDialogActivity.show(this, "您还没发布过任何职位，去发布一个吧！", "发布职位", new DialogHandler() {
                    @Override
                    public void onRight() {
                        super.onRight();
                        startActivity(new Intent(ResumeDetailsActivity.this, PublishJobActivity.class));
                    }
                });
            } else {
                // Example: type 2 with mJobID 42 starts chat under job 42 rather than the app-wide
                // id. Types 3 and 4 ignore mJobID, because onSmsToResume and onDownlaodResume read
                // the app-wide job id themselves.
                if (type == 2) {
                    if (mJobID != 0) jobID = mJobID;
                    ChatUtil.startChatForCompany(this, personId, jobID);
                } else if (type == 1) {
                    if (mJobID != 0) jobID = mJobID;
                    onClickVideo(jobID);
                } else if (type == 3) {
                    CommonDialogActivity.show(this, getSmsContent(), "发送短信", new DialogHandler() {
                        @Override
                        public void onRight() {
                            super.onRight();
                            onSmsToResume();
                        }
                    });
                } else if (type == 4) {
                    onDownlaodResumeHint();
                }
            }
        }
    }

    private void initView() {
        // The menu and bottom bar show unless isSuPinCenter is set or the resume belongs to the
        // logged-in user; if either person info is null they show. Example: resume user 5 with
        // logged-in user 5 hides them, while user 6 shows them.
        if (!isSuPinCenter && (resume.getPersonInfo() == null || YPApplication.getInstance().getPersonInfo() == null || resume.getPersonInfo().getUserId() != YPApplication.getInstance().getPersonInfo().getUserId())) {
            mIvRight.setVisibility(View.VISIBLE);
            mLayoutBottom.setVisibility(View.VISIBLE);
        } else {
            mIvRight.setVisibility(View.GONE);
            mLayoutBottom.setVisibility(View.GONE);
        }
        // The bottom bar and the title both read person info, so both are skipped when it is
        // missing.
        if (resume.getPersonInfo() != null) {
            initBottomView();
            setTitle(resume.getPersonInfo().getName());
        }
        resumeDetailsFragment = ResumeDetailsFragment.newInstance(1, resume);
        // commitAllowingStateLoss avoids an exception when the callback arrives after state was
        // saved, and the isDestroyed check skips the transaction once the manager is gone.
        if (!getSupportFragmentManager().isDestroyed()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, resumeDetailsFragment).commitAllowingStateLoss();
        }
    }

    private void onSmsToResume() {
        // On success the resume is fetched again, so the bottom bar reflects its new state.
        resumeController.SendSmsToResume(personId, YPApplication.getInstance().getJobID(), new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    GetResumeByPerson(String.valueOf(personId));
                }
            }
        });
    }

    private void onDownlaodResume() {
        // Uses the external resume id; on success it posts DOWNLOAD_RESUME so other screens can
        // react, then reloads.
        resumeController.DownLoadRecommendedResume(resume.getPersonInfo().getExternalResumeId(), YPApplication.getInstance().getJobID(), new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    AppUtil.sendEvent(EventConstants.DOWNLOAD_RESUME);
                    //下载成功 重新获取简历
                    GetResumeByPerson(String.valueOf(personId));
                }
            }
        });
    }

    private void onDownlaodResumeHint() {
        // First asks the cost: on code 200 a dialog shows the server's message and downloads on
        // confirm. Any other code only shows a toast, and -5 also opens TaocanActivity.
        resumeController.DownLoadRecommendedResumeNeedPoints(resume.getPersonInfo().getExternalResumeId(), new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.getCode() == 200) {
                    CommonDialogActivity.show(ResumeDetailsActivity.this, result.getMessage(), "确定", new DialogHandler() {
                        @Override
                        public void onRight() {
                            super.onRight();
                            onDownlaodResume();
                        }
                    });
                } else {
                    ToastUtils.show(ResumeDetailsActivity.this, result.getMessage());
                    if (result.getCode() == -5) {
                        startActivity(new Intent(ResumeDetailsActivity.this, TaocanActivity.class));
                    }
                }
            }
        });
    }

    /**
     * Three layouts. If teamTalkId > 0, the right button is chat and the left is call when
     * jobResumeID > 0, otherwise download. Otherwise, if jobResumeID > 0, the buttons are call and
     * interview. Otherwise the left is hidden and the right is download. onLeftClick and
     * onInterview test the same conditions in the same order, so labels and actions stay matched.
     */
    private void initBottomView() {
        if (resume.getPersonInfo().getTeamTalkId() > 0) {//C端teamtalkid>0：右边显示立即沟通
            mLayoutLeft.setVisibility(View.VISIBLE);
            mIvr.setImageResource(R.drawable.ic_chat_small);
            mTvRight.setText("立即沟通");
            if (resume.getPersonInfo().getJobResumeID() > 0) {
                mIvl.setImageResource(R.drawable.ic_call_gsmall);
                mTvLeft.setText("拨打电话");
            } else {
                mIvl.setImageResource(R.drawable.ic_download_call);
                mTvLeft.setText("下载简历");
            }
        } else if (resume.getPersonInfo().getJobResumeID() > 0) {//显示打电话和邀请面试
            mLayoutLeft.setVisibility(View.VISIBLE);
            mIvl.setImageResource(R.drawable.ic_call_gsmall);
            mIvr.setImageResource(R.drawable.ic_small_interview);
            mTvLeft.setText("拨打电话");
            mTvRight.setText("邀请面试");

        } else {//其他 右边显示  下载简历
            mLayoutLeft.setVisibility(View.GONE);
            mIvr.setImageResource(R.drawable.ic_download_call);
            mTvRight.setText("下载简历");
        }
    }

    @OnClick(R.id.iv_righticon)
    void onMore() {
        menuClick();
    }

    /*
    分享简历
     */
    private void onShare() {
        // The share sheet opens only in onSucceed, after the server call succeeds.
        resumeController.ResumShare("" + personId, new ResponseListener() {
            @Override
            public void onSucceed() {
                super.onSucceed();
                ShareUtil.getInstance(ResumeDetailsActivity.this).shareResume(resume.getPersonInfo());
            }
        });
    }

    private void onCollect() {
        // Cancelling asks for confirmation first, while collecting happens at once. The local flag
        // flips only on success, so the next menu built by initData shows the right label.
        if (resume.isConcerned()) {
            CommonDialogActivity.show(this, "是否取消收藏该简历？", "确定", new DialogHandler() {
                @Override
                public void onRight() {
                    super.onRight();
                    resumeController.CancelResumCollection("" + resume.getPersonInfo().getExternalResumeId(), new ResponseListener() {

                        @Override
                        public void onSucceed() {
                            super.onSucceed();
                            resume.setIsConcerned(false);
                            AppUtil.sendEvent(EventConstants.COLLECT_TALENTS);
                        }
                    });
                }
            });
        } else {
            resumeController.ResumCollection("" + resume.getPersonInfo().getExternalResumeId(), new ResponseListener() {
                @Override
                public void onSucceed() {
                    super.onSucceed();
                    resume.setIsConcerned(true);
                    AppUtil.sendEvent(EventConstants.COLLECT_TALENTS);
                }
            });
        }
    }

    private void onClickVideo(long jobID) {
        CommonDialogActivity.show(this, "是否立即进行视频面试？", "确定", new DialogHandler() {
            @Override
            public void onRight() {
                super.onRight();
                ArrayList<String> ids = new ArrayList<String>();
                // The call goes to the person's teamTalkId, not to any job.
                ids.add("" + resume.getPersonInfo().getTeamTalkId());
                VideoChatUtil.makeCall(ResumeDetailsActivity.this, 2, ids);
            }
        });
    }

    @OnClick(R.id.layout_left)
    void onLeftClick() {
        // Visitors are sent to login before any resume field is read.
        if (AppUtil.isVisitor()) {
            ToastUtils.show(this, "您还未登录，请先登录");
            startActivity(new Intent(this, LoginActivity.class));
        } else if (resume.getPersonInfo().getTeamTalkId() > 0) {//C端teamtalkid>0
            if (resume.getPersonInfo().getJobResumeID() > 0) {//当前显示的电话
                AppUtil.onCall(this, resume.getPersonInfo().getPhone());
            } else {//当前显示的是下载简历
                type = 4;
                onChatClick();
            }
        } else if (resume.getPersonInfo().getJobResumeID() > 0) {//显示打电话和邀请面试
            AppUtil.onCall(this, resume.getPersonInfo().getPhone());
        } else {
            type = 3;
            onChatClick();
        }
    }

    @OnClick(R.id.layout_right)
    void onInterview() {
        // Same visitor check and same branch order as initBottomView, so the right button's label
        // matches what runs.
        if (AppUtil.isVisitor()) {
            ToastUtils.show(this, "您还未登录，请先登录");
            startActivity(new Intent(this, LoginActivity.class));
        } else if (resume.getPersonInfo().getTeamTalkId() > 0) {//C端teamtalkid>0：立即沟通
            type = 2;
            onChatClick();
        } else if (resume.getPersonInfo().getJobResumeID() > 0) {//显示打电话和邀请面试
            // The interview editor gets the person's name and jobResumeID rather than personId.
            Intent inteterview = new Intent(this, EditInterViewActivity.class);
            inteterview.putExtra("name", resume.getPersonInfo().getName());
            inteterview.putExtra("id", resume.getPersonInfo().getJobResumeID());
            startActivity(inteterview);
        } else {
            type = 4;
            onChatClick();
        }
    }

    /**
     * greenrobot EventBus calls this on the main thread for each posted ObjectEvent while the
     * activity is registered. The action for a picked job depends on the last type set: chat and
     * video use the picked job id, SMS takes its name, and download ignores it.
     */
    public void onEventMainThread(ObjectEvent event) {
        if (event.getEventId() == EventConstants.SEARCH_SELECT_JOB) {
            JobSimpleInfo jobInfo = (JobSimpleInfo) event.getObject();
            if (type == 2) {
                //在线沟通
                ChatUtil.startChatForCompany(this, personId, jobInfo.getJobId());
            } else if (type == 1) {
                //视频面试
                onClickVideo(jobInfo.getJobId());
            } else if (type == 3) {
                //发送短信
                jobName = jobInfo.getJobName();
                CommonDialogActivity.show(this, getSmsContent(), "发送短信", new DialogHandler() {
                    @Override
                    public void onRight() {
                        super.onRight();
                        onSmsToResume();
                    }
                });
            } else if (type == 4) {
                onDownlaodResumeHint();
            }

        } else if (event.getEventId() == EventConstants.UPDATA_JOBLIST) {
            // A changed job list is loaded again, so the picker gets fresh entries.
            getJobSimpleInfos();
        }
    }

    /**
     * The item order must match the positions tested in menuClick: 0 is collect or cancel, 1 is
     * share, 2 is report.
     */
    private List<PopowInfo> initData() {
        List<PopowInfo> items = new ArrayList<>();
        if (resume.isConcerned())
            items.add(new PopowInfo("取消收藏", 0, R.drawable.ic_collectioned_pop));
        else
            items.add(new PopowInfo("收藏", 0, R.drawable.i_collection_pop));
        items.add(new PopowInfo("分享", 0, R.drawable.ic_share_pop));
        items.add(new PopowInfo("举报", 0, R.drawable.ic_jubao_pop));
        return items;
    }

    public void menuClick() {
        // A new popup is built on each tap, so the collect label follows the current isConcerned
        // value.
        final PopupWindowUtil popupWindow = new PopupWindowUtil(this, initData());
        popupWindow.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // For visitors the popup is not dismissed before the login screen opens.
                if (AppUtil.isVisitor()) {
                    ToastUtils.show(ResumeDetailsActivity.this, "您还未登录，请先登录");
                    startActivity(new Intent(ResumeDetailsActivity.this, LoginActivity.class));
                    return;
                }
                popupWindow.dismiss();
                if (position == 0) {
                    onCollect();
                } else if (position == 1) {
                    onShare();
                } else if (position == 2) {
                    AppUtil.onReportPerson(ResumeDetailsActivity.this, "" + personId);
                }
            }
        });
        // The 120 dp width is converted to pixels, and the popup is anchored under the menu icon.
        popupWindow.setWidth(DeviceUtil.dip2px(this, 120));
        popupWindow.show(mIvRight);
    }
}
