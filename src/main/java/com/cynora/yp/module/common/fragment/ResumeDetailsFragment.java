/*
 * Shows one resume. A factory packs a user-type flag and a serialized Resume into the arguments,
 * and onCreateView inflates the layout, binds views, reads those arguments and fills the screen
 * through initViews. initViews writes personal fields with fallback texts, builds tag chips, and
 * hands each experience list to an ExperienceAdapter, showing hint text when a list is empty. The
 * user type (0 for one's own resume, anything else for another person's) decides which hints
 * appear, whether the statistics row shows and whether an empty project section is hidden. Clicks
 * on the avatar, phone and video entries open the picture viewer, dial or play the video.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynora.common.DateUtil;
import com.cynora.common.ViewHeightUtils;
import com.cynora.common.view.ListViewForScrollView;
import com.cynora.yp.R;
import com.cynora.yp.bean.EducationExperience;
import com.cynora.yp.bean.MyStatistics;
import com.cynora.yp.bean.PersonInfo;
import com.cynora.yp.bean.Resume;
import com.cynora.yp.bean.Resume_ProjectExperience;
import com.cynora.yp.bean.Tag;
import com.cynora.yp.bean.WorkExperience;
import com.cynora.yp.module.common.ShowPictureActivity;
import com.cynora.yp.module.common.adapter.ExperienceAdapter;
import com.cynora.yp.module.widget.CircleImageView;
import com.cynora.yp.module.widget.FlowLayout;
import com.cynora.yp.util.AppUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ResumeDetailsFragment extends Fragment {

	/**
	 * Read from the arguments; stays 0, the own-resume case, when there are none.
	 */
	private int mUserType;

	/**
	 * The two keys written here must match the ones read back in onCreateView.
	 */
	public static ResumeDetailsFragment newInstance(int userType, Resume resumeInfo) {
		ResumeDetailsFragment fragment = new ResumeDetailsFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("userType", userType); // 0：自己 其他：别人
		bundle.putSerializable("resumeInfo", resumeInfo);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Binding comes before initViews because initViews writes straight to the bound fields. If
		// the arguments or the resume are missing, the layout is returned with its inflated
		// defaults.
		View mView = inflater.inflate(R.layout.fragment_resumedetails, container, false);
		ButterKnife.bind(this, mView);
		if (getArguments() != null) {
			mUserType = getArguments().getInt("userType", 0);
			resume = (Resume) getArguments().getSerializable("resumeInfo");
		}
		if (resume != null) {
			initViews();
		}
		return mView;
	}

	/**
	 * Kept so showPic can pass the same address that was loaded into the avatar; stays null when
	 * the person info has none.
	 */
	private String profilePicture;

	@Bind(R.id.profile_image)
	CircleImageView profileImage;
	@Bind(R.id.iv_sex)
	ImageView mIvSex;

	@Bind(R.id.tv_name)
	TextView tvName;
	@Bind(R.id.tv_seenum)
	TextView mTvSeenum;
	@Bind(R.id.tv_postnum)
	TextView mTvPostnum;
	@Bind(R.id.tv_shapenum)
	TextView mTvShapenum;
	@Bind(R.id.tv_noworkexperience)
	TextView tvNoworkexperience;
	@Bind(R.id.tv_noprojectexperience)
	TextView tvNoprojectexperience;
	@Bind(R.id.tv_noeduexperience)
	TextView tvNoeduexperience;
	@Bind(R.id.tv_current_workstate)
	TextView tvCurrentWorkState;
	@Bind(R.id.tv_HopeWorkCity)
	TextView tvHopeWorkCity;
	@Bind(R.id.tv_work_time)
	TextView tvWorkTime;
	@Bind(R.id.tv_educational_level)
	TextView tvEducationalLevel;
	@Bind(R.id.tv_hope_work_position)
	TextView tvHopeWorkPosition;
	@Bind(R.id.tv_hope_salary)
	TextView tvHopeSalary;
	@Bind(R.id.tv_hope_industry)
	TextView tvHopeIndustry;
	@Bind(R.id.tv_introduction)
	TextView tvIntroduction;
	@Bind(R.id.tv_phone)
	TextView mTvPhone;
	@Bind(R.id.tv_video_resume)
	TextView mTvVideoResume;
	@Bind(R.id.view_line)
	View mViewLine;
	@Bind(R.id.layout_numinfo)
	LinearLayout mLlytNuminfo;

	// 标签
	@Bind(R.id.flowlayout_tag)
	FlowLayout mFlowLayout;

	@Bind(R.id.lvWorkExperience)
	ListView lvWorkExperience;

	@Bind(R.id.lvProjectExperience)
	ListViewForScrollView lvProjectExperience;
	@Bind(R.id.layout_projuct)
	LinearLayout mLayoutProject;

	@Bind(R.id.lvEducationExperience)
	ListView lvEducationExperience;

	private Resume resume;

	private void initViews() {

		// Browse, collection and share counts are shown only on one's own resume; setMyStatistics
		// fills them in.
		if (mUserType == 0) {
			mLlytNuminfo.setVisibility(View.VISIBLE);
		} else {
			mLlytNuminfo.setVisibility(View.GONE);
		}

		PersonInfo personInfo = resume.getPersonInfo();

		if (personInfo != null) {
			tvName.setText(personInfo.getName());
			mTvPhone.setText(personInfo.getPhone());
			tvCurrentWorkState.setText(personInfo.getCurrentWorkState());
			tvEducationalLevel.setText(personInfo.getEducationalLevel());
			// Position falls back from the hoped-for position to the last held position, then to a
			// fixed text; e.g. an empty hope with last position "Designer" shows "Designer".
			if (TextUtils.isEmpty(personInfo.getHopeWorkPosition())) {
				if (TextUtils.isEmpty(personInfo.getLastPosition())) {
					tvHopeWorkPosition.setText("期望职位不限");
				} else {
					tvHopeWorkPosition.setText(personInfo.getLastPosition());
				}
			} else {
				tvHopeWorkPosition.setText(personInfo.getHopeWorkPosition());
			}

			if (TextUtils.isEmpty(personInfo.getHopeIndustry())) {
				tvHopeIndustry.setText("期望行业不限");
			} else {
				tvHopeIndustry.setText(personInfo.getHopeIndustry());
			}

			// An empty salary shows a negotiable text; otherwise the value is shown as is after a
			// yuan sign, so "8000" becomes "¥8000".
			if (TextUtils.isEmpty(personInfo.getHopeSalary())) {
				tvHopeSalary.setText("面议");
			} else {
				tvHopeSalary.setText("¥" + personInfo.getHopeSalary());
			}
			// Only the exact strings for male and female pick an icon; an empty or any other value
			// hides the sex icon.
			if (TextUtils.isEmpty(personInfo.getSex())) {
				mIvSex.setVisibility(View.GONE);
			} else if (personInfo.getSex().equals("男")) {
				mIvSex.setVisibility(View.VISIBLE);
				mIvSex.setImageResource(R.drawable.ic_sex_men);
			} else if (personInfo.getSex().equals("女")) {
				mIvSex.setVisibility(View.VISIBLE);
				mIvSex.setImageResource(R.drawable.ic_sex_women);
			} else {
				mIvSex.setVisibility(View.GONE);
			}

			if (TextUtils.isEmpty(personInfo.getHopeWorkCity())) {
				tvHopeWorkCity.setText("不限");
			} else {
				tvHopeWorkCity.setText(personInfo.getHopeWorkCity());
			}

			profilePicture = personInfo.getProfilePicture();
			// With no picture address the avatar keeps whatever image the layout gives it.
			if (!TextUtils.isEmpty(profilePicture)) {
				ImageLoader.getInstance().displayImage(profilePicture, profileImage);
			}
			// The divider line is shown and hidden together with the video button.
			if (TextUtils.isEmpty(personInfo.getVideoUrl())) {
				mTvVideoResume.setVisibility(View.GONE);
				mViewLine.setVisibility(View.GONE);
			} else {
				mTvVideoResume.setVisibility(View.VISIBLE);
				mViewLine.setVisibility(View.VISIBLE);
			}
			// The start date is converted from its JSON form and turned into years by DateUtil,
			// then shown with a year suffix; an empty date shows an unknown text.
			if (!TextUtils.isEmpty(personInfo.getBeginWorkTime())) {
				int year = DateUtil.getWorkYear(DateUtil.ConvertJSONDate(personInfo.getBeginWorkTime()));
				tvWorkTime.setText(year + "年");
			} else {
				tvWorkTime.setText("未知");
			}

			initMyAdvantage(personInfo);
		}

		lvWorkExperience.setFocusable(false);
		lvEducationExperience.setFocusable(false);
		lvProjectExperience.setFocusable(false);

		// These run even when personInfo is null, each handling its own null or empty list.
		initWorkExperiences(resume.getWorkExperiences());
		initProjectExperience(resume.getResume_ProjectExperience());

		initEducationExperiences(resume.getEducationExperiences());
	}

	private void initMyAdvantage(PersonInfo personInfo) {
		String introductionStr = personInfo.getIntroduction();
		if (!TextUtils.isEmpty(introductionStr)) {
			// Html.fromHtml treats raw newlines as plain whitespace, so each one is swapped for
			// <br/> first to keep the line breaks the person typed.
			introductionStr = introductionStr.replaceAll("\n", "<br/>");
			tvIntroduction.setText(Html.fromHtml(introductionStr));
		} else {
			// Placeholder text is greyed, and it differs between a prompt for the owner and a
			// notice for other viewers.
			tvIntroduction.setTextColor(getResources().getColor(R.color.black_light));
			if (mUserType == 0) {
				tvIntroduction.setText("用一句话介绍自己，告诉boss为何选择我！");
			} else {
				tvIntroduction.setText("TA什么都没写");
			}
		}
		List<Tag> mList = AppUtil.resetLight(personInfo.getTags());
		// Existing chips are removed first so a repeat call does not duplicate them; below, tags
		// with a negative id are skipped, and one shared layout params object serves every chip.
		mFlowLayout.removeAllViews();
		mFlowLayout.setHorizontalSpacing(16f);
		mFlowLayout.setVerticalSpacing(8f);
		LayoutInflater mInflater = LayoutInflater.from(getActivity());
		ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		TextView tvTag;
		View view;
		Tag tag;
		for (int i = 0; i < mList.size(); i++) {
			tag = mList.get(i);
			if (tag.getId() >= 0) {
				view = mInflater.inflate(R.layout.item_textviewshow_tag, mFlowLayout, false);
				tvTag = (TextView) view.findViewById(R.id.tag);
				tvTag.setText(tag.getText());
				mFlowLayout.addView(view, lp);
			}
		}
	}

	/**
	 * Called from outside with the counts; it writes to bound views, so it must run after
	 * onCreateView. Null statistics leave the counts as they were. The empty-string prefix turns
	 * each number into text so setText doesn't take it as a string resource id.
	 */
	public void setMyStatistics(MyStatistics myStatistics) {
		if (myStatistics != null) {
			mTvSeenum.setText("" + myStatistics.getResumeBrowseCount());
			mTvPostnum.setText("" + myStatistics.getResumeCollectionCount());
			mTvShapenum.setText("" + myStatistics.getResumeShareCount());
		}
	}

	/**
	 * A null or empty list shows the hint text in place of the list; otherwise the height helper
	 * runs only after the adapter is set.
	 */
	private void initWorkExperiences(List<WorkExperience> list) {
		if (list != null && list.size() > 0) {
			ExperienceAdapter adapter = new ExperienceAdapter(getActivity(), list);
			lvWorkExperience.setAdapter(adapter);
			ViewHeightUtils.setListViewHeightBasedOnChildren2(lvWorkExperience);
		} else {
			tvNoworkexperience.setVisibility(View.VISIBLE);
			if (mUserType == 0) {
				tvNoworkexperience.setText("真实填写经历，提高中奖纪录！");
			} else {
				tvNoworkexperience.setText("TA什么都没写");
			}
		}
	}

	/**
	 * Unlike the other two sections, an empty project list seen by another viewer hides the whole
	 * project section, not just the list.
	 */
	private void initProjectExperience(List<Resume_ProjectExperience> list) {
		if (list != null && list.size() > 0) {
			ExperienceAdapter adapter = new ExperienceAdapter(getActivity(), list);
			lvProjectExperience.setAdapter(adapter);
			ViewHeightUtils.setListViewHeightBasedOnChildren2(lvProjectExperience);
		} else {
			tvNoprojectexperience.setVisibility(View.VISIBLE);
			if (mUserType == 0) {
				tvNoprojectexperience.setText("填写项目经验，让简历更完善！");
			} else {
				mLayoutProject.setVisibility(View.GONE);
				tvNoprojectexperience.setText("TA什么都没写");
			}
		}
	}

	private void initEducationExperiences(List<EducationExperience> list) {
		if (list != null && list.size() > 0) {
			ExperienceAdapter adapter = new ExperienceAdapter(getActivity(), list);
			lvEducationExperience.setAdapter(adapter);
			ViewHeightUtils.setListViewHeightBasedOnChildren2(lvEducationExperience);
		} else {
			tvNoeduexperience.setVisibility(View.VISIBLE);
			if (mUserType == 0) {
				tvNoeduexperience.setText("教育经历还没有填写哦，完善可以提高曝光率");
			} else {
				tvNoeduexperience.setText("没有教育经历");
			}
		}
	}

	/**
	 * profilePicture may be null when the person has no picture; it is passed as the path extra
	 * regardless.
	 */
	@OnClick(R.id.profile_image)
	void showPic() {
		Intent intent = new Intent(getActivity(), ShowPictureActivity.class);
		intent.putExtra("path", profilePicture);
		startActivity(intent);
	}

	@OnClick(R.id.tv_video_resume)
	void showVideo() {
		AppUtil.onVideoPlay(getActivity(),resume.getPersonInfo().getVideoUrl());
	}

	/**
	 * Dials only when the shown phone text is all digits: "12345" is passed on, while "123-45",
	 * "+12345" or an empty text is ignored.
	 */
	@OnClick(R.id.tv_phone)
	void onCall() {
		String phoneStr = mTvPhone.getText().toString();
		if (!TextUtils.isEmpty(phoneStr) && phoneStr.matches("[0-9]+")) {
			AppUtil.onCall(getActivity(), phoneStr);
		}
	}
}
