/*
 * A RecyclerView adapter that shows a list of published jobs followed by one footer row used as a
 * load-more indicator. The row count is the list size plus one, and the last position always holds
 * the footer. An empty or null list shows no rows, not even the footer. setLastPage switches the
 * footer's spinner and text between shown and hidden; the caller must notify the adapter for the
 * change to appear. Row clicks and long presses pass the bound position to the registered
 * listener.
 */
package com.cynora.yp.module.company.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
import com.cynora.yp.util.AppStyleUtil;

import java.util.List;

public class JobPublishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private Context context;
    /**
     * The list is kept by reference, so the caller changes it in place and then notifies the
     * adapter.
     */
    private List<JobInfo> mList;
    private OnItemClickListener onItemClickListener;
    /**
     * Starts as false, so the footer shows its loading spinner and text until setLastPage(true) is
     * called.
     */
    private boolean isLastPage = false;

    public JobPublishAdapter(Context context, List<JobInfo> data) {
        this.context = context;
        this.mList = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // For example, 5 jobs give 6 rows: positions 0 to 4 are jobs and position 5 is the footer.
        return mList != null && mList.size() != 0 ? mList.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer; with 6 rows, position 5 gives 5 + 1 == 6.
        return position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder stays null only for a view type other than the two that getItemViewType
        // returns.
        RecyclerView.ViewHolder holder = null;
        View view = null;
        if (viewType == TYPE_ITEM) {
            view = LayoutInflater.from(context).inflate(R.layout.item_pubish_job, parent, false);
            holder = new ItemViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            view = LayoutInflater.from(context).inflate(R.layout.item_foot, parent, false);
            holder = new FootViewHolder(view);
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(holder.itemView, position);
                    }
                });
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        onItemClickListener.onItemLongClick(holder.itemView, position);
                        // Returning true consumes the long press, so a normal click does not also
                        // fire.
                        return true;
                    }
                });
            }
            setItemData((ItemViewHolder) holder, mList.get(position));
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // On the last page both views are hidden, but the footer row still takes its slot at
            // the end of the list.
            if (isLastPage) {
                footViewHolder.mProgressBar.setVisibility(View.GONE);
                footViewHolder.mTvLoad.setVisibility(View.GONE);
            } else {
                footViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                footViewHolder.mTvLoad.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setItemData(ItemViewHolder holder, JobInfo jobInfo) {
        holder.tvJobName.setText(jobInfo.getJobName());
        holder.mTvSendtime.setText(DateUtil.getTimeAgo(jobInfo.getUpdateTime()));
        // Prefixing an empty string turns each count into text; setText with a plain int would
        // look it up as a string resource id.
        holder.mTvSeenum.setText("" + jobInfo.getPreviewNum());
        holder.mTvLikenum.setText("" + jobInfo.getCollectionNum());
        holder.mTvShapenum.setText("" + jobInfo.getShareNum());
        AppStyleUtil.setCompanyJobstatus(holder.mTvJobStatus, jobInfo.getJobStatus());
        // The reward icon is shown only when reward info exists and carries a non-zero job id;
        // otherwise it is removed from the layout.
        if (jobInfo.getRewardInfo() != null && jobInfo.getRewardInfo().getJobID() != 0) {
            holder.mIvReward.setVisibility(View.VISIBLE);
        } else {
            holder.mIvReward.setVisibility(View.GONE);
        }
    }

    /**
     * Child views are looked up once per inflated row and reused each time the row is bound again.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView tvJobName;
        TextView mTvSendtime;
        TextView mTvSeenum;
        TextView mTvLikenum;
        TextView mTvShapenum;
        TextView mTvJobStatus;
        ImageView mIvReward;

        public ItemViewHolder(View view) {
            super(view);
            tvJobName = (TextView) view.findViewById(R.id.tv_JobName);
            mTvSendtime = (TextView) view.findViewById(R.id.tv_sendtime);
            mTvSeenum = (TextView) view.findViewById(R.id.tv_seenum);
            mTvLikenum = (TextView) view.findViewById(R.id.tv_likenum);
            mTvShapenum = (TextView) view.findViewById(R.id.tv_shapenum);
            mTvJobStatus = (TextView) view.findViewById(R.id.tv_jobstatus);
            mIvReward = (ImageView) view.findViewById(R.id.iv_reward);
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

    /**
     * Only the flag is stored here; the footer shows the change after its row is bound again, for
     * example after notifyDataSetChanged.
     */
    public void setLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }
}
