/*
 * Shows items that can be bought with points, and handles two tap targets on each row according to
 * whether the app is in company or personal mode, as reported by AppUtil. getView fills a recycled
 * row and binds the score text to onScoreClick and the show text to onShowClick. In personal mode
 * a score tap checks the cached point balance from YPApplication, asks for confirmation through
 * CommonDialogActivity, then buys through AccountCenterControlller; success posts an ObjectEvent
 * on EventBus and opens ShowCardActivity. In company mode the two taps open LightCardActivity or
 * ChooseJobActivity instead.
 */
package com.cynora.yp.module.personal.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.AccountNum;
import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.ScoreTask;
import com.cynora.yp.module.company.ui.help.ChooseJobActivity;
import com.cynora.yp.module.controller.AccountCenterControlller;
import com.cynora.yp.module.personal.ui.account.LightCardActivity;
import com.cynora.yp.module.personal.ui.account.ShowCardActivity;
import com.cynora.yp.module.widget.CommonDialogActivity;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.util.AnimateFirstDisplayListener;
import com.cynora.yp.util.AppUtil;
import com.cynora.yp.util.callback.DialogHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.greenrobot.event.EventBus;

import java.util.List;

// 积分兑换
public class ScoreExchangeAdapter extends BaseAdapter {

	private Context context;
	private List<ScoreTask> scoreTasks;
	private LayoutInflater mInflater;
	/**
	 * The image options are built once here and shared by every row: defaultpic shows while
	 * loading, for an empty URI and on failure, and results are cached in memory and on disk.
	 */
	public ScoreExchangeAdapter(Context c, List<ScoreTask> scoreTasks) {
		this.scoreTasks = scoreTasks;
		this.context = c;
		mInflater = LayoutInflater.from(c);
		options1 = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.defaultpic) 
				.showImageForEmptyUri(R.drawable.defaultpic)
				.showImageOnFail(R.drawable.defaultpic).cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true)
				.build();
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so the list shows empty instead of failing in getCount.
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
		// A new row is inflated and its views cached in a ViewHolder tag only when there is no
		// view to recycle; a recycled row still shows its previous item, so each view below must
		// be set again.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_score_exchange, null);
			holder = new ViewHolder();
			holder.mIvAvatar = (ImageView) convertView
					.findViewById(R.id.iv_avatar);
			holder.mTvTitle = (TextView) convertView.findViewById(R.id.tv_title);
			holder.mTvContent = (TextView) convertView
					.findViewById(R.id.tv_content);
			holder.mTvRemark = (TextView) convertView
					.findViewById(R.id.tv_remark);
			holder.mTvScore = (TextView) convertView
					.findViewById(R.id.tv_score);
			holder.mTvShow = (TextView) convertView
					.findViewById(R.id.tv_show);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final ScoreTask scoreTask = scoreTasks.get(position);
		holder.mTvTitle.setText(scoreTask.getTitle());
		holder.mTvContent.setText(scoreTask.getIntroducation());
		// The price is the integral plus a suffix, e.g. 50 gives "50积分".
		holder.mTvScore.setText(scoreTask.getIntegral() + "积分");
		String profilePicture = scoreTask.getImgUrl();
		// A null or empty URL sets avatar_default directly, which also replaces any image left
		// from the row's earlier item.
		if (!TextUtils.isEmpty(profilePicture)) {
			ImageLoader.getInstance().displayImage(profilePicture,
					holder.mIvAvatar, options1, animateFirstListener);
		} else {
			holder.mIvAvatar.setImageResource(R.drawable.avatar_default);
		}
		// Company mode is checked first; in neither mode the show and remark texts keep whatever
		// the layout or the recycled row held.
		if(AppUtil.isCompany()){
			holder.mTvShow.setText("使用");
			holder.mTvRemark.setText("已有："+scoreTask.getNeedCardNum()+"张");
		}else if(AppUtil.isPersonal()){
			holder.mTvShow.setText("预览");
			// A positive expiry count means an active purchase, e.g. 5 shows the 5-hour message;
			// zero or a negative value shows the not-bought text.
			if(scoreTask.getExpiryHour()>0){
				holder.mTvRemark.setText("已购买并且生效，"+scoreTask.getExpiryHour()+"小时后过期");
			}else{
				holder.mTvRemark.setText("暂未购买");
			}
			
		}
		
		// Listeners are set on every bind so the captured scoreTask is the item now shown, not one
		// from before the row was recycled.
		holder.mTvScore.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onScoreClick(scoreTask);
			}
		});
		holder.mTvShow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onShowClick(scoreTask);
			}
		});
		return convertView;
	}

	private void onScoreClick(final ScoreTask scoreTask){
		if(AppUtil.isPersonal()){
			AccountNum accountNum = YPApplication.getInstance().getAccountNum();
			// With no cached account the user gets the zero-balance toast and no dialog opens.
			if(accountNum!=null){
				// The check uses the locally cached balance and allows an exact match: a price of
				// 100 passes with 100 points, 101 does not.
				if(scoreTask.getIntegral()<=accountNum.getJiFenCount()){
					CommonDialogActivity.show(context, "是否确认购买？"
							, "购买", new DialogHandler(){
						@Override
						public void onRight() {
							super.onRight();
							BuyGaoLiangKa(scoreTask);
						}
						
					});
				}else{
					ToastUtils.show(context, "积分不足，您的当前积分为"+accountNum.getJiFenCount());
				}
			}else{
				ToastUtils.show(context, "积分不足，您的当前积分为0");
			}
		}else if(AppUtil.isCompany()){
			// Passing the whole ScoreTask through putExtra requires it to be Serializable or
			// Parcelable.
			context.startActivity(new Intent(context, LightCardActivity.class).putExtra("scoreTask", scoreTask));
		}
	}
	/**
	 * In personal mode the preview opens with type 0 and no task; in company mode the chosen task
	 * is forwarded only when at least one card is held.
	 */
	private void onShowClick(final ScoreTask scoreTask){
		if(AppUtil.isPersonal()){
			context.startActivity(new Intent(context, ShowCardActivity.class).putExtra("type", 0));
		}else if(AppUtil.isCompany()){
			if(scoreTask.getNeedCardNum()>0){
				Intent intent = new Intent(context, ChooseJobActivity.class);
				intent.putExtra("scoreTask", scoreTask);
				context.startActivity(intent);
			}else{
				ToastUtils.show(context, "您没有"+scoreTask.getTitle()+"可以使用");
			}
		}
	}
	/**
	 * The buy request sends only the task id; on success the event is posted before
	 * ShowCardActivity opens with the task and type 1, and on failure the server's message is
	 * shown.
	 */
	private void BuyGaoLiangKa(final ScoreTask scoreTask){
		
		AccountCenterControlller.getInstance().BuyGaoLiangKa(scoreTask.getId(),
				new ResponseListener() {
					@Override
					public void onResponse(RequestResult result) {
						super.onResponse(result);
						if(result.isSuccess()){
							ObjectEvent objectEvent = new ObjectEvent();
							objectEvent.setEventId(12320);
							EventBus.getDefault().post(objectEvent);
							context.startActivity(new Intent(context, ShowCardActivity.class).putExtra("scoreTask", scoreTask).putExtra("type", 1));
						}else{
							ToastUtils.show(context, result.getMessage());
						}
					}
				});
		
	}
	class ViewHolder {
		ImageView mIvAvatar;
		TextView mTvTitle;
		TextView mTvContent;
		TextView mTvRemark;
		TextView mTvScore;
		TextView mTvShow;
	}
}
