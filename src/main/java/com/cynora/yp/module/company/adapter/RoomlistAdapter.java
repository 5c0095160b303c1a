/*
 * Feeds a RecyclerView with room listings from the caller's list of VideoBoxShareInfo, and adds
 * one footer row after the data that shows either a loading spinner or nothing. getItemCount and
 * getItemViewType together make the last position the footer. onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder either wires the click callbacks and hands the row to
 * setItemData or refreshes the footer. The isMine flag given at construction switches every row
 * between a public view (hourly price and phone) and an own-bookings view (total price and first
 * booked slot). setLastPage only changes a field, so the footer reflects it the next time it is
 * bound.
 */
package com.cynora.yp.module.company.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynora.common.DateUtil;
import com.cynora.yp.R;
import com.cynora.yp.bean.VideoBoxAppointInfo;
import com.cynora.yp.bean.VideoBoxShareInfo;
import com.cynora.yp.module.base.OnItemClickListener;
import com.cynora.yp.module.widget.CircleImageView;
import com.cynora.yp.util.AnimateFirstDisplayListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class RoomlistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<VideoBoxShareInfo> mList;
    /**
     * When true, the footer binds with its progress bar gone and empty text; it is set through
     * setLastPage and read only in onBindViewHolder.
     */
    private boolean isLastPage = false;//最后一页 不显示 加载
    /**
     * Read only when a footer view is inflated: true leaves it visible, false makes it GONE so it
     * takes no space.
     */
    private boolean isShowFoot = true;
    private OnItemClickListener onItemClickListener;
    // 定义两种显示类型，scrollview一个区块算一类，可能多个item，也可能一个item，以此类比
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    /**
     * Comes from the constructor's type argument; false shows hourly price and phone, true shows
     * the total booked price and the first booked time slot.
     */
    private boolean isMine = false;

    /**
     * Avatar image options: the default picture shows while loading, for an empty URI and on
     * failure, and loaded images are cached in memory and on disk.
     */
    protected DisplayImageOptions options1;
    protected ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The list is kept by reference, so changes the caller makes to it appear once the adapter is
     * notified.
     */
    public RoomlistAdapter(Context context, List<VideoBoxShareInfo> data, boolean type) {
        this.context = context;
        this.mList = data;
        this.isMine = type;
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
     * A null or empty list gives 0 rows, so the footer is hidden too; otherwise one row is added
     * for the footer, e.g. 5 rooms give 6 rows.
     */
    @Override
    public int getItemCount() {
        // 最后添加一项，用以判断是否显示底部
        return (mList == null || mList.size() == 0) ? 0 : mList.size() + 1;
    }

    /**
     * Only the last position is the footer: with 5 rooms, position 5 is TYPE_FOOTER and positions
     * 0 to 4 are TYPE_ITEM.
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
            view = LayoutInflater.from(context).inflate(R.layout.list_item_yproom, parent, false);
            holder = new ItemViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            view = LayoutInflater.from(context).inflate(R.layout.item_foot, parent, false);
            //如果设置不显示底部，则隐藏底部视图
            if (isShowFoot) view.setVisibility(View.VISIBLE);
            else view.setVisibility(View.GONE);
            holder = new FootViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ItemViewHolder) {
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(holder.itemView, position);
                    }
                });

                // Both listeners report the position of this bind; returning false leaves the
                // long-click event unconsumed.
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        onItemClickListener.onItemLongClick(holder.itemView, position);
                        return false;
                    }
                });

            }
            // Only data rows reach this point, because the footer position gets a FootViewHolder,
            // so the position is a valid index into mList.
            setItemData((ItemViewHolder) holder, position);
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
     * Fills one row from mList.get(posi). An empty head-image URL sets the local default avatar
     * directly instead of going through the image loader.
     */
    private void setItemData(ItemViewHolder holder, int posi) {
        VideoBoxShareInfo videoBoxShareInfo = mList.get(posi);
        String profilePicture = videoBoxShareInfo.getHeadImg();
        if (!TextUtils.isEmpty(profilePicture)) {
            ImageLoader.getInstance().displayImage(profilePicture,
                    holder.mIvAvatar, options1, animateFirstListener);
        } else {
            holder.mIvAvatar.setImageResource(R.drawable.avatar_default);
        }
        holder.mTvTitle.setText(videoBoxShareInfo.getName());
        holder.mTvContent.setText(videoBoxShareInfo.getAddressInfo());
        // Public mode shows the per-hour price with the per-hour suffix, and gives the phone line
        // a call icon.
        if (!isMine) {
            holder.mTvPrice.setText(videoBoxShareInfo.getPerPrice() + "/小时");
            holder.mTvPhone.setText(videoBoxShareInfo.getPhone());
            holder.mTvPhone.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_call), null, null, null);
        } else {
            // Own mode reuses the phone view for the booking time, marked with a calendar icon.
            holder.mTvPhone.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_calendar), null, null, null);
            List<VideoBoxAppointInfo> ListAppointInfo = videoBoxShareInfo.getListAppointInfo();
            if (ListAppointInfo != null && ListAppointInfo.size() > 0) {
                // The total is the booking count times the hourly price, e.g. 3 bookings at 50
                // show 150 with the yuan suffix; getPerPrice must hold an integer string here.
                int price = Integer.parseInt(videoBoxShareInfo.getPerPrice());
                holder.mTvPrice.setText(ListAppointInfo.size() * price + "元");
                String dayStr = DateUtil.ConvertJSONDateToStr(ListAppointInfo.get(0).getAppointTime(), false);
                int time = ListAppointInfo.get(0).getiTimeType();

                // The time type is used as an hour of the day and shown as a one-hour range, e.g.
                // 9 becomes 9:00-10:00.
                String timeStr = time + ":00-" + (time + 1) + ":00";
                String tailStr = "";
                // Only the first booking is shown; when there are more, a hint to tap for the rest
                // is appended.
                if (ListAppointInfo.size() > 1) {
                    tailStr = "(点击查看更多)";
                }
                holder.mTvPhone.setText(dayStr + "  " + timeStr + "  " + tailStr);
            } else {
                // Clears both views so that a recycled row does not keep text from an earlier
                // binding.
                holder.mTvPrice.setText("");
                holder.mTvPhone.setText("");
            }
        }
    }


    /**
     * Does not notify the RecyclerView, so the footer changes only when it is bound again.
     */
    public void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }

    /**
     * Looks up the row's views once, when the holder is created, so each bind only sets their
     * contents.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        CircleImageView mIvAvatar;
        TextView mTvTitle; // 标题
        TextView mTvContent;
        TextView mTvPhone;
        TextView mTvPrice;


        public ItemViewHolder(View view) {
            super(view);
            mIvAvatar = (CircleImageView) view.findViewById(R.id.iv_avatar);
            mTvTitle = (TextView) view.findViewById(R.id.tv_title);
            mTvContent = (TextView) view.findViewById(R.id.tv_content);
            mTvPhone = (TextView) view.findViewById(R.id.tv_phone);
            mTvPrice = (TextView) view.findViewById(R.id.tv_price);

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
