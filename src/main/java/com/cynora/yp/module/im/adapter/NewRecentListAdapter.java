package com.cynora.yp.module.im.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynora.common.DateUtil;
import com.cynora.yp.R;
import com.cynora.yp.module.im.bean.MessageUserInfo;
import com.cynora.yp.module.im.bean.RecentEntity;
import com.cynora.yp.module.im.util.ConstantUserCache;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.util.AnimateFirstDisplayListener;
import com.cynora.yp.util.AppUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

import java.util.List;

/**
 * Adapter for the recent-conversation list. Each item is a TeamTalk id string, and each row is
 * filled from ConstantUserCache (name, avatar, job) and from the application's recent entity for
 * that id (time, preview, unread count).
 */
public class NewRecentListAdapter extends BaseAdapter {
	private static final String TAG = NewRecentListAdapter.class.getSimpleName();
	private LayoutInflater inflater;
	private List<String> teamTalkIDs;
	private Context context;
	protected ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	protected DisplayImageOptions options1;
	private boolean isGroup = false;

	public NewRecentListAdapter(Context context, List<String> teamTalkIDs) {
		this.context = context;
		this.teamTalkIDs = teamTalkIDs;
		inflater = LayoutInflater.from(context);
		options1 = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.defaultpic)
				.showImageForEmptyUri(R.drawable.defaultpic)
				.showImageOnFail(R.drawable.defaultpic).cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true).build();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, but getItem and getView still index the list directly.
		return null == teamTalkIDs ? 0 : teamTalkIDs.size();
	}

	@Override
	public Object getItem(int position) {
		return teamTalkIDs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Holds the holder of the row getView is binding right now, so setUserinfo, setHeadView and
	 * loadImage only write to the right row when called from inside getView after this is
	 * assigned.
	 */
	ViewHolder holder;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Rows are recycled, so findViewById runs only when a row is first inflated; the holder is
		// kept in the view's tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_recent, null);
			holder = new ViewHolder();
			holder.userName = (TextView) convertView
					.findViewById(R.id.recent_name);
			holder.companyName = (TextView) convertView
					.findViewById(R.id.tv_company_name);
			holder.sendTime = (TextView) convertView
					.findViewById(R.id.recent_time);
			holder.message = (TextView) convertView
					.findViewById(R.id.recent_msg);
			holder.unread_num = (TextView) convertView
					.findViewById(R.id.recent_unread_num);
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.img_avatar);//单人组图
			holder.groupHeadView = (LinearLayout) convertView.findViewById(R.id.layout_groupavatar);//组图
			holder.avatar1 = (ImageView) convertView.findViewById(R.id.img_avatar1);
			holder.avatar2 = (ImageView) convertView.findViewById(R.id.img_avatar2);
			holder.avatar3 = (ImageView) convertView.findViewById(R.id.img_avatar3);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		String teamTalkID = teamTalkIDs.get(position);
		// A missing cache entry still goes through setUserinfo, so a recycled row gets its name
		// and job line cleared.
		MessageUserInfo simpUserInfo = ConstantUserCache.getInstance(context).getUserInfo(teamTalkID);
		if(simpUserInfo != null){
			setUserinfo(simpUserInfo);
		}else{
			setUserinfo(null);
		}
		
		RecentEntity re = YPApplication.getInstance().getRecentEntity(teamTalkID);
		// Visibility is set on both branches because a recycled row may have had these views
		// hidden by an earlier binding.
		if (re != null) {
			holder.sendTime.setVisibility(View.VISIBLE);
			holder.message.setVisibility(View.VISIBLE);
			holder.unread_num.setVisibility(View.VISIBLE);
			holder.sendTime.setText(DateUtil.ConvertDateToStr(re.getMessage().timestamp()));
			// Box accounts show their id here instead of the last message preview.
			if (null != simpUserInfo && simpUserInfo.isBox()) {
				holder.message.setText("云聘号："+ simpUserInfo.getTeamTalkId());
			}else{
				holder.message.setText(getMsgContent(re.getMessage()));
			}
			
			// The badge is capped, e.g. 150 unread shows "99+". Zero makes it INVISIBLE, which
			// keeps its space, unlike GONE when there is no recent entity.
			if (re.getCount() > 0) {
			    holder.unread_num.setVisibility(View.VISIBLE);
				if(re.getCount() > 99){
				    holder.unread_num.setText("99+");
                }else{
                    holder.unread_num.setText("" + re.getCount());
                }
			} else {
				holder.unread_num.setVisibility(View.INVISIBLE);
			}
		} else {
			holder.sendTime.setVisibility(View.GONE);
			holder.message.setVisibility(View.GONE);
			holder.unread_num.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * A null info is replaced by an empty instance whose getters return null. TextUtils.isEmpty
	 * treats null as empty, so the name becomes "", the job line is hidden and the default avatar
	 * is shown.
	 */
	private void setUserinfo(MessageUserInfo info) {
		if(info == null){
			info = new MessageUserInfo();
		}
		holder.userName.setText(TextUtils.isEmpty(info.getName()) ? "":info.getName());
		if(isGroup){
			holder.groupHeadView.setVisibility(View.VISIBLE);
			holder.avatar.setVisibility(View.GONE);
			setHeadView(info);
		}else{
			holder.groupHeadView.setVisibility(View.GONE);
			holder.avatar.setVisibility(View.VISIBLE);
			if(TextUtils.isEmpty(info.getIcon())){
				holder.avatar.setImageResource(R.drawable.avatar_default);
			}else{
				ImageLoader.getInstance().displayImage(info.getIcon(),
		                holder.avatar, options1, animateFirstListener);
			}
		}

		if(TextUtils.isEmpty(info.getJobName())){
			holder.companyName.setVisibility(View.GONE);
		}else{
			holder.companyName.setVisibility(View.VISIBLE);
			holder.companyName.setText("@"+info.getJobName());
		}
		
	}

	private static class ViewHolder {
		ImageView avatar,avatar1,avatar2,avatar3 ;
		LinearLayout groupHeadView;
		TextView userName;
		TextView companyName;
		TextView sendTime;
		TextView message;
		TextView unread_num;

	}
	/**
	 * Builds the preview text from the first element only. A null element, or any type not listed,
	 * gives "".
	 */
	private String getMsgContent(TIMMessage timMessage) {
		String msgStr = new String();
		TIMElem elem = timMessage.getElement(0);
		if (elem == null) return "";
		TIMElemType timElemType  = elem.getType();
        if (timElemType == TIMElemType.Text) {
            TIMTextElem textElem = (TIMTextElem) elem;
            Log.d(TAG, "msg: " + textElem.getText());
            msgStr = textElem.getText();
        }else if(timElemType == TIMElemType.Image){
        	msgStr = "[图片]";
        }else if(timElemType == TIMElemType.File){
            msgStr = "[文件]";
        }else if(timElemType == TIMElemType.Sound){
        	msgStr = "[语音]";
        }else if(timElemType == TIMElemType.GroupTips){
            msgStr = "[群事件通知]";
        }else if(timElemType == TIMElemType.Video){
            msgStr = "[视频]";
        }else if(timElemType == TIMElemType.Custom){
        	TIMCustomElem customEleme = (TIMCustomElem) elem;
        	// The ext bytes are decoded with the platform default charset. Any ext not matched
        	// below falls through to the video-call label.
        	String customStr = new String(customEleme.getExt());
        	if(customStr.equals("personResume")){
    			msgStr = "[推荐简历]";
    		}else if(customStr.equals("inviteInterview")){
    			msgStr = "[面试邀约]";
    		}else if(customStr.equals("acceptArrangement")){
    			msgStr = "[面试安排]";
    		}else if(customStr.equals("redBag")){
    			msgStr = "[云聘红包]";
    		}else if(customStr.equals("rewardJob")){
    			msgStr = "[悬赏职位]";
    		}else{
        		msgStr = "[视频呼叫]";
        	}
        }else{
        	msgStr = "";
        }
        
		return msgStr;
	}
	/**
	 * The first avatar is the current user's own picture for personal accounts, otherwise the
	 * contact's icon. Only the first two interviewers fill the remaining slots; when there are
	 * fewer than two, the unfilled slots are left as they are.
	 */
	private void setHeadView(MessageUserInfo info) {
		if(AppUtil.isPersonal()){
			loadImage(holder.avatar1,YPApplication.getInstance().getPersonInfo().getProfilePicture());
		}else{
			loadImage(holder.avatar1, info.getIcon());
		}
        
		for (int i = 0; i < info.getListInterviewerInfo().size(); i++) {
			if(i==0){
				loadImage(holder.avatar2,info.getListInterviewerInfo().get(0).getHeadImg());
			}
			if(i==1){
				loadImage(holder.avatar3, info.getListInterviewerInfo().get(1).getHeadImg());
			}
		}
	}
	/**
	 * A null or empty URL shows avatar_default and skips the image loader.
	 */
	private void loadImage(ImageView circleImageView,String imgUrl) {
		if(!TextUtils.isEmpty(imgUrl)){
			ImageLoader.getInstance().displayImage(imgUrl,
					circleImageView, options1, animateFirstListener);
		}else{
			circleImageView.setImageResource(R.drawable.avatar_default);
		}
	}
	
}
