/*
 * Lists tasks that earn points, each with a button whose label and background follow getGoToWhere:
 * 0 gives a gray finished button, any other value a colored go button. A tap passes that code to
 * the static goWhere, which turns it into a destination. Most codes start an activity; 4 and 18
 * post a GOTO_MAIN_HOME event, 5 opens a web page, 8 and 15 only show a toast, and codes with no
 * case do nothing. Because goWhere is static it needs only a Context.
 */
package com.cynora.yp.module.personal.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.bean.ScoreTask;
import com.cynora.yp.module.common.WebViewActivity;
import com.cynora.yp.module.company.ui.CompanyAuthenticationActivity;
import com.cynora.yp.module.company.ui.EditCompanyInfoActivity;
import com.cynora.yp.module.company.ui.SmallVideoActivity;
import com.cynora.yp.module.company.ui.account.TaocanActivity;
import com.cynora.yp.module.company.ui.job.PublishJobActivity;
import com.cynora.yp.module.personal.ui.EditUserInfoActivity;
import com.cynora.yp.module.personal.ui.resume.EditResumeActivity;
import com.cynora.yp.module.personal.ui.resume.ExperienceListActivity;
import com.cynora.yp.module.user.BindAccountActivity;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.EventConstants;
import com.cynora.yp.util.AnimateFirstDisplayListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ScoreTaskAdapter extends BaseAdapter {

	private Context context;
	private List<ScoreTask> scoreTasks;
	private LayoutInflater mInflater;

	public ScoreTaskAdapter(Context c, List<ScoreTask> scoreTasks) {
		this.scoreTasks = scoreTasks;
		this.context = c;
		mInflater = LayoutInflater.from(c);
		// Shared image options: defaultpic stands in while loading, for an empty URI and on
		// failure, with memory and disk caching.
		options1 = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.defaultpic) 
				.showImageForEmptyUri(R.drawable.defaultpic)
				.showImageOnFail(R.drawable.defaultpic).cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true)
				.build();
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
		return scoreTasks == null ? 0 : scoreTasks.size();
	}

	@Override
	public Object getItem(int position) {
		return scoreTasks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	protected DisplayImageOptions options1;
	protected ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Views are looked up only when inflating a new row; recycled rows reuse the
			// ViewHolder stored as the tag.
			convertView = mInflater.inflate(R.layout.item_score_task, null);
			holder = new ViewHolder();
			holder.mIvAvatar = (ImageView) convertView
					.findViewById(R.id.iv_avatar);
			holder.mTvTitle = (TextView) convertView.findViewById(R.id.tv_title);
			holder.mTvContent = (TextView) convertView
					.findViewById(R.id.tv_content);
			holder.mTvRemark = (TextView) convertView
					.findViewById(R.id.tv_remark);
			holder.mBtnDo = (Button) convertView
					.findViewById(R.id.btn_do);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final ScoreTask scoreTask = scoreTasks.get(position);
		holder.mTvTitle.setText(scoreTask.getTitle());
		holder.mTvContent.setText(scoreTask.getIntroducation());
		// The reward line is the integral after a plus sign, e.g. 20 gives "积分 ＋20".
		holder.mTvRemark.setText("积分 ＋" + scoreTask.getIntegral());
		// The label is reset to the default on every bind so a recycled button from a finished row
		// does not keep the finished label; the background is set in both branches for the same
		// reason.
		holder.mBtnDo.setText("前往");
		if(scoreTask.getGoToWhere()==0){
			holder.mBtnDo.setText("完成");
			holder.mBtnDo.setBackgroundResource(R.drawable.rect8_s_graybg);
		}else{
			holder.mBtnDo.setBackgroundResource(R.drawable.appbtnbg_appcolor8);
		}
		String profilePicture = scoreTask.getImgUrl();
		// A null or empty URL shows avatar_default instead of going through the image loader.
		if (!TextUtils.isEmpty(profilePicture)) {
			ImageLoader.getInstance().displayImage(profilePicture,
					holder.mIvAvatar, options1, animateFirstListener);
		} else {
			holder.mIvAvatar.setImageResource(R.drawable.avatar_default);
		}
		
		holder.mBtnDo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The code is read from the bound task at tap time; for a finished task it is 0,
				// which has no case in goWhere, so the tap does nothing.
				goWhere(context,scoreTask.getGoToWhere());
			}
		});
		return convertView;
	}
	public static void goWhere(Context context,int goToWhere){
		// One empty Intent is made up front; only the branches that call setClass use it.
		Intent intent = new Intent();
		switch (goToWhere) {
		case 1://跳转到发布职位
			intent.setClass(context, PublishJobActivity.class);
			context.startActivity(intent);
			break;
		case 2://公司基本信息 
			intent.setClass(context, EditCompanyInfoActivity.class);
			context.startActivity(intent);
			break;
		case 3://跳转到公司实名认证
			intent.setClass(context, CompanyAuthenticationActivity.class);
			context.startActivity(intent);
			break;
		case 4:
		case 18:
			// No activity starts here; the event is posted on the default EventBus for whatever
			// subscribes to it.
			ObjectEvent objectEvent = new ObjectEvent();
			objectEvent.setEventId(EventConstants.GOTO_MAIN_HOME);
			EventBus.getDefault().post(objectEvent);
			break;
		case 5:
			// The page URL comes from the application's stored constants and opens with a fixed
			// title.
			WebViewActivity.show(context,
					YPApplication.getInstance().getFristConstant().getCompanyXiuUrl(), "云聘网",true);
			break;
		case 6:
			intent.setClass(context, TaocanActivity.class);
			context.startActivity(intent);
			break;
		case 7://绑定账户
			intent.setClass(context, BindAccountActivity.class);
			context.startActivity(intent);
			break;
		case 8:
			// Only a toast is shown; nothing opens.
			ToastUtils.show(context, "共享简历");
			break;
		case 9:
			intent.setClass(context, EditUserInfoActivity.class);
			context.startActivity(intent);
			break;
		// The extra "type" value does not follow the case number. 11 sends 0, 10 sends 1, and 12
		// sends 2.
		case 11:// 工作经验
			intent.setClass(context, ExperienceListActivity.class);
			intent.putExtra("type", 0);
			context.startActivity(intent);
			break;
		case 10:// 项目经验
			intent.setClass(context, ExperienceListActivity.class);
			intent.putExtra("type", 1);
			context.startActivity(intent);
			break;
		case 12:// 教育经历
			intent.setClass(context, ExperienceListActivity.class);
			intent.putExtra("type", 2);
			context.startActivity(intent);
			break;
		case 13:// 简历刷新
			intent.setClass(context, EditResumeActivity.class);
			context.startActivity(intent);
			break;
		case 15:
			ToastUtils.show(context, "实名认证");
			break;
		case 16:
		case 17:
			intent.setClass(context, SmallVideoActivity.class);
			context.startActivity(intent);
			break;
		// Codes 0, 14 and any value without a case fall through here and do nothing.
		default:
			break;
		}
	}
	class ViewHolder {
		ImageView mIvAvatar;
		TextView mTvTitle;
		TextView mTvContent;
		TextView mTvRemark;
		Button mBtnDo;

	}
}
