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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynora.common.DateUtil;
import com.cynora.yp.R;
import com.cynora.yp.bean.Empolyer;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.controller.MessageController;
import com.cynora.yp.module.im.bean.MessageUserInfo;
import com.cynora.yp.module.im.bean.RecentEntity;
import com.cynora.yp.module.im.util.ConstantUserCache;
import com.cynora.yp.network.api.HttpUtil;
import com.cynora.yp.network.api.ResponseListener;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows of the conversation list. Each peer's display info comes from the entity first, then the
 * user cache, then the server.
 */
public class RecentListAdapter extends BaseAdapter {
	private static final String TAG = RecentListAdapter.class.getSimpleName();
	ViewHolder holder;
	private List<RecentEntity> listRecentMsg;
	protected ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	protected DisplayImageOptions options1;
	private LayoutInflater inflater;
	private Context context;
	private MessageController messageController;
	private boolean isGroup = false;

	public RecentListAdapter(Context context,List<RecentEntity> listRecentMsg) {
		this.context = context;
		this.listRecentMsg = listRecentMsg;
		inflater = LayoutInflater.from(context);
		messageController = new MessageController(context);
		// The default picture shows while loading, for empty URLs and on failure. Images are
		// cached in memory and on disk.
		options1 = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.defaultpic)
				.showImageForEmptyUri(R.drawable.defaultpic)
				.showImageOnFail(R.drawable.defaultpic).cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true).build();
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return listRecentMsg == null?0:listRecentMsg.size();
	}

	@Override
	public Object getItem(int position) {
		return listRecentMsg.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

    public void refresh(){
        notifyDataSetChanged();
    }
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_recent,null);
			holder = new ViewHolder();
			holder.userName = (TextView) convertView.findViewById(R.id.recent_name);
			holder.companyName = (TextView) convertView.findViewById(R.id.tv_company_name);
			holder.sendTime = (TextView) convertView.findViewById(R.id.recent_time);
			holder.message = (TextView) convertView.findViewById(R.id.recent_msg);
			holder.unread_num = (TextView) convertView.findViewById(R.id.recent_unread_num);
			holder.avatar = (ImageView) convertView.findViewById(R.id.img_avatar);
			holder.groupHeadView = (LinearLayout) convertView.findViewById(R.id.layout_groupavatar);
			holder.avatar1 = (ImageView) convertView.findViewById(R.id.img_avatar1);
			holder.avatar2 = (ImageView) convertView.findViewById(R.id.img_avatar2);
			holder.avatar3 = (ImageView) convertView.findViewById(R.id.img_avatar3);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		RecentEntity recentEntity = listRecentMsg.get(position);
		String nameID = recentEntity.getName();
		// Group names are split on "_". Personal users take the first part, and others take the
		// second when one exists. Example: "12_34" gives "12" for personal users and "34"
		// otherwise, while "12" stays "12".
		if(recentEntity.getIsGroupMsg() && !TextUtils.isEmpty(nameID)) {
			if (AppUtil.isPersonal()) {
				nameID = nameID.split("_")[0];
			} else {
				String[] nameStr = nameID.split("_");
				if (nameStr.length > 1) {
					nameID = nameID.split("_")[1];
				}
			}
		}
		// This must be set before setUserinfo, which reads the field to choose group or single
		// avatars.
		isGroup = recentEntity.getIsGroupMsg();
		if(recentEntity.getMessageUserInfo() == null){
			if(!TextUtils.isEmpty(nameID)){
				MessageUserInfo simpleUser = ConstantUserCache.getInstance(context).getUserInfo(nameID);
				if (simpleUser != null) {
					listRecentMsg.get(position).setMessageUserInfo(simpleUser);
					setUserinfo(simpleUser);
				} else {
					// On a cache miss the info is fetched asynchronously. The row shows the
					// previous holder contents until the refresh.
					getUserInfo(position,nameID);
				}
			}else{
				// A blank info is stored so an empty name is not looked up again on the next bind.
				listRecentMsg.get(position).setMessageUserInfo(new MessageUserInfo());
				setUserinfo(new MessageUserInfo());
			}
		}else{
			setUserinfo(recentEntity.getMessageUserInfo());
		}

		holder.sendTime.setText(recentEntity.getName()+"-"+DateUtil.ConvertDateToStr(recentEntity.getMessage().timestamp()));
		holder.message.setText(getMsgContent(recentEntity.getMessage()));
		if (recentEntity.getCount() > 0) {
			holder.unread_num.setVisibility(View.VISIBLE);
			// Counts above 99 show "99+". INVISIBLE keeps the badge's space, so the row layout
			// does not shift.
			if (recentEntity.getCount() > 99) {
				holder.unread_num.setText("99+");
			} else {
				holder.unread_num.setText("" + recentEntity.getCount());
			}
		} else {
			holder.unread_num.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}


	private void setUserinfo(MessageUserInfo simpleUser) {
		if(simpleUser == null){
			simpleUser = new MessageUserInfo();
		}
		// A missing name shows the anonymous label.
		holder.userName.setText(TextUtils.isEmpty(simpleUser.getName()) ? "匿名用户" : simpleUser.getName());
		if(isGroup){
			holder.groupHeadView.setVisibility(View.VISIBLE);
			holder.avatar.setVisibility(View.GONE);
			setHeadView(simpleUser);
		}else{
			holder.groupHeadView.setVisibility(View.GONE);
			holder.avatar.setVisibility(View.VISIBLE);
			if (TextUtils.isEmpty(simpleUser.getIcon())) {
				holder.avatar.setImageResource(R.drawable.avatar_default);
			} else {
				ImageLoader.getInstance().displayImage(
						simpleUser.getIcon(), holder.avatar,
						options1, animateFirstListener);
			}
		}
		if (TextUtils.isEmpty(simpleUser.getJobName())) {
			holder.companyName.setVisibility(View.GONE);
		} else {
			holder.companyName.setVisibility(View.VISIBLE);
			holder.companyName.setText("@"+simpleUser.getJobName());
		}
	}

	private void getUserInfo(final int position,String userId) {
		// Ids "1" and "4" are built locally as the system account and never fetched. The cache,
		// the entity and the row each get a separate instance.
		if(userId.equals("1") || userId.equals("4")){
			ConstantUserCache.getInstance(context).addUser(initSystemMsg(userId));
			listRecentMsg.get(position).setMessageUserInfo(initSystemMsg(userId));
			setUserinfo(initSystemMsg(userId));
			notifyDataSetChanged();
		}else{
			messageController.GetMessageListPanelData(userId,new ResponseListener() {
				@Override
				public void onResponse(RequestResult result) {
					super.onResponse(result);
					if (result.isSuccess()) {
						try {
							JSONObject messageList = new JSONObject(result.getData());
							JSONObject jsonobject = messageList.getJSONObject("Contacts");
							JSONArray jsonArray = jsonobject.getJSONArray("Data");
							Gson gson = new Gson();
							List<MessageUserInfo> messageUserInfos = gson.fromJson(jsonArray.toString(),new TypeToken<List<MessageUserInfo>>() {}.getType());
							// A successful reply with a user only fills the cache. The notify in
							// onFinish rebinds the row, and getView then finds the user there.
							if(messageUserInfos != null && messageUserInfos.size() >0){
								ConstantUserCache.getInstance(context).addUser(messageUserInfos.get(0));
							}else{
								// The list may have shrunk while the request was in flight, hence
								// the size check.
								if(listRecentMsg.size() > position) {
									listRecentMsg.get(position).setMessageUserInfo(new MessageUserInfo());
								}
								setUserinfo(new MessageUserInfo());
							}

						} catch (JSONException e) {
							e.printStackTrace();
							if(listRecentMsg.size() > position) {
								listRecentMsg.get(position).setMessageUserInfo(new MessageUserInfo());
							}
							setUserinfo(new MessageUserInfo());
						}
					}else{
						if(listRecentMsg.size() > position) {
							listRecentMsg.get(position).setMessageUserInfo(new MessageUserInfo());
						}
						setUserinfo(new MessageUserInfo());
					}
				}

				@Override
				public void onFinish() {
					super.onFinish();
					// This runs after every outcome, so the row rebinds with whatever was stored.
					notifyDataSetChanged();
				}
			});
		}
	}

	private MessageUserInfo initSystemMsg(String id){
		MessageUserInfo messageUserInfo = new MessageUserInfo();
		messageUserInfo.setName("云秘书");
		messageUserInfo.setIcon(HttpUtil.PIC_YUNMM);
		messageUserInfo.setTeamTalkId(id);
		return messageUserInfo;
	}

	/**
	 * The preview uses only the first element. A null element or an unlisted type gives an empty
	 * string.
	 */
	private String getMsgContent(TIMMessage message) {
		String msgContent = new String();
		TIMElem elem = message.getElement(0);
		if (elem == null) {
		} else if (elem.getType() == TIMElemType.Text) {
			TIMTextElem e = (TIMTextElem) elem;
			Log.d(TAG, "msg: " + e.getText());
			msgContent = e.getText();
		} else if (elem.getType() == TIMElemType.Image) {
			msgContent = "[图片]";
		} else if (elem.getType() == TIMElemType.File) {
			msgContent = "[文件]";
		} else if (elem.getType() == TIMElemType.Sound) {
			msgContent = "[语音]";
		} else if (elem.getType() == TIMElemType.GroupTips) {
            msgContent = "[群事件通知]";
		} else if (elem.getType() == TIMElemType.Video) {
			msgContent = "[视频]";
		} else if (elem.getType() == TIMElemType.Custom) {
			TIMCustomElem customElem = (TIMCustomElem) elem;
			// The ext bytes are decoded with the platform default charset. Any unrecognised ext
			// falls through to the last label.
			String extStr = new String(customElem.getExt());
			if (extStr.equals("personResume")) {
				msgContent = "[推荐简历]";
			}else if(extStr.equals("inviteInterview")){
				msgContent = "[面试邀约]";
			}else if(extStr.equals("redBag")){
				msgContent = "[云聘红包]";
			}else{
				msgContent = "[视频面试]";
			}
		}
		return msgContent;
	}

	private static class ViewHolder {
		TextView userName;
		TextView companyName;
		TextView sendTime;
		TextView message;
		TextView unread_num;
		ImageView avatar;
		LinearLayout groupHeadView;
		ImageView avatar1;
		ImageView avatar2;
		ImageView avatar3;
	}

	private void setHeadView(MessageUserInfo simpleUser){

		// The first avatar is the user's own picture for personal users and the contact's icon
		// otherwise.
		if(AppUtil.isPersonal()) {
			loadImage(holder.avatar1, YPApplication.getInstance().getPersonInfo().getProfilePicture());
		}else{
			loadImage(holder.avatar1, simpleUser.getIcon());
		}
		// Only the first two interviewers are shown and any more are ignored. Entries are cast to
		// Empolyer.
		for (int i=0;i<simpleUser.getListInterviewerInfo().size();i++){
			if(i == 0){
				loadImage(holder.avatar2, simpleUser.getListInterviewerInfo().get(0).getHeadImg());
			}
			if(i == 1){
				loadImage(holder.avatar3, simpleUser.getListInterviewerInfo().get(1).getHeadImg());
			}
		}
	}

	private void loadImage(ImageView circleImageView,String url){
		// An empty URL falls back to the default avatar.
		if (!TextUtils.isEmpty(url)) {
			ImageLoader.getInstance().displayImage(
					url, circleImageView,
					options1, animateFirstListener);
		} else {
			circleImageView.setImageResource(R.drawable.avatar_default);
		}
	}

}
