/*
 * Binds each member of a video session to a row that shows a name, avatar, job title and audio and
 * video indicators. The constructor takes the shared QavsdkControl from the application.
 * onBindViewHolder hands the member at a position to setItemData, which looks up the employee
 * record by the member's name and sets the speaking and cover icons from the member's audio and
 * video flags. The cover icon becomes visible only when the control supports multiple views and
 * lists the member's video source as requested.
 */
package com.cynora.yp.module.video.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynora.yp.R;
import com.cynora.yp.bean.Empolyer;
import com.cynora.yp.module.base.OnItemClickListener;
import com.cynora.yp.module.video.control.QavsdkControl;
import com.cynora.yp.module.video.util.MemberInfo;
import com.cynora.yp.module.widget.CircleImageView;
import com.cynora.yp.network.app.YPApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class VideoHeadViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private List<MemberInfo> membersList;

    /**
     * Shared SDK control from the application, used for the local identifier, multi-view support
     * and the request list.
     */
    private QavsdkControl mQavsdkControl = null;

    /**
     * Caches the views of one row so that binding does not repeat the view lookups.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
            mIvAvatar = (CircleImageView) itemView.findViewById(R.id.profile_image);
            mIvVoice = (CircleImageView) itemView.findViewById(R.id.qav_gaudio_speaking_icon);
            mIvCover = (CircleImageView) itemView.findViewById(R.id.qav_gaudio_face_cover);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvPosition = (TextView) itemView.findViewById(R.id.tv_position);
        }
        CircleImageView mIvAvatar;
        CircleImageView mIvVoice;
        CircleImageView mIvCover;
        TextView mTvPosition;
        TextView mTvName;
    }

    private OnItemClickListener onItemClickListener;

    /**
     * Only rows bound after this call get a click handler, because onBindViewHolder attaches one
     * only while the listener is non-null.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public VideoHeadViewAdapter(Context context, List<MemberInfo> list) {
        this.context = context;
        this.membersList = list;
        // The application context must be a YPApplication, or this cast throws ClassCastException.
        mQavsdkControl = ((YPApplication) context.getApplicationContext()).getQavsdkControl();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and yields zero rows.
        return (membersList == null || membersList.size() == 0) ? 0 : membersList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_video_user, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (onItemClickListener != null) {
            // The handler captures the position at bind time and reports that position until the
            // row is bound again.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
        MemberInfo memberInfo = membersList.get(position);
        setItemData((ItemViewHolder) holder, memberInfo);
    }

    private void setItemData(ItemViewHolder holder, MemberInfo memberInfo) {
        // The employee record is found by the member's name field, and a null result falls to the
        // placeholder branch.
        Empolyer em = YPApplication.getInstance().getEmpolyers(memberInfo.name);
        if (em != null) {
            // The local user gets a fixed self label in place of the stored name, matched by
            // comparing the TeamTalk ID string with the SDK's own identifier.
            if (em.getTeamtalkID().toString().equals(mQavsdkControl.getSelfIdentifier())) {
                holder.mTvName.setText("我");
            } else {
                holder.mTvName.setText(em.getName());
            }
            // A null or empty image URL falls back to the default avatar, so a recycled row does
            // not keep an old picture.
            if (!TextUtils.isEmpty(em.getHeadImg())) {
                ImageLoader.getInstance().displayImage(em.getHeadImg(), holder.mIvAvatar);
            } else {
                holder.mIvAvatar.setImageResource(R.drawable.avatar_default);
            }
            // The title view is collapsed when no position name exists.
            if (!TextUtils.isEmpty(em.getPostionName())) {
                holder.mTvPosition.setVisibility(View.VISIBLE);
                holder.mTvPosition.setText(em.getPostionName());
            } else {
                holder.mTvPosition.setVisibility(View.GONE);
            }
        } else {
            holder.mTvName.setText("null");
            holder.mIvAvatar.setImageResource(R.drawable.avatar_default);
        }

        if (memberInfo.hasAudio) {
            holder.mIvVoice.setVisibility(View.VISIBLE);
        } else {
            holder.mIvVoice.setVisibility(View.GONE);
        }

        // Each branch leaves the cover hidden, and it is only made visible below when the member's
        // video is in the request list.
        if (memberInfo.hasCameraVideo) {
            holder.mIvCover.setVisibility(View.GONE);
            holder.mIvCover.setImageResource(R.drawable.qav_camera_press);
        } else if (memberInfo.hasScreenVideo) {
            holder.mIvCover.setVisibility(View.GONE);
            holder.mIvCover.setImageResource(R.drawable.qav_screen_press);
        } else {
            holder.mIvCover.setVisibility(View.GONE);
        }

        boolean requested = false;
        // Without multi-view support, requested stays false and the cover stays hidden.
        if(mQavsdkControl.getIsSupportMultiView()) {
            // The source type is 0 without video, 1 for camera and 2 for screen, and camera wins
            // when both flags are set: a member with both is checked as type 1.
            int videoSrcType = 0;
            if (memberInfo.hasCameraVideo) {
                videoSrcType = 1; // camera video source
            } else if (memberInfo.hasScreenVideo) {
                videoSrcType = 2; // screen video source
            }
            requested = mQavsdkControl.isInRequestList(memberInfo.identifier, videoSrcType);
        }
        if (requested) {
            if ( memberInfo.hasCameraVideo) {
                holder.mIvCover.setVisibility(View.VISIBLE);
                holder.mIvCover.setImageResource(R.drawable.qav_gvideo_camera_normal);
            } else if (memberInfo.hasScreenVideo) {
                holder.mIvCover.setVisibility(View.VISIBLE);
                holder.mIvCover.setImageResource(R.drawable.qav_gvideo_screen_normal);
            }
        }
    }
}
