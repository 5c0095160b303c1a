/*
 * Shows a system notification for an incoming IM message from a group or one-to-one conversation,
 * titled with the given nickname and showing the first element's text or a placeholder. Every
 * notification uses the same id, so each new one replaces the last, while a static counter shown
 * as the count grows until resetPushNum sets it back to zero. Tapping opens MainActivity with the
 * extra flag set to 2.
 */
package com.cynora.yp.module.im.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.cynora.common.PreferencesUtils;
import com.cynora.yp.R;
import com.cynora.yp.module.main.MainActivity;
import com.tencent.TIMConversationType;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

public class PushUtil {
	
	/**
	 * One shared id, so only the latest message's notification is visible at a time.
	 */
	private static final int pushId = 0x01;
	
	/**
	 * Raised before each notification, so the first one shows 1.
	 */
	private static int pushNum = 0;

	public static void PushNotify(TIMMessage msg, String nickName,Context context){
		if(msg == null) return;
		
			TIMConversationType type = msg.getConversation().getType();
			// Messages from any other conversation type produce no notification.
			if(type == TIMConversationType.Group || type == TIMConversationType.C2C){
				
				
				String senderStr = "";
				switch (type) {
				case Group:
					senderStr = nickName;
					break;
				
				case C2C:
					senderStr = nickName;
					break;
					
				default:
					break;
				}
				String contentStr;
				// Only the first element decides the text, so a message needs at least one
				// element; image and sound get placeholders and other types a generic line.
				switch(msg.getElement(0).getType()){
				case Text:
					TIMTextElem e = (TIMTextElem)msg.getElement(0);
					contentStr = e.getText();
					break;
				case Image:
					 contentStr = "[图片]";
					break;
				case Sound:
					 contentStr = "[语音]";
					break;
					default:
						contentStr = "一条新消息";
				}
				
				NotificationManager mNotificationManager = 
				        (NotificationManager)context
				                .getSystemService(Context.NOTIFICATION_SERVICE);  
				NotificationCompat.Builder mBuilder =  new NotificationCompat.Builder(context);  
				Intent notificationIntent = new Intent(context, MainActivity.class);
				notificationIntent.putExtra("flag", 2);
				// If MainActivity is already running, activities above it are cleared and it
				// receives this intent instead of a new instance being created.
				notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_SINGLE_TOP);
				// With request code 0 and FLAG_UPDATE_CURRENT, the same PendingIntent is reused
				// and its extras are refreshed each time.
				PendingIntent intent2 = PendingIntent.getActivity(context, 0,
						notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
				mBuilder
						.setContentTitle(senderStr)
						.setContentText(contentStr)
						.setContentIntent(intent2)
						.setNumber(++pushNum)
						.setTicker(senderStr + ":" + contentStr)
						.setWhen(System.currentTimeMillis())
						.setSmallIcon(R.drawable.app_icon);
				// Sound, vibration and lights are added only when this setting is on, and it
				// counts as on while it is unset.
				boolean isPlayVoice = PreferencesUtils.getBoolean(context,
						"set_noticevoice", true);
				if (isPlayVoice) {
					mBuilder.setDefaults(Notification.DEFAULT_ALL);
				}
				Notification notify = mBuilder.build();
				// Removes the notification once the user taps it.
				notify.flags |= Notification.FLAG_AUTO_CANCEL;
				mNotificationManager.notify(pushId, notify);  
				
			}
			
		
	}
	
	public static void resetPushNum(){
		pushNum = 0;
	}

}
