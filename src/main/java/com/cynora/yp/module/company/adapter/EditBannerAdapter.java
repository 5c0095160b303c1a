/*
 * Lists company banner images for editing in a BaseAdapter, each row showing a picture loaded by
 * URL and a delete icon. getView inflates and sizes a row once and keeps its views in a ViewHolder
 * tag. It then loads the image, or clears it when the URL is empty. Deleting asks for confirmation
 * through CommonDialogActivity and then passes the row's URL to CompanyAccountController. The
 * adapter's own list is not changed there, so the list shown here only changes when the caller
 * updates it.
 */
package com.cynora.yp.module.company.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cynora.yp.R;
import com.cynora.yp.module.controller.CompanyAccountController;
import com.cynora.yp.module.widget.CommonDialogActivity;
import com.cynora.yp.util.AnimateFirstDisplayListener;
import com.cynora.yp.util.DeviceUtil;
import com.cynora.yp.util.callback.DialogHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class EditBannerAdapter extends BaseAdapter{
	private List<String> urlStr=new ArrayList<>();
	
	private Context mContext;
	private LayoutInflater mInflater;
	protected DisplayImageOptions options1;
	protected ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	public EditBannerAdapter(Context context,List<String> urlStringList){
		this.mContext=context;
		this.urlStr=urlStringList;
		mInflater=LayoutInflater.from(context);
		options1 = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_company_defaultbg)
				.showImageForEmptyUri(R.drawable.ic_company_defaultbg)
				.showImageOnFail(R.drawable.ic_company_defaultbg).cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true).build();
	}
	
	@Override
	public int getCount() {
		// A null list gives a count of 0.
		return urlStr==null?0:urlStr.size();
	}

	@Override
	public Object getItem(int position) {
		return urlStr.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			convertView=mInflater.inflate(R.layout.item_company_banner, null);
			holder=new ViewHolder();
			holder.mIvDelete=(ImageView) convertView.findViewById(R.id.iv_delete);
			holder.mIvBgPic=(ImageView) convertView.findViewById(R.id.iv_banner);
			// banner height keeps a 246:100 aspect ratio of the usable width
			RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (DeviceUtil.getWidth(mContext)-DeviceUtil.dip2px(mContext, 16))*100/246);
			convertView.setLayoutParams(layoutParams);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		// Final so the dialog handler can send the URL of the row that was tapped.
		final String profilePicture=urlStr.get(position);
		if (!TextUtils.isEmpty(profilePicture)) {
			ImageLoader.getInstance().displayImage(profilePicture, holder.mIvBgPic, options1, animateFirstListener);
		} else {
			// Cancelling any pending load keeps an earlier request on a recycled view from filling
			// the image after it has been cleared.
			ImageLoader.getInstance().cancelDisplayTask(holder.mIvBgPic);
			holder.mIvBgPic.setImageDrawable(null);
			holder.mIvBgPic.setBackgroundResource(R.drawable.ic_company_defaultbg);
		}
		// The listener is replaced on every bind, so a recycled row deletes the URL it currently
		// shows.
		holder.mIvDelete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CommonDialogActivity.show(mContext, "是否删除该图片？", "确认删除", new DialogHandler(){
					@Override
					public void onRight() {
						super.onRight();
						//delete picture
						new CompanyAccountController(mContext).DeleteCompanyBannel(profilePicture);
					}
				});
				
			}
		});
		return convertView;
	}
	class ViewHolder{
		ImageView mIvDelete;
		ImageView mIvBgPic;
	}

}
