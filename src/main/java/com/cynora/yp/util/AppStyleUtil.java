package com.cynora.yp.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynora.yp.R;

/**
 * Applies view styling from status codes: the status bar colour, job-posting status labels,
 * cycling list row colours and resume status text or image levels. Each method acts only on the
 * view or activity it is given.
 */
public class AppStyleUtil {
	public static void setWindowStatusBarColor(Activity activity, int colorResId) {
		try {
			// setStatusBarColor needs API 21. The system-bar-backgrounds flag must be set before
			// the colour can take effect. Any exception is printed and then swallowed.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				Window window = activity.getWindow();
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.setStatusBarColor(activity.getResources().getColor(colorResId));

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void setCompanyJobstatus(TextView mTvJobstatus,int type){
		// Codes 1, 2 and 3 set both the text and the background; any other code leaves the view as
		// it was.
		switch (type) {
		case 1:
			mTvJobstatus.setText("发布中");
			mTvJobstatus.setBackgroundResource(R.drawable.rect8_s_yellow);
			break;
		case 2:
			mTvJobstatus.setText("已暂停");
			mTvJobstatus.setBackgroundResource(R.drawable.rect8_s_graybg);
			break;
		case 3:
			mTvJobstatus.setText("已过期");
			mTvJobstatus.setBackgroundResource(R.drawable.rect8_s_graybg);
			break;	
		}
	}
	
	public static void setPersonItemColor(View view,int position){
		// Rows cycle through five colours, so positions 0 and 5 share a colour. Only a negative
		// position, whose remainder is negative, reaches the transparent default.
		switch (position%5) {
		case 0:
			view.setBackgroundColor(Color.parseColor("#ef86f8"));
			break;
		case 1:
			view.setBackgroundColor(Color.parseColor("#68ebf7"));
			break;
		case 2:
			view.setBackgroundColor(Color.parseColor("#7fc7f9"));
			break;
		case 3:
			view.setBackgroundColor(Color.parseColor("#fcd786"));
			break;
		case 4:
			view.setBackgroundColor(Color.parseColor("#f57c82"));
			break;
		default:
			view.setBackgroundColor(Color.parseColor("#00000000"));
			break;
		}
	}

	/**
	 * Status stamp for a recommended resume: the ImageView holds a level-list drawable and the
	 * status code (as in the TextView overload) is its level.
	 */
	public static void setResumeStatic(ImageView view,int statics){
		view.setImageLevel(statics);
	}

	public static void setResumeStatic(Context context,TextView view,int statics){
		// Codes 2–4 and 9 use app_color, and codes 5–8 and 10 use app_red. Code 1 and any unlisted
		// code, which falls to the default text, use black_light.
		switch (statics) {
		case 1:
			view.setText("已查看");  
			view.setTextColor(context.getResources().getColor(R.color.black_light));
			break;
		case 2:
			view.setText("已下载");  
			view.setTextColor(context.getResources().getColor(R.color.app_color));
			break;
		case 3:
			view.setText("待面试"); 
			view.setTextColor(context.getResources().getColor(R.color.app_color));
			break;
		case 4:
			view.setText("已录用"); 
			view.setTextColor(context.getResources().getColor(R.color.app_color));
			break;
		case 5:
			view.setText("不合适"); 
			view.setTextColor(context.getResources().getColor(R.color.app_red));
			break;
		case 6:
			view.setText("安排面试不成功"); 
			view.setTextColor(context.getResources().getColor(R.color.app_red));
			break;
		case 7:
			view.setText("未去面试"); 
			view.setTextColor(context.getResources().getColor(R.color.app_red));
			break;
		case 8:
			view.setText("投诉处理中");  
			view.setTextColor(context.getResources().getColor(R.color.app_red));
			break;
		case 9:
			view.setText("已面试"); 
			view.setTextColor(context.getResources().getColor(R.color.app_color));  
			break;
		case 10:
			view.setText("面试不合格"); 
			view.setTextColor(context.getResources().getColor(R.color.app_red));
			break;
		default:
			view.setText("未查看"); 
			view.setTextColor(context.getResources().getColor(R.color.black_light));
			break;
		}
	}
	
}
