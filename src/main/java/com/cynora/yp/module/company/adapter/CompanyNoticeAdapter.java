/*
 * Shows a paged list of people in a RecyclerView: one row per PersonInfo, followed by one footer
 * row that shows loading progress. getItemCount and getItemViewType together put the footer at the
 * last position, and onCreateViewHolder inflates the matching layout. onBindViewHolder then fills
 * person rows through setItemData, or sets the footer from isLastPage. The adapter keeps the
 * caller's list, and the footer state only changes when setLastPage is called and the footer is
 * bound again. Row taps go to the optional OnItemClickListener with the adapter position, which
 * equals the list index because there is no header.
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
import com.cynora.yp.bean.PersonInfo;
import com.cynora.yp.module.base.OnItemClickListener;
import com.cynora.yp.module.widget.CircleImageView;
import com.cynora.yp.util.AnimateFirstDisplayListener;
import com.cynora.yp.util.AppStringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class CompanyNoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * The constructor replaces this with the caller's list reference, so the caller's later
	 * changes appear after a notify call.
	 */
	private List<PersonInfo> mList=new ArrayList<>();
	private OnItemClickListener onItemClickListener;
	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
	private Context context;
	// ItemViewType
	private static final int TYPE_ITEM = 0;
	private static final int TYPE_FOOTER = 1;

	
	/**
	 * Read only when the footer is bound; false keeps the spinner and loading text visible.
	 */
	private boolean isLastPage = false;
	/**
	 * Built once in the constructor: defaultpic is shown while loading, for an empty URI and on
	 * failure, with memory and disc caching on.
	 */
	protected DisplayImageOptions options1;
	protected ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	public CompanyNoticeAdapter(Context context, List<PersonInfo> list) {
		this.context = context;
		this.mList = list;
		options1 = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.defaultpic)
				.showImageForEmptyUri(R.drawable.defaultpic)
				.showImageOnFail(R.drawable.defaultpic).cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true).build();
	}
	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder,final int position) {
		// Only person rows index mList; the footer's position equals mList.size(), so indexing the
		// list there would go out of range.
		if(holder instanceof ItemViewHolder){
			if (onItemClickListener != null) {
				holder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The position is captured at bind time; with no header it is also the
						// index into mList.
						onItemClickListener.onItemClick(holder.itemView, position);
					}
				});	
			}
			ItemViewHolder itemHolder=((ItemViewHolder) holder);
			PersonInfo personInfo = mList.get(position);
			setItemData(itemHolder, personInfo);
		}else if(holder instanceof FootViewHolder){
			FootViewHolder footViewHolder=(FootViewHolder) holder;
			// In the last-page state both the spinner and the text are hidden.
			if (isLastPage) {
				footViewHolder.mProgressBar.setVisibility(View.GONE);
				footViewHolder.mTvLoad.setText("没有更多牛人了");
				footViewHolder.mTvLoad.setVisibility(View.GONE);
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
		// A null or empty list gives 0, so no lone footer is shown; otherwise one extra slot is
		// added for the footer, e.g. 10 people give 11 items.
		if(mList == null || mList.size() == 0){
			return  0;
		}else{
			return mList.size()+1;
		}
	}
	@Override
	public int getItemViewType(int position) {
		// Only the last slot is the footer: with 10 people, position 10 is TYPE_FOOTER and
		// positions 0 to 9 are person rows.
		if(position + 1 == getItemCount()){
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
			view = LayoutInflater.from(context).inflate(R.layout.list_item_notice, parent, false);
			holder = new ItemViewHolder(view);
		}else if(viewType == TYPE_FOOTER){
			view = LayoutInflater.from(context).inflate(R.layout.item_foot, parent, false);
			holder = new FootViewHolder(view); 
		}else{
			// getItemViewType returns only TYPE_ITEM or TYPE_FOOTER, so this branch is not reached
			// by it.
			holder = null;
		}
		return holder;
	}
	/**
	 * Holds the row's child views, found once when the holder is created, so binding does not
	 * search the layout again.
	 */
	static class ItemViewHolder extends RecyclerView.ViewHolder {
		CircleImageView mIvAvatar;
		ImageView mIvType;
		TextView mTvType;
		TextView mTvInfo;
		TextView mTvTime;
		TextView mTvTitle;
		public ItemViewHolder(View view) {				
			super(view);
			mIvAvatar = (CircleImageView) view.findViewById(R.id.iv_avatar);
			mIvType=(ImageView) view.findViewById(R.id.iv_type);
			mTvType=(TextView) view.findViewById(R.id.tv_type);
			mTvInfo=(TextView) view.findViewById(R.id.tv_info);
			mTvTime=(TextView) view.findViewById(R.id.tv_time);
			mTvTitle=(TextView) view.findViewById(R.id.tv_title);
		}
	}
	/**
	 * Holds the footer's spinner and text, which onBindViewHolder shows or hides from isLastPage.
	 */
	static class FootViewHolder extends RecyclerView.ViewHolder {
		ProgressBar mProgressBar;
		TextView mTvLoad;

		public FootViewHolder(View view) {
			super(view);

			mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);
			mTvLoad = (TextView) view.findViewById(R.id.tv_laoding);
		}
	}
	/**
	 * Does not notify the RecyclerView; the footer reflects the new value the next time it is
	 * bound.
	 */
	public void setLastPage(boolean isLastPage) {
		this.isLastPage = isLastPage;
	}
	/**
	 * Fills one person row; every field is set, so nothing from a recycled view remains.
	 */
	private void setItemData(ItemViewHolder holder,PersonInfo personInfo){
		String imageUrl = personInfo.getProfilePicture();
		if (!TextUtils.isEmpty(imageUrl)) {
			ImageLoader.getInstance().displayImage(imageUrl,
					holder.mIvAvatar, options1, animateFirstListener);
		} else {
			holder.mIvAvatar.setImageResource(R.drawable.avatar_default);
		}
		holder.mTvTitle.setText(AppStringUtil.noEditString(personInfo.getHopeWorkPosition())+"  "+AppStringUtil.noEditString(personInfo.getName()));
		// A fixed placeholder text is used when no hoped salary is given.
		String hopeSalar="面议";
		if(!TextUtils.isEmpty(personInfo.getHopeSalary())){
			hopeSalar=personInfo.getHopeSalary();
		}
		// Defaults to 1 when no start time is known; otherwise the start time string is parsed by
		// DateUtil.ConvertJSONDate and turned into a year count by DateUtil.getWorkYear.
		int workYear=1;
		if(!TextUtils.isEmpty(personInfo.getBeginWorkTime())){
			workYear=DateUtil.getWorkYear(DateUtil.ConvertJSONDate(personInfo.getBeginWorkTime()));
		}
		// The info line is built from four parts in a fixed order: salary, city, years with a
		// suffix, education level; city and education are added as returned, even if empty.
		List<String> strs=new ArrayList<>();
		strs.add(hopeSalar);
		strs.add(personInfo.getHopeWorkCity());
		strs.add(workYear+"年");
		strs.add(personInfo.getEducationalLevel());
		holder.mTvInfo.setText(AppStringUtil.setInformation(strs));
		// The update time string goes through DateUtil.ConvertJSONDateToStr before display.
		holder.mTvTime.setText(DateUtil.ConvertJSONDateToStr(personInfo.getUpdateTime()));
		// Only operation types 1, 2 and 5 set the icon and label. Other values clear them.
		if(personInfo.getCompanyOperationType()==1){
			holder.mIvType.setImageResource(R.drawable.ic_notice_see);
			holder.mTvType.setText("查看了"+personInfo.getPosionName());
		}else if( personInfo.getCompanyOperationType()==2){
			holder.mIvType.setImageResource(R.drawable.ic_notice_like);
			holder.mTvType.setText("感兴趣"+personInfo.getPosionName());
		}else if(personInfo.getCompanyOperationType()==5){
			holder.mIvType.setImageResource(R.drawable.ic_notice_new);
			holder.mTvType.setText("刚刚加入");
		}else{
			holder.mIvType.setImageDrawable(null);
			holder.mTvType.setText("");
		}
	}
}
