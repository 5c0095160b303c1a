/*
 * Keeps contact records, employer records and search history as JSON strings in app preferences
 * under three keys, converting them with Gson. Every method reads the whole stored list, works on
 * it in memory and, for writes, puts the whole list back, so nothing is held between calls.
 * Contacts and employers are matched by their messaging id. A shared instance comes from
 * getInstance, which keeps the Context from its first call.
 */
package com.cynora.yp.module.im.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynora.common.PreferencesUtils;
import com.cynora.yp.bean.Empolyer;
import com.cynora.yp.module.im.bean.MessageUserInfo;

import java.util.ArrayList;
import java.util.List;

public class ConstantUserCache {
	
	private Context context;

	private static ConstantUserCache instance;

	public ConstantUserCache(Context context) {
		this.context = context;
	}

	/**
	 * Only the first call creates the instance; later calls return it and ignore the Context they
	 * pass.
	 */
	public static ConstantUserCache getInstance(Context context) {
		if (instance == null) {
			instance = new ConstantUserCache(context);
		}
		return instance;
	}
	
	/**
	 * Returns null for an empty id, when nothing is stored (Gson then yields a null list) or when
	 * no entry matches; otherwise returns the first entry whose TeamTalkId equals the argument.
	 */
	public MessageUserInfo getUserInfo(String teamTalkId){
		MessageUserInfo info = null;
		if(TextUtils.isEmpty(teamTalkId)){
			return info;
		}
		
		Gson gson = new Gson();
		String data = PreferencesUtils.getString(context, "ConstantUserData");
		List<MessageUserInfo> userInfos = gson.fromJson(data, 
				new TypeToken<List<MessageUserInfo>>() {}.getType());
		if(userInfos != null && userInfos.size() > 0){
			for (MessageUserInfo messageUserInfo : userInfos) {
				if(messageUserInfo.getTeamTalkId() != null && messageUserInfo.getTeamTalkId().equals(teamTalkId)){
					info = messageUserInfo;
					break;
				}
			}
		}
		
		return info;
	}
	
	/**
	 * Replaces the first stored entry with the same TeamTalkId and appends the new one, so an
	 * updated contact moves to the end: stored [A, B, C] plus B' gives [A, C, B'].
	 */
	public void addUser(MessageUserInfo info){
		Gson gson = new Gson();
		
		String data = PreferencesUtils.getString(context, "ConstantUserData");
		List<MessageUserInfo> userInfos;
		if(!TextUtils.isEmpty(data)){
			userInfos = gson.fromJson(data, 
					new TypeToken<List<MessageUserInfo>>() {}.getType());
		}else{
			userInfos = new ArrayList<MessageUserInfo>();
		}
		
		for (int i = 0; i < userInfos.size(); i++) {
			MessageUserInfo messageUserInfo = userInfos.get(i);
			if(messageUserInfo.getTeamTalkId() != null && messageUserInfo.getTeamTalkId().equals(info.getTeamTalkId())){
				userInfos.remove(messageUserInfo);
				break;
			}
			
		}
		userInfos.add(info);
		
		data = gson.toJson(userInfos);
		PreferencesUtils.putString(context, "ConstantUserData", data);
		
	}
	/**
	 * Drops every stored entry whose TeamTalkId equals any new entry's id, then appends all new
	 * entries in their given order: stored [A, B, C] plus [C', A'] gives [B, C', A'].
	 */
	public void addUser(List<MessageUserInfo> newUserInfos){
		Gson gson = new Gson();
		
		String data = PreferencesUtils.getString(context, "ConstantUserData");
		List<MessageUserInfo> userInfos;
		if(!TextUtils.isEmpty(data)){
			userInfos = gson.fromJson(data, 
					new TypeToken<List<MessageUserInfo>>() {}.getType());
		}else{
			userInfos = new ArrayList<MessageUserInfo>();
		}
		
		for (int i = 0; i < userInfos.size(); i++) {
			MessageUserInfo messageUserInfo = userInfos.get(i);
			for (MessageUserInfo newInfo : newUserInfos) {
				if(messageUserInfo.getTeamTalkId() != null && messageUserInfo.getTeamTalkId().equals(newInfo.getTeamTalkId())){
					userInfos.remove(messageUserInfo);
					// stay on this index, the next entry has moved into it
					i--;
					break;
				}
			}
			
		}

		userInfos.addAll(newUserInfos);
		
		data = gson.toJson(userInfos);
		PreferencesUtils.putString(context, "ConstantUserData", data);
		
	}
	
	/**
	 * Keeps search history newest first: an existing equal word is removed and the word is put at
	 * index 0, so ["java", "ui"] plus "ui" gives ["ui", "java"].
	 */
	public void addKeyWords(String keyWords){
		Gson gson = new Gson();
		
		String data = PreferencesUtils.getString(context, "search_history");
		List<String> wordsList;
		if(!TextUtils.isEmpty(data)){
			wordsList = gson.fromJson(data, 
					new TypeToken<List<String>>() {}.getType());
		}else{
			wordsList = new ArrayList<String>();
		}
		
		for (int i = 0; i < wordsList.size(); i++) {
			String keyword = wordsList.get(i);
			if(keyword.equals(keyWords)){
				wordsList.remove(keyWords);
			}
		}
		wordsList.add(0, keyWords);
		
		data = gson.toJson(wordsList);
		PreferencesUtils.putString(context, "search_history", data);
	}
	
	/**
	 * Never returns null; with no stored history it returns a new empty list.
	 */
	public List<String> getKeyWords(){
		Gson gson = new Gson();
		
		String data = PreferencesUtils.getString(context, "search_history");
		List<String> wordsList =gson.fromJson(data, 
					new TypeToken<List<String>>() {}.getType());
		
		if(wordsList == null){
			wordsList = new ArrayList<String>();
		}
		return wordsList;
		
	}
	
	/**
	 * Same merge as the list form of addUser, keyed on TeamtalkID and stored under its own key.
	 */
	public void addEmpolyer(List<Empolyer> newEmpolyers){
			Gson gson = new Gson();
			
			String data = PreferencesUtils.getString(context, "ConstantEmpolyerData");
			List<Empolyer> empolyers;
			if(!TextUtils.isEmpty(data)){
				empolyers = gson.fromJson(data, 
						new TypeToken<List<Empolyer>>() {}.getType());
			}else{
				empolyers = new ArrayList<Empolyer>();
			}
			
			for (int i = 0; i < empolyers.size(); i++) {
				Empolyer info = empolyers.get(i);
				for (Empolyer newEmpolyer : newEmpolyers) {
					if(info.getTeamtalkID() != null && info.getTeamtalkID().equals(newEmpolyer.getTeamtalkID())){
						empolyers.remove(info);
						// stay on this index, the next entry has moved into it
						i--;
						break;
					}
				}
				
			}
			empolyers.addAll(newEmpolyers);
			
			data = gson.toJson(empolyers);
			PreferencesUtils.putString(context, "ConstantEmpolyerData", data);
			
		}
	/**
	 * An id of 0 returns a new empty Empolyer without reading storage; otherwise returns the first
	 * stored employer whose TeamtalkID equals id, or null. id must not be null, since comparing it
	 * with 0 unboxes it.
	 */
	public Empolyer getEmpolyer(Long id){
			Empolyer info = null;
			if(id == 0){
				info = new Empolyer();
				return info;
			}
			
			Gson gson = new Gson();
			String data = PreferencesUtils.getString(context, "ConstantEmpolyerData");
			List<Empolyer> empolyers = gson.fromJson(data, 
					new TypeToken<List<Empolyer>>() {}.getType());
			if(empolyers != null && empolyers.size() > 0){
				for (Empolyer empolyer : empolyers) {
					if(empolyer.getTeamtalkID() != null && empolyer.getTeamtalkID().equals(id)){
						info = empolyer;
						break;
					}
				}
			}
			
			return info;
		}

	
	
}
