/*
 * Shows a list of PersonInfo resumes in a RecyclerView, with an optional ready-made header view at
 * position 0 and a footer in the last slot that shows a loading spinner or nothing. getItemCount
 * reserves the header and footer slots, and getItemViewType maps each position to header, footer
 * or one of two item layouts. The item layout depends on whether the person's card expiry time has
 * not yet passed. onBindViewHolder subtracts the header offset to find the list index and hands
 * that to setItemData. The caller flips the footer state through setLastPage and setIsShowFoot.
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
import com.cynora.yp.bean.PersonInfo;
import com.cynora.yp.bean.Tag;
import com.cynora.yp.module.base.OnItemClickListener;
import com.cynora.yp.module.widget.CircleImageView;
import com.cynora.yp.module.widget.FlowLayout;
import com.cynora.yp.util.AnimateFirstDisplayListener;
import com.cynora.yp.util.AppStringUtil;
import com.cynora.yp.util.AppStyleUtil;
import com.cynora.yp.util.AppUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class ResumeInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The caller's list reference is stored as is, so later changes the caller makes to it show up
     * at the next count or bind.
     */
    private List<PersonInfo> mList;
    private OnItemClickListener onItemClickListener;

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     * TYPE_EPCIAL selects the highlighted layout with tags and last job.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_HEADER = 2;
    private static final int TYPE_EPCIAL = 3;

    /**
     * Read on every footer bind: true hides the spinner and clears the footer text.
     */
    private boolean isLastPage = false;
    /**
     * Read only when the footer holder is created, so it sets the footer's visibility for that
     * holder's lifetime.
     */
    private boolean isShowFoot = true;

    /**
     * Shared avatar options: the same default picture is used while loading, for an empty URI and
     * on failure, and images are cached in memory and on disc.
     */
    protected DisplayImageOptions options1;
    protected ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    private View headView;

    /**
     * Builds the adapter without a header, so list index equals adapter position.
     */
    public ResumeInfoAdapter(Context context, List<PersonInfo> list) {
        this.context = context;
        this.mList = list;
        options1 = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.defaultpic) // resource
                // or
                // drawable
                .showImageForEmptyUri(R.drawable.defaultpic) // resource or
                // drawable
                .showImageOnFail(R.drawable.defaultpic) // resource or drawable
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true)
                .build();
    }

    /**
     * Same as the two-argument constructor, but with a header that takes position 0 and shifts
     * every item down by one.
     */
    public ResumeInfoAdapter(Context context, List<PersonInfo> list, View headView) {
        this.context = context;
        this.mList = list;
        this.headView = headView;
        options1 = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.defaultpic) // resource
                // or
                // drawable
                .showImageForEmptyUri(R.drawable.defaultpic) // resource or
                // drawable
                .showImageOnFail(R.drawable.defaultpic) // resource or drawable
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true)
                .build();
    }

    /**
     * A full refresh is needed because adding or removing the header changes the count and every
     * item's position and view type.
     */
    public void setHeadView(View headView) {
        this.headView = headView;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // An empty or null list yields 0, so neither header nor footer appears. Otherwise one slot
        // is added for the footer and one for the header: 10 persons give 11 rows, or 12 with a
        // header.
        return mList == null || mList.size() == 0 ? 0 : (headView == null ? mList.size() + 1 : mList.size() + 1 + 1);
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // The footer is tested first, so the last position is always the footer even when a header
        // exists. With a header and 3 persons, the count is 5: 0 is the header, 1 to 3 are items,
        // and 4 is the footer.
        if (position + 1 == getItemCount()) {
            type = TYPE_FOOTER;
        } else if (position == 0 && headView != null) {
            type = TYPE_HEADER;
        } else {
            // Converts the adapter position to a list index: with a header, position 1 reads mList
            // index 0.
            int posi = headView == null ? position : position - 1;
            String timeStr = mList.get(posi).getCardExpridTime();
            // A non-empty expiry time that DateUtil.isOverTime does not report as passed selects
            // the highlighted layout. An empty time or a passed one selects the plain layout.
            if (!TextUtils.isEmpty(timeStr) && !DateUtil.isOverTime(DateUtil.ConvertJSONDateToStr(timeStr, true))) {
                type = TYPE_EPCIAL;
            } else {
                type = TYPE_ITEM;
            }
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The boolean passed to ItemViewHolder tells it which layout-specific views to look up,
        // and it must match the layout inflated.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.list_item_position, parent, false);
            holder = new ItemViewHolder(view,false);
        } else if (viewType == TYPE_EPCIAL) {
            View view = LayoutInflater.from(context).inflate(R.layout.list_item_position_light, parent, false);
            holder = new ItemViewHolder(view,true);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_foot, parent, false);
            // The footer is hidden with GONE rather than left out, so getItemCount still counts
            // its slot.
            if (isShowFoot) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }

            holder = new FootViewHolder(view);
        } else if (viewType == TYPE_HEADER) {
            // The header holder wraps the one headView instance supplied by the caller, not an
            // inflated copy.
            holder = new HeadViewHolder(headView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Computed for every holder, but used only by item holders. For the footer and header the
        // value is meaningless.
        final int posi = headView == null ? position : position - 1;
        if (holder instanceof HeadViewHolder) {
            // header view is provided ready-made, nothing to bind
        } else if (holder instanceof ItemViewHolder) {
            // The listeners capture posi as it stands at this bind. They are set only while a
            // listener is registered, so holders bound before registration keep no click handling
            // until rebound.
            if(onItemClickListener != null) {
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
            setItemData((ItemViewHolder)holder,posi);
        }else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // Both branches set the spinner and text, because a recycled footer holder keeps
            // whatever the previous bind left.
            if (isLastPage) {
                footViewHolder.mProgressBar.setVisibility(View.GONE);
                footViewHolder.mTvLoad.setText("");
            } else {
                footViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                footViewHolder.mTvLoad.setText(context.getResources().getString(R.string.loading));
            }
        }


    }

    static class HeadViewHolder extends RecyclerView.ViewHolder {

        public HeadViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Holds the views of both item layouts. Only the fields for the layout it was built with are
     * looked up, and the rest stay null.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        CircleImageView mIvAvatar;
        ImageView mIvSex;
        ImageView mIvVideo;
        ImageView mIvTag;
        ImageView mIvAuth;
        TextView mTvName;
        TextView mTvCity;
        TextView mTvWorkexp;
        TextView mTvEdu;
        TextView mTvHopeJobname;
        TextView mTvIntroducation;
        TextView mTvSalary;
        TextView mTvInfos;

        //特殊部分
        FlowLayout mFlowLayout;
        TextView mTvJobname;
        TextView mTvCompanyNmae;

        TextView mTvTime;
        View mViewColor;


        private boolean isLight;
        /**
         * isLight selects the lookups: the flow layout, job name and company name for the
         * highlighted layout, or the time text and color strip for the plain one.
         */
        public ItemViewHolder(View view,boolean isLight) {
            super(view);
            this.isLight = isLight;

            mIvAvatar = (CircleImageView) view.findViewById(R.id.iv_avatar);
            mIvSex = (ImageView) view.findViewById(R.id.iv_sex);
            mIvVideo = (ImageView) view.findViewById(R.id.iv_video);
            mIvTag = (ImageView) view.findViewById(R.id.iv_tag);
            mIvAuth = (ImageView) view.findViewById(R.id.iv_authentication);
            mTvName = (TextView) view.findViewById(R.id.tv_name);
            mTvCity = (TextView) view.findViewById(R.id.tv_city);
            mTvWorkexp = (TextView) view.findViewById(R.id.tv_WorkExperience);
            mTvEdu = (TextView) view.findViewById(R.id.tv_edu);
            mTvHopeJobname = (TextView) view.findViewById(R.id.tv_hopework);
            mTvIntroducation = (TextView) view.findViewById(R.id.tv_introducation);
            mTvSalary = (TextView) view.findViewById(R.id.tv_hope_salary);
            mTvInfos = (TextView) view.findViewById(R.id.tv_infos);

            //特殊部分
            if(isLight){
                mFlowLayout = (FlowLayout) view.findViewById(R.id.flowlayout_tag);
                mTvJobname = (TextView) view.findViewById(R.id.tv_jobname);
                mTvCompanyNmae = (TextView) view.findViewById(R.id.tv_companyname);
            }else{
                mTvTime = (TextView) view.findViewById(R.id.tv_time);
                mViewColor = view.findViewById(R.id.view_color);
            }
        }

        public boolean isLight(){
            return isLight;
        }

    }

    /**
     * Holds the spinner and status text that onBindViewHolder toggles from isLastPage.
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

    /**
     * Fills an item holder from mList at the given list index. Each view gets an explicit value or
     * visibility in every branch, because holders are recycled and would otherwise show the
     * previous person's data.
     */
    private void setItemData(ItemViewHolder holder, int posi){
        PersonInfo personInfo = mList.get(posi);
        // A person whose isView() is true gets a single muted hint color on all six text fields.
        // Otherwise job, salary and detail fields each get their own color.
        if(personInfo.isView()){
            holder.mTvHopeJobname.setTextColor(context.getResources().getColor(R.color.black_hint));
            holder.mTvSalary.setTextColor(context.getResources().getColor(R.color.black_hint));
            holder.mTvCity.setTextColor(context.getResources().getColor(R.color.black_hint));
            holder.mTvWorkexp.setTextColor(context.getResources().getColor(R.color.black_hint));
            holder.mTvEdu.setTextColor(context.getResources().getColor(R.color.black_hint));
            holder.mTvIntroducation.setTextColor(context.getResources().getColor(R.color.black_hint));
        }else{
            holder.mTvHopeJobname.setTextColor(context.getResources().getColor(R.color.app_color));
            holder.mTvSalary.setTextColor(context.getResources().getColor(R.color.app_red));
            holder.mTvCity.setTextColor(context.getResources().getColor(R.color.black_light));
            holder.mTvWorkexp.setTextColor(context.getResources().getColor(R.color.black_light));
            holder.mTvEdu.setTextColor(context.getResources().getColor(R.color.black_light));
            holder.mTvIntroducation.setTextColor(context.getResources().getColor(R.color.black_light));
        }
        String profilePic = personInfo.getProfilePicture();
        // The image loader fetches non-empty URLs with options1. An empty URL sets the default
        // avatar directly, so a recycled view does not keep an old picture.
        if (!TextUtils.isEmpty(profilePic)) {
            ImageLoader.getInstance().displayImage(profilePic, holder.mIvAvatar, options1,animateFirstListener);
        } else {
            holder.mIvAvatar.setImageResource(R.drawable.avatar_default);
        }
        // The work-experience field is shown only when a begin time exists. The year count comes
        // from DateUtil.getWorkYear on the converted date and is followed by a year suffix.
        if (!TextUtils.isEmpty(personInfo.getBeginWorkTime())) {
            holder.mTvWorkexp.setVisibility(View.VISIBLE);
            int year = DateUtil.getWorkYear(DateUtil.ConvertJSONDate(personInfo.getBeginWorkTime()));
            holder.mTvWorkexp.setText(year + "年");
        } else {
            holder.mTvWorkexp.setVisibility(View.GONE);
        }

        // Only the two exact sex strings show an icon. Empty or any other value hides the icon.
        if (TextUtils.isEmpty(personInfo.getSex())) {
            holder.mIvSex.setVisibility(View.GONE);
        } else if (personInfo.getSex().equals("男")) {
            holder.mIvSex.setVisibility(View.VISIBLE);
            holder.mIvSex.setImageResource(R.drawable.ic_sex_men);
        } else if (personInfo.getSex().equals("女")) {
            holder.mIvSex.setVisibility(View.VISIBLE);
            holder.mIvSex.setImageResource(R.drawable.ic_sex_women);
        } else {
            holder.mIvSex.setVisibility(View.GONE);
        }
        //视频简历
        if (TextUtils.isEmpty(personInfo.getVideoUrl())) {
            holder.mIvVideo.setVisibility(View.GONE);
        } else {
            holder.mIvVideo.setVisibility(View.VISIBLE);
        }

        //图标
        if (personInfo.getTeamTalkId() != null && personInfo.getTeamTalkId() > 0) {
            // A positive team-talk id selects the person tag icon. A null, zero or negative id
            // selects the resume icon.
            holder.mIvTag.setImageResource(R.drawable.ic_tag_person);
        } else {
            holder.mIvTag.setImageResource(R.drawable.ic_tag_resume);
        }
        if (personInfo.getIsAuthenticated() == 1) {
            holder.mIvAuth.setVisibility(View.GONE);
        } else {
            holder.mIvAuth.setVisibility(View.GONE);
        }

        // An empty expected salary shows fixed placeholder text. Otherwise the value is prefixed
        // with a yen sign, for example 5000 becomes ¥5000.
        if (TextUtils.isEmpty(personInfo.getHopeSalary())) {
            holder.mTvSalary.setText("面议");
        } else {
            holder.mTvSalary.setText("¥" + personInfo.getHopeSalary());
        }

        // An empty expected city falls back to fixed text instead of hiding the field.
        if (!TextUtils.isEmpty(personInfo.getHopeWorkCity())) {
            holder.mTvCity.setText(personInfo.getHopeWorkCity());
        } else {
            holder.mTvCity.setText("全国");
        }

        if (!TextUtils.isEmpty(personInfo.getEducationalLevel())) {
            holder.mTvEdu.setVisibility(View.VISIBLE);
            holder.mTvEdu.setText(personInfo.getEducationalLevel());
        } else {
            holder.mTvEdu.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(personInfo.getHopeWorkPosition())) {
            holder.mTvHopeJobname.setText("期望职位不限");
        } else {
            holder.mTvHopeJobname.setText(personInfo.getHopeWorkPosition());
        }

        if (!TextUtils.isEmpty(personInfo.getIntroduction())) {
            // The introduction is parsed as HTML, so tags in it are rendered as styling rather
            // than shown as text.
            holder.mTvIntroducation.setText(Html.fromHtml(personInfo.getIntroduction()));
        } else {
            holder.mTvIntroducation.setText("未填写");
        }

        // The name goes through AppStringUtil.noEditString before display.
        holder.mTvName.setText(AppStringUtil.noEditString(personInfo.getName()));

        //特殊部分
        if(holder.isLight()){
            // Only the highlighted layout has these views. The tag row is hidden when the tag list
            // is null or empty, and rebuilt otherwise.
            if(personInfo.getTags()!=null && personInfo.getTags().size()>0){
                holder.mFlowLayout.setVisibility(View.VISIBLE);
                initFlowLayout(holder.mFlowLayout,personInfo.getTags());
            }else{
                holder.mFlowLayout.setVisibility(View.GONE);
            }

            holder.mTvJobname.setText(AppStringUtil.noEditString(personInfo.getLastPosition()));
            holder.mTvCompanyNmae.setText(AppStringUtil.noEditString(personInfo.getLastWork()));
        }else{
            //时间
            if(!TextUtils.isEmpty(personInfo.getIntentionTime())){
                // An empty intention time falls back to fixed text.
                holder.mTvTime.setText(DateUtil.ConvertJsonDateToStr(personInfo.getIntentionTime()));
            }else{
                holder.mTvTime.setText("今天活跃");
            }
            // The strip color is chosen by AppStyleUtil from the list index, not from the person's
            // data.
            AppStyleUtil.setPersonItemColor(holder.mViewColor,posi);
        }

    }

    /**
     * Rebuilds the tag row from the list returned by AppUtil.resetLight for the given tags,
     * inflating one styled TextView per tag that passes the id filter.
     */
    private void initFlowLayout(FlowLayout mFlowLayout,List<Tag> list) {
        List<Tag> mList = AppUtil.resetLight(list);
        // Clearing first is required because a recycled holder's flow layout still holds the
        // previous person's tags.
        mFlowLayout.removeAllViews();
        // The spacing values go to FlowLayout as raw numbers. Their unit is decided by FlowLayout.
        mFlowLayout.setHorizontalSpacing(16);
        mFlowLayout.setVerticalSpacing(8);
        LayoutInflater mInflater = LayoutInflater.from(context);
        // One wrap-content params object is passed to every addView call in the loop.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < mList.size(); i++) {
            Tag tag = mList.get(i);
            // Tags with a negative id are skipped, so a list of only such tags leaves the row
            // visible but empty.
            if (tag.getId()>=0) {
                View view = mInflater.inflate(
                        R.layout.item_textviewshow_tag, mFlowLayout, false);
                TextView tv = (TextView) view.findViewById(R.id.tag);
                tv.setTextColor(context.getResources().getColor(R.color.app_color));
                tv.setBackgroundResource(R.drawable.rect24_h_appcolor);
                tv.setText(tag.getText());
                mFlowLayout.addView(view, lp);
            }
        }
    }

    /**
     * Does not notify the adapter, so the footer reflects the new value only the next time it is
     * bound.
     */
    public void setLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    /**
     * Affects only footer holders created after this call, since the flag is read in
     * onCreateViewHolder.
     */
    public void setIsShowFoot(boolean isShowFoot) {
        this.isShowFoot = isShowFoot;
    }

}
