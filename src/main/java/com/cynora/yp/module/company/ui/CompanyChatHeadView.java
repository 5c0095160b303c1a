/*
 * Builds a resume summary card for a job seeker, either from a PersonInfo already at hand or by
 * fetching one for a person and job through CommonController. initview inflates the talent list
 * item into this layout and binds it. It then fills avatar, sex, salary, city, experience,
 * education, introduction, last company and name, with fallbacks for empty values, and reports to
 * the OnDataCallBack. With a chat group id, the person is also added to the interviewer list
 * handed to GroupUtil. Tapping the card opens ResumeDetailsActivity for the loaded user id.
 */
package com.cynora.yp.module.company.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cynora.common.DateUtil;
import com.cynora.yp.R;
import com.cynora.yp.bean.Empolyer;
import com.cynora.yp.bean.PersonInfo;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.base.OnDataCallBack;
import com.cynora.yp.module.company.ui.resume.ResumeDetailsActivity;
import com.cynora.yp.module.controller.CommonController;
import com.cynora.yp.module.widget.CircleImageView;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.util.AppStringUtil;
import com.cynora.yp.util.GroupUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表简历展示
 */
public class CompanyChatHeadView extends LinearLayout {
	@Bind(R.id.iv_avatar)
	CircleImageView mIvAvatar;// 用户头像
	@Bind(R.id.iv_video)
	ImageView mIvVideo;// 视频
	@Bind(R.id.iv_sex)
	ImageView mIvSex;// 性别男女

	@Bind(R.id.iv_authentication)
	ImageView mIvAuth;// 是否认证图标
	@Bind(R.id.tv_name)
	TextView mTvName;// 名字
	@Bind(R.id.tv_city)
	TextView mTvCity;// 工作城市
	@Bind(R.id.tv_WorkExperience)
	TextView mTvWorkexp;// 工作经验
	@Bind(R.id.tv_edu)
	TextView mTvEdu;// 学历
	@Bind(R.id.tv_hopework)
	TextView mTvCompanyNmae;// 最近公司名称
	@Bind(R.id.tv_hope_salary)
	TextView mTvSalary;// 期望薪资
	@Bind(R.id.tv_introducation)
	TextView mTvIntroducation;// 自我介绍
	@Bind(R.id.layout_reward)
	RelativeLayout mLayoutReward;
	private View mHomeView;
	private LayoutInflater inflater;
	/**
	 * Set only from the loaded profile's user id, not from the constructor argument, and null
	 * until initview gets a profile.
	 */
	private Long personId;
	private String groupID;
	private OnDataCallBack onDataCallBack;
	private Context context;
	private static final String TAG = "CompanyChatHeadView";

	/**
	 * groupID and the callback are stored before any data load so initview can use them; a null
	 * personinfo starts a server fetch instead.
	 */
	public CompanyChatHeadView(Context context, PersonInfo personinfo, Long personId, Long jobId, String groupID,
			OnDataCallBack onDataCallBack) {
		super(context);
		this.context = context;
		this.groupID = groupID;
		this.onDataCallBack = onDataCallBack;
		if (personinfo == null) {
			getData(personId, jobId);
		} else {
			initview(personinfo);
		}

	}

	/**
	 * No callback is set here, so initview(null) returns at once: this constructor inflates
	 * nothing and binds no views.
	 */
	public CompanyChatHeadView(Context context) {
		super(context);
		initview(null);
	}

	private void initview(PersonInfo personinfo) {
		// A missing profile reports failure and skips inflation, leaving the view empty.
		if (personinfo == null) {
			if (onDataCallBack != null) {
				onDataCallBack.onFail();
			}
			return;
		}
		inflater = LayoutInflater.from(getContext());
		// Inflating with this as root attaches the item layout as a child, so the card becomes
		// this LinearLayout's content.
		mHomeView = inflater.inflate(R.layout.list_item_talents, this);
		ButterKnife.bind(this, mHomeView);
		mLayoutReward.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(groupID)) {
			setMember(groupID, personinfo.getListInterviewerInfo(), personinfo);
		}
		personId = personinfo.getUserId();
		String path = personinfo.getProfilePicture();
		if (!TextUtils.isEmpty(path)) {
			ImageLoader.getInstance().displayImage(path, mIvAvatar);
		} else {
			mIvAvatar.setImageResource(R.drawable.avatar_default);
		}
		if (TextUtils.isEmpty(personinfo.getSex())) {
			mIvSex.setVisibility(View.GONE);
		} else if (personinfo.getSex().equals("男")) {
			mIvSex.setVisibility(View.VISIBLE);
			mIvSex.setImageResource(R.drawable.ic_sex_men);
		} else if (personinfo.getSex().equals("女")) {
			mIvSex.setVisibility(View.VISIBLE);
			mIvSex.setImageResource(R.drawable.ic_sex_women);
		} else {
			mIvSex.setVisibility(View.GONE);
		}
		if (personinfo.getIsAuthenticated() == 1) {
			mIvAuth.setVisibility(View.GONE);
		} else {
			mIvAuth.setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(personinfo.getHopeSalary())) {
			// An empty salary shows 面议; otherwise the value gets a prefix, e.g. 8000 becomes
			// ¥8000.
			mTvSalary.setText("面议");
		} else {
			mTvSalary.setText("¥" + personinfo.getHopeSalary());
		}
		if (TextUtils.isEmpty(personinfo.getVideoUrl())) {
			mIvVideo.setVisibility(View.GONE);
		} else {
			mIvVideo.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.isEmpty(personinfo.getHopeWorkCity())) {
			mTvCity.setText(personinfo.getHopeWorkCity());
		} else {
			mTvCity.setText("全国");
		}
		if (!TextUtils.isEmpty(personinfo.getBeginWorkTime())) {
			mTvWorkexp.setVisibility(View.VISIBLE);
			// DateUtil converts the JSON date string and turns it into a whole number of working
			// years, shown as e.g. 3年.
			int year = DateUtil.getWorkYear(DateUtil.ConvertJSONDate(personinfo.getBeginWorkTime()));
			mTvWorkexp.setText(year + "年");
		} else {
			mTvWorkexp.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(personinfo.getEducationalLevel())) {
			mTvEdu.setVisibility(View.VISIBLE);
			mTvEdu.setText(personinfo.getEducationalLevel());
		} else {
			mTvEdu.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(personinfo.getIntroduction())) {
			// The introduction is rendered as HTML, so markup in it is formatted rather than shown
			// as text.
			mTvIntroducation.setText(Html.fromHtml(personinfo.getIntroduction()));
		} else {
			mTvIntroducation.setText("未填写");
		}
		mTvCompanyNmae.setText(AppStringUtil.noEditString(personinfo.getLastWork()));
		mTvName.setText(AppStringUtil.noEditString(personinfo.getName()));

		if (onDataCallBack != null) {
			onDataCallBack.onSuccess(personinfo);
		}
	}

	@OnClick(R.id.recruit_0_fl)
	void onBgClick() {
		Intent intent = new Intent(context, ResumeDetailsActivity.class);
		intent.putExtra("personId", personId);
		context.startActivity(intent);
	}

	private void getData(Long personId, Long jobId) {
		CommonController smartTalentController = new CommonController(context);
		// false is passed through as given; a failed response calls initview(null) and so reaches
		// onFail.
		smartTalentController.InferResume(personId, jobId, false, new ResponseListener() {
			public void onResponse(RequestResult result) {
				super.onResponse(result);
				if (result.isSuccess()) {
					Gson gson = new Gson();
					String json = result.getData();
					PersonInfo personinfo = gson.fromJson(json, PersonInfo.class);
					initview(personinfo);
				} else {
					initview(null);
				}
			}
		});

	}

	/**
	 * Adds the person as one more Empolyer to the interviewer list, creating an empty list when
	 * none exists, then stores that list on the application and hands it to GroupUtil with the
	 * group id.
	 */
	private void setMember(String groupID, List<Empolyer> list, PersonInfo personinfo) {
		if (list == null) {
			list = new ArrayList<Empolyer>();
		}
		Empolyer empolyer = new Empolyer();
		empolyer.setHeadImg(personinfo.getProfilePicture());
		empolyer.setName(personinfo.getName());
		empolyer.setTeamtalkID(personinfo.getTeamTalkId());
		list.add(empolyer);
		YPApplication.getInstance().setEmpolyers(list);
		GroupUtil.getGroupMembers(groupID, list);

	}

}
