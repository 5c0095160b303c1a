/*
 * RecyclerView adapter that lists company cards followed by one loading footer. getItemCount adds
 * a footer slot whenever the list is non-empty, getItemViewType treats the last slot as the
 * footer, and the create and bind methods pick the matching holder. setItemData fills each card
 * with a banner image, the company name, an info line built from industry, size and job count, and
 * a flow of tag views. setLastPage only changes a flag; it sends no notify, so the footer shows
 * the change the next time it is bound.
 */
package com.cynora.yp.module.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynora.yp.R;
import com.cynora.yp.bean.CompanyInfo;
import com.cynora.yp.bean.Tag;
import com.cynora.yp.module.base.OnItemClickListener;
import com.cynora.yp.module.widget.FlowLayout;
import com.cynora.yp.network.app.AppConstants;
import com.cynora.yp.util.AnimateFirstDisplayListener;
import com.cynora.yp.util.AppStringUtil;
import com.cynora.yp.util.AppUtil;
import com.cynora.yp.util.DeviceUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class CompanysAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced by the caller's list, held by reference, so items the caller adds show after the
     * adapter is notified.
     */
    private List<CompanyInfo> companyInfos = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private boolean isLastPage = false;
    private Context context;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    protected DisplayImageOptions options1;
    protected ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    public CompanysAdapter(Context context, List<CompanyInfo> companyInfos) {
        this.context = context;
        this.companyInfos = companyInfos;

        // The default picture covers three cases: while the image loads, when the URI is empty,
        // and when loading fails.
        options1 = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.defaultpic).showImageForEmptyUri(R.drawable.defaultpic)
                .showImageOnFail(R.drawable
                        .defaultpic)
                .cacheInMemory(true)
                .cacheOnDisc(true).considerExifParams(true)
                .build();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // One extra slot is reserved for the footer. For example, 5 companies give 6 items, with
        // positions 0 to 4 as cards and 5 as the footer. An empty or null list gives 0, so no
        // footer appears either.
        return (companyInfos != null && companyInfos.size() != 0) ? companyInfos.size() + 1 : 0;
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
            view = LayoutInflater.from(context).inflate(R.layout.item_company_list, parent, false);
            holder = new ItemViewHolder(view, context);
        } else if (viewType == TYPE_FOOTER) {
            view = LayoutInflater.from(context).inflate(R.layout.item_foot, parent, false);
            holder = new FootViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            // The click listener is attached only if one is already set when the row binds, so it
            // should be set before the data arrives.
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(holder.itemView, position);
                    }
                });
            }
            // The position is always below the list size here, because the footer takes the last
            // slot.
            setItemData((ItemViewHolder) holder, companyInfos.get(position));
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

    /**
     * The card holder also fixes the image height at construction, so every card image keeps the
     * same aspect ratio.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle;
        TextView mTvInformation;
        ImageView mIvPic;
        FlowLayout mFlowLayout;

        public ItemViewHolder(View view, Context context) {
            super(view);
            mTvTitle = (TextView) view.findViewById(R.id.tv_title);
            mTvInformation = (TextView) view.findViewById(R.id.tv_information);
            mFlowLayout = (FlowLayout) view.findViewById(R.id.flowlayout_tag);
            mIvPic = (ImageView) view.findViewById(R.id.iv_pic);
            //设置其允许的宽高比
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    (DeviceUtil.getWidth(context) - DeviceUtil.dip2px(context,16)) * 100 / 246);
            // Height is (screen width minus 16dp) times 100/246 in integer math. For example, a
            // 1080px screen at 3x density gives (1080 - 48) * 100 / 246 = 419px.
            mIvPic.setLayoutParams(layoutParams);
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

    private void setItemData(ItemViewHolder holder, CompanyInfo companyInfo) {
        // Uses the last non-empty entry of the comma-separated banner list. For example,
        // "a.jpg,,b.jpg" gives b.jpg, while a null or all-empty value falls back to the default
        // background.
        String profilePicture = "";
        if (companyInfo.getListBannelUrl() != null) {
            String[] pic = (companyInfo.getListBannelUrl()).split(",");
            for (int i = 0; i < pic.length; i++) {
                if (!TextUtils.isEmpty(pic[i]))
                    profilePicture = pic[i];

            }
        }
        if (!TextUtils.isEmpty(profilePicture)) {
            ImageLoader.getInstance().displayImage(profilePicture, holder.mIvPic, options1, animateFirstListener);


        } else {
            holder.mIvPic.setImageResource(R.drawable.ic_company_defaultbg);
        }
        // 设置标题
        holder.mTvTitle.setText(companyInfo.getCompanyName());

        //设置详细信息，公司行业-公司规模-公司职位数
        List<String> infoStrs = new ArrayList<>();
        // The industry ID string is parsed as an integer key into the root industry map. A
        // non-numeric value throws NumberFormatException.
        if (!TextUtils.isEmpty(companyInfo.getIndustryIds())) {
            infoStrs.add(AppConstants.getIndustryTypeRoot().get(Integer.parseInt(companyInfo.getIndustryIds())));
        }
        infoStrs.add(AppConstants.getCompanySizeType().get(companyInfo.getSizeTypeId()));
        // The job count is followed by a fixed Chinese suffix, and the three parts are joined by
        // AppStringUtil.setInformation.
        infoStrs.add(companyInfo.getJobCount() + "个在招职位");
        holder.mTvInformation.setText(AppStringUtil.setInformation(infoStrs));

        //设置标签
        List<Tag> tags = AppUtil.resetLight(companyInfo.getTags());
        // Holders are recycled, so old tag views must be cleared; otherwise the previous company's
        // tags would pile up.
        holder.mFlowLayout.removeAllViews();
        holder.mFlowLayout.setVerticalSpacing(16.0F);
        holder.mFlowLayout.setHorizontalSpacing(16.0F);
        LayoutInflater mInflater = LayoutInflater.from(context);
        // A single MarginLayoutParams instance is shared by every tag view added below.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        for (int i = 0; i < tags.size(); i++) {
            Tag tag = tags.get(i);
            // Tags with a negative ID are skipped and not displayed.
            if (tag.getId() >= 0) {
                View view = mInflater.inflate(R.layout.item_textviewshow_tag, holder.mFlowLayout, false);
                TextView tvTag = (TextView) view.findViewById(R.id.tag);
                tvTag.setText(tag.getText());
                holder.mFlowLayout.addView(view, lp);
            }
        }
    }

    /**
     * Does not notify the adapter, so callers must refresh for the footer to change.
     */
    public void setLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

}
