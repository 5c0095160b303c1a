/*
 * Shows a list of Company_JJRInfo records in a RecyclerView, with a header view supplied by the
 * caller at position 0 and a loading footer at the last position. Because of the header, every
 * list index is the adapter position minus one, both when reading mList and when reporting clicks.
 * setLastPage decides whether the footer shows a spinner or stays blank. setOnItemClickListener
 * must be called before rows are bound for rows to respond to taps. Avatars load through Universal
 * Image Loader using one options object built in the constructor.
 */
package com.cynora.yp.module.company.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynora.common.DateUtil;
import com.cynora.yp.R;
import com.cynora.yp.bean.Company_JJRInfo;
import com.cynora.yp.module.base.OnItemClickListener;
import com.cynora.yp.module.widget.CircleImageView;
import com.cynora.yp.util.AnimateFirstDisplayListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class HRDAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_HEADER = 2;

    /**
     * Read only when the footer is bound, so a change shows up only after the caller makes the
     * footer rebind.
     */
    private boolean isLastPage = false;
    private List<Company_JJRInfo> mList;
    private Context context;

    protected ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    /**
     * Built once in the constructor: defaultpic shows while loading, for an empty URI and on
     * failure, and images are cached in memory and on disc.
     */
    protected DisplayImageOptions options1;

    /**
     * While null, bound rows get no click or long-click handlers.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * The single caller-supplied view used as the header; it is not inflated here.
     */
    private View headView;
    public HRDAdapter(Context context, List<Company_JJRInfo> list,View headView) {
        this.context = context;
        this.mList = list;
        this.headView=headView;
        options1 = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.defaultpic)
                .showImageForEmptyUri(R.drawable.defaultpic)
                .showImageOnFail(R.drawable.defaultpic)
                .cacheInMemory(true).cacheOnDisc(true)
                .considerExifParams(true).build();
    }
    @Override
    public int getItemCount() {
        // A null or empty list gives 0, which hides the header and footer too. Otherwise the
        // header and footer add two: 3 records give 5 positions.
        return mList == null || mList.size() == 0 ? 0 : mList.size()+2;
    }
    @Override
    public int getItemViewType(int position) {
        // The footer test runs first. With 5 positions, 4 is the footer, 0 the header and 1 to 3
        // are items.
        return position + 1 == getItemCount() ? TYPE_FOOTER: position==0?TYPE_HEADER:TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type that getItemViewType never returns.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_hrd, parent, false);
            viewHolder = new ItemViewHolder(v);
        } else if (viewType == TYPE_FOOTER) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_foot, parent, false);
            viewHolder = new FootViewHolder(v);
        }else if(viewType == TYPE_HEADER){
            // Wraps the same headView instance each time, so that view must not already have a
            // parent.
            viewHolder=new HeadViewHolder(headView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            // Handlers are attached only if a listener exists at bind time. Setting the listener
            // later affects only rows bound after that.
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position-1 turns the adapter position captured at bind time into the
                        // index in mList.
                        onItemClickListener.onItemClick(holder.itemView, position-1);
                    }
                });
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        onItemClickListener.onItemLongClick(holder.itemView, position-1);
                        // Returning false leaves the long press unconsumed.
                        return false;
                    }
                });
            }
            setItemData((ItemViewHolder) holder, position-1);
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // On the last page the spinner is hidden and the label cleared. Otherwise both show
            // the loading string.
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
     * position is already an index into mList, not an adapter position.
     */
    private void setItemData(ItemViewHolder holder, int position) {
        Company_JJRInfo model = mList.get(position);
        holder.mTvName.setText(model.getName());
        String profilePicture = model.getHeadImg();
        if (!TextUtils.isEmpty(profilePicture)) {
            ImageLoader.getInstance().displayImage(profilePicture, holder.mIvAvatar, options1, animateFirstListener);
        } else {
            holder.mIvAvatar.setImageResource(R.drawable.avatar_default);
        }

        // Builds "title workYear年 city". For example, a title, a start time three years back and a
        // city give "title 3年 city".
        String str = "";
        if (!TextUtils.isEmpty(model.getJobTitle())) {
            str += model.getJobTitle() + " ";
        }
        if (!TextUtils.isEmpty(model.getBeginWorkTime())) {
            int workYear = DateUtil.getWorkYear(DateUtil.ConvertJSONDate(model.getBeginWorkTime()));
            str += workYear + "年 ";
        }else{
            // Adds a space when there is no start time, so the title and city still stay apart.
            str += " ";
        }
        if (!TextUtils.isEmpty(model.getCityName())) {
            str += model.getCityName();
        }
        holder.mTvExp.setText(str);

        if (!TextUtils.isEmpty(model.getGoodIndustry())) {
            holder.mTvIndustry.setText(model.getGoodIndustry());
        } else {
            holder.mTvIndustry.setText("所有行业");
        }
        // Hidden on every bind, whatever the record holds.
        holder.mIvAuth.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(model.getIntroduction())) {
            // The introduction is parsed as HTML before display, and a fixed text shows when it is
            // empty.
            holder.mTvIntroducation.setText(Html.fromHtml(model.getIntroduction()));
        } else {
            holder.mTvIntroducation.setText("未填写");
        }
    }

    public void setLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    /**
     * Holds the spinner and label from item_foot that onBindViewHolder toggles.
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
     * Has no fields, because the header content belongs to the caller's view.
     */
    static class HeadViewHolder extends RecyclerView.ViewHolder {

        public HeadViewHolder(View itemView) {
            super(itemView);
        }
    }
    /**
     * Looks up the item_hrd child views once, so setItemData only has to set their content.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        CircleImageView mIvAvatar;
        TextView mTvName;
        TextView mTvExp;
        TextView mTvIndustry;
        TextView mTvIntroducation;
        ImageView mIvAuth;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mIvAvatar = (CircleImageView) itemView.findViewById(R.id.iv_avatar);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvExp = (TextView) itemView.findViewById(R.id.tv_exp);
            mTvIndustry = (TextView) itemView.findViewById(R.id.tv_industry);
            mTvIntroducation = (TextView) itemView.findViewById(R.id.tv_introducation);
            mIvAuth = (ImageView) itemView.findViewById(R.id.iv_authentication);
        }
    }
}
