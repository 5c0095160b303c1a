/*
 * Binds a list of PersonInfo candidates into a RecyclerView, with an optional header view on top
 * and a loading footer at the bottom. getItemCount and getItemViewType decide which of the three
 * row kinds sits at each position. onCreateViewHolder builds the matching holder, and
 * onBindViewHolder turns the adapter position into a list index before setItemData fills a
 * candidate row. The isReceive flag switches between two display modes, which differ in text
 * colours, the time label and whether the two status buttons appear. Those buttons go through
 * Myclick, which either confirms and calls notFit to set the candidate to status 5, or opens one
 * of two follow-up screens depending on the status.
 */
package com.cynora.yp.module.company.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import com.cynora.yp.bean.AppointmentInfo;
import com.cynora.yp.bean.PersonInfo;
import com.cynora.yp.module.base.OnItemClickListener;
import com.cynora.yp.module.company.ui.reward.SendInterViewActivity;
import com.cynora.yp.module.company.ui.reward.SendRedbagActivity;
import com.cynora.yp.module.controller.ResumeController;
import com.cynora.yp.module.widget.CircleImageView;
import com.cynora.yp.module.widget.CommonDialogActivity;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.util.AnimateFirstDisplayListener;
import com.cynora.yp.util.AppStringUtil;
import com.cynora.yp.util.AppStyleUtil;
import com.cynora.yp.util.ChatUtil;
import com.cynora.yp.util.callback.DialogHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

/**
 * Adapter positions run as follows: the header (only when headView is set), then one row per entry
 * of mList, then a single footer. The list passed in is stored as the field itself, so changes
 * made to it elsewhere only show after a notify call.
 */
public class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<PersonInfo> mList;
    private View headView;

    private boolean isLastPage = false;//是否加载完
    private boolean isReceive = false;//true为投递简历，false 为推荐人才

    private static final int TYPE_ITEM = 0;//普通item
    private static final int TYPE_FOOTER = 1;//底部item
    private static final int TYPE_HEADER = 2;//顶部head

    private OnItemClickListener onItemClickListener;

    /**
     * Shared by every image load in setItemData, for both the candidate avatar and the recommender
     * avatar.
     */
    protected ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    /**
     * Built the same way by both constructors. It shows R.drawable.defaultpic while loading, for
     * an empty URI and on failure, and caches in memory and on disc.
     */
    protected DisplayImageOptions options1;

    public RecommendAdapter(Context context, List<PersonInfo> Data) {
        this.context = context;
        this.mList = Data;

        options1 = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.defaultpic)
                .showImageForEmptyUri(R.drawable.defaultpic)
                .showImageOnFail(R.drawable.defaultpic).cacheInMemory(true)
                .cacheOnDisc(true).considerExifParams(true).build();
    }

    /**
     * Same as the two-argument constructor, but also sets the header, so position 0 becomes the
     * header row whenever the list is not empty.
     */
    public RecommendAdapter(Context context, List<PersonInfo> Data, View headView) {
        this.context = context;
        this.mList = Data;
        this.headView = headView;

        options1 = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.defaultpic)
                .showImageForEmptyUri(R.drawable.defaultpic)
                .showImageOnFail(R.drawable.defaultpic).cacheInMemory(true)
                .cacheOnDisc(true).considerExifParams(true).build();
    }

    /**
     * Triggers a full refresh because adding or removing the header shifts every other row by one
     * position.
     */
    public void setHeadView(View head){
        this.headView=head;
        notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged, so rows already on screen keep the old mode until they
     * are bound again.
     */
    public void setReceive(boolean receive) {
        isReceive = receive;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        onItemClickListener = mOnItemClickListener;
    }

    @Override
    public int getItemCount() {
        // An empty or null list yields zero rows, so neither the header nor the footer appears
        // until there is at least one candidate.
        if (mList == null || mList.size() == 0) {
            return 0;
        }
        // Adds one extra row for the footer and one more for the header when present. For 10
        // candidates and a header the count is 12.
        if (headView==null) {
            return mList.size() + 1;
        }else {
            return mList.size() + 2;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is checked first, so the last position is always the footer. With a header
        // and 10 candidates, position 11 is the footer, 0 is the header and 1 to 10 are items.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else if (position == 0 && headView != null) {
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 进行判断显示类型，来创建返回不同的View
        RecyclerView.ViewHolder holder=null;
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.list_item_recommend, parent, false);
            holder = new ItemViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_foot, parent, false);
            holder = new FootViewHolder(view);
        }else if (viewType==TYPE_HEADER){
            // The header is not inflated; the view supplied from outside is wrapped as it is.
            holder = new HeadViewHolder(headView);
        }
        return holder;
    }

    /**
     * 对RecyclerView的item进行设置
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Converts the adapter position to an index into mList by removing the header slot. For
        // example, with a header, position 3 maps to index 2. For header and footer rows the value
        // is not used.
        final int person;
        if (headView==null){
            person=position;
        }else {
            person=position-1;
        }
        // The header's content belongs to the caller's view, so there is nothing to bind here.
        if (holder instanceof HeadViewHolder) {

        }else if (holder instanceof ItemViewHolder) {
            if (onItemClickListener != null) {
                // Listeners are attached on each bind so the captured index matches the candidate
                // currently shown in this recycled view.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(holder.itemView, person);
                    }
                });

                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        onItemClickListener.onItemLongClick(holder.itemView, person);
                        // Returning false leaves the long press unconsumed.
                        return false;
                    }
                });
            }
            setItemData((ItemViewHolder) holder, person);
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // The footer shows a spinner and the loading text until setLastPage(true); after that
            // the spinner is hidden and the text cleared.
            if (isLastPage) {
                footViewHolder.mProgressBar.setVisibility(View.GONE);
                footViewHolder.mTvLoad.setText("");
            } else {
                footViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                footViewHolder.mTvLoad.setText(context.getResources().getString(R.string.loading));
            }
        }

    }

    //加载更多
    static class FootViewHolder extends RecyclerView.ViewHolder {
        ProgressBar mProgressBar;
        TextView mTvLoad;

        public FootViewHolder(View view) {
            super(view);
            mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            mTvLoad = (TextView) view.findViewById(R.id.tv_laoding);
        }
    }

    //header
    static class HeadViewHolder extends RecyclerView.ViewHolder {

        public HeadViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Looks up every view of list_item_recommend once, so setItemData only has to set values.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        CircleImageView mIvAvatar;
        ImageView mIvSex;
        ImageView mIvVideo;
        ImageView mIvAuth;
        TextView mTvName;
        TextView mTvCity;
        TextView mTvWorkexp;
        TextView mTvEdu;
        TextView mTvHopeJobname;
        TextView mTvSalary;
        TextView mTvIntroducation;
        TextView mTvTime;
        View mViewColor;
        ImageView mIvTag;
        ImageView mIvSymbol;

        /**
         * Filled from the recommender fields of PersonInfo: getRecommendFaceImg, getRecommendName
         * and getRecommendTime.
         */
        CircleImageView mIvCompanyAvatar;
        TextView mTvCompanyName;
        TextView mTvCompanyTime;

        /**
         * These are the two status buttons. setItemData shows them only in receive mode, and
         * Myclick tells them apart by view ID.
         */
        TextView mTvBHS;
        TextView mTvYLY;

        RelativeLayout mLayoutReward;

        public ItemViewHolder(View view) {
            super(view);
            mIvAvatar = (CircleImageView) view.findViewById(R.id.iv_avatar);
            mIvSex = (ImageView) view.findViewById(R.id.iv_sex);
            mIvVideo = (ImageView) view.findViewById(R.id.iv_video);
            mIvAuth = (ImageView) view.findViewById(R.id.iv_authentication);
            mTvName = (TextView) view.findViewById(R.id.tv_name);
            mTvCity = (TextView) view.findViewById(R.id.tv_city);
            mTvWorkexp = (TextView) view.findViewById(R.id.tv_WorkExperience);
            mTvEdu = (TextView) view.findViewById(R.id.tv_edu);
            mTvHopeJobname = (TextView) view.findViewById(R.id.tv_hopework);
            mTvSalary = (TextView) view.findViewById(R.id.tv_hope_salary);
            mTvIntroducation = (TextView) view.findViewById(R.id.tv_introducation);
            mTvTime = (TextView) view.findViewById(R.id.tv_time);
            mViewColor = view.findViewById(R.id.view_color);
            mIvTag = (ImageView) view.findViewById(R.id.iv_tag);
            mIvSymbol = (ImageView) view.findViewById(R.id.iv_symbol);

            mIvCompanyAvatar = (CircleImageView) view.findViewById(R.id.iv_avatar_company);
            mTvCompanyName = (TextView) view.findViewById(R.id.tv_name_company);
            mTvCompanyTime = (TextView) view.findViewById(R.id.tv_time_company);

            mTvBHS = (TextView) view.findViewById(R.id.tv_bhs);
            mTvYLY = (TextView) view.findViewById(R.id.tv_yly);

            mLayoutReward = (RelativeLayout) view.findViewById(R.id.layout_reward);

        }
    }

    /**
     * 初始化数据
     *
     * @param mviewHolder
     * @param posi
     */
    private void setItemData(ItemViewHolder mviewHolder, int posi) {
        // posi is the list index, already shifted past the header, so it also drives the row
        // colour and Myclick.
        PersonInfo personInfo = mList.get(posi);
        // Outside receive mode these text colours are not touched here.
        if (isReceive) {//投递 颜色调整
            // In receive mode, entries with isView() true are drawn in the hint colour; the others
            // use the accent colours.
            if (personInfo.isView()) {
                mviewHolder.mTvHopeJobname.setTextColor(context.getResources().getColor(R.color.black_hint));
                mviewHolder.mTvSalary.setTextColor(context.getResources().getColor(R.color.black_hint));
                mviewHolder.mTvCity.setTextColor(context.getResources().getColor(R.color.black_hint));
                mviewHolder.mTvWorkexp.setTextColor(context.getResources().getColor(R.color.black_hint));
                mviewHolder.mTvEdu.setTextColor(context.getResources().getColor(R.color.black_hint));
                mviewHolder.mTvIntroducation.setTextColor(context.getResources().getColor(R.color.black_hint));
            } else {
                mviewHolder.mTvHopeJobname.setTextColor(context.getResources().getColor(R.color.app_color));
                mviewHolder.mTvSalary.setTextColor(context.getResources().getColor(R.color.app_red));
                mviewHolder.mTvCity.setTextColor(context.getResources().getColor(R.color.black_light));
                mviewHolder.mTvWorkexp.setTextColor(context.getResources().getColor(R.color.black_light));
                mviewHolder.mTvEdu.setTextColor(context.getResources().getColor(R.color.black_light));
                mviewHolder.mTvIntroducation.setTextColor(context.getResources().getColor(R.color.black_light));
            }
        }
        String profilePicture = personInfo.getProfilePicture();
        // An empty URL shows avatar_default directly instead of the loader's empty-URI image.
        if (!TextUtils.isEmpty(profilePicture)) {
            ImageLoader.getInstance().displayImage(profilePicture, mviewHolder.mIvAvatar, options1,
                    animateFirstListener);
        } else {
            mviewHolder.mIvAvatar.setImageResource(R.drawable.avatar_default);
        }

        // Receive mode passes an extra label to the date formatter. When the intention time is
        // empty, a fixed "today" text for the current mode is shown instead.
        if (!TextUtils.isEmpty(personInfo.getIntentionTime())) {
            if (isReceive) {
                mviewHolder.mTvTime.setText(DateUtil.ConvertJsonDateToStr(personInfo.getIntentionTime(), "投递"));
            } else {
                mviewHolder.mTvTime.setText(DateUtil.ConvertJsonDateToStr(personInfo.getIntentionTime()));
            }
        } else {
            if (isReceive) {
                mviewHolder.mTvTime.setText("今天投递");
            } else {
                mviewHolder.mTvTime.setText("今天活跃");
            }
        }

        // Only the exact values "男" and "女" show an icon; any other value, or an empty one, hides
        // it.
        if (TextUtils.isEmpty(personInfo.getSex())) {
            mviewHolder.mIvSex.setVisibility(View.GONE);
        } else if (personInfo.getSex().equals("男")) {
            mviewHolder.mIvSex.setVisibility(View.VISIBLE);
            mviewHolder.mIvSex.setImageResource(R.drawable.ic_sex_men);
        } else if (personInfo.getSex().equals("女")) {
            mviewHolder.mIvSex.setVisibility(View.VISIBLE);
            mviewHolder.mIvSex.setImageResource(R.drawable.ic_sex_women);
        } else {
            mviewHolder.mIvSex.setVisibility(View.GONE);
        }

        //标签样式
        if (personInfo.getTeamTalkId() != null && personInfo.getTeamTalkId() > 0) {
            mviewHolder.mIvTag.setImageResource(R.drawable.ic_tag_person);
        } else{
            mviewHolder.mIvTag.setImageResource(R.drawable.ic_tag_resume);
        }

        // The video icon is visible only when a video URL is present.
        if (TextUtils.isEmpty(personInfo.getVideoUrl())) {
            mviewHolder.mIvVideo.setVisibility(View.GONE);
        } else {
            mviewHolder.mIvVideo.setVisibility(View.VISIBLE);
        }

        if (personInfo.getIsAuthenticated() == 1) {
            mviewHolder.mIvAuth.setVisibility(View.GONE);//true
        } else {
            mviewHolder.mIvAuth.setVisibility(View.GONE);//false
        }

        // An empty salary shows a fixed text instead. Otherwise the value is prefixed with a yuan
        // sign, so "8000" becomes "¥8000".
        if (TextUtils.isEmpty(personInfo.getHopeSalary())) {
            mviewHolder.mTvSalary.setText("面议");
        } else {
            mviewHolder.mTvSalary.setText("¥" + personInfo.getHopeSalary());
        }
        // An empty city falls back to the fixed nationwide text.
        if (!TextUtils.isEmpty(personInfo.getHopeWorkCity())) {
            mviewHolder.mTvCity.setText(personInfo.getHopeWorkCity());
        } else {
            mviewHolder.mTvCity.setText("全国");
        }
        // Years of experience come from DateUtil.getWorkYear applied to the parsed begin-work
        // date, shown with a "年" suffix. The field is hidden when the date is empty.
        if (!TextUtils.isEmpty(personInfo.getBeginWorkTime())) {
            mviewHolder.mTvWorkexp.setVisibility(View.VISIBLE);
            int year = DateUtil.getWorkYear(DateUtil.ConvertJSONDate(personInfo.getBeginWorkTime()));
            mviewHolder.mTvWorkexp.setText(year + "年");
        } else {
            mviewHolder.mTvWorkexp.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(personInfo.getEducationalLevel())) {
            mviewHolder.mTvEdu.setVisibility(View.VISIBLE);
            mviewHolder.mTvEdu.setText(personInfo.getEducationalLevel());
        } else {
            mviewHolder.mTvEdu.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(personInfo.getIntroduction())) {
            // The introduction is parsed as HTML, so markup in it is rendered rather than shown as
            // raw text.
            mviewHolder.mTvIntroducation.setText(Html.fromHtml(personInfo.getIntroduction()));
        } else {
            mviewHolder.mTvIntroducation.setText("未填写");
        }

        if (TextUtils.isEmpty(personInfo.getHopeWorkPosition())) {
            mviewHolder.mTvHopeJobname.setText("期望职位不限");
        } else {
            mviewHolder.mTvHopeJobname.setText(personInfo.getHopeWorkPosition());
        }

        mviewHolder.mTvName.setText(AppStringUtil.noEditString(personInfo.getName()));

        // A positive recommender team talk ID shows both the reward block and the status symbol;
        // otherwise both are hidden. setResumeStatic below still sets the symbol image either way.
        if (personInfo.getRecommendTeamtalkID() > 0) {//有悬赏令
            mviewHolder.mLayoutReward.setVisibility(View.VISIBLE);
            mviewHolder.mIvSymbol.setVisibility(View.VISIBLE);
        } else {
            mviewHolder.mLayoutReward.setVisibility(View.GONE);
            mviewHolder.mIvSymbol.setVisibility(View.GONE);
        }
        //推荐头像设置
        String companyAvatar = personInfo.getRecommendFaceImg();
        if (!TextUtils.isEmpty(companyAvatar)) {
            ImageLoader.getInstance().displayImage(companyAvatar, mviewHolder.mIvCompanyAvatar, options1,
                    animateFirstListener);
        } else {
            mviewHolder.mIvCompanyAvatar.setImageResource(R.drawable.avatar_default);
        }

        mviewHolder.mTvCompanyName.setText(personInfo.getRecommendName());
        mviewHolder.mTvCompanyTime.setText(DateUtil.ConvertJSONDateToStr(personInfo.getRecommendTime()));

        // The status code is getHopeIndustryId truncated to int. It drives the symbol image, the
        // button visibility below and the branch taken in Myclick.
        int statis = (int) personInfo.getHopeIndustryId();
        //设置状态
        AppStyleUtil.setResumeStatic(mviewHolder.mIvSymbol, statis);
        //设置颜色
        AppStyleUtil.setPersonItemColor(mviewHolder.mViewColor, posi);

        // The buttons show only in receive mode and only for statuses other than 4 and 5. Status 3
        // labels the second button as hired ("已录用"); any other shown status labels it as suitable
        // ("合适"). Once notFit sets status 5, the next bind hides both buttons.
        if (isReceive && statis != 4 && statis != 5) {
            mviewHolder.mTvBHS.setVisibility(View.VISIBLE);
            mviewHolder.mTvYLY.setVisibility(View.VISIBLE);

            if (statis==3){
                mviewHolder.mTvYLY.setText("已录用");
            }else {
                mviewHolder.mTvYLY.setText("合适");
            }
        } else {
            mviewHolder.mTvBHS.setVisibility(View.GONE);
            mviewHolder.mTvYLY.setVisibility(View.GONE);
        }

        // A new listener is created on each bind, so it captures the index and entry of the
        // candidate now in this row.
        mviewHolder.mTvBHS.setOnClickListener(new Myclick(posi));
        mviewHolder.mTvYLY.setOnClickListener(new Myclick(posi));
    }

    /**
     * Keeps the index and the PersonInfo read when the row was bound, so a click acts on that
     * entry.
     */
    class Myclick implements View.OnClickListener {
        private int indexPosi;
        private PersonInfo personInfo;

        public Myclick(int indexPosi) {
            this.indexPosi = indexPosi;
            this.personInfo = mList.get(indexPosi);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_bhs) {
                // notFit runs only from the dialog's onRight callback, so nothing changes until
                // the dialog returns through that path.
                CommonDialogActivity.show(context, personInfo.getName() + "是否不合适？", "不合适", new DialogHandler() {
                    @Override
                    public void onRight() {
                        super.onRight();
                        notFit(personInfo, indexPosi);
                    }
                });
            } else if (v.getId() == R.id.tv_yly) {
                // Status 3 opens SendRedbagActivity with the recommend money, the team talk ID as
                // a string and the job resume ID. Any other status opens SendInterViewActivity.
                if ((int) personInfo.getHopeIndustryId() == 3) {
                    Intent rewardIntent = new Intent(context, SendRedbagActivity.class);
                    rewardIntent.putExtra("money", personInfo.getRecommendMoney());
                    rewardIntent.putExtra("teamtalkID", personInfo.getTeamTalkId() + "");
                    rewardIntent.putExtra("jobResumeID", personInfo.getJobResumeID());
                    context.startActivity(rewardIntent);
                } else {
                    Intent sendAppointmentIntent = new Intent(context, SendInterViewActivity.class);

                    // Builds the interview request from the candidate. The huiYi ID is the
                    // recommender's team talk ID, which is also passed separately as "teamTalkID",
                    // together with "jobResumID" and isHR set to true.
                    AppointmentInfo appointmentInfo = new AppointmentInfo();

                    appointmentInfo.setId(personInfo.getUserId());//user表ID
                    appointmentInfo.setJobId(personInfo.getJobID());//岗位id
                    appointmentInfo.setHuiYiId(personInfo.getRecommendTeamtalkID());//悬赏令ID
                    appointmentInfo.setPersonName(personInfo.getName());
                    appointmentInfo.setPersonPorfilePicture(personInfo.getProfilePicture());
                    appointmentInfo.setSex(personInfo.getSex());

                    sendAppointmentIntent.putExtra("interview", appointmentInfo);
                    sendAppointmentIntent.putExtra("jobResumID", personInfo.getJobResumeID());
                    sendAppointmentIntent.putExtra("teamTalkID", personInfo.getRecommendTeamtalkID());
                    sendAppointmentIntent.putExtra("isHR", true);
                    context.startActivity(sendAppointmentIntent);
                }
            }
        }
    }

    //推荐简历改变状态
    private void notFit(final PersonInfo info, final int index) {
        // Sends status 5 for the job resume through ResumeController. Only in onSucceed does it
        // message the recommender through ChatUtil, set the local status to 5 and refresh the
        // list; nothing here runs when the request does not succeed.
        ResumeController controller = new ResumeController(context);
        controller.JobResumeRecommendChangeStatus(info.getJobResumeID(), 5, "", new ResponseListener() {
            @Override
            public void onSucceed() {
                super.onSucceed();
                //	Notify  不适合您
                ChatUtil.sendTextMessage(context, "您好，你推荐的" + info.getName()
                        + "不太符合本公司要求，谢谢。", info.getRecommendTeamtalkID() + "");
                // Updating the entry in place means the next bind hides both buttons, because
                // setItemData hides them for status 5.
                mList.get(index).setHopeIndustryId(5L);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Only stores the flag. The footer reflects it the next time it is bound, so a notify call is
     * needed to update a footer that is already on screen.
     */
    public void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }

}
