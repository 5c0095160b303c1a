/*
 * Shows a list of JobInfo reward postings in a RecyclerView, framed by a header at position 0 and
 * a loading footer at the last position, with list indexes equal to adapter positions minus one.
 * The header is inflated here and set up on each bind from the account type in AppUtil. Personal
 * accounts see a prompt that does nothing on tap. Other accounts see a publish action, which at
 * tap time either shows a toast for employer accounts or starts PublishJobActivity. Each row shows
 * a logo, the job name with a salary label, the company, a date and reward figures computed from
 * JobRewardInfo.
 */
package com.cynora.yp.module.company.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynora.common.DateUtil;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.JobInfo;
import com.cynora.yp.bean.JobRewardInfo;
import com.cynora.yp.module.base.OnItemClickListener;
import com.cynora.yp.module.company.ui.job.PublishJobActivity;
import com.cynora.yp.module.widget.CircleImageView;
import com.cynora.yp.network.app.AppConstants;
import com.cynora.yp.util.AnimateFirstDisplayListener;
import com.cynora.yp.util.AppUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class RewardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_HEADER = 2;
    /**
     * Read only in the footer branch of onBindViewHolder, so the footer must be rebound for a
     * change to show.
     */
    private boolean isLastPage = false;
    private List<JobInfo> mList;
    private Context context;

    protected ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    /**
     * Uses avatar_default while loading, for an empty URI and on failure, and caches in memory and
     * on disc.
     */
    protected DisplayImageOptions options1;

    /**
     * While null, rows are bound without tap handlers.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public RewardAdapter(Context context, List<JobInfo> list) {
        this.context = context;
        this.mList = list;
        options1 = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.avatar_default)
                .showImageForEmptyUri(R.drawable.avatar_default)
                .showImageOnFail(R.drawable.avatar_default)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true).build();
    }
    @Override
    public int getItemCount() {
        // A null or empty list gives 0, so neither the header nor the footer shows. Otherwise the
        // size plus two: 4 jobs give 6 positions.
        return mList == null || mList.size() == 0 ? 0 : mList.size()+2;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer and 0 is the header. With 6 positions, items are 1 to 5.
        return position + 1 == getItemCount() ? TYPE_FOOTER: position==0?TYPE_HEADER:TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(context).inflate(R.layout.list_item_reward, parent, false);
            viewHolder = new ItemViewHolder(v);
        } else if (viewType == TYPE_FOOTER) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_foot, parent, false);
            viewHolder = new FootViewHolder(v);
        }else if(viewType == TYPE_HEADER){
            // Unlike items, the header is a fresh inflation of headview_title.
            View v = LayoutInflater.from(context).inflate(R.layout.headview_title, parent, false);
            viewHolder=new HeadViewHolder(v);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The list index. It is -1 for the header, but only the item branch uses it.
        final int posi=position-1;
        if (holder instanceof ItemViewHolder) {
            // Listeners are attached only if one is set when the row is bound.
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(holder.itemView, posi);
                    }
                });
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        onItemClickListener.onItemLongClick(holder.itemView, posi);
                        // Returning false leaves the long press unconsumed.
                        return false;
                    }
                });
            }
            setItemData((ItemViewHolder) holder, posi);
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            if (isLastPage) {
                footViewHolder.mProgressBar.setVisibility(View.GONE);
                footViewHolder.mTvLoad.setText("");
            } else {
                footViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                footViewHolder.mTvLoad.setText(context.getResources().getString(R.string.loading));
            }
        }else if (holder instanceof HeadViewHolder) {
            HeadViewHolder headViewHolder = (HeadViewHolder) holder;
            // The account type is checked on every header bind, and each branch sets the text,
            // colors and tap behavior itself.
            if(AppUtil.isPersonal()){
                headViewHolder.tvTemp.setVisibility(View.VISIBLE);
                headViewHolder.ivLeida.setImageResource(R.drawable.ic_warn);
                headViewHolder.tvTitle.setText("推荐自己或身边的牛人赚取佣金");
                headViewHolder.tvTitle.setTextColor(context.getResources().getColor(R.color.black_light));
                headViewHolder.mLayoutHead.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                // Clears any publish handler left from an earlier bind of this header.
                headViewHolder.mLayoutHead.setOnClickListener(null);
            }else{
                headViewHolder.tvTemp.setVisibility(View.GONE);
                headViewHolder.ivLeida.setVisibility(View.GONE);
                headViewHolder.tvTitle.setText("发布悬赏职位");
                // Puts the add icon to the left of the title text.
                headViewHolder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_add),null,null,null);
                headViewHolder.tvTitle.setTextColor(context.getResources().getColor(R.color.app_yollow));
                headViewHolder.mLayoutHead.setBackgroundColor(context.getResources().getColor(R.color.yellow_light));
                headViewHolder.mLayoutHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checked when tapped, not when bound, so the current account state
                        // decides between the toast and opening PublishJobActivity.
                        if(AppUtil.isEmployer()) {
                            ToastUtils.show(context, "权限不足，请联系主账号！");
                        }else {
                            Intent i = new Intent(context, PublishJobActivity.class);
                            context.startActivity(i);
                        }
                    }
                });
            }
        }
    }

    private void setItemData(ItemViewHolder holder, int position) {
        JobInfo model = mList.get(position);
        String profilePicture = model.getLogo();
        if (!TextUtils.isEmpty(profilePicture)) {
            ImageLoader.getInstance().displayImage(profilePicture, holder.mIvAvatar, options1, animateFirstListener);
        } else {
            holder.mIvAvatar.setImageResource(R.drawable.avatar_default);
        }

        // Looks up the salary label by salaryTypeId. A missing or empty label gives the negotiable
        // text. Otherwise it is formatted with format_rmb, wrapped in full-width brackets and
        // appended to the job name.
        String salary = AppConstants.getSalaryType().get(model.getSalaryTypeId());
        if (!TextUtils.isEmpty(salary)) {
            String formatRMB = context.getResources().getString(R.string.format_rmb);
            salary = "［" + String.format(formatRMB, salary) + "］";
        } else {
            salary = "［面议］";
        }
        holder.mTvJobname.setText(model.getJobName() + salary);

        holder.mTvCompanyname.setText(model.getCompanyName());

        // Shows the intention time converted from its JSON date form.
        holder.mTvDate.setText(DateUtil.ConvertJsonDateToStr(model.getIntentionTime()));
        JobRewardInfo rewardInfo = model.getRewardInfo();
        // Without reward info, every reward field is cleared, so a recycled row cannot keep
        // another job's values.
        if (rewardInfo != null) {
            holder.mTvResumeNum.setText(rewardInfo.getRecommedResumNum() + "份");
            holder.mTvPersonNum.setText(rewardInfo.getHireNumMan() + "人");
            // The end time becomes a string that daysAgo turns into a relative label. An empty
            // result shows the ended text.
            String date = DateUtil.daysAgo(DateUtil.ConvertJSONDateToStr(rewardInfo.getEndTime(), false));
            if (!TextUtils.isEmpty(date)) {
                holder.mTvEndtime.setText(date);
            } else {
                holder.mTvEndtime.setText("已结束");
            }
            // The per-hire reward is the sum of four amounts. For example, 100 + 50 + 30 + 20
            // shows "¥200.0", and with 3 hires the total shows "600.0元", because the sum is a
            // double.
            double money = rewardInfo.getEmploymentMoney() + rewardInfo.getDowLoadMoney() + rewardInfo.getInterViewMoney() + rewardInfo.getWorkerMoney();
            holder.mTvMoney.setText("¥" + money);
            holder.mTvTotalMoney.setText(money * rewardInfo.getHireNumMan() + "元");
        } else {
            holder.mTvResumeNum.setText("");
            holder.mTvPersonNum.setText("");
            holder.mTvEndtime.setText("");
            holder.mTvMoney.setText("");
            holder.mTvTotalMoney.setText("");
        }
    }

    /**
     * The footer shows the new state only after it is rebound.
     */
    public void setLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    /**
     * Holds the item_foot spinner and label toggled by isLastPage.
     */
    static class FootViewHolder extends RecyclerView.ViewHolder {
        ProgressBar mProgressBar;
        TextView mTvLoad;

        public FootViewHolder(View itemView) {
            super(itemView);
            mProgressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            mTvLoad = (TextView) itemView.findViewById(R.id.tv_laoding);
        }
    }

    /**
     * Caches the headview_title child views whose content, colors and click handler are set on
     * bind.
     */
    static class HeadViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle,tvTemp;
        ImageView ivLeida;
        LinearLayout mLayoutHead;
        public HeadViewHolder(View itemView) {
            super(itemView);
            tvTitle= (TextView) itemView.findViewById(R.id.tv_content);
            tvTemp= (TextView) itemView.findViewById(R.id.tv_temp);
            ivLeida= (ImageView) itemView.findViewById(R.id.iv_leida);
            mLayoutHead= (LinearLayout) itemView.findViewById(R.id.layout_head);
        }
    }


    /**
     * Looks up the list_item_reward child views once, so setItemData only fills them.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        CircleImageView mIvAvatar;
        TextView mTvJobname, mTvCompanyname, mTvMoney, mTvResumeNum, mTvPersonNum, mTvTotalMoney, mTvEndtime, mTvDate;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mIvAvatar = (CircleImageView) itemView.findViewById(R.id.iv_avatar);
            mTvJobname = (TextView) itemView.findViewById(R.id.tv_jobname);
            mTvCompanyname = (TextView) itemView.findViewById(R.id.tv_companyname);
            mTvMoney = (TextView) itemView.findViewById(R.id.tv_money);
            mTvResumeNum = (TextView) itemView.findViewById(R.id.tv_resume_num);
            mTvPersonNum = (TextView) itemView.findViewById(R.id.tv_person_num);
            mTvTotalMoney = (TextView) itemView.findViewById(R.id.tv_total_money);
            mTvEndtime = (TextView) itemView.findViewById(R.id.tv_endtime);
            mTvDate = (TextView) itemView.findViewById(R.id.tv_date);
        }
    }
}
