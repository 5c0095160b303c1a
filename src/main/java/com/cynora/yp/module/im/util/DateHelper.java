/*
 * Formats chat timestamps given in seconds and decides when two message times are far enough apart
 * to start a new time group.
 */
package com.cynora.yp.module.im.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateHelper {
	//分组时间间隔
	public static final long DIS_INTERVAL=5*60L;
	@SuppressLint("SimpleDateFormat")
	public static String GetStringFormat(long createtime) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM月dd HH:mm");
		// Timestamps are in seconds, so they are scaled to milliseconds: 1 becomes 1000.
		Date dt =new java.sql.Date(createtime*1000);
		return sdf.format(dt);
	}
	
	/**
	 * True only when the gap is over 300 seconds; a gap of exactly 300 gives false.
	 */
	public static boolean LongInterval(long currentTime,long compareTime){
		if(currentTime-compareTime>DIS_INTERVAL){
			return true;
		}else{
			return false;
		}
	}
}
