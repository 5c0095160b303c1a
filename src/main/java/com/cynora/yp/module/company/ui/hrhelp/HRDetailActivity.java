/*
 * Shows the profile of the user whose id comes in the "userID" extra, plus a list of jobs loaded
 * for that user, with edit, call or recommend, and chat actions. onCreate chooses the bottom
 * controls by comparing that id with the logged-in user's id. onResume calls getJJRInfo; its
 * success callback parses the response into jjrInfo and calls initView, which fills the header and
 * starts serviceEnterpriseListJobInfo, whose callback fills jobList for initJob. initView and the
 * click handlers all read jjrInfo, so they need a successful load first.
 */
package com.cynora.yp.module.company.ui.hrhelp;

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
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.cynora.common.DateUtil;
import com.cynora.common.ToastUtils;
import com.cynora.common.ViewHeightUtils;
import com.cynora.common.view.ListViewForScrollView;
import com.cynora.yp.R;
import com.cynora.yp.bean.Company_JJRInfo;
import com.cynora.yp.bean.JobInfo;
import com.cynora.yp.bean.PersonInfo;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.company.ui.reward.RewardJobdetailActivity;
import com.cynora.yp.module.controller.JJRController;
import com.cynora.yp.module.im.ChatActivity;
import com.cynora.yp.module.widget.CircleImageView;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.AppConstants;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.util.AppStringUtil;
import com.cynora.yp.util.AppUtil;
import com.cynora.yp.util.ChatUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HRDetailActivity extends BaseActivity {
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.iv_avatar)
    ImageView mIvAvatar;
    @Bind(R.id.iv_sex)
    ImageView mIvSex;
    @Bind(R.id.tv_city)
    TextView mTvCity;
    @Bind(R.id.tv_info)
    TextView mTvInfo;
    @Bind(R.id.tv_service)
    TextView mTvService;
    @Bind(R.id.tv_industry)
    TextView mTvIndustry;
    @Bind(R.id.tv_position)
    TextView mTvPosition;
    @Bind(R.id.tv_introduction)
    TextView mTvIntroduction;
    @Bind(R.id.list_job)
    ListViewForScrollView mLvJob;
    @Bind(R.id.layout_bottom)
    LinearLayout mLvBottom;
    @Bind(R.id.tv_edit)
    TextView mTvEdit;
    @Bind(R.id.tv_hint)
    TextView mTvHint;
    @Bind(R.id.iv_hint)
    ImageView mIvHint;

    /**
     * Read once from the intent in onCreate and reused on every resume; it is 0 when the extra is
     * absent.
     */
    private long userID;
    private Company_JJRInfo jjrInfo;
    /**
     * Replaced as a whole by the parsed job list; list item clicks index into it by position.
     */
    List<JobInfo> jobList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hrdetail);
        ButterKnife.bind(this);

        userID = getIntent().getLongExtra("userID", 0);
        // On your own profile the bottom bar is hidden and edit is shown. Otherwise the label and
        // icon of the call area follow AppUtil.isPersonal, matching the two branches of onCall.
        if (userID == YPApplication.getInstance().getUserInfo().getUserId()) {
            mLvBottom.setVisibility(View.GONE);
            mTvEdit.setVisibility(View.VISIBLE);
        } else {
            mLvBottom.setVisibility(View.VISIBLE);
            mTvEdit.setVisibility(View.GONE);
            if (AppUtil.isPersonal()) {
                mTvHint.setText("委托推荐");
                mIvHint.setImageResource(R.drawable.ic_tag_resume);
            } else {
                mTvHint.setText("拨打电话");
                mIvHint.setImageResource(R.drawable.ic_call_gsmall);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate means each return to this screen, such as back from
        // the edit screen, sends a new request and redraws with fresh data.
        getJJRInfo(userID);
    }

    private void initView() {
        // Keeps the job list from taking focus.
        mLvJob.setFocusable(false);
        // The job request starts before the header is filled; its result arrives later in its own
        // callback.
        serviceEnterpriseListJobInfo(jjrInfo.getUserID());
        setTitle(jjrInfo.getName());
        mTvName.setText(jjrInfo.getName());
        String profilePicture = jjrInfo.getHeadImg();
        if (!TextUtils.isEmpty(profilePicture)) {
            ImageLoader.getInstance().displayImage(profilePicture, mIvAvatar);
        } else {
            mIvAvatar.setImageResource(R.drawable.avatar_default);
        }
        // The sex icon shows only for the values "男" and "女"; an empty or any other value hides
        // it.
        if (TextUtils.isEmpty(jjrInfo.getSex())) {
            mIvSex.setVisibility(View.GONE);
        } else if (jjrInfo.getSex().equals("男")) {
            mIvSex.setVisibility(View.VISIBLE);
            mIvSex.setImageResource(R.drawable.ic_sex_men);
        } else if (jjrInfo.getSex().equals("女")) {
            mIvSex.setVisibility(View.VISIBLE);
            mIvSex.setImageResource(R.drawable.ic_sex_women);
        } else {
            mIvSex.setVisibility(View.GONE);
        }
        mTvCity.setText(jjrInfo.getCityName());
        String infoStr = "";
        String companyName = jjrInfo.getCompanyName();
        // A null company name is treated as empty, so the length check below cannot fail on it.
        if (companyName == null)
            companyName = "";
        // Names longer than 8 characters keep their first 8 plus "...": a 10-character name
        // becomes 8 characters and "...".
        if (companyName.length() > 8)
            companyName = companyName.substring(0, 8) + "...";
        // The line is company, two spaces, job title, then optionally the years of experience;
        // company "ABCDEFGHIJ", title "HR" and 3 years give "ABCDEFGH...  HR  3年经验".
        infoStr = infoStr += companyName + "  " + jjrInfo.getJobTitle();
        if (!TextUtils.isEmpty(jjrInfo.getBeginWorkTime())) {
            // The start date is converted from its JSON date form before DateUtil.getWorkYear
            // turns it into whole years; this part is skipped when the start date is empty.
            int year = DateUtil.getWorkYear(DateUtil.ConvertJSONDate(jjrInfo.getBeginWorkTime()));
            infoStr += "  " + year + "年经验";
        }
        mTvInfo.setText(infoStr);
        mTvService.setText("已服务" + jjrInfo.getServiceCompanyNum() + "人，推荐了" + jjrInfo.getRecommondResumeNum() + "人");
        // An empty preferred industry falls back to the fixed text "所有行业".
        if (!TextUtils.isEmpty(jjrInfo.getGoodIndustry())) {
            mTvIndustry.setText(jjrInfo.getGoodIndustry());
        } else
            mTvIndustry.setText("所有行业");
        mTvPosition.setText(jjrInfo.getGoodJob());
        mTvIntroduction.setText(jjrInfo.getIntroduction());
        // The listener reads jobList when clicked, so it uses the list assigned later by the job
        // callback. Each initView call replaces the previous listener.
        mLvJob.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JobInfo model = jobList.get(position);
                // Null entries in the parsed list are skipped, so no detail screen opens for them.
                if (model != null) {
                    Intent intent = new Intent(HRDetailActivity.this, RewardJobdetailActivity.class);
                    intent.putExtra("jobId", model.getJobId());
                    startActivity(intent);
                }
            }
        });
    }

    private void getJJRInfo(long id) {
        // The loading state opened here is closed by onSuceess on success or by onError on
        // failure.
        onBaseLoading();
        JJRController.GetJJRInfo(id, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    // jjrInfo must be assigned before initView runs, since initView and the
                    // handlers read it.
                    jjrInfo = new Gson().fromJson(result.getData(), Company_JJRInfo.class);
                    initView();
                    onSuceess();
                } else {
                    // On failure the server's message is passed to setDefaultText and the profile
                    // is left unfilled.
                    setDefaultText(result.getMessage());
                    onError();
                }
            }
        });
    }

    /**
     * Any failure, whether a failed request or an exception during parsing or list setup, ends
     * with the job list hidden.
     */
    private void serviceEnterpriseListJobInfo(long id) {
        JJRController.ServiceEnterpriseListJobInfo(id, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    try {
                        Gson gson = new Gson();
                        // A TypeToken is needed so Gson can build a List of JobInfo rather than a
                        // list of untyped maps.
                        jobList = gson.fromJson(result.getData(), new TypeToken<List<JobInfo>>() {
                        }.getType());
                        initJob();
                    } catch (Exception e) {
                        e.printStackTrace();
                        mLvJob.setVisibility(View.GONE);
                    }
                } else {
                    mLvJob.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initJob() {
        // A null or empty result hides the list instead of showing an empty one.
        if (jobList != null && jobList.size() > 0) {
            mLvJob.setVisibility(View.VISIBLE);
            // A new adapter is built on each load; convert fills one row from one JobInfo.
            QuickAdapter<JobInfo> adapter = new QuickAdapter<JobInfo>(this, R.layout.item_hr_job) {
                @Override
                protected void convert(BaseAdapterHelper helper, JobInfo item) {
                    CircleImageView ivAvatar = helper.getView(R.id.iv_avatar);
                    String profilePicture = item.getLogo();
                    if (!TextUtils.isEmpty(profilePicture)) {
                        ImageLoader.getInstance().displayImage(profilePicture, ivAvatar);
                    } else {
                        ivAvatar.setImageResource(R.drawable.avatar_default);
                    }
                    helper.setText(R.id.tv_jobname, item.getJobName());
                    helper.setText(R.id.tv_companyname, item.getCompanyName());
                    // The location text is looked up by the item's city id in the table that
                    // AppConstants.getProvince returns.
                    helper.setText(R.id.tv_info, AppConstants.getProvince().get(item.getCityId()));
                    // The employment reward is formatted by AppStringUtil.doubleToString and given
                    // the suffix "元".
                    helper.setText(R.id.tv_money, AppStringUtil.doubleToString(item.getRewardInfo().getEmploymentMoney()) + "元");
                }
            };
            adapter.addAll(jobList);
            mLvJob.setAdapter(adapter);
            // Sizes the list from its rows; it runs after setAdapter so there are rows to measure.
            ViewHeightUtils.setListViewHeightBasedOnChildren2(mLvJob);
        } else {
            mLvJob.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.layout_call)
    void onCall() {
        // A personal user sends this profile's owner a "personResume" message carrying their own
        // PersonInfo as JSON, addressed by the owner's TeamTalk id, and then opens the chat. Any
        // other user dials the owner's phone instead.
        if (AppUtil.isPersonal()) {
            PersonInfo personInfo = YPApplication.getInstance().getPersonInfo();
            ChatUtil.sendVideoText(HRDetailActivity.this, "personResume", jjrInfo.getTeamTalkID() + "", new Gson().toJson(personInfo));
            onChat();
        } else
            AppUtil.onCall(HRDetailActivity.this, jjrInfo.getPhone());
    }

    @OnClick(R.id.tv_edit)
    void onEdit() {
        startActivity(new Intent(this, EditHrHelpActivity.class));
    }

    @OnClick(R.id.layout_chat)
    void onChat() {
        // Both TeamTalk ids are compared as strings; a match means this is your own profile, so a
        // toast is shown and no chat opens.
        if ((jjrInfo.getTeamTalkID() + "").equals(YPApplication.getInstance().getUserInfo().getTeamTalkId())) {
            ToastUtils.show(this, "不能和自己聊天");
        } else {
            Intent intent = new Intent(HRDetailActivity.this, ChatActivity.class);
            // With CLEAR_TOP, if a ChatActivity is already in the task, the activities above it
            // are finished and that one comes forward instead of a new one being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("chatName", jjrInfo.getName());
            intent.putExtra("faceUrl", jjrInfo.getHeadImg());
            intent.putExtra("teamTalkId", jjrInfo.getTeamTalkID() + "");
            intent.putExtra("chatType", ChatActivity.CHATTYPE_C2C);
            startActivity(intent);
        }
    }
}
