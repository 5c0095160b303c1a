/*
 * Feeds a RecyclerView with Reserve rows followed by one footer row for paging. A non-empty list
 * yields one row per entry plus the footer, while an empty or null list yields nothing, not even
 * the footer. getItemViewType marks the last position as the footer, and onCreateViewHolder
 * inflates the layout for that type. onBindViewHolder then either fills an entry through
 * setItemData or sets the footer from isLastPage. Callers set that flag through setLastPage and
 * set the click listener through setOnItemClickListener.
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
import com.cynora.yp.bean.Reserve;
import com.cynora.yp.module.base.OnItemClickListener;
import com.cynora.yp.module.widget.CircleImageView;
import com.cynora.yp.network.app.AppConstants;
import com.cynora.yp.util.AnimateFirstDisplayListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class AppointmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Reserve> reserves;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private Context context;
    /**
     * While false, the footer shows a spinner and the loading text; once true, both are blanked.
     */
    private boolean isLastPage = false;

    private OnItemClickListener onItemClickListener;
    protected DisplayImageOptions options1;
    protected ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public AppointmentAdapter(Context context, List<Reserve> reserves) {
        this.context = context;
        this.reserves = reserves;

        options1 = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.defaultpic) // resource or drawable
                .showImageForEmptyUri(R.drawable.defaultpic) // resource or drawable
                .showImageOnFail(R.drawable.defaultpic) // resource or drawable
                .cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)// 设置下载的图片是否缓存在内存中
                .build();
    }

    @Override
    public int getItemCount() {
        // With 3 entries this returns 4: positions 0 to 2 are entries and position 3 is the
        // footer.
        return reserves == null || reserves.size() == 0 ? 0 : reserves.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // position + 1 equals the count only at the last position, for example 3 + 1 == 4 with
        // three entries, so only that position is the footer.
        int currentPosition = position + 1;

        if (currentPosition == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_reserve, parent, false);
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
            // The listener is attached only if it is already set when the row is bound, and it
            // reports the position captured at that bind.
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(holder.itemView, position);
                    }
                });
            }
            // Only non-footer positions reach here, so position is below reserves.size().
            setItemData((ItemViewHolder) holder, reserves.get(position));
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // setLastPage does not notify the adapter, so a change shows only when the footer is
            // next bound.
            if (isLastPage) {
                footViewHolder.mProgressBar.setVisibility(View.GONE);
                footViewHolder.mTvLoad.setText("");
            } else {
                footViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                footViewHolder.mTvLoad.setText(context.getResources().getString(R.string.loading));
            }
        }
    }

    private void setItemData(ItemViewHolder holder, Reserve reserve) {
        holder.mTvJobname.setText(" @" + reserve.getJobName());
        holder.mTvName.setText(reserve.getRealname());
        holder.mTvRemark.setText(reserve.getNotify_text());
        String profilePicture=reserve.getPersonPorfilePicture();
        // An empty or null picture path shows the default avatar directly instead of going through
        // ImageLoader.
        if(!TextUtils.isEmpty(profilePicture)) {
            ImageLoader.getInstance().displayImage(profilePicture, holder.mIvHeadview);
        }else    holder.mIvHeadview.setImageResource(R.drawable.avatar_default);

        // The label is fetched with get() using the reserve's interview-type value as the key.
        String interViewStr= AppConstants.getInterViewType().get(reserve.getInterViewType());
        // The time must be set first, because the overdue check below reads it back from this
        // view's text.
        holder.mTvDowntime.setText(DateUtil.ConvertJSONDateToStr(reserve.getStartTime(), true));
        holder.mTvSummary.setText(interViewStr);

        // Both branches set the color and the badge, so a recycled row never keeps the overdue
        // look of an earlier entry.
        if (DateUtil.isOverTime(holder.mTvDowntime.getText().toString())) {
            holder.mTvSummary.setTextColor(context.getResources().getColor(R.color.black_hint));
            holder.mOverTime.setVisibility(View.VISIBLE);
        } else {
            holder.mTvSummary.setTextColor(context.getResources().getColor(R.color.app_color));
            holder.mOverTime.setVisibility(View.GONE);
        }

    }

    public void setLastPage(boolean t) {
        isLastPage = t;
    }

    /**
     * Holds the views of one entry row, looked up once when the row is created.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView mTvJobname;
        TextView mTvDowntime;
        TextView mTvName;
        TextView mTvSummary;//面试方式
        TextView mTvRemark;

        CircleImageView mIvHeadview;
        ImageView mIvSex;
        ImageView mOverTime;

        public ItemViewHolder(View view) {
            super(view);

            mTvJobname = (TextView) view.findViewById(R.id.tv_jobname);
            mTvDowntime = (TextView) view.findViewById(R.id.tv_downtime);
            mTvName = (TextView) view.findViewById(R.id.tv_name);
            mTvSummary = (TextView) view.findViewById(R.id.tv_interviewtype);
            mTvRemark = (TextView) view.findViewById(R.id.tv_remark);
            mIvHeadview = (CircleImageView) view.findViewById(R.id.iv_headview);
            mIvSex = (ImageView) view.findViewById(R.id.iv_sex);
            mOverTime = (ImageView) view.findViewById(R.id.iv_overtime);
        }
    }

    /**
     * Holds the footer's spinner and loading text, which onBindViewHolder toggles from isLastPage.
     */
    static class FootViewHolder extends RecyclerView.ViewHolder {
        TextView mTvLoad;
        ProgressBar mProgressBar;

        public FootViewHolder(View view) {
            super(view);
            mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            mTvLoad = (TextView) view.findViewById(R.id.tv_laoding);
        }
    }
}
