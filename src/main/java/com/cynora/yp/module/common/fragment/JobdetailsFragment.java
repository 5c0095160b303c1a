/*
 * Shows a job's details and the profile of the company that posted it. newInstance packs a viewer
 * type and a JobInfo into the arguments. onCreateView binds the views, reads the arguments back
 * and calls initViews, which fills the job fields and passes either the job's own company or the
 * application's current company to setCompanyInfo. Layout listeners show the expand toggles once a
 * text reaches six lines. The click handlers then use the state that setup left behind
 * (companyInfo, profilePicture, the two expand flags and reIndex) to toggle line limits, open the
 * logo, the job list, the video or the website, or forward a sign-up to the host activity.
 */
package com.cynora.yp.module.common.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynora.common.DateUtil;
import com.cynora.yp.R;
import com.cynora.yp.bean.CompanyInfo;
import com.cynora.yp.bean.JobInfo;
import com.cynora.yp.bean.Tag;
import com.cynora.yp.module.common.ShowPictureActivity;
import com.cynora.yp.module.common.WebViewActivity;
import com.cynora.yp.module.company.ui.job.CompanyJobListActivity;
import com.cynora.yp.module.personal.ui.job.PersonalJobdetailsActivity;
import com.cynora.yp.module.widget.FlowLayout;
import com.cynora.yp.network.app.AppConfig;
import com.cynora.yp.network.app.AppConstants;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.util.AppStringUtil;
import com.cynora.yp.util.AppUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class JobdetailsFragment extends Fragment {
    /**
     * Read from the "userType" argument. Only 0 and 1 fill the company section; any other value
     * skips setCompanyInfo, so companyInfo stays null.
     */
    private int jobType;
    @Bind(R.id.tv_seenum)
    TextView mTvSeenum;
    @Bind(R.id.tv_postnum)
    TextView mTvPostnum;
    @Bind(R.id.tv_shapenum)
    TextView mTvShapenum;
    @Bind(R.id.tv_jobname)
    TextView mTvjobname;
    @Bind(R.id.tv_info)
    TextView mTvInfo;
    @Bind(R.id.tv_companyname_head)
    TextView mTvCompanyName;
    @Bind(R.id.iv_headimage)
    ImageView mTvHeadview;
    @Bind(R.id.tv_introduction)
    TextView mTvIntroduction;
    @Bind(R.id.flowlayout_tag)
    FlowLayout mFlowLayout;
    @Bind(R.id.tv_jobdescription)
    TextView mTvJobdescription;
    @Bind(R.id.tv_homeweb)
    TextView mTvWebsite;
    @Bind(R.id.tv_companyname)
    TextView mTvCompanyname;
    @Bind(R.id.tv_addressname)
    TextView mTvAddress;
    @Bind(R.id.tv_scale)
    TextView mTvPersonnum;
    @Bind(R.id.tv_SalaryType)
    TextView mTvSalaryType;
    @Bind(R.id.tv_City)
    TextView mTvCity;
    @Bind(R.id.tv_WorkExperienceType)
    TextView mTvWorkExperienceType;
    @Bind(R.id.tv_EducationType)
    TextView mTvEducationType;
    @Bind(R.id.tv_industry)
    TextView mTvIndustry;
    @Bind(R.id.tv_showall)
    TextView mTvShowAll;
    @Bind(R.id.tv_jobsize)
    TextView mTvJobsize;
    @Bind(R.id.view_showall_line)
    View mViewLine;
    @Bind(R.id.tv_video)
    TextView mTvVideo;
    @Bind(R.id.view_video_line)
    View mViewLineVideo;
    @Bind(R.id.tv_showall_company)
    TextView mTvShowAllCompany;
    @Bind(R.id.view_company_line)
    View mViewLineCompany;
    @Bind(R.id.layout_numinfo)
    LinearLayout mNuminfo;
    @Bind(R.id.iv_authentication)
    ImageView ivAuthentication;
    @Bind(R.id.iv_close_static)
    ImageView ivCloseStatic;
    @Bind(R.id.tv_jobtype)
    TextView mTvJobType;
    @Bind(R.id.layout_reward)
    LinearLayout mLayoutReward;
    @Bind(R.id.tv_reward)
    TextView mTvReward;

    @Bind(R.id.layout_meet)
    RelativeLayout mLayoutMeet;
    @Bind(R.id.tv_duration)
    TextView mTvDuration;
    @Bind(R.id.tv_queue)
    TextView mTvQueue;
    @Bind(R.id.tv_meettitle)
    TextView mTvMeetTitle;
    @Bind(R.id.tv_checkin)
    TextView mTvCheckin;
    @Bind(R.id.iv_meetpic)
    ImageView mIvMeetpic;

    /**
     * Set from the arguments in onCreateView and later used by onJobSize for the company id.
     */
    private JobInfo jobInfo;

    /**
     * Logo address saved by setCompanyInfo and handed to showPic; it is null or empty when the
     * company has no logo.
     */
    private String profilePicture;
    private CompanyInfo companyInfo;
    /**
     * Counts layout passes in which the company introduction had six or more lines; only the first
     * such pass hides the tag layout.
     */
    private int reIndex;
    /**
     * Both expand flags start false, so the first tap on a toggle expands its text.
     */
    private boolean isShowAll = false;
    private boolean isShowAllCompany = false;

    /**
     * The keys "userType" and "jobInfo" must match the ones onCreateView reads back. Storing them
     * as arguments lets the values survive the fragment being recreated.
     */
    public static JobdetailsFragment newInstance(int type, JobInfo info) {
        JobdetailsFragment fragment = new JobdetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("userType", type);
        bundle.putSerializable("jobInfo", info);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_jobdetails, container, false);
        // Binding must come before initViews, which writes to the bound fields.
        ButterKnife.bind(this, mView);
        // Without arguments, jobType keeps its default 0 and jobInfo stays null, so no fields are
        // filled.
        if (getArguments() != null) {
            jobType = getArguments().getInt("userType", 0);
            jobInfo = (JobInfo) getArguments().getSerializable("jobInfo");
        }
        if (jobInfo != null) {
            initViews(jobInfo);
        }
        return mView;
    }

    public void initViews(JobInfo jobInfo) {
        // Type 0 hides the view, resume and share counts and shows the job's company. Type 1 shows
        // the counts and the company held by the application instance. setCompanyInfo dereferences
        // its argument, so whichever company is chosen must not be null.
        if (jobType == 0) {
            mNuminfo.setVisibility(View.GONE);
            setCompanyInfo(jobInfo.getCompanyInfo());
        } else if (jobType == 1) {
            mNuminfo.setVisibility(View.VISIBLE);
            // Concatenating turns the number into text, so setText uses the string overload
            // instead of treating the value as a string resource id.
            mTvSeenum.setText("" + jobInfo.getPreviewNum());
            mTvPostnum.setText("" + jobInfo.getResumNum());
            mTvShapenum.setText("" + jobInfo.getShareNum());
            setCompanyInfo(YPApplication.getInstance().getCompanyInfo());
        }
        mTvjobname.setText(jobInfo.getJobName());
        // The null check comes first because comparing a null boxed id with 2 would unbox it and
        // throw. Id 2 gets the blue "兼" badge, id 3 the yellow "实" badge, and anything else hides
        // the badge.
        if (jobInfo.getJobNatureId() != null && jobInfo.getJobNatureId() == 2) {
            mTvJobType.setVisibility(View.VISIBLE);
            mTvJobType.setText("兼");
            mTvJobType.setBackgroundResource(R.drawable.circle_solid_blue);
        } else if (jobInfo.getJobNatureId() != null && jobInfo.getJobNatureId() == 3) {
            mTvJobType.setVisibility(View.VISIBLE);
            mTvJobType.setText("实");
            mTvJobType.setBackgroundResource(R.drawable.circle_solid_yellow);
        } else {
            mTvJobType.setVisibility(View.GONE);
        }
        // When the job type id has no entry in the lookup, the empty result hides the industry
        // label instead of showing a blank one.
        String industyName = AppConstants.getJobTypeRoot().get(jobInfo.getJobTypeId());
        if (!TextUtils.isEmpty(industyName)) {
            mTvIndustry.setVisibility(View.VISIBLE);
            mTvIndustry.setText(industyName);
        } else {
            mTvIndustry.setVisibility(View.GONE);
        }

        // The negotiable text is set first as the default and is only replaced when the salary id
        // maps to a non-empty entry, which is then passed through the format_rmb template.
        mTvSalaryType.setText(R.string.negotiable);
        String salary = AppConstants.getSalaryType().get(jobInfo.getSalaryTypeId());
        if (!TextUtils.isEmpty(salary)) {
            String formatRMB = getResources().getString(R.string.format_rmb);
            mTvSalaryType.setText(String.format(formatRMB, salary));
        }
        // A null status or a status of 1 hides the closed mark; any other status, for example 2,
        // shows it.
        if (jobInfo.getJobStatus() != null && jobInfo.getJobStatus() != 1) {
            ivCloseStatic.setVisibility(View.VISIBLE);
        } else {
            ivCloseStatic.setVisibility(View.GONE);
        }
        // Both a null id and an id with no mapping fall back to "不限".
        if (jobInfo.getWorkExperienceTypeId() != null) {
            String expStr = AppConstants.getWorkExperienceType().get(jobInfo.getWorkExperienceTypeId());
            if (TextUtils.isEmpty(expStr)) {
                mTvWorkExperienceType.setText("不限");
            } else {
                mTvWorkExperienceType.setText(expStr);
            }
        } else {
            mTvWorkExperienceType.setText("不限");
        }
        // These lookups have no fallback; a missing key yields null, which a TextView shows as
        // empty text.
        mTvCity.setText(AppConstants.getProvince().get(jobInfo.getCityId()));
        mTvEducationType.setText(AppConstants.getEducationType().get(jobInfo.getEducationTypeId()));
        if (jobInfo.getJobIntroduction() != null)
            mTvJobdescription.setText(Html.fromHtml(jobInfo.getJobIntroduction()));
        else
            mTvJobdescription.setText("没有岗位描述");

        // The line count is only known after layout, so the decision is made in a global layout
        // listener. That listener is never removed and runs again after every layout pass,
        // including the one requested by showAll. The threshold of 6 matches the collapsed
        // maxLines that showAll sets.
        ViewTreeObserver vto = mTvJobdescription.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mTvJobdescription.getLineCount() >= 6) {
                    mTvShowAll.setVisibility(View.VISIBLE);
                    mViewLine.setVisibility(View.VISIBLE);
                } else {
                    mTvShowAll.setVisibility(View.GONE);
                    mViewLine.setVisibility(View.GONE);
                }
            }
        });

        // The interview-room panel and the reward panel are exclusive. The reward panel only
        // appears when the job is not an interview room and its reward info carries a non-zero job
        // id.
        if (jobInfo.isInterViewRoom()) {
            mLayoutMeet.setVisibility(View.VISIBLE);
            mTvDuration.setText("持续时间：" + DateUtil.getPitchTime(jobInfo.getUpdateTime()));
            mTvMeetTitle.setText(jobInfo.getCompanyName() + "正在面试该职位");
            mTvQueue.setText("排队人数：" + jobInfo.getAppointmentMans());

            // This local shadows the field of the same name, so the banner chosen here never
            // changes the logo that showPic opens.
            String profilePicture = "";
            if (jobInfo.getCompanyInfo() != null && jobInfo.getCompanyInfo().getListBannelUrl() != null) {
                // Takes the first non-empty entry of the comma-separated banner list; for example
                // ",a.jpg,b.jpg" splits into "", "a.jpg" and "b.jpg", and "a.jpg" is chosen.
                String[] pic = jobInfo.getCompanyInfo().getListBannelUrl().split(",");
                for (int i = 0; i < pic.length; i++) {
                    if (!TextUtils.isEmpty(pic[i])) {
                        profilePicture = pic[i];
                        break;
                    }
                }
            }
            if (!TextUtils.isEmpty(profilePicture)) {
                ImageLoader.getInstance().displayImage(profilePicture, mIvMeetpic);
            } else {
                mIvMeetpic.setImageResource(R.drawable.ic_company_defaultbg);
            }
            // When the user has already applied, the sign-up button is switched at once to its
            // applied state.
            if (jobInfo.getIsDeliverJob()) {
                setCheckBtnStatus();
            }
        } else if (jobInfo.getRewardInfo() != null && jobInfo.getRewardInfo().getJobID() != 0) {
            mTvReward.setText(jobInfo.getRewardInfo().getEmploymentMoney() + "元");
            mLayoutReward.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Changes the sign-up button to its applied look. Turning clickable off is what stops later
     * taps from reaching onCheckin, since the listener was attached during binding.
     */
    public void setCheckBtnStatus() {
        mTvCheckin.setText("已报名");
        mTvCheckin.setTextColor(getResources().getColor(R.color.app_color));
        mTvCheckin.setBackgroundResource(R.drawable.rect_h_appcolor);
        mTvCheckin.setClickable(false);
    }

    /**
     * Stores the model in companyInfo for onVideo and onWeb, then fills the company header,
     * introduction, tags and details.
     */
    private void setCompanyInfo(CompanyInfo model) {
        companyInfo = model;
        List<String> strings = new ArrayList<>();
        strings.add(model.getContact());
        strings.add(model.getContactPosition());
        mTvInfo.setText(AppStringUtil.setInformation(strings));
        mTvCompanyName.setText(model.getCompanyName());
        // The logo address is kept in the field even when it is empty, in which case the default
        // avatar is shown and showPic passes that empty value along.
        profilePicture = model.getLogo();
        if (!TextUtils.isEmpty(profilePicture))
            ImageLoader.getInstance().displayImage(profilePicture, mTvHeadview);
        else
            mTvHeadview.setImageResource(R.drawable.avatar_default);

        if (!TextUtils.isEmpty(model.getIntroduction()))
            mTvIntroduction.setText(Html.fromHtml(model.getIntroduction()));
        else
            mTvIntroduction.setText("TA什么都没写");

        // When the introduction reaches six lines, the expand toggle appears. On the first such
        // pass the tag layout is also hidden, so tags only show once the text is expanded. Later
        // passes, such as those after showAllCompany makes the tags visible, leave the tags alone
        // because reIndex is no longer 0. With fewer lines there is no toggle and the tags stay
        // visible.
        ViewTreeObserver vto = mTvIntroduction.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mTvIntroduction.getLineCount() >= 6) {
                    mTvShowAllCompany.setVisibility(View.VISIBLE);
                    mViewLineCompany.setVisibility(View.VISIBLE);
                    if (reIndex == 0) {
                        mFlowLayout.setVisibility(View.GONE);
                    }
                    reIndex++;

                } else {
                    mTvShowAllCompany.setVisibility(View.GONE);
                    mViewLineCompany.setVisibility(View.GONE);
                }
            }
        });
        // For example, a job count of 3 shows "共3个职位".
        mTvJobsize.setText("共" + model.getJobCount() + "个职位");
        if (TextUtils.isEmpty(model.getVideoUrl())) {
            mViewLineVideo.setVisibility(View.GONE);
            mTvVideo.setVisibility(View.GONE);
        } else {
            mViewLineVideo.setVisibility(View.VISIBLE);
            mTvVideo.setVisibility(View.VISIBLE);
        }

        // A null flag or any value other than 1 hides the badge, while the off icon is still
        // assigned to it.
        if (model.getIsAuthenticated() != null && model.getIsAuthenticated() == 1) {
            ivAuthentication.setVisibility(View.VISIBLE);
            ivAuthentication.setImageDrawable(getResources().getDrawable(R.drawable.ic_authentication_on));
        } else {
            ivAuthentication.setVisibility(View.GONE);
            ivAuthentication.setImageDrawable(getResources().getDrawable(R.drawable.ic_authentication_off));
        }

        List<Tag> tags = AppUtil.resetLight(model.getTags());
        // Clearing first keeps repeated calls from stacking old tags on top of new ones.
        mFlowLayout.removeAllViews();
        mFlowLayout.setVerticalSpacing(16);
        mFlowLayout.setHorizontalSpacing(16);

        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        for (int i = 0; i < tags.size(); i++) {
            Tag tag = tags.get(i);
            // tags with a negative id are not shown
            if (tag.getId() < 0)
                continue;
            // Inflated with attachToRoot false, so the addView call below is what attaches each
            // tag, using the shared wrap-content params.
            View view = mInflater.inflate(R.layout.item_textviewshow_tag, mFlowLayout, false);
            TextView tvTag = (TextView) view.findViewById(R.id.tag);
            tvTag.setText(tag.getText());
            mFlowLayout.addView(view, lp);
        }
        mTvPersonnum.setText(AppConstants.getCompanySizeType().get(model.getSizeTypeId()));
        mTvAddress.setText(model.getAddress());
        mTvWebsite.setText(model.getWebSite());
        mTvCompanyname.setText(model.getCompanyName());
    }

    /**
     * Toggles the job description between 6 lines and no limit. requestLayout triggers a new
     * layout, and the description listener in initViews then checks the line count again.
     */
    @OnClick(R.id.tv_showall)
    void showAll() {
        if (isShowAll) {
            mTvJobdescription.setMaxLines(6);
            mTvJobdescription.requestLayout();
            mTvShowAll.setText("展开全部");
            isShowAll = false;
        } else {
            mTvJobdescription.setMaxLines(Integer.MAX_VALUE);
            mTvJobdescription.requestLayout();
            mTvShowAll.setText("收起");
            isShowAll = true;
        }
    }

    /**
     * Works like showAll for the introduction, and also shows the tags when expanding and hides
     * them when collapsing, matching the hidden state set by the layout listener.
     */
    @OnClick(R.id.tv_showall_company)
    void showAllCompany() {
        if (isShowAllCompany) {
            mTvIntroduction.setMaxLines(6);
            mTvIntroduction.requestLayout();
            mTvShowAllCompany.setText("展开全部");
            mFlowLayout.setVisibility(View.GONE);
            isShowAllCompany = false;
        } else {
            mTvIntroduction.setMaxLines(Integer.MAX_VALUE);
            mTvIntroduction.requestLayout();
            mTvShowAllCompany.setText("收起");
            mFlowLayout.setVisibility(View.VISIBLE);
            isShowAllCompany = true;
        }
    }

    @OnClick(R.id.iv_headimage)
    void showPic() {
        // Opens the company logo address saved by setCompanyInfo under the "path" extra; that
        // value may be null or empty.
        Intent intent = new Intent(getActivity(), ShowPictureActivity.class);
        intent.putExtra("path", profilePicture);
        startActivity(intent);
    }

    @OnClick(R.id.tv_jobsize)
    void onJobSize() {
        // Company-role users get no action. Everyone else opens the company's job list, with the
        // id sent as a string. The current user info must not be null here.
        if (YPApplication.getInstance().getUserInfo().getRole() != AppConfig.ROLE_COMPANY) {
            Intent intent = new Intent(getActivity(), CompanyJobListActivity.class);
            intent.putExtra("id", jobInfo.getCompanyId() + "");
            startActivity(intent);
        }
    }

    @OnClick(R.id.tv_video)
    void onVideo() {
        // companyInfo is null when jobType was neither 0 nor 1, so the guard avoids a
        // NullPointerException in that case.
        if (companyInfo != null)
            AppUtil.onVideoPlay(getActivity(), companyInfo.getVideoUrl());
    }

    @OnClick(R.id.tv_homeweb)
    void onWeb() {
        // Only opens when a non-empty address exists; the company name is passed along with it as
        // the page title.
        if (companyInfo != null && !TextUtils.isEmpty(companyInfo.getWebSite()))
            WebViewActivity.show(getActivity(), companyInfo.getWebSite(), companyInfo.getCompanyName());
    }

    @OnClick(R.id.tv_checkin)
    void onCheckin() {
        // The sign-up is forwarded only when the host is a PersonalJobdetailsActivity; under any
        // other host the tap does nothing.
        if (getActivity() instanceof PersonalJobdetailsActivity)
            ((PersonalJobdetailsActivity) getActivity()).onDelivery();
    }

}
