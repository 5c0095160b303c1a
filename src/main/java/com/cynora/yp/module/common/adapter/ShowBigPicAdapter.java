/*
 * Feeds a ViewPager with full-size images, one page per string in the list, loading each from
 * local storage or from the network through the Universal Image Loader singleton. The pager calls
 * getCount for the page total. It calls instantiateItem to inflate a page, start its image load,
 * attach the page to the container and return the page view itself as its key, and destroyItem to
 * detach it again. isViewFromObject relies on that key being the view. Each image click is handed
 * to the constructor's listener together with the page position.
 */
package com.cynora.yp.module.common.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cynora.yp.R;
import com.cynora.yp.module.base.OnItemClickListener;
import com.cynora.yp.util.AnimateFirstDisplayListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class ShowBigPicAdapter extends PagerAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Image sources indexed by page position; a null list is reported as zero pages.
	 */
	private List<String> bannerUrls;

	/**
	 * Shared load options, used only for network images.
	 */
	DisplayImageOptions options;

	/**
	 * 是否是文件路径，非网络加载
	 */
	private boolean isFilePath = false;
	/**
	 * 图片是否可点击
	 */
	private int clickable = 0x00;

	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	public ShowBigPicAdapter(Context context, List<String> bannerUrls, boolean isFilePath, OnItemClickListener onItemClickListener) {
		this.context = context;
		this.bannerUrls = bannerUrls;
		this.isFilePath = isFilePath;
		inflater = LayoutInflater.from(context);

		if (animateFirstListener != null) {
			this.onItemClickListener = onItemClickListener;
		}

		// considerExifParams lets the loader apply the image's EXIF orientation, so photos taken
		// sideways display upright.
		options = new DisplayImageOptions.Builder().cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
				.considerExifParams(true)
				.build();
	}

	@Override
	public int getCount() {
		return bannerUrls == null ? 0 : bannerUrls.size();
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@SuppressLint("InflateParams")
	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		// Inflated with no parent so it is not attached yet; the addView call below attaches it
		// exactly once.
		final View view_child = inflater.inflate(R.layout.item_show_bigimage, null);
		final ImageView imageView = (ImageView) view_child.findViewById(R.id.top_viewpager_imageview);
		String urlStr = bannerUrls.get(position);

		if (isFilePath) {

			ImageLoader.getInstance().displayImage("file://" + urlStr, imageView);
		} else {
			ImageLoader.getInstance().displayImage(urlStr, imageView, options, animateFirstListener);
		}

		container.addView(view_child);

		// position is captured as final, so each page reports its own index when clicked.
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onItemClickListener.onItemClick(imageView, position);
			}
		});

		// Returning the view itself is what lets isViewFromObject compare by identity and lets
		// destroyItem cast the key back to a View.
		return view_child;
	}

	public int getClickable() {
		return clickable;
	}

	public void setClickable(int clickable) {
		this.clickable = clickable;
	}

	private OnItemClickListener onItemClickListener;

}
