/*
 * Renders job listings as rows of item_meet in a pull-to-refresh list. The adapter reads rows
 * straight from the list handed to its constructor, so the caller fills or clears that list and
 * then notifies the adapter. Each NormalViewHolder looks up its views once and hands binding to
 * setItemData. setItemData loads the logo, sets the job and company names, and builds one HTML
 * info line from lookup tables in AppConstants. Row clicks go to an optional OnItemClickListener
 * with the row position.
 */
package com.cynora.yp.module.personal.meet;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynora.yp.R;
import com.cynora.yp.bean.JobInfo;
import com.cynora.yp.module.base.OnItemClickListener;
import com.cynora.yp.module.widget.pullrecycler.BaseListAdapter;
import com.cynora.yp.module.widget.pullrecycler.BaseViewHolder;
import com.cynora.yp.network.app.AppConstants;
import com.cynora.yp.util.AnimateFirstDisplayListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class MeetAdapter extends BaseListAdapter {
	private List<JobInfo> jobInfos = new ArrayList<JobInfo>();
	private Context mContext;
	protected DisplayImageOptions options1;
	protected ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	private OnItemClickListener onItemClickListener;
	
	public MeetAdapter(Context context, List<JobInfo> data) {
		this.mContext = context;
		// The list is kept by reference, not copied, so later changes the caller makes to it are
		// what getDataCount and setItemData see.
		this.jobInfos = data;
		// Shared display options: the defaultpic drawable shows while a logo loads, when its URI
		// is empty and when loading fails, and images are cached in memory and on disc.
		options1 = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.defaultpic).showImageForEmptyUri(R.drawable.defaultpic).showImageOnFail(R.drawable.defaultpic).cacheInMemory(true)
		.cacheOnDisc(true).considerExifParams(true).build();
	}
	
	public void setOnItemClickListener(OnItemClickListener listener){
		this.onItemClickListener =listener;
	}

	@Override
	protected int getDataCount() {
		// A null list counts as zero rows instead of throwing.
		return jobInfos != null ? jobInfos.size() : 0;
	}

	@Override
	protected BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_meet, parent, false);
		return new NormalViewHolder(itemView);
	}

	private class NormalViewHolder extends BaseViewHolder{
		ImageView mIvAvatar;
		TextView mTvCampany;
		TextView mTvPosition;
		TextView mTvInformation;
		ImageView mIvTitle;
		TextView mTvFiller;

		public NormalViewHolder(View view) {
			super(view);
			mIvAvatar = (ImageView) view.findViewById(R.id.iv_avatar);
			mTvCampany = (TextView) view.findViewById(R.id.tv_campany);
			mTvPosition = (TextView) view.findViewById(R.id.tv_position);
			mTvInformation = (TextView) view.findViewById(R.id.tv_information);
			mIvTitle = (ImageView) view.findViewById(R.id.iv_title);
			mTvFiller = (TextView) view.findViewById(R.id.tv_filler);
		}

		public void onBindViewHolder(int position) {
			setItemData(this, position);
		}

		@Override
		public void onItemClick(View view, int position) {
			// Clicks made before a listener is set are dropped.
			if(onItemClickListener!=null){
				onItemClickListener.onItemClick(view, position);
			}
		}
	}
	
	private void setItemData(NormalViewHolder holder, int position){
		JobInfo jobInfo = jobInfos.get(position);
		// 如果第一个总显示
		if (position == 0) {
			holder.mTvFiller.setVisibility(View.VISIBLE);
			holder.mIvTitle.setVisibility(View.VISIBLE);
		} else {
			// Both branches set visibility because a holder bound to the first row can later be
			// rebound to another row, and it would otherwise keep its title image and filler
			// showing.
			holder.mTvFiller.setVisibility(View.GONE);
			holder.mIvTitle.setVisibility(View.GONE);
		}
		String avatarStr = jobInfo.getLogo();
		// An empty logo URL gets avatar_default directly, so the image loader is only asked for
		// non-empty URLs.
		if (!TextUtils.isEmpty(avatarStr)) {
			ImageLoader.getInstance().displayImage(avatarStr, holder.mIvAvatar, options1, animateFirstListener);
		} else {
			holder.mIvAvatar.setImageResource(R.drawable.avatar_default);
		}
		holder.mTvPosition.setText(jobInfo.getJobName());
		holder.mTvCampany.setText(jobInfo.getCompanyName());
		String hopecity = "全国";
		// A null city id keeps the default text; otherwise the province table's value is used as
		// returned.
		if (jobInfo.getCityId() != null) {
			hopecity = AppConstants.getProvince().get(jobInfo.getCityId());
		}
		String expStr = "不限";
		// Experience falls back to the default both when the id is null and when the table has no
		// text for it; education below follows the same pattern with an empty default.
		if (jobInfo.getWorkExperienceTypeId() != null) {
			expStr = AppConstants.getWorkExperienceType().get(jobInfo.getWorkExperienceTypeId());
			if (TextUtils.isEmpty(expStr))
				expStr = "不限";
		}
		String dgreeTypeStr = "";
		if (jobInfo.getEducationTypeId() != null) {
			dgreeTypeStr = AppConstants.getEducationType().get(jobInfo.getEducationTypeId());
			if (TextUtils.isEmpty(dgreeTypeStr))
				dgreeTypeStr = "";
		}
		// The salary id is looked up without a null check, and any empty result shows "面议" instead
		// of an amount formatted with format_rmb.
		String salaryStr = AppConstants.getSalaryType().get(jobInfo.getSalaryTypeId());
		if (!TextUtils.isEmpty(salaryStr)) {
			String format = mContext.getResources().getString(R.string.format_rmb);
			salaryStr = String.format(format, salaryStr);
		} else
			salaryStr = "面议";
		// Fields are joined with two non-breaking spaces each, and the salary is wrapped in a red
		// font tag. With no city id, no experience, no education and no salary the markup is
		// "全国&nbsp;&nbsp;不限&nbsp;&nbsp;&nbsp;&nbsp;<font color="red">面议</font>", so an empty
		// education leaves a doubled gap before the salary.
		String infoStr = hopecity + "&nbsp;&nbsp;" + expStr + "&nbsp;&nbsp;" + dgreeTypeStr + "&nbsp;&nbsp;<font color=\"red\">" + salaryStr + "</font>";
		holder.mTvInformation.setText(Html.fromHtml(infoStr));
	}
}
