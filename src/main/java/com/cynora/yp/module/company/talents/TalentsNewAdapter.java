/*
 * Feeds a pull-to-refresh list of candidate records (PersonInfo) through BaseListAdapter,
 * optionally preceded by one header view. Each row's layout is chosen from the number returned by
 * getHopeIndustryId: 3 or 9 get the compact action row bound by setLightItemData, and any other
 * value gets the full resume row bound by setItemData. While a header is set, list positions run
 * one ahead of mList indices, so every lookup subtracts one. Button taps go through Myclick, which
 * opens chat, interview or red-packet screens, or confirms a dialog and calls changeStatus;
 * changeStatus posts the new status, writes it into the item and redraws the list. The caller-set
 * isReceive flag switches texts, colors and actions for entries received by the current user.
 */
package com.cynora.yp.module.company.talents;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynora.common.DateUtil;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.PersonInfo;
import com.cynora.yp.module.base.OnItemClickListener;
import com.cynora.yp.module.company.ui.reward.SendInterViewActivity;
import com.cynora.yp.module.company.ui.reward.SendRedbagActivity;
import com.cynora.yp.module.controller.ResumeController;
import com.cynora.yp.module.widget.CircleImageView;
import com.cynora.yp.module.widget.CommonDialogActivity;
import com.cynora.yp.module.widget.pullrecycler.BaseListAdapter;
import com.cynora.yp.module.widget.pullrecycler.BaseViewHolder;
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

public class TalentsNewAdapter extends BaseListAdapter{
    /**
     * View type for rows whose status value is 3 or 9, drawn with the light layout; type 0, the
     * default in getDataViewType, means the normal resume row.
     */
    private static final int VIEW_TYPE_EPCIAL = 2;
    private static final int VIEW_TYPE_HEADER = 1;
    /**
     * The caller's list is kept by reference, not copied, and changeStatus mutates its items in
     * place, so the caller sees those changes too.
     */
    private List<PersonInfo> mList;
    /**
     * Optional header shown at position 0; while it is non-null every data position is shifted by
     * one.
     */
    private View headView;
    private Context context;
    private boolean isReceive = false;//是否是我收到的
    private OnItemClickListener onItemClickListener;
    /**
     * Shared by every avatar load: defaultpic shows while loading, for an empty URI and on
     * failure, and results are cached in memory and on disk.
     */
    protected DisplayImageOptions options1;
    protected ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    public TalentsNewAdapter(Context context,List<PersonInfo> list){
        this.context = context;
        this.mList = list;
        options1 = new DisplayImageOptions.Builder().showImageOnLoading(
                R.drawable.defaultpic).showImageForEmptyUri(R.drawable.defaultpic)
                .showImageOnFail(R.drawable.defaultpic).cacheInMemory(true)
                .cacheOnDisc(true).considerExifParams(true).build();
    }

    /**
     * Setting or clearing the header changes both the row count and the position offset, so the
     * whole list is refreshed at once.
     */
    public void setHeadView(View headView){
        this.headView = headView;
        notifyDataSetChanged();
    }

    /**
     * Does not refresh by itself; set it before rows are bound, or trigger a refresh afterwards,
     * for the new texts and actions to appear.
     */
    public void setReceive(boolean isReceive){
        this.isReceive = isReceive;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected int getDataCount() {
        // List size plus one for the header, with a null list counted as empty. For example, 4
        // items with a header give 5 rows, and a null list with a header gives 1 row holding only
        // the header.
        return headView == null ? (mList != null ? mList.size():0) : (mList != null ? mList.size()+1:1);
    }

    /**
     * Position 0 is the header only when one is set. Otherwise the position is moved back one to
     * index mList; with a header, position 2 reads mList.get(1). The status value is cast to int,
     * and 3 or 9 selects the light layout, while anything else leaves 0.
     */
    @Override
    protected int getDataViewType(int position) {
        int result = 0;
        if (position == 0 && headView != null) {
            result = VIEW_TYPE_HEADER;
        } else {
            int posi = position;
            if(headView != null)
                posi = position -1;
            int statis = (int) mList.get(posi).getHopeIndustryId();
            if(statis == 3 || statis == 9) {
                result = VIEW_TYPE_EPCIAL;
            }
        }
        return result;
    }

    @Override
    protected BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        // Header rows reuse the single headView instance instead of inflating. The two data types
        // inflate different layouts with attachToRoot false, so the list widget attaches them
        // itself.
        BaseViewHolder holder;
        if(viewType == VIEW_TYPE_HEADER){
            holder = new HeaderViewHolder(headView);
        }else if (viewType == VIEW_TYPE_EPCIAL) {
            View normalView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_talents_light, parent, false);
            holder = new LightItemViewHolder(normalView);
        } else{
            View normalView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_talents, parent, false);
            holder = new NormalViewHolder(normalView);
        }
        return holder;
    }

    /**
     * Holder for the header: it binds nothing and ignores taps, so the header view keeps whatever
     * content the caller gave it.
     */
    class HeaderViewHolder extends BaseViewHolder {

        public HeaderViewHolder(final View itemView) {
            super(itemView);
        }

        @Override
        public void onBindViewHolder(int position) {
        }

        @Override
        public void onItemClick(View view ,int position) {
        }
    }

    /**
     * Binds a status-3 or status-9 row. position is the adapter position, and mList is read at
     * position-1 when a header exists. Myclick is handed the raw position because its constructor
     * performs the same shift.
     */
    private void setLightItemData(LightItemViewHolder holder,int position){
        PersonInfo personInfo = mList.get(headView == null ? position:position-1);
        holder.mTvName.setText(AppStringUtil.noEditString(personInfo.getName()));
        int statis = (int) personInfo.getHopeIndustryId();
        // Status 3 hides the third button. Received entries get chat with the recommender (type 1)
        // and view-arrangement (type 4); other entries get chat (type 1) and arrange-interview
        // (type 2).
        if(statis == 3){
            holder.mTv3.setVisibility(View.GONE);
            if(isReceive){
                holder.mTvStatus.setText("待推荐人安排面试");
                holder.mTv1.setText("沟通推荐人");
                holder.mTv2.setText("查看面试安排");
                holder.mTv1.setOnClickListener(new Myclick(position,1));
                holder.mTv2.setOnClickListener(new Myclick(position,4));
            }else{
                holder.mTvStatus.setText("待安排面试");
                holder.mTv1.setText("沟通面试官");
                holder.mTv2.setText("安排面试");
                holder.mTv1.setOnClickListener(new Myclick(position,1));
                holder.mTv2.setOnClickListener(new Myclick(position,2));
            }
        }else if(statis == 9){
            if(isReceive){
                holder.mTvStatus.setText("已安排面试");
                holder.mTv1.setText("未面试");
                holder.mTv2.setText("不合格");
                holder.mTv3.setText("已录用");
                // Must be set back to VISIBLE because a recycled holder may come from a status-3
                // row, where tv_3 was hidden.
                holder.mTv3.setVisibility(View.VISIBLE);
                holder.mTv1.setOnClickListener(new Myclick(position,5));
                holder.mTv2.setOnClickListener(new Myclick(position,6));
                holder.mTv3.setOnClickListener(new Myclick(position,0));

            }else{
                holder.mTvStatus.setText("已安排面试");
                holder.mTv1.setText("沟通面试官");
                holder.mTv2.setText("申诉");
                holder.mTv3.setVisibility(View.GONE);
                holder.mTv1.setOnClickListener(new Myclick(position,1));
                holder.mTv2.setOnClickListener(new Myclick(position,3));
            }
        }
        String url = personInfo.getProfilePicture();
        // An empty or null URL shows the local avatar_default drawable directly instead of going
        // through the loader's defaultpic placeholder.
        if(!TextUtils.isEmpty(url)){
            ImageLoader.getInstance().displayImage(url,holder.mIvAvatar,options1,animateFirstListener);
        }else{
            holder.mIvAvatar.setImageResource(R.drawable.avatar_default);
        }
        if(isReceive){
            holder.mTvCompany.setText("推荐人："+personInfo.getRecommendName());
        }else{
            // The prefix 面试公司： is five characters long, so the span starts at index 5 and colors
            // only the name. For example, a four-character name gives length 9, and characters 5
            // to 9 are colored.
            SpannableString spanText = new SpannableString("面试公司："+ personInfo.getRecommendName());
            spanText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_color)),5, spanText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.mTvCompany.setText(spanText);
        }

        if(isReceive){
            holder.mTvHint.setText("请及时跟踪面试结果，及时与推荐人沟通");
        }else{
            holder.mTvHint.setText("请及时跟踪面试结果，及时与面试官沟通");
        }
        //期望工资
        String sarlayStr;
        // An empty salary shows 面议 (negotiable); any other value gets the yen sign U+00A5 as a
        // prefix, e.g. 8000 becomes ¥8000.
        if(TextUtils.isEmpty(personInfo.getHopeSalary())){
            sarlayStr = "面议";
        }else{
            sarlayStr = "\u00a5" + personInfo.getHopeSalary();
        }
        //期望城市
        String cityStr;
        // An empty city falls back to 全国 (nationwide), matching the normal row.
        if(!TextUtils.isEmpty(personInfo.getHopeWorkCity())){
            cityStr =  personInfo.getHopeWorkCity();
        }else{
            cityStr = "全国";
        }
        //工作经验
        String expStr;
        // Years of experience come from DateUtil applied to the parsed start date. When the start
        // date is absent the slot is an empty string, not a hidden view, so the joined line keeps
        // its separators.
        if(!TextUtils.isEmpty(personInfo.getBeginWorkTime())){
            int year = DateUtil.getWorkYear(DateUtil.ConvertJSONDate(personInfo.getBeginWorkTime()));
            expStr = year+"年";
        }else{
            expStr = "";
        }
        //学历
        String eduStr;
        if(!TextUtils.isEmpty(personInfo.getEducationalLevel())){
            eduStr =  personInfo.getEducationalLevel();
        }else{
            eduStr = "";
        }
        // City, experience, education and salary are joined with two spaces and parsed as HTML, so
        // only the salary renders in red through the font tag.
        String infoStr = cityStr+"  "+expStr+"  "+eduStr+"  <font color=\"red\">"+sarlayStr+"</font>";
        holder.mTvInfos.setText(Html.fromHtml(infoStr));
    }

    /**
     * Binds a normal resume row with the same header shift as setLightItemData; Myclick again
     * receives the raw adapter position.
     */
    private void setItemData(final NormalViewHolder holder, final int position){
        final PersonInfo personInfo = mList.get(headView == null ? position:position-1);
        // Only for received entries: viewed items (isView true) are greyed with black_hint, and
        // unviewed ones get the app accent for the title, red for the salary and black_light for
        // the rest.
        if(isReceive){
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
        }

        String url = personInfo.getProfilePicture();
        if(!TextUtils.isEmpty(url)){
            ImageLoader.getInstance().displayImage(url,holder.mIvAvatar,options1,animateFirstListener);
        }else{
            holder.mIvAvatar.setImageResource(R.drawable.avatar_default);
        }
        // With a timestamp, received entries use the two-argument converter with the 投递
        // (delivered) suffix. Without one, the label falls back to 今天投递 (delivered today) or 今天在线
        // (online today).
        if(!TextUtils.isEmpty(personInfo.getIntentionTime())){
            if(isReceive){
                holder.mTvTime.setText(DateUtil.ConvertJsonDateToStr(personInfo.getIntentionTime(),"投递"));
            }else{
                holder.mTvTime.setText(DateUtil.ConvertJsonDateToStr(personInfo.getIntentionTime()));
            }
        }else{
            if(isReceive){
                holder.mTvTime.setText("今天投递");
            }else{
                holder.mTvTime.setText("今天在线");
            }
        }
        // The sex icon shows only for the exact strings 男 or 女; any other non-empty value hides
        // it, just as an empty one does.
        if(TextUtils.isEmpty(personInfo.getSex())){
            holder.mIvSex.setVisibility(View.GONE);
        }else{
            if(personInfo.getSex().equals("男")){
                holder.mIvSex.setVisibility(View.VISIBLE);
                holder.mIvSex.setImageResource(R.drawable.ic_sex_men);
            }else if(personInfo.getSex().equals("女")){
                holder.mIvSex.setVisibility(View.VISIBLE);
                holder.mIvSex.setImageResource(R.drawable.ic_sex_women);
            }else{
                holder.mIvSex.setVisibility(View.GONE);
            }
        }
        // A positive TeamTalk id gets the person tag, and null, zero or negative get the resume
        // tag. The null check comes first because the getter returns a boxed value that would
        // throw on unboxing.
        if(personInfo.getTeamTalkId() != null && personInfo.getTeamTalkId() > 0){
            holder.mIvTag.setImageResource(R.drawable.ic_tag_person);
        }else{
            holder.mIvTag.setImageResource(R.drawable.ic_tag_resume);
        }
        if (!TextUtils.isEmpty(personInfo.getVideoUrl())) {
            holder.mIvVideo.setVisibility(View.VISIBLE);
        } else {
            holder.mIvVideo.setVisibility(View.GONE);
        }
        if (personInfo.getIsAuthenticated() == 1) {
            holder.mIvAuth.setVisibility(View.GONE);
        } else {
            holder.mIvAuth.setVisibility(View.GONE);
        }
        //期望工资
        if(TextUtils.isEmpty(personInfo.getHopeSalary())){
            holder.mTvSalary.setText("面议");
        }else{
            holder.mTvSalary.setText("\u00a5" + personInfo.getHopeSalary());
        }
        //期望城市
        if(!TextUtils.isEmpty(personInfo.getHopeWorkCity())){
            holder.mTvCity.setText(personInfo.getHopeWorkCity());
        }else{
            holder.mTvCity.setText("全国");
        }
        //工作经验
        if(!TextUtils.isEmpty(personInfo.getBeginWorkTime())){
            holder.mTvWorkexp.setVisibility(View.VISIBLE);
            int year = DateUtil.getWorkYear(DateUtil.ConvertJSONDate(personInfo.getBeginWorkTime()));
            holder.mTvWorkexp.setText(year+"年");
        }else{
            holder.mTvWorkexp.setVisibility(View.GONE);
        }
        //学历
        if(!TextUtils.isEmpty(personInfo.getEducationalLevel())){
            holder.mTvEdu.setVisibility(View.VISIBLE);
            holder.mTvEdu.setText(personInfo.getEducationalLevel());
        }else{
            holder.mTvEdu.setVisibility(View.GONE);
        }
        //简介
        if(!TextUtils.isEmpty(personInfo.getIntroduction())){
            holder.mTvIntroducation.setText(Html.fromHtml(personInfo.getIntroduction()));
        }else{
            holder.mTvIntroducation.setText("未填写");
        }
        // The job title prefers the hoped-for position, then the last position held, and finally
        // the fixed text 期望职位不限 (any position).
        if(TextUtils.isEmpty(personInfo.getHopeWorkPosition())){
            if(TextUtils.isEmpty(personInfo.getLastPosition())){
                holder.mTvHopeJobname.setText("期望职位不限");
            }else{
                holder.mTvHopeJobname.setText(personInfo.getLastPosition());
            }
        }else{
            holder.mTvHopeJobname.setText(personInfo.getHopeWorkPosition());
        }
        holder.mTvName.setText(AppStringUtil.noEditString(personInfo.getName()));
        //推荐人
        if(personInfo.getRecommendTeamtalkID() > 0){
            holder.mLayoutReward.setVisibility(View.VISIBLE);
            holder.mTvType.setVisibility(View.VISIBLE);
        }else{
            holder.mLayoutReward.setVisibility(View.GONE);
            holder.mTvType.setVisibility(View.GONE);
        }
        String url2 = personInfo.getRecommendFaceImg();
        if(!TextUtils.isEmpty(url2)){
            ImageLoader.getInstance().displayImage(url2,holder.mIvCompanyAvatar,options1,animateFirstListener);
        }else{
            holder.mIvCompanyAvatar.setImageResource(R.drawable.avatar_default);
        }
        holder.mTvCompanyName.setText(personInfo.getRecommendName());
        int statis = (int) personInfo.getHopeIndustryId();
        // mTvType is styled from the status value by AppStyleUtil, which receives the same int
        // used below.
        AppStyleUtil.setResumeStatic(context,holder.mTvType,statis);
        // The two quick-action buttons tv_bhs and tv_yly appear only for received entries whose
        // status is 1.
        if(isReceive && statis == 1){
            holder.mTvBHS.setVisibility(View.VISIBLE);
            holder.mTvYLY.setVisibility(View.VISIBLE);
        }else{
            holder.mTvBHS.setVisibility(View.GONE);
            holder.mTvYLY.setVisibility(View.GONE);
        }
        // Listeners are attached even while the buttons are hidden. Type 0 is passed because
        // Myclick dispatches these two buttons by view id alone.
        holder.mTvBHS.setOnClickListener(new Myclick(position,0));
        holder.mTvYLY.setOnClickListener(new Myclick(position,0));
    }

    /**
     * Click handler for row buttons, one new instance per button per bind. It dispatches first on
     * the clicked view's id; for tv_1 and tv_2 it then dispatches on the action type given by the
     * binder.
     */
    class Myclick implements View.OnClickListener{
        private int indexPosi;
        private int type;
        private PersonInfo personInfo;
        /**
         * Takes the adapter position and converts it to a list index itself, so callers pass the
         * raw position. The PersonInfo is captured here, so a later click acts on the item bound
         * at that time.
         */
        public Myclick(int index,int type){
            if(headView != null){
                index--;
            }
            this.indexPosi = index;
            this.type = type;
            this.personInfo = mList.get(index);
        }
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.tv_bhs:
                    // tv_bhs asks for confirmation and then changes the status to 5, and
                    // changeStatus follows that by messaging the recommender.
                    CommonDialogActivity.show(context, personInfo.getName() + "是否不合适？", "不合适", new DialogHandler(){
                        @Override
                        public void onRight() {
                            super.onRight();
                            changeStatus(personInfo, indexPosi, 5);
                        }
                    });
                    break;
                case R.id.tv_yly:
                    // tv_yly and type 4 open the interview screen with isHR true; type 2 opens it
                    // with isHR false.
                    startActivity(personInfo.getJobResumeID(), personInfo.getRecommendTeamtalkID(), true);
                    break;
                case R.id.tv_1:
                    // On tv_1, type 1 opens the reward chat with the recommender for this job, and
                    // type 5 confirms a no-show and sets status 7. Other types do nothing.
                    if(type == 1) {
                        ChatUtil.startRewardChat(context,personInfo.getJobID(),personInfo.getRecommendTeamtalkID(),personInfo.getRecommendName(),personInfo.getRecommendFaceImg());
                    }else if(type == 5){
                        CommonDialogActivity.show(context, personInfo.getName() + "是否没按照规定的时间前来面试？", "没来面试", new DialogHandler() {
                            @Override
                            public void onRight() {
                                super.onRight();
                                changeStatus(personInfo, indexPosi, 7);
                            }
                        });
                    }
                    break;
                case R.id.tv_2:
                    // On tv_2, type 2 arranges an interview, 3 confirms an appeal (status 8), 4
                    // views the arrangement and 6 confirms a failed interview (status 10).
                    if(type == 2){
                        startActivity(personInfo.getJobResumeID(), personInfo.getRecommendTeamtalkID(), false);
                    }else if(type == 3){
                        CommonDialogActivity.show(context, "申诉之后客服将介入并处理，是否进行申诉？", "申诉", new DialogHandler() {
                            @Override
                            public void onRight() {
                                super.onRight();
                                changeStatus(personInfo, indexPosi, 8);
                            }
                        });
                    }else if(type == 4){
                        startActivity(personInfo.getJobResumeID(), personInfo.getRecommendTeamtalkID(), true);
                    }else if(type == 6){
                        CommonDialogActivity.show(context, personInfo.getName() + "的面试结果不合格？", "不合格", new DialogHandler() {
                            @Override
                            public void onRight() {
                                super.onRight();
                                changeStatus(personInfo, indexPosi, 10);
                            }
                        });
                    }
                    break;
                case R.id.tv_3:
                    // tv_3 ignores type and opens SendRedbagActivity with the recommendation
                    // money, the candidate's TeamTalk id as a string, and the job-resume id.
                    Intent intent = new Intent(context,SendRedbagActivity.class);
                    intent.putExtra("money",personInfo.getRecommendMoney());
                    intent.putExtra("teamtalkID",""+personInfo.getTeamTalkId());
                    intent.putExtra("jobResumeID",personInfo.getJobResumeID());
                    context.startActivity(intent);
                    break;
            }
        }
    }

    /**
     * 修改简历状态
     */
    private void changeStatus(final PersonInfo info, final int index, final int status){
        // Posts the new status for this job-resume with an empty third argument. Only onSucceed is
        // overridden, so the row changes only after a successful response.
        new ResumeController(context).JobResumeRecommendChangeStatus(info.getJobResumeID(), status, "", new ResponseListener() {
            @Override
            public void onSucceed() {
                super.onSucceed();
                 // Statuses 5 and 10 send a chat text to the recommender's TeamTalk id, while 7
                 // and 8 only show a toast; any other status skips both.
                 if(status == 5){
                    ChatUtil.sendTextMessage(context,"您好，你推荐的"+info.getName()+"不太符合本公司要求，感谢推荐。",""+info.getRecommendTeamtalkID());
                }else if(status == 7){
                    ToastUtils.show(context,"感谢反馈。");
                }else if(status == 8){
                     ToastUtils.show(context,"申诉已经受理，我们会尽快处理。");
                }else if(status == 10){
                     ChatUtil.sendTextMessage(context,"您好，你推荐的"+info.getName()+"面试不合格，感谢推荐。",""+info.getRecommendTeamtalkID());
                }
                // index is already a list index, adjusted in the Myclick constructor. Because the
                // status is written back through setHopeIndustryId, the refresh may change the
                // layout: a status-9 row set to 10 leaves the light layout and is next bound by
                // setItemData.
                mList.get(index).setHopeIndustryId(status);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Opens the interview screen, passing both ids as long extras; isHr picks the screen's mode,
     * true for viewing and hiring, false for arranging.
     */
    private void startActivity(long jobResumID, long teamtalkID , boolean isHr){
        Intent suitableIntent = new Intent(context,SendInterViewActivity.class);
        suitableIntent.putExtra("jobResumID", jobResumID);
        suitableIntent.putExtra("teamTalkID", teamtalkID);
        suitableIntent.putExtra("isHR", isHr  );
        context.startActivity(suitableIntent);
    }

    /**
     * Holder for the light layout; every view is looked up once when the holder is created and
     * reused on each rebind.
     */
    private class LightItemViewHolder extends BaseViewHolder {
        CircleImageView mIvAvatar;
        TextView mTvStatus;
        TextView mTvName;
        TextView mTvHopeWork;
        TextView mTvInfos;
        TextView mTvCompany;
        TextView mTvHint;
        TextView mTv1,mTv2,mTv3;

        public LightItemViewHolder(final View view) {
            super(view);
            mIvAvatar = (CircleImageView) view.findViewById(R.id.iv_avatar);
            mTvStatus = (TextView) view.findViewById(R.id.tv_status);
            mTvName = (TextView) view.findViewById(R.id.tv_name);
            mTvHopeWork = (TextView) view.findViewById(R.id.tv_hopework);
            mTvInfos = (TextView) view.findViewById(R.id.tv_infos);
            mTvCompany = (TextView) view.findViewById(R.id.tv_company);
            mTvHint = (TextView) view.findViewById(R.id.tv_hint);
            mTv1 = (TextView) view.findViewById(R.id.tv_1);
            mTv2 = (TextView) view.findViewById(R.id.tv_2);
            mTv3 = (TextView) view.findViewById(R.id.tv_3);
        }

        @Override
        public void onBindViewHolder(int position) {
            setLightItemData(this, position);
        }

        @Override
        public void onItemClick(View view, int position) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view,headView != null ? position-1:position);
            }
        }
    }

    /**
     * Holder for the full resume layout, including the recommender block (layout_reward, company
     * avatar and name), the status tag and the two quick-action buttons.
     */
    private class NormalViewHolder extends BaseViewHolder {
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
        ImageView mIvTag;
        // 推荐人信息
        CircleImageView mIvCompanyAvatar ;
        TextView mTvCompanyName;
        TextView mTvType;
        TextView mTvBHS,mTvYLY;
        RelativeLayout mLayoutReward;


        public NormalViewHolder(final View view) {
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
            mIvTag = (ImageView) view.findViewById(R.id.iv_tag);
            mIvCompanyAvatar = (CircleImageView) view.findViewById(R.id.iv_avatar_company);
            mTvCompanyName = (TextView) view.findViewById(R.id.tv_name_company);
            mTvType = (TextView) view.findViewById(R.id.tv_type);
            mTvBHS = (TextView) view.findViewById(R.id.tv_bhs);
            mTvYLY= (TextView) view.findViewById(R.id.tv_yly);
            mLayoutReward = (RelativeLayout) view.findViewById(R.id.layout_reward);
        }

        @Override
        public void onBindViewHolder(int position) {
            setItemData(this, position);
        }

        @Override
        public void onItemClick(View view, int position) {
            // Same offset as the light holder: with a header, adapter position 3 is reported as
            // list index 2.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view,headView != null ? position-1:position);
            }
        }
    }
}
