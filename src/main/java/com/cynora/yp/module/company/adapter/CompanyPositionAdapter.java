/*
 * Shows a company's job postings in a RecyclerView: an optional header view at position 0, one row
 * per JobInfo, and a footer that shows loading progress. getItemCount and getItemViewType lay out
 * the header, rows and footer. onBindViewHolder shifts positions by one when a header exists, so
 * mList is indexed correctly, and setItemData fills each row from the id lookup tables in
 * AppConstants. The two constructors set different state: one takes a check-icon display mode and
 * a ClickCallBack, the other takes the header view and builds the image options. setLastPage
 * switches the footer between its loading and empty states.
 */
package com.cynora.yp.module.company.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynora.common.DateUtil;
import com.cynora.yp.R;
import com.cynora.yp.bean.JobInfo;
import com.cynora.yp.module.base.OnItemClickListener;
import com.cynora.yp.network.app.AppConstants;
import com.cynora.yp.util.AnimateFirstDisplayListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class CompanyPositionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private List<JobInfo> mList=new ArrayList<>();
	private OnItemClickListener onItemClickListener;
	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
	private Context context;
	private LayoutInflater mInflater;
	/**
	 * Row display mode: 0 shows the update time and hides the check icon, 1 shows the check icon
	 * instead, 2 hides both.
	 */
	private int isShowCheck = 0;
	// ItemViewType
	private static final int TYPE_ITEM = 0;
	private static final int TYPE_FOOTER = 1;
	private static final int TYPE_HEADER = 2;
	/**
	 * When non-null, takes position 0 and moves every job row down by one.
	 */
	private View headView;
	
	private boolean isLastPage = false;
	protected DisplayImageOptions options1;
	protected ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	/**
	 * Sets only the list, mode and callback, with no header. mCallBack is static, so a non-null
	 * callback here replaces the one used by every instance, and a null leaves the current one in
	 * place.
	 */
	public CompanyPositionAdapter(Context context, List<JobInfo> list, int showDust, ClickCallBack callback) {
		mList = list;
		this.context = context;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.isShowCheck = showDust;
		if (callback != null) {
			mCallBack = callback;
		}
	}
	/**
	 * Sets the header; isShowCheck stays 0, so rows show their update time and hide the check
	 * icon.
	 */
	public CompanyPositionAdapter(Context context, List<JobInfo> list, View head) {
		this.context = context;
		this.mList = list;
		this.headView = head;
		options1 = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.defaultpic)
				.showImageForEmptyUri(R.drawable.defaultpic)
				.showImageOnFail(R.drawable.defaultpic).cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true).build();

		
	}
	@Override
	public long getItemId(int position) {
		// Ids are the positions themselves, so a given item's id changes when items before it are
		// added or removed.
		return position;
	}
	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		// Converts the adapter position to a list index: with a header, position 1 maps to mList
		// index 0.
		int posi= headView==null?position:position-1;
		if(holder instanceof ItemViewHolder){
			if (onItemClickListener != null) {
				// Both click callbacks receive the list index, not the adapter position.
				int i = posi;
				holder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onItemClickListener.onItemClick(holder.itemView, i);
					}
				});
				holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						onItemClickListener.onItemLongClick(holder.itemView,i);
						// Returning false reports the long press as not consumed.
						return false;
					}
				});
				
			}
			ItemViewHolder itemHolder=(ItemViewHolder) holder;
			JobInfo jobInfo = mList.get(posi);
			setItemData(itemHolder, jobInfo,posi);
			
		}else if(holder instanceof FootViewHolder){
			FootViewHolder footViewHolder=(FootViewHolder) holder;
			// In the last-page state the spinner and text are hidden and the text is cleared.
			if (isLastPage) {
				footViewHolder.mProgressBar.setVisibility(View.GONE);
				footViewHolder.mTvLoad.setVisibility(View.GONE);
				footViewHolder.mTvLoad.setText("");
			} else {
				footViewHolder.mProgressBar.setVisibility(View.VISIBLE);
				footViewHolder.mTvLoad.setVisibility(View.VISIBLE);
				footViewHolder.mTvLoad.setText(context.getResources().getString(
						R.string.loading));
			}
		}
		
	}

	@Override
	public int getItemCount() {
		// A null or empty list gives just the header if there is one, otherwise nothing, and no
		// footer. Otherwise the rows, a footer and the optional header are counted, e.g. 3 jobs
		// with a header give 5.
		if(mList == null || mList.size() == 0){
			if(headView==null){
				return  0;
			}else{
				return 1;
			}
		}else{
			if(headView==null){
				return mList.size()+1;
			}else{
				return mList.size()+2;
			}
		}
	}
	@Override
	public int getItemViewType(int position) {
		// The header test comes first, so position 0 is the header whenever one exists. With 3
		// jobs and a header, 0 is the header, 1 to 3 are rows and 4 is the footer. With an empty
		// list and a header, the count is 1 and position 0 is still the header.
		if(position==0&&headView!=null){
			return  TYPE_HEADER;
		}else if(position + 1 == getItemCount()){
			return TYPE_FOOTER;
		}else{
			return TYPE_ITEM;
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
		final RecyclerView.ViewHolder holder;
		View view;
		if (viewType == TYPE_ITEM) {
			view = LayoutInflater.from(context).inflate(R.layout.list_item_company_profile_job, parent, false);
			holder = new ItemViewHolder(view);
		}else if(viewType == TYPE_FOOTER){
			view = LayoutInflater.from(context).inflate(R.layout.item_foot, parent, false);
			holder = new FootViewHolder(view); 
		}else if(viewType==TYPE_HEADER){
			// The header is not inflated; the caller's view is wrapped as it is.
			holder = new HeadViewHolder(headView);
		}else{
			holder = null;
		}
		return holder;
	}
	static class ItemViewHolder extends RecyclerView.ViewHolder {
		TextView tvJobName;// 标题
		TextView tvJobType;// 职位分类
		TextView tvSalaryType;// 薪资
		TextView tvWorkExperienceType;// 经验
		TextView tvEducationType;
		TextView tvCity;
		TextView mTvSendtime;// 时间
		ImageView mIvCheck;
		ImageView mIvReward;
		public ItemViewHolder(View view) {				
			super(view);
			tvJobName = (TextView) view.findViewById(R.id.tv_JobName);
			tvJobType = (TextView) view.findViewById(R.id.tv_jobType);
			tvSalaryType = (TextView) view.findViewById(R.id.tv_SalaryType);
			tvCity = (TextView) view.findViewById(R.id.tv_City);
			tvWorkExperienceType = (TextView) view.findViewById(R.id.tv_WorkExperienceType);
			tvEducationType = (TextView) view.findViewById(R.id.tv_EducationType);
			mTvSendtime = (TextView) view.findViewById(R.id.tv_sendtime);
			mIvCheck = (ImageView) view.findViewById(R.id.iv_check);
			mIvReward=(ImageView) view.findViewById(R.id.iv_reward);
		}
	}
	static class HeadViewHolder extends RecyclerView.ViewHolder {			
		public HeadViewHolder(View view) {				
			super(view);
			
		}
	}

        
	private void setItemData(ItemViewHolder holder,JobInfo jobInfo,final int position) {
		// The negotiable text is set first, so a salary id with no entry in the salary table still
		// leaves a defined value on a recycled row.
		holder.tvSalaryType.setText(R.string.negotiable);
		//薪资
		String salaryType = AppConstants.getSalaryType()
				.get(jobInfo.getSalaryTypeId());
		// A salary label that is found is formatted through the format_rmb string resource.
		if(!TextUtils.isEmpty(salaryType)){
			String strSalary = context.getResources().getString(R.string.format_rmb);
			holder.tvSalaryType.setText(String.format(strSalary, salaryType));
		}
		// The reward icon shows only when reward info exists and its job id is non-zero.
		if(jobInfo.getRewardInfo()!=null&&jobInfo.getRewardInfo().getJobID()!=0){
			holder.mIvReward.setVisibility(View.VISIBLE);
		}else{
			holder.mIvReward.setVisibility(View.GONE);
		}
		holder.tvJobName.setText(jobInfo.getJobName());// 标题
		holder.mTvSendtime.setText(DateUtil.getTimeAgo(jobInfo.getUpdateTime()));// 时间
		// City, experience, education and job type are each looked up by id in an AppConstants
		// table, and the lookup result is set directly as text.
		holder.tvCity.setText(AppConstants.getProvince().get(
				jobInfo.getCityId()));// 城市
		holder.tvWorkExperienceType.setText(AppConstants
				.getWorkExperienceType().get(
						jobInfo.getWorkExperienceTypeId()));// 经验
		holder.tvEducationType.setText(AppConstants.getEducationType().get(
				jobInfo.getEducationTypeId()));// 学历
		holder.tvJobType.setText(AppConstants.getJobTypeRoot().get(
				jobInfo.getJobTypeId()));// 职位分类

		if (isShowCheck == 0) {
			holder.mTvSendtime.setVisibility(View.VISIBLE);
			holder.mIvCheck.setVisibility(View.GONE);
		} else if (isShowCheck == 1) {
			holder.mTvSendtime.setVisibility(View.GONE);
			holder.mIvCheck.setVisibility(View.VISIBLE);
		} else if (isShowCheck == 2) {
			holder.mTvSendtime.setVisibility(View.GONE);
			holder.mIvCheck.setVisibility(View.GONE);
		}
		// The check image follows jobInfo.isCheck() in every mode, even when the icon is hidden.
		if (jobInfo.isCheck()) {
			holder.mIvCheck.setImageResource(R.drawable.ic_select_press);
		} else {
			holder.mIvCheck.setImageResource(R.drawable.ic_select_normal);
		}
		
		// A tap reports the list index to the static mCallBack; the adapter does not change the
		// JobInfo's check state itself.
		holder.mIvCheck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCallBack.callback(position);
				
			}
		});
	}
	/**
	 * Static, so one callback is shared by all instances of this adapter.
	 */
	public static ClickCallBack mCallBack;
	
	/**
	 * Receives the list index of the row whose check icon was tapped.
	 */
	public interface ClickCallBack {
		void callback(int position);
	}
	static class FootViewHolder extends RecyclerView.ViewHolder {
		ProgressBar mProgressBar;
		TextView mTvLoad;

		public FootViewHolder(View view) {
			super(view);

			mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);
			mTvLoad = (TextView) view.findViewById(R.id.tv_laoding);
		}
	}
	public void setLastPage(boolean isLastPage) {
		this.isLastPage = isLastPage;
	}

}
