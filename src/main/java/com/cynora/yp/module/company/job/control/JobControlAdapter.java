/*
 * Lists a company's jobs with their counters, status, reward badge and a checkbox, and tracks
 * which jobs are checked. The checked jobs live in mTempJobInfos, kept in step with each JobInfo's
 * isCheck flag, and never exceed maxLength entries through taps. After every checkbox tap the
 * whole list is redrawn and OnCheckClickListener receives the position. Row clicks elsewhere go to
 * the separate OnItemClickListener.
 */
package com.cynora.yp.module.company.job.control;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynora.common.DateUtil;
import com.cynora.yp.R;
import com.cynora.yp.bean.JobInfo;
import com.cynora.yp.module.base.OnItemClickListener;
import com.cynora.yp.module.company.job.OnCheckClickListener;
import com.cynora.yp.module.widget.pullrecycler.BaseListAdapter;
import com.cynora.yp.module.widget.pullrecycler.BaseViewHolder;
import com.cynora.yp.util.AppStyleUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业职位控制列表适配器
 */
public class JobControlAdapter extends BaseListAdapter {
    private Context context;
    private List<JobInfo> mList;

    /**
     * Checked jobs in tap order; the same objects as in mList, so removal relies on JobInfo
     * equality.
     */
    private List<JobInfo> mTempJobInfos = new ArrayList<>();
    /**
     * Selection cap; once reached, unchecked rows can no longer be checked until one is cleared.
     */
    private int maxLength; //最大可选择的数量


    public JobControlAdapter(Context context, List<JobInfo> list,int maxLength) {
        this.context = context;
        this.mList = list;
        this.maxLength=maxLength;
    }


    private OnItemClickListener onItemClickListener;

    private OnCheckClickListener onCheckClickListener;

    /**
     * Both listeners are set together; the checkbox handler calls onCheckClickListener without a
     * null check, so this must be called before rows can be tapped.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener,OnCheckClickListener onCheckClickListener) {
        this.onItemClickListener = onItemClickListener;
        this.onCheckClickListener = onCheckClickListener;
    }


    @Override
    protected int getDataCount() {
        return mList.size();
    }

    @Override
    protected BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pubish_job, parent, false);
        return new ItemViewHolder(view);
    }

    private class ItemViewHolder extends BaseViewHolder {
        TextView tvJobName;
        TextView mTvSendtime;
        TextView mTvSeenum;
        TextView mTvLikenum;
        TextView mTvShapenum;
        TextView mTvJobStatus;
        ImageView mIvReward;
        ImageView mIvCheck;

        public ItemViewHolder(View view) {
            super(view);
            tvJobName = (TextView) view.findViewById(R.id.tv_JobName);
            mTvSendtime = (TextView) view.findViewById(R.id.tv_sendtime);
            mTvSeenum = (TextView) view.findViewById(R.id.tv_seenum);
            mTvLikenum = (TextView) view.findViewById(R.id.tv_likenum);
            mTvShapenum = (TextView) view.findViewById(R.id.tv_shapenum);
            mTvJobStatus = (TextView) view.findViewById(R.id.tv_jobstatus);

            mIvReward = (ImageView) view.findViewById(R.id.iv_reward);
            mIvCheck = (ImageView) view.findViewById(R.id.iv_check);
        }

        @Override
        public void onBindViewHolder(int position) {
            setItemData(this, position);
        }

        @Override
        public void onItemClick(View view, int position) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, position);
            }
        }
    }

    private void setItemData(ItemViewHolder holder, final int position) {
        // position indexes mList directly, so the list must not shrink without notifying the
        // adapter.
        JobInfo jobInfo = mList.get(position);
        holder.tvJobName.setText(jobInfo.getJobName());
        // Shown as a relative time from the job's update time, not an absolute date.
        holder.mTvSendtime.setText(DateUtil.getTimeAgo(jobInfo.getUpdateTime()));
        holder.mTvSeenum.setText("" + jobInfo.getPreviewNum());
        holder.mTvLikenum.setText("" + jobInfo.getCollectionNum());
        holder.mTvShapenum.setText("" + jobInfo.getShareNum());
        AppStyleUtil.setCompanyJobstatus(holder.mTvJobStatus, jobInfo.getJobStatus());
        // A reward badge needs both reward info and a non-zero job id in it; either missing hides
        // it, and GONE is set explicitly because holders are reused.
        if (jobInfo.getRewardInfo() != null && jobInfo.getRewardInfo().getJobID() != 0) {
            holder.mIvReward.setVisibility(View.VISIBLE);
        } else {
            holder.mIvReward.setVisibility(View.GONE);
        }
        if (jobInfo.isCheck()) {
            holder.mIvCheck.setImageResource(R.drawable.ic_select_press);
        } else {
            holder.mIvCheck.setImageResource(R.drawable.ic_select_normal);
        }
        // A new listener is attached on every bind so a recycled holder always acts on its current
        // position.
        holder.mIvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reads the job at click time rather than using the outer jobInfo, so the
                // current list entry is toggled.
                JobInfo jobInfo = mList.get(position);
                if (jobInfo.isCheck()) {
                    mTempJobInfos.remove(jobInfo);
                    jobInfo.setIsCheck(false);
                } else {
                    // At the cap the tap changes nothing. For example, with maxLength 3 and three
                    // jobs checked, tapping a fourth leaves it unchecked, but the redraw and
                    // callback below still happen.
                    if (mTempJobInfos.size() < maxLength) {
                        mTempJobInfos.add(jobInfo);
                        jobInfo.setIsCheck(true);
                    }
                }
                // Full refresh so the check icon of every row matches the flags.
                notifyDataSetChanged();
                // Fires even when the cap blocked the change, letting the listener re-read the
                // unchanged selection.
                onCheckClickListener.onCheck(position);
            }
        });
    }

    public List<JobInfo> getmTempJobInfos() {
        return mTempJobInfos;
    }

    /**
     * Replaces the selection list but does not touch the isCheck flags of jobs, so callers must
     * keep the two consistent.
     */
    public void setmTempJobInfos(List<JobInfo> mTempJobInfos) {
        this.mTempJobInfos = mTempJobInfos;
    }
}
