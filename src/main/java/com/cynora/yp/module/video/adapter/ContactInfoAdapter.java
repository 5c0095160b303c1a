/*
 * Adapter that shows a list of users as RecyclerView rows, each with a name, an avatar, an
 * optional company line and a background that marks whether the user is selected. The list passed
 * to the constructor is kept and read directly, so selection state lives in each SimpleUser's
 * check flag. setSelectItem rewrites those flags and redraws every row, and setItemData turns them
 * into backgrounds when rows are bound. A click listener only reaches rows bound after it is set.
 */
package com.cynora.yp.module.video.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynora.yp.R;
import com.cynora.yp.bean.SimpleUser;
import com.cynora.yp.module.base.OnItemClickListener;
import com.cynora.yp.module.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ContactInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<SimpleUser> simpleUsers;
    private OnItemClickListener onItemClickListener;

    public ContactInfoAdapter(Context context, List<SimpleUser> simpleUsers) {
        this.context = context;
        this.simpleUsers = simpleUsers;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Sets the flag on each user whose TeamTalk ID equals id and clears it on all others, so at
     * most the matching entries stay highlighted; then redraws the whole list.
     */
    public void setSelectItem(String id) {
        for (SimpleUser s : simpleUsers) {
            if (s.getTeamTalkID().equals(id)) {
                s.setIsCheck(true);
            } else {
                s.setIsCheck(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null or empty list both give 0, so no row is ever bound against a null list.
        return (null != simpleUsers && simpleUsers.size() != 0 ? simpleUsers.size() : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_video_user, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (null != onItemClickListener) {
            holder.itemView.setFocusable(true);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
        // The cast holds because onCreateViewHolder returns an ItemViewHolder for every viewType.
        setItemData((ItemViewHolder) holder, simpleUsers.get(position));
    }

    /**
     * Each field is set in both branches because holders are recycled; for example, a row with no
     * profile image gets the default avatar instead of keeping the previous user's picture.
     */
    private void setItemData(ItemViewHolder holder, SimpleUser simpleUser) {
        holder.mTvName.setText(simpleUser.getUserName());
        if (!TextUtils.isEmpty(simpleUser.getProfileImg())) {
            ImageLoader.getInstance().displayImage(simpleUser.getProfileImg(), holder.mIvAvatar);
        } else {
            holder.mIvAvatar.setImageResource(R.drawable.avatar_default);
        }
        if (!TextUtils.isEmpty(simpleUser.getCompanyname())) {
            holder.mTvPosition.setVisibility(View.VISIBLE);
            holder.mTvPosition.setText(simpleUser.getCompanyname());
        } else {
            holder.mTvPosition.setVisibility(View.GONE);
        }
        if (simpleUser.isCheck()){
            holder.mLayoutItemBG.setBackgroundResource(R.drawable.rect24_s_appcolor);
        }else{
            holder.mLayoutItemBG.setBackgroundResource(R.drawable.rect24_s_gray);
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mLayoutItemBG;
        CircleImageView mIvAvatar, mIvVoice, mIvCover;
        TextView mTvName;
        TextView mTvPosition;

        /**
         * Looks up the child views once per inflated row so binding only sets their contents.
         */
        public ItemViewHolder(View view) {
            super(view);
            mLayoutItemBG = (LinearLayout) view.findViewById(R.id.layout_itembg);
            mIvAvatar = (CircleImageView) view.findViewById(R.id.profile_image);
            mIvVoice = (CircleImageView) view.findViewById(R.id.qav_gaudio_speaking_icon);
            mIvCover = (CircleImageView) view.findViewById(R.id.qav_gaudio_face_cover);
            mTvName = (TextView) view.findViewById(R.id.tv_name);
            mTvPosition = (TextView) view.findViewById(R.id.tv_position);
        }
    }
}
