/*
 * Static helpers for screens: joining and splitting strings, fallbacks for empty values, share
 * text, profile completeness checks, rounding, random numbers and time formatting. The
 * completeness checks come in pairs: a silent boolean form, and a form that checks fields in a
 * fixed order and toasts only the first one that is missing. The only outside state touched is the
 * application's constant cache, read by getReportList. The other state is the list passed to
 * addList, which is changed in place.
 */
package com.cynora.yp.util;

import android.content.Context;
import android.text.TextUtils;

import com.cynora.common.ToastUtils;
import com.cynora.yp.bean.CompanyInfo;
import com.cynora.yp.bean.ConstantTreeNode;
import com.cynora.yp.bean.PersonInfo;
import com.cynora.yp.network.app.YPApplication;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AppStringUtil {

	/**
	 * Joins the non-empty entries with " | ", for example ["a", "", "b"] gives "a | b". A null
	 * list gives "", but a list with no non-empty entries gives the placeholder text.
	 */
	public static String setInformation(List<String> list) {
		String info = "";
		if (list == null) {
			info = "";
		} else {
			for (int i = 0; i < list.size(); i++) {
				if (!TextUtils.isEmpty(list.get(i)))
					info = info + list.get(i) + " | ";
			}
			if (info.length() == 0) {
				info = "信息未编辑";
			} else {
				// Removes the trailing " | " (three characters) left by the last appended entry.
				info = info.substring(0, info.length() - 3);
			}
		}
		return info;
	}

	public static String formatCityName(String str) {
		// Empty input and the nationwide label both become "", so callers can treat them alike.
		if (TextUtils.isEmpty(str) || str.equals("全国")) {
			str = "";
		}
		return str;
	}

	public static String noEditString(String str) {
		if (TextUtils.isEmpty(str)) {
			str = "未知";
		}
		return str;
	}

	public static String getShareResumeTitle(String name, String year,
			String job) {
		// Fills the name, years of work and target job into fixed promotional share text. The two
		// methods below do the same for job and company shares.
		String shareTitle="牛人"+name+"工作"+year+"年，目标"+job+",求BOSS带走，快到碗里来";
		return shareTitle;
	}

	public static String getShareJobTitle(String companyName, String job) {
		String shareTitle=companyName+"急招"+job+",福利多多，美女多多，快来面试吧";
		return shareTitle;
	}

	public static String getShareCompanyTitle(String companyName) {
		String shareTitle=companyName+"招兵买马！福利多多，美女多多，赶来挑战嘛？";
		return shareTitle;
	}

	/**
	 * Silent check that returns true only when all six personal fields are non-empty; a null
	 * personInfo gives false.
	 */
	public static boolean isEditPersonInfo(PersonInfo personInfo) {
		return (personInfo != null && !TextUtils.isEmpty(personInfo.getName())
				&& !TextUtils.isEmpty(personInfo.getEmail())
				&& !TextUtils.isEmpty(personInfo.getSex())
				&& !TextUtils.isEmpty(personInfo.getEducationalLevel())
				&& !TextUtils.isEmpty(personInfo.getBirthday()) && !TextUtils
					.isEmpty(personInfo.getBeginWorkTime()));
	}
	public static boolean isEditCompanyInfo(CompanyInfo companyInfo) {
		return (companyInfo != null && !TextUtils.isEmpty(companyInfo.getContact())
				&& !TextUtils.isEmpty(companyInfo.getEmail())
				&& !TextUtils.isEmpty(companyInfo.getCompanyName())
				&& !TextUtils.isEmpty(companyInfo.getIndustryIds())
				&& companyInfo.getSizeTypeId()!=null && companyInfo.getSizeTypeId() != 0);
	}

	/**
	 * Checks the same six fields as the silent form, in the same order, but toasts a prompt for
	 * the first empty one. It returns false without a toast when personInfo is null.
	 */
	public static boolean isEditPersonInfo(PersonInfo personInfo, Context context) {
		boolean isEdit = false;
		if (personInfo != null) {
			if (TextUtils.isEmpty(personInfo.getName())) {
				ToastUtils.show(context, "请输入姓名");
			} else if (TextUtils.isEmpty(personInfo.getEmail())) {
				ToastUtils.show(context, "请输入邮箱");
			} else if (TextUtils.isEmpty(personInfo.getSex())) {
				ToastUtils.show(context, "请选择性别");
			} else if (TextUtils.isEmpty(personInfo.getEducationalLevel())) {
				ToastUtils.show(context, "请选择学历");
			} else if (TextUtils.isEmpty(personInfo.getBirthday())) {
				ToastUtils.show(context, "请选择生日");
			} else if (TextUtils.isEmpty(personInfo.getBeginWorkTime())) {
				ToastUtils.show(context, "请选择开始工作时间");
			} else {
				isEdit = true;
			}
		}
		return isEdit;
	}

	/**
	 * Checks only the four job-intention fields (city, industry, position, salary), each prompting
	 * in turn.
	 */
	public static boolean isEditIntention(PersonInfo personInfo,
			Context context) {
		boolean isEdit = false;
		if (personInfo != null) {
			if (TextUtils.isEmpty(personInfo.getHopeWorkCity())) {
				ToastUtils.show(context, "请选择期望城市");
			} else if (TextUtils.isEmpty(personInfo.getHopeIndustry())) {
				ToastUtils.show(context, "请选择期望行业");
			} else if (TextUtils.isEmpty(personInfo.getHopeWorkPosition())) {
				ToastUtils.show(context, "请选择期望职位");
			} else if (TextUtils.isEmpty(personInfo.getHopeSalary())) {
				ToastUtils.show(context, "请选择期望薪资");
			} else {
				isEdit = true;
			}
		}
		return isEdit;
	}

	/**
	 * The strictest company check. It also requires contact position, introduction, website,
	 * address and at least one tag, besides the fields of the silent form.
	 */
	public static boolean isEditCompanyInfo(CompanyInfo companyInfo,Context context) {
		boolean isEdit = false;
		if (companyInfo != null) {
			if (TextUtils.isEmpty(companyInfo.getContactPosition())) {
				ToastUtils.show(context, "请输入职位");
			} else if (TextUtils.isEmpty(companyInfo.getIntroduction())) {
				ToastUtils.show(context, "请输入公司介绍");
			}else if (TextUtils.isEmpty(companyInfo.getContact())) {
				ToastUtils.show(context, "请输入姓名");
			} else if (TextUtils.isEmpty(companyInfo.getEmail())) {
				ToastUtils.show(context, "请输入邮箱");
			} else if (TextUtils.isEmpty(companyInfo.getCompanyName())) {
				ToastUtils.show(context, "请输入公司名称");
			}else if (TextUtils.isEmpty(companyInfo.getWebSite())) {
				ToastUtils.show(context, "请输入网址");
			}else if (TextUtils.isEmpty(companyInfo.getAddress())) {
				ToastUtils.show(context, "请输入地址");
			}else if (TextUtils.isEmpty(companyInfo.getIndustryIds())) {
				ToastUtils.show(context, "请输入公司行业");
			}else if (companyInfo.getSizeTypeId()==null || companyInfo.getSizeTypeId()==0) {
				ToastUtils.show(context, "请选择公司规模");
			}else if (companyInfo.getTags() == null ||companyInfo.getTags().size() == 0) {
				ToastUtils.show(context, "请选择公司亮点");
			} else {
				isEdit = true;
			}
		}
		return isEdit;
	}
	
	/**
	 * Checks the same five fields as the silent isEditCompanyInfo, in the same order, but toasts
	 * for the first one that fails.
	 */
	public static boolean isEditCompanyInfo1(CompanyInfo companyInfo,Context context) {
		boolean isEdit = false;
		if (companyInfo != null) {
			if (TextUtils.isEmpty(companyInfo.getContact())) {
				ToastUtils.show(context, "请输入姓名");
			} else if (TextUtils.isEmpty(companyInfo.getEmail())) {
				ToastUtils.show(context, "请输入邮箱");
			} else if (TextUtils.isEmpty(companyInfo.getCompanyName())) {
				ToastUtils.show(context, "请输入公司名称");
			}else if (TextUtils.isEmpty(companyInfo.getIndustryIds())) {
				ToastUtils.show(context, "请输入公司行业");
			}else if (companyInfo.getSizeTypeId()==null || companyInfo.getSizeTypeId()==0) {
				ToastUtils.show(context, "请选择公司规模");
			} else {
				isEdit = true;
			}
		}
		return isEdit;
	}

	/**
	 * Copies the value of each accusation node from the application's constant cache into an
	 * array, keeping order. An empty cached list gives an empty array.
	 */
	public static String[] getReportList() {
		List<ConstantTreeNode> constantTreeNodes = YPApplication.getInstance()
				.getConstantCache().getAccusation();
		String[] mItems = new String[constantTreeNodes.size()];
		for (int i = 0; i < constantTreeNodes.size(); i++) {
			mItems[i] = constantTreeNodes.get(i).getValue();
		}
		return mItems;
	}
	
	public static double formatDouble(double cash){
		// valueOf builds the decimal from Double.toString, so 2.675 is taken as exactly 2.675 and
		// HALF_UP gives 2.68.
		BigDecimal b = BigDecimal.valueOf(cash);
		return b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
	
	/**
	 * 返回大于 start 且小于 end 的随机数
	 */
	public static int getRandomNum(int start,int end) {
		Random random  = new Random();
		int num;
		do {
			// Draws from 0..end-1 and retries until the value is above start; for example start 2
			// and end 5 can give only 3 or 4.
			num = random.nextInt(end);
		} while (num <= start);
		return num;
	}
	
	/**
	 * @param scale 随机范围，返回 0 到 scale-1
	 */
	public static int getRandomNum(int scale) {
		Random random  = new Random();
		return random.nextInt(scale);
	}
	
	/**
	 * Moves addData to the end: the first equal element is removed and then the value is appended,
	 * so ["a","b","c"] plus "a" gives ["b","c","a"]. The list passed in is changed and returned.
	 */
	public static List<String> addList(List<String> listData,String addData){
		for (int i = 0; i <listData.size(); i++) {
			if(listData.get(i).equals(addData)){
				listData.remove(addData);
				break;
			}
		}
		listData.add(addData);
		return listData;
	}
	
	/**
	 * Comma-joins without a trailing comma; an empty list gives "".
	 */
	public static String listToString(List<String> listData){
		String result="";
		for (int i = 0; i <listData.size(); i++) {
			if(i<listData.size()-1){
				result=result+listData.get(i)+",";
			}else{
				result=result+listData.get(i);
			}
		}
		
		return result;
	}
	
	/**
	 * Inverse of listToString, but it drops empty pieces: "a,,b" gives [a, b]. Null or empty input
	 * gives an empty list.
	 */
	public static List<String> stringToList(String dataStr){
		List<String> strList=new ArrayList<String>();
		if(!TextUtils.isEmpty(dataStr)){
			String[] str=dataStr.split(",");
			for (int i = 0; i <str.length; i++) {
				if(!TextUtils.isEmpty(str[i])){
					strList.add(str[i]);
				}
			}
		}
		
		return strList;
	}
	
	public static String doubleToString(double data){
		// Cuts at the decimal point, so the value is truncated rather than rounded: 12.7 gives
		// "12" and -3.5 gives "-3".
		String dataStr=data+"";
		return dataStr.substring(0, dataStr.indexOf("."));
	}
	
	/**
	 * Formats t seconds as zero-padded mm:ss, or as hh:mm:ss when there is at least one hour. For
	 * example 3725 gives "01:02:05" and 125 gives "02:05".
	 */
	public static String parseTime(int t) {
		String result="";
		int h = t/3600;
		int m = (t-h*3600)/60;
		int s = t%60;
		String hStr;
		String mStr;
		String sStr;
		if(h >= 10){
			hStr = "" + h;   
		}else{
			hStr = "0" + h;
		}
		if(m >= 10){
			mStr = "" + m;
		}else{
			mStr = "0" + m;
		}
		if(s >= 10){
			sStr = "" + s;
		}else{
			sStr = "0" + s;
		}
		if(h > 0){
			 result = hStr + ":" + mStr + ":" + sStr;
		}else{
			 result = mStr + ":" + sStr;
		}
		 return result;
	}
}
