/*
 * RecyclerView adapter for a list of appointments with a trailing loading footer, built the same
 * way as the company list. A footer slot is added when the list is non-empty, the last position is
 * the footer, and holders are chosen by view type. setItemData fills each row with the company
 * logo, an optional HR name and comment, the job name, the company name, the start time and the
 * interview-type label. The label is greyed and suffixed as expired once the start time has
 * passed. setLastPage only sets a flag that the footer reads when it is next bound.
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
import com.cynora.yp.bean.AppointmentInfo;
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

public class PersonAppointAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced by the caller's list in the constructor and held by reference.
     */
    private List<AppointmentInfo> appointmentInfos = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private boolean isLastPage = false;
    private Context context;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    protected DisplayImageOptions options1;
    protected ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    public PersonAppointAdapter(Context context, List<AppointmentInfo> appointmentInfos) {
        this.context = context;
        this.appointmentInfos = appointmentInfos;

        // The default picture covers the loading, empty-URI and failure cases.
        options1 = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.defaultpic).
                showImageForEmptyUri(R.drawable.defaultpic).showImageOnFail(R.drawable.defaultpic).cacheInMemory(true).
                cacheOnDisc(true).considerExifParams(true).build();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // For example, 3 appointments give 4 items, with the footer at position 3. An empty or
        // null list gives 0 and shows no footer.
        return (appointmentInfos != null && appointmentInfos.size() != 0) ? appointmentInfos.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        //最后一个item设置为footerView
        return (position + 1 == getItemCount()) ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        if (viewType == TYPE_ITEM) {
            view = LayoutInflater.from(context).inflate(R.layout.item_appointment, parent, false);
            holder = new ItemViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            view = LayoutInflater.from(context).inflate(R.layout.item_foot, parent, false);
            holder = new FootViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            // The click listener is attached only if one is already set when the row binds.
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(holder.itemView, position);
                    }
                });
            }
            // The position is always a valid list index here, because the footer occupies the
            // final slot.
            setItemData((ItemViewHolder) holder, appointmentInfos.get(position));
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // On the last page the footer stays in place but shows no spinner and no text.
            if (isLastPage) {
                footViewHolder.mProgressBar.setVisibility(View.GONE);
                footViewHolder.mTvLoad.setText("");
            } else {
                footViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                footViewHolder.mTvLoad.setText(context.getResources().getString(R.string.loading));
            }
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView mTvInfo;
        TextView mTvJobname;
        TextView mTvDowntime;
        /**
         * mTvSummary is bound to the interview-type view and shows the interview label.
         */
        TextView mTvName, mTvSummary, mTvRemark;
        CircleImageView mIvHeadview;

        ImageView mIvSex;
        TextView mTvPosition;

        public ItemViewHolder(View view) {
            super(view);
            mTvInfo = (TextView) view.findViewById(R.id.tv_info);
            mTvJobname = (TextView) view.findViewById(R.id.tv_jobname);
            mTvDowntime = (TextView) view.findViewById(R.id.tv_downtime);
            mTvName = (TextView) view.findViewById(R.id.tv_name);
            mTvSummary = (TextView) view.findViewById(R.id.tv_interviewtype);
            mIvHeadview = (CircleImageView) view.findViewById(R.id.iv_headview);
            mIvSex = (ImageView) view.findViewById(R.id.iv_sex);
            mTvPosition = (TextView) view.findViewById(R.id.tv_position);
            mTvRemark = (TextView) view.findViewById(R.id.tv_remark);
        }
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

    private void setItemData(ItemViewHolder holder, AppointmentInfo appointmentInfo) {
        // The company logo goes into the circular head view. An empty value shows the default
        // avatar instead.
        String profilePicture = appointmentInfo.getCompanyLogo();
        if (!TextUtils.isEmpty(profilePicture)) {
            ImageLoader.getInstance().displayImage(profilePicture, holder.mIvHeadview, options1, animateFirstListener);
        } else {
            holder.mIvHeadview.setImageResource(R.drawable.avatar_default);
        }

        // The name and remark views are explicitly set back to VISIBLE when they have text,
        // because a recycled row may still be GONE from an earlier item.
        if (!TextUtils.isEmpty(appointmentInfo.getHRName())) {
            holder.mTvName.setText(appointmentInfo.getHRName());
            holder.mTvName.setVisibility(View.VISIBLE);
        } else {
            holder.mTvName.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(appointmentInfo.getComment())) {
            holder.mTvRemark.setText(appointmentInfo.getComment());
            holder.mTvRemark.setVisibility(View.VISIBLE);
        } else {
            holder.mTvRemark.setVisibility(View.GONE);
        }
        // The job name is passed through AppStringUtil.noEditString and prefixed with "@".
        holder.mTvJobname.setText("@" + AppStringUtil.noEditString(appointmentInfo.getJobName()));

        List<String> strs = new ArrayList<>();
        strs.add(appointmentInfo.getCompanyName());
        holder.mTvInfo.setText(AppStringUtil.setInformation(strs));
        // The interview-type label comes from the AppConstants map, keyed by the appointment's
        // type value.
        String interViewStr = AppConstants.getInterViewType().get(appointmentInfo.getInterViewType());
        holder.mTvDowntime.setText(DateUtil.ConvertJSONDateToStr(appointmentInfo.getStartTime(),true));
        // The expiry check parses the text just displayed, so the format that ConvertJSONDateToStr
        // produces with true must be one that isOverTime can read.
        if (DateUtil.isOverTime(holder.mTvDowntime.getText().toString())) {
            holder.mTvSummary.setText(interViewStr + "(已过期)");
            // Both branches set the colour, because a recycled row would otherwise keep the
            // previous item's hint or app colour.
            holder.mTvSummary.setTextColor(context.getResources().getColor(R.color.black_hint));
        } else {
            holder.mTvSummary.setText(interViewStr);
            holder.mTvSummary.setTextColor(context.getResources().getColor(R.color.app_color));
        }

    }

    /**
     * Does not notify the adapter, so the footer changes only after a refresh.
     */
    public void setLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

}
