/*
 * Shows one recommended candidate's resume and the actions an employer can take on it. onCreate
 * reads personId, jobID and isChatCenter from the intent, and fetches the resume when personId is
 * nonzero. The success callback stores the parsed resume, and initView then fills the title, the
 * bottom bar and a ResumeDetailsFragment. The click handlers and the popup menu all read resume,
 * which only that callback sets. The bottom bar's labels and the left button's action both depend
 * on whether the candidate's phone is at least 11 characters long.
 */
package com.cynora.yp.module.company.ui.reward;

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
import com.google.gson.reflect.TypeToken;
import com.cynora.common.DateUtil;
import com.cynora.yp.R;
import com.cynora.yp.bean.PersonInfo;
import com.cynora.yp.bean.PopowInfo;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.Resume;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.common.fragment.ResumeDetailsFragment;
import com.cynora.yp.module.controller.ResumeController;
import com.cynora.yp.module.widget.CommonDialogActivity;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.util.AppUtil;
import com.cynora.yp.util.ChatUtil;
import com.cynora.yp.util.DeviceUtil;
import com.cynora.yp.util.PopupWindowUtil;
import com.cynora.yp.util.ShareUtil;
import com.cynora.yp.util.callback.DialogHandler;

import java.util.ArrayList;
import java.util.List;

//推荐简历详情
public class RecommendResumeDetailsActivity extends BaseActivity {
    //布局
    @Bind(R.id.tv_left)                     //左边按钮名称
            TextView mTvLeft;
    @Bind(R.id.tv_right)                    //右边按钮名称
            TextView mTvRight;
    @Bind(R.id.iv_right)                    //右边按钮图标
            ImageView mIvr;
    @Bind(R.id.iv_left)                     //左边按钮图标
            ImageView mIvl;
    @Bind(R.id.iv_righticon)                //标题右边图标
            ImageView mIvRight;
    @Bind(R.id.layout_bottom)               //底部视图
            LinearLayout mLayoutBottom;

    //控制器
    private ResumeController resumeController; //控制器

    //数据
    private long personId, jobId;           //当前简历人ID
    private Resume resume;                  //简历信息实体
    private ResumeDetailsFragment resumeDetailsFragment;//简历详情
    /**
     * Set by initBottomView and passed on to SendInterViewActivity under the "isHR" extra.
     */
    private boolean isHR;                   //手机号不完整时为true，此时联系推荐人
    /**
     * Read in onInterview: when false, the right button always opens the chat.
     */
    private boolean isChatCenter;           //是否是从聊天跳转进来的

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resumedetails);
        ButterKnife.bind(this);
        resumeController = new ResumeController(this);
        // The keys differ in case ("personId" but "jobID"). A missing personId reads as 0 and
        // skips the fetch, which leaves resume null.
        personId = getIntent().getLongExtra("personId", 0);//获取简历人ID
        jobId = getIntent().getLongExtra("jobID", 0);
        isChatCenter = getIntent().getBooleanExtra("isChatCenter",false);
        if (personId != 0) {
            GetResumeByPerson(String.valueOf(personId));           //获取简历信息
        }
    }

    /**
     * 根据人得简历
     *
     * @param personID
     */
    private void GetResumeByPerson(String personID) {
        // The loading state starts here and is ended through onSuceess only when the result
        // succeeds; this method does nothing for a failed result.
        onBaseLoading();
        resumeController.GetResumeByPersonID(personID, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    Gson gson = new Gson();
                    // Gson parses the response data into a Resume; every later read of personal
                    // info, phone and the concerned flag comes from this object.
                    resume = gson.fromJson(result.getData(), new TypeToken<Resume>() {
                    }.getType());
                    // initView runs before onSuceess, so the views are filled before the loading
                    // state ends.
                    initView();
                    onSuceess();
                }
            }
        });
    }

    private void initView() {
        mIvRight.setVisibility(View.VISIBLE);
        initBottomView();
        mLayoutBottom.setVisibility(View.VISIBLE);
        setTitle(resume.getPersonInfo().getName());
        // newInstance gets 1 and the resume. replace swaps out whatever fragment is in
        // fragment_content. commitAllowingStateLoss lets the commit go through even if the
        // response arrives after the activity's state was saved, at the cost of the fragment not
        // being restored from that state.
        resumeDetailsFragment = ResumeDetailsFragment.newInstance(1, resume);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_content, resumeDetailsFragment)
                .commitAllowingStateLoss();
    }


    /**
     * 初始化底部
     */
    private void initBottomView() {
        //个人
        if (resume.getPersonInfo().getPhone().length() >= 11) {
            mTvLeft.setText("联系个人");
            mIvl.setImageResource(R.drawable.ic_call_gsmall);
            isHR = false;
            mTvRight.setText("联系企业");
        }
        //hr
        else {
            mTvLeft.setText("邀约面试");
            mIvl.setImageResource(R.drawable.ic_face_green);
            isHR = true;
            mTvRight.setText("联系推荐人");
        }
        // The right button's icon is the chat icon in both cases.
        mIvr.setImageResource(R.drawable.ic_chat_small);
    }

    @OnClick(R.id.iv_righticon)
    void onMore() {
        menuClick();
    }

    /**
     * 分享简历
     */
    private void onShare() {
        // The share sheet opens only after the server confirms the share; a failed call shows
        // nothing here.
        resumeController.ResumShare(personId + "", new ResponseListener() {
            @Override
            public void onSucceed() {
                super.onSucceed();
                ShareUtil.getInstance(RecommendResumeDetailsActivity.this).shareResume(resume.getPersonInfo());
            }
        });
    }

    /**
     * 收藏简历
     */
    private void onCollect() {
        // Removing a collection asks for confirmation first; adding one does not. In both cases
        // the local flag changes only in the success callback, and initData reads that flag to
        // label the menu the next time it is built.
        if (resume.isConcerned()) {
            CommonDialogActivity.show(this, "是否取消收藏该简历？", "确定", new DialogHandler() {
                @Override
                public void onRight() {
                    super.onRight();
                    // Collection calls identify the resume by its external resume id, not by
                    // personId.
                    resumeController.CancelResumCollection(resume.getPersonInfo().getExternalResumeId() + "", new ResponseListener() {
                        @Override
                        public void onSucceed() {
                            super.onSucceed();
                            resume.setIsConcerned(false);
                        }
                    });
                }
            });
        } else {
            resumeController.ResumCollection(resume.getPersonInfo().getExternalResumeId() + "", new ResponseListener() {
                @Override
                public void onSucceed() {
                    super.onSucceed();
                    resume.setIsConcerned(true);
                }
            });
        }
    }

    /**
     * 邀约面试
     */
    private void onDownload() {
        DateUtil.ConvertJSONDateToStr(resume.getPersonInfo().getRecommendTime(), true);
        // The interview screen receives the job-resume id, the recommender's talk id and isHR,
        // which tells it whether the recommender is the one being contacted.
        Intent intent = new Intent(RecommendResumeDetailsActivity.this, SendInterViewActivity.class);
        intent.putExtra("jobResumID", resume.getPersonInfo().getJobResumeID());  //工作简历id
        intent.putExtra("teamTalkID", resume.getPersonInfo().getRecommendTeamtalkID());  //推荐人的talckingID id
        intent.putExtra("isHR", isHR);  //是否为推荐人
        startActivity(intent);
    }


    /**
     * 拨打电话或邀约面试
     */
    @OnClick(R.id.layout_left)
    void onLeftClick() {
        //拨打电话
        if (resume.getPersonInfo().getPhone().length() >= 11) {
            AppUtil.onCall(RecommendResumeDetailsActivity.this,resume.getPersonInfo().getPhone());
        }
        //邀约面试
        else {
            onDownload();
        }
    }

    /**
     * 联系推荐人或者推荐企业
     */
    @OnClick(R.id.layout_right)
    void onInterview() {
        PersonInfo personInfo = resume.getPersonInfo();

        // A resume without PersonInfo makes this tap do nothing.
        if (personInfo != null) {
            //不是从聊天进入，或推荐人不是自己时显示聊天，否则finish
            if (personInfo.getRecommendTeamtalkID() != 0 && !("" + personInfo.getRecommendTeamtalkID()).equals(YPApplication.getInstance().getUserInfo().getTeamTalkId()) || !isChatCenter) {
                ChatUtil.startRewardChat(this, jobId, personInfo.getRecommendTeamtalkID(), personInfo.getRecommendName(), personInfo.getRecommendFaceImg());
            } else {
                finish();
            }
        }

    }

    /**
     * Items are built in a fixed order: collect or uncollect, then share, then report. menuClick
     * dispatches on positions 0, 1 and 2, so any reordering here must be mirrored there.
     */
    private List<PopowInfo> initData() {
        List<PopowInfo> items = new ArrayList<>();
        if (resume.isConcerned()) {
            items.add(new PopowInfo("取消收藏", 0, R.drawable.ic_collectioned_pop));
        } else {
            items.add(new PopowInfo("收藏", 0, R.drawable.i_collection_pop));
        }
        items.add(new PopowInfo("分享", 0, R.drawable.ic_share_pop));
        items.add(new PopowInfo("举报", 0, R.drawable.ic_jubao_pop));
        return items;
    }

    public void menuClick() {
        final PopupWindowUtil popupWindow = new PopupWindowUtil(RecommendResumeDetailsActivity.this, initData());
        popupWindow.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup closes before the chosen action runs, including the confirmation
                // dialog that onCollect may open.
                popupWindow.dismiss();
                if (position == 0) {
                    onCollect();
                } else if (position == 1) {
                    onShare();
                } else if (position == 2) {
                    AppUtil.onReportPerson(RecommendResumeDetailsActivity.this, personId + "");
                }
            }
        });
        // A width of 120 dp is converted to pixels for the current device, and the popup is shown
        // anchored to mIvRight.
        popupWindow.setWidth(DeviceUtil.dip2px(this, 120));
        popupWindow.show(mIvRight);
    }
}
