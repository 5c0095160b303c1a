/*
 * Lists candidate resumes (PersonInfo) in a RecyclerView for selection. Data rows come first,
 * followed by one footer row whose spinner and loading text depend on isLastPage. onBindViewHolder
 * attaches click and long-click callbacks that report the row position, then passes the matching
 * PersonInfo to setItemData. setItemData turns each field into display text, with fixed fallbacks
 * for empty values. Each row shows either a selection image that reflects isSelect() or, when
 * status is nonzero, a different marker instead. The adapter reads selection state from the
 * PersonInfo objects and never changes it.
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
import com.cynora.yp.util.AnimateFirstDisplayListener;
import com.cynora.yp.util.AppStringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class SelectResumeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<PersonInfo> mList;
    /**
     * When true, the footer binds with its progress bar gone and empty text; it is changed only
     * through setLastPage.
     */
    private boolean isLastPage = false;//最后一页 不显示 加载
    private OnItemClickListener onItemClickListener;

    // 定义两种显示类型，scrollview一个区块算一类，可能多个item，也可能一个item，以此类比
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    protected DisplayImageOptions options1;
    protected ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public SelectResumeAdapter(Context context, List<PersonInfo> data) {
        this.context = context;
        this.mList = data;
        options1 = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.defaultpic)
                .showImageForEmptyUri(R.drawable.defaultpic)
                .showImageOnFail(R.drawable.defaultpic)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .build();
    }

    /**
     * A null or empty list gives 0 rows and no footer; otherwise one row is added for the footer,
     * e.g. 10 resumes give 11 rows.
     */
    @Override
    public int getItemCount() {
        // 最后添加一项，用以判断是否显示底部
        return (mList == null || mList.size() == 0) ? 0 : mList.size() + 1;
    }

    /**
     * Position getItemCount() - 1 is the footer; every earlier position is a resume row.
     */
    @Override
    public int getItemViewType(int position) {
        // 判断是否是显示 底部 1 正常0，
        return (position + 1 == getItemCount()) ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_ITEM) {
            view = LayoutInflater.from(context).inflate(R.layout.list_item_selectresume, parent, false);
            holder = new ItemViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            // This footer view keeps its inflated visibility; only its spinner and text change, in
            // onBindViewHolder.
            view = LayoutInflater.from(context).inflate(R.layout.item_foot, parent, false);
            holder = new FootViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The listeners capture this bind's position, which is passed unchanged to onItemClick and
        // onItemLongClick.
        final int posi = position;
        if (holder instanceof ItemViewHolder) {
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(holder.itemView, posi);
                    }
                });
                // Returning false leaves the long-click event unconsumed.
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        onItemClickListener.onItemLongClick(holder.itemView, posi);
                        return false;
                    }
                });
            }
            // Safe to index because the type check keeps the footer position out of this branch.
            setItemData((ItemViewHolder) holder, mList.get(posi));
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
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
     * Every view in the row is written on each bind, using fallback text or visibility for empty
     * fields, so a recycled row never keeps the previous person's data.
     */
    private void setItemData(ItemViewHolder holder, PersonInfo personInfo) {
        if (!TextUtils.isEmpty(personInfo.getBeginWorkTime())) {
            // The begin-work date is converted by DateUtil.ConvertJSONDate, passed to
            // DateUtil.getWorkYear, and the result is shown with the year suffix; an empty value
            // shows the unknown text.
            int year = DateUtil.getWorkYear(DateUtil.ConvertJSONDate(personInfo.getBeginWorkTime()));
            holder.mTvWorkexp.setText(year + "年");
        } else {
            holder.mTvWorkexp.setText("未知");
        }

        // Only the exact male or female strings show an icon; an empty value or any other value
        // hides it.
        if (TextUtils.isEmpty(personInfo.getSex())) {
            holder.mIvSex.setVisibility(View.GONE);
        } else {
            if (personInfo.getSex().equals("男")) {
                holder.mIvSex.setVisibility(View.VISIBLE);
                holder.mIvSex.setImageResource(R.drawable.ic_sex_men);
            } else if (personInfo.getSex().equals("女")) {
                holder.mIvSex.setVisibility(View.VISIBLE);
                holder.mIvSex.setImageResource(R.drawable.ic_sex_women);
            } else {
                holder.mIvSex.setVisibility(View.GONE);
            }
        }

        // The video marker is visible only when the person has a non-empty video URL.
        if (TextUtils.isEmpty(personInfo.getVideoUrl())) {
            holder.mIvVideo.setVisibility(View.GONE);
        } else {
            holder.mIvVideo.setVisibility(View.VISIBLE);
        }

        // An empty salary shows the negotiable text; otherwise the value gets a yuan prefix, e.g.
        // 8000 becomes ¥8000.
        if (TextUtils.isEmpty(personInfo.getHopeSalary())) {
            holder.mTvSalary.setText("面议");
        } else {
            holder.mTvSalary.setText("¥" + personInfo.getHopeSalary());
        }
        if (!TextUtils.isEmpty(personInfo.getHopeWorkCity())) {
            holder.mTvCity.setText(personInfo.getHopeWorkCity());
        } else {
            holder.mTvCity.setText("不限");
        }
        // The job title prefers the hoped-for position, then the last position, and only when both
        // are empty the any-position text.
        if (TextUtils.isEmpty(personInfo.getHopeWorkPosition())) {
            if (TextUtils.isEmpty(personInfo.getLastPosition())) {
                holder.mTvHopeJobname.setText("不限");
            } else {
                holder.mTvHopeJobname.setText(personInfo.getLastPosition());
            }
        } else {
            holder.mTvHopeJobname.setText(personInfo.getHopeWorkPosition());
        }

        // Last company and last position get fixed prefixes, and their values pass through
        // AppStringUtil.noEditString first.
        holder.mTvCompanyNmae.setText("曾任 " + AppStringUtil.noEditString(personInfo.getLastWork()));
        holder.mTvLastjob.setText("职位 " + AppStringUtil.noEditString(personInfo.getLastPosition()));
        holder.mTvName.setText(AppStringUtil.noEditString(personInfo.getName()));
        holder.mTvEdu.setText(personInfo.getEducationalLevel());
        // A nonzero status shows mIvDFYY and hides the selection image, so those rows show no
        // selected state. Status 0 hides mIvDFYY and shows the pressed or normal selection image
        // according to isSelect().
        if (personInfo.getStatus() != 0) {
            holder.mIvDFYY.setVisibility(View.VISIBLE);
            holder.mIvSelect.setVisibility(View.GONE);
        } else {
            holder.mIvDFYY.setVisibility(View.GONE);
            holder.mIvSelect.setVisibility(View.VISIBLE);
            if(personInfo.isSelect()){
                holder.mIvSelect.setImageResource(R.drawable.ic_select_press);
            }else{
                holder.mIvSelect.setImageResource(R.drawable.ic_select_normal);
            }
        }

    }

    /**
     * Only stores the flag; the footer shows it the next time it is bound.
     */
    public void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }

    /**
     * Caches the row's view lookups once at creation for reuse across binds.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView mTvWorkexp;
        ImageView mIvSex;
        TextView mTvName, mTvSalary, mTvEdu, mTvCity;
        TextView mTvHopeJobname;
        TextView mTvLastjob;
        TextView mTvCompanyNmae;
        ImageView mIvVideo, mIvDFYY,mIvSelect;


        public ItemViewHolder(View view) {
            super(view);
            mIvSex = (ImageView) view.findViewById(R.id.iv_sex);
            mIvVideo = (ImageView) view.findViewById(R.id.iv_video);
            mTvName = (TextView) view.findViewById(R.id.tv_name);
            mTvCity = (TextView) view.findViewById(R.id.tv_city);
            mTvWorkexp = (TextView) view.findViewById(R.id.tv_WorkExperience);
            mTvEdu = (TextView) view.findViewById(R.id.tv_edu);
            mTvHopeJobname = (TextView) view.findViewById(R.id.tv_hopework);
            mTvCompanyNmae = (TextView) view.findViewById(R.id.tv_companyname);
            mTvLastjob = (TextView) view.findViewById(R.id.tv_lastjob);
            mTvSalary = (TextView) view.findViewById(R.id.tv_hope_salary);
            mIvDFYY = (ImageView) view.findViewById(R.id.iv_dfyy);
            mIvSelect=(ImageView)view.findViewById(R.id.iv_select);
        }
    }

    /**
     * 底部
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
