/*
 * Binds a list of PersonInfo records to a RecyclerView as candidate rows, followed by one footer
 * row that shows a loading spinner or nothing, depending on the last-page flag. getItemCount adds
 * the footer slot and getItemViewType gives the last position the footer type. onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills each candidate row through setItemData.
 * Each row's play icon, play area and share label get a ViOnClickListener tied to that row's
 * PersonInfo. The adapter keeps the caller's list object itself, not a copy.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynora.common.DateUtil;
import com.cynora.yp.R;
import com.cynora.yp.bean.PersonInfo;
import com.cynora.yp.module.base.OnItemClickListener;
import com.cynora.yp.module.controller.ResumeController;
import com.cynora.yp.module.widget.CircleImageView;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.util.AnimateFirstDisplayListener;
import com.cynora.yp.util.AppStringUtil;
import com.cynora.yp.util.AppUtil;
import com.cynora.yp.util.ShareUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class VideoRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read only when the footer binds, so a change through setLastPage shows only once the footer
     * is rebound.
     */
    private boolean isLastPage = false;
    private final static int TYPE_ITEM = 0;
    private final static int TYPE_FOOTER = 1;
    private OnItemClickListener onItemClickListener;
    protected ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    /**
     * Avatar options: defaultpic is shown while loading, for an empty URI and on failure, and
     * images are cached in memory and on disc; built once in the constructor and reused for every
     * row.
     */
    protected DisplayImageOptions options1;
    private List<PersonInfo> mList;
    private Context context;

    public VideoRecordAdapter(Context context, List<PersonInfo> mList) {
        this.context = context;
        this.mList = mList;
        options1 = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.defaultpic)
                .showImageForEmptyUri(R.drawable.defaultpic)
                .showImageOnFail(R.drawable.defaultpic).cacheInMemory(true)
                .cacheOnDisc(true).considerExifParams(true)
                .build();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 so no lone footer appears; otherwise one slot is added for
        // the footer, e.g. 5 persons give 6 items, positions 0 to 4 being rows and 5 the footer.
        return mList == null || mList.size() == 0 ? 0 : mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 6 items, position 5 gives 5 + 1 == 6 and is the footer; an empty list has no
        // positions, so this never runs for it.
        return (position + 1 == getItemCount()) ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type other than the two constants, which getItemViewType
        // never returns.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_interview_video, parent, false);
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
            // The listener is read at bind time, so rows bound before setOnItemClickListener get
            // no click handler until they are rebound.
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(holder.itemView, position);
                    }
                });
            }
            // Positions 0 to size - 1 index straight into mList because the footer always takes
            // the final slot.
            setItemData((ItemViewHolder) holder, mList.get(position));
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // Last page: the spinner is hidden and the text blanked; otherwise the spinner shows
            // with the loading string.
            if (isLastPage) {
                footViewHolder.mProgressBar.setVisibility(View.GONE);
                footViewHolder.mTvLoad.setText("");
            } else {
                footViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                footViewHolder.mTvLoad.setText(context.getResources().getString(R.string.loading));
            }
        }
    }

    private void setItemData(ItemViewHolder holder, PersonInfo personInfo) {
        //item显示
        String profilePicture = personInfo.getProfilePicture();
        // A null or empty URL sets avatar_default directly, without going through the image loader
        // or options1's defaultpic.
        if (!TextUtils.isEmpty(profilePicture)) {
            ImageLoader.getInstance().displayImage(profilePicture, holder.mIvAvatar, options1, animateFirstListener);
        } else {
            holder.mIvAvatar.setImageResource(R.drawable.avatar_default);
        }
    // The sex icon shows only for the exact values "男" (male) and "女" (female); a null, empty or
    // other value hides it.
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
        if (personInfo.getIsAuthenticated() == 1) {
            holder.mIvAuth.setVisibility(View.GONE);
        } else {
            holder.mIvAuth.setVisibility(View.GONE);
        }
        // The video badge is visible whenever the person has a non-empty video URL.
        if (TextUtils.isEmpty(personInfo.getVideoUrl())) {
            holder.mIvVideo.setVisibility(View.GONE);
                } else {
            holder.mIvVideo.setVisibility(View.VISIBLE);
            }
        // Job label fallback: the hoped-for position, else the last position, else "不限" (no
        // preference).
        if (TextUtils.isEmpty(personInfo.getHopeWorkPosition())) {
            if (TextUtils.isEmpty(personInfo.getLastPosition())) {
                holder.mTvHopeJobname.setText("不限");
            } else {
                holder.mTvHopeJobname.setText(personInfo.getLastPosition());
            }
        } else {
            holder.mTvHopeJobname.setText(personInfo.getHopeWorkPosition());
        }
        holder.mTvName.setText(AppStringUtil.noEditString(personInfo.getName()));
        holder.mTvTime.setText(DateUtil.ConvertJSONDateToStr(personInfo.getIntentionTime(), true));
        // Three separate listener instances, all bound to this row's personInfo; ViOnClickListener
        // tells them apart by the clicked view's id.
        holder.mIvPlayer.setOnClickListener(new ViOnClickListener(personInfo));
        holder.mLayoutPlayer.setOnClickListener(new ViOnClickListener(personInfo));
        holder.mTvShare.setOnClickListener(new ViOnClickListener(personInfo));
    }

    public void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }

    static class FootViewHolder extends RecyclerView.ViewHolder {
        ProgressBar mProgressBar;
        TextView mTvLoad;

        public FootViewHolder(View itemView) {
            super(itemView);
            mProgressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            mTvLoad = (TextView) itemView.findViewById(R.id.tv_laoding);
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        CircleImageView mIvAvatar;
        ImageView mIvSex, mIvAuth, mIvVideo, mIvPlayer;
        TextView mTvName, mTvHopeJobname, mTvTime, mTvShare;
        RelativeLayout mLayoutPlayer;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mIvAvatar = (CircleImageView) itemView.findViewById(R.id.iv_avatar);
            mIvSex = (ImageView) itemView.findViewById(R.id.iv_sex);
            mIvAuth = (ImageView) itemView.findViewById(R.id.iv_authentication);
            mIvVideo = (ImageView) itemView.findViewById(R.id.iv_video);
            mIvPlayer = (ImageView) itemView.findViewById(R.id.iv_player);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvHopeJobname = (TextView) itemView.findViewById(R.id.tv_hopework);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
            mTvShare = (TextView) itemView.findViewById(R.id.tv_share);
            mLayoutPlayer = (RelativeLayout) itemView.findViewById(R.id.layout_player);

        }
    }

    /**
     * Inner, not static, so onClick can use the adapter's context for playback, the controller and
     * sharing.
     */
    class ViOnClickListener implements View.OnClickListener {
        PersonInfo personInfo;

        public ViOnClickListener(PersonInfo personInfo) {
            this.personInfo = personInfo;
        }

        @Override
        public void onClick(View v) {
            // The play icon and the play layout fall through to the same playback branch.
            switch (v.getId()) {
                case R.id.iv_player:
                case R.id.layout_player:
                    // 播放最后一个面试视频
                    String[] strings = personInfo.getInterviewVideoUrl().split(",");
                    // Plays the last entry of the comma-separated interview list, e.g. "u1,u2,u3"
                    // plays "u3".
                    AppUtil.onVideoPlay(context, strings[strings.length - 1]);
                    break;
                case R.id.tv_share:
                    // Sends the user id as a string to the share request; the resume share sheet
                    // opens only from onSucceed.
                    new ResumeController(context).ResumShare(personInfo.getUserId() + "", new ResponseListener() {
                        @Override
                        public void onSucceed() {
                            super.onSucceed();
                            ShareUtil.getInstance(context).shareResume(personInfo);
                        }
                    });
                    break;
            }
        }
    }
}
