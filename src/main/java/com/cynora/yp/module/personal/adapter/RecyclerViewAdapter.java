/*
 * Shows job listings in a RecyclerView, with an optional banner header and, whenever the list is
 * non-empty, a load-more footer as the last row. getItemViewType maps each adapter position to a
 * header, footer, normal or highlighted row. When a banner is present, it and onBindViewHolder
 * both subtract one from the position so it lines up with a list index. onCreateViewHolder
 * inflates the layout for the chosen type, and setItemData fills a job row from the JobInfo and
 * the AppConstants lookup maps. setLastPage only stores a flag; the footer reads it the next time
 * it is bound.
 */
package com.cynora.yp.module.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import com.cynora.yp.bean.Tag;
import com.cynora.yp.module.base.OnItemClickListener;
import com.cynora.yp.module.widget.CircleImageView;
import com.cynora.yp.module.widget.FlowLayout;
import com.cynora.yp.module.widget.HeadBannerView;
import com.cynora.yp.network.app.AppConstants;
import com.cynora.yp.util.AnimateFirstDisplayListener;
import com.cynora.yp.util.AppStringUtil;
import com.cynora.yp.util.AppStyleUtil;
import com.cynora.yp.util.AppUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<JobInfo> mList;
    /**
     * Read only when the footer is bound, to choose between a spinner with loading text and a
     * blank footer.
     */
    private boolean isLastPage = false;

    private static final int TYPE_ITEM = 0;  //普通Item View
    private static final int TYPE_FOOTER = 1;  //底部FootView
    private static final int TYPE_HEADER = 2;  //顶部HeadView
    /**
     * A highlighted row, bound to list_item_job_light and given the extra tag, introduction and
     * company-size views.
     */
    private static final int TYPE_EPCIAL = 3;  //专注Item View
         private OnItemClickListener onItemClickListener;
	 private HeadBannerView bannerView;
	 /**
	  * Shared by every logo load: the default picture shows while loading, for an empty URI and on
	  * failure, and images are cached in memory and on disk.
	  */
	 protected DisplayImageOptions options1;
	 protected ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	 /**
	  * With no banner, bannerView stays null, so there is no header row and adapter positions
	  * equal list indexes.
	  */
	 public RecyclerViewAdapter(Context context, List<JobInfo> mList) {
	        this.context = context;
	        this.mList = mList;
	        options1= new DisplayImageOptions.Builder()
	    				.showImageOnLoading(R.drawable.defaultpic)
	    				.showImageForEmptyUri(R.drawable.defaultpic)
	    				.showImageOnFail(R.drawable.defaultpic)
	    				.cacheInMemory(true)
	    				.cacheOnDisc(true)
	    				.considerExifParams(true)
	    				.build();
	    }
	 
	 /**
	  * The given banner view itself becomes the single header row, wrapped by HeadViewHolder in
	  * onCreateViewHolder.
	  */
	 public RecyclerViewAdapter(Context context, List<JobInfo> mList,HeadBannerView bannerView) {
        this.context = context;
        this.mList = mList;
        this.bannerView=bannerView;
        options1= new DisplayImageOptions.Builder()
    				.showImageOnLoading(R.drawable.defaultpic)
    				.showImageForEmptyUri(R.drawable.defaultpic)
    				.showImageOnFail(R.drawable.defaultpic)
    				.cacheInMemory(true)
    				.cacheOnDisc(true)
    				.considerExifParams(true)
    				.build();
    }
	 
	 

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	@Override
	public int getItemCount() {
		 // A null or empty list gives 0, so neither the header nor the footer appears. Otherwise
		 // the count is the jobs plus the footer, plus one more for a banner. For example, 5 jobs
		 // with a banner give 7 positions: 0 is the header, 1 to 5 are jobs and 6 is the footer.
		 return mList == null || mList.size() ==0 ? 0 : (bannerView==null? (mList.size() + 1):(mList.size() + 2)) ;
	}

    @Override
    public int getItemViewType(int position) {
    	
    	int type=0;
    	// The footer is tested first, so the last position is never treated as a job and never
    	// indexes past the list.
    	if (position+1 == getItemCount()) {
    		type=TYPE_FOOTER;
		}else{
			if (position==0&&bannerView!=null) {
				type=TYPE_HEADER;
			}else{
			   //0表示普通item,3表示专注item
			 int posi=position;
	    	 if(bannerView !=null){
	    		// The header takes position 0, so adapter position 3 reads list index 2.
	    		posi--;
	    	 }
	    	 String timeStr=mList.get(posi).getCardExpridTime();
	    	 if(TextUtils.isEmpty(timeStr)){ //没有专注时间
	    		 type= TYPE_ITEM;
	    	 }else{
	    		 // A non-empty expiry time is converted and then compared with the current time. A
	    		 // card that is past its expiry falls back to a normal row; otherwise it is
	    		 // highlighted.
	    		 String d=DateUtil.ConvertJSONDateToStr(timeStr, true);
	    		 if(DateUtil.isOverTime(d)){
	    			 type= TYPE_ITEM;
	    		 }else{
	    			 type= TYPE_EPCIAL; 
	    		 }
	    	 }
			}
		}
    	return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    	RecyclerView.ViewHolder holder = null;
    	if(viewType==TYPE_ITEM){
    		View view=LayoutInflater.from(context).inflate(R.layout.list_item_job, parent , false);
    		holder=new ItemViewHolder(view,false);
    	}else if(viewType==TYPE_EPCIAL){
    		View view=LayoutInflater.from(context).inflate(R.layout.list_item_job_light, parent , false);
    		holder=new ItemViewHolder(view,true);
    	}else if(viewType==TYPE_FOOTER){
    		View view=LayoutInflater.from(context).inflate(R.layout.item_foot, parent , false);
    		holder=new FootViewHolder(view);
    	}else if(viewType==TYPE_HEADER){
    		// No layout is inflated here; the banner passed to the constructor is reused as the
    		// header.
    		holder=new HeadViewHolder(bannerView);
    	}
    	
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,  int position) {
    	// Converted to a list index before branching. For the header this becomes -1 but is never
    	// used.
    	int posi=position;
    	if(bannerView!=null){
    		posi--;
    	}
    	
    	if(holder instanceof HeadViewHolder){
    		// 头部即banner本身，无需绑定数据
    	}else if(holder instanceof ItemViewHolder){
        	// Listeners are attached only if a listener exists when the row is bound, so a
        	// listener set later reaches only rows bound after that.
        	if (onItemClickListener != null) {
                // The captured value is the list index, not the adapter position, and it is fixed
                // at bind time.
                final int i=posi;
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	onItemClickListener.onItemClick(holder.itemView, i);
                }
		});
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                	onItemClickListener.onItemLongClick(holder.itemView, i);
                // Returning false leaves the long press unconsumed, so the click listener can also
                // fire when the finger is released.
                return false;
                }
               });
             }
       		setItemData((ItemViewHolder) holder, posi);
    	}else if(holder instanceof FootViewHolder){
    		FootViewHolder footViewHolder = (FootViewHolder)holder;
	          // The footer only changes when it is rebound, so setLastPage needs a later rebind to
	          // become visible.
	          if (isLastPage) {
	        	  footViewHolder.mProgressBar.setVisibility(View.GONE);
	        	  footViewHolder.mTvLoad.setText("");
	          } else {
	        	  footViewHolder.mProgressBar.setVisibility(View.VISIBLE);
	        	  footViewHolder.mTvLoad.setText(context.getResources().getString(R.string.loading));
	          }
    	}
    }

    /**
     * Sets the fields that both layouts share, then branches on holder.isLight, because the views
     * for the other layout are null in that holder. Each visibility is set on both branches, since
     * recycled rows keep whatever state they had before.
     */
    private void setItemData(ItemViewHolder holder, int posi) {
		JobInfo model=mList.get(posi);
		holder.tvJobName.setText(model.getJobName());
    	String profilePicture =model.getLogo();
		// An empty logo shows the local default avatar; any other value is loaded asynchronously
		// with options1.
		if (!TextUtils.isEmpty(profilePicture)) {
			ImageLoader.getInstance().displayImage(profilePicture, holder.logo, options1, animateFirstListener);
		}else{
			holder.logo.setImageResource(R.drawable.avatar_default);
		}
		// The salary id is looked up in a map. A missing or empty label shows the negotiable
		// string; a label is inserted into the format_rmb format string.
		String salary=AppConstants.getSalaryType().get(model.getSalaryTypeId());
		if(!TextUtils.isEmpty(salary)){
			String formatRMB=context.getResources().getString(R.string.format_rmb);
			holder.tvSalary.setText(String.format(formatRMB, salary));
		}else{
			holder.tvSalary.setText(R.string.negotiable);
		}
		// A null id and an id with no label both show the same fallback text.
		if(model.getWorkExperienceTypeId()!=null){
			String expStr=AppConstants.getWorkExperienceType().get(model.getWorkExperienceTypeId());
			if(TextUtils.isEmpty(expStr)){
				holder.tvWorkExperience.setText("不限");
			}else{
				holder.tvWorkExperience.setText(expStr);
			}
		}else{
			holder.tvWorkExperience.setText("不限");
		}
		// Only a value of exactly 1 shows the badge; null and any other value hide it.
		if(model.getIsAuthenticated() != null && model.getIsAuthenticated() ==1){
			holder.ivAuthentication.setVisibility(View.VISIBLE);
		}else{
			holder.ivAuthentication.setVisibility(View.GONE);
		}
		// Job nature 2 shows "兼" on blue and 3 shows "实" on yellow; null or any other value hides
		// the badge.
		if(model.getJobNatureId() != null && model.getJobNatureId() == 2){
			holder.mTvJobType.setVisibility(View.VISIBLE);
			holder.mTvJobType.setText("兼");
			holder.mTvJobType.setBackgroundResource(R.drawable.circle_solid_blue);
		}else if (model.getJobNatureId() != null && model.getJobNatureId() == 3) {
			holder.mTvJobType.setVisibility(View.VISIBLE);
			holder.mTvJobType.setText("实");
			holder.mTvJobType.setBackgroundResource(R.drawable.circle_solid_yellow);
		}else{
			holder.mTvJobType.setVisibility(View.GONE);
		}
		// City and education labels are set straight from the lookup maps, with no fallback for a
		// missing id.
		holder.tvCity.setText(AppConstants.getProvince().get(model.getCityId()));
		holder.tvEducationType.setText(AppConstants.getEducationType().get(model.getEducationTypeId()));
		// A null status or status 1 hides the closed marker; any other status shows it.
		if(model.getJobStatus()==null || model.getJobStatus() ==1){
			holder.mIvCloseStatic.setVisibility(View.GONE);
		}else{
			holder.mIvCloseStatic.setVisibility(View.VISIBLE);
		}
		if(holder.isLight){
			List<String> infos = new ArrayList<String>();
			infos.add(model.getName());
			infos.add(model.getCompanyName());
			infos.add(model.getHrPositionName());
			holder.mTvInfos.setText(AppStringUtil.setInformation(infos));
			
			// With no tags, the flow layout is hidden instead of cleared, so its old child views
			// stay behind until tags are bound again.
			if (model.getTags()!= null && model.getTags().size() > 0) {
				holder.mFlowLayout.setVisibility(View.VISIBLE);
				initFlowLayout(holder.mFlowLayout, model.getTags());
			}else{
				holder.mFlowLayout.setVisibility(View.GONE);
			}
			if(!TextUtils.isEmpty(model.getJobIntroduction())){
				holder.mTvIntroducation.setText(Html.fromHtml(model.getJobIntroduction()));
			}else{
				holder.mTvIntroducation.setText("没有岗位描述");
			}
			holder.tvScale.setText("公司规模："+AppStringUtil.noEditString(AppConstants.getCompanySizeType().get(model.getSizeTypeId())));
		}else{
			List<String> infos = new ArrayList<String>();
			infos.add(model.getName());
			infos.add(model.getHrPositionName());
			holder.mTvInfos.setText(AppStringUtil.setInformation(infos));
			holder.mTvSendtime.setText(DateUtil.ConvertJsonDateToStr(model.getPublishTime()));
			if(!TextUtils.isEmpty(model.getCompanyName())){
				holder.mTvCompanyName.setText(model.getCompanyName());
			}else{
				holder.mTvCompanyName.setText("未填写公司名称");
			}
			// The color strip is chosen from the list index, so the same job can change color if
			// its position shifts.
			AppStyleUtil.setPersonItemColor(holder.mViewColor, posi);
		}
		
	}
    
	/**
	 * Removes the views already in the layout before adding tags, because the layout belongs to a
	 * recycled row. Only tags with id >= 0 from AppUtil.resetLight's list are inflated, all styled
	 * in the app color and added with one shared wrap-content params object.
	 */
	private void initFlowLayout(FlowLayout mFlowLayout, List<Tag> list) {
		List<Tag> mList = AppUtil.resetLight(list);
		mFlowLayout.removeAllViews();

		mFlowLayout.setHorizontalSpacing(16f);
		mFlowLayout.setVerticalSpacing(8f);

		LayoutInflater mInflater = LayoutInflater.from(context);

		ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(

		ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		for (int i = 0; i < mList.size(); i++) {
			
			Tag tag = mList.get(i);
			if(tag.getId() >= 0){
                View mlinearLayout = mInflater.inflate(
    					R.layout.item_textviewshow_tag, mFlowLayout, false);
    			TextView tvTag =	(TextView) mlinearLayout.findViewById(R.id.tag);
    			tvTag.setTextColor(context.getResources().getColor(R.color.app_color));
    			tvTag.setBackgroundResource(R.drawable.rect24_h_appcolor);
    			tvTag.setText(tag.getText());
    			mFlowLayout.addView(mlinearLayout, lp);
			}
		}
	}

    /**
     * Does not notify the adapter; the caller must trigger a rebind for the footer to change.
     */
    public void setLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    /**
     * Holds the footer's spinner and loading text, both looked up in item_foot.
     */
    static class FootViewHolder extends RecyclerView.ViewHolder {
    	ProgressBar mProgressBar;
    	TextView mTvLoad;
        public FootViewHolder(View view) {
            super(view);
            mProgressBar=(ProgressBar)view.findViewById(R.id.progressBar);
            mTvLoad=(TextView)view.findViewById(R.id.tv_laoding);
        }
    }
    
    static class HeadViewHolder extends RecyclerView.ViewHolder {
        public HeadViewHolder(View view) {
            super(view);
        }
    }
    
    /**
     * The views looked up depend on isLight. Those belonging only to the other layout stay null,
     * so setItemData must check isLight before using them.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
    	 
	    	/*** 职位*/
	    	TextView tvJobName;
	    	/*** logo*/
	    	CircleImageView logo;
	    	/***薪资*/
	    	TextView tvSalary;
	    	/***学历*/
	    	TextView tvEducationType;
	    	/** 城市 */
			TextView tvCity;
			/** 工作年限 */
			TextView tvWorkExperience;
			/** 职位、企业、联系人 */
			TextView mTvInfos;
			// 认证
			ImageView ivAuthentication;
			// 职位类型
			TextView mTvJobType;
			// 规模
			TextView tvScale;
			// 岗位描述
			TextView mTvIntroducation;
			/** tag */
			FlowLayout mFlowLayout;
			// 发布日期
			TextView mTvSendtime;
			//公司名称
			TextView mTvCompanyName;
			//背景颜色
			View mViewColor;	
			//作废状态
			ImageView mIvCloseStatic;
	    	boolean isLight;
    	public boolean isLight(){
    		return isLight;
    	}
    	public ItemViewHolder(View view,boolean isLight) {
            super(view);
            this.isLight=isLight;
    		logo=(CircleImageView)view.findViewById(R.id.iv_logo);
    		tvJobName=(TextView)view.findViewById(R.id.tv_JobName);
    		mTvInfos=(TextView)view.findViewById(R.id.tv_infos);
    		tvSalary=(TextView)view.findViewById(R.id.tv_salary);
            tvCity=(TextView)view.findViewById(R.id.tv_city);
            tvWorkExperience=(TextView)view.findViewById(R.id.tv_WorkExperience);
            tvEducationType=(TextView)view.findViewById(R.id.tv_EducationType);
            ivAuthentication=(ImageView)view.findViewById(R.id.iv_authentication);
            // 职位类型
      		mTvJobType=(TextView)view.findViewById(R.id.tv_jobtype);
      		//设置职位状态
      		mIvCloseStatic=(ImageView)view.findViewById(R.id.iv_close_static);
            if(isLight){
            	mTvIntroducation = (TextView)view.findViewById(R.id.tv_introducation);
    			mFlowLayout = (FlowLayout)view.findViewById(R.id.flowlayout_tag);
    			tvScale=(TextView)view.findViewById(R.id.tv_scale);
            }else{
            	mTvSendtime=(TextView)view.findViewById(R.id.tv_sendtime);
    			mTvCompanyName=(TextView)view.findViewById(R.id.tv_companyname);
    			mViewColor=view.findViewById(R.id.view_color);
            }
        }
    }
}
