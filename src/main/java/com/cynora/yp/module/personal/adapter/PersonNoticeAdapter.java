/*
 * Shows a person's notices in a RecyclerView: each JobInfo becomes a row with a company logo, a
 * title, a summary line, a time and a notice type, and one footer row is added after the data to
 * show paging state. The caller passes the list in the constructor and calls setLastPage when no
 * more pages exist. The footer reads that flag each time it is bound. An optional item click
 * listener is attached while binding. The two holder classes look up their child views once per
 * inflated row.
 */
package com.cynora.yp.module.personal.adapter;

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
import com.cynora.yp.module.widget.CircleImageView;
import com.cynora.yp.network.app.AppConstants;
import com.cynora.yp.util.AnimateFirstDisplayListener;
import com.cynora.yp.util.AppStringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心--消息
 */
public class PersonNoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types returned by getItemViewType and switched on in onCreateViewHolder; only the last
     * position gets the footer type.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    /**
     * The constructor replaces this empty list with the caller's list reference, so the adapter
     * shows whatever that list holds at bind time.
     */
    private List<JobInfo> mList = new ArrayList<>();
    /**
     * Read only when the footer is bound, so a change through setLastPage shows once the footer is
     * rebound.
     */
    private boolean isLastPage = false;
    private Context context;
    private OnItemClickListener onItemClickListener;
    protected ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    protected DisplayImageOptions options1;
    {
        // Logos show a default picture while loading, for an empty URI and on failure, and are
        // cached in memory and on disk.
        options1 = new DisplayImageOptions.Builder()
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

    public PersonNoticeAdapter(Context context, List<JobInfo> list) {
        this.context = context;
        this.mList = list;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // One extra slot is added for the footer, but only when there is data: a null or empty
        // list yields 0 rows, so no footer appears. For example, 3 jobs give 4 rows: positions 0-2
        // are items and 3 is the footer.
        return mList == null || mList.size() == 0 ? 0 : mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 jobs, position 3 gives 3 + 1 == 4 == getItemCount(), so it is the footer; every
        // earlier position is an item.
        return position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type that getItemViewType never returns.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.list_item_notice, parent, false);
            holder = new ItemViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_foot, parent, false);
            holder = new FootViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            // Without a listener, rows get no click handler. The position reported is the one
            // captured when this row was bound.
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(holder.itemView, position);
                    }
                });
            }
            // Item positions are always below the footer's index, so position indexes straight
            // into mList.
            setItemData((ItemViewHolder) holder, mList.get(position));
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // Last page: the spinner and the text are both hidden, leaving the footer row blank.
            if (isLastPage) {
                footViewHolder.mProgressBar.setVisibility(View.GONE);
                footViewHolder.mTvLoad.setText("没有更多牛人了");
                footViewHolder.mTvLoad.setVisibility(View.GONE);
            } else {
                // More pages may follow, so the spinner and the loading text are shown.
                footViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                footViewHolder.mTvLoad.setVisibility(View.VISIBLE);
                footViewHolder.mTvLoad.setText(context.getResources().getString(R.string.loading));
            }
        }
    }

    public void setLastPage(boolean lastPage) {
        this.isLastPage = lastPage;
    }

    /**
     * Fills one row in order: logo or default avatar, a title joined from company and job name,
     * the info line, the update time, then the notice type icon and text.
     */
    private void setItemData(ItemViewHolder holder, JobInfo jobInfo) {
        String profilePicture = jobInfo.getLogo();
        // A null or empty logo URL uses the local default avatar without calling the image loader.
        if (!TextUtils.isEmpty(profilePicture)) {
            ImageLoader.getInstance().displayImage(profilePicture, holder.mIvAvatar, options1, animateFirstListener);
        } else {
            holder.mIvAvatar.setImageResource(R.drawable.avatar_default);
        }
        holder.mTvTitle.setText( AppStringUtil.noEditString(jobInfo.getCompanyName()) +
                " " + AppStringUtil.noEditString(jobInfo.getName()));

        // The salary label is looked up by type id in a shared table; a missing or empty entry
        // shows the fixed "negotiable" text instead.
        String salaryStr = AppConstants.getSalaryType().get(jobInfo.getSalaryTypeId());
        if(TextUtils.isEmpty(salaryStr)){
            salaryStr = "面议";
        }
        // Default label kept when the experience id is null or has no entry in the table.
        String workExp = "不限";
        if(jobInfo.getWorkExperienceTypeId() != null){
            String expStr = AppConstants.getWorkExperienceType().get(jobInfo.getWorkExperienceTypeId());
            if(!TextUtils.isEmpty(expStr)){
                workExp = expStr;
            }
        }
        // The parts of the info line are salary, city, experience and education, in that order;
        // AppStringUtil.setInformation builds the shown text from this list.
        List<String> strs = new ArrayList<>();
        strs.add(salaryStr);
        strs.add(AppConstants.getProvince().get(jobInfo.getCityId()));
        strs.add(workExp);
        strs.add(AppConstants.getEducationType().get(jobInfo.getEducationTypeId()));
        holder.mTvInfo.setText(AppStringUtil.setInformation(strs));
        holder.mTvTime.setText(DateUtil.ConvertJSONDateToStr(jobInfo.getUpdateTime()));
        //1 查看简历 2 感兴趣 5 新发布职位
        if (jobInfo.getJobTypeId() == 1){
            holder.mIvType.setImageResource(R.drawable.ic_notice_see);
            holder.mTvType.setText("查看了您的简历");
        }else if (jobInfo.getJobTypeId() == 2){
            holder.mIvType.setImageResource(R.drawable.ic_notice_like);
            holder.mTvType.setText("对你的简历感兴趣");
        }else if (jobInfo.getJobTypeId() == 5){
            holder.mIvType.setImageResource(R.drawable.ic_notice_new);
            holder.mTvType.setText("刚刚发布了" + jobInfo.getHrPositionName());
        }else{
            // Any other type id clears the icon and text, so a recycled row does not keep the
            // previous item's notice type.
            holder.mIvType.setImageDrawable(null);
            holder.mTvType.setText("");
        }
    }

    /**
     * Caches a row's child views once per inflated row, so binding does not repeat findViewById.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        CircleImageView mIvAvatar;
        ImageView mIvType;
        TextView mTvType, mTvInfo, mTvTime,mTvTitle;

        public ItemViewHolder(View view) {
            super(view);
            mIvAvatar = (CircleImageView) view.findViewById(R.id.iv_avatar);
            mIvType = (ImageView) view.findViewById(R.id.iv_type);
            mTvType = (TextView) view.findViewById(R.id.tv_type);
            mTvInfo = (TextView) view.findViewById(R.id.tv_info);
            mTvTime = (TextView) view.findViewById(R.id.tv_time);
            mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        }
    }

    /**
     * Footer holder whose spinner and status text onBindViewHolder toggles according to
     * isLastPage.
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
}
